/*
 * Stand-in for the StartApp SDK (an ad service that is not rebuilt here): one native ad, a title and
 * a blank image.
 */
package com.startapp.sdk.ads.nativead;

import android.graphics.Bitmap;
import android.view.View;

public class NativeAdDetails {
    private final String title;
    private final Bitmap imageBitmap;

    NativeAdDetails(String title, Bitmap imageBitmap) {
        this.title = title;
        this.imageBitmap = imageBitmap;
    }

    public String getTitle() {
        return title;
    }

    public Bitmap getImageBitmap() {
        return imageBitmap;
    }

    /** The real SDK opens the ad on a tap; the stand-in has nothing to open. */
    public void registerViewForInteraction(View view) {
    }
}
