/*
 * Runs the audio recorder screen for one wave track. It builds a tape-deck style view, restores
 * the input gain and the chosen effect from the sheet's extras, and writes knob and effect changes
 * back to the document and the sheet. Input knob drags pass through stepToGain and applyInputGain,
 * while the effect radio buttons drive AudioEffectKnobHandler and a background save into the
 * track. Playback and recording callbacks queue messages on uiHandler through sendModeMessage, and
 * the tape methods share tapeRunning and tapeMode to slide and spin the reels. Importing goes from
 * importAudio to ImportActivity and back to onActivityResult, which converts the chosen file and
 * inserts it.
 */
package com.sec.musicstudio.instrument.audio;

import com.sec.soloist.doc.iface.ITrack$OnSignalChangedListener;
import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.DimlessDialog;
import com.sec.musicstudio.common.HelpActivity;
import com.sec.musicstudio.common.StudioSettings;
import com.sec.musicstudio.common.UiVisibilityObserver;
import com.sec.musicstudio.common.analytics.AbstractClickListener;
import com.sec.musicstudio.common.analytics.AbstractDragProgressListener;
import com.sec.musicstudio.common.analytics.EventData;
import com.sec.musicstudio.common.analytics.SurveyLogger;
import com.sec.musicstudio.common.dragprogress.DragProgressBar;
import com.sec.musicstudio.common.dragprogress.OnDragProgressChangeListener;
import com.sec.musicstudio.common.image.ImageUtil;
import com.sec.musicstudio.common.view.RotateImageView;
import com.sec.musicstudio.instrument.AudioEffectKnobHandler;
import com.sec.musicstudio.instrument.RulerActivity;
import com.sec.musicstudio.multitrackrecorder.ZoomController;
import com.sec.musicstudio.multitrackrecorder.fileimport.FileType;
import com.sec.musicstudio.multitrackrecorder.fileimport.ImportActivity;
import com.sec.musicstudio.resource.ImageResource;
import com.sec.musicstudio.resource.ResourceManager;
import com.sec.soloist.doc.Config;
import com.sec.soloist.doc.FileUtils;
import com.sec.soloist.doc.Volume;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.doc.iface.ITrack;
import com.sec.soloist.doc.iface.IWaveSheet;
import com.sec.soloist.suf.ScreenDimmingManager;

import java.lang.ref.WeakReference;

/**
 * Also acts as a UiVisibilityObserver so that a lock overlay left showing can be placed again over
 * the lock icon.
 */
public class AudioActivity extends RulerActivity implements UiVisibilityObserver {
	private static String className = AudioActivity.class.getSimpleName();

	// Number of input gain steps: -42 dB .. +6 dB
	private static final int MAX_GAIN_STEP = 48;

	AudioRecorderKnob outputKnob;
	ImageView vumeterBar;
	AudioRecorderKnob inputKnob;
	TextView inputKnobPopup;
	Drawable recorderDrawable;
	RotateImageView leftTape;
	RotateImageView rightTape;
	private RelativeLayout knobMultiLayout;
	RadioButton delayButton;
	RadioButton multiButton;
	/**
	 * The VU bar rests at this angle, and onCreate rotates vumeterBar to it before any signal
	 * arrives.
	 */
	private final float minAngle = -52.5f;
	float maxAngle = 52.5f;
	private static final int[] outputKnobDrawables = { R.drawable.sc_ic_recorder_controller_output_circle,
			R.drawable.sc_ic_recorder_controller_output_outside, R.drawable.sc_ic_recorder_controller_dim };
	private static final int[] inputKnobDrawables = { R.drawable.sc_ic_recorder_controller, R.drawable.sc_ic_recorder_controller_outside_one,
			R.drawable.sc_ic_recorder_controller_outside_full };

	private final int defaultMode = 0;
	boolean tapeRunning = false;
	// 1 when the tapes ease into rotation over the pre-count, 0 when they start at full speed
	int tapeMode = 0;
	/**
	 * Radio button id of the highlighted effect. levelClickListener ignores level taps while it
	 * equals R.id.dry, and onCheckedChanged fades this button back to the normal color before it
	 * records the next one.
	 */
	int selectedEffect;
	int normalTextColor;
	int selectedTextColor;
	Drawable recorderRedDrawable;
	Button peakButton;
	ImageView recorderImage;
	AudioEffectKnobHandler effectController;
	RadioButton reverbButton;
	RadioButton pitchButton;
	RadioButton harmonizerButton;
	private TextView inputEffectLabel;
	private TextView outputEffectLabel;
	private TextView outputEffectType;
	private RelativeLayout knobHarmonizerLayout;
	private RelativeLayout knobOutputLayout;

	private RelativeLayout knobDelayLayout;
	/**
	 * Progress dialog for an import, kept in a field so both the insert runnable on success and
	 * showResult on failure can dismiss it.
	 */
	DimlessDialog loadingHelper;
	RadioGroup effectGroup;

	@Override
	public void onUiVisibilityChanged(int visibility) {
		// Acts only when the lock overlay is already showing. The lock icon is made visible again
		// so showLockScreen can read its on-screen bounds, and the call is posted so it runs after
		// this callback returns; showLockScreen then hides the icon and places the release button
		// over it.
		View lockScreen = findViewById(R.id.lock_screen);
		
		if (null != lockScreen) {
			if (lockScreen.getVisibility() == View.VISIBLE) {
				View v = findViewById(R.id.menu_audio_recorder_lock);
				if (null != v) {
					v.setVisibility(View.VISIBLE);
					v.post(new Runnable() {
						@Override
						public void run() {
							showLockScreen();
						}
					});
				}
			}
		}
	}

