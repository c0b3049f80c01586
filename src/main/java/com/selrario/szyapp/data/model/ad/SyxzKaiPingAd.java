/*
 * Immutable pair of an ad id and its adMzClickCode, passed to clickAd, which the base activity
 * leaves empty.
 */
package com.selrario.szyapp.data.model.ad;

public class SyxzKaiPingAd {
  private String adId;
  private String adMzClickCode;

  public SyxzKaiPingAd(String adId, String adMzClickCode) {
    this.adId = adId;
    this.adMzClickCode = adMzClickCode;
  }

  public String getAdId() {
    return adId;
  }

  public String getAdMzClickCode() {
    return adMzClickCode;
  }
}
