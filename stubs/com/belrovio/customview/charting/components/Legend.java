// Stand-in for the chart library's legend (the app imports the library as com.belrovio.customview.charting).
package com.belrovio.customview.charting.components;

/** The chart's legend; every caller turns it off, so this stand-in draws none. */
public class Legend extends ComponentBase {
}
