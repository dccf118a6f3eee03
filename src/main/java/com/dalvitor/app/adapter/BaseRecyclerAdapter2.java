package com.dalvitor.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvitor.common.base.BaseRecyclerHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter that binds each row with its item. updateData replaces the rows, setData appends a
 * page to them, and getDatas returns the live rows.
 */
public abstract class BaseRecyclerAdapter2<T> extends RecyclerView.Adapter<BaseRecyclerHolder> {
    private final Context mContext;
    private final List<T> mDatas = new ArrayList<>();

    public BaseRecyclerAdapter2(Context context) {
        mContext = context;
    }

    public abstract int getItemLayoutId();

    public abstract void onBindView(BaseRecyclerHolder holder, T bean, int position);

    public void updateData(List<T> list) {
        mDatas.clear();
        mDatas.addAll(list);
    }

    public void setData(List<T> list) {
        mDatas.addAll(list);
    }

    public List<T> getDatas() {
        return mDatas;
    }

    @NonNull
    @Override
    public BaseRecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseRecyclerHolder(LayoutInflater.from(mContext).inflate(getItemLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerHolder holder, int position) {
        onBindView(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
