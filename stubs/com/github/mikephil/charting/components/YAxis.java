// Stand-in for MPAndroidChart v2 (com.github.PhilJay:MPAndroidChart, JitPack only): not served by any
// registry here. Only what adapter/listOfAdsAdapter5 calls, plus what those members need.
package com.github.mikephil.charting.components;

/** A value axis (left or right); its horizontal grid lines are drawn when it is enabled. */
public class YAxis extends AxisBase {
}
