/*
 * Clips the normal image drawing to a rounded rectangle that covers the whole view.
 */
package com.dalvitor.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView drawn with rounded corners of 8dp.
 */
public class RoundCornerImageView extends AppCompatImageView {
    private final Path mPath = new Path();
    private final float mRadius;

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is converted to pixels once; at density 3 it is 24 pixels.
        mRadius = 8 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on every draw so it follows size changes.
        mPath.reset();
        mPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), mRadius, mRadius, Path.Direction.CW);
        // save and restore limit the clip to the image drawing.
        canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
