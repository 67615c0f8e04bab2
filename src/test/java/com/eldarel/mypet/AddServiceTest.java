/*
 * One end-to-end Robolectric scenario. A store user adds a public service with one picture, a
 * category, a pet, two booking questions and a price. A client then opens that service, sees its
 * name and price, and after Book now sees both questions. Along the way, saving with the offer
 * enabled but no offer value must show a required-field error, and unchecking the offer lets the
 * save go through.
 */
package com.eldarel.mypet;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eldarel.mypet.Activities.DetailsServicesActivity;
import com.eldarel.mypet.Activities.StoreMainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

/** Job 22: add a public service with its questions; a client booking it is asked them. */
@RunWith(AppTestRunner.class)
public class AddServiceTest {

    @Test
    public void aServiceWithQuestionsAsksThemWhenAClientBooksIt() {
        AppDriver.boot();
        AppDriver.signIn(2, "store");
        // The picture is created before the picker opens so the picker can list it.
        AppDriver.pictures("bath.png");
        Activity home = AppDriver.open(StoreMainActivity.class, null);
        AppDriver.click(home, "Add");
        AppDriver.click(home, "txt_new_service");
        Activity add = AppDriver.next(home);
        AppDriver.click(add, "add_image");
        Activity picker = AppDriver.next(add);
        AppDriver.click(picker, "bath.png");
        AppDriver.click(picker, "OK (1/4)");
        AppDriver.deliverResult(picker, add);
        // Toggles the public switch; the saved row is checked below for publish 1.
        AppDriver.click(add, "switch_public");
        AppDriver.type(add, "edit_service_name", "حمام");
        AppDriver.type(add, "edit_service_name_en", "Puppy bath");
        AppDriver.type(add, "edit_product_description", "حمام دافئ");
        AppDriver.type(add, "edit_product_description_en", "A warm bath.");
        AppDriver.type(add, "edit_keywords", "bath");
        AppDriver.click(add, "spinner_cat");
        AppDriver.click(add, "Veterinary");
        AppDriver.click(add, "txt_select_pets");
        Activity pets = AppDriver.next(add);
        AppDriver.click(pets, "Dogs");
        AppDriver.click(pets, "btn_request");
        AppDriver.deliverResult(pets, add);
        AppDriver.click(add, "btn_next");

        // txt_add_new adds a question field. The loop then collects every shown edit_question
        // field, and the test relies on at least two being present after this one click.
        AppDriver.click(add, "txt_add_new");
        List<EditText> questions = new ArrayList<>();
        // views walks only visible views, so hidden question fields are left out.
        for (View v : AppDriver.views(add.getWindow().getDecorView())) {
            if (v.getId() == R.id.edit_question) {
                questions.add((EditText) v);
            }
        }
        questions.get(0).setText("How old is your puppy?");
        questions.get(1).setText("Is your puppy vaccinated?");
        AppDriver.click(add, "btn_next");
        AppDriver.type(add, "edit_service_price", "6");
        AppDriver.click(add, "check_enable_offer");
        // Both date pickers are accepted unchanged. With no offer value typed, the save below
        // fails on edit_offer_value.
        AppDriver.click(add, "txt_date_from");
        AppDriver.click(add, "OK");
        AppDriver.click(add, "txt_date_to");
        AppDriver.click(add, "OK");
        AppDriver.click(add, "check_term2");
        AppDriver.click(add, "btn_add_product");
        assertEquals("This field is required.", ((TextView) AppDriver.find(add, "edit_offer_value")).getError().toString());
        // Unchecking the offer drops the need for an offer value, so the second save succeeds.
        AppDriver.click(add, "check_enable_offer");
        AppDriver.click(add, "btn_add_product");
        assertTrue(AppDriver.texts(add).contains("Your service has been added."));
        AppDriver.click(add, "OK");

        List<JsonObject> items = AppDriver.rows("items");
        JsonObject bath = items.get(items.size() - 1);
        assertEquals("Puppy bath", bath.get("name_en").getAsString());
        assertEquals(1, bath.get("publish").getAsInt());
        // Both questions are saved with the service row.
        assertEquals(2, bath.getAsJsonArray("questions").size());

        // Signing in as user 1 with the client type replaces the stored user, so the details
        // screen is seen from the client's side.
        AppDriver.signIn(1, "client");
        Activity details = AppDriver.open(DetailsServicesActivity.class,
                AppDriver.intent(DetailsServicesActivity.class, "productId", bath.get("id").getAsInt()));
        // A price of 6 is shown as 6.0 KD: the double's text followed by the currency suffix.
        assertTrue(AppDriver.texts(details).containsAll(asList("Puppy bath", "6.0 KD")));
        AppDriver.click(details, "Book now");
        assertTrue(AppDriver.texts(details).containsAll(asList("How old is your puppy?", "Is your puppy vaccinated?")));
    }
}
