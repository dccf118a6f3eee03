/*
 * Shows one wallpaper image, passed as the "url" intent extra, and lets the user download it, set
 * it as the lock-screen wallpaper, the home-screen wallpaper or both, or open the system wallpaper
 * chooser. The actions share the int type (1 lock, 2 home, 3 save only, 4 both) and the isXiaZai
 * flag. A button sets type; if nothing has been downloaded yet, storage permission is checked or
 * requested, then download() fetches the URL into DCIM/Camera. When progress reaches 100, the file
 * is copied to the fixed mFile1, which is the file every wallpaper setter reads. After the
 * download succeeds, the wallpaper for the current type is applied at once, or, when isStartAD is
 * set, a reward video ad is shown and onRewardedVideoAdClosed applies it.
 */
package com.dalvitor.app.activity;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.bumptech.glide.Glide;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.dalvitor.app.data.PptResouBean;
import com.dalvitor.app.lly.tab.SuoPingBiZhiDialog;
import com.dalvitor.app.util.DownloadUtil;
import com.dalvitor.app.view.BitmapHelper;
import com.dalvitor.app.view.DialogUtils;
import com.dalvitor.common.base.BaseActivity;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.devio.hi.ui.R;

public class JtbzDetailsActivity extends BaseActivity {

    private CommonTitleBar titleBar;

    private ImageView mImageView;
    private RecyclerView mRecyclerView;
    private ATRewardVideoAd mATRewardVideoAd;
    ImageView iv_yl_on_off;

    /**
     * Pending action code: 1 lock screen, 2 home screen, 3 save only, 4 both. It is read after the
     * download or the ad finishes, so each button sets it before download() can start.
     */
    private int type = 1;
    /**
     * Becomes true once a download reports 100% and the copy into mFile1 has been made; a closed
     * ad sets it for type 3 too. While it is true, every button applies or reports straight away
     * instead of downloading again.
     */
    private boolean isXiaZai = false;
    boolean isOnOFF = true;
    public PptResouBean.VideosBean beanData = new PptResouBean.VideosBean();
    private File downloadFolder;
    /**
     * Downloads are saved here under the last path segment of the URL, so the media scan in
     * download() can list them in the gallery.
     */
    String subFolder = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera";
    SuoPingBiZhiDialog mBiZhiDialog;
    private VideoWallpaper mVideoWallpaper;
    /**
     * Fixed copy of the last downloaded image, read by SetWallPaper and SetLockWallPaper; initFile
     * creates it empty, so it has no image data until a download fills it.
     */
    private File mFile1;

    @Override
    public int getLayoutId() {
        return com.dalvitor.app.R.layout.layout_jtbz_dtails;
    }

