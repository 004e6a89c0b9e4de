/*
 * Robolectric tests for the dashboard activity: what it shows and stores from the server's
 * dashboard answer, how an inactive account or a failed request changes it, where each tile and
 * link leads, the withdraw time window, closing panels with back, and logout. Most tests log in
 * first and then check views, preferences and the next started intent. Two private helpers support
 * them. bannerColours runs the main looper in step with real time until the slider has shown two
 * downloaded banners. startOn points the app at its own mock server, which answers every request
 * with one fixed dashboard body.
 */
package com.lannolia.mahakalmatka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.smarteist.autoimageslider.SliderView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class MainScreenTest extends AppTestBase {

    @Test
    public void dashboardShowsTheAccountAndSavesSettings() throws Exception {
        Main_Screen main = logIn("9876500001");
        assertEquals("₹ 1000", text(main, R.id.points));
        assertEquals("9876500001", text(main, R.id.profileuser));
        assertTrue(shown(main, R.id.nlink));
        assertFalse(shown(main, R.id.updatediv));
        assertFalse(shown(main, R.id.progress));
        // The image view inside the slider's first page is the one Picasso fills with downloaded
        // banners.
        ImageView banner = ((SliderView) main.findViewById(R.id.slider)).getChildAt(0).findViewById(R.id.myimage);
        // Two different banner colours must appear. A set is compared, so the order they show in
        // doesn't matter.
        assertEquals(Set.of(0xFF1565C0, 0xFF2E7D32), bannerColours(banner));
        // Each pair holds a preference key and the value the dashboard answer must have stored
        // under it. The key is the assertion message, so a failure names the setting.
        String[][] saved = {{"MB", "10"}, {"MAB", "10000"}, {"WOPEN", "00:00"}, {"WCLOSE", "23:59"}, {"MW", "500"},
                {"MAW", "25000"}, {"MD", "100"}, {"MDA", "50000"}, {"wallet", "1000"}, {"upi", "admin@upi"},
                {"call", "9876543210"}, {"digit3", "10"}, {"digit33", "95"}};
        for (String[] setting : saved) {
            assertEquals(setting[0], setting[1], pref(setting[0]));
        }

        // There are three market rows, and they must be ordered so that no open (playable) market
        // comes after a closed one.
        RecyclerView markets = main.findViewById(R.id.recycler_view);
        assertEquals(3, markets.getChildCount());
        boolean closedSeen = false;
        for (int i = 0; i < markets.getChildCount(); i++) {
            boolean open = markets.getChildAt(i).findViewById(R.id.play).getVisibility() == View.VISIBLE;
            assertFalse("an open market after a closed one", open && closedSeen);
            // closedSeen turns true at the first closed row, and any later open row fails. For
            // example, open, open, closed passes, while open, closed, open fails at row 2.
            closedSeen |= !open;
        }
        // The first row must be open, which also proves that at least one market is playable.
        assertTrue(markets.getChildAt(0).findViewById(R.id.play).getVisibility() == View.VISIBLE);
    }

    @Test
    public void inactiveAccountHidesTheWalletAndOffersTheUpdate() throws Exception {
        // The answer marks the account inactive, has empty game and payment lists, and sets
        // version_status to true.
        Main_Screen main = startOn("{\"status\":true,\"wallet\":\"50\",\"account\":\"Inactive\",\"data\":[],"
                + "\"payment\":[],\"version_status\":true}");
        // The wallet is still stored even though the account is inactive.
        assertEquals("50", pref("wallet"));
        assertFalse(shown(main, R.id.points));
        assertFalse(shown(main, R.id.rules));
        assertFalse(shown(main, R.id.extraa));
        // For an inactive account, neither the wallet tile nor add money may start a screen.
        tap(main, R.id.section3);
        tap(main, R.id.addmoney);
        assertNull(next(main));
        // version_status true shows the update panel, and its button opens the download address
        // from the answer.
        assertTrue(shown(main, R.id.updatediv));
        tap(main, R.id.updatebutton);
        assertEquals("https://app-download.example/", next(main).getDataString());
        // With this minimal answer, the share tile only shows a toast.
        tap(main, R.id.section13);
        assertEquals("Not Found!", toast());
    }

    @Test
    public void failedOrRefusedDashboardKeepsTheScreen() throws Exception {
        // The server doesn't accept this token, yet the screen must finish loading with its
        // progress indicator hidden.
        pref("TOKEN", "unknown");
        Main_Screen main = start(Main_Screen.class);
        assertFalse(shown(main, R.id.progress));
        // Once the server is stopped, a refresh fails on the connection, and both the swipe
        // spinner and the progress indicator must be cleared.
        server.stop();
        tap(main, R.id.refreshbtn);
        assertFalse(((SwipeRefreshLayout) main.findViewById(R.id.pullToRefresh)).isRefreshing());
        assertFalse(shown(main, R.id.progress));
    }

    @Test
    public void tilesOpenTheirScreens() {
        Main_Screen main = logIn("9876500001");
        // Each entry pairs a tile id with the activity it must start. Three tiles lead to History
        // and two to WithdrawPoint.
        Object[][] tiles = {{R.id.section7, History.class}, {R.id.section8, History.class}, {R.id.section0, History.class},
                {R.id.section9, Bank.class}, {R.id.section12, GameRates.class}, {R.id.howtoplayclick, HowToPlayPage.class},
                {R.id.b2, WithdrawStatement.class}, {R.id.section3, Wallet.class}, {R.id.addmoney, AddPoint.class},
                {R.id.rules, TransferPoint.class}, {R.id.section33, WithdrawPoint.class}, {R.id.withdraw, WithdrawPoint.class}};
        for (Object[] tile : tiles) {
            tap(main, (Integer) tile[0]);
            Intent opened = next(main);
            assertEquals(((Class<?>) tile[1]).getName(), opened.getComponent().getClassName());
            // Some tiles must also pass extras. The deposit tile passes min_deposit 100, the same
            // value stored as MD. The transfer tile passes a one-item list.
            if ((Integer) tile[0] == R.id.section8) {
                assertEquals("bid", opened.getStringExtra("types"));
                assertEquals("0", opened.getStringExtra("para"));
            } else if ((Integer) tile[0] == R.id.section0) {
                assertEquals("0", opened.getStringExtra("xyz"));
            } else if ((Integer) tile[0] == R.id.howtoplayclick) {
                assertEquals("https://example.com/how-to-play", opened.getStringExtra("howtoplay"));
            } else if ((Integer) tile[0] == R.id.addmoney) {
                assertEquals("100", opened.getStringExtra("min_deposit"));
            } else if ((Integer) tile[0] == R.id.rules) {
                assertEquals(1, ((List<?>) opened.getSerializableExtra("list")).size());
            }
        }
    }

    @Test
    public void withdrawTilesFollowTheStoredWindow() {
        Main_Screen main = logIn("9876500001");
        // With both open and close at 00:00 the window is shut, and the toast shows the times in
        // 12-hour form.
        pref("WOPEN", "00:00");
        pref("WCLOSE", "00:00");
        tap(main, R.id.section33);
        assertNull(next(main));
        assertEquals("Withdraw will be open from 12:00 AM to 12:00 AM", toast());
        // Opening at 23:59 and closing at 23:58 makes a window that wraps past midnight and covers
        // all but one minute, so the tile opens WithdrawPoint.
        pref("WOPEN", "23:59");
        pref("WCLOSE", "23:58");
        tap(main, R.id.withdraw);
        assertEquals(WithdrawPoint.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void shareSocialAndContactLinks() {
        Main_Screen main = logIn("9876500001");
        tap(main, R.id.section13);
        // Share starts a chooser, and the actual share intent travels inside EXTRA_INTENT.
        Intent shared = next(main).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains("https://example.com/share"));
        // Parallel arrays: both telegram ids must lead to the same target, and nlink leads to
        // help.
        int[] links = {R.id.imginsta, R.id.imgfacebook, R.id.imgyoutube, R.id.imgTelegram, R.id.telegram, R.id.nlink};
        String[] targets = {"instagram", "facebook", "youtube", "telegram", "telegram", "help"};
        for (int i = 0; i < links.length; i++) {
            tap(main, links[i]);
            assertEquals("https://example.com/" + targets[i], next(main).getDataString());
        }
        // Without CALL_PHONE, the call tap leads to a permission request, which shows as a started
        // intent with this action. After the permission is granted, the same tap dials the support
        // number.
        tap(main, R.id.callscreen);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", next(main).getAction());
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(main, R.id.callscreen);
        assertEquals("tel:9876543210", next(main).getDataString());
        tap(main, R.id.whatsappscreen);
        assertTrue(next(main).getDataString().contains("phone=9876543210"));
    }

    @Test
    public void panelsCloseInOrderThenBackAsksAndLogoutClearsTheLogin() {
        Main_Screen main = logIn("9876500001");
        // Menu opens the extra panel. b4 then swaps it for the contact panel.
        tap(main, R.id.menu);
        assertTrue(shown(main, R.id.extra));
        tap(main, R.id.b4);
        assertTrue(shown(main, R.id.contactscreen));
        assertFalse(shown(main, R.id.extra));
        // All three panels are forced visible. Each back press must close exactly one of them, in
        // the order extra, contactscreen, profilescreen, and no dialog may appear meanwhile.
        int[] panels = {R.id.extra, R.id.contactscreen, R.id.profilescreen};
        for (int panel : panels) {
            main.findViewById(panel).setVisibility(View.VISIBLE);
        }
        for (int panel : panels) {
            main.onBackPressed();
            assertFalse(shown(main, panel));
        }
        assertNull(ShadowDialog.getLatestDialog());
        // Only when no panel is open does back show the exit dialog.
        main.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Logout opens Login in a fresh task and leaves TOKEN and USERNAME as empty strings rather
        // than removing them.
        tap(main, R.id.section15);
        Intent login = next(main);
        assertEquals(Login.class.getName(), login.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, login.getFlags());
        assertEquals("", pref("TOKEN"));
        assertEquals("", pref("USERNAME"));
    }

    /**
     * Lets the main looper's clock follow real time, so that the slider turns and Picasso delivers,
     * until the slider page has shown two downloaded banners; gives their colours.
     */
    private static Set<Integer> bannerColours(ImageView page) throws InterruptedException {
        // Colours are collected in a set, so a banner that is shown again doesn't count twice.
        Set<Integer> colours = new HashSet<>();
        // At most 1000 rounds of 10 ms each, about ten seconds. The loop stops as soon as two
        // colours are seen.
        for (int i = 0; i < 1000 && colours.size() < 2; i++) {
            // The real sleep lets Picasso's background download finish, and idleFor advances the
            // looper clock by the same amount so that scheduled slider turns and deliveries run.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            // Frames that still show the placeholder are skipped, and a banner is told apart by
            // its top-left pixel.
            if (shadowOf(page.getDrawable()).getCreatedFromResId() != R.drawable.banner_default) {
                colours.add(((BitmapDrawable) page.getDrawable()).getBitmap().getPixel(0, 0));
            }
        }
        // The set can hold fewer than two colours if time runs out, and the caller's equality
        // check then fails.
        return colours;
    }

    /** Starts Main_Screen against a server that answers every request with the given dashboard. */
    private Main_Screen startOn(String dashboard) throws Exception {
        // This is a server of its own, separate from the shared server, so only this test sees the
        // fixed answer.
        MockWebServer mock = new MockWebServer();
        mock.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody(dashboard);
            }
        });
        mock.start();
        // The app takes its base URL from this system property, so every request from the screen
        // reaches this mock.
        System.setProperty("api.base.url", mock.url("/").toString());
        // Any stored token makes Main_Screen load the dashboard without a login step.
        pref("TOKEN", "t");
        return start(Main_Screen.class);
    }
}
