/*
 * Lays out a left image button, a centre text filling the spare width, and a right text and image
 * button that start hidden.
 */
package com.wuhenzhizao.titlebar.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the CommonTitleBar widget (no registry serves it): a bar with a left image button,
 * the centre text (the layout's app:centerText), a right text and a right image button. The two
 * right views start hidden.
 */
public class CommonTitleBar extends LinearLayout {
    private final ImageButton leftImageButton;
    private final TextView centerTextView;
    private final TextView rightTextView;
    private final ImageButton rightImageButton;

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xFFFF6F91);
        setMinimumHeight(dp(48));
        leftImageButton = imageButton("返回");
        centerTextView = new TextView(context);
        centerTextView.setGravity(Gravity.CENTER);
        centerTextView.setTextColor(Color.WHITE);
        centerTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        // Only app:centerText is read; the real widget also takes its colours and side views from
        // layout attributes, which this stub ignores.
        int centerText = context.getResources().getIdentifier("centerText", "attr", context.getPackageName());
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{centerText});
        centerTextView.setText(a.getString(0));
        a.recycle();
        rightTextView = new TextView(context);
        rightTextView.setTextColor(Color.WHITE);
        rightTextView.setPadding(dp(8), 0, dp(8), 0);
        rightTextView.setVisibility(GONE);
        rightImageButton = imageButton("更多");
        rightImageButton.setVisibility(GONE);
        addView(leftImageButton);
        addView(centerTextView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(rightTextView);
        addView(rightImageButton);
    }

    private ImageButton imageButton(String description) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(Color.WHITE);
        shape.setSize(dp(16), dp(16));
        ImageButton button = new ImageButton(getContext());
        button.setImageDrawable(shape);
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setContentDescription(description);
        button.setPadding(dp(16), dp(16), dp(16), dp(16));
        return button;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public ImageButton getLeftImageButton() {
        return leftImageButton;
    }

    public TextView getCenterTextView() {
        return centerTextView;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    public ImageButton getRightImageButton() {
        return rightImageButton;
    }
}
