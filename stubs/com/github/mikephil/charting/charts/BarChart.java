// Stand-in for MPAndroidChart v2 (com.github.PhilJay:MPAndroidChart, JitPack only): not served by any
// registry here. Only what adapter/listOfAdsAdapter5 calls, plus what those members need.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * A plain View that keeps its data and draws one bar per entry (height relative to the largest
 * value, scaled by the Y animation phase), the formatted value above each bar, the x labels below,
 * and the grid lines, axis line, borders, legend and description that are switched on.
 */
public class BarChart extends View {
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData mData;
    private String mDescription = "Description";
    private boolean mDrawBorders;
    private float mPhaseY = 1f;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
        invalidate();
    }

    public void setDescription(String desc) {
        mDescription = desc == null ? "" : desc;
        invalidate();
    }

    public void setData(BarData data) {
        mData = data;
        invalidate();
    }

    /** Grows the bars from zero to full height over the given milliseconds. */
    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                mPhaseY = (Float) a.getAnimatedValue();
                invalidate();
            }
        });
        mPhaseY = 0f;
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float valueText = 9f * density, xText = mXAxis.getTextSize() * density;
        float legendText = mLegend.getTextSize() * density;
        float top = getPaddingTop() + valueText + (mLegend.isEnabled() ? legendText * 1.5f : 0f);
        float bottom = getHeight() - getPaddingBottom() - (mXAxis.isEnabled() ? xText * 1.5f : 0f);
        mViewPortHandler.setContent(getPaddingLeft(), top, getWidth() - getPaddingRight(), bottom);
        RectF c = mViewPortHandler.getContentRect();
        if (c.width() <= 0 || c.height() <= 0) return;

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.LTGRAY);
        if (mDrawBorders) canvas.drawRect(c, mPaint);
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (axis.isEnabled() && axis.isDrawGridLinesEnabled()) {
                // This stub always draws three grid lines at quarter heights and no y-axis labels,
                // while the real MPAndroidChart spaces grid lines by computed axis values and
                // labels each enabled y axis.
                for (int i = 1; i < 4; i++) canvas.drawLine(c.left, c.bottom - c.height() * i / 4, c.right, c.bottom - c.height() * i / 4, mPaint);
            }
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) canvas.drawLine(c.left, c.bottom, c.right, c.bottom, mPaint);
        if (mData == null || mData.getDataSetCount() == 0) return;

        // Only the first data set is drawn in this stub; the real BarChart draws every data set it
        // holds.
        BarDataSet set = mData.getDataSetByIndex(0);
        int slots = mData.getXVals().size();
        for (int i = 0; i < set.getEntryCount(); i++) slots = Math.max(slots, set.getEntryForIndex(i).getXIndex() + 1);
        if (slots == 0) return;
        float slot = c.width() / slots, max = set.getYMax() <= 0 ? 1f : set.getYMax();
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            for (int i = 1; i < slots; i++) canvas.drawLine(c.left + slot * i, c.top, c.left + slot * i, c.bottom, mPaint);
        }

        mPaint.setTextAlign(Paint.Align.CENTER);
        ValueFormatter formatter = set.getValueFormatter();
        for (int i = 0; i < set.getEntryCount(); i++) {
            BarEntry e = set.getEntryForIndex(i);
            float x = c.left + slot * e.getXIndex();
            // Negative values give zero-height bars here; for example, a value of -5 gives a bar
            // top of c.bottom. The real chart draws negative bars below a zero line.
            float barTop = c.bottom - Math.max(0f, e.getVal()) / max * c.height() * mPhaseY;
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getColor(i));
            canvas.drawRect(x + slot * 0.15f, barTop, x + slot * 0.85f, c.bottom, mPaint);
            String label = formatter != null ? formatter.getFormattedValue(e.getVal(), e, 0, mViewPortHandler) : String.valueOf(e.getVal());
            mPaint.setColor(Color.BLACK);
            mPaint.setTextSize(valueText);
            canvas.drawText(label, x + slot / 2, barTop - valueText * 0.3f, mPaint);
        }
        if (mXAxis.isEnabled()) {
            mPaint.setColor(mXAxis.getTextColor());
            mPaint.setTextSize(xText);
            for (int i = 0; i < mData.getXVals().size(); i++) {
                canvas.drawText(String.valueOf(mData.getXVals().get(i)), c.left + slot * i + slot / 2, c.bottom + xText * 1.2f, mPaint);
            }
        }
        if (mLegend.isEnabled()) {
            mPaint.setColor(set.getColor(0));
            canvas.drawRect(c.left, getPaddingTop(), c.left + legendText, getPaddingTop() + legendText, mPaint);
            mPaint.setColor(mLegend.getTextColor());
            mPaint.setTextSize(legendText);
            mPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(String.valueOf(set.getLabel()), c.left + legendText * 1.5f, getPaddingTop() + legendText, mPaint);
        }
        if (!mDescription.isEmpty()) {
            mPaint.setColor(Color.BLACK);
            mPaint.setTextSize(9f * density);
            mPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription, c.right, getHeight() - getPaddingBottom(), mPaint);
        }
    }
}
