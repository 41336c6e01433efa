/*
 * Fiat currencies for price display, each with a title string and an icon, looked up by name with
 * USD as the fallback.
 */
package watch.richface.shared.settings.enums;

import java.util.Arrays;
import java.util.List;

import watch.richface.shared.R;

public enum Currency {
    USD(R.string.title_crypto_usd, R.drawable.ic_settings_currency_usd),
    EUR(R.string.title_crypto_eur, R.drawable.ic_settings_currency_eur);

    public static Currency getCurrencyByName(String name) {
        for (Currency c : values()) {
            if (c.toString().equals(name)) {
                return c;
            }
        }
        return USD;
    }

    /**
     * Builds a fixed-size list of the two constants in declaration order. A newly added constant
     * must be listed here as well, because values() is not used.
     */
    public static List<Currency> getCurrency() {
        return Arrays.asList(USD, EUR);
    }

    public int getIconId() {
        return iconId;
    }

    public int getResourceId() {
        return resourceId;
    }

    private final int iconId;
    private final int resourceId;

    Currency(int resourceId, int iconId) {
        this.resourceId = resourceId;
        this.iconId = iconId;
    }
}
