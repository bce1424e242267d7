package com.mellavio.aksarasunda.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.mellavio.aksarasunda.R;

/**
 * The quiz's start page: one button starts a quiz, the other opens the saved scores.
 */
public class MainQuizActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_quiz);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.kuis_title);

        findViewById(R.id.btnStartQuiz).setOnClickListener(v -> startActivity(new Intent(this, QuizActivity.class)));
        findViewById(R.id.btnQuizHistory).setOnClickListener(v -> startActivity(new Intent(this, ActivityQuizHistory.class)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
