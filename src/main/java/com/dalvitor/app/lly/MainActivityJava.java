/*
 * Hosts the main screen and hands tab setup and saved state to a MainActivityLogic built in
 * onCreate. A new intent with flag 2 selects the third bottom tab, and results from started
 * activities are passed to every fragment. The back key needs two presses within two seconds, and
 * the static IsStartBack then chooses between ending the process and moving the task to the
 * background. onCreate, onResume and onWindowFocusChanged are wrapped in trace sections.
 */
package com.dalvitor.app.lly;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import androidx.core.os.TraceCompat;
import androidx.fragment.app.Fragment;

import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.dalvitor.app.R;
import com.dalvitor.app.view.AppSigning;

import org.devio.hi.library.aspectj.MethodTrace;
import org.devio.hi.library.util.HiStatusBar;

import java.util.List;

public class MainActivityJava extends BaseActivity implements MainActivityLogic.ActivityProvider {

    private MainActivityLogic activityLogic;
    /**
     * Read by onKeyDown on the second back press: "-1" ends the process, and any other value only
     * sends the task to the background.
     */
    public static String IsStartBack = "-1";
    private int mFlag = 0;
    public static String bannerContent = "少女心主题壁纸";

    @Override
    @MethodTrace
    protected void onCreate(Bundle savedInstanceState) {

        // beginSection and endSection must pair on the same thread, so nothing between them should
        // return early.
        TraceCompat.beginSection("MainActivity_onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_java);
        // onNewIntent and onSaveInstanceState dereference activityLogic, so it is created here in
        // onCreate.
        activityLogic = new MainActivityLogic(this, savedInstanceState);
        HiStatusBar.INSTANCE.setStatusBar(this, true, R.color.base_color, true);
        preLoadRN();

        TraceCompat.endSection();

        // 输出应用签名的 SHA1
        Log.e("SHA1:", AppSigning.getSha1(this));

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            mFlag = intent.getIntExtra("flag", 0);
            if (mFlag == 2) {//跳转底部第三个tab
                // Index 2 is the third tab entry, and List.get throws if the list holds fewer than
                // three.
                activityLogic.getHiTabBottomLayout().defaultSelected(activityLogic.getInfoList().get(2));
            }
        }

    }

    @MethodTrace
    private void preLoadRN() {
        Bundle bundle = new Bundle();
        bundle.putString("routeTo", "/browsing");
    }

    /***
     * 处理双击之间时间间隔
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event != null && keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (MainActivityJava.IsStartBack.equals("-1")) {
                // Example: a first press at t=10000 with exitTime 0 shows the toast and stores
                // 10000; a second press at 11500 is within 2000 ms and exits, while one at 12500
                // only shows the toast again.
                if ((System.currentTimeMillis() - exitTime) > 2000) {
                    AppToastMgr.shortToast(this, "再按一次退出");
                    exitTime = System.currentTimeMillis();
                } else {
                    finish();
                    System.exit(0);
                }

            } else {
                if ((System.currentTimeMillis() - exitTime) > 2000) {
                    AppToastMgr.shortToast(this, "再按一次退出");
                    exitTime = System.currentTimeMillis();
                } else {
                    //程序退到后台
                    moveTaskToBack(true);
                }
            }

            // Returning true consumes the back key, so the default handling never finishes the
            // activity on a single press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        activityLogic.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every fragment gets every result, so each must check requestCode itself.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @MethodTrace
    @Override
    protected void onResume() {
        TraceCompat.beginSection("MainActivity_onResume");
        super.onResume();
        TraceCompat.endSection();
    }

    @MethodTrace
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        TraceCompat.beginSection("MainActivity_onWindowFocusChanged");
        super.onWindowFocusChanged(hasFocus);
        TraceCompat.endSection();
    }

}
