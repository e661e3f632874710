package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: there is no ad service to
 * start.
 */
public class MobileAds {
    public static void initialize(Context context) {
    }
}
