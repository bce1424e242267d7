package com.mellavio.aksarasunda.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.ViewPager;

import com.mellavio.aksarasunda.R;
import com.mellavio.aksarasunda.adapter.PenjelasanAdapter;
import com.mellavio.aksarasunda.models.Penjelasan;
import com.mellavio.aksarasunda.utils.SundaConverter;

import java.util.ArrayList;

/**
 * Converts the typed text between Latin and Sundanese script as it is typed, and pages through
 * the converter's explanation of it.
 */
public class AksaraActivity extends AppCompatActivity {

    SundaConverter converter;
    boolean keLatin = false;
    EditText editTextAksara;
    TextView tvHasilAksara;
    Button btnArah;
    ViewPager pagerPenjelasan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aksara);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(R.string.aksara_title);

        editTextAksara = findViewById(R.id.editTextAksara);
        tvHasilAksara = findViewById(R.id.tvHasilAksara);
        btnArah = findViewById(R.id.btnArah);
        pagerPenjelasan = findViewById(R.id.pagerPenjelasan);

        btnArah.setOnClickListener(v -> {
            keLatin = !keLatin;
            btnArah.setText(keLatin ? R.string.aksara_sunda_ke_latin : R.string.aksara_latin_ke_sunda);
            konversi();
        });

        editTextAksara.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                konversi();
            }
        });
    }

    /**
     * Rebuilds the converter from the settings each time the screen comes back, e.g. from the
     * settings screen. onStart runs before the typed text is restored after a recreation, so the
     * text watcher never sees a missing converter.
     */
    @Override
    protected void onStart() {
        super.onStart();
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        converter = new SundaConverter(pref.getBoolean("bhareuleu", false),
                pref.getBoolean("akhiranmk", false), pref.getBoolean("sisipmawa", false));
        konversi();
    }

    void konversi() {
        String teks = editTextAksara.getText().toString();
        String hasil = "";
        ArrayList<Penjelasan> penjelasan = new ArrayList<>();
        if (!teks.isEmpty()) {
            String[] konversi = keLatin ? converter.toLatin(teks) : converter.toSunda(teks, false);
            // The converter writes line breaks as <br>.
            hasil = konversi[0].replace("<br>", "\n");
            penjelasan.add(new Penjelasan(1, konversi[1]));
            if (!konversi[2].isEmpty())
                penjelasan.add(new Penjelasan(2, konversi[2]));
        }
        tvHasilAksara.setText(hasil);
        pagerPenjelasan.setAdapter(new PenjelasanAdapter(this, penjelasan));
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
