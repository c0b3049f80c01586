/*
 * Maps a layout id to the hand-written binding class for that layout, so the data binding runtime
 * can wrap an already inflated view; any id it does not know yields null.
 */
package android.databinding;

import android.view.View;

import com.selrario.szyapp.R;
import com.selrario.szyapp.databinding.SyxzActivityMainBinding;
import com.selrario.szyapp.databinding.SyxzActivityRegisterBinding;
import com.selrario.szyapp.databinding.SyxzLayoutInterestSettingRvGroupBinding;
import com.selrario.szyapp.databinding.SyxzLayoutInterestSettingRvItemBinding;

class DataBinderMapper {
  static final int TARGET_MIN_SDK = 19;

  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId == R.layout.syxz_activity_main) {
      return new SyxzActivityMainBinding(component, view);
    } else if (layoutId == R.layout.syxz_activity_register) {
      return new SyxzActivityRegisterBinding(component, view);
    } else if (layoutId == R.layout.syxz_layout_interest_setting_rv_group) {
      return new SyxzLayoutInterestSettingRvGroupBinding(component, view);
    } else if (layoutId == R.layout.syxz_layout_interest_setting_rv_item) {
      return new SyxzLayoutInterestSettingRvItemBinding(component, view);
    }
    // Any other id, 0 included, falls through to null.
    return null;
  }

  ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Only a single root view is handled: one view goes through the lookup above, while an empty
    // array or several views give null.
    return views.length == 1 ? getDataBinder(component, views[0], layoutId) : null;
  }

  int getLayoutId(String tag) {
    return 0;
  }

  String convertBrIdToString(int id) {
    return null;
  }
}
