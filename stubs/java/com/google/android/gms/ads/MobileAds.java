/* Stand-in for Google Mobile Ads (stubs/): only the members the app calls; no ad ever loads. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class MobileAds {
    private static RequestConfiguration requestConfiguration = new RequestConfiguration();

    /** Completes at once. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Calls the listener at once on the caller's thread, whereas the real SDK reports
        // completion asynchronously after initializing.
        listener.onInitializationComplete(new InitializationStatus() {
        });
    }

    /**
     * Does nothing here; the library's version starts SDK initialization.
     */
    public static void initialize(Context context, String applicationId) {
    }

    public static RequestConfiguration getRequestConfiguration() {
        return requestConfiguration;
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd() {
            private RewardedVideoAdListener listener;

            public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
                this.listener = listener;
            }

            /** As with no ad to serve, the listener hears on the main thread that none loaded. */
            public void loadAd(String adUnitId, AdRequest request) {
                RewardedVideoAdListener target = listener;
                new Handler(Looper.getMainLooper()).post(() -> target.onRewardedVideoAdFailedToLoad(3)); // 3: no fill
            }

            public boolean isLoaded() {
                return false;
            }

            public void show() {
            }

            public void resume(Context context) {
            }

            public void pause(Context context) {
            }

            public void destroy(Context context) {
            }
        };
    }
}
