/*
 * Translates text between Indonesian and Sundanese through a remote translation API, with speech
 * input, text-to-speech playback and clipboard copy of the result. The direction is the shared
 * preference "lang", either "id-su" or "su-id", and it is read again on each use. The labels,
 * speech locale, recogniser language and API request all follow it. The toggle button rewrites
 * that preference. A Firebase Realtime Database flag, watched from onCreate until onDestroy,
 * decides whether the banner ad is loaded.
 */
package com.mellavio.aksarasunda.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;

import com.mellavio.aksarasunda.R;
import com.mellavio.aksarasunda.models.TranslateModel;
import com.mellavio.aksarasunda.utils.RestInterface;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.Locale;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class TerjemahActivity extends AppCompatActivity {
    SharedPreferences pref;
    /**
     * Default endpoint. translateText uses it unless the system property "translate.url" is set.
     */
    private static final String YANDEX_URL = "https://translate.yandex.net/api/v1.5/tr.json";
    private static final String APIKEY = "YOUR_YANDEX_API_KEY";

    ImageButton btnMic;

    TextToSpeech textToSpeech;
    /**
     * Tags the speech recogniser request so onActivityResult handles only that result.
     */
    private final static int REQ_CODE_SPEECH_INPUT = 100;
    FloatingActionButton btnCopy, btnVoice;
        ProgressBar progressBar;
        TextView txtAsal, txtTujuan, tvHasil;
        RelativeLayout menuBtnChange;
        ImageButton btnClear;
        EditText editTextQuery;
        /**
         * Starts true, so ads load when the config node is missing or the database read is
         * cancelled.
         */
        boolean enable_ads_banner = true;
        DatabaseReference configRef;
        ValueEventListener configListener;

    void loadConfig(){
        // The listener stays registered until onDestroy, so every change to this node re-runs
        // loadAds. keepSynced keeps the node cached locally.
        configRef = FirebaseDatabase.getInstance().getReference("config").child("ads_config").child("enable_ad_banner");
        configRef.keepSynced(true);
        // The returned listener is kept in a field so onDestroy can remove exactly this
        // registration.
        configListener = configRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // When the node does not exist, the last value is kept, so the first callback uses
                // the default of true.
                if (dataSnapshot.exists()){
                    enable_ads_banner = dataSnapshot.getValue(Boolean.class);
                }
                loadAds(enable_ads_banner);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e(getClass().getSimpleName(), "databaseError:"+databaseError.getMessage());
                // Access errors fall back to showing ads rather than leaving the banner unset.
                loadAds(true);
            }
        });
    }

    /**
     * The banner stays hidden while an ad is requested. The listener shows it when an ad loads or
     * opens, and hides it again when loading fails or the ad closes.
     */
    void loadAds(boolean enable_ads_banner){

                final AdView mAdView = findViewById(R.id.adView);
                if(enable_ads_banner) {
                    // Keeps empty banner space off screen until onAdLoaded makes the view visible.
                    mAdView.setVisibility(View.GONE);
                    AdRequest adRequest = new AdRequest.Builder()
                            .addTestDevice("YOUR_TEST_DEVICE_ID") // logcat "Use AdRequest.Builder.addTestDevice"
                            .build();
                    mAdView.loadAd(adRequest);
                    mAdView.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            mAdView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAdOpened() {
                            mAdView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            mAdView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAdClosed() {
                            mAdView.setVisibility(View.GONE);
                        }
                    });
                }else {
                    mAdView.setVisibility(View.GONE);
                }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so views inflated by this activity pass through ViewPump's
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terjemah);

        // Runs after setContentView because the database callback later looks up the ad view in
        // this layout.
        loadConfig();

        pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Terjemah");

        menuBtnChange = findViewById(R.id.menuBtnChange);
        txtAsal = findViewById(R.id.txtAsal);
        txtTujuan = findViewById(R.id.txtTujuan);
        tvHasil = findViewById(R.id.tvHasil);
        editTextQuery = findViewById(R.id.editTextQuery);
        progressBar = findViewById(R.id.progressBar);
        btnClear = findViewById(R.id.btnClear);
        btnMic = findViewById(R.id.btnMic);
        btnCopy = findViewById(R.id.btnCopy);
        btnVoice = findViewById(R.id.btnVoice);

        //untuk set awal tampilan terjemahannya
        if (pref.getString("lang", "id-su").equalsIgnoreCase("id-su")){
            // Labels show source then target. With the default "id-su", Indonesian is the source
            // and Sundanese the target.
            txtAsal.setText("Indonesia");
            txtTujuan.setText("Sunda");
        }else {
            txtAsal.setText("Sunda");
            txtTujuan.setText("Indonesia");
        }


        // The voice language is chosen when the engine reports ready, and again at each switch of
        // direction. If setLanguage throws here, Indonesian is used instead.
        textToSpeech = new TextToSpeech(getApplicationContext(),
                (int i) -> {
                    // The voice language is set only when the engine reports success, because an
                    // engine that failed to initialise has nothing to configure.
                    if (i != TextToSpeech.ERROR){
                        try {
                            // The voice speaks the target language, so "id-su" selects the
                            // Sundanese locale and "su-id" the Indonesian one.
                            if (pref.getString("lang", "id-su").equalsIgnoreCase("id-su")){
                                textToSpeech.setLanguage(new Locale("su"));
                            }else {
                                textToSpeech.setLanguage(new Locale("id"));
                            }
                        }catch (Exception e){
                            textToSpeech.setLanguage(new Locale("id"));
                        }
                    }
                });


        // Flips the direction. commit writes synchronously, so the next read of "lang" already
        // sees the new value, and the voice locale and labels are switched to match.
        menuBtnChange.setOnClickListener(v -> {

            //untuk mengganti toogle terjemahan
            if (pref.getString("lang", "id-su").equalsIgnoreCase("id-su")){
                pref.edit().putString("lang", "su-id").commit();
                textToSpeech.setLanguage(new Locale("id"));
                txtAsal.setText("Sunda");
                txtTujuan.setText("Indonesia");
            }else {
                pref.edit().putString("lang", "id-su").commit();
                textToSpeech.setLanguage(new Locale("su"));
                txtAsal.setText("Indonesia");
                txtTujuan.setText("Sunda");
            }

        });

        editTextQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Typing translates only when the length reaches exactly 10, 20, 30, 40, 50 or 100.
            // For example, typing 25 characters sends requests at 10 and 20 only, and characters
            // 21 to 25 are translated only on Done. The buttons show for any non-empty text and
            // hide when the field is emptied.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //untuk membatasi proses translate hanya pada panjang teks tertentu
                if (s.length() == 10 || s.length() == 20 || s.length() == 30 || s.length() == 40 || s.length() == 50 || s.length() ==100){
                    translateText(s.toString());
                }
                if (s.length() > 0){
                    hiddenButton(View.VISIBLE);
                }else {
                    hiddenButton(View.GONE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Repeats the visibility check after the edit is applied, so clearing by code,
                // such as setText(""), also hides the buttons.
                if (s.length() > 0){
                    hiddenButton(View.VISIBLE);
                }else {
                    hiddenButton(View.GONE);
                }
            }
        });

        // The keyboard's Done action translates any non-empty query, whatever its length, and
        // reports the event as handled only then, so an empty query leaves Done to its default
        // behaviour.
        editTextQuery.setOnEditorActionListener((TextView textView, int i, KeyEvent keyEvent) -> {
            boolean handled = false;
            if (i == EditorInfo.IME_ACTION_DONE) {
                if (!TextUtils.isEmpty(editTextQuery.getText().toString())){
                    translateText(editTextQuery.getText().toString());
                    hiddenButton(View.VISIBLE);
                    handled = true;
                }
            }
            return handled;
        });

        btnClear.setOnClickListener(v -> {
            // Clears only when both the query and the result hold text. If either is empty,
            // nothing changes.
            if (!TextUtils.isEmpty(editTextQuery.getText().toString()) && !TextUtils.isEmpty(tvHasil.getText().toString())){
                editTextQuery.setText("");
                tvHasil.setText("");

                hiddenButton(View.GONE);
            }
        });

        btnCopy.setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            // The clip is built before the empty check, but it is placed on the clipboard only
            // when there is a result.
            ClipData copyText = ClipData.newPlainText("Copied", tvHasil.getText().toString());

            try {
                if (!TextUtils.isEmpty(tvHasil.getText().toString())){
                    clipboard.setPrimaryClip(copyText);
                }else {
                    Toast.makeText(TerjemahActivity.this, "Tidak bisa disalin.", Toast.LENGTH_SHORT).show();
                }
            }catch (NullPointerException e){
                Log.e("TextToSpeech", ":"+e.getMessage());
            }
        });

        btnVoice.setOnClickListener(v -> {
            // Only a non-empty result is spoken.
            if (!TextUtils.isEmpty(tvHasil.getText().toString())){
                String vocalize = tvHasil.getText().toString();
                    // While speaking, the current speech is stopped and the text is queued with
                    // QUEUE_ADD. Otherwise QUEUE_FLUSH drops anything still pending before this
                    // text is spoken.
                    if (textToSpeech.isSpeaking()) {
                        textToSpeech.stop();
                        textToSpeech.speak(vocalize, TextToSpeech.QUEUE_ADD, null);
                        return;
                    }

                    textToSpeech.stop();
                    textToSpeech.speak(vocalize, TextToSpeech.QUEUE_FLUSH, null);
            }
        });

        btnMic.setOnClickListener(v -> {
            promptSpeechInput();
        });
    }

    /**
     * Shows or hides the clear, copy and voice buttons together, so they always share one state.
     */
    private void hiddenButton(int visibility){
        toggle(btnClear, visibility);
        toggle(btnCopy, visibility);
        toggle(btnVoice, visibility);
    }

    /**
     * To show, the view is made visible before fading in. To hide, it fades out first and becomes
     * GONE only at the end of the animation, so it does not vanish mid-fade.
     */
    private void toggle(View view, int visibility){
        if (visibility == View.VISIBLE){
            view.setVisibility(visibility);
            // Setting the listener to null removes the hide listener from an earlier fade-out, so
            // the end of this fade-in does not set the view to GONE.
            view.animate().alpha( 1 ).setDuration( 300 ).setListener(null);
        }else {
            view.animate().alpha( 0 ).setDuration( 300 ).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    view.setVisibility(visibility);
                }
            });
        }

    }

    /**
     * Each call builds a new adapter and sends an asynchronous request. If several requests
     * overlap, each one writes tvHasil when it returns, so the last response to arrive is shown.
     */
    private void translateText(String q){

        progressBar.setVisibility(View.VISIBLE);
        String lang =  pref.getString("lang", "id-su");

        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(System.getProperty("translate.url", YANDEX_URL)).build();
        RestInterface restService = restAdapter.create(RestInterface.class);

        // The preference value "id-su" or "su-id" is sent unchanged as the translation direction.
        restService.translateText(APIKEY, lang, q, new Callback<TranslateModel>() {
            @Override
            public void success(TranslateModel translateModel, Response response) {
                Log.e("TRANSLATE", ":"+translateModel.getCode());
                // Only code 200 updates the text. Any other code is just logged, so the previous
                // translation stays on screen.
                if (translateModel.getCode() == 200){
                    // Square brackets are removed from the text's string form. For example, a
                    // value printed as "[Wilujeng]" is shown as "Wilujeng".
                    tvHasil.setText(translateModel.getText().toString().replace("[", "").replace("]", ""));
                }else {
                    Log.e("ErrorCode", ":"+translateModel.getCode());
                }

                // The progress bar is hidden in both callbacks, so it never stays on after a reply
                // or a failure.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void failure(RetrofitError error) {
                Log.e("ERROR TRANSLATE", ":"+error.getMessage());
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onPause() {
        // Speech stops when the screen is left; the engine itself is shut down in onDestroy.
        if (textToSpeech.isSpeaking()) {
            textToSpeech.stop();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // shutdown releases the engine. Removing the listener stops config changes from calling
        // loadAds after the activity is gone.
        if (textToSpeech.isSpeaking()) {
            textToSpeech.stop();
        }
        textToSpeech.shutdown();
        configRef.removeEventListener(configListener);
        super.onDestroy();
    }

    /**
     * Showing google speech input dialog
     * */
    private void promptSpeechInput() {
        // The recogniser listens in the source language, so "id-su" requests the "su-ID" tag and
        // "su-id" requests "id-ID".
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        if (pref.getString("lang", "id-su").equalsIgnoreCase("id-su")){
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "su-ID");
        }else {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "id-ID");
        }
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                "Bicara sekarang ... ");
        try {
            // This exception is thrown when no installed app handles the recognition intent. The
            // user gets a toast instead of a crash.
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(getApplicationContext(),
                    "Maaf, perangkat ini tidak mendukung input ucapan.",
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The recogniser's best guess comes first; it becomes the query and is translated.
        if (requestCode == REQ_CODE_SPEECH_INPUT && resultCode == RESULT_OK && data != null) {
            // The first entry is the recogniser's top result. It replaces the query and is
            // translated at once, whatever its length.
            ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            editTextQuery.setText(result.get(0));
            translateText(result.get(0));
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity, and supportFinishAfterTransition then
        // requests the exit transition.
        super.onBackPressed();
        this.supportFinishAfterTransition();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int i = item.getItemId();
        // The toolbar's up arrow goes through the same back handling as the system back button.
        if (i == android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
