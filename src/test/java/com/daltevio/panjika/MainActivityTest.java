/*
 * Checks what MainActivity's main screen does once started: its two year tabs, the exit dialog
 * behind the back key, the star button and each drawer item. A fresh activity, drawer and
 * navigation view are set up before every test. Drawer items are reached through choose, which
 * opens the drawer, picks the item, waits for the drawer to close and only then reads the started
 * intent. Store-opening actions are all checked against STORE by assertStoreLink.
 */
package com.daltevio.panjika;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The main screen's jobs on MainActivity as it starts. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The store page that every store-opening action views and that the shared text ends with.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.daltevio.panjika";

    private MainActivity activity;
    private DrawerLayout drawer;
    private NavigationView nav;

    @Before
    public void start() {
        activity = Robolectric.setupActivity(MainActivity.class);
        drawer = activity.findViewById(R.id.drawble);
        nav = activity.findViewById(R.id.navigation);
    }

    @Test
    public void startShowsTheTwoYearTabs() {
        TabLayout tabs = activity.findViewById(R.id.tablayout);
        assertEquals(2, tabs.getTabCount());
        // Tab texts are compared exactly, trailing space included.
        assertEquals("📆 ক্যালেন্ডার 2022 ", tabs.getTabAt(0).getText().toString());
        assertEquals("📆 ক্যালেন্ডার 2023 ", tabs.getTabAt(1).getText().toString());
    }

    @Test
    public void backAsksAndOnlyYesLeaves() {
        // The first back press only opens the dialog, and the negative button closes it without
        // leaving.
        AlertDialog dialog = pressBack();
        assertEquals("Exit App", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        // The neutral button opens the store page and the activity keeps running.
        click(pressBack(), DialogInterface.BUTTON_NEUTRAL);
        assertStoreLink(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        // Only the positive button finishes the activity.
        click(pressBack(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void starToastsAndOpensTheStore() {
        activity.findViewById(R.id.star).performClick();
        // The toast text is matched exactly, trailing space included.
        assertEquals("Rate us 5 Star ", ShadowToast.getTextOfLatestToast());
        assertStoreLink(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void menuButtonOpensTheDrawer() {
        // The drawer starts closed, so openDrawer has a real change to show.
        assertFalse(drawer.isDrawerOpen(nav));
        openDrawer();
    }

    @Test
    public void privacyPolicyToastsAndOpensThePolicy() {
        Intent intent = choose(R.id.menu_privacy);
        assertEquals("Privacy Policy ", ShadowToast.getTextOfLatestToast());
        // The privacy item's intent carries the policy page as its data.
        assertEquals("https://calendar-privacy.example/privacy-policy.html", intent.getDataString());
    }

    @Test
    public void shareSendsTextEndingInTheStoreLink() {
        Intent intent = choose(R.id.menu_share);
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("text/plain", intent.getType());
        assertEquals("this hindi calendar App", intent.getStringExtra(Intent.EXTRA_SUBJECT));
        // The shared text must end with the store address itself.
        assertTrue(intent.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE));
    }

    @Test
    public void updateOpensTheStore() {
        assertStoreLink(choose(R.id.menu_update));
    }

    @Test
    public void rateToastsAndOpensTheStore() {
        assertStoreLink(choose(R.id.Rate_menu));
        assertEquals("Rate us 5 Star ", ShadowToast.getTextOfLatestToast());
    }

    private AlertDialog pressBack() {
        // A full press, down then up, is sent just as a real back key gives it.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // The dialog shown by this press is the latest one.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Runs the dismissal and the button's listener before the caller checks their results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void openDrawer() {
        activity.findViewById(R.id.menu).performClick();
        settle();
        assertTrue(drawer.isDrawerOpen(nav));
    }

    /** Ends the drawer's slide: Robolectric draws no frames, so the frame's computeScroll is called here. */
    private void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Called by hand after the time has passed, so the drawer reaches its final position.
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Chooses an item of the open drawer; returns what it started once the drawer has closed. */
    private Intent choose(int itemId) {
        openDrawer();
        // Fires the item's selection handling as a tap on it would.
        nav.getMenu().performIdentifierAction(itemId, 0);
        settle();
        assertFalse(drawer.isDrawerOpen(nav));
        // Each call takes the next intent from the activity's queue of started intents, so every
        // test reads its own intent.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertStoreLink(Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The intent's data must equal the store address exactly.
        assertEquals(STORE, intent.getDataString());
    }
}
