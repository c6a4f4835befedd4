/*
 * Draws a scrollable, zoomable price chart from an IndicatorAdapter, stacked as a main pane, an
 * optional volume pane and an optional lower indicator pane. Each onDraw first runs updateExtremes
 * to find the visible index range, the value extremes and the pixel-per-value scales. It then
 * draws the grid, the per-entry renderers, the axis labels, the high/low marks, the latest-price
 * tag and the prediction lines, in that order, all reading the rects built by updateRects.
 * Horizontal position lives in translateX, which is derived from the inherited scroll offset;
 * toScreenX and toChartX convert between screen and chart X. Adapter changes arrive through a
 * DataSetObserver that re-reads the count and calls refresh.
 */
package com.belrovio.customview.klineview.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.core.view.GestureDetectorCompat;

import com.belrovio.R;
import com.belrovio.base.ext.AndroidExtKt;
import com.belrovio.base.ext.DimenExtKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.util.DecimalUtils;
import app.util.Validator;

import draw.ChartIndicator;
import draw.IDateTimeFormatter;
import draw.IValueFormatter;

import app.prediction.QuoteData;
import app.prediction.PredictionBean;

import indicator.IndicatorAdapter;

import formatter.DefaultDateTimeFormatter;
import formatter.DefaultIndicatorConfig;
import formatter.DefaultTimeFormatter;

import app.chart.indicator.MainIndicatorRenderer;

import app.settings.AppSettings;

/**
 * Chart X of entry i is i * pointWidth, and screen X is (chartX + translateX) * scaleFactor. Every
 * draw and hit-test method goes through this pair of mappings.
 */
