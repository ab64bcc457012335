/*
 * Stand-in for the StartApp SDK (an ad service that is not rebuilt here): a load delivers the number
 * of ads asked for through the listener, or fails while no network is connected.
 */
package com.startapp.sdk.ads.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import java.util.ArrayList;

public class StartAppNativeAd extends Ad {
    private final ArrayList<NativeAdDetails> nativeAds = new ArrayList<>();

    public StartAppNativeAd(Context context) {
        super(context);
    }

    public void loadAd(NativeAdPreferences preferences, AdEventListener listener) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            listener.onFailedToReceiveAd(this);
            return;
        }
        nativeAds.clear();
        for (int i = 1; i <= preferences.adsNumber; i++) {
            Bitmap image = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            image.eraseColor(Color.LTGRAY);
            nativeAds.add(new NativeAdDetails("Sample native ad " + i, image));
        }
        listener.onReceiveAd(this);
    }

    public ArrayList<NativeAdDetails> getNativeAds() {
        return nativeAds;
    }
}
