// Stand-in for the chart library's description label (the app imports the library as com.belrovio.customview.charting).
package com.belrovio.customview.charting.components;

/** A text drawn at the chart's bottom right. */
public class Description extends ComponentBase {
    private String text = "";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
