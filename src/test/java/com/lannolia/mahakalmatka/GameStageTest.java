/*
 * Checks the game stage screens. Each type button starts GameFinal or GGameFinal with a game code,
 * the market name, both times, and a disable flag that locks the open session once the open time
 * has passed. After that time, types that need the open session are refused with a toast.
 * GaliDesawar is also checked for its rate line, its market list and its links to the histories.
 */
package com.lannolia.mahakalmatka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class GameStageTest extends AppTestBase {
    /**
     * Index i of this array must send game code i + 1, for example img3 at index 3 sends 4.
     */
    private static final int[] TYPES = {R.id.single, R.id.img7, R.id.img2, R.id.img3, R.id.img4, R.id.img5, R.id.img6};

    @Test
    public void everyGameTypeOpensItsBidBeforeTheOpenTime() {
        // An open time of 23:59 lies ahead for nearly the whole day, so every type is allowed.
        GameStage stage = stage(GameStage.class, "23:59", "23:59", "0");
        assertEquals("KALYAN", text(stage, R.id.namee));
        for (int i = 0; i < TYPES.length; i++) {
            Intent bid = pick(stage, TYPES[i]);
            assertEquals(GameFinal.class.getName(), bid.getComponent().getClassName());
            assertEquals(String.valueOf(i + 1), bid.getStringExtra("game"));
            assertEquals("enable", bid.getStringExtra("disable"));
            assertEquals("KALYAN 23:59 23:59", bid.getStringExtra("gamename") + " "
                    + bid.getStringExtra("opentime") + " " + bid.getStringExtra("closetime"));
        }
    }

    @Test
    public void afterTheOpenTimeOnlyCloseSessionTypesRemain() {
        GameStage stage = stage(GameStage.class, "00:00", "23:59", "1");
        assertEquals(View.INVISIBLE, stage.findViewById(R.id.xyz1).getVisibility());
        assertEquals(View.INVISIBLE, stage.findViewById(R.id.xyz2).getVisibility());
        for (int i = 0; i < TYPES.length; i++) {
            Intent bid = pick(stage, TYPES[i]);
            // After the open time, indices 1, 5 and 6 (img7, img5 and img6) are refused, and the
            // other types go on with the open session disabled.
            if (i == 1 || i >= 5) {
                assertNull(bid);
                assertEquals("Time Up !", toast());
            } else {
                assertEquals("disable", bid.getStringExtra("disable"));
            }
        }
        // Once the close time has passed as well, even the single type is refused.
        assertNull(pick(stage(GameStage.class, "00:00", "00:00", "0"), R.id.single));
        assertEquals("Time Up !", toast());
    }

    @Test
    public void galiDesawarTypesAreGatedTheSameWay() {
        GGameStage stage = stage(GGameStage.class, "23:59", "23:59", null);
        int[] types = {R.id.single, R.id.img2, R.id.img7};
        for (int i = 0; i < types.length; i++) {
            Intent bid = pick(stage, types[i]);
            assertEquals(GGameFinal.class.getName(), bid.getComponent().getClassName());
            // Gali Desawar codes continue after the seven normal ones: 8, 9 and 10.
            assertEquals(String.valueOf(i + 8), bid.getStringExtra("game"));
            assertEquals("enable", bid.getStringExtra("disable"));
        }
        GGameStage late = stage(GGameStage.class, "00:00", "23:59", null);
        // After the open time img2 stays playable with the session locked, while img7 is refused.
        assertEquals("disable", pick(late, R.id.img2).getStringExtra("disable"));
        assertNull(pick(late, R.id.img7));
        assertEquals("Time Up !", toast());
    }

    @Test
    public void galiDesawarShowsRatesMarketsAndHistoryLinks() {
        logIn("9876500051");
        GaliDesawar gali = start(GaliDesawar.class);
        assertEquals("10-95", text(gali, R.id.put1));
        RecyclerView markets = gali.findViewById(R.id.recycler_view);
        assertEquals(3, markets.getAdapter().getItemCount());
        assertEquals("DAY MARKET", text(markets.getChildAt(0), R.id.gamename));
        assertEquals(View.GONE, gali.findViewById(R.id.progress).getVisibility());
        tap(gali, R.id.win);
        Intent win = next(gali);
        // The win link opens History with types winning and para 1, and the bid link opens it with
        // types bid.
        assertEquals("winning 1", win.getStringExtra("types") + " " + win.getStringExtra("para"));
        tap(gali, R.id.bid);
        assertEquals("bid", next(gali).getStringExtra("types"));
        tap(gali, R.id.back);
        assertEquals(Main_Screen.class.getName(), next(gali).getComponent().getClassName());
        answerWithHttpErrors();
        // The progress view is hidden even when the market request gets an HTTP error.
        assertEquals(View.GONE, start(GaliDesawar.class).findViewById(R.id.progress).getVisibility());
    }

    /**
     * para is passed even when it is null, and putExtra then stores the key holding null.
     */
    private static <T extends android.app.Activity> T stage(Class<T> type, String open, String close, String para) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtra("gamename", "KALYAN")
                .putExtra("opentime", open).putExtra("closetime", close).putExtra("para", para));
    }

    /**
     * next takes the intent off Robolectric's queue, so each pick sees only what its own tap
     * started, or null if the tap started nothing.
     */
    private static Intent pick(android.app.Activity stage, int type) {
        tap(stage, type);
        return next(stage);
    }
}
