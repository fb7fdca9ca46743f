// Stand-in for the ad service's banner sizes (no ad server here): BANNER is 320x50, FULL_BANNER 468x60.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize();
    public static final AdSize FULL_BANNER = new AdSize();

    private AdSize() {
    }
}
