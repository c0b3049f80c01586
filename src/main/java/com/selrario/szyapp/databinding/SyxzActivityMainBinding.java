/*
 * Hand-written binding for the main screen: the constructor looks up each view once by id and
 * wraps the included interest-setting layout in a nested holder. It binds no variables, so the
 * activity drives the views directly through these fields.
 */
package com.selrario.szyapp.databinding;

import android.databinding.DataBindingComponent;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrario.szyapp.R;

public class SyxzActivityMainBinding extends SyxzBinding {
  public final LinearLayout flMainContent;
  public final FrameLayout flSplashContainer;
  public final ImageView ivLauncherScreen;
  public final ViewPager viewPager;
  public final BottomNavigationView navigation;
  public final SyxzLayoutInterestSettingBinding includeInterestSetting;

  public SyxzActivityMainBinding(DataBindingComponent component, View root) {
    super(component, root);
    flMainContent = root.findViewById(R.id.flMainContent);
    flSplashContainer = root.findViewById(R.id.flSplashContainer);
    ivLauncherScreen = root.findViewById(R.id.ivLauncherScreen);
    viewPager = root.findViewById(R.id.viewPager);
    navigation = root.findViewById(R.id.navigation);
    // The include's root view is passed in, so the nested holder searches only inside that
    // include, and that root itself becomes constraintInterestSetting.
    includeInterestSetting = new SyxzLayoutInterestSettingBinding(root.findViewById(R.id.includeInterestSetting));
  }

  @Override
  public boolean setVariable(int variableId, Object value) {
    // Reports id 290 as accepted without storing the value, so setting that variable succeeds but
    // changes nothing; every other id returns false.
    return variableId == 290;
  }

  /** The views of the included syxz_layout_interest_setting. */
  public static class SyxzLayoutInterestSettingBinding {
    public final View constraintInterestSetting;
    public final TextView tvInterestSettingJump;
    public final RecyclerView rv;
    public final Button btStartInterestSeeting;

    SyxzLayoutInterestSettingBinding(View root) {
      constraintInterestSetting = root;
      tvInterestSettingJump = root.findViewById(R.id.tvInterestSettingJump);
      rv = root.findViewById(R.id.rv);
      btStartInterestSeeting = root.findViewById(R.id.btStartInterestSeeting);
    }
  }
}
