/*
 * Shared int codes: a request code for scan results and a page id for registration.
 */
package com.selrario.szyapp;

public class Constant {
  public static final int REQUEST_SCAN_CODE_RESULT = 1001;
  public static final int PAGE_REGISTER = 1;
}
