package com.belrovio.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A wheel of whole numbers from minValue to maxValue, the selected one in the middle row with its
 * neighbours above and below; a vertical drag moves the selection one value per row.
 * <p>
 * The value may be set before the bounds: the picker keeps the value asked for and shows it
 * clamped into whatever bounds are set after it, so a date set first is capped by a maximum set
 * later. Order 0 runs the values upwards down the wheel (the next value below the selection),
 * order 1 runs them downwards (the next value above), so dragging up goes back in time.
 */
public class NumberPicker extends View {

    /** Told when a drag moves the selected value; setting the value in code tells nothing. */
    public interface OnValueChangeListener {
        void onValueChange(NumberPicker picker, int oldVal, int newVal);
    }

    private static final int SHOWN_ROWS = 5;

    private int minValue;
    private int maxValue;
    private int requestedValue;
    private int order;
    private String[] displayedValues;
    private OnValueChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float rowHeight;
    private float lastY;
    private float dragged;

    public NumberPicker(Context context) {
        this(context, null);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        rowHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                getResources().getDisplayMetrics());
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(rowHeight * 0.4f);
    }

    /** The value asked for, clamped into the bounds. */
    public int getValue() {
        return Math.max(minValue, Math.min(maxValue, requestedValue));
    }

    public void setValue(int value) {
        requestedValue = value;
        invalidate();
    }

    public int getMinValue() {
        return minValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        invalidate();
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
        invalidate();
    }

    /** Texts shown instead of the numbers: the first one for minValue. */
    public void setDisplayedValues(String[] displayedValues) {
        this.displayedValues = displayedValues;
        invalidate();
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    private String textOf(int value) {
        int index = value - minValue;
        if (displayedValues != null && index >= 0 && index < displayedValues.length) {
            return displayedValues[index];
        }
        return String.valueOf(value);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) (rowHeight * 2), widthMeasureSpec),
                resolveSize((int) (rowHeight * SHOWN_ROWS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int value = getValue();
        float centerY = getHeight() / 2f;
        int step = order == 1 ? -1 : 1;
        for (int row = -SHOWN_ROWS / 2; row <= SHOWN_ROWS / 2; row++) {
            int shown = value + row * step;
            if (shown < minValue || shown > maxValue) continue;
            paint.setColor(row == 0 ? 0xFF1D2029 : 0xFF999B9F);
            paint.setFakeBoldText(row == 0);
            float baseline = centerY + row * rowHeight - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(textOf(shown), getWidth() / 2f, baseline, paint);
        }
        paint.setColor(0xFFE8ECF2);
        canvas.drawLine(0, centerY - rowHeight / 2, getWidth(), centerY - rowHeight / 2, paint);
        canvas.drawLine(0, centerY + rowHeight / 2, getWidth(), centerY + rowHeight / 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragged = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                dragged += lastY - event.getY();
                lastY = event.getY();
                // Each row dragged up brings the row below into the middle.
                while (Math.abs(dragged) >= rowHeight) {
                    int rows = dragged > 0 ? 1 : -1;
                    dragged -= rows * rowHeight;
                    moveBy(order == 1 ? -rows : rows);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveBy(int delta) {
        int oldVal = getValue();
        int newVal = Math.max(minValue, Math.min(maxValue, oldVal + delta));
        if (newVal == oldVal) return;
        requestedValue = newVal;
        invalidate();
        if (listener != null) listener.onValueChange(this, oldVal, newVal);
    }
}
