package com.eldarel.mypet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;


import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.android.volley.CacheDispatcher;
import com.android.volley.NetworkDispatcher;
import com.androidnetworking.AndroidNetworking;
import com.eldarel.mypet.Models.User;
import com.eldarel.mypet.Utilities.PreferenceClass;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Backend;
import backend.State;

/**
 * Drives the app under Robolectric as its host does: starts screens from intents, runs the main
 * looper until the network is quiet, follows the screens that open, and reads what they show.
 */
public final class AppDriver {
    private AppDriver() {
    }

    /**
     * The host's part before a launch: the backend stand-in of this JVM, back at its seed state,
     * and the content providers of the manifest, which Android installs with the application.
     */
    public static void boot() {
        Backend.start();
        Backend.reset();
        Context context = RuntimeEnvironment.getApplication();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS);
            for (ProviderInfo provider : info.providers) {
                @SuppressWarnings("unchecked")
                Class<? extends ContentProvider> type = (Class<? extends ContentProvider>) Class.forName(provider.name);
                Robolectric.setupContentProvider(type, provider.authority);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A guest, as after "Get started" on the walkthrough, in English. */
    public static void guest() {
        PreferenceClass preferences = new PreferenceClass(RuntimeEnvironment.getApplication());
        preferences.setLang("en");
        preferences.setSkip(true);
    }

    /** A seed user signed in as LoginActivity stores one, holding a fresh token of the stand-in. */
    public static void signIn(int userId, String accountType) {
        guest();
        PreferenceClass preferences = new PreferenceClass(RuntimeEnvironment.getApplication());
        preferences.setSkip(false);
        preferences.setUser(new Gson().fromJson("{\"id\":" + userId + ",\"account_type\":\"" + accountType
                + "\",\"token\":\"Bearer " + State.newToken(userId) + "\"}", User.class));
    }

    /** Adds a row, given as JSON, to a table of the stand-in's state (a test's arrangement). */
    public static void insert(String table, String json) {
        State.insert(table, JsonParser.parseString(json).getAsJsonObject());
    }

    /** An intent as StaticMethods.openActivityWithData makes it: one int in the "bundle" extra. */
    public static Intent intent(Class<? extends Activity> screen, String key, int value) {
        Bundle bundle = new Bundle();
        bundle.putInt(key, value);
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("bundle", bundle);
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        loadPages(activity);
        return activity;
    }

    /**
     * Robolectric's WebView loads nothing: for each WebView of the screen that was given a URL,
     * fetches it from the stand-in as a browser would and tells the page's WebViewClient of each
     * redirect (shouldOverrideUrlLoading) and of the page it ends on (onPageFinished).
     */
    public static void loadPages(Activity activity) {
        for (View v : views(activity.getWindow().getDecorView())) {
            String url = v instanceof WebView ? shadowOf((WebView) v).getLastLoadedUrl() : null;
            WebViewClient client = url == null ? null : shadowOf((WebView) v).getWebViewClient();
            if (client == null) {
                continue;
            }
            try {
                for (int hop = 0; hop < 5; hop++) {
                    HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                    c.setInstanceFollowRedirects(false);
                    String next = c.getResponseCode() / 100 == 3 ? c.getHeaderField("Location") : null;
                    c.disconnect();
                    if (next == null) {
                        break;
                    }
                    url = next;
                    if (client.shouldOverrideUrlLoading((WebView) v, url)) {
                        url = null;
                        break;
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            if (url != null) {
                client.onPageFinished((WebView) v, url);
            }
            settle();
        }
    }

    /** Runs posted work and delayed work up to a second ahead, until no request is in flight. */
    public static void settle() {
        long quietSince = -1;
        for (int i = 0; i < 2000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            boolean busy = AndroidNetworking.client().dispatcher().runningCallsCount() > 0
                    || !shadowOf(Looper.getMainLooper()).isIdle() || volleyBusy();
            long now = System.currentTimeMillis();
            if (busy) {
                quietSince = -1;
            } else if (quietSince < 0) {
                quietSince = now;
            } else if (now - quietSince > 150 && i > 20) {
                return;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** A Volley dispatcher thread (the time slots request) not waiting on its queue. */
    private static boolean volleyBusy() {
        Thread[] threads = new Thread[Thread.activeCount() + 10];
        for (Thread t : Arrays.copyOf(threads, Thread.enumerate(threads))) {
            if ((t instanceof NetworkDispatcher || t instanceof CacheDispatcher) && t.getState() != Thread.State.WAITING) {
                return true;
            }
        }
        return false;
    }

    /** The screen the given one started, set up and settled, or null. */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return open(screen, intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Hands a finished screen's result, if it set one, to the screen that started it for a result. */
    public static void deliverResult(Activity finished, Activity caller) {
        if (shadowOf(finished).getResultIntent() != null) {
            shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
            settle();
        }
    }

    /** Every shown view of the tree, depth first. */
    public static List<View> views(View root) {
        List<View> out = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) {
            return out;
        }
        out.add(root);
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(views(group.getChildAt(i)));
            }
        }
        return out;
    }

    /** The texts shown by the activity and by its latest open dialog. */
    public static List<String> texts(Activity activity) {
        List<String> out = texts(activity.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.addAll(texts(dialog.getWindow().getDecorView()));
        }
        return out;
    }

    /** The texts shown in a part of a screen, e.g. one page's view. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        for (View v : views(root)) {
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
                out.add(((TextView) v).getText().toString());
            }
        }
        return out;
    }

    /** The texts of the shown views with this id name under root, in order (e.g. the names of a list). */
    public static List<String> texts(View root, String id) {
        List<String> out = new ArrayList<>();
        for (View v : views(root)) {
            if (v instanceof TextView && id.equals(idName(v))) {
                out.add(((TextView) v).getText().toString());
            }
        }
        return out;
    }

    /** The first added fragment of the type, nested ones included, or null. */
    public static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            T found = type.isInstance(f) ? type.cast(f) : fragment(f.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The shown view of the activity (or its open dialog) holding this text, or this id name. */
    public static View find(Activity activity, String textOrId) {
        List<View> shown = new ArrayList<>();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            shown.addAll(views(dialog.getWindow().getDecorView()));
        }
        shown.addAll(views(activity.getWindow().getDecorView()));
        for (View v : shown) {
            if (v.getId() != View.NO_ID && v.getResources() != null
                    && textOrId.equals(idName(v))) {
                return v;
            }
        }
        for (View v : shown) {
            if (v instanceof TextView && !(v instanceof EditText)
                    && textOrId.equalsIgnoreCase(((TextView) v).getText().toString().trim())) {
                return v;
            }
        }
        throw new AssertionError("no shown view '" + textOrId + "' on " + activity.getClass().getSimpleName() + ": " + texts(activity));
    }

    public static void click(Activity activity, String textOrId) {
        View v = find(activity, textOrId);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        settle();
    }

    /** Fills a field: a text, or the stars of a rating bar. */
    public static void type(Activity activity, String id, String text) {
        View v = find(activity, id);
        if (v instanceof RatingBar) {
            ((RatingBar) v).setRating(Float.parseFloat(text));
        } else {
            ((TextView) v).setText(text);
        }
    }

    private static String idName(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** Draws the activity's window into target/screens/<name>.png. */
    public static void screenshot(Activity activity, String name) {
        View root = activity.getWindow().getDecorView();
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
