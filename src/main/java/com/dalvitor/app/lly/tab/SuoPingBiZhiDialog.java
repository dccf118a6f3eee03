package com.dalvitor.app.lly.tab;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import com.dalvitor.app.R;

/**
 * A centered dialog with three rows for where a picture goes: the lock screen, the home screen or
 * both, each reported through CallBack. Tapping a row does not dismiss the dialog.
 */
public class SuoPingBiZhiDialog extends Dialog {
    private final CallBack mCallBack;

    public SuoPingBiZhiDialog(Context context, int themeResId, CallBack call) {
        super(context, themeResId);
        mCallBack = call;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_suo_ping);
        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = getContext().getResources().getDisplayMetrics().widthPixels - 60;
        getWindow().setAttributes(p);
        findViewById(R.id.rl_suo_ping).setOnClickListener(v -> mCallBack.suo_ping());
        findViewById(R.id.rl_zhuo_mian).setOnClickListener(v -> mCallBack.zhuo_mian());
        findViewById(R.id.rl_all).setOnClickListener(v -> mCallBack.all());
    }

    public interface CallBack {
        void suo_ping();

        void zhuo_mian();

        void all();
    }
}
