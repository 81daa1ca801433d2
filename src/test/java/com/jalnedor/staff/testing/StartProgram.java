package com.jalnedor.staff.testing;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The program's start in its host: launches StartActivity as the launcher does (TestApp starts
 * the stand-in server first), then prints the visible text of the screen and writes it to
 * target/start-screen.png. Run it with the README's start command; it is not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    /**
     * A JUnit test only so that the Robolectric runner hosts it.
     */
    @Test
    public void start() throws IOException {
        AppDriver driver = AppDriver.launch();
        View screen = driver.current.getWindow().getDecorView();
        List<View> layers = new ArrayList<>();
        layers.add(screen);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a dialog still showing is drawn and printed.
        if (dialog != null && dialog.isShowing()) {
            layers.add(dialog.getWindow().getDecorView());
        }

        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A new ARGB bitmap is transparent, so it is filled white first.
        canvas.drawColor(Color.WHITE);
        System.out.println("== " + driver.current.getClass().getName());
        for (View layer : layers) {
            List<String> texts = new ArrayList<>();
            AppDriver.collectTexts(layer, texts);
            for (String text : texts) {
                System.out.println(text);
            }
            // A window smaller than the screen sits at its bottom, as the dialogs here do.
            canvas.save();
            // Example: a 1920 px screen and a 600 px dialog draw the dialog from y = 1320. A
            // full-height layer moves by 0.
            canvas.translate(0, screen.getHeight() - layer.getHeight());
            layer.draw(canvas);
            canvas.restore();
        }
        // The path is relative to the working directory; a missing target folder throws
        // FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: target/start-screen.png");
    }
}
