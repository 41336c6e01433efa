/*
 * Draws one cryptocurrency reading on the watch face: a coin icon, the formatted last value and
 * the currency label beneath it, all read from the shared ConfigData crypto holder on every draw.
 * initComponent must run first, because it builds the two paints that onColorChange and the draw
 * path use. Ambient and interactive drawing share drawCrypto. Ambient changes toggle antialiasing
 * and reapply colours through onColorChange.
 */
package watch.richface.androidwear.walker.ui.component.complication;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import java.math.BigDecimal;

import watch.richface.androidwear.walker.model.Position;
import watch.richface.androidwear.walker.model.WatchModel;
import watch.richface.androidwear.walker.ui.component.base.BaseComponent;
import watch.richface.androidwear.walker.util.ColorData;
import watch.richface.androidwear.walker.util.ColorUtil;
import watch.richface.shared.settings.ConfigData;
import watch.richface.shared.settings.enums.ComplicationPosition;
import watch.richface.shared.settings.enums.CryptoCurrency;

public class CryptoComponent extends BaseComponent {

  /**
   * Reused text buffers, cleared at the start of each draw so the strings are rebuilt without
   * allocating new builders.
   */
  private final StringBuilder cryptoSymbolOne;
  private final StringBuilder cryptoSymbolTwo;
  private final StringBuilder cryptoOne;
  private final StringBuilder cryptoTwo;

  private Position position;

  private Paint cryptoOneTitlePaint;
  private Paint cryptoOneValuePaint;

  private Drawable cryptoIconDrawable;

  /**
   * Icon resource id of the drawable currently held; it starts at 0, so the first draw with data
   * loads the icon unless the currency reports id 0.
   */
  private int iconId;

  public CryptoComponent(Context context, ComplicationPosition complicationPosition) {
    super(context, complicationPosition);

    cryptoSymbolOne = new StringBuilder();
    cryptoSymbolTwo = new StringBuilder();
    cryptoOne = new StringBuilder();
    cryptoTwo = new StringBuilder();
  }

  @Override
  public void initComponent(Position position) {
    Typeface typefaceFont = WatchModel.get().getPrimaryTypeface();
    Typeface typefaceCrypto = WatchModel.get().getPrimaryTypeface();

    this.position = position;

    cryptoOneTitlePaint = new Paint();
    cryptoOneTitlePaint.setTypeface(typefaceFont);
    cryptoOneTitlePaint.setAntiAlias(true);
    cryptoOneTitlePaint.setTextSize(getScaledSize(18));

    // The value paint copies the title paint's typeface and antialias setting, then only its size
    // and typeface are changed.
    cryptoOneValuePaint = new Paint(cryptoOneTitlePaint);
    cryptoOneValuePaint.setTextSize(getScaledSize(30));
    cryptoOneValuePaint.setTypeface(typefaceCrypto);

    // Colours are applied here, after both paints exist, because onColorChange dereferences them.
    onColorChange(false);
  }

  @Override
  protected void drawAmbientMode(Canvas canvas, Object... params) {
    drawCrypto(canvas, true);
  }

  @Override
  protected void drawInteractiveMode(Canvas canvas, Object... params) {
    drawCrypto(canvas, false);
  }

  @Override
  public void onAmbientModeChange(boolean inAmbientMode) {
    super.onAmbientModeChange(inAmbientMode);

    switchAntialias(inAmbientMode, cryptoOneTitlePaint);
    switchAntialias(inAmbientMode, cryptoOneValuePaint);

    onColorChange(inAmbientMode);
  }

  @Override
  public void onColorChange(boolean inAmbientMode) {
    super.onColorChange(inAmbientMode);

    ColorData colorData = getColorData(inAmbientMode);

    cryptoOneTitlePaint.setColor(colorData.textColor);
    cryptoOneValuePaint.setColor(colorData.textColor);

    // The icon is only loaded during drawing, so it can still be null when colours change before
    // the first draw.
    if (cryptoIconDrawable != null) {
      cryptoIconDrawable.setColorFilter(ColorUtil.getSimpleColorFilter(colorData.textColor2));
    }
  }

  private void drawCrypto(Canvas canvas, boolean isAmbient) {
    cryptoSymbolOne.setLength(0);
    cryptoOne.setLength(0);

    // Without crypto data the buffers stay empty and nothing is drawn.
    if (ConfigData.get().cryptoHolderData.cryptoDataOne == null) {
      return;
    }

    CryptoCurrency cryptoCurrency =
        CryptoCurrency.getCryptoByName(ConfigData.get().cryptoHolderData.cryptoDataOne.getSymbol());

    // The drawable is reloaded only when the currency's icon changes, and it is recoloured at once
    // so a freshly loaded icon gets the tint of the current mode.
    if (iconId != cryptoCurrency.getIconId()) {
      iconId = cryptoCurrency.getIconId();
      cryptoIconDrawable = ContextCompat.getDrawable(context, iconId);
      onColorChange(isAmbient);
    }

    cryptoSymbolOne.append(ConfigData.get().cryptoHolderData.cryptoDataOne.getCurrency());

    BigDecimal value = ConfigData.get().cryptoHolderData.cryptoDataOne.getLastValue();

    cryptoOne.append(decimalFormat.format(value));

    // The x offset is half of the 36 size passed in; y sits 50 above the position.
    if (cryptoIconDrawable != null) {
      drawDrawable(
          canvas,
          cryptoIconDrawable,
          position.getX() - 18,
          (position.getY() - 50),
          36);
    }

    // The currency label goes 34 below y, under the value drawn at y + 10; both text coordinates
    // go through getScaledSize, unlike the icon's.
    drawTextInCenterHorizontalNoScale(
        canvas, cryptoOneTitlePaint, cryptoSymbolOne.toString(),
            getScaledSize(position.getX()),
            getScaledSize(position.getY() + 34));

    drawTextInCenterHorizontalNoScale(
        canvas, cryptoOneValuePaint, cryptoOne.toString(),
            getScaledSize(position.getX()),
        getScaledSize((position.getY() + 10)));
  }

  /**
   * Picks 0 decimals for values strictly above 100 and 2 otherwise: 150 gives 0, while exactly 100
   * compares equal and gives 2.
   */
  private float getDecimal(BigDecimal lastValue) {
      return lastValue.compareTo(BigDecimal.valueOf(100)) > 0 ? 0 : 2;
  }
}
