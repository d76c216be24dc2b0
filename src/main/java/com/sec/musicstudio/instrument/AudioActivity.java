/*
 * Drives the audio-recorder instrument screen for one wave sheet, found by sheetTag: an input gain
 * knob, an effect selector with its output knob pages, a VU meter and two animated tape reels.
 * onCreate binds views and loads artwork, but the sheet-dependent wiring waits for onSolDocLoaded,
 * which restores the gain and effect from the sheet's string extras and pushes them to the track.
 * Transport callbacks post UI messages through a handler that keeps only the latest one pending.
 * The tape methods share the tapesMoved flag, so reels slide out once and then only spin until
 * retractTapes resets it. Importing audio pairs the options menu with onActivityResult through
 * request code 128.
 */
package com.sec.musicstudio.instrument;

import com.sec.soloist.doc.iface.ITrack$OnSignalChangedListener;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.interpolator.SineInOut80;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sec.musicstudio.AppConfig;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.AssetLoader;
import com.sec.musicstudio.common.ConfigManager;
import com.sec.musicstudio.common.DrawableUtils;
import com.sec.musicstudio.common.HelpActivity;
import com.sec.musicstudio.common.LoadingDialog;
import com.sec.musicstudio.common.dragprogress.OnDragProgressChangeListener;
import com.sec.musicstudio.common.view.RotateImageView;
import com.sec.soloist.doc.Config;
import com.sec.soloist.doc.Volume;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.doc.iface.ITrack;
import com.sec.soloist.doc.iface.IWaveSheet;

import java.lang.ref.WeakReference;

public class AudioActivity extends BaseInstrumentActivity {
  private static String TAG = AudioActivity.class.getSimpleName();
  /**
   * Three artwork resources for the output knob, passed to loadBitmaps with index 1; the input set
   * below uses index 0.
   */
  private final static int[] outputKnobDrawables = new int[] {
    R.drawable.sc_ic_recorder_controller_output_circle,
    R.drawable.sc_ic_recorder_controller_output_outside,
    R.drawable.sc_ic_recorder_controller_dim};
  private final static int[] inputKnobDrawables = new int[] {
    R.drawable.sc_ic_recorder_controller,
    R.drawable.sc_ic_recorder_controller_outside_one,
    R.drawable.sc_ic_recorder_controller_outside_full};
  /**
   * Knob maths adds 8 to this, so the usable input range starts at -42 dB rather than -50 dB.
   */
  private final float minDb = -50.0f;
  float maxDb = 50.0f;
  private final int initialMode = 0;
  boolean tapesMoved = false;
  int transportState = 0;
  AudioRecorderKnob inputKnob, outputKnob;
  RotateImageView leftTape, rightTape;
  TextView inputKnobValuePopup;
  ImageView vumeterBar;
  Button peakButton;
  ImageView recorderImageView;
  RadioGroup effectGroup;
  private RadioButton delayButton, reverbButton, pitchButton, harmonizerButton, multiButton;
  private RelativeLayout outputKnobLayout, delayKnobLayout, harmonizerKnobLayout, multiKnobLayout;
  private TextView inputEffectText, outputEffectText, outputEffectTypeText;
  /**
   * Index 0 marks the input listener and index 1 the output one; onSolDocLoaded registers only the
   * input listener, with the mixer.
   */
  private ITrack$OnSignalChangedListener inputGainListener = new GainSignalListener(this, 0);
  private ITrack$OnSignalChangedListener outputGainListener = new GainSignalListener(this, 1);
  int effectTextColorNormal;
  int effectTextColorSelected;
  int selectedEffectId;
  KnobDragListener knobDragListener;
  LoadingDialog loadingHelper;
  Drawable recorderImage, recorderImageRed;

  /**
   * Receives the message types 0, 1 and 2 that sendUiMessage posts from the transport and
   * lifecycle callbacks.
   */
  private Handler handler = new UiHandler(this);
  private View.OnClickListener effectClickListener = new EffectClickListener(this);
  private OnDragProgressChangeListener inputKnobDragListener = new InputKnobDragListener(this);
  private View.OnClickListener levelClickListener = new LevelClickListener(this);

