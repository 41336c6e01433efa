/*
 * Holds one child component for a single complication slot and forwards drawing, ambient, colour
 * and destroy calls to it. initComponent looks up the slot's position, then triggers
 * createComponent through onComplicationUpdate with the slot's own ordinal. That builds the child
 * for the complication type currently configured for the slot. Each later update for this slot
 * re-reads the configured type and, if the type name changed, destroys the old child and replaces
 * it; updates for other slots are ignored. Every forwarding method skips its work while no child
 * exists.
 */
package watch.richface.androidwear.walker.ui.component.complication;

import android.content.Context;
import android.graphics.Canvas;
import android.support.wearable.complications.ComplicationData;
import android.text.TextUtils;
import android.util.Log;

import watch.richface.androidwear.walker.model.Position;
import watch.richface.androidwear.walker.ui.component.base.BaseComponent;
import watch.richface.androidwear.walker.ui.component.base.Component;
import watch.richface.androidwear.walker.util.ComplicationUtil;
import watch.richface.androidwear.walker.util.PositionUtil;
import watch.richface.shared.settings.constants.ComplicationConstants;
import watch.richface.shared.settings.enums.ComplicationPosition;
import watch.richface.shared.settings.enums.ComplicationType;

/***
 * Complication component may do more actions that regular component
 * by having complication components, which it create, update and draw.
 */
public class ComplicationComponent extends BaseComponent {

    private final static String TAG = "ComplicationComponent";

    private Component selectedComponent;
    private String complicationTypeEnumName;
    private ComplicationPosition complicationPositionType;
    /**
     * Set by initComponent and must be assigned before createComponent runs, since each new child
     * is built at this position.
     */
    private Position slotPosition;

    public ComplicationComponent(Context context, ComplicationPosition complicationPositionType) {
        super(context);
        this.complicationPositionType = complicationPositionType;
    }

    @Override
    public void initComponent(Position position) {
        // The position key joins the placeholder prefix with the slot's key value; the position
        // argument passed in is not used.
        this.slotPosition = PositionUtil.getInstance().getPosition(ComplicationConstants.PREFIX_PLACEHOLDER + complicationPositionType.getKeyValue());
        // Passing this slot's own ordinal makes createComponent build the child right away, and
        // the null data is then forwarded to the new child.
        onComplicationUpdate(complicationPositionType.ordinal(), null);
    }

    @Override
    protected void drawAmbientMode(Canvas canvas, Object... data) {
        if (selectedComponent != null) {
            selectedComponent.draw(canvas, true, data);
        }
    }

    @Override
    protected void drawInteractiveMode(Canvas canvas, Object... data) {
        if (selectedComponent != null) {
            selectedComponent.draw(canvas, false, data);
        }
    }

    @Override
    public void onComplicationUpdate(int complicationIndex, ComplicationData complicationData) {
        super.onComplicationUpdate(complicationIndex, complicationData);

        // A true result means the index belongs to another slot, so nothing is created or
        // forwarded; for example, a slot with ordinal 2 ignores an update for index 1.
        if (createComponent(complicationIndex)) return;

        if (selectedComponent != null) {
            selectedComponent.onComplicationUpdate(complicationIndex, complicationData);
        }
    }

    private boolean createComponent(int complicationIndex) {
        // Returns false for this slot even when the existing child is kept, so the caller still
        // forwards the data to it.
        if (this.complicationPositionType.ordinal() != complicationIndex) return true;
        String complicationTypeStr = ComplicationConstants.getInstance().getComplicationTypeName(context, this.complicationPositionType.getKeyValue());
        //update only if found complicationType was null or if new complicationType is different than the old one
        if (selectedComponent == null || TextUtils.isEmpty(this.complicationTypeEnumName) || !this.complicationTypeEnumName.equals(complicationTypeStr)) {
            ComplicationType complicationType = ComplicationType.getComplicationByName(complicationTypeStr);
            if (selectedComponent != null) {
                // The old child is destroyed before its reference is overwritten.
                selectedComponent.onDestroy();
            }
            this.selectedComponent = ComplicationUtil.createComplicationComponent(context, complicationType, this.slotPosition, this.complicationPositionType);
            this.complicationTypeEnumName = complicationTypeStr;
            Log.d(TAG, "onComplicationUpdate: create new component: " + complicationTypeStr + " selectedComponent:" + selectedComponent);
        }
        return false;
    }

    public void updateComponent(int complicationIndex) {
        // Re-checks the configured type without forwarding any complication data to the child.
        this.createComponent(complicationIndex);
    }

    @Override
    public void onAmbientModeChange(boolean isAmbientMode) {
        super.onAmbientModeChange(isAmbientMode);
        if (selectedComponent != null) {
            selectedComponent.onAmbientModeChange(isAmbientMode);
        }
    }

    @Override
    public void onColorChange(boolean isAmbientMode) {
        super.onColorChange(isAmbientMode);
        if (selectedComponent != null) {
            selectedComponent.onColorChange(isAmbientMode);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (selectedComponent != null) {
            selectedComponent.onDestroy();
            // Clearing the reference makes later draw and forwarding calls skip the child.
            selectedComponent = null;
        }
    }

    public ComplicationPosition getComplicationPosition() {
        return complicationPositionType;
    }

    public String getComplicationTypeEnumName() {
        return complicationTypeEnumName;
    }

    public Position getPosition() {
        return slotPosition;
    }

    public Component getSelectedComponent() {
        return selectedComponent;
    }
}
