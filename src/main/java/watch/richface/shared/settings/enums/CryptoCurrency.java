/*
 * Supported coins, each tied to a title string and an icon drawable, with a name lookup that
 * defaults to BTC.
 */
package watch.richface.shared.settings.enums;

import watch.richface.shared.R;

public enum CryptoCurrency {
    BTC(R.string.title_crypto_btc, R.drawable.ic_settings_crypto_btc),
    ETH(R.string.title_crypto_eth, R.drawable.ic_settings_crypto_eth),
    XRP(R.string.title_crypto_xrp, R.drawable.ic_settings_crypto_rip),
    ADA(R.string.title_crypto_ada, R.drawable.ic_settings_crypto_ada);

    private final int resourceId;
    private final int iconId;

    /**
     * Takes the title resource first and the icon second, unlike ComplicationType and the
     * update-time enums.
     */
    CryptoCurrency (int resourceId, int iconId){
        this.resourceId = resourceId;
        this.iconId = iconId;
    }

    /**
     * Exact, case-sensitive name match, so "btc", null or any unknown name returns BTC.
     */
    public static CryptoCurrency getCryptoByName(String name) {
        for (CryptoCurrency crypto : values()) {
            if (crypto.toString().equals(name)) {
                return crypto;
            }
        }
        return BTC;
    }

    public int getIconId() {
        return iconId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
