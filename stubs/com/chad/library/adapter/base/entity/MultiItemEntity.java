package com.chad.library.adapter.base.entity;

/** Stand-in of BaseRecyclerViewAdapterHelper 2.x: an item with a view type. */
public interface MultiItemEntity {
  int getItemType();
}
