package com.eldarel.mypet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.eldarel.mypet.Utilities.MyFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.Locale;

/**
 * The app's start. Robolectric, the host here, creates MyApplication first; this then starts the
 * launcher's activity (SplashActivity) from its MAIN/LAUNCHER intent, runs the main looper, follows
 * each screen that opens, prints its class and the texts it shows, and writes a PNG of it to
 * target/screens/. The backend stand-in runs in this JVM. As on a device, a shown WebView's page is
 * requested (from the stand-in) and a finished screen's result goes back to the screen that asked for it.
 * -Dsteps="a;b;..." acts as the user, one step at a time:
 * click:TEXT_OR_ID, tap:TEXT_OR_ID (a touch, for switches), type:ID=TEXT, menu:ID, back,
 * relaunch (starts the launcher again: the next run), push:TEXT or push:TEXT|ORDER_ID (a message
 * that Firebase hands to the app's messaging service; its notification is printed and tapped),
 * ask (reads the next steps from the terminal). TEXT_OR_ID[N] names the Nth match.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    private int shots;
    private CharSequence lastToast;

    @Test
    public void start() {
        AppDriver.boot();
        File[] old = new File("target/screens").listFiles();
        for (File shot : old == null ? new File[0] : old) {
            shot.delete();
        }
        // The device's Pictures folder holds two photos, as a phone's would (the image picker lists it).
        AppDriver.pictures("photo1.png", "photo2.png");
        launch();
        List<String> steps = new ArrayList<>(Arrays.asList(System.getProperty("steps", "").split(";")));
        for (int i = 0; i < steps.size(); i++) {
            String step = steps.get(i).trim();
            if (step.isEmpty()) {
                continue;
            } else if (step.equals("ask")) {
                steps.addAll(i + 1, ask());
                continue;
            }
            System.out.println("-> " + step);
            Activity top = screens.peek().get();
            String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
            if (step.startsWith("click:")) {
                AppDriver.click(top, arg);
            } else if (step.startsWith("tap:")) {
                AppDriver.tap(top, arg);
            } else if (step.startsWith("type:")) {
                AppDriver.type(top, arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
            } else if (step.startsWith("menu:")) {
                shadowOf(top).clickMenuItem(top.getResources().getIdentifier(arg, "id", top.getPackageName()));
                AppDriver.settle();
            } else if (step.equals("back")) {
                top.onBackPressed();
                AppDriver.settle();
            } else if (step.equals("relaunch")) {
                launch();
                continue;
            } else if (step.startsWith("push:")) {
                push(notify(arg.split("\\|")));
                continue;
            } else {
                throw new IllegalArgumentException("unknown step " + step);
            }
            follow();
        }
    }

    /** The next steps, one line typed on the terminal (e.g. after reading a code the stand-in mailed). */
    private static List<String> ask() {
        System.out.println("steps? (one line, separated by ;)");
        try (BufferedReader tty = new BufferedReader(new FileReader("/dev/tty"))) {
            String line = tty.readLine();
            return line == null ? new ArrayList<>() : Arrays.asList(line.split(";"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Firebase's part: hands the service a message; returns the intent of the notification it shows. */
    private static Intent notify(String[] message) {
        Bundle data = new Bundle();
        data.putString("gcm.n.e", "1");
        data.putString("gcm.n.body", message[0]);
        if (message.length > 1) {
            data.putString("order", message[1]);
        }
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        System.out.println("   notification: " + shadowOf(shown).getContentTitle() + ": " + shadowOf(shown).getContentText());
        return shadowOf(shown.contentIntent).getSavedIntent();
    }

    private void launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        push(launcher);
    }

    private void push(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            screens.push(Robolectric.buildActivity(screen, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        AppDriver.settle();
        AppDriver.loadPages(screens.peek().get());
        follow();
    }

    /** Opens each screen that the top one started; drops finished ones; prints the top. */
    private void follow() {
        Activity top = screens.peek().get();
        Intent started = shadowOf(top).getNextStartedActivity();
        if (started == null) {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (top.isFinishing()) {
            screens.pop().pause().stop().destroy();
            if (!screens.isEmpty()) {
                AppDriver.deliverResult(top, screens.peek().get());
            }
            if (started == null && !screens.isEmpty()) {
                screens.peek().resume();
                AppDriver.settle();
            }
        }
        if (started != null && started.getComponent() != null) {
            show(top);
            if (!top.isFinishing()) {
                screens.peek().pause();
            }
            push(started);
            return;
        }
        if (!screens.isEmpty()) {
            show(screens.peek().get());
        }
    }

    private void show(Activity activity) {
        String name = activity.getClass().getSimpleName();
        System.out.println("== " + name);
        System.out.println("   " + String.join(" | ", AppDriver.texts(activity)));
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) {
            System.out.println("   toast: " + toast);
            lastToast = toast;
        }
        AppDriver.screenshot(activity, String.format(Locale.ROOT, "%02d-%s", ++shots, name));
    }
}
