package com.lljjcoder.style.citylist.Toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the citylist toast helper (no registry serves it): shows a short toast.
 */
public class ToastUtils {
    public static void showShortToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
