// Stand-in for MPAndroidChart v2 (com.github.PhilJay:MPAndroidChart, JitPack only): not served by any
// registry here. Only what adapter/listOfAdsAdapter5 calls, plus what those members need.
package com.github.mikephil.charting.components;

/** The legend: the data set's label and colour, drawn when enabled. */
public class Legend extends ComponentBase {
}
