package com.selrario.szyapp.databinding;

import android.databinding.DataBindingComponent;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
    includeInterestSetting = new SyxzLayoutInterestSettingBinding(root.findViewById(R.id.includeInterestSetting));
  }

  @Override
  public boolean setVariable(int variableId, Object value) {
    return variableId == 290;
  }
}
