/*
 * Signs in as store 2 and opens its store page to check the product list. It reads the category
 * titles, filters them with a search, and opens one product's details. It then edits that
 * product's price through the editor and moves the product back to the drafts. Results are checked
 * both in the product fragment's views and in the items rows.
 */
package com.eldarel.mypet;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.eldarel.mypet.Activities.DetailsProductActivity;
import com.eldarel.mypet.Activities.StoreSellerProfileActivity;
import com.eldarel.mypet.Fragments.FilteredProductFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Job 20: the seller's products by category, search, details, an edited price, back to the drafts. */
@RunWith(AppTestRunner.class)
public class SellerItemsTest {

    @Test
    public void theStoreListsItsProductsByCategoryFindsThemAndEditsAPrice() {
        AppDriver.boot();
        AppDriver.signIn(2, "store");
        FragmentActivity store = AppDriver.open(StoreSellerProfileActivity.class, null);
        // Category titles are read from the product fragment's own view, so that texts elsewhere
        // on the store page are not counted.
        View products = AppDriver.fragment(store.getSupportFragmentManager(), FilteredProductFragment.class).getView();
        assertEquals(asList("Food", "Accessories"), AppDriver.texts(products, "txt_category"));
        AppDriver.type(store, "edit_search", "rope");
        // settle lets the search filter apply before the categories are read again; the query rope
        // leaves only Accessories.
        AppDriver.settle();
        assertEquals(asList("Accessories"), AppDriver.texts(products, "txt_category"));
        AppDriver.click(store, "Accessories");
        assertEquals(asList("Rope toy"), AppDriver.texts(products, "txt_product_name"));

        AppDriver.click(store, "Rope toy");
        Activity details = AppDriver.next(store);
        assertTrue(details instanceof DetailsProductActivity);
        assertTrue(AppDriver.texts(details).contains("Strong cotton rope for dogs."));

        // img_edit is clicked on the store page, not on the details activity, so the editor is the
        // next activity started from the store.
        AppDriver.click(store, "img_edit");
        Activity edit = AppDriver.next(store);
        AppDriver.click(edit, "btn_next");
        AppDriver.type(edit, "edit_product_price", "3.5");
        AppDriver.click(edit, "btn_add_product");
        AppDriver.click(edit, "OK");
        // Items row index 1 is the rope toy; saving the edit sets its price to 3.5 and keeps it
        // published with publish 1.
        JsonObject rope = AppDriver.rows("items").get(1);
        assertEquals(3.5, rope.get("price").getAsDouble(), 0);
        assertEquals(1, rope.get("publish").getAsInt());

        // Tapping the draft icon unpublishes the same row, so its publish goes back to 0.
        AppDriver.click(store, "img_draft");
        assertEquals(0, AppDriver.rows("items").get(1).get("publish").getAsInt());
    }
}
