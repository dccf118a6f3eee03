/*
 * start() drives mFraction from 0 to 1 and back, invalidating on each step, and onDraw places both
 * dots from that fraction.
 */
package com.dalvitor.app.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A small loading animation: two dots that swap places until stop().
 */
public class DYLoadingView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator mAnimator;
    private float mFraction;

    public DYLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        // Cancels any running animator first, so repeated start() calls never leave two of them
        // updating mFraction.
        stop();
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(600);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        // REVERSE makes every second cycle run from 1 back to 0, so the dots slide to and fro
        // instead of jumping.
        mAnimator.setRepeatMode(ValueAnimator.REVERSE);
        mAnimator.addUpdateListener(animation -> {
            mFraction = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    public void stop() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 4f;
        float centerY = getHeight() / 2f;
        float left = getWidth() / 2f - radius * 2;
        float right = getWidth() / 2f + radius * 2;
        float x = left + (right - left) * mFraction;
        mPaint.setColor(0xFFFF6F91);
        canvas.drawCircle(x, centerY, radius, mPaint);
        mPaint.setColor(0xFF25F4EE);
        // Mirrors the first dot: at fraction 0 it sits at right while the first is at left, and at
        // 0.5 both meet in the middle.
        canvas.drawCircle(right + left - x, centerY, radius, mPaint);
    }
}
