package com.eldarel.mypet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;


import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.CacheDispatcher;
import com.android.volley.NetworkDispatcher;
import com.androidnetworking.AndroidNetworking;
import com.eldarel.mypet.Activities.LoginActivity;
import com.eldarel.mypet.Models.User;
import com.eldarel.mypet.Utilities.PreferenceClass;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Base64;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
            // A new process starts without Firebase: drop the app, and the topics store bound to its
            // preferences, that an earlier test's application made in this JVM.
            FirebaseApp.clearInstancesForTest();
            Field topics = Class.forName("com.google.firebase.messaging.TopicsStore").getDeclaredField("topicsStoreWeakReference");
            topics.setAccessible(true);
            topics.set(null, null);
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
        if (shadowOf(finished).getResultCode() != Activity.RESULT_CANCELED || shadowOf(finished).getResultIntent() != null) {
            shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
            settle();
        }
    }

    /** A table of the backend stand-in's state. */
    public static JSONArray table(String name) {
        try {
            return new JSONArray(Backend.table(name));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Adds a row, given as JSON, to a table of the stand-in's state (a test's arrangement). */
    public static void insert(String table, String json) {
        State.insert(table, JsonParser.parseString(json).getAsJsonObject());
    }

    /** Logs in through LoginActivity and returns the screen it opens. */
    public static Activity logIn(String user, String password) {
        Activity login = open(LoginActivity.class, null);
        type(login, "input_user_name", user);
        type(login, "input_password", password);
        click(login, "btn_request");
        return next(login);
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

    /** The texts shown by the activity and by its open dialogs. */
    public static List<String> texts(Activity activity) {
        List<String> out = texts(activity.getWindow().getDecorView());
        for (View v : dialogViews()) {
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
                out.add(((TextView) v).getText().toString());
            }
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

    /**
     * The shown view of the activity (or of an open dialog) holding this text, or this id name;
     * an [N] ending takes the Nth match (img_plus[2]: the + of a list's second row).
     */
    public static View find(Activity activity, String textOrId) {
        Matcher nth = Pattern.compile("(.*)\\[(\\d+)]").matcher(textOrId);
        int skip = nth.matches() ? Integer.parseInt(nth.group(2)) - 1 : 0;
        textOrId = nth.matches() ? nth.group(1) : textOrId;
        List<View> shown = dialogViews();
        shown.addAll(views(activity.getWindow().getDecorView()));
        // A match on the shown page of a pager comes before one on a page beside it.
        List<View> beside = new ArrayList<>();
        for (View v : shown) {
            if (offPage(v)) {
                beside.add(v);
            }
        }
        shown.removeAll(beside);
        shown.addAll(beside);
        for (View v : shown) {
            if (v.getId() != View.NO_ID && v.getResources() != null
                    && textOrId.equals(idName(v)) && skip-- == 0) {
                return v;
            }
        }
        for (View v : shown) {
            if (v instanceof TextView && !(v instanceof EditText)
                    && textOrId.equalsIgnoreCase(((TextView) v).getText().toString().trim()) && skip-- == 0) {
                return v;
            }
        }
        throw new AssertionError("no shown view '" + textOrId + "' on " + activity.getClass().getSimpleName() + ": " + texts(activity));
    }

    /** The views of the open dialogs, the latest first, and of the latest open popup (a spinner's list). */
    private static List<View> dialogViews() {
        List<View> out = new ArrayList<>();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Context owner = dialogs.get(i).getContext();
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            boolean ownerGone = owner instanceof Activity && ((Activity) owner).isFinishing();
            if (dialogs.get(i).isShowing() && !ownerGone) {
                out.addAll(views(dialogs.get(i).getWindow().getDecorView()));
            }
        }
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            out.addAll(views(popup.getContentView()));
        }
        return out;
    }

    /**
     * Clicks the view or its nearest clickable parent; a row of a list is the list's item click,
     * and a view that acts on touch instead of clicks (a spinner, a switch) gets a tap.
     */
    public static void click(Activity activity, String textOrId) {
        View v = find(activity, textOrId);
        while (!v.isClickable() && v.getParent() instanceof View) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                settle();
                return;
            }
            v = (View) v.getParent();
        }
        if (v instanceof Checkable || (!v.hasOnClickListeners() && !ownTouch(v.getClass()).startsWith("android."))) {
            tap(v);
            return;
        }
        v.performClick();
        settle();
    }

    /** Whether the view is on a page of a ViewPager other than its current one (a smooth scroll runs only when drawn). */
    private static boolean offPage(View v) {
        for (View child = v; child.getParent() instanceof View; child = (View) child.getParent()) {
            if (child.getParent() instanceof ViewPager) {
                ViewPager pager = (ViewPager) child.getParent();
                if (child.getLeft() / Math.max(1, pager.getWidth() + pager.getPageMargin()) != pager.getCurrentItem()) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String ownTouch(Class<?> type) {
        try {
            return type.getMethod("onTouchEvent", MotionEvent.class).getDeclaringClass().getName();
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A copy of a table of the stand-in's state, whose rows belong to another class loader. */
    public static List<JsonObject> rows(String table) {
        List<JsonObject> out = new ArrayList<>();
        for (Object row : (List<?>) State.rows(table)) {
            out.add(JsonParser.parseString(row.toString()).getAsJsonObject());
        }
        return out;
    }

    /** Small PNG files in the device's Pictures folder, which the image picker lists. */
    public static void pictures(String... names) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        for (String name : names) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                out.write(Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4MMEBAAQ0AcHRiqH8AAAAAElFTkSuQmCC"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** A finger's tap on the shown view, for views that act on touch rather than on a click. */
    public static void tap(Activity activity, String textOrId) {
        tap(find(activity, textOrId));
    }

    /** A finger's tap on the view's centre, for views that act on touch rather than on a click listener. */
    public static void tap(View v) {
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, v.getHeight() / 2f, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, v.getWidth() / 2f, v.getHeight() / 2f, 0));
        settle();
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
