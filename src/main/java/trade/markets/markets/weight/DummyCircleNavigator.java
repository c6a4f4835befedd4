/*
 * Draws a horizontal row of equal filled circles and repaints one in a second color to mark the
 * current page. initCenters caches the centers in circleCenters on each layout pass and whenever
 * count, spacing or radius changes. onDraw then draws every cached circle in circleColor and
 * overdraws the selected one, recoloring the single shared Paint before each pass. Of the
 * PageIndicator callbacks, only onPageSelected changes state, storing currentIndex and requesting
 * a redraw.
 */
package trade.markets.markets.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import indicator.PageIndicator;

import com.belrovio.base.ext.DimenExtKt;

public class DummyCircleNavigator extends View implements PageIndicator {
    public int circleColor;
    public int circleCount;
    public int circleSpacing;
    public int selectedCircleColor = 0xff888888;
    public int radius;
    public int strokeWidth;
    public List<PointF> circleCenters = new ArrayList<>();
    public Paint paint = new Paint(1);
    /**
     * Must be below the number of cached centers when drawing, since drawSelectedCircle passes it
     * straight to List.get, which throws otherwise.
     */
    public int currentIndex;

    public int getCircleColor() {
        return this.circleColor;
    }

    public int getCircleCount() {
        return this.circleCount;
    }

    public int getCircleSpacing() {
        return this.circleSpacing;
    }

    public int getCurrentIndex() {
        return this.currentIndex;
    }

    public int getRadius() {
        return this.radius;
    }

    public int getStrokeWidth() {
        return this.strokeWidth;
    }

    public DummyCircleNavigator(Context context) {
        super(context);
        // Default sizes come from DimenExtKt.dp applied to 3, 8 and 1; the setters overwrite them.
        this.radius = DimenExtKt.dp(3f);
        this.circleSpacing = DimenExtKt.dp(8f);
        this.strokeWidth = DimenExtKt.dp(1f);
        this.paint.setStyle(Paint.Style.FILL);
    }

    public final void drawCircles(Canvas canvas) {
        this.paint.setColor(this.circleColor);
        int count = this.circleCenters.size();
        for (int i = 0; i < count; ++i) {
            PointF pointF = this.circleCenters.get(i);
            canvas.drawCircle(pointF.x, pointF.y, (float) this.radius, this.paint);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        this.drawCircles(canvas);
        this.drawSelectedCircle(canvas);
    }

    // Places the circle centres in a row, centred horizontally and vertically in the view.
    public final void initCenters() {
        // Clearing first stops centers piling up over repeated layouts and setter calls.
        this.circleCenters.clear();
        if (this.circleCount > 0) {
            // Before the first layout the view's width and height are 0, so centers computed then
            // are replaced once onLayout runs.
            int width = this.getWidth();
            int centerY = this.getHeight() / 2;
            int circlesWidth = (this.circleCount - 1) * this.circleSpacing;
            // Row width is the gaps plus all diameters, and the first center sits half the
            // leftover width plus one radius in. Example: width 100, count 3, radius 6, spacing 16
            // gives 32 + 36 = 68, so x = 16 + 6 = 22, and step 28 gives centers 22, 50 and 78.
            int x = (width - (circlesWidth += this.circleCount * this.radius * 2)) / 2 + this.radius;
            int step = this.radius * 2 + this.circleSpacing;
            for (int i = 0; i < this.circleCount; ++i) {
                PointF pointF = new PointF((float) x, (float) centerY);
                this.circleCenters.add(pointF);
                x += step;
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        this.initCenters();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        this.currentIndex = position;
        this.invalidate();
    }

    @Override
    public void onDataSetChanged() {
    }

    public void setCircleColor(int circleColor) {
        // Color changes move no circle, so unlike the size setters this only requests a redraw.
        this.circleColor = circleColor;
        this.invalidate();
    }

    public void setCircleCount(int circleCount) {
        this.circleCount = circleCount;
        this.initCenters();
        this.invalidate();
    }

    public void setCircleSpacing(int circleSpacing) {
        this.circleSpacing = circleSpacing;
        this.initCenters();
        this.invalidate();
    }

    public void setRadius(int radius) {
        this.radius = radius;
        this.initCenters();
        this.invalidate();
    }

    public void setSelectedCircleColor(int selectedCircleColor) {
        this.selectedCircleColor = selectedCircleColor;
        this.invalidate();
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        this.invalidate();
    }

    public final void drawSelectedCircle(Canvas canvas) {
        this.paint.setColor(this.selectedCircleColor);
        // Skipped when no centers exist, as before layout or with a count of zero or less.
        if (this.circleCenters.size() > 0) {
            PointF pointF = this.circleCenters.get(this.currentIndex);
            canvas.drawCircle(pointF.x, (float) (this.getHeight() / 2), (float) this.radius, this.paint);
        }
    }

    @Override
    public void onPageReset() {
    }
}
