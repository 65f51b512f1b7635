/*
 * Puts a new AdView into the placeholder and loads a default request into it; the surrounding ad
 * row is made visible only when the ad reports a successful load.
 */
package com.example.newuser.asciipictureart;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AdMethod {

    // puts an ad into the placeholder and shows its slot once the ad has loaded
    public static void ShowAds(Context context, FrameLayout frameLayout, final LinearLayout linearLayout) {
        AdView adView = new AdView(context);
        // Clearing the placeholder first means a repeated call replaces the banner rather than
        // stacking a second one beside it.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Only this callback changes the row, so if no ad loads the row keeps whatever
                // visibility the caller gave it.
                linearLayout.setVisibility(View.VISIBLE);
            }
        });
    }
}
