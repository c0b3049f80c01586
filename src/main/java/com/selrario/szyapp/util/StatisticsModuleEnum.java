/*
 * Module names for statistics events; AppStatisticsUtil sends each one lower-cased.
 */
package com.selrario.szyapp.util;

public enum StatisticsModuleEnum {
  MODULE_DAOHANG_DIBU_XINZHIKU,
  MODULE_DAOHANG_DIBU_WODE
}
