/*
 * Builds one equal-width TextView per info in inflateInfo; defaultSelected, also run by a tap,
 * recolours every tab by identity with the chosen info and passes its index to each listener.
 */
package org.devio.hi.ui.tab.bottom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the hi-ui bottom tab bar (no registry serves it): one tab per info, in a row; a tap
 * or defaultSelected selects a tab, colours it and tells the listeners.
 */
public class HiTabBottomLayout extends LinearLayout {

    public interface OnTabSelectedListener {
        void onTabSelectedChange(int index, HiTabBottomInfo prevInfo, HiTabBottomInfo nextInfo);
    }

    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private List<HiTabBottomInfo> infoList = new ArrayList<>();
    private HiTabBottomInfo selectedInfo;

    public HiTabBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void inflateInfo(List<HiTabBottomInfo> infoList) {
        this.infoList = infoList;
        removeAllViews();
        for (HiTabBottomInfo info : infoList) {
            TextView tab = new TextView(getContext());
            tab.setText(info.name);
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(info.defaultColor);
            tab.setOnClickListener(v -> defaultSelected(info));
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public void addTabSelectedChangeListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    public void defaultSelected(HiTabBottomInfo info) {
        HiTabBottomInfo prevInfo = selectedInfo;
        selectedInfo = info;
        for (int i = 0; i < infoList.size(); i++) {
            HiTabBottomInfo tab = infoList.get(i);
            ((TextView) getChildAt(i)).setTextColor(tab == info ? tab.tintColor : tab.defaultColor);
        }
        for (OnTabSelectedListener listener : listeners) {
            listener.onTabSelectedChange(infoList.indexOf(info), prevInfo, info);
        }
    }
}
