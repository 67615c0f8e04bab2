/*
 * Tests the like button on a product and the wish list that it fills. Before each test, setUp
 * opens the details screen of product 1 and taps its heart once, so every test body starts with
 * that product already liked. wishList() opens the main screen, switches to the wish list tab and
 * returns the product names that WishListFragment shows. The tests compare those names with the
 * favorites rows held in the backend's State.
 */
package com.eldarel.mypet;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.eldarel.mypet.Activities.DetailsProductActivity;
import com.eldarel.mypet.Activities.MainActivity;
import com.eldarel.mypet.Activities.SearchActivity;
import com.eldarel.mypet.Fragments.WishListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import backend.State;

/** Job 11: the wish list and the like that fills it. */
@RunWith(AppTestRunner.class)
public class WishListTest {
    private Activity details;

    @Before
    public void setUp() {
        AppDriver.boot();
        AppDriver.signIn(1, "client");
        details = AppDriver.open(DetailsProductActivity.class, AppDriver.intent(DetailsProductActivity.class, "productId", 1));
        AppDriver.click(details, "img_like");
    }

    @Test
    public void aLikedProductShowsInTheWishList() {
        // State.where reads the backend's favorites rows directly, so the like is checked on the
        // server side as well as on screen.
        assertEquals(1, State.where("favorites", "user_id", 1).size());
        assertEquals(asList("Dry cat food 2 kg"), wishList());
    }

    @Test
    public void aSecondTapRemovesTheLike() {
        // A second tap on the same heart undoes the like from setUp, so both the favorites rows
        // for user_id 1 and the shown wish list become empty.
        AppDriver.click(details, "img_like");
        assertEquals(0, State.where("favorites", "user_id", 1).size());
        assertEquals(asList(), wishList());
    }

    @Test
    public void aListRowsHeartShowsThatRowsOwnLike() {
        FragmentActivity search = AppDriver.open(SearchActivity.class, null);
        AppDriver.type(search, "edit_search", "food");
        AppDriver.settle();
        ImageView heart = (ImageView) AppDriver.find(search, "img_like");
        AppDriver.click(search, "img_like");
        // The tapped row's heart must switch to the liked drawable. Because product 1 was liked in
        // setUp, the list then holds two names, and the expected order puts the row just liked
        // first.
        assertEquals(R.drawable.ic_ex_like, shadowOf(heart.getDrawable()).getCreatedFromResId());
        assertEquals(asList("Puppy wet food", "Dry cat food 2 kg"), wishList());
    }

    private static List<String> wishList() {
        FragmentActivity main = AppDriver.open(MainActivity.class, null);
        AppDriver.click(main, "navigation_wishlist");
        return AppDriver.texts(AppDriver.fragment(main.getSupportFragmentManager(), WishListFragment.class).getView(), "txt_product_name");
    }
}
