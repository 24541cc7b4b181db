// Stand-in for MPAndroidChart v2 (com.github.PhilJay:MPAndroidChart, JitPack only): not served by any
// registry here. Only what adapter/listOfAdsAdapter5 calls, plus what those members need.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

/** A labelled list of bars with their colours (repeated in turn) and value formatter. */
public class BarDataSet {
    private final List<BarEntry> mEntries;
    private final String mLabel;
    private int[] mColors = {0xFF8CEAFF};
    private ValueFormatter mFormatter;

    public BarDataSet(List<BarEntry> yVals, String label) {
        mEntries = yVals == null ? new ArrayList<BarEntry>() : yVals;
        mLabel = label;
    }

    public void setColors(int... colors) {
        if (colors != null && colors.length > 0) mColors = colors.clone();
    }

    public int getColor(int index) {
        return mColors[index % mColors.length];
    }

    public void setValueFormatter(ValueFormatter f) {
        mFormatter = f;
    }

    public ValueFormatter getValueFormatter() {
        return mFormatter;
    }

    public String getLabel() {
        return mLabel;
    }

    public int getEntryCount() {
        return mEntries.size();
    }

    public BarEntry getEntryForIndex(int index) {
        return mEntries.get(index);
    }

    public float getYMax() {
        float max = 0f;
        for (BarEntry e : mEntries) max = Math.max(max, e.getVal());
        return max;
    }
}
