/*
 * Runs the app's start path under Robolectric with native graphics: it points the API at the stub
 * service, launches the manifest's launcher, follows the activity that the splash asks for, checks
 * that it is Home and draws Home's window into a PNG file.
 */
package com.bralevik.adultjokes;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.bralevik.adultjokes.ui.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (see README): runs the app from its launcher against the stub web service until Home
 * shows, and saves a screenshot of it as target/start/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppHost.useStubService();
        AppHost.launch();
        Activity home = AppHost.follow();
        // follow starts whatever activity the launcher asked for next, so this check is what fails
        // the run when that is not Home.
        if (!(home instanceof HomeActivity)) {
            throw new AssertionError("the splash opened " + home);
        }
        screenshot(home, new File("target/start/home.png"));
    }

    static void screenshot(Activity activity, File file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // mkdirs creates target/start on the first run, before the stream opens the file inside
        // it.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }
}
