/*
 * Launch tests. The first follows the package's launch intent screen by screen until
 * StarterActivity, checking that SplashActivity starts SettingService and SplashActivity1. It then
 * counts the package name in AppServer.downloads() to see one ping on the first launch and none on
 * the next. The second test goes offline and checks that the splash leads to StarterActivity,
 * which hands on to TilesActivityCopy with the first-time flag left empty.
 */
package com.ad.callerid;

import static com.ad.callerid.Screens.app;
import static com.ad.callerid.Screens.nextActivity;
import static com.ad.callerid.Screens.offline;
import static com.ad.callerid.Screens.open;
import static com.ad.callerid.Screens.passTime;
import static com.ad.callerid.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;

import com.ad.callerid.Exit.Utils.AppPrefs;
import com.ad.callerid.Exit.services.SettingService;
import com.ad.callerid.activity.SplashActivity;
import com.ad.callerid.activity.SplashActivity1;
import com.ad.callerid.activity.StarterActivity;
import com.ad.callerid.activity.TilesActivityCopy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /** The README's start: the launcher entry, followed as a user would to the first screen. */
    @Test
    public void launcherOpensTheFirstScreenAndPingsOnce() throws Exception {
        AppServer.start();
        // Later counts are compared with this starting value, so entries already held by the
        // server do not matter.
        int before = Collections.frequency(AppServer.downloads(), "com.ad.callerid");
        Intent launch = app().getPackageManager().getLaunchIntentForPackage("com.ad.callerid");
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        Intent next = launch;
        while (!next.getComponent().getClassName().equals(StarterActivity.class.getName())) {
            System.out.println("Screen: " + next.getComponent().getShortClassName());
            // Each screen is built from the intent the previous one started, and 600 ms pass
            // before the next started intent is read.
            Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            passTime(600);
            next = nextActivity();
            if (screen instanceof SplashActivity) {
                // Only SplashActivity is checked for the service start and its successor.
                assertEquals(SettingService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
                assertEquals(SplashActivity1.class.getName(), next.getComponent().getClassName());
            }
        }
        Activity first = open(StarterActivity.class, next);
        System.out.println("First screen: " + first.getClass().getSimpleName());
        // Once the banner waterfall has run, Start is still on screen.
        passTime(600);
        assertTrue(first.findViewById(R.id.RL_start).getGlobalVisibleRect(new Rect()));

        // The ping is polled for, not expected at once.
        waitUntil(() -> Collections.frequency(AppServer.downloads(), "com.ad.callerid") == before + 1);
        // After the first run, the first-time flag reads "false".
        assertEquals("false", new AppPrefs(app()).getIsFirstTimeLoading());

        // The next launch sends no ping.
        open(SplashActivity.class);
        passTime(600);
        // A real one-second sleep gives any request from the second launch time to reach the
        // server before the count is checked.
        Thread.sleep(1000);
        assertEquals(before + 1, Collections.frequency(AppServer.downloads(), "com.ad.callerid"));
    }

    @Test
    public void offlineGoesStraightToTheTiles() {
        offline();
        open(SplashActivity.class);
        passTime(600);
        Intent starter = nextActivity();
        assertEquals(StarterActivity.class.getName(), starter.getComponent().getClassName());
        StarterActivity screen = open(StarterActivity.class, starter);
        assertEquals(TilesActivityCopy.class.getName(), nextActivity().getComponent().getClassName());
        assertEquals(true, screen.isFinishing());
        // Offline, the first-time flag is left as the empty string.
        assertEquals("", new AppPrefs(app()).getIsFirstTimeLoading());
    }
}
