package com.eldarel.mypet;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.eldarel.mypet.Activities.CartActivity;
import com.eldarel.mypet.Activities.DetailsServicesActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.State;

/** Job 7 (booking): a service's questions are answered and the service is booked. */
@RunWith(AppTestRunner.class)
public class BookingTest {

    @Before
    public void setUp() {
        // Runs before every test, so each one starts from whatever AppDriver.boot sets up.
        AppDriver.boot();
    }

    @Test
    public void theAnswersBookTheServiceIntoTheServerCart() {
        AppDriver.signIn(1, "client");
        Activity details = AppDriver.open(DetailsServicesActivity.class, AppDriver.intent(DetailsServicesActivity.class, "productId", 4));
        AppDriver.click(details, "Book now");
        assertTrue(AppDriver.texts(details).containsAll(asList("What is your pet's name?", "Does your pet have allergies?")));
        // Confirming with no answers typed must be refused with a toast; the single cart row found
        // later shows this attempt added nothing.
        AppDriver.click(details, "btn_confirm_add_service");
        assertEquals("Please answer all the questions.", ShadowToast.getTextOfLatestToast());

        book(details, "Milo", "No");
        assertTrue(AppDriver.texts(details).contains("The service was booked and added to your cart."));
        // The client's booking reaches the server cart: exactly one row, for item 4, whose answers
        // hold the typed pet name.
        List<JsonObject> cart = State.where("carts", "user_id", 1);
        assertEquals(1, cart.size());
        assertEquals(4, State.i(cart.get(0), "item_id", 0));
        assertTrue(cart.get(0).get("answers").toString().contains("Milo"));
    }

    @Test
    public void aGuestsBookingCountsOnceWithTheServicesFee() {
        AppDriver.guest();
        Activity details = AppDriver.open(DetailsServicesActivity.class, AppDriver.intent(DetailsServicesActivity.class, "productId", 4));
        AppDriver.click(details, "Book now");
        book(details, "Milo", "No");
        AppDriver.click(details, "Go to Cart");
        // AppDriver.next returns the screen that the details screen started, which must be the
        // cart.
        Activity cart = AppDriver.next(details);
        assertTrue(cart instanceof CartActivity);
        assertTrue(AppDriver.texts(cart).containsAll(asList("Full grooming", "Buy ( 13.5 KD )")));
    }

    private static void book(Activity details, String... answers) {
        // Takes every view under rv_questions; the next line keeps only the EditTexts, so answer i
        // goes to the ith field in view order.
        List<View> fields = AppDriver.views(AppDriver.find(details, "rv_questions"));
        fields.removeIf(v -> !(v instanceof EditText));
        // More answers than fields would throw IndexOutOfBoundsException; fewer leaves the
        // remaining fields empty.
        for (int i = 0; i < answers.length; i++) {
            ((EditText) fields.get(i)).setText(answers[i]);
        }
        AppDriver.click(details, "btn_confirm_add_service");
    }
}
