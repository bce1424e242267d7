/*
 * Plays a full quiz from the home screen. It checks the score arithmetic, the result screen,
 * saving under a name, the history list, and clearing it. It also checks that the right answer can
 * sit on any button, that leaving during the verdict stops the round, and that an empty name saves
 * nothing.
 */
package com.mellavio.aksarasunda.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.mellavio.aksarasunda.R;
import com.mellavio.aksarasunda.models.PeribahasaModel;
import com.mellavio.aksarasunda.utils.DatabaseHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.DecimalFormat;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

// In the activity package to read QuizActivity.random, the button holding the right answer.
@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    /**
     * Reads a TextView's text below the given view.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** A finger's tap, which a button that is not clickable ignores. */
    private static void tap(View button) {
        // A down event and then an up event at the same point form one tap on the button.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(getMainLooper()).idle();
    }

    @After
    public void resetData() {
        System.clearProperty("firebase.data");
    }

    @Test
    public void roundFromHomeIsScoredSavedListedAndCleared() throws Exception {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        home.findViewById(R.id.mainMenuQuiz).performClick();
        MainQuizActivity main = Robolectric.buildActivity(MainQuizActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        main.findViewById(R.id.btnStartQuiz).performClick();
        QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Indexed by QuizActivity.random to find the button with the right answer.
        int[] buttons = {R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3};
        int score = 0, time = 0;
        // The four choices are meanings, the right one among them.
        Set<String> meanings = new HashSet<>();
        for (PeribahasaModel proverb : new DatabaseHelper(quiz).getPeribahasa()) {
            meanings.add(proverb.getMakna());
        }
        for (int button : buttons) {
            assertTrue(meanings.contains(text(quiz.getWindow().getDecorView(), button)));
        }
        // Ten questions are answered alternately: even ones right, odd ones left to time out. That
        // gives 5 right and 5 wrong.
        for (int q = 0; q < 10; q++) {
            if (q % 2 == 0) {
                // Right answer: 10 points plus a tenth of the seconds left; the verdict comes on a real 1 s Timer.
                int left = Integer.parseInt(text(quiz.getWindow().getDecorView(), R.id.countDown));
                // The expression uses integer division. With 25 s left: (100 + 25) / 10 = 12
                // points.
                score += (100 + left) / 10;
                time += left;
                tap(quiz.findViewById(buttons[quiz.random]));
                Thread.sleep(1100);
                shadowOf(getMainLooper()).idle();
            } else {
                // Moving the clock 31 s runs the countdown out, which counts as a wrong answer
                // worth no points.
                shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(31));
                if (q == 1) {
                    // A tap after the time ran out scores nothing more.
                    tap(quiz.findViewById(buttons[quiz.random]));
                    Thread.sleep(1100);
                    shadowOf(getMainLooper()).idle();
                }
            }
            quiz.findViewById(R.id.btnNext).performClick();
            shadowOf(getMainLooper()).idle();
        }

        // Opens the result screen with the intent the quiz started after the tenth question.
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, shadowOf(quiz).getNextStartedActivity()).setup().get();
        View r = result.getWindow().getDecorView();
        // The time is the sum of seconds left, shown in minutes to at most two decimals. 125 s
        // gives 2.08m.
        assertEquals(score + " 5 5 " + new DecimalFormat("#.##").format(time / 60f) + "m Baik!",
                text(r, R.id.txtScore) + " " + text(r, R.id.txtCorrect) + " "
                + text(r, R.id.txtWrong) + " " + text(r, R.id.txtTime) + " " + text(r, R.id.txtGreat));
        ((EditText) result.findViewById(R.id.txtName)).setText("Asep");
        result.findViewById(R.id.btnSave).performClick();

        ActivityQuizHistory history = Robolectric.buildActivity(ActivityQuizHistory.class, shadowOf(result).getNextStartedActivity()).setup().get();
        shadowOf(getMainLooper()).idle();
        RecyclerView list = history.findViewById(R.id.recyclerView);
        View row = list.getChildAt(0);
        // The new score is the first row, numbered 1.
        assertEquals("1 Asep " + score, text(row, R.id.txtNumber) + " " + text(row, R.id.txtName) + " " + text(row, R.id.txtScore));
        // A row saved moments ago shows its age in seconds.
        assertTrue(text(row, R.id.txtDate).endsWith("detik yang lalu"));
        assertEquals(Color.WHITE, ((TextView) row.findViewById(R.id.txtNumber)).getCurrentTextColor());

        shadowOf(history).clickMenuItem(R.id.action_clear_history);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void anyButtonCanHoldTheAnswer() {
        Set<Integer> places = new HashSet<>();
        // Builds up to 40 fresh quizzes until all four button positions have held the answer. This
        // is random, so it can fail by chance.
        for (int i = 0; i < 40 && places.size() < 4; i++) {
            places.add(Robolectric.buildActivity(QuizActivity.class).setup().get().random);
        }
        assertEquals(4, places.size());
    }

    @Test
    public void endingTheQuizOfflineDuringTheVerdictStopsIt() throws Exception {
        System.setProperty("firebase.data", "stubs/data/missing.json");
        QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class).setup().get();
        // The right answer is tapped, and then the quiz is left offline before the 1 s verdict can
        // land.
        tap(quiz.findViewById(new int[]{R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3}[quiz.random]));
        quiz.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(quiz.isFinishing());
        Thread.sleep(1100);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        View q = quiz.getWindow().getDecorView();
        // After the verdict's time has passed, the score is still 0 and the counter still shows
        // question 1, so the verdict changed nothing after the quiz finished.
        assertEquals("0 1/10", text(q, R.id.txt_nilai) + " " + text(q, R.id.txt_soal_counter));
    }

    @Test
    public void saveWithEmptyNameShowsErrorAndSavesNothing() {
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class).setup().get();
        result.findViewById(R.id.btnSave).performClick();
        // Saving with an empty name sets this error text on the field.
        assertEquals("Tidak boleh kosong", String.valueOf(((EditText) result.findViewById(R.id.txtName)).getError()));
        assertNull(shadowOf(result).getNextStartedActivity());
        // Nothing was written to the score table.
        assertTrue(new DatabaseHelper(result).getScoreList().isEmpty());
    }
}
