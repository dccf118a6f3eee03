/*
 * Plays a video whose address, title and poster come from the launching intent, and lets the user
 * download it, set it as a wallpaper with sound on or off, toggle that sound, or open a system
 * file picker. The download and wallpaper buttons first record a choice in type. They then either
 * go straight to a storage permission check, or, when C.isStartAD holds, show a rewarded ad whose
 * close callback starts the same check. Once access is granted, download() saves the file under
 * DCIM/Camera, copies it over mFile1 at progress 100, and for types 1 and 2 passes mFile1's path
 * to setToWallPaper. The isXiaZai flag is set only at that copy, and it decides whether a
 * wallpaper tap applies the saved copy at once or starts a download.
 */
package com.dalvitor.app.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.View;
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
import com.bumptech.glide.Glide;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.dalvitor.app.lly.BiZhiDialog;
import com.dalvitor.app.util.DownloadUtil;
import com.dalvitor.common.base.BaseActivity;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.devio.hi.ui.R;

public class PptMaterialVideoActivity extends BaseActivity {
    private CommonTitleBar titleBar;
    private JzvdStd mJzVideoPlayer;
    private RecyclerView mRecyclerView;
    private ATRewardVideoAd mATRewardVideoAd;
    WallpaperManager wallpaperManager;
    private VideoWallpaper mVideoWallpaper;

    /**
     * Records what the last tapped button asked for: 1 sets the wallpaper with the "声音" flag true,
     * 2 sets it with the flag false, 3 only downloads and then shows a success dialog. It is read
     * when the download reports completion, so a tap made while a download is running changes what
     * that download does.
     */
    private int type = 1;

