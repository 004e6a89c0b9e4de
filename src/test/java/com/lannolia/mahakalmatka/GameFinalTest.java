/*
 * Places bids through GameFinal and its Gali Desawar variant against the local API server. Each
 * result is read back from the dashboard balance and from the newest bid-history remark, which
 * holds market, game code, session and digit. The tests also check which session a late bid gets
 * and the order in which the bid checks run.
 */
package com.lannolia.mahakalmatka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class GameFinalTest extends AppTestBase {

    @Test
    public void marketCardBidLowersTheWalletOnTheNextDashboard() {
        Main_Screen main = logIn("9876500061");
        View market = ((RecyclerView) main.findViewById(R.id.recycler_view)).getChildAt(0);
        // a digit other than the shown open ank, so that the bid loses
        String name = text(market, R.id.gamename1), digit = text(market, R.id.result1).endsWith("5") ? "4" : "5";
        market.findViewById(R.id.play).performClick();
        settle();
        GameFinal bid = (GameFinal) follow(main);
        assertEquals(name, text(bid, R.id.namee));
        // For this market the open session starts selected.
        assertTrue(((RadioButton) bid.findViewById(R.id.open)).isChecked());
        assertEquals("Bid Placed Successfully", place(bid, digit, "100"));
        Intent home = next(bid);
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
        // Starting Main_Screen with the returned intent reloads the balance: 1000 before the bid
        // minus the 100 staked gives ₹ 900.
        assertEquals("₹ 900", text(start(Main_Screen.class, home), R.id.points));
        // The remark puts game code 1 and the open session between the market name and the digit.
        assertEquals(name + " 1 open " + digit, firstBidRemark());
    }

    @Test
    public void afterTheOpenTimeTheBidIsForTheCloseSession() {
        logIn("9876500062");
        // An open time of 00:00 has already passed at any moment of the day, so only the close
        // session is left.
        GameStage stage = start(GameStage.class, new Intent(RuntimeEnvironment.getApplication(), GameStage.class)
                .putExtra("gamename", "KALYAN").putExtra("opentime", "00:00").putExtra("closetime", "23:59").putExtra("para", "0"));
        tap(stage, R.id.img3);
        GameFinal bid = (GameFinal) follow(stage);
        // The open choice is disabled, not merely unchecked.
        assertFalse(bid.findViewById(R.id.open).isEnabled());
        assertEquals("Bid Placed Successfully", place(bid, "112", "10"));
        // img3 gives game code 4, matching index 3 in GameStageTest's type list, and the remark
        // names the close session.
        assertEquals("KALYAN 4 close 112", firstBidRemark());
    }

    @Test
    public void galiDesawarBidHasNoSession() {
        logIn("9876500063");
        GGameStage stage = start(GGameStage.class, new Intent(RuntimeEnvironment.getApplication(), GGameStage.class)
                .putExtra("gamename", "GALI").putExtra("opentime", "23:59").putExtra("closetime", "23:59"));
        tap(stage, R.id.img7);
        GameFinal bid = (GameFinal) follow(stage);
        // The Gali stage starts GGameFinal, which is a GameFinal, so place works on it unchanged.
        assertTrue(bid instanceof GGameFinal);
        assertEquals(View.GONE, bid.findViewById(R.id.session).getVisibility());
        assertEquals("Bid Placed Successfully", place(bid, "42", "20"));
        // A Gali remark has no session word, and img7 here gives game code 10.
        assertEquals("GALI 10 42", firstBidRemark());
    }

    @Test
    public void checksStopTheBidAndRefusalsStay() {
        logIn("9876500064");
        // Started directly with extras, skipping the stage screen.
        GameFinal bid = start(GameFinal.class, new Intent(RuntimeEnvironment.getApplication(), GameFinal.class)
                .putExtra("gamename", "KALYAN").putExtra("game", "1").putExtra("disabled", "enable"));
        assertEquals("Fill Digit", place(bid, "", "100"));
        assertEquals("Fill Points", place(bid, "5", ""));
        // A bid must lie between 10 and 10000. 1001 passes those limits but exceeds the 1000
        // balance, so the balance is checked after the limits.
        assertEquals("Minimum Bid Amount is 10 Rs", place(bid, "5", "9"));
        assertEquals("Maximum Bid Amount is 10000 Rs", place(bid, "5", "10001"));
        assertEquals("Insufficient Balance", place(bid, "5", "1001"));
        answerWithHttpErrors();
        // An HTTP error and a refused connection both end in the same message.
        assertEquals("No Internet !", place(bid, "5", "100"));
        System.setProperty("api.base.url", "http://localhost:1/");
        assertEquals("No Internet !", place(bid, "5", "100"));
        // After a failure the progress view is hidden again and no screen has been started.
        assertFalse(shown(bid, R.id.progress));
        assertNull(next(bid));
    }

    private static String place(GameFinal bid, String digit, String points) {
        type(bid, R.id.digit, digit);
        type(bid, R.id.points, points);
        tap(bid, R.id.submit);
        return toast();
    }

    /** The remark of the newest row of the bid history screen. */
    private static String firstBidRemark() {
        History history = start(History.class, new Intent(RuntimeEnvironment.getApplication(), History.class)
                .putExtra("types", "bid"));
        return text(((RecyclerView) history.findViewById(R.id.recycler_view)).getChildAt(0), R.id.remark);
    }
}
