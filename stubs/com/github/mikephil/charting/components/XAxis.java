// Stand-in for MPAndroidChart v2 (com.github.PhilJay:MPAndroidChart, JitPack only): not served by any
// registry here. Only what adapter/listOfAdsAdapter5 calls, plus what those members need.
package com.github.mikephil.charting.components;

/** The x axis, whose labels are the bar labels. Only the BOTTOM position is used. */
public class XAxis extends AxisBase {
    public enum XAxisPosition { BOTTOM }

    private XAxisPosition mPosition = XAxisPosition.BOTTOM;

    public void setPosition(XAxisPosition pos) {
        mPosition = pos;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }
}
