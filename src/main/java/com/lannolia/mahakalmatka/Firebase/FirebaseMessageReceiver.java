/*
 * Receives Firebase Cloud Messaging pushes and shows them as local notifications, and keeps the
 * device's registration token current. onNewToken stores the new token in shared preferences under
 * "FCM_TOKEN" and then calls syncTokenToServer, which posts it only when a login "TOKEN" and
 * "USERNAME" are also stored. onMessageReceived takes title and body from the notification
 * payload, fills any empty one from the "title" and "body" data entries, and hands them to
 * showNotification. showNotification opens Main_Screen or Login on tap, depending on whether a
 * login token is stored.
 */
package com.lannolia.mahakalmatka.Firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.lannolia.mahakalmatka.Login;
import com.lannolia.mahakalmatka.Main_Screen;
import com.lannolia.mahakalmatka.R;
import com.lannolia.mahakalmatka.api.RetrofitClient;
import com.lannolia.mahakalmatka.api.api;
import com.lannolia.mahakalmatka.model.RegistrationResponse;
import com.lannolia.mahakalmatka.model.TransferSendData;
import com.lannolia.mahakalmatka.storage.ShareprefManager;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FirebaseMessageReceiver extends FirebaseMessagingService {

    /**
     * The builder and the channel both use this id, so on API 26 and later notifications are
     * posted to the channel created in showNotification.
     */
    private static final String CHANNEL_ID = "notification_channel";

    @Override
    public void onNewToken(@NonNull String token) {
        Log.d("tagsdata", "Refreshed token: " + token);
        // The token is saved before the sync attempt, so it stays stored locally even when
        // syncTokenToServer skips or fails the request.
        ShareprefManager.setExamData("FCM_TOKEN", token, this);
        syncTokenToServer(token);
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage message) {
        String title = null;
        String body = null;

        // Handle Notification payload
        if (message.getNotification() != null) {
            title = message.getNotification().getTitle();
            body = message.getNotification().getBody();
        }

        // Handle Data payload (always handle this too)
        Map<String, String> data = message.getData();
        if (data != null && !data.isEmpty()) {
            // The notification payload takes precedence: data entries only fill fields that are
            // still empty. For example, a notification title "A" with no body plus data body "B"
            // gives "A" and "B".
            if (TextUtils.isEmpty(title)) {
                title = data.get("title");
            }
            if (TextUtils.isEmpty(body)) {
                body = data.get("body");
            }
        }

        // Show notification if we have content
        if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(body)) {
            showNotification(
                    !TextUtils.isEmpty(title) ? title : getString(R.string.app_name),
                    !TextUtils.isEmpty(body) ? body : ""
            );
        }
    }

    /**
     * Posts the FCM token with the stored login token and mobile, and returns quietly if any of
     * the three is empty, e.g. before the user has logged in.
     */
    private void syncTokenToServer(String token) {
        String authToken = ShareprefManager.getExamData("TOKEN", this);
        String mobile = ShareprefManager.getExamData("USERNAME", this);
        if (TextUtils.isEmpty(authToken) || TextUtils.isEmpty(mobile) || TextUtils.isEmpty(token)) {
            return;
        }

        try {
            api apis = RetrofitClient.getRetrofit().create(api.class);

            // Arguments are the login token, the mobile number, the FCM token, an empty fourth
            // field, and the subdomain string resource.
            TransferSendData request = new TransferSendData(
                    authToken,
                    mobile,
                    token,
                    "",
                    getString(R.string.subdomain)
            );

            // The request runs asynchronously, and both callbacks are empty, so the server's reply
            // is neither checked nor retried.
            apis.SAVE_FCM_TOKEN(request).enqueue(new Callback<RegistrationResponse>() {
                @Override
                public void onResponse(Call<RegistrationResponse> call, Response<RegistrationResponse> response) {
                }

                @Override
                public void onFailure(Call<RegistrationResponse> call, Throwable t) {
                }
            });
        } catch (Exception ignored) {
        }
    }

    public void showNotification(String title, String message) {
        // Login state is judged only by whether a non-empty "TOKEN" is stored.
        boolean isLoggedIn = !TextUtils.isEmpty(ShareprefManager.getExamData("TOKEN", this));
        Class<?> targetActivity = isLoggedIn ? Main_Screen.class : Login.class;
        Intent intent = new Intent(this, targetActivity);
        // NEW_TASK is required because the activity is started from a service rather than an
        // activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT means every notification shares one
        // PendingIntent, refreshed to the latest target. FLAG_IMMUTABLE is mandatory on API 31 and
        // later.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Context context = getApplicationContext();

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.applogo_round)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setSound(soundUri)
                .setAutoCancel(true)
                .setVibrate(new long[]{300, 400, 300, 400})
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }

        // Channels exist only from API 26. Creating a channel again with an existing id does not
        // change its importance once it has been created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    CHANNEL_ID,
                    "Mahakal Matka Alerts",
                    NotificationManager.IMPORTANCE_HIGH
            );
            channel.enableVibration(true);
            notificationManager.createNotificationChannel(channel);
        }

        // Masking keeps the low 31 bits of the millisecond clock, giving a non-negative id, so
        // later notifications do not replace earlier ones. Two messages in the same millisecond
        // get the same id, and the second replaces the first.
        int uniqueId = (int) (System.currentTimeMillis() & Integer.MAX_VALUE);
        notificationManager.notify(uniqueId, notificationBuilder.build());

    }
}
