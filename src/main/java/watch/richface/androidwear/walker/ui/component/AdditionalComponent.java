/*
 * Draws image 2 of the "additional_images" set at the canvas origin, but only while the view
 * option is the clock. In ambient mode it draws the same thing only when fullAmbient is on.
 * initComponent must run first to load the bitmap and the paint.
 */
package watch.richface.androidwear.walker.ui.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import watch.richface.androidwear.walker.model.Position;
import watch.richface.androidwear.walker.ui.component.base.BaseComponent;
import watch.richface.androidwear.walker.util.ImageUtil;
import watch.richface.shared.settings.ConfigData;
import watch.richface.shared.settings.enums.WatchOption;

public class AdditionalComponent extends BaseComponent {
  private Bitmap displayBitmap;
  private Paint basePaint;

  public AdditionalComponent(Context context) {
    super(context);
  }

  @Override public void initComponent(Position position) {
    displayBitmap = ImageUtil.get().getBitmap("additional_images", 2);
    basePaint = new Paint();
    basePaint.setAntiAlias(true);
    basePaint.setDither(true);
    basePaint.setFilterBitmap(true);
  }

  @Override public void drawAmbientMode(Canvas canvas, Object... params) {
    // Delegating keeps the clock-only check in force in ambient mode too.
    if(ConfigData.get().fullAmbient)
      drawInteractiveMode(canvas, params);
  }

  @Override public void drawInteractiveMode(Canvas canvas, Object... params) {
    if (ConfigData.get().viewOption.equals(WatchOption.CLOCK))
      canvas.drawBitmap(displayBitmap, 0, 0, basePaint);
  }

  @Override public void onColorChange(boolean ambient) {
    super.onColorChange(ambient);
  }
}
