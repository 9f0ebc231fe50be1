// Stand-in for the StartApp ad SDK, which no registry here serves: it shows no ad, it only logs that an interstitial would show.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.util.Log;

public class StartAppAd {

    public static void showAd(Context context) {
        // The context argument is ignored here, whereas the real SDK uses it to display the
        // interstitial.
        Log.i("StartAppAd", "interstitial would show");
    }
}
