/*
 * Shows a scrollable TabLayout whose tabs come from the nav tabs endpoint: getNavTabs replaces the
 * tabs with one per list entry, setSelect picks a tab by index, and the request is disposed with
 * the fragment.
 */
package com.selrario.szyapp.module.home.xinzhiku;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonElement;
import com.selrario.szyapp.api.Api;
import com.selrario.szyapp.util.LogUtil;

import io.reactivex.disposables.Disposable;

public class SyxzHomeFragment extends Fragment {
  private TabLayout tabLayout;
  private Disposable disposable;

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    tabLayout = new TabLayout(inflater.getContext());
    tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    tabLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return tabLayout;
  }

  public void getNavTabs() {
    disposable = Api.request(Api.call("api/nav/tabs", null)).subscribe(json -> {
      // Cleared first, so a repeated call replaces the tabs instead of appending to them.
      tabLayout.removeAllTabs();
      // Keeps server order: list [{name: A}, {name: B}] gives tabs A then B.
      for (JsonElement tab : json.getAsJsonArray("list")) {
        tabLayout.addTab(tabLayout.newTab().setText(tab.getAsJsonObject().get("name").getAsString()));
      }
    }, throwable -> LogUtil.d(throwable.toString()));
  }

  public void setSelect(int position) {
    // Positions at or past the tab count, and calls before onCreateView, are ignored.
    if (tabLayout != null && position < tabLayout.getTabCount()) {
      tabLayout.getTabAt(position).select();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (disposable != null) {
      disposable.dispose();
    }
  }
}
