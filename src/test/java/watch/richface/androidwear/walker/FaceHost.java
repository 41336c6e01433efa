package watch.richface.androidwear.walker;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Looper;
import android.support.wearable.watchface.CanvasWatchFaceService;

import org.robolectric.Robolectric;

import java.time.Duration;

import watch.richface.androidwear.walker.service.CoreWatchFace;
import watch.richface.shared.preference.PreferencesUtil;
import watch.richface.shared.settings.enums.ComplicationType;

/**
 * Plays Wear OS, the face's host, for CoreWatchFace under Robolectric: it creates the face with a
 * 480x480 surface, shows it, draws frames and sends taps.
 */
public class FaceHost {

    public static final int SIZE = 480;
    private static final int TAP = 2;

    public final CoreWatchFace face;
    public final CanvasWatchFaceService.Engine engine;
    private final int size;

    public FaceHost() {
        this(SIZE);
    }

    /**
     * A watch of another size, to which the face scales its 480x480 layout.
     */
    public FaceHost(int size) {
        this.size = size;
        face = Robolectric.setupService(CoreWatchFace.class);
        engine = face.onCreateEngine();
        engine.onCreate(null);
        engine.onSurfaceChanged(null, PixelFormat.RGBA_8888, size, size);
        engine.onVisibilityChanged(true);
        settle();
    }

    /**
     * A second passes on the watch, so the face's animations come to rest.
     */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    public Bitmap frame() {
        Bitmap frame = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        engine.onDraw(new Canvas(frame), new Rect(0, 0, size, size));
        return frame;
    }

    public void tap(int x, int y) {
        engine.onTapCommand(TAP, x, y, 0);
        settle();
    }

    /**
     * The settings screen changed a slot's type; the face picks it up when it shows again.
     */
    public void selectComplication(String key, ComplicationType type) {
        PreferencesUtil.savePrefs(face, key, type.toString());
        engine.onVisibilityChanged(true);
    }

    /**
     * How many pixels of the area have exactly this colour.
     */
    public static int count(Bitmap frame, int color, Rect area) {
        int count = 0;
        for (int x = area.left; x < area.right; x++) {
            for (int y = area.top; y < area.bottom; y++) {
                if (frame.getPixel(x, y) == color) count++;
            }
        }
        return count;
    }

    /**
     * How many pixels of the area differ between the two frames.
     */
    public static int changed(Bitmap before, Bitmap after, Rect area) {
        int changed = 0;
        for (int x = area.left; x < area.right; x++) {
            for (int y = area.top; y < area.bottom; y++) {
                if (before.getPixel(x, y) != after.getPixel(x, y)) changed++;
            }
        }
        return changed;
    }
}
