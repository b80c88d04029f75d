/*
 * Base activity that shows an adaptive banner and keeps one interstitial and one rewarded ad
 * preloaded. A subclass calls setupBannerAd once its layout with both banner containers is set.
 * That call places the banner and starts the first rewarded and interstitial loads. Each
 * full-screen ad requests a successor when it is dismissed. A failed load only sets a flag, and
 * the next isRewardedReady, showRewardedAd or showInterstitialIfReady call retries.
 * canShowInterstitial spaces interstitials by the time of the last show or dismissal.
 */
package app.activity;

import static text2.StringDecoder.decode;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import ads.AdError;
import ads.AdListener;
import ads.AdRequest;
import ads.AdSize;
import ads.AdView;
import ads.FullScreenContentCallback;
import ads.LoadAdError;
import ads.OnUserEarnedRewardListener;
import interstitial.InterstitialAd;
import interstitial.InterstitialAdLoadCallback;
import rewarded.RewardItem;
import rewarded.RewardedAd;
import rewarded.RewardedAdCallback;
import app.util.ViewUtils;
import activity.ActivityFlags;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.app.OpenPackApplication;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.smoqgames.belvelin23.R;

public abstract class BaseAdActivity extends AppCompatActivity {

    /**
     * Set in onCreate, so subclasses can use it once they have called super.onCreate.
     */
    protected OpenPackApplication application;

    private AdView bannerAd;
    private RewardedAd rewardedAd;

    private InterstitialAd interstitialAd;
    protected ViewUtils utils;

    /**
     * Starts at construction time, so no interstitial is allowed during the activity's first 310
     * seconds.
     */
    private long lastInterstitialTime = System.currentTimeMillis();
    /**
     * Set when a load fails and cleared when a retry starts.
     */
    private boolean interstitialFailed = false;
    private boolean rewardFailed = false;

    /**
     * Requests one interstitial and keeps it in interstitialAd until it is shown. Dismissal
     * records the time and requests the next one, so at most one is held at a time.
     */
    private void loadInterstitial(AdRequest req) {
        FullScreenContentCallback interstitialCallback = new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                // Drop the reference so the same ad is not shown twice.
                interstitialAd = null;
                Log.d(decode(new byte[]{}), decode(new byte[]{}));
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                Log.d(decode(new byte[]{}), decode(new byte[]{}));
            }

