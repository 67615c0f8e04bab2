/*
 * Checks how a store handles a client's order, through the store's order list, the order details,
 * completion, the invoice and cancellation. It also checks how a client's rating reaches the
 * store. setUp boots the app, inserts order 2 with its two items for store 2, logs in as the store
 * and opens the orders tab. Every test therefore starts on that list, with home as the current
 * screen. Results are checked on screen and in backend rows read through State.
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
import com.eldarel.mypet.Activities.SellerOrderDetailsActivity;
import com.eldarel.mypet.Activities.SellerOrderInvoiceActivity;
import com.eldarel.mypet.Activities.SellerOrderRateActivity;
import com.eldarel.mypet.Activities.StoreSellerProfileActivity;
import com.eldarel.mypet.Activities.UserOrderRatingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import backend.State;

/** Job 24: a client's new order (#2: a 7.5 KD cat food, a 2.0 KD rope toy, 1.0 KD delivery, paid by wallet) reaches the store. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SellerOrdersTest {
    /**
     * The store's home screen, as returned by AppDriver.logIn in setUp; each test clicks on it
     * first.
     */
    private Activity home;

    @Before
    public void setUp() {
        AppDriver.boot();
        // The inserted figures agree: amount 9.5 is the items 7.5 + 2.0, and total 10.5 adds the
        // 1.0 delivery fee with no discount.
        AppDriver.insert("orders", "{\"user_id\":1,\"store_id\":2,\"status_id\":\"1\",\"payment_method\":1,\"address_id\":1,\"full_name\":\"Mona Ahmad\","
                + "\"email\":\"client@mypet.example\",\"mobile\":\"96550000001\",\"item_count\":2,\"amount\":9.5,\"delivery_fee\":1.0,\"discount\":0.0,\"total\":10.5}");
        // Both items point at order_id 2, the id the inserted order is expected to receive, and
        // start at status 1 like the order.
        AppDriver.insert("order_items", "{\"order_id\":2,\"item_id\":1,\"status_id\":\"1\",\"quantity\":1,\"price\":7.5,\"amount\":7.5}");
        AppDriver.insert("order_items", "{\"order_id\":2,\"item_id\":2,\"status_id\":\"1\",\"quantity\":1,\"price\":2.0,\"amount\":2.0}");
        home = AppDriver.logIn("store@mypet.example", "store123");
        AppDriver.click(home, "navigation_order");
    }

    @Test
    public void acceptingOneItemAndRejectingTheOtherMovesTheOrderAndItsTotalsAsTheClientSees() {
        // The list shows the amount before delivery, 9.5 KD, with an Accept action.
        assertTrue(AppDriver.texts(home).containsAll(asList("Order#2", "9.5 KD", "Accept")));
        AppDriver.type(home, "edit_search", "rope");
        AppDriver.settle();
        // A rope search keeps order 2 listed, and img_order's child count matches the order's two
        // items.
        assertEquals(2, ((ViewGroup) AppDriver.find(home, "img_order")).getChildCount());
        AppDriver.click(home, "Order#2");
        Activity details = AppDriver.next(home);
        assertTrue(details instanceof SellerOrderDetailsActivity);
        // Accept and Reject each act on one item row of the details screen and are confirmed with
        // Yes; the OK dismisses the message left by the accept.
        AppDriver.click(details, "Accept");
        AppDriver.click(details, "Yes");
        AppDriver.click(details, "OK");
        AppDriver.click(details, "Reject");
        AppDriver.click(details, "Yes");
        // Rejecting the 2.0 rope toy leaves 7.5 KD of goods, and the whole-order accept action is
        // gone.
        assertTrue(AppDriver.texts(details).containsAll(asList("The item was rejected.", "7.5 KD")));
        assertFalse(AppDriver.texts(details).contains("Accept order"));
        // The order moves to status 2, and its total drops by the rejected item: 10.5 - 2.0 = 8.5.
        assertEquals("2", State.s(State.find("orders", 2), "status_id"));
        assertEquals(8.5, State.d(State.find("orders", 2), "total"), 0);
        // The cancel test shows the client's wallet starting at 60.5 - 10.5 = 50.0, so 52.0 here
        // is the 2.0 rope toy credited back.
        assertEquals(52.0, State.d(State.find("users", 1), "wallet"), 0);

        // Now as the client, the order list opens with a bundle whose type is progress and shows
        // order 2 at the reduced 7.5 KD.
        AppDriver.signIn(1, "client");
        Bundle bundle = new Bundle();
        bundle.putString("type", "progress");
        Activity orders = AppDriver.open(OrderUserActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderUserActivity.class).putExtra("bundle", bundle));
        assertTrue(AppDriver.texts(orders).containsAll(asList("Order#2", "7.5 KD")));
    }

    @Test
    public void theWholeOrderIsAcceptedThenCompletedWhichCreditsTheStoreAndTheInvoiceShows() {
        // Accept on the list opens a confirmation, and its btn_accepted_order accepts the order as
        // a whole.
        AppDriver.click(home, "Accept");
        AppDriver.click(home, "btn_accepted_order");
        assertTrue(AppDriver.texts(home).contains("The order was accepted."));
        AppDriver.click(home, "OK");
        // The In progress tab and a rope search bring the accepted order back, so its Accepted
        // entry can be opened and completed.
        AppDriver.click(home, "In progress");
        AppDriver.type(home, "edit_search", "rope");
        AppDriver.settle();
        AppDriver.click(home, "Accepted");
        AppDriver.click(home, "btn_complete_order");
        // Completion sets the order and both its items to status 3.
        assertEquals("3", State.s(State.find("orders", 2), "status_id"));
        assertEquals(asList("3", "3"), asList(State.s(State.find("order_items", 3), "status_id"), State.s(State.find("order_items", 4), "status_id")));
        // The store is credited the full total as transaction 5, 10.5 including delivery.
        assertEquals(10.5, State.d(State.find("store_transactions", 5), "amount"), 0);

        // The invoice is opened directly with the orderId extra. It lists the buyer, address, item
        // and 10.5 KD total.
        Activity invoice = AppDriver.open(SellerOrderInvoiceActivity.class, AppDriver.intent(SellerOrderInvoiceActivity.class, "orderId", 2));
        assertTrue(AppDriver.texts(invoice).containsAll(asList("Order#2", "Mona Ahmad", "Block 3, house 14", "Rope toy", "10.5 KD")));
    }

    @Test
    public void aCanceledOrderGivesTheClientItsMoneyBack() {
        // Here the Accept prompt is answered with Cancel order, after which the list has nothing
        // left to show.
        AppDriver.click(home, "Accept");
        AppDriver.click(home, "Cancel order");
        assertTrue(AppDriver.texts(home).containsAll(asList("The order was canceled.", "Nothing to show")));
        // Status 4 marks the cancel, and the whole 10.5 total goes back to the client's wallet,
        // recorded as wallet transaction 3.
        assertEquals("4", State.s(State.find("orders", 2), "status_id"));
        assertEquals(60.5, State.d(State.find("users", 1), "wallet"), 0);
        assertEquals(10.5, State.d(State.find("wallet_transactions", 3), "amount"), 0);
    }

    @Test
    public void aClientsRatingShowsInTheStoresReviewsAndOnTheOrder() {
        // The rating is given on order 1 from the seed data, not on the inserted order 2, while
        // signed in as the client.
        AppDriver.signIn(1, "client");
        Activity rate = AppDriver.open(UserOrderRatingActivity.class, AppDriver.intent(UserOrderRatingActivity.class, "orderId", 1));
        // Four aspect bars get 3 and the product bar gets 5; the delivery time value is read back
        // further on.
        for (String bar : new String[]{"rating_order_packaging", "rating_value_for_money", "rating_delivery_time", "rating_delivery_performance"}) {
            AppDriver.type(rate, bar, "3");
        }
        AppDriver.type(rate, "rating_product", "5");
        AppDriver.type(rate, "edit_comment", "Fresh and tasty");
        AppDriver.click(rate, "btn_request");

        // Back as the store, the Reviews tab shows a count of 4, the new comment and the reviewed
        // product.
        AppDriver.signIn(2, "store");
        Activity store = AppDriver.open(StoreSellerProfileActivity.class, null);
        AppDriver.click(store, "Reviews");
        assertTrue(AppDriver.texts(store).containsAll(asList("4 Reviews", "Fresh and tasty", "Puppy wet food")));
        // The store's view of order 1's rating reads back the delivery time of 3 and lists both of
        // that order's items by name.
        Activity shown = AppDriver.open(SellerOrderRateActivity.class, AppDriver.intent(SellerOrderRateActivity.class, "orderId", 1));
        assertEquals(3f, ((RatingBar) AppDriver.find(shown, "rating_delivery_time")).getRating(), 0);
        assertTrue(AppDriver.texts(shown).containsAll(asList("Order#1", "Fresh and tasty")));
        assertEquals(asList("Puppy wet food", "Rope toy"), AppDriver.texts(shown.getWindow().getDecorView(), "txt_product_name"));
    }
}
