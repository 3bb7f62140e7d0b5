/*
 * Checks the app through Start by comparing the text screens that its act and screen methods
 * return. The tests cover the song list for each spinner entry, search, ticking favourites, the
 * song dialog, row recycling and the rating prompt's launch counting. JUnit creates a new instance
 * for each test, so the app field launches MainActivity once before every test, and each test
 * begins after one launch.
 */
package solrinia.boro.bodo.metai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import solrinia.boro.bodo.metai.utils.sharedprefs.Prefrences;
import solrinia.boro.bodo.metai.utils.sharedprefs.SharedPrefManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    Start app = new Start();

    @Test
    public void launchListsTheASongsAndCountsTheLaunch() {
        // Three songs are under the starting entry, and one of them is a favourite; the launch
        // count reads 1 after this single launch.
        assertEquals("Bodo Songs ♡ 1\n[ ] Alpha sample song\n[x] Another sample song\n[ ] Autumn sample song\n", app.screen());
        assertEquals(1, Prefrences.getAppLaunchCount());
    }

    @Test
    public void hashListsTheSongsFiledUnderStarAndHeartTheFavourites() {
        assertEquals("Bodo Songs ♡ 1\n[ ] 1st sample song\n", app.act("index #"));
        assertEquals("Bodo Songs ♡ 1\n[x] Another sample song\n", app.act("index ♡"));
    }

    @Test
    public void searchFindsAnyPartOfATitleAndABlankSearchShowsTheASongs() {
        String aSongs = app.screen();
        assertEquals("Bodo Songs ♡ 1\n[ ] Bright sample song\n", app.act("search ight"));
        // The step's text here is a single space, because act splits only at the first space.
        assertEquals(aSongs, app.act("search  "));
    }

    @Test
    public void tickingABoxMakesAFavouriteAndUntickingRemovesIt() {
        // Ticking row 0 makes Alpha a favourite, so the ♡ list then holds two songs.
        assertTrue(app.act("tick 0").endsWith("[x] Alpha sample song\n[x] Another sample song\n[ ] Autumn sample song\ntoast: Added to Favorites\n"));
        assertEquals("Bodo Songs ♡ 2\n[x] Alpha sample song\n[x] Another sample song\n", app.act("index ♡"));
        assertTrue(app.act("tick 1").endsWith("toast: Removed from Favorites\n"));
        // Selects another entry first: a Spinner does not report choosing the entry that is
        // already selected, so a second "index ♡" would not query again.
        app.act("index a");
        assertEquals("Bodo Songs ♡ 1\n[x] Alpha sample song\n", app.act("index ♡"));
    }

    @Test
    public void tappingARowShowsTheSongsText() {
        assertTrue(app.act("tap 1").endsWith("dialog: Another sample song: Sample text of Another sample song.\n"));
    }

    @Test
    public void aRecycledRowShowsTheNewSongAndWritesNothingForTheOld() {
        ListView list = app.activity.findViewById(R.id.list);
        // Row 1 (a favourite) is built, then passed as the old view for row 0, the way ListView
        // reuses rows.
        View row = list.getAdapter().getView(0, list.getAdapter().getView(1, null, list), list);
        assertEquals("Alpha sample song", ((TextView) row.findViewById(R.id.text1)).getText().toString());
        assertFalse(((CheckBox) row.findViewById(R.id.chk_fav)).isChecked());
        row.findViewById(R.id.chk_fav).performClick();
        // Another sample song keeps its tick, so rebinding the row to Alpha wrote nothing for it.
        assertEquals("Bodo Songs ♡ 2\n[x] Alpha sample song\n[x] Another sample song\ntoast: Added to Favorites\n", app.act("index ♡"));
    }

    static final String ASKS = "dialog: Rate Bodo Songs";

    @Test
    public void theFifthLaunchAsksAndTheFourthDoesNot() {
        // The two launches make the count 4 and then 5, so only the second one asks.
        Prefrences.setAppLaunchCount(3);
        assertFalse(app.act("launch").contains(ASKS));
        assertTrue(app.act("launch").contains(ASKS));
    }

    @Test
    public void rateOpensTheStorePageAndTheAppNeverAsksAgain() {
        Prefrences.setAppLaunchCount(4);
        app.act("launch");
        assertTrue(app.act("Rate").endsWith("opened: market://details?id=solrinia.boro.bodo.metai\n"));
        assertTrue(Prefrences.isAlreadyRated());
        // The count is past 5 here, so only the rated flag stops the prompt.
        assertFalse(app.act("launch").contains(ASKS));
    }

    @Test
    public void laterSetsTheCountBackSoTheNextLaunchDoesNotAsk() {
        Prefrences.setAppLaunchCount(4);
        app.act("launch");
        app.act("Later");
        assertEquals(0, Prefrences.getAppLaunchCount());
        // After Later, the next launch makes the count 1, well under 5.
        assertFalse(app.act("launch").contains(ASKS));
    }

    @Test
    public void clearPrefsRemovesEveryKeySoAClearedAppCountsFromLaunchOne() {
        Prefrences.setAlreadyRated(true);
        SharedPrefManager.set("other", "kept?");
        SharedPrefManager.clearPrefs();
        // Every key is removed, including the one set under another name.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(App.getAppContext()).getAll().isEmpty());
        app.act("launch");
        assertEquals(1, Prefrences.getAppLaunchCount());
    }
}
