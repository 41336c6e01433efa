/*
 * IapUtil tells its listener, for each purchase or restore, whether the product is the premium
 * one; TestPurchases injects those events, and the listener appends each answer in order.
 */
package watch.richface.shared.util.iab;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.limurse.iap.TestPurchases;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IapUtilTest {

    private final List<Boolean> reported = new ArrayList<>();
    private IapUtil iapUtil;

    @Before
    public void setUp() {
        // An Activity built by Robolectric is passed to the constructor, and reported::add
        // collects each answer.
        iapUtil = new IapUtil(Robolectric.buildActivity(Activity.class).create().get(), reported::add);
    }

    @Test
    public void onlyThePremiumProductCountsAsPremium() {
        TestPurchases.purchased(iapUtil, "premium_walker_sku");
        TestPurchases.purchased(iapUtil, "another_sku");
        TestPurchases.restored(iapUtil, "premium_walker_sku");

        // One answer per event in arrival order: premium purchase true, other product false,
        // premium restore true.
        assertEquals(List.of(true, false, true), reported);
    }
}
