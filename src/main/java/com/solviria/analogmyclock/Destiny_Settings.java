/*
 * Settings screen that loads each stored clock preference into its control and writes changes back
 * through PreferenceWriter under the keys the wallpaper's loadSettings reads. Stored values are
 * put into the controls before their listeners are attached, so opening the screen writes nothing.
 * Check boxes save "1" or "0" through writeInteger, seek bars save only when a drag ends, the
 * label saves on every text change, and font radio buttons hand their index to
 * FontRadioClickListener. Each color swatch is tinted with its stored hex value and opens a picker
 * dialog built in bindColorPicker, whose OK listener receives a FontPreviewTarget holding that key
 * and swatch.
 */
package com.solviria.analogmyclock;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.TintableBackgroundView;

import app.settings.listeners.FontPreviewTarget;
import app.settings.listeners.FontRadioClickListener;
import app.settings.listeners.SettingsNoOpClickListener;
import app.settings.listeners.ThemeIndexListener;
import app.settings.listeners.preferences.PreferenceWriter;
import b.d.a.g;
import b.d.a.h;
import b.d.a.i;
import b.d.a.k.c_2;

import java.util.ArrayList;
import java.util.List;

public class Destiny_Settings extends AppCompatActivity{

    public ImageView backButton;
    public ImageView dateColorView;
    public ImageView digitalClockColorView;
    public ImageView minutesAndHoursColorView;
    public ImageView labelColorView;
    public ImageView backgroundColorView;
    public ImageView dialNumberColorView;
    public ImageView secondColorView;

    public CheckBox showSecondsBox;
    public CheckBox digitalClockBox;
    public CheckBox showDateBox;
    public EditText labelText;



    public RadioButton fontButton1;
    public RadioButton fontButton2;
    public RadioButton fontButton3;
    public RadioButton fontButton4;
    public RadioButton fontButton5;
    public RadioButton fontButton6;
    /**
     * Order matters: position i is the index given to FontRadioClickListener and the index read
     * back from fontPref, so a stored value outside 0 to 5 makes fontButtons.get throw.
     */
    public List<RadioButton> fontButtons;


