package com.zalronia.golddetector.Utils;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Puts an anchored adaptive banner, as wide as the screen, into a container and loads an ad into it.
 */
public class AdaptiveBanner {
    // The ad network's published sample banner unit; a release build sets the app's own unit here.
    private static final String AD_UNIT_ID = "ca-app-pub-3940256099942544/9214589741";

    public static void showBanner(Activity activity, FrameLayout container) {
        AdView adView = new AdView(activity);
        adView.setAdUnitId(AD_UNIT_ID);
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Pixels to dp, truncated: 1080 px at density 2.625 gives 411 dp.
        int widthDp = (int) (metrics.widthPixels / metrics.density);
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, widthDp));
        // Clearing first lets a second call replace the banner rather than stack another.
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
