/*
 * Opens the details of service 4 after AppDriver.guest and checks its name, price, description,
 * empty-review message and booking button.
 */
package com.eldarel.mypet;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.eldarel.mypet.Activities.DetailsServicesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Job 7 (details): a service's details. */
@RunWith(AppTestRunner.class)
public class ServiceDetailsTest {

    @Test
    public void theDetailsShowTheServiceAndItsStore() {
        AppDriver.boot();
        AppDriver.guest();
        // The service id is passed in the productId extra.
        Activity details = AppDriver.open(DetailsServicesActivity.class, AppDriver.intent(DetailsServicesActivity.class, "productId", 4));
        assertTrue(AppDriver.texts(details).containsAll(asList("Full grooming", "12.0 KD", "Bath, haircut and nail trim.",
                "No reviews yet", "Book now")));
    }
}
