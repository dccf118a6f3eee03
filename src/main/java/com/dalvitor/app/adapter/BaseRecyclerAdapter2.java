package com.dalvitor.app.adapter;

import android.content.Context;

import com.dalvitor.common.base.BaseRecyclerAdapter;
import com.dalvitor.common.base.BaseRecyclerHolder;

import java.util.List;

/**
 * List adapter that binds each row with its item. updateData replaces the rows, setData appends a
 * page to them, and getDatas returns the live rows.
 */
public abstract class BaseRecyclerAdapter2<T> extends BaseRecyclerAdapter<T> {

    public BaseRecyclerAdapter2(Context context) {
        super(context);
    }

    public abstract void onBindView(BaseRecyclerHolder holder, T bean, int position);

    @Override
    public void onBindView(BaseRecyclerHolder holder, int position) {
        onBindView(holder, getDatas().get(position), position);
    }

    public void setData(List<T> list) {
        getDatas().addAll(list);
    }
}
