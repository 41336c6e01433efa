package watch.richface.androidwear.walker.service;

import android.app.PendingIntent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.support.wearable.complications.ComplicationData;
import android.support.wearable.watchface.CanvasWatchFaceService;
import android.util.Log;
import android.util.SparseArray;
import android.view.SurfaceHolder;

import java.util.List;
import java.util.concurrent.TimeUnit;

import watch.richface.androidwear.walker.model.WatchModel;
import watch.richface.androidwear.walker.ui.component.base.Component;
import watch.richface.androidwear.walker.ui.component.complication.ComplicationComponent;
import watch.richface.androidwear.walker.util.ImageUtil;
import watch.richface.androidwear.walker.util.PositionUtil;
import watch.richface.shared.settings.ConfigData;
import watch.richface.shared.settings.enums.WatchOption;

/**
 * A watch face made of components. Its engine loads the settings when the host creates it,
 * initialises the components once the surface size is known, passes ambient changes and
 * complication data on to them, and hands draws and taps to the face. While the face is visible
 * and interactive it redraws every second, or smoothly when smoothSeconds is on.
 */
public abstract class WatchFace extends CanvasWatchFaceService {

    private static final String TAG = "WatchFace";
    private static final long INTERACTIVE_UPDATE_RATE_MS = TimeUnit.SECONDS.toMillis(1);
    private static final long SMOOTH_UPDATE_RATE_MS = 33;

    private final SparseArray<ComplicationData> complicationData = new SparseArray<>();
    private Engine engine;

    protected abstract void onCreateComponents();

    protected abstract void onDraw(Canvas canvas, Rect bounds, boolean isInAmbientMode);

    protected abstract void onTapCommand(int tapType, int x, int y, long eventTime);

    protected abstract List<Component> getComponents();

    @Override
    public CanvasWatchFaceService.Engine onCreateEngine() {
        engine = new Engine();
        return engine;
    }

    /**
     * Runs once, when WatchModel holds the surface size.
     */
    public void onInitComponents() {
        for (Component component : getComponents()) {
            component.initComponent(null);
        }
    }

    protected void addComponent(Component component) {
        getComponents().add(component);
    }

    public boolean isAmbient() {
        return engine != null && engine.isInAmbientMode();
    }

    public void invalidate() {
        if (engine != null) {
            engine.invalidate();
        }
    }

    public void setOptionView(WatchOption watchOption) {
        ConfigData.get().viewOption = watchOption;
        updateComponents();
        invalidate();
    }

    /**
     * Lets every component read the settings again; a complication slot whose type was changed
     * gets its new component.
     */
    protected void updateComponents() {
        for (Component component : getComponents()) {
            component.onUpdate();
            if (component instanceof ComplicationComponent) {
                ComplicationComponent complication = (ComplicationComponent) component;
                complication.updateComponent(complication.getComplicationPosition().ordinal());
            }
        }
    }

    /**
     * Sends the tap action of the complication data last received for this id, if it has one.
     */
    public void onComplicationTap(int complicationId) {
        ComplicationData data = complicationData.get(complicationId);
        if (data != null && data.getTapAction() != null) {
            try {
                data.getTapAction().send();
            } catch (PendingIntent.CanceledException e) {
                Log.w(TAG, "onComplicationTap: tap action of " + complicationId + " was cancelled", e);
            }
        }
    }

    public void startHeartRate() {
    }

    public void onColorChange() {
        for (Component component : getComponents()) {
            component.onColorChange(isAmbient());
        }
        invalidate();
    }

    @Override
    public void onDestroy() {
        for (Component component : getComponents()) {
            component.onDestroy();
        }
        super.onDestroy();
    }

    private class Engine extends CanvasWatchFaceService.Engine {

        private final Handler updateHandler = new Handler(Looper.getMainLooper());
        private final Runnable updateRunnable = this::onUpdateTick;
        private boolean componentsInitialised;
        private boolean visible;

        @Override
        public void onCreate(SurfaceHolder holder) {
            super.onCreate(holder);
            ConfigData.init(WatchFace.this);
            PositionUtil.init(WatchFace.this);
            onCreateComponents();
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            WatchModel.get().init(WatchFace.this, width, height);
            ImageUtil.init(WatchFace.this);
            if (!componentsInitialised) {
                componentsInitialised = true;
                onInitComponents();
            }
            invalidate();
        }

        @Override
        public void onDraw(Canvas canvas, Rect bounds) {
            WatchModel.get().setNow(System.currentTimeMillis());
            WatchFace.this.onDraw(canvas, bounds, isInAmbientMode());
        }

        @Override
        public void onAmbientModeChanged(boolean inAmbientMode) {
            super.onAmbientModeChanged(inAmbientMode);
            for (Component component : getComponents()) {
                component.onAmbientModeChange(inAmbientMode);
            }
            updateTimer();
            invalidate();
        }

        @Override
        public void onTimeTick() {
            super.onTimeTick();
            invalidate();
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            this.visible = visible;
            if (visible) {
                updateComponents();
            }
            updateTimer();
        }

        @Override
        public void onTapCommand(int tapType, int x, int y, long eventTime) {
            super.onTapCommand(tapType, x, y, eventTime);
            WatchFace.this.onTapCommand(tapType, x, y, eventTime);
            invalidate();
        }

        @Override
        public void onComplicationDataUpdate(int complicationId, ComplicationData data) {
            super.onComplicationDataUpdate(complicationId, data);
            complicationData.put(complicationId, data);
            for (Component component : getComponents()) {
                component.onComplicationUpdate(complicationId, data);
            }
            invalidate();
        }

        @Override
        public void onDestroy() {
            updateHandler.removeCallbacks(updateRunnable);
            super.onDestroy();
        }

        private void updateTimer() {
            updateHandler.removeCallbacks(updateRunnable);
            if (visible && !isInAmbientMode()) {
                updateHandler.post(updateRunnable);
            }
        }

        private void onUpdateTick() {
            invalidate();
            if (visible && !isInAmbientMode()) {
                updateHandler.postDelayed(updateRunnable,
                        ConfigData.get().smoothSeconds ? SMOOTH_UPDATE_RATE_MS : INTERACTIVE_UPDATE_RATE_MS);
            }
        }
    }
}
