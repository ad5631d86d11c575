/*
 * Stand-in for the ad network SDK, which cannot be used here: there is no ad network, so every
 * ad fails to load and the screens go on as they do when an ad fails.
 */
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
