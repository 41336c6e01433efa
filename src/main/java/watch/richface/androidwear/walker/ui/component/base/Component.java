package watch.richface.androidwear.walker.ui.component.base;

import android.graphics.Canvas;
import android.support.wearable.complications.ComplicationData;

import watch.richface.androidwear.walker.model.Position;

/**
 * One part of the face, as the face drives it: initialised once the watch size is known, drawn
 * every frame, and told of mode, colour, data and lifecycle changes.
 */
public interface Component {

    void draw(Canvas canvas, boolean ambient, Object... params);

    void initComponent(Position position);

    void onAmbientModeChange(boolean ambient);

    void onColorChange(boolean ambient);

    void onUpdate();

    void onDestroy();

    void onComplicationUpdate(int complicationIndex, ComplicationData complicationData);

    void onStartAnimation();

    void onStopAnimation();
}
