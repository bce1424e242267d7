package com.mellavio.aksarasunda.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mellavio.aksarasunda.R;
import com.mellavio.aksarasunda.adapter.QuizHistoryAdapter;
import com.mellavio.aksarasunda.utils.DatabaseHelper;

/**
 * Saved quiz scores, newest first, with the best one marked; the menu clears them all.
 */
public class ActivityQuizHistory extends AppCompatActivity {
    DatabaseHelper dbHelper;
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_history);
        dbHelper = new DatabaseHelper(this);
        dbHelper.initializeDataBase();
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.kuis_history);

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        loadScores();
    }

    void loadScores() {
        recyclerView.setAdapter(new QuizHistoryAdapter(this, dbHelper.getScoreList(), dbHelper.getBestScore()));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_quiz_history, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_clear_history:
                new AlertDialog.Builder(this, R.style.CustomDialog)
                        .setTitle(R.string.kuis_clear_title)
                        .setMessage(R.string.kuis_clear_message)
                        .setPositiveButton(R.string.kuis_clear_yes, (dialog, which) -> {
                            dbHelper.clearAllQuizHistory();
                            loadScores();
                        })
                        .setNegativeButton(R.string.kuis_clear_no, null)
                        .show();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
