/*
 * Robolectric tests for the app-list and navigation screens. They cover SettingService filling
 * Common from a local AppServer, the start screen's rating and exit flow, the exit prompt, the
 * offline warning, and the tiles of the home and tiles screens. Common's lists are static and
 * shared by every test, so they are emptied before each one, and a test that needs an app list
 * adds one entry with oneApp.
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

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ad.callerid.Exit.SettingActivity;
import com.ad.callerid.Exit.Utils.AppPrefs;
import com.ad.callerid.Exit.services.Common;
import com.ad.callerid.Exit.services.CommonAllApp;
import com.ad.callerid.Exit.services.SettingService;
import com.ad.callerid.activity.HomeActivity;
import com.ad.callerid.activity.MainActivity;
import com.ad.callerid.activity.StarterActivity;
import com.ad.callerid.activity.TilesActivityCopy;
import com.ad.callerid.activity.mobilelocator.NumberLocatorFragment;
import com.ad.callerid.Slidemenu.CallLogsFragment;
import com.ad.callerid.Slidemenu.ContactsFragment;
import com.ad.callerid.Slidemenu.Demo;
import com.ad.callerid.Slidemenu.ISDCodesFragment;
import com.ad.callerid.Slidemenu.STDCodesFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import appserver.AppServer;
import cn.pedant.SweetAlert.SweetAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AppsTest {

    /**
     * This runs before each test. Without it, apps added or fetched in one test would still be in
     * Common's lists in the next.
     */
    @Before
    public void emptyLists() {
        Common.allAppsArrayList = new ArrayList<>();
        Common.withBannersArrayList = new ArrayList<>();
        Common.withoutBannersArrayList = new ArrayList<>();
        Common.commonAllAppsArrayList = new ArrayList<>();
    }

    /**
     * Adds one app without a banner to allAppsArrayList and commonAllAppsArrayList. Unlike a
     * SettingService fill, the banner lists stay empty.
     */
    private static void oneApp() {
        Common.allAppsArrayList.add(new CommonAllApp("Compass", "com.ad.compass", "icons/compass.png", ""));
        Common.commonAllAppsArrayList.add(Common.allAppsArrayList.get(0));
    }

    @Test
    public void serviceFillsTheListsTheGridPicksThemUpAndATapOpensTheStore() throws Exception {
        // The server must be running before the service sends its request. Going by the assertions
        // below, it serves four apps: three with banners and Compass without one.
        AppServer.start();
        StarterActivity starter = open(StarterActivity.class);
        HomeActivity home = open(HomeActivity.class);
        // No fetch has happened yet, so the lists are empty. The trending card is hidden, and the
        // start screen's card is still hidden after 2 seconds.
        assertEquals(View.GONE, home.findViewById(R.id.card_view_trending).getVisibility());
        passTime(2000);
        assertEquals(View.GONE, starter.findViewById(R.id.card_view).getVisibility());

        // startCommand(0, 1) passes flags 0 and start id 1 to onStartCommand, which sends the GET.
        ServiceController<SettingService> service = Robolectric.buildService(SettingService.class).create().startCommand(0, 1);
        // The test waits on the copy because fillLists assigns it last, so once it holds 4 entries
        // the other three lists are already in place.
        waitUntil(() -> Common.commonAllAppsArrayList.size() == 4);
        assertEquals(4, Common.allAppsArrayList.size());
        assertEquals(3, Common.withBannersArrayList.size());
        assertEquals("Compass", Common.withoutBannersArrayList.get(0).getAppName());
        // The service stops itself once the response has been handled.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());

        // After another 2 seconds the start screen shows its card with all 4 apps, and the home
        // grid holds them too.
        passTime(2000);
        assertEquals(View.VISIBLE, starter.findViewById(R.id.card_view).getVisibility());
        RecyclerView grid = starter.findViewById(R.id.AllApps_recycler_view);
        assertEquals(4, grid.getAdapter().getItemCount());
        assertEquals(4, ((RecyclerView) home.findViewById(R.id.AllApps_recycler_view)).getAdapter().getItemCount());
        // This lets the grid lay out before its second item is looked up.
        passTime(100);
        // Position 1 is the second app served, package com.ad.qrscanner. Tapping its image opens
        // its store page and reports a download to the server.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.image).performClick();
        assertEquals("market://details?id=com.ad.qrscanner", nextActivity().getData().toString());
        waitUntil(() -> AppServer.downloads().contains("com.ad.qrscanner"));
    }

    @Test
    public void startOpensHomeAndBackAsksForTheRatingUntilAnswered() {
        AppPrefs prefs = new AppPrefs(app());
        StarterActivity starter = open(StarterActivity.class);
        starter.findViewById(R.id.RL_start).performClick();
        assertEquals(HomeActivity.class.getName(), nextActivity().getComponent().getClassName());

        // Cancel keeps the rating pending and, with no app list, just closes.
        starter = open(StarterActivity.class);
        // No rating answer is stored yet, so back shows the rating dialog instead of leaving.
        starter.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btncancel).performClick();
        // The "true" value keeps the rating asked: the next back press, on a new start screen,
        // shows the dialog again.
        assertEquals("true", prefs.getisRatingDialog());
        assertTrue(starter.isFinishing());

        // Never stores the answer and, with a list, exits through the exit prompt.
        oneApp();
        starter = open(StarterActivity.class);
        starter.onBackPressed();
        // The never button stores "false", and the last part of this test shows that this ends the
        // prompting.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnnaver).performClick();
        assertEquals("false", prefs.getisRatingDialog());
        Intent exit = nextActivity();
        assertEquals(SettingActivity.class.getName(), exit.getComponent().getClassName());
        // The exit prompt is SettingActivity with the extra "Exit Dialog" set to "Exit".
        assertEquals("Exit", exit.getStringExtra("Exit Dialog"));

        // Answered: back goes straight to the exit prompt.
        starter = open(StarterActivity.class);
        starter.onBackPressed();
        assertEquals(SettingActivity.class.getName(), nextActivity().getComponent().getClassName());
    }

    @Test
    public void submitOpensTheStoreFromFourStars() {
        StarterActivity starter = open(StarterActivity.class);
        // The dialog is shown directly, so the submit rule can be checked without a back press.
        starter.showRatingDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.ratingbar)).setRating(3);
        // With three stars, submit opens nothing and only shows a thank-you toast.
        dialog.findViewById(R.id.btnsubmit).performClick();
        assertEquals(null, nextActivity());
        assertEquals("Your Rating Submitted Successfully...", ShadowToast.getTextOfLatestToast());

        starter.showRatingDialog();
        dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.ratingbar)).setRating(4);
        // With four stars, submit opens this app's store page and stores "false", so the rating is
        // not asked again.
        dialog.findViewById(R.id.btnsubmit).performClick();
        assertEquals("market://details?id=com.ad.callerid", nextActivity().getData().toString());
        assertEquals("false", new AppPrefs(app()).getisRatingDialog());
    }

    @Test
    public void exitPromptListsTheAppsYesClosesNoReturns() {
        // With one app in the list, both recycler views of the exit prompt hold one item.
        oneApp();
        open(StarterActivity.class);
        Intent exit = new Intent(app(), SettingActivity.class).putExtra("Exit Dialog", "Exit");
        SettingActivity screen = open(SettingActivity.class, exit);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ExitMenu).getVisibility());
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.horizontal_recycler_view)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.AllApps_recycler_view)).getAdapter().getItemCount());
        // Yes finishes the prompt without starting another screen.
        screen.findViewById(R.id.btnYes).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(null, nextActivity());

        screen = open(SettingActivity.class, exit);
        // No finishes the prompt and returns to the start screen.
        screen.findViewById(R.id.btnNo).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(StarterActivity.class.getName(), nextActivity().getComponent().getClassName());

        // Opened without the extra, back returns to the start screen.
        screen = open(SettingActivity.class);
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertEquals(StarterActivity.class.getName(), nextActivity().getComponent().getClassName());
    }

    @Test
    public void offlineExitWarnsAndContinueRestartsTheService() {
        // With no connection, the exit prompt shows a SweetAlertDialog warning.
        offline();
        SettingActivity screen = open(SettingActivity.class, new Intent(app(), SettingActivity.class).putExtra("Exit Dialog", "Exit"));
        SweetAlertDialog warning = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        // The warning's confirm button closes the prompt and starts SettingService again to fetch
        // the list.
        warning.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(SettingService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void homeTilesOpenTheirScreensAndBackReturnsToStart() {
        oneApp();
        HomeActivity home = open(HomeActivity.class);
        // The trending list on home shows the single app from oneApp.
        assertEquals(1, ((RecyclerView) home.findViewById(R.id.TrendingAllApps_recycler_view)).getAdapter().getItemCount());
        // The two arrays are paired by index, so tiles[i] must open screens[i].
        int[] tiles = {R.id.home_callSearch, R.id.home_contact_AdContainer, R.id.home_Calllog_AdContainer,
                R.id.home_isd_Code, R.id.home_std_Code_AdContainer1, R.id.home_call_block};
        Class<?>[] screens = {NumberLocatorFragment.class, ContactsFragment.class, CallLogsFragment.class,
                ISDCodesFragment.class, STDCodesFragment.class, MainActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), nextActivity().getComponent().getClassName());
        }
        // The settings tile opens the maker's store listing, with "AD Apps" URL-encoded as
        // "AD%20Apps".
        home.findViewById(R.id.home_Setting).performClick();
        assertEquals("market://search?q=pub:AD%20Apps", nextActivity().getData().toString());
        // The rate tile opens this app's own store page.
        home.findViewById(R.id.home_rate).performClick();
        assertEquals("market://details?id=com.ad.callerid", nextActivity().getData().toString());
        // Back on home starts the start screen and finishes home.
        home.onBackPressed();
        assertEquals(StarterActivity.class.getName(), nextActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void tilesOpenTheirScreens() {
        TilesActivityCopy tilesScreen = open(TilesActivityCopy.class);
        assertEquals(View.GONE, tilesScreen.findViewById(R.id.card_view).getVisibility());
        // The tiles are paired by index as in the home test but in a different order: the
        // area-code tile opens STD codes and the country-code tile opens ISD codes.
        int[] tiles = {R.id.Tiles_ll_calllocation, R.id.Tiles_ll_contact, R.id.Tiles_ll_block_Call,
                R.id.Tiles_ll_area_code, R.id.Tiles_ll_country_code};
        Class<?>[] screens = {NumberLocatorFragment.class, ContactsFragment.class, MainActivity.class,
                STDCodesFragment.class, ISDCodesFragment.class};
        for (int i = 0; i < tiles.length; i++) {
            tilesScreen.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), nextActivity().getComponent().getClassName());
        }
        tilesScreen.findViewById(R.id.back).performClick();
        assertTrue(tilesScreen.isFinishing());
    }

    @Test
    public void demoShowsItsLayout() {
        ViewGroup content = open(Demo.class).findViewById(android.R.id.content);
        // The first child of the content frame is Demo's layout root, and the first child of that
        // root is a text view reading "Demo".
        assertEquals("Demo", ((TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getText().toString());
    }
}
