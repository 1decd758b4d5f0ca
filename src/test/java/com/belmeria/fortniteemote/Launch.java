/*
 * A smoke run rather than a check. It asserts nothing, so it passes whenever the activity starts,
 * every listed view exists and the image can be written.
 */
package com.belmeria.fortniteemote;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app in its host: Robolectric launches MainActivity, the screen's texts are printed and
 * the window is drawn to target/screen.png. Run it with `mvn -q test -Dtest=Launch`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Buttons are TextView subclasses, so every id here can be cast to TextView. An id absent
        // from the layout would make findViewById return null and getText throw.
        int[] ids = {R.id.tvNomeSeason, R.id.tvVBucks, R.id.tv1, R.id.tv2, R.id.tv3,
                R.id.btnPlayStore, R.id.btnVideo, R.id.btnDownload, R.id.btnBuy};
        for (int id : ids) {
            TextView view = activity.findViewById(id);
            System.out.println(activity.getResources().getResourceEntryName(id) + ": " + view.getText());
        }
        View decor = activity.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(screen));
        // FileOutputStream throws if the target directory does not exist yet, so run this after a
        // build has created it.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality value of 100 is ignored.
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
