/*
 * Robolectric tests for market cards and the result chart. They cover playing an open market, the
 * chart screen, the play window (including windows that cross midnight), a second window check at
 * tap time with results cleared on reused cards, and how chart rows join result parts. The window
 * tests host the Referal and GReferal adapters in a GaliDesawar activity. They feed them
 * DashboardGame lists parsed with Gson from JSON that game builds, with times from hm given as
 * minutes from the current clock. Each window test runs once per adapter, so the two adapters must
 * behave alike. The h1600dp qualifier gives the list room to lay out every card so that getChildAt
 * reaches each one.
 */
package com.lannolia.mahakalmatka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lannolia.mahakalmatka.Adapter.GReferal;
import com.lannolia.mahakalmatka.Adapter.Referal;
import com.lannolia.mahakalmatka.model.DashboardGame;
import com.lannolia.mahakalmatka.model.DashboardGameResult;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

public class MarketsTest extends AppTestBase {

    @Test
    public void openMarketPlaysAndChartShowsItsResults() {
        Main_Screen main = logIn("9876500001");
        RecyclerView markets = main.findViewById(R.id.recycler_view);
        String name = text(markets.getChildAt(0), R.id.gamename1);
        // Tapping play on the first, open card must start GameFinal with that market's name, game
        // 1 and the enable flag.
        markets.getChildAt(0).findViewById(R.id.play).performClick();
        settle();
        Intent bid = next(main);
        assertEquals(GameFinal.class.getName(), bid.getComponent().getClassName());
        assertEquals(name, bid.getStringExtra("gamename"));
        assertEquals("1", bid.getStringExtra("game"));
        assertEquals("enable", bid.getStringExtra("disabled"));

        // The chart title is the market name followed by " RESULT CHART", and the chart lists
        // three result rows.
        markets.getChildAt(0).findViewById(R.id.chart).performClick();
        Chart chart = (Chart) follow(main);
        assertEquals(name + " RESULT CHART", text(chart, R.id.name));
        assertEquals(3, ((RecyclerView) chart.findViewById(R.id.recycler_view)).getChildCount());
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void playShowsOnlyInsideTheWindowAlsoPastMidnight() {
        GaliDesawar host = start(GaliDesawar.class);
        RecyclerView list = host.findViewById(R.id.recycler_view);
        // open before close; open late with close early, now in the evening part; the same, now in the morning part
        List<DashboardGame> games = games("[" + game(-5, 5) + "," + game(5, 10) + "," + game(-1, -2) + "," + game(2, 1) + "]");
        // In expected order: playable, not yet open, playable, playable. The play and pause views
        // must always be shown as opposites.
        boolean[] playable = {true, false, true, true};
        for (int kind = 0; kind < 2; kind++) {
            // The same game list is bound to each adapter in turn.
            list.setAdapter(kind == 0 ? new Referal(host, games) : new GReferal(host, games));
            settle();
            for (int i = 0; i < playable.length; i++) {
                View card = list.getChildAt(i);
                assertEquals("card " + i, playable[i], card.findViewById(R.id.play).getVisibility() == View.VISIBLE);
                assertEquals("card " + i, !playable[i], card.findViewById(R.id.pause).getVisibility() == View.VISIBLE);
            }
        }
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void playChecksItsOwnWindowAtTheTapAndAReusedCardDropsTheResult() {
        TimeZone zone = TimeZone.getDefault();
        // zones that put the local time at noon, and half an hour later
        int noon = (12 - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY)) * 3600000;
        GaliDesawar host = start(GaliDesawar.class);
        RecyclerView list = host.findViewById(R.id.recycler_view);
        try {
            for (int kind = 0; kind < 2; kind++) {
                // The zone is set before the JSON is built, because hm reads the default zone, so
                // the windows are placed around local noon.
                TimeZone.setDefault(new SimpleTimeZone(noon, "noon"));
                // The first market is open from 5 minutes before to 5 minutes after now and
                // carries results. The second spans an hour on either side.
                List<DashboardGame> games = games("[" + game(-5, 5).replace("}", ",\"result\":\"123-6\",\"result2\":\"7-890\"}") + "," + game(-60, 60) + "]");
                list.setAdapter(kind == 0 ? new Referal(host, games) : new GReferal(host, games));
                settle();
                // Moving the zone half an hour ahead puts the clock past the first window but
                // still inside the second. Play must therefore check the window again at the tap,
                // not just when the card was bound.
                TimeZone.setDefault(new SimpleTimeZone(noon + 30 * 60000, "later"));
                list.getChildAt(0).findViewById(R.id.play).performClick();
                assertEquals("Time Up !", toast());
                assertNull(next(host));
                list.getChildAt(1).findViewById(R.id.play).performClick();
                assertEquals(GameFinal.class.getName(), next(host).getComponent().getClassName());

                // The game without results moves to position 0 and the list rebinds. The card that
                // showed results now shows a game that has none, so both result views must show
                // *** rather than keep the old text.
                games.add(0, games.remove(1));
                list.getAdapter().notifyDataSetChanged();
                settle();
                assertEquals("***", text(list.getChildAt(0), R.id.result1));
                assertEquals("***", text(list.getChildAt(0), R.id.result2));
            }
        } finally {
            // The default zone is restored even on failure, so later tests see the real clock.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void chartRowsJoinTheValidResultParts() {
        // The four rows test different parts. Row one has padded parts, which are trimmed and
        // joined with '-'. Row two has *** parts, which are dropped. Row three has an empty part
        // and "-", which are dropped. Row four is an empty object and gives an empty digit and
        // date.
        List<DashboardGameResult> rows = new Gson().fromJson("[{\"date\":\"01/12\",\"one\":\" 123\",\"two\":\"6\",\"three\":\"789 \"},"
                + "{\"one\":\"***\",\"two\":\"6\",\"three\":\"***\"},{\"one\":\"123\",\"two\":\"\",\"three\":\"-\"},{}]",
                new TypeToken<List<DashboardGameResult>>() {}.getType());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Chart.class).putExtra("list", new ArrayList<>(rows));
        Chart chart = start(Chart.class, intent);
        RecyclerView list = chart.findViewById(R.id.recycler_view);
        String[] digits = {"123-6-789", "6", "123", ""};
        for (int i = 0; i < digits.length; i++) {
            assertEquals(digits[i], text(list.getChildAt(i), R.id.digit));
        }
        assertEquals("01/12", text(list.getChildAt(0), R.id.date));
        assertEquals("", text(list.getChildAt(3), R.id.date));
        // With no name passed, the title is only the suffix, including its leading space.
        assertEquals(" RESULT CHART", text(chart, R.id.name));
    }

    private static String game(int openFromNow, int closeFromNow) {
        // The JSON holds only the name and the two times, so the other DashboardGame fields stay
        // unset.
        return "{\"game_name\":\"M\",\"open_time\":\"" + hm(openFromNow) + "\",\"close_time\":\"" + hm(closeFromNow) + "\"}";
    }

    private static List<DashboardGame> games(String json) {
        return new Gson().fromJson(json, new TypeToken<List<DashboardGame>>() {}.getType());
    }

    /** The time of day the given number of minutes from now, as HH:mm. */
    static String hm(int minutesFromNow) {
        // The time comes from the default zone at call time. Adding minutes may roll over
        // midnight: at 23:58, hm(5) gives 00:03, which is how the past-midnight windows arise.
        Calendar at = Calendar.getInstance();
        at.add(Calendar.MINUTE, minutesFromNow);
        return String.format("%02d:%02d", at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE));
    }
}
