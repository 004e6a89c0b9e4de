/*
 * Tests the notices list, the push-token upload and the system notification a push message raises.
 * The list helper starts TransferPoint with whatever extras the caller put on a bare intent and
 * returns its recycler. The push helper feeds one data message to a freshly set-up
 * FirebaseMessageReceiver and returns the first notification posted, or null if none was posted.
 * It then cancels all notifications so the next call sees only its own. Login state comes from the
 * TOKEN and USERNAME preferences, and the token test points the app at a MockWebServer through the
 * api.base.url system property.
 */
package com.lannolia.mahakalmatka;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.lannolia.mahakalmatka.Firebase.FirebaseMessageReceiver;
import com.lannolia.mahakalmatka.model.PaymentResponseData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class NotificationsTest extends AppTestBase {

    /**
     * The intent's class is overwritten with TransferPoint, so a caller can pass a plain new
     * Intent() carrying only the "list" extra.
     */
    static RecyclerView list(Intent intent) {
        return start(TransferPoint.class, intent.setClass(RuntimeEnvironment.getApplication(), TransferPoint.class))
                .findViewById(R.id.recycler_view);
    }

    @Test
    public void rulesImageListsTheDashboardNotifications() {
        Main_Screen main = logIn("9876500031");
        main.findViewById(R.id.rules).performClick();
        Activity notices = follow(main);
        View row = ((RecyclerView) notices.findViewById(R.id.recycler_view)).getChildAt(0);
        // The expected text is built the way ApiServer's dashboard builds its one notification:
        // the row's amount "Welcome", then a dash, then its remark, which uses the default window
        // of 00:00 to 23:59.
        assertEquals("Welcome \u2014 Withdrawals are open daily from 00:00 to 23:59.", text(row, R.id.remark));
        // The date column is the row's date, two spaces, then the time, so only the date part and
        // its separator are checked against today.
        assertTrue(text(row, R.id.date).startsWith(new SimpleDateFormat("dd/MM/yyyy  ", Locale.US).format(new Date())));
        tap(notices, R.id.back);
        assertTrue(notices.isFinishing());
    }

    @Test
    public void notificationRowsDropGenericOrRepeatedTitles() {
        // Five rows, each testing one rule: a generic title in any case, padding, a title that
        // repeats the remark, the same title in other case, and a plain title with both date and
        // time.
        PaymentResponseData[] rows = new Gson().fromJson("["
                + "{\"amount\":\"NOTICE\",\"remark\":\"Market shut\",\"date\":\"01/02/2024\",\"time\":\" \"},"
                + "{\"amount\":\"notification\",\"remark\":\" Holiday \",\"time\":\"10:00 AM\"},"
                + "{\"amount\":\"Bonus\",\"remark\":\"Bonus added\"},"
                + "{\"amount\":\"bonus\",\"remark\":\"Bonus added\"},"
                + "{\"amount\":\" Offer \",\"remark\":\"Flat 5%\",\"date\":\"03/04/2024\",\"time\":\"09:30 PM\"}]",
                PaymentResponseData[].class);
        RecyclerView list = list(new Intent().putExtra("list", new ArrayList<>(Arrays.asList(rows))));
        // "NOTICE" and "notification" are dropped in any case. "Bonus" is dropped because it
        // repeats the remark "Bonus added", but "bonus" is kept, so the repeat check is
        // case-sensitive. Padding such as " Offer " and " Holiday " is trimmed.
        String[] remarks = {"Market shut", "Holiday", "Bonus added", "bonus \u2014 Bonus added", "Offer \u2014 Flat 5%"};
        // A blank time adds nothing ("01/02/2024"). A missing date still leaves the two-space
        // separator ("  10:00 AM"). With neither, the text is empty.
        String[] dates = {"01/02/2024", "  10:00 AM", "", "", "03/04/2024  09:30 PM"};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(remarks[i], text(list.getChildAt(i), R.id.remark));
            assertEquals(dates[i], text(list.getChildAt(i), R.id.date));
        }
        // An intent with no "list" extra gives an adapter with no rows.
        assertEquals(0, list(new Intent()).getAdapter().getItemCount());
    }

    @Test
    public void newPushTokenIsStoredAndSentForLoggedInUser() throws Exception {
        MockWebServer web = new MockWebServer();
        // Only one reply is queued, since only the first token, sent while logged in, should reach
        // the server.
        web.enqueue(new MockResponse().setBody("{\"status\":true}"));
        System.setProperty("api.base.url", web.url("/").toString());
        pref("TOKEN", "t0k");
        pref("USERNAME", "9876500032");
        Robolectric.setupService(FirebaseMessageReceiver.class).onNewToken("fcm-1");
        settle();
        assertEquals("fcm-1", pref("FCM_TOKEN"));
        // takeRequest waits for the upload to arrive, so the path and body checks see the request
        // the receiver sent.
        RecordedRequest sent = web.takeRequest();
        assertEquals("/save-fcm-token.php", sent.getPath());
        String body = sent.getBody().readUtf8();
        // The body must carry the login token, the mobile from USERNAME and the new FCM token as
        // JSON string fields.
        assertTrue(body, body.contains("\"token\":\"t0k\"") && body.contains("\"mobile\":\"9876500032\"")
                && body.contains("\"fcm_token\":\"fcm-1\""));
        // An empty TOKEN counts as logged out. The new FCM token is still saved locally, but the
        // request count stays at 1.
        pref("TOKEN", "");
        Robolectric.setupService(FirebaseMessageReceiver.class).onNewToken("fcm-2");
        settle();
        assertEquals("fcm-2", pref("FCM_TOKEN"));
        assertEquals(1, web.getRequestCount());
        web.shutdown();
    }

    /**
     * A null title or body leaves that key out of the data bundle, which differs from putting an
     * empty string.
     */
    static Notification push(String title, String body) {
        Bundle data = new Bundle();
        if (title != null) data.putString("title", title);
        if (body != null) data.putString("body", body);
        Robolectric.setupService(FirebaseMessageReceiver.class).onMessageReceived(new RemoteMessage(data));
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Null means the receiver posted nothing.
        Notification n = shadowOf(nm).getAllNotifications().isEmpty() ? null : shadowOf(nm).getAllNotifications().get(0);
        nm.cancelAll();
        return n;
    }

    /**
     * Returns the class name of the activity that the notification's content PendingIntent would
     * start.
     */
    static String opens(Notification n) {
        return shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName();
    }

    @Test
    public void pushShowsNotificationOpeningDashboardWhenLoggedIn() {
        // A non-empty TOKEN makes the receiver treat the user as logged in, so the tap opens
        // Main_Screen.
        pref("TOKEN", "t0k");
        Notification n = push("Result", "DAY MARKET 123-6");
        assertEquals("Result", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("DAY MARKET 123-6", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(Main_Screen.class.getName(), opens(n));
    }

    @Test
    public void pushWithoutLoginOpensLoginAndNeedsTitleOrBody() {
        // This test sets no TOKEN, so the tap leads to Login, and the missing title falls back to
        // the app's name.
        Notification n = push(null, "Markets open");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.app_name), n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(Login.class.getName(), opens(n));
        // With both title and body empty, no notification is posted.
        assertNull(push("", ""));
    }
}
