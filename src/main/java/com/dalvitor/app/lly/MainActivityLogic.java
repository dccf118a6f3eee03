/*
 * Builds the eight bottom tabs from TAB_NAMES and creates each tab's fragment on its first
 * selection, tagged with the tab name. The constructor restores the saved tab index before
 * building the tabs, so the first selection uses it. The selection listener then shows the page
 * and records the index, which onSaveInstanceState writes back. Construct it only after the
 * activity's content view holds tab_bottom_layout and fragment_tab_view.
 */
package com.dalvitor.app.lly;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dalvitor.app.R;
import com.dalvitor.app.fragment.CourseFragment;
import com.dalvitor.app.fragment.CourseFragment_03;
import com.dalvitor.app.fragment.HomeListFragment3;
import com.dalvitor.app.fragment.JtListFragment;
import com.dalvitor.app.fragment.LeftListFragment;
import com.dalvitor.app.fragment.ListFragment;
import com.dalvitor.app.fragment.PsHomeFragment;
import com.dalvitor.app.fragment.WallPapaerHomeFragment;

import org.devio.hi.ui.tab.bottom.HiTabBottomInfo;
import org.devio.hi.ui.tab.bottom.HiTabBottomLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's bottom tabs. Each tab's page is created the first time the tab is selected;
 * switching tabs hides the shown page and shows the selected one, so no page is removed. The
 * selected tab survives a re-creation through the saved Bundle.
 */
public class MainActivityLogic {
    private static final String SAVED_CURRENT_ID = "SAVED_CURRENT_ID";
    /**
     * Each name is also its page's fragment tag, and its index is the matching case in
     * createFragment.
     */
    private static final String[] TAB_NAMES = {"首页", "动态", "静态", "头像", "模板", "合集", "足球", "教程"};

    private final ActivityProvider activityProvider;
    private final List<HiTabBottomInfo> infoList = new ArrayList<>();
    private HiTabBottomLayout hiTabBottomLayout;
    /**
     * Stays 0, the first tab, when there is no saved state.
     */
    private int currentItemIndex;

    public MainActivityLogic(ActivityProvider activityProvider, Bundle savedInstanceState) {
        this.activityProvider = activityProvider;
        if (savedInstanceState != null) {
            currentItemIndex = savedInstanceState.getInt(SAVED_CURRENT_ID);
        }
        initTabBottom();
    }

    public HiTabBottomLayout getHiTabBottomLayout() {
        return hiTabBottomLayout;
    }

    public List<HiTabBottomInfo> getInfoList() {
        return infoList;
    }

    private void initTabBottom() {
        hiTabBottomLayout = activityProvider.findViewById(R.id.tab_bottom_layout);
        int defaultColor = ContextCompat.getColor(hiTabBottomLayout.getContext(), R.color.text_color_9);
        int tintColor = ContextCompat.getColor(hiTabBottomLayout.getContext(), R.color.base_color);
        for (String name : TAB_NAMES) {
            infoList.add(new HiTabBottomInfo(name, defaultColor, tintColor));
        }
        hiTabBottomLayout.inflateInfo(infoList);
        // Registered before defaultSelected so the first selection can already show its page.
        hiTabBottomLayout.addTabSelectedChangeListener((index, prevInfo, nextInfo) -> {
            showFragment(index);
            currentItemIndex = index;
        });
        hiTabBottomLayout.defaultSelected(infoList.get(currentItemIndex));
    }

    private void showFragment(int index) {
        FragmentManager fragmentManager = activityProvider.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < TAB_NAMES.length; i++) {
            // After re-creation the FragmentManager restores pages with their tags, so this lookup
            // finds them and no duplicate is added.
            Fragment fragment = fragmentManager.findFragmentByTag(TAB_NAMES[i]);
            // Example: the first selection of tab 2 adds a JtListFragment tagged "静态"; later
            // selections of tab 2 only show it.
            if (i == index && fragment == null) {
                transaction.add(R.id.fragment_tab_view, createFragment(i), TAB_NAMES[i]);
            } else if (i == index) {
                transaction.show(fragment);
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        // commit runs later on the main thread, and it throws if called after the activity has
        // saved its state.
        transaction.commit();
    }

    private Fragment createFragment(int index) {
        switch (index) {
            case 0:
                return new WallPapaerHomeFragment();
            case 1:
                return new ListFragment();
            case 2:
                return new JtListFragment();
            case 3:
                return new HomeListFragment3();
            case 4:
                return new LeftListFragment();
            case 5:
                return new CourseFragment_03();
            case 6:
                return new CourseFragment();
            // Index 7, "教程", and any higher index get this page.
            default:
                return new PsHomeFragment();
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(SAVED_CURRENT_ID, currentItemIndex);
    }

    /**
     * Its two methods match AppCompatActivity's, so an activity can implement it without extra
     * code.
     */
    public interface ActivityProvider {
        <T extends View> T findViewById(@IdRes int id);

        FragmentManager getSupportFragmentManager();
    }
}
