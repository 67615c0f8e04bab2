/*
 * Checks that, for the seeded client login, the wallet screen shows a 50.0 KD balance and its past
 * moves, and that choosing the 25 KD charge opens PaymentActivity. The backend's package checkout
 * always records an unpaid payment and redirects to its error page. The test therefore expects a
 * failure toast, the payment screen finishing, an unpaid package_payments row for package 2 and a
 * balance still at 50.0.
 */
package com.eldarel.mypet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.eldarel.mypet.Activities.PaymentActivity;
import com.eldarel.mypet.Activities.UserWalletActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Backend;

/** Job 16: the client's wallet and charging it. */
@RunWith(AppTestRunner.class)
public class WalletTest {

    @Before
    public void setUp() {
        AppDriver.boot();
        AppDriver.logIn("client@mypet.example", "client123");
    }

    @Test
    public void theWalletShowsBalanceAndMovesAndChargingEndsOnPaymentFailed() {
        Activity wallet = AppDriver.open(UserWalletActivity.class, null);
        List<String> shown = AppDriver.texts(wallet);
        // Only this assert passes the screen's texts as its message, so a failure lists everything
        // that was shown.
        assertTrue(shown.toString(), shown.contains("50.0 KD"));
        assertTrue(shown.contains("Refund of a canceled order"));
        assertTrue(shown.contains("Wallet charge: 25 KD package"));

        AppDriver.click(wallet, "txt_charge_wallet");
        Activity charge = AppDriver.next(wallet);
        AppDriver.click(charge, "25 KD");
        Activity payment = AppDriver.next(charge);
        assertTrue(payment instanceof PaymentActivity);

        assertEquals("The payment failed. Please try again.", ShadowToast.getTextOfLatestToast());
        assertTrue(payment.isFinishing());
        JsonObject attempt = JsonParser.parseString(Backend.table("package_payments")).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("unpaid", attempt.get("status").getAsString());
        assertEquals(2, attempt.get("package_id").getAsInt());
        assertEquals(50.0, JsonParser.parseString(Backend.table("users")).getAsJsonArray().get(0).getAsJsonObject().get("wallet").getAsDouble(), 0);
    }
}
