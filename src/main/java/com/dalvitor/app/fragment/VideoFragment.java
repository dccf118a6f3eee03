/*
 * Shows one video from the "url" argument in a JzvdStd player and lets the user save it or make it
 * a live wallpaper. The download button can first play a reward ad, whose close callback leads to
 * requestPermission, which asks for storage access and calls download. download fetches the file
 * into the camera folder. At 100 percent it copies the file over the fixed wallpapaer.mp4 file
 * and, depending on type, hands it to VideoWallpaper with the sound choice stored under "声音". type
 * and isXiaZai are shared between the click handlers and the download callbacks, so what happens
 * at the end depends on the last button pressed.
 */
package com.dalvitor.app.fragment;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.dalvitor.app.R;
import com.dalvitor.app.activity.C;
import com.dalvitor.app.activity.SPUtil;
import com.dalvitor.app.activity.VideoWallpaper;
import com.dalvitor.app.data.PptResouBean;
import com.dalvitor.app.lly.EventMsg;
import com.dalvitor.app.util.DownloadUtil;
import com.dalvitor.app.view.DialogUtils;
import com.dalvitor.common.base.BaseFragment;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoFragment extends BaseFragment {
    private JzvdStd mJzVideoPlayer;
    private RecyclerView mRecyclerView;
    private CommonTitleBar titleBar;
    /**
     * Chooses what finishing a download does: 1 sets a wallpaper with sound, 2 a silent one, 3
     * only saves the file and shows a dialog. The buttons set it before download runs, and the
     * callbacks read it when they fire.
     */
    private int type = 1;
    /**
     * Static, so it is shared by every instance in the process: only the first initView to run
     * starts playback itself, and later instances start through setUserVisibleHint.
     */
    static boolean isFirstStarted;
    String url;
    private VideoWallpaper mVideoWallpaper;
    private File mFile1;
    private File downloadFolder;
    /**
     * Set once the 100 percent callback has copied the file. It makes later wallpaper clicks reuse
     * mFile1, and it makes requestPermission answer with an already-downloaded toast instead of
     * downloading again.
     */
    private boolean isXiaZai = false;
    View rootView;
    /**
     * Tracks the volume toggle; it starts true, meaning sound on, and is flipped on each press.
     */
    boolean isOnOFF = true;
    WallpaperManager wallpaperManager;
    String dirFileUrl;

    ImageView iv_yl_on_off;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent the attachToRoot flag has no effect, so the inflated view is returned
        // unattached for the fragment to place.
        rootView = inflater.inflate(R.layout.layout_video_frgament, null, true);


        return rootView;
    }


    @Override
    public void initView() {

        // getArguments must carry "url"; the same string feeds both the player and the download.
        url = getArguments().getString("url");
        mVideoWallpaper = new VideoWallpaper();
        // mATRewardVideoAd stays null when ads are off; the download click tests C.isStartAD
        // first, so it never touches the null field.
        if (C.isStartAD) {
            initAD();
        }

        // Paired with unregister in onDestroy; until then onGetMessage receives EventMsg posts.
        EventBus.getDefault().register(this);
        titleBar = rootView.findViewById(R.id.titleBar);
        mJzVideoPlayer = rootView.findViewById(R.id.mJzVideoPlayer);
        mRecyclerView = rootView.findViewById(R.id.mRecyclerView);
        iv_yl_on_off = rootView.findViewById(R.id.iv_yl_on_off);

        titleBar.getLeftImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        rootView.findViewById(R.id.ll_xiazai).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With ads on and one ready, the download starts only once the reward ad closes
                // (see onRewardedVideoAdClosed). The ad itself does not download anything.
                if (C.isStartAD && mATRewardVideoAd.isAdReady()) {
                    Toast.makeText(getActivity(), "观看广告后,立即下载", Toast.LENGTH_SHORT).show();
                    mATRewardVideoAd.show(getActivity());
                    return;
                }
                requestPermission();

            }
        });

        //**********设置壁纸
        wallpaperManager = WallpaperManager.getInstance(getActivity());
        // Makes sure mFile1 is set before any click handler or download callback reads its path.
        initFile();
        rootView.findViewById(R.id.ll_wenjian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {

                    // Opens the system picker for any MIME type; a failure such as no app handling
                    // the intent is caught and only printed.
                    Intent intent = new Intent();
                    intent.setType("*/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivity(Intent.createChooser(intent, "Browser Image..."));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //声音
        rootView.findViewById(R.id.rl_set_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With the file already copied, the wallpaper is set right away; otherwise
                // download runs and its 100 percent callback reads type 1 to do the same.
                type = 1;
                if (isXiaZai) {
                    SPUtil.put(getActivity(), "声音", true);
                    mVideoWallpaper.setToWallPaper(getActivity(), mFile1.getAbsolutePath());
                } else {

                    download();
                }
            }
        });
        //静音
        rootView.findViewById(R.id.rl_set_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same as the sound button, but it stores false under "声音", and type 2 selects the
                // silent branch after a download.
                type = 2;
                if (isXiaZai) {
                    SPUtil.put(getActivity(), "声音", false);
                    mVideoWallpaper.setToWallPaper(getActivity(), mFile1.getAbsolutePath());
                } else {

                    download();
                }

            }
        });

        rootView.findViewById(R.id.ll_bizhi_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


            }
        });


        rootView.findViewById(R.id.ll_yl_on_off).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each press stores the new setting, swaps the icon and tells VideoWallpaper. From
                // the start state true, one press gives silent and ic_jingyin, and a second press
                // gives sound again.
                if (isOnOFF) {
                    SPUtil.put(getActivity(), "声音", false);
                    isOnOFF = !isOnOFF;
                    iv_yl_on_off.setBackground(getActivity().getDrawable(R.mipmap.ic_jingyin));
                    mVideoWallpaper.setVoiceSilence(getActivity());

                } else {
                    SPUtil.put(getActivity(), "声音", true);
                    isOnOFF = !isOnOFF;
                    iv_yl_on_off.setBackground(getActivity().getDrawable(R.mipmap.ic_yingliang));
                    mVideoWallpaper.setVoiceNormal(getActivity());

                }
            }
        });
        if (!isFirstStarted) {
            isFirstStarted = true;
            mJzVideoPlayer.setUp(url
                    , "");
            mJzVideoPlayer.startVideoAfterPreloading();
        }


    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            // This can be called before initView has found the player, hence the null checks.
            if (mJzVideoPlayer != null) {
                mJzVideoPlayer.setUp(url
                        , "");
                mJzVideoPlayer.startVideoAfterPreloading();
            }
        } else if (mJzVideoPlayer != null) {
            // Hiding the page pauses the player rather than releasing it; showing the page again
            // sets up the url and restarts playback.
            mJzVideoPlayer.goOnPlayOnPause();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventMsg msg) { // 在UI线程执行
        // Only the exact strings "暂停" and "播放" have an effect; other messages, and any message
        // before the player is found, are ignored.
        String msg1 = msg.msg;
        if (mJzVideoPlayer != null) {
            if (msg1.equals("暂停")) {
                mJzVideoPlayer.goOnPlayOnPause();
            }
            if (msg1.equals("播放")) {
                mJzVideoPlayer.goOnPlayOnResume();
            }
        }

    }

    public void setSilence(View view) {
        mVideoWallpaper.setVoiceSilence(getActivity());
    }

    public void cancelSilence(View view) {
        mVideoWallpaper.setVoiceNormal(getActivity());

    }


    private void initFile() {
        // A fixed name at the external storage root, so each download overwrites the same file
        // that the wallpaper plays.
        mFile1 = new File(Environment.getExternalStorageDirectory() + "/wallpapaer.mp4");
        if (!mFile1.exists()) {//判断文件是否存在
            try {

                mFile1.createNewFile();//创建文件
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies the stream in 1024-byte chunks until read returns -1. FileOutputStream truncates the
     * target first, so a shorter video leaves no old bytes behind. An IOException is printed, not
     * thrown.
     */
    private void writeMp4ToNative(File file, InputStream is) {
        FileOutputStream os = null;
        int len = 0;
        byte[] buf = new byte[1024];
        //向本地文件中写入
        try {
            os = new FileOutputStream(file);
            while ((len = is.read(buf)) != -1) {

                os.write(buf, 0, len);

            }
            os.flush();
            os.close();
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void download() {
        Toast.makeText(getActivity(), "正在下载", Toast.LENGTH_SHORT).show();
        // Takes the text after the last slash, so a url ending in /clips/sea.mp4 gives sea.mp4. A
        // url with no slash gives lastIndexOf -1, so the whole url is used as the name.
        String fileName = url.substring(url.lastIndexOf("/") + 1);

        // The file is read back from subFolder plus that name, so the download is expected to be
        // saved there under the url's last segment.
        File myCaptureFile = new File(subFolder, fileName);
        downloadFolder = new File(subFolder);
        if (!downloadFolder.exists()) {//判断文件夹是否存在
            // mkdir creates only the last folder level, so the parent of subFolder must already
            // exist.
            downloadFolder.mkdir();//创建文件夹
        }
        // The wallpaper is still set if the screen is left before the download ends.
        Context context = getActivity().getApplicationContext();
        // The file is written into the folder's absolute path; the listener below reacts on
        // completion, on each progress step and on failure.
        DownloadUtil.get().download(url, downloadFolder.getAbsolutePath(), new DownloadUtil.OnDownloadListener() {

            @Override
            public void onDownloadSuccess() {
                // The scan broadcast and dialog run on the UI thread through runOnUiThread, and
                // only while the fragment is still on screen.
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() == null) return;
                        Log.i("注意", "下载成功");
                        Log.i("注意", myCaptureFile.getAbsolutePath());
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri uri = Uri.fromFile(myCaptureFile); // 要传递文件的Uri
                        intent.setData(uri);
                        getActivity().sendBroadcast(intent);

                        // Only a plain download (type 3) shows the path dialog; wallpaper
                        // downloads are finished in onDownloading instead.
                        if (type == 3) {
                            new DialogUtils().showPptMaterialInfo(getActivity(), "下载成功,存放在手机相册\n详细路径：\n" + myCaptureFile.getAbsolutePath());
                            isXiaZai = true;
                        }

                    }
                });
            }

            @Override
            public void onDownloading(int progress) {
                Log.i("注意", progress + "%");
                // The copy and the wallpaper step happen here at 100 percent, not in
                // onDownloadSuccess. The isXiaZai check keeps this to one run if 100 is reported
                // more than once. The step uses the application context captured above rather than
                // getActivity.
                if (progress == 100) {
                    if (isXiaZai) return;
                    isXiaZai = true;
                    try {
                        InputStream is = new FileInputStream(myCaptureFile);
                        writeMp4ToNative(mFile1, is);

                        if (type == 1) {
                            SPUtil.put(context, "声音", true);
                            mVideoWallpaper.setToWallPaper(context, mFile1.getAbsolutePath());
                        }
                        if (type == 2) {
                            SPUtil.put(context, "声音", false);
                            mVideoWallpaper.setToWallPaper(context, mFile1.getAbsolutePath());
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onDownloadFailed() {
                Log.i("注意", "下载失败");
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every Jzvd player, not only this fragment's, and then stops EventBus delivery
        // to this object.
        Jzvd.releaseAllVideos();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume follow the fragment lifecycle; the null check covers calls made before
        // initView has found the player.
        if (mJzVideoPlayer != null) {

            mJzVideoPlayer.goOnPlayOnPause();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (mJzVideoPlayer != null) {
            mJzVideoPlayer.goOnPlayOnResume();
        }
    }

    private ATRewardVideoAd mATRewardVideoAd;

    private void initAD() {
        // load is called once here and again after each close, so a fresh ad can be ready for the
        // next download click.
        mATRewardVideoAd = new ATRewardVideoAd(getActivity(), "YOUR_PLACEMENT_ID");
        mATRewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {


            }

            @Override
            public void onRewardedVideoAdFailed(AdError errorCode) {
                Log.e("ppt:首页视频播放页面,播放失败原因", errorCode.toString());
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {

            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {

            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError errorCode, ATAdInfo entity) {

            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo entity) {
                // Closing the ad leads to the permission check and download whether or not
                // onReward fired, and then the next ad is queued.
                requestPermission();
                mATRewardVideoAd.load();
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {

            }

            @Override
            public void onReward(ATAdInfo entity) {

            }
        });


        //load ad
        mATRewardVideoAd.load();
    }

    /**
     * A field initializer, so the path is fixed when the fragment is constructed; download both
     * saves into it and reads the result back from it.
     */
    String subFolder = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera";

    private void requestPermission() {

        // Forces the plain-download behavior, so a download started from here ends with the dialog
        // rather than a wallpaper change.
        type = 3;
        // Runtime permission checks exist only from API 23; below that the manifest grants are
        // enough and download runs directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.READ_EXTERNAL_STORAGE) == android.content.pm.PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == android.content.pm.PackageManager.PERMISSION_GRANTED) {

                if (!isXiaZai) {
                    download();
                } else {
                    ToastUtils.showShortToast(getActivity(), "已经下载过了，请打开文件位置查看");
                }
            } else { //请求权限方法
                String[] strings = {android.Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                // Request code 1 must match the check in onRequestPermissionsResult. Asked through
                // the fragment, so that its own onRequestPermissionsResult hears the answer.
                requestPermissions(strings, 1);
            }
        } else {
            if (!isXiaZai) {
                download();
            } else {
                ToastUtils.showShortToast(getActivity(), "已经下载过了，请打开文件位置查看");
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // Rechecks the actual permission state instead of reading grantResults, so both
            // storage permissions must be held for the download to start.
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                if (!isXiaZai) {
                    type = 3;
                    download();
                } else {
                    ToastUtils.showShortToast(getActivity(), "已经下载过了，请打开文件位置查看");
                }
            } else {
                // Duration 1 is the value of Toast.LENGTH_LONG.
                Toast.makeText(getActivity(), "存储权限获取失败", 1).show();
            }

        }
    }

    private void SetLockWallPaper(String path) {


        try {
            WallpaperManager wm;
            // 获取WallpaperManager实例
            wm = WallpaperManager.getInstance(getActivity());
            // The method is looked up by reflection. If it is missing, the Throwable catch
            // swallows the NoSuchMethodException and no toast appears. decodeFile returns null for
            // a path it cannot decode.
            Method methodOne = android.app.WallpaperManager.class.getMethod("setBitmapToLockWallpaper", Bitmap.class);
            methodOne.invoke(wm, BitmapFactory.decodeFile(path));
            Toast.makeText(getActivity(), "锁屏壁纸设置成功", Toast.LENGTH_SHORT).show();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {

    }

    public void setListData() {

    }

    @Override
    public int getLayoutId() {

        // Returns the same layout that onCreateView inflates.
        return R.layout.layout_video_frgament;
    }

    public PptResouBean.VideosBean beanData = new PptResouBean.VideosBean();
}
