package com.ad.callerid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * What the tests do as a user: open screens, wait for the app's background work, follow the
 * screens it opens.
 */
final class Screens {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(app(), screen));
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the screen through create, start and resume and makes it visible, so it
        // can be used at once.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The next screen the app started, or null. */
    static Intent nextActivity() {
        // Each call takes the intent off the queue, so a second call gives the screen started
        // after it.
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Runs the main thread for that long, as time passes for the user. */
    static void passTime(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main thread until the condition holds (network and background work), at most 20 s. */
    static void waitUntil(Callable<Boolean> condition) throws Exception {
        // The deadline is in real time because network and background threads run on real time,
        // not on the looper's clock.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            // The pause gives background threads time to post results before the next idle.
            Thread.sleep(20);
        }
    }

    static void offline() {
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
    }
}
