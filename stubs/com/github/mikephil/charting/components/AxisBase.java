// Stand-in for MPAndroidChart v2 (com.github.PhilJay:MPAndroidChart, JitPack only): not served by any
// registry here. Only what adapter/listOfAdsAdapter5 calls, plus what those members need.
package com.github.mikephil.charting.components;

/** An axis: whether its grid lines and its axis line are drawn. */
public abstract class AxisBase extends ComponentBase {
    protected boolean mDrawGridLines = true;
    protected boolean mDrawAxisLine = true;

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }
}
