/*
 * Stand-in for the StartApp SDK (an ad service that is not rebuilt here): a banner view that shows
 * where the banner goes.
 */
package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class Banner extends TextView {

    public Banner(Context context) {
        super(context);
        setText("Banner ad");
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.YELLOW);
        setPadding(24, 12, 24, 12);
    }
}
