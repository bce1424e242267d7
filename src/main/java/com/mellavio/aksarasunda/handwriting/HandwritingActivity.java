package com.mellavio.aksarasunda.handwriting;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.mellavio.aksarasunda.R;
import com.mellavio.aksarasunda.activity.ResultsActivity;
import com.mellavio.aksarasunda.handwriting.statistics.TestSpecificStatistic;
import com.mellavio.aksarasunda.handwriting.views.WritingPadView;
import com.mellavio.aksarasunda.utils.Constants;
import com.mellavio.aksarasunda.utils.SundaConverter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * A round of handwriting: a few random letters, one at a time. Each drawing is read through
 * Tesseract, judged against the letter's glyph and timed; the round's results go to ResultsActivity.
 * PRACTICE (also when no "mode" extra is given) shows the glyph as a guide, TEST only its Latin name.
 */
public class HandwritingActivity extends AppCompatActivity {
    public static final String STATISTICS_FILE = "nulis_statistics";
    private static final String[] LETTERS = {"ka", "ga", "nga", "ca", "ja", "nya", "ta", "da", "na",
            "pa", "ba", "ma", "ya", "ra", "la", "wa", "sa", "ha"};
    private static final int LETTERS_PER_ROUND = 5;

    private final SundaConverter mConverter = new SundaConverter(false, false, false);
    private final HashMap<String, TestSpecificStatistic> mTestStatistics = new HashMap<>();
    private List<String> mLetters;
    private int mIndex = 0;
    private long mStartTime;
    private Modes mMode;
    private TextView mLetterText, mGuideText;
    private WritingPadView mPad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_handwriting);
        mMode = Modes.values()[getIntent().getIntExtra("mode", Modes.PRACTICE.ordinal())];

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(mMode.getReadableName());

        Tesseract.initTesseract(this);
        mLetters = new ArrayList<>(Arrays.asList(LETTERS));
        Collections.shuffle(mLetters);
        mLetters = mLetters.subList(0, LETTERS_PER_ROUND);

        mLetterText = findViewById(R.id.handwriting_letter);
        mGuideText = findViewById(R.id.handwriting_guide);
        mPad = findViewById(R.id.handwriting_pad);
        findViewById(R.id.handwriting_clear).setOnClickListener(v -> mPad.clear());
        findViewById(R.id.handwriting_check).setOnClickListener(v -> check());
        showLetter();
    }

    private String glyph(String letter) {
        return mConverter.toSunda(letter, false)[0];
    }

    private void showLetter() {
        String letter = mLetters.get(mIndex);
        mLetterText.setText(letter);
        mGuideText.setText(mMode == Modes.PRACTICE ? glyph(letter) : "");
        mPad.clear();
        mStartTime = SystemClock.elapsedRealtime();
    }

    private void check() {
        String letter = mLetters.get(mIndex);
        boolean correct = Tesseract.read(mPad.getBitmap()).equals(glyph(letter));
        mTestStatistics.put(letter, new TestSpecificStatistic(correct ? 1 : 0, correct ? 0 : 1,
                SystemClock.elapsedRealtime() - mStartTime));
        Toast.makeText(this, correct ? "Benar" : "Salah", Toast.LENGTH_SHORT).show();
        if (++mIndex < mLetters.size()) {
            showLetter();
        } else {
            Intent intent = new Intent(this, ResultsActivity.class);
            intent.putExtra("from", mMode.getReadableName());
            intent.putExtra("statisticsFilename", STATISTICS_FILE);
            intent.putExtra("testStatistics", mTestStatistics);
            startActivityForResult(intent, Constants.REQUEST_EXIT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
