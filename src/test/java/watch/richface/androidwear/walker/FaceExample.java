package watch.richface.androidwear.walker;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The start: plays Wear OS, the face's host, for CoreWatchFace on a 480x480 surface. It draws an
 * interactive and an ambient frame, sends the taps it is given (-Dtaps="x,y x,y"), draws a frame
 * after each, and prints the activities the face started. The frames go to target/frames/.
 *
 *     mvn -q test -Dtest=FaceExample -Dtaps="60,60 305,192"
 */
@RunWith(RobolectricTestRunner.class)
public class FaceExample {

    @Test
    public void run() throws IOException {
        FaceHost host = new FaceHost();
        save(host.frame(), "interactive");

        host.engine.onAmbientModeChanged(true);
        save(host.frame(), "ambient");
        host.engine.onAmbientModeChanged(false);
        FaceHost.settle();

        int count = 0;
        for (String tap : System.getProperty("taps", "").trim().split("\\s+")) {
            if (tap.isEmpty()) {
                continue;
            }
            String[] xy = tap.split(",");
            host.tap(Integer.parseInt(xy[0].trim()), Integer.parseInt(xy[1].trim()));
            save(host.frame(), "tap-" + (++count) + "-" + xy[0].trim() + "-" + xy[1].trim());
        }

        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            System.out.println("started activity: " + (started.getComponent() != null
                    ? started.getComponent().getClassName() : started.getAction()));
        }
    }

    private static void save(Bitmap frame, String name) throws IOException {
        File file = new File("target/frames/" + name + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("frame: " + file.getPath());
    }
}
