package com.app.hubert.guide.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.RelativeGuide;

/**
 * One page of a guide: a dimmed layer with the highlights cut out, and each highlight's hint
 * layout placed beside it.
 */
@SuppressLint("ViewConstructor")
public class GuideLayout extends FrameLayout {
    private final GuidePage page;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final java.util.Map<View, HighLight> hints = new java.util.LinkedHashMap<>();

    GuideLayout(Context context, GuidePage page, Controller controller) {
        super(context);
        this.page = page;
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        mPaint.setMaskFilter(new BlurMaskFilter(10, BlurMaskFilter.Blur.INNER));
        // Every tap on the layer shows the next page in this stub; the library does so only when
        // the page is cancelable everywhere, which is its default.
        setOnClickListener(v -> controller.showNext());
        for (HighLight highLight : page.highLights) {
            RelativeGuide guide = highLight.options == null ? null : highLight.options.relativeGuide;
            if (guide != null) {
                View hint = LayoutInflater.from(context).inflate(guide.layoutId, this, false);
                addView(hint, guide.place(hint, this, highLight.getRect(this)));
                hints.put(hint, highLight);
                if (highLight.options.onClickListener != null) {
                    // The library calls this listener when the highlighted area itself is touched,
                    // while this stub attaches it to the hint view instead.
                    hint.setOnClickListener(highLight.options.onClickListener);
                }
            }
        }
    }

    /** A hint's margins count from this layer's sides, which are known once it has its size. */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        for (java.util.Map.Entry<View, HighLight> hint : hints.entrySet()) {
            HighLight highLight = hint.getValue();
            hint.getKey().setLayoutParams(highLight.options.relativeGuide.place(hint.getKey(), this, highLight.getRect(this)));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(page.backgroundColor);
        for (HighLight highLight : page.highLights) {
            RectF rect = highLight.getRect(this);
            switch (highLight.shape) {
                case CIRCLE:
                    canvas.drawCircle(rect.centerX(), rect.centerY(),
                        Math.max(rect.width(), rect.height()) / 2, mPaint);
                    break;
                case OVAL:
                    canvas.drawOval(rect, mPaint);
                    break;
                case ROUND_RECTANGLE:
                    canvas.drawRoundRect(rect, highLight.round, highLight.round, mPaint);
                    break;
                default:
                    canvas.drawRect(rect, mPaint);
            }
        }
    }

    /** The dimmed layer's colour when the page sets none. */
    public static final int DEFAULT_BACKGROUND = Color.parseColor("#B3000000");
}
