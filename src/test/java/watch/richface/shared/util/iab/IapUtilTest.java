package watch.richface.shared.util.iab;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.limurse.iap.IapConnector;
import com.limurse.iap.TestPurchases;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IapUtilTest {

    private final List<Boolean> reported = new ArrayList<>();
    private Activity activity;
    private IapUtil iapUtil;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).create().get();
        iapUtil = new IapUtil(activity, reported::add);
    }

    private IapConnector connector() throws Exception {
        Field field = IapUtil.class.getDeclaredField("iapConnector");
        field.setAccessible(true);
        return (IapConnector) field.get(iapUtil);
    }

    @Test
    public void theBillingStandInSellsNothing() {
        iapUtil.purchase(activity);

        assertEquals(List.of(), reported);
    }

    @Test
    public void onlyThePremiumProductCountsAsPremium() throws Exception {
        TestPurchases.purchased(connector(), "premium_walker_sku");
        TestPurchases.purchased(connector(), "another_sku");
        TestPurchases.restored(connector(), "premium_walker_sku");

        assertEquals(List.of(true, false, true), reported);
    }
}