            @Override
            public void onAdImpression() {
                Log.d(decode(new byte[]{}), decode(new byte[]{}));
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when fullscreen content is dismissed.
                lastInterstitialTime = System.currentTimeMillis();
                Log.d(decode(new byte[]{}), decode(new byte[]{}));
                AdRequest adRequest = new AdRequest.Builder().build();
                loadInterstitial(adRequest);
            }
        };


        InterstitialAd.load(this, getString(R.string.interstitial_ads_id), req, new InterstitialAdLoadCallback() {
            @Override
            public void onLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                interstitialAd.setFullScreenCallback(interstitialCallback);
            }

            // Leaves no ad held. The next showInterstitialIfReady call sees the flag and retries.
            @Override
            public void onLoadFailed(LoadAdError loadAdError) {
                interstitialFailed = true;
                interstitialAd = null;
            }
        });
    }

    protected AdView getBannerAd() {
        return bannerAd;
    }

    /** The banner's container, which a shared screenshot leaves out. */
    protected View getShareInfo() {
        // Uses the same flag as setupBannerAd, so it returns the container the banner was placed
        // in.
        return findViewById(ActivityFlags.of(this) ? R.id.ad_view_container_up : R.id.ad_view_container_down);
    }

    /**
     * Converts the screen width from pixels to dp, for example 1080 px at density 2.75 gives 392
     * dp after truncation. The adaptive size is computed for that width.
     */
    private AdSize computeAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    protected void setupBannerAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        FrameLayout adViewContainer;
        FrameLayout adViewContainerDown;
        // The flag picks the top or bottom container for the banner, and the other container is
        // hidden.
        if(ActivityFlags.of(this)) {
            adViewContainer = findViewById(R.id.ad_view_container_up);
            adViewContainerDown = findViewById(R.id.ad_view_container_down);
        } else {
            adViewContainer = findViewById(R.id.ad_view_container_down);
            adViewContainerDown = findViewById(R.id.ad_view_container_up);
        }
        adViewContainerDown.setVisibility(View.GONE);

        // Determine the screen width (less decorations) to use for the ad width.
        AdSize adSize = computeAdSize();

        // The container is sized to the adaptive banner's pixel height before any ad has loaded.
        adViewContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, adSize.getHeightInPixels(this)));

        bannerAd = new AdView(this);
        bannerAd.setAdUnitId(getString(R.string.main_ad_unit_id));
        adViewContainer.addView(bannerAd);


        // Set the adaptive ad size on the ad view.
        bannerAd.setAdSize(adSize);

        // Start loading the ad in the background.
        bannerAd.loadAd(adRequest);

        // Set after loadAd has started. It logs an analytics event, named from the current
        // fragment, when the banner is opened or clicked.
        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                super.onAdOpened();
                try {
                    // The cast throws in any activity other than MainActivity. The catch records
                    // the exception to Crashlytics and logs no event.
                    MainActivity learningActivity = (MainActivity) BaseAdActivity.this;
                    String currentFragmentName = currentFragmentName(learningActivity);
                    Bundle bundle = new Bundle();
                    learningActivity.analytics.logEvent(decode(new byte[]{}) + currentFragmentName + decode(new byte[]{}), bundle);
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }

            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                try {
                    MainActivity learningActivity = (MainActivity) BaseAdActivity.this;
                    String currentFragmentName = currentFragmentName(learningActivity);
                    Bundle bundle = new Bundle();
                    learningActivity.analytics.logEvent(decode(new byte[]{}) + currentFragmentName + decode(new byte[]{}), bundle);
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        });

        // The full-screen ads are first requested here, so an activity that never calls
        // setupBannerAd never loads them.
        loadRewardedAd();
        loadInterstitial(adRequest);
    }

    /**
     * Returns the simple class name of the current fragment, or a fixed fallback name when there
     * is none.
     */
    private static String currentFragmentName(MainActivity learningActivity) {
        Fragment currentFragment = learningActivity.getCurrentFragment();
        return (currentFragment != null) ? currentFragment.getClass().getSimpleName() : decode(new byte[]{});
    }

    @Override
    public void onPause() {
        // bannerAd stays null unless setupBannerAd ran, hence the null checks in the lifecycle
        // methods.
        if (bannerAd != null) {
            bannerAd.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerAd != null) {
            bannerAd.resume();
        }
    }

    @Override
    protected void onDestroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }


    /**
     * Requests a rewarded ad and keeps it until dismissal, then clears it and requests another.
     * Nothing clears it when shown, so rewardedAd stays non-null while the ad is on screen.
     */
    public void loadRewardedAd() {
        FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when fullscreen content is dismissed.
                rewardedAd = null;
                loadRewardedAd();
            }
        };
        AdRequest adRequest = new AdRequest.Builder().build();

        RewardedAd.load(this, this.getString(R.string.reward_video_ad_unit_id),
                adRequest, new RewardedAdCallback() {
                    @Override
                    public void onLoaded(RewardedAd r) {
                        rewardedAd = r;
                        rewardedAd.setFullScreenCallback(fullScreenCallback);
                    }

                    @Override
                    public void onLoadFailed(LoadAdError loadAdError) {
                        // The flag lets a later isRewardedReady or showRewardedAd call retry.
                        rewardFailed = true;
                        rewardedAd = null;
                    }
                });
    }

    /**
     * Reports whether an ad is held right now. After a failed load it also starts a retry, whose
     * result only a later call can report.
     */
    public boolean isRewardedReady() {
        if (rewardFailed) {
            rewardFailed = false;
            loadRewardedAd();
        }
        return rewardedAd != null;
    }

    /**
     * onAdsEnded runs only from the earned-reward callback, so closing the ad early never runs it.
     * With no ad held, it retries a failed load and shows a toast.
     */
    public void showRewardedAd(final Runnable onAdsEnded) {

        if(rewardedAd != null) {
            rewardedAd.show(this, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    // Handle the reward.
                    if (onAdsEnded != null) {
                        onAdsEnded.run();
                    }
                }
            });
        } else {
            if (rewardFailed) {
                rewardFailed = false;
                loadRewardedAd();
            }
            Toast.makeText(getApplicationContext(), R.string.ads_not_ready, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows a held interstitial and records the time before showing it. With none held, it retries
     * after a failed load and returns false.
     */
    public boolean showInterstitialIfReady() {
        if (interstitialAd != null) {
            lastInterstitialTime = System.currentTimeMillis();
            interstitialAd.show(this);
            return true;
        } else {
            if (interstitialFailed) {
                interstitialFailed = false;
                AdRequest adRequest = new AdRequest.Builder().build();
                loadInterstitial(adRequest);
            }
            return false;
        }
    }

    /**
     * Counts whole seconds since the last show or dismissal, and 0 to 310 blocks. For example 200
     * s returns false, while 400 s tries to show. A negative gap from the clock moving back is not
     * blocked.
     */
    public boolean canShowInterstitial() {
        long timeDiff = (System.currentTimeMillis() - lastInterstitialTime) / 1000;
        if (timeDiff >= 0 && timeDiff <= 310) {
            return false;
        } else {
            return showInterstitialIfReady();
        }
    }

    /**
     * Creates the view helper and casts the application context, so the application class must be
     * OpenPackApplication.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        utils = new ViewUtils(this);
        application = (OpenPackApplication)getApplicationContext();

    }
}
