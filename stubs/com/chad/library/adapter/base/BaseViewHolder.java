package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Stand-in of BaseRecyclerViewAdapterHelper 2.x: its view holder. */
public class BaseViewHolder extends RecyclerView.ViewHolder {
  /**
   * Lacks the library's helpers such as getView and setText.
   */
  public BaseViewHolder(View view) {
    super(view);
  }
}