public abstract class BaseKLineChartView extends ScrollAndScaleView {
    public ValueAnimator animator;
    public long animDuration = 100L;
    public IndicatorAdapter adapter;
    /**
     * Both callbacks do the same thing: re-read the count, then refresh so that offsetX and the
     * scroll range follow the new data. A change and an invalidation are therefore handled alike.
     */
    public DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataCount = getAdapter().getCount();
            refresh();
        }

        @Override
        public void onInvalidated() {
            dataCount = getAdapter().getCount();
            refresh();
        }
    };

    public IndicatorAdapter getAdapter() {
        return adapter;
    }

    /**
     * Set in setMainDraw to the same object as mainDraw, cast to MainIndicatorRenderer. onScroll
     * and drawMaxMinLabels call it without a null check, so setMainDraw must run before the first
     * scroll or draw.
     */
    public MainIndicatorRenderer mainChartDraw;
    // ------------------------ 核心状态变量 ------------------------
    public int dataCount; // 数据总条数
    /**
     * Extra scroll allowed past the newest entry, in screen pixels. updateRects sets it to 20% of
     * chartWidth, and the setter turns negatives into 0.
     */
    public float overScrollRange = 0; // 超出滚动的位移
    public Boolean childDrawEnabled = false; // 是否显示副图
    // 长按的item索引
    public int selectedIndex;
    // 子图绘制相关
    public List<ChartIndicator> childDraws = new ArrayList<>();
    /**
     * -1 means no lower indicator has been chosen yet. refresh then falls back to index 0 if the
     * lower pane is enabled.
     */
    public int childDrawIndex = -1;
    /**
     * True only while the indicator at position 1 is selected. updateExtremes then pins
     * childMaxValue to 0.
     */
    public Boolean childStartsAtZero = false;

    public float lineWidth;
    public int gridRows = 5;     // 主图网格行数（默认 5 行）
    public int gridColumns = 5;  // 时间轴网格列数（默认 5 列）

    // 文本相关配置
    public IValueFormatter valueFormatter; // 数值格式化器
    public IDateTimeFormatter dateTimeFormatter; // 时间格式化器
    public IDateTimeFormatter timeFormatter;
    public int pricePrecision = 4; // 价格精度（小数位数）
    public Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // 坐标轴/文本绘制相关
    public Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG); // 坐标轴文本画笔
    public Paint boundaryTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG); // 边界值文本画笔
    public Paint timeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG); // 时间文本画笔
    public Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG); // 数据点画笔
    public Paint markTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG); // 标记文本画笔


    // 内边距配置（像素）
    public int topPadding;
    // View 尺寸
    public int chartWidth; // 控件宽度
    public int contentWidth;
    public int contentHeight;
    // 绘图区域（矩形）
    public Rect mainRect; // 主图绘图区域
    public Rect volRect;  // 成交量副图区域
    public Rect childRect; // 子图区域（MACD/KDJ/RSI等）

    /**
     * Added to chart X before scaling. It is always re-derived from the scroll offset by
     * setTranslateXFromScrollX, never set directly by gestures.
     */
    public float translateX = Float.MIN_VALUE; // x轴平移量
    // 选中点显示配置（高亮文本/边框）
    public Paint selectedTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG); // 选中文本画笔

    public ChartIndicator mainDraw; // 主图指标绘制器
    public ChartIndicator volDraw;  // 成交量绘制器
    public ChartIndicator childDraw; // 子图指标绘制器

    /**
     * Pixels per value unit for each pane, recomputed on every frame in updateExtremes from the
     * pane height and its value range.
     */
    public float mainScaleY = 1f;
    public float volScaleY = 1f;
    public float childScaleY = 1f;
    public Paint selectedXLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG); // 选中X轴线画笔
    public Paint selectedYLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG); // 选中Y轴线画笔
    public Paint selectPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint selectRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Chart X of the last entry, (dataCount - 1) * pointWidth, set in refresh. With 200 entries
     * and pointWidth 10 it is 1990.
     */
    public float offsetX = 0f; // 所有数据的总宽度
    public Paint predictPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float mainMaxValue = Float.MAX_VALUE; // 主图最大值
    public float mainMinValue = Float.MIN_VALUE; // 主图最小值

    // 可见范围内的最高价、最低价
    public float maxSeen = 0f;
    public float minSeen = 0f;
    public int maxIndex = 0;
    public int minIndex = 0;

    public Float volMaxValue = Float.MAX_VALUE;
    public Float volMinValue = Float.MIN_VALUE;
    public Float childMaxValue = Float.MAX_VALUE;
    public Float childMinValue = Float.MIN_VALUE;

    // 渲染索引范围
    public int startIndex = 0;
    public int endIndex = 0;

    /**
     * Chart-space width per entry. It must be set before refresh runs, because refresh derives
     * offsetX from it.
     */
    public float pointWidth = 0;

    //预测数据列表
    public ArrayList<PredictionBean> predictList = new ArrayList<>();
    // 下方绘图区域上方内边距
    public int childPadding;
    // 下方绘图区域下方内边距
    public int bottomPadding;
    public Boolean drawXAxis = true;

    // 最新价标记相关
    public final Path predictPath = new Path();
    public final Paint xuLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint xuRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint xuMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint xuTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint xuMarkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Corner radius of the latest-price tag and of the prediction labels.
     */
    public float xuRectRadius = DimenExtKt.dp(30f);
    public Boolean selectEnable = true;
    public Boolean enableVolume = true;
    public Paint waterMarkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int waterMarkId = 0;


    // ------------------------ 构造方法 ------------------------
    public BaseKLineChartView(Context context) {
        super(context);
        initView();
    }

    public BaseKLineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BaseKLineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    /**
     * Runs from every constructor. The gesture detectors use this view as their listener, and the
     * 0-to-1 animator is what updateExtremes reads to reveal entries progressively.
     */
    private void initView() {
        setWillNotDraw(false);
        initPaints();
        // 初始化手势检测器
        gestureDetector = new GestureDetectorCompat(getContext(), this);
        scaleGestureDetector = new ScaleGestureDetector(getContext(), this);
        // 默认内边距
        topPadding = (int) getResources().getDimension(R.dimen.chart_top_padding);
        childPadding = (int) getResources().getDimension(R.dimen.child_top_padding);
        bottomPadding = (int) getResources().getDimension(R.dimen.chart_bottom_padding);
        // 属性动画
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(animDuration);
        // Each animation frame only invalidates. The visible range is then cut by the animated
        // fraction in updateExtremes.
        animator.addUpdateListener(animation -> onAnimatorUpdate(animation));
        // 通用画笔配置
        selectRectPaint.setStrokeWidth(DimenExtKt.dp(0.6f));
        selectRectPaint.setStyle(Paint.Style.FILL);
        selectRectPaint.setColor(AppSettings.INSTANCE.getDepth());

        pointPaint.setColor(Color.WHITE);
        selectedXLinePaint.setPathEffect(new DashPathEffect(new float[]{20, 4}, 0));
        selectedYLinePaint.setPathEffect(new DashPathEffect(new float[]{20, 4}, 0));
        gridPaint.setPathEffect(new DashPathEffect(new float[]{15, 4}, 0)); // 网格虚线

        xuTextPaint.setTextSize(DimenExtKt.dp(10f));
        predictPaint.setPathEffect(new DashPathEffect(new float[]{20, 4}, 0)); // 虚线预测线
        predictPaint.setStrokeWidth(DimenExtKt.dp(1f));
        predictPaint.setTextSize(DimenExtKt.dp(10f));

    }

    private void onAnimatorUpdate(ValueAnimator valueAnimator) {
        invalidate();
    }

    private void postInvalidateView() {
        invalidate();
    }

    /**
     * Half a point width puts the centre of entry 0 half a point from the left edge: toScreenX(0)
     * = pointWidth / 2 * scaleFactor.
     */
    private float getMaxTranslateX() {
        return pointWidth / 2;
    }

    /**
     * When the data is wider than one screen, this places the last entry's centre half a point
     * from the right edge. Example: width 1000, scale 1, pointWidth 10, offsetX 1990 gives -1990 +
     * 1000 - 5 = -995, and toScreenX(1990) = 995. When the data fits, the min equals the max, so
     * there is no horizontal travel.
     */
    private float getMinTranslateX() {
        if (!isOverScrolled()) {
            return getMaxTranslateX();
        } else {
            return -offsetX + chartWidth / scaleFactor - pointWidth / 2;
        }
    }

    /**
     * True when the data spans at least one screen width at the current zoom, e.g. 1990 >= 1000 /
     * 1.
     */
    public boolean isOverScrolled() {
        return offsetX >= chartWidth / scaleFactor;
    }

    /**
     * Scroll 0 shows the newest data at the right. Larger scroll values move toward older data,
     * and negative values down to getMinScrollX leave empty space after the newest entry. Example:
     * min -995, so scrollX 0 gives -995 and scrollX 1000 gives 5.
     */
    private void setTranslateXFromScrollX(int scrollX) {
        translateX = scrollX + getMinTranslateX();
    }

    @Override
    public int getMinScrollX() {
        // The overscroll range is expressed in unscaled units. Range 200 at scale 2 allows
        // scrolling to -100.
        return (int) -(overScrollRange / scaleFactor);
    }

    public void setOverScrollRange(float overScrollRange) {
        this.overScrollRange = overScrollRange < 0 ? 0 : overScrollRange;
    }

    // 计算各区域的最大值、最小值
    public final void updateExtremes() {
        // 非长按的时候重置
        if (!isLongPressing()) {
            // Outside a long press there is no selection. -1 also makes drawDrawsAt return
            // immediately.
            selectedIndex = -1;
        }
        // Seeded with the opposite extremes so that the first visible entry replaces both bounds.
        mainMaxValue = -Float.MAX_VALUE;
        mainMinValue = Float.MAX_VALUE;
        volMaxValue = -Float.MAX_VALUE;
        volMinValue = Float.MAX_VALUE;
        childMaxValue = -Float.MAX_VALUE;
        childMinValue = Float.MAX_VALUE;
        // The nearest entries to the screen's left and right edges. Example: translateX -995,
        // pointWidth 10, width 1000: chart X 995 ties between entries 99 and 100, the tie goes to
        // 100, and chart X 1995 maps to the last entry, 199.
        startIndex = getIndexByX(toChartX(0));
        endIndex = getIndexByX(toChartX(contentWidth));

        minIndex = maxIndex = startIndex;

        maxSeen = Float.MIN_VALUE;
        minSeen = Float.MAX_VALUE;
        for (int i = startIndex; i <= endIndex; i++) {
            QuoteData kLineEntry = (QuoteData) getItemAt(i);
            if (mainDraw != null) {
                mainMaxValue = Math.max(mainMaxValue, mainDraw.getMaxValue(kLineEntry));
                mainMinValue = Math.min(mainMinValue, mainDraw.getMinValue(kLineEntry));

                // The index moves only when a high strictly exceeds the current maximum, so with
                // equal highs the earliest index is kept. Lows are handled the same way.
                if (maxSeen != Math.max(maxSeen, kLineEntry.getHigh())) {
                    maxSeen = kLineEntry.getHigh();
                    maxIndex = i;
                }
                if (minSeen != Math.min(minSeen, kLineEntry.getLow())) {
                    minSeen = kLineEntry.getLow();
                    minIndex = i;
                }
            }

            if (volDraw != null) {
                volMaxValue = Math.max(volMaxValue, volDraw.getMaxValue(kLineEntry));
                volMinValue = Math.min(volMinValue, volDraw.getMinValue(kLineEntry));
            }
            if (childDraw != null) {
                childMaxValue = Math.max(childMaxValue, childDraw.getMaxValue(kLineEntry));
                childMinValue = Math.min(childMinValue, childDraw.getMinValue(kLineEntry));
            }
        }

        // 5% margin on each side. Example: max 110 and min 100 give a padding of 0.5, so the range
        // becomes 99.5 to 110.5.
        if (mainMaxValue != mainMinValue) {
            // 上下各留出 5% 的空间
            float padding = (mainMaxValue - mainMinValue) * 0.05F;
            mainMaxValue += padding;
            mainMinValue -= padding;
        } else {
            mainMaxValue += Math.abs(mainMaxValue * 0.05F);
            mainMinValue -= Math.abs(mainMinValue * 0.05F);
            if (mainMaxValue == 0) {
                mainMaxValue = 1.0F;
            }
        }

        // A volume maximum below 0.01 in magnitude is replaced by 15, so the volume scale gets a
        // usable range.
        if (Math.abs(volMaxValue) < 0.01) {
            volMaxValue = 15f;
        }
        // A flat lower-pane range is widened like the main one, except when both bounds are near
        // zero.
        if ((!(Math.abs(childMaxValue) < 0.01) || !(Math.abs(childMinValue) < 0.01))
                && childMaxValue.equals(childMinValue)) {
            childMaxValue += Math.abs(childMaxValue * 0.05F);
            childMinValue -= Math.abs(childMinValue * 0.05F);
            if (childMaxValue.floatValue() == 0.0F) {
                childMaxValue = 1.0F;
            }
        }
        // The pinned pane draws down from 0. A near-zero minimum becomes -10, so the range is
        // never empty.
        if (childStartsAtZero) {
            childMaxValue = 0F;
            if (Math.abs(childMinValue) < 0.01) {
                childMinValue = -10F;
            }
        }
        // Example: a main pane 600 px tall over a range of 11 gives about 54.5 px per unit.
        mainScaleY = mainRect.height() * 1F / (mainMaxValue - mainMinValue);
        volScaleY = volRect.height() * 1F / (volMaxValue - volMinValue);

        // childRect stays null until a layout with the lower pane enabled has run.
        if (childRect != null) {
            childScaleY = childRect.height() * 1F / (childMaxValue - childMinValue);
        }

        // While the animator runs, only part of the range is drawn. Example: start 100, end 180
        // and fraction 0.5 give endIndex 140.
        if (animator.isRunning()) {
            float value = (float) animator.getAnimatedValue();
            endIndex = startIndex + Math.round(value * (endIndex - startIndex));
        }
    }

    /**
     * Splits contentHeight by fixed shares. Each lower pane's bottom is computed from the pane
     * above it, so childPadding is taken out of that pane's share. Example with both lower panes,
     * contentHeight 1000, topPadding 20 and childPadding 10: main 20..620, volume 630..820, child
     * 830..1020.
     */
    public final void updateRects() {
        // Overscroll is tied to width, so it is recomputed on every size or layout change.
        setOverScrollRange(chartWidth * 0.2F);
        if (childDrawEnabled) {
            if (enableVolume) {
                mainRect = new Rect(0, topPadding, contentWidth, topPadding
                        + (int) (contentHeight * 0.6F));
                volRect = new Rect(0, mainRect.bottom + childPadding, contentWidth,
                        mainRect.bottom + (int) (contentHeight * 0.2F));
                childRect = new Rect(0, volRect.bottom + childPadding, contentWidth,
                        volRect.bottom + (int) (contentHeight * 0.2F));
            } else {
                mainRect = new Rect(0, topPadding, contentWidth, topPadding
                        + (int) (contentHeight * 0.7F));
                volRect = new Rect(0, mainRect.bottom + childPadding, contentWidth,
                        mainRect.bottom + (int) (contentHeight * 0.0F));
                childRect = new Rect(0, volRect.bottom + childPadding, contentWidth,
                        volRect.bottom + (int) (contentHeight * 0.3F));
            }
        } else {
            if (enableVolume) {
                mainRect = new Rect(0, topPadding, contentWidth, topPadding
                        + (int) (contentHeight * 0.8F));
                volRect = new Rect(0, mainRect.bottom + childPadding, contentWidth,
                        mainRect.bottom + (int) (contentHeight * 0.2F));
            } else {
                mainRect = new Rect(0, topPadding, contentWidth, topPadding
                        + (int) (contentHeight * 1F));
                volRect = new Rect(0, mainRect.bottom + childPadding, contentWidth,
                        mainRect.bottom + (int) (contentHeight * 0.0F));
            }
        }
    }

    // ---------------------- 获取各内容区域的坐标点Y start ----------------------
    // 获取主图的内容Y
    public float getMainY(float value) {
        // Higher values map to smaller y. Example: max 110.5, scale 54.5, top 20: value 105 gives
        // 5.5 * 54.5 + 20 = 319.75.
        return (mainMaxValue - value) * mainScaleY + mainRect.top;
    }

    public float getChildY(float value) {
        return (childMaxValue - value) * childScaleY + childRect.top;
    }

    public float getVolY(float value) {
        return (volMaxValue - value) * volScaleY + volRect.top;
    }

    // 根据绘制的数据索引获取 x 位置
    public float getXByIndex(int position) {
        // Unscaled chart coordinate. Convert with toScreenX before using it outside drawDraws'
        // transformed canvas.
        return position * pointWidth;
    }

    // ---------------------- 获取各内容区域的坐标点Y end ----------------------

    //绘制坐标数值 ,绘制x轴底部时间轴
    public final void drawAxisLabels(Canvas canvas) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // 边界文本高度和基线偏移量
        float textHeight = fm.descent - fm.ascent;
        // Offset that centres a line of textPaint text vertically on a given y.
        float baseLine = (textHeight - fm.bottom - fm.top) / 2;
        // 绘制主图坐标y轴
        if (mainDraw != null) {
            // 上下线坐标
            String highText = DecimalUtils.Companion.formatDecimal(String.valueOf(mainMaxValue), pricePrecision, false, false);
            // Right-aligned against the view edge. getTextWidth adds 5 px of margin.
            canvas.drawText(highText, chartWidth - getTextWidth(highText), mainRect.top
                    + baseLine, boundaryTextPaint);

            String lowText = DecimalUtils.Companion.formatDecimal(String.valueOf(mainMinValue), pricePrecision, false, false);
            canvas.drawText(lowText, chartWidth - getTextWidth(lowText), mainRect.bottom
                    - textHeight + baseLine, boundaryTextPaint);
            // Example: range 99.5..110.5 with 5 rows gives 2.2 per row, so the label under the
            // first interior line reads 99.5 + 2.2 * 4 = 108.3. rowSpace uses int division, e.g.
            // 600 / 5 = 120.
            float rowValue = (mainMaxValue - mainMinValue) / gridRows;
            float rowSpace = mainRect.height() / gridRows;
            // 绘制分隔区中间的数字
            for (int i = 1; i < gridRows; i++) {
                String text = DecimalUtils.Companion.formatDecimal(formatValue(rowValue * (gridRows - i) + mainMinValue), pricePrecision, false, false);
                // getTextHeight puts the baseline one text height below the grid line, so each
                // label sits just under its line.
                canvas.drawText(text, chartWidth - getTextWidth(text), getTextHeight(rowSpace * i + mainRect.top), boundaryTextPaint);
            }
        }
        // 绘制成交量坐标y轴
        if (volDraw != null && enableVolume) {
            // 上下线坐标
            canvas.drawText(volDraw.createConfig().format(volMaxValue), chartWidth - getTextWidth(formatValue(volMaxValue))
                    - DimenExtKt.dp(5), mainRect.bottom + baseLine, boundaryTextPaint);
        }
        // 绘制子图坐标y轴
        if (childDraw != null) {
            // 上下线坐标
            canvas.drawText(childDraw.createConfig().format(childMaxValue), chartWidth -
                    getTextWidth(formatValue(childMaxValue)) - DimenExtKt.dp(15), volRect.bottom + baseLine, boundaryTextPaint);
            canvas.drawText(childDraw.createConfig().format(childMinValue), chartWidth -
                    getTextWidth(formatValue(childMinValue)) - DimenExtKt.dp(15), childRect.bottom, boundaryTextPaint);
        }
        // ------------------------ 绘制时间轴数值 ------------------------
        if (drawXAxis) {
            // Int division, e.g. 1000 / 3 gives 333.
            float columnSpace = chartWidth / gridColumns;
            // 跟随主副图增高时，位置的高度
            float y = (childDrawEnabled ? childRect.bottom : volRect.bottom) + baseLine + 5;

            // 计算可见范围的左右边界（图表坐标）
            float leftBoundary = getXByIndex(startIndex) - pointWidth / 2;
            float rightBoundary = getXByIndex(endIndex) + pointWidth / 2;

            // 绘制可见范围内的中间列
            for (int i = 1; i < gridColumns; i++) {
                float screenX = i * columnSpace; // 屏幕X坐标
                float chartX = toChartX(screenX); // 转换为图表X坐标

                // 仅绘制在可见范围内的列
                if (chartX >= leftBoundary && chartX <= rightBoundary) {
                    int pos = getIndexByX(chartX);
                    String text = formatTime(adapter.getTime(pos));
                    float textWidth = timeTextPaint.measureText(text);

                    // 计算文本x位置（屏幕坐标）
                    float textX = screenX - textWidth / 2;
                    canvas.drawText(text, textX, y, timeTextPaint);
                }
            }

            //画左边的时间线
            float leftX = toChartX(0); // 屏幕0坐标对应的图表X坐标
            if (leftX >= leftBoundary && leftX <= rightBoundary) {
                float textX = 0; // 屏幕0坐标
                canvas.drawText(formatTime(getAdapter().getTime(startIndex)), textX, y, timeTextPaint);
            }

            //绘制右边的时间线
            float rightX = toChartX(chartWidth); // 屏幕最右侧坐标对应的图表X坐标
            if (rightX >= leftBoundary && rightX <= rightBoundary) {
                String lastTimeText = formatTime(getAdapter().getTime(endIndex));
                float textWidth = timeTextPaint.measureText(lastTimeText);
                float textX = chartWidth - textWidth; // 屏幕右对齐
                canvas.drawText(lastTimeText, textX, y, timeTextPaint);
            }

            //绘制选中的K线图数据
            if (longPressing && selectEnable) {
                // 获取当前选中索引对应的K线图数据
                QuoteData data = (QuoteData) getItemAt(selectedIndex);

                float paddingH = DimenExtKt.dp(5f);      //文字两边的间隔
                float sw = DimenExtKt.dp(3f);            // 箭头的宽度
                float halfTextHeight = textHeight / 2;
                //一半文字的高度 + 箭头宽度
                float halfBoxHeight = halfTextHeight + sw;

                float selectedPrice = getMainY(data.getClose());
                String selectedPriceText = formatValue(data.getClose());
                float selectedPriceTextWidth = selectedTextPaint.measureText(selectedPriceText);

                float startX = 1;

                // 判断长按是在左侧还是右侧, 长按左侧
                if (toScreenX(getXByIndex(selectedIndex)) < getChartWidth() / 2) {
                    Path path = new Path();
                    path.moveTo(startX, selectedPrice - halfBoxHeight);
                    path.lineTo(startX, selectedPrice + halfBoxHeight);
                    path.lineTo(selectedPriceTextWidth + paddingH * 2, selectedPrice + halfBoxHeight);
                    path.lineTo(selectedPriceTextWidth + paddingH * 2 + sw, selectedPrice);
                    path.lineTo(selectedPriceTextWidth + paddingH * 2, selectedPrice - halfBoxHeight);
                    path.close();
                    // Filled twice, first with the select-point paint and then with the rect paint
                    // on top.
                    canvas.drawPath(path, selectPointPaint);
                    canvas.drawPath(path, selectRectPaint);
                    canvas.drawText(selectedPriceText, startX + paddingH,
                            getTextBaseline(selectedPrice), selectedTextPaint);
                } else {// 长按右侧
                    startX = chartWidth - selectedPriceTextWidth - 1 - paddingH * 2 - sw;
                    Path path = new Path();
                    path.moveTo(startX, selectedPrice);
                    path.lineTo(startX + sw, selectedPrice + halfBoxHeight);
                    path.lineTo(chartWidth - 2, selectedPrice + halfBoxHeight);
                    path.lineTo(chartWidth - 2, selectedPrice - halfBoxHeight);
                    path.lineTo(startX + sw, selectedPrice - halfBoxHeight);
                    path.close();
                    canvas.drawPath(path, selectPointPaint);
                    canvas.drawPath(path, selectRectPaint);
                    canvas.drawText(selectedPriceText, startX + paddingH + sw,
                            getTextBaseline(selectedPrice), selectedTextPaint);
                }


                // 绘制选中时间框背景和文本
                String selectedTimeText = formatDateTime(adapter.getTime(selectedIndex));

                float textWidth = selectedTextPaint.measureText(selectedTimeText);
                float selectedX = toScreenX(getXByIndex(selectedIndex));
                float boxY = childDrawEnabled ? childRect.bottom : volRect.bottom;

                // 超出了左侧
                if (selectedX < paddingH * 2 + textWidth) {
                    selectedX = textWidth / 2 + 1 + paddingH;
                } else if (chartWidth - selectedX < paddingH * 2 + textWidth) { // 超出了右侧
                    selectedX = chartWidth - 1 - textWidth / 2 - paddingH;
                }
                float textX = selectedX - textWidth / 2;
                float boxLeft = textX - paddingH;
                float boxRight = selectedX + textWidth / 2 + paddingH;
                float boxTop = boxY;// 上方边界
                float textBaseLine = boxY + baseLine;
                float boxBottom = textBaseLine + halfTextHeight;// 下方边界
                canvas.drawRect(boxLeft, boxTop, boxRight, boxBottom, selectPointPaint);
                canvas.drawRect(boxLeft, boxTop, boxRight, boxBottom, selectRectPaint);
                canvas.drawText(selectedTimeText, textX, textBaseLine + 5, selectedTextPaint);

            }
        }
    }


    /**
     * Draws the indicator value labels for one entry at the top of each pane. Returns at once for
     * an out-of-range position, including -1.
     */
    public final void drawDrawsAt(Canvas canvas, int position) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // 边界文本高度和基线偏移量
        float textHeight = fm.descent - fm.ascent;
        float baseLine = (textHeight - fm.bottom - fm.top) / 2;

        if (position < 0 || position >= dataCount) {
            return;
        }
        // 绘制主图技术指标信息
        if (mainDraw != null) {
            // Main labels use y = textHeight. The other panes use their top edge plus baseLine.
            mainDraw.drawLabels(canvas, this, position, 0, textHeight);
        }
        // 绘制成交量信息
        if (volDraw != null) {
            volDraw.drawLabels(canvas, this, position, 0, mainRect.bottom + baseLine);
        }

        // 绘制子图技术指标信息
        if (childDraw != null) {
            childDraw.drawLabels(canvas, this, position, 0, volRect.bottom + baseLine);
        }
    }

    // 计算字符串的宽度
    public int getTextWidth(String text) {
        Rect rect = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), rect);
        return rect.width() + 5;
    }

    public Paint getTextPaint() {
        return textPaint;
    }

    // 根据子图的索引，切换指标绘制器
    public void setChildDraw(int position) {
        if (childDrawIndex != position) {
            if (!childDrawEnabled) {
                childDrawEnabled = true;
                updateRects();
            }

            childDraw = childDraws.get(position);
            childDrawIndex = position;
            childStartsAtZero = position == 1;
            invalidate();
        }
    }

    /**
     * 得到线条宽度
     */
    public float getLineWidth() {
        return lineWidth;
    }

    public ChartIndicator getMainDraw() {
        return mainDraw;
    }

    public ChartIndicator getVolDraw() {
        return volDraw;
    }

    public ChartIndicator getChildDraw() {
        return childDraw;
    }

    public Paint getBackgroundPaint() {
        return backgroundPaint;
    }

    public Rect getChildRect() {
        return childRect;
    }

    public Rect getVolRect() {
        return volRect;
    }

    /**
     * Full drawable height, i.e. content plus both paddings.
     */
    public int getDisplayHeight() {
        return contentHeight + topPadding + bottomPadding;
    }

    /**
     * X values are taken as the caller gives them, which in drawBetween is chart space on the
     * transformed canvas. Only the y values are converted to pixels.
     */
    public void drawChildLine(Canvas canvas, Paint paint, float startX, float startY, float stopX, float stopY) {
        canvas.drawLine(startX, getChildY(startY), stopX, getChildY(stopY), paint);
    }

    public void drawMainLine(Canvas canvas, Paint paint, float startX, float startY, float stopX, float stopY) {
        canvas.drawLine(startX, getMainY(startY), stopX, getMainY(stopY), paint);
    }

    /**
     * Fills the area under one line segment, down to the bottom of the whole display height rather
     * than the main pane.
     */
    public void drawMainArea(Canvas canvas, Paint paint, float startX, float startY, float stopX, float stopY) {
        Path path = new Path();
        path.moveTo(startX, contentHeight + topPadding + bottomPadding);
        path.lineTo(startX, getMainY(startY));
        path.lineTo(stopX, getMainY(stopY));
        path.lineTo(stopX, contentHeight + topPadding + bottomPadding);
        path.close();
        canvas.drawPath(path, paint);
    }


    // 格式化时间
    public String formatDateTime(Long time) {
        if (getDateTimeFormatter() == null) {
            setDateTimeFormatter(new DefaultDateTimeFormatter());
        }
        return getDateTimeFormatter().format(time);
    }

    public String formatValue(float value) {
        if (getValueFormatter() == null) {
            setValueFormatter(new DefaultIndicatorConfig());
        }

        return getValueFormatter().format(value);
    }


    /**
     * 视图偏移量调整
     */
    @Override
    public void onScroll(float distanceX, float distanceY) {
        updateScrollRange();
        setTranslateXFromScrollX(mScrollX);
        mainChartDraw.updateLineMode(distanceX == lastScrollX, distanceX);
        super.onScroll(distanceX, distanceY);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制背景
        canvas.drawColor(backgroundPaint.getColor());

        // The background is drawn even when there is nothing else to show.
        if (chartWidth == 0 || mainRect.height() == 0 || dataCount == 0) {
            return;
        }

        // 更新区间最大值、最小值
        updateExtremes();
        canvas.save();
        canvas.scale(1, 1);
        // 绘制网格线
        drawGrid(canvas);
        // 绘制图表元素（核心）
        drawDraws(canvas);
        // 绘制坐标轴刻度/文本
        drawAxisLabels(canvas);
        // 绘制最大最小标记
        drawMaxMinLabels(canvas);
        // 绘制当前价格标记
        drawLastValue(canvas);
        // 绘制预测价格
        drawPredictMarks(canvas);
        // 绘制选中区域信息
        if (selectEnable) {
            drawDrawsAt(canvas, longPressing ? selectedIndex : endIndex);
        } else if (!longPressing) {
            drawDrawsAt(canvas, endIndex);
        }
        // 恢复画布状态
        canvas.restore();

    }

    @Override
    public void onDrawForeground(Canvas canvas) {
        super.onDrawForeground(canvas);
    }

    @Override
    public void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        super.onScrollChanged(left, top, oldLeft, oldTop);
        setTranslateXFromScrollX(mScrollX);
    }

    /**
     * 手势监听
     */
    public interface OnSelectedChangedListener {
    }

    public void setOnSelectedChangedListener(OnSelectedChangedListener listener) {
    }

    @Override
    public void onLongPress(MotionEvent e) {
        super.onLongPress(e);
        int lastIndex = selectedIndex;
        // 更新当前选中索引
        updateSelectedIndex(e.getX());
        if (lastIndex != selectedIndex) {
            onSelectedChanged(this, getItemAt(selectedIndex), selectedIndex);
        }
        invalidate();
    }

    public void onSelectedChanged(BaseKLineChartView view, Object entry, int index) {
    }

    /**
     * Returns null when there is no adapter or the adapter has no item at that position.
     */
    public Object getItemAt(int position) {
        return adapter != null && adapter.getItem(position) != null
                ? adapter.getItem(position) : null;
    }


    /**
     * 根据x坐标查找数据项索引（二分查找）
     * @param targetX 目标x坐标（图表坐标）
     */
    public int getIndexByX(float targetX) {
        return searchIndex(targetX, 0, dataCount - 1);
    }

    /**
     * 二分查找核心逻辑
     */
    public int searchIndex(float targetX, int fromIndex, int toIndex) {
        // 递归终止：单个元素或空区间
        if (toIndex <= fromIndex) {
            return fromIndex;
        }
        // 递归终止：两个相邻元素（比较距离）
        if (toIndex - fromIndex == 1) {
            float fromX = getXByIndex(fromIndex);
            float toX = getXByIndex(toIndex);
            return Math.abs(targetX - fromX) < Math.abs(targetX - toX)
                    ? fromIndex : toIndex;
        }
        int midIndex = fromIndex + (toIndex - fromIndex) / 2;
        float midX = getXByIndex(midIndex);

        if (targetX < midX) {
            // 搜索左半部分
            return searchIndex(targetX, fromIndex, midIndex);
        } else if (targetX > midX) {
            // 搜索右半部分
            return searchIndex(targetX, midIndex, toIndex);
        } else {
            // 完全匹配
            return midIndex;
        }
    }



    public boolean isLongPressing() {
        return longPressing;
    }

    /**
     * The result is clamped into startIndex..endIndex, so a press past the data selects the
     * nearest visible edge entry.
     */
    public final void updateSelectedIndex(float x) {
        selectedIndex = getIndexByX(toChartX(x));
        if (selectedIndex < startIndex) {
            selectedIndex = startIndex;
        }
        if (selectedIndex > endIndex) {
            selectedIndex = endIndex;
        }
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        chartWidth = w;
        contentWidth = w;
        // 去除padding的有效高度
        contentHeight = h - topPadding - bottomPadding;
        updateRects();
        setTranslateXFromScrollX(mScrollX);
    }

    @Override
    public int getMaxScrollX() {
        // Example: max 5 and min -995 give 1000. When the data fits on screen both are equal and
        // the result is 0.
        return Math.round(getMaxTranslateX() - getMinTranslateX());
    }


    /**
     * Inverse of toChartX. Example: translateX -995 at scale 1 maps chart X 1990 to screen X 995.
     */
    public float toScreenX(float chartX) {
        return (chartX + translateX) * scaleFactor;
    }

    public float toChartX(float screenX) {
        return -translateX + screenX / scaleFactor;
    }

    public float getMainBottom() {
        return mainRect.bottom;
    }

    // 重置子图状态
    public void reset() {
        childDrawIndex = -1;
        childDrawEnabled = false;
        childDraw = null;
        updateRects();
        invalidate();
    }

    /**
     * Baseline that centres textPaint text vertically on y.
     */
    public float getTextBaseline(float y) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        return y + textHeight / 2 - fm.descent;
    }

    /**
     * Baseline one full text height below y, which puts the text under y.
     */
    public float getTextHeight(float y) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        return y + fm.descent - fm.ascent;
    }

    public void addChildDraw(ChartIndicator childDraw) {
        childDraws.add(childDraw);
    }

    public float getTextSize() {
        return textPaint.getTextSize();
    }

    /**
     * Int division, matching the column spacing used in drawGrid and drawAxisLabels.
     */
    public float getColumnSpace() {
        return chartWidth / gridColumns;
    }

    public IValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(IValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public IDateTimeFormatter getDateTimeFormatter() {
        return dateTimeFormatter;
    }

    public void setDateTimeFormatter(IDateTimeFormatter dateTimeFormatter) {
        this.dateTimeFormatter = dateTimeFormatter;
    }

    public IDateTimeFormatter getTimeFormatter() {
        return timeFormatter;
    }

    public void setTimeFormatter(IDateTimeFormatter timeFormatter) {
        this.timeFormatter = timeFormatter;
    }


    public String formatTime(Long time) {
        if (getTimeFormatter() == null) {
            setTimeFormatter(new DefaultTimeFormatter());
        }
        return getTimeFormatter().format(time);
    }


    public int getChartWidth() {
        return chartWidth;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public float getChildPadding() {
        return childPadding;
    }

    @Override
    public void setBackgroundColor(int color) {
        backgroundPaint.setColor(color);
    }

    /**
     * 设置线宽
     */
    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setAnimationDuration(long duration) {
        if (animator != null) {
            animator.setDuration(duration);
        }
    }


    /**
     * Redraws only when the status actually changes. Nothing happens before setMainDraw has run.
     */
    public void setMainDrawStatus(MainKlineViewStatus status) {
        if (mainChartDraw != null && mainChartDraw.getStatus() != status) {
            mainChartDraw.setStatus(status);
            invalidate();
        }
    }


    /**
     * The old adapter is unregistered first, so it no longer triggers refreshes. A null adapter
     * leaves the count at 0.
     */
    public void setAdapter(IndicatorAdapter adapter) {
        // 移除旧的监听
        if (this.adapter != null && adapterObserver != null) {
            this.adapter.unregisterDataSetObserver(adapterObserver);
        }

        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(adapterObserver);
            this.dataCount = this.adapter.getCount();
        } else {
            this.dataCount = 0;
        }

        refresh();
    }


    /**
     * Recomputes the scrollable extent from the data count. The invalidation is posted to the main
     * thread's queue, so it runs there after the current message.
     */
    public void refresh() {
        if (childDrawEnabled && childDrawIndex == -1) {
            childDraw = childDraws.get(0);
            childDrawIndex = 0;
        }

        if (dataCount != 0) {
            // Example: 200 entries at pointWidth 10 give offsetX 1990.
            int dataLen = dataCount - 1;
            float space = dataLen * pointWidth;
            offsetX = space;
            updateScrollRange();
            setTranslateXFromScrollX(mScrollX);
        } else {
            setScrollX(0);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            postInvalidateView();
        });
    }

    /**
     * Data wider than the content jumps to the far overscroll position, leaving empty space after
     * the newest entry. Otherwise the scroll returns to 0.
     */
    public void resetScrollPosition() {
        if (offsetX > contentWidth) {
            setScrollX(getMinScrollX());
        } else {
            setScrollX(0);
        }
    }

    public float getmChildScaleYPadding() {
        return childPadding;
    }

    public void setBottomPadding(int bottomPadding) {
        this.bottomPadding = bottomPadding;
    }

    public float getTopPadding() {
        return topPadding;
    }

    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    public void setVolDraw(ChartIndicator volDraw) {
        this.volDraw = volDraw;
    }

    /**
     * The cast throws ClassCastException unless the renderer is a MainIndicatorRenderer.
     */
    public void setMainDraw(ChartIndicator mainDraw) {
        this.mainDraw = mainDraw;

        mainChartDraw = (MainIndicatorRenderer) mainDraw;
    }

    public void setMTextColor(int mTextColor) {
        markTextPaint.setColor(mTextColor);
    }

    public void setMTextSize(float textSize) {
        markTextPaint.setTextSize(textSize);
    }


    /**
     * Sets the size on the axis, boundary, time and selection paints. markTextPaint is sized
     * separately through setMTextSize.
     */
    public void setTextSize(float textSize) {
        textPaint.setTextSize(textSize);
        boundaryTextPaint.setTextSize(textSize);
        timeTextPaint.setTextSize(textSize);
        selectedTextPaint.setTextSize(textSize);
    }

    public void setTextColor(int textColor) {
        textPaint.setColor(textColor);
    }

    public void setBoundaryValueColor(int boundaryValueColor) {
        boundaryTextPaint.setColor(boundaryValueColor);
        timeTextPaint.setColor(boundaryValueColor);
    }

    public Paint getGridPaint() {
        return gridPaint;
    }

    public void setGridLineColor(int gridLineColor) {
        gridPaint.setColor(gridLineColor);
    }

    public void setGridLineWidth(float gridLineWidth) {
        gridPaint.setStrokeWidth(gridLineWidth);
    }

    public void setSelectedTextColor(int selectedTextColor) {
        selectedTextPaint.setColor(selectedTextColor);
    }

    public void setSelectPointColor(int color) {
        selectPointPaint.setColor(color);
    }

    public void setSelectedYLineColor(int yLineColor) {
        selectedYLinePaint.setColor(yLineColor);
    }

    public void setSelectedYLineWidth(float yLineWidth) {
        selectedYLinePaint.setStrokeWidth(yLineWidth);
    }

    public void setSelectedXLineColor(int xLineColor) {
        selectedXLinePaint.setColor(xLineColor);
    }

    public void setSelectedXLineWidth(float xLineWidth) {
        selectedXLinePaint.setStrokeWidth(xLineWidth);
    }

    /**
     * Clamped to at least 1 because the grid and label code divide by the row count. Columns are
     * handled the same way.
     */
    public void setGridRows(int gridRows) {
        this.gridRows = (gridRows < 1) ? 1 : gridRows;
    }

    public void setGridColumns(int gridColumns) {
        this.gridColumns = (gridColumns < 1) ? 1 : gridColumns;
    }

    public void setPricePrecision(int precision) {
        this.pricePrecision = precision;
    }

    public int getPricePrecision() {
        return pricePrecision;
    }

    /**
     * offsetX is only re-derived in refresh, so a new width takes effect on scrolling after the
     * next refresh.
     */
    public void setPointWidth(float pointWidth) {
        this.pointWidth = pointWidth;
    }

    public void setIsDrawXAxis(Boolean drawXAxis) {
        this.drawXAxis = drawXAxis;
    }

    public void setSelectEnable(Boolean selectEnable) {
        this.selectEnable = selectEnable;
    }

    // 获取预测数据
    public ArrayList<PredictionBean> getPredictList() {
        return predictList;
    }

    /**
     * The given list object itself is kept and drawn. Later changes to it show on the next redraw.
     */
    public void setPredictList(ArrayList<PredictionBean> predictList) {
        this.predictList = predictList;
        invalidate();
    }

    // 移除无效的预测数据
    public void removeInvalidPredictions() {
        if (!Validator.isEmptyCollection(predictList)) {
            Iterator<PredictionBean> iterator = predictList.iterator();
            while (iterator.hasNext()) {
                if (Validator.isBlankText(iterator.next().getPredictId())) {
                    iterator.remove();
                }
            }
            invalidate();
        }
    }

    public void setWaterMarkId(int waterMarkId) {
        this.waterMarkId = waterMarkId;
    }

    public Boolean getEnableVolume() {
        return enableVolume;
    }

    public void setEnableVolume(Boolean enableVolume) {
        this.enableVolume = enableVolume;
    }

    public void setXuLineColor(int color) {
        xuLinePaint.setColor(color);
    }

    public void setXuRectColor(int color) {
        xuRectPaint.setColor(color);
    }

    public void setXuRectRadius(float radius) {
        xuRectRadius = radius;
    }

    public void setXuRectStyle(Paint.Style style) {
        xuRectPaint.setStyle(style);
    }

    public void setXuTextColor(int color) {
        xuTextPaint.setColor(color);
    }

    public void setXuTouMingColor(int color) {
        xuMaskPaint.setColor(color);
    }

    // 绘制当前K线最新成交价
    public final void drawLastValue(Canvas canvas) {
        Object lastEntry = getItemAt(getAdapter().getCount() - 1);
        if (!(lastEntry instanceof QuoteData)) {
            return;
        }
        QuoteData lastKLine = (QuoteData) lastEntry;
        float lastClotPrice = lastKLine.getClose();
        float lastOpenPrice = lastKLine.getOpen();
        float lastPriceX = toScreenX(getXByIndex(getAdapter().getCount() - 1));
        float lastPriceY = getMainY(lastClotPrice);
        float lastOpenY = getMainY(lastOpenPrice);

        DecimalUtils.Companion decimalMath = DecimalUtils.Companion;
        // 成交价
        String lastClotPriceStr = decimalMath.formatDecimal(String.valueOf(lastClotPrice), pricePrecision, false, false);
        // 开盘价
        String lastOpenPriceStr = decimalMath.formatDecimal(String.valueOf(lastOpenPrice), pricePrecision, false, false);
        Rect lastRect = measureTextRect(lastClotPriceStr);

        // 最新价是否已滚出可见区域
        boolean isOverScroll = ((float) (mScrollX + Math.abs(getMinScrollX())) > (chartWidth - lastRect.width() - lastPriceX));
        float paddingH = DimenExtKt.dp(6f);
        if (isOverScroll) {
            // The floating tag is kept between the top of the view and the top of the volume pane,
            // with 6 dp of margin.
            if (lastPriceY < lastRect.height() + DimenExtKt.dp(6f)) {
                lastPriceY = lastRect.height() + DimenExtKt.dp(6f);
            }

            if (lastPriceY > volRect.top - lastRect.height() - DimenExtKt.dp(6f)) {
                lastPriceY = volRect.top - lastRect.height() - DimenExtKt.dp(6f);
            }
            // The floating tag sits two thirds of a column in from the right edge, with dashed
            // lines on both sides of it.
            float drawProportion = (getColumnSpace() / 3F) * 2;
            float textTopPadding = lastPriceY - lastRect.height() / 2 - paddingH;
            RectF opneRectF = new RectF(chartWidth - drawProportion - lastRect.width() - DimenExtKt.dp(12f), textTopPadding, chartWidth - drawProportion, lastRect.height() / 2 + lastPriceY + DimenExtKt.dp(4f));
            // The mask is painted first, then the lines, then the tag paint and the price text on
            // top.
            canvas.drawRoundRect(opneRectF, xuRectRadius, xuRectRadius, xuMaskPaint);
            float lineOriginY = lastPriceY - 2;
            predictPath.reset();
            predictPath.moveTo(0, lineOriginY);
            predictPath.lineTo(opneRectF.left, lineOriginY);
            canvas.drawPath(predictPath, xuLinePaint); // 绘制虚线
            predictPath.reset();
            predictPath.moveTo(chartWidth - drawProportion, lineOriginY);
            predictPath.lineTo(chartWidth, lineOriginY);
            canvas.drawPath(predictPath, xuLinePaint); // 绘制虚线
            canvas.drawRoundRect(opneRectF, xuRectRadius, xuRectRadius, xuRectPaint);
            // 绘制价格
            canvas.drawText(lastClotPriceStr, chartWidth - drawProportion - lastRect.width() - DimenExtKt.dp(6f), lastPriceY + xuTextPaint.getFontMetrics().descent, xuTextPaint);
        } else {
            float lastClosingPriceY = getMainY(lastClotPrice);
            lastPriceX = toScreenX(getXByIndex(getAdapter().getCount() - 1));

            int pad = DimenExtKt.dp(6f);
            float translateY = lastClosingPriceY;
            RectF rectF = new RectF(chartWidth - lastRect.width() - DimenExtKt.dp(6f) * 2, translateY - lastRect.height() / 2 - DimenExtKt.dp(4f), mainRect.width(), lastRect.height() / 2 + translateY + DimenExtKt.dp(4f));
            canvas.drawRoundRect(rectF, xuRectRadius, xuRectRadius, xuMaskPaint);
            if (lastPriceX < chartWidth - lastRect.width()) {
                // 绘制线段
                canvas.drawLine(lastPriceX, lastClosingPriceY, chartWidth - lastRect.width() - pad * 2, lastClosingPriceY, xuLinePaint);
                canvas.drawRoundRect(rectF, xuRectRadius, xuRectRadius, xuRectPaint);
                // 绘制价格
                canvas.drawText(lastClotPriceStr, chartWidth - lastRect.width() - pad, lastClosingPriceY + lastRect.height() / 2, xuTextPaint);
            }
        }
    }

    /**
     * Horizontal lines include the main pane's top and bottom (gridRows + 1 lines), plus a line
     * under each lower pane. Vertical lines are interior only and start at y = 0.
     */
    public final void drawGrid(Canvas canvas) {
        // ------------------------ 绘制主图网格线 start ------------------------
        float rowSpace = mainRect.height() / gridRows;
        for (int i = 0; i <= gridRows; i++) {
            canvas.drawLine(0, rowSpace * i + mainRect.top, chartWidth,
                    rowSpace * i + mainRect.top, gridPaint);
        }
        // ------------------------ 绘制主图网格线 end ------------------------

        // ------------------------ 绘制子图（副图）网格线 start ------------------------
        if (childDraw != null) {
            canvas.drawLine(0, volRect.bottom, chartWidth, volRect.bottom, gridPaint);
            canvas.drawLine(0, childRect.bottom, chartWidth, childRect.bottom, gridPaint);
        } else {
            canvas.drawLine(0, volRect.bottom, chartWidth, volRect.bottom, gridPaint);
        }
        // ------------------------ 绘制子图（副图）网格线 end ------------------------

        // 绘制垂直网格线
        float colWidth = chartWidth / gridColumns;
        // 只绘制中间的垂直网格线（不包含边界）
        for (int i = 1; i < gridColumns; i++) {
            float x = i * colWidth;
            // 1. 绘制主图垂直网格线
            canvas.drawLine(x, 0, x, mainRect.bottom, gridPaint);
            // 2. 绘制成交量垂直网格线
            canvas.drawLine(x, mainRect.bottom, x, volRect.bottom, gridPaint);
            // 3. 绘制子图垂直网格线（如果启用）
            if (childDraw != null) {
                canvas.drawLine(x, volRect.bottom, x, childRect.bottom, gridPaint);
            }
        }
    }

    // 绘制可见范围内的各指标以及长按选中线
    public final void drawDraws(Canvas canvas) {
        canvas.save();
        canvas.translate(translateX * scaleFactor, 0);
        canvas.scale(scaleFactor, 1);
        for (int i = startIndex; i <= endIndex; i++) {
            Object currentPoint = getItemAt(i);
            float currentPointX = getXByIndex(i);
            Object lastPoint = i == 0 ? currentPoint : getItemAt(i - 1);
            float lastX = i == 0 ? currentPointX : getXByIndex(i - 1);
            if (mainDraw != null) {
                mainDraw.drawBetween(lastPoint, currentPoint, lastX, currentPointX, canvas, this, i);
            }
            if (volDraw != null) {
                volDraw.drawBetween(lastPoint, currentPoint, lastX, currentPointX, canvas, this, i);
            }
            if (childDraw != null) {
                childDraw.drawBetween(lastPoint, currentPoint, lastX, currentPointX, canvas, this, i);
            }
        }
        // 绘制长按选中的十字线
        if (longPressing && selectEnable) {
            QuoteData point = (QuoteData) getItemAt(selectedIndex);
            float x = getXByIndex(selectedIndex);
            float y = getMainY(point.getClose());
            canvas.drawLine(x, mainRect.top, x, mainRect.bottom, selectedYLinePaint);
            // From -translateX to -translateX + chartWidth / scaleFactor is exactly screen
            // 0..chartWidth in chart coordinates, so the horizontal line spans the full width.
            canvas.drawLine(-translateX, y, -translateX + chartWidth / scaleFactor, y, selectedXLinePaint);
            canvas.drawLine(x, mainRect.bottom, x, volRect.bottom, selectedYLinePaint);
            canvas.drawCircle(x, y, 8, pointPaint);
            if (childDraw != null) {
                canvas.drawLine(x, volRect.bottom, x, childRect.bottom, selectedYLinePaint);
            }
        }
        canvas.restore();
    }

    /**
     * Measures with markTextPaint, which is the paint used by the high/low marks and the price
     * tags.
     */
    public final Rect measureTextRect(String text) {
        Rect rect = new Rect();
        markTextPaint.getTextBounds(text, 0, text.length(), rect);
        return rect;
    }

    /**
     * 初始化画笔样式
     */
    public final void initPaints() {
        // 最新价虚线
        xuLinePaint.setPathEffect(new DashPathEffect(new float[]{12, 4}, 0));
        xuLinePaint.setStrokeWidth(3f);
        xuLinePaint.setStyle(Paint.Style.STROKE);

        // 矩形
        xuRectPaint.setStrokeWidth(1f);
        xuRectPaint.setStyle(Paint.Style.FILL);
        xuRectPaint.setTextSize(DimenExtKt.dp(8f));
        xuMaskPaint.setColor(getContext().getColor(R.color.color_A1A1A1));
        xuMaskPaint.setStyle(Paint.Style.FILL);
        xuMaskPaint.setAlpha(220);
        xuMarkPaint.setStrokeWidth(1f);
        xuMarkPaint.setTextSize(DimenExtKt.dp(8f));
        xuMarkPaint.setStyle(Paint.Style.FILL);
        xuMarkPaint.setColor(AndroidExtKt.getColor2(R.color.color_5EBA89));
    }


    // 绘制最大、最小值标记
    public final void drawMaxMinLabels(Canvas canvas) {
        // 折线图模式时，不绘制最大/最小标记
        if (mainChartDraw.isLineMode()) return;

        final String LINE = "\u2500\u2500 ";

        DecimalUtils.Companion decimalMath = DecimalUtils.Companion;
        // 处理最小值
        float minX = toScreenX(getXByIndex(minIndex));
        float minY = getMainY(minSeen);
        String minTextStr = decimalMath.formatDecimal(String.valueOf(minSeen), pricePrecision, false, false);
        minTextStr = LINE + minTextStr;

        int w1 = measureTextRect(minTextStr).width();
        int h1 = measureTextRect(minTextStr).height();

        // 就近靠边逻辑
        if (minX < getWidth() / 2) {
            // 靠左边：线段在前，文字在后
            canvas.drawText(minTextStr, minX, minY + h1 / 2, markTextPaint);
        } else {
            // 靠右边：文字在前，线段在后
            String rightSideMinText = decimalMath.formatDecimal(String.valueOf(minSeen), pricePrecision, false, false);
            rightSideMinText += " \u2500\u2500";
            // Shifted left by the width measured on the segment-prefixed string.
            canvas.drawText(rightSideMinText, minX - w1, minY + h1 / 2, markTextPaint);
        }

        // 处理最大值
        float maxX = toScreenX(getXByIndex(maxIndex));

        float maxY = getMainY(maxSeen);

        String maxTextStr = decimalMath.formatDecimal(String.valueOf(maxSeen), pricePrecision, false, false);
        maxTextStr = LINE + maxTextStr;

        int w = measureTextRect(maxTextStr).width();
        int h = measureTextRect(maxTextStr).height();

        if (maxX < getWidth() / 2) {
            // 靠左边：线段在前，文字在后
            canvas.drawText(maxTextStr, maxX, maxY + h / 2, markTextPaint);
        } else {
            // 靠右边：文字在前，线段在后
            String rightSideMaxText = decimalMath.formatDecimal(String.valueOf(maxSeen), pricePrecision, false, false);
            rightSideMaxText += " \u2500\u2500";
            canvas.drawText(rightSideMaxText, maxX - w, maxY + h / 2, markTextPaint);
        }
    }

    // 绘制预测价格线
    public final void drawPredictMarks(Canvas canvas) {
        if (!(getItemAt(getAdapter().getCount() - 1) instanceof QuoteData)) {
            return;
        }
        for (PredictionBean prediction : predictList) {
            float priceY = getMainY(prediction.getPredictPrice());
            float topY = getMainY(mainMaxValue);
            float lineY = getMainBottom();
            String text = DecimalUtils.Companion.formatDecimal(String.valueOf(prediction.getPredictPrice()), pricePrecision, false, false);
            Rect rect = measureTextRect(text);
            if (prediction.getDirection()) {
                predictPaint.setColor(AndroidExtKt.getColor2(R.color.color_5EBA89));
            } else {
                predictPaint.setColor(AndroidExtKt.getColor2(R.color.color_E35461));
            }
            // 高于最大值贴顶部，低于最小值贴主图底部
            if (prediction.getPredictPrice() < mainMaxValue && prediction.getPredictPrice() > mainMinValue) {
                lineY = priceY;
            } else if (prediction.getPredictPrice() > mainMaxValue) {
                lineY = topY + DimenExtKt.dp(5f);
            } else if (!(prediction.getPredictPrice() < mainMinValue)) {
                lineY = priceY;
            }
            canvas.drawLine(0, lineY, chartWidth - rect.width(), lineY, predictPaint);
            RectF rectF = new RectF(chartWidth - rect.width() - DimenExtKt.dp(10f), rect.height() / 2 + lineY + DimenExtKt.dp(2f),
                    chartWidth, lineY - rect.height() / 2 - DimenExtKt.dp(2f));
            canvas.drawRoundRect(rectF, xuRectRadius, xuRectRadius, predictPaint);
            // Switched to white for the text. The next prediction resets the colour from its
            // direction.
            predictPaint.setColor(Color.WHITE);
            canvas.drawText(text, chartWidth - rect.width() - DimenExtKt.dp(5f), lineY + rect.height() / 2, predictPaint);
        }
    }

}
