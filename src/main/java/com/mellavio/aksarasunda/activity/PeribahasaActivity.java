package com.mellavio.aksarasunda.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.mellavio.aksarasunda.adapter.PeribahasaAdapter;
import com.mellavio.aksarasunda.utils.DatabaseHelper;

/**
 * The proverbs of peribahasa_tb with their meanings, narrowed by the search field as the
 * dictionary's words are.
 */
public class PeribahasaActivity extends KamusActivity {

    @Override
    RecyclerView.Adapter<?> createAdapter(DatabaseHelper dbHelper) {
        return new PeribahasaAdapter(this, dbHelper.getPeribahasa());
    }
}
