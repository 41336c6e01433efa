package watch.richface.androidwear.walker;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.wearable.watchface.CanvasWatchFaceService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;

import watch.richface.androidwear.walker.service.CoreWatchFace;

/**
 * The start: plays Wear OS, the face's host, for CoreWatchFace on a 480x480 surface. It draws an
 * interactive and an ambient frame, sends the taps it is given (-Dtaps="x,y x,y"), draws a frame
 * after each, and prints the activities the face started. The frames go to target/frames/.
 *
 *     mvn -q test -Dtest=FaceExample -Dtaps="60,60 305,192"
 */
@RunWith(RobolectricTestRunner.class)
public class FaceExample {

    private static final int SIZE = 480;
    private static final int TAP = 2;

    @Test
    public void run() throws IOException {
        CoreWatchFace face = Robolectric.setupService(CoreWatchFace.class);
        CanvasWatchFaceService.Engine engine = face.onCreateEngine();
        engine.onCreate(null);
        engine.onSurfaceChanged(null, PixelFormat.RGBA_8888, SIZE, SIZE);
        engine.onVisibilityChanged(true);
        settle();
        draw(engine, "interactive");

        engine.onAmbientModeChanged(true);
        draw(engine, "ambient");
        engine.onAmbientModeChanged(false);
        settle();

        int count = 0;
        for (String tap : System.getProperty("taps", "").trim().split("\\s+")) {
            if (tap.isEmpty()) {
                continue;
            }
            String[] xy = tap.split(",");
            engine.onTapCommand(TAP, Integer.parseInt(xy[0].trim()), Integer.parseInt(xy[1].trim()), SystemClock.uptimeMillis());
            settle();
            draw(engine, "tap-" + (++count) + "-" + xy[0].trim() + "-" + xy[1].trim());
        }

        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            System.out.println("started activity: " + (started.getComponent() != null
                    ? started.getComponent().getClassName() : started.getAction()));
        }
    }

    /**
     * A second passes on the watch, so the face's animations come to rest.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void draw(CanvasWatchFaceService.Engine engine, String name) throws IOException {
        Bitmap frame = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        engine.onDraw(new Canvas(frame), new Rect(0, 0, SIZE, SIZE));
        File file = new File("target/frames/" + name + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("frame: " + file.getPath());
    }
}
