/*
 * Checks the add-points screen under Robolectric against the local API server that AppTestBase
 * starts before each test. The tests cover the dashboard tile, amount validation against the MD
 * and MDA preferences, the preset buttons, and the notice built from extras and the stored
 * minimum. They also check how UPI app replies turn into toasts. A valid amount starts
 * WebViewActivityes on a payment page, and that page's JavaScript bridge leads back to AddPoint.
 */
package com.lannolia.mahakalmatka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

public class AddPointTest extends AppTestBase {

    @Test
    public void addMoneyTileOpensThePaymentPageForTheAmount() throws Exception {
        // Logging in first stores the TOKEN that the payment URL is expected to carry.
        Main_Screen main = logIn("9876500011");
        tap(main, R.id.addmoney);
        AddPoint add = (AddPoint) follow(main);
        // Reached from the dashboard, the expected notice is a plain sentence rather than the
        // generated minimum-deposit line.
        assertEquals("Add points with any UPI app.", text(add, R.id.addpointnotify));
        type(add, R.id.amount, "500");
        tap(add, R.id.submit);
        WebViewActivityes pay = (WebViewActivityes) follow(add);
        WebView web = pay.findViewById(R.id.webview);
        String url = shadowOf(web).getLastLoadedUrl();
        // Pattern.quote makes the fixed part match literally, so its dots, question mark and
        // ampersands are not read as regex syntax. Only the two ids vary, each eleven digits with
        // no leading zero, for example orderid=12345678901.
        assertTrue(url, url.matches(Pattern.quote(server.url() + "pay/index.php?token=" + pref("TOKEN")
                + "&mobile=9876500011&subdomain=mahakal&amount=500&orderid=") + "[1-9]\\d{10}&tid=[1-9]\\d{10}"));
        String page = new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(page, page.contains("Payment not made") && page.contains("&#8377; 500"));
        ((JavaScriptInterface) shadowOf(web).getJavascriptInterface("Android")).closeWebView();
        // settle runs whatever the bridge call queued on the main looper before the started intent
        // is read.
        settle();
        Intent back = next(pay);
        assertEquals(AddPoint.class.getName(), back.getComponent().getClassName());
        // CLEAR_TOP must be the only flag, so going back clears the screens above the existing
        // AddPoint instead of stacking a new one.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags());
    }

    @Test
    public void amountMustBeAnIntegerWithinTheStoredLimits() {
        // The limits are written before start because each new screen reads them when it is
        // created, as the fallback screen at the end shows.
        pref("MD", "200");
        pref("MDA", "300");
        pref("USERNAME", "9876500012");
        AddPoint add = start(AddPoint.class);
        assertEquals("Fill points", submit(add, ""));
        // The comma makes integer parsing fail, which gets its own message, separate from the
        // empty case.
        assertEquals("Enter valid amount", submit(add, "1,000"));
        assertEquals("Minimum Deposit Amount is 200 Rs", submit(add, "199"));
        assertEquals("Maximum Deposit Amount is 300 Rs", submit(add, "301"));
        assertNull(next(add));
        // Both limits are inclusive: 200 passes, while 199 was refused.
        submit(add, "200");
        assertEquals("200", next(add).getStringExtra("amount"));
        // Surrounding spaces and a leading zero are accepted, and the extra carries the parsed
        // value 300, not the typed text.
        submit(add, " 0300 ");
        Intent pay = next(add);
        assertEquals(WebViewActivityes.class.getName(), pay.getComponent().getClassName());
        assertEquals("300 9876500012", pay.getStringExtra("amount") + " " + pay.getStringExtra("username"));
        // An unparsable MD makes both limits fall back to 100 and 50000, even though MDA still
        // holds 300.
        pref("MD", "abc");
        AddPoint fallback = start(AddPoint.class);
        assertEquals("Minimum Deposit Amount is 100 Rs", submit(fallback, "99"));
        assertEquals("Maximum Deposit Amount is 50000 Rs", submit(fallback, "50001"));
    }

    @Test
    public void presetsFillTheirValues() {
        AddPoint add = start(AddPoint.class);
        // The ids' names differ from the amounts they fill; each button must fill the value at the
        // same index, for example amt5000 fills 1000.
        int[] ids = {R.id.amt500, R.id.amt1000, R.id.amt2000, R.id.amt5000, R.id.amt10000, R.id.amt20000};
        String[] values = {"100", "200", "500", "1000", "1500", "2000"};
        for (int i = 0; i < ids.length; i++) {
            tap(add, ids[i]);
            assertEquals(values[i], text(add, R.id.amount));
        }
    }

    @Test
    public void noticeShowsTheResolvedMinimumUnlessCallerTextReplacesIt() {
        String tail = ". Instant wallet credit after payment.";
        // With no extras and no stored MD, the default minimum of 100 goes into the generated
        // sentence.
        assertEquals("Minimum Deposit ₹100" + tail, notice(null, null));
        pref("MD", "200");
        // Empty extras count as absent, so the stored MD of 200 is used.
        assertEquals("Minimum Deposit ₹200" + tail, notice("", ""));
        // A min_deposit extra overrides MD, and caller text that is itself a minimum-deposit line
        // is regenerated with that value, so ₹1 becomes ₹250.
        assertEquals("Minimum Deposit ₹250" + tail, notice("250", "Minimum Deposit ₹1"));
        // Any other caller text is shown as given, without the tail.
        assertEquals("Pay by UPI", notice("250", "Pay by UPI"));
    }

    @Test
    public void upiRepliesShowSuccessCancelFailureOrOffline() {
        AddPoint add = start(AddPoint.class);
        assertEquals("Transaction successful.", upi(add, "txnId=1&responseCode=00&Status=SUCCESS&txnRef=9"));
        // A FAILURE with an empty txnId counts as a cancel, here with responseCode ZD and on the
        // next line with no responseCode at all.
        assertEquals("Payment cancelled by user.", upi(add, "txnId=&responseCode=ZD&Status=FAILURE&txnRef="));
        assertEquals("Payment cancelled by user.", upi(add, "txnId=&Status=FAILURE&txnRef=5"));
        // Without any txnId key, the same FAILURE is reported as a plain failure.
        assertEquals("Transaction failed.Please try again", upi(add, "Status=FAILURE&txnRef=5"));
        add.onActivityResult(0, Activity.RESULT_CANCELED, null);
        assertEquals("Payment cancelled by user.", toast());
        // With no active network the offline message wins even over a successful reply, so
        // connectivity is checked before the reply is read.
        shadowOf((ConnectivityManager) add.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals("Internet connection is not available. Please check and try again",
                upi(add, "txnId=1&responseCode=00&Status=SUCCESS&txnRef=9"));
    }

    /**
     * Returns the latest toast, which is left over from an earlier action if this submit shows
     * none, so callers that ignore it check next instead.
     */
    private static String submit(AddPoint add, String amount) {
        type(add, R.id.amount, amount);
        tap(add, R.id.submit);
        return toast();
    }

    /**
     * Starts a fresh AddPoint carrying the two extras. A null String is still stored under its
     * key, and the screen must treat it like a missing extra.
     */
    private static String notice(String min, String fundText) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddPoint.class)
                .putExtra("min_deposit", min).putExtra("addfundtxt", fundText);
        return text(start(AddPoint.class, intent), R.id.addpointnotify);
    }

    /**
     * Delivers the reply in the response extra through onActivityResult, the same way a return
     * from the UPI app arrives.
     */
    private static String upi(AddPoint add, String reply) {
        add.onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("response", reply));
        return toast();
    }
}
