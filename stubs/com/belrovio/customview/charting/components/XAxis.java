// Stand-in for the chart library's x axis (the app imports the library as com.belrovio.customview.charting).
package com.belrovio.customview.charting.components;

/** The horizontal axis; Z sets its position, Y keeps the first and last label inside the chart. */
public class XAxis extends AxisBase {
    public enum XAxisPosition { TOP, BOTTOM }

    private XAxisPosition position = XAxisPosition.TOP;
    private boolean avoidFirstLastClipping;

    public XAxisPosition getPosition() {
        return position;
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public void Z(XAxisPosition position) {
        setPosition(position);
    }

    public void Y(boolean enabled) {
        avoidFirstLastClipping = enabled;
    }

    public boolean isAvoidFirstLastClipping() {
        return avoidFirstLastClipping;
    }
}
