// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here), written for this app.
package com.github.mikephil.charting.components;

/** A view the chart shows over a point the user taps; taps are not handled by this stand-in. */
public interface IMarker {
}
