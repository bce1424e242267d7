package com.mellavio.aksarasunda.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.mellavio.aksarasunda.R;
import com.mellavio.aksarasunda.handwriting.statistics.DictionaryStatistic;
import com.mellavio.aksarasunda.handwriting.statistics.Statistic;
import com.mellavio.aksarasunda.handwriting.statistics.TestSpecificStatistic;
import com.mellavio.aksarasunda.handwriting.views.AutoResizeTextView;
import com.mellavio.aksarasunda.utils.ArrayUtil;
import com.mellavio.aksarasunda.utils.Constants;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/** Show results of the user's test, and save if necessary. */
public class ResultsActivity extends AppCompatActivity {
  Statistic mDictLoader;
  private DictionaryStatistic mDictStat;
  private String mStatisticsFilename;
  private HashMap<String, TestSpecificStatistic> mTestStatistics;

  private final ArrayList<String> mSwitcherTexts = new ArrayList<>();
  private TextSwitcher mSwitcher;
  private int mCurrentSwitcherIndex = 0;
  private final Handler mHandler = new Handler();
  String from;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_results);

    // The caller must supply this extra. It is dereferenced further down with no null check.
    from = getIntent().getStringExtra("from");

    // If the statistics file cannot be read, onCreate stops here. The layout is shown, but no
    // stats are displayed and no buttons are wired.
    if (!setupFiles()) {
      return;
    }

    // Must run before the first setText below, which reads index 0. The list always ends up
    // holding three entries.
    populateSwitcherStrings();

    ViewGroup exclamationsContainer = findViewById(R.id.results_exclamation_container);

    String[] exclamations = getResources().getStringArray(R.array.results_exclamations);
    TextView title = findViewById(R.id.results_title);
    mSwitcher = findViewById(R.id.results_accuracy_text);
    // The factory must be set before the first setText. The switcher builds its two child
    // TextViews from it.
    mSwitcher.setFactory(
        () -> {
          TextView tv = new TextView(ResultsActivity.this);
          tv.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
          tv.setTextAppearance(ResultsActivity.this, android.R.style.TextAppearance_Medium);
          return tv;
        });
    Animation in = AnimationUtils.loadAnimation(this, android.R.anim.slide_in_left);
    Animation out = AnimationUtils.loadAnimation(this, android.R.anim.slide_out_right);
    Animation textAnim = AnimationUtils.loadAnimation(this, R.anim.results_text_in);
    // The fill flags hold the first frame until the animation starts and the last frame after it
    // ends, so the text does not snap back.
    textAnim.setFillAfter(true);
    textAnim.setFillBefore(true);
    textAnim.setFillEnabled(true);
    Animation titleAnim = AnimationUtils.loadAnimation(this, R.anim.results_title_in);
    titleAnim.setFillAfter(true);
    titleAnim.setFillBefore(true);

    mSwitcher.setInAnimation(in);
    mSwitcher.setOutAnimation(out);

    title.startAnimation(titleAnim);

    AutoResizeTextView exclamationView = new AutoResizeTextView(this);
    exclamationView.setGravity(Gravity.RIGHT);
    exclamationView.setMaxLines(1);
    // Converts 100sp to pixels for this screen, e.g. 300 on a display whose scaled density is 3.0.
    exclamationView.setTextSize(
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 100, getResources().getDisplayMetrics()));
    exclamationView.setEllipsize(TextUtils.TruncateAt.END);
    exclamationView.setText((String) ArrayUtil.randomFromArray(exclamations));
    exclamationsContainer.addView(exclamationView);
    // Kept invisible until the delayed reveal, so the text never appears before its animation.
    exclamationView.setAlpha(0);

    mSwitcher.setAlpha(0);
    mSwitcher.setText(mSwitcherTexts.get(mCurrentSwitcherIndex));

    // After one second, both views are revealed together and the stat cycle begins. The Handler
    // posts to the main thread's looper, because it is created with the activity there.
    mHandler.postDelayed(() -> {
      exclamationView.setAlpha(1);
      mSwitcher.setAlpha(1);
      exclamationView.startAnimation(textAnim);
      mSwitcher.startAnimation(textAnim);
      stringTimer();
    }, 1000);

    Button save = findViewById(R.id.button_save);
    // If saving fails, the stat is taken back out, the user is told, and the activity stays open.
    save.setOnClickListener(v -> {
      try {
        save();
      } catch (IOException e) {
        e.printStackTrace();
        mDictStat.getTestStatistics().remove(mTestStatistics);
        Toast.makeText(this, "Hasil gagal disimpan", Toast.LENGTH_SHORT).show();
      }
    });

    Button discard = findViewById(R.id.button_discard);

    // Practice results are never saved. The discard button becomes a plain back button. Both
    // branches finish with RESULT_CANCELED.
    if(from.equals("Praktek Penulisan")){
      save.setVisibility(View.GONE);
      discard.setText("Kembali");
      discard.setOnClickListener(
              v ->
                      new AlertDialog.Builder(ResultsActivity.this)
                              .setMessage("Kembali?")
                              .setPositiveButton(android.R.string.yes, (dialog, which) -> {
                                setResult(RESULT_CANCELED);
                                supportFinishAfterTransition();
                              })
                              .setNegativeButton(android.R.string.no, null)
                              .show());
    }else{
      save.setVisibility(View.VISIBLE);
      discard.setText("Hapus");
      discard.setOnClickListener(
              v ->
                      new AlertDialog.Builder(ResultsActivity.this)
                              .setMessage("Hapus hasil test?")
                              .setPositiveButton(android.R.string.yes, (dialog, which) -> {
                                setResult(RESULT_CANCELED);
                                supportFinishAfterTransition();
                              })
                              .setNegativeButton(android.R.string.no, null)
                              .show());
    }
  }

  /** Populates the string array for the {@link TextSwitcher} that will cycle through a list of stats. */
  private void populateSwitcherStrings() {
    // The factor 100 turns a 0..1 accuracy into a percentage, e.g. 0.85 shows as 85. In the next
    // entry, dividing by 1000 turns 2500 into 2.5.
    mSwitcherTexts.add(
        getString(
            R.string.accuracy,
            DictionaryStatistic.getAccuracy(mTestStatistics) * 100.0f));
    mSwitcherTexts.add(
        getString(
            R.string.average_time_small,
            DictionaryStatistic.getAverageTimePerChar(mTestStatistics) / 1000.0f));
    mSwitcherTexts.add(
        DictionaryStatistic.getCorrectIncorrect(
            this, R.string.correct_incorrect, mTestStatistics));
  }
  /**
   * Gets the filename for the statistics, and the statistics for the {@link
   * TestSpecificStatistic} just gathered.
   */
  private boolean setupFiles() {
    mStatisticsFilename = getIntent().getStringExtra("statisticsFilename");
    // Unchecked cast. The value is null if the extra was not supplied.
    mTestStatistics = (HashMap<String, TestSpecificStatistic>)getIntent().getSerializableExtra("testStatistics");
    Log.e("mStatistic",":"+mTestStatistics);
    // Load the DictionaryStatistic object from the file. If it can't be loaded, setup fails.
    mDictLoader = new Statistic(this);
    try {
      mDictStat = mDictLoader.getStatisticFile(mStatisticsFilename);
    } catch (IOException | ClassNotFoundException e) {
      e.printStackTrace();
      return false;
    }
    return true;
  }

  private void save() throws IOException {
    // Add the new stat to the file
    mDictStat.getTestStatistics().add(mTestStatistics);

    // Write the new data to disk.
    mDictLoader.saveStatisticFile(mStatisticsFilename, mDictStat);

    setResult(RESULT_OK);
    supportFinishAfterTransition();
  }

  /** Starts a timer that will flip between view in the {@link TextSwitcher}. */
  private void stringTimer() {
    // Each run schedules the next, so the stats rotate every 2.5 seconds until onDestroy removes
    // these posts.
    mHandler.postDelayed(new Runnable() {
      @Override
      public void run() {
        mSwitcher.setText(getNextString());
        stringTimer(); // Restart the timer.
      }
    }, Constants.RESULTS_SWITCHER_TIME); /* Delay for 2.5 seconds. */
  }

  @Override
  protected void onDestroy() {
    mHandler.removeCallbacksAndMessages(null);
    super.onDestroy();
  }

  /** Gets the next string to be displayed in the text switcher. */
  private String getNextString() {
    // Wraps around: with three stats the index runs 0, 1, 2, 0, ...
    mCurrentSwitcherIndex++;
    if (mCurrentSwitcherIndex >= mSwitcherTexts.size()) {
      mCurrentSwitcherIndex = 0; // Reset to first stat, and go through the cycle again.
    }
    return mSwitcherTexts.get(mCurrentSwitcherIndex);
  }
}
