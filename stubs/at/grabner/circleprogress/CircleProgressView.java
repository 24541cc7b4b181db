// Stand-in for jakob-grabner Circle-Progress-View (com.github.jakob-grabner:Circle-Progress-View,
// JitPack only): not served by any registry here. Only setValue is called (fragments/UsersCard).
package at.grabner.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** Keeps a value out of a maximum of 100 and draws a grey rim with an arc for the value. */
public class CircleProgressView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final float mMaxValue = 100f;
    private float mCurrentValue;

    public CircleProgressView(Context context) {
        super(context);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Sets the value, kept between 0 and the maximum. */
    public void setValue(float value) {
        mCurrentValue = Math.max(0f, Math.min(value, mMaxValue));
        invalidate();
    }

    public float getCurrentValue() {
        return mCurrentValue;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = 10f * getResources().getDisplayMetrics().density;
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float d = Math.min(w, h) - stroke;
        if (d <= 0) return;
        float left = getPaddingLeft() + (w - d) / 2, top = getPaddingTop() + (h - d) / 2;
        mRect.set(left, top, left + d, top + d);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(0xFFCCCCCC);
        canvas.drawArc(mRect, 0f, 360f, false, mPaint);
        mPaint.setColor(Color.parseColor("#5C9DE6"));
        canvas.drawArc(mRect, 270f, 360f * mCurrentValue / mMaxValue, false, mPaint);
    }
}
