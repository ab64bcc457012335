/*
 * Stand-in for the StartApp SDK (an ad service that is not rebuilt here): the interstitial is a
 * short toast that says where the ad would show.
 */
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.widget.Toast;

public class StartAppAd extends Ad {

    public StartAppAd(Context context) {
        super(context);
    }

    public static void showAd(Context context) {
        Toast.makeText(context, "Interstitial ad", Toast.LENGTH_SHORT).show();
    }
}
