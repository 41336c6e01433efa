/*
 * Stand-in for the Wear OS watch-face host API's CanvasWatchFaceService (android.support.wearable,
 * which no registry here serves). Wear OS binds a watch face as a wallpaper service and drives its
 * engine with the callbacks below; here a test or the example plays the host and calls them.
 * Only what the face uses is here. invalidate() draws the next frame on the main thread into the
 * surface the host gave, when it gave one that has a canvas.
 */
package android.support.wearable.watchface;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.support.wearable.complications.ComplicationData;
import android.view.SurfaceHolder;

public abstract class CanvasWatchFaceService extends WallpaperService {

    @Override
    public abstract Engine onCreateEngine();

    public class Engine extends WallpaperService.Engine {

        private final Handler drawHandler = new Handler(Looper.getMainLooper());
        private final Runnable drawRunnable = this::drawFrame;
        private SurfaceHolder surfaceHolder;
        private boolean inAmbientMode;

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            surfaceHolder = holder;
        }

        /**
         * Draws one frame; bounds is the whole surface.
         */
        public void onDraw(Canvas canvas, Rect bounds) {
        }

        /**
         * The host switches ambient mode; isInAmbientMode() reports it from then on.
         */
        public void onAmbientModeChanged(boolean inAmbientMode) {
            this.inAmbientMode = inAmbientMode;
        }

        /**
         * Once a minute, in ambient mode too.
         */
        public void onTimeTick() {
        }

        /**
         * tapType 2 is a completed tap.
         */
        public void onTapCommand(int tapType, int x, int y, long eventTime) {
        }

        public void onComplicationDataUpdate(int complicationId, ComplicationData complicationData) {
        }

        @Override
        public void onDestroy() {
            drawHandler.removeCallbacks(drawRunnable);
        }

        public boolean isInAmbientMode() {
            return inAmbientMode;
        }

        public void invalidate() {
            drawHandler.removeCallbacks(drawRunnable);
            drawHandler.post(drawRunnable);
        }

        private void drawFrame() {
            Canvas canvas = surfaceHolder == null ? null : surfaceHolder.lockCanvas();
            if (canvas == null) {
                return;
            }
            try {
                onDraw(canvas, surfaceHolder.getSurfaceFrame());
            } finally {
                surfaceHolder.unlockCanvasAndPost(canvas);
            }
        }
    }
}
