/*
 * Screen with a title bar whose back button closes it; launch opens it, and initData loads
 * nothing.
 */
package com.dalvitor.app.lly;

import android.content.Context;
import android.content.Intent;

import com.dalvitor.app.R;
import com.dalvitor.common.base.BaseActivity;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Describes the VIP membership. It sells nothing.
 */
public class VipDetailActivity extends BaseActivity {

    public static void launch(Context context) {
        // Needs an Activity context, because the intent carries no FLAG_ACTIVITY_NEW_TASK.
        context.startActivity(new Intent(context, VipDetailActivity.class));
    }

    @Override
    public int getLayoutId() {
        // The screen's content comes wholly from this layout.
        return R.layout.activity_vip_detail;
    }

    @Override
    public void initView() {
        CommonTitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.getLeftImageButton().setOnClickListener(v -> finish());
    }

    @Override
    public void initData() {
    }
}
