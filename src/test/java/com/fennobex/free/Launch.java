/*
 * Sets up Robolectric's media and sensor shadows first, so they are in place before the activity's
 * lifecycle callbacks run. It then starts whatever activity the package's launch intent names and
 * lets queued main-thread work run for one simulated second. Finally it renders the decor view
 * into a bitmap, saves it as a PNG and prints the text of three views.
 */
package com.fennobex.free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start: does the host's part for the app under Robolectric. It opens the launcher activity,
 * writes its window to target/revolver.png and prints what the screen shows. Run it with
 * mvn -B test -Dtest=Launch.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Robolectric plays no audio: each sound is taken to last 300 ms.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(300, 0));
        SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));

        // getLaunchIntentForPackage returns null when the manifest declares no launcher activity,
        // and the next line would then throw a NullPointerException.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class name comes from the manifest at run time, hence the unchecked cast and the
        // suppressed warning on the method.
        Class<? extends Activity> cls =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // setup() runs create, start, postCreate, resume and makes the window visible, so layout
        // has run by the next step.
        Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
        // Advances the paused main looper's clock by one second and runs every task that falls
        // due, including delayed ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        View window = activity.getWindow().getDecorView();
        // The size comes from the layout done in setup; createBitmap throws if either dimension is
        // zero.
        Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        // Real pixels are drawn only because the class runs in NATIVE graphics mode.
        window.draw(new Canvas(shot));
        // The relative path resolves against the working directory, which under Maven is the
        // module root, where target already exists.
        try (FileOutputStream out = new FileOutputStream("target/revolver.png")) {
            // PNG is lossless, so the quality argument of 100 is ignored.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Each cast assumes the view behind the id is a TextView; a different view type makes it
        // throw ClassCastException.
        System.out.println("weapon: " + ((TextView) activity.findViewById(R.id.weaponinfo)).getText()
                + ", rounds: " + ((TextView) activity.findViewById(R.id.shengdan)).getText()
                + " of " + ((TextView) activity.findViewById(R.id.danrong)).getText());
        System.out.println("screenshot: target/revolver.png");
    }
}
