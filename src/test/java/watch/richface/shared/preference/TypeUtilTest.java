/*
 * TypeUtil.saveObject keeps strings, booleans and ints under their own DataMap types and stores
 * any other object as a JSON string; a CryptoData with only its symbol set becomes
 * {"symbol":"BTC"}.
 */
package watch.richface.shared.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.wearable.DataMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import watch.richface.shared.crypto.service.model.CryptoData;

@RunWith(RobolectricTestRunner.class)
public class TypeUtilTest {

    @Test
    public void settingsKeepTheirTypeAndAnyOtherObjectTravelsAsJson() {
        DataMap map = new DataMap();
        CryptoData cryptoData = new CryptoData();
        cryptoData.setSymbol("BTC");

        TypeUtil.saveObject(map, "string", "text");
        TypeUtil.saveObject(map, "boolean", true);
        TypeUtil.saveObject(map, "int", 42);
        TypeUtil.saveObject(map, "crypto", cryptoData);

        assertEquals("text", map.getString("string"));
        assertTrue(map.getBoolean("boolean"));
        assertEquals(42, map.getInt("int"));
        // Fields left unset do not appear in the JSON; only the symbol is written.
        assertEquals("{\"symbol\":\"BTC\"}", map.getString("crypto"));
    }
}
