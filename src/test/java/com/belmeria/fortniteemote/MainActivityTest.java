/*
 * Robolectric tests that drive MainActivity with taps and looper time, then read the outcome from
 * view texts, toasts, started intents and the StartAppAd log lines the ad stub writes. The Tapjoy
 * stub reads network state from the shadowed ConnectivityManager. Calling goOffline before start
 * therefore gives a failed connect, and calling it after start gives a failed content request. The
 * stub's balance is a static field that connect never clears, so tests compare against the balance
 * read first rather than fixed numbers.
 */
package com.belmeria.fortniteemote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * MainActivity changes these statics: splash turns false and the video lock turns "true". Each
     * test therefore restores a pending splash and an unlocked video.
     */
    @Before
    public void resetState() {
        Datass.splash = true;
        Datass.blocco = "false";
    }

    /**
     * setup() takes the activity through create, start and resume until it is visible, so its
     * views are laid out and clickable.
     */
    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Throws NumberFormatException when tvVBucks holds a non-number, such as the "-" shown after a
     * failed connect, so use it only while online.
     */
    private static int balance(MainActivity activity) {
        return Integer.parseInt(text(activity, R.id.tvVBucks));
    }

    /**
     * Counts ads by counting log lines with exactly this message, since the StartAppAd stub logs
     * one line per ad it would show.
     */
    private static int adsShown(String ad) {
        return (int) ShadowLog.getLogsForTag("StartAppAd").stream().filter(log -> log.msg.equals(ad)).count();
    }

    @Test
    public void mainScreenOpensWithSplashOncePerProcess() {
        MainActivity activity = start();
        assertEquals("Share", text(activity, R.id.btnPlayStore));
        assertEquals("Video", text(activity, R.id.btnVideo));
        assertEquals("Offerwall", text(activity, R.id.btnDownload));
        assertEquals("Shop", text(activity, R.id.btnBuy));
        assertEquals("Season", text(activity, R.id.tvNomeSeason));
        // Compared by identity, so the title must be a direct child of the action bar's custom
        // view.
        assertSame(activity.getSupportActionBar().getCustomView(), activity.findViewById(R.id.tvNomeSeason).getParent());
        assertEquals(ContextCompat.getColor(activity, R.color.statusBar), activity.getWindow().getStatusBarColor());
        assertEquals(ContextCompat.getColor(activity, R.color.navBar), activity.getWindow().getNavigationBarColor());
        Typeface font = ((TextView) activity.findViewById(R.id.tv1)).getTypeface();
        // assertNotSame shows a custom font was applied. The two assertSame calls below show that
        // one Typeface instance is shared across the views.
        assertNotSame(Typeface.DEFAULT, font);
        assertSame(font, ((TextView) activity.findViewById(R.id.tvVBucks)).getTypeface());
        assertSame(font, ((TextView) activity.findViewById(R.id.btnBuy)).getTypeface());

        // The first start must have cleared the flag. With it false, the second start shows no
        // splash, so two starts still log "splash ad" only once.
        assertFalse(Datass.splash);
        start();
        assertEquals(1, adsShown("splash ad"));
    }

    @Test
    public void shareSendsTheStoreLink() {
        MainActivity activity = start();
        activity.findViewById(R.id.btnPlayStore).performClick();
        // getNextStartedActivity removes the intent it returns, so a second call would see the
        // next started intent or null.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Free Skins", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Free Emote Here! \n https://play.google.com/store/apps/details?id=com.belmeria.fortniteemote",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void videoIsShownRewardedAndLocked() {
        MainActivity activity = start();
        int before = balance(activity);
        activity.findViewById(R.id.btnVideo).performClick();
        // Runs whatever the click posted to the main looper before the asserts read the balance
        // and toasts.
        ShadowLooper.idleMainLooper();
        assertEquals("true", Datass.blocco);
        // The 10 is the stub's Tapjoy.REWARD, credited once per TJPlacement.showContent. For
        // example, 40 before gives 50 after.
        assertEquals(before + 10, balance(activity));
        assertTrue(ShadowToast.showedToast("You've just earned 10 Coins"));
        // The credit toast comes before the lock notice, so it is found with showedToast, while
        // the lock notice is the latest toast.
        assertEquals("More Video In 5 Minutes", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videoTapDuringLockShowsAnAdUntilFiveMinutesPass() {
        MainActivity activity = start();
        activity.findViewById(R.id.btnVideo).performClick();
        int afterFirst = balance(activity);

        // While blocco is "true", a tap falls back to an interstitial and a wait toast with no
        // credit.
        activity.findViewById(R.id.btnVideo).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Wait a moment", ShadowToast.getTextOfLatestToast());
        assertEquals(1, adsShown("interstitial ad"));
        assertEquals(afterFirst, balance(activity));

        // Advances the paused main looper's clock five minutes and runs the tasks due by then.
        // Reading "false" afterwards shows that such a delayed task cleared the lock.
        ShadowLooper.idleMainLooper(5, TimeUnit.MINUTES);
        assertEquals("false", Datass.blocco);
        activity.findViewById(R.id.btnVideo).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(afterFirst + 10, balance(activity));
        assertEquals("More Video In 5 Minutes", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offerwallIsShownWhenReady() {
        MainActivity activity = start();
        int before = balance(activity);
        activity.findViewById(R.id.btnDownload).performClick();
        ShadowLooper.idleMainLooper();
        // Same credit of 10 as the video, because the stub's showContent credits REWARD for any
        // placement.
        assertEquals(before + 10, balance(activity));
        assertEquals("You've just earned 10 Coins", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offerwallRequestFailureIsShown() {
        MainActivity activity = start();
        // Going offline after start leaves Tapjoy connected, so requestContent fails with "No
        // network connection". Offline before start would give "Not connected" instead.
        goOffline();
        activity.findViewById(R.id.btnDownload).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Offerwall error: No network connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void secondScreenOpens() {
        MainActivity activity = start();
        activity.findViewById(R.id.btnBuy).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Main2Activity.class.getName(), intent.getComponent().getClassName());
        // Robolectric only records started intents, so the second activity is built here from the
        // recorded one.
        Main2Activity second = Robolectric.buildActivity(Main2Activity.class, intent).setup().get();
        assertNotNull(second.findViewById(android.R.id.content));
    }

    @Test
    public void balanceIsShownAndRefreshedOnResume() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        int shown = balance(activity);
        ((TextView) activity.findViewById(R.id.tvVBucks)).setText("");
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        assertEquals(shown, balance(activity));
    }

    @Test
    public void connectFailureIsShownAndNothingLoads() {
        // Offline before start makes the stub's Tapjoy.connect call onConnectFailure. After that,
        // every balance request answers with failure.
        goOffline();
        MainActivity activity = start();
        ShadowLooper.idleMainLooper();
        assertEquals("Tapjoy connect failed!", ShadowToast.getTextOfLatestToast());
        assertEquals("-", text(activity, R.id.tvVBucks));

        activity.findViewById(R.id.btnVideo).performClick();
        assertEquals("Content is loading", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.btnDownload).performClick();
        ShadowLooper.idleMainLooper();
        // Exactly two toasts, the connect failure and the loading notice, so the offerwall tap
        // while disconnected must show none.
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void backShowsTheAdAndFinishes() {
        MainActivity activity = start();
        activity.onBackPressed();
        assertEquals(1, adsShown("back-press ad"));
        assertTrue(activity.isFinishing());
    }

    private static void goOffline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
    }
}
