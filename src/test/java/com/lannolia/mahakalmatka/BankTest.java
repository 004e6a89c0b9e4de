/*
 * Drives the bank-details screen reached from the wallet. Saving posts the four fields to the
 * local API server, and a later login restores them. Each failed check, refusal or network failure
 * ends in a toast and leaves the stored details untouched.
 */
package com.lannolia.mahakalmatka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;

public class BankTest extends AppTestBase {

    @Test
    public void bankDetailsAreSavedOnTheServerAndShownAgain() {
        Main_Screen main = logIn("9876500031");
        tap(main, R.id.section3);
        Activity wallet = follow(main);
        tap(wallet, R.id.bank);
        Activity bank = follow(wallet);
        assertEquals("Profile Updated", save(bank, "Asha Rao", "12345678", "12345678", "SBIN0001234"));
        // Blanking the stored copies shows that the next login fills the fields from the server,
        // not from what the device kept.
        for (String key : new String[]{"BANKNAME", "ACCOUNT", "IFSC"}) pref(key, "");
        logIn("9876500031");
        assertEquals("Asha Rao 12345678 12345678 SBIN0001234", fields(start(Bank.class)));
        tap(bank, R.id.back);
        Intent back = next(bank);
        assertEquals(Wallet.class.getName(), back.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags());
    }

    @Test
    public void checksStopAtTheFirstMissingOrMismatchedField() {
        Bank bank = start(Bank.class);
        assertEquals("Fill Account Holder Name", save(bank, "", "1", "1", "X"));
        assertEquals("Fill Account Number", save(bank, "A", "", "1", "X"));
        // IFSC is empty here too, yet the confirmation message wins, because the checks run in
        // field order.
        assertEquals("Fill Confirm Account Number", save(bank, "A", "1", "", ""));
        // A trailing space is enough for a mismatch, so the two numbers are compared as typed.
        assertEquals("Account Number & Confirm Account Number Not Match", save(bank, "A", "1234", "1234 ", ""));
        assertEquals("Fill IFSC Code", save(bank, "A", "1", "1", ""));
    }

    @Test
    public void refusedOrFailedSaveKeepsTheStoredDetails() {
        pref("BANKNAME", "Old");
        Bank bank = start(Bank.class);
        // No login has stored a token, so the server refuses the save and its message is shown.
        assertEquals("Invalid Token", save(bank, "New", "1", "1", "X"));
        answerWithHttpErrors();
        assertEquals("HTTP 404 Not Found", save(bank, "New", "1", "1", "X"));
        // Nothing listens on port 1, so the connection fails and the exception's message is shown.
        System.setProperty("api.base.url", "http://localhost:1/");
        String failure = save(bank, "New", "1", "1", "X");
        assertTrue(failure, failure.startsWith("Failed to connect"));
        // None of the three failed saves changed BANKNAME.
        assertEquals("Old", pref("BANKNAME"));
    }

    private static String save(Activity bank, String holder, String account, String confirm, String ifsc) {
        type(bank, R.id.accountname, holder);
        type(bank, R.id.account1, account);
        type(bank, R.id.account2, confirm);
        type(bank, R.id.ifsc, ifsc);
        tap(bank, R.id.submit);
        return toast();
    }

    private static String fields(Activity bank) {
        return text(bank, R.id.accountname) + " " + text(bank, R.id.account1) + " " + text(bank, R.id.account2)
                + " " + text(bank, R.id.ifsc);
    }
}
