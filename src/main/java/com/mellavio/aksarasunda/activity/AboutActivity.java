package com.mellavio.aksarasunda.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.mellavio.aksarasunda.R;
import com.mellavio.aksarasunda.utils.AboutPageUtils;

/**
 * The app's name, version and what it teaches, with an entry to its own store page.
 */
public class AboutActivity extends AppCompatActivity {

    static final String STORE_PACKAGE = "com.android.vending";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(R.string.about_title);

        try {
            String versi = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.tvVersi)).setText(getString(R.string.about_versi, versi));
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed.
        }

        findViewById(R.id.btnStore).setOnClickListener(v -> {
            Intent intent;
            if (AboutPageUtils.isAppInstalled(this, STORE_PACKAGE)) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                intent.setPackage(STORE_PACKAGE);
            } else {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
            }
            startActivity(intent);
        });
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
