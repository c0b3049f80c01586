/*
 * Runs the app's main screen from launch to the tabbed home. At launch it shows either a static
 * launcher image or a downloaded splash ad. On the first start after an install or upgrade it then
 * shows four guide pages and an interest picker. Finally it shows three bottom-navigation
 * fragments. The shared `runnable` moves the screen past the splash: it is posted with a delay or
 * replaced by the ad callbacks, and it ends in showMainContent. showMainContent holds back
 * analytics setup until the user accepts the agreement stored in SharedPreferences. The view model
 * `vm` drives user setup, channel loading and update checks, and sends results back through
 * property callbacks and LiveData. Download tracking (a content observer and two receivers) and
 * every Rx subscription are created in onCreated and released in onDestroy.
 */
package com.selrario.szyapp.module.main;

import android.Manifest;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.databinding.Observable;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.syxz.commonlib.util.ActivityUtils;
import com.syxz.commonlib.util.BarUtil;
import com.syxz.commonlib.util.ConvertUtil;
import com.syxz.commonlib.util.SpUtils;
import com.syxz.commonlib.util.XPopupUtils;
import com.syxz.commonlib.view.UserAgreenmentConfirmPopView;
import com.selrario.szyapp.App;
import com.selrario.szyapp.Constant;
import com.selrario.szyapp.R;
import com.selrario.szyapp.adapter.BaseMultiDataBindingAdapter;
import com.selrario.szyapp.api.ApiDataTransformer;
import com.selrario.szyapp.base.SyxzBaseActivity;
import com.selrario.szyapp.bus.Event;
import com.selrario.szyapp.bus.RxBus;
import com.selrario.szyapp.data.entity.AppUpdateModel;
import com.selrario.szyapp.data.model.ad.KedaAd;
import com.selrario.szyapp.data.model.ad.SyxzKaiPingAd;
import com.selrario.szyapp.databinding.SyxzActivityMainBinding;
import com.selrario.szyapp.databinding.SyxzLayoutInterestSettingRvGroupBinding;
import com.selrario.szyapp.databinding.SyxzLayoutInterestSettingRvItemBinding;
import com.selrario.szyapp.glide.GlideApp;
import com.selrario.szyapp.module.channels.ChannelModel;
import com.selrario.szyapp.module.course.college.XinzhiCollegeActivity;
import com.selrario.szyapp.module.home.xinzhiku.SyxzHomeFragment;
import com.selrario.szyapp.module.home.xinzhiku.tupu.SyxzTupuFragment;
import com.selrario.szyapp.module.live.LiveActActivity;
import com.selrario.szyapp.module.my.MyFragment;
import com.selrario.szyapp.module.service.StatisticsService;
import com.selrario.szyapp.module.service.WebSocketUtils;
import com.selrario.szyapp.util.ActivityStartUtil;
import com.selrario.szyapp.util.ApkUtils;
import com.selrario.szyapp.util.AppStatisticsUtil;
import com.selrario.szyapp.util.CountlyUtils;
import com.selrario.szyapp.util.IoUtil;
import com.selrario.szyapp.util.JsonUtils;
import com.selrario.szyapp.util.KaiPingAdUtil;
import com.selrario.szyapp.util.KedaAdUtils;
import com.selrario.szyapp.util.LogUtil;
import com.selrario.szyapp.util.PageJumpUtil;
import com.selrario.szyapp.util.ProjectUtils;
import com.selrario.szyapp.util.StatisticsModuleEnum;
import com.selrario.szyapp.util.UUIDUtil;
import com.selrario.szyapp.util.UserUtils;
import com.selrario.szyapp.util.download.DownloadUtil;
import com.selrario.szyapp.util.download.SystemDownloadUtil;
import com.selrario.szyapp.util.um.IndexBottomEnum;
import com.selrario.szyapp.util.um.UMSDKUtils;
import com.selrario.szyapp.widget.CommonAdView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class MainActivity extends SyxzBaseActivity<SyxzActivityMainBinding, MainVm> {
    /**
     * Delay in milliseconds before `runnable` leaves a splash ad that has an image. It is longer
     * than the 2000 ms LAUNCHER_SHOW_TIME used when there is no ad.
     */
    public static final int WAIT_TIME = 3000;
    /**
     * Created in onCreated before any subscription is made. Each Rx subscription added here is
     * disposed together with the others in onDestroy.
     */
    private CompositeDisposable compositeDisposable;

    /**
     * Indexed 0..2 in bottom-nav order and set together with currentUnselectNavRes from the flavor
     * check in onCreated. Both arrays must keep length 3, because resetTab and setCurrentNav skip
     * any array of another length.
     */
    private int[] currentSelectNavRes; //选中时的底部导航图片

    private int[] currentUnselectNavRes; //未选中时的底部导航图片

    /**
     * Cleared at the end of the first onResume. The websocket reconnect check in onResume
     * therefore runs only on later resumes.
     */
    private boolean first = true; //是否第一次进入app

    /**
     * Stays null until initInterestSettingView builds it. Until then the allChannels observer
     * drops the updates it receives.
     */
    private BaseMultiItemQuickAdapter bindingAdapter; //兴趣频道adapter

    /**
     * Set in initLaucherScreen when the installed versionCode is above the one stored under
     * "preAppVersion". `runnable` reads it to choose the guide pages over the main content.
     */
    private boolean isUpdateVersion;

    /**
     * Set by the "resetWebsocket" event, which already asks vm for websocket info. The next
     * onResume clears the flag instead of asking a second time.
     */
    private boolean isReConnecting; //是否是重连

    /**
     * True from the start of downLoadApk until the download succeeds or fails. While it is true,
     * showUpdateDialog shows a toast instead of opening a second dialog.
     */
    private boolean isStartLoadApk; //是否开始下载apk

    /**
     * Set from outside through setFromUser. shouldShowUpdataDialog clears it as soon as it uses
     * it, so only the next check result skips the 7-day reminder limit or shows the "latest
     * version" toast.
     */
    private boolean fromUser; //检查更新是否来自用户的手动点击

    private RxPermissions rxPermissions;

    /**
     * The receiver and observer instances are kept in fields so that onDestroy can unregister
     * exactly the objects registered in onCreated.
     */
    private DownloadContentObserver downloadContentObserver;

    private SystemDownloadUtil.DownloadBroadcastReceiver downloadReceiver;

    private SystemDownloadUtil.InstallPackageBroadcastReceiver  installReceiver;

    /**
     * Loading popup shown while the chosen interests are saved. The isSaveChannel observer
     * dismisses it.
     */
    private BasePopupView basePopupView;



    /**
     * Forwards every change under the downloads provider URI to RxBus as an "updateProgress" event
     * carrying the changed Uri. The listeners for that event are outside this class.
     */
    private class DownloadContentObserver extends ContentObserver {

        /**
         * Creates a content observer.
         *
         * @param handler The handler to run {@link #onChange} on, or null if none.
         */
        public DownloadContentObserver(Handler handler) {
            // With a null handler, onChange is delivered on a binder thread rather than the main
            // thread. So the RxBus post below also comes from that thread.
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange, uri);
            RxBus.getDefault().post(new Event<>("updateProgress", uri));
        }
    }

    private void registerContentObserver() {
         downloadContentObserver = new DownloadContentObserver(null);
        // Registered with notifyForDescendants set to true, so changes to single download rows
        // (child URIs of my_downloads) are reported as well.
        getContentResolver().registerContentObserver(Uri.parse("content://downloads/my_downloads"), true,
                downloadContentObserver);
    }

    private void unregisterContentObserver() {
        // Must run only after registerContentObserver has set the field. onDestroy calls it after
        // onCreated has registered the observer.
        getContentResolver().unregisterContentObserver(downloadContentObserver);
    }

    /**
     * 注册下载完成监听广播和安装广播
     */
    private void registerDownloadInstallReceiver() {
        // This receiver listens for DownloadManager's completion broadcast. What it does with the
        // result is handled inside SystemDownloadUtil.
        downloadReceiver = new SystemDownloadUtil.DownloadBroadcastReceiver();
        IntentFilter downloadFilter = new IntentFilter();
        downloadFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        registerReceiver(downloadReceiver, downloadFilter);
        installReceiver = new SystemDownloadUtil.InstallPackageBroadcastReceiver();
        IntentFilter installFilter = new IntentFilter();
        installFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        // The "package" scheme is required because ACTION_PACKAGE_ADDED broadcasts carry a
        // package: data URI. A filter with no data scheme would never match them.
        installFilter.addDataScheme("package");
        registerReceiver(installReceiver, installFilter);
    }

    @Override
    protected Class<MainVm> getVmClass() {
        return MainVm.class;
    }

    @Override
    protected int getVmId() {
        return 290;
    }

    /**
     * Bundle key under which onSaveInstanceState stores the visible tab. onCreated reads it back
     * after the activity is recreated.
     */
    private final String CURRENT_POS = "currentPos";

    /**
     * Milliseconds the static launcher image stays up before `runnable` runs, on the upgrade path
     * and whenever no usable ad is found.
     */
    private final int LAUNCHER_SHOW_TIME = 2000;

    /**
     * Fixed order: 0 home, 1 tupu, 2 my. Each index matches the nav icon arrays, the menu item
     * order and the "FRAGMENT_TAG_i" tag suffix.
     */
    private Fragment[] mFragments = new Fragment[3];

    private int currentPosition = 0;

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(CURRENT_POS, currentPosition);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.syxz_activity_main;
    }

    @Override
    protected void onCreated(@Nullable Bundle savedInstanceState, @NonNull Intent intent) {
        super.onCreated(savedInstanceState, intent);
        if(ProjectUtils.isLaoBanApp(this)){
            mBinding.navigation.inflateMenu(R.menu.syxz_navigation_laoban);
            currentSelectNavRes  = new int[]{R.drawable.syxz_ic_xinzhiku_select_laoban,R.drawable.syxz_ic_zhishidaohang_select_laoban,R.drawable.syxz_ic_my_select_laoban};
            currentUnselectNavRes = new int[]{R.drawable.syxz_ic_xinzhiku_unselect_laoban,R.drawable.syxz_ic_zhishidaohang_unselect_laoban,R.drawable.syxz_ic_my_unselect_laoban};
            mBinding.ivLauncherScreen.setImageResource(R.drawable.syxz_launcher_screen_lb);
        }else{
            mBinding.navigation.inflateMenu(R.menu.syxz_navigation_yx);
            currentSelectNavRes  = new int[]{R.drawable.syxz_ic_xinzhiku_select_yx,R.drawable.syxz_ic_zhishidaohang_select_yx,R.drawable.syxz_ic_my_select_yx};
            currentUnselectNavRes = new int[]{R.drawable.syxz_ic_xinzhiku_unselect_yx,R.drawable.syxz_ic_zhishidaohang_unselect_yx,R.drawable.syxz_ic_my_unselect_yx};
            mBinding.ivLauncherScreen.setImageResource(R.drawable.syxz_launcher_screen_yx);
        }
        compositeDisposable = new CompositeDisposable();

        rxPermissions = new RxPermissions(this);

        rxPermissions.request(Manifest.permission.READ_PHONE_STATE).subscribe(granted -> {
            if (granted) {
                LogUtil.d("已经获取READ_PHONE_STATE权限");
                // Reads the IMEI only when the permission is granted. Any exception from the
                // telephony calls is caught and only printed, so App.imei keeps its previous
                // value.
                try {
                    TelephonyManager telephonyManager = (TelephonyManager) App.getInstance().getSystemService(TELEPHONY_SERVICE);
                    // On API 26–28 getImei is used and below API 26 getDeviceId. On API 29 and
                    // above neither branch runs, so App.imei stays unchanged.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) { //Android 8.0
                        App.imei = telephonyManager.getImei();
                    } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) { //Android 8.0之前
                        App.imei = telephonyManager.getDeviceId();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                LogUtil.d("获取READ_PHONE_STATE权限失败，将导致imei获取失败");
            }
        });


        // After recreation the fragment manager re-adds the fragments it had added before, so they
        // are looked up by tag instead of created again, which would stack duplicates. Index 0 was
        // added on first launch by setFragmentPosition(0), so the code expects to find it. Tabs
        // never opened were never added and are created fresh here.
        if (savedInstanceState != null) {
            mFragments[0] = getSupportFragmentManager().findFragmentByTag(generateFragmentTag(0));
            mFragments[1] = getSupportFragmentManager().findFragmentByTag(generateFragmentTag(1));
            mFragments[2] = getSupportFragmentManager().findFragmentByTag(generateFragmentTag(2));
            if (mFragments[1] == null) mFragments[1] = SyxzTupuFragment.newInstance(false); //未打开过的tab未被添加, 重建时找不到
            if (mFragments[2] == null) mFragments[2] = new MyFragment();
            // Shows the tab that was saved. getInt returns 0 when the key is missing, which falls
            // back to the home tab.
            setFragmentPosition(savedInstanceState.getInt(CURRENT_POS));
        } else {
            mFragments[0] = new SyxzHomeFragment();
            mFragments[1] = SyxzTupuFragment.newInstance(false);
            mFragments[2] = new MyFragment();
            setFragmentPosition(0);
        }

        addCallback();
        initLaucherScreen();
        initNavListener();

        receiveRxbusEvent();

        registerContentObserver();

        registerDownloadInstallReceiver();

        // Registers the app with the WeChat SDK only when WeChat is installed on the device.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        if (api.isWXAppInstalled()) {
            api.registerApp("YOUR_WECHAT_APP_ID");
        }
    }


    private void addCallback() {
        vm.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Property id 21 re-runs the update decision using the model vm now holds. Id 93
                // casts mFragments[0] to SyxzHomeFragment, so index 0 must stay that type, and
                // then posts the user's portrait on RxBus under the tag "portrait".
                if (propertyId == 21) {
                    shouldShowUpdataDialog(vm.getAppUpdateModel());
                } else if (propertyId == 93) { //获取到用户
                    ((SyxzHomeFragment) mFragments[0]).getNavTabs();
                    Event<String> event = new Event<>("portrait",UserUtils.getPortrait());
                    RxBus.getDefault().post(event);
                }
            }
        });
        // Feeds the loaded channel list into the interest grid once bindingAdapter exists. The
        // list is requested by initInterestSettingView.
        vm.allChannels.observe(this, channelModels -> {
            if(bindingAdapter != null)
                bindingAdapter.setNewData(channelModels);
        });
        // Any emission ends the interest step, whatever its value: the loading popup from the
        // start button is dismissed and the main content is shown.
        vm.isSaveChannel.observe(this, aBoolean -> {
            if(basePopupView != null && basePopupView.isShow())
                basePopupView.dismiss();
            showMainContent();
        });
    }


    /**
     * Chooses between the upgrade path and the ad path. `runnable` is the single "leave the
     * splash" action; it is posted with a delay here. clickKedaAd, clickAd, closeAd and onDestroy
     * remove it with mBinding.getRoot().removeCallbacks(runnable) before handling the transition
     * themselves.
     */
    private void initLaucherScreen() {
        try {
            int preAppVersion = SpUtils.getInt(this, "preAppVersion");
            runnable = () -> {
                // On the upgrade path the guide pages are shown with the interest step enabled.
                // User setup then waits until the user leaves the guide or the interest screen.
                if (isUpdateVersion) { //安装或升级后首次启动: 启动图之后显示引导页
                    initSplashPage(true);
                    return;
                }
                showMainContent();
                restoreStatusbar();
                initUser();
            };
            // Asks for storage permission early and ignores the result here. initUserUUID later
            // only checks whether the permission was granted.
            Disposable disposable = rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(permission -> {

            });
            compositeDisposable.add(disposable);
            int currentVersionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            //当前版本大于sp存的, 更新sp值, 为升级状态
            if (currentVersionCode > preAppVersion) {
                isUpdateVersion = true;
                SpUtils.putInt(this, "preAppVersion", currentVersionCode);
                mBinding.ivLauncherScreen.setVisibility(View.VISIBLE);
                mBinding.getRoot().postDelayed(runnable, LAUNCHER_SHOW_TIME);
            } else { //正常启动
                isUpdateVersion = false;
                // Fetches the "A0" ad on the io scheduler and handles it on the main thread. Only
                // a "detail" entry with a non-empty image URL starts the ad wait. A missing image
                // or any error falls back to the plain launcher delay.
                Disposable kedaAdDisposable = KedaAdUtils.getKedaAd("A0").compose(ApiDataTransformer.create(true)).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(jsonObject -> {
                            LogUtil.json(jsonObject.toString());
                            KedaAd kedaAd = JsonUtils.json2obj(JsonUtils.getJsonObjByKey(jsonObject, "detail"), KedaAd.class);
                            if (kedaAd != null && kedaAd.getImg() != null && !TextUtils.isEmpty(kedaAd.getImg().getUrl())) {
                                container = getWindow().getDecorView().findViewById(android.R.id.content);
                                isWaiting = true;
                                container.postDelayed(runnable, WAIT_TIME);
                                adView = new CommonAdView(this);
                                adView.setAdIterface(this);
                                String timeCount = JsonUtils.getStringByKey(JsonUtils.getJsonObjByKey(jsonObject, "config"), "sleep");
                                // Loads the image at screen width by screen height minus 120dp,
                                // for example 1080 x (1920 - 360) = 1080 x 1560 at density 3.0.
                                // Disk caching is off, so the image is fetched again on every
                                // launch.
                                GlideApp.with(this).load(kedaAd.getImg().getUrl())
                                        .override(ConvertUtil.getScreenWidth(), ConvertUtil.getScreenHeight() - ConvertUtil.dp2px(120))
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .into(new ViewTarget<View, Drawable>(adView) {
                                            @Override
                                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                                // The loaded image becomes adView's background.
                                                // removeView before addView keeps the same view from
                                                // being added twice, which would throw
                                                // IllegalStateException if the target fired again.
                                                // Index 0 places the ad below the content root's
                                                // other children.
                                                this.view.setBackground(resource);
                                                adView.setContent(timeCount,kedaAd); //必须在setKedaAd前面,
                                                adView.setKedaAd(kedaAd);
                                                container.removeView(adView);
                                                container.addView(adView, 0);
                                            }
                                        });
                                // Reports the ad as shown as soon as the load has been requested,
                                // before the Glide target has received the image.
                                KedaAdUtils.show(kedaAd.getMonitor());
                            } else {
                                mBinding.getRoot().postDelayed(runnable, LAUNCHER_SHOW_TIME);
                            }
                        }, throwable -> {
                            mBinding.getRoot().postDelayed(runnable, LAUNCHER_SHOW_TIME);
                        });
                compositeDisposable.add(kedaAdDisposable);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * Shared so that every exit path can cancel the same pending callback by reference.
     */
    Runnable runnable;
    /**
     * Set to true when the ad delay is posted in initLaucherScreen.
     */
    boolean isWaiting;

    /**
     * 初始化引导页
     */
    private void initSplashPage(boolean isNeedShowInterest) {
        PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return 4;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is the view itself, as returned by instantiateItem.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Inflated without a parent. The page is attached by container.addView below and
                // removed again in destroyItem, so pages are rebuilt when scrolled back into
                // range.
                View view = LayoutInflater.from(MainActivity.this).inflate(R.layout.syxz_layout_guide, null);
                TextView tvJump = view.findViewById(R.id.tvJump);
                ImageView imageView = view.findViewById(R.id.imageView);

                if (position == getCount() - 1) {
                    view.setOnClickListener(v -> {
                        if (isNeedShowInterest) {
                            showInterestContent();
                        } else {
                            showMainContent();
                            initUser();
                        }
                        restoreStatusbar();
                    });
                    tvJump.setVisibility(View.GONE);
                    imageView.setImageResource(R.drawable.syxz_guide_page4);
                } else {
                    if (position == 0) {
                        imageView.setImageResource(R.drawable.syxz_guide_page1);
                    } else if (position == 1) {
                        imageView.setImageResource(R.drawable.syxz_guide_page2);
                    } else if (position == 2) {
                        imageView.setImageResource(R.drawable.syxz_guide_page3);
                    }
                    tvJump.setVisibility(View.VISIBLE);
                    tvJump.setOnClickListener(v -> {
                        if (isNeedShowInterest) {
                            showInterestContent();
                        } else {
                            showMainContent();
                            initUser();
                        }
                        restoreStatusbar();
                    });
                }

                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        };
        mBinding.viewPager.setAdapter(pagerAdapter);
        mBinding.viewPager.setCurrentItem(0);
    }

    //显示兴趣设置内容
    private void showInterestContent() {
        // Hides both the splash and the main content so that only the interest picker is visible.
        mBinding.includeInterestSetting.constraintInterestSetting.setVisibility(View.VISIBLE);
        mBinding.flSplashContainer.setVisibility(View.GONE);
        mBinding.flMainContent.setVisibility(View.GONE);

        initInterestSettingView();
    }

    private void initInterestSettingView() {
        // "Jump" skips choosing interests and goes to the main content with plain user setup. The
        // interest-aware user setup is skipped.
        mBinding.includeInterestSetting.tvInterestSettingJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMainContent();
                initUser();
            }
        });

        mBinding.includeInterestSetting.btStartInterestSeeting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<ChannelModel> list = vm.allChannels.getValue();
                List<ChannelModel> selectedList = new ArrayList<>();
                // Group rows are never toggled, because onItemClick skips them, so only real
                // channels count. Example: with 2 selected the toast is shown; with 3 the loading
                // popup appears and initUserWithInterestSetting runs.
                for (ChannelModel model : list) {
                    if (model.isSelect()) {
                        selectedList.add(model);
                    }
                }
                if (selectedList.size() >= 3) {
                    basePopupView = new XPopup.Builder(MainActivity.this).asLoading().show();
                    initUserWithInterestSetting();
                } else {
                    Toast.makeText(MainActivity.this, "请至少选择3个感兴趣的领域.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Layout type 0 is a group header and type 1 a selectable item. convert chooses the
        // binding cast from item.isGroup(), so group items must be the ones laid out with the
        // group layout.
        bindingAdapter = new BaseMultiDataBindingAdapter<ChannelModel, ViewDataBinding>() {
            @Override
            protected void addAdapterItemType() {
                addItemType(0, R.layout.syxz_layout_interest_setting_rv_group);
                addItemType(1, R.layout.syxz_layout_interest_setting_rv_item);
            }

            @Override
            protected void convert(ViewDataBinding viewDataBinding, ChannelModel item) {
                if (item.isGroup()) {
                    SyxzLayoutInterestSettingRvGroupBinding groupBinding = (SyxzLayoutInterestSettingRvGroupBinding) viewDataBinding;
                    groupBinding.setTitle(item.getGroupName());
                    // Picks the header drawable by comparing the group name with string resources.
                    // A name that matches none of them leaves whatever drawable the binding
                    // already had.
                    if (TextUtils.equals(mContext.getString(R.string.syxz_interest_setting_group_chanyexinzhi), item.getGroupName())) {
                        groupBinding.setDrawable(R.drawable.syxz_drawable_interest_setting_chanye_xinzhi);
                    } else if (TextUtils.equals(mContext.getString(R.string.syxz_interest_setting_group_zhuanyexinzhi), item.getGroupName())) {
                        groupBinding.setDrawable(R.drawable.syxz_drawable_interest_setting_zhunye_xinzhi);
                    } else if (TextUtils.equals(mContext.getString(R.string.syxz_interest_setting_group_tesedaohang), item.getGroupName())) {
                        groupBinding.setDrawable(R.drawable.syxz_drawable_interest_setting_tese_daohang);
                    }
                } else {
                    ((SyxzLayoutInterestSettingRvItemBinding) viewDataBinding).setItem(item);
                }
            }
        };
        mBinding.includeInterestSetting.rv.setAdapter(bindingAdapter);

        // The grid has 4 columns and group rows take all 4 spans, so each header sits on its own
        // line. Example: a header followed by 6 items gives rows of 1, 4 and 2 cells.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                ChannelModel channelModel = (ChannelModel) bindingAdapter.getItem(position);
                return channelModel != null && channelModel.isGroup() ? gridLayoutManager.getSpanCount() : 1;
            }
        });
        mBinding.includeInterestSetting.rv.setLayoutManager(gridLayoutManager);

        bindingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ChannelModel item = (ChannelModel) bindingAdapter.getItem(position);
                if (item != null && !item.isGroup()) {
                    // Flips the flag on the ChannelModel object that came from allChannels. The
                    // start button reads that same flag when it scans vm.allChannels.getValue().
                    item.setSelect(!item.isSelect());
                    adapter.notifyItemChanged(position);
                }
            }
        });

        // Starts loading the channels. The result arrives through the allChannels observer set up
        // in addCallback.
        vm.getInterestSettingData();
    }

    /**
     * 显示主内容
     */
    final void showMainContent() {
        mBinding.includeInterestSetting.constraintInterestSetting.setVisibility(View.GONE);
        mBinding.flSplashContainer.setVisibility(View.GONE);
        mBinding.flMainContent.setVisibility(View.VISIBLE);

        showUserAgreenDialog();
    }

    /**
     * 展示用户协议dialog
     */
    private void showUserAgreenDialog() {
        // Cancelling the agreement exits the whole process. Confirming stores the flag and then
        // starts Umeng analytics. When the flag is already set, analytics starts directly, so
        // analytics never starts before acceptance.
        boolean isUserAgreement = SpUtils.getBoolean(MainActivity.this, "is_user_agreenment");
        if (!isUserAgreement) {
            XPopupUtils.userAgreenmentDialog(MainActivity.this, new UserAgreenmentConfirmPopView.OnLinkClickListener() {
                @Override
                public void onCancel() {
                    exitApp();
                }

                @Override
                public void onLinkClick(int index) {
                    if (index == 1) { //用户协议
                        PageJumpUtil.linkClickShowShare(MainActivity.this, "http://www.app-site.example/h5/xianjianyonghufuwu_yxxz.html", false);
                    } else if (index == 2) { //privacy
                        PageJumpUtil.linkClickShowShare(MainActivity.this, "http://www.app-site.example/h5/xianjianyinsibaohu_yxxz.html", false);
                    }
                }

                @Override
                public void onConfirm() {
                    SpUtils.putBoolean(MainActivity.this, "is_user_agreenment", true);
                    initUM();
                }
            }, ProjectUtils.getCurrentAppName(MainActivity.this));
        } else {
            initUM();
        }
    }

    private void initUM() {
        // Initializes Umeng with a null push secret, automatic page collection and SDK logging
        // turned off. It can run once per showMainContent call.
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.setLogEnabled(false);
    }


    /**
     * 给底部导航设置选中状态监听
     */
    private void initNavListener() {
        mBinding.navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
    }

    /**
     * Uses one transaction to show the target and hide the others. The target is added lazily
     * under its tag so onCreated can find it after recreation. commitAllowingStateLoss avoids the
     * exception a commit after onSaveInstanceState would throw, but the change may then be lost if
     * state was already saved.
     */
    private void setFragmentPosition(int position) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.length; i++) {
            Fragment fragment = mFragments[i];
            if (i == position) {
                if (!fragment.isAdded()) {
                    ft.add(R.id.flContentContainer, fragment, generateFragmentTag(i));
                }
                ft.show(fragment);
            } else {
                ft.hide(fragment);
            }
        }
        ft.commitAllowingStateLoss();
        currentPosition = position;
    }

    private String generateFragmentTag(int i) {
        return "FRAGMENT_TAG_" + i;
    }

    /**
     * Resets all icons to unselected and then sets the tapped one. Returning true lets
     * BottomNavigationView mark the item as selected.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = item -> {
        //重置tab,将所有tab换成未选中时的效果
        resetTab();
        //根据点击的tab设置相应的icon
        setCurrentTab(item);
        return true;
    };

    //根据点击的tab设置相应的icon
    private void setCurrentTab(MenuItem item) {
        // The middle tab records no statistics event. Only the "my" tab also reports to Umeng.
        // Unknown ids change nothing apart from the icon reset done before this call.
        switch (item.getItemId()) {
            default:
                break;
            case R.id.navigation_xinzhiku: //点击了底部导航新知库
                setCurrentNav(item, 0);
                setFragmentPosition(0);
                AppStatisticsUtil.addEvent(StatisticsModuleEnum.MODULE_DAOHANG_DIBU_XINZHIKU);
                break;
            case R.id.navigation_zhishi:
                setCurrentNav(item, 1);
                setFragmentPosition(1);
                break;
            case R.id.navigation_my: //点击了底部导航我的
                setCurrentNav(item, 2);
                setFragmentPosition(2);
                AppStatisticsUtil.addEvent(StatisticsModuleEnum.MODULE_DAOHANG_DIBU_WODE);
                UMSDKUtils.addEventIndexBottom(this, IndexBottomEnum.INDEX_BOTTOM_WODE);
                break;
        }
    }

    //点击的item设置为选中时的效果
    private void setCurrentNav(MenuItem item, int index) {
        if (currentSelectNavRes != null && currentSelectNavRes.length == 3)
            item.setIcon(currentSelectNavRes[index]);
    }

    //重置tab,将所有tab换成未选中时的效果
    private void resetTab() {
        if (currentUnselectNavRes != null && currentUnselectNavRes.length == 3) {
            for (int i = 0; i < currentUnselectNavRes.length; i++) {
                // Assumes the menu items are in the same order as the icon arrays and mFragments,
                // index 0 to 2.
                mBinding.navigation.getMenu().getItem(i).setIcon(currentUnselectNavRes[i]);
            }
        }
    }

    //选择新知库的子tab
    public void selectHomeFragmentSub() {
        if (mFragments[0] instanceof SyxzHomeFragment) {
            // setSelectedItemId fires the nav listener, which updates the icons and switches to
            // fragment 0. Home sub-tab 1 is then selected.
            mBinding.navigation.setSelectedItemId(R.id.navigation_xinzhiku);
            ((SyxzHomeFragment) mFragments[0]).setSelect(1);
        }
    }

    //打开主题资料table
    public void openAtalasTab() {

    }

    public void openAtalasTab(int position, String groupStr) {

    }

    public void openLectotypeTab() {
    }

    public void openAtalasTab(String groupStr) {

    }

    //打开新知学堂页面
    public void openXinzhiCollegeTab() {

        Intent it = new Intent(this, XinzhiCollegeActivity.class);
        ActivityStartUtil.startAct(this, it);
    }

    //打开直播/活动页面
    public void openLiveActTab(int type) {


        // Type 0 opens LiveActActivity with type "live" and 1 with type "act". Any other value
        // opens nothing.
        if (type == 0) {
            Intent it = new Intent(this, LiveActActivity.class);
            it.putExtra("type", "live");
            ActivityStartUtil.startAct(this, it);

        } else if (type == 1) {
            Intent it = new Intent(this, LiveActActivity.class);
            it.putExtra("type", "act");
            ActivityStartUtil.startAct(this, it);

        }
    }

    /**
     * The id is stored under "onlyPhoneModel" in SharedPreferences before vm.init runs.
     */
    public void initUser() {
        initUserUUID();

        vm.init();

    }

    public void initUserWithInterestSetting() {
        // Waits for the storage permission result, granted or not, before creating the id.
        // requestEach emits one result per permission, so this block runs once.
        Disposable disposable = rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(permission -> {
            initUserUUID();
            vm.initUserWithInterestSetting();

        });
        compositeDisposable.add(disposable);
    }

    private void initUserUUID() {
        // Runs only when no id is stored yet. With storage permission it reuses the text in
        // "syxz.props" at the external storage root, which survives app data being cleared. If
        // that file is empty it creates a new id and writes it to both places. Without permission
        // a random id goes only to SharedPreferences and no file is written.
        if (TextUtils.isEmpty(UUIDUtil.getOnlyPhoneModel())) {
            if (rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) { //存在权限
                File file = new File(Environment.getExternalStorageDirectory(), "syxz.props");
                String syxzUUID = IoUtil.readDataFromFile(file);
                if (TextUtils.isEmpty(syxzUUID)) { //尝试从sd卡读取出来, 如果为空
                    String uuid = UUID.randomUUID().toString();
                    SpUtils.putString(this, "onlyPhoneModel", uuid);
                    IoUtil.writeData2File(file, uuid);//存到sd卡
                } else {
                    SpUtils.putString(this, "onlyPhoneModel", syxzUUID);
                }
            } else { //不存在权限, 生成临时uuid
                String uuid = UUID.randomUUID().toString();
                SpUtils.putString(this, "onlyPhoneModel", uuid);
            }
            LogUtil.d("初始化uuid完毕");
        }
    }

    //检查版本更新
    public void checkVersion(){
        // The result comes back through the property-id-21 callback in addCallback, which calls
        // shouldShowUpdataDialog.
        vm.checkVersion();
    }

    /**
     * 根据数据判断是否需要显示更新弹框
     *
     * @param model
     */
    private void shouldShowUpdataDialog(AppUpdateModel model) {
        try {
            int currentVersionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            LogUtil.d("当前版本号=" + currentVersionCode);
            int updateVersionCode = Integer.parseInt(model.getVersion_code());
            LogUtil.d("服务器版本号=" + updateVersionCode);
            boolean isForceUpdate = TextUtils.equals(model.getForce_update(), "1");
            // Once the server no longer offers a newer version, the reminder record is reset. The
            // next newer version is then treated as seen for the first time.
            if (updateVersionCode <= currentVersionCode) { //如果服务器已经同步, 更改SP记录值
                SpUtils.putInt(this, "mLastTipUpdateVersionCode", 0);
                SpUtils.putLong(this, "mLastTipUpdateTime", 0L);
            }
            if (updateVersionCode > currentVersionCode) {
                if (TextUtils.equals(model.getIs_update(), "1")) {
                    if (isForceUpdate) { //0:不强制, 1:强制
                        showUpdateInfo(model, true);
                    } else {
                        if (fromUser) { //如果是用户点击
                            fromUser = false;
                            showUpdateInfo(model, false);
                        } else {
                            int mLastTipUpdateVersionCode = SpUtils.getInt(this, "mLastTipUpdateVersionCode");
                            if (mLastTipUpdateVersionCode == 0) {
                                SpUtils.putInt(this, "mLastTipUpdateVersionCode", updateVersionCode);
                                SpUtils.putLong(this, "mLastTipUpdateTime", System.currentTimeMillis());
                                showUpdateInfo(model, false);
                            } else {
                                if (updateVersionCode == mLastTipUpdateVersionCode) { //跟上次同一个版本, 则用距离上次提交的时间判断
                                    long current = System.currentTimeMillis();
                                    long mLastTipUpdateTime = SpUtils.getLong(this, "mLastTipUpdateTime");
                                    // 7 * 24 * 60 * 60 * 1000 = 604,800,000, which still fits in
                                    // an int. The product does not overflow before it is compared
                                    // with the long difference.
                                    if (current - mLastTipUpdateTime > 7 * 24 * 60 * 60 * 1000) { //超过7天显示更新
                                        showUpdateInfo(model, false);
                                        SpUtils.putLong(this, "mLastTipUpdateTime", current);
                                    }
                                } else {
                                    SpUtils.putInt(this, "mLastTipUpdateVersionCode", updateVersionCode);
                                    SpUtils.putLong(this, "mLastTipUpdateTime", System.currentTimeMillis());
                                    showUpdateInfo(model, false);
                                }
                            }
                        }
                    }
                } else {
                    if (fromUser) {
                        fromUser = false;
                        Toast.makeText(this, "已经是最新版本", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                if (fromUser) {
                    fromUser = false;
                    Toast.makeText(this, "已经是最新版本", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * 请求存储权限后显示更新弹框
     */
    private void showUpdateInfo(AppUpdateModel model, boolean forceUpdate) {
        Disposable disposable = rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(permission -> {
            LogUtil.d("showUpdateInfo..............");
            if (permission.granted) { //已经得到权限
                showUpdateDialog(forceUpdate, model);
            } else {
                if (forceUpdate) { //强制更新未获取到权限, 将直接退出应用
                    ActivityUtils.finishAllActivity();
                } else {
                    Toast.makeText(this, "取消该权限可能无法正常下载更新示例新闻", Toast.LENGTH_SHORT).show();
                }
            }
        });
        compositeDisposable.add(disposable);
    }

    public void showUpdateDialog(boolean forceUpdate, AppUpdateModel model) {
        // The dialog cannot be dismissed with back or an outside tap. A forced update shows a
        // single download button; a normal update shows cancel and update. Zero view spacing lets
        // the custom layout fill the transparent window.
        if (!isStartLoadApk) {
            View view = LayoutInflater.from(this).inflate(R.layout.syxz_alert_update_app_view, null);
            AlertDialog dialog = new AlertDialog.Builder(this).setCancelable(false).create();
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.syxz_background_translurent);
            dialog.setView(view, 0, 0, 0, 0);
            LinearLayout layoutUpdateNormal = view.findViewById(R.id.layoutUpdateNormal);
            TextView tvForceUpdate = view.findViewById(R.id.tvForceUpdate);
            TextView tvUpdateTitle = view.findViewById(R.id.tvUpdateTitle);
            tvUpdateTitle.setText(model.getTitle());
            TextView tvUpdateInfo = view.findViewById(R.id.tvUpdateInfo);
            tvUpdateInfo.setText(model.getContent());
            if (forceUpdate) {
                layoutUpdateNormal.setVisibility(View.GONE);
                tvForceUpdate.setVisibility(View.VISIBLE);
                tvForceUpdate.setOnClickListener(v -> {
                    downLoadApk(model.getVersion());
                    dialog.dismiss();
                });
            } else {
                tvForceUpdate.setVisibility(View.GONE);
                layoutUpdateNormal.setVisibility(View.VISIBLE);
                view.findViewById(R.id.tvCancle).setOnClickListener(v -> {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                });
                view.findViewById(R.id.tvUpdate).setOnClickListener(v -> {
                    if (dialog != null && dialog.isShowing()) {
                        downLoadApk(model.getVersion());
                        dialog.dismiss();
                    }
                });
            }
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.show();
        } else {
            Toast.makeText(this, "正在下载示例新闻...", Toast.LENGTH_SHORT).show();
        }
    }

    public void downLoadApk(String updateVersion) {
        final String apkFileName = ApkUtils.getApkFileNameByVersion(updateVersion);
        // The install path below is rebuilt from the same apkFileName under external storage
        // "/download", so it has to match where DownloadUtil stores files for the "download"
        // directory.
        String url = "https://img.app-site.example/download/yxxz/" + apkFileName;
        LogUtil.d("下载Url=" + url);
        ProgressDialog mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setTitle(getString(R.string.syxz_tip_download_app));
        mProgressDialog.setProgress(0);
        mProgressDialog.show();
        // Set before the download starts, so a second update dialog is blocked while this one
        // runs.
        isStartLoadApk = true;
        DownloadUtil.get().download(url, "download", new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                LogUtil.d("onDownloadSuccess....");
                // The listener callbacks wrap all dialog and toast work in runOnUiThread, because
                // views may only be touched on the main thread.
                runOnUiThread(() -> {
                    Toast.makeText(MainActivity.this, "下载完成", Toast.LENGTH_SHORT).show();
                    if (mProgressDialog != null)
                        mProgressDialog.dismiss();
                    String apkPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/download" + "/" + apkFileName;
                    ApkUtils.install(MainActivity.this, apkPath);
                });
                isStartLoadApk = false;
            }

            @Override
            public void onDownloading(int progress) {
                LogUtil.d("下载进度=" + progress);
                runOnUiThread(() -> mProgressDialog.setProgress(progress));
            }

            @Override
            public void onDownloadFailed() {
                LogUtil.d("onDownloadFailed....");
                runOnUiThread(() -> {
                    if (mProgressDialog != null)
                        mProgressDialog.dismiss();
                    Toast.makeText(MainActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
                });
                isStartLoadApk = false;
            }
        });
    }

    private void receiveRxbusEvent() {
        // Events are handled on the main thread. "jpushConnected" binds the JPush id only when a
        // login token exists. "loginEvent" is received but does nothing here.
        Disposable disposable = RxBus.getDefault().toObservable(Event.class).observeOn(AndroidSchedulers.mainThread()).subscribe(event -> {
            String tag = event.getTag();
            switch (tag) {
                case "resetWebsocket":
                    isReConnecting = true;
                    vm.getWebsocketInfo();
                    break;
                case "jpushConnected":
                    if (!TextUtils.isEmpty(UserUtils.getToken())) //已经登录, 需要初始化接受通知
                        vm.bindUserWithJPushID();
                    break;
                case "loginEvent":
                    break;
            }
        });
        compositeDisposable.add(disposable);
    }

    /**
     * 接受扫码结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, and the only one handled is the scan request, which
        // shows a toast.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case Constant.REQUEST_SCAN_CODE_RESULT:
                    Toast.makeText(this, "扫码结果", Toast.LENGTH_SHORT).show();
                    break;

            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops StatisticsService and releases what onCreated registered: both receivers, the
        // download observer, the pending `runnable` and all Rx subscriptions.
        super.onDestroy();
        stopService(new Intent(this, StatisticsService.class));
        unregisterReceiver(downloadReceiver);
        unregisterReceiver(installReceiver);
        unregisterContentObserver();
        mBinding.getRoot().removeCallbacks(runnable);
        if (compositeDisposable != null)
            compositeDisposable.dispose();

    }

    /**
     * Call this before checkVersion so the next result counts as a manual check.
     */
    public void setFromUser(boolean fromUser) {
        this.fromUser = fromUser;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // First resume: only `first` is cleared. Later resumes with the websocket disconnected and
        // a login token fetch websocket info again, unless a "resetWebsocket" event has just done
        // so. The unread count and the launcher badge are reset to 0 on every resume.
        if (isReConnecting) {
            isReConnecting = false;
        } else {
            if (!first && !WebSocketUtils.isConnected && vm != null) { //非第一次打开且websocket未连接
                if (!TextUtils.isEmpty(UserUtils.getToken())) //已登录
                    vm.getWebsocketInfo();
            }
        }
        first = false;
        //每次打开将未读通知跳为0
        SpUtils.putInt(MainActivity.this, "notification_count", 0);
        JPushInterface.setBadgeNumber(this, 0);
    }

    //开屏页跳过回调
    public interface ISplashPageJump {
        void onClickJump();
    }

    @Override
    public void clickKedaAd(KedaAd kedaAd) {
        // Cancels the pending `runnable` so it cannot race the click flow. Both the success and
        // failure callbacks show the main content on the main thread, while the ad target is
        // opened immediately.
        mBinding.getRoot().removeCallbacks(runnable);
        KedaAdUtils.click(kedaAd.getMonitor(), new KedaAdUtils.KedaAdCallback() {
            @Override
            public void clickOrShowSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showMainContent();
                        restoreStatusbar();
                    }
                });

            }

            @Override
            public void clickOrShowFailed() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showMainContent();
                        restoreStatusbar();
                    }
                });
            }
        });
        KedaAdUtils.open(MainActivity.this, kedaAd);
    }

    @Override
    protected void initLoadingStatusViewIfNeed() {
        super.initLoadingStatusViewIfNeed();
    }

    /**
     * Time of the last back press that showed the exit toast. It is 0 until the first press, so
     * the first press always shows the toast.
     */
    private long preClickBackTime;

    @Override
    public void clickAd(SyxzKaiPingAd ad) {
        // Cancels the automatic splash exit, records the click for Countly, then reports it to
        // KaiPingAdUtil. Success and failure both lead to the main content.
        mBinding.getRoot().removeCallbacks(runnable);
        CountlyUtils.monitorClick(ad.getAdMzClickCode());
        if (ad == null || TextUtils.isEmpty(ad.getAdId()))
            return;
        Disposable disposable = KaiPingAdUtil.statisticsClickAd(MainActivity.this, ad.getAdId(),
                new KaiPingAdUtil.OnClickAdCallback() {
                    @Override
                    public void onAdClickSuccess() {
                        showMainContent();
                        restoreStatusbar();
                    }

                    @Override
                    public void onAdClickFailed(Throwable throwable) {
                        showMainContent();
                        restoreStatusbar();
                    }
                }, true);
        compositeDisposable.add(disposable);
    }

    @Override
    public void closeAd() {
        // Cancels the automatic splash exit, hides the splash container and stores the close time
        // under "keda_ad_show_every_time".
        mBinding.getRoot().removeCallbacks(runnable);
        mBinding.flSplashContainer.setVisibility(View.GONE);
        restoreStatusbar();
        SpUtils.putLong(App.getInstance(),"keda_ad_show_every_time", System.currentTimeMillis());
    }

    @Override
    public void onBackPressed() {
        long currenttime = System.currentTimeMillis();
        // Example: a press at t=10000 shows the toast; a press at 11500 is 1500 ms later, 1500 <=
        // 2000, so the app exits. A press at 12500 instead shows the toast again and becomes the
        // new base time.
        if (currenttime - preClickBackTime <= 2000) {
            exitApp();
        } else {
            preClickBackTime = currenttime;
            Toast.makeText(this, "再按一次退出示例新闻", Toast.LENGTH_SHORT).show();
        }
    }

    public void exitApp() {
        // The analytics SDKs are told first because killing the process ends everything after it.
        // The activities are then finished, and the process is killed and exited.
        MobclickAgent.onKillProcess(getApplicationContext());
        CountlyUtils.terminateSDK();
        ActivityUtils.finishAllActivity();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    @Override
    public void initStatusbar() {
        // Makes the status bar translucent while the splash is shown. restoreStatusbar calls the
        // base version directly to return to the default look once the splash is gone.
        BarUtil.translurentStatusBar(this);
    }

    /**
     * 还原状态栏到系统默认状态
     */
    private void restoreStatusbar() {
        super.initStatusbar();
    }
}
