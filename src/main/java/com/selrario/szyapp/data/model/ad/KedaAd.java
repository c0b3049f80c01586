package com.selrario.szyapp.data.model.ad;

import java.util.List;

/**
 * An ad of the ad server: its image, the page it opens, and the addresses that count its shows and clicks.
 */
public class KedaAd {
  private String id;
  private String title;
  private String link;
  private Image img;
  private Monitor monitor;

  public String getId() {
    return id;
  }

  public String getTitle() {
    return title;
  }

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
    private List<String> show;
    private List<String> click;

    public List<String> getShow() {
      return show;
    }

    public List<String> getClick() {
      return click;
    }
  }
}
