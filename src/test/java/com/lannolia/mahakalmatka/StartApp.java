package com.lannolia.mahakalmatka;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Objects;

/**
 * The README's start command: brings up the stand-in API server and opens the app's launcher,
 * Login, under Robolectric. It prints the visible screen (texts, the address a WebView loaded, and
 * control ids in brackets), then any dialog over it, and reads commands from the console:
 * "type ID TEXT", "tap ID", "back" and "quit". While a dialog shows, tap and back go to it.
 */
public class StartApp extends AppTestBase {

    @Test
    public void run() throws IOException {
        System.out.println("Stand-in API server: " + server.url());
        Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
        screens.push(open(new Intent(RuntimeEnvironment.getApplication(), Login.class)));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        while (!screens.isEmpty()) {
            Activity screen = screens.peek().get();
            System.out.println("== " + screen.getClass().getSimpleName() + " ==");
            print(screen.getWindow().getDecorView());
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("-- dialog --");
                print(dialog.getWindow().getDecorView());
            } else {
                dialog = null;
            }
            System.out.print("> ");
            String line = in.readLine();
            if (line == null || line.trim().equals("quit")) {
                return;
            }
            String[] words = line.trim().split(" ", 3);
            int id = words.length > 1 ? screen.getResources().getIdentifier(words[1], "id", screen.getPackageName()) : 0;
            if (id == 0 && words.length > 1) {
                id = screen.getResources().getIdentifier(words[1], "id", "android");
            }
            View view = id == 0 ? null : dialog != null ? dialog.findViewById(id) : screen.findViewById(id);
            if (words[0].equals("back")) {
                if (dialog != null) {
                    dialog.onBackPressed();
                } else {
                    screen.onBackPressed();
                }
                settle();
            } else if (view == null || words[0].equals("type") && dialog != null) {
                System.out.println("Commands: type ID TEXT | tap ID | back | quit");
            } else if (words[0].equals("type")) {
                type(screen, id, words.length > 2 ? words[2] : "");
            } else {
                view.performClick();
                settle();
            }
            if (ShadowToast.getLatestToast() != null) {
                System.out.println("Toast: " + toast());
                ShadowToast.reset();
            }
            arrange(screens);
        }
    }

    /**
     * Does what Android does after a command: hands an intent that names no screen to another app,
     * opens the screen that was started (first finishing the task, or the screens down to an earlier
     * instance of it, as its flags ask), destroys the finished screens and resumes the one left on top.
     */
    private static void arrange(Deque<ActivityController<? extends Activity>> screens) {
        while (!screens.isEmpty()) {
            ActivityController<? extends Activity> top = screens.peek();
            Intent next = shadowOf(top.get()).getNextStartedActivity();
            if (next == null && !top.get().isFinishing()) {
                return;
            }
            if (next != null && next.getComponent() == null) {
                System.out.println("Opens in another app: " + describe(next));
                continue;
            }
            if (next != null) {
                boolean clearTask = (next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0;
                String target = next.getComponent().getClassName();
                boolean clearTop = (next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
                        && screens.stream().anyMatch(screen -> screen.get().getClass().getName().equals(target));
                for (ActivityController<? extends Activity> screen : screens) {
                    if (!clearTask && !clearTop) {
                        break;
                    }
                    screen.get().finish();
                    if (screen.get().getClass().getName().equals(target)) {
                        clearTop = false;
                    }
                }
            }
            top.pause();
            if (next != null) {
                screens.push(open(next));
            }
            top.stop();
            screens.stream().filter(screen -> screen.get().isFinishing()).forEach(ActivityController::destroy);
            screens.removeIf(screen -> screen.get().isFinishing());
            if (next == null && !screens.isEmpty()) {
                screens.peek().restart().resume();
                settle();
            }
        }
    }

    /** The action and address of an intent, or of the intent a chooser wraps, or the text it sends. */
    private static String describe(Intent intent) {
        if (Intent.ACTION_CHOOSER.equals(intent.getAction())) {
            intent = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        }
        String text = Objects.toString(intent.getStringExtra(Intent.EXTRA_TEXT), "").trim().replaceAll("\\s+", " ");
        return intent.getAction() + " " + (intent.getData() != null ? intent.getDataString() : text);
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        if (view.getId() > 0 && (view.isClickable() || view instanceof TextView)) {
            try {
                id = "[" + view.getResources().getResourceEntryName(view.getId()) + "] ";
            } catch (RuntimeException notOurs) {
                id = "";
            }
        }
        String text = view instanceof TextView ? ((TextView) view).getText().toString().trim()
                : view instanceof WebView ? Objects.toString(((WebView) view).getUrl(), "") : "";
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println("  " + id + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
