/*
 * Drives MainActivity end to end against StubServer: the launcher guide, interest setting, splash
 * ad, agreement popup, device sign-in, bottom tabs, public methods, update checks, system download
 * receivers, websocket and push, back handling and teardown. Helpers build the activity with
 * chosen preferences and read its views and fragments. Tests steer replies through server.state
 * and check what the server kept in server.records. Most checks go through waitFor because network
 * replies arrive on other threads. Preferences persist within one test, so the order of calls
 * inside a test matters, as the update rules show.
 */
package com.selrario.szyapp;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.selrario.szyapp.api.Api;
import com.selrario.szyapp.bus.Event;
import com.selrario.szyapp.bus.RxBus;
import com.selrario.szyapp.data.entity.AppUpdateModel;
import com.selrario.szyapp.data.model.ad.SyxzKaiPingAd;
import com.selrario.szyapp.module.course.college.XinzhiCollegeActivity;
import com.selrario.szyapp.module.home.xinzhiku.SyxzHomeFragment;
import com.selrario.szyapp.module.main.MainActivity;
import com.selrario.szyapp.module.main.MainVm;
import com.selrario.szyapp.module.service.StatisticsService;
import com.selrario.szyapp.module.service.WebSocketUtils;
import com.selrario.szyapp.module.web.WebActivity;
import com.selrario.szyapp.widget.CommonAdView;
import com.syxz.commonlib.util.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import okhttp3.Request;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTest {
  /**
   * The activity under test. start, guideToInterestSetting and recreate replace it, and every
   * helper reads from it.
   */
  private MainActivity main;

  /** A later start, with the agreement accepted. */
  private ActivityController<MainActivity> start(boolean withAd) {
    if (!withAd) {
      // With the "ad" entry gone from server.state no splash ad appears; start(true) keeps it and
      // the ad test finds a CommonAdView.
      server.state.remove("ad");
    }
    // guideToInterestSetting skips these two writes, and it gets the launcher screen and guide
    // pages instead.
    SpUtils.putInt(app, "preAppVersion", 100);
    SpUtils.putBoolean(app, "is_user_agreenment", true);
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    main = controller.get();
    return controller;
  }

  private boolean shown(int id) {
    // Only VISIBLE counts; INVISIBLE and GONE both read as not shown.
    return main.findViewById(id).getVisibility() == View.VISIBLE;
  }

  private void click(int id) {
    main.findViewById(id).performClick();
    // Idling lets work posted by the click run before the next check.
    ShadowLooper.idleMainLooper();
  }

  private Fragment fragment(int i) {
    // Fragments are found by the tag "FRAGMENT_TAG_" plus the tab index: 0 is the home tab and 2
    // the "my" tab in these tests.
    return main.getSupportFragmentManager().findFragmentByTag("FRAGMENT_TAG_" + i);
  }

  private JsonElement user() {
    // The server keeps users keyed by the id stored under "onlyPhoneModel"; null means this device
    // has no user record yet.
    return server.records.getAsJsonObject("users").get(SpUtils.getString(app, "onlyPhoneModel"));
  }

  private RecyclerView guideToInterestSetting() throws Exception {
    main = Robolectric.buildActivity(MainActivity.class).setup().get();
    assertTrue(shown(R.id.ivLauncherScreen));
    ViewPager guide = main.findViewById(R.id.viewPager);
    // A 100 ms step moves the clock so delayed launcher work can fire; the guide must reach 4
    // pages.
    waitFor(100, () -> guide.getAdapter() != null && guide.getAdapter().getCount() == 4);
    main.findViewById(R.id.tvJump).performClick();
    RecyclerView rv = main.findViewById(R.id.rv);
    // All 9 interest items must be loaded before any click.
    waitFor(0, () -> rv.getAdapter().getItemCount() == 9);
    // A manual layout gives the list bounds, so view holders exist for
    // findViewHolderForAdapterPosition.
    rv.layout(0, 0, 1000, 2000);
    return rv;
  }

  @Test
  public void launcherShowsHomeAndFindsFragmentsAgain() {
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    main = controller.get();
    // The navigation menu must have three tabs.
    assertEquals(3, ((BottomNavigationView) main.findViewById(R.id.navigation)).getMenu().size());
    assertTrue(fragment(0) instanceof SyxzHomeFragment && fragment(0).isVisible());
    click(R.id.navigation_my);
    // After recreate the fragments must be found again by tag, with home hidden and the "my" tab
    // still showing.
    main = controller.recreate().get();
    assertTrue(fragment(0) instanceof SyxzHomeFragment && fragment(0).isHidden() && fragment(2).isVisible());
  }

  @Test
  public void firstStartGuidesToInterestSettingWhoseJumpSetsUserUp() throws Exception {
    guideToInterestSetting();
    main.findViewById(R.id.tvInterestSettingJump).performClick();
    assertTrue(shown(R.id.flMainContent));
    // Jumping past interest setting must still create the user record on the server.
    waitFor(0, () -> user() != null);
  }

  @Test
  public void interestSettingNeedsThreeChannels() throws Exception {
    RecyclerView rv = guideToInterestSetting();
    // Position 2 is clicked three times, ending selected, so only positions 1 and 2 are on and the
    // toast asks for at least 3.
    for (int position : new int[] {1, 2, 2, 2}) {
      rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
    main.findViewById(R.id.btStartInterestSeeting).performClick();
    assertEquals("请至少选择3个感兴趣的领域.", ShadowToast.getTextOfLatestToast());
    rv.findViewHolderForAdapterPosition(5).itemView.performClick();
    main.findViewById(R.id.btStartInterestSeeting).performClick();
    // The loading dialog must be up while the save runs and gone once main content shows.
    Dialog loading = ShadowDialog.getLatestDialog();
    assertTrue(loading.isShowing());
    waitFor(0, () -> shown(R.id.flMainContent));
    assertFalse(loading.isShowing());
    // The server must store one channel id for each of the three selected items.
    assertEquals("[\"11\",\"12\",\"21\"]", user().getAsJsonObject().get("channels").toString());
  }

  @Test
  public void adShowsCountsDownOpensOnClickAndCloses() throws Exception {
    start(true);
    ViewGroup content = main.findViewById(android.R.id.content);
    // Waits until the ad view is the first content child and has a background set.
    waitFor(0, () -> content.getChildAt(0) instanceof CommonAdView && content.getChildAt(0).getBackground() != null);
    CommonAdView ad = (CommonAdView) content.getChildAt(0);
    // The countdown label is child 0 and must read 5 at once.
    assertEquals("跳过 5", ((TextView) ad.getChildAt(0)).getText().toString());
    // Exactly one show report must reach the server.
    waitFor(0, () -> server.records.get("adShows").getAsInt() == 1);
    ad.performClick();
    // Clicking the ad opens WebActivity on the ad's link, here StubServer's "files/ad.png", and
    // the click is reported.
    assertEquals(StubServer.HOST + "files/ad.png", shadowOf(main).getNextStartedActivity().getStringExtra(WebActivity.URL));
    waitFor(0, () -> shown(R.id.flMainContent) && server.records.get("adClicks").getAsInt() == 1);
    // Clicking the skip label must hide the splash container and leave a show time stored.
    ad.getChildAt(0).performClick();
    assertFalse(shown(R.id.flSplashContainer));
    assertTrue(SpUtils.getLong(app, "keda_ad_show_every_time") > 0);
  }

  @Test
  public void withoutAdOrOnErrorMainContentFollowsAndOwnAdClickIsReported() throws Exception {
    // clickAd is called directly with an ad whose id is "7"; main content must follow and the
    // server must record ["7"].
    start(false).get().clickAd(new SyxzKaiPingAd("7", "mz"));
    waitFor(0, () -> shown(R.id.flMainContent));
    assertEquals("[\"7\"]", server.records.get("kaipingClicks").toString());
    // Two more starts, the second with the server stopped, must still reach main content. The
    // server is started again so the @After stop works.
    start(false);
    waitFor(100, () -> shown(R.id.flMainContent));
    server.stop();
    start(false);
    waitFor(100, () -> shown(R.id.flMainContent));
    server.start();
  }

  @Test
  public void agreementLinksAndConfirm() throws Exception {
    start(false);
    // The flag is cleared after start, before the clock moves, and the popup must still appear.
    SpUtils.putBoolean(app, "is_user_agreenment", false);
    waitFor(100, () -> shown(R.id.flMainContent));
    Dialog dialog = ShadowDialog.getLatestDialog();
    TextView notice = dialog.findViewById(R.id.tvContent);
    // The notice must carry "示例新闻", the name the app's toasts also use.
    assertTrue(notice.getText().toString().contains("示例新闻"));
    ClickableSpan[] links = ((Spanned) notice.getText()).getSpans(0, notice.length(), ClickableSpan.class);
    // The spans are taken in text order, so link 0 opens the agreement page and link 1 the privacy
    // page.
    links[0].onClick(notice);
    assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra(WebActivity.URL).endsWith("yonghufuwu_yxxz.html"));
    links[1].onClick(notice);
    assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra(WebActivity.URL).endsWith("yinsibaohu_yxxz.html"));
    dialog.findViewById(R.id.tvConfirm).performClick();
    // Confirm must dismiss the popup and store the acceptance.
    assertTrue(!dialog.isShowing() && SpUtils.getBoolean(app, "is_user_agreenment"));
  }

  @Test
  public void signsTheDeviceInWithItsStoredId() throws Exception {
    shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    // With write permission granted, the id in "syxz.props" must become the device's sign-in id.
    Files.write(new File(Environment.getExternalStorageDirectory(), "syxz.props").toPath(), "device-1".getBytes());
    start(false);
    // Home reaching 3 tabs marks startup as done; the server must then hold a user keyed
    // "device-1".
    waitFor(100, () -> ((TabLayout) fragment(0).getView()).getTabCount() == 3);
    assertTrue(server.records.getAsJsonObject("users").has("device-1"));
    click(R.id.navigation_my);
    // The "my" fragment's root ImageView must get a drawable.
    waitFor(0, () -> ((ImageView) fragment(2).getView()).getDrawable() != null);
  }

  private int icon(int item) {
    // Gives the resource id the tab icon was made from, so selected and unselected drawables can
    // be told apart.
    return shadowOf(((BottomNavigationView) main.findViewById(R.id.navigation)).getMenu().getItem(item).getIcon()).getCreatedFromResId();
  }

  @Test
  public void bottomTabsShowTheirFragmentAndIconAndCount() throws Exception {
    start(false);
    click(R.id.navigation_my);
    assertTrue(fragment(2).isVisible() && fragment(0).isHidden());
    assertEquals(R.drawable.syxz_ic_my_select_yx, icon(2));
    assertEquals(R.drawable.syxz_ic_xinzhiku_unselect_yx, icon(0));
    click(R.id.navigation_zhishi);
    click(R.id.navigation_xinzhiku);
    // Robolectric only records startService, so each recorded intent is run through a real
    // StatisticsService. The three tab clicks must give two statistics records on the server.
    for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
      Robolectric.buildService(StatisticsService.class, intent).create().startCommand(0, 1);
    }
    waitFor(0, () -> server.records.getAsJsonObject("statistics").size() == 2);
  }

  @Test
  public void publicCalls() throws Exception {
    start(false);
    main.openXinzhiCollegeTab();
    assertEquals(XinzhiCollegeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    main.openLiveActTab(1);
    // The live tab is opened through an activity whose "type" extra must be "act".
    assertEquals("act", shadowOf(main).getNextStartedActivity().getStringExtra("type"));
    click(R.id.navigation_my);
    TabLayout tabs = (TabLayout) fragment(0).getView();
    waitFor(100, () -> tabs.getTabCount() == 3);
    // selectHomeFragmentSub must bring home back into view with tab 1 selected.
    main.selectHomeFragmentSub();
    ShadowLooper.idleMainLooper();
    assertTrue(fragment(0).isVisible() && tabs.getSelectedTabPosition() == 1);
    // A check started by the user, with no newer version served, must toast "已经是最新版本".
    main.setFromUser(true);
    main.checkVersion();
    waitFor(0, () -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));
  }

  /** Whether checking a server version versionCode (is_update 1) shows a dialog. */
  private boolean dialogFor(String versionCode, String force) throws Exception {
    // Sets the version that the server will serve next.
    server.state.add("version", new JsonParser().parse("{version_code:'" + versionCode + "',version:'2.0',is_update:'1',"
        + "force_update:'" + force + "'}"));
    MainVm vm = ViewModelProviders.of(main).get(MainVm.class);
    AppUpdateModel before = vm.getAppUpdateModel();
    Dialog latest = ShadowDialog.getLatestDialog();
    main.checkVersion();
    // A new AppUpdateModel object in the view model marks that the reply arrived; a dialog counts
    // only if it is newer than the one seen before.
    waitFor(0, () -> vm.getAppUpdateModel() != before);
    return ShadowDialog.getLatestDialog() != latest;
  }

  @Test
  public void updateRulesAndDownloadFailure() throws Exception {
    shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    start(false);
    // The stored preAppVersion is 100. A forced 101 shows the dialog with its force label. A plain
    // 101 shows once and is then held back, but it shows again when the user asks or when the last
    // tip was 8 days ago.
    assertTrue(dialogFor("101", "1"));
    assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.tvForceUpdate).isShown());
    assertTrue(dialogFor("101", "0"));
    assertFalse(dialogFor("101", "0"));
    main.setFromUser(true);
    assertTrue(dialogFor("101", "0"));
    SpUtils.putLong(app, "mLastTipUpdateTime", System.currentTimeMillis() - 8L * 24 * 60 * 60 * 1000);
    assertTrue(dialogFor("101", "0"));
    // A newer 102 shows and is stored as the last tipped code. A version of 100, not newer, shows
    // nothing and resets that code to 0.
    assertTrue(dialogFor("102", "0"));
    assertEquals(102, SpUtils.getInt(app, "mLastTipUpdateVersionCode"));
    assertFalse(dialogFor("100", "0"));
    assertEquals(0, SpUtils.getInt(app, "mLastTipUpdateVersionCode"));
    main.setFromUser(true);
    assertTrue(dialogFor("101", "0"));
    try (ServerSocket silent = new ServerSocket(0)) { // its request holds the only slot, so the download waits
      Api.CLIENT.dispatcher().setMaxRequests(1);
      Api.CLIENT.newCall(new Request.Builder().url("http://127.0.0.1:" + silent.getLocalPort()).build()).enqueue(null);
      // Update starts the APK download, which waits behind the held slot, and shows a
      // ProgressDialog.
      ShadowDialog.getLatestDialog().findViewById(R.id.tvUpdate).performClick();
      assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
      // Asking again while that download waits must give the already-downloading toast.
      main.showUpdateDialog(false, ViewModelProviders.of(main).get(MainVm.class).getAppUpdateModel());
      assertEquals("正在下载示例新闻...", ShadowToast.getTextOfLatestToast());
    }
    // OkHttp's default of 64 slots is restored, so the waiting download runs and must end in
    // "下载失败".
    Api.CLIENT.dispatcher().setMaxRequests(64);
    waitFor(0, () -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
  }

  @Test
  public void systemDownloadBroadcastsAndObserver() throws Exception {
    start(false);
    List<Object> events = new ArrayList<>();
    RxBus.getDefault().toObservable(Event.class).subscribe(event -> events.add(event.getData()));
    // A change on the downloads content Uri must reach RxBus as an Event carrying that Uri.
    app.getContentResolver().notifyChange(Uri.parse("content://downloads/my_downloads/3"), null);
    assertEquals("[content://downloads/my_downloads/3]", events.toString());
    DownloadManager manager = app.getSystemService(DownloadManager.class);
    long id = manager.enqueue(new DownloadManager.Request(Uri.parse(StubServer.HOST + "files/app.apk")));
    // Marking the request successful lets the completion broadcast find its row, so the APK is
    // opened with the installer type.
    shadowOf(shadowOf(manager).getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
    app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
    ShadowLooper.idleMainLooper();
    assertEquals("application/vnd.android.package-archive", shadowOf(app).getNextStartedActivity().getType());
    // An APK named as ApkUtils would name version 2.0; the package-added broadcast for this app
    // must delete it.
    File apk = new File(Environment.getExternalStorageDirectory(), "download/szyapp_2.0.apk");
    assertTrue(apk.getParentFile().mkdirs() && apk.createNewFile());
    app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + app.getPackageName())));
    ShadowLooper.idleMainLooper();
    assertFalse(apk.exists());
  }

  @Test
  public void websocketReconnectsAndPushIsBound() throws Exception {
    // A stored count of 5 must be cleared to 0, with the push badge, by the time the socket
    // connects.
    SpUtils.putInt(app, "notification_count", 5);
    ActivityController<MainActivity> controller = start(false);
    waitFor(100, () -> WebSocketUtils.isConnected);
    assertEquals(0, SpUtils.getInt(app, "notification_count") + JPushInterface.getBadgeNumber());
    // A "jpushConnected" event must make the server record one push binding.
    RxBus.getDefault().post(new Event<>("jpushConnected", null));
    waitFor(0, () -> server.records.getAsJsonObject("jpush").size() == 1);
    // Stopping the server's websocket drops the connection and must clear isConnected.
    server.stopWebsocket();
    waitFor(0, () -> !WebSocketUtils.isConnected);
    server.startWebsocket();
    // The first pause and resume after the drop must not reconnect; the second must.
    controller.pause().resume();
    assertFalse(WebSocketUtils.isConnected);
    controller.pause().resume();
    waitFor(0, () -> WebSocketUtils.isConnected);
    // A connection to an address where nothing is expected to answer; posting "resetWebsocket"
    // must still bring back a working socket.
    WebSocketUtils.connect("ws://127.0.0.1:1/");
    RxBus.getDefault().post(new Event<>("resetWebsocket", null));
    waitFor(0, () -> WebSocketUtils.isConnected);
  }

  @Test
  public void backScanResultAndDestroy() throws Exception {
    ActivityController<MainActivity> controller = start(false);
    Intent scan = new Intent(Intent.ACTION_VIEW);
    main.startActivityForResult(scan, Constant.REQUEST_SCAN_CODE_RESULT);
    shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent());
    // A result for REQUEST_SCAN_CODE_RESULT must be toasted.
    assertEquals("扫码结果", ShadowToast.getTextOfLatestToast());
    main.onBackPressed();
    // The first back press only warns.
    assertEquals("再按一次退出示例新闻", ShadowToast.getTextOfLatestToast());
    // This SecurityManager turns System.exit into an exception, so the second back press can be
    // seen exiting with status 0 without ending the test JVM. checkPermission is overridden to
    // allow everything else.
    System.setSecurityManager(new SecurityManager() {
      @Override
      public void checkExit(int status) {
        throw new SecurityException("exit " + status);
      }

      @Override
      public void checkPermission(java.security.Permission permission) {
      }
    });
    try {
      main.onBackPressed();
    } catch (SecurityException exit) {
      assertEquals("exit 0", exit.getMessage());
    } finally {
      // Removed in finally so that later tests run without it.
      System.setSecurityManager(null);
    }
    assertTrue(main.isFinishing());
    controller.destroy();
    // Destroying the activity must stop StatisticsService and unregister every receiver.
    assertEquals(StatisticsService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    assertEquals(0, shadowOf(app).getRegisteredReceivers().size());
  }
}
