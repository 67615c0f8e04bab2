/*
 * Opens store 2 after AppDriver.guest and walks through its page. It checks the header details,
 * and the product fragment's list before and after the Dogs filter. It then checks the reviews
 * fragment's count and list, and the working hours reached from Store Info. Lists are measured
 * with count, which reads an adapter's item count rather than the rows drawn on screen.
 */
package com.eldarel.mypet;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.eldarel.mypet.Activities.StoreProfileActivity;
import com.eldarel.mypet.Fragments.StoreProductFragment;
import com.eldarel.mypet.Fragments.StoreReviewsForUserFragment;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Job 13: a store as a client sees it, and its working hours. */
@RunWith(AppTestRunner.class)
public class StoreTest {

    @Test
    public void theStorePageShowsItsItemsByPetItsReviewsAndItsHours() {
        AppDriver.boot();
        AppDriver.guest();
        FragmentActivity store = AppDriver.open(StoreProfileActivity.class, AppDriver.intent(StoreProfileActivity.class, "storeId", 2));
        assertTrue(AppDriver.texts(store).containsAll(asList("Happy Paws", "5.0 KD", "Kuwait City", "Open")));

        View products = AppDriver.fragment(store.getSupportFragmentManager(), StoreProductFragment.class).getView();
        // The unfiltered store lists 3 items, and the Dogs filter leaves the two dog items.
        assertEquals(3, count(products));
        AppDriver.click(store, "Dogs");
        assertEquals(asList("Puppy wet food", "Rope toy"), AppDriver.texts(products, "txt_product_name"));
        assertEquals(2, count(products));

        AppDriver.click(store, "Reviews");
        View reviews = AppDriver.fragment(store.getSupportFragmentManager(), StoreReviewsForUserFragment.class).getView();
        // The reviews header and the review list agree on 2.
        assertEquals(asList("2"), AppDriver.texts(reviews, "txt_reviews_number"));
        assertEquals(2, count(reviews));

        AppDriver.click(store, "Store Info");
        // The hours open in their own activity from the Store Info tab.
        AppDriver.click(store, "txt_working_hour");
        Activity hours = AppDriver.next(store);
        assertTrue(AppDriver.texts(hours).containsAll(asList("Saturday", "Sunday", "09:00", "21:00")));
    }

    /**
     * Returns the item count of the first RecyclerView with an id, in the order AppDriver.views
     * yields the page's views, or -1 when there is none; a list without an id is skipped.
     */
    private static int count(View page) {
        for (View v : AppDriver.views(page)) {
            if (v instanceof RecyclerView && v.getId() != View.NO_ID) {
                return ((RecyclerView) v).getAdapter().getItemCount();
            }
        }
        return -1;
    }
}
