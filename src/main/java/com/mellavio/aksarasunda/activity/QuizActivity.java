/*
 * Runs a ten-question timed quiz: each question shows an entry's getPeribahasa text with its
 * getMakna text blanked out, and four buttons offer getMakna texts, one of them from that entry.
 * onCreate loads the shuffled entries and calls setupSoal, which resets the view, starts a
 * 30-second countdown and fills the buttons. A click goes through checkResult, which sets
 * answerState after a one-second pause, while a timeout goes straight from the countdown's
 * onFinish. Both paths end in checkCorrection, which scores the question and starts a 9-second
 * timer leading to buttonNextClick, which sets up the next question or passes the totals to
 * ResultActivity. Remote config flags, watched until onDestroy, decide whether banner and
 * interstitial ads are loaded.
 */
package com.mellavio.aksarasunda.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;

import com.mellavio.aksarasunda.R;
import com.mellavio.aksarasunda.models.PeribahasaModel;
import com.mellavio.aksarasunda.utils.Config;
import com.mellavio.aksarasunda.utils.DatabaseHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class QuizActivity extends AppCompatActivity {
    Toolbar toolbar;
    LinearLayout linearLayout;
    Button btn0, btn1, btn2, btn3, btnNext;
    WebView txtArti;
    TextView txtSoalCounter, txtNilai, txtCountDown;
    CardView lay1st;
    /**
     * mScore and the counters start from intent extras; currentSoal is both the index of the next
     * entry to show and the number of questions shown so far.
     */
    int mScore, currentSoal;
    /**
     * progressTick counts countdown ticks for the current question and drives the countdown bar;
     * setDefaultView resets it to 0.
     */
    int correctCount, wrongCount, progressTick;
    /**
     * downTimer is the 30-second answer timer and nextCount the 9-second advance timer; nextCount
     * stays null until the first question has been scored.
     */
    CountDownTimer downTimer, nextCount;
    /**
     * String form of the current entry's id, compared in checkResult with the tapped button's tag.
     */
    String correctId;
    PeribahasaModel mSoal;
    /**
     * Shuffled once per activity and read by currentSoal for indexes 0 to 9, so it must hold at
     * least ten entries or setupSoal fails on get.
     */
    List<PeribahasaModel> datumList;
    DatabaseHelper dbHelper;
    /**
     * answerState holds the state of the current question: 0 means unanswered (time ran out), 1
     * means correct, 2 means wrong. random is the index of the button that holds the correct
     * meaning.
     */
    int answerState = 0, random;
    /**
     * Whole seconds left at the last countdown tick, reset to 30 per question; it is the time
     * bonus in the score and feeds timeWork.
     */
    long waktuPengerjaan = 30;
    ProgressBar progressBarCountDown, progressBarCheck;
    ImageView imgResult;
    /**
     * Sum of the seconds left on each correctly answered question, sent to ResultActivity as
     * "time".
     */
    int timeWork = 0;

    /**
     * Both flags start true and are overwritten by the config listeners whenever their node
     * exists.
     */
    boolean enable_ads_banner = true;
    boolean enable_ads_interstitial = true;

    private InterstitialAd mInterstitialAd;
    private DatabaseReference bannerReference, interstitialReference;
    private ValueEventListener bannerListener, interstitialListener;

    /**
     * The listener stays registered until onDestroy, so every later change to the flag calls
     * loadAds again. If the node is absent, the flag keeps its default of true.
     */
    void loadConfig() {
        bannerReference = FirebaseDatabase.getInstance().getReference("config").child("ads_config").child("enable_ad_banner");
        bannerReference.keepSynced(true);
        bannerListener = bannerReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    enable_ads_banner = dataSnapshot.getValue(Boolean.class);
                }

                loadAds(enable_ads_banner);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e(getClass().getSimpleName(), "databaseError:" + databaseError.getMessage());
                // A failed config read still requests a banner, as if the flag were true.
                loadAds(true);
            }
        });
    }

    /**
     * The banner stays hidden until onAdLoaded makes it visible, and a failed load or a closed ad
     * hides it again; with enable false no request is made at all.
     */
    void loadAds(boolean enable) {
        AdView mAdView = findViewById(R.id.adView);
        if (enable) {
            mAdView.setVisibility(View.GONE);


            AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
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
                public void onAdFailedToLoad(int error) {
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
     * Mirrors loadConfig for the interstitial flag; a cancelled read only logs, so no interstitial
     * is created and displayInterstitial then finds mInterstitialAd null.
     */
    void loadConfigInterstitial() {
        interstitialReference = FirebaseDatabase.getInstance().getReference("config").child("ads_config").child("enable_ad_interstitial");
        interstitialReference.keepSynced(true);
        interstitialListener = interstitialReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    enable_ads_interstitial = dataSnapshot.getValue(Boolean.class);
                }

                loadInterstitial(enable_ads_interstitial);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e("FBError", ":" + databaseError.getMessage());
            }
        });
    }

    /**
     * Builds a fresh InterstitialAd on every config callback, replacing any earlier one, and
     * starts loading it; it is shown only later, from displayInterstitial.
     */
    public void loadInterstitial(boolean enable) {

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));


        // load the ad
        AdRequest adRequestInter = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequestInter);

    }

    public void displayInterstitial() {
        // If Ads are loaded, show Interstitial else show nothing.
        if (enable_ads_interstitial) {
            // isLoaded is false while the request is still in flight, so ending the quiz early may
            // show nothing.
            if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so views inflated by this activity pass through ViewPump.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);
        // Must follow setContentView, because the listener callbacks look up the ad view with
        // findViewById.
        loadConfig();
        loadConfigInterstitial();
        dbHelper = new DatabaseHelper(this);
        // The database must be initialized before getAllDataSoal reads entries from it.
        dbHelper.initializeDataBase();
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Kuis");

        lay1st = findViewById(R.id.lay1st);
        txtSoalCounter = findViewById(R.id.txt_soal_counter);
        txtNilai = findViewById(R.id.txt_nilai);
        txtCountDown = findViewById(R.id.countDown);

        txtArti = findViewById(R.id.txtArti);
        linearLayout = findViewById(R.id.linearLayout);
        btn0 = findViewById(R.id.btn0);
        btn1 = findViewById(R.id.btn1);
        btn2 = findViewById(R.id.btn2);
        btn3 = findViewById(R.id.btn3);
        progressBarCountDown = findViewById(R.id.progressCountDown);
        btnNext = findViewById(R.id.btnNext);
        imgResult = findViewById(R.id.imgResult);
        progressBarCheck = findViewById(R.id.progressCheck);


        // Missing extras default to 0, so a launch without them starts at the first question with
        // empty totals.
        currentSoal = getIntent().getIntExtra("currenSoal", 0);
        mScore = getIntent().getIntExtra("nilai", 0);
        correctCount = getIntent().getIntExtra("correct", 0);
        wrongCount = getIntent().getIntExtra("wrong", 0);

        // Must run after the views are bound, since it shows the first question and starts its
        // timer.
        getAllDataSoal();

        btn0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn0Click();
            }
        });
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn1Click();
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn2Click();
            }
        });
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn3Click();
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonNextClick();
            }
        });

    }

    /**
     * Each tick stores the whole seconds left and advances progressTick; the bar shows
     * progressTick * 100 / 30, so 15 ticks give 50. Below five seconds the number turns red.
     */
    void countDown() {
        progressBarCountDown.setProgress(progressTick);
        progressBarCountDown.setVisibility(View.VISIBLE);
        progressBarCheck.setVisibility(View.GONE);
        downTimer = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long l) {
                long sec = (l / 1000);
                waktuPengerjaan = sec;
                txtCountDown.setText(sec + "");
                progressTick++;
                progressBarCountDown.setProgress(progressTick * 100 / 30);
                if (sec < 5) {
                    txtCountDown.setTextColor(ContextCompat.getColor(QuizActivity.this, android.R.color.holo_red_light));
                } else {
                    txtCountDown.setTextColor(ContextCompat.getColor(QuizActivity.this, android.R.color.holo_green_dark));
                }
            }

            // Runs only if no button was tapped, because checkResult cancels this timer;
            // answerState is then still 0 and checkCorrection scores the question as unanswered.
            @Override
            public void onFinish() {
                progressTick++;
                progressBarCountDown.setProgress(100);
                progressBarCountDown.setVisibility(View.GONE);
                progressBarCheck.setVisibility(View.VISIBLE);
                txtCountDown.setVisibility(View.GONE);
                btn0.setClickable(false);
                btn1.setClickable(false);
                btn2.setClickable(false);
                btn3.setClickable(false);
                checkCorrection();
            }
        }.start();
    }

    /**
     * Called first by setupSoal so progressTick, answerState and waktuPengerjaan start from 0, 0
     * and 30 and the four buttons are clickable with default backgrounds again.
     */
    void setDefaultView() {
        progressTick = 0;
        answerState = 0;
        waktuPengerjaan = 30;
        txtCountDown.setVisibility(View.VISIBLE);
        btnNext.setVisibility(View.GONE);
        imgResult.setVisibility(View.GONE);
        progressBarCountDown.setVisibility(View.VISIBLE);
        progressBarCheck.setVisibility(View.GONE);
        btn0.setClickable(true);
        btn1.setClickable(true);
        btn2.setClickable(true);
        btn3.setClickable(true);
        btn0.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_quiz_default));
        btn1.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_quiz_default));
        btn2.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_quiz_default));
        btn3.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_quiz_default));
    }

    /**
     * Starts the 9-second advance; the label reads Lanjut while currentSoal, already counting the
     * question just answered, is below 10, and Hasil before the results.
     */
    void countDownNext() {
        nextCount = new CountDownTimer(9000, 1000) {
            @Override
            public void onTick(long l) {
                long sec = (l / 1000);
                if (currentSoal < 10) {
                    btnNext.setText("Lanjut (" + sec + ")");
                } else {
                    btnNext.setText("Hasil (" + sec + ")");
                }
            }

            @Override
            public void onFinish() {
                buttonNextClick();
            }
        }.start();
    }

    void getAllDataSoal() {
        datumList = dbHelper.getPeribahasa();
        Collections.shuffle(datumList);
        txtNilai.setText(String.valueOf(mScore));
        setupSoal();
    }

    /**
     * The entry is read at currentSoal before it is incremented, so the first call uses index 0,
     * shows "1/10" and leaves currentSoal at 1.
     */
    private void setupSoal() {
        setDefaultView();
        countDown();
        mSoal = datumList.get(currentSoal);

        // (int) (Math.random() * 4) is 0, 1, 2 or 3, so any of the four buttons can hold the answer.
        random = (int) (Math.random() * 4);
        Button[] btnArray = new Button[4];

        for (int i = 0; i < 4; i++) {
            if (i == random) {
                String name = "btn" + random;
                // The resource lookup turns "btn" plus the index into the same views as btn0 to
                // btn3, so random picks one of those fields.
                int id = getResources().getIdentifier(name, "id", getPackageName());
                btnArray[random] = findViewById(id);
                btnArray[random].setText(mSoal.getMakna());
                btnArray[random].setTag(mSoal.getIdperibahasa());
            } else {
                String name = "btn" + i;
                int id = getResources().getIdentifier(name, "id", getPackageName());
                // Distractor entries come from the database helper with datumList.size() as its
                // argument; their ids become the tags compared with correctId.
                PeribahasaModel temp = dbHelper.getRandom(datumList.size());

                btnArray[i] = findViewById(id);
                btnArray[i].setText(temp.getMakna());
                btnArray[i].setTag(temp.getIdperibahasa());
            }
        }

        txtSoalCounter.setText(String.valueOf(currentSoal + 1) + "/10");
        String peribahasa = mSoal.getPeribahasa().toLowerCase();
        String makna = mSoal.getMakna().toLowerCase();
        // Blanks out the meaning where it occurs inside the proverb, both in lower case; if the
        // meaning text does not occur, the proverb is shown unchanged.
        String str = peribahasa.replace(makna, ". . . . .");
        String styledFont = Config.getStyledFont(str, "#00FFFFFF");
        // The asset folder is the base URL, so relative references in the HTML resolve against the
        // app's assets.
        txtArti.loadDataWithBaseURL("file:///android_asset/", styledFont, "text/html; charset=UTF-8", null, "about:blank");
        // The answer buttons are tagged with the proverb id, so the correct answer is matched by id
        correctId = String.valueOf(mSoal.getIdperibahasa());
        currentSoal += 1;
    }

    /**
     * Scores the current question from answerState, then shows Next and starts the auto-advance
     * timer.
     */
    void checkCorrection() {
        imgResult.setVisibility(View.VISIBLE);
        txtCountDown.setVisibility(View.GONE);
        progressBarCheck.setVisibility(View.GONE);
        // Time ran out: the correct button is highlighted and the question counts as wrong without
        // points.
        if (answerState == 0) {
            String name = "btn" + random;
            int id = getResources().getIdentifier(name, "id", getPackageName());

            Button btn = findViewById(id);
            btn.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_quiz_correct));
            wrongCount += 1;
            imgResult.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_close_black_24dp));
            imgResult.setColorFilter(ContextCompat.getColor(this, android.R.color.white));
            imgResult.setBackground(ContextCompat.getDrawable(this, R.drawable.round_bg_wrong));
        } else if (answerState == 1) {
            correctCount += 1;
            // Integer division of the long sum: 25 seconds left gives (100 + 25) / 10 = 12 points,
            // 5 seconds left gives 10.
            mScore = (int) (mScore + (100 + waktuPengerjaan) / 10);
            timeWork = (int) (timeWork + waktuPengerjaan);
            txtNilai.setText(Integer.toString(mScore));
            imgResult.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_check_black_24dp));
            imgResult.setColorFilter(ContextCompat.getColor(this, android.R.color.white));
            imgResult.setBackground(ContextCompat.getDrawable(this, R.drawable.round_bg_correct));
        } else {
            wrongCount += 1;
            imgResult.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_close_black_24dp));
            imgResult.setColorFilter(ContextCompat.getColor(this, android.R.color.white));
            imgResult.setBackground(ContextCompat.getDrawable(this, R.drawable.round_bg_wrong));
        }
        btnNext.setVisibility(View.VISIBLE);
        countDownNext();
    }

    /**
     * Reached from the Next button or the advance timer; since setupSoal already incremented
     * currentSoal, it is 10 after the tenth question, which switches to the results.
     */
    void buttonNextClick() {
        if (currentSoal < 10) {
            setupSoal();
            // Cancelling stops the old advance timer so its onFinish cannot call this again and
            // skip the new question; when called from that onFinish there is nothing left to stop.
            if (nextCount != null) {
                nextCount.cancel();
            }
        } else {
            if (nextCount != null) {
                nextCount.cancel();
            }

            // The results screen gets the final score, both counts and the summed time bonus
            // seconds.
            Intent i = new Intent(this, ResultActivity.class);
            i.putExtra("score", mScore);
            i.putExtra("correct", correctCount);
            i.putExtra("wrong", wrongCount);
            i.putExtra("time", timeWork);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                startActivity(i, ActivityOptionsCompat.makeSceneTransitionAnimation(this).toBundle());
            } else {
                startActivity(i);
            }
            // Finishing here keeps the completed quiz off the back stack.
            finish();
        }
    }

    /**
     * Marks the chosen button and locks all four before checkResult, so a second tap cannot start
     * another check.
     */
    void btn0Click() {
        btn0.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_quiz_selected));
        btn0.setClickable(false);
        btn1.setClickable(false);
        btn2.setClickable(false);
        btn3.setClickable(false);
        checkResult(correctId, btn0);
    }

    /**
     * Stops the answer timer at once so its onFinish cannot score the question a second time, then
     * judges after one second; the TimerTask runs off the main thread, so the view changes are
     * posted with runOnUiThread.
     */
    void checkResult(final String correct, final Button button) {
        downTimer.cancel();
        progressBarCountDown.setProgress(100);
        progressBarCountDown.setVisibility(View.GONE);
        progressBarCheck.setVisibility(View.VISIBLE);
        txtCountDown.setVisibility(View.GONE);

        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The quiz may have been ended during the pause; then nothing is scored.
                        if (isFinishing()) {
                            return;
                        }
                        // The tag holds the entry id set in setupSoal, and String.valueOf makes it
                        // comparable with correctId.
                        if (String.valueOf(button.getTag()).equals(correct)) {
                            button.setBackground(ContextCompat.getDrawable(QuizActivity.this, R.drawable.bg_quiz_correct));
                            answerState = 1;
                        } else {
                            answerState = 2;
                            button.setBackground(ContextCompat.getDrawable(QuizActivity.this, R.drawable.bg_quiz_wrong));
                            String name = "btn" + random;
                            int id = getResources().getIdentifier(name, "id", getPackageName());
                            Button btn = findViewById(id);
                            btn.setBackground(ContextCompat.getDrawable(QuizActivity.this, R.drawable.bg_quiz_correct));
                        }
                        checkCorrection();
                    }
                });
            }
        }, 1000);
    }

    /**
     * Same as btn0Click, for btn1.
     */
    void btn1Click() {
        btn1.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_quiz_selected));
        btn0.setClickable(false);
        btn1.setClickable(false);
        btn2.setClickable(false);
        btn3.setClickable(false);
        checkResult(correctId, btn1);
    }

    /**
     * Same as btn0Click, for btn2.
     */
    void btn2Click() {
        btn2.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_quiz_selected));
        btn0.setClickable(false);
        btn1.setClickable(false);
        btn2.setClickable(false);
        btn3.setClickable(false);
        checkResult(correctId, btn2);
    }

    /**
     * Same as btn0Click, for btn3.
     */
    void btn3Click() {
        btn3.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_quiz_selected));
        btn0.setClickable(false);
        btn1.setClickable(false);
        btn2.setClickable(false);
        btn3.setClickable(false);
        checkResult(correctId, btn3);
    }

    /**
     * Asks before ending; on confirm both timers stop, the interstitial is shown if enabled and
     * loaded, and the activity finishes without going to the results.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomDialog);
        builder.setTitle("Akhiri kuis");
        builder.setMessage("Apakah kamu yakin akan mengakhiri kuis ini?");
        builder.setPositiveButton("Akhiri", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // downTimer is set by the first setupSoal in onCreate, while nextCount exists only
                // after a scored question, hence the null check.
                downTimer.cancel();
                if (nextCount != null) {
                    nextCount.cancel();
                }
                dialog.dismiss();
                displayInterstitial();
                supportFinishAfterTransition();
            }
        });
        builder.setNegativeButton("Tidak", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Removes the listeners added in loadConfig and loadConfigInterstitial so later config changes
     * no longer call into this activity.
     */
    @Override
    protected void onDestroy() {
        bannerReference.removeEventListener(bannerListener);
        interstitialReference.removeEventListener(interstitialListener);
        super.onDestroy();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow goes through onBackPressed, so it also asks for confirmation.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
