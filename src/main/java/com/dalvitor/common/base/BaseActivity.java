package com.dalvitor.common.base;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens: shows getLayoutId(), then runs initView(), initData() and
 * setListener() in that order. The loading dialog may be shown or hidden from any thread.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private Dialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initView();
        initData();
        setListener();
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    public void setListener() {
    }

    public void showDialogLoading() {
        runOnUiThread(() -> {
            if (mLoadingDialog == null) {
                mLoadingDialog = new Dialog(this);
                mLoadingDialog.setContentView(new ProgressBar(this));
                mLoadingDialog.setCancelable(false);
            }
            mLoadingDialog.show();
        });
    }

    public void hideDialogLoading() {
        runOnUiThread(() -> {
            if (mLoadingDialog != null) mLoadingDialog.dismiss();
        });
    }
}
