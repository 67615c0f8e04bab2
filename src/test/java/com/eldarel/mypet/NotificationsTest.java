/*
 * Logs in as the client and covers notifications in two ways. The first is the notification list
 * reached from the main screen, read page by page through its RecyclerView, with the unread count
 * read from the menu icon's badge. The second is a push handed straight to the messaging service.
 * The notification it posts, and the intent that notification opens, are read from Robolectric's
 * NotificationManager shadow.
 */
package com.eldarel.mypet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.eldarel.mypet.Activities.MainActivity;
import com.eldarel.mypet.Activities.OrderUserDetailsActivity;
import com.eldarel.mypet.Utilities.BadgeDrawable;
import com.eldarel.mypet.Utilities.MyFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

/** Job 18: notifications. */
@RunWith(AppTestRunner.class)
public class NotificationsTest {

    @Before
    public void setUp() {
        AppDriver.boot();
        AppDriver.logIn("client@mypet.example", "client123");
    }

    @Test
    public void theListPagesAndTheUnreadBadgeCounts() throws Exception {
        Activity main = AppDriver.open(MainActivity.class, null);
        // Three of the seeded notifications are unread at the start.
        assertEquals("3", badge(main));
        shadowOf(main).clickMenuItem(R.id.navigation_notification);
        Activity list = AppDriver.next(main);
        assertTrue(AppDriver.texts(list).contains("Happy Paws replied to your review."));
        // The oldest notification lies beyond the first page, so it is absent until more pages
        // load.
        assertFalse(AppDriver.texts(list).contains("Welcome to MyPet!"));

        RecyclerView rows = (RecyclerView) AppDriver.find(list, "rv_notifications");
        // Each scroll to the last row followed by settle lets the list load more; the test does
        // this twice before the oldest row is expected.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        AppDriver.settle();
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        AppDriver.settle();
        assertTrue(AppDriver.texts(list).contains("Welcome to MyPet!"));
        // After the list has been opened, a fresh main screen shows an unread count of 0, so
        // viewing the list marks the notifications read.
        assertEquals("0", badge(AppDriver.open(MainActivity.class, null)));
    }

    @Test
    public void aPushedMessageShowsANotification() {
        Bundle push = new Bundle();
        // RemoteMessage reads its notification part from the gcm.n. keys, and the body becomes the
        // text shown. order is a data entry that the service turns into the tap's order id.
        push.putString("gcm.n.e", "1");
        push.putString("gcm.n.body", "Your order #5 is on its way.");
        push.putString("order", "5");
        // setupService creates and starts the service under Robolectric, so onMessageReceived runs
        // as it would for a delivered message.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(push));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Your order #5 is on its way.", shadowOf(shown.get(0)).getContentText().toString());
        // The tap's intent is read from the notification's PendingIntent; it must open the order
        // details with order 5 in its "bundle" extra.
        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(OrderUserDetailsActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(5, tap.getBundleExtra("bundle").getInt("orderId"));

        push.putString("gcm.n.body", "Your order #7 is on its way.");
        push.putString("order", "7");
        // A second push, for order 7, goes to a new service instance; checking the first
        // notification again shows that its tap now carries order 7.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(push));
        tap = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(7, tap.getBundleExtra("bundle").getInt("orderId"));
    }

    /** The count the notification icon's badge draws. */
    private static String badge(Activity main) throws Exception {
        // The menu icon is a LayerDrawable whose ic_badge layer is a BadgeDrawable; its private
        // count field holds the text the badge draws and is read by reflection.
        LayerDrawable icon = (LayerDrawable) shadowOf(main).getOptionsMenu().findItem(R.id.navigation_notification).getIcon();
        Field count = BadgeDrawable.class.getDeclaredField("count");
        count.setAccessible(true);
        return (String) count.get(icon.findDrawableByLayerId(R.id.ic_badge));
    }
}
