// Stand-in for Google Mobile Ads' MobileAds: initialising does nothing, no ad network is reached.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, String applicationCode) {
        // Nothing to set up: no ad is ever served.
    }
}
