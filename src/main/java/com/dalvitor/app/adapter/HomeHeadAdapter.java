/*
 * Adapter base for home data that inflates item_home_bttj rows and gives each holder the row's
 * mImageView_01, looked up once when the holder is built; it stays abstract and binds nothing
 * itself.
 */
package com.dalvitor.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvitor.app.R;
import com.dalvitor.app.data.HomeSYinfo;

public abstract class HomeHeadAdapter<T> extends BaseRecyclerAdapter<HomeSYinfo.DataBean> {


    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // Passing false leaves attaching the row to the RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_bttj, parent, false);

        return new MyHolder(itemView);
    }

    class MyHolder extends Holder {
        ImageView mImageView_01;

        public MyHolder(View itemView) {
            super(itemView);
            // Keeping the view in the holder spares a new lookup each time the recycled row is
            // reused.
            mImageView_01 = itemView.findViewById(R.id.mImageView_01);
        }
    }
}
