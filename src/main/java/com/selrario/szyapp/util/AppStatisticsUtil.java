/*
 * Records a statistics event by starting StatisticsService with the enum's lower-cased name, for
 * example "module_daohang_dibu_wode".
 */
package com.selrario.szyapp.util;

import android.content.Intent;

import com.selrario.szyapp.App;
import com.selrario.szyapp.module.service.StatisticsService;

public class AppStatisticsUtil {
  public static void addEvent(StatisticsModuleEnum module) {
    App app = App.getInstance();
    app.startService(new Intent(app, StatisticsService.class).putExtra(StatisticsService.MODULE, module.name().toLowerCase()));
  }
}
