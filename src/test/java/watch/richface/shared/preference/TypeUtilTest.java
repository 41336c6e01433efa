package watch.richface.shared.preference;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.wearable.DataMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import watch.richface.shared.crypto.service.model.CryptoData;

@RunWith(RobolectricTestRunner.class)
public class TypeUtilTest {

    @Test
    public void eachKindOfValueKeepsItsType() {
        DataMap map = new DataMap();
        DataMap nested = new DataMap();
        nested.putInt("inner", 7);

        TypeUtil.saveObject(map, "string", "text");
        TypeUtil.saveObject(map, "boolean", true);
        TypeUtil.saveObject(map, "int", 42);
        TypeUtil.saveObject(map, "long", 42L);
        TypeUtil.saveObject(map, "float", 1.5f);
        TypeUtil.saveObject(map, "double", 2.5d);
        TypeUtil.saveObject(map, "bytes", new byte[]{1, 2});
        TypeUtil.saveObject(map, "map", nested);

        assertEquals("text", map.getString("string"));
        assertTrue(map.getBoolean("boolean"));
        assertEquals(42, map.getInt("int"));
        assertEquals(42L, map.getLong("long"));
        assertEquals(1.5f, map.getFloat("float"), 0f);
        assertEquals(2.5d, map.getDouble("double"), 0d);
        assertArrayEquals(new byte[]{1, 2}, map.getByteArray("bytes"));
        assertEquals(7, map.getDataMap("map").getInt("inner"));
    }

    @Test
    public void anyOtherObjectTravelsAsJsonAndNullAsNothing() {
        DataMap map = new DataMap();
        CryptoData cryptoData = new CryptoData();
        cryptoData.setSymbol("BTC");

        TypeUtil.saveObject(map, "crypto", cryptoData);
        TypeUtil.saveObject(map, "none", null);

        assertEquals("{\"symbol\":\"BTC\"}", map.getString("crypto"));
        assertFalse(map.containsKey("none"));
    }
}
