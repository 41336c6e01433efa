/*
 * Premium purchase screen: its button starts an IapUtil purchase, and IapUtil reports the outcome
 * through onProductPurchased, which stores it with savePremium and closes the screen on success.
 * savePremium is static so MainFragment can record its own purchase results the same way.
 */
package watch.richface.androidwear.walker.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import watch.richface.androidwear.walker.R;
import watch.richface.shared.preference.PreferencesUtil;
import watch.richface.shared.settings.constants.WatchConstants;
import watch.richface.shared.util.iab.IapPurchaseListener;
import watch.richface.shared.util.iab.IapUtil;

/**
 * Offers premium and buys it through IapUtil.
 */
public class PremiumActivity extends Activity implements IapPurchaseListener {

    private IapUtil iapUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premium);
        iapUtil = new IapUtil(this, this);
        findViewById(R.id.btnBuyPremium).setOnClickListener(v -> iapUtil.purchase(this));
    }

    @Override
    public void onProductPurchased(boolean isPremium) {
        savePremium(this, isPremium);
        // A failed or declined purchase leaves the screen open for another try.
        if (isPremium) {
            finish();
        }
    }

    /**
     * A premium purchase is kept under "BUY_PREMIUM", from where ConfigData.isPremium() reads it.
     */
    public static void savePremium(Context context, boolean isPremium) {
        // False writes nothing, so an earlier purchase is never cleared here.
        if (isPremium) {
            PreferencesUtil.savePrefs(context, WatchConstants.KEY_BUY_PREMIUM, true);
            WatchConstants.getInstance().setConfigValue(context, WatchConstants.KEY_BUY_PREMIUM);
        }
    }
}
