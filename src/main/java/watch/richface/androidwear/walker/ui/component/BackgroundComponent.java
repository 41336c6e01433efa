/*
 * Paints the full-screen background. It chooses the dark or the regular bitmap from the darkMode
 * flag of the colour data for the current mode, and adds a dots overlay only in the clock view. In
 * ambient mode it draws only when fullAmbient is on; otherwise the canvas is left as it is.
 * initComponent loads the three bitmaps and must run first.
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

public class BackgroundComponent extends BaseComponent {
  private static final String TAG = "BackgroundComponent";
  private Bitmap bgBitmap;
  private Bitmap bgDotsBitmap;
  private Bitmap bgDarkBitmap;
  /**
   * This initial paint is replaced in initComponent, and that replacement is the one used for
   * drawing.
   */
  private Paint basePaint = new Paint();

  public BackgroundComponent(Context context) {
    super(context);
  }

  @Override
  public void initComponent(Position position) {
    bgBitmap = ImageUtil.get().getBitmap("background_images", 0);
    bgDotsBitmap = ImageUtil.get().getBitmap("background_images", 1);
    bgDarkBitmap = ImageUtil.get().getBitmap("background_images", 2);
    basePaint = new Paint();
    basePaint.setAntiAlias(true);
    basePaint.setDither(true);
    basePaint.setFilterBitmap(true);
    // Colours are set once for ambient mode, after the bitmaps and paint exist.
    onColorChange(true);
  }

  @Override
  public void drawAmbientMode(Canvas canvas, Object... params) {
    if(ConfigData.get().fullAmbient) {
      // Ambient colour data is queried here, so the dark or regular choice can differ from
      // interactive mode.
      canvas.drawBitmap(getColorData(true).darkMode ? bgDarkBitmap : bgBitmap, 0, 0, basePaint);
      // Calling equals on the constant makes a null view option simply skip the dots.
      if (WatchOption.CLOCK.equals(ConfigData.get().viewOption))
        canvas.drawBitmap(bgDotsBitmap, 0, 0, basePaint);
    }
  }

  @Override
  public void drawInteractiveMode(Canvas canvas, Object... params) {
    canvas.drawBitmap(getColorData(false).darkMode ? bgDarkBitmap : bgBitmap, 0, 0, basePaint);
    if (WatchOption.CLOCK.equals(ConfigData.get().viewOption))
      canvas.drawBitmap(bgDotsBitmap, 0, 0, basePaint);
  }

  @Override
  public void onAmbientModeChange(boolean ambient) {
    super.onAmbientModeChange(ambient);
    // Each mode switch reapplies colours for the new mode.
    onColorChange(ambient);
  }
}
