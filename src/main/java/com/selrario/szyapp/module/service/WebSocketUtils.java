/*
 * Keeps one app-wide websocket. connect cancels any previous socket, clears isConnected and opens
 * a new one on Api.CLIENT, whose listener sets the flag on open. Closing and failure both go to
 * dropped, which posts only for the current socket while it counts as connected. So a replaced or
 * never-opened socket posts nothing, and one drop posts once.
 */
package com.selrario.szyapp.module.service;

import com.selrario.szyapp.api.Api;
import com.selrario.szyapp.bus.Event;
import com.selrario.szyapp.bus.RxBus;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/** The app's websocket. A connection that drops once open posts "resetWebsocket". */
public class WebSocketUtils {
  public static volatile boolean isConnected;
  private static WebSocket webSocket;

  public static synchronized void connect(String url) {
    if (webSocket != null) {
      webSocket.cancel();
    }
    isConnected = false;
    webSocket = Api.CLIENT.newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
      @Override
      public void onOpen(WebSocket socket, Response response) {
        isConnected = true;
      }

      @Override
      public void onClosing(WebSocket socket, int code, String reason) {
        socket.close(1000, null);
        dropped(socket);
      }

      @Override
      public void onFailure(WebSocket socket, Throwable t, Response response) {
        dropped(socket);
      }
    });
  }

  private static void dropped(WebSocket socket) {
    synchronized (WebSocketUtils.class) {
      if (socket != webSocket || !isConnected) {
        return;
      }
      isConnected = false;
    }
    RxBus.getDefault().post(new Event<>("resetWebsocket", null));
  }
}
