/*
 * Drives checkout end to end against the test backend. setUp puts two of item 1 in user 1's cart,
 * goes from the cart to the checkout screen, checks the address, time slot and total, and sets the
 * delivery choices. Each test then picks a payment method through placeOrder. It reads the
 * backend's rows through State to see what placing the order changed.
 */
package com.eldarel.mypet;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.eldarel.mypet.Activities.CartActivity;
import com.eldarel.mypet.Activities.CompleteOrderActivity;
import com.eldarel.mypet.Activities.OrderUserActivity;
import com.eldarel.mypet.Activities.PaymentActivity;
import com.google.gson.JsonObject;
import com.uniquestudio.library.CircleCheckBox;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.State;

/** Job 10: checkout of the cart (2 x 7.5 KD, 1.0 KD delivery) by wallet or K-Net. */
@RunWith(AppTestRunner.class)
public class CheckoutTest {
    /**
     * The checkout screen reached from the cart in setUp; placeOrder and every test act on it.
     */
    private Activity checkout;

    @Before
    public void setUp() {
        AppDriver.boot();
        AppDriver.signIn(1, "client");
        AppDriver.insert("carts", "{\"user_id\":1,\"item_id\":1,\"quantity\":2}");
        Activity cart = AppDriver.open(CartActivity.class, null);
        AppDriver.click(cart, "txt_check_out");
        checkout = AppDriver.next(cart);
        // 16.0 KD is the item total plus delivery: 2 x 7.5 = 15.0, plus 1.0 = 16.0.
        assertTrue(AppDriver.texts(checkout).containsAll(asList("Block 3, house 14", "09:00 AM - 12:00 PM", "16.0 KD")));
        // A click toggles the box, so it is clicked only when it is unchecked; clicking a box that
        // is already checked would clear the choice.
        if (!((CircleCheckBox) AppDriver.find(checkout, "check_choose")).isChecked()) {
            AppDriver.click(checkout, "check_choose");
        }
        AppDriver.click(checkout, "btn_day");
    }

    @Test
    public void theWalletPaysTheOrderWhichThenShowsAsNew() {
        placeOrder("rbtn_wallet");
        assertTrue(AppDriver.next(checkout) instanceof CompleteOrderActivity);
        // The new order takes id 2 because the seed already holds one order, as the refusal test's
        // count of 1 shows.
        JsonObject order = State.find("orders", 2);
        assertEquals("1", State.s(order, "status_id"));
        assertEquals(2, State.i(order, "store_id", 0));
        assertEquals(16.0, State.d(order, "total"), 0);
        // The wallet drops by the 16.0 KD total, to 34.0.
        assertEquals(34.0, State.d(State.find("users", 1), "wallet"), 0);
        // Index 2 is the third wallet row for user 1, the one this payment adds; its amount is the
        // total written as a debit.
        assertEquals(-16.0, State.d(State.where("wallet_transactions", "user_id", 1).get(2), "amount"), 0);
        assertEquals(0, State.where("carts", "user_id", 1).size());

        // The orders list takes its filter from a bundle passed as the "bundle" extra; with type
        // "new" it must list Order#2, whose status_id is "1".
        Bundle bundle = new Bundle();
        bundle.putString("type", "new");
        Intent newOrders = new Intent(RuntimeEnvironment.getApplication(), OrderUserActivity.class).putExtra("bundle", bundle);
        assertTrue(AppDriver.texts(AppDriver.open(OrderUserActivity.class, newOrders)).contains("Order#2"));
    }

    @Test
    public void aShortWalletIsRefusedWithTheServersMessage() {
        // 10.0 KD is below the 16.0 KD total, so the server refuses the order and the checkout
        // screen shows its message.
        State.find("users", 1).addProperty("wallet", 10.0);
        placeOrder("rbtn_wallet");
        assertTrue(AppDriver.texts(checkout).contains("Your wallet balance (10.0 KD) is not enough for this order (16.0 KD)."));
        // Only the seed's order remains and the cart row stays, so a refused order leaves the
        // backend unchanged.
        assertEquals(1, State.rows("orders").size());
        assertEquals(1, State.where("carts", "user_id", 1).size());
    }

    @Test
    public void kNetEndsUnpaidOnThePaymentFailedMessage() {
        placeOrder("rbtn_keynet");
        Activity payment = AppDriver.next(checkout);
        assertTrue(payment instanceof PaymentActivity);
        // The payment screen finishes itself once the payment fails, leaving the failure toast and
        // no new order.
        assertTrue(payment.isFinishing());
        assertEquals("The payment failed. Please try again.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, State.rows("orders").size());
    }

    /**
     * Picks the payment option, places the order, then confirms the dialog that follows, in that
     * order.
     */
    private void placeOrder(String method) {
        AppDriver.click(checkout, method);
        AppDriver.click(checkout, "txt_place_order");
        AppDriver.click(checkout, "dialogButtonOK");
    }
}
