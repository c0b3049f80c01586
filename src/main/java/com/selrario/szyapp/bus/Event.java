/*
 * Immutable pair of a string tag and a payload, posted on RxBus so that subscribers can filter by
 * tag.
 */
package com.selrario.szyapp.bus;

public class Event<T> {
  private final String tag;
  private final T data;

  public Event(String tag, T data) {
    this.tag = tag;
    this.data = data;
  }

  public String getTag() {
    return tag;
  }

  public T getData() {
    return data;
  }
}
