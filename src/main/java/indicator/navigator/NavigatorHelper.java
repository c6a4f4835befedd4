/*
 * Turns pager scroll callbacks into per-position enter, leave, select and deselect events for a
 * PositionListener. It tracks which positions are entered and the last percent applied to each.
 * onPageScrollStateChanged stores the state, and setCurrentIndex moves the current index and
 * enters every other position. onPageScrolled compares the new float position with the last one to
 * pick a direction and the pair of positions to update. setTotalCount clears both maps, and while
 * the count is 0 the loops do nothing.
 */
package indicator.navigator;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

public class NavigatorHelper {
    public PositionListener listener;
    public int totalCount;
    public boolean followTouch;
    public int scrollState;
    public float lastScrollPos;
    public int lastIndex;
    public int currentIndex;
    /**
     * True after enterPosition and false after leavePosition; missing keys read as false.
     */
    public SparseBooleanArray enteredPositions = new SparseBooleanArray();
    /**
     * Holds enterPercent after a select and 1 minus leavePercent after a deselect; missing keys
     * read as 0.
     */
    public SparseArray<Float> positionOffsets = new SparseArray();

    public NavigatorHelper() {
    }

    public final void enterPosition(int position) {
        if (this.listener != null) {
            this.listener.onEnter(position, this.totalCount);
        }

        this.enteredPositions.put(position, true);
    }

    public final void deselectPosition(int position, float leavePercent, boolean leftToRight, boolean checkBoundary) {
        // Runs when following touch, for the current position, while scroll state is 1, or when
        // forced through checkBoundary.
        if (this.followTouch
                || position == this.currentIndex
                || this.scrollState == 1
                || checkBoundary) {
            if (this.listener != null) {
                this.listener.onDeselect(position, this.totalCount, leavePercent, leftToRight);
            }

            // Example: leavePercent 0.25 stores 0.75.
            this.positionOffsets.put(position, 1.0F - leavePercent);
        }

    }

    public final void selectPosition(int position, float enterPercent, boolean leftToRight, boolean checkBoundary) {
        // Unless following touch or dragging, only a neighbour of the current index that is not fully
        // selected is updated, or any position when forced.
        if (!this.followTouch && position != this.lastIndex && this.scrollState != 1) {
            // With currentIndex 2, position 4 returns early, and so does position 3 once its
            // stored value has reached 1.0.
            if ((position != this.currentIndex - 1 && position != this.currentIndex + 1
                    || (float)this.positionOffsets.get(position, 0.0F) == 1.0F) && !checkBoundary) {
                return;
            }
        }

        if (this.listener != null) {
            this.listener.onSelect(position, this.totalCount, enterPercent, leftToRight);
        }

        this.positionOffsets.put(position, enterPercent);
    }

    public final void leavePosition(int position) {
        if (this.listener != null) {
            this.listener.onLeave(position, this.totalCount);
        }

        this.enteredPositions.put(position, false);
    }

    public int getCurrentIndex() {
        return this.currentIndex;
    }

    public int getScrollState() {
        return this.scrollState;
    }

    public int getTotalCount() {
        return this.totalCount;
    }

    public void onPageScrollStateChanged(int state) {
        this.scrollState = state;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Example: position 2 with offset 0.4 gives 2.4; the direction counts as left to right
        // when this is not below the last value.
        float currentPos = (float)position + positionOffset;
        boolean leftToRight = this.lastScrollPos <= currentPos;
        if (this.scrollState != 0) {
            // An unchanged position sends nothing and leaves lastScrollPos as it was.
            if (currentPos == this.lastScrollPos) {
                return;
            }

            boolean ensureSelectLeaveStart = true;
            // An offset of exactly 0 while moving rightward switches the pair to position and
            // position-1; landing on 3 selects 2 with 1.0 and deselects 3 with 1.0, storing 0 for
            // 3.
            int selectingPos = position + 1;
            if (positionOffset == 0.0F && leftToRight) {
                selectingPos = position - 1;
                ensureSelectLeaveStart = false;
            }

            // Every position outside the pair that is not already at 1.0 is forced to 1.0, so
            // positions skipped by a fast scroll are not left part-way.
            for(int i = 0; i < this.totalCount; ++i) {
                if (i != position && i != selectingPos && (float) this.positionOffsets.get(i, 0.0F) != 1.0F) {
                    this.selectPosition(i, 1.0F, leftToRight, true);
                }
            }

            if (ensureSelectLeaveStart) {
                if (leftToRight) {
                    // At position 2 with offset 0.4, position 2 stores 0.4 and position 3,
                    // deselected with 0.4, stores 0.6.
                    this.selectPosition(position, positionOffset, true, false);
                    this.deselectPosition(selectingPos, positionOffset, true, false);
                } else {
                    // Example: offset 0.4 gives 0.6, so position+1 stores 0.6 and position,
                    // deselected with 0.6, stores 0.4.
                    float p = 1.0F - positionOffset;
                    this.selectPosition(selectingPos, p, false, false);
                    this.deselectPosition(position, p, false, false);
                }
            } else {
                float p = 1.0F - positionOffset;
                this.selectPosition(selectingPos, p, true, false);
                this.deselectPosition(position, p, true, false);
            }
        } else {
            int i;
            // When idle, every non-current position is entered and set to 1.0, and the current one
            // is deselected (storing 0) and left.
            for(i = 0; i < this.totalCount; ++i) {
                if (i != this.currentIndex) {
                    if (!this.enteredPositions.get(i)) {
                        this.enterPosition(i);
                    }

                    if ((float)this.positionOffsets.get(i, 0.0F) != 1.0F) {
                        this.selectPosition(i, 1.0F, false, true);
                    }
                }
            }

            this.deselectPosition(this.currentIndex, 1.0F, false, true);
            this.leavePosition(this.currentIndex);
        }

        // Skipped only by the early return, so direction is always measured against the last
        // position that was handled.
        this.lastScrollPos = currentPos;
    }

    public void setCurrentIndex(int index) {
        // lastIndex lets selectPosition keep updating the previously current position after the
        // index moves.
        this.lastIndex = this.currentIndex;
        this.currentIndex = index;
        // The old index, left when it became current, is entered again by the loop below.
        this.leavePosition(index);

        for(int i = 0; i < this.totalCount; ++i) {
            if (i != this.currentIndex && !this.enteredPositions.get(i)) {
                this.enterPosition(i);
            }
        }

    }

    public void setListener(PositionListener listener) {
        this.listener = listener;
    }

    public void setFollowTouch(boolean followTouch) {
        this.followTouch = followTouch;
    }

    public void setTotalCount(int totalCount) {
        // Both maps are keyed by position, so entries from an earlier count are cleared along with
        // it.
        this.totalCount = totalCount;
        this.enteredPositions.clear();
        this.positionOffsets.clear();
    }

    public interface PositionListener {
        void onEnter(int index, int totalCount);

        void onLeave(int index, int totalCount);

        void onSelect(int index, int totalCount, float enterPercent, boolean leftToRight);

        void onDeselect(int index, int totalCount, float leavePercent, boolean leftToRight);
    }
}
