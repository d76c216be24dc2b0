/*
 * Runs a metronome screen that drives the document's metronome and the shared StudioSettings
 * through a tempo knob, a volume bar, a meter dialog and a play toggle. The boolean "standalone"
 * intent extra chooses between a full screen, which keeps its values in activity preferences, and
 * a popup over the studio, which closes on an outside touch. Tempo drags update the display at
 * once and reach the settings through a 300 ms delayed handler message. Each metronome signal
 * colours the knob's arc, and a second handler message half a beat later resets it. Leaving
 * through back, up or an outside touch goes through finishWithSave, which turns the action bar
 * switch into the count-in setting and the metronome enable flag.
 */
package com.sec.musicstudio.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.PointF;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.analytics.AbstractCheckedChangeListener;
import com.sec.musicstudio.common.analytics.AbstractClickListener;
import com.sec.musicstudio.common.analytics.AbstractDialogClickListener;
import com.sec.musicstudio.common.analytics.AbstractSeekBarListener;
import com.sec.musicstudio.common.analytics.AbstractSettingChangeListener;
import com.sec.musicstudio.common.analytics.AbstractTouchListener;
import com.sec.musicstudio.common.analytics.EventData;
import com.sec.musicstudio.common.image.SamsungApiDelegate;
import com.sec.musicstudio.common.dragprogress.DragProgressBar;
import com.sec.musicstudio.common.dragprogress.OnDragProgressChangeListener;
import com.sec.soloist.doc.Volume;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.suf.MusicianAppContext;
import com.sec.soloist.suf.ScreenDimmingManager;

  public class MetronomeActivity
    extends ActionBarActivity
    implements ScaledWindowHost
  {
    TextView volumeValueText;
    private SharedPreferences prefs;
    TextView bpmValueText;
    MetronomeVerticalSeekbar volumeBar;
    CheckBox autoVolumeBox;
    ToggleButton playToggle;
    private RelativeLayout mainLayout;
    private MetronomeSwitch metronomeSwitch;
    MeterDialogView meterView;
    /**
     * Current tempo in BPM, loaded from the doc in setupTempoDrag and rewritten on each knob
     * change; the plus and minus buttons step from this value.
     */
    int bpm;
    private int beatCount;
    private int beatLength;
    /**
     * Metronome volume in dB, kept equal to the volume bar progress minus volumeOffset by
     * onProgressChanged.
     */
    int volume;
    private ImageView volumeIcon;
    /**
     * Becomes true only when the runnable posted by startMetronome runs, so it stays false briefly
     * after the toggle is checked.
     */
    Boolean playing = Boolean.valueOf(false);
    /**
     * -1 means no tap is waiting; otherwise the uptime of the first tap of a pair.
     */
    private long tapStartMs = -1L;
    /**
     * Uptime of the previous metronome signal, or -1 before the first one; startMetronome and
     * stopMetronome reset it so no interval is measured across a stop.
     */
    private long lastSignalMs = -1L;
    // Offset between the volume bar progress and the metronome volume in dB
    private final int volumeOffset = 42;
    DragProgressBar tapView;
    private TextView meterValueText;
    private TextView bpmExpressionText;
    private TextView autoVolumeText;
    private String meterLabel;
    /**
     * Set when a transient focus loss stops playback, and cleared when focus returns and playback
     * restarts.
     */
    private boolean resumeOnFocus;
    /**
     * Snapshot of tempo, volume, meter and auto volume taken at the end of findViews;
     * commitChanges writes these values back to the doc.
     */
    private int savedBpm;
    private int savedVolume;
    private int savedBeatCount;
    private int savedBeatLength;
    private boolean savedAutoVolume;
    
    public MetronomeActivity()
    {
    }
    
    private final String logTag = MetronomeActivity.class.getSimpleName();
    /**
     * Shared settings singleton; it holds the count-in step that initialises the switch and
     * receives BPM and meter changes.
     */
    StudioSettings settings = StudioSettings.getInstance();
    
    /**
     * Uses the static MetronomeHandler with a weak reference, so pending delayed messages do not
     * keep a finished activity alive.
     */
    Handler uiHandler = new MetronomeHandler(this);
    /**
     * Read from the intent in onCreate before any layout work; it decides the layout, session
     * code, back icon, preference persistence and outside-touch behaviour.
     */
    boolean standalone = false;
    /**
     * Defaults for the preference reads, replaced in restorePreferences.
     */
    private int prefBpm = 120;
    private int prefBeatCount = 4;
    private int prefBeatLength = 4;
    /**
     * Analytics listener for the switch, attached only in popup mode; it performs no action,
     * because finishWithSave reads the switch state on exit.
     */
    StateChangeListener switchListener = new AbstractSettingChangeListener()
    {
      boolean firstCall = true;
      
      @Override
      protected EventData getEventData(int stateId, boolean state)
      {
        // Switch state 2, the same state finishWithSave treats as on, reports 1; every other state
        // reports 0.
        if (stateId == 2) {
          return new EventData(1L);
        }
        return new EventData(0L);
      }
      
      @Override
      protected String getEventName(int stateId, boolean state)
      {
        // The first callback gets no event name, and every later one gets "2020".
        if (this.firstCall)
        {
          this.firstCall = false;
          return null;
        }
        return "2020";
      }
      
      @Override
      protected void onSettingAction(int stateId, boolean state) {}
    };
    
    @Override
    protected int getActivityMode()
    {
      return 1;
    }
    
    @Override
    protected boolean isCustomPosition()
    {
      // Only the popup mode asks for a custom position.
      return !this.standalone;
    }
    
    @Override
    protected boolean refresh()
    {
      return true;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
      // The order matters: setupActionBar must assign metronomeSwitch before hideSwitch uses it,
      // and findViews must bind the knob and text views before restorePreferences calls setBpm and
      // setMeter on them.
      super.onCreate(savedInstanceState);
      this.standalone = getIntent().getBooleanExtra("standalone", false);
      // The popup layout is used only on large screens outside standalone mode.
      if ((this.standalone) || (!GlobalResources.isLargeScreen())) {
        setContentView(R.layout.metronome_layout);
      } else {
        setContentView(R.layout.metronome_popup_layout);
      }
      // A touch on this outer layout closes the popup; see attachTouchListener.
      attachTouchListener(findViewById(R.id.metronome_whole_layout));
      if (!this.standalone) {
        setSessionCode("201");
      } else {
        setSessionCode("200");
      }
      setupActionBar();
      findViews();
      // On large screens, applyPopupLayout changes nothing in popup mode. On smaller screens, the
      // popup is scaled down instead.
      if (GlobalResources.isLargeScreen()) {
        applyPopupLayout();
      } else {
        applyLayoutState();
      }
      // The doc metronome is enabled while the screen is open; finishWithSave sets it from the
      // switch on exit.
      getSolDoc().enableMetronome(true);
    }
    
    private void applyLayoutState()
    {
      if (this.standalone)
      {
        restorePreferences();
        hideSwitch();
        applyStandaloneDivider();
      }
      else
      {
        // A small-screen popup is shrunk inside a tinted background instead of a full window.
        applyPopupScaling();
      }
    }
    
    private void applyPopupLayout()
    {
      if (this.standalone)
      {
        restorePreferences();
        hideSwitch();
        applyStandaloneBackground();
      }
    }
    
    private void hideSwitch()
    {
      // INVISIBLE keeps the switch's space in the action bar.
      this.metronomeSwitch.setVisibility(View.INVISIBLE);
    }
    
    /**
     * The scale is multiplied by its current value, so a second call would compound to about 0.72.
     * The instanceof test is also false when mainLayout is null. With a design height of 1000, the
     * layout moves down by 75.
     */
    private void applyPopupScaling()
    {
      findViewById(R.id.metronome_whole_layout).setBackgroundColor(getResources().getColor(R.color.metronome_outside_bg));
      if ((this.mainLayout instanceof RelativeLayout))
      {
        PointF designSize = ScreenDpiScaler.getDesignSize();
        this.mainLayout.setScaleX(this.mainLayout.getScaleX() * 0.85F);
        this.mainLayout.setScaleY(this.mainLayout.getScaleY() * 0.85F);
        this.mainLayout.setTranslationY(designSize.y * 0.075F);
      }
    }
    
    /**
     * Runs only in standalone mode, and it is the only place prefs is assigned; onPause writes
     * prefs under the same condition.
     */
    private void restorePreferences()
    {
      // MODE_PRIVATE gives a preferences file private to this activity. Defaults are 120
      // BPM, 4/4 and 0 dB.
      this.prefs = getPreferences(Context.MODE_PRIVATE);
      this.prefBpm = this.prefs.getInt("bpm", 120);
      this.prefBeatCount = this.prefs.getInt("beatcnt", 4);
      this.prefBeatLength = this.prefs.getInt("beatlength", 4);
      int storedVolume = this.prefs.getInt("volumemetronome", 0);
      // setBpm clamps the stored tempo to 40–240 and pushes it to the settings and the knob.
      setBpm(this.prefBpm);
      setMeter(this.prefBeatCount, this.prefBeatLength);
      if (this.autoVolumeBox != null) {
        // Auto volume is forced off and written to the doc, which re-enables the bar, so the
        // volume restored next is written to the doc.
        this.autoVolumeBox.setChecked(applyAutoVolume(Boolean.valueOf(false)));
      }
      if (this.volumeBar != null) {
        // Runs after the seek bar listener is installed, so a changed progress also sets the doc
        // volume. For example, the default of 0 dB becomes progress 42.
        this.volumeBar.setProgress(storedVolume + volumeOffset);
      }
    }
    
    private void applyStandaloneDivider()
    {
      findViewById(R.id.metronome_whole_layout).setBackgroundColor(getResources().getColor(R.color.metronome_body_bg_color));
      View divider = findViewById(R.id.metronome_divider);
      // The cast requires the divider to sit inside a LinearLayout.
      LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)divider.getLayoutParams();
      layoutParams.gravity = Gravity.CENTER_VERTICAL;
      layoutParams.setMarginEnd((int)getResources().getDimension(R.dimen.metronome_standalone_divider_margin));
      layoutParams.setMarginStart((int)getResources().getDimension(R.dimen.metronome_standalone_divider_margin));
      divider.setLayoutParams(layoutParams);
    }
    
    private void applyStandaloneBackground()
    {
      findViewById(R.id.metronome_whole_layout).setBackgroundColor(getResources().getColor(R.color.metronome_body_bg_color));
    }
    
    private void setupActionBar()
    {
      // In popup mode the title keeps a margin where the back icon would be.
      if (!this.standalone)
      {
        // Only standalone mode shows the back icon in place of the margin.
        findViewById(R.id.metronome_actionbar_back_icon).setVisibility(View.GONE);
        findViewById(R.id.metronome_actionbar_back_margin).setVisibility(View.VISIBLE);
      }
      else
      {
        findViewById(R.id.metronome_actionbar_back_icon).setOnClickListener(new AbstractClickListener()
        {
          @Override
          public void onAction(View v)
          {
            // The back icon exits the same way as the back key and the up button, saving the
            // switch state.
            MetronomeActivity.this.finishWithSave(true);
          }
        });
        View backIcon = findViewById(R.id.metronome_actionbar_back_icon);
        backIcon.setVisibility(View.VISIBLE);
        SamsungApiDelegate.getInstance().setHoverPopupType(backIcon, 1);
        findViewById(R.id.metronome_actionbar_back_margin).setVisibility(View.GONE);
      }
      ((TextView)findViewById(R.id.metronome_actionbar_back_text)).setText(R.string.metronome);
      setSubtitle(getString(R.string.metronome));
      
      this.metronomeSwitch = ((MetronomeSwitch)findViewById(R.id.metronome_actionbar_switch));
      // Outside standalone mode, switch changes are reported through switchListener.
      if (!this.standalone) {
        this.metronomeSwitch.onToolAction(this.switchListener);
      }
      // Count-in step 1 maps to switch state 2 and anything else to 0; finishWithSave performs the
      // reverse mapping.
      int switchState = this.settings.getCountInStep() == 1 ? 2 : 0;
      this.metronomeSwitch.updateState(switchState, true, true, false);
    }
    
    private void findViews()
    {
      // This inner layout claims its own touches so they do not reach the outer layout, which
      // closes the popup.
      this.mainLayout = ((RelativeLayout)findViewById(R.id.metronome_main));
      attachTouchListener(this.mainLayout);
      this.volumeValueText = ((TextView)findViewById(R.id.metronome_lcd_vol_value_text));
      this.meterValueText = ((TextView)findViewById(R.id.metronome_lcd_meter_value_text));
      this.bpmValueText = ((TextView)findViewById(R.id.metronome_lcd_bpm_value_text));
      this.bpmExpressionText = ((TextView)findViewById(R.id.metronome_bpm_value_text_expression));
      this.volumeBar = ((MetronomeVerticalSeekbar)findViewById(R.id.metronome_volume_bar));
      this.autoVolumeBox = ((CheckBox)findViewById(R.id.auto_volume));
      this.autoVolumeText = ((TextView)findViewById(R.id.auto_volume_text));
      this.volumeIcon = ((ImageView)findViewById(R.id.metronome_volume_icon));
      // Reads the volume from the doc and installs the volume listeners; this must happen before
      // restorePreferences changes the bar.
      setupVolumeControls();
      if (this.standalone)
      {
        findViewById(R.id.metronome_divider_2).setVisibility(View.GONE);
        // Auto volume is hidden in standalone mode, and restorePreferences also forces it off
        // there.
        this.autoVolumeBox.setVisibility(View.GONE);
        this.autoVolumeText.setVisibility(View.GONE);
      }
      SamsungApiDelegate.getInstance().setHoverPopupType(findViewById(R.id.metronome_meter_btn), 1);
      SamsungApiDelegate.getInstance().setHoverPopupType(this.volumeBar, 1);
      updateVolumeDescription();
      if (getSolDoc() != null) {
        // The values match the doc here, so setMeter only updates the label and does not write the
        // settings.
        setMeter(getSolDoc().getBeatCnt(), getSolDoc().getBeatLength());
      }
      this.autoVolumeText.setSelected(true);
      this.playToggle = ((ToggleButton)findViewById(R.id.metronome_play_btn));
      SamsungApiDelegate.getInstance().setHoverPopupType(this.playToggle, 1);
      // Unchecked before the listener is attached, so no start or stop runs during setup.
      this.playToggle.setChecked(false);
      this.playToggle.setOnCheckedChangeListener(new AbstractCheckedChangeListener()
      {
        @Override
        protected EventData getEventData(CompoundButton buttonView, boolean isChecked)
        {
          if (isChecked) {
            return new EventData(1L);
          }
          return new EventData(0L);
        }
        
        @Override
        public void onCheckedAction(CompoundButton buttonView, boolean isChecked)
        {
          if (isChecked) {
            MetronomeActivity.this.startMetronome();
          } else {
            MetronomeActivity.this.stopMetronome();
          }
        }
      });
      this.tapView = ((DragProgressBar)findViewById(R.id.metronome_tap));
      // With accessibility on, the knob's description also announces that it is a button.
      if (Settings.Secure.getInt(getContentResolver(), "accessibility_enabled", 0) == 1) {
        this.tapView.setContentDescription(getResources().getString(R.string.tts_tempo) + ", " + getResources().getString(R.string.tts_button));
      } else {
        this.tapView.setContentDescription(getResources().getString(R.string.tts_tempo));
      }
      setupTempoDrag(this.tapView);
      setupTapAndButtons();
      setupTapMoveValidator(this.tapView);
      
      // Must run last so the snapshot holds the values loaded from the doc.
      saveCurrentValues();
    }
    
    private void setupTapAndButtons()
    {
      attachClickListener(findViewById(R.id.metronome_meter_btn));
      attachClickListener(findViewById(R.id.metronome_tap_text));
      attachClickListener(findViewById(R.id.metronome_btn_add));
      attachClickListener(findViewById(R.id.metronome_btn_minus));
    }
    
    private void saveCurrentValues()
    {
      this.savedBpm = this.bpm;
      this.savedVolume = this.volume;
      this.savedBeatCount = this.beatCount;
      this.savedBeatLength = this.beatLength;
      this.savedAutoVolume = this.autoVolumeBox.isChecked();
    }
    
    /**
     * Restores the tempo, volume, meter and auto volume saved at setup, and refreshes the BPM text
     * and marking to match.
     */
    private void commitChanges()
    {
      this.bpmValueText.setText(String.valueOf(this.savedBpm));
      updateTempoMarking(this.savedBpm);
      StudioSettings.getInstance().setBpm(this.savedBpm, getSolDoc());
      getSolDoc().setMetronomeVol(Volume.getVr(this.savedVolume));
      StudioSettings.getInstance().setBeat(this.savedBeatCount, this.savedBeatLength, getSolDoc());
      getSolDoc().setAutoMetronomeVolume(this.savedAutoVolume);
    }
    
    final void updateVolumeDescription()
    {
      // Progress 0 is -42 dB, which is announced as mute and disables the volume icon. Otherwise
      // the description reads the dB value; for example, progress 50 reads as 8.
      if (this.volumeBar.getProgress() == 0)
      {
        this.volumeBar.setContentDescription(getResources().getString(R.string.mute));
        this.volumeIcon.setEnabled(false);
      }
      else
      {
        if (Settings.Secure.getInt(getContentResolver(), "accessibility_enabled", 0) == 1) {
          this.volumeBar.setContentDescription(getResources().getString(R.string.volume_n) + " " + (this.volumeBar.getProgress() - volumeOffset) + ", " + getResources().getString(R.string.swipe_with_two_fingers_to_control));
        } else {
          this.volumeBar.setContentDescription(getResources().getString(R.string.volume_n) + " " + (this.volumeBar.getProgress() - volumeOffset));
        }
        this.volumeIcon.setEnabled(true);
      }
    }
    
    @Override
    protected void onPause()
    {
      super.onPause();
      // Unchecking a checked toggle triggers its listener, which calls stopMetronome; the flag is
      // also cleared in case the posted start had not run yet.
      if ((getSolDoc() != null) && (this.playToggle != null))
      {
        this.playToggle.setChecked(false);
        this.playing = Boolean.valueOf(false);
      }
      if (this.standalone) {
        // Saved asynchronously with apply; prefs is non-null here because restorePreferences runs
        // whenever standalone is true.
        this.prefs.edit().putInt("bpm", this.bpm).putInt("beatcnt", this.beatCount).putInt("beatlength", this.beatLength).putInt("volumemetronome", this.volume).apply();
      }
    }
    
    @Override
    protected void onUserLeaveHint()
    {
      super.onUserLeaveHint();
      // Leaving through the home key stops playback and does not schedule a resume.
      if (this.playing.booleanValue())
      {
        this.playToggle.setChecked(false);
        ((MetronomeKnob)this.tapView).setActiveArcColor();
        this.playing = Boolean.valueOf(false);
      }
    }
    
    /**
     * AUDIOFOCUS_LOSS_TRANSIENT and _CAN_DUCK stop playback and remember to resume on
     * AUDIOFOCUS_GAIN. AUDIOFOCUS_LOSS stops playback without setting the resume flag.
     */
    @Override
    protected void onAudioFocusChanged(int focusChange)
    {
      super.onAudioFocusChanged(focusChange);
      switch (focusChange)
      {
      case AudioManager.AUDIOFOCUS_GAIN: 
        if (this.resumeOnFocus)
        {
          this.resumeOnFocus = false;
          // Checking the toggle runs startMetronome through its listener, which requests audio
          // focus again.
          this.playToggle.setChecked(true);
        }
        break;
      case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT: 
      case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK: 
        if (this.playing.booleanValue())
        {
          this.resumeOnFocus = true;
          this.playToggle.setChecked(false);
          this.playing = Boolean.valueOf(false);
        }
        break;
      case AudioManager.AUDIOFOCUS_LOSS: 
        if (this.playing.booleanValue())
        {
          this.playToggle.setChecked(false);
          this.playing = Boolean.valueOf(false);
        }
        break;
      case 0: 
        break;
      }
    }
    
    final void startMetronome()
    {
      // The flag tells the screen dimming manager that the metronome is playing; stopMetronome
      // clears it.
      getScreenDimmingManager().addFlags(ScreenDimmingManager.FLAG_METRONOME_PLAYING);
      this.lastSignalMs = -1L;
      // Focus is requested before playback starts on the next pass of the current thread's looper.
      requestAudioFocus();
      // The new Handler binds to the calling thread's looper, so the doc calls run after this
      // click handling returns; playing becomes true only then.
      new Handler().post(new Runnable()
      {
        @Override
        public void run()
        {
          MetronomeActivity.this.getSolDoc().enableMetronome(true);
          MetronomeActivity.this.getSolDoc().playMetronomeOnly();
          MetronomeActivity.this.playToggle.setText(MetronomeActivity.this.getText(R.string.tts_stop));
          MetronomeActivity.this.playToggle.setContentDescription(MetronomeActivity.this.playToggle.getText());
          MetronomeActivity.this.playing = Boolean.valueOf(true);
        }
      });
    }
    
    final void stopMetronome()
    {
      // Unlike startMetronome, this stops the doc synchronously and clears playing at once.
      getScreenDimmingManager().clearFlags(ScreenDimmingManager.FLAG_METRONOME_PLAYING);
      this.lastSignalMs = -1L;
      ((MetronomeKnob)this.tapView).setActiveArcColor();
      getSolDoc().stopMetronomeOnly();
      this.playToggle.setText(getText(R.string.tts_play));
      this.playToggle.setContentDescription(this.playToggle.getText());
      this.playing = Boolean.valueOf(false);
    }
    
    private void attachClickListener(View view)
    {
      view.setOnClickListener(new AbstractClickListener()
      {
        @Override
        public void onAction(View v)
        {
          // One listener dispatches by view id. The plus and minus buttons step the tempo by 1,
          // and setBpm keeps it within 40–240.
          switch (v.getId())
          {
          case R.id.metronome_tap_text: 
            MetronomeActivity.this.onTapTempo();
            break;
          case R.id.metronome_btn_minus: 
            MetronomeActivity.this.setBpm(MetronomeActivity.this.bpm - 1);
            break;
          case R.id.metronome_btn_add: 
            MetronomeActivity.this.setBpm(MetronomeActivity.this.bpm + 1);
            break;
          case R.id.metronome_meter_btn: 
            MetronomeActivity.this.showMeterDialog();
            break;
          }
        }
      });
    }
    
    private void attachTouchListener(View view)
    {
      view.setOnTouchListener(new View.OnTouchListener()
      {
        @Override
        public boolean onTouch(View v, MotionEvent event)
        {
          boolean consumed = false;
          switch (v.getId())
          {
          case R.id.metronome_main: 
            // Only in popup contexts does the inner layout consume the touch, which keeps it from
            // falling through to the outer layout.
            consumed = (GlobalResources.isLargeScreen()) || (!MetronomeActivity.this.standalone);
            break;
          case R.id.metronome_whole_layout: 
            // A touch outside the popup closes it and saves the switch. In standalone mode on a
            // small screen, touches here do nothing.
            if ((GlobalResources.isLargeScreen()) || (!MetronomeActivity.this.standalone)) {
              MetronomeActivity.this.finishWithSave(true);
            }
            break;
          }
          return consumed;
        }
      });
    }
    
    final void onTapTempo()
    {
      // Taps form pairs: the first records the start time, and the second sets the tempo and
      // clears it, so a third tap starts a new pair.
      long now = SystemClock.uptimeMillis();
      if (this.tapStartMs == -1L) {
        this.tapStartMs = now;
      } else if (now - this.tapStartMs > 0L)
      {
        updateBpmFromTap(now - this.tapStartMs);
        this.tapStartMs = -1L;
      }
    }
    
    @Override
    public void releaseScreenLock()
    {
      // Unchecking the toggle stops playback through its listener before the lock is released.
      if (this.playToggle != null) {
        this.playToggle.setChecked(false);
      }
      super.releaseScreenLock();
    }
    
    private void setBpm(int bpm)
    {
      // The tempo is clamped first; for example, 250 becomes 240 and 12 becomes 40.
      if (bpm < 40) {
        bpm = 40;
      }
      if (bpm > 240) {
        bpm = 240;
      }
      // The knob progress runs from 0 to 200 for 40–240 BPM; for example, 120 BPM becomes progress
      // 80. The bpm field itself is not written in this method.
      this.tapView.setProgress(bpm - 40);
      
      this.settings.setBpm(bpm, getSolDoc());
      updateTempoMarking(bpm);
      this.bpmValueText.setText(String.valueOf(bpm));
      // A playing metronome is restarted so the new tempo takes effect.
      if (this.playing.booleanValue())
      {
        getSolDoc().stopMetronome();
        getSolDoc().playMetronome();
      }
    }
    
    private void updateBpmFromTap(long intervalMs)
    {
      // Integer division: a 500 ms gap gives 120 BPM, and a 5000 ms gap gives 12, which setBpm
      // raises to 40.
      setBpm((int)(60000L / intervalMs));
    }
    
    private void updateTempoMarking(int bpm)
    {
      // Seven consecutive ranges map to entries 0–6 of the array, so it needs at least seven
      // items. For example, 100 BPM shows entry 2 and 120 shows entry 4. A value outside 40–240
      // leaves the text unchanged.
      String[] markings = getResources().getStringArray(R.array.metronome_exp);
      if ((40 <= bpm) && (bpm <= 65)) {
        this.bpmExpressionText.setText(markings[0]);
      } else if ((66 <= bpm) && (bpm <= 75)) {
        this.bpmExpressionText.setText(markings[1]);
      } else if ((76 <= bpm) && (bpm <= 107)) {
        this.bpmExpressionText.setText(markings[2]);
      } else if ((108 <= bpm) && (bpm <= 119)) {
        this.bpmExpressionText.setText(markings[3]);
      } else if ((120 <= bpm) && (bpm <= 167)) {
        this.bpmExpressionText.setText(markings[4]);
      } else if ((168 <= bpm) && (bpm <= 199)) {
        this.bpmExpressionText.setText(markings[5]);
      } else if ((200 <= bpm) && (bpm <= 240)) {
        this.bpmExpressionText.setText(markings[6]);
      }
    }
    
    private void setupTempoDrag(DragProgressBar tempoBar)
    {
      ISolDoc doc = getSolDoc();
      // Without a doc, the knob gets no listener and bpm stays 0.
      if (doc != null)
      {
        this.bpm = doc.getBPM();
        tempoBar.setProgress(this.bpm - 40);
        this.bpmValueText.setText(String.valueOf(this.bpm));
        updateTempoMarking(this.bpm);
        tempoBar.setOnDragProgressChangeListener(new OnDragProgressChangeListener()
        {
          @Override
          public void onDragStart(DragProgressBar progressBar)
          {
          }
          
          @Override
          public void onDragStop(DragProgressBar progressBar)
          {
            // The final value is written when the drag ends, in addition to the delayed message.
            MetronomeActivity.this.settings.setBpm(MetronomeActivity.this.bpm, MetronomeActivity.this.getSolDoc());
          }
          
          @Override
          public void onDragProgressChanged(DragProgressBar progressBar, int progress, boolean fromUser)
          {
             // Progress is clamped to 0–200, so the tempo is 40–240; for example, progress 80
             // gives 120 BPM.
             int clamped = progress < 0 ? 0 : progress;
             clamped = clamped > 200 ? 200 : clamped;
             MetronomeActivity.this.bpm = (clamped + 40);
             MetronomeActivity.this.bpmValueText.setText(String.valueOf(MetronomeActivity.this.bpm));
             MetronomeActivity.this.updateTempoMarking(MetronomeActivity.this.bpm);
             // User drags restart a 300 ms timer, so message 2 applies the tempo through setBpm
             // once dragging pauses.
             if (fromUser) {
                MetronomeActivity.this.uiHandler.removeMessages(2);
                MetronomeActivity.this.uiHandler.sendEmptyMessageDelayed(2, 300L);
             }
          }
        });
      }
    }
    
    private void setupVolumeControls()
    {
      if (getSolDoc() != null)
      {
        // The doc stores a volume ratio, and the bar shows whole dB offset by volumeOffset.
        this.volume = ((int)Volume.getDb(getSolDoc().getMetronomeVol()));
        this.volumeBar.setProgress(this.volume + volumeOffset);
        this.volumeValueText.setText(String.valueOf(this.volume));
        this.volumeBar.setOnTouchListener(new AbstractTouchListener()
        {
          @Override
          protected EventData getEventData(View v, MotionEvent event)
          {
            return new EventData(MetronomeActivity.this.volumeBar.getProgress() - volumeOffset);
          }
          
          @Override
          public boolean onAction(View v, MotionEvent event)
          {
            // Returning false leaves the touch to the seek bar; this listener only supplies
            // analytics data.
            return false;
          }
        });
        this.volumeBar.setOnSeekBarChangeListener(new AbstractSeekBarListener()
        {
          @Override
          protected EventData getEventData(SeekBar seekBar)
          {
            return new EventData(seekBar.getProgress() - volumeOffset);
          }
          
          @Override
          public void onStartTrackingTouch(SeekBar seekBar) {}
          
          @Override
          public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
          {
            // Every progress change, from the user or from code, refreshes the description and,
            // unless auto volume is on, is written to the doc as a volume ratio.
            MetronomeActivity.this.volume = (progress - volumeOffset);
            MetronomeActivity.this.volumeValueText.setText(String.valueOf(MetronomeActivity.this.volume));
            if (!MetronomeActivity.this.autoVolumeBox.isChecked()) {
              MetronomeActivity.this.getSolDoc().setMetronomeVol(Volume.getVr(MetronomeActivity.this.volume));
            }
            MetronomeActivity.this.updateVolumeDescription();
          }
          
          @Override
          public void onAction(SeekBar seekBar) {}
        });
        this.autoVolumeBox.setOnClickListener(new AbstractClickListener()
        {
          @Override
          protected EventData getEventData(View v)
          {
            if (MetronomeActivity.this.autoVolumeBox.isChecked()) {
              return new EventData(1L);
            }
            return new EventData(0L);
          }
          
          @Override
          public void onAction(View v)
          {
            // The new checkbox state is written to the doc first; the bar then shows the master
            // volume in auto mode and the stored metronome volume otherwise.
            MetronomeActivity.this.applyAutoVolume(Boolean.valueOf(MetronomeActivity.this.autoVolumeBox.isChecked()));
            if (MetronomeActivity.this.autoVolumeBox.isChecked()) {
              MetronomeActivity.this.volumeBar.setProgress(MetronomeActivity.this.volumeToProgress(MetronomeActivity.this.getSolDoc().getVolumeMaster()));
            } else {
              MetronomeActivity.this.volumeBar.setProgress(MetronomeActivity.this.volumeToProgress(MetronomeActivity.this.getSolDoc().getMetronomeVol()));
            }
          }
        });
        // Passing null reads the doc's stored flag without writing it; setChecked does not fire
        // the click listener.
        this.autoVolumeBox.setChecked(applyAutoVolume(null));
      }
    }
    
    private boolean applyAutoVolume(Boolean autoVolume)
    {
      ISolDoc doc = getSolDoc();
      if (doc != null)
      {
        // A null argument means read from the doc, and a non-null value is written to the doc.
        if (autoVolume == null) {
          autoVolume = Boolean.valueOf(doc.getAutoMetronomeVolume());
        } else {
          doc.setAutoMetronomeVolume(autoVolume);
        }
        // In auto mode the bar is dimmed to half opacity and disabled, and onProgressChanged stops
        // writing the doc.
        if (autoVolume.booleanValue())
        {
          this.volumeBar.setAlpha(0.5F);
          this.volumeBar.setEnabled(false);
        }
        else
        {
          this.volumeBar.setAlpha(1.0F);
          this.volumeBar.setEnabled(true);
        }
      }
      return autoVolume.booleanValue();
    }
    
    private void setupTapMoveValidator(DragProgressBar tempoBar)
    {
      tempoBar.setMoveValidator(tempoBar.getMoveResponseFactory().createRotateValidator(360.0D));
    }
    
    @Override
    public boolean onReceiveContextEvent(String tag, MusicianAppContext.Command command, Object value, Object extra)
    {
      switch (command)
      {
      case CMD_METRONOME_SIGNAL: 
        // Signals are ignored unless the activity is resumed.
        if (isActivityResumed())
        {
          long now = SystemClock.uptimeMillis();
          if (this.lastSignalMs > 0L)
          {
            // At 120 BPM the signals arrive about 500 ms apart, so message 1 resets the arc after
            // 250 ms. The first signal after a start only records its time.
            long interval = now - this.lastSignalMs;
            if (interval > 0L)
            {
              this.uiHandler.removeMessages(1);
              this.uiHandler.sendEmptyMessageDelayed(1, interval / 2L);
            }
          }
          this.lastSignalMs = now;
          // The Boolean value chooses the arc colour: true sets the active colour, and false sets
          // the second dot colour.
          if (((Boolean)value).booleanValue()) {
            ((MetronomeKnob)this.tapView).setActiveArcColor();
          } else {
            ((MetronomeKnob)this.tapView).setArcColor(getResources().getColor(R.color.actionbar_metronome_dot_2));
          }
        }
        break;
      }
      // Every command is still passed to the base class.
      return super.onReceiveContextEvent(tag, command, value, extra);
    }
    
    final void showMeterDialog()
    {
      // The dialog starts from the doc's meter, not from the local fields.
      meterView = new MeterDialogView(this, getSolDoc().getBeatCnt(), getSolDoc().getBeatLength());
      
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setView(meterView);
      builder.setTitle(getResources().getString(R.string.meter));
      builder.setPositiveButton(R.string.ok, new AbstractDialogClickListener()
      {
        @Override
        protected int getEventId(DialogInterface dialog, int which)
        {
          return R.id.dialog_positive_btn;
        }
        
        @Override
        protected EventData getEventData(DialogInterface dialog, int which)
        {
          String meter = Integer.toString(MetronomeActivity.this.meterView.getBeatCnt()) + "/" + Integer.toString(MetronomeActivity.this.meterView.getBeatLength());
          return new EventData(meter);
        }
        
        @Override
        public void onAction(DialogInterface dialog, int which)
        {
          // Only OK applies the meter; Cancel and an outside touch leave it unchanged.
          MetronomeActivity.this.setMeter(MetronomeActivity.this.meterView.getBeatCnt(), MetronomeActivity.this.meterView.getBeatLength());
        }
      }).setNegativeButton(R.string.cancel, new AbstractDialogClickListener()
      {
        @Override
        protected int getEventId(DialogInterface dialog, int which)
        {
          return R.id.dialog_negative_btn;
        }
        
        @Override
        public void onAction(DialogInterface dialog, int which) {}
      });
      final AlertDialog meterDialog = builder.create();
      
      // OK becomes enabled once the meter view reports a change it accepts.
      meterView.setOnBeatChangeListener(new BeatChangeListener() {
        @Override
        public void onEnableConfirm() {
          meterDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
        }
        
      });
      
      meterDialog.setCanceledOnTouchOutside(true);
      // SOFT_INPUT_ADJUST_RESIZE, so the dialog resizes when the keyboard opens.
      meterDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
      meterDialog.show();
      // Dialog buttons exist only after show, so OK is disabled here and stays off until
      // onEnableConfirm.
      meterDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
      customDialog = meterDialog;
    }
    
    final void setMeter(int beatCount, int beatLength)
    {
      this.beatCount = beatCount;
      this.beatLength = beatLength;
      // The settings are written only when the meter differs from the doc's. For example, changing
      // 4/4 to 3/4 writes it and shows "3/4".
      if ((getSolDoc() != null) && ((this.beatCount != getSolDoc().getBeatCnt()) || (this.beatLength != getSolDoc().getBeatLength()))) {
        StudioSettings.getInstance().setBeat(this.beatCount, this.beatLength, getSolDoc());
      }
      this.meterLabel = (String.valueOf(this.beatCount) + "/" + String.valueOf(this.beatLength));
      this.meterValueText.setText(this.meterLabel);
      // A playing metronome is restarted so the new meter takes effect.
      if (this.playing.booleanValue())
      {
        getSolDoc().stopMetronome();
        getSolDoc().playMetronome();
      }
    }
    
    @Override
    public void onBackPressed()
    {
      super.onBackPressed();
      
      // Runs after the base back handling, which may already have finished the activity.
      finishWithSave(true);
    }
    
    private void finishWithSave(boolean saveSwitchState)
    {
      ISolDoc doc = getSolDoc();
      // Without a doc, this returns and does not call finish.
      if (doc == null) {
        return;
      }
      if (this.playing.booleanValue()) {
        doc.stopMetronome();
      }
      if (saveSwitchState)
      {
        // Switch state 2 means count-in on, which enables the doc metronome; any other state turns
        // both off.
        if (this.metronomeSwitch.getState() == 2)
        {
          this.settings.setCountInStep(1);
          doc.enableMetronome(true);
        }
        else
        {
          this.settings.setCountInStep(0);
          doc.enableMetronome(false);
        }
      }
      else
      {
        // Without saving the switch, the metronome enable flag follows the existing count-in
        // setting. In popup mode, the setup snapshot is also written back.
        if (this.settings.getCountInStep() == 1) {
          doc.enableMetronome(true);
        } else {
          doc.enableMetronome(false);
        }
        if (!this.standalone) {
          commitChanges();
        }
      }
      finish();
    }
    
    @Override
    public boolean handleMenuItem(MenuItem item)
    {
      boolean handled = true;
      switch (item.getItemId())
      {
      // The action bar up button.
      case android.R.id.home: 
        finishWithSave(true);
        break;
      default: 
        handled = super.handleMenuItem(item);
      }
      return handled;
    }
    
    @Override
    protected void setCurrentVolume()
    {
      super.setCurrentVolume();
      ISolDoc doc = getSolDoc();
      // In auto mode the bar follows the master volume, and onProgressChanged then leaves the
      // doc's metronome volume unchanged.
      if ((doc != null) && (this.autoVolumeBox != null) && (this.autoVolumeBox.isChecked()) && (this.volumeBar != null)) {
        this.volumeBar.setProgress(volumeToProgress(doc.getVolumeMaster()));
      }
    }
    
    private int volumeToProgress(float volumeRatio)
    {
      // The dB value is truncated toward zero before the offset is added; for example, -6.5 dB
      // becomes -6, which gives progress 36.
      return (int)Volume.getDb(volumeRatio) + volumeOffset;
    }
  
    /**
     * Message 1, half a beat after each metronome signal, puts the knob's arc back to its resting
     * colour; message 2, 300 ms after the last tempo drag, applies the dragged BPM.
     */
    static class MetronomeHandler extends Handler
    {
      /**
       * The weak reference lets the activity be collected while delayed messages are still
       * pending.
       */
      private final java.lang.ref.WeakReference<MetronomeActivity> activityRef;

      MetronomeHandler(MetronomeActivity activity)
      {
        this.activityRef = new java.lang.ref.WeakReference<MetronomeActivity>(activity);
      }

      @Override
      public void handleMessage(android.os.Message msg)
      {
        MetronomeActivity activity = this.activityRef.get();
        // Messages that arrive after the activity is gone are dropped.
        if (activity == null) {
          return;
        }
        switch (msg.what)
        {
        case 1:
          ((MetronomeKnob)activity.tapView).resetArcColor();
          break;
        case 2:
          // Applies the tempo last set by the knob, pushing it to the settings and restarting
          // playback if it is running.
          activity.setBpm(activity.bpm);
          break;
        }
      }
    }
  }
