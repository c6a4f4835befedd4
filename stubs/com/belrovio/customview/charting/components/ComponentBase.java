// Stand-in for the chart library's component base (the app imports the library as com.belrovio.customview.charting).
package com.belrovio.customview.charting.components;

/** What every chart part has: shown or not, text colour and size, offset from the content. */
public class ComponentBase {
    protected boolean enabled = true;
    protected int textColor = 0xFF000000;
    /** Text size in dp. */
    protected float textSize = 10f;
    /** Space between the part and the chart content, in dp. */
    protected float yOffset = 5f;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    public void i(float offsetDp) {
        yOffset = offsetDp;
    }

    public float getYOffset() {
        return yOffset;
    }

    public float getTextSize() {
        return textSize;
    }
}
