/*
 * Logs in as the store, opens its own store page from the home screen, and checks that the Reviews
 * tab shows the seeded reviews: a count of 2, one review text and a reviewed product name.
 */
package com.eldarel.mypet;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/** Job 27: the store's reviews, as its seller sees them. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SellerReviewsTest {

    @Test
    public void theStoresReviewsShow() {
        AppDriver.boot();
        Activity home = AppDriver.logIn("store@mypet.example", "store123");
        AppDriver.click(home, "Open my store");
        Activity store = AppDriver.next(home);
        AppDriver.click(store, "Reviews");
        assertTrue(AppDriver.texts(store).contains("2 Reviews"));
        assertTrue(AppDriver.texts(store).contains("My cat loves it."));
        assertTrue(AppDriver.texts(store).contains("Rope toy"));
    }
}