	// Replaces any pending mode message with the given one.
	private void sendModeMessage(int mode) {
		// Because all three kinds are cleared first, at most one mode message waits at a time, so
		// a reset queued by onPause drops a start that keepScreenOn queued just before it.
		uiHandler.removeMessages(AudioActivityHandler.MESSAGE_START_ANIMATION);
		uiHandler.removeMessages(AudioActivityHandler.MESSAGE_RESET_TAPES);
		uiHandler.removeMessages(AudioActivityHandler.MESSAGE_STOP_RECORD);
		uiHandler.sendEmptyMessage(mode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The content view is set before super.onCreate, so the layout's views already exist while
		// the superclass runs.
		setContentView(R.layout.audio_main);
		super.onCreate(savedInstanceState);
		// Code 140 matches the dry effect in applyEffectSelection, which the screen shows until
		// initEffectKnobs restores the stored effect.
		setSessionCode("140");
		
		// If the activity is already finishing after super.onCreate, the rest of the setup is
		// skipped.
		if (isFinishing()) {
			return;
		}

		// Monitoring is forced off unless recording is active, which is the same condition
		// toggleMonitoring requires before it turns monitoring on.
		if (!StudioSettings.getInstance().isRecordingActive()) {
			StudioSettings.getInstance().setMonitor(false);
		}
		initBackground();
		// The action bar lies over the content, so the lock screen goes over the whole window to
		// cover it and take its touches too.
		View lockScreen = findViewById(R.id.lock_screen);
		((ViewGroup) lockScreen.getParent()).removeView(lockScreen);
		((ViewGroup) getWindow().getDecorView()).addView(lockScreen);

		normalTextColor = getResources().getColor(R.color.audio_recorder_effect_button_text_normal);
		selectedTextColor = getResources().getColor(R.color.audio_recorder_effect_button_text_selected);
		
		// The pivot is moved down by the bar height, so setRotation swings the bar around a point
		// below it, starting from minAngle.
		vumeterBar = (ImageView) findViewById(R.id.audio_vumeter_bar);
		float vumeterPivot = vumeterBar.getPivotY();
		vumeterBar.setPivotY(vumeterPivot + getResources().getDimensionPixelSize(R.dimen.audio_recorder_vumeter_bar_h));
		vumeterBar.setRotation(minAngle);

		peakButton = (Button) findViewById(R.id.peak_btn);
		// A tap hides the peak indicator and has no effect while it is already hidden.
		peakButton.setOnClickListener(new AbstractClickListener() {
			@Override
			public void onAction(View v) {
				if (peakButton.getVisibility() == View.VISIBLE) {
					peakButton.setVisibility(View.INVISIBLE);
				}

			}
		});
		recorderImage = (ImageView) findViewById(R.id.recorder_img);
		recorderDrawable = ResourceManager.getDrawable(ImageResource.sc_recorder_img);
		recorderRedDrawable = ResourceManager.getDrawable(ImageResource.sc_recorder_img_red);
		
		recorderImage.setBackground(recorderDrawable);
		
		// One tape bitmap serves both reels, and the center and shadow drawables below are also
		// shared between the left and right sides.
		Bitmap tape = ResourceManager.getBitmap(ImageResource.sc_bg_mixer_tape);
		leftTape = (RotateImageView) findViewById(R.id.left_tape);
		leftTape.setImageBitmap(tape);
		rightTape = (RotateImageView) findViewById(R.id.right_tape);
		rightTape.setImageBitmap(tape);

		Drawable tapeCenter = ResourceManager.getDrawable(ImageResource.sc_bg_mixer_tape_center);
		ImageView leftCenter = (ImageView) findViewById(R.id.left_tape_center);
		leftCenter.setBackground(tapeCenter);

		ImageView rightCenter = (ImageView) findViewById(R.id.right_tape_center);
		rightCenter.setBackground(tapeCenter);

		Drawable tapeShadow = ResourceManager.getDrawable(ImageResource.sc_bg_mixer_tape_shadow);
		ImageView leftShadow = (ImageView) findViewById(R.id.left_tape_shadow);
		leftShadow.setBackground(tapeShadow);

		ImageView rightShadow = (ImageView) findViewById(R.id.right_tape_shadow);
		rightShadow.setBackground(tapeShadow);

		// set gain
		inputKnob = (AudioRecorderKnob) findViewById(R.id.input_knob);
		inputKnob.setMax(MAX_GAIN_STEP);
		outputKnob = (AudioRecorderKnob) findViewById(R.id.output_knob);
		inputKnobPopup = (TextView) findViewById(R.id.input_knob_value_popup);

		inputKnob.setBitmaps(inputKnobDrawables, 0);
		outputKnob.setBitmaps(outputKnobDrawables, 1);

		effectGroup = (RadioGroup) findViewById(R.id.radioGroup);
		delayButton = (RadioButton) findViewById(R.id.delay);
		reverbButton = (RadioButton) findViewById(R.id.reverb);
		pitchButton = (RadioButton) findViewById(R.id.pitch);
		harmonizerButton = (RadioButton) findViewById(R.id.harmonizer);
		multiButton = (RadioButton) findViewById(R.id.multi);
		inputEffectLabel = (TextView) findViewById(R.id.input_effect);
		outputEffectLabel = (TextView) findViewById(R.id.output_effect);
		outputEffectType = (TextView) findViewById(R.id.output_effect_type);

		knobHarmonizerLayout = (RelativeLayout) findViewById(R.id.knob_harmonizer);
		// All four knob layouts get the same level click handler, and each layout must contain all
		// five level ids for bindLevelListeners to attach it.
		bindLevelListeners(knobHarmonizerLayout);
		knobMultiLayout = (RelativeLayout) findViewById(R.id.knob_multi);
		bindLevelListeners(knobMultiLayout);
		knobOutputLayout = (RelativeLayout) findViewById(R.id.knob_output);		
		bindLevelListeners(knobOutputLayout);
		knobDelayLayout = (RelativeLayout) findViewById(R.id.knob_delay);
		bindLevelListeners(knobDelayLayout);
		if (GlobalResources.isLargeScreen()) {
			findViewById(R.id.audio_ruler_bg).setBackgroundColor(
					getResources().getColor(R.color.audio_recorder_ruler_bg_color));
			findViewById(R.id.audio_ruler_bg).setVisibility(View.VISIBLE);
		}
		SurveyLogger.insertUsageLog(this, "SCAR", null, -1L);
		
		// Runs last, after every view field it touches has been looked up.
		initEffectKnobs();
	}

	/**
	 * The middle layer is the recorder texture tiled to the full display size. The top image is
	 * replaced by a copy with a blurred shadow offset 8 downward, and the bottom strip is tiled
	 * across the display width at the bottom dimension's height.
	 */
	private void initBackground() {
		BitmapDrawable drawable;
		Bitmap bitmap;
		ImageView imageView = (ImageView) findViewById(R.id.audio_backgroud_middle);
		Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		// A null drawable leaves that layer as the layout defines it.
		drawable = (BitmapDrawable) getDrawable(R.drawable.sc_bg_recorder);
		if (drawable != null) {
			bitmap = ImageUtil.tileBitmap(drawable.getBitmap(), size.x, size.y, 0);
			imageView.setBackground(new BitmapDrawable(getResources(), bitmap));
		}

		imageView = (ImageView) findViewById(R.id.audio_backgroud_top);
		drawable = (BitmapDrawable) imageView.getDrawable();
		if (drawable != null) {
			int shadowColor = getResources().getColor(R.color.audio_recorder_bg_top_shadow_color);
			int surfaceHeight = 4;
			float shadowDx = 0;
			float shadowDy = 8;
			bitmap = ImageUtil.createBlurShadow(drawable.getBitmap(), drawable.getBitmap().getHeight(), drawable.getBitmap().getWidth(),
					shadowColor, surfaceHeight, shadowDx, shadowDy);
			imageView.setImageBitmap(bitmap);
		}

		imageView = (ImageView) findViewById(R.id.audio_backgroud_bottom);
		drawable = (BitmapDrawable) getDrawable(R.drawable.sc_bg_recorder_btn);
		if (drawable != null) {
			int bgHeight = getResources().getDimensionPixelOffset(R.dimen.audio_recorder_bg_bottom_h);
			bitmap = ImageUtil.tileBitmap(drawable.getBitmap(), size.x, bgHeight, 1);
			imageView.setBackground(new BitmapDrawable(getResources(), bitmap));
		}

	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// rulerView and snapButton come from the superclass and may be null, so each is checked
		// before it is recolored for the audio theme.
		if (rulerView != null) {
			View ruleContainer = findViewById(R.id.ruler_container);
			if (ruleContainer != null)
				ruleContainer.setBackgroundColor(getResources().getColor(R.color.ruler_background_color_audio));

			View loopBackground = findViewById(R.id.loop_background);
			if (loopBackground != null)
				loopBackground.setBackgroundColor(getResources().getColor(R.color.multitrack_loop_audio_background_color));

			rulerView.setRulerBarLineColor(getResources().getColor(R.color.ruler_line_color_audio));
			rulerView.setRulerBeatLineColor(getResources().getColor(R.color.ruler_line_color_audio));
			rulerView.setRulerTextColor(getResources().getColor(R.color.ruler_text_color_audio));
		}
		if (snapButton != null) {
			// The snap selector is tinted by multiplying it with the dark snap color, so its
			// states keep their shapes but darken.
			Drawable drawable = getResources().getDrawable(R.drawable.snap_button_selector, null);
			drawable.setColorFilter(getResources().getColor(R.color.snap_tint_dark), PorterDuff.Mode.MULTIPLY);
			snapButton.setBackground(drawable);
		}
	}

	private void bindLevelListeners(View layout) {
		final int[] levelIds = new int[] { R.id.level_0, R.id.level_1, R.id.level_2, R.id.level_3, R.id.level_4 };

		for (int i = 0; i < levelIds.length; i++) {
			View btn = layout.findViewById(levelIds[i]);
			btn.setOnClickListener(levelClickListener);
		}
	}

	@Override
	protected void onResume() {
		// Reconnects the mic, registers inputListener on the mixer's input gain signal and turns
		// the input signal on; onPause turns that signal off again.
		super.onResume();
			ISolDoc solDoc = getSolDoc();
			if (solDoc != null) {
				solDoc.connectMic();
                // A document that no longer holds the sheet for sheetTag ends this screen.
                if (solDoc.findSheetFromTag(sheetTag) == null) {
                    finish();
                }
				getSolDoc().getMixer().setOnInputGainSignalChangedListener(inputListener);
				solDoc.getMixer().setInSignalValue(true);

                // inputListener is created as a SignalMeterListener, so the cast holds, and its
                // latency is refreshed on every resume.
                if (inputListener != null) {
					((SignalMeterListener) inputListener).updateLatency();
				}
			}
		// Any lock overlay left from before the pause is removed when the screen comes back.
		hideLockScreen();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_audio, menu);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Hides editing and undo entries that do not apply to the recorder and shows the lock icon
	 * that showLockScreen anchors to.
	 */
	@Override
	protected void onSessionReady() {
		findViewById(R.id.menu_goto_sampleredit).setVisibility(View.GONE);
		findViewById(R.id.menu_goto_samplerkeyboard).setVisibility(View.GONE);
		findViewById(R.id.menu_instrument).setVisibility(View.GONE);
		findViewById(R.id.menu_kitedit).setVisibility(View.GONE);
		findViewById(R.id.menu_redo).setVisibility(View.GONE);
		findViewById(R.id.menu_undo).setVisibility(View.GONE);
		findViewById(R.id.menu_audio_recorder_lock).setVisibility(View.VISIBLE);
	}

	/**
	 * Opens ImportActivity for audio files with request code 128, which onActivityResult matches.
	 * If the selected sheet is missing or not a wave sheet, a new wave sheet and its MIDI control
	 * sheet are created and selected first; at the track limit a toast is shown and the picker
	 * does not open.
	 */
	final void importAudio() {
		final ISolDoc solDoc = getSolDoc();
		if (solDoc != null) {
			WeakReference<ISheet> target = solDoc.getSelectedSheet();
			ISheet wrkTarget = null;
			if (target != null) {
				wrkTarget = target.get();
			}
			Intent i = new Intent();
			i.setClass(this, ImportActivity.class);
			i.putExtra("TYPE", FileType.AUDIO.getCode());
			i.putExtra("use_file_filter", true);
			if (wrkTarget == null || wrkTarget.getMode() != ISheet.MODE_WAVE) {
				// The selected sheet is not a wave track: create one together
				// with its control sheet, unless the track limit is reached.
				ISheet[] sheets = solDoc.getSheets();
				// Tracks are counted through their control sheets, one for each sheet whose tag
				// contains CTRL. For example, with three such sheets and a limit of three, no
				// sheet is made and the toast names the limit.
				int controlTrackCount = 0;
				for (ISheet sheet : sheets) {
					String wk = sheet.getTag();
					if (wk != null && wk.contains("CTRL")) {
						controlTrackCount++;
					}
				}
				if (controlTrackCount < com.sec.soloist.doc.Config.MAX_TRACK) {
					ISheet waveSheet = solDoc.createSheet(ISheet.MODE_WAVE);
					((IWaveSheet) waveSheet).setRecSource(0);
					waveSheet.connect();
					// The control sheet reuses this uptime-based tag with CTRL in front, so a wave
					// tagged 123456 is paired with a control sheet tagged CTRL123456.
					final String tag = Long.toString(SystemClock.uptimeMillis());
					waveSheet.setTag(tag);
					waveSheet.setExtra("PackageName", "Audio");
					// Create the control sheet
					IMidiSheet controlSheet = (IMidiSheet) solDoc.createSheet(ISheet.MODE_MIDI);
					// The control channel is bound to the new wave sheet's track, which ties the
					// control sheet to that track.
					controlSheet.addControlChannel(waveSheet.getTrack());
					controlSheet.setTag("CTRL" + tag);
					// Re-select the target sheet for this operation
					onSheetSelected(waveSheet);

					// Launch "selecting file" UI
					startActivityForResult(i, 128);
				} else {
					Toast.makeText(
							this,
							String.format(getString(R.string.maximum_number_of_track_reached), Integer
									.valueOf(com.sec.soloist.doc.Config.MAX_TRACK)), Toast.LENGTH_SHORT).show();
				}
			} else {
				// Launch "selecting file" UI
				startActivityForResult(i, 128);
			}
		}
	}
	@Override
	public boolean handleMenuItem(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_import_audio:
			if (!isVersionFlagSet("do_not_show_again_disclaimer_for_import")) {
				// Show disclaimer and wait for its completion
				showDisclaimer(getString(R.string.disclaimer_body_for_import), "do_not_show_again_disclaimer_for_import", new Runnable() {

					@Override
					public void run() {
						importAudio();
					}
				});
			} else {
				importAudio();
			}
			break;
		case R.id.menu_help:
			showHelp();
			break;
		default:
			return super.handleMenuItem(item);
		}
		return true;
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		if (getSolDoc() != null) {
			menu.findItem(R.id.menu_export).setVisible(false);
			menu.findItem(R.id.menu_import_audio).setVisible(true);
		}
		return true;
	}

