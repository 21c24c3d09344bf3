package com.telvorix.solitairefreepack;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import com.telvorix.solitairesdk.service.SolitaireService;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as Android does on a tap of its icon, and no more: the application named in the
 * manifest is created, the manifest's launcher activity is resolved and started. Prints the
 * activity and its visible texts, and saves a screenshot to target/start-app.png. Like Android, it
 * runs the bound service the manifest declares (SolitaireService) for the game screen's bindService,
 * and lets time pass while the service deals on its own threads.
 * Run: mvn -o test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        SolitaireService service = Robolectric.setupService(SolitaireService.class);
        Intent bind = new Intent(app, SolitaireService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(bind.getComponent(), service.onBind(bind));
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }

        System.out.println("Application: " + app.getClass().getName());
        System.out.println("Activity: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        printTexts(root);

        Bitmap shot = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File png = new File("target/start-app.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("Text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
