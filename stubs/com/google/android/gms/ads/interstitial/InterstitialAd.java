/*
 * Stand-in for Google Mobile Ads' InterstitialAd. There is no ad network here, so every load
 * fails and no ad is ever handed out to be shown.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {

    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            InterstitialAdLoadCallback callback) {
        // Calls back at once, on the caller's thread, with a failure; the SDK loads over the
        // network and calls back later.
        callback.onAdFailedToLoad(new LoadAdError("No ad network: no ad for " + adUnitId));
    }

    public abstract void show(Activity activity);
}