  // Only the most recent UI message is kept pending.
  private void sendUiMessage(int type) {
    // Types 0, 1 and 2 are all cleared, not just the one being sent, so a stop followed quickly by
    // a record leaves only the record message queued.
    handler.removeMessages(0);
    handler.removeMessages(1);
    handler.removeMessages(2);
    handler.sendEmptyMessage(type);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The layout is set before super.onCreate runs, so any view lookups the base class makes there
    // can see this layout.
    setContentView(R.layout.audio_main);

    super.onCreate(savedInstanceState);

    setupBackgrounds();

    Resources resources = getResources();
    effectTextColorNormal = resources.getColor(R.color.audio_recorder_effect_button_text_normal);
    effectTextColorSelected = resources.getColor(R.color.audio_recorder_effect_button_text_selected);

    vumeterBar = (ImageView) findViewById(R.id.audio_vumeter_bar);
    // The pivot moves down by the bar's height, so the needle swings around a point below the bar,
    // like a meter arm, instead of around its middle.
    vumeterBar.setPivotY(vumeterBar.getPivotY() + getResources().getDimensionPixelSize(R.dimen.audio_recorder_vumeter_bar_h));
    vumeterBar.setRotation(-50f);
    
    peakButton = (Button) findViewById(R.id.peak_btn);
    peakButton.setText(getText(R.string.peak).toString().toUpperCase());
    peakButton.setOnClickListener(new PeakClickListener(this));
    recorderImageView = (ImageView) findViewById(R.id.recorder_img);
    recorderImage = AssetLoader.loadDrawable(getApplicationContext(), "sc_recorder_img.png");
    recorderImageRed = AssetLoader.loadDrawable(getApplicationContext(), "sc_recorder_img_red.png");
    recorderImageView.setBackground(recorderImage);

    // One decoded bitmap is shared by both reels, and the tape centre and shadow drawables below
    // are each shared by a left and right view, which avoids decoding each asset twice.
    Bitmap temp = AssetLoader.loadBitmap(getApplicationContext(),"sc_bg_mixer_tape.png");
    leftTape = (RotateImageView) findViewById(R.id.left_tape);
    leftTape.setImageBitmap(temp);

    rightTape = (RotateImageView) findViewById(R.id.right_tape);
    rightTape.setImageBitmap(temp);
    
    Drawable tapeCenter = AssetLoader.loadDrawable(getApplicationContext(), "sc_bg_mixer_tape_center.png");
    ((ImageView) findViewById(R.id.left_tape_center)).setBackground(tapeCenter);
    ((ImageView) findViewById(R.id.right_tape_center)).setBackground(tapeCenter);

    Drawable tapeShadow = AssetLoader.loadDrawable(getApplicationContext(), "sc_bg_mixer_tape_shadow.png");
    ((ImageView) findViewById(R.id.left_tape_shadow)).setBackground(tapeShadow);
    ((ImageView) findViewById(R.id.right_tape_shadow)).setBackground(tapeShadow);

    inputKnob = (AudioRecorderKnob) findViewById(R.id.input_knob);
    // Progress runs from 0 to 48, the span that dbToProgress and progressToGain map onto -42 dB to
    // 6 dB.
    inputKnob.setMax(48);
    outputKnob = (AudioRecorderKnob) findViewById(R.id.output_knob);


    inputKnobValuePopup = (TextView) findViewById(R.id.input_knob_value_popup);
    inputKnob.loadBitmaps(inputKnobDrawables, 0);
    outputKnob.loadBitmaps(outputKnobDrawables, 1);

    effectGroup = (RadioGroup) findViewById(R.id.radioGroup);
    delayButton = (RadioButton) findViewById(R.id.delay);
    reverbButton = (RadioButton) findViewById(R.id.reverb);
    pitchButton = (RadioButton) findViewById(R.id.pitch);
    harmonizerButton = (RadioButton) findViewById(R.id.harmonizer);
    multiButton = (RadioButton) findViewById(R.id.multi);
    inputEffectText = (TextView) findViewById(R.id.input_effect);
    outputEffectText = (TextView) findViewById(R.id.output_effect);
    outputEffectTypeText = (TextView) findViewById(R.id.output_effect_type);
    harmonizerKnobLayout = (RelativeLayout) findViewById(R.id.knob_harmonizer);
    // Each knob page gets the same five level buttons wired to one listener; the dry, reverb and
    // pitch effects use outputKnobLayout.
    bindLevelClicks(harmonizerKnobLayout);
    multiKnobLayout = (RelativeLayout) findViewById(R.id.knob_multi);
    bindLevelClicks(multiKnobLayout);
    outputKnobLayout = (RelativeLayout) findViewById(R.id.knob_output);
    bindLevelClicks(outputKnobLayout);
    delayKnobLayout = (RelativeLayout) findViewById(R.id.knob_delay);
    bindLevelClicks(delayKnobLayout);
    
    // Only for screen type 1 is the ruler background painted with the audio colour and made
    // visible.
    if (AppConfig.getInstance().deviceConfig.screenType == 1){
    findViewById(R.id.audio_ruler_bg).setBackgroundColor(resources.getColor(R.color.audio_recorder_ruler_bg_color));
    findViewById(R.id.audio_ruler_bg).setVisibility(View.VISIBLE);
    }
    
  }

