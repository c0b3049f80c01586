/*
 * Value type for a mobile scope code entry, equal to another when both name and internal_code
 * match, nulls included.
 */
package com.selrario.szyapp.data;

import android.text.TextUtils;

public class MobileScopeCodeModel {
  private String name;
  private String internal_code;

  public String getInternal_code() {
    return internal_code;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof MobileScopeCodeModel && TextUtils.equals(name, ((MobileScopeCodeModel) o).name)
        && TextUtils.equals(internal_code, ((MobileScopeCodeModel) o).internal_code);
  }

  @Override
  public int hashCode() {
    // Hash of the joined text, consistent with equals; a null part hashes as the text "null".
    return (name + "+" + internal_code).hashCode();
  }

  @Override
  public String toString() {
    return name + " +" + internal_code;
  }
}
