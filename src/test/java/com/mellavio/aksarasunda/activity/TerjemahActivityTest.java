/*
 * Tests the translate screen against a local HTTP server that answers from a tab-separated word
 * list. The translate.url property points the activity at that server. The tests cover both
 * directions, a server that stops, speech input, and shutting down text-to-speech when the screen
 * is destroyed.
 */
package com.mellavio.aksarasunda.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.mellavio.aksarasunda.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import translator.TranslateServer;

@RunWith(RobolectricTestRunner.class)
public class TerjemahActivityTest {
    private HttpServer server;
    private ActivityController<TerjemahActivity> controller;
    private TerjemahActivity activity;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, which is read back from the server address.
        server = TranslateServer.start(0, "stubs/data/translate-words.tsv");
        // The property must be set before setup, because the activity reads its service address
        // while it starts.
        System.setProperty("translate.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/api/v1.5/tr.json");
        controller = Robolectric.buildActivity(TerjemahActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        server.stop(0);
        // Clearing the property keeps later tests from reaching a server that has stopped.
        System.clearProperty("translate.url");
    }

    @Test
    public void translatesBothWaysThroughTheServer() throws Exception {
        assertEquals("Abdi hayang indit ka pasar.", translate("Saya mau pergi ke pasar."));
        // The swap button reverses direction, so the source language label reads Sunda.
        activity.findViewById(R.id.menuBtnChange).performClick();
        assertEquals("Sunda", text(R.id.txtAsal));
        assertEquals("saya makan nasi di rumah", translate("abdi dahar sangu di imah"));
    }

    @Test
    public void serverDownKeepsTheOldResult() throws Exception {
        translate("saya mau minum");
        // When the call fails, the last translation must stay on screen.
        server.stop(0);
        assertEquals("abdi hayang nginum", translate("kamu mau makan"));
    }

    @Test
    public void speechResultIsTranslated() throws Exception {
        activity.findViewById(R.id.btnMic).performClick();
        // The mic button starts the speech recogniser and waits for a result.
        Intent recogniser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, recogniser.getAction());
        shadowOf(activity).receiveResult(recogniser, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(List.of("kamu mau minum air", "kamu mau minum"))));
        // The first of the recognised phrases fills the query and is translated.
        assertEquals("kamu mau minum air", text(R.id.editTextQuery));
        waitForAnswer();
        assertEquals("anjeun hayang nginum cai", text(R.id.tvHasil));
    }

    @Test
    public void leavingShutsTheSpeechEngineDown() {
        // Destroying the activity must shut its TextToSpeech down.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(activity.textToSpeech).isShutdown());
    }

    private String translate(String query) throws InterruptedException {
        EditText editTextQuery = activity.findViewById(R.id.editTextQuery);
        editTextQuery.setText(query);
        // Pressing the Done action on the keyboard is what starts the request.
        editTextQuery.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitForAnswer();
        return text(R.id.tvHasil);
    }

    /** Retrofit calls on its own thread and answers on the main looper; the progress bar goes when it has. */
    private void waitForAnswer() throws InterruptedException {
        View progressBar = activity.findViewById(R.id.progressBar);
        // The wait is bounded to 250 × 20 ms = 5 s. Each pass lets the main looper deliver the
        // callback.
        for (int i = 0; i < 250 && progressBar.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A progress bar that is still showing means no answer arrived in time.
        assertEquals(View.GONE, progressBar.getVisibility());
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
