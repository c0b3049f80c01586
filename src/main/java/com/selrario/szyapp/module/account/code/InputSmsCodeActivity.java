/*
 * Shows a single text line built from the mobileScopeCode and mobile extras behind a fixed prefix,
 * with a plus sign before the scope code; a missing extra prints as null.
 */
package com.selrario.szyapp.module.account.code;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

public class InputSmsCodeActivity extends AppCompatActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    TextView textView = new TextView(this);
    textView.setText("验证码已发送至 +" + getIntent().getStringExtra("mobileScopeCode") + " " + getIntent().getStringExtra("mobile"));
    setContentView(textView);
  }
}
