/*
 * Runs the splash screen's routing. On the first run the language reads "en" and the splash leads
 * to the walkthrough, whose pager advances on a timer. Later runs go to the main screen as a
 * guest. A stored user goes to the screen for its account type.
 */
package com.eldarel.mypet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.eldarel.mypet.Activities.MainActivity;
import com.eldarel.mypet.Activities.SplashActivity;
import com.eldarel.mypet.Activities.StoreMainActivity;
import com.eldarel.mypet.Activities.WalkthroughActivity;
import com.eldarel.mypet.Models.User;
import com.eldarel.mypet.Utilities.PreferenceClass;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Job 1: the launch and its routing. */
@RunWith(AppTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() {
        AppDriver.boot();
    }

    @Test
    public void firstRunShowsTheServersWalkthroughAndLaterRunsOpenMainAsGuest() throws InterruptedException {
        Activity splash = AppDriver.open(SplashActivity.class, null);
        PreferenceClass preferences = new PreferenceClass(splash);
        assertEquals("en", preferences.getLang());

        // On the first run the splash leads to the walkthrough.
        Activity walkthrough = AppDriver.next(splash);
        assertTrue(walkthrough instanceof WalkthroughActivity);
        assertTrue(AppDriver.texts(walkthrough).contains("Find everything for your pet"));
        // The page is moved to 1 by hand, so the automatic move to page 2 is awaited from this
        // point.
        AppDriver.click(walkthrough, "btn_next");
        ViewPager pager = (ViewPager) AppDriver.find(walkthrough, "pager_introduction");
        assertEquals(1, pager.getCurrentItem());
        // The 2.5 s timer goes on from the page shown.
        for (long end = System.currentTimeMillis() + 2600; pager.getCurrentItem() == 1 && System.currentTimeMillis() < end; ) {
            // The timer needs real time to pass, so each pass sleeps 10 ms and then runs the main
            // looper's due tasks. The loop ends as soon as the page changes, or after 2.6 s, just
            // over the 2.5 s timer.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, pager.getCurrentItem());

        // A second launch skips the walkthrough and goes to MainActivity, and the skip flag is now
        // set.
        Activity next = AppDriver.next(AppDriver.open(SplashActivity.class, null));
        assertTrue(next instanceof MainActivity);
        assertTrue(preferences.getSkip());
    }

    @Test
    public void aStoredUserOpensTheScreenOfItsAccountType() {
        assertTrue(launchWithUser("store") instanceof StoreMainActivity);
        assertTrue(launchWithUser("client") instanceof MainActivity);
    }

    /**
     * The first splash open and its next step use up the first run, so the second splash routes on
     * the stored user: id 7 with the given account type.
     */
    private Activity launchWithUser(String accountType) {
        Activity splash = AppDriver.open(SplashActivity.class, null);
        AppDriver.next(splash);
        User user = new Gson().fromJson("{\"id\":7,\"account_type\":\"" + accountType + "\"}", User.class);
        new PreferenceClass(splash).setUser(user);
        return AppDriver.next(AppDriver.open(SplashActivity.class, null));
    }
}
