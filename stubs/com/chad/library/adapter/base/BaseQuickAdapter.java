package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** Stand-in of BaseRecyclerViewAdapterHelper 2.x (not served): an adapter with item clicks. */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
  protected Context mContext;
  protected List<T> mData;
  private OnItemClickListener onItemClickListener;

  public interface OnItemClickListener {
    void onItemClick(BaseQuickAdapter adapter, View view, int position);
  }

  public BaseQuickAdapter(List<T> data) {
    setNewData(data);
  }

  public void setNewData(List<T> data) {
    mData = data == null ? new ArrayList<>() : data;
    notifyDataSetChanged();
  }

  public T getItem(int position) {
    return position >= 0 && position < mData.size() ? mData.get(position) : null;
  }

  public void setOnItemClickListener(OnItemClickListener listener) {
    onItemClickListener = listener;
  }

  @Override
  public int getItemCount() {
    return mData.size();
  }

  @Override
  public K onCreateViewHolder(ViewGroup parent, int viewType) {
    mContext = parent.getContext();
    K holder = onCreateDefViewHolder(parent, viewType);
    holder.itemView.setOnClickListener(v -> {
      if (onItemClickListener != null) {
        // Passes the raw adapter position, while the library subtracts the header count.
        onItemClickListener.onItemClick(this, v, holder.getAdapterPosition());
      }
    });
    return holder;
  }

  @Override
  public void onBindViewHolder(K holder, int position) {
    convert(holder, getItem(position));
  }

  protected abstract K onCreateDefViewHolder(ViewGroup parent, int viewType);

  protected abstract void convert(K helper, T item);
}
