/*
 * Exercises the client's settings screen after logging in as the client. It covers the
 * notification switches, the policy and info pages, the language change, share and social links,
 * and the contact and join forms. The notification checks read the topic queue kept in shared
 * preferences, where each join or leave is appended in call order. The contact and join checks
 * read the backend tables through Backend.table, parsed with Gson.
 */
package com.eldarel.mypet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.eldarel.mypet.Activities.UserSettingActivity;
import com.eldarel.mypet.Fragments.NotificationSettingsFragment;
import com.eldarel.mypet.Fragments.WalletInfoFragment;
import com.eldarel.mypet.Utilities.PreferenceClass;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import backend.Backend;

/** Job 17: settings, the app's pages, contact us and join us. */
@RunWith(AppTestRunner.class)
public class SettingsTest {
    /**
     * The queue right after login: S! entries for user_1, notifications and client, in that order;
     * the test expects U! entries once topics are left.
     */
    private static final String SUBSCRIBED = "S!user_1,S!notifications,S!client,";

    @Before
    public void setUp() {
        AppDriver.boot();
        AppDriver.logIn("client@mypet.example", "client123");
    }

    @Test
    public void theNotificationSwitchesLeaveAndRejoinTheTopics() {
        Activity settings = AppDriver.open(UserSettingActivity.class, null);
        // Before any switch is touched, the queue holds exactly those three entries.
        assertEquals(SUBSCRIBED, topicQueue(settings));
        // Turning the all-notifications switch off stores false and appends leaves for
        // notifications, client and user_1, in that order.
        AppDriver.click(settings, "switch_from_service");
        assertFalse(new PreferenceClass(settings).getNotificationAllType());
        assertEquals(SUBSCRIBED + "U!notifications,U!client,U!user_1,", topicQueue(settings));
        // Turning it back on stores true; the rejoin entries it appends are checked below,
        // together with the dialog's.
        AppDriver.click(settings, "switch_from_service");
        assertTrue(new PreferenceClass(settings).getNotificationAllType());

        // The topic dialog is shown under the tag topics so it can be looked up once closed;
        // settle lets it attach before its switches are clicked.
        NotificationSettingsFragment.newInstance().show(((FragmentActivity) settings).getSupportFragmentManager(), "topics");
        AppDriver.settle();
        AppDriver.click(settings, "switch_from_store");
        AppDriver.click(settings, "switch_from_admin");
        // The tail holds the rejoin of notifications, client and user_1, followed by client and
        // user_1 again after the two dialog switches.
        assertTrue(topicQueue(settings).endsWith("S!notifications,S!client,S!user_1,S!client,S!user_1,"));
        // btn_request closes the dialog, so no fragment with that tag remains.
        AppDriver.click(settings, "btn_request");
        assertNull(((FragmentActivity) settings).getSupportFragmentManager().findFragmentByTag("topics"));
    }

    @Test
    public void eachPageShowsItsText() {
        Activity settings = AppDriver.open(UserSettingActivity.class, null);
        // The three policy pages appear over settings, so each text is looked for among the
        // settings activity's views.
        AppDriver.click(settings, "txt_policy");
        assertTrue(shows(settings, "We keep your data to serve your orders only."));
        AppDriver.click(settings, "txt_return_policy");
        assertTrue(shows(settings, "Unopened products can be returned within 7 days."));
        AppDriver.click(settings, "txt_terms");
        assertTrue(shows(settings, "Sellers must describe their items truthfully."));
        // The wallet info dialog is shown directly with the key wallet and settled before its text
        // is read.
        WalletInfoFragment.newInstance("wallet").show(((FragmentActivity) settings).getSupportFragmentManager(), "wallet");
        AppDriver.settle();
        assertTrue(shows(settings, "Your wallet holds your sales less the app fee."));

        // About opens a separate activity, which also shows the contact address.
        AppDriver.click(settings, "txt_about_app");
        Activity about = AppDriver.next(settings);
        assertTrue(shows(about, "MyPet brings pet stores and pet owners together."));
        assertTrue(shows(about, "info@mypet.example"));
    }

    @Test
    public void arabicRestartsTheAppInArabicFromRightToLeft() {
        Activity settings = AppDriver.open(UserSettingActivity.class, null);
        // Choosing Arabic restarts the app. next is taken twice, first for the activity that
        // settings starts, then for the one that activity starts. That last screen must show
        // Arabic text and lay out right to left.
        AppDriver.click(settings, "Language");
        AppDriver.click(settings, "rbtn_ar");
        AppDriver.click(settings, "Change");
        Activity main = AppDriver.next(AppDriver.next(settings));
        assertTrue(AppDriver.texts(main).contains("الحساب"));
        assertEquals(View.LAYOUT_DIRECTION_RTL, main.getWindow().getDecorView().getLayoutDirection());
    }

    @Test
    public void shareAndSocialLinksComeFromTheServersSettings() {
        Activity settings = AppDriver.open(UserSettingActivity.class, null);
        // The links are read from the intents that settings starts, not from an opened page. The
        // share action is wrapped in a chooser, so its text sits in the inner EXTRA_INTENT.
        AppDriver.click(settings, "img_inst");
        assertEquals("https://instagram.com/mypet", shadowOf(settings).getNextStartedActivity().getDataString());
        AppDriver.click(settings, "txt_share_app");
        Intent share = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.eldarel.mypet"));
    }

    @Test
    public void contactUsAndJoinUsAreStoredByTheServer() {
        Activity settings = AppDriver.open(UserSettingActivity.class, null);
        AppDriver.click(settings, "txt_about_app");
        Activity about = AppDriver.next(settings);
        // The contact form opens from about and the join form from settings; send fills both the
        // same way.
        AppDriver.click(about, "txt_send_message");
        send(AppDriver.next(about), "Where is my order?");
        AppDriver.click(settings, "txt_join");
        send(AppDriver.next(settings), "I run a pet shop in Salmiya.");

        // Each table is read as JSON text, and its first row must be the message just sent.
        JsonObject contact = JsonParser.parseString(Backend.table("contact_messages")).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("Mona Ahmad", contact.get("name").getAsString());
        assertEquals("Where is my order?", contact.get("message").getAsString());
        JsonObject join = JsonParser.parseString(Backend.table("join_requests")).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("I run a pet shop in Salmiya.", join.get("message").getAsString());
    }

    /**
     * Fills all four fields, submits, and requires the form to finish; a form kept open by a field
     * error fails here.
     */
    private static void send(Activity form, String message) {
        AppDriver.type(form, "edit_full_name", "Mona Ahmad");
        AppDriver.type(form, "edit_email", "client@mypet.example");
        AppDriver.type(form, "edit_mobile", "96550000001");
        AppDriver.type(form, "edit_message", message);
        AppDriver.click(form, "btn_request");
        assertTrue(form.isFinishing());
    }

    /** Html text ends in a line break. */
    private static boolean shows(Activity activity, String text) {
        // Texts are compared trimmed and whole, so a match inside a longer string does not count.
        return AppDriver.texts(activity).stream().anyMatch(t -> t.trim().equals(text));
    }

    /** FirebaseMessaging queues here the topic operations it has still to send to its servers. */
    private static String topicQueue(Activity activity) {
        // Returns an empty string when nothing has been queued.
        return activity.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).getString("topic_operation_queue", "");
    }
}
