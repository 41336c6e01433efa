package watch.richface.androidwear.walker.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.HashMap;
import java.util.Map;

import watch.richface.androidwear.walker.model.WatchModel;

/**
 * Loads the face's images. Each set is an array resource of drawables (res/values/arrays.xml),
 * drawn for the 480x480 reference and scaled here to the watch. Loaded images are kept.
 */
public class ImageUtil {

    private static ImageUtil instance;

    private final Context context;
    private final Map<String, Bitmap> bitmaps = new HashMap<>();

    private ImageUtil(Context context) {
        this.context = context;
    }

    /**
     * Called again when the watch size changes, so images are scaled anew.
     */
    public static void init(Context context) {
        instance = new ImageUtil(context);
    }

    public static ImageUtil get() {
        return instance;
    }

    public Bitmap getBitmap(String setName, int index) {
        String key = setName + "/" + index;
        Bitmap bitmap = bitmaps.get(key);
        if (bitmap == null) {
            bitmap = loadBitmap(setName, index);
            bitmaps.put(key, bitmap);
        }
        return bitmap;
    }

    private Bitmap loadBitmap(String setName, int index) {
        int setId = context.getResources().getIdentifier(setName, "array", context.getPackageName());
        TypedArray images = context.getResources().obtainTypedArray(setId);
        int imageId = images.getResourceId(index, 0);
        images.recycle();
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), imageId);
        float scale = WatchModel.get().getScale();
        if (scale == 1f) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }
}
