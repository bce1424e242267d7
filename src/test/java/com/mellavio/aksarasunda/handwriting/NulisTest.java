/*
 * Robolectric tests for the handwriting screens and the statistics helpers. The round test uses
 * TessBaseAPI.setAnswer to set what the recogniser reads. It advances the main looper by hand so
 * each letter takes a known time. It then passes the intent HandwritingActivity starts to
 * ResultsActivity, returns the save result, and reads the stored round back from
 * TestResultsActivity. The other tests cover the empty list, practice mode, pen calibration and
 * the statistics arithmetic.
 */
package com.mellavio.aksarasunda.handwriting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.googlecode.tesseract.android.TessBaseAPI;
import com.mellavio.aksarasunda.R;
import com.mellavio.aksarasunda.activity.CalibrationActivity;
import com.mellavio.aksarasunda.activity.ResultsActivity;
import com.mellavio.aksarasunda.handwriting.statistics.DictionaryStatistic;
import com.mellavio.aksarasunda.handwriting.statistics.TestSpecificStatistic;
import com.mellavio.aksarasunda.handwriting.views.WritingPadView;
import com.mellavio.aksarasunda.utils.SundaConverter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NulisTest {
    /**
     * Gives the glyph expected for a displayed letter; element 0 of toSunda's result is taken as
     * that glyph.
     */
    private final SundaConverter converter = new SundaConverter(false, false, false);

    /**
     * The id must name a TextView in the current layout, else the cast throws.
     */
    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void testRoundIsJudgedSavedAndListed() {
        HandwritingActivity writing = Robolectric.buildActivity(HandwritingActivity.class,
                new Intent().putExtra("mode", Modes.TEST.ordinal())).setup().get();
        HashMap<String, Boolean> answeredWithGlyph = new HashMap<>();
        // Five is the round length this test assumes: the fifth check click must start the results
        // screen.
        for (int i = 0; i < 5; i++) {
            String letter = text(writing, R.id.handwriting_letter);
            assertEquals("", text(writing, R.id.handwriting_guide));
            // Keyed by letter, so the later size check of 5 also requires five distinct letters in
            // the round.
            answeredWithGlyph.put(letter, i < 3);
            // The stub recogniser returns this text on its next read, so the first three letters
            // read as their own glyph and the last two as empty.
            TessBaseAPI.setAnswer(i < 3 ? converter.toSunda(letter, false)[0] : "");
            // Two seconds pass before each check; this fixes the per-letter time asserted in the
            // list entry at the end.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            writing.findViewById(R.id.handwriting_check).performClick();
        }
        Intent results = shadowOf(writing).getNextStartedActivity();
        assertEquals(Modes.TEST.getReadableName(), results.getStringExtra("from"));
        HashMap<String, TestSpecificStatistic> stats =
                (HashMap<String, TestSpecificStatistic>) results.getSerializableExtra("testStatistics");
        assertEquals(5, stats.size());
        for (Map.Entry<String, TestSpecificStatistic> entry : stats.entrySet()) {
            assertEquals(answeredWithGlyph.get(entry.getKey()) ? 1 : 0, entry.getValue().getCorrect());
        }

        ActivityController<ResultsActivity> resultsController = Robolectric.buildActivity(ResultsActivity.class, results).setup();
        ResultsActivity resultsActivity = resultsController.get();
        resultsActivity.findViewById(R.id.button_save).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(resultsActivity).getResultCode());
        // Once the screen is gone, its stats stop rotating.
        resultsController.pause().stop().destroy();
        TextSwitcher switcher = resultsActivity.findViewById(R.id.results_accuracy_text);
        View shown = switcher.getCurrentView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertSame(shown, switcher.getCurrentView());
        // Hands the results screen's OK back to HandwritingActivity, which must then finish.
        shadowOf(writing).receiveResult(results, Activity.RESULT_OK, null);
        assertTrue(writing.isFinishing());

        // Built after the save, so item 0 is the round stored above: 3 of 5 right gives Akurasi
        // 60% and Benar 3, Salah 2.
        TestResultsActivity list = Robolectric.buildActivity(TestResultsActivity.class).setup().get();
        // Each letter took two seconds, plus the few milliseconds the frames in between advance.
        assertTrue(((String) ((ListView) list.findViewById(R.id.test_results_list)).getAdapter().getItem(0))
                .matches("Tes 1\nAkurasi: 60%\nRata-rata: 2\\.0\\d detik per huruf\nBenar: 3, Salah: 2"));
    }

    @Test
    public void noSavedRoundShowsEmptyState() {
        TestResultsActivity list = Robolectric.buildActivity(TestResultsActivity.class).setup().get();
        // Relies on Robolectric giving each test fresh application storage, so the round saved in
        // the first test is not seen here.
        assertEquals(0, ((ListView) list.findViewById(R.id.test_results_list)).getAdapter().getCount());
        assertEquals(View.VISIBLE, list.findViewById(R.id.test_results_empty).getVisibility());
    }

    @Test
    public void withoutModePractisesWithGlyphGuide() {
        HandwritingActivity writing = Robolectric.buildActivity(HandwritingActivity.class).setup().get();
        assertEquals(Modes.PRACTICE.getReadableName(), writing.getSupportActionBar().getTitle());
        assertEquals(converter.toSunda(text(writing, R.id.handwriting_letter), false)[0],
                text(writing, R.id.handwriting_guide));
    }

    @Test
    public void calibrationStoresPenWidthAndEndsOk() {
        CalibrationActivity calibration = Robolectric.buildActivity(CalibrationActivity.class).setup().get();
        ((SeekBar) calibration.findViewById(R.id.calibration_pen_width)).setProgress(20);
        calibration.findViewById(R.id.calibration_done).performClick();
        // The default 0 makes a missing key fail instead of passing by chance.
        assertEquals(20, PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getInt(WritingPadView.PEN_WIDTH, 0));
        assertEquals(Activity.RESULT_OK, shadowOf(calibration).getResultCode());
        assertTrue(calibration.isFinishing());
    }

    @Test
    public void statisticsArithmetic() {
        HashMap<String, TestSpecificStatistic> round = new HashMap<>();
        round.put("ka", new TestSpecificStatistic(2, 1, 3000));
        round.put("ga", new TestSpecificStatistic(1, 0, 1000));
        // Read as correct, incorrect and time, the entries total 3 right and 1 wrong, so accuracy
        // is 3 / 4 = 0.75.
        assertEquals(0.75f, DictionaryStatistic.getAccuracy(round), 0.0001f);
        // Both entries average 1000 per attempt (3000 over 3, 1000 over 1), so the combined
        // average is 1000 too.
        assertEquals(1000f, DictionaryStatistic.getAverageTimePerChar(round), 0.0001f);
        assertEquals("Benar: 3, Salah: 1", DictionaryStatistic.getCorrectIncorrect(
                RuntimeEnvironment.getApplication(), R.string.correct_incorrect, round));
    }
}
