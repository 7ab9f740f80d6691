package fensarix.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.IntSupplier;

/**
 * Drives the app as a player would: screens start from the intent their caller sent, views are
 * tapped, the looper clock runs, and GAME_DATA is read back.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void describeMusic() {
        // Host setup: describes the theme tune to Robolectric's MediaPlayer, long enough to outlast
        // the clock that a screen with a never-ending animation runs on its way up
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
    }

    private static final Map<Activity, ActivityController<?>> opened = new LinkedHashMap<>();

    /** Host cleanup: the screens' Timer threads would go on posting into the next test. */
    @After
    public void stopTimers() {
        for (Activity screen : opened.keySet()) {
            try {
                Timer timer = ReflectionHelpers.getField(screen, "timer");
                if (timer != null) {
                    timer.cancel();
                }
            } catch (RuntimeException noTimer) {
                // this screen has no timer
            }
        }
        opened.clear();
    }

    static SharedPreferences gameData() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("GAME_DATA", 0);
    }

    static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        T activity = controller.get();
        opened.put(activity, controller);
        try {
            ReflectionHelpers.setField(activity, "handler", new Stepper());
        } catch (RuntimeException noHandler) {
            // this screen posts nothing from a timer
        }
        try {
            // Host setup: a player used in a state it does not allow fails as it does on a device
            MediaPlayer music = ReflectionHelpers.getField(activity, "mp");
            shadowOf(music).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        } catch (RuntimeException noMusic) {
            // this screen plays no music
        }
        return activity;
    }

    /**
     * Host setup: stands in for a screen's handler. It passes on what the screen's Timer thread
     * posts until the test first steps the screen with {@link #tick}; from then on it holds only
     * the last tick posted, so that each step runs exactly one tick, however many the Timer posted
     * while the test was busy, and no tick runs between steps.
     */
    private static final class Stepper extends Handler {
        private boolean stepping;
        private Message posted;

        Stepper() {
            super(Looper.getMainLooper());
        }

        @Override
        public synchronized boolean sendMessageAtTime(Message message, long uptimeMillis) {
            if (!stepping) {
                return super.sendMessageAtTime(message, uptimeMillis);
            }
            posted = message;
            notifyAll();
            return true;
        }

        /** Waits for a tick posted since the last step; those posted before the first step are dropped. */
        synchronized Message next() throws InterruptedException {
            if (!stepping) {
                stepping = true;
                removeCallbacksAndMessages(null);
            }
            long end = System.currentTimeMillis() + 2000;
            while (posted == null) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("the game's timer posted no tick");
                }
                wait(20);
            }
            Message tick = posted;
            posted = null;
            return tick;
        }
    }

    /** Leaves a screen for another app, as the Home key does. */
    static void leave(Activity screen) {
        opened.get(screen).pause().stop();
        idle();
    }

    /** Comes back to a screen that was left. */
    static void comeBack(Activity screen) {
        opened.get(screen).restart().resume();
        idle();
    }

    /** Closes a screen, as the system does when it needs the memory. */
    static void close(Activity screen) {
        opened.get(screen).pause().stop().destroy();
        idle();
    }

    /** Whether the game's Timer thread, once stepped with {@link #tick}, still posts ticks. */
    static boolean ticking(Activity game) throws InterruptedException {
        Stepper handler = ReflectionHelpers.getField(game, "handler");
        synchronized (handler) {
            handler.posted = null;
            handler.wait(500);
            return handler.posted != null;
        }
    }

    /** Opens the screen that {@code from} started last, with the intent it sent. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started nothing", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    /** Runs one tick that the game's Timer thread posted to the game's handler, then what it posted. */
    static void tick(Activity game) {
        Stepper handler = ReflectionHelpers.getField(game, "handler");
        try {
            handler.dispatchMessage(handler.next());
        } catch (InterruptedException interrupted) {
            throw new AssertionError(interrupted);
        }
        idle();
    }

    /** Touches (down) or lets go of (up) a view, as a finger on the screen would. */
    static void touch(View view, int action) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action,
                at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0);
        view.getRootView().dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Plays tick by tick as a player would: holds the screen while the cat's centre is below
     * {@code targetY} and lets go while it is above, until {@code done}.
     */
    static void play(Activity game, View touchArea, View cat, IntSupplier targetY, BooleanSupplier done) {
        boolean holding = false;
        for (int i = 0; i < 5000 && !done.getAsBoolean(); i++) {
            boolean up = cat.getY() + cat.getHeight() / 2 > targetY.getAsInt();
            if (up != holding) {
                touch(touchArea, up ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP);
                holding = up;
            }
            tick(game);
        }
        if (holding) {
            touch(touchArea, MotionEvent.ACTION_UP);
        }
        assertTrue("the game never got there", done.getAsBoolean());
    }

    static IntSupplier centreOf(View view) {
        return () -> (int) (view.getY() + view.getHeight() / 2);
    }

    /** As far from the view as the screen allows. */
    static IntSupplier awayFrom(View view) {
        return () -> view.getY() > ((View) view.getParent()).getHeight() / 2 ? 0 : Integer.MAX_VALUE;
    }
}
