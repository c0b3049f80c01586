package com.selrario.szyapp.util.um;

public enum IndexBottomEnum {
  INDEX_BOTTOM_WODE("wode");

  private final String label;

  IndexBottomEnum(String label) {
    this.label = label;
  }

  public String getLabel() {
    return label;
  }
}
