/*
 * Each test starts from a freshly launched revolver activity, with a hook that records every
 * MediaPlayer and with one accelerometer. It drives the activity through touches, clicks, key
 * events and sensor readings handed straight to it. It then checks texts, drawables, the bullet
 * grid, sounds, toasts, vibration and the wake lock. Time moves only when idle advances the main
 * looper clock, so timing rules such as the 400 ms jolt window, the 50 ms cylinder flash and the
 * 300 ms sound length are traced in exact milliseconds.
 */
package com.fennobex.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The revolver screen's jobs, driven as the launcher and the host drive it. */
@RunWith(RobolectricTestRunner.class)
public class RevolverTest {

    /**
     * Holds shadows in creation order, so the last entry is the player created most recently.
     * JUnit makes a new test instance per test, so the list starts empty each time.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private SensorManager sensors;
    private Sensor accelerometer;
    private ActivityController<revolver> controller;
    private revolver activity;

    @Before
    public void start() {
        // Every sound counts as 300 ms long, so a started player stays playing until the clock has
        // moved 300 ms.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(300, 0));
        // The listener is static and is replaced before every test, so it always adds to this
        // instance's list.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        Context context = RuntimeEnvironment.getApplication();
        sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Checks that the manifest's launcher is revolver, so these tests drive the same activity
        // a user would open.
        assertEquals(revolver.class.getName(), launch.getComponent().getClassName());
        // setup() brings the activity up to resumed, so the opening sound and the wake lock
        // already exist when a test body starts.
        controller = Robolectric.buildActivity(revolver.class, launch).setup();
        activity = controller.get();
    }

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private ImageView image(int id) {
        return (ImageView) activity.findViewById(id);
    }

    private int drawableOf(int id) {
        return shadowOf(image(id).getDrawable()).getCreatedFromResId();
    }

    /** The sound played last: the raw resource of the player created last, once started. */
    private int played() {
        // Throws if no player was made yet. A player that was created but never started yields 0,
        // which matches no raw resource.
        ShadowMediaPlayer last = players.get(players.size() - 1);
        ShadowMediaPlayer.State state = last.getState();
        return state == ShadowMediaPlayer.State.STARTED
                || state == ShadowMediaPlayer.State.PLAYBACK_COMPLETED ? last.getSourceResId() : 0;
    }

    /** The bullet row as a string, L for a loaded slot and S for a spent one. */
    private String slots() {
        GridView row = (GridView) activity.findViewById(R.id.game_gridView);
        StringBuilder out = new StringBuilder();
        for (int k = 0; k < row.getAdapter().getCount(); k++) {
            // Expects each grid item to be a Map whose "image" key holds a drawable id; any other
            // drawable shows as '?', so a failed assert shows where it is.
            int img = (Integer) ((Map<?, ?>) row.getAdapter().getItem(k)).get("image");
            out.append(img == R.drawable.bullet ? 'L' : img == R.drawable.bullet1 ? 'S' : '?');
        }
        return out.toString();
    }

    private void touchWeapon(int action) {
        long now = SystemClock.uptimeMillis();
        // Coordinates (10, 10) are relative to the view itself, because the event is dispatched to
        // the view and not to the window.
        image(R.id.weapon_img1).dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
    }

    private void tapWeapon() {
        touchWeapon(MotionEvent.ACTION_DOWN);
        touchWeapon(MotionEvent.ACTION_UP);
    }

