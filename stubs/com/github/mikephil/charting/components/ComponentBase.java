// Stand-in for MPAndroidChart v2 (com.github.PhilJay:MPAndroidChart, JitPack only): not served by any
// registry here. Only what adapter/listOfAdsAdapter5 calls, plus what those members need.
package com.github.mikephil.charting.components;

import android.graphics.Color;

/** A chart part that can be switched off and has a text colour and size. */
public abstract class ComponentBase {
    protected boolean mEnabled = true;
    protected int mTextColor = Color.BLACK;
    protected float mTextSize = 10f;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public int getTextColor() {
        return mTextColor;
    }

    /** Size in dp, as the real library takes it. */
    public void setTextSize(float size) {
        mTextSize = size;
    }

    public float getTextSize() {
        return mTextSize;
    }
}
