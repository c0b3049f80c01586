/*
 * Base for multi-type RecyclerView adapters whose rows are data-binding layouts: each view type's
 * layout is inflated as a binding, and on bind the binding is fetched back from the row view,
 * filled by the subclass and flushed at once.
 */
package com.selrario.szyapp.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public abstract class BaseMultiDataBindingAdapter<T extends MultiItemEntity, B extends ViewDataBinding>
    extends BaseMultiItemQuickAdapter<T, BaseViewHolder> {

  public BaseMultiDataBindingAdapter() {
    // Starts with no items, then calls addAdapterItemType from this constructor, so subclasses
    // register their type layouts there while their own fields are not yet initialised.
    super(null);
    addAdapterItemType();
  }

  protected abstract void addAdapterItemType();

  protected abstract void convert(B binding, T item);

  @Override
  protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
    B binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), getLayoutId(viewType), parent, false);
    return new BaseViewHolder(binding.getRoot());
  }

  @Override
  protected void convert(BaseViewHolder helper, T item) {
    B binding = DataBindingUtil.getBinding(helper.itemView);
    convert(binding, item);
    // Runs the pending binding work now rather than on the next frame, so a recycled row shows its
    // new item straight away.
    binding.executePendingBindings();
  }
}
