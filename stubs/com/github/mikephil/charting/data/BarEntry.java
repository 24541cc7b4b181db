// Stand-in for MPAndroidChart v2 (com.github.PhilJay:MPAndroidChart, JitPack only): not served by any
// registry here. Only what adapter/listOfAdsAdapter5 calls, plus what those members need.
package com.github.mikephil.charting.data;

/** One bar: its height, its x index and optional attached data. */
public class BarEntry extends Entry {
    public BarEntry(float val, int xIndex, Object data) {
        super(val, xIndex, data);
    }
}
