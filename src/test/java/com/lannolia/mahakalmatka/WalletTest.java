/*
 * Tests the dashboard's wallet tile (section3). For a logged-in user, the wallet shows the
 * balance, and each button opens its screen; the withdraw intent carries the three payout ids
 * saved in preferences. If the dashboard never loads, tapping the tile starts nothing.
 */
package com.lannolia.mahakalmatka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;

public class WalletTest extends AppTestBase {

    @Test
    public void walletTileShowsTheBalanceAndOpensEachWalletScreen() {
        Main_Screen main = logIn("9876500041");
        pref("wgoogle", "g@upi");
        pref("wphone", "p@ybl");
        pref("wpaytm", "9876500041");
        tap(main, R.id.section3);
        Activity wallet = follow(main);
        // ApiServer opens a new account with 1000 unless standin.balance is set.
        assertEquals("₹ 1000", text(wallet, R.id.points));
        assertTrue(open(wallet, R.id.addmoney) instanceof AddPoint);
        Intent withdraw = open(wallet, R.id.withdraw).getIntent();
        assertEquals(WithdrawPoint.class.getName(), withdraw.getComponent().getClassName());
        assertEquals("g@upi p@ybl 9876500041", withdraw.getStringExtra("wgoogle") + " "
                + withdraw.getStringExtra("wphone") + " " + withdraw.getStringExtra("wpaytm"));
        assertTrue(open(wallet, R.id.bank) instanceof Bank);
        assertTrue(open(wallet, R.id.statement) instanceof WithdrawStatement);
    }

    @Test
    public void walletTileIgnoresTapsUntilTheDashboardLoads() {
        pref("TOKEN", "t");
        pref("USERNAME", "9876500042");
        // Nothing listens on port 1, so the dashboard request fails and the tile never becomes
        // tappable.
        System.setProperty("api.base.url", "http://localhost:1/");
        Main_Screen main = start(Main_Screen.class);
        tap(main, R.id.section3);
        assertNull(next(main));
    }

    /**
     * Taps the control and returns the screen that the tap started, as follow finds it.
     */
    private static Activity open(Activity wallet, int id) {
        tap(wallet, id);
        return follow(wallet);
    }
}
