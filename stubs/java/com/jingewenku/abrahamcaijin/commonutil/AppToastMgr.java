package com.jingewenku.abrahamcaijin.commonutil;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the commonutil toast helper (no registry serves it): shows a short toast.
 */
public class AppToastMgr {
    public static void shortToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
