package com.lannolia.mahakalmatka;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lannolia.mahakalmatka.api.RetrofitClient;
import com.lannolia.mahakalmatka.standin.ApiServer;
import com.lannolia.mahakalmatka.storage.ShareprefManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

import okhttp3.OkHttpClient;

/** Runs the app under Robolectric against the stand-in API server. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Android creates the content providers that the manifest declares when the app starts
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.setupContentProvider((Class<? extends ContentProvider>) Class.forName(provider.name));
        }
        server = ApiServer.start(0);
        System.setProperty("api.base.url", server.url());
    }

    @After
    public void stopServer() {
        settle();
        server.stop();
    }

    /** Runs the main looper until no API call is in flight and nothing is left to run. */
    static void settle() {
        OkHttpClient client = (OkHttpClient) RetrofitClient.getRetrofit().callFactory();
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        } while (client.dispatcher().runningCallsCount() > 0 || !shadowOf(Looper.getMainLooper()).isIdle());
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return open(type, intent).get();
    }

    /** Creates, starts and resumes the activity, as Android does when it is started. */
    static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        settle();
        return screen;
    }

    static ActivityController<? extends Activity> open(Intent intent) {
        try {
            return open((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Starts the activity that the given one asked Android to start. */
    static Activity follow(Activity from) {
        return open(shadowOf(from).getNextStartedActivity()).get();
    }

    static Intent next(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    static void type(Activity activity, int id, String text) {
        shadowOf(activity).setCurrentFocus(activity.findViewById(id));
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String pref(String key) {
        return ShareprefManager.getExamData(key, RuntimeEnvironment.getApplication());
    }

    static void pref(String key, String value) {
        ShareprefManager.setExamData(key, value, RuntimeEnvironment.getApplication());
    }

    /** Points the app at a folder that the stand-in does not serve, so each reply is an HTTP error (404). */
    void answerWithHttpErrors() {
        System.setProperty("api.base.url", server.url() + "missing/");
    }

    /** Posts JSON with the stored token to the stand-in server. */
    void post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("{\"token\":\"" + pref("TOKEN") + "\"," + json + "}").getBytes("UTF-8"));
        c.getInputStream().close();
    }

    /** Logs in through the Login screen with the OTP the stand-in shows, and returns Main_Screen. */
    static Main_Screen logIn(String mobile) {
        Login login = start(Login.class);
        type(login, R.id.num_input, mobile);
        tap(login, R.id.send_otp_btn);
        type(login, R.id.num_input2, toast().replace("Use OTP:", "").trim());
        tap(login, R.id.send_otp_btn);
        return (Main_Screen) follow(login);
    }
}
