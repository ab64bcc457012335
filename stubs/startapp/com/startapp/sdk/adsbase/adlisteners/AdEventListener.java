/*
 * Stand-in for the StartApp SDK (an ad service that is not rebuilt here): told whether an ad load
 * succeeded.
 */
package com.startapp.sdk.adsbase.adlisteners;

import com.startapp.sdk.adsbase.Ad;

public interface AdEventListener {
    void onReceiveAd(Ad ad);

    void onFailedToReceiveAd(Ad ad);
}
