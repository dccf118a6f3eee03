/*
 * Reads and writes plain text on the system clipboard through ClipboardManager.
 */
package com.dalvitor.app.douyink.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtil {

    /**
     * 获取剪切板的内容
     */
    public static String getClipboardText(Context context) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = null;
        if (cmb != null) {
            clipData = cmb.getPrimaryClip();
        }
        ClipData.Item item = null;
        if (clipData != null) {
            item = clipData.getItemAt(0);
        }
        // Returns the first clip item's text, or null when there is no clipboard service, no
        // primary clip, or no text on that item.
        return item != null && item.getText() != null ? item.getText().toString() : null;
    }

    /**
     * 设置剪切板的内容
     */
    public static void setPrimaryClip(Context context, String text) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is labelled "text". The label only describes the clip and is not part of the
        // copied string.
        cmb.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
