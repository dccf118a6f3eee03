/*
 * Drives the wallpaper details screen under Robolectric against a local stub server. Each test
 * opens the activity with a picture URL in the "url" extra, presses its download, set-wallpaper or
 * file buttons, and checks the saved files, the media scan broadcast, the shadow
 * WallpaperManager's bitmaps, dialogs and toasts. The helpers read the shared fields url and
 * saved, so a test that changes url must do so before open(). The last test calls the download
 * helper directly, with no activity.
 */
package com.dalvitor.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import com.dalvitor.app.activity.C;
import com.dalvitor.app.activity.JtbzDetailsActivity;
import com.dalvitor.app.net.Constant;
import com.dalvitor.app.util.DownloadUtil;
import com.dalvitor.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class WallpaperDetailsTest {
    /**
     * A fresh value for each test, since JUnit builds a new instance per test method; its shadow
     * holds the granted permissions and the recorded broadcasts.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private String url;
    private File saved;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        // The expected file is DCIM/Camera under external storage, named after the URL's last
        // segment, so a test that changes url and expects a saved file must change saved too.
        url = Constant.BZ_Jt_IMG + "ff6f91/static0_3.png";
        saved = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/static0_3.png");
        // Only DCIM is made here, not DCIM/Camera, so the tests expect the download itself to
        // produce the Camera folder.
        new File(Environment.getExternalStorageDirectory(), "DCIM").mkdirs();
    }

    /**
     * Runs the activity through create, start and resume; url is read at call time, so assigning
     * it first changes the picture opened.
     */
    private JtbzDetailsActivity open() {
        Intent intent = new Intent(app, JtbzDetailsActivity.class).putExtra("url", url);
        return Robolectric.buildActivity(JtbzDetailsActivity.class, intent).setup().get();
    }

    /**
     * Storage is granted before the click so the download starts without asking; the first
     * broadcast is taken as the sign that the file was written and scanned.
     */
    private JtbzDetailsActivity downloaded() throws Exception {
        shadowOf(app).grantPermissions(Ui.STORAGE);
        JtbzDetailsActivity activity = open();
        activity.findViewById(R.id.ll_xiazai).performClick();
        Ui.until(() -> !shadowOf(app).getBroadcastIntents().isEmpty());
        return activity;
    }

    /**
     * Clicks the given row in the newest dialog and returns that dialog so the caller can check
     * that it closed.
     */
    private Dialog chooseInDialog(JtbzDetailsActivity activity, int row) {
        activity.findViewById(R.id.ll_bizhi_setting).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(row).performClick();
        return dialog;
    }

    @Test
    public void showsThePicture() throws Exception {
        ImageView picture = open().findViewById(R.id.mImageView);
        Ui.until(() -> picture.getDrawable() != null);
    }

    @Test
    public void downloadSavesThePictureCopiesItAndScansIt() throws Exception {
        JtbzDetailsActivity activity = downloaded();
        byte[] bytes = Ui.served(url);
        // The served bytes must match both the DCIM/Camera file and a second copy named
        // wallpapaer.jpg at the storage root.
        assertArrayEquals(bytes, Files.readAllBytes(saved.toPath()));
        assertArrayEquals(bytes, Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "wallpapaer.jpg").toPath()));
        Intent scan = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved), scan.getData());
        Ui.settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // With the file already present, a second press must show the already-downloaded toast
        // instead of downloading again.
        activity.findViewById(R.id.ll_xiazai).performClick();
        assertEquals("已经下载过了，请打开文件位置查看", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadAsksForStorageAndResumesWhenGranted() throws Exception {
        JtbzDetailsActivity activity = open();
        activity.findViewById(R.id.ll_xiazai).performClick();
        // Without the grant, the click requests the storage permissions with request code 1 and
        // saves nothing; Robolectric does not answer the request itself, so the result is fed back
        // by hand below.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertArrayEquals(Ui.STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertFalse(saved.exists());

        // The grant is recorded before the callback so any permission check made while resuming
        // the download passes.
        shadowOf(app).grantPermissions(Ui.STORAGE);
        activity.onRequestPermissionsResult(1, Ui.STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Ui.until(saved::exists);
    }

    @Test
    public void refusedStorageSaysSoAndDownloadsNothing() throws Exception {
        JtbzDetailsActivity activity = open();
        activity.findViewById(R.id.ll_xiazai).performClick();
        activity.onRequestPermissionsResult(1, Ui.STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("存储权限获取失败", ShadowToast.getTextOfLatestToast());
        Ui.settle();
        assertFalse(saved.exists());
    }

    @Test
    public void lockScreenHomeScreenAndBothSetTheDownloadedPicture() throws Exception {
        JtbzDetailsActivity activity = downloaded();
        WallpaperManager wallpapers = WallpaperManager.getInstance(activity);

        // The lock row must set only the FLAG_LOCK bitmap and leave FLAG_SYSTEM null, which shows
        // that each row maps to its own flag.
        assertFalse(chooseInDialog(activity, R.id.rl_suo_ping).isShowing());
        assertNotNull(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_LOCK));
        assertNull(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals("锁屏壁纸设置成功", ShadowToast.getTextOfLatestToast());

        assertFalse(chooseInDialog(activity, R.id.rl_zhuo_mian).isShowing());
        assertNotNull(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals("桌面壁纸设置成功", ShadowToast.getTextOfLatestToast());

        // Toasts are cleared so the both row is judged only by its own two toasts; showedToast
        // does not check their order.
        ShadowToast.reset();
        assertFalse(chooseInDialog(activity, R.id.rl_all).isShowing());
        assertTrue(ShadowToast.showedToast("桌面壁纸设置成功"));
        assertTrue(ShadowToast.showedToast("锁屏壁纸设置成功"));
    }

    @Test
    public void settingBeforeTheDownloadDownloadsFirst() throws Exception {
        shadowOf(app).grantPermissions(Ui.STORAGE);
        JtbzDetailsActivity activity = open();
        // The lock row is chosen with nothing downloaded, so the picture must be fetched and saved
        // before the lock wallpaper appears.
        chooseInDialog(activity, R.id.rl_suo_ping);
        Ui.until(() -> shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_LOCK) != null);
        assertTrue(saved.exists());
    }

    @Test
    public void downloadWithAdsOnStillDownloads() throws Exception {
        // The static flag is reset in finally because static state outlives this test and would
        // change later tests in the same run.
        C.isStartAD = true;
        try {
            downloaded();
            assertArrayEquals(Ui.served(url), Files.readAllBytes(saved.toPath()));
        } finally {
            C.isStartAD = false;
        }
    }

    @Test
    public void failedDownloadHidesTheLoadingAndSaysSo() throws Exception {
        // A path the server does not serve; saved keeps its earlier name and only the failure
        // toast and the closed loading dialog are checked.
        url = Constant.BZ_Jt_IMG + "missing";
        shadowOf(app).grantPermissions(Ui.STORAGE);
        open().findViewById(R.id.ll_xiazai).performClick();
        Ui.until(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        Ui.settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void fileButtonOpensTheSystemWallpaperChooser() {
        open().findViewById(R.id.ll_wenjian).performClick();
        Intent chooser = Ui.started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SET_WALLPAPER, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void downloadReportsOneHundredOnceAtTheEndOrFails() throws Exception {
        File dir = app.getCacheDir();
        // CopyOnWriteArrayList lets the download callbacks add values from any thread while the
        // test thread reads them.
        List<Integer> progress = new CopyOnWriteArrayList<>();
        List<String> outcome = new CopyOnWriteArrayList<>();
        DownloadUtil.OnDownloadListener listener = new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                outcome.add("success");
            }

            @Override
            public void onDownloading(int value) {
                progress.add(value);
            }

            @Override
            public void onDownloadFailed() {
                outcome.add("failed");
            }
        };
        // Swaps the dt/ segment of BZ_URL2, so a base ending in dt/ ends in video/0/0/pink.mp4
        // instead; the file is saved under its last segment, pink.mp4.
        String video = Constant.BZ_URL2.replace("dt/", "video/0/0/pink.mp4");
        DownloadUtil.get().download(video, dir.getPath(), listener);
        Ui.until(() -> !outcome.isEmpty());
        assertEquals(List.of("success"), outcome);
        // Progress must end at 100, reach 100 exactly once and have more than two reports, so a
        // listener told only of start and end fails.
        assertEquals(Integer.valueOf(100), progress.get(progress.size() - 1));
        assertEquals(1, progress.stream().filter(p -> p == 100).count());
        assertTrue(progress.size() > 2);
        assertArrayEquals(Ui.served(video), Files.readAllBytes(new File(dir, "pink.mp4").toPath()));

        // Only outcome is cleared, since just the failing call's outcome is checked; a failed
        // download must leave no missing.mp4 in the cache directory.
        outcome.clear();
        DownloadUtil.get().download(Constant.BZ_URL2 + "missing.mp4", dir.getPath(), listener);
        Ui.until(() -> !outcome.isEmpty());
        assertEquals(List.of("failed"), outcome);
        assertFalse(new File(dir, "missing.mp4").exists());
    }
}
