/*
 * Tests search on the dictionary and proverb screens, each opened from its home menu entry.
 * Queries are matched without regard to case, and clearing the query brings back the full list.
 */
package com.mellavio.aksarasunda;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellavio.aksarasunda.activity.HomePageActivity;
import com.mellavio.aksarasunda.activity.KamusActivity;
import com.mellavio.aksarasunda.activity.PeribahasaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KamusPeribahasaTest {

    /**
     * Fails early if the menu entry opens a different screen.
     */
    private Activity openFromHome(int menuId, Class<? extends Activity> screen) {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        home.findViewById(menuId).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Types the query, waits (bounded) for the filter's worker thread to publish the expected
     * count, and returns the first row's title.
     */
    private String search(Activity activity, String query, int expectedCount) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        ((EditText) activity.findViewById(R.id.editTextSearch)).setText(query);
        // The wait is bounded to about 100 × 10 ms = 1 s. It ends as soon as the count matches, so
        // it proves nothing if the count before the query already equals the expected one.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() != expectedCount; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(expectedCount, list.getAdapter().getItemCount());
        // The RecyclerView creates no child views until it has been measured and laid out. Without
        // these calls, getChildAt(0) would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return ((TextView) list.getChildAt(0).findViewById(R.id.word)).getText().toString();
    }

    @Test
    public void kamusSearchMatchesWordOrMeaningAndClearShowsAll() throws Exception {
        Activity kamus = openFromHome(R.id.mainMenuKamus, KamusActivity.class);
        // All 60 stub entries are shown before any query.
        assertEquals(60, ((RecyclerView) kamus.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // An upper-case query still finds the lower-case word.
        assertEquals("imah", search(kamus, "IMAH", 1));
        // "memb" matches no word, only meanings, and finds two entries.
        assertEquals("maca", search(kamus, "memb", 2));
        assertEquals("abdi", search(kamus, "", 60));
    }

    @Test
    public void peribahasaSearchMatchesMeaningAndClearShowsAll() throws Exception {
        Activity peribahasa = openFromHome(R.id.mainMenuParibahasa, PeribahasaActivity.class);
        // Only the meaning text contains "SENDIRI", ignoring case.
        assertEquals("Berbuat sesuatu yang akibatnya menimpa diri sendiri", search(peribahasa, "SENDIRI", 2));
        assertEquals("Usaha yang dilakukan terus-menerus lama-kelamaan akan berhasil", search(peribahasa, "", 16));
    }
}
