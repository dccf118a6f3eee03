/*
 * Robolectric tests that find pages of the main activity by tab number and label, drive their
 * lists, tabs and refresh layouts, and check what rows show and which activity each tap starts.
 * The three helpers read a row's text, tie a click to the started activity's intent, and reach the
 * video player of a launched screen. The assertions rest on fixed expected titles, counts and ids.
 */
package com.dalvitor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dalvitor.app.activity.PageActivity;
import com.dalvitor.app.activity.VideoDetailsActivity;
import com.dalvitor.app.activity.VideoDetailsActivity2;
import com.dalvitor.app.activity.VideoDetailsActivity3;
import com.dalvitor.app.lly.MainActivityJava;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.jzvd.JzvdStd;

@RunWith(RobolectricTestRunner.class)
public class CoursesTest {
    private static final String VIDEOS = "http://acdn.mackentan.com/md/";

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the view, takes the intent from Ui.started() and fails unless it names target's
     * class; the intent is returned so its extras can be checked.
     */
    private static Intent tapped(View view, Class<?> target) {
        view.performClick();
        Intent intent = Ui.started();
        assertEquals(target.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Builds and sets up the target activity with the intent and returns its mJzVideoPlayer, whose
     * data source holds the URL and title it received.
     */
    private static JzvdStd player(Class<? extends Activity> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get().findViewById(R.id.mJzVideoPlayer);
    }

    @Test
    public void footballCoursesSwapWithTheTabsAndPlayTheTappedLesson() throws Exception {
        View page = Ui.page(Ui.startOnTab(6), "足球").getView();
        ViewGroup courses = page.findViewById(R.id.mFrameLayout_course);
        // The course list lives in a child placed into mFrameLayout_course, so the test waits for
        // that child before looking inside it.
        Ui.until(() -> courses.getChildCount() == 1);
        RecyclerView list = courses.getChildAt(0).findViewById(R.id.mRecyclerView_right);
        View row = Ui.row(list, 1);
        assertEquals("足球课程（2/3）", text(row, R.id.tv_page));
        assertEquals("踩球转身", text(row, R.id.tv_title));
        // Row 1 is the second lesson of three, as its page label shows; tapping it must open
        // VideoDetailsActivity3 with the lesson id.
        Intent lesson = tapped(row.findViewById(R.id.ll_item), VideoDetailsActivity3.class);
        assertEquals("wrz002", lesson.getStringExtra("id"));
        // For id wrz002 the expected URL is the folder wrz plus wrz002.mp4.
        assertEquals(VIDEOS + "wrz/wrz002.mp4", player(VideoDetailsActivity3.class, lesson).jzDataSource.getCurrentUrl());

        ((TabLayout) page.findViewById(R.id.tablayout)).getTabAt(1).select();
        // Selecting the second tab must swap in a new child with a new list, so the wait compares
        // instances rather than row counts.
        Ui.until(() -> courses.getChildAt(0).findViewById(R.id.mRecyclerView_right) != list);
        RecyclerView second = courses.getChildAt(0).findViewById(R.id.mRecyclerView_right);
        assertEquals("热身与拉伸", text(Ui.row(second, 0), R.id.tv_title));
    }

    @Test
    public void footballCoursesCloseTheirIndicatorsAndSurviveRecreation() throws Exception {
        ActivityController<MainActivityJava> controller = Ui.controllerOnTab(6);
        ViewGroup courses = Ui.page(controller.get(), "足球").getView().findViewById(R.id.mFrameLayout_course);
        Ui.until(() -> courses.getChildCount() == 1);
        SmartRefreshLayout refresh = courses.getChildAt(0).findViewById(R.id.mRefreshLayout);
        // After Ui.refresh and Ui.loadMore, the wait passes only once the layout's state is back
        // at None, so neither indicator is left open.
        Ui.refresh(refresh);
        Ui.loadMore(refresh);
        Ui.until(() -> refresh.getState() == RefreshState.None);

        // recreate() rebuilds the activity; the asserted first row shows that the course list
        // comes back populated in the new page.
        controller.recreate();
        Ui.settle();
        ViewGroup again = Ui.page(controller.get(), "足球").getView().findViewById(R.id.mFrameLayout_course);
        RecyclerView list = again.getChildAt(0).findViewById(R.id.mRecyclerView_right);
        assertEquals("五人制站位", text(Ui.row(list, 0), R.id.tv_title));
    }

    @Test
    public void leavingWhileARefreshWaitsIsQuiet() throws Exception {
        // Each label pairs with the tab number at the same position.
        String[] labels = {"模板", "教程"};
        int[] tabs = {4, 7};
        for (int i = 0; i < tabs.length; i++) {
            ActivityController<MainActivityJava> controller = Ui.controllerOnTab(tabs[i]);
            SmartRefreshLayout refresh = Ui.page(controller.get(), labels[i]).getView().findViewById(R.id.mRefreshLayout);
            // Ui.pulled is called, then the activity is finished and destroyed; there is no
            // assertion, so the test passes as long as nothing throws.
            Ui.pulled(refresh);
            controller.get().finish();
            controller.pause().stop().destroy();
            Ui.settle();
        }
    }

    @Test
    public void seriesTabsNumberTheirRowsFromTheTabsOffset() throws Exception {
        View page = Ui.page(Ui.startOnTab(5), "合集").getView();
        TabLayout tabs = page.findViewById(R.id.tablayout);
        RecyclerView list = page.findViewById(R.id.mRecyclerView_right);
        // Example: with 11 tabs and 1051 items, tabs 0 to 9 hold 100 rows each and the last holds
        // 51.
        Ui.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 100);
        assertEquals(11, tabs.getTabCount());
        assertEquals("少女心主题壁纸第（1/1051）集", text(Ui.row(list, 0), R.id.tv_page));

        // Tab 10 starts at offset 10 × 100, so its first row is item 1001 of 1051 and its id is
        // sxz1001.
        tabs.getTabAt(10).select();
        Ui.until(() -> list.getAdapter().getItemCount() == 51);
        View row = Ui.row(list, 0);
        assertEquals("少女心主题壁纸第（1001/1051）集", text(row, R.id.tv_page));
        assertEquals("少女心主题壁纸 第1001集", text(row, R.id.tv_title));
        assertEquals("sxz1001", tapped(row.findViewById(R.id.ll_item), VideoDetailsActivity3.class).getStringExtra("id"));
    }

    @Test
    public void courseHomeTilesAndRowsOpenTheirLessons() throws Exception {
        View page = Ui.page(Ui.startOnTab(7), "教程").getView();
        int[] tiles = {R.id.ll_shipin_01, R.id.ll_shipin_02, R.id.ll_shipin_03, R.id.ll_shipin_04};
        for (int i = 0; i < tiles.length; i++) {
            // Tile i passes the digit i + 1 as the type extra, so the four tiles send "1" to "4".
            assertEquals(String.valueOf(i + 1), tapped(page.findViewById(tiles[i]), VideoDetailsActivity2.class).getStringExtra("type"));
        }
        RecyclerView list = page.findViewById(R.id.mRecyclerView3);
        assertEquals(7, list.getAdapter().getItemCount());
        // List rows pass an asset file name as the type instead.
        assertEquals("新手入门60天.json", tapped(Ui.row(list, 0).findViewById(R.id.clItem), VideoDetailsActivity2.class).getStringExtra("type"));
        View ad = Ui.row(list, 4);
        // Row 4 is an ad slot: its card is GONE and its frame is VISIBLE.
        assertEquals(View.GONE, ad.findViewById(R.id.mCardView).getVisibility());
        assertEquals(View.VISIBLE, ad.findViewById(R.id.mFrameLayout).getVisibility());
        assertEquals("PS从入门到精通.json", tapped(Ui.row(list, 5).findViewById(R.id.clItem), VideoDetailsActivity2.class).getStringExtra("type"));
    }

    @Test
    public void lessonPlayerReadsTheTypesAssetAndPlaysTheTappedLesson() throws Exception {
        // Each pair is a type extra and the title expected on both the player and the first list
        // row; types are digits or asset file names.
        String[][] types = {{"1", "颠球入门"}, {"2", "热身与拉伸"}, {"3", "踩单车"}, {"4", "假动作变向"}, {"PS颜色原理.json", "色相与饱和度"}};
        for (String[] type : types) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailsActivity2.class).putExtra("type", type[0]);
            VideoDetailsActivity2 activity = Robolectric.buildActivity(VideoDetailsActivity2.class, intent).setup().get();
            JzvdStd player = activity.findViewById(R.id.mJzVideoPlayer);
            assertEquals(type[1], player.jzDataSource.title);
            assertEquals(type[1], text(Ui.row(activity.findViewById(R.id.mRecyclerView), 0), R.id.tv_title));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailsActivity2.class).putExtra("type", "1");
        VideoDetailsActivity2 activity = Robolectric.buildActivity(VideoDetailsActivity2.class, intent).setup().get();
        JzvdStd player = activity.findViewById(R.id.mJzVideoPlayer);
        assertEquals(VIDEOS + "xtq/xtq001.mp4", player.jzDataSource.getCurrentUrl());
        View third = Ui.row(activity.findViewById(R.id.mRecyclerView), 2);
        assertEquals("足球课程（3/3）", text(third, R.id.tv_page));
        // Tapping the third row must change the same player object's URL and title to lesson 003.
        third.findViewById(R.id.ll_item).performClick();
        assertEquals(VIDEOS + "xtq/xtq003.mp4", player.jzDataSource.getCurrentUrl());
        assertEquals("停球技巧", player.jzDataSource.title);
    }

    @Test
    public void videoDetailsPlaysTheGivenVideo() {
        // A plain Activity hosts the launch; the player built from the resulting intent must carry
        // the given URL and title.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        VideoDetailsActivity.launch(host, "http://localhost/v.mp4", "示例");
        JzvdStd player = player(VideoDetailsActivity.class, Ui.started());
        assertEquals("http://localhost/v.mp4", player.jzDataSource.getCurrentUrl());
        assertEquals("示例", player.jzDataSource.title);
    }

    @Test
    public void templatesHighlightTheTappedCategoryPageTheGridAndOpenThePage() throws Exception {
        MainActivityJava activity = Ui.startOnTab(4);
        View page = Ui.page(activity, "模板").getView();
        RecyclerView left = page.findViewById(R.id.mRecyclerView_left);
        RecyclerView right = page.findViewById(R.id.mRecyclerView_right);
        int wheat = ContextCompat.getColor(activity, R.color.wheat);
        assertEquals(11, left.getAdapter().getItemCount());
        assertEquals(4, right.getAdapter().getItemCount());
        // The template grid is a staggered grid with two columns.
        assertEquals(2, ((StaggeredGridLayoutManager) right.getLayoutManager()).getSpanCount());

        RecyclerView.Adapter<?> grid = right.getAdapter();
        SmartRefreshLayout refresh = page.findViewById(R.id.mRefreshLayout);
        Ui.loadMore(refresh);
        Ui.until(() -> right.getAdapter().getItemCount() == 8);
        // Each Ui.loadMore must grow the same adapter by 4 rows: 4, 8, 12.
        assertSame(grid, right.getAdapter());
        Ui.loadMore(refresh);
        Ui.until(() -> right.getAdapter().getItemCount() == 12);
        Ui.loadMore(refresh);
        // A third load-more leaves 12 rows, so the data ends after three pages.
        Ui.settle();
        assertEquals(12, right.getAdapter().getItemCount());
        // Tapping category 3 must colour only that row wheat among the first four and reset the
        // grid to its first 4 rows.
        Ui.row(left, 3).performClick();
        Ui.settle();
        for (int i = 0; i < 4; i++) {
            int color = ((ColorDrawable) Ui.row(left, i).getBackground()).getColor();
            assertEquals(i == 3, color == wheat);
        }
        assertEquals(4, right.getAdapter().getItemCount());

        Intent template = tapped(Ui.row(right, 1).findViewById(R.id.clItem), PageActivity.class);
        // Grid row index 1 opens PageActivity with a URL ending in anchor t2.
        assertEquals("file:///android_asset/templates.html#t2", template.getStringExtra("url"));
        WebView web = Robolectric.buildActivity(PageActivity.class, template).setup().get().findViewById(R.id.mWebView);
        // The web view of the opened page must have loaded that same URL, checked by its ending.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("templates.html#t2"));
    }
}
