package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;

/** Stand-in of RxPermissions (not served): answers from the permissions that the system holds. */
public class RxPermissions {
  private final FragmentActivity activity;

  public RxPermissions(FragmentActivity activity) {
    this.activity = activity;
  }

  public boolean isGranted(String permission) {
    return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
  }

  public Observable<Boolean> request(String... permissions) {
    return requestEach(permissions).all(permission -> permission.granted).toObservable();
  }

  /**
   * Never prompts: each answer is the permission's current grant, while RxPermissions asks the
   * user.
   */
  public Observable<Permission> requestEach(String... permissions) {
    return Observable.fromArray(permissions).map(name -> new Permission(isGranted(name)));
  }

  public static class Permission {
    public final boolean granted;

    Permission(boolean granted) {
      this.granted = granted;
    }
  }
}