	@Override
	protected void refreshMetronomeButton() {
		super.refreshMetronomeButton();
		View v = actionBarController.findMenuView(R.id.menu_monitoring);
		if (v instanceof ImageView) {
			setActiveAlpha(v, true);
			if (StudioSettings.getInstance().isMonitor()) {
				((ImageView) v).setImageResource(R.drawable.sc_ic_action_bar_headphone_02);
			} else {
				if (StudioSettings.getInstance().isRecordingActive()) {
					((ImageView) v).setImageResource(R.drawable.sc_ic_action_bar_headphone_03);
				} else {
					((ImageView) v).setImageResource(R.drawable.sc_ic_action_bar_headphone_01);
					setActiveAlpha(v, false);
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the picker result from importAudio that carries a FILE extra is handled here; every
		// result is still passed to the superclass at the end.
		if (requestCode == 128 && resultCode == RESULT_OK && data != null) {
			final String importedFilename = data.getStringExtra("FILE");
			if (importedFilename == null) {
				return;
			}
			final ISolDoc solDoc = getSolDoc();
			// The conversion goes into the selected sheet and runs only when that sheet is a wave
			// sheet, which importAudio ensures by selecting a new one when needed.
			WeakReference<ISheet> target = solDoc != null ? solDoc.getSelectedSheet() : null;
			if (target != null) {
				final ISheet wrkTarget = target.get();
				if (wrkTarget != null && wrkTarget.getMode() == ISheet.MODE_WAVE) {
					// The converted copy is written into the project workspace under the current
					// uptime, for example 123456.wav.
					final String tag = Long.toString(SystemClock.uptimeMillis());
					final String formattedFile = Config.getProjectWorkspace() + tag + ".wav";
					loadingHelper = new DimlessDialog(this, new ProgressDialog(this), null);
					loadingHelper.setMessage(getString(R.string.loading));
					loadingHelper.setCancelable(false);
					loadingHelper.showWithoutDimming();
					// Conversion runs in doInBackground, off the UI thread, while the dialog stays
					// up and cannot be cancelled until a result is known.
					new AsyncTask<Void, Void, Boolean>() {
						@Override
						protected Boolean doInBackground(Void... params) {
							return convertInBackground(params);
						}

						@Override
						protected void onPostExecute(Boolean result) {
							showResult(result);
						}

						protected Boolean convertInBackground(Void... params) {
							// The boolean from convertFormat becomes the task result. The runnable
							// passed to it does the insert, closes the dialog and shows the
							// success toast.
							return ((IWaveSheet) wrkTarget).convertFormat(importedFilename, formattedFile, new Runnable() {
								// The wave is inserted at the document's current position with the
								// zoom controller's snap unit, and it is titled with the file's
								// base name without its extension.
								@Override
								public void run() {

									((IWaveSheet) wrkTarget).insertWave(formattedFile, getSolDoc().getPos(), ZoomController.getInstance()
											.getSnapUnit(), 1200000L, 0L, FileUtils.removeExtension(FileUtils
											.getBasename(importedFilename)));
									loadingHelper.dismiss();
									// The toast name drops the folders and the extension, so
									// /music/take.mp3 gives take.
									String fileName = importedFilename.substring(importedFilename.lastIndexOf("/") + 1, importedFilename
											.lastIndexOf("."));
									String message = String.format(getString(R.string.imported), fileName);
									Toast.makeText(AudioActivity.this, message, Toast.LENGTH_SHORT).show();

								}
							}, AudioActivity.this);
						}

						protected void showResult(Boolean result) {
							// On failure the dialog is closed here and an unsupported-content
							// toast is shown; on success the runnable already did that work.
							super.onPostExecute(result);
							if (!result) {
								loadingHelper.dismiss();
								Toast.makeText(AudioActivity.this, getString(R.string.unsupported_content_type),
										Toast.LENGTH_SHORT).show();
							}
						}
					}.execute(new Void[0]);
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);

	}

	/**
	 * Needs a current sheet with a track. Without one, no knob listeners, effect listeners or
	 * effect parameters are set up.
	 */
	public void initEffectKnobs() {
		final ISheet currentSheet = getCurrentSheet();

		if (currentSheet != null) {
			final ITrack track = currentSheet.getTrack();
			if (track != null) {

				inputKnob.setMoveValidator(inputKnob.getMoveResponseFactory().createStepValidator(7.0f));
				inputKnob.setOnDragProgressChangeListener(knobDragListener);

			    // effectController receives the output knob's drags for the current sheet and
			    // loads the knob's step for the chosen effect.
			    effectController = new AudioEffectKnobHandler(inputKnob, outputKnob, currentSheet, getApplicationContext(), findViewById(R.id.dpi_scale_container));
				outputKnob.setOnDragProgressChangeListener(effectController);

				String extra = currentSheet.getExtra("AUDIO_GAIN");
				String effect = currentSheet.getExtra("AUDIO_EFFECT");

				// A sheet with no stored gain starts at 3.5, and applyInputGain writes that value
				// back to AUDIO_GAIN. The knob is then placed at the step gainToStep derives from
				// it.
				float gain;
				if (extra != null) {
					gain = Float.valueOf(extra);
				} else {
					gain = 3.5f;
				}
				applyInputGain(gain);
				inputKnob.setProgress(gainToStep(gain));
				
				// A sheet with no stored effect starts dry. Index 0 is stored, and every EFFECT_
				// extra starts at half the output knob's total steps, rounded down by integer
				// division, so a total of 5 gives 2.
				if (effect == null) {
					effect = Integer.toString(0);
					effectGroup.check(R.id.dry);
					selectedEffect = R.id.dry;
					inputEffectLabel.setText(R.string.effect_dry);
					outputEffectLabel.setText(R.string.effect_dry);

					((RadioButton) effectGroup.findViewById(R.id.dry)).setTextColor(selectedTextColor);
					animateEffectPanel(R.id.dry);
					currentSheet.setExtra("AUDIO_EFFECT", effect);
					currentSheet.setExtra("EFFECT_DRY", Integer.toString(outputKnob.getTotalStep() / 2));
					currentSheet.setExtra("EFFECT_DELAY", Integer.toString(outputKnob.getTotalStep() / 2));
					currentSheet.setExtra("EFFECT_REVERB", Integer.toString(outputKnob.getTotalStep() / 2));
					currentSheet.setExtra("EFFECT_PITCH", Integer.toString(outputKnob.getTotalStep() / 2));
					currentSheet.setExtra("EFFECT_HARMONIZER", Integer.toString(outputKnob.getTotalStep() / 2));
					currentSheet.setExtra("EFFECT_MULTI", Integer.toString(outputKnob.getTotalStep() / 2));
					effectController.loadKnobStep(outputKnob);
				}
				else {
					// Stored indexes 0 to 4 pick a single effect, and 5 to 10 all show the multi
					// panel; any other number checks no button. These checks run before the change
					// listener is attached, so restoring the effect triggers no save.
					switch (Integer.parseInt(effect)) {
					case 0:
						effectGroup.check(R.id.dry);
						selectEffect(R.id.dry);
						animateEffectPanel(R.id.dry);
						break;
					case 1:
						effectGroup.check(R.id.delay);
						selectEffect(R.id.delay);
						animateEffectPanel(R.id.delay);
						break;
					case 2:
						effectGroup.check(R.id.reverb);
						selectEffect(R.id.reverb);
						animateEffectPanel(R.id.reverb);
						break;
					case 3:
						effectGroup.check(R.id.pitch);
						selectEffect(R.id.pitch);
						animateEffectPanel(R.id.pitch);
						break;
					case 4:
						effectGroup.check(R.id.harmonizer);
						selectEffect(R.id.harmonizer);
						animateEffectPanel(R.id.harmonizer);
						break;
					case 5:
					case 6:
					case 7:
					case 8:
					case 9:
					case 10:
						effectGroup.check(R.id.multi);
						selectEffect(R.id.multi);
						animateEffectPanel(R.id.multi);
						break;
					}
				}
				// The output knob is loaded from the effect type now set, whichever branch ran
				// above.
				effectController.loadKnobStep(outputKnob);
				// Only the five effect buttons get the click handler, and dry does not;
				// effectClickListener turns a second tap into a cleared selection.
				delayButton.setOnClickListener(effectClickListener);
				reverbButton.setOnClickListener(effectClickListener);
				pitchButton.setOnClickListener(effectClickListener);
				harmonizerButton.setOnClickListener(effectClickListener);
				multiButton.setOnClickListener(effectClickListener);

				// Fires on every check change, including the -1 that clearCheck reports, and that
				// id falls into the default branch, which shows dry.
				effectGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
						boolean applyEffect = false;
						int mode = 0;
						
						int color = normalTextColor;

						// The previous button fades back to the normal color before selectEffect
						// records and highlights the new one.
						animateTextColor((RadioButton) effectGroup.findViewById(selectedEffect),
								selectedTextColor, color);
						selectEffect(checkedId);
						animateEffectPanel(checkedId);
						switch (checkedId) {
						case R.id.dry:
							applyEffect = true;
							mode = 0;
							effectController.setEffectType(0);
							break;
						case R.id.delay:
							// An effect is applied only while its button is checked; otherwise
							// applyEffect stays false and nothing is saved.
							if (delayButton.isChecked()) {
								applyEffect = true;
								mode = 1;
								effectController.setEffectType(1);
							}
							break;
						case R.id.reverb:
							if (reverbButton.isChecked()) {
								applyEffect = true;
								mode = 2;
								effectController.setEffectType(2);
							}
							break;

						case R.id.pitch:
							if (pitchButton.isChecked()) {
								applyEffect = true;
								mode = 3;
								effectController.setEffectType(3);
							}
							break;

						case R.id.harmonizer:
							if (harmonizerButton.isChecked()) {
								applyEffect = true;
								mode = 4;
								effectController.setEffectType(4);
							}
							break;

						case R.id.multi:
							if (multiButton.isChecked()) {
								applyEffect = true;
								// The multi sub-effect comes from the stored EFFECT_MULTI value,
								// which must parse as an integer: 0 gives mode 8, 1 gives 6, 2
								// gives 7, 3 gives 5, 4 gives 9 and any other value gives 7.
								int extraValue = Integer.parseInt(currentSheet.getExtra("EFFECT_MULTI"));
								if (extraValue == 0)
									mode = 8;
								else if (extraValue == 1) {
									mode = 6;
								} else if (extraValue == 2) {
									mode = 7;
								} else if (extraValue == 3) {
									mode = 5;
								} else if (extraValue == 4) {
									mode = 9;
								} else
									mode = 7;
								effectController.selectMultiEffect(mode);
							}
							break;
						default:
							// mode stays 0 and the dry panel is shown, but the group itself has no
							// checked button, so applyEffectSelection falls to its default session
							// code.
							effectController.setEffectType(0);
							selectEffect(R.id.dry);
							animateEffectPanel(R.id.dry);
							applyEffect = true;
						}
						effectController.loadKnobStep(outputKnob);
						if (applyEffect) {
							// Only params[0] is filled, with the input knob value, the effect mode
							// and the output step, and saveEffect reads the last two.
							final Integer[][] params = new Integer[3][];
							params[0] = new Integer[3];
							params[0][0] = inputKnob.getCurrentValue();
							params[0][1] = mode;
							params[0][2] = outputKnob.getCurrentStep();
							new AsyncTask<Integer[], Void, Void>() {
								@Override
								protected Void doInBackground(Integer[]... params) {
									// Runs off the UI thread: it writes the mode and level to the
									// track, marks the sheet dirty and updates the session code.
									return saveEffect(params);
								}

								protected Void saveEffect(Integer[]... params) {
									int mode = params[0][1];
									int level = params[0][2];
									track.setAudioEffectParam(mode, level);
									currentSheet.setDirty();
									applyEffectSelection();
									return null;
								}
							}.execute(params);
						}
					}
				});
				// The stored effect index and output step are applied once at setup. The track's
				// effect is switched on if it is off, and the sheet records it as enabled.
				track.setAudioEffectParam(Integer.parseInt(effect), outputKnob.getCurrentStep());
				if (!track.isAudioEffectOn()) {
					track.setAudioEffectEnabled(true);
				}
				currentSheet.setExtra("AUDIO_EFFECT_ENABLED", "true");
				// Pre-count length in beats for the tape ease-in; for example, a pre-count setting
				// of 1 with 4 beats gives 4.
				preCountBeats = StudioSettings.getInstance().getPreCount() * getSolDoc().getBeatCnt();
				beatDuration = (int) getSolDoc().getBeatDuration();
				// Rebuilds the options menu so onPrepareOptionsMenu runs again now that the
				// effects are loaded.
				invalidateOptionsMenu();
			}
		}

	}

	/**
	 * Maps the checked effect to session codes 140 through 145 in the order dry, delay, reverb,
	 * pitch, harmonizer, multi. A group with no checked button gets 140.
	 */
	final void applyEffectSelection() {
		int selectedButton = effectGroup.getCheckedRadioButtonId();
		switch (selectedButton) {
		case R.id.dry:
			setSessionCode("140");
			break;
		case R.id.delay:
			setSessionCode("141");
			break;
			
		case R.id.reverb:
			setSessionCode("142");
			break;
			
		case R.id.pitch:
			setSessionCode("143");
			break;
			
		case R.id.harmonizer:
			setSessionCode("144");
			break;
		case R.id.multi:
			setSessionCode("145");
			break;
		default:
			setSessionCode("140");
		}

	}

	/**
	 * Animates from one color to the other over 200 ms, and ArgbEvaluator blends each channel. A
	 * null view, such as the one findViewById returns for the -1 id after clearCheck, is skipped.
	 */
	private void animateTextColor(final TextView textView, int colorFrom, int colorTo) {
		final int toolColorToolbar = colorFrom;
		final int colorToolbar = colorTo;

		if (textView != null) {
			ArgbEvaluator evaluator = new ArgbEvaluator();
			ValueAnimator animator = ObjectAnimator.ofObject(evaluator, toolColorToolbar, colorToolbar);
			animator.setDuration(200);
			animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					textView.setTextColor((Integer) animation.getAnimatedValue());

				}

			});
			animator.start();

		}

	}

	/**
	 * Records the id, fades its button to the selected color and sets both effect labels to the
	 * effect's name. An unknown id such as -1 only updates selectedEffect.
	 */
	private void selectEffect(int effectId) {
		selectedEffect = effectId;
		animateTextColor((RadioButton) effectGroup.findViewById(effectId), normalTextColor, selectedTextColor);
		switch (effectId) {
		case R.id.dry:
			inputEffectLabel.setText(R.string.effect_dry);
			outputEffectLabel.setText(R.string.effect_dry);
			break;
		case R.id.delay:
			inputEffectLabel.setText(R.string.effect_delay);
			outputEffectLabel.setText(R.string.effect_delay);
			break;
		case R.id.reverb:
			inputEffectLabel.setText(R.string.effect_reverb);
			outputEffectLabel.setText(R.string.effect_reverb);
			break;
		case R.id.pitch:
			inputEffectLabel.setText(R.string.effect_pitch_shifter);
			outputEffectLabel.setText(R.string.effect_pitch_shifter);
			break;
		case R.id.harmonizer:
			inputEffectLabel.setText(R.string.effect_harmonizer);
			outputEffectLabel.setText(R.string.effect_harmonizer);
			break;
		case R.id.multi:
			inputEffectLabel.setText(R.string.effect_multi);
			outputEffectLabel.setText(R.string.effect_multi);
			break;
		}
	}

	/**
	 * Resets the output knob to full alpha, enabled and not dry, then shows one of four knob
	 * layouts with a 300 ms fade-in. Delay, harmonizer and multi have their own layouts, while
	 * dry, reverb, pitch and any other id share the output layout.
	 */
	private void animateEffectPanel(int effectId) {

		outputKnob.setAlpha(1.0f);
		outputKnob.setEnabled(true);
		outputEffectLabel.setVisibility(View.GONE);
		findViewById(R.id.output_dim).setVisibility(View.GONE);

		outputKnob.setDryOutput(false);
		if (effectId == R.id.harmonizer) {
			knobMultiLayout.setVisibility(View.GONE);
			knobOutputLayout.setVisibility(View.GONE);
			knobDelayLayout.setVisibility(View.GONE);
			knobHarmonizerLayout.setAlpha(0.0f);
			knobHarmonizerLayout.setVisibility(View.VISIBLE);
			knobHarmonizerLayout.animate().withLayer().alpha(1.0f).setDuration(300).setListener(null).start();
		} else if (effectId == R.id.multi) {
			knobHarmonizerLayout.setVisibility(View.GONE);
			knobOutputLayout.setVisibility(View.GONE);
			knobDelayLayout.setVisibility(View.GONE);
			knobMultiLayout.setAlpha(0.0f);
			knobMultiLayout.setVisibility(View.VISIBLE);
			knobMultiLayout.animate().withLayer().alpha(1.0f).setDuration(300).setListener(null).start();
		} else if (effectId == R.id.delay) {
			knobHarmonizerLayout.setVisibility(View.GONE);
			knobMultiLayout.setVisibility(View.GONE);
			knobOutputLayout.setVisibility(View.GONE);
			knobDelayLayout.setAlpha(0.0f);
			knobDelayLayout.setVisibility(View.VISIBLE);
			knobDelayLayout.animate().withLayer().alpha(1.0f).setDuration(300).setListener(null).start();
		} else {

			knobHarmonizerLayout.setVisibility(View.GONE);
			knobMultiLayout.setVisibility(View.GONE);
			knobDelayLayout.setVisibility(View.GONE);
			knobOutputLayout.setAlpha(0.0f);
			knobOutputLayout.setVisibility(View.VISIBLE);
			knobOutputLayout.animate().withLayer().alpha(1.0f).setDuration(300).setListener(null).start();

			if (effectId == R.id.dry) {
				// A second, zero-length alpha animation on the same view replaces the fade, which
				// leaves the dry layout at 0.3 alpha with its knob disabled and the dim overlay
				// shown.
				knobOutputLayout.animate().withLayer().alpha(0.3f).setDuration(0).setListener(null).start();
				outputKnob.setAlpha(0.7f);
				outputKnob.setEnabled(false);
				outputKnob.setDryOutput(true);
				findViewById(R.id.output_dim).setVisibility(View.VISIBLE);
			}
		}

	}
	
	@Override
	public void onActionMenuSelected(final View v) {
		super.onActionMenuSelected(v);

		switch (v.getId()) {
		case R.id.menu_audio_recorder_lock:
			showLockScreen();
			break;
		case R.id.menu_monitoring:
			toggleMonitoring(v);
			break;
		}
	}

	/**
	 * The lock icon's global bounds have to be read while it is still shown, before it is hidden
	 * below.
	 */
	final void showLockScreen() {
		View anchor = findViewById(R.id.menu_audio_recorder_lock);
		Rect bounds = new Rect();
		anchor.getGlobalVisibleRect(bounds);
		anchor.setVisibility(View.GONE);
		View releaseButton = findViewById(R.id.release_lock_button);
		releaseButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				hideLockScreen();
			}
		});
		// Global bounds are in the window's pixels, as the lock screen over the window is, so the
		// release button sits where the lock icon was.
		releaseButton.setTranslationX(bounds.left);
		releaseButton.setTranslationY(bounds.top);
		View lockScreen = findViewById(R.id.lock_screen);
		// Returning true consumes every touch on the overlay, so nothing behind it reacts until
		// the release button calls hideLockScreen.
		lockScreen.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		lockScreen.setVisibility(View.VISIBLE);
	}

	final void hideLockScreen() {
		findViewById(R.id.lock_screen).setVisibility(View.GONE);
		findViewById(R.id.menu_audio_recorder_lock).setVisibility(View.VISIBLE);
	}

	/**
	 * Turning monitoring on requires active recording; otherwise the icon is dimmed and a toast
	 * explains. The document and the settings flag change together, so refreshMetronomeButton
	 * shows the same state later.
	 */
	private void toggleMonitoring(final View v) {
		ISolDoc solDoc = getSolDoc();
		if (solDoc != null) {
			if (StudioSettings.getInstance().isMonitor()) {
				solDoc.setMonitor(false);
				StudioSettings.getInstance().setMonitor(false);
				((ImageView) v).setImageResource(R.drawable.sc_ic_action_bar_headphone_03);
				setActiveAlpha(v, true);
				// The monitoring flag keeps the screen on; it is added while monitoring and cleared when it stops.
				getScreenDimmingManager().clearFlags(ScreenDimmingManager.FLAG_MONITORING);
			} else {
				if (StudioSettings.getInstance().isRecordingActive()) {
					solDoc.setMonitor(true);
					StudioSettings.getInstance().setMonitor(true);
					((ImageView) v).setImageResource(R.drawable.sc_ic_action_bar_headphone_02);
					setActiveAlpha(v, true);
					getScreenDimmingManager().addFlags(ScreenDimmingManager.FLAG_MONITORING);
				} else {
					((ImageView) v).setImageResource(R.drawable.sc_ic_action_bar_headphone_01);
					setActiveAlpha(v, false);
					Toast.makeText(this, R.string.works_only_when_external_speaker, Toast.LENGTH_SHORT).show();

				}
			}
		}
	}

	@Override
	public boolean startPlaybackCheck() {
		boolean result = super.startPlaybackCheck();
		if (result == true) {
			sendModeMessage(AudioActivityHandler.MESSAGE_START_ANIMATION);
		}
		return result;

	}

	@Override
	public void releaseScreenOn() {

		super.releaseScreenOn();
		// Leaving the keep-screen-on state queues a tape reset, which pauses the reels and slides
		// them back down.
		sendModeMessage(AudioActivityHandler.MESSAGE_RESET_TAPES);
	}

	@Override
	public void refresh() {
		super.refresh();
		// A refresh also queues a reset, so the reels do not keep spinning for a state that was
		// rebuilt.
		sendModeMessage(AudioActivityHandler.MESSAGE_RESET_TAPES);
	}

	@Override
	public void resetPlaybackState() {
		super.resetPlaybackState();
		// Resetting playback queues the stop-record message instead of a tape reset.
		sendModeMessage(AudioActivityHandler.MESSAGE_STOP_RECORD);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pausing resets the tapes and turns the input signal off, undoing what onResume turned
		// on.
		sendModeMessage(AudioActivityHandler.MESSAGE_RESET_TAPES);
        if (getSolDoc() != null) {
            getSolDoc().getMixer().setInSignalValue(false);
        }
		
	}

	@Override
	protected int getActivityMode() {
		// This screen reports activity mode 0 to the superclass.
		return 0;
	}

	@Override
	public void releaseScreenLock() {

		super.releaseScreenLock();
		// Clearing tapeMode makes later starts spin at full speed, without the pre-count ease-in.
		tapeMode = 0;
		sendModeMessage(AudioActivityHandler.MESSAGE_RESET_TAPES);
	}

	@Override
	public void onRecordRequested() {
		// A record request arms the ease-in, because the reels read tapeMode only when their
		// slide-up ends.
		tapeMode = 1;
		sendModeMessage(AudioActivityHandler.MESSAGE_START_ANIMATION);
	}

	@Override
	public void keepScreenOn(long startPos) {
		super.keepScreenOn(startPos);
		// Same ordering as onRecordRequested: the ease-in flag must be in place before mode 0 is queued.
		tapeMode = 1;
		sendModeMessage(AudioActivityHandler.MESSAGE_START_ANIMATION);
	}

	/**
	 * If the tapes are already raised, the reels restart at once with a rotation duration of 2000
	 * and no ease-in.
	 */
	final void startTapeAnimation() {

		final View left = findViewById(R.id.left_tape_container);
		final View right = findViewById(R.id.right_tape_container);

		if (tapeRunning == true) {
			leftTape.setDuration(2000);
			rightTape.setDuration(2000);
			leftTape.setStartDuration(0);
			rightTape.setStartDuration(0);
			
			leftTape.start();
			rightTape.start();
		} else {
			// On a first start, tapeRunning is set before the containers slide up by the tape_move
			// dimension over 600 ms. Each reel starts only when its own slide ends and tapeRunning
			// is still true, so a resetTapes during the slide keeps the reels still.
			tapeRunning = true;
			left.animate().withLayer()
					.translationY(-getResources().getDimensionPixelSize(R.dimen.audio_recorder_tape_move)).setDuration(600)
					.setInterpolator(new AccelerateDecelerateInterpolator()).setListener(new Animator.AnimatorListener() {
						@Override
						public void onAnimationStart(Animator animation) {

						}

						@Override
						public void onAnimationCancel(Animator animation) {

						}

						@Override
						public void onAnimationRepeat(Animator animation) {

						}

						@Override
						public void onAnimationEnd(Animator animation) {
							if (tapeRunning == true) {
								leftTape.setDuration(2000);
								if (tapeMode == 1) {
									// With tapeMode 1 the reel eases in over the whole pre-count,
									// and preCountBeats is cast to long before multiplying, so 4
									// beats of 500 give 2000 without int overflow.
									leftTape.setStartDuration((long) preCountBeats * beatDuration);
									leftTape.setStartInterpolator(new AccelerateInterpolator());
								} else {
									leftTape.setStartDuration(0);
								}
								leftTape.start();
							}
						}
					});
			right.animate().withLayer()
					.translationY(-getResources().getDimensionPixelSize(R.dimen.audio_recorder_tape_move)).setDuration(600)
					.setInterpolator(new AccelerateDecelerateInterpolator()).setListener(new Animator.AnimatorListener() {

						@Override
						public void onAnimationStart(Animator animation) {
						}

						@Override
						public void onAnimationCancel(Animator animation) {

						}

						@Override
						public void onAnimationRepeat(Animator animation) {

						}

						@Override
						public void onAnimationEnd(Animator animation) {
							if (tapeRunning == true) {
								rightTape.setDuration(2000);
								if (tapeMode == 1) {
									rightTape.setStartDuration((long) preCountBeats * beatDuration);
									rightTape.setStartInterpolator(new AccelerateInterpolator());
								} else {
									rightTape.setStartDuration(0);
								}
								rightTape.start();
							}
						}
					});
		}
	}

	/**
	 * Pauses the reels but leaves them raised with tapeRunning true, so the next
	 * startTapeAnimation only restarts the rotation.
	 */
	final void stopTapes() {
		leftTape.pause();
		rightTape.pause();

	}

	/**
	 * The reels are paused every time, but the slide back to 0 runs only if they were raised.
	 * Clearing tapeRunning first stops a pending slide-up callback from starting them.
	 */
	final void resetTapes() {
		final View left = findViewById(R.id.left_tape_container);
		final View right = findViewById(R.id.right_tape_container);
		leftTape.pause();
		rightTape.pause();

		if (tapeRunning == true) {
			tapeRunning = false;
			left.animate().withLayer().translationY(0).setDuration(600).setInterpolator(new AccelerateDecelerateInterpolator())
					.setListener(null).start();
			right.animate().withLayer().translationY(0).setDuration(600).setInterpolator(new AccelerateDecelerateInterpolator())
					.setListener(null).start();
		}
	}

	@Override
	protected boolean isPlayingOrRecording() {
		ISolDoc solDoc = getSolDoc();
		// True only while the document plays or records and the metronome is muted.
		return (solDoc != null && (solDoc.isPlaying() || solDoc.isRecording()) && isMetronomeMuted());
	}

	@Override
	protected void onAudioFocusChanged(int focusChange) {
		super.onAudioFocusChanged(focusChange);
		// Any kind of focus loss refreshes the monitoring icon through refreshMetronomeButton.
		switch (focusChange) {
		case AudioManager.AUDIOFOCUS_LOSS:
		case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
		case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
			refreshMetronomeButton();
			break;
		}
	}

	@Override
	protected void onSolDocRefreshed(boolean fromUnmounting) {
		super.onSolDocRefreshed(fromUnmounting);
		ISolDoc solDoc = getSolDoc();
		// When isPlayingOrRecording holds, the metronome is started and unmuted; otherwise it is
		// stopped. After an unmount refresh the icon shows the monitor state at full alpha, and
		// after any other refresh it falls back to the dimmed idle icon.
		if (isPlayingOrRecording()) {
			if (solDoc != null) {
				solDoc.playMetronome();
				solDoc.setMetronomeMute(false);
			}

		} else {
			if (solDoc != null) {
				solDoc.stopMetronome();
			}
		}
		View v = actionBarController.findMenuView(R.id.menu_monitoring);
		if (v instanceof ImageView) {

			if (!fromUnmounting) {
				((ImageView) v).setImageResource(R.drawable.sc_ic_action_bar_headphone_01);
				setActiveAlpha(v, false);
			} else {
				if (StudioSettings.getInstance().isMonitor()) {
					((ImageView) v).setImageResource(R.drawable.sc_ic_action_bar_headphone_02);
				} else {
					((ImageView) v).setImageResource(R.drawable.sc_ic_action_bar_headphone_03);
				}
				setActiveAlpha(v, true);
			}
		}

	}

	/**
	 * Full alpha marks an active action icon, and 0.4 marks an inactive one.
	 */
	public void setActiveAlpha(View v, boolean enabled) {
		if (enabled) {
			v.setAlpha(1.0f);
		} else {
			v.setAlpha(0.4f);

		}
	}

	// Maps an input gain (3.5 = 0 dB) to a knob step between 0 (-42 dB) and 48 (+6 dB).
	private int gainToStep(float gain) {
		// dB is clamped to -42..6 before the offset is applied, so -50 dB gives step 0 and +10 dB
		// gives step 48. The default gain of 3.5 passes 1.0 to getDb.
		float dB = Volume.getDb(gain / 3.5f);
		if (dB < -42.0f) {
			dB = -42.0f;
		}
		if (dB > 6.0f) {
			dB = 6.0f;
		}
		// The difference is rounded to the nearest step. For example, -10.4
		// dB becomes 31.6 and then step 32.
		return Math.round(dB - -42.0f);
	}

	// Maps a knob step back to an input gain limited to 0..7.
	private float stepToGain(int step) {
		// Adding -42 turns the step back into dB, so step 30 asks getVr for -12 dB. The result is
		// scaled by 3.5 and clamped to the same range that applyInputGain enforces.
		float gain = Volume.getVr(step + -42.0f);
		gain = gain * 3.5f;

		if (gain > 7.0f) {
			gain = 7.0f;
		}

		if (gain < 0.0f) {
			gain = 0.0f;
		}

		return gain;

	}

	/**
	 * Clamps the gain to 0..7, sets the document's wave input gain and stores the value as text in
	 * AUDIO_GAIN on the sheet for sheetTag; a gain of 9 is stored as 7.0.
	 */
	private void applyInputGain(float gain) {
		if (gain > 7.0f) {
			gain = 7.0f;
		}
		if (gain < 0.0f) {
			gain = 0.0f;
		}

		ISolDoc solDoc = getSolDoc();
		if (solDoc != null) {
			solDoc.setWaveInGain(gain);
			ISheet sheet = solDoc.findSheetFromTag(sheetTag);
			if (sheet != null) {
				sheet.setExtra("AUDIO_GAIN", String.valueOf(gain));
			}
		}
	}

	@Override
	public boolean showHelp() {
		// Opens the help screen with FROM set to 118 through startMusicianActivity.
		Intent i = new Intent(this, HelpActivity.class);
        i.putExtra("FROM", 118);
		startMusicianActivity(i);
		return true;
	}

    /**
     * Signal meter listeners built with 0 and 1 as their second argument; onResume registers
     * inputListener on the mixer's input gain signal.
     */
    private ITrack$OnSignalChangedListener inputListener = new SignalMeterListener(this, 0);
    private ITrack$OnSignalChangedListener outputListener = new SignalMeterListener(this, 1);
    /**
     * Receives the mode messages queued by sendModeMessage.
     */
    private Handler uiHandler = new AudioActivityHandler(this);
    /**
     * Pre-count length in beats and the length of one beat, read when recording is armed.
     */
    private int preCountBeats;
    private int beatDuration;

    /**
     * A RadioButton's click listener runs after its check change, and tapping a checked button
     * leaves it checked, so a lastViewId equal to the tapped id means a repeat tap. Setting
     * lastViewId to the dry id, which has no click listener here, makes the next effect tap count
     * as a first tap.
     */
    private View.OnClickListener effectClickListener = new AbstractClickListener() {
        private int lastViewId;

        @Override
        public void onAction(View v) {
            // A second tap on the checked effect clears the selection
            if (lastViewId == (v.getId())) {
                effectGroup.clearCheck();
                lastViewId = R.id.dry;
            } else {
                lastViewId = v.getId();
            }
        }
    };

    /**
     * Changes the input gain live during a drag, shows the dB value above the knob, and hides the
     * popup one second after onAction.
     */
    private OnDragProgressChangeListener knobDragListener = new AbstractDragProgressListener() {

        @Override
        public void onAction(DragProgressBar progressBar) {
            inputKnobPopup.postDelayed(new Runnable() {
                @Override
                public void run() {
                    inputKnobPopup.setVisibility(View.GONE);
                    inputKnobPopup.setVisibility(View.INVISIBLE);
                }
            }, 1000);

        }

        @Override
        protected EventData getEventData(DragProgressBar progressBar) {
            int progress = progressBar.getProgress();
            // The logged value is the dB offset, so progress 42 logs 0 and progress 0 logs -42.
            int dB = progress - 42;

            return new EventData(dB);
        }

        @Override
        public void onDragStart(DragProgressBar progressBar) {
        }

        @Override
        public void onDragProgressChanged(DragProgressBar progressBar, int progress, boolean changedByUser) {
            // Changes made in code, such as setProgress in initEffectKnobs, are skipped, so
            // restoring the knob does not rewrite the gain.
            if (changedByUser) {
                float gain = stepToGain(progress);
                applyInputGain(gain);
                updateValueText(progress);
            }
        }

        // Clamps progress to 0..48 and shows it as dB, so 48 reads 6 and 10 reads -32.
        private void updateValueText(int progress) {
            if (progress < 0) {
                progress = 0;
            }
            if (progress > MAX_GAIN_STEP) {
                progress = MAX_GAIN_STEP;
            }
            int displayDb = progress - 42;
            String valueText = String.valueOf(displayDb);
            inputKnobPopup.setText(valueText);
            inputKnobPopup.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Each level button sets the output knob directly to a step from 0 to 4, and the same listener
     * serves all four knob layouts.
     */
    private View.OnClickListener levelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Level buttons have no effect while the output is dry
            if (selectedEffect != R.id.dry) {
                switch (v.getId()) {
                case R.id.level_2:
                    outputKnob.setCurrentStep(2);
                    break;
                case R.id.level_1:
                    outputKnob.setCurrentStep(1);
                    break;
                case R.id.level_3:
                    outputKnob.setCurrentStep(3);
                    break;
                case R.id.level_0:
                    outputKnob.setCurrentStep(0);
                    break;
                case R.id.level_4:
                    outputKnob.setCurrentStep(4);
                    break;
                }
            }
        }
    };

}
