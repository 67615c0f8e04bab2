/*
 * Signs in as the store account (user 2) and opens its drafts screen, whose product and service
 * tabs are fragments read through page. The tests check which unpublished items each tab lists and
 * that the search box narrows them. They also check that publishing or deleting a draft takes it
 * off the list and changes what a client and the items table see.
 */
package com.eldarel.mypet;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.eldarel.mypet.Activities.DraftSellerActivity;
import com.eldarel.mypet.Activities.SearchActivity;
import com.eldarel.mypet.Fragments.DraftProductFragment;
import com.eldarel.mypet.Fragments.DraftServicesFragment;
import com.eldarel.mypet.Fragments.ProductFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Job 23: the store's drafts, searched, published and deleted. */
@RunWith(AppTestRunner.class)
public class DraftsTest {
    /**
     * The drafts screen opened in setUp; aDeletedDraftIsGone opens it again and replaces it.
     */
    private FragmentActivity drafts;

    @Before
    public void setUp() {
        AppDriver.boot();
        AppDriver.signIn(2, "store");
        drafts = AppDriver.open(DraftSellerActivity.class, null);
    }

    @Test
    public void theDraftsListTheUnpublishedProductsAndServicesAndFindThem() {
        // The product tab shows first, listing the store's one unpublished product.
        assertEquals(asList("Leather collar"), AppDriver.texts(page(DraftProductFragment.class), "txt_product_name"));
        AppDriver.click(drafts, "Service");
        assertEquals(asList("Bird check-up"), AppDriver.texts(page(DraftServicesFragment.class), "txt_service_name"));
        // grooming matches no draft service, so the list empties; settle lets the filtered list
        // arrive before it is read.
        AppDriver.type(drafts, "edit_search", "grooming");
        AppDriver.settle();
        assertEquals(asList(), AppDriver.texts(page(DraftServicesFragment.class), "txt_service_name"));
    }

    @Test
    public void aPublishedDraftLeavesTheDraftsAndAClientFindsIt() {
        // Publishes the first draft in the list, here the only product draft.
        AppDriver.click(drafts, "img_publish");
        assertTrue(AppDriver.texts(drafts).contains("The item has been published."));
        assertEquals(asList(), AppDriver.texts(page(DraftProductFragment.class), "txt_product_name"));

        // Switching to the client account shows that the item is now public: a search for collar
        // finds it in the products fragment.
        AppDriver.signIn(1, "client");
        FragmentActivity search = AppDriver.open(SearchActivity.class, null);
        AppDriver.type(search, "edit_search", "collar");
        AppDriver.settle();
        View products = AppDriver.fragment(search.getSupportFragmentManager(), ProductFragment.class).getView();
        assertEquals(asList("Leather collar"), AppDriver.texts(products, "txt_product_name"));
    }

    @Test
    public void aDeletedDraftIsGone() {
        // The items count is taken first so that the delete can be shown to remove exactly one
        // row.
        int before = AppDriver.rows("items").size();
        AppDriver.click(drafts, "img_delete");
        AppDriver.click(drafts, "Yes");
        assertEquals(asList(), AppDriver.texts(page(DraftProductFragment.class), "txt_product_name"));
        assertEquals(before - 1, AppDriver.rows("items").size());
        // Reopening the screen loads the drafts again, and the product tab now shows its empty
        // state.
        drafts = AppDriver.open(DraftSellerActivity.class, null);
        assertTrue(AppDriver.texts(drafts).contains("Nothing to show"));
    }

    /**
     * Finds the drafts screen's fragment of the given class and returns its root view, for reading
     * the texts in that tab.
     */
    private View page(Class<? extends Fragment> type) {
        return AppDriver.fragment(drafts.getSupportFragmentManager(), type).getView();
    }
}
