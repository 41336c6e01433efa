/*
 * Draws one of two locker images at the position named locker, choosing by the locked setting;
 * ambient mode draws exactly what interactive mode draws.
 */
package watch.richface.androidwear.walker.ui.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import watch.richface.androidwear.walker.model.Position;
import watch.richface.androidwear.walker.ui.component.base.BaseComponent;
import watch.richface.androidwear.walker.util.ImageUtil;
import watch.richface.androidwear.walker.util.PositionUtil;
import watch.richface.shared.settings.ConfigData;

public class LockerComponent extends BaseComponent {

    private Paint lockerPaint;
    private Bitmap lockImage;
    private Bitmap unlockImage;

    private Position lockerPosition;

    public LockerComponent(final Context context) {
        super(context);
    }

    @Override
    public void initComponent(final Position parentPosition) {
        // The position and both images are loaded once here and must be in place before the first
        // draw.
        this.lockerPosition = PositionUtil.getInstance().getPosition("locker");
        this.lockerPaint = new Paint();
        this.lockerPaint.setAntiAlias(true);
        this.lockerPaint.setDither(true);
        this.lockerPaint.setFilterBitmap(true);
        this.lockImage = ImageUtil.get().getBitmap("locker_images", 0);
        this.unlockImage = ImageUtil.get().getBitmap("locker_images", 1);
    }

    @Override
    public void drawAmbientMode(final Canvas canvas, final Object... params) {
        // Same image, position and paint in both modes.
        drawInteractiveMode(canvas, params);
    }

    @Override
    public void drawInteractiveMode(final Canvas canvas, final Object... params) {
        // lockImage (index 0) is shown while locked is false, and unlockImage (index 1) while it
        // is true.
        final Bitmap bitmap = (!ConfigData.get().locked)
                ? lockImage : unlockImage;

        drawBitmap(canvas, bitmap, this.lockerPosition.getX(), this.lockerPosition.getY(), lockerPaint);
    }

}
