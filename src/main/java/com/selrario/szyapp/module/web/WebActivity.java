/*
 * Shows the page named by the "url" extra in a WebView that is the whole content view, with no
 * WebView settings changed.
 */
package com.selrario.szyapp.module.web;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

public class WebActivity extends AppCompatActivity {
  public static final String URL = "url";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    WebView webView = new WebView(this);
    setContentView(webView);
    webView.loadUrl(getIntent().getStringExtra(URL));
  }
}
