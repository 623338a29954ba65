/*
 * Finds this app's launcher activity through the package manager's launch intent, builds it with
 * that intent, draws its window's decor view into an ARGB bitmap under native graphics, and writes
 * the bitmap as a PNG, printing the activity class and the file path. An app with no launcher
 * activity fails the assertion before any class is loaded.
 */
package br.com.lorvidor.lorvidor;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not matched by surefire's default includes (Test*, *Test, *Tests, *TestCase), so `mvn test`
 * skips it. Run it alone: mvn -q test -Dtest=LaunchMain
 * Starts the manifest's MAIN/LAUNCHER activity and writes target/screenshots/launch.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchMain {
  @Test
  public void launch() throws Exception {
    Context ctx = RuntimeEnvironment.getApplication();
    Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
    assertNotNull("no launcher activity in manifest for " + ctx.getPackageName(), launch);
    Class<? extends Activity> cls =
        Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
    Activity a = Robolectric.buildActivity(cls, launch).setup().get();
    View decor = a.getWindow().getDecorView();
    // The decor view has its laid-out size only after setup; a zero width or height would make
    // createBitmap throw.
    Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
    decor.draw(new Canvas(bmp));
    File f = new File("target/screenshots/launch.png");
    // The result of mkdirs is ignored, since the stream below fails anyway if the folder is
    // missing.
    f.getParentFile().mkdirs();
    try (OutputStream out = new FileOutputStream(f)) {
      // PNG is lossless, so the quality argument has no effect.
      bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("launched " + cls.getName() + " -> " + f.getAbsolutePath());
  }
}
