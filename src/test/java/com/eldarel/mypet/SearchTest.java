/*
 * Opens the search screen as a guest. Each test types a word, waits for the results, and reads the
 * texts of the product and service fragments through page.
 */
package com.eldarel.mypet;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.eldarel.mypet.Activities.SearchActivity;
import com.eldarel.mypet.Fragments.ProductFragment;
import com.eldarel.mypet.Fragments.ServicesFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Job 5: search in products and services. */
@RunWith(AppTestRunner.class)
public class SearchTest {
    private FragmentActivity search;

    @Before
    public void setUp() {
        AppDriver.boot();
        AppDriver.guest();
        search = AppDriver.open(SearchActivity.class, null);
    }

    @Test
    public void aWordFindsTheItemsThatHoldIt() {
        type("food");
        // Both products whose names contain food come back, in this order.
        assertEquals(asList("Puppy wet food", "Dry cat food 2 kg"), AppDriver.texts(page(ProductFragment.class), "txt_product_name"));
        // The same box also filters the services fragment.
        type("grooming");
        assertEquals(asList("Full grooming"), AppDriver.texts(page(ServicesFragment.class), "txt_service_name"));
    }

    @Test
    public void aWordWithNoMatchShowsTheEmptyState() {
        type("zebra");
        // With no match, each page shows only its empty-state text.
        assertEquals(asList("Nothing to show"), AppDriver.texts(page(ProductFragment.class)));
        assertEquals(asList("Nothing to show"), AppDriver.texts(page(ServicesFragment.class)));
    }

    /**
     * Types into the search box, then settles so that the results are in before they are read.
     */
    private void type(String word) {
        AppDriver.type(search, "edit_search", word);
        AppDriver.settle();
    }

    /**
     * Returns the root view of the search screen's fragment of the given class.
     */
    private View page(Class<? extends Fragment> type) {
        return AppDriver.fragment(search.getSupportFragmentManager(), type).getView();
    }
}
