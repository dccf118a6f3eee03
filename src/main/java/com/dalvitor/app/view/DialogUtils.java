/*
 * Shows an alert with a fixed title, the given message and one button.
 */
package com.dalvitor.app.view;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Small message dialogs.
 */
public class DialogUtils {

    public void showPptMaterialInfo(Context context, String message) {
        // The null listener leaves the button only closing the dialog.
        new AlertDialog.Builder(context)
                .setTitle("温馨提示")
                .setMessage(message)
                .setPositiveButton("确定", null)
                .show();
    }
}
