/*
 * Keeps several MagicIndicator views in step with one selected index by sending each of them the
 * same page callbacks. setCurrentIndex either animates a float from the current position to the
 * target with a ValueAnimator, or jumps straight to the target when not called from code. When
 * animating, each frame is split into an integer position and a fractional offset and dispatched
 * as a scroll. The animator, current index and indicator list are shared between that method and
 * the two listeners built in the constructor, and the end listener reports scroll state 0 and
 * clears the animator. A static helper extrapolates position data for indexes past either end of a
 * list.
 */
package indicator.navigator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

public class IndicatorSyncer {
    public List<MagicIndicator> indicators = new ArrayList<>();
    public ValueAnimator animator;
    public int currentIndex;
    public int duration;
    public Animator.AnimatorListener animationEndListener;
    public ValueAnimator.AnimatorUpdateListener animationUpdateListener;
    public Interpolator interpolator;

    // For an index outside the list, extrapolates the data from the nearest end by whole widths.
    public static PositionData getImitativePositionData(List<PositionData> positionDataList, int index) {
        // Example: with 3 items each 100 wide, index 4 gives offset 4 - 3 + 1 = 2, so the last
        // item's horizontal edges shift by 200; index -1 shifts the first item's by -100. An empty
        // list throws for any index, since both branches read an element.
        if (index >= 0 && index <= positionDataList.size() - 1) {
            return positionDataList.get(index);
        } else {
            PositionData result = new PositionData();
            int offset;
            PositionData referenceData;
            if (index < 0) {
                offset = index;
                referenceData = positionDataList.get(0);
            } else {
                offset = index - positionDataList.size() + 1;
                referenceData = positionDataList.get(positionDataList.size() - 1);
            }

            result.left = referenceData.left + offset * referenceData.width();
            // Top and bottom are copied unchanged; only the horizontal edges move.
            result.top = referenceData.top;
            result.right = referenceData.right + offset * referenceData.width();
            result.bottom = referenceData.bottom;
            result.contentLeft = referenceData.contentLeft + offset * referenceData.width();
            result.contentTop = referenceData.contentTop;
            result.contentRight = referenceData.contentRight + offset * referenceData.width();
            result.contentBottom = referenceData.contentBottom;
            return result;
        }
    }

    /**
     * Indicators are never removed here, and every dispatch reaches them in the order they were
     * added.
     */
    public void addIndicator(MagicIndicator indicator) {
        this.indicators.add(indicator);
    }

    public final void dispatchScrollState(int state) {
        Iterator<MagicIndicator> iterator = this.indicators.iterator();

        while(iterator.hasNext()) {
            MagicIndicator indicator = iterator.next();
            indicator.onPageScrollStateChanged(state);
        }

    }

    public final void dispatchScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Iterator<MagicIndicator> iterator = this.indicators.iterator();

        while(iterator.hasNext()) {
            MagicIndicator indicator = iterator.next();
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

    }

    public final void dispatchPageSelected(int position) {
        Iterator<MagicIndicator> iterator = this.indicators.iterator();

        while(iterator.hasNext()) {
            MagicIndicator indicator = iterator.next();
            indicator.onPageSelected(position);
        }

    }

    public void selectIndex(int index) {
        this.setCurrentIndex(index, true);
    }

    /**
     * Does nothing when index equals currentIndex; fromCode true animates to the index, false
     * jumps there directly.
     */
    public void setCurrentIndex(int index, boolean fromCode) {
        if (this.currentIndex != index) {
            if (fromCode) {
                // State 2 is sent only when no animation is running, so retargeting mid-animation
                // does not send it twice.
                if (this.animator == null || !this.animator.isRunning()) {
                    this.dispatchScrollState(2);
                }

                this.dispatchPageSelected(index);
                // The new animation starts from the running animator's current value rather than
                // currentIndex; for example, halfway from 0 to 2 it resumes at 1.0.
                float current = (float)this.currentIndex;
                if (this.animator != null) {
                    current = (Float)this.animator.getAnimatedValue();
                    this.animator.cancel();
                    this.animator = null;
                }

                this.animator = new ValueAnimator();
                this.animator.setFloatValues(new float[]{current, (float)index});
                this.animator.addUpdateListener(this.animationUpdateListener);
                this.animator.addListener(this.animationEndListener);
                this.animator.setInterpolator(this.interpolator);
                this.animator.setDuration((long)this.duration);
                this.animator.start();
            } else {
                this.dispatchPageSelected(index);
                // While an animation runs, indicators first get a scroll snapped to the old index,
                // then state 0 and a scroll at the new index.
                if (this.animator != null && this.animator.isRunning()) {
                    this.dispatchScrolled(this.currentIndex, 0.0F, 0);
                }

                this.dispatchScrollState(0);
                this.dispatchScrolled(index, 0.0F, 0);
            }

            // Updated only after dispatching, so the animation set up above still reads the old
            // index as its start.
            this.currentIndex = index;
        }
    }

    public IndicatorSyncer() {
        // Default duration is 150 ms; duration and interpolator are public and apply to the next
        // animation started.
        this.duration = 150;
        this.interpolator = new AccelerateDecelerateInterpolator();
        this.animationEndListener = new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                // Dropping the animator lets the next setCurrentIndex send state 2 again.
                IndicatorSyncer.this.dispatchScrollState(0);
                IndicatorSyncer.this.animator = null;
            }
        };
        this.animationUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float)animation.getAnimatedValue();
                // The cast truncates toward zero, so a negative value needs adjusting: -0.3 first
                // gives position 0 and offset -0.3, then becomes position -1 with offset 0.7.
                int position = (int)value;
                float positionOffset = value - (float)position;
                if (value < 0.0F) {
                    --position;
                    positionOffset += 1.0F;
                }

                IndicatorSyncer.this.dispatchScrolled(position, positionOffset, 0);
            }
        };
    }
}
