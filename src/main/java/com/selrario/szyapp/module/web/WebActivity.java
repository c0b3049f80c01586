package com.selrario.szyapp.module.web;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The app's page for an address: the address, its content and, when asked, a share button.
 */
public class WebActivity extends AppCompatActivity {
  public static final String URL = "url";
  public static final String SHOW_SHARE = "isShowShare";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    String url = getIntent().getStringExtra(URL);
    LinearLayout layout = new LinearLayout(this);
    layout.setOrientation(LinearLayout.VERTICAL);
    TextView tvUrl = new TextView(this);
    tvUrl.setText(url);
    layout.addView(tvUrl);
    if (getIntent().getBooleanExtra(SHOW_SHARE, false)) {
      Button share = new Button(this);
      share.setText("分享");
      share.setOnClickListener(v -> startActivity(Intent.createChooser(
          new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url), null)));
      layout.addView(share);
    }
    WebView webView = new WebView(this);
    layout.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
    webView.loadUrl(url);
    setContentView(layout);
  }
}
