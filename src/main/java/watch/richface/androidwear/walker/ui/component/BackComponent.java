/*
 * Draws image 0 of the "menu_exit_back_images" set in interactive mode only; ambient mode leaves
 * the canvas untouched. The image's top-left corner sits at a scaled x of 120 and at the watch's
 * vertical centre, so the image hangs below the centre line. initComponent must run before
 * drawing, because it loads the bitmap and paint.
 */
package watch.richface.androidwear.walker.ui.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import watch.richface.androidwear.walker.model.Position;
import watch.richface.androidwear.walker.model.WatchModel;
import watch.richface.androidwear.walker.ui.component.base.BaseComponent;
import watch.richface.androidwear.walker.util.ImageUtil;
import watch.richface.androidwear.walker.util.PositionUtil;

public class BackComponent extends BaseComponent {
  private Position backPosition;
  private Bitmap backImage;
  private Paint backPaint;

  public BackComponent(Context context) {
    super(context);
  }

  @Override public void initComponent(Position position) {
    backPosition = PositionUtil.getInstance().getPosition("back");
    backPaint = new Paint();
    backPaint.setAntiAlias(true);
    backPaint.setDither(true);
    backPaint.setFilterBitmap(true);

    backImage = ImageUtil.get().getBitmap("menu_exit_back_images", 0);
  }

  @Override public void drawAmbientMode(Canvas canvas, Object... params) {

  }

  @Override public void drawInteractiveMode(Canvas canvas, Object... params) {
    canvas.drawBitmap(backImage, getScaledSize(120), WatchModel.get().getCenterY(), backPaint);
  }

  /**
   * A switch between ambient and interactive mode also reruns the colour update for the new mode.
   */
  @Override public void onAmbientModeChange(boolean ambient) {
    super.onAmbientModeChange(ambient);
    onColorChange(ambient);
  }

  @Override public void onColorChange(boolean ambient) {
    super.onColorChange(ambient);

  }
}
