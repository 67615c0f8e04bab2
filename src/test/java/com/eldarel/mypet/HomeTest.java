/*
 * Opens the main screen as a guest and checks the home tab against the seeded server data. It
 * covers the categories, the prices in the product rows, the two prices of an offer and the
 * two-page slider. It also checks the cart badge, which is counted from the local cart database.
 */
package com.eldarel.mypet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.eldarel.mypet.Activities.MainActivity;
import com.eldarel.mypet.CartDB.DBUtilities;
import com.eldarel.mypet.Models.Product;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;
import java.util.List;

/** Job 3: the home tab. */
@RunWith(AppTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() {
        AppDriver.boot();
        AppDriver.guest();
    }

    @Test
    public void homeShowsTheServersSliderCategoriesAndRowsAndTheCartBadge() {
        Activity first = AppDriver.open(MainActivity.class, null);
        // The first open only supplies a context for the local cart database; one product stored
        // there makes the badge on the second open read 1.
        new DBUtilities(first).insertProduct(new Gson().fromJson(
                "{\"id\":1,\"item_type\":\"product\",\"price\":7.5,\"user\":{\"store_info\":{\"id\":1}}}", Product.class));

        // The home tab is read from this second open, which sees the cart row just inserted.
        Activity main = AppDriver.open(MainActivity.class, null);
        List<String> home = AppDriver.texts(AppDriver.find(main, "home_relative"));
        assertTrue(home.containsAll(Arrays.asList("Food", "Accessories", "7.5 KD", "2.25 KD", "12.0 KD")));
        // 2.0 and 3.0 KD are the two prices the rope toy shows with its offer.
        assertTrue("the rope toy's offer", home.containsAll(Arrays.asList("2.0 KD", "3.0 KD")));
        // 4.25 KD belongs to a product that is not published, so home must leave it out.
        assertFalse("an unpublished product", home.contains("4.25 KD"));
        assertEquals(2, ((ViewPager) AppDriver.find(main, "pager_introduction")).getAdapter().getCount());
        assertEquals("1", ((TextView) AppDriver.find(main, "notifications_badge")).getText().toString());
    }
}