  /**
   * Builds the three background strips by resizing or cropping bundled bitmaps to the device size
   * from dimension resources.
   */
  private void setupBackgrounds() {
    int w, h;
    ImageView imageView = (ImageView) findViewById(R.id.audio_backgroud_middle);
    Rect crop = new Rect();

    w = getResources().getDimensionPixelOffset(R.dimen.device_width);
    h = getResources().getDimensionPixelOffset(R.dimen.device_height);

    // Get a crop rectangle out of the vumeter at the bottom center of screen.
    int left = (w - getResources().getDimensionPixelOffset(R.dimen.audio_recorder_vumeter_width)) / 2;
    // The crop ends the bottom margin above the screen edge, and its height comes from the vumeter
    // background height rather than the vumeter height.
    int top = (h - getResources().getDimensionPixelOffset(R.dimen.audio_recorder_vumeter_height) - getResources().getDimensionPixelOffset(R.dimen.audio_recorder_vumeter_margin_bottom));

    crop.set(left, top, left + getResources().getDimensionPixelOffset(R.dimen.audio_recorder_vumeter_width), top + getResources().getDimensionPixelOffset(R.dimen.audio_recorder_vumeter_bg_height));

    BitmapDrawable bgDrawable = (BitmapDrawable) getDrawable(R.drawable.sc_bg_recorder);
    if (bgDrawable != null) {
      Bitmap bg = bgDrawable.getBitmap();
      int outW, outH;
      outW = w;
      outH = h;
      // The background is first resized to the full device size and then cropped, so the crop
      // rectangle is in screen coordinates.
      bg = DrawableUtils.cropBitmap(DrawableUtils.resizeBitmap(bg, outW, outH, 0), crop, outW, outH);
      bgDrawable = new BitmapDrawable(getResources(), bg);
      imageView.setBackground(bgDrawable);
    }
    
    imageView = (ImageView) findViewById(R.id.audio_backgroud_top);
    // Uses the drawable already in the layout and replaces it with a shadowed copy; if the layout
    // sets no drawable, nothing changes.
    BitmapDrawable topBgDrawable = (BitmapDrawable) imageView.getDrawable();
    if (topBgDrawable != null) {
      Bitmap bg = topBgDrawable.getBitmap();

      bg = DrawableUtils.addShadow(bg, bg.getHeight(), bg.getWidth(),
          getResources().getColor(R.color.audio_recorder_bg_top_shadow_color),
          4, 0.f, 8.f);
      
      imageView.setImageBitmap(bg);
    }

    imageView = (ImageView) findViewById(R.id.audio_backgroud_bottom);

    bgDrawable = (BitmapDrawable) getDrawable(R.drawable.sc_bg_recorder_btn);
    if (bgDrawable != null) {
      Bitmap bg = bgDrawable.getBitmap();
      // The bottom button strip is resized to the full width and its own height dimension, using
      // mode 1 instead of the mode 0 used for the middle strip.
      bg = DrawableUtils.resizeBitmap(bg, w, getResources().getDimensionPixelOffset(R.dimen.audio_recorder_bg_bottom_h), 1);
      bgDrawable = new BitmapDrawable(getResources(), bg);
      imageView.setBackground(bgDrawable);
    }
  }

  @Override
  protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    if (rulerView != null) {
      View temp = findViewById(R.id.ruler_container);
      if (temp != null)
        temp.setBackgroundColor(getResources().getColor(R.color.ruler_background_color_audio));
      temp = findViewById(R.id.loop_background);
      if (temp != null)
        temp.setBackgroundColor(getResources().getColor(R.color.multitrack_loop_audio_background_color));
      rulerView.setRulerBarLineColor(getResources().getColor(R.color.ruler_line_color_audio));
      rulerView.setRulerBeatLineColor(getResources().getColor(R.color.ruler_line_color_audio));
      rulerView.setRulerTextColor(getResources().getColor(R.color.ruler_text_color_audio));
    }

