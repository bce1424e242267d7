package com.mellavio.aksarasunda.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;

import com.mellavio.aksarasunda.R;
import com.mellavio.aksarasunda.handwriting.views.WritingPadView;

/**
 * First-run calibration of the writing pad: the user tries the pad and picks a pen width, which is
 * stored for every pad. "Selesai" ends with RESULT_OK; back leaves the first run pending.
 */
public class CalibrationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calibration);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Kalibrasi");

        WritingPadView pad = findViewById(R.id.calibration_pad);
        SeekBar penWidth = findViewById(R.id.calibration_pen_width);
        penWidth.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                pad.setPenWidth(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        findViewById(R.id.calibration_done).setOnClickListener(v -> {
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                    .putInt(WritingPadView.PEN_WIDTH, penWidth.getProgress()).apply();
            setResult(RESULT_OK);
            finish();
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
