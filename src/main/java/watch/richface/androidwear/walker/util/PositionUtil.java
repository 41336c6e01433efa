package watch.richface.androidwear.walker.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import watch.richface.androidwear.walker.model.Position;

/**
 * The named positions of the face's parts, read from assets/positions.properties ("name=x,y",
 * offsets from the watch centre on the 480x480 reference).
 */
public class PositionUtil {

    private static final String POSITIONS_FILE = "positions.properties";

    private static PositionUtil instance;

    private final Map<String, Position> positions = new HashMap<>();

    private PositionUtil(Properties properties) {
        for (String name : properties.stringPropertyNames()) {
            String[] xy = properties.getProperty(name).split(",");
            positions.put(name, new Position(Float.parseFloat(xy[0].trim()), Float.parseFloat(xy[1].trim())));
        }
    }

    public static void init(Context context) {
        Properties properties = new Properties();
        try (InputStream in = context.getAssets().open(POSITIONS_FILE)) {
            properties.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + POSITIONS_FILE, e);
        }
        instance = new PositionUtil(properties);
    }

    public static PositionUtil getInstance() {
        return instance;
    }

    /**
     * Null for a name the file does not hold.
     */
    public Position getPosition(String name) {
        return positions.get(name);
    }
}
