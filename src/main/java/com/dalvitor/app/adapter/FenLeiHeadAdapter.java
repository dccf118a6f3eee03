/*
 * Adapter base for category data that inflates item_fenlei rows into holders with no view lookups
 * of their own; it stays abstract and binds nothing itself.
 */
package com.dalvitor.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvitor.app.R;
import com.dalvitor.app.data.FenLeiInfo;

public abstract class FenLeiHeadAdapter<T> extends BaseRecyclerAdapter<FenLeiInfo.DataBean> {

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // Passing false leaves attaching the row to the RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fenlei, parent, false);

        return new MyHolder(itemView);
    }

    class MyHolder extends Holder {

        public MyHolder(View itemView) {
            super(itemView);
        }
    }
}
