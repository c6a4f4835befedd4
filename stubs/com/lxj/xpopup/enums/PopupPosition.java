// Stand-in for XPopup: PopupPosition.
package com.lxj.xpopup.enums;

/** Which side of the anchor view an attached popup opens on. */
public enum PopupPosition {
    Left, Right, Top, Bottom
}
