/*
 * Checks the category screens for a guest: the category tab of the main screen, one sub category's
 * item list with its sort and pet filter, and its search. The filter helper opens the filter
 * screen and clicks the chosen options. It then passes that screen's result back to the list by
 * hand. The names helper reads only the first pet's page, so each assertion compares the names
 * shown there in their order.
 */
package com.eldarel.mypet;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.eldarel.mypet.Activities.CategoryItemsActivity;
import com.eldarel.mypet.Activities.MainActivity;
import com.eldarel.mypet.Fragments.ItemCategoryFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

/** Job 4: categories, a category's items by pet, sort and pet filter. */
@RunWith(AppTestRunner.class)
public class CategoriesTest {

    @Before
    public void setUp() {
        AppDriver.boot();
        AppDriver.guest();
    }

    @Test
    public void theMenuLeadsToASubCategorysItemsWithATabPerPetAndToAServicesStores() {
        Activity main = AppDriver.open(MainActivity.class, null);
        AppDriver.click(main, "navigation_category");
        // The category tab lists exactly these three tabs, in this order.
        assertEquals(asList("Products", "Grooming", "Veterinary"), AppDriver.texts(AppDriver.find(main, "tab_layout")));
        AppDriver.click(main, "Dry food");
        // Clicking the sub category "Dry food" starts a new screen, which AppDriver.next hands
        // back.
        Activity items = AppDriver.next(main);
        assertTrue(AppDriver.texts(items).containsAll(asList("Cats", "Dogs", "Birds")));
        assertEquals(asList("Dry cat food 2 kg"), names(items));

        // The Grooming tab lists stores rather than items; Happy Paws must appear among them.
        AppDriver.click(main, "Grooming");
        assertTrue(AppDriver.texts(AppDriver.find(main, "rv_items")).contains("Happy Paws"));
    }

    @Test
    public void aSortOrAPetFilterChangesTheListedItems() {
        Activity food = AppDriver.open(CategoryItemsActivity.class, AppDriver.intent(CategoryItemsActivity.class, "subCatId", 1));
        assertEquals(asList("Dry cat food 2 kg"), names(food));
        // Unfiltered, the first pet's page shows one item; sorted, it shows both, in price order.
        filter(food, "Price: Low to High");
        assertEquals(asList("Puppy wet food", "Dry cat food 2 kg"), names(food));
        filter(food, "Price: High to Low");
        assertEquals(asList("Dry cat food 2 kg", "Puppy wet food"), names(food));
        // Filtering on Dogs leaves only the puppy food.
        filter(food, "Pet Type", "Dogs");
        assertEquals(asList("Puppy wet food"), names(food));
    }

    @Test
    public void aSearchWithAPercentSignListsNoMatch() {
        Activity food = AppDriver.open(CategoryItemsActivity.class, AppDriver.intent(CategoryItemsActivity.class, "subCatId", 1));
        ItemCategoryFragment page = AppDriver.fragment(((FragmentActivity) food).getSupportFragmentManager(), ItemCategoryFragment.class);
        ((TextView) page.getView().findViewById(R.id.edit_search)).setText("50%");
        AppDriver.settle();
        // A search for "50%" must list no items at all.
        assertEquals(asList(), names(food));
    }

    private static void filter(Activity items, String... choices) {
        AppDriver.click(items, "txt_filter");
        // The filter screen is the activity started by the click on txt_filter.
        Activity filter = AppDriver.next(items);
        for (String choice : choices) {
            AppDriver.click(filter, choice);
        }
        // Hands the filter screen's result back to the item list, the way a finished screen's
        // result returns to the screen that started it.
        AppDriver.deliverResult(filter, items);
    }

    /** The item names of the first pet's page. */
    private static List<String> names(Activity items) {
        // Takes the ItemCategoryFragment from the activity's fragment manager and reads every
        // txt_product_name under its view.
        ItemCategoryFragment page = AppDriver.fragment(((FragmentActivity) items).getSupportFragmentManager(), ItemCategoryFragment.class);
        return AppDriver.texts(page.getView(), "txt_product_name");
    }
}
