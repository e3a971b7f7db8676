/*
 * Stand-in for the Google Mobile Ads SDK's MobileAds (an ad service, not served by the registry).
 * It connects to nothing: initialize reports completion at once.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {
    }

    public interface OnInitializationCompleteListener {
        void onInitializationComplete();
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete();
    }
}
