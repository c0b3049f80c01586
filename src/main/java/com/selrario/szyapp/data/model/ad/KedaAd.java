/*
 * Read-only ad description: a target link, an image url and two monitor strings for show and
 * click, nested in Image and Monitor; the base activity opens it through KedaAdUtils.
 */
package com.selrario.szyapp.data.model.ad;

public class KedaAd {
  private String link;
  private Image img;
  private Monitor monitor;

  public String getLink() {
    return link;
  }

  public Image getImg() {
    return img;
  }

  public Monitor getMonitor() {
    return monitor;
  }

  public static class Image {
    private String url;

    public String getUrl() {
      return url;
    }
  }

  public static class Monitor {
    private String show;
    private String click;

    public String getShow() {
      return show;
    }

    public String getClick() {
      return click;
    }
  }
}
