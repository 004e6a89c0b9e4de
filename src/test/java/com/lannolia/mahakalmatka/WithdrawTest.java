/*
 * Tests WithdrawPoint, the withdraw screen. The tests cover a full withdrawal from the wallet, the
 * fixed order of its input checks, the open and close window taken from the WOPEN and WCLOSE
 * preferences, and failures that leave the user on the screen. The submit helper taps submit,
 * requires the progress overlay to be hidden again and returns the latest toast. Each expected
 * message therefore names the first check that failed.
 */
package com.lannolia.mahakalmatka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class WithdrawTest extends AppTestBase {

    @Test
    public void walletWithdrawIsSentWithThePayoutIdAndLowersTheBalance() {
        Main_Screen main = logIn("9876500021");
        pref("wgoogle", "user@okaxis");
        tap(main, R.id.section3);
        Activity wallet = follow(main);
        tap(wallet, R.id.withdraw);
        Activity withdraw = follow(wallet);
        // pay1 fills the id field from the wgoogle preference that the wallet passed on.
        tap(withdraw, R.id.pay1);
        assertEquals("user@okaxis", text(withdraw, R.id.upiid));
        type(withdraw, R.id.name, "600");
        // The amount goes in the field named name.
        assertEquals("Withdraw Request Submitted", submit(withdraw));
        Intent home = next(withdraw);
        // The return to the dashboard uses exactly FLAG_ACTIVITY_CLEAR_TOP, with no other flag.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
        // 1000 − 600 = 400, read from a dashboard reloaded after the withdrawal.
        assertEquals("₹ 400", text(start(Main_Screen.class, home), R.id.points));
        RecyclerView rows = start(WithdrawStatement.class).findViewById(R.id.recycler_view);
        // The RecyclerView creates no child rows until it is measured and laid out, so
        // getChildAt(0) would be null without this.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        // The statement's remark joins the method label and the payout id.
        assertEquals("Google - user@okaxis", text(rows.getChildAt(0), R.id.remark));
        answerWithHttpErrors();
        // When the statement request fails, the progress view must still be hidden.
        assertFalse(shown(start(WithdrawStatement.class), R.id.progress));
    }

    @Test
    public void checksRunInOrderAndHideTheOverlay() {
        // MW and MAW set the minimum and maximum withdrawal that the checks use.
        pref("MW", "500");
        pref("MAW", "25000");
        Activity w = start(WithdrawPoint.class, new Intent(RuntimeEnvironment.getApplication(), WithdrawPoint.class)
                .putExtra("wgoogle", "g@upi").putExtra("wphone", "").putExtra("wpaytm", "p@upi"));
        // The empty amount is checked before anything else.
        assertEquals("Fill Amount", submit(w));
        type(w, R.id.name, "499");
        assertEquals("Minimum Amount Withdraw is 500 Rs", submit(w));
        type(w, R.id.name, "25001");
        assertEquals("Maximum Amount Withdraw is 25000 Rs", submit(w));
        // An 11-digit amount, beyond the int range, is still reported as over the maximum.
        type(w, R.id.name, "99999999999");
        assertEquals("Maximum Amount Withdraw is 25000 Rs", submit(w));
        type(w, R.id.name, "25000");
        // 25000 equals MAW and passes, so the maximum is inclusive, and the next check is the
        // method.
        assertEquals("Select Method", submit(w));
        tap(w, R.id.pay2);
        // wphone is empty, so pay2 leaves the id blank.
        assertEquals("Enter Number", submit(w));
        tap(w, R.id.pay3);
        assertEquals("p@upi", text(w, R.id.upiid));
        tap(w, R.id.pay1);
        tap(w, R.id.pay2);
        // Choosing pay2 after pay1 keeps "g@upi", so an empty saved id does not overwrite the
        // field.
        assertEquals("g@upi", text(w, R.id.upiid));
        tap(w, R.id.pay4);
        // pay4 swaps the id form (screen1) for the bank form (screen2).
        assertTrue(shown(w, R.id.screen2) && !shown(w, R.id.screen1));
        assertEquals("Fill Account Holder Name", submit(w));
        type(w, R.id.accountname, "A");
        assertEquals("Fill Account Number", submit(w));
        type(w, R.id.account1, "123");
        assertEquals("Fill Confirm Account Number", submit(w));
        type(w, R.id.account2, "124");
        // 123 and 124 differ, so the match check fires before the IFSC check.
        assertEquals("Account Number & Confirm Account Number Not Match", submit(w));
        type(w, R.id.account2, "123");
        assertEquals("Fill IFSC Code", submit(w));
        // No check above let the request through.
        assertNull(next(w));
    }

    @Test
    public void windowDecidesWhetherTheRequestIsSent() {
        logIn("9876500022");
        Activity w = start(WithdrawPoint.class);
        type(w, R.id.name, "500");
        tap(w, R.id.pay4);
        // Every bank field gets "12", so only the time window can block the request.
        for (int id : new int[]{R.id.accountname, R.id.account1, R.id.account2, R.id.ifsc}) type(w, id, "12");
        pref("WOPEN", "00:00");
        pref("WCLOSE", "00:00");
        // Open and close both at 00:00 block the request, and the message shows both times in
        // 12-hour form.
        assertEquals("Withdraw will be open from 12:00 AM to 12:00 AM", submit(w));
        pref("WOPEN", "23:59");
        assertEquals("Withdraw will be open from 11:59 PM to 12:00 AM", submit(w));
        pref("WOPEN", "x");
        ShadowToast.reset();
        // An unreadable WOPEN gives no toast at all. The reset makes sure an earlier toast is not
        // read back here.
        assertNull(submit(w));
        pref("WOPEN", "23:59");
        pref("WCLOSE", "23:58");
        // An open time of 23:59 with a close of 23:58 crosses midnight and spans nearly the whole
        // day, so the request is sent.
        assertEquals("Withdraw Request Submitted", submit(w));
    }

    @Test
    public void refusedOrUnsentRequestStaysOnTheScreen() {
        logIn("9876500023");
        Activity w = start(WithdrawPoint.class);
        tap(w, R.id.pay3);
        type(w, R.id.upiid, "9876500023");
        type(w, R.id.name, "1001");
        // 1001 is one more than the 1000 balance.
        assertEquals("Insufficient Balance", submit(w));
        answerWithHttpErrors();
        assertEquals("No Internet !", submit(w));
        System.setProperty("api.base.url", "http://localhost:1/");
        // An unreachable port gives the same message as an HTTP error.
        assertEquals("No Internet !", submit(w));
        assertNull(next(w));
    }

    /**
     * Every outcome, whether refused, failed or sent, must hide progressBar again before the toast
     * is read.
     */
    private static String submit(Activity w) {
        tap(w, R.id.submit);
        assertFalse(shown(w, R.id.progressBar));
        return toast();
    }
}