    if (snapButton != null) {
      Drawable icon = getResources().getDrawable(R.drawable.snap_button_selector, null);
      icon.setColorFilter(getResources().getColor(R.color.snap_tint_dark), PorterDuff.Mode.MULTIPLY);
      snapButton.setImageDrawable(icon);
    }
  }

  /**
   * Each layout passed in must contain all five level ids, because the result of findViewById is
   * used without a null check.
   */
  private void bindLevelClicks(View v) {
    int[] levels = new int[] {R.id.level_0, R.id.level_1, R.id.level_2, R.id.level_3, R.id.level_4};
    for (int i = 0; i < levels.length; i++) {
      v.findViewById(levels[i]).setOnClickListener(levelClickListener);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    setScreenDimming(true);
    ISolDoc solDoc = getSolDoc();

    if (solDoc != null) {
      // If a document is loaded but the sheet for this screen's tag is gone, the activity closes
      // instead of showing stale controls.
      final ISheet sheet = solDoc.findSheetFromTag(sheetTag);
      if (sheet == null) {
        finish();
        return;
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    MenuInflater inflater = getMenuInflater();
    inflater.inflate(R.menu.menu_audio, menu);
    return true;
  }

  @Override
  protected void hideMenuItems() {
    findViewById(R.id.menu_goto_sampleredit).setVisibility(View.GONE);
    findViewById(R.id.menu_goto_samplerkeyboard).setVisibility(View.GONE);
    findViewById(R.id.menu_instrument).setVisibility(View.GONE);
    findViewById(R.id.menu_redo).setVisibility(View.GONE);
    findViewById(R.id.menu_undo).setVisibility(View.GONE);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean result = true;
    switch (item.getItemId()) {
      // A selected sheet in mode 0 receives the file directly; otherwise a new audio sheet plus
      // its control sheet is created first, up to eight tracks.
      case R.id.menu_import_audio:
        ISolDoc solDoc = getSolDoc();
        if (solDoc != null) {
          ISheet selectedSheet = null;
          WeakReference<ISheet> s = solDoc.getSelectedSheet();
          if (s != null) {
            selectedSheet = s.get();
          }
          Intent intent = new Intent();
          intent.setAction("com.sec.android.app.myfiles.PICK_DATA");
          // Asks the file picker for WAV and AAC files, starting in the Soundcamp/Audio folder on
          // external storage.
          intent.putExtra("CONTENT_TYPE", "audio/x-wav;" + "audio/x-aac;" + "audio/aac");
          intent.putExtra("FOLDERPATH", Environment.getExternalStorageDirectory() + "/Soundcamp/Audio");
          if (selectedSheet != null && selectedSheet.getMode() == 0)
            startActivityForResult(intent, 128);
          else {
            int audioSheetCount = 0;
            ISheet[] sheets = solDoc.getSheets();
            // Each audio track created here has a companion sheet whose tag starts with CTRL, so
            // counting tags that contain CTRL counts audio tracks; untagged sheets are skipped.
            for (ISheet sheet : sheets) {
              String tag = sheet.getTag();
              if (tag == null)
                continue;
              if (tag.contains("CTRL"))
                audioSheetCount++;
            }
            if (audioSheetCount < 8) {
              ISheet audioSheet = solDoc.createSheet(0);
              ((IWaveSheet) audioSheet).setRecSource(0);

              audioSheet.connect();
              // Uptime in milliseconds serves as the pairing key: the audio sheet gets the bare
              // value, and its control sheet gets the same value with CTRL in front.
              String tag = Long.toString(SystemClock.uptimeMillis());
              audioSheet.setTag(tag);
              audioSheet.setExtra("PackageName", "Audio");

              IMidiSheet controlSheet = (IMidiSheet) solDoc.createSheet(1);
              // The control sheet is bound to the new audio sheet's track, and the audio sheet is
              // selected before the picker opens, so onActivityResult finds it as the selected
              // sheet.
              controlSheet.addControlChannel(audioSheet.getTrack());
              controlSheet.setTag("CTRL" + tag);
              selectSheet(audioSheet);
              startActivityForResult(intent, 128);
            } else {
              // Shown once eight CTRL sheets exist; no sheets are created in that case.
              Toast.makeText(this, String.format(getString(R.string.maximum_number_of_track_reached), 8), Toast.LENGTH_SHORT).show();
            }
          }
        }
        break;
      case R.id.menu_help:
        Intent i = new Intent(this, HelpActivity.class);
        i.putExtra("FROM", 118);
        startMusicianActivity(i);
        break;
      default:
        result = super.onOptionsItemSelected(item);
    }
    return result;
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    if (getSolDoc() != null) {
      menu.findItem(R.id.menu_metronome_check).setVisible(true);
      menu.findItem(R.id.menu_export).setVisible(false);
      menu.findItem(R.id.menu_import_audio).setVisible(true);
    }
    return super.onPrepareOptionsMenu(menu);
  }

  @Override
  protected void updateMonitorButton() {
    super.updateMonitorButton();
    View v = actionBar.getMenuView(R.id.menu_monitoring);
    if (v instanceof ImageView) {
      setMonitorAlpha(v, true);
      if (ConfigManager.getInstance().isMonitoring()) {
        ((ImageView) v).setImageResource(R.drawable.sc_ic_action_bar_headphone_02);
      } else if (ConfigManager.getInstance().isExternalAudioConnected()) {
        ((ImageView) v).setImageResource(R.drawable.sc_ic_action_bar_headphone_03);
      } else {
        ((ImageView) v).setImageResource(R.drawable.sc_ic_action_bar_headphone_01);
        setMonitorAlpha(v, false);
      }
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Responds only to the picker launched with request code 128 that returned RESULT_OK and data;
    // every other result goes straight to the base class.
    if (requestCode == 128 && resultCode == RESULT_OK && data != null) {
      final String path = data.getStringExtra("FILE");
      if (path == null)
        return;
      final ISolDoc solDoc = getSolDoc();
      WeakReference<ISheet> s = solDoc != null ? solDoc.getSelectedSheet() : null;
      if (s != null) {
        final ISheet sheet = s.get();
        // The imported file is only applied when the selected sheet is in audio mode 0.
        if (sheet != null && sheet.getMode() == 0) {
          String tag = Long.toString(SystemClock.uptimeMillis());
          // The destination is a new WAV file in the project workspace, named after the current
          // uptime so repeated imports get distinct names.
          final String waveFilePath = Config.PROJECT_WORKSPACE + tag + ".wav";
          // The dialog cannot be cancelled and is kept in a field, so the import runs with input
          // blocked until the dialog is dismissed.
          loadingHelper = new LoadingDialog(this, new ProgressDialog(this), null);
          loadingHelper.setMessage(getString(R.string.loading));
          loadingHelper.setCancelable(false);
          loadingHelper.show();

          new ImportAudioTask(this, sheet, path, waveFilePath).execute();
        } else if (sheet != null && sheet.getMode() == 1) {
          }
      }
    }

    super.onActivityResult(requestCode, resultCode, data);

  }

  @Override
  public void onSolDocLoaded() {
    super.onSolDocLoaded();

    final ISolDoc solDoc = getSolDoc();
    ISheet sheet = solDoc.findSheetFromTag(sheetTag);
    if (sheet == null) {
      finish();
      return;
    }

    ITrack track = sheet.getTrack();
    if (track != null) {

      // Only the mixer's input gain signal is observed here, and that happens only when the sheet
      // has a track.
      solDoc.getMixer().setOnInputGainSignalChangedListener(inputGainListener);

      selectSheet(sheet);

      inputKnob.setMoveValidator(inputKnob.getMoveResponseFactory().createValidator(240.));
      inputKnob.setOnDragProgressChangeListener(inputKnobDragListener);

      knobDragListener = new KnobDragListener(inputKnob, outputKnob, sheet, getApplicationContext(), findViewById(R.id.layout_container));
      outputKnob.setOnDragProgressChangeListener(knobDragListener);

      // A missing AUDIO_GAIN extra defaults to unity gain 1; applyInputGain then clamps the value
      // and writes it back to the extra.
      String s = sheet.getExtra("AUDIO_GAIN");
      float gain = 1;
      if (s != null)
        gain = Float.valueOf(s);
      sheet.getExtra("AUDIO_EFFECT_INPUT_LEVEL");
      inputKnob.setProgress(dbToProgress(gain));
      applyInputGain(gain);
      s = sheet.getExtra("AUDIO_EFFECT");
      // With no AUDIO_EFFECT extra the sheet is treated as new: dry is selected, and every
      // per-effect level is set to half the output knob's steps, for example 10 when getTotalStep
      // returns 20.
      if (s == null) {
        s = Integer.toString(0);
        effectGroup.check(R.id.dry);
        selectedEffectId = R.id.dry;
        inputEffectText.setText(R.string.effect_dry);
        outputEffectText.setText(R.string.effect_dry);
        ((RadioButton) effectGroup.findViewById(R.id.dry)).setTextColor(effectTextColorSelected);
        updateEffectLayout(R.id.dry);
        sheet.setExtra("AUDIO_EFFECT", s);
        sheet.setExtra("EFFECT_DRY", Integer.toString(outputKnob.getTotalStep() / 2));
        sheet.setExtra("EFFECT_DELAY", Integer.toString(outputKnob.getTotalStep() / 2));
        sheet.setExtra("EFFECT_REVERB", Integer.toString(outputKnob.getTotalStep() / 2));
        sheet.setExtra("EFFECT_PITCH", Integer.toString(outputKnob.getTotalStep() / 2));
        sheet.setExtra("EFFECT_HARMONIZER", Integer.toString(outputKnob.getTotalStep() / 2));
        sheet.setExtra("EFFECT_MULTI", Integer.toString(outputKnob.getTotalStep() / 2)); 

        knobDragListener.updateKnob(outputKnob);
      } else {

        // The stored index must parse as an integer; values outside 0 to 10 select nothing here,
        // but they are still passed to the track below.
        switch (Integer.parseInt(s)) {

          case 0:
            effectGroup.check(R.id.dry);
            selectEffect(R.id.dry);
            updateEffectLayout(R.id.dry);
            break;
          case 1:
            effectGroup.check(R.id.delay);
            selectEffect(R.id.delay);
            updateEffectLayout(R.id.delay);
            break;
          case 2:
            effectGroup.check(R.id.reverb);
            selectEffect(R.id.reverb);
            updateEffectLayout(R.id.reverb);
            break;
          case 3:
            effectGroup.check(R.id.pitch);
            selectEffect(R.id.pitch);
            updateEffectLayout(R.id.pitch);
            break;
          case 4:
            effectGroup.check(R.id.harmonizer);
            selectEffect(R.id.harmonizer);
            updateEffectLayout(R.id.harmonizer);
            break;
          // Values 5 to 10 all belong to the multi effect page.
          case 5:
          case 6:
          case 7:
          case 8:
          case 9:
          case 10: 
            effectGroup.check(R.id.multi);
            selectEffect(R.id.multi);
            updateEffectLayout(R.id.multi);
            break;
        }
      }
    
      knobDragListener.updateKnob(outputKnob);
      
      delayButton.setOnClickListener(effectClickListener);
      reverbButton.setOnClickListener(effectClickListener);
      pitchButton.setOnClickListener(effectClickListener);
      harmonizerButton.setOnClickListener(effectClickListener);
      multiButton.setOnClickListener(effectClickListener);

      effectGroup.setOnCheckedChangeListener(new RadioCheckedListener(this, sheet, track));

      // Sends the input value, the effect index and the output knob step to the track together, so
      // the audio engine matches what the controls show.
      track.setAudioEffectParam(inputKnob.getCurrentValue(), Integer.parseInt(s), outputKnob.getCurrentStep());

      if (!track.isAudioEffectOn())
        track.setAudioEffectEnabled(true);
      sheet.setExtra("AUDIO_EFFECT_ENABLED", "true");
      // Clears the dirty flag after the extras written during loading, so opening the screen alone
      // is not treated as an unsaved change.
      sheet.setDirty(false);

      // The timeline length in beats is the configured bar count times the document's beats per
      // bar.
      totalBeats = ConfigManager.getInstance().getBarCount() * getSolDoc().getBeatCnt();
      beatDuration = (int) getSolDoc().getBeatDuration();
      
      invalidateOptionsMenu();
    }
  }

  /**
   * Animates the chosen button's text to the selected colour and shows the effect's name in both
   * the input and output labels.
   */
  final void selectEffect(int id) {
    selectedEffectId = id;
    RadioButton b = (RadioButton) effectGroup.findViewById(selectedEffectId);
    animateTextColor(b, effectTextColorNormal, effectTextColorSelected);

    switch (id) {
      case R.id.dry:
        inputEffectText.setText(R.string.effect_dry);
        outputEffectText.setText(R.string.effect_dry);
      break;
      case R.id.delay:
        inputEffectText.setText(R.string.effect_delay);
        outputEffectText.setText(R.string.effect_delay);
      break;
      case R.id.reverb:
        inputEffectText.setText(R.string.effect_reverb);
        outputEffectText.setText(R.string.effect_reverb);
      break;
      case R.id.pitch:
        inputEffectText.setText(R.string.effect_pitch_shifter);
        outputEffectText.setText(R.string.effect_pitch_shifter);
      break;
      case R.id.harmonizer:
        inputEffectText.setText(R.string.effect_harmonizer);
        outputEffectText.setText(R.string.effect_harmonizer);
      break;
      case R.id.multi:
        inputEffectText.setText(R.string.effect_multi);
        outputEffectText.setText(R.string.effect_multi);
      break;
    }
  }

  private void animateTextColor(TextView v, int fromColor, int toColor) {
    if (v != null) {
      // ObjectAnimator.ofObject with ArgbEvaluator blends the two colours channel by channel; the
      // listener applies each frame's colour to the view.
      ValueAnimator colorUpdateAnimator = ObjectAnimator.ofObject(new ArgbEvaluator(), fromColor, toColor);
      colorUpdateAnimator.setDuration(200);
      colorUpdateAnimator.addUpdateListener(new TextColorUpdateListener(this, v));
      colorUpdateAnimator.start();
    }
  }

  /**
   * Resets the output knob to enabled, opaque and non-dry first, so leaving the dry effect undoes
   * its dimming before a page is chosen.
   */
  final void updateEffectLayout(int id) {

    outputKnob.setAlpha(1.0f);
    outputKnob.setEnabled(true);
    outputEffectText.setVisibility(View.GONE);
    findViewById(R.id.output_dim).setVisibility(View.GONE);
    outputKnob.setDryOutput(false);
    // Only one knob page is visible at a time: harmonizer, multi and delay have their own pages,
    // and every other id, including dry, reverb and pitch, uses the shared output page, which
    // fades in over 300 ms.
    if (id == R.id.harmonizer) {
      multiKnobLayout.setVisibility(View.GONE);
      outputKnobLayout.setVisibility(View.GONE);
      delayKnobLayout.setVisibility(View.GONE);
      harmonizerKnobLayout.setAlpha(0.0f);
      harmonizerKnobLayout.setVisibility(View.VISIBLE);
      harmonizerKnobLayout.animate().withLayer().alpha(1.0f).setDuration(300);
    } else if (id == R.id.multi) {
      harmonizerKnobLayout.setVisibility(View.GONE);
      outputKnobLayout.setVisibility(View.GONE);
      delayKnobLayout.setVisibility(View.GONE);
      multiKnobLayout.setAlpha(0.0f);
      multiKnobLayout.setVisibility(View.VISIBLE);
      multiKnobLayout.animate().withLayer().alpha(1.0f).setDuration(300);
    } else if (id == R.id.delay) {
      harmonizerKnobLayout.setVisibility(View.GONE);
      multiKnobLayout.setVisibility(View.GONE);
      outputKnobLayout.setVisibility(View.GONE);
      delayKnobLayout.setAlpha(0.0f);
      delayKnobLayout.setVisibility(View.VISIBLE);

      delayKnobLayout.animate().withLayer().alpha(1.0f).setDuration(300);
    } else{
      harmonizerKnobLayout.setVisibility(View.GONE);
      multiKnobLayout.setVisibility(View.GONE);
      delayKnobLayout.setVisibility(View.GONE);
      outputKnobLayout.setAlpha(0.0f);
      outputKnobLayout.setVisibility(View.VISIBLE);

      outputKnobLayout.animate().withLayer().alpha(1.0f).setDuration(300);
      if (id == R.id.dry) {
        // For dry, a second zero-length alpha animation on the same layout takes over from the
        // fade-in, leaving the page at 0.3 alpha with a disabled, dimmed knob and the dim overlay
        // shown.
        outputKnobLayout.animate().withLayer().alpha(0.3f).setDuration(0);
        outputKnob.setAlpha(0.7f);
        outputKnob.setEnabled(false);
        outputKnob.setDryOutput(true);
        findViewById(R.id.output_dim).setVisibility(View.VISIBLE);
      }
    } 
  }

   @Override
   public void onActionMenuSelected(View v) {
   // Taps on the monitoring icon are handled here and not passed up; every other action goes to
   // the base class.
   switch (v.getId()) {

   case R.id.menu_monitoring:
   toggleMonitoring(v);
   return;
   }
   super.onActionMenuSelected(v);
   }

   @Override
   public void setScreenDimming(boolean dim){
   // While monitoring is on, dimming is always turned off, whatever value the caller passed.
   if (ConfigManager.getInstance().isMonitoring()){
   super.setScreenDimming(false);
   return;
   }
   super.setScreenDimming(dim);
   
   }
   
   /**
    * Cycles the headphone icon through three states: icon 02 while monitoring, icon 03 when
    * external audio is connected but not monitoring, and a dimmed icon with a toast when nothing
    * external is connected.
    */
   private void toggleMonitoring(View v) {
     ISolDoc solDoc = getSolDoc();
     if (solDoc == null)
       return;

     if (ConfigManager.getInstance().isMonitoring()) {
       solDoc.setMonitor(false);
       ConfigManager.getInstance().setMonitoring(false);
       ((ImageView) v).setImageResource(R.drawable.sc_ic_action_bar_headphone_03);
       setMonitorAlpha(v, true);
       setScreenDimming(true);
     } else if (ConfigManager.getInstance().isExternalAudioConnected()) {
       solDoc.setMonitor(true);

       ConfigManager.getInstance().setMonitoring(true);
       ((ImageView) v).setImageResource(R.drawable.sc_ic_action_bar_headphone_02);
       setMonitorAlpha(v, true);
       setScreenDimming(false);
     } else {
       setMonitorAlpha(v, false);
       Toast.makeText(this, R.string.works_only_when_external_speaker, Toast.LENGTH_SHORT).show();
     }
   }

   @Override
   public void onTransportStop() {
   super.onTransportStop();
   // Stop and start post message 0; pause, resume, reset and onPause post 1; record posts 2.
   sendUiMessage(0);
   }
   

   @Override
   public void onTransportPause() {
     super.onTransportPause();
     sendUiMessage(1);
   }

   @Override
   public void onTransportResume() {
     super.onTransportResume();
     sendUiMessage(1);
   }

   @Override
   public void onTransportRecord() {
     super.onTransportRecord();
     sendUiMessage(2);
   }

   
   @Override
   protected void onPause() {
     super.onPause();
     
     sendUiMessage(1);
   }

  @Override
  protected int getNavigationMode() {
    return 0;
  }

   @Override
   public void onTransportReset() {
   super.onTransportReset();
   transportState = 0;
   sendUiMessage(1);
   }

   @Override
   public void onTransportStart() {
   // Unlike the other transport callbacks, this one does not call the superclass method.
   transportState = 1;
   sendUiMessage(0); 
   }
   
   // TAPES
   
   final void toggleTapeAnimation(){
     View leftContainer = findViewById(R.id.left_tape_container);
     View rightContainer = findViewById(R.id.right_tape_container);
     if (tapesMoved){
     leftTape.setDuration(2000);
     rightTape.setDuration(2000);
     leftTape.setStartDuration(0);
     rightTape.setStartDuration(0);
       leftTape.startRotation();
       rightTape.startRotation();
     }
     else{
     tapesMoved = true;
     leftContainer.animate().withLayer().translationY(-getResources().getDimensionPixelSize(R.dimen.audio_recorder_tape_move)).setDuration(600).setInterpolator(new SineInOut80()).setListener(new LeftTapeAnimatorListener(this));
     rightContainer.animate().withLayer().translationY(-getResources().getDimensionPixelSize(R.dimen.audio_recorder_tape_move)).setDuration(600).setInterpolator(new SineInOut80()).setListener(new RightTapeAnimatorListener(this));
     }
   }

  /**
   * Stops the spin but leaves the reels in their raised position; retractTapes also lowers them.
   */
  final void stopTapes() {
    leftTape.stopRotation();
    rightTape.stopRotation();
   }

  final void retractTapes() {
    View leftContainer = findViewById(R.id.left_tape_container);
    View rightContainer = findViewById(R.id.right_tape_container);
    leftTape.stopRotation();
    rightTape.stopRotation();
    // The slide back to 0 and the reset of the flag happen only if the reels were raised, so a
    // second call does nothing after stopping rotation.
    if (tapesMoved) {
      tapesMoved = false;
      leftContainer.animate().withLayer().translationY(0).setDuration(600).setInterpolator(new SineInOut80());
      rightContainer.animate().withLayer().translationY(0).setDuration(600).setInterpolator(new SineInOut80());
    }
  }

  @Override
  protected boolean shouldPlayMetronome() {
    final ISolDoc solDoc = getSolDoc();
    return solDoc != null && (solDoc.isPlaying() || solDoc.isRecording()) && isMetronomeEnabled();
  }

  @Override
  protected void onDeviceStatusChanged(int reason) {
    super.onDeviceStatusChanged(reason);
    // Only reasons -1, -2 and -3 refresh the monitoring icon; other device status changes leave it
    // as it is.
    if (reason == -1 ||
        reason == -2 ||
        reason == -3) {
      updateMonitorButton();
    }
  }

  @Override
  protected void applyPlayState(boolean isPlaying) {
     super.applyPlayState(isPlaying);
     ISolDoc solDoc = getSolDoc();
     if (shouldPlayMetronome()) {
       if (solDoc != null) {
         solDoc.playMetronome();
         solDoc.setMetronomeMute(false);
       }
     } else {
       if (solDoc != null) {
         solDoc.stopMetronome();
       }
     }
     View v = actionBar.getMenuView(R.id.menu_monitoring);
     if (v instanceof ImageView) {
       if (isPlaying) {
         if (ConfigManager.getInstance().isMonitoring()) {
           ((ImageView) v).setImageResource(R.drawable.sc_ic_action_bar_headphone_02);
         } else {
           ((ImageView) v).setImageResource(R.drawable.sc_ic_action_bar_headphone_03);
         }
         setMonitorAlpha(v, true);
       } else {
         ((ImageView) v).setImageResource(R.drawable.sc_ic_action_bar_headphone_01);
         setMonitorAlpha(v, false);
       }
     }
     
   }

   /**
    * True shows the view at full opacity and false dims it to 0.4.
    */
   public void setMonitorAlpha(View v, boolean s){
     if (s)
       v.setAlpha(1.0f);
     else
       v.setAlpha(0.4f);
   }
   
  
   
   ////////////////////////////////////////////////////////////////////////// GAIN
   
   
   

   // Maps a gain to knob progress, clamping the level to the range -42 dB .. 6 dB.
   private int dbToProgress(float value) {
       // Example: -3.7 dB gives 38.3, rounded to 38. Below -42 dB gives 0, and above 6 dB gives
       // 48.
       float db = Volume.getDb(value);
       // The floor is minDb + 8, which is -42 dB; quieter gains all map to progress 0.
       db = db < minDb + 8 ? minDb + 8 : db;
       // Shifting by 42 turns the clamped range -42 dB to 6 dB into progress 0 to 48; for example,
       // 0 dB gives 42.
       return Math.round((db > 6.0f ? 6.0f : db) - (minDb + 8));
   }

   /**
    * Inverse of dbToProgress: progress 0 gives -42 dB and 48 gives 6 dB; the linear factor from
    * Volume.getVr is then held between 0 and 2.
    */
   final float progressToGain(int progress) {
     float db = progress + (minDb + 8);
     float scaler = Volume.getVr(db);
     scaler = scaler > 2.0f ? 2.0f : scaler;
     return scaler < 0 ? 0 : scaler;
   }


   /**
    * Clamps the gain to 0 to 2 before it reaches the engine and the AUDIO_GAIN extra, so a stored
    * value above 2 comes back as 2 on the next load; with no document, nothing is applied or
    * saved.
    */
   private void applyInputGain(float value) {
     final ISolDoc solDoc = getSolDoc();
   if (solDoc != null) {
       value = value > 2.0f ? 2.0f : value;
        value = value < 0 ? 0 : value;
        solDoc.setWaveInGain(value);
        final ISheet sheet = solDoc.findSheetFromTag(sheetTag);
        if (sheet != null)
          sheet.setExtra("AUDIO_GAIN", String.valueOf(value));
   }
   }

}
