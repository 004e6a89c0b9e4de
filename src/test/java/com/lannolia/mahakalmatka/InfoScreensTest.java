/*
 * Robolectric tests for the read-only screens reached from the dashboard: the statement list, game
 * rates, the how-to-play page and the contact page. Most tests log in, click a dashboard control
 * and follow the started intent into the new activity, then read its views by id. Other tests
 * start a screen directly. In those tests the preferences are written before start, because the
 * assertions expect the screen to show them as soon as it is created. Links and calls leaving a
 * screen are checked through the next started intent; the target is never run.
 */
package com.lannolia.mahakalmatka;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class InfoScreensTest extends AppTestBase {

    @Test
    public void statementListsWithdrawalAndBidThenGoesBack() throws Exception {
        Main_Screen main = logIn("9876500021");
        // One bid of 40 points and then one withdrawal of 600 are posted before the statement
        // opens, so the list holds exactly two entries. The assertions below expect the later
        // withdrawal at row 0 and the bid at row 1, so the list is newest first.
        post("game.php", "\"points\":\"40\",\"game_name\":\"DAY MARKET\",\"game\":\"Single\",\"session\":\"Open\",\"digit\":\"7\"");
        post("payment.php", "\"type\":\"withdraw\",\"amount\":\"600\"");
        main.findViewById(R.id.b2).performClick();
        Activity statement = follow(main);
        RecyclerView list = statement.findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        View withdraw = list.getChildAt(0), bid = list.getChildAt(1);
        assertEquals("Withdraw request", text(withdraw, R.id.remark));
        assertEquals("₹ 600", text(withdraw, R.id.amount));
        // The withdrawal row's background must be a ColorDrawable of exactly this colour; any
        // other drawable type makes the cast throw.
        assertEquals(0x23F33B3B, ((ColorDrawable) withdraw.getBackground()).getColor());
        // A bid's remark joins the market, game, session and digit with single spaces, taken from
        // the posted fields.
        assertEquals("DAY MARKET Single Open 7", text(bid, R.id.remark));
        assertFalse(shown(statement, R.id.progress));
        tap(statement, R.id.back);
        // Back finishes the statement itself rather than starting another screen.
        assertTrue(statement.isFinishing());
    }

    @Test
    public void gameRatesShowStoredRatesAndBackClearsToDashboard() {
        Main_Screen main = logIn("9876500022");
        main.findViewById(R.id.section12).performClick();
        Activity rates = follow(main);
        // Login stores digit3 as 10 and digit33 as 95, and every rate row shows them as 10-95.
        assertEquals("10-95", text(rates, R.id.put1));
        assertEquals("10-95", text(rates, R.id.put2));
        assertEquals("10-95", text(rates, R.id.put3));
        tap(rates, R.id.back);
        Intent back = next(rates);
        assertEquals(Main_Screen.class.getName(), back.getComponent().getClassName());
        // The flags are compared with equals, so CLEAR_TOP must be the only flag set on the intent
        // back to the dashboard.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags());
    }

    @Test
    public void gameRatesFallBackWhenEitherValueIsMissing() {
        // With no rate preferences at all, the screen still shows defaults, and the third row's
        // default differs from the first: 10-950 against 10-95.
        GameRates none = start(GameRates.class);
        assertEquals("10-95", text(none, R.id.put1));
        assertEquals("10-950", text(none, R.id.put3));
        // In each pair, one value is set and its partner is empty or absent, yet the expected
        // texts are the same defaults as with nothing stored. A rate therefore needs both of its
        // values.
        pref("digit3", "5");
        pref("digit33", "");
        pref("digit22", "80");
        GameRates half = start(GameRates.class);
        assertEquals("10-95", text(half, R.id.put2));
        assertEquals("10-950", text(half, R.id.put3));
    }

    @Test
    public void howToPlayShowsNoticeAndOpensItsThreeLinks() {
        Main_Screen main = logIn("9876500023");
        main.findViewById(R.id.howtoplayclick).performClick();
        Activity help = follow(main);
        assertTrue(shown(help, R.id.howtoplaypagenotify));
        assertEquals("Pick a market, a game and a number, then place your points.", text(help, R.id.howtoplaypagenotify));
        // The rows and links arrays are parallel: index i pairs a row's id with the URL path its
        // tap must open.
        int[] rows = {R.id.howtoplayclick, R.id.howtodepoclick, R.id.howtowithdrowclick};
        String[] links = {"how-to-play", "deposit", "withdraw"};
        for (int i = 0; i < 3; i++) {
            tap(help, rows[i]);
            Intent view = next(help);
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("https://example.com/" + links[i], view.getDataString());
        }
    }

    @Test
    public void howToPlayHidesEmptyTagOnlyAndStockNotices() {
        // Three notices must each leave the notice view hidden: no extra at all, markup holding
        // only a space and a line break, and the stock instruction text. The notice is the
        // assertion message, so a failure names the input.
        for (String notice : new String[]{null, "<p> <br></p>", "<b>Select your market, choose game type</b> and play"}) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), HowToPlayPage.class).putExtra("howtoplaypage", notice);
            assertFalse(notice, shown(start(HowToPlayPage.class, intent), R.id.howtoplaypagenotify));
        }
    }

    @Test
    public void contactShowsStoredDetailsAndCallsWhenPermitted() {
        pref("call", "9000000001");
        pref("call2", "9000000002");
        pref("email", "help@example.com");
        pref("whatsapp", "9000000003");
        // The permission is granted before the activity starts, so tapping an icon places the call
        // directly instead of asking first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Contactus contact = start(Contactus.class);
        assertEquals("9000000001", text(contact, R.id.call));
        assertEquals("9000000002", text(contact, R.id.call2));
        assertEquals("help@example.com", text(contact, R.id.email));
        assertEquals("9000000003", text(contact, R.id.whatsapp));
        // img1 dials the first stored number and img2 the second; each is sent as a tel: URI.
        tap(contact, R.id.img1);
        Intent call = next(contact);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9000000001", call.getDataString());
        tap(contact, R.id.img2);
        assertEquals("tel:9000000002", next(contact).getDataString());
    }

    @Test
    public void contactAsksForPermissionAndIgnoresEmptyNumber() {
        pref("call", "9000000001");
        // The second number is stored as empty.
        pref("call2", "");
        Contactus contact = start(Contactus.class);
        tap(contact, R.id.img2);
        // Tapping the icon of the empty number starts nothing at all.
        assertNull(next(contact));
        tap(contact, R.id.img1);
        // Without CALL_PHONE, tapping a filled number leads to a permission request, which the
        // next assertion reads, and no ACTION_CALL is sent.
        assertNotEquals(Intent.ACTION_CALL, next(contact).getAction());
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE},
                shadowOf(contact).getLastRequestedPermission().requestedPermissions);
    }
}
