/*
 * Shows one of four analog clock faces full-screen, lets the user step between them with next and
 * back buttons, and hands the chosen face to a live wallpaper service. onCreate builds the faces
 * and defers setting up the first one until a task posted to clockView runs. loadSettings turns
 * stored preferences into a FontTheme, which that task, updateClock and onResume apply to the face
 * on screen. clockIndex is shared state: next and back change it, updateClock reads it,
 * updateNavButtons greys out the buttons at its ends, and the wallpaper button stores it. A
 * text-to-speech engine, rebuilt on each loadSettings, speaks the time when the clock is
 * double-tapped.
 */
package com.solviria.analogmyclock;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.clock.elements.ClockElement;
import app.clock.elements.ClockFace;
import app.clock.elements.ClockHand;
import app.clock.elements.Easing;
import app.settings.listeners.FontTheme;
import app.settings.listeners.PlayStoreClickListener;
import app.settings.listeners.preferences.PreferenceWriter;

import com.solviria.analogmyclock.view.Destiny_ClockView;
import com.google.android.material.navigation.NavigationView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Destiny_MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener
{

    public Destiny_ClockView clockView;
    public List<ClockFace> clocks;
    /**
     * Index into clocks of the face on screen; it stays within 0 to clocks.size() - 1 because the
     * next and back buttons check bounds before changing it.
     */
    public int clockIndex = 0;
    /**
     * Last theme built by loadSettings; updateClock assigns it to each newly shown face.
     */
    public FontTheme clockSettings;

    public Button nextButton, backButton;
    public TextToSpeech tts;
    /**
     * Set only in the TTS init callback, so speech is skipped until the engine reports success
     * with US English.
     */
    public boolean ttsReady = false;
    /**
     * Time of the previous tap on the clock in milliseconds, compared with the next tap to detect
     * a double tap.
     */
    public long lastClickTime = 0;

    public boolean drawerOpen = false;
    /**
     * Set when the wallpaper chooser is launched and cleared on every onResume.
     */
    public boolean wallpaperPending = false;

    public RelativeLayout clockHolder;

    /**
     * Swaps the face at clockIndex into clockView. It needs clockView.clock to be set, which
     * happens only after the task posted in onCreate has run. The outgoing face loses its dial,
     * hands and element list, so a face shown again later (next then back returns to index 0) has
     * no parts left and depends on initElements below to rebuild them.
     */
    public void updateClock() {
        ClockFace clock = clocks.get(clockIndex);
        ClockFace oldClock = clockView.clock;
        // detach the parts of the clock that is being replaced
        oldClock.dial.face = null;
        oldClock.hourHand.face = null;
        oldClock.minuteHand.face = null;
        oldClock.secondHand.face = null;
        oldClock.dial = null;
        oldClock.hourHand = null;
        oldClock.minuteHand = null;
        oldClock.secondHand = null;
        for (int i = 0; i < oldClock.elements.size(); i++) {
            if (oldClock.elements.get(i) instanceof ClockHand)
                ((ClockHand) oldClock.elements.get(i)).face = null;
        }
        oldClock.elements.clear();
        oldClock.elements = null;

        // The elements are rebuilt before the theme is applied and the view takes the face, so the
        // dial and hands exist again by then.
        clock.initElements(this);
        clock.theme = clockSettings;
        clock.applyTheme();
        clockView.setClock(clock);
        clock.animation = new ClockElement(clock.dial, 0.0, 255.0, 100.0, Easing.easeOutExpo);

    }


    @Override
    public void onBackPressed()
    {
        // The back press is not passed to super, so it never closes the activity; it only shows
        // this dialog, and CANCEL with a null listener just dismisses it.
        AlertDialog.Builder al=new AlertDialog.Builder(this);
        al.setTitle("Rate application");
        al.setMessage("Please, rate the app at PlayMarket");
        al.setPositiveButton("RATE", new PlayStoreClickListener(this));
        al.setNegativeButton("CANCEL", null);
        al.show();

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, because window features must be set before content is
        // added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The screen stays on while this activity is visible, so the clock remains readable.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView( R.layout.destiny_main);
        clockHolder = findViewById(R.id.clockHolder);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.parseColor("#ffffff"));

        setSupportActionBar(toolbar);

        final DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        findViewById(R.id.settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Destiny_MainActivity.this, Destiny_Settings.class));
            }
        });
        drawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        nextButton = findViewById(R.id.next);
        backButton = findViewById(R.id.back);

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        clockView = (Destiny_ClockView) findViewById(R.id.clockView1);

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Each clock face is sized to 80% of the screen width in pixels,
        // e.g. 1080 px gives 864 x 864.
        clocks = new ArrayList<ClockFace>();
        // Four faces named "1" to "4"; the name matches the clockId the wallpaper button stores
        // (clockIndex + 1).
        for(int i=1; i<= 4;i++) {
            clocks.add(new ClockFace(i+"", size.x * 0.80, size.x * 0.80, "numbers","hours","minutes","seconds", "hourse_decor", "minutes_decor"));
        }

        // Posted, so it runs after onCreate returns, by which time the first-start defaults below
        // have been written for loadSettings to read. Until it runs clockView.clock is null, which
        // onResume checks for.
        clockView.post(new Runnable() {
            @Override
            public void run() {

                // Only the first face's elements are built here; the others get initElements when
                // updateClock first shows them.
                clocks.get(0).initElements(Destiny_MainActivity.this);

                loadSettings();
                clocks.get(0).theme = clockSettings;
                clocks.get(0).applyTheme();
                clockView.setClock(clocks.get(0));

            }
        });

        findViewById(R.id.setWallpaper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wallpaperPending = true;
                // The index is stored one-based, e.g. clockIndex 2 is written as "3".
                PreferenceWriter.writeInteger("clockId", "" + (clockIndex+1), Destiny_MainActivity.this);
                // Opens the system live wallpaper preview with this app's wallpaper service
                // preselected.
                Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                        new ComponentName(Destiny_MainActivity.this, Destiny_MyWallpaperService.class));
                startActivity(intent);

            }
        });


        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With four faces this keeps clockIndex at 3 or below; updateNavButtons runs even
                // when nothing changed, so the button state is refreshed anyway.
                if (clockIndex < clocks.size() - 1) {
                    clockIndex++;
                    updateClock();
                }
                updateNavButtons();
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clockIndex > 0) {
                    clockIndex--;
                    updateClock();
                }
                updateNavButtons();
            }
        });


        // first start: write the default preferences
        if(PreferenceWriter.readInteger("azs",this)==0)
        {
            // "azs" is written as 1 first, so every later launch reads a nonzero value and skips
            // this block.
            PreferenceWriter.writeInteger("azs", "1", this);
            PreferenceWriter.writeInteger("clsdp", "400", this);
            PreferenceWriter.writeInteger("digitalClockSize", "400", this);
            PreferenceWriter.writeString("lpv", "ProClock", this);
            PreferenceWriter.writeInteger("sdctp", "1", this);
            PreferenceWriter.writeInteger("ss<p", "1", this);
            PreferenceWriter.writeInteger("dcqp", "1", this);
            PreferenceWriter.writeInteger("shoDigitalClockPref", "1", this);
            PreferenceWriter.writeInteger("sptwi", "1", this);
            PreferenceWriter.writeInteger("sqptf", "0", this);
            PreferenceWriter.writeInteger("clockId", "1", this);
            PreferenceWriter.writeString("labelColorPref", "ffffff", this);
            PreferenceWriter.writeString("backgroundColorPref", "000000", this);
            PreferenceWriter.writeString("dateColorPref", "ffffff", this);
            PreferenceWriter.writeString("DialNumberColorPref", "ffffff", this);
            PreferenceWriter.writeString("SecondColorPref", "ff0000", this);
            PreferenceWriter.writeString("MinutesAndHoursColor", "ff0000", this);
            PreferenceWriter.writeString("dcqp", "ffffff", this);
        }

        // At launch clockIndex is 0, so back starts disabled and next enabled.
        updateNavButtons();

    }

    @Override
    public void onResume() {
        super.onResume();

        // Picks up preference changes made while the activity was in the background, e.g. in the
        // settings screen.
        if (clockView != null && clockView.clock != null)
        {
            loadSettings();
            clockView.clock.theme = clockSettings;
            clockView.clock.applyTheme();
        }
        wallpaperPending = false;

    }


    /**
     * Maps a stored index from 0 to 5 onto font1 to font6, e.g. 2 gives R.font.font3; any other
     * value makes fonts.get throw IndexOutOfBoundsException.
     */
    public static int getFontId(int id)
    {
        ArrayList<Integer> fonts = new ArrayList<>();
        fonts.add(R.font.font1);
        fonts.add(R.font.font2);
        fonts.add(R.font.font3);
        fonts.add(R.font.font4);
        fonts.add(R.font.font5);
        fonts.add(R.font.font6);
        return fonts.get(id);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        if (id == R.id.nav_rateapp) {
            Intent intent = new Intent("android.intent.action.VIEW",

                    Uri.parse("market://details?id=" + this.getPackageName()));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No store app handles the market link, so the store's web page opens instead.
                startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("https://play.google.com/store/apps/details?id=" + this.getPackageName())));
            }

        } else if (id == R.id.nav_shareapp) {
            {
                try {
                    // Plain-text share of the app name and its store page, sent through a chooser
                    // so the user picks the target app.
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT,
                            getString(R.string.app_name));
                    String shareMessage = getString(R.string.app_name) + "app from   - https://play.google.com/store/apps/details?id="+ getPackageName();
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    startActivity(Intent.createChooser(shareIntent, "Share Application"));
                } catch(Exception e) {
                }
            }

        } else if (id == R.id.nav_moreApps) {

            Intent intent = new Intent("android.intent.action.VIEW",Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
            startActivity(intent);
        } else if (id == R.id.nav_Privacy_policy) {

            Intent intent=new Intent(this, Destiny_PrivacyPolicy.class);
            startActivity(intent);
        }

        // Every branch, including ids not listed above, ends by closing the drawer, and returning
        // true marks the item as handled.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);

        return true;
    }

    /**
     * Reads every clock preference, packs them into a new FontTheme that is stored in
     * clockSettings and returned, and tints the holder with its background colour. It then
     * rebuilds the TTS engine and the tap listener on the clock. The callers assign the result to
     * the face and call applyTheme themselves.
     */
    public FontTheme loadSettings(){

        int clockSize = PreferenceWriter.readInteger("clsdp", this);
        String label = PreferenceWriter.readString("lpv", this);
        // Flags are stored as integers; only exactly 1 counts as true.
        boolean showDate = PreferenceWriter.readInteger("sdctp", this) == 1;
        boolean showSeconds = PreferenceWriter.readInteger("ss<p", this) == 1;
        boolean showDigitalClock = PreferenceWriter.readInteger("shoDigitalClockPref", this) == 1;
        int refreshInterval = PreferenceWriter.readInteger("sptwi", this);
        int timeFormat = PreferenceWriter.readInteger("sqptf", this);
        int fontId = PreferenceWriter.readInteger("fontPref", this);

        // Colours are stored as bare hex, so "#" is added, e.g. "ff0000" becomes "#ff0000".
        String labelColor = "#"+PreferenceWriter.readString("labelColorPref", this);
        String backgroundColor = "#"+PreferenceWriter.readString("backgroundColorPref", this);
        String dateColor = "#"+PreferenceWriter.readString("dateColorPref", this);
        String dialNumberColor = "#"+PreferenceWriter.readString("DialNumberColorPref", this);
        String clockId = PreferenceWriter.readString("clockId", this);
        String secondColor = "#"+PreferenceWriter.readString("SecondColorPref", this);
        int digitalClockSize = PreferenceWriter.readInteger("digitalClockSize", this);
        Log.e("tag1", "second colot "+secondColor);

        String minutesAndHoursColor = "#"+PreferenceWriter.readString("MinutesAndHoursColor", this);
        String digitalClockColor = "#" +PreferenceWriter.readString("dcqp", this);

        clockSettings = new FontTheme(
                clockId, digitalClockSize,clockSize, backgroundColor,
                secondColor, minutesAndHoursColor,digitalClockColor,dialNumberColor, labelColor, label, dateColor,
                showSeconds, showDate, showDigitalClock,
                ResourcesCompat.getFont(this, getFontId(fontId)),
                refreshInterval, timeFormat);

        // setBackgroundTintList needs API 21; older devices get a plain background colour instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            clockHolder.setBackgroundTintList(ColorStateList.valueOf(clockSettings.backgroundColor));
        }else{
            clockHolder.setBackgroundColor(clockSettings.backgroundColor);
    }

        // Every call to loadSettings, including the one from each onResume, creates a new engine
        // and resets the click listener.
        // The engine it replaces is shut down first.
        if (tts != null) {
            tts.shutdown();
        }
        // Initialisation finishes asynchronously in onInit, so ttsReady can still be false right
        // after this call.
        tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {

                    int lang = tts.setLanguage(Locale.US);

                    if (lang ==TextToSpeech.LANG_MISSING_DATA
                            || lang == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("TTS", "This Language is not supported");
                        ttsReady =false;
                    } else {
                        ttsReady = true ;
                    }

                } else {
                    Log.e("TTS", "Initilization Failed!");
                }

            }

        });
        // a double tap on the clock speaks the current time
        clockView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long now = System.currentTimeMillis();


                // Counts as a double tap when this tap comes less than 300 ms after the last one:
                // with lastClickTime 1000, a tap at 1250 speaks (1300 > 1250) but a tap at 1300
                // does not. lastClickTime is updated after every tap, so a third quick tap speaks
                // again.
                if (lastClickTime + 300 > now) {

                    Date date = new Date(System.currentTimeMillis());
                    // Format 0 gives "hh" (12-hour, 01 to 12); any other value gives "kk"
                    // (24-hour, 01 to 24).
                    String hourPattern = clockView.clock.theme.timeFormat == 0 ? "hh" : "kk";
                    String timingwNow = new SimpleDateFormat(hourPattern + ":mm", Locale.ENGLISH).format(date);
                    // parseInt drops leading zeros: at 14:05 with format 0, "02:05" becomes "it's
                    // 2 and 5 minutes o'clock", and with "kk" it becomes "it's 14 and 5 minutes
                    // o'clock".
                    String nowString = "it's "+Integer.parseInt(timingwNow.split(":")[0])+" and "+Integer.parseInt(timingwNow.split(":")[1])+" minutes o'clock";
                    if(ttsReady==true){

                        Log.e("tag4",""+nowString);
                        // QUEUE_FLUSH drops any speech still queued, so repeated double taps don't
                        // pile up announcements.
                        tts.speak(nowString,TextToSpeech.QUEUE_FLUSH, null);

                    }
                }

                lastClickTime = now;
            }
        });
        return clockSettings;
    }

    /**
     * A disabled button is also dimmed to half opacity. With a single face, both buttons end up
     * disabled.
     */
    public void updateNavButtons() {
        if (clockIndex >= clocks.size() - 1) {
            nextButton.setEnabled(false);
            nextButton.setAlpha(0.5f);
        }
        else {
            nextButton.setEnabled(true);
            nextButton.setAlpha(1f);
        }

        if (clockIndex == 0){
            backButton.setEnabled(false);
            backButton.setAlpha(0.5f);
        }
        else {
            backButton.setEnabled(true);
            backButton.setAlpha(1f);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {

        // Returning true makes the inflated menu visible.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        // Returning true marks the settings item as handled; all other items go to the superclass.
        if (id == R.id.action_settings)
        {
            startActivity(
                    new Intent(this,
                            Destiny_Settings.class));
            return true;
        }
        return super.onOptionsItemSelected(item);

    }
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // stop halts any speech in progress, and shutdown then releases the engine.
        if (tts != null)
        {
            tts.stop();
            tts.shutdown();
        }
    }



}
