/*
 * Checks the store's wallet tab. setUp logs in as the store and opens navigation_wallet, so each
 * test starts on the wallet. The tests read the three donut figures, open the transaction list,
 * and send a withdraw request twice. Only one quittances row may result, and the balance must then
 * be zero.
 */
package com.eldarel.mypet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.github.lzyzsd.circleprogress.DonutProgress;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Job 26: the seller's wallet, its transactions and a withdraw request. */
@RunWith(AppTestRunner.class)
public class SellerWalletTest {
    private Activity home;

    @Before
    public void setUp() {
        AppDriver.boot();
        home = AppDriver.logIn("store@mypet.example", "store123");
        AppDriver.click(home, "navigation_wallet");
    }

    @Test
    public void showsTheThreeFiguresAndTheTransactions() {
        // The withdraw below takes 37.5, the figure shown by progress_orders_fees, and afterwards
        // that same donut reads 0.0.
        assertEquals("50.0", donut("progress_orders_income"));
        assertEquals("37.5", donut("progress_orders_fees"));
        assertEquals("7.5", donut("progress_with_draw"));
        // txt_financial opens the transaction list as a new activity, which includes the income
        // from order 1.
        AppDriver.click(home, "txt_financial");
        assertTrue(AppDriver.texts(AppDriver.next(home)).contains("Order #1 income"));
    }

    @Test
    public void aWithdrawIsRecordedOnceAndEmptiesTheBalance() {
        AppDriver.click(home, "txt_withdraw");
        assertTrue(AppDriver.texts(home).contains("Your withdraw request has been sent."));
        assertEquals(37.5, AppDriver.table("quittances").optJSONObject(0).optDouble("amount"), 0);

        // Clicking the wallet tab again reloads the figures after the withdraw.
        AppDriver.click(home, "navigation_wallet");
        assertEquals("0.0", donut("progress_orders_fees"));
        // With a zero balance, the second request shows a message and writes no second row.
        AppDriver.click(home, "txt_withdraw");
        assertTrue(AppDriver.texts(home).contains("There is no balance to withdraw."));
        assertEquals(1, AppDriver.table("quittances").length());
    }

    /**
     * Returns the text a DonutProgress displays; the tests compare it as a string such as 50.0.
     */
    private String donut(String id) {
        return ((DonutProgress) AppDriver.find(home, id)).getText();
    }
}
