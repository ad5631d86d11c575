/*
 * Stand-in for the ad network SDK, which cannot be used here: there is no ad network, so every
 * ad fails to load and the screens go on as they do when an ad fails.
 */
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
