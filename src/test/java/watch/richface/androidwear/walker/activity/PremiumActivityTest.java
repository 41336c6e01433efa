/*
 * Robolectric tests of the premium screen. One test checks that pressing buy alone leaves the face
 * unpaid and the screen open. The other pushes purchases through the activity's own IapUtil with
 * TestPurchases and checks that only the premium sku unlocks premium, saves it and closes the
 * screen.
 */
package watch.richface.androidwear.walker.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.limurse.iap.TestPurchases;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import watch.richface.androidwear.walker.R;
import watch.richface.shared.settings.ConfigData;
import watch.richface.shared.util.iab.IapUtil;

@RunWith(RobolectricTestRunner.class)
public class PremiumActivityTest {

    private PremiumActivity activity;

    @Before
    public void setUp() {
        ConfigData.init(RuntimeEnvironment.getApplication());
        // ConfigData is loaded first, because isPremium is read from ConfigData.get().
        activity = Robolectric.buildActivity(PremiumActivity.class).setup().get();
    }

    private IapUtil iapUtil() throws Exception {
        // Reads the activity's private IapUtil by field name, so TestPurchases reaches the
        // connector that this activity holds.
        Field util = PremiumActivity.class.getDeclaredField("iapUtil");
        util.setAccessible(true);
        return (IapUtil) util.get(activity);
    }

    @Test
    public void buyingWithTheBillingStandInStaysUnpaid() {
        activity.findViewById(R.id.btnBuyPremium).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(ConfigData.get().isPremium());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aPremiumPurchaseUnlocksTheFaceAndCloses() throws Exception {
        TestPurchases.purchased(iapUtil(), "another_sku");
        // Any other sku leaves premium off and the screen open.
        assertFalse(ConfigData.get().isPremium());

        TestPurchases.purchased(iapUtil(), "premium_walker_sku");

        assertTrue(ConfigData.get().isPremium());
        // Reloading the settings from storage shows that the unlock was saved, not only set in
        // memory.
        ConfigData.init(activity);
        assertTrue(ConfigData.get().isPremium());
        assertTrue(activity.isFinishing());
    }
}
