/*
 * Paints soft shadows with gradients: a radial wedge around a rounded corner and a linear strip
 * along an edge. A single base color yields dark, medium and light alpha levels that both draw
 * methods blend, and mainPaint carries the dark level. Both draw methods rewrite static color and
 * position arrays shared by all instances. They also change the caller's RectF in place and apply
 * the matrix only between a canvas save and restore.
 */
package app.shadow;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import androidx.core.graphics.ColorUtils;

public class ShadowPainter {
    private static final int[] linearColors = new int[3];
    private static final float[] linearPositions = new float[]{0.0f, 0.5f, 1.0f};
    private static final int[] radialColors = new int[4];
    private static final float[] radialPositions = new float[]{0.0f, 0.0f, 0.5f, 1.0f};
    private int darkColor;
    private int mediumColor;
    private int lightColor;
    private final Path path = new Path();
    private Paint clearPaint;
    private final Paint mainPaint;
    private final Paint radialPaint;
    private final Paint linearPaint;

    public ShadowPainter() {
        this(-16777216);
    }

    public ShadowPainter(int color) {
        this.clearPaint = new Paint();
        this.mainPaint = new Paint();
        // Must come after mainPaint is created, because setBaseColor colors it.
        this.setBaseColor(color);
        this.clearPaint.setColor(0);
        this.radialPaint = new Paint(4);
        this.radialPaint.setStyle(Paint.Style.FILL);
        this.linearPaint = new Paint(this.radialPaint);
    }

    public void drawCornerShadow(Canvas canvas, Matrix matrix, RectF shadowBounds,
                          int shadowSize, float startAngle, float sweepAngle) {
        // A negative sweep skips building the wedge path and growing the bounds, and reverses the
        // colors so the dark end lies at the outer radius.
        boolean shadowPathOverlapsCorner = sweepAngle < 0.0F;
        Path shadowPath = this.path;
        float rInset;
        if (shadowPathOverlapsCorner) {
            radialColors[0] = 0;
            radialColors[1] = this.lightColor;
            radialColors[2] = this.mediumColor;
            radialColors[3] = this.darkColor;
        } else {
            shadowPath.rewind();
            shadowPath.moveTo(shadowBounds.centerX(), shadowBounds.centerY());
            shadowPath.arcTo(shadowBounds, startAngle, sweepAngle);
            shadowPath.close();
            // grow the bounds outward by the shadow size
            rInset = (float) (-shadowSize);
            // A negative inset grows each side by shadowSize, so the gradient's outer ring lies
            // beyond the corner arc.
            shadowBounds.inset(rInset, rInset);
            radialColors[0] = 0;
            radialColors[1] = this.darkColor;
            radialColors[2] = this.mediumColor;
            radialColors[3] = this.lightColor;
        }

        float shadowRadius = shadowBounds.width() / 2.0F;
        if (shadowRadius <= 0.0F) {
            return;
        }
        // Fraction of the radius where the shadow begins. Example: width 40 gives radius 20; with
        // shadowSize 8 this is 0.6, so positions become 0, 0.6, 0.8, 1 and the color steps sit at
        // radii 12, 16 and 20.
        rInset = 1.0F - (float) shadowSize / shadowRadius;

        radialPositions[1] = rInset;
        radialPositions[2] = rInset + (1.0F - rInset) / 2.0F;
        radialPaint.setShader(
                new RadialGradient(shadowBounds.centerX(), shadowBounds.centerY(), shadowRadius, radialColors,
                        radialPositions, Shader.TileMode.CLAMP)
        );

        canvas.save();
        canvas.concat(matrix);

        // when the corner path was built, keep the shadow out of it
        if (!shadowPathOverlapsCorner) {
            // Clipping out the wedge keeps the gradient off the corner area itself, so only the
            // ring outside it is painted.
            canvas.clipPath(shadowPath, Region.Op.DIFFERENCE);
            canvas.drawPath(shadowPath, clearPaint);
        }

        canvas.drawArc(shadowBounds, startAngle, sweepAngle, true,
                radialPaint);
        canvas.restore();
    }

    public void drawEdgeShadow(Canvas canvas, Matrix matrix, RectF shadowBounds,
                        int shadowSize) {
        shadowBounds.bottom += (float) shadowSize;
        // The net effect moves the top up by shadowSize and leaves the bottom in place. Example:
        // top 10, bottom 20 and size 4 give bottom 24, then top 6 and bottom 20.
        shadowBounds.offset(0.0F, (float) (-shadowSize));
        linearColors[0] = this.lightColor;
        linearColors[1] = this.mediumColor;
        linearColors[2] = this.darkColor;
        // Vertical gradient from light at the top to dark at the bottom, with medium at the
        // midpoint.
        linearPaint.setShader(new LinearGradient(shadowBounds.left, shadowBounds.top, shadowBounds.left,
                shadowBounds.bottom, linearColors, linearPositions, Shader.TileMode.CLAMP));

        canvas.save();
        canvas.concat(matrix);
        canvas.drawRect(shadowBounds, linearPaint);
        canvas.restore();
    }

    public Paint getMainPaint() {
        return this.mainPaint;
    }

    public void setBaseColor(int baseColor) {
        // Only the alpha changes, to 68, 20 and 0 out of 255, so the base color's RGB is kept.
        this.darkColor = ColorUtils.setAlphaComponent(baseColor, 68);
        this.mediumColor = ColorUtils.setAlphaComponent(baseColor, 20);
        this.lightColor = ColorUtils.setAlphaComponent(baseColor, 0);
        this.mainPaint.setColor(this.darkColor);
    }
}
