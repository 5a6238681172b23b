// Stand-in for the Google Mobile Ads SDK (its current API is not served here): no ads are loaded or shown.
// It keeps the request configuration that the app sets.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private static RequestConfiguration requestConfiguration;

    private MobileAds() {
    }

    public static void initialize(Context context) {
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }
}
