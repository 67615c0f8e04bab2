package com.eldarel.mypet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.eldarel.mypet.Activities.CartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import backend.State;

/** Job 9: the server cart's quantities, totals and deletes. */
@RunWith(AppTestRunner.class)
public class CartTest {

    @Test
    public void plusMinusAndDeleteChangeTheCartAndItsTotals() {
        AppDriver.boot();
        AppDriver.signIn(1, "client");
        AppDriver.insert("carts", "{\"user_id\":1,\"item_id\":1,\"quantity\":1}");
        AppDriver.insert("carts", "{\"user_id\":1,\"item_id\":41,\"quantity\":2}");
        Activity cart = AppDriver.open(CartActivity.class, null);
        // With the two seeded rows the Buy button reads 13.0.
        assertTrue(AppDriver.texts(cart).contains("Buy ( 13.0 KD )"));

        // Raising item 1 to quantity 2 lifts the total by 7.5 to 20.5, so one unit of it counts
        // 7.5; the stored quantity must follow.
        AppDriver.click(cart, "img_plus");
        assertTrue(AppDriver.texts(cart).contains("Buy ( 20.5 KD )"));
        assertEquals(2, State.i(State.where("carts", "item_id", 1).get(0), "quantity", 0));
        AppDriver.click(cart, "img_minus");
        assertTrue(AppDriver.texts(cart).contains("Buy ( 13.0 KD )"));

        // Unchecking and then rechecking a row must restore the full 13.0.
        AppDriver.click(cart, "check_choose");
        AppDriver.click(cart, "check_choose");
        assertTrue(AppDriver.texts(cart).contains("Buy ( 13.0 KD )"));

        // img_delete only asks; btn_delete confirms. Removing the 7.5 line leaves 5.5.
        AppDriver.click(cart, "img_delete");
        AppDriver.click(cart, "btn_delete");
        assertTrue(AppDriver.texts(cart).contains("Buy ( 5.5 KD )"));
        AppDriver.click(cart, "img_delete");
        AppDriver.click(cart, "btn_delete");
        // Deleting the last row shows the empty message and leaves the client with no rows on the
        // server.
        assertTrue(AppDriver.texts(cart).contains("Your cart is empty"));
        assertEquals(0, State.where("carts", "user_id", 1).size());
    }
}
