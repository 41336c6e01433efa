/*
 * Abstract base for a bezel shortcut. Subclasses supply the radius, angle, text size, title, text
 * direction and shortcut type. It draws the title along a circular path and the type's icon at one
 * of two corner positions chosen by positionType. The icon is loaded lazily in drawInteractiveMode
 * whenever the type's icon id changes, and onColorChange then tints it. Text is white for
 * dark-mode presets and black otherwise. initComponent must run first, because onColorChange and
 * drawing both use textPaint.
 */
package watch.richface.androidwear.walker.ui.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import watch.richface.androidwear.walker.model.Position;
import watch.richface.androidwear.walker.model.WatchModel;
import watch.richface.androidwear.walker.ui.component.base.BaseComponent;
import watch.richface.androidwear.walker.util.ColorUtil;
import watch.richface.shared.settings.ConfigData;
import watch.richface.shared.settings.constants.BezelShortcutConstants;
import watch.richface.shared.settings.enums.BezelShortcutType;
import watch.richface.shared.settings.enums.PresetColor;

public abstract class BaseRoundShortcutsComponent extends BaseComponent {
  private float radius;
  private Path textPath;
  private Paint circlePaint;
  private String title;
  protected Paint textPaint;
  private int iconId;
  private String positionType;
  private Drawable bezelIconDrawable;

  public abstract int getRadius();

  public abstract int getDegree();

  public abstract int getTextSize();

  public abstract String getTitle();

  public abstract boolean isTextDirectionFlipped();

  public abstract BezelShortcutType getBezelShortcutType();

  public BaseRoundShortcutsComponent(Context context, String positionType) {
    super(context);
    this.positionType = positionType;
    BezelShortcutConstants.getInstance();
  }

  @Override public void initComponent(Position position) {
    Typeface typeface = WatchModel.get().getSecondaryTypeface();
    textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    textPaint.setTypeface(typeface);
    textPaint.setTextSize(getScaledSize(getTextSize()));
    textPath = new Path();
    circlePaint = new Paint();
    circlePaint.setStyle(Paint.Style.FILL);
    // The scaled radius value is divided by π. Example: a getRadius of 300 at scale 1 gives about
    // 95.5.
    radius = (float) (getScaledSize(getRadius()) / Math.PI);
    // onColorChange needs textPaint to exist. No drawable is loaded yet, so only the text colour is
    // set here.
    onColorChange(false);
  }

  @Override public void drawAmbientMode(Canvas canvas, Object... params) {
    if (ConfigData.get().fullAmbient) {
      drawInteractiveMode(canvas, params);
    }
  }

  @Override public void drawInteractiveMode(Canvas canvas, Object... params) {
    title = getTitle();
    // The size is re-read every frame, so a subclass can change getTextSize while running.
    textPaint.setTextSize(getScaledSize(getTextSize()));
    rotateTextNoScale(canvas, textPath, radius, title, textPaint, 0, 0, isTextDirectionFlipped(), getDegree());
    // iconId starts at 0, so the first frame loads the drawable. After that, it is reloaded only
    // when the shortcut type's icon changes. The following onColorChange applies the tint, which
    // earlier calls could not do while no drawable existed.
    if (iconId != getBezelShortcutType().getIconId()) {
      iconId = getBezelShortcutType().getIconId();
      bezelIconDrawable = ContextCompat.getDrawable(context, iconId);
      onColorChange(false);
    }
    // Any positionType other than the two named here draws text only, with no icon.
    if(bezelIconDrawable != null) {
      if ("bottom_right_shortcut".equals(positionType))
        drawDrawable(canvas, bezelIconDrawable, 110, 110, 55);
      else if("bottom_left_shortcut".equals(positionType))
        drawDrawable(canvas, bezelIconDrawable, -162, 110, 55);
    }
  }

  @Override public void onAmbientModeChange(boolean ambient) {
    super.onAmbientModeChange(ambient);
    onColorChange(ambient);
  }

  @Override public void onColorChange(boolean ambient) {
    super.onColorChange(ambient);
    PresetColor presetColor = getPresetColor(ambient);
    // Dark-mode presets get white text; all others get black.
    textPaint.setColor(presetColor.isDarkMode() ? Color.WHITE : Color.BLACK);
    if(bezelIconDrawable != null) bezelIconDrawable.setColorFilter(ColorUtil.getSimpleColorFilter(presetColor.getAdditionalColor()));
  }


}
