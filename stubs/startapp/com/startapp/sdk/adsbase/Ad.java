/*
 * Stand-in for the StartApp SDK (an ad service that is not rebuilt here): the base of the ads that
 * an AdEventListener is told about.
 */
package com.startapp.sdk.adsbase;

import android.content.Context;

public class Ad {
    protected final Context context;

    public Ad(Context context) {
        this.context = context;
    }
}
