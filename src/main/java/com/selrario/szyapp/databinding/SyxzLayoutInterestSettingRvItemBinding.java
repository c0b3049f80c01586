/*
 * Binding for a channel chip whose root is a TextView; setItem paints text, selected state and
 * colours from the item's select flag.
 */
package com.selrario.szyapp.databinding;

import android.databinding.DataBindingComponent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.selrario.szyapp.R;
import com.selrario.szyapp.module.channels.ChannelModel;

public class SyxzLayoutInterestSettingRvItemBinding extends SyxzBinding {
  public final TextView tvChannelName;

  public SyxzLayoutInterestSettingRvItemBinding(DataBindingComponent component, View root) {
    super(component, root);
    tvChannelName = (TextView) root;
  }

  public void setItem(ChannelModel item) {
    tvChannelName.setText(item.getName());
    tvChannelName.setSelected(item.isSelect());
    // Selected items get the blue resource colour with white text, unselected ones a fixed light
    // grey with dark grey text; every property is set on each call, so a recycled view is
    // repainted fully either way.
    tvChannelName.setBackgroundColor(item.isSelect()
        ? ContextCompat.getColor(tvChannelName.getContext(), R.color.syxz_color_blue_347ffe) : 0xffeeeeee);
    tvChannelName.setTextColor(item.isSelect() ? Color.WHITE : 0xff333333);
  }
}
