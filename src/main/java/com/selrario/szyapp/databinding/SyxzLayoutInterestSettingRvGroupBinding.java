/*
 * Binding for a group header row whose root is itself the TextView; setTitle and setDrawable write
 * to it directly.
 */
package com.selrario.szyapp.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

public class SyxzLayoutInterestSettingRvGroupBinding extends SyxzBinding {
  public final TextView tvGroupName;

  public SyxzLayoutInterestSettingRvGroupBinding(DataBindingComponent component, View root) {
    super(component, root);
    tvGroupName = (TextView) root;
  }

  public void setTitle(String title) {
    tvGroupName.setText(title);
  }

  public void setDrawable(int drawable) {
    // The drawable goes on the left and the zeros clear the other three sides; a drawable id of 0
    // clears the left one too.
    tvGroupName.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0);
  }
}
