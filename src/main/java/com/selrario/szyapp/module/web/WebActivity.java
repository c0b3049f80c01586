package com.selrario.szyapp.module.web;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class WebActivity extends AppCompatActivity {
  public static final String URL = "url";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    String url = getIntent().getStringExtra(URL);
    LinearLayout layout = new LinearLayout(this);
    layout.setOrientation(LinearLayout.VERTICAL);
    TextView tvUrl = new TextView(this);
    tvUrl.setText(url);
    layout.addView(tvUrl);
    WebView webView = new WebView(this);
    layout.addView(webView);
    webView.loadUrl(url);
    setContentView(layout);
  }
}