    /**
     * Only z is set; for example, 9.8 is gravity at rest and 30 is a hard jolt.
     */
    private SensorEvent reading(float z) {
        return SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[] {0, 0, z}).build();
    }

    private void jolt(float z) {
        // Calls onSensorChanged directly, so the reading arrives whether or not the activity is
        // registered with the SensorManager.
        activity.onSensorChanged(reading(z));
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void opensOnTheFirstWeapon() {
        assertEquals("M625", text(R.id.weaponinfo));
        assertEquals("6", text(R.id.shengdan));
        assertEquals("6", text(R.id.danrong));
        assertEquals(R.drawable.m625_icon, drawableOf(R.id.weapon_img1));
        assertEquals(R.drawable.lun1, drawableOf(R.id.lun));
        assertEquals("LLLLLL", slots());
        assertEquals(3, ((GridView) activity.findViewById(R.id.list_weapon_grid)).getAdapter().getCount());
        // Opening the screen plays reload4 as the selection sound of the first weapon.
        assertEquals(R.raw.reload4, played());
    }

    @Test
    public void touchFiresOneRound() {
        // The round goes on ACTION_DOWN, before any ACTION_UP arrives.
        touchWeapon(MotionEvent.ACTION_DOWN);
        assertEquals("5", text(R.id.shengdan));
        assertEquals(R.drawable.m625_fire, drawableOf(R.id.weapon_img1));
        assertEquals(View.INVISIBLE, image(R.id.lun).getVisibility());
        assertEquals(R.raw.p99, played());
        assertEquals("SLLLLL", slots());
        // The cylinder is hidden when the shot fires and shown again within 50 ms.
        idle(50);
        assertEquals(View.VISIBLE, image(R.id.lun).getVisibility());
        // Only the release restores the idle icon; the fire drawable stays for as long as the
        // finger is down.
        touchWeapon(MotionEvent.ACTION_UP);
        assertEquals(R.drawable.m625_icon, drawableOf(R.id.weapon_img1));
    }

    @Test
    public void joltFiresOncePer400Ms() {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        jolt(30);
        assertEquals("5", text(R.id.shengdan));
        assertEquals(R.raw.p99, played());
        assertEquals("SLLLLL", slots());
        // The shot also vibrates for 100 ms.
        assertEquals(100, shadowOf(vibrator).getMilliseconds());
        // At t=300 ms after the first shot, even z=60 is ignored because it falls inside the 400
        // ms window.
        idle(300);
        jolt(60);
        assertEquals("5", text(R.id.shengdan));
        // At t=800 ms the window has passed, but 9.8 is too weak a reading to fire.
        idle(500);
        jolt(9.8f);
        assertEquals("5", text(R.id.shengdan));
    }

    @Test
    public void emptyChamberAsksForReload() {
        // Six taps spend all six chambers of the M625.
        for (int shot = 0; shot < 6; shot++) {
            tapWeapon();
        }
        assertEquals("0", text(R.id.shengdan));
        // A seventh tap fires nothing and shows the reload toast instead.
        tapWeapon();
        assertEquals("0", text(R.id.shengdan));
        assertEquals("SSSSSS", slots());
        assertEquals("reload", ShadowToast.getTextOfLatestToast());
        // Clearing the toasts makes the next check prove that the jolt raised a toast of its own.
        ShadowToast.reset();
        jolt(30);
        assertEquals("0", text(R.id.shengdan));
        assertEquals("SSSSSS", slots());
        assertEquals("reload", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reloadFillsEveryChamber() {
        tapWeapon();
        tapWeapon();
        assertEquals("SSLLLL", slots());
        click(R.id.reload);
        assertEquals("6", text(R.id.shengdan));
        assertEquals("LLLLLL", slots());
        assertEquals(R.raw.reload4, played());
    }

    @Test
    public void tapOnCylinderSpinsIt() {
        click(R.id.lun);
        AnimationDrawable spin = (AnimationDrawable) image(R.id.lun).getDrawable();
        assertEquals(R.drawable.ani3, shadowOf(spin).getCreatedFromResId());
        assertTrue(spin.isRunning());
        assertEquals(R.raw.revolver, played());
    }

    @Test
    public void pickerSwitchesWeapon() {
        GridView picker = (GridView) activity.findViewById(R.id.list_weapon_grid);
        // performItemClick(view, position, id) picks index 1, the second weapon.
        picker.performItemClick(picker.getChildAt(1), 1, 1);
        assertEquals("COLT", text(R.id.weaponinfo));
        assertEquals("13", text(R.id.shengdan));
        assertEquals("13", text(R.id.danrong));
        // Switching weapons refills the grid to the new magazine size, 13 slots for COLT.
        assertEquals("LLLLLLLLLLLLL", slots());
        assertEquals(R.drawable.colt_icon, drawableOf(R.id.weapon_img1));
        assertEquals(R.drawable.lun, drawableOf(R.id.lun));
        assertEquals(R.raw.reload2, played());
        // The second pick asks the ads service for an interstitial, which never comes.
        picker.performItemClick(picker.getChildAt(2), 2, 2);
        // Lets the ads service's posted no-fill answer run before the weapon is checked, which
        // shows the switch does not wait for an ad.
        idle(1000);
        assertEquals("Rhino200DS", text(R.id.weaponinfo));
        assertEquals("6", text(R.id.shengdan));
    }

    @Test
    public void shareOpensChooser() {
        click(R.id.share);
        // Returns the oldest intent started and not yet consumed, here the chooser.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(activity.getString(R.string.share_title), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(activity.getString(R.string.share_url), send.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void closeButtonAndFirstBackFinish() {
        long now = SystemClock.uptimeMillis();
        // A back press with repeat count 1 is consumed but does not finish the activity; neither
        // does the menu key below.
        KeyEvent repeatedBack = new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 1);
        assertTrue(activity.dispatchKeyEvent(repeatedBack));
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
        assertFalse(activity.isFinishing());
        // A fresh back press with repeat count 0 does finish it.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());

        // Uses a second activity because the first one is already finishing.
        revolver other = Robolectric.buildActivity(revolver.class).setup().get();
        other.findViewById(R.id.btn_test).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void awakeAndListeningOnlyWhileResumed() {
        // Returns the most recently created wake lock, which is the one the activity built during
        // setup.
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        assertTrue(shadowOf(sensors).hasListener(activity, accelerometer));
        // Pausing must release the lock and unregister every sensor listener.
        controller.pause();
        assertFalse(lock.isHeld());
        assertFalse(shadowOf(sensors).hasListener(activity));
    }

    @Test
    public void shakeFiresWhenFastUnlessSoundPlays() {
        // Moves the clock one second ahead, so the 9.8 baseline that follows does not count as
        // part of any earlier movement.
        idle(1000);
        activity.fireOnShake(reading(9.8f));
        idle(250);
        // 250 ms after the 9.8 baseline, a reading of 30 counts as fast and fires.
        activity.fireOnShake(reading(30));
        assertEquals("5", text(R.id.shengdan));
        assertEquals(R.raw.p99, played());
        // At 250 ms after the shot, the 300 ms p99 sound is still playing, so even the large drop
        // back to 9.8 fires nothing.
        idle(250);
        activity.fireOnShake(reading(9.8f));
        assertEquals("5", text(R.id.shengdan));
    }
}
