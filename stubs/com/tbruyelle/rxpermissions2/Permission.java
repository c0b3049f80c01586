package com.tbruyelle.rxpermissions2;

/**
 * Stand-in of RxPermissions' answer for one permission (the library is not served).
 */
public class Permission {
  public final String name;
  public final boolean granted;

  public Permission(String name, boolean granted) {
    this.name = name;
    this.granted = granted;
  }
}
