/*
 * Ad listener that keeps the given context and overrides five ad callbacks with empty bodies, so
 * subclasses such as the interstitial listener in Start can call super without side effects.
 */
package naveen.slideganapathibappa;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

public class ToastAdListener extends AdListener {
    private Context mContext;

    public ToastAdListener(Context context) {
        this.mContext = context;
    }

    @Override
    public void onAdLoaded() {
     
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    
   }

    @Override
    public void onAdOpened() {
      
    }

    @Override
    public void onAdClosed() {
        
    }

    @Override
    public void onAdLeftApplication() {
       
    }
}
