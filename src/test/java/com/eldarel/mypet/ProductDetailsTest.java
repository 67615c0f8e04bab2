/*
 * Opens product 1 as a guest and checks what the details screen shows and which screen its picture
 * opens. It also checks that a guest's like asks for a login instead of writing a favorite.
 */
package com.eldarel.mypet;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.eldarel.mypet.Activities.DetailsProductActivity;
import com.eldarel.mypet.Activities.ShowAllPicturesActivity;
import com.eldarel.mypet.Fragments.NotLoginDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import backend.State;

/** Job 6: a product's details and its pictures; a guest's like. */
@RunWith(AppTestRunner.class)
public class ProductDetailsTest {
    private FragmentActivity details;

    @Before
    public void setUp() {
        AppDriver.boot();
        AppDriver.guest();
        // The product to show is passed as the productId extra.
        details = AppDriver.open(DetailsProductActivity.class, AppDriver.intent(DetailsProductActivity.class, "productId", 1));
    }

    @Test
    public void theDetailsShowTheItemItsStoreReviewsAndSimilarItemsAndOpenThePictures() {
        assertTrue(AppDriver.texts(details).containsAll(asList("Dry cat food 2 kg", "7.5 KD", "Chicken recipe for adult cats.",
                "My cat loves it.", "Puppy wet food")));
        assertEquals("3", AppDriver.texts(details.getWindow().getDecorView(), "txt_product_count").get(0));

        // Tapping the image opens the screen that lists all of the product's pictures.
        AppDriver.click(details, "img");
        Activity pictures = AppDriver.next(details);
        assertTrue(pictures instanceof ShowAllPicturesActivity);
        assertTrue(AppDriver.texts(pictures).contains("Product Images"));
    }

    @Test
    public void aGuestsLikeAsksToLogIn() {
        AppDriver.click(details, "img_like");
        // The like shows the NotLoginDialog fragment and adds no row to the favorites table.
        assertNotNull(AppDriver.fragment(details.getSupportFragmentManager(), NotLoginDialog.class));
        assertTrue(AppDriver.texts(details).contains("Log in"));
        assertEquals(0, State.rows("favorites").size());
    }
}
