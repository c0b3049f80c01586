/*
 * Base screen that ties data binding to a ViewModel. onCreate sets the status bar, inflates
 * getLayoutId() as the content, fetches the VM scoped to this activity, hands it to the binding as
 * variable getVmId(), adds a spinner driven by the VM's loading LiveData, and only then calls
 * onCreated for the subclass. It also answers the ad view callbacks: a clicked KedaAd is opened
 * and closing removes adView from container.
 */
package com.selrario.szyapp.base;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.selrario.szyapp.data.model.ad.KedaAd;
import com.selrario.szyapp.data.model.ad.SyxzKaiPingAd;
import com.selrario.szyapp.util.KedaAdUtils;
import com.selrario.szyapp.widget.CommonAdView;

/** Base of the screens: the layout bound to the view model of getVmClass() as variable getVmId(). */
public abstract class SyxzBaseActivity<B extends ViewDataBinding, VM extends SyxzBaseVm> extends AppCompatActivity
    implements CommonAdView.AdInterface {
  protected B mBinding;
  protected VM vm;
  /**
   * Parent of adView; closeAd does nothing while this is null, so a subclass that shows an ad must
   * set both fields.
   */
  protected ViewGroup container;
  protected CommonAdView adView;

  protected abstract int getLayoutId();

  protected abstract Class<VM> getVmClass();

  protected abstract int getVmId();

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initStatusbar();
    mBinding = DataBindingUtil.setContentView(this, getLayoutId());
    // ViewModelProviders keeps one VM per activity across configuration changes, so a recreated
    // activity gets the same instance and the requests it already holds.
    vm = ViewModelProviders.of(this).get(getVmClass());
    mBinding.setVariable(getVmId(), vm);
    initLoadingStatusViewIfNeed();
    // Subclass hook runs last, once mBinding, vm and the spinner all exist.
    onCreated(savedInstanceState, getIntent());
  }

  protected void onCreated(@Nullable Bundle savedInstanceState, Intent intent) {
  }

  /** A progress bar over the content while the view model loads. */
  protected void initLoadingStatusViewIfNeed() {
    ProgressBar progressBar = new ProgressBar(this);
    int wrap = FrameLayout.LayoutParams.WRAP_CONTENT;
    // addContentView lays the spinner, centred, over the bound layout without touching the layout
    // file.
    addContentView(progressBar, new FrameLayout.LayoutParams(wrap, wrap, Gravity.CENTER));
    vm.loading.observe(this, loading -> progressBar.setVisibility(loading ? View.VISIBLE : View.GONE));
    // Starts hidden until a request sets loading to true.
    vm.loading.setValue(false);
  }

  public void initToolbar(Toolbar toolbar) {
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    // The back arrow finishes the activity rather than navigating up.
    toolbar.setNavigationOnClickListener(v -> finish());
  }

  public void initStatusbar() {
    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
  }

  @Override
  public void clickKedaAd(KedaAd kedaAd) {
    KedaAdUtils.open(this, kedaAd);
  }

  @Override
  public void clickAd(SyxzKaiPingAd ad) {
  }

  @Override
  public void closeAd() {
    if (container != null) {
      container.removeView(adView);
    }
  }
}
