package com.lannolia.mahakalmatka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LoginTest extends AppTestBase {

    @Test
    public void otpLoginSavesTheAccountAndOpensTheDashboard() {
        Main_Screen main = logIn("9876500001");
        assertNotNull(pref("TOKEN"));
        assertEquals("9876500001", pref("USERNAME"));
        assertEquals("₹ 1000", text(main, R.id.points));
    }
}
