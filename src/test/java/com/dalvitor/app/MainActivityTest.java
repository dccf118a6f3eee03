/*
 * Drives the main screen under Robolectric with the stub server running. It covers switching
 * between the eight bottom tabs, the "flag" extra of a new intent, keeping the tab across
 * recreation, and the first back press. LABELS and PAGES are parallel arrays: tab i is child i of
 * the bottom bar, and its page is the fragment tagged LABELS[i], which must be an instance of
 * PAGES[i].
 */
package com.dalvitor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.dalvitor.app.fragment.CourseFragment;
import com.dalvitor.app.fragment.CourseFragment_03;
import com.dalvitor.app.fragment.HomeListFragment3;
import com.dalvitor.app.fragment.JtListFragment;
import com.dalvitor.app.fragment.LeftListFragment;
import com.dalvitor.app.fragment.ListFragment;
import com.dalvitor.app.fragment.PsHomeFragment;
import com.dalvitor.app.fragment.WallPapaerHomeFragment;
import com.dalvitor.app.lly.MainActivityJava;
import com.dalvitor.stubserver.StubServer;

import org.devio.hi.ui.tab.bottom.HiTabBottomLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The order must match the bottom bar's children, since index i is clicked through
     * getChildAt(i).
     */
    private static final String[] LABELS = {"首页", "动态", "静态", "头像", "模板", "合集", "足球", "教程"};
    private static final Class<?>[] PAGES = {WallPapaerHomeFragment.class, ListFragment.class,
            JtListFragment.class, HomeListFragment3.class, LeftListFragment.class,
            CourseFragment_03.class, CourseFragment.class, PsHomeFragment.class};

    @Test
    public void eachBottomTabShowsItsOwnPageAndHidesTheOthers() throws Exception {
        MainActivityJava activity = Ui.startOnTab(0);
        HiTabBottomLayout tabs = activity.findViewById(R.id.tab_bottom_layout);
        for (int i = 0; i < LABELS.length; i++) {
            tabs.getChildAt(i).performClick();
            Ui.settle();
            // Only tabs visited so far are checked, so the test does not depend on later tabs'
            // pages existing yet.
            for (int j = 0; j <= i; j++) {
                Fragment page = Ui.page(activity, LABELS[j]);
                assertTrue(PAGES[j].isInstance(page));
                // The label serves as the failure message. Only the page just clicked may be
                // visible, and every earlier page must be hidden.
                assertEquals(LABELS[j], i == j, page.isVisible());
            }
        }
    }

    @Test
    public void flagTwoSelectsTheThirdTab() throws Exception {
        // The stub server is started here directly because this test builds its own controller
        // instead of using startOnTab.
        StubServer.start();
        ActivityController<MainActivityJava> controller = Robolectric.buildActivity(MainActivityJava.class).setup();
        // newIntent reaches the activity that is already running. flag 2 should select index 2,
        // the "静态" tab.
        controller.newIntent(new Intent().putExtra("flag", 2));
        Ui.settle();
        assertTrue(Ui.page(controller.get(), "静态").isVisible());
        assertFalse(Ui.page(controller.get(), "首页").isVisible());
    }

    @Test
    public void selectedTabSurvivesRecreation() throws Exception {
        StubServer.start();
        ActivityController<MainActivityJava> controller = Robolectric.buildActivity(MainActivityJava.class).setup();
        ((HiTabBottomLayout) controller.get().findViewById(R.id.tab_bottom_layout)).getChildAt(4).performClick();
        Ui.settle();
        // recreate destroys and rebuilds the activity, so the selection must be restored from
        // saved state.
        controller.recreate();
        Ui.settle();
        assertTrue(Ui.page(controller.get(), "模板").isVisible());
        assertFalse(Ui.page(controller.get(), "首页").isVisible());
    }

    @Test
    public void firstBackPressAsksForASecondAndStays() throws Exception {
        MainActivityJava activity = Ui.startOnTab(0);
        // The key is consumed (true returned), a toast asks for another press, and the activity
        // does not finish.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
