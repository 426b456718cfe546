/*
 * Checks small rules behind the game lists. These cover status text without digits, when a game
 * counts as live, when the live icon shows, how game ids compare, and how city codes are looked
 * up.
 */
package com.cyrovo.livescorebigfour.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrovo.livescorebigfour.pojos.CityAbbrev;
import com.cyrovo.livescorebigfour.pojos.GamesDataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {

    /**
     * Sets only id, scores and status; every other field keeps its default.
     */
    static GamesDataModel game(String id, String away, String home, String status) {
        GamesDataModel g = new GamesDataModel();
        g.setId(id);
        g.setAwayTeamScore(away);
        g.setHomeTeamScore(home);
        g.setStatus(status);
        return g;
    }

    @Test
    public void statusWithoutDigitsAndLiveGames() {
        assertTrue(TabsPager.hasNoDigits(null));
        assertTrue(TabsPager.hasNoDigits(""));
        assertTrue(TabsPager.hasNoDigits("Final"));
        assertFalse(TabsPager.hasNoDigits("7:30"));
        // Both scores with a status of Final is not live, yet Final with only the away score set
        // is; empty scores are never live here, whatever the status.
        assertFalse(TabsPager.isLive("1", "2", "Final"));
        assertFalse(TabsPager.isLive("", "", "7:30"));
        assertFalse(TabsPager.isLive("", "", "Postponed"));
        assertTrue(TabsPager.isLive("1", "2", "Q3 5:21"));
        assertTrue(TabsPager.isLive("1", "", "Final"));
    }

    @Test
    public void liveIconShowsOnlyForGamesUnderWay() {
        GameRowViewHolder holder = new GameRowViewHolder();
        holder.statusIcon = new ImageView(RuntimeEnvironment.getApplication());
        holder.statusText = new TextView(RuntimeEnvironment.getApplication());
        // Columns are away score, home score, status and expectation. "V" expects the icon to end
        // visible; any other value is the text preset in statusText.
        String[][] cases = { {"1", "2", "Final", ""}, {"", "", "7:30 PM", ""}, {"", "", "Postponed", ""},
                {"1", "2", "Q3 5:21", "V"}, {"1", "2", "Q3 5:21", "12/15"} };
        for (String[] c : cases) {
            // Live cases start with the icon invisible and non-live cases with it visible, so
            // every case checks that the call changes the icon.
            holder.statusText.setText(c[3].equals("V") ? c[2] : c[3]);
            holder.statusIcon.setVisibility(c[3].equals("V") ? View.INVISIBLE : View.VISIBLE);
            TabsPager.updateStatusIconVisibility(holder, game("1", c[0], c[1], c[2]), null);
            // The last case has a status that is under way but a preset text different from it,
            // and the icon must still end invisible.
            assertEquals(c[3].equals("V") ? View.VISIBLE : View.INVISIBLE, holder.statusIcon.getVisibility());
        }
    }

    @Test
    public void gamesSortByIdAsText() {
        // Ids compare as text: "10" sorts before "9" because '1' comes before '9'.
        assertTrue(new GameIdComparator().compare(game("10", "", "", ""), game("9", "", "", "")) < 0);
    }

    @Test
    public void cityNamesHaveTheirSpecialCases() {
        CityAbbrev cities = new CityAbbrev();
        // An unknown code comes back unchanged, a lower-case code is still found, and one code
        // maps to the empty string.
        assertEquals("xyz", cities.GetFullName("xyz"));
        assertEquals("Chicago", cities.GetFullName("chc"));
        assertEquals("L.A.", cities.GetFullName("LAL"));
        assertEquals("Los Angeles", cities.GetFullName("LAD"));
        assertEquals("", cities.GetFullName("NFC"));
        assertEquals("New Orleans", cities.GetFullName("NO"));
    }
}
