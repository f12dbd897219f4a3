/*
 * Launches the main screen under Robolectric the way the launcher does and drives it through
 * clicks, menus, the drawer, the back key and pause-resume, reading the results from the saved
 * preferences, the next started intent, shown dialogs and the text-to-speech shadow. launch keeps
 * its controller so a test can move the activity through later lifecycle steps, and next consumes
 * one started intent per call, so each check reads the intent of the action just before it.
 */
package com.solviria.analogmyclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.settings.listeners.preferences.PreferenceWriter;

import com.google.android.material.navigation.NavigationView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    final Context app = RuntimeEnvironment.getApplication();
    ActivityController<Destiny_MainActivity> controller;

    /**
     * setup runs create, start and resume; idling the main looper then runs any tasks those steps
     * posted.
     */
    Destiny_MainActivity launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        controller = Robolectric.buildActivity(Destiny_MainActivity.class, launcher).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    Intent next(Destiny_MainActivity main) {
        // Each call pops the oldest started intent, so calls must follow the actions in order.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void firstStartWritesTheDefaultsAndPreviewsFaceOne() {
        // The key was never written, so readInteger falls back to 0; the first start must set it
        // to 1 and save the default label and colour.
        assertEquals(0, PreferenceWriter.readInteger("azs", app));
        Destiny_MainActivity main = launch();
        assertEquals(1, PreferenceWriter.readInteger("azs", app));
        assertEquals("ProClock", PreferenceWriter.readString("lpv", app));
        assertEquals("ffffff", PreferenceWriter.readString("dcqp", app));
        assertNotNull(main.getSupportActionBar());
        assertSame(main.clocks.get(0), main.clockView.clock);
        // Faces are named from 1, so index 0 shows face "1".
        assertEquals("1", main.clockView.clock.faceName);
        assertEquals("ProClock", main.clockView.clock.logoText.text);
        Bitmap shown = Bitmap.createBitmap(main.clockView.getWidth(), main.clockView.getHeight(),
                Bitmap.Config.ARGB_8888);
        main.clockView.draw(new Canvas(shown));
        // The view is drawn at its laid-out size and its corner must be opaque black.
        assertEquals(0xff000000, shown.getPixel(1, 1));
    }

    @Test
    public void nextAndBackSwitchFacesAndDimAtTheEnds() {
        Destiny_MainActivity main = launch();
        // At the first face back is disabled and drawn at half alpha.
        assertFalse(main.backButton.isEnabled());
        assertEquals(0.5f, main.backButton.getAlpha(), 0);
        for (int i = 0; i < 4; i++) {
            main.nextButton.performClick();
        }
        // Four clicks from index 0 reach index 3, which the test expects to be the last face, with
        // next disabled.
        assertEquals(3, main.clockIndex);
        assertSame(main.clocks.get(3), main.clockView.clock);
        // The newly shown face gets an animation while the face left behind has its elements
        // released.
        assertNotNull(main.clocks.get(3).animation);
        assertNull(main.clocks.get(2).elements);
        assertFalse(main.nextButton.isEnabled());
        assertTrue(main.backButton.isEnabled());
        main.backButton.performClick();
        // Going back from index 3 shows index 2, whose name is one more than its index.
        assertEquals("3", main.clockView.clock.faceName);
        assertTrue(main.nextButton.isEnabled());
        assertEquals(1f, main.nextButton.getAlpha(), 0);
    }

    @Test
    public void setWallpaperSavesTheFaceAndAsksForTheLiveWallpaper() {
        Destiny_MainActivity main = launch();
        main.nextButton.performClick();
        main.findViewById(R.id.setWallpaper).performClick();
        // One next click reaches index 1, saved as clockId 2.
        assertEquals(2, PreferenceWriter.readInteger("clockId", app));
        Intent intent = next(main);
        // The intent asks the system to set this app's wallpaper service as the live wallpaper.
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
        assertEquals(new ComponentName(main, Destiny_MyWallpaperService.class),
                intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }

    @Test
    public void settingsButtonAndMenuItemOpenTheSettings() {
        Destiny_MainActivity main = launch();
        main.findViewById(R.id.settings).performClick();
        assertEquals(Destiny_Settings.class.getName(), next(main).getComponent().getClassName());
        // clickMenuItem returns true only when the activity handled the item.
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_settings));
        assertEquals(Destiny_Settings.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void drawerItemsSendTheirIntents() {
        Destiny_MainActivity main = launch();
        NavigationView drawer = main.findViewById(R.id.nav_view);
        // Without any checks, the first rating attempt is started with the market link.
        drawer.getMenu().performIdentifierAction(R.id.nav_rateapp, 0);
        assertEquals("market://details?id=com.solviria.analogmyclock", next(main).getDataString());
        // with no store app the market link finds no activity, and the web page opens instead
        String web = "https://play.google.com/store/apps/details?id=com.solviria.analogmyclock";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        // checkActivities(true) makes startActivity throw when nothing resolves the intent; with
        // the browser registered only for the web link, the market link fails and the fallback is
        // started.
        shadowOf(main.getApplication()).checkActivities(true);
        drawer.getMenu().performIdentifierAction(R.id.nav_rateapp, 0);
        assertEquals(web, next(main).getDataString());
        // Turned off again so the remaining drawer intents need no resolver.
        shadowOf(main.getApplication()).checkActivities(false);
        drawer.getMenu().performIdentifierAction(R.id.nav_shareapp, 0);
        Intent chooser = next(main);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual share intent in EXTRA_INTENT; its text must begin with the
        // app name.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(main.getString(R.string.app_name)));
        drawer.getMenu().performIdentifierAction(R.id.nav_moreApps, 0);
        assertTrue(next(main).getDataString().startsWith("https://play.google.com/store/apps/developer"));
        drawer.getMenu().performIdentifierAction(R.id.nav_Privacy_policy, 0);
        Intent privacy = next(main);
        assertEquals(Destiny_PrivacyPolicy.class.getName(), privacy.getComponent().getClassName());
        // The policy screen is built from the very intent the drawer started, and its content's
        // first child is the TextView.
        Destiny_PrivacyPolicy policy = Robolectric.buildActivity(Destiny_PrivacyPolicy.class, privacy).setup().get();
        ViewGroup content = policy.findViewById(android.R.id.content);
        assertEquals(policy.getString(R.string.privacy_policy), ((TextView) content.getChildAt(0)).getText().toString());
    }

    @Test
    public void backAsksForARatingAndRateOpensTheStore() {
        Destiny_MainActivity main = launch();
        // Back shows a rating dialog instead of finishing the activity.
        main.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(main.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With no store package installed, the positive button opens the web page.
        assertEquals("https://play.google.com/store/apps/details?id=com.solviria.analogmyclock",
                next(main).getDataString());

        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        // Once the store package is installed, the same button opens the market link.
        shadowOf(app.getPackageManager()).installPackage(store);
        main.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.solviria.analogmyclock", next(main).getDataString());
    }

    @Test
    public void doubleTapSpeaksTheTimeOnceSpeechIsReady() {
        Destiny_MainActivity main = launch();
        ShadowTextToSpeech speech = shadowOf(main.tts);
        main.clockView.performClick();
        main.clockView.performClick();
        // Before speech reports ready, even a double tap speaks nothing.
        assertNull(speech.getLastSpokenText());

        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        speech.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // Resetting lastClickTime makes the next click count as a first tap, so only the click
        // after it is a double tap.
        main.lastClickTime = 0;
        main.clockView.performClick();
        assertNull(speech.getLastSpokenText());
        String[] time = new SimpleDateFormat("hh:mm", Locale.ENGLISH).format(new Date()).split(":");
        main.clockView.performClick();
        // hh:mm is 12-hour and parseInt drops leading zeros, so 09:05 is spoken as it's 9 and 5
        // minutes o'clock.
        assertEquals("it's " + Integer.parseInt(time[0]) + " and " + Integer.parseInt(time[1]) + " minutes o'clock",
                speech.getLastSpokenText());
    }

    @Test
    public void comingBackReappliesTheSavedSettings() {
        Destiny_MainActivity main = launch();
        PreferenceWriter.writeString("lpv", "Kitchen", app);
        PreferenceWriter.writeString("backgroundColorPref", "336699", app);
        TextToSpeech speech = main.tts;
        // Pausing must shut down the old speech engine and resuming must create a new one and
        // reread the settings, so 336699 becomes 0xff336699.
        controller.pause().resume();
        assertTrue(shadowOf(speech).isShutdown());
        assertFalse(shadowOf(main.tts).isShutdown());
        assertEquals("Kitchen", main.clockView.clock.logoText.text);
        assertEquals(0xff336699, main.clockView.clock.backgroundColor);
    }
}