    @Override
    public void initView() {
        mVideoWallpaper = new VideoWallpaper();
        // The ad is only created, and starts loading, when the flag is set; otherwise
        // mATRewardVideoAd stays null, and every use of it sits behind the same flag.
        if(C.isStartAD){
            initAD();
        }
        titleBar = findViewById(R.id.titleBar);
        mImageView = findViewById(com.dalvitor.app.R.id.mImageView);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        iv_yl_on_off = findViewById(com.dalvitor.app.R.id.iv_yl_on_off);

        titleBar.getLeftImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The same extra is read again in download(), so the picture shown and the file fetched
        // always come from one URL.
        String path = getIntent().getStringExtra("url");
        Glide.with(this).load(path).into(mImageView);

        findViewById(com.dalvitor.app.R.id.ll_xiazai).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Marks this as a save-only request, so neither the download callbacks nor the ad
                // callback change any wallpaper.
                type = 3;

                if(C.isStartAD) {

                    // With C.isStartAD set, the download starts here and shows the ad once it is
                    // done; the success dialog for type 3 comes from onRewardedVideoAdClosed.
                    if (isXiaZai) {
                        ToastUtils.showShortToast(JtbzDetailsActivity.this, "已经下载过了，请打开文件位置查看");
                    } else {
                        Toast.makeText(JtbzDetailsActivity.this, "观看广告后,立即下载", Toast.LENGTH_SHORT).show();
                        requestPermission();
                    }
                }else {
                    // With ads off there is no early already-downloaded check here;
                    // requestPermission does that check itself.
                    requestPermission();
                }
            }
        });
        // Assigned before any click can reach SetWallPaper or SetLockWallPaper, which both
        // dereference it.
        wallpaperManager = WallpaperManager.getInstance(this);
        initFile();
        findViewById(com.dalvitor.app.R.id.ll_wenjian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the system chooser for wallpaper pickers; it does not depend on the
                // download or on mFile1.
                Intent intent = Intent.createChooser(
                        new Intent(Intent.ACTION_SET_WALLPAPER),
                        "chooser_wallpaper");
                startActivity(intent);
            }
        });



        findViewById(com.dalvitor.app.R.id.ll_bizhi_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each callback sets type first, then either applies mFile1 at once if a download
                // is done, or goes through permission and download so the download or ad callbacks
                // apply it later.
                mBiZhiDialog = new SuoPingBiZhiDialog(JtbzDetailsActivity.this, com.dalvitor.app.R.style.BottomDialogStyle,
                        new SuoPingBiZhiDialog.CallBack() {
                            @Override
                            public void suo_ping() {
                                type = 1;
                                mBiZhiDialog.dismiss();
                                if (isXiaZai) {
                                    SetLockWallPaper(mFile1.getAbsolutePath());
                                } else {
                                    // If permission must be requested, the flow continues in
                                    // onRequestPermissionsResult, which calls download() with the
                                    // type set here.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        //检查读取sdcard权限
                                        if (ActivityCompat.checkSelfPermission(JtbzDetailsActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(JtbzDetailsActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                            download();
                                        } else {
                                            ActivityCompat.requestPermissions(JtbzDetailsActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                                        }
                                    } else {
                                        download();
                                    }
                                }
                            }

                            @Override
                            public void zhuo_mian() {
                                type = 2;
                                mBiZhiDialog.dismiss();

                                if (isXiaZai) {
                                    SetWallPaper(mFile1.getAbsolutePath());
                                } else {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        //检查读取sdcard权限
                                        if (ActivityCompat.checkSelfPermission(JtbzDetailsActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(JtbzDetailsActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                            download();
                                        } else {
                                            ActivityCompat.requestPermissions(JtbzDetailsActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                                        }
                                    } else {
                                        download();
                                    }
                                }
                            }

                            @Override
                            public void all() {
                                // Type 4 applies both the home and the lock wallpaper from the
                                // same mFile1.
                                type = 4;
                                mBiZhiDialog.dismiss();

                                if (isXiaZai) {
                                    SetWallPaper(mFile1.getAbsolutePath());
                                    SetLockWallPaper(mFile1.getAbsolutePath());
                                } else {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        //检查读取sdcard权限
                                        if (ActivityCompat.checkSelfPermission(JtbzDetailsActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(JtbzDetailsActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                            download();
                                        } else {
                                            ActivityCompat.requestPermissions(JtbzDetailsActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                                        }
                                    } else {
                                        download();
                                    }
                                }
                            }
                        });
                mBiZhiDialog.show();
            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * Ensures the copy target exists at the root of external storage; if creation fails, the stack
     * trace is printed and mFile1 still points at the path.
     */
    private void initFile() {
        mFile1 = new File(Environment.getExternalStorageDirectory() + "/wallpapaer.jpg");
        if (!mFile1.exists()) {
            try {
                mFile1.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies the stream into the file in 1024-byte chunks until read returns -1, then flushes and
     * closes both streams; an IOException only prints the stack trace.
     */
    private void writeMp4ToNative(File file, InputStream is) {

        try {
            FileOutputStream outStream = new FileOutputStream(file);
            byte[] buff = new byte[1024];
            int len;
            while ((len = is.read(buff)) != -1) {
                outStream.write(buff, 0, len);
            }
            outStream.flush();
            outStream.close();
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a fetch of the intent URL with a loading dialog shown; the listener below copies the
     * result, refreshes the gallery and then applies the wallpaper or shows the ad.
     */
    private void download() {
        Toast.makeText(this, "正在下载中,请看会广告等待..", Toast.LENGTH_LONG).show();

        showDialogLoading();
        String url = getIntent().getStringExtra("url");


        // For a URL ending in "/img/pic.jpg", lastIndexOf points at the final slash and the name
        // is "pic.jpg"; with no slash, the index -1 plus 1 gives 0 and the whole string is used.
        String fileName = url.substring(url.lastIndexOf("/") + 1);//获得文件名
        final File myCaptureFile = new File(subFolder, fileName);//新建文件
        downloadFolder = new File(subFolder);
        if (!downloadFolder.exists()) {
            // mkdir creates only the last folder, so it relies on DCIM already existing.
            downloadFolder.mkdir();
        }
        // Only the folder is passed in, not the file name, which is why myCaptureFile must match
        // the name the downloader chooses.
        DownloadUtil.get().download(url, downloadFolder.getAbsolutePath(), new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                // UI work such as toasts, dialogs and showing the ad is posted to the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("注意", "下载成功");
                        Log.i("注意", myCaptureFile.getAbsolutePath());
                        // Asks the media scanner to index the saved file so it shows up in the
                        // gallery.
                        Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        scannerIntent.setData(Uri.fromFile(myCaptureFile));
                        sendBroadcast(scannerIntent);

                        hideDialogLoading();

                        // With ads on, the chosen wallpaper is set once the ad closes; without them,
                        // it is set now.
                        if (C.isStartAD) {
                            Toast.makeText(JtbzDetailsActivity.this, "边看广告,边下载", Toast.LENGTH_SHORT).show();
                            mATRewardVideoAd.show(JtbzDetailsActivity.this);
                        } else if (type == 1) {
                            SetLockWallPaper(mFile1.getAbsolutePath());
                        } else if (type == 2) {
                            SetWallPaper(mFile1.getAbsolutePath());
                        } else if (type == 4) {
                            SetWallPaper(mFile1.getAbsolutePath());
                            SetLockWallPaper(mFile1.getAbsolutePath());
                        }
                    }
                });


            }

            @Override
            public void onDownloading(int progress) {
                Log.i("注意", progress + "%");
                // The isXiaZai guard makes the copy into mFile1 happen once, even if 100 is
                // reported more than once.
                if (progress == 100&&!isXiaZai) {
                    isXiaZai = true;
                    try {
                        // This reads subFolder plus the name taken from the URL, so it relies on
                        // the download landing under that exact name in that folder.
                        InputStream is = new FileInputStream(myCaptureFile);
                        writeMp4ToNative(mFile1, is);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onDownloadFailed() {
                Log.i("注意", "下载失败");
                hideDialogLoading();
                // Only the toast is posted to the UI thread; isXiaZai stays false, so a later tap
                // tries the download again.
                runOnUiThread(() -> ToastUtils.showShortToast(JtbzDetailsActivity.this, "下载失败"));
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (Jzvd.backPress()) {
            return;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    private void initAD() {
        mATRewardVideoAd = new ATRewardVideoAd(this, "YOUR_REWARD_VIDEO_PLACEMENT_ID");
        mATRewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                // Load failures are only logged; no fallback applies the wallpaper.
                Log.e("ppt:首页视频播放页面,播放失败原因", adError.toString());
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity) {
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo entity) {

                // Save-only requests end with a dialog saying the file is in the album, rather
                // than with a wallpaper change.
                if (type == 3) {
                    DialogUtils dialogUtils = new DialogUtils();
                    dialogUtils.showPptMaterialInfo(JtbzDetailsActivity.this, "下载成功,存放在手机相册");
                    isXiaZai = true;
                }

                if (type == 1) {
                    SetLockWallPaper(mFile1.getAbsolutePath());
                }
                if (type == 2) {

                    SetWallPaper(mFile1.getAbsolutePath());
                }
                if (type == 4) {
                    SetWallPaper(mFile1.getAbsolutePath());
                    SetLockWallPaper(mFile1.getAbsolutePath());
                }
                // Starts loading the next ad so a later download can show one.
                mATRewardVideoAd.load();
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {

            }

            @Override
            public void onReward(ATAdInfo entity) {

            }
        });



        // First load; the ad may still be loading when onDownloadSuccess calls show.
        mATRewardVideoAd.load();
    }

    private void requestPermission() {

        // Forces save-only mode, so this method is only meant for the download button.
        type = 3;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //检查读取sdcard权限
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                // Skips a second download once isXiaZai is set, and tells the user to open the
                // file location instead.
                if (!isXiaZai) {
                    download();
                } else {
                    ToastUtils.showShortToast(this, "已经下载过了，请打开文件位置查看");
                }
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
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
        if (requestCode == 1) {
            // The current permission state is checked again instead of reading grantResults, so
            // the download starts only if both permissions are actually held.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                // Every path asks with request code 1; type still holds what the asking button
                // wants done once the download is in.
                if (!isXiaZai) {
                    download();
                } else {
                    ToastUtils.showShortToast(this, "已经下载过了，请打开文件位置查看");
                }
            } else {
                Toast.makeText(this, "存储权限获取失败", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Shared by both setters; assigned in initView.
     */
    WallpaperManager wallpaperManager;

    /**
     * 锁屏壁纸设置
     */
    private void SetLockWallPaper(String url) {

        try {
            // BitmapFactory.decodeFile returns null when the file is empty or cannot be decoded,
            // for example if mFile1 has not been filled yet.
            Bitmap bitmap = BitmapFactory.decodeFile(url);
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {   //7.0以上的锁屏壁纸设置
                // The setBitmap overload that takes flags exists from API 24, so the lock-screen
                // call is only made there; the null crop hint means the whole bitmap, and true
                // allows backup.
                wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK);
            }
            ToastUtils.showShortToast(this, "锁屏壁纸设置成功");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 桌面壁纸设置
     */
    public void SetWallPaper(String imgPath) {

        ToastUtils.showShortToast(JtbzDetailsActivity.this, "桌面壁纸设置成功");
        // The launcher's desired minimum size; its height is the target height for scaling, while
        // the width comes from the screen in imageCropper.
        int width1 = wallpaperManager.getDesiredMinimumWidth();
        int height1 = wallpaperManager.getDesiredMinimumHeight();
        Log.e("2123", "imageCropper() width:" + width1);
        Log.e("2123", "imageCropper() height:" + height1);
        try {
            // A null decode result or a scaling error is caught by the outer Throwable handler,
            // and no wallpaper is set.
            Bitmap myBitmap = imageCropper(BitmapFactory.decodeFile(imgPath), height1);
            try {
                Bitmap centred = null;
                // When both desired sizes are positive, the scaled image is placed in a canvas of
                // exactly that size and set for the home screen only; otherwise the scaled bitmap
                // is passed to the one-argument setBitmap.
                if (wallpaperManager.getDesiredMinimumWidth() > 0 && wallpaperManager.getDesiredMinimumHeight() > 0) {
                    centred = BitmapHelper.createNewBitmap(wallpaperManager.getDesiredMinimumWidth(), wallpaperManager.getDesiredMinimumHeight());
                    centred = BitmapHelper.overlayIntoCentre(centred, myBitmap);
                    wallpaperManager.setBitmap(centred, null, true, WallpaperManager.FLAG_SYSTEM);
                } else {
                    wallpaperManager.setBitmap(myBitmap);
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * 按屏幕宽度和给定高度缩放图片
     */
    private Bitmap imageCropper(Bitmap bitmap, int newHeight) {
        // Only widthPixels of the default display is used; the height comes from the caller.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Log.e("2123", "imageCropper() width:" + w);
        Log.e("2123", "imageCropper() height:" + h);

        int newWidth = dm.widthPixels;
        Log.e("2123", "imageCropper() newWidth" + newWidth);
        Log.e("2123", "imageCropper() newHeight" + newHeight);
        // Width and height are scaled separately, so the aspect ratio is not kept. For example, a
        // 1080x1920 image on a 1080-wide screen with newHeight 2340 gives scales 1.0 and 1.21875 and
        // a 1080x2340 result.
        float scaleWidth = ((float) newWidth) / w;
        float scaleHeight = ((float) newHeight) / h;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // Draws the whole source bitmap through the scale matrix, with filtering turned on because
        // the last argument is true.
        Bitmap bitmap1 = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);

        Log.e("2123", "imageCropper() newWidth" + bitmap1.getWidth());
        Log.e("2123", "imageCropper() newHeight" + bitmap1.getHeight());
        return bitmap1;
    }
}
