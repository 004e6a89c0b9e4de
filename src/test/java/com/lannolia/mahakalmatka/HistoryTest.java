/*
 * Checks the History screen. The dashboard tiles open the bid, winning and winner lists filled
 * from the local API server. The title and the back target follow the extras, and refusals and
 * HTTP errors end with a toast and no spinner. WalletHistoryAdapter's rewriting of each row's
 * remark, amount, date, icon and tint is checked field by field against a canned MockWebServer
 * reply.
 */
package com.lannolia.mahakalmatka;

import static org.junit.Assert.*;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lannolia.mahakalmatka.Adapter.WalletHistoryAdapter;
import com.lannolia.mahakalmatka.model.PaymentResponseData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

public class HistoryTest extends AppTestBase {

    /**
     * Returns the i-th child of the RecyclerView, which exists only for rows that have been laid
     * out.
     */
    static View row(History history, int i) {
        return ((RecyclerView) history.findViewById(R.id.recycler_view)).getChildAt(i);
    }

    /**
     * setClass points the given intent at History while keeping its extras.
     */
    static History history(Intent extras) {
        return start(History.class, extras.setClass(RuntimeEnvironment.getApplication(), History.class));
    }

    @Test
    public void dashboardTilesOpenBidWinningAndWinnerHistories() throws Exception {
        Main_Screen main = logIn("9876500011");
        // the first card is an open market, whose open result ("panna-ank") shows
        View market = ((RecyclerView) main.findViewById(R.id.recycler_view)).getChildAt(0);
        String name = text(market, R.id.gamename1), result = text(market, R.id.result1);
        // other is the next digit, wrapping 9 to 0, so exactly one of the two bids matches the
        // open ank.
        String ank = result.substring(result.length() - 1), other = String.valueOf((Integer.parseInt(ank) + 1) % 10);
        for (String digit : new String[]{ank, other}) {
            // Posts go straight to game.php with the stored token, bypassing the bid screens: one
            // 20-point open bid per digit.
            post("game.php", "\"points\":\"20\",\"game_name\":\"" + name + "\",\"game\":\"1\",\"session\":\"open\",\"digit\":\"" + digit + "\"");
        }
        post( "game.php", "\"points\":\"50\",\"game_name\":\"DAY MARKET\",\"game\":\"Crossing\",\"session\":\"Open\",\"digit\":\"12\"");
        main = start(Main_Screen.class);
        // 1000 minus the 90 staked (20 + 20 + 50), plus the 190 won on the matching digit, gives
        // 1100.
        assertEquals("₹ 1100", text(main, R.id.points));
        main.findViewById(R.id.section8).performClick();
        History bids = (History) follow(main);
        assertEquals("Market History", text(bids, R.id.name));
        // The newest bid heads the list, and its Crossing game is shown as Jodi.
        assertEquals("DAY MARKET Jodi Open 12", text(row(bids, 0), R.id.remark));
        assertEquals("₹ 50", text(row(bids, 0), R.id.amount));
        assertFalse(shown(bids, R.id.progress));
        tap(bids, R.id.back);
        Intent back = next(bids);
        assertEquals(Main_Screen.class.getName(), back.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags());

        main.findViewById(R.id.section7).performClick();
        History winning = (History) follow(main);
        assertEquals("Winning History", text(winning, R.id.name));
        // Only the bid on the ank won, so the list has one row, paying 190 for the 20 staked.
        assertEquals(1, ((RecyclerView) winning.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertEquals("Won " + name + " open " + ank, text(row(winning, 0), R.id.remark));
        assertEquals("₹ 190", text(row(winning, 0), R.id.amount));
        // A second user's winner list also shows the first user's win.
        Main_Screen another = logIn("9876500012");
        another.findViewById(R.id.section0).performClick();
        History winners = (History) follow(another);
        assertEquals("Winner List", text(winners, R.id.name));
        assertEquals(1, ((RecyclerView) winners.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertEquals("Won " + name + " open " + ank, text(row(winners, 0), R.id.remark));
    }

    @Test
    public void titleRulesBackTargetAndRefusedToken() {
        // Without a login the server refuses the token. The list then gets no adapter at all and
        // the spinner is hidden.
        History market = history(new Intent().putExtra("type", "Bid History").putExtra("types", "bids").putExtra("para", "1"));
        // With these extras the title is the fixed app-wide one, not the type extra.
        assertEquals("MAHAKAL MATKA History", text(market, R.id.name));
        assertEquals("Invalid Token", toast());
        assertFalse(shown(market, R.id.progress));
        assertNull(((RecyclerView) market.findViewById(R.id.recycler_view)).getAdapter());
        tap(market, R.id.back);
        // para 1 sends the back button to GaliDesawar instead of Main_Screen.
        assertEquals(GaliDesawar.class.getName(), next(market).getComponent().getClassName());
        // With no extras the title is plain History.
        assertEquals("History", text(history(new Intent()), R.id.name));
        answerWithHttpErrors();
        assertFalse(shown(history(new Intent()), R.id.progress));
        assertEquals("Network Connection Issue !", toast());
    }

    @Test
    public void walletRowsNormaliseRemarkAmountDateAndTint() throws Exception {
        MockWebServer web = new MockWebServer();
        // The one canned reply has three rows: a withdraw row with a padded amount and date 1, a
        // deposit row with no amount or remark, and a Deposit row with no date or time.
        web.enqueue(new MockResponse().setBody("{\"status\":true,\"data\":["
                + "{\"amount\":\"₹50 \",\"remark\":\"Crossing 12 Crossing\",\"date\":\"1\",\"time\":\"10:00 AM\",\"mode\":\"withdraw\"},"
                + "{\"date\":\"02/03/2024\",\"time\":\"09:15 PM\",\"mode\":\"deposit\"},"
                + "{\"amount\":\"75\",\"remark\":\"Single\",\"mode\":\"Deposit\"}]}"));
        System.setProperty("api.base.url", web.url("/").toString());
        History h = history(new Intent());
        View win = row(h, 0), deposit = row(h, 1), other = row(h, 2);
        // Every Crossing in the remark becomes Jodi, and the amount loses its symbol and trailing
        // space before "₹ " is put in front.
        assertEquals("Jodi 12 Jodi", text(win, R.id.remark));
        assertEquals("₹ 50", text(win, R.id.amount));
        // Date 1 hides the date view and adds a left icon to the remark.
        assertEquals(View.GONE, win.findViewById(R.id.date).getVisibility());
        assertNotNull(((TextView) win.findViewById(R.id.remark)).getCompoundDrawables()[0]);
        assertEquals(0x23F33B3B, ((ColorDrawable) win.getBackground()).getColor());
        assertEquals("", text(deposit, R.id.remark));
        // A missing amount shows as ₹ 0, a missing remark as empty text, and date and time are
        // joined by two spaces.
        assertEquals("₹ 0", text(deposit, R.id.amount));
        assertEquals("02/03/2024  09:15 PM", text(deposit, R.id.date));
        assertEquals(View.VISIBLE, deposit.findViewById(R.id.date).getVisibility());
        assertEquals(0x224CAF50, ((ColorDrawable) deposit.getBackground()).getColor());
        assertEquals("₹ 75", text(other, R.id.amount));
        // With neither date nor time, only the two joining spaces remain.
        assertEquals("  ", text(other, R.id.date));
        // Mode is compared case-sensitively, so Deposit gets no tint, unlike deposit.
        assertNull(other.getBackground());
        assertNull(((TextView) other.findViewById(R.id.remark)).getCompoundDrawables()[0]);
        // the winner's row, reused for an ordinary one
        RecyclerView list = h.findViewById(R.id.recycler_view);
        ((WalletHistoryAdapter) list.getAdapter()).set_list(new Gson().fromJson("[{\"date\":\"02/03/2024\"}]",
                new TypeToken<List<PaymentResponseData>>() {}.getType()));
        // The child view that showed the date-1 row now shows an ordinary one. The checks below
        // show that date visibility and the icon are reset on each bind rather than carried over.
        settle();
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.date).getVisibility());
        assertNull(((TextView) list.getChildAt(0).findViewById(R.id.remark)).getCompoundDrawables()[0]);
        web.shutdown();
    }
}
