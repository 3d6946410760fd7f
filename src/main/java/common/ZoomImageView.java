/*
 * Turns pinch gestures into a clamped zoom factor applied through an image matrix. While unzoomed
 * the view uses FIT_CENTER. The first zoom step copies that fitted matrix and switches to MATRIX,
 * and later steps scale the same matrix about the gesture focus. Reaching 1x goes back to
 * FIT_CENTER.
 */
package common;

import android.content.Context;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView whose picture is shown fitted to the view and can be zoomed with a two-finger
 * pinch, around the pinch point, from 1x up to 5x; back at 1x it is fitted again.
 */
public class ZoomImageView extends ImageView {
    private static final float MAX_SCALE = 5f;

    private final Matrix zoomMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    /**
     * Total zoom relative to the fitted picture, kept between 1 and MAX_SCALE.
     */
    private float scale = 1f;

    public ZoomImageView(Context context) {
        // Only the code constructor exists, so this view is built in code, not inflated.
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the target: at 4x a gesture factor of 1.5 would give 6, so 5 is used.
                float newScale = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                if (newScale == 1f) {
                    scale = 1f;
                    // zoomMatrix is left stale here; the next zoom reseeds it from the fitted
                    // matrix.
                    setScaleType(ScaleType.FIT_CENTER);
                    return true;
                }
                if (getScaleType() != ScaleType.MATRIX) {
                    // Start from the fitted picture's matrix, so the zoom does not jump.
                    zoomMatrix.set(getImageMatrix());
                    setScaleType(ScaleType.MATRIX);
                }
                // The matrix already holds the old zoom, so only the step is applied: going from
                // 4x to 5x applies 1.25.
                float factor = newScale / scale;
                scale = newScale;
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(zoomMatrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch goes to the pinch detector and is consumed, and the superclass never sees
        // it, so the view's own click handling does not run.
        scaleDetector.onTouchEvent(event);
        return true;
    }
}
