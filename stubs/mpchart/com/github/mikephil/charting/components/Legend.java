// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here), written for this app.
package com.github.mikephil.charting.components;

/** The legend under the chart: a colour square and the label of each data set that has a label. */
public class Legend extends ComponentBase {
}
