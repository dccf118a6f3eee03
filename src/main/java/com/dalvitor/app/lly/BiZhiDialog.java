/*
 * A centred dialog whose two clickable rows report the user's choice through a CallBack as yes or
 * no. It never dismisses itself on a click, so the callback decides what happens next.
 */
package com.dalvitor.app.lly;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvitor.app.R;

public class BiZhiDialog extends Dialog {


    private Context mContext;
    private String content;
    public CallBack mCallBack;
    private String title;


    /**
     * Only this constructor sets mCallBack, which both click handlers call without a check.
     */
    public BiZhiDialog(Context context, int themeResId,CallBack call) {
        super(context, themeResId);
        this.mContext = context;
        mCallBack =call;
    }

    public BiZhiDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    protected BiZhiDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_zfb_info);
        // A touch outside the dialog cancels it, and neither callback method is called then.
        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.CENTER);
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Width is the display width minus 60 pixels, e.g. 1080 becomes 1020, leaving 30 pixels
        // each side once centred.
        p.width = d.getWidth() - 60;
        getWindow().setAttributes(p);

        initView();

    }

    private void initView() {
        // rl_yhk acts as the yes row and rl_zfb as the no row.
        RelativeLayout rlYes = findViewById(R.id.rl_yhk);
        RelativeLayout rlNo = findViewById(R.id.rl_zfb);



        rlYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mCallBack.yes();
            }
        });
        rlNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                mCallBack.no();
            }
        });
    }

    @Override
    public void show() {
        super.show();

    }

    public interface CallBack {

        void yes();

        void no();

    }
}
