/*
 * Plain holder for the version check answer, filled by JsonUtils.json2obj in MainVm; every field,
 * flags included, is a string, so callers compare text rather than booleans.
 */
package com.selrario.szyapp.data.entity;

public class AppUpdateModel {
  private String version_code;
  private String version;
  private String is_update;
  private String force_update;
  private String title;
  private String content;

  public String getVersion_code() {
    return version_code;
  }

  public String getVersion() {
    return version;
  }

  public String getIs_update() {
    return is_update;
  }

  public String getForce_update() {
    return force_update;
  }

  public String getTitle() {
    return title;
  }

  public String getContent() {
    return content;
  }
}
