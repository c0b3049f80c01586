package com.selrario.szyapp.util;

public enum StatisticsModuleEnum {
  MODULE_DAOHANG_DIBU_XINZHIKU("daohang_dibu_xinzhiku"),
  MODULE_DAOHANG_DIBU_WODE("daohang_dibu_wode");

  private final String module;

  StatisticsModuleEnum(String module) {
    this.module = module;
  }

  public String getModule() {
    return module;
  }
}
