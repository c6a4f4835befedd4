// Stand-in for MagicIndicator: BadgeAnchor.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

/** The edge of the title (or of its text) that a badge is placed against. */
public enum BadgeAnchor {
    LEFT, TOP, RIGHT, BOTTOM, CONTENT_LEFT, CONTENT_TOP, CONTENT_RIGHT, CONTENT_BOTTOM
}
