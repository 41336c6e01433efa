/*
 * Draws the dial's index layer as full-canvas bitmaps placed at the top-left corner. It picks one
 * of two index designs from the indexType setting, and the light or dark image from the colour
 * data's darkMode flag. In interactive mode a further overlay image is drawn when isPremium() is
 * false. In ambient mode the layer is drawn only when fullAmbient is on, and never with the
 * overlay.
 */
package watch.richface.androidwear.walker.ui.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import watch.richface.androidwear.walker.model.Position;
import watch.richface.androidwear.walker.ui.component.base.BaseComponent;
import watch.richface.androidwear.walker.util.ColorData;
import watch.richface.androidwear.walker.util.ImageUtil;
import watch.richface.shared.settings.ConfigData;
import watch.richface.shared.settings.enums.IndexType;

public class IndexBackgroundComponent extends BaseComponent {

    private Paint basePaint;
    private Bitmap indexBitmap;
    private Bitmap indexBitmap2;

    private Bitmap indexDarkBitmap;
    private Bitmap indexDarkBitmap2;
    private Bitmap indexFreeTextBitmap;
    private Bitmap indexFreeTextDarkBitmap;

    public IndexBackgroundComponent(final Context context) {
        super(context);
    }

    @Override
    public void initComponent(final Position parentPosition) {
        // Indexes 1 and 2 are the light images of the default and INDEX_2 designs, 3 and 4 their
        // dark versions, and 5 and 6 the light and dark overlay images.
        indexBitmap = ImageUtil.get().getBitmap("additional_images", 1);
        indexBitmap2 = ImageUtil.get().getBitmap("additional_images", 2);

        indexDarkBitmap = ImageUtil.get().getBitmap("additional_images", 3);
        indexDarkBitmap2 = ImageUtil.get().getBitmap("additional_images", 4);
        indexFreeTextBitmap = ImageUtil.get().getBitmap("additional_images", 5);
        indexFreeTextDarkBitmap = ImageUtil.get().getBitmap("additional_images", 6);

        basePaint = new Paint();
        basePaint.setAntiAlias(true);
        basePaint.setDither(true);
        basePaint.setFilterBitmap(true);
    }

    @Override
    public void drawAmbientMode(final Canvas canvas, final Object... params) {
        if (ConfigData.get().fullAmbient) {
            final ColorData colorData = getColorData(true);
            // Any indexType other than INDEX_2's string, including null, selects the default
            // design.
            if (IndexType.INDEX_2.toString().equals(ConfigData.get().indexType)) {
                final Bitmap bm = colorData.darkMode ? indexDarkBitmap2 : indexBitmap2;
                canvas.drawBitmap(bm, 0f, 0f, basePaint);
            } else {
                final Bitmap bm = colorData.darkMode ? indexDarkBitmap : indexBitmap;
                canvas.drawBitmap(bm, 0f, 0f, basePaint);
            }
        }
    }

    @Override
    public void drawInteractiveMode(final Canvas canvas, final Object... params) {
        // Colour data is requested here for interactive mode and above for ambient mode, so the
        // dark or light choice can differ between the two modes.
        final ColorData colorData = getColorData(false);
        if (IndexType.INDEX_2.toString().equals(ConfigData.get().indexType)) {
            final Bitmap bm = colorData.darkMode ? indexDarkBitmap2 : indexBitmap2;
            canvas.drawBitmap(bm, 0f, 0f, basePaint);
        } else {
            final Bitmap bm = colorData.darkMode ? indexDarkBitmap : indexBitmap;
            canvas.drawBitmap(bm, 0f, 0f, basePaint);
        }

        // The overlay is drawn after the index image, so it lies on top of it.
        if (!ConfigData.get().isPremium()) {
            final Bitmap bm = colorData.darkMode ? indexFreeTextDarkBitmap : indexFreeTextBitmap;
            canvas.drawBitmap(bm, 0f, 0f, basePaint);
        }
    }

    @Override
    public void onAmbientModeChange(final boolean ambientMode) {
        super.onAmbientModeChange(ambientMode);
        onColorChange(ambientMode);
    }

    @Override
    public void onColorChange(final boolean ambientMode) {
        super.onColorChange(ambientMode);
    }
}
