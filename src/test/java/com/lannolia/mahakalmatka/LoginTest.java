/*
 * Robolectric tests for the OTP login screen: checks on the number and the OTP, the two-step send
 * and verify button, resetting the number, network failures, the stored-token shortcut, the exit
 * confirmation and the support chat link. The same send_otp_btn first asks for an OTP for the
 * typed number and then, once the OTP view is shown, submits the typed code. Every test therefore
 * drives these steps in that order. The expected OTP is read back from the toast the screen shows,
 * which lets one test build a code that is certain to be wrong.
 */
package com.lannolia.mahakalmatka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTestBase {

    @Test
    public void otpLoginSavesTheAccountAndOpensTheDashboard() {
        Main_Screen main = logIn("9876500001");
        // The dashboard shows the wallet of 1000 with a rupee prefix.
        assertEquals("Login Successful", toast());
        assertEquals("9876500001", pref("USERNAME"));
        assertEquals("Active", pref("ACCOUNTSTATUS"));
        assertEquals("₹ 1000", text(main, R.id.points));
    }

    @Test
    public void numberAndOtpChecksStopBeforeTheRequest() {
        Login login = start(Login.class);
        tap(login, R.id.send_otp_btn);
        assertEquals("Fill Phone Number", toast());
        // A five-digit number is rejected before any request is made, and the OTP view stays
        // hidden.
        type(login, R.id.num_input, "98765");
        tap(login, R.id.send_otp_btn);
        assertEquals("Invalid Registered Number ", toast());
        assertFalse(shown(login, R.id.otpview));

        type(login, R.id.num_input, "9876500001");
        tap(login, R.id.send_otp_btn);
        // A successful send does three things: the toast carries the code, the OTP view appears,
        // and the number field is locked so the number can't change between the two steps.
        assertTrue(toast().startsWith("Use OTP: "));
        assertTrue(shown(login, R.id.otpview));
        assertFalse(login.findViewById(R.id.num_input).isEnabled());
        // Two digits are too short for the OTP, so the screen asks for it again instead of
        // verifying.
        type(login, R.id.num_input2, "12");
        tap(login, R.id.send_otp_btn);
        assertEquals("Fill OTP Properly", toast());
    }

    @Test
    public void wrongOtpStaysAndResetStartsAgain() {
        Login login = start(Login.class);
        type(login, R.id.num_input, "9876500001");
        tap(login, R.id.send_otp_btn);
        // The code is parsed out of the toast, and a different four-digit code is built from it by
        // adding one modulo 10000 and zero-padding. For example, 9999 becomes 0000 and 42 becomes
        // 0043.
        int otp = Integer.parseInt(toast().replace("Use OTP: ", ""));
        type(login, R.id.num_input2, String.format("%04d", (otp + 1) % 10000));
        tap(login, R.id.send_otp_btn);
        assertEquals("Wrong OTP", toast());
        assertTrue(shown(login, R.id.otpview));
        // A wrong OTP neither moves to another screen nor stores a token.
        assertNull(next(login));
        assertNull(pref("TOKEN"));

        // Reset clears and unlocks the number field, hides the OTP view and restores the button
        // label, so the flow starts over.
        tap(login, R.id.resetnumber);
        assertEquals("", text(login, R.id.num_input));
        assertTrue(login.findViewById(R.id.num_input).isEnabled());
        assertFalse(shown(login, R.id.otpview));
        assertEquals("Send OTP", text(login, R.id.send_otp_btn));
        type(login, R.id.num_input, "9876500001");
        tap(login, R.id.send_otp_btn);
        assertTrue(shown(login, R.id.resetnumber));
    }

    @Test
    public void anHttpErrorOrNoNetworkShowsAToastAndKeepsTheStep() {
        // The first failure comes as an HTTP error answer. After server.stop the second is a
        // refused connection. Both must give the same toast.
        answerWithHttpErrors();
        Login login = start(Login.class);
        type(login, R.id.num_input, "9876500001");
        tap(login, R.id.send_otp_btn);
        assertEquals("Check Internet Connection ! Ask Your Administer", toast());
        // Recorded toasts are cleared so the second check can only pass on a toast from the second
        // tap.
        ShadowToast.reset();
        server.stop();
        tap(login, R.id.send_otp_btn);
        assertEquals("Check Internet Connection ! Ask Your Administer", toast());
        assertFalse(shown(login, R.id.otpview));
        // After the failure, the progress indicator is hidden again and the screen stays on the
        // number step.
        assertFalse(shown(login, R.id.progress));
    }

    @Test
    public void storedTokenSkipsTheFormAndBackAsksFirst() {
        Login login = start(Login.class);
        // Without a stored token, starting Login starts no other screen.
        assertNull(next(login));
        login.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button of the exit dialog keeps the activity open; the positive button
        // below finishes it.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertFalse(login.isFinishing());
        login.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(login.isFinishing());

        // A stored token makes Login hand over at once to the dashboard in a fresh task. The flags
        // must equal exactly CLEAR_TASK plus NEW_TASK.
        pref("TOKEN", "abc");
        Intent skip = next(start(Login.class));
        assertEquals(Main_Screen.class.getName(), skip.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, skip.getFlags());
    }

    @Test
    public void supportCardOpensAChatWithTheServersNumber() {
        Login login = start(Login.class);
        tap(login, R.id.whastapps);
        Intent chat = next(login);
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("com.whatsapp.w4b", chat.getPackage());
        // The chat opens in the WhatsApp Business package. Its URL carries the support number
        // 9876543210, the same number the dashboard stores as call.
        assertTrue(chat.getDataString().startsWith("https://api.whatsapp.com/send?phone=9876543210&text="));
    }
}
