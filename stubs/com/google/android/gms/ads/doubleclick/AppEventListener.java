// Stand-in for the ad service's app event callback (no ad server here).
package com.google.android.gms.ads.doubleclick;

public interface AppEventListener {
    void onAppEvent(String name, String info);
}
