package com.mellavio.aksarasunda.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Filterable;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mellavio.aksarasunda.R;
import com.mellavio.aksarasunda.adapter.KamusAdapter;
import com.mellavio.aksarasunda.utils.DatabaseHelper;

/**
 * The dictionary: every word of kamus_tb with its meaning, narrowed by the search field.
 */
public class KamusActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kamus);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getTitle());

        DatabaseHelper dbHelper = new DatabaseHelper(this);
        dbHelper.initializeDataBase();
        RecyclerView.Adapter<?> adapter = createAdapter(dbHelper);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        ((EditText) findViewById(R.id.editTextSearch)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty text makes the filter hand back the full list.
                ((Filterable) adapter).getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * The filterable list this screen shows; PeribahasaActivity shows the proverbs instead.
     */
    RecyclerView.Adapter<?> createAdapter(DatabaseHelper dbHelper) {
        return new KamusAdapter(this, dbHelper.getAllKamus());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
