/*
 * Walks the picture screens against the stub server: the home list and its header, tag pages,
 * static wallpapers, the avatar pager, search and hot search. It also covers error answers and an
 * unreachable server. count treats a missing adapter as 0 so that conditions can be polled before
 * the first answer arrives. tapped clicks a view, checks that the next started activity is the
 * expected class, and returns that intent so its extras can be checked. Tests that point the
 * Constant address fields elsewhere restore them in finally, because those static fields outlive a
 * single test.
 */
package com.dalvitor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalvitor.app.activity.HotSearchActivity;
import com.dalvitor.app.activity.JtbzDetailsActivity;
import com.dalvitor.app.activity.SearchActivity;
import com.dalvitor.app.activity.WallPapaerDetailsActivity;
import com.dalvitor.app.lly.MainActivityJava;
import com.dalvitor.app.net.Constant;
import com.dalvitor.stubserver.StubServer;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.devio.hi.ui.tab.bottom.HiTabBottomLayout;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WallpaperBrowsingTest {

    @Before
    public void server() throws Exception {
        StubServer.start();
    }

    private static int count(RecyclerView list) {
        // A list has no adapter until its first answer arrives. That case reads as 0, so
        // conditions can be polled without a null check.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static Intent tapped(View view, Class<?> target) {
        view.performClick();
        Intent intent = Ui.started();
        // Reading the started intent also removes it from the queue, so each tapped call sees only
        // its own click.
        assertEquals(target.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void homeShowsRowsOfNinePicturesAndPagesThem() throws Exception {
        View page = Ui.page(Ui.startOnTab(0), "首页").getView();
        RecyclerView list = page.findViewById(R.id.mRecyclerView_sytj);
        SmartRefreshLayout refresh = page.findViewById(R.id.mRefreshLayout);
        // The first page yields 11 rows, with the header at position 0.
        Ui.until(() -> count(list) == 11);
        // The ninth picture slot of row 2 opens details for a file ending in _8, so slots count
        // from 0 in the file names.
        Intent details = tapped(Ui.row(list, 2).findViewById(R.id.mImageView_09), JtbzDetailsActivity.class);
        assertTrue(details.getStringExtra("url").endsWith("/home1_8.png"));

        Ui.loadMore(refresh);
        // Pages add 10 rows and then 3. A further load leaves 24 rows, so the data ends there, and
        // a refresh returns to the first 11.
        Ui.until(() -> count(list) == 21);
        Ui.loadMore(refresh);
        Ui.until(() -> count(list) == 24);
        Ui.loadMore(refresh);
        Ui.settle();
        assertEquals(24, count(list));
        Ui.refresh(refresh);
        Ui.until(() -> count(list) == 11);
    }

    @Test
    public void homeAdRowsShowTheAdFrameInsteadOfPictures() throws Exception {
        RecyclerView list = Ui.page(Ui.startOnTab(0), "首页").getView().findViewById(R.id.mRecyclerView_sytj);
        Ui.until(() -> count(list) == 11);
        View ad = Ui.row(list, 5);
        // In ad row 5 the picture group is GONE. In picture row 4 the ad frame is INVISIBLE rather
        // than GONE.
        assertEquals(View.VISIBLE, ad.findViewById(R.id.mFrameLayout).getVisibility());
        assertEquals(View.GONE, ad.findViewById(R.id.ll_item).getVisibility());
        View pictures = Ui.row(list, 4);
        assertEquals(View.VISIBLE, pictures.findViewById(R.id.ll_item).getVisibility());
        assertEquals(View.INVISIBLE, pictures.findViewById(R.id.mFrameLayout).getVisibility());
    }

    @Test
    public void homeHeaderBannerMenuAndTagsOpenTheirTag() throws Exception {
        RecyclerView list = Ui.page(Ui.startOnTab(0), "首页").getView().findViewById(R.id.mRecyclerView_sytj);
        Ui.until(() -> count(list) == 11);
        View header = Ui.row(list, 0);
        ViewGroup banner = header.findViewById(R.id.mBanner);
        RecyclerView menu = header.findViewById(org.devio.hi.ui.R.id.mRecyclerView);
        ViewGroup tags = header.findViewById(R.id.flowlayout);
        // The banner, the menu and the tag flow load asynchronously, so the test waits for 4, 8
        // and 8 children before tapping.
        Ui.until(() -> banner.getChildCount() == 4 && count(menu) == 8 && tags.getChildCount() == 8);

        // Banner, menu item and tag each open the tag screen with their text as the "tag" extra.
        assertEquals("萌宠", tapped(banner.getChildAt(0), WallPapaerDetailsActivity.class).getStringExtra("tag"));
        View star = Ui.row(menu, 2);
        assertEquals("星空", ((TextView) star.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("星空", tapped(star.findViewById(R.id.ll_item), WallPapaerDetailsActivity.class).getStringExtra("tag"));
        assertEquals("风景", tapped(tags.getChildAt(2), WallPapaerDetailsActivity.class).getStringExtra("tag"));
    }

    @Test
    public void tagWallpapersSearchTheTagAndPageWithTheCursor() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallPapaerDetailsActivity.class).putExtra("tag", "萌宠");
        WallPapaerDetailsActivity activity = Robolectric.buildActivity(WallPapaerDetailsActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(org.devio.hi.ui.R.id.mRecyclerView);
        SmartRefreshLayout refresh = activity.findViewById(R.id.mRefreshLayout);
        // Pages hold 24 pictures in two columns.
        Ui.until(() -> count(list) == 24);
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        Ui.loadMore(refresh);
        Ui.until(() -> count(list) == 48);
        // 萌宠 is searched as 柴犬, which has 50 pictures (萌宠 itself would find 76).
        Ui.loadMore(refresh);
        // The third load adds only 2 rows, for 50 in all, and further loads should add nothing.
        Ui.until(() -> count(list) == 50);
        // Row 24 is the first row of the second page, and its file index continues the count
        // (wp0_24).
        Intent details = tapped(Ui.row(list, 24).findViewById(R.id.clItem), JtbzDetailsActivity.class);
        assertTrue(details.getStringExtra("url").endsWith("/wp0_24.png"));
        Ui.refresh(refresh);
        Ui.until(() -> count(list) == 24);
    }

    @Test
    public void leavingTheTagWallpapersWhileARefreshWaitsIsQuiet() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallPapaerDetailsActivity.class).putExtra("tag", "星空");
        ActivityController<WallPapaerDetailsActivity> controller = Robolectric.buildActivity(WallPapaerDetailsActivity.class, intent).setup();
        Ui.settle();
        // pulled fires the refresh listener at once, so a request is still pending when the
        // activity is finished and destroyed. The test passes if settling afterwards throws
        // nothing.
        Ui.pulled(controller.get().findViewById(R.id.mRefreshLayout));
        controller.get().finish();
        controller.pause().stop().destroy();
        Ui.settle();
    }

    @Test
    public void errorAnswersLeaveTheListsEmpty() throws Exception {
        // The original addresses are kept so that finally can restore them for later tests.
        String hometj = Constant.BZ_hometj_IMG, tags = Constant.BZ_hometj_IMGs, jt = Constant.BZ_Jt_URL;
        String banner = Constant.BZ_home_banner_IMG, videos = Constant.BZ_URL2;
        // Under html/ the broken server answers 200 with a page that is not JSON. Every other
        // address there answers 500.
        Constant.BZ_hometj_IMG = Ui.broken() + "html/";
        Constant.BZ_hometj_IMGs = Constant.BZ_Jt_URL = Constant.BZ_home_banner_IMG = Constant.BZ_URL2 = Ui.broken();
        try {
            MainActivityJava activity = Ui.startOnTab(0);
            HiTabBottomLayout tabs = activity.findViewById(R.id.tab_bottom_layout);
            // Visits tabs 1 to 3 so that each page sends its first request against the broken
            // server.
            for (int tab = 1; tab <= 3; tab++) {
                tabs.getChildAt(tab).performClick();
                Ui.settle();
            }
            assertEquals(0, count(Ui.page(activity, "首页").getView().findViewById(R.id.mRecyclerView_sytj)));
            assertEquals(0, count(Ui.page(activity, "动态").getView().findViewById(org.devio.hi.ui.R.id.mRecyclerView)));
            assertEquals(0, count(Ui.page(activity, "静态").getView().findViewById(org.devio.hi.ui.R.id.mRecyclerView)));
            assertEquals(0, count(Ui.page(activity, "头像").getView().findViewById(R.id.mRecyclerView_ql)));

            // Switches the home address to the 500 answer for the search screens opened next.
            Constant.BZ_hometj_IMG = Ui.broken();
            Robolectric.buildActivity(HotSearchActivity.class).setup();
            Intent search = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("title_tag", "萌宠");
            RecyclerView results = Robolectric.buildActivity(SearchActivity.class, search).setup().get().findViewById(org.devio.hi.ui.R.id.mRecyclerView);
            Intent tag = new Intent(RuntimeEnvironment.getApplication(), WallPapaerDetailsActivity.class).putExtra("tag", "萌宠");
            RecyclerView pictures = Robolectric.buildActivity(WallPapaerDetailsActivity.class, tag).setup().get().findViewById(org.devio.hi.ui.R.id.mRecyclerView);
            Ui.settle();
            // Both counts are non-negative, so a sum of 0 means both lists stayed empty.
            assertEquals(0, count(results) + count(pictures));
        } finally {
            Constant.BZ_hometj_IMG = hometj;
            Constant.BZ_hometj_IMGs = tags;
            Constant.BZ_Jt_URL = jt;
            Constant.BZ_home_banner_IMG = banner;
            Constant.BZ_URL2 = videos;
        }
    }

    @Test
    public void unreachableServerStopsTheLoadersAndSaysSo() throws Exception {
        String hometj = Constant.BZ_hometj_IMG, jt = Constant.BZ_Jt_URL;
        // Nothing listens on localhost port 1, so every request fails to connect.
        Constant.BZ_hometj_IMG = Constant.BZ_Jt_URL = Ui.NOWHERE;
        try {
            View couples = Ui.page(Ui.startOnTab(3), "头像").getView();
            // The loading view is hidden once the failure arrives, and a network-error toast is
            // shown.
            Ui.until(() -> couples.findViewById(R.id.mDYLoadingView).getVisibility() == View.GONE);
            assertEquals("网络错误", ShadowToast.getTextOfLatestToast());

            // Clears earlier toasts so the next check can only pass on a new one.
            ShadowToast.reset();
            SmartRefreshLayout refresh = Robolectric.buildActivity(SearchActivity.class).setup().get().findViewById(R.id.mRefreshLayout);
            Ui.refresh(refresh);
            // The failed refresh must end, bringing the layout back to idle.
            Ui.until(() -> refresh.getState() == RefreshState.None);
            assertEquals("网络错误", ShadowToast.getTextOfLatestToast());
        } finally {
            Constant.BZ_hometj_IMG = hometj;
            Constant.BZ_Jt_URL = jt;
        }
    }

    @Test
    public void staticWallpapersLoadByCategoryAndPage() throws Exception {
        View page = Ui.page(Ui.startOnTab(2), "静态").getView();
        TabLayout tabs = page.findViewById(R.id.tablayout);
        RecyclerView list = page.findViewById(org.devio.hi.ui.R.id.mRecyclerView);
        // The first category gives 40 items, and the bar has 14 categories.
        Ui.until(() -> count(list) == 40);
        assertEquals(14, tabs.getTabCount());

        RecyclerView.Adapter<?> first = list.getAdapter();
        tabs.getTabAt(1).select();
        // Waits for both a new adapter and its 40 items, because the new adapter can appear before
        // its data.
        Ui.until(() -> list.getAdapter() != first && count(list) == 40);
        Intent details = tapped(Ui.row(list, 0).findViewById(R.id.clItem), JtbzDetailsActivity.class);
        // The full address is checked for category 1, item 0.
        assertEquals(Constant.BZ_Jt_IMG + "6c757d/static1_0.png", details.getStringExtra("url"));
        View ad = Ui.row(list, 7);
        assertEquals(View.GONE, ad.findViewById(R.id.clItem).getVisibility());
        assertEquals(View.VISIBLE, ad.findViewById(R.id.mFrameLayout).getVisibility());

        SmartRefreshLayout refresh = page.findViewById(R.id.mRefreshLayout);
        Ui.loadMore(refresh);
        // One load adds 20 rows for 60 in all. The next load adds nothing.
        Ui.until(() -> count(list) == 60);
        Ui.loadMore(refresh);
        Ui.settle();
        assertEquals(60, count(list));
        // The search button opens SearchActivity.
        tapped(page.findViewById(R.id.ll_sousuo), SearchActivity.class);
    }

    @Test
    public void couplesAvatarsAndStickersShowTheirPages() throws Exception {
        View page = Ui.page(Ui.startOnTab(3), "头像").getView();
        ViewPager pager = page.findViewById(R.id.viewPager22);
        // The pager holds three pages: couples, avatars and stickers.
        assertEquals(3, pager.getAdapter().getCount());
        RecyclerView couples = page.findViewById(R.id.mRecyclerView_ql);
        Ui.until(() -> count(couples) == 30);
        View pair = Ui.row(couples, 0);
        // The second picture of pair row 0 opens file cp0_2.
        assertTrue(tapped(pair.findViewById(R.id.picUrl_02), JtbzDetailsActivity.class).getStringExtra("url").endsWith("/cp0_2.png"));
        // Row 7 of the couples list is an ad row, with the item view gone.
        assertEquals(View.GONE, Ui.row(couples, 7).findViewById(R.id.clItem).getVisibility());

        pager.setCurrentItem(1);
        Ui.settle();
        TabLayout avatarTabs = page.findViewById(R.id.tablayout_touxiang);
        RecyclerView avatars = page.findViewById(R.id.mRecyclerView_touxiang);
        assertEquals("宝藏头像", avatarTabs.getTabAt(0).getText().toString());
        // Avatars use three columns, and choosing another avatar tab installs a new adapter.
        assertEquals(3, ((GridLayoutManager) avatars.getLayoutManager()).getSpanCount());
        RecyclerView.Adapter<?> first = avatars.getAdapter();
        avatarTabs.getTabAt(1).select();
        Ui.until(() -> avatars.getAdapter() != first);
        assertTrue(tapped(Ui.row(avatars, 0).findViewById(R.id.clItem), JtbzDetailsActivity.class).getStringExtra("url").endsWith("/avatars1_0.png"));

        pager.setCurrentItem(2);
        Ui.settle();
        RecyclerView stickers = page.findViewById(R.id.mRecyclerView_biaoqin);
        // The stickers page already holds 60 items after settling, with no paging involved.
        assertEquals(60, count(stickers));
        assertTrue(tapped(Ui.row(stickers, 0).findViewById(R.id.clItem), JtbzDetailsActivity.class).getStringExtra("url").endsWith("/stickers0_0.png"));
    }

    @Test
    public void searchShowsResultsAndPagesWithTheCursor() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView list = activity.findViewById(org.devio.hi.ui.R.id.mRecyclerView);
        EditText box = activity.findViewById(R.id.et_sousuo);
        // Searching with an empty box sends nothing, so the list keeps no adapter.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Ui.settle();
        assertNull(list.getAdapter());

        box.setText("萌宠");
        activity.findViewById(R.id.tv_sousuo).performClick();
        // Both the button and the keyboard search action run a search, giving 24 results per page
        // in two columns.
        Ui.until(() -> count(list) == 24);
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        Ui.loadMore(activity.findViewById(R.id.mRefreshLayout));
        Ui.until(() -> count(list) == 48);
        // Row 47 is the last row of the second page.
        assertTrue(tapped(Ui.row(list, 47).findViewById(R.id.clItem), JtbzDetailsActivity.class).getStringExtra("url").endsWith("/wp0_47.png"));

        box.setText("星空");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A new term replaces the results instead of appending to them.
        Ui.until(() -> count(list) == 24);
        assertTrue(tapped(Ui.row(list, 0).findViewById(R.id.clItem), JtbzDetailsActivity.class).getStringExtra("url").endsWith("/wp2_0.png"));

        box.setText("没有这种图");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Ui.until(() -> count(list) == 0);
        // A term with no results empties the list and shows the no-data view.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_zwsj).getVisibility());
    }

    @Test
    public void searchStartedWithATagSearchesItAtOnce() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("title_tag", "海边");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(org.devio.hi.ui.R.id.mRecyclerView);
        // A title_tag extra fills the box and searches at once. For 海边 that gives 18 results.
        Ui.until(() -> count(list) == 18);
        assertEquals("海边", ((EditText) activity.findViewById(R.id.et_sousuo)).getText().toString());
    }

    @Test
    public void hotSearchOpensTheSearchForATagACategoryOrTheBox() throws Exception {
        HotSearchActivity activity = Robolectric.buildActivity(HotSearchActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        // The list holds 7 rows, with a header at 0 whose tag flow loads after it.
        Ui.until(() -> count(list) == 7);
        View header = Ui.row(list, 0);
        ViewGroup tags = header.findViewById(R.id.flowlayout);
        Ui.until(() -> tags.getChildCount() == 8);
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());

        // Tags and categories open the search screen with their text as title_tag.
        assertEquals("星空", tapped(tags.getChildAt(1), SearchActivity.class).getStringExtra("title_tag"));
        View category = Ui.row(list, 3);
        assertEquals("风景", ((TextView) category.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("风景", tapped(category.findViewById(R.id.clItem), SearchActivity.class).getStringExtra("title_tag"));

        EditText box = activity.findViewById(R.id.et_sousuo);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // An empty box starts no search screen.
        assertNull(Ui.started());
        box.setText("猫咪");
        assertEquals("猫咪", tapped(activity.findViewById(R.id.tv_sousuo), SearchActivity.class).getStringExtra("title_tag"));
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The keyboard action starts the same search as the button, with the typed text.
        assertEquals("猫咪", Ui.started().getStringExtra("title_tag"));
    }
}
