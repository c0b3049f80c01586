/*
 * Shows one of two fixed labels chosen by the type extra: "act" gives the first, any other value
 * or none the second.
 */
package com.selrario.szyapp.module.live;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

public class LiveActActivity extends AppCompatActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    TextView textView = new TextView(this);
    textView.setText("act".equals(getIntent().getStringExtra("type")) ? "活动" : "直播");
    setContentView(textView);
  }
}
