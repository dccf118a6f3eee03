/*
 * Tests the video list tab, the video preview screen and the VideoWallpaper live wallpaper against
 * the stub server. setUp derives the video address from the video list base address, along with
 * the two files a download should write: DCIM/Camera/mint.mp4 and wallpapaer.mp4 on external
 * storage. Helpers open the preview for that video, run a granted download until the first
 * broadcast, read the "声音" preference and check that the live wallpaper picker was started for
 * VideoWallpaper. The "声音" preference is the state shared by the wallpaper dialog rows, the mute
 * button and the wallpaper player's volume.
 */
package com.dalvitor.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Environment;
import android.service.wallpaper.WallpaperService;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvitor.app.activity.PptMaterialVideoActivity;
import com.dalvitor.app.activity.SPUtil;
import com.dalvitor.app.activity.VideoWallpaper;
import com.dalvitor.app.net.Constant;
import com.dalvitor.stubserver.StubServer;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

import cn.jzvd.JzvdStd;

@RunWith(RobolectricTestRunner.class)
public class VideoWallpaperTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private String url;
    private File saved;
    private File wallpaperFile;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        // Replaces "dt/" in the list base address with the first video's path, giving the address
        // the list's first row hands to the preview (checked at 468).
        url = Constant.BZ_URL2.replace("dt/", "video/3/0/mint.mp4");
        saved = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/mint.mp4");
        wallpaperFile = new File(Environment.getExternalStorageDirectory(), "wallpapaer.mp4");
        // Creates DCIM ahead of any download, since the saved copy is expected under DCIM/Camera.
        new File(Environment.getExternalStorageDirectory(), "DCIM").mkdirs();
    }

    private PptMaterialVideoActivity open() {
        Intent intent = new Intent(app, PptMaterialVideoActivity.class).putExtra("url", url)
                .putExtra("title", "风景1").putExtra("url_headimg", Constant.BZ_Jt_IMG + "5b8e7d/dt3_0.png");
        return Robolectric.buildActivity(PptMaterialVideoActivity.class, intent).setup().get();
    }

    private PptMaterialVideoActivity downloaded() throws Exception {
        // Permission is granted before the click, so the download starts without a permission
        // request.
        shadowOf(app).grantPermissions(Ui.STORAGE);
        PptMaterialVideoActivity activity = open();
        activity.findViewById(R.id.ll_xiazai).performClick();
        // The download is taken as finished once the app has sent its first broadcast, the
        // media-scan request checked at 504.
        Ui.until(() -> !shadowOf(app).getBroadcastIntents().isEmpty());
        return activity;
    }

    private boolean sound() {
        // Reads true when the preference was never stored.
        return SPUtil.get(app, "声音", true);
    }

    private void assertLiveWallpaperPicker() throws Exception {
        // Runs the looper first, so the picker start queued by the app has happened before the
        // intent is read.
        Ui.settle();
        Intent picker = Ui.started();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.getAction());
        assertEquals(new ComponentName(app, VideoWallpaper.class), picker.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }

    @Test
    public void videoListShowsEachCategoryAndAppendsTheNextPageOnce() throws Exception {
        // Tab 1 is the "动态" video list.
        View page = Ui.page(Ui.startOnTab(1), "动态").getView();
        TabLayout tabs = page.findViewById(R.id.tablayout);
        RecyclerView list = page.findViewById(org.devio.hi.ui.R.id.mRecyclerView);
        // Waits for the first page of 36 rows, since the adapter appears only after the answer
        // arrives.
        Ui.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 36);
        assertEquals(12, tabs.getTabCount());
        // Position 7 is an ad row: the ad frame shows and the video item is gone.
        View ad = Ui.row(list, 7);
        assertEquals(View.VISIBLE, ad.findViewById(R.id.mFrameLayout).getVisibility());
        assertEquals(View.GONE, ad.findViewById(R.id.clItem).getVisibility());

        RecyclerView.Adapter<?> first = list.getAdapter();
        tabs.getTabAt(3).select();
        // Choosing another category installs a new adapter, so the wait compares identity rather
        // than item count.
        Ui.until(() -> list.getAdapter() != first);
        Ui.row(list, 0).findViewById(R.id.clItem).performClick();
        Intent preview = Ui.started();
        assertEquals(PptMaterialVideoActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(url, preview.getStringExtra("url"));
        assertEquals(Constant.BZ_Jt_IMG + "5b8e7d/dt3_0.png", preview.getStringExtra("url_headimg"));
        assertEquals("风景1", preview.getStringExtra("title"));

        SmartRefreshLayout refresh = page.findViewById(R.id.mRefreshLayout);
        Ui.loadMore(refresh);
        // Waits for the append and settles again. Exactly 60 (36 + 24) then shows that the next
        // page was added once, not twice.
        Ui.until(() -> list.getAdapter().getItemCount() > 36);
        Ui.settle();
        assertEquals(60, list.getAdapter().getItemCount());
        // Row 36 is the first row of the second page and is titled 风景37.
        assertEquals("风景37", ((TextView) Ui.row(list, 36).findViewById(R.id.tvTitle)).getText().toString());
        Ui.refresh(refresh);
        // A refresh drops the appended page and returns to the first 36 rows.
        Ui.until(() -> list.getAdapter().getItemCount() == 36);
    }

    @Test
    public void previewPlaysTheVideoInALoopUnderItsCover() throws Exception {
        PptMaterialVideoActivity activity = open();
        JzvdStd player = activity.findViewById(R.id.mJzVideoPlayer);
        assertEquals(url, player.jzDataSource.getCurrentUrl());
        assertEquals("风景1", player.jzDataSource.title);
        // The preview plays the intent's url and title, with looping turned on.
        assertTrue(player.jzDataSource.looping);
        // The cover comes from the url_headimg extra and loads asynchronously, so the test waits
        // for it.
        Ui.until(() -> player.posterImageView.getDrawable() != null);

        player.gotoFullscreen();
        // The first back press only leaves fullscreen, and the second finishes the screen.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void downloadSavesTheVideoCopiesItAndSaysWhere() throws Exception {
        downloaded();
        // Both saved files must match, byte for byte, what the stub server serves at the same
        // address.
        byte[] bytes = Ui.served(url);
        assertArrayEquals(bytes, Files.readAllBytes(saved.toPath()));
        assertArrayEquals(bytes, Files.readAllBytes(wallpaperFile.toPath()));
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, shadowOf(app).getBroadcastIntents().get(0).getAction());
        Ui.settle();
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("下载成功,存放在手机相册", shadowOf(done).getMessage().toString());
    }

    @Test
    public void failedDownloadHidesTheLoadingAndSaysSo() throws Exception {
        // The stub server serves nothing at missing.mp4, so the download fails.
        url = Constant.BZ_URL2 + "missing.mp4";
        shadowOf(app).grantPermissions(Ui.STORAGE);
        open().findViewById(R.id.ll_xiazai).performClick();
        Ui.until(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        Ui.settle();
        // After the failure toast, the loading dialog must be dismissed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void downloadAsksForStorageResumesWhenGrantedAndSaysWhenRefused() throws Exception {
        PptMaterialVideoActivity activity = open();
        activity.findViewById(R.id.ll_xiazai).performClick();
        // Without storage permission the click asks for it with request code 1 and does not
        // download.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Refusal shows a toast and leaves no saved file.
        activity.onRequestPermissionsResult(1, Ui.STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("存储权限获取失败", ShadowToast.getTextOfLatestToast());
        assertFalse(saved.exists());

        shadowOf(app).grantPermissions(Ui.STORAGE);
        // A granted result resumes the download the click asked for, until the file appears.
        activity.onRequestPermissionsResult(1, Ui.STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Ui.until(saved::exists);
    }

    @Test
    public void soundAndMuteRowsHandTheVideoToTheLiveWallpaperPicker() throws Exception {
        PptMaterialVideoActivity activity = downloaded();
        Ui.settle();
        // Consumes an intent already started, so assertLiveWallpaperPicker reads the one the
        // dialog row starts.
        Ui.started();
        activity.findViewById(R.id.ll_bizhi_setting).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The rl_zfb row dismisses the dialog, turns sound off and opens the picker. The rl_yhk
        // row below turns sound on and opens the picker too.
        dialog.findViewById(R.id.rl_zfb).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(sound());
        assertLiveWallpaperPicker();

        activity.findViewById(R.id.ll_bizhi_setting).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_yhk).performClick();
        assertTrue(sound());
        assertLiveWallpaperPicker();
    }

    @Test
    public void wallpaperChosenBeforeTheDownloadIsSetOnceItArrives() throws Exception {
        PptMaterialVideoActivity activity = open();
        // Choosing the muted wallpaper before any download leads to the permission request.
        // Granting it downloads the video and then opens the picker with sound off.
        activity.findViewById(R.id.ll_bizhi_setting).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_zfb).performClick();
        shadowOf(app).grantPermissions(Ui.STORAGE);
        activity.onRequestPermissionsResult(1, Ui.STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Ui.until(() -> !shadowOf(app).getBroadcastIntents().isEmpty());
        assertFalse(sound());
        assertLiveWallpaperPicker();
        assertArrayEquals(Ui.served(url), Files.readAllBytes(wallpaperFile.toPath()));
    }

    @Test
    public void wallpaperLoopsTheChosenVideoAndObeysTheMuteButton() throws Exception {
        // Robolectric's MediaPlayer needs media info registered for the data source: here a 2000
        // ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(wallpaperFile.getPath()), new ShadowMediaPlayer.MediaInfo(2000, 0));
        PptMaterialVideoActivity activity = open();
        // Sound is stored as off before the engine starts, so the player should begin muted.
        SPUtil.put(app, "声音", false);
        new VideoWallpaper().setToWallPaper(activity, wallpaperFile.getPath());
        WallpaperService.Engine engine = Robolectric.setupService(VideoWallpaper.class).onCreateEngine();
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        // The wallpaper keeps its player in the static field sPlayer, which is read by reflection.
        MediaPlayer player = ReflectionHelpers.getStaticField(VideoWallpaper.class, "sPlayer");
        ShadowMediaPlayer shadow = Shadow.extract(player);
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());
        assertEquals(0f, shadow.getLeftVolume(), 0f);

        ImageView icon = activity.findViewById(R.id.iv_yl_on_off);
        View mute = activity.findViewById(R.id.ll_yl_on_off);
        // Clicks go mute, sound, mute. Each click also sets the running wallpaper player's volume:
        // 1 with sound, 0 when muted.
        mute.performClick();
        assertFalse(sound());
        assertEquals(R.mipmap.ic_jingyin, shadowOf(icon.getBackground()).getCreatedFromResId());
        mute.performClick();
        assertTrue(sound());
        assertEquals(R.mipmap.ic_yingliang, shadowOf(icon.getBackground()).getCreatedFromResId());
        assertEquals(1f, shadow.getLeftVolume(), 0f);
        mute.performClick();
        assertEquals(0f, shadow.getLeftVolume(), 0f);

        // Hiding the wallpaper pauses the player, and destroying the surface releases it into the
        // END state.
        engine.onVisibilityChanged(false);
        assertFalse(player.isPlaying());
        engine.onSurfaceDestroyed(engine.getSurfaceHolder());
        assertEquals(ShadowMediaPlayer.State.END, shadow.getState());
    }

    @Test
    public void fileButtonOpensAChooserForAnyFile() {
        open().findViewById(R.id.ll_wenjian).performClick();
        Intent chooser = Ui.started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("*/*", pick.getType());
    }
}
