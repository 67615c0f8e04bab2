/*
 * Signs in as client user 1 and opens the completed-orders list. From that list the tests follow
 * an order to its details, invoice and rating screens, and to reorder. Screens are driven through
 * AppDriver and backend rows are checked through State, so each test sees both what is shown and
 * what was stored. One test adds ten orders so that the list loads a second page.
 */
package com.eldarel.mypet;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RatingBar;

import com.eldarel.mypet.Activities.OrderUserActivity;
import com.eldarel.mypet.Activities.OrderUserDetailsActivity;
import com.eldarel.mypet.Activities.UserOrderInvoiceActivity;
import com.eldarel.mypet.Activities.UserOrderRatingActivity;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import backend.State;

/** Job 12: the client's orders (the seed's completed order #1: 2 Puppy wet food, 1 Rope toy), their details, invoice, rating and reorder. */
@RunWith(AppTestRunner.class)
public class OrdersTest {
    /**
     * The completed-orders list opened in setUp with type "completed" in the "bundle" extra; its
     * intent is reused to reopen the same list.
     */
    private Activity orders;

    @Before
    public void setUp() {
        AppDriver.boot();
        AppDriver.signIn(1, "client");
        Bundle bundle = new Bundle();
        bundle.putString("type", "completed");
        orders = AppDriver.open(OrderUserActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderUserActivity.class).putExtra("bundle", bundle));
    }

    @Test
    public void anOrderShowsWithItsDetailsAndInvoice() {
        // 6.5 KD is the order's item total: 4.5 KD for the two Puppy wet food plus 2.0 KD for the
        // rope toy.
        assertTrue(AppDriver.texts(orders).containsAll(asList("Completed Orders", "Order#1", "Omar Khalid", "2 items", "6.5 KD", "Invoice", "Reorder", "Rate")));
        AppDriver.click(orders, "Order#1");
        Activity details = AppDriver.next(orders);
        assertTrue(details instanceof OrderUserDetailsActivity);
        assertTrue(AppDriver.texts(details).containsAll(asList("Order #1", "Puppy wet food", "(2)", "4.5 KD", "Rope toy", "2.0 KD", "6.5 KD")));

        // The invoice is opened from the list, not from the details screen.
        AppDriver.click(orders, "Invoice");
        Activity invoice = AppDriver.next(orders);
        assertTrue(invoice instanceof UserOrderInvoiceActivity);
        // The invoice adds the 1.0 KD delivery fee: 6.5 + 1.0 = 7.5 KD.
        assertTrue(AppDriver.texts(invoice).containsAll(asList("Happy Paws", "Mona Ahmad", "Block 3, house 14", "Puppy wet food", "Rope toy", "1.0 KD", "7.5 KD")));
    }

    @Test
    public void theNextPageShowsEachOrdersPicturesOnce() {
        // Ten more completed orders, each with one order item for item 2, give the client eleven.
        // The new order ids run from 2 to 11 after the seed's order 1, so each item row points at
        // the order inserted in the same pass.
        for (int i = 0; i < 10; i++) {
            AppDriver.insert("orders", "{\"user_id\":1,\"store_id\":2,\"status_id\":\"3\",\"item_count\":1,\"amount\":2.0,\"total\":2.0}");
            AppDriver.insert("order_items", "{\"order_id\":" + (i + 2) + ",\"item_id\":2,\"status_id\":\"3\",\"quantity\":1,\"price\":2.0,\"amount\":2.0}");
        }
        // The list is reopened so that it loads the new rows; scrolling to the last row makes it
        // fetch the next page.
        Activity list = AppDriver.open(OrderUserActivity.class, orders.getIntent());
        RecyclerView rows = (RecyclerView) AppDriver.find(list, "rv_orders");
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        AppDriver.settle();
        // Each added order has one item, so its picture row is expected to hold one picture even
        // after the next page has been bound.
        assertEquals(1, ((ViewGroup) AppDriver.find(list, "img_order")).getChildCount());
    }

    @Test
    public void aRatingIsSavedAndShowsAgain() {
        AppDriver.click(orders, "Rate");
        Activity rate = AppDriver.next(orders);
        // The four store bars all get 4 and the item bar gets 5.
        for (String bar : new String[]{"rating_order_packaging", "rating_value_for_money", "rating_delivery_time", "rating_delivery_performance"}) {
            AppDriver.type(rate, bar, "4");
        }
        AppDriver.type(rate, "rating_product", "5");
        AppDriver.type(rate, "edit_comment", "Fresh and tasty");
        AppDriver.click(rate, "btn_request");
        // OK confirms the dialog shown after submitting, which finishes the screen.
        AppDriver.click(rate, "OK");
        assertTrue(rate.isFinishing());
        // The rating is stored as a store_rates row for order 1 and an item_rates row for item 41,
        // which also holds the comment.
        assertEquals("4", State.s(State.where("store_rates", "order_id", 1).get(0), "order_delivery"));
        assertEquals("Fresh and tasty", State.s(State.where("item_rates", "item_id", 41).get(0), "comment"));

        // Reopening the rating for order 1 reads the saved values back for both items, and shows
        // no submit button.
        Activity again = AppDriver.open(UserOrderRatingActivity.class, AppDriver.intent(UserOrderRatingActivity.class, "orderId", 1));
        assertEquals(4f, ((RatingBar) AppDriver.find(again, "rating_delivery_time")).getRating(), 0);
        assertEquals(5f, ((RatingBar) AppDriver.find(again, "rating_product")).getRating(), 0);
        assertEquals(asList("Puppy wet food", "Rope toy"), AppDriver.texts(again.getWindow().getDecorView(), "txt_product_name"));
        assertTrue(AppDriver.texts(again).contains("Fresh and tasty"));
        assertFalse(AppDriver.texts(again).contains("Submit rating"));
    }

    @Test
    public void reorderRefillsTheCart() {
        AppDriver.click(orders, "Reorder");
        // Reorder puts each of the order's two items back in the cart; item 41 comes back with
        // quantity 2.
        assertTrue(AppDriver.texts(orders).contains("The order's items were added to your cart."));
        assertEquals(2, State.where("carts", "user_id", 1).size());
        assertEquals(2, State.i(State.where("carts", "item_id", 41).get(0), "quantity", 0));
    }
}
