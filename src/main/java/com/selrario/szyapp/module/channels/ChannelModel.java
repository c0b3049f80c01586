/*
 * One row of the interest list, either a group header or a selectable channel; getItemType maps
 * headers to 0 and channels to 1 for the multi-type adapter.
 */
package com.selrario.szyapp.module.channels;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ChannelModel implements MultiItemEntity {
  private String id;
  private String name;
  private String groupName;
  private boolean group;
  /**
   * Starts false and changes only through setSelect; initUserWithInterestSetting sends the ids of
   * selected rows.
   */
  private boolean select;

  public ChannelModel(String id, String name, String groupName, boolean group) {
    this.id = id;
    this.name = name;
    this.groupName = groupName;
    this.group = group;
  }

  public String getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public String getGroupName() {
    return groupName;
  }

  public boolean isGroup() {
    return group;
  }

  public boolean isSelect() {
    return select;
  }

  public void setSelect(boolean select) {
    this.select = select;
  }

  @Override
  public int getItemType() {
    return group ? 0 : 1;
  }
}
