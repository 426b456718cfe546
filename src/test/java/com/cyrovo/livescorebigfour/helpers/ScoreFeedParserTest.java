/*
 * Robolectric tests of ScoreFeedParser against the feed that the TestFeed rule provides. url joins
 * the service base from the app's narogLSAService string with a feed name. show renders parsed
 * games one string per row: "-- date" for a header and "id away score|home score" for a game, so
 * each expected list reads like the screen rows. fetchJson is checked for unwrapping and for
 * failure, and the parse methods are checked for the three-day and NFL week layouts.
 */
package com.cyrovo.livescorebigfour.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyrovo.livescorebigfour.R;
import com.cyrovo.livescorebigfour.TestFeed;
import com.cyrovo.livescorebigfour.pojos.DataModelGson;
import com.cyrovo.livescorebigfour.pojos.DataModelGsonNFL;
import com.cyrovo.livescorebigfour.pojos.GamesDataModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScoreFeedParserTest {

    @Rule
    public TestFeed feed = new TestFeed();

    final ScoreFeedParser parser = new ScoreFeedParser();

    static String url(String name) {
        return RuntimeEnvironment.getApplication().getString(R.string.narogLSAService) + name;
    }

    static List<String> show(List<GamesDataModel> games) {
        List<String> rows = new ArrayList<String>();
        for (GamesDataModel g : games)
            rows.add(Boolean.TRUE.equals(g.getIsHeader()) ? "-- " + g.getDate()
                    : g.getId() + " " + g.getAwayTeam() + " " + g.getAwayTeamScore() + "|" + g.getHomeTeam() + " " + g.getHomeTeamScore());
        return rows;
    }

    @Test
    public void fetchUnwrapsTheFeedAndGivesEmptyWhenItCannot() throws Exception {
        assertEquals(feed.read("Nba"), parser.fetchJson(url("Nba")));
        // A feed name the server lacks and a port where nothing listens both give the empty string
        // rather than an exception.
        assertEquals("", parser.fetchJson(url("Missing")));
        assertEquals("", parser.fetchJson("http://localhost:1/Nba"));
        assertTrue(parser.fetchJson(url("Nhl")).contains("Canadiens"));
    }

    @Test
    public void eachDayTakesItsOwnDateAndBlanksScoresOfGamesNotStarted() throws Exception {
        // Three days, each with one event between teams bos and xyz; only the date, id and started
        // value differ: "TRUE", "false" and "" for days 0, 1 and 2.
        String json = "{\"dates\":[%s,%s,%s]}";
        String day = "{\"date\":\"D%s\",\"events\":[{\"id\":\"%s\",\"started\":\"%s\",\"status\":\"s\",\"teams\":"
                + "[{\"abbrev\":\"bos\",\"name\":\"Celtics\",\"score\":\"1\"},{\"abbrev\":\"xyz\",\"name\":\"X\",\"score\":\"2\"}]}]}";
        DataModelGson model = new Gson().fromJson(String.format(json, String.format(day, 0, "a", "TRUE"),
                String.format(day, 1, "b", "false"), String.format(day, 2, "c", "")), DataModelGson.class);
        // The first team listed is shown as away: bos gains Boston before its name, and xyz is
        // shown upper-cased as XYZ.
        assertEquals(List.of("a Boston Celtics 1|XYZ X 2"), show(parser.parseGames(model)));
        // started "false" blanks both scores, while "TRUE" above and the empty value below keep
        // them.
        assertEquals(List.of("b Boston Celtics |XYZ X "), show(parser.parseSecondDayGames(model)));
        assertEquals(List.of("c Boston Celtics 1|XYZ X 2"), show(parser.parseThirdDayGames(model)));
        // A null model gives an empty list rather than throwing.
        assertEquals(List.of(), parser.parseGames(null));
    }

    @Test
    public void eachWeekListsItsDaysAsHeadersBeforeTheirGames() throws Exception {
        DataModelGsonNFL model = new Gson().fromJson(feed.read("Nfl"), DataModelGsonNFL.class);
        // Each week's game days come as header rows, each followed by its own games in feed order.
        assertEquals(List.of("-- Thu 12/10", "4001 Kansas City Chiefs 27|Oakland Raiders 20", "-- Sun 12/13",
                "4002 Green Bay Packers 24|New England Patriots 21", "4003 Seattle Seahawks 17|Arizona Cardinals 13"),
                show(parser.parseNflGames(model)));
        assertEquals(List.of("-- Thu 12/17", "4004 Tennessee Titans 7|Jacksonville Jaguars 10", "-- Sun 12/20",
                "4005 New York Giants |Washington Redskins "), show(parser.parseNflSecondDayGames(model)));
        // The third week is checked only through its first header.
        assertEquals("-- Sun 12/27", show(parser.parseNflThirdDayGames(model)).get(0));
    }
}
