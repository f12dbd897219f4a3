/*
 * Draws a ClockFace as a live wallpaper, rebuilding it from stored preferences and repainting it
 * from a Handler loop. The service keeps the shared clock and the engine that receives preference
 * changes; onSharedPreferenceChanged only raises that engine's settingsChanged flag, and the next
 * tick runs loadSettings before it draws. Each tick may call refreshTime once its interval has
 * passed, clears the surface to black, draws the clock and reposts itself. Ticks stop when the
 * engine is hidden or its surface is destroyed, and two touch-downs less than 300 ms apart also
 * call refreshTime.
 */
package com.solviria.analogmyclock;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import androidx.core.content.res.ResourcesCompat;

import app.settings.listeners.FontTheme;
import app.clock.elements.ClockElement;
import app.clock.elements.ClockFace;
import app.clock.elements.Easing;
import app.settings.listeners.preferences.PreferenceWriter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Destiny_MyWallpaperService extends WallpaperService implements SharedPreferences.OnSharedPreferenceChangeListener
{

    /**
     * Its handler, tick runnable and flags are per engine, but clock is a field of the service, so
     * any engine's loadSettings replaces the face every engine draws.
     */
    public class ClockEngine extends Engine implements TextToSpeech.OnInitListener{
        public final Handler handler = new Handler();
        public final Runnable tickRunnable = new Runnable() {

            @Override
            public void run() {
                // Reloading here instead of in the preference listener keeps the swap of clock on
                // the tick's thread, and several changes between two ticks cost only one reload.
                if(settingsChanged){
                    settingsChanged = false;
                    loadSettings();
                }
                int refreshInterval = outerService().clock.theme.refreshInterval;
                boolean refreshTime = false;
                // refresh interval in minutes
                int updateTimeMinutes = 15;
                // refreshInterval 1 gives 30 minutes, 2 gives 60, and any other value keeps 15; 60*60000
                // = 3,600,000 ms still fits in an int.
                if(refreshInterval==1){
                    updateTimeMinutes = 30;
                }else if(refreshInterval==2){
                    updateTimeMinutes = 60;
                }
                // With refreshInterval 1 this is 30 * 60000 = 1,800,000 ms between timed calls to
                // refreshTime.
                long updateTimeMillis = updateTimeMinutes*60000;
                if(lastUpdateTime+updateTimeMillis<System.currentTimeMillis()){
                    refreshTime = true;
                    lastUpdateTime =  System.currentTimeMillis();
                }
                if(refreshTime){
                    refreshTime();
                }
                SurfaceHolder holder = getSurfaceHolder();
                try {
                    // lockCanvas can return null while the surface is not ready; the frame is then
                    // skipped and only the reschedule in the finally block runs.
                    Canvas canvas = holder.lockCanvas();
                    try {
                        if (canvas != null) {
                            // Opaque black fill first, so nothing from the previous frame remains
                            // under the new drawing.
                            canvas.drawColor(0xff000000);
                            outerService().clock.draw(canvas);
                        }
                    } catch (Throwable e) {
                    }

                    // Reached even when draw throws, since that is caught just above, so a locked
                    // canvas is still released.
                    if (canvas != null) {
                        holder.unlockCanvasAndPost(canvas);
                    }
                } catch (Throwable e) {
                } finally {
                    // The next tick is posted even when locking or posting the canvas throws.
                    // Any pending tick is removed before posting, so at most one stays queued even
                    // when the constructor or a visibility change also posted one.
                    handler.removeCallbacks(tickRunnable);
                    if (visible) {
                        // redraw at once while an animation is set, otherwise slowly
                        int time = 1;
                        // Only a non-null clock with no animation slows to 900 ms; a null clock
                        // keeps the 1 ms delay.
                        if(outerService().clock!=null && outerService().clock.animation==null){
                            time = 900;
                        }
                        handler.postDelayed(tickRunnable, time);
                    }
                }
            }
        };
        /**
         * Wall-clock time of the last refresh; the constructor sets it, so the first timed refresh
         * comes one interval after creation.
         */
        public long lastUpdateTime = 0;
        /**
         * Time of the last ACTION_DOWN, which onTouchEvent compares with the next one.
         */
        public long lastTouchTime = 0;

        /**
         * Starts true so the first posted tick reschedules itself before any onVisibilityChanged
         * arrives.
         */
        public boolean visible = true;
        public Paint paint = new Paint();
        public boolean settingsChanged = false;

        public ClockEngine(){
            super();
            loadSettings();
            settingsChanged = false;
            handler.post(tickRunnable);
            // Set after post, but the posted tick only runs once control returns to the looper, so
            // it already sees this time and does not refresh at once.
            lastUpdateTime =  System.currentTimeMillis();
        }

        /**
         * Rebuilds the face from scratch on every call: reads the display size and each setting,
         * builds a ClockFace and its FontTheme, applies it and attaches a new dial animation.
         * initElements and the theme assignment both come before applyTheme.
         */
        public void loadSettings(){
            Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);

            int clockId = PreferenceWriter.readInteger("clockId",Destiny_MyWallpaperService.this);
            // The display width is passed for both size arguments, and the stored clockId becomes
            // the face id as a string, so 3 gives "3".
            clock = new ClockFace(""+clockId,size.x,size.x,"numbers","hours","minutes","seconds","hourse_decor","minutes_decor");

            clock.useWidth = false;
            clock.initElements(Destiny_MyWallpaperService.this);

            boolean showDate = PreferenceWriter.readInteger("sdctp",Destiny_MyWallpaperService.this)==1;
            boolean showSeconds = PreferenceWriter.readInteger("ss<p",Destiny_MyWallpaperService.this)==1;
            boolean showDigitalClock = PreferenceWriter.readInteger("shoDigitalClockPref",Destiny_MyWallpaperService.this)==1;

            int clockSize = PreferenceWriter.readInteger("clsdp",Destiny_MyWallpaperService.this);
            String labelPref = PreferenceWriter.readString("lpv",Destiny_MyWallpaperService.this);
            int refreshInterval = PreferenceWriter.readInteger("sptwi",Destiny_MyWallpaperService.this);
            int timeFormat = PreferenceWriter.readInteger("sqptf",Destiny_MyWallpaperService.this);
            int digitalSize = PreferenceWriter.readInteger("digitalClockSize",Destiny_MyWallpaperService.this);

            int fontPref = PreferenceWriter.readInteger("fontPref",Destiny_MyWallpaperService.this);

            // Colors are stored without the leading '#', which is added here, so a stored "FF0000"
            // becomes "#FF0000".
            String labelColor = "#" + PreferenceWriter.readString("labelColorPref",Destiny_MyWallpaperService.this);
            String backgroundColor = "#" +PreferenceWriter.readString("backgroundColorPref",Destiny_MyWallpaperService.this);

            String dateColor = "#" + PreferenceWriter.readString("dateColorPref",Destiny_MyWallpaperService.this);
            String dialNumbersColor = "#" + PreferenceWriter.readString("DialNumberColorPref",Destiny_MyWallpaperService.this);
            String secondColor = "#" + PreferenceWriter.readString("SecondColorPref",Destiny_MyWallpaperService.this);
            String minutesAndHoursColor = "#" +PreferenceWriter.readString("MinutesAndHoursColor",Destiny_MyWallpaperService.this);
            Log.e("tag1","second colot "+secondColor);
            String digitalClockColor = "#" + PreferenceWriter.readString("dcqp",Destiny_MyWallpaperService.this);
            int currentClockId = PreferenceWriter.readInteger("clockId",Destiny_MyWallpaperService.this);
            // Destiny_MainActivity.getFontId maps fontPref to a font resource; the same index
            // picks the checked font button in the settings screen.
            Typeface fontType = ResourcesCompat.getFont(Destiny_MyWallpaperService.this,Destiny_MainActivity.getFontId(fontPref));

            clock.theme = new FontTheme(""+currentClockId,digitalSize,clockSize,backgroundColor,secondColor ,minutesAndHoursColor,  digitalClockColor,  dialNumbersColor, labelColor, labelPref, dateColor,showSeconds, showDate,showDigitalClock,fontType,refreshInterval,timeFormat);

            clock.applyTheme();
            // A new ClockElement is attached on every reload, so the tick loop runs at 1 ms for as
            // long as clock.animation stays non-null.
            clock.animation = new ClockElement(clock.dial,0,255,100, Easing.easeOutExpo);
            paint.setAntiAlias(true);
            paint.setColor(Color.BLACK);
        }
        /**
         * timeFormat 0 gives 12-hour "hh" (01–12), and any other value gives "kk" (01–24, so
         * midnight reads 24). Locale.ENGLISH keeps ASCII digits for parseInt. For example, "09:05"
         * gives 9 and 5.
         */
        public void refreshTime() {
            // Resets the interval timer, so a touch-triggered refresh also pushes back the next
            // timed one.
            lastUpdateTime =  System.currentTimeMillis();
            String time;
            Date curDate = new Date(System.currentTimeMillis());
            String TIME_FORMAT;
            if(outerService().clock.theme.timeFormat==0){
                TIME_FORMAT = "hh";
            }else{
                TIME_FORMAT = "kk";
            }
            TIME_FORMAT = TIME_FORMAT+":mm";

            time = new SimpleDateFormat(TIME_FORMAT, Locale.ENGLISH).format(curDate);

            int hours = Integer.parseInt(time.split(":")[0]);
            int minutes = Integer.parseInt(time.split(":")[1]);
        }
        @Override
        public void onInit(int status) {}
        @Override
        public void onDestroy() {
            super.onDestroy();
        }
        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format,
                                     int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
        }
        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            // Clearing visible keeps the finally block of a running tick from posting another, and
            // the pending one is dropped.
            this.visible = false;
            handler.removeCallbacks(tickRunnable);
        }
        @Override
        public void onTouchEvent(MotionEvent event) {
            // Calls refreshTime on the second of two ACTION_DOWN events less than 300 ms apart;
            // only downs update lastTouchTime, so moves and ups do not reset the window. For
            // example, downs at 1000 and 1250 ms give 1300 > 1250 and a refresh.
            long currentTimeMillis = System.currentTimeMillis();
            if(lastTouchTime+300>currentTimeMillis){
                if(event.getAction()==MotionEvent.ACTION_DOWN){
                    refreshTime();
                }
            }
            if(event.getAction()==MotionEvent.ACTION_DOWN){
                Log.e("tag4","action down "+currentTimeMillis+"/"+lastTouchTime);
                this.lastTouchTime = currentTimeMillis;
            }
        }
        @Override
        public void onVisibilityChanged(boolean visible) {
            this.visible = visible;
            if (visible) {
                // The shown engine takes the preference changes, so a closed preview engine
                // does not keep them from the live one.
                engine = this;
                // The tick removes pending copies of itself before reposting, so an extra post
                // here collapses into one loop.
                handler.post(tickRunnable);
            } else {
                handler.removeCallbacks(tickRunnable);
            }
        }
        final Destiny_MyWallpaperService outerService() {
            return Destiny_MyWallpaperService.this;
        }
    }


    public SharedPreferences prefs;
    public ClockFace clock;
    /**
     * The engine most recently created or shown; only it receives settingsChanged.
     */
    public ClockEngine engine;

    @Override
    public Engine onCreateEngine() {
        // The listener is registered on this file only.
        prefs = getSharedPreferences(PreferenceWriter.FILE, Context.MODE_PRIVATE);
        prefs.registerOnSharedPreferenceChangeListener(this);
        // A new engine replaces the previous one here, and its constructor already builds clock
        // from the stored settings.
        engine = new ClockEngine();
        return engine;
    }
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,String key) {
        Log.e("tag3","shared pref changed "+key);
        // Only flags the engine; the reload waits for that engine's next tick, so a hidden engine
        // applies the change once it is shown again.
        engine.settingsChanged = true;
    }

}
