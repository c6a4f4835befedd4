// Stand-in for MagicIndicator: BadgePagerTitleView.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Wraps a title and shows a badge view over it, placed by the x and y rules. With autoCancelBadge
 * the badge goes away once the title is selected.
 */
public class BadgePagerTitleView extends FrameLayout implements IPagerTitleView {
    private IPagerTitleView innerPagerTitleView;
    private View badgeView;
    private BadgeRule xBadgeRule;
    private BadgeRule yBadgeRule;
    private boolean autoCancelBadge = true;

    public BadgePagerTitleView(Context context) {
        super(context);
    }

    public IPagerTitleView getInnerPagerTitleView() {
        return innerPagerTitleView;
    }

    public void setInnerPagerTitleView(IPagerTitleView title) {
        innerPagerTitleView = title;
        rebuild();
    }

    public View getBadgeView() {
        return badgeView;
    }

    public void setBadgeView(View badgeView) {
        this.badgeView = badgeView;
        rebuild();
    }

    public BadgeRule getXBadgeRule() {
        return xBadgeRule;
    }

    public void setXBadgeRule(BadgeRule rule) {
        xBadgeRule = rule;
        requestLayout();
    }

    public BadgeRule getYBadgeRule() {
        return yBadgeRule;
    }

    public void setYBadgeRule(BadgeRule rule) {
        yBadgeRule = rule;
        requestLayout();
    }

    public boolean isAutoCancelBadge() {
        return autoCancelBadge;
    }

    public void setAutoCancelBadge(boolean autoCancelBadge) {
        this.autoCancelBadge = autoCancelBadge;
    }

    private void rebuild() {
        removeAllViews();
        if (innerPagerTitleView instanceof View) {
            addView((View) innerPagerTitleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        if (badgeView != null) {
            addView(badgeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private int edge(BadgeRule rule, View title) {
        int textWidth = title instanceof TextView ? (int) ((TextView) title).getPaint().measureText(((TextView) title).getText().toString()) : title.getWidth();
        int textHeight = title instanceof TextView ? (int) ((TextView) title).getTextSize() : title.getHeight();
        switch (rule.getAnchor()) {
            case RIGHT: return title.getRight();
            case BOTTOM: return title.getBottom();
            case TOP: return title.getTop();
            case CONTENT_LEFT: return title.getLeft() + (title.getWidth() - textWidth) / 2;
            case CONTENT_RIGHT: return title.getLeft() + (title.getWidth() + textWidth) / 2;
            case CONTENT_TOP: return title.getTop() + (title.getHeight() - textHeight) / 2;
            case CONTENT_BOTTOM: return title.getTop() + (title.getHeight() + textHeight) / 2;
            default: return title.getLeft();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (badgeView == null || !(innerPagerTitleView instanceof View)) {
            return;
        }
        View title = (View) innerPagerTitleView;
        // Without an x rule the badge ends at the title's right edge, and without a y rule it sits
        // at the title's top; the library moves the badge only along an axis that has a rule and
        // otherwise leaves it where the FrameLayout placed it.
        int x = xBadgeRule == null ? title.getRight() - badgeView.getMeasuredWidth() : edge(xBadgeRule, title) + xBadgeRule.getOffset();
        int y = yBadgeRule == null ? title.getTop() : edge(yBadgeRule, title) + yBadgeRule.getOffset();
        badgeView.layout(x, y, x + badgeView.getMeasuredWidth(), y + badgeView.getMeasuredHeight());
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (innerPagerTitleView != null) {
            innerPagerTitleView.onSelected(index, totalCount);
        }
        if (autoCancelBadge && badgeView != null) {
            setBadgeView(null);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (innerPagerTitleView != null) {
            innerPagerTitleView.onDeselected(index, totalCount);
        }
    }
}
