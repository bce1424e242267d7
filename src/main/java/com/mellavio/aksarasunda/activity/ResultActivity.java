/*
 * Shows the totals passed from the quiz, lets the player save them under a name and moves on to
 * the history list, a new quiz or back. onCreate reads four int extras and shows the score, the
 * correct and wrong counts, the time in minutes and a grade text. btnSaveClick stores them through
 * DatabaseHelper. Each navigation button starts the next screen and then finishes this one.
 */
package com.mellavio.aksarasunda.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellavio.aksarasunda.R;
import com.mellavio.aksarasunda.utils.Config;
import com.mellavio.aksarasunda.utils.DatabaseHelper;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.Date;

public class ResultActivity extends AppCompatActivity {
    DatabaseHelper dbHelper;
    @BindView(R.id.btnShare)
    ImageView btnShare;
    @BindView(R.id.btnSave)
    Button btnSave;
    @BindView(R.id.btnQuizHistory)
    Button btnQuizHistory;
    @BindView(R.id.btnPlayAgain)
    Button btnPlayAgain;
    @BindView(R.id.btnExit)
    Button btnExit;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txtScore)
    TextView txtScore;
    @BindView(R.id.txtName)
    EditText txtName;
    @BindView(R.id.txtCorrect)
    TextView txtCorrect;
    @BindView(R.id.txtTime)
    TextView txtTime;
    @BindView(R.id.txtWrong)
    TextView txtWrong;
    @BindView(R.id.txtGreat)
    TextView txtGreat;
    /**
     * mTime is in seconds; newTime is the same value in minutes for display.
     */
    int mScore, mWrong, mCorrect, mTime;
    float newTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        ButterKnife.bind(this);
        dbHelper = new DatabaseHelper(this);
        dbHelper.initializeDataBase();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Hasil Kuis");

        mScore = getIntent().getIntExtra("score", 0);
        mCorrect = getIntent().getIntExtra("correct", 0);
        mWrong = getIntent().getIntExtra("wrong", 0);
        mTime = getIntent().getIntExtra("time", 0);

        // Float division keeps fractions: 90 seconds gives 1.5, and 100 seconds gives 1.666…,
        // which "#.##" shows as "1.67m".
        newTime = ((float) mTime) / 60;

        // set data to textview
        txtScore.setText("" + mScore);
        txtCorrect.setText("" + mCorrect);
        txtWrong.setText("" + mWrong);

        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        String round = decimalFormat.format(newTime);
        txtTime.setText(round + "m");

        // Checked top down: 70 or more gives Sangat Baik, 50 to 69 Baik, 40 to 49 Lumayan,
        // anything lower Belajar Lagi.
        if (mScore >= 70) {
            txtGreat.setText("Sangat Baik!");
        } else if (mScore >= 50 && mScore < 70) {
            txtGreat.setText("Baik!");
        } else if (mScore >= 40 && mScore < 60) {
            txtGreat.setText("Lumayan");
        } else {
            txtGreat.setText("Belajar Lagi");
        }
    }

    @OnClick(R.id.btnSave)
    void btnSaveClick() {
        // An empty name only shows an error on the field; nothing is saved and the screen stays
        // open.
        if (TextUtils.isEmpty(txtName.getText())) {
            txtName.setError("Tidak boleh kosong");
        } else {
            DateFormat df = Config.getCurrentDate();
            Date date = new Date();
            String currentDate = df.format(date);

            // The date is stored as text in the format from Config.getCurrentDate, together with
            // the raw seconds in mTime.
            dbHelper.saveQuizScore(txtName.getText().toString(), currentDate, mScore, mCorrect, mWrong, mTime);
            Intent intent = new Intent(this, ActivityQuizHistory.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(this).toBundle());
            } else {
                startActivity(intent);
            }
            finish();
        }
    }

    @OnClick(R.id.btnExit)
    void btnExitClick() {
        onBackPressed();
    }

    @OnClick(R.id.btnPlayAgain)
    void btnPlayAgainClick() {
        // Started without extras, so the new quiz begins at question one with zeroed totals.
        Intent i = new Intent(this, QuizActivity.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            startActivity(i, ActivityOptionsCompat.makeSceneTransitionAnimation(this).toBundle());
        } else {
            startActivity(i);
        }
        finish();
    }

    @OnClick(R.id.btnQuizHistory)
    void btnQuizHistoryClick() {
        Intent i = new Intent(this, ActivityQuizHistory.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            startActivity(i, ActivityOptionsCompat.makeSceneTransitionAnimation(this).toBundle());
        } else {
            startActivity(i);
        }
        finish();
    }

    /**
     * Runs the default back handling and then finishes with any shared-element transition.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        supportFinishAfterTransition();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts like the back key.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
