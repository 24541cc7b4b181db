// Stand-in for MPAndroidChart v2 (com.github.PhilJay:MPAndroidChart, JitPack only): not served by any
// registry here. Only what adapter/listOfAdsAdapter5 calls, plus what those members need.
package com.github.mikephil.charting.components;

/** The x axis, whose labels are the bar labels. Only the BOTTOM position is used. */
public class XAxis extends AxisBase {
    public enum XAxisPosition { BOTTOM }

    // BOTTOM is the only position, and where the labels are drawn, so nothing is kept.
    public void setPosition(XAxisPosition pos) {
    }
}
