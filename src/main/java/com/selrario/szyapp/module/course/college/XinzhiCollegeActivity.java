/*
 * Screen with a single TextView showing a fixed title, built in code without a layout file.
 */
package com.selrario.szyapp.module.course.college;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

public class XinzhiCollegeActivity extends AppCompatActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    TextView textView = new TextView(this);
    textView.setText("新知学堂");
    setContentView(textView);
  }
}
