package com.chad.library.adapter.base;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/** Stand-in of BaseRecyclerViewAdapterHelper 2.x: items pick their layout by type. */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
  private final SparseIntArray layouts = new SparseIntArray();

  public BaseMultiItemQuickAdapter(List<T> data) {
    super(data);
  }

  protected void addItemType(int type, int layoutResId) {
    layouts.put(type, layoutResId);
  }

  protected int getLayoutId(int viewType) {
    return layouts.get(viewType);
  }

  @Override
  public int getItemViewType(int position) {
    return getItem(position).getItemType();
  }

  @SuppressWarnings("unchecked")
  @Override
  protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
    // Always builds a plain BaseViewHolder cast to K, while the library creates the K subclass
    // itself by reflection.
    return (K) new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false));
  }
}
