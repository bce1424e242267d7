package com.mellavio.aksarasunda.handwriting;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.mellavio.aksarasunda.R;
import com.mellavio.aksarasunda.handwriting.statistics.DictionaryStatistic;
import com.mellavio.aksarasunda.handwriting.statistics.Statistic;
import com.mellavio.aksarasunda.handwriting.statistics.TestSpecificStatistic;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/** Lists the saved test rounds with their accuracy, average time and counts, or an empty state. */
public class TestResultsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_results);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(Modes.RESULT.getReadableName());

        ArrayList<String> rounds = new ArrayList<>();
        try {
            ArrayList<HashMap<String, TestSpecificStatistic>> saved = new Statistic(this)
                    .getStatisticFile(HandwritingActivity.STATISTICS_FILE).getTestStatistics();
            for (int i = 0; i < saved.size(); i++) {
                HashMap<String, TestSpecificStatistic> round = saved.get(i);
                rounds.add("Tes " + (i + 1)
                        + "\n" + getString(R.string.accuracy, DictionaryStatistic.getAccuracy(round) * 100.0f)
                        + "\n" + getString(R.string.average_time_small, DictionaryStatistic.getAverageTimePerChar(round) / 1000.0f)
                        + "\n" + DictionaryStatistic.getCorrectIncorrect(this, R.string.correct_incorrect, round));
            }
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }
        ListView list = findViewById(R.id.test_results_list);
        list.setEmptyView(findViewById(R.id.test_results_empty));
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rounds));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
