/*
 * Runs the home screen. onCreate sets up ads and consent. It starts three live Firebase listeners
 * under config/ads_config that switch the banner, interstitial and rewarded ads on or off. It also
 * asks for storage and camera permissions, fills the image slider from the banner node, and wires
 * each menu tile to the page it opens. The three ad flags are fields shared between the database
 * callbacks and the click handlers, so a tap always sees the latest value that has arrived.
 * Handwriting modes stay hidden behind calibration until a successful calibration result clears
 * the firstrun preference.
 */
package com.mellavio.aksarasunda.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;

import com.mellavio.aksarasunda.R;
import com.mellavio.aksarasunda.handwriting.HandwritingActivity;
import com.mellavio.aksarasunda.handwriting.Modes;
import com.mellavio.aksarasunda.handwriting.Tesseract;
import com.mellavio.aksarasunda.handwriting.TestResultsActivity;
import com.mellavio.aksarasunda.imageslider.FlipperLayout;
import com.mellavio.aksarasunda.imageslider.FlipperView;
import com.mellavio.aksarasunda.models.BannerModel;
import com.mellavio.aksarasunda.utils.Constants;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class HomePageActivity extends AppCompatActivity {

    /**
     * The mode picker built by the Nulis tile, kept in a field so its Cancel button can dismiss
     * the same dialog it belongs to.
     */
    AlertDialog modesDialog;
    RewardedVideoAd mRewardedVideoAd;
    /**
     * Storage and camera permissions checked as one group: hasPermissions reports false if any
     * single entry is not granted, and the request asks for the whole array in one prompt.
     */
    String[] PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    private InterstitialAd mInterstitialAd;
    private ConsentInformation consentInformation;
    private ConsentForm consentForm;
    /**
     * Each reference is paired with the listener returned when it was attached, so onDestroy can
     * detach exactly that listener from that node.
     */
    private DatabaseReference configAdsBanner, configAdsInterstitial, configAdsRewarded;
    private ValueEventListener bannerListener, interstitialListener, rewardedListener;

    /**
     * Request code passed along with the permission request.
     */
    int PERMISSION_ALL = 1;
    boolean flagPermissions = false;

    /**
     * Defaults that apply until the database answers; a missing key never overwrites them, so an
     * absent switch counts as enabled.
     */
    boolean enable_ads_banner = true;
    boolean enable_ads_interstitial = true;
    boolean enable_ad_rewarded = true;

    /**
     * Listens for the enable_ad_banner switch. keepSynced keeps a local copy so later starts can
     * answer from cache. Because the listener fires on every change, flipping the value remotely
     * re-runs loadAds while this screen is open.
     */
    void loadConfig() {
        configAdsBanner = FirebaseDatabase.getInstance().getReference("config").child("ads_config").child("enable_ad_banner");
        configAdsBanner.keepSynced(true);
        bannerListener = configAdsBanner.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    // Replaces the flag only when the key exists; otherwise the previous value,
                    // initially true, is passed on below.
                    enable_ads_banner = dataSnapshot.getValue(Boolean.class);
                }
                loadAds(enable_ads_banner);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                Log.e(this.getClass().getSimpleName(),"databaseError:"+ databaseError.getMessage());
                // A read error still requests a banner, the same outcome as the default true.
                loadAds(true);
            }
        });
    }

    /**
     * Keeps the banner view hidden unless an ad actually arrives, so the space collapses on
     * failure, on close, or when disabled. Example: a false from the config takes the else branch
     * and the view stays GONE with no request made.
     */
    void loadAds(boolean showAd) {
        final AdView mAdView = findViewById(R.id.adView);
        if (showAd) {
            // Hidden while the request is in flight; only onAdLoaded or onAdOpened reveal it.
            mAdView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    mAdView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdOpened() {
                    mAdView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    mAdView.setVisibility(View.GONE);
                }

                @Override
                public void onAdClosed() {
                    mAdView.setVisibility(View.GONE);
                }
            });
        } else {
            mAdView.setVisibility(View.GONE);
        }
    }

    /**
     * Same pattern for the interstitial switch. Each change triggers loadInterstitial whatever the
     * value, and the flag is consulted only when displayInterstitial decides whether to show.
     */
    void loadConfigInterstitial() {
        configAdsInterstitial = FirebaseDatabase.getInstance().getReference("config").child("ads_config").child("enable_ad_interstitial");
        configAdsInterstitial.keepSynced(true);
        interstitialListener = configAdsInterstitial.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    enable_ads_interstitial = dataSnapshot.getValue(Boolean.class);
                }
                // Loads even when the flag is false; blocking happens at display time instead.
                loadInterstitial();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                // On a read error nothing is loaded here, so unless an earlier change loaded one,
                // mInterstitialAd stays null and displayInterstitial does nothing.
                Log.e("FBError", ":"+ databaseError.getMessage());
            }
        });
    }

    /**
     * Builds a fresh ad object on each call, replacing any earlier one, and starts its load. A
     * show only becomes possible once isLoaded turns true.
     */
    public void loadInterstitial() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    public void displayInterstitial() {
        // All three checks must pass: enabled by config, created, and finished loading. Otherwise
        // the caller continues without an ad.
        if (enable_ads_interstitial && mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * Creates the rewarded ad object synchronously in onCreate before any database answer.
     * displayRewarded and the onResume, onPause and onDestroy overrides rely on it being non-null.
     */
    void loadConfigRewarded() {
        MobileAds.initialize(this, getString(R.string.admob_id));
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);

        //Get enable_ad_rewarded for Terjemah page
        configAdsRewarded = FirebaseDatabase.getInstance().getReference("config").child("ads_config").child("enable_ad_rewarded");
        configAdsRewarded.keepSynced(true);
        rewardedListener = configAdsRewarded.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    enable_ad_rewarded = dataSnapshot.getValue(Boolean.class);
                }
                // A false value skips the load, leaving isLoaded false, so displayRewarded opens
                // the page straight away.
                loadAdRewarded(enable_ad_rewarded);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }

    /**
     * Called on every change of the switch; each true reinstalls the listener and requests a new
     * ad, while false leaves the object untouched.
     */
    void loadAdRewarded(boolean showRewarded) {
        if (showRewarded) {
            // TerjemahActivity opens once, when the shown ad is closed. An ad that fails to load
            // opens nothing; displayRewarded then opens the page directly when the user asks.
            mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
                @Override
                public void onRewardedVideoAdLoaded() {
                }

                @Override
                public void onRewardedVideoAdOpened() {
                }

                @Override
                public void onRewardedVideoStarted() {
                }

                @Override
                public void onRewardedVideoAdClosed() {
                    Intent newActivityIntent = new Intent(HomePageActivity.this, TerjemahActivity.class);
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(HomePageActivity.this);
                    startActivity(newActivityIntent, options.toBundle());
                }

                @Override
                public void onRewarded(RewardItem rewardItem) {
                }

                @Override
                public void onRewardedVideoAdLeftApplication() {
                }

                @Override
                public void onRewardedVideoAdFailedToLoad(int i) {
                }

                @Override
                public void onRewardedVideoCompleted() {
                }
            });
            // The load starts after the listener is set, so the closed callback is in place before
            // any ad can be shown.
            mRewardedVideoAd.loadAd(getString(R.string.rewarded_ad_unit_id),
                    new AdRequest.Builder().build());
        }
    }

    /**
     * Single entry point to the Terjemah page for both the menu tile and banners. With an ad
     * ready, the page opens from onRewardedVideoAdClosed after the ad; otherwise it opens here
     * immediately.
     */
    void displayRewarded() {
        if (mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        } else {
            Intent newActivityIntent = new Intent(HomePageActivity.this, TerjemahActivity.class);
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this);
            startActivity(newActivityIntent, options.toBundle());
        }
    }

    boolean doubleBackToExitPressedOnce = false;

    /**
     * Asks only when at least one permission is missing. The user's answer arrives asynchronously,
     * and flagPermissions is left true after either branch.
     */
    void checkPermissions() {
        if (!HomePageActivity.hasPermissions(this, PERMISSIONS)) {
            requestPermissions(PERMISSIONS, PERMISSION_ALL);
            flagPermissions = false;
        }
        flagPermissions = true;
    }

    /**
     * Returns true unless some entry is denied; a null context or null array skips the loop and
     * also yields true. Example: camera granted but write storage denied returns false on the
     * first entry checked.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so its interceptors apply to every view this
        // activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {

            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        // UMP
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .build();
        // Consent info is refreshed on each creation. Only when a form is available does loadForm
        // run; an update failure is ignored and the screen carries on.
        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public void onConsentInfoUpdateSuccess() {
                        if (consentInformation.isConsentFormAvailable()) {
                            loadForm();
                        }
                    }
                },
                new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    @Override
                    public void onConsentInfoUpdateFailure(FormError requestConsentError) {
                    }
                });

        //set child direct only
        RequestConfiguration requestConfiguration
                = MobileAds.getRequestConfiguration()
                .toBuilder()
                .setTagForChildDirectedTreatment(RequestConfiguration
                        .TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
                .build();
        // Set before the config listeners are registered below, so every ad request those
        // listeners start from this screen carries the child-directed tag.
        MobileAds.setRequestConfiguration(requestConfiguration);


        // Each call registers its own listener and touches only its own flag and ad, so their
        // callbacks can arrive in any order after onCreate returns.
        loadConfig();
        loadConfigInterstitial();
        loadConfigRewarded();

        // flagPermissions starts false on every new instance, so this check runs at each creation;
        // runtime permission requests exist only from API 23 onward.
        if (!flagPermissions) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                checkPermissions();
            }
        }

        // Called with this activity as context before any handwriting tile can be tapped.
        Tesseract.initTesseract(HomePageActivity.this);
        //Get banner for HomePageActivity

        loadBanner();

        //Menu2 tombol Mulai Belajar
        findViewById(R.id.mainMenuAksara).setOnClickListener(v -> {
            Intent newActivityIntent = new Intent(HomePageActivity.this, AksaraActivity.class);
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(HomePageActivity.this);
            startActivity(newActivityIntent, options.toBundle());
        });

        //Menu2 tombol Kamus
        findViewById(R.id.mainMenuKamus).setOnClickListener(v -> {
            Intent newActivityIntent = new Intent(HomePageActivity.this, KamusActivity.class);
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(HomePageActivity.this);
            startActivity(newActivityIntent, options.toBundle());
        });

        //Menu2 tombol Paribahasa
        findViewById(R.id.mainMenuParibahasa).setOnClickListener(v -> {
            Intent newActivityIntent = new Intent(HomePageActivity.this, PeribahasaActivity.class);
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(HomePageActivity.this);
            startActivity(newActivityIntent, options.toBundle());
        });

        //Menu2 tombol Terjemah
        findViewById(R.id.mainMenuTerjemah).setOnClickListener(v -> {
            // Goes through the rewarded ad path instead of starting the page directly.
            displayRewarded();
        });

        //Menu2 tombol Nulis
        findViewById(R.id.mainMenuNulis).setOnClickListener(v -> {
            // firstrun defaults to true, so a fresh install always goes to calibration first. Only
            // onActivityResult with request code 1 and RESULT_OK sets it to false.
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            final boolean isFirstRun = prefs.getBoolean("firstrun", true);
            if (isFirstRun) {
                Intent intent = new Intent(HomePageActivity.this, CalibrationActivity.class);
                intent.putExtra("firstRun", true);
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(HomePageActivity.this);
                // Request code 1 is what onActivityResult matches to clear the first-run flag.
                startActivityForResult(intent, 1, options.toBundle());
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(HomePageActivity.this, R.style.CustomDialog);
                builder.setItems(new String[]{
                        Modes.PRACTICE.getReadableName(),
                        Modes.TEST.getReadableName(),
                        Modes.RESULT.getReadableName()
                }, (dialogInterface, which) -> {
                    // Runs for any item chosen from the list, before the chosen screen starts; the
                    // Cancel button never reaches it.
                    displayInterstitial();
                    // which is the index in the items array above: 0 practice, 1 test, 2 results.
                    // Reordering the array requires reordering these branches.
                    if (which == 0) {
                        Intent intent = new Intent(HomePageActivity.this, HandwritingActivity.class);
                        // The mode travels as the enum ordinal, so HandwritingActivity must map
                        // the int back using the same Modes order.
                        intent.putExtra("mode", Modes.PRACTICE.ordinal());
                        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(HomePageActivity.this);
                        startActivityForResult(intent, Constants.REQUEST_WRITING, options.toBundle());
                    } else if (which == 1) {
                        Intent intent = new Intent(HomePageActivity.this, HandwritingActivity.class);
                        intent.putExtra("mode", Modes.TEST.ordinal());
                        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(HomePageActivity.this);
                        startActivityForResult(intent, Constants.REQUEST_WRITING, options.toBundle());
                    } else if (which == 2) {
                        Intent intent = new Intent(HomePageActivity.this, TestResultsActivity.class);
                        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(HomePageActivity.this);
                        startActivity(intent, options.toBundle());
                    }
                });
                // Cancel is wired as the positive button and dismisses through the field, which
                // holds this same dialog once create has run.
                builder.setPositiveButton("Cancel", (dialog, which) -> modesDialog.dismiss());
                modesDialog = builder.create();
                modesDialog.show();
            }
        });

        //Menu2 Quiz
        findViewById(R.id.mainMenuQuiz).setOnClickListener(v -> {
            Intent newActivityIntent = new Intent(HomePageActivity.this, MainQuizActivity.class);
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(HomePageActivity.this);
            startActivity(newActivityIntent, options.toBundle());
        });

        //Menu2 Setting
        findViewById(R.id.mainMenuSetting).setOnClickListener(v -> {
            Intent newActivityIntent = new Intent(HomePageActivity.this, SettingsAksaraActivity.class);
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(HomePageActivity.this);
            startActivity(newActivityIntent, options.toBundle());
        });

        //Menu2 About Us (Tentang Aku Aksarabelia)
        findViewById(R.id.mainMenuAbout).setOnClickListener(v -> {
            Intent newActivityIntent = new Intent(HomePageActivity.this, AboutActivity.class);
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(HomePageActivity.this);
            startActivity(newActivityIntent, options.toBundle());
        });
    }
            
    /**
     * Loads the consent form and shows it only while the status is REQUIRED. Each dismissal loads
     * it again, so the cycle stops once the status leaves REQUIRED; a load failure ends it
     * silently.
     */
    public void loadForm() {
        UserMessagingPlatform.loadConsentForm(
                this,
                new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
                    @Override
                    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
                        // Keeps the most recently loaded form on the activity.
                        HomePageActivity.this.consentForm = consentForm;
                        if(consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                            consentForm.show(
                                    HomePageActivity.this,
                                    new ConsentForm.OnConsentFormDismissedListener() {
                                        @Override
                                        public void onConsentFormDismissed(FormError formError) {
                                            loadForm();
                                        }
                                    });
                        }
                    }
                },
                new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
                    @Override
                    public void onConsentFormLoadFailure(FormError formError) {
                    }
                }
        );
    }

    /**
     * Reads the banner node once rather than listening live, adding one FlipperView per child,
     * with the slider advancing every 5 seconds.
     */
    void loadBanner() {
        final DatabaseReference banner = FirebaseDatabase.getInstance().getReference("banner");
        banner.keepSynced(true);
        banner.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                final FlipperLayout flipper = findViewById(R.id.flipper_layout);
                flipper.setScrollTimeInSec(5);
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    final BannerModel bannerModel = snapshot.getValue(BannerModel.class);
                    // The child key becomes the banner id, since it is not part of the stored
                    // value.
                    bannerModel.setBannerId(snapshot.getKey());
                    FlipperView fv = new FlipperView(HomePageActivity.this);
                    fv.setImageUrl(bannerModel.getImageUrl()).setImageScaleType(ImageView.ScaleType.FIT_XY);
                    flipper.addFlipperView(fv);
                    fv.setOnFlipperClickListener(v -> {
                        //open link
                        if (bannerModel.getClickLink().startsWith("http://") || bannerModel.getClickLink().startsWith("https://")) {
                            Uri uri = Uri.parse(bannerModel.getClickLink());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            HomePageActivity.this.startActivity(intent);
                        } else {
                            if (bannerModel.getClickLink().equalsIgnoreCase("AksaraActivity")) {
                                Intent newActivityIntent = new Intent(HomePageActivity.this, AksaraActivity.class);
                                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(HomePageActivity.this);
                                HomePageActivity.this.startActivity(newActivityIntent, options.toBundle());
                            } else if (bannerModel.getClickLink().equalsIgnoreCase("KamusActivity")) {
                                Intent newActivityIntent = new Intent(HomePageActivity.this, KamusActivity.class);
                                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(HomePageActivity.this);
                                HomePageActivity.this.startActivity(newActivityIntent, options.toBundle());
                            } else if (bannerModel.getClickLink().equalsIgnoreCase("TerjemahActivity")) {
                                // Terjemah banners take the rewarded ad path, like the menu tile.
                                displayRewarded();
                            } else if (bannerModel.getClickLink().equalsIgnoreCase("HandwritingActivity")) {
                                // Started without a mode extra, unlike the launches from the Nulis
                                // mode picker.
                                Intent newActivityIntent = new Intent(HomePageActivity.this, HandwritingActivity.class);
                                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(HomePageActivity.this);
                                HomePageActivity.this.startActivity(newActivityIntent, options.toBundle());
                            } else if (bannerModel.getClickLink().equalsIgnoreCase("PeribahasaActivity")) {
                                Intent newActivityIntent = new Intent(HomePageActivity.this, PeribahasaActivity.class);
                                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(HomePageActivity.this);
                                HomePageActivity.this.startActivity(newActivityIntent, options.toBundle());
                            } else if (bannerModel.getClickLink().equalsIgnoreCase("QuizActivity")) {
                                Intent newActivityIntent = new Intent(HomePageActivity.this, QuizActivity.class);
                                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(HomePageActivity.this);
                                HomePageActivity.this.startActivity(newActivityIntent, options.toBundle());
                            }
                        }
                    });
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e("loadBanner", "" + databaseError.getMessage());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the calibration launch from the Nulis tile. A cancelled calibration
        // leaves firstrun true, so the next tap calibrates again.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Calibration finished: mark the first run as done
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            boolean isFirstRun = prefs.getBoolean("firstrun", true);
            if(isFirstRun) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("firstrun", false);
                editor.apply();
            }
        }
    }

    @Override
    public void onResume() {
        // The rewarded ad is paused and resumed with the activity; loadConfigRewarded created it
        // during onCreate, so it exists by now.
        mRewardedVideoAd.resume(HomePageActivity.this);
        super.onResume();
    }

    @Override
    public void onPause() {
        mRewardedVideoAd.pause(HomePageActivity.this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        mRewardedVideoAd.destroy(HomePageActivity.this);
        // Detaches the live config listeners so later database changes no longer call into this
        // destroyed activity.
        configAdsBanner.removeEventListener(bannerListener);
        configAdsInterstitial.removeEventListener(interstitialListener);
        configAdsRewarded.removeEventListener(rewardedListener);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // A second Back within 2 seconds of the first exits. Otherwise the press only shows the
        // toast and arms the flag.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Silakan klik KEMBALI lagi untuk keluar", Toast.LENGTH_LONG).show();

        // Disarms after 2000 ms. Example: presses at 0 s and 1.5 s exit, while presses at 0 s and
        // 2.5 s show the toast twice.
        new Handler().postDelayed(() -> doubleBackToExitPressedOnce = false, 2000);
    }
}
