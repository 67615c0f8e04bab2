/*
 * Robolectric tests of the store's add-product form, driven through AppDriver against the backend
 * tables. setUp boots the app, signs in user 2 as a store and opens the form from the home
 * screen's Add menu. One test fills both form pages, then checks the saved row and the drafts
 * list. The other checks the required-field error, the toast for an offer above the price, and
 * that neither saved a row.
 */
package com.eldarel.mypet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.TextView;

import com.eldarel.mypet.Activities.DraftSellerActivity;
import com.eldarel.mypet.Activities.StoreMainActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;

import backend.State;

/** Job 21: add a product (pictures, category, pets, price, an offer with its period); the form's errors. */
@RunWith(AppTestRunner.class)
public class AddProductTest {
    /**
     * The add-product screen opened in setUp; each test starts on its first page.
     */
    private Activity add;

    @Before
    public void setUp() {
        // Boot runs first, so the backend is back at its seed rows before signIn issues a token
        // against it.
        AppDriver.boot();
        AppDriver.signIn(2, "store");
        Activity home = AppDriver.open(StoreMainActivity.class, null);
        AppDriver.click(home, "Add");
        // The Add click opens a menu. txt_new_product in that menu starts the form, which next
        // then picks up as the newly started activity.
        AppDriver.click(home, "txt_new_product");
        add = AppDriver.next(home);
    }

    @Test
    public void aNewProductWithTwoPicturesAndAnOfferIsSavedAsADraft() {
        // The files must exist before the picker opens, because the picker lists the Pictures
        // folder.
        AppDriver.pictures("front.png", "side.png");
        AppDriver.click(add, "add_image");
        Activity picker = AppDriver.next(add);
        AppDriver.click(picker, "front.png");
        AppDriver.click(picker, "side.png");
        // The button label counts the chosen pictures against a limit of four.
        AppDriver.click(picker, "OK (2/4)");
        // Under Robolectric the picker's result is not returned on its own, so it must be handed
        // back to the form explicitly.
        AppDriver.deliverResult(picker, add);
        AppDriver.type(add, "edit_product_name", "رسن");
        AppDriver.type(add, "edit_product_name_en", "Dog leash");
        AppDriver.type(add, "edit_product_description", "رسن قوي");
        AppDriver.type(add, "edit_product_description_en", "A strong leash.");
        AppDriver.type(add, "edit_keywords", "dog,leash");
        AppDriver.click(add, "spinner_cat");
        AppDriver.click(add, "Accessories");
        AppDriver.click(add, "spinner_sub_cat");
        AppDriver.click(add, "Collars");
        AppDriver.click(add, "txt_select_pets");
        Activity pets = AppDriver.next(add);
        AppDriver.click(pets, "Cats");
        AppDriver.click(pets, "Dogs");
        AppDriver.click(pets, "btn_request");
        AppDriver.deliverResult(pets, add);
        // Moves to the form's second page, with price, offer and terms.
        AppDriver.click(add, "btn_next");

        AppDriver.type(add, "edit_product_price", "20");
        AppDriver.click(add, "check_enable_offer");
        // An offer of 100 on a price of 20 is rejected: the first save below shows no success
        // message, and the save succeeds only after the offer is lowered to 10.
        AppDriver.type(add, "edit_offer_value", "100");
        AppDriver.click(add, "txt_date_from");
        // Accepting the picker unchanged sets the start date to today, which the discount_from
        // check below expects.
        AppDriver.click(add, "OK");
        AppDriver.click(add, "txt_date_to");
        LocalDate end = LocalDate.now().plusDays(7);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(end.getYear(), end.getMonthValue() - 1, end.getDayOfMonth());
        AppDriver.click(add, "OK");
        AppDriver.click(add, "check_term2");
        AppDriver.click(add, "btn_add_product");
        assertFalse(AppDriver.texts(add).contains("Your product has been added."));
        AppDriver.type(add, "edit_offer_value", "10");
        AppDriver.click(add, "btn_add_product");
        assertTrue(AppDriver.texts(add).contains("Your product has been added."));
        // Dismissing the success dialog finishes the form.
        AppDriver.click(add, "OK");
        assertTrue(add.isFinishing());

        // The new product is the last row of the items table.
        List<JsonObject> items = AppDriver.rows("items");
        JsonObject leash = items.get(items.size() - 1);
        assertEquals("Dog leash", leash.get("name_en").getAsString());
        assertEquals(22, leash.get("sub_category_id").getAsInt());
        assertEquals("[1,2]", leash.get("pet_ids").toString());
        assertEquals(2, leash.getAsJsonArray("images").size());
        assertEquals("2", leash.get("discount").getAsString());
        assertEquals(LocalDate.now().toString(), leash.get("discount_from").getAsString());
        assertEquals(end.toString(), leash.get("discount_to").getAsString());
        // publish 0 marks the product as a draft, and the drafts screen is then checked to list
        // it.
        assertEquals(0, leash.get("publish").getAsInt());
        Activity drafts = AppDriver.open(DraftSellerActivity.class, null);
        assertTrue(AppDriver.texts(drafts).contains("Dog leash"));
    }

    @Test
    public void emptyFieldsAndAnOfferAbovePriceShowTheFormsErrors() {
        // The row count is taken first so the end of the test can show that neither error saved
        // anything.
        int before = State.rows("items").size();
        // Going on with every field empty flags the English name as required.
        AppDriver.click(add, "btn_next");
        assertEquals("This field is required.", ((TextView) AppDriver.find(add, "edit_product_name_en")).getError().toString());

        AppDriver.type(add, "edit_product_price", "5");
        AppDriver.click(add, "check_enable_offer");
        AppDriver.click(add, "item_kdr");
        // The offer check runs while the value is typed, so the toast appears without any save.
        AppDriver.type(add, "edit_offer_value", "8");
        assertEquals("The offer price must be lower than the price.", ShadowToast.getTextOfLatestToast());
        assertEquals(before, State.rows("items").size());
    }
}