    /**
     * Fixed copy target at the external storage root. initFile creates it empty, and each
     * completed download overwrites it through writeMp4ToNative, so every setToWallPaper call in
     * this class gets this one path.
     */
    private File mFile1;
    private File downloadFolder;
    /**
     * Becomes true only at the first progress-100 report, after which the copy in mFile1 is
     * treated as ready; nothing in this class resets it.
     */
    private boolean isXiaZai = false;
    /**
     * Public camera folder that receives the download; the success dialog tells the user the file
     * is in the album.
     */
    String subFolder = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera";
    BiZhiDialog mBiZhiDialog;
    /**
     * Current state of the sound toggle, starting on; each tap flips it and stores the new state
     * under "声音".
     */
    boolean isOnOFF = true;
    ImageView iv_yl_on_off;
    @Override
    public void initView() {
        mVideoWallpaper = new VideoWallpaper();
        // The ad starts loading before any listener exists. When C.isStartAD is false,
        // mATRewardVideoAd stays null, and every show() call below sits inside a check of the same
        // flag.
        if (C.isStartAD) {
            initAD();
        }
        titleBar = findViewById(R.id.titleBar);
        mJzVideoPlayer = findViewById(com.lfwallpaperbz.app.R.id.mJzVideoPlayer);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        iv_yl_on_off = findViewById(com.dalvitor.app.R.id.iv_yl_on_off);
        titleBar.getLeftImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //配置播放地址
        mJzVideoPlayer.setUp(getIntent().getStringExtra("url"), getIntent().getStringExtra("title"));
        mJzVideoPlayer.startVideoAfterPreloading();
        // Looping is set on the data source that setUp just created, so the preview replays
        // without stopping.
        mJzVideoPlayer.jzDataSource.looping = true;
        // Glide loads the intent's "url_headimg" address into the player's poster view.
        String headImg = getIntent().getStringExtra("url_headimg");
        Glide.with(this).load(headImg).into(mJzVideoPlayer.posterImageView);

        findViewById(com.dalvitor.app.R.id.ll_xiazai).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 3 means a completed download only reports success. Without C.isStartAD this
                // path calls CheckPermissions, which downloads even when isXiaZai is already true.
                type = 3;
                //下载
                if (C.isStartAD) {
                    //已经下载过
                    if (isXiaZai) {
                        ToastUtils.showShortToast(PptMaterialVideoActivity.this, "已经下载过了，请打开文件位置查看");
                    } else {
                        Toast.makeText(PptMaterialVideoActivity.this, "观看广告后,立即下载", Toast.LENGTH_SHORT).show();
                        // The download continues from onRewardedVideoAdClosed, not from onReward,
                        // so it follows any close of the ad.
                        mATRewardVideoAd.show(PptMaterialVideoActivity.this);
                    }
                } else {
                    CheckPermissions();
                }
            }
        });

        wallpaperManager = WallpaperManager.getInstance(this);
        // initFile must run before any listener below can read mFile1.
        initFile();

        findViewById(com.dalvitor.app.R.id.ll_wenjian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //调用系统文件选择器
                try {
                    // Opens a chooser for any content type; startActivity is used, so the picked
                    // item is not returned to this activity.
                    Intent intent = new Intent();
                    intent.setType("*/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivity(Intent.createChooser(intent, "Browser Image..."));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        findViewById(com.dalvitor.app.R.id.ll_bizhi_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // yes and no follow one pattern. Each sets type, then either applies the saved
                // copy if isXiaZai is true, or shows the ad or checks permissions so that the
                // download applies it at progress 100. yes keeps sound (type 1, "声音" true); no
                // mutes it (type 2, false).
                mBiZhiDialog = new BiZhiDialog(PptMaterialVideoActivity.this, com.dalvitor.app.R.style.BottomDialogStyle, new BiZhiDialog.CallBack() {
                    @Override
                    public void yes() {
                        type = 1;
                        if (C.isStartAD) {
                            if (isXiaZai) {
                                SPUtil.put(PptMaterialVideoActivity.this, "声音", true);
                                mVideoWallpaper.setToWallPaper(PptMaterialVideoActivity.this, mFile1.getAbsolutePath());
                            } else {
                                mATRewardVideoAd.show(PptMaterialVideoActivity.this);
                            }
                        } else {
                            //本地video path 动态壁纸
                            if (isXiaZai) {
                                SPUtil.put(PptMaterialVideoActivity.this, "声音", true);
                                mVideoWallpaper.setToWallPaper(
                                        PptMaterialVideoActivity.this,
                                        mFile1.getAbsolutePath()
                                );
                            } else {
                                CheckPermissions();
                            }
                        }
                        // The dialog is dismissed in every branch, including when only an ad or a
                        // download was started, so the wallpaper is applied later with the dialog
                        // already gone.
                        mBiZhiDialog.dismiss();
                    }

                    @Override
                    public void no() {
                        type = 2;
                        if (C.isStartAD) {
                            if (isXiaZai) {
                                SPUtil.put(PptMaterialVideoActivity.this, "声音", false);
                                mVideoWallpaper.setToWallPaper(PptMaterialVideoActivity.this, mFile1.getAbsolutePath());
                            } else {
                                mATRewardVideoAd.show(PptMaterialVideoActivity.this);
                            }
                        } else {
                            //本地video path 动态壁纸
                            if (isXiaZai) {
                                SPUtil.put(PptMaterialVideoActivity.this, "声音", false);
                                mVideoWallpaper.setToWallPaper(
                                        PptMaterialVideoActivity.this,
                                        mFile1.getAbsolutePath()
                                );
                            } else {
                                CheckPermissions();
                            }
                        }
                        mBiZhiDialog.dismiss();
                    }
                });
                mBiZhiDialog.show();
            }
        });
        findViewById(com.dalvitor.app.R.id.ll_yl_on_off).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap stores the new "声音" value, swaps the icon, and calls
                // VideoWallpaper.setVoiceSilence or setVoiceNormal to match the new state.
                if (isOnOFF) {
                    SPUtil.put(PptMaterialVideoActivity.this, "声音", false);
                    isOnOFF = !isOnOFF;
                    iv_yl_on_off.setBackground(getDrawable(com.dalvitor.app.R.mipmap.ic_jingyin));
                    VideoWallpaper.setVoiceSilence(PptMaterialVideoActivity.this);
                } else {
                    SPUtil.put(PptMaterialVideoActivity.this, "声音", true);
                    isOnOFF = !isOnOFF;
                    iv_yl_on_off.setBackground(getDrawable(com.dalvitor.app.R.mipmap.ic_yingliang));
                    VideoWallpaper.setVoiceNormal(PptMaterialVideoActivity.this);
                }
            }
        });
    }

    /**
     * Downloads straight away when both storage permissions are held, or when the device is below
     * Android 6.0, where permissions are granted at install. Otherwise it requests them with code
     * 1 and leaves the download to onRequestPermissionsResult. Unlike requestPermission, it does
     * not look at isXiaZai.
     */
    private void CheckPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)//判断当前Android SDK版本是否大于等于23，
            //23即为Android 6.0，如果小于该版本，则默认已经授权到应用，否则就需要单独申请授权
        {
            if (ActivityCompat.checkSelfPermission(PptMaterialVideoActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(PptMaterialVideoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {//判断是否有权限
                download();
            } else {
                ActivityCompat.requestPermissions(PptMaterialVideoActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        } else {
            download();
        }
    }

    /**
     * Creates an empty placeholder so mFile1 exists before any copy. A failed create is only
     * printed; the FileOutputStream in writeMp4ToNative creates the file anyway if it can.
     */
    private void initFile() {
        mFile1 = new File(Environment.getExternalStorageDirectory() + "/wallpapaer.mp4");
        if (!mFile1.exists()) {
            try {
                mFile1.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Replaces the file's contents with everything read from the stream, in 1024-byte chunks, and
     * closes both streams when the copy succeeds.
     */
    private void writeMp4ToNative(File file, InputStream inputStream) {
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            int index = -1;
            byte[] bytes = new byte[1024];
            // read returns how many bytes it filled, so only that many are written. A 2500-byte
            // stream is written as 1024, 1024 and 452 bytes; then read returns -1 and the loop
            // ends.
            while ((index = inputStream.read(bytes)) != -1) {
                fileOutputStream.write(bytes, 0, index);
            }
            fileOutputStream.flush();
            fileOutputStream.close();
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a toast and the loading dialog, then hands the URL and folder to DownloadUtil and
     * reacts in its three callbacks.
     */
    private void download() {
        Toast.makeText(PptMaterialVideoActivity.this, "正在下载中,请耐心等待..", Toast.LENGTH_LONG).show();
        showDialogLoading();
        String url = getIntent().getStringExtra("url");
        // The local name is the text after the last slash: ".../clips/sea.mp4" gives "sea.mp4".
        // With no slash, lastIndexOf gives -1 and the whole URL is used. myCaptureFile is where
        // this code expects DownloadUtil to have written the file.
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        File myCaptureFile = new File(subFolder, fileName);

        downloadFolder = new File(subFolder);
        //如果目标文件夹不存在,创建文件夹
        if (!downloadFolder.exists()) {
            // mkdir creates only the last folder level, so this step needs DCIM to exist already.
            downloadFolder.mkdir();
        }
        DownloadUtil.get().download(url, downloadFolder.getAbsolutePath(), new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                // The work moves to the UI thread because it hides the loading dialog and may
                // build an AlertDialog.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        Log.i("注意", "下载成功");
                        Log.i("注意", myCaptureFile.getAbsolutePath());
                        // The scan broadcast asks the media scanner to index the new file so it
                        // appears in the album.
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri uri = Uri.fromFile(myCaptureFile);
                        intent.setData(uri);
                        sendBroadcast(intent);
                        hideDialogLoading();
                        // Only a plain download (type 3) gets the dialog; types 1 and 2 were
                        // already handled at progress 100.
                        if (type == 3) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(PptMaterialVideoActivity.this);
                            builder.setTitle("温馨提示");
                            builder.setMessage("下载成功,存放在手机相册");
                            builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.show();
                            Log.e("tag", "该方法执行了5");
                        }
                    }
                });
            }

            @Override
            public void onDownloading(int progress) {
                Log.i("", progress + "%");

                // The isXiaZai check limits the copy and wallpaper step to the first progress-100
                // report. This callback, not onDownloadSuccess, does the wallpaper work.
                if (progress == 100&&!isXiaZai) {
                    hideDialogLoading();
                    isXiaZai = true;
                    Log.e("tag", "该方法执行了1");
                    try {
                        Log.e("tag", "该方法执行了2");
                        // Copies from the public download into mFile1. If no file is at
                        // myCaptureFile, FileNotFoundException is printed and neither the copy nor
                        // the wallpaper happens, while isXiaZai is already true.
                        FileInputStream fileInputStream = new FileInputStream(myCaptureFile);
                        writeMp4ToNative(mFile1, fileInputStream);
                        if (type == 1) {
                            Log.e("tag", "该方法执行了3");
                            SPUtil.put(PptMaterialVideoActivity.this, "声音", true);
                            mVideoWallpaper.setToWallPaper(PptMaterialVideoActivity.this, mFile1.getAbsolutePath());
                        }
                        if (type == 2) {
                            Log.e("tag", "该方法执行了4");
                            SPUtil.put(PptMaterialVideoActivity.this, "声音", false);
                            mVideoWallpaper.setToWallPaper(PptMaterialVideoActivity.this, mFile1.getAbsolutePath());
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onDownloadFailed() {
                // A failure leaves isXiaZai false, so the next tap starts a new download.
                Log.i("注意", "下载失败");
                hideDialogLoading();
                runOnUiThread(() -> ToastUtils.showShortToast(PptMaterialVideoActivity.this, "下载失败"));
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return com.dalvitor.app.R.layout.layout_video_resou;
    }


    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player handles the back press itself; only
        // otherwise does the activity handle it.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback through the player library's static call; the null check skips that call
        // if initView has not yet set the field.
        if (mJzVideoPlayer != null)
            JzvdStd.goOnPlayOnPause();
    }


    private void initAD() {
        // Loads the ad at the end of this method, so if loading succeeds an ad is ready before the
        // first tap.
        mATRewardVideoAd = new ATRewardVideoAd(PptMaterialVideoActivity.this, "YOUR_PLACEMENT_ID");
        mATRewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                //广告物料加载完成的回调

            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                //广告请求失败的回调
                Log.e("ppt:首页视频播放页面,播放失败原因", adError.toString());

            }


            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
//广告开始播放的回调

            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
                //广告播放完毕的回调
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {

                //广告播放失败的回调

            }

            // Closing the ad loads another for the next tap, then runs requestPermission, which
            // downloads unless isXiaZai is true.
            @Override
            public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
                //广告播放关闭的回调
                mATRewardVideoAd.load();
                requestPermission();
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
                //广告被点击的回调
            }

            @Override
            public void onReward(ATAdInfo atAdInfo) {
                //获得奖励的回调

            }
        });
        mATRewardVideoAd.load();
    }

    /**
     * Same check as CheckPermissions, but when storage access is available it downloads only if
     * isXiaZai is false; otherwise it tells the user the file was already downloaded.
     */
    private void requestPermission() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)//判断当前Android SDK版本是否大于等于23，
            //23即为Android 6.0，如果小于该版本，则默认已经授权到应用，否则就需要单独申请授权
        {
            if (ActivityCompat.checkSelfPermission(PptMaterialVideoActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(PptMaterialVideoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {//判断是否有权限
                if (!isXiaZai) {
                    download();
                } else {
                    ToastUtils.showShortToast(this, "已经下载过了，请打开文件位置查看");
                }
            } else {
                ActivityCompat.requestPermissions(PptMaterialVideoActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        } else {
            if (!isXiaZai) {
                download();
            } else {
                ToastUtils.showShortToast(this, "已经下载过了，请打开文件位置查看");
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 matches both request calls. This re-checks the live permission state rather than
        // reading grantResults. type keeps what the tapped button asked for, so after a grant the
        // download applies that wallpaper or only reports success.
        if (requestCode == 1) {
            if (ActivityCompat.checkSelfPermission(PptMaterialVideoActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(PptMaterialVideoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {//判断是否有权限
                if (!isXiaZai) {
                    download();
                } else {
                    ToastUtils.showShortToast(this, "已经下载过了，请打开文件位置查看");
                }
            } else {
                // A denial only shows a toast; type stays as it was and isXiaZai stays false, so
                // the next tap asks for permission again.
                Toast.makeText(PptMaterialVideoActivity.this, "存储权限获取失败", Toast.LENGTH_LONG).show();
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player library's videos when the activity is destroyed.
        Jzvd.releaseAllVideos();
    }
}