    public SeekBar clockSizeSeekBar;
    public SeekBar digitalSizeSeekBar;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is why this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.destiny_settings);

        clockSizeSeekBar = (SeekBar) findViewById(R.id.seekbar);
        digitalSizeSeekBar = (SeekBar) findViewById(R.id.seekbar2);

        // Progress is restored before the listeners are attached, and SeekBar clamps it to its
        // range, so a stored value above the maximum shows as the maximum.
        clockSizeSeekBar.setProgress(PreferenceWriter.readInteger("clsdp",Destiny_Settings.this));
        digitalSizeSeekBar.setProgress(PreferenceWriter.readInteger("digitalClockSize",Destiny_Settings.this));

        clockSizeSeekBar.requestFocus();
        clockSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Saved only on release, so one drag causes one write; the progress is turned into
                // a String because writeInteger is called with one.
                PreferenceWriter.writeInteger("clsdp", seekBar.getProgress() + "", Destiny_Settings.this);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
            }
        });



        digitalSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Reads the field rather than the callback argument; both are the same SeekBar.
                PreferenceWriter.writeInteger("digitalClockSize", digitalSizeSeekBar.getProgress() + "", Destiny_Settings.this);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {


            }
        });


        fontButton1 = (RadioButton) findViewById(R.id.font1);
        fontButton2 = (RadioButton) findViewById(R.id.font2);
        fontButton3 = (RadioButton) findViewById(R.id.font3);
        fontButton4 = (RadioButton) findViewById(R.id.font4);
        fontButton5= (RadioButton) findViewById(R.id.font5);
        fontButton6= (RadioButton) findViewById(R.id.font6);
        fontButtons = new ArrayList();
        fontButtons.add(fontButton1);
        fontButtons.add(fontButton2);
        fontButtons.add(fontButton3);
        fontButtons.add(fontButton4);
        fontButtons.add(fontButton5);
        fontButtons.add(fontButton6);

        for(int i = 0; i< fontButtons.size(); i ++){
            RadioButton fontButton = fontButtons.get(i);
            fontButton.setOnClickListener(new FontRadioClickListener(Destiny_Settings.this,fontButton,i));
        }

        int fontIndex = PreferenceWriter.readInteger("fontPref",Destiny_Settings.this);
        RadioButton fontButton = fontButtons.get(fontIndex);
        fontButton.setChecked(true);


        showSecondsBox = (CheckBox)findViewById(R.id.showSeconds);
        digitalClockBox = (CheckBox)findViewById(R.id.digitalClock);
        showDateBox = (CheckBox)findViewById(R.id.ShowDate);

        // Restored before the listeners below are attached, so setChecked here causes no write.
        if(PreferenceWriter.readInteger("ss<p",Destiny_Settings.this)==1){
            showSecondsBox.setChecked(true);
        }
        if(PreferenceWriter.readInteger("sdctp",Destiny_Settings.this)==1){
            showDateBox.setChecked(true);
        }
        if(PreferenceWriter.readInteger("shoDigitalClockPref",Destiny_Settings.this)==1){
            digitalClockBox.setChecked(true);
        }

        showSecondsBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // Booleans are stored as "1" or "0"; readers test readInteger(...) == 1, so any
                // other stored value counts as off.
                String showSeconds = "0";
                if(isChecked){
                    showSeconds = "1";
                }
                PreferenceWriter.writeInteger("ss<p", showSeconds, Destiny_Settings.this);
            }
        });
        showDateBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                String showDate = "0";
                if(isChecked){
                    showDate = "1";
                }
                PreferenceWriter.writeInteger("sdctp", showDate, Destiny_Settings.this);
            }
        });
        digitalClockBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                String showDigitalClock = "0";
                if(isChecked){
                    showDigitalClock = "1";
                }
                PreferenceWriter.writeInteger("shoDigitalClockPref", showDigitalClock, Destiny_Settings.this);
            }
        });


        labelText= (EditText)findViewById(R.id.label);
        // Text is restored before the watcher is added, so opening the screen does not rewrite the
        // label.
        labelText.setText(PreferenceWriter.readString("lpv", Destiny_Settings.this));
        labelText.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                // Writes the whole current text on every change, one write per keystroke.
                PreferenceWriter.writeString("lpv", s.toString(), Destiny_Settings.this);

            }
        });


        labelColorView = (ImageView)findViewById(R.id.labelColor);
        backgroundColorView = (ImageView)findViewById(R.id.backgroundColor);
        dialNumberColorView = (ImageView)findViewById(R.id.dialNumberColor);
        secondColorView = (ImageView)findViewById(R.id.SecondColor);
        minutesAndHoursColorView = (ImageView)findViewById(R.id.MinuteAndHoursColor);
        digitalClockColorView = (ImageView)findViewById(R.id.DigitalClockColor);
        dateColorView = (ImageView)findViewById(R.id.dateColor);
        // One swatch per key; the wallpaper reads the same keys with a '#' prefix and passes them
        // to FontTheme.
        bindColorPicker(labelColorView, "labelColorPref");
        bindColorPicker(backgroundColorView, "backgroundColorPref");
        bindColorPicker(dialNumberColorView, "DialNumberColorPref");
        bindColorPicker(secondColorView, "SecondColorPref");
        bindColorPicker(minutesAndHoursColorView, "MinutesAndHoursColor");
        bindColorPicker(digitalClockColorView, "dcqp");
        bindColorPicker(dateColorView, "dateColorPref");




        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(new ImageView.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the dispatcher so any registered back callbacks get the press
                // before the default handling.
                getOnBackPressedDispatcher().onBackPressed();
            }
        });

    }

    /**
     * Tints a swatch twice: a MULTIPLY color filter on its image and, from API 21, a background
     * tint list of the same color.
     */
    public void tintView(int color,ImageView ia_colourize){
        ia_colourize.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            ia_colourize.setBackgroundTintList(ColorStateList.valueOf(color));
        }
        else{
            boolean tintable = ia_colourize instanceof TintableBackgroundView;
        }

    }
    public void bindColorPicker(final ImageView imageView, final String prefKey){
        // Stored colors lack the '#'; Color.parseColor accepts #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException otherwise. For example, a stored "00FF00" gives 0xFF00FF00.
        int color = Color.parseColor("#" + PreferenceWriter.readString(prefKey,Destiny_Settings.this));
        tintView(color, imageView);
        // Captured once when onCreate binds the swatch, so every opening of this dialog starts
        // from that color.
        final int finalColor = color;
        imageView.setOnClickListener(new ImageView.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new builder per click, so nothing set on one dialog carries into the next.
                c_2 builder = new c_2(Destiny_Settings.this);
                builder.a.setTitle("Choose color");
                // Slot 0 of builder.p takes the swatch color; the steps below read builder.p as
                // the list of initial colors.
                builder.p[0] = finalColor;
                b.d.a.l.c_2 renderer = b.d.a.l.c_2.forWheelType(b.d.a.c_2.b_2.FLOWER);
                builder.c.setRenderer(renderer);
                builder.c.setDensity(12);
                ThemeIndexListener selectedListener = new ThemeIndexListener(Destiny_Settings.this);
                builder.c.t.add(selectedListener);
                // Holds this key and swatch; it is given to the OK listener, so a confirmed choice
                // is tied to the swatch that was tapped.
                FontPreviewTarget previewTarget = new FontPreviewTarget(Destiny_Settings.this, prefKey, imageView);

                // dialog buttons
                AlertDialog.Builder dialogBuilder = builder.a;
                b.d.a.k.b_2 positiveListener = new b.d.a.k.b_2(builder, previewTarget);
                dialogBuilder.setPositiveButton("ok", positiveListener);
                SettingsNoOpClickListener cancelListener = new SettingsNoOpClickListener(Destiny_Settings.this);
                builder.a.setNegativeButton("cancel", cancelListener);
                // The dialog builder's context is used for all inflation below, so the added views
                // take the dialog's theme.
                Context context = builder.a.getContext();

                // initial colors of the picker
                b.d.a.c_2 pickerView = builder.c;
                Integer[] initialColors = builder.p;
                // builder.b picks the start position in the initial colors, and that entry seeds
                // the picker view; a null entry falls back to -1, which as an ARGB int is opaque
                // white (0xFFFFFFFF).
                int startOffset = builder.b(initialColors);
                pickerView.k = initialColors;
                pickerView.l = startOffset;
                Integer startColor = initialColors[startOffset];
                pickerView.a((startColor == null ? Integer.valueOf(-1) : startColor).intValue(), true);
                builder.c.setShowBorder(builder.j);

                // The four optional rows below each run only when their builder flag is set, and
                // each adds its view to builder.b_4, so this order is their child order there.
                if (builder.h) {
                    // -1 is MATCH_PARENT for the width; the height comes from c_2.a applied to the
                    // default_slider_height dimension.
                    LinearLayout.LayoutParams sliderParams = new LinearLayout.LayoutParams(-1,
                            c_2.a(context, g.default_slider_height));
                    builder.d = new b.d.a.m.c_2(context);
                    builder.d.setLayoutParams(sliderParams);
                    builder.b_4.addView(builder.d);
                    builder.c.setLightnessSlider(builder.d);
                    // Starts from builder.a(builder.p), the same value the second slider and the
                    // text field start from.
                    builder.d.setColor(builder.a(builder.p));
                    builder.d.setShowBorder(builder.j);
                }
                if (builder.i) {
                    LinearLayout.LayoutParams sliderParams = new LinearLayout.LayoutParams(-1,
                            c_2.a(context, g.default_slider_height));
                    builder.e = new b.d.a.m.b_2(context);
                    builder.e.setLayoutParams(sliderParams);
                    builder.b_4.addView(builder.e);
                    builder.c.setAlphaSlider(builder.e);
                    builder.e.setColor(builder.a(builder.p));
                    builder.e.setShowBorder(builder.j);
                }
                if (builder.k) {
                    // -2 is WRAP_CONTENT for both dimensions.
                    LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams(-2, -2);
                    builder.f = (EditText) View.inflate(context, i.color_edit, null);
                    builder.f.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
                    builder.f.setSingleLine();
                    builder.f.setVisibility(View.GONE);
                    // The length cap depends on builder.i, the same flag given to hexText when the
                    // field's first text is written.
                    int maxLength = builder.i ? 9 : 7;
                    builder.f.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
                    builder.b_4.addView(builder.f, editParams);
                    builder.f.setText(b.d.a.c_2.hexText(builder.a(builder.p), builder.i));
                    builder.c.setColorEdit(builder.f);
                }
                if (builder.l) {
                    builder.g_3 = (LinearLayout) View.inflate(context, i.color_preview, null);
                    builder.g_3.setVisibility(View.GONE);
                    builder.b_4.addView(builder.g_3);
                    if (builder.p.length != 0) {
                        // Stops at the end of builder.p, at builder.m entries or at the first
                        // null, whichever comes first; with builder.m 5 and entries red, null,
                        // blue only one item is added.
                        for (int index = 0; index < builder.p.length && index < builder.m && builder.p[index] != null; index++) {
                            LinearLayout colorItem = (LinearLayout) View.inflate(context, i.color_selector, null);
                            ((ImageView) colorItem.findViewById(h.image_preview))
                                    .setImageDrawable(new ColorDrawable(builder.p[index].intValue()));
                            builder.g_3.addView(colorItem);
                        }
                    } else {
                        ((ImageView) View.inflate(context, i.color_selector, null)).setImageDrawable(new ColorDrawable(-1));
                    }
                    // Made visible here so the visibility test in the selection step passes.
                    builder.g_3.setVisibility(View.VISIBLE);

                    // make the preview entries selectable
                    b.d.a.c_2 previewOwner = builder.c;
                    LinearLayout preview = builder.g_3;
                    // A null start position from builder.b falls back to 0, so the first entry is
                    // highlighted.
                    Integer selected = builder.b(builder.p);
                    if (preview != null) {
                        previewOwner.y = preview;
                        if (selected == null) {
                            selected = 0;
                        }
                        int childCount = preview.getChildCount();
                        // Selection wiring is skipped when the row has no children or is not
                        // visible.
                        if (childCount != 0 && preview.getVisibility() == View.VISIBLE) {
                            for (int index = 0; index < childCount; index++) {
                                View child = preview.getChildAt(index);
                                if (child instanceof LinearLayout) {
                                    LinearLayout childLayout = (LinearLayout) child;
                                    if (index == selected.intValue()) {
                                        // The selected entry gets a white background, -1 being
                                        // 0xFFFFFFFF.
                                        childLayout.setBackgroundColor(-1);
                                    }
                                    ImageView previewImage = (ImageView) childLayout.findViewById(h.image_preview);
                                    previewImage.setClickable(true);
                                    // The index is kept as the view's tag, so it can be read back
                                    // from the tapped View alone; each image gets its own b.d.a.d
                                    // built on the picker view.
                                    previewImage.setTag(Integer.valueOf(index));
                                    previewImage.setOnClickListener(new b.d.a.d(previewOwner));
                                }
                            }
                        }
                    }
                }
                // Built and shown only after every optional row is in builder.b_4.
                builder.a.create().show();
            }
        });
    }



}
