/*
 * Draws a loading spinner of twelve rounded bars around the center, each more opaque than the one
 * before, and turns it in 30 degree steps. A repeating ValueAnimator feeds onAnimationUpdate,
 * which snaps the angle and invalidates, and draw then rotates the ring by that angle, reusing a
 * bar path that is rebuilt only when the size changes.
 */
package app.loading;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

public class SpinnerDrawable extends LoadingBaseDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener {
    public ValueAnimator animator;
    public int lastWidth = 0;
    public int lastHeight = 0;
    public int angle = 0;
    public Path dotsPath = new Path();

    public SpinnerDrawable() {
        // Values run from 30 to 3600 over ten seconds; once snapped to multiples of 30, that is
        // 120 steps of 30 degrees, or ten full turns per cycle.
        ValueAnimator ofInt = ValueAnimator.ofInt(30, 3600);
        this.animator = ofInt;
        ofInt.setDuration(10000L);
        this.animator.setInterpolator(null);
        this.animator.setRepeatCount(-1);
        this.animator.setRepeatMode(1);
    }

    @Override // android.graphics.drawable.Drawable
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();
        float f = width;
        // Bar half-thickness and cap radius: width / 22, but at least 1 px. For a width of 220 it
        // is 10.
        float max = Math.max(1.0f, (f / 22.0f) * 1.0f);
        // Rebuild the rounded bar shape only when the bounds change.
        if (this.lastWidth != width || this.lastHeight != height) {
            this.dotsPath.reset();
            this.dotsPath.addCircle(f - max, height / 2.0f, max, Path.Direction.CW);
            Path path = this.dotsPath;
            float f2 = f - (5.0f * max);
            float f3 = height / 2.0f;
            // For a width of 220, the bar spans x 160 to 220 at mid-height: a rectangle from 170
            // to 210, plus caps of radius 10 centred at 170 and 210, so the bar ends at the right
            // edge.
            path.addRect(f2, f3 - max, f - max, f3 + max, Path.Direction.CW);
            this.dotsPath.addCircle(f2, height / 2.0f, max, Path.Direction.CW);
            this.lastWidth = width;
            this.lastHeight = height;
        }
        canvas.save();
        float f4 = width / 2.0f;
        float f5 = height / 2.0f;
        canvas.rotate(this.angle, f4, f5);
        for (int i = 0; i < 12; i++) {
            // Alpha rises by 17 per bar, starting at 85, so the ring fades like a trail behind the
            // brightest bar.
            paint.setAlpha((i + 5) * 17);
            canvas.rotate(30.0f, f4, f5);
            canvas.drawPath(this.dotsPath, paint);
        }
        canvas.restore();
    }

    @Override // android.graphics.drawable.Animatable
    public boolean isRunning() {
        return this.animator.isRunning();
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public void onAnimationUpdate(ValueAnimator animation) {
        // Integer division snaps the value to a multiple of 30. For example, a value of 95 gives
        // 3, which becomes 90 degrees.
        this.angle = ((Integer) animation.getAnimatedValue()).intValue() / 30;
        this.angle *= 30;
        invalidateSelf();
    }

    @Override // android.graphics.drawable.Animatable
    public void start() {
        if (this.animator.isRunning()) {
            return;
        }
        // The listener is added here and removed in stop, so repeated start and stop pairs never
        // register it twice.
        this.animator.addUpdateListener(this);
        this.animator.start();
    }

    @Override // android.graphics.drawable.Animatable
    public void stop() {
        if (this.animator.isRunning()) {
            this.animator.removeAllListeners();
            this.animator.removeAllUpdateListeners();
            this.animator.cancel();
        }
    }
}
