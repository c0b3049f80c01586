/*
 * Bottom-tab names for Umeng events, sent lower-cased, for example "index_bottom_wode".
 */
package com.selrario.szyapp.util.um;

public enum IndexBottomEnum {
  INDEX_BOTTOM_WODE
}
