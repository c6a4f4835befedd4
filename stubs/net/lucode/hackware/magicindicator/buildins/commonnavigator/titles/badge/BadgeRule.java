// Stand-in for MagicIndicator: BadgeRule.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

/** A badge position on one axis: an anchor edge and an offset from it in px. */
public class BadgeRule {
    private final BadgeAnchor anchor;
    private final int offset;

    public BadgeRule(BadgeAnchor anchor, int offset) {
        this.anchor = anchor;
        this.offset = offset;
    }

    public BadgeAnchor getAnchor() {
        return anchor;
    }

    public int getOffset() {
        return offset;
    }
}
