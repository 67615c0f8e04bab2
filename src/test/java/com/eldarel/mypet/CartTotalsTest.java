package com.eldarel.mypet;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.eldarel.mypet.Activities.CartActivity;
import com.eldarel.mypet.Activities.DetailsProductActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import backend.State;

/** Totals: price less a discount only while its offer runs, times quantity, plus the store's delivery fee. */
@RunWith(AppTestRunner.class)
public class CartTotalsTest {

    @Before
    public void setUp() {
        AppDriver.boot();
    }

    @Test
    public void aGuestsCartPricesTheRunningOfferAndKeepsTheFractions() {
        AppDriver.guest();
        // Two of product 2 and one of product 41; the total keeps its fractions (7.25), not
        // rounding to a whole number.
        add(2, 2);
        add(41, 1);
        Activity cart = AppDriver.open(CartActivity.class, null);
        assertTrue(AppDriver.texts(cart).contains("Buy ( 7.25 KD )"));
    }

    @Test
    public void theServerCartDropsTheDiscountOnceTheOfferHasEnded() {
        AppDriver.signIn(1, "client");
        AppDriver.insert("carts", "{\"user_id\":1,\"item_id\":2,\"quantity\":2}");
        // While the offer runs, two of item 2 total 5.0.
        assertTrue(AppDriver.texts(AppDriver.open(CartActivity.class, null)).contains("Buy ( 5.0 KD )"));
        State.find("items", 2).addProperty("discount_to", "2024-06-30");
        // Once the offer has ended the total rises by 2.0, which is 1.0 less per unit across the
        // two units.
        assertTrue(AppDriver.texts(AppDriver.open(CartActivity.class, null)).contains("Buy ( 7.0 KD )"));
    }

    private static void add(int productId, int quantity) {
        Activity details = AppDriver.open(DetailsProductActivity.class, AppDriver.intent(DetailsProductActivity.class, "productId", productId));
        AppDriver.click(details, "btn_add_to_cart");
        // Clicks img_plus quantity - 1 times, so a quantity of 1 clicks it none.
        for (int i = 1; i < quantity; i++) {
            AppDriver.click(details, "img_plus");
        }
        AppDriver.click(details, "btn_continue_add_to_cart");
    }
}
