/*
 * Builds the main screen at a fixed 360 by 640 dp xhdpi size, waits for its content frame to show,
 * and saves the drawn window as a PNG.
 */
package com.selrario.szyapp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.selrario.szyapp.module.main.MainActivity;
import com.syxz.commonlib.util.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** Not a test: the README's start command, which saves the main screen to target/screen.png. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTest {
  @Test
  public void start() throws Exception {
    SpUtils.putInt(app, "preAppVersion", 100);
    View screen = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();
    waitFor(100, () -> screen.findViewById(R.id.flMainContent).isShown());
    Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
    screen.draw(new Canvas(picture));
    // The path is relative to the working directory, and the target folder must already exist or
    // the stream fails to open.
    try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
      picture.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
  }
}
