/*
 * Static helpers shared by activities: a short-toast shortcut and a check for whether a package is
 * installed. It also holds a static start-screen flag and two date strings that other code can
 * read or set.
 */
package com.dalvitor.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;

public class C {
    public static boolean isStartAD;
    public static String startAD_date="2021-09-22";//启动开屏
    public static String startAD_date2="2021-09-22";//启动开屏

    /**
     * Delegates to AppToastMgr, so every caller gets the same short toast style.
     */
    public static void showToast(Activity mContext, String content){
        AppToastMgr.shortToast(mContext, content);
    }
    /**
     * Asks PackageManager for the package with no extra flags. A NameNotFoundException is printed
     * and leaves packageInfo null, so a missing package returns false and any package the system
     * finds returns true.
     */
    public static boolean isPkgInstalled(Context context, String pkgName) {
        PackageInfo packageInfo = null;
        try {
            PackageManager pm = context.getPackageManager();
            packageInfo = pm.getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }
}
