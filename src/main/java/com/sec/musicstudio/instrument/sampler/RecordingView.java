/*
 * A RelativeLayout that shows the sampler's record controls and drives recording and one-shot
 * playback of the slot selected in SampleSlotRegistry, where a selected index of -1 means no slot.
 * Tapping record runs prepareRecording, which locks editing and shows the gate-level waiting text,
 * then animateToCancel, whose end calls startRecording; the sampler's status listener then swaps
 * cancel for stop, and finished or limit-reached recordings are handed back through the supporter.
 * Tapping play runs animateToRecording, which collapses the controls to a single stop button and
 * then plays the slot once. A RecordingTimerHandler receives message 0 for the timer and message 1
 * for wave redraws, and the gain listener, attached only while recording, throttles redraws of the
 * wave. Until setRecordingViewSupporter is called, getSampler and getActivity return null, and the
 * sampler-dependent actions do nothing.
 */
package com.sec.musicstudio.instrument.sampler;

import com.sec.soloist.doc.iface.ISampleSlot$OnGainReceivedListener;
import com.sec.soloist.doc.iface.ISampleSlot$Observer;
import android.animation.Animator;
import android.content.Context;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.WidthAnimation;
import com.sec.musicstudio.common.analytics.AbstractClickListener;
import com.sec.musicstudio.common.image.SamsungApiDelegate;
import com.sec.musicstudio.multitrackrecorder.bottompanel.TimeFormatter;
import com.sec.soloist.doc.iface.ISampleSlot;
import com.sec.soloist.doc.iface.ISampler;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.doc.instruments.sampler.slot.StateRecording;

/**
 * As an ISampleSlot$Observer it reacts only to preview-stopped events, posting a wave redraw
 * through the handler.
 */
public class RecordingView extends RelativeLayout implements ISampleSlot$Observer {

	public static final String TAG = "br:l " + RecordingView.class.getSimpleName();

    /**
     * Source of the sampler, activity, temp file name and save callback; while it is null,
     * getSampler and getActivity return null and most actions quietly do nothing.
     */
    RecordingCallback supporter;

    ImageView recordButton;
    ImageView playButton;
    ImageView stopButton;
	ImageView cancelButton;

	TextView timeText;
	TextView waitingText;

	private View controllerBg;
    public SamplerPlayWaveArea waveArea;

	/**
	 * Built with this view; scheduleTimer posts what-code 0 and scheduleWaveRefresh posts
	 * what-code 1, and the handler class acts on them.
	 */
	Handler handler = new RecordingTimerHandler(this);
	/**
	 * Uptime in milliseconds, set by resetTimer when a recording actually starts or when one-shot
	 * playback begins.
	 */
	long recordStartTime = 0;
	/**
	 * Counts every gain callback so the listener can redraw on every 30th; it is not reset in this
	 * class, so it keeps counting across recordings.
	 */
	long gainCounter = 0;

	private View controllerLayout;

	/**
	 * Dims a pressed button to 0.6 alpha and restores full alpha on up or cancel; returning false
	 * leaves the event unconsumed, so the click listeners still fire.
	 */
	private OnTouchListener touchListener = new OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
				v.setAlpha(1.0f);
			} else {
				v.setAlpha(0.6f);
			}
			return false;
		}
	};

	public RecordingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public RecordingView(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * Runs from both constructors, while supporter is still null, so the sampler-dependent steps
     * here only take effect once the supporter is set.
     */
    private void initViews(Context context) {

		View view = View.inflate(context, R.layout.sampler_record_view, null);
		addView(view);

        waveArea = (SamplerPlayWaveArea) view.findViewById(R.id.recording_wave_area_layout);

		// Runs before waitingText is looked up, so its updateWaitingText call is a no-op here;
		// only the wave part can run.
		refresh();

		// animation
		controllerLayout = view.findViewById(R.id.sampler_controller_layout);
		controllerBg = view.findViewById(R.id.sampler_controller_bg);
		
		if (controllerLayout!=null) {
			
			// Fades the controls in from half to full opacity over 100 ms.
			controllerLayout.setAlpha(0.5f);
			controllerLayout.animate()
				.alpha(1)
				.setDuration(100)
				.setInterpolator(new AccelerateDecelerateInterpolator())
				.setListener(null)
				.start();

		}
		// animation

		recordButton = (ImageView) view.findViewById(R.id.sampler_recording);
		if (recordButton != null) {
			recordButton.setOnTouchListener(touchListener);
            SamsungApiDelegate.getInstance().setHoverPopupType(recordButton, 1);
		}

		playButton = (ImageView) view.findViewById(R.id.sampler_play);
		if (playButton != null) {
			playButton.setOnTouchListener(touchListener);
            SamsungApiDelegate.getInstance().setHoverPopupType(playButton, 1);
		}

		stopButton = (ImageView) view.findViewById(R.id.sampler_stop);
		if (stopButton != null) {
			stopButton.setOnTouchListener(touchListener);
            SamsungApiDelegate.getInstance().setHoverPopupType(stopButton, 1);
		}

		cancelButton = (ImageView) view.findViewById(R.id.sampler_recording_cancel);
		if (cancelButton != null) {
			cancelButton.setOnTouchListener(touchListener);
            SamsungApiDelegate.getInstance().setHoverPopupType(cancelButton, 1);
		}


		waitingText = (TextView) view.findViewById(R.id.record_waiting_textView);
		updateWaitingText();

		timeText = (TextView) view.findViewById(R.id.recoding_time);
		if (timeText != null) {
			// The time text takes the colour resource of the selected slot; with no selection (-1)
			// it keeps the layout's colour.
			int index = SampleSlotRegistry.getInstance().getSelectedSlot();
			if (index != -1) {
				timeText.setTextColor(getResources().getColor(SampleSlotRegistry.slotColors[index]));
			}
		}


		if (recordButton != null) {
			recordButton.setOnClickListener(new AbstractClickListener() {
				@Override
				public void onAction(View v) {
                    prepareRecording();
				}
			});
		}

		if (playButton != null) {
			playButton.setOnClickListener(new AbstractClickListener() {
				@Override
				public void onAction(View v) {
					animateToRecording();
				}
			});
		}

		if (stopButton != null) {
			stopButton.setOnClickListener(new AbstractClickListener() {
				@Override
				public void onAction(View v) {
					stop();
				}
			});
		}

		if (cancelButton != null) {
			cancelButton.setOnClickListener(new AbstractClickListener() {
				@Override
				public void onAction(View v) {
					// stopRecording only logs when the sampler is not recording, so cancel during
					// the waiting phase before recording starts changes nothing.
					if (getSampler() != null) {
						stopRecording();
					}
				}
			});
		}

	}


	/**
	 * Collapses the controls to stop only, then plays the selected slot once. Buttons stay
	 * disabled until the stop fade-in ends, so taps cannot start a second transition. The four
	 * button fields are dereferenced unguarded here, so all must exist in the layout.
	 */
	final void animateToRecording() {

		setButtonEnable(false);

		stopButton.setVisibility(View.VISIBLE);
		playButton.setVisibility(View.VISIBLE);
		recordButton.setVisibility(View.VISIBLE);

		stopButton.setAlpha(0f);
		playButton.setAlpha(0.3f);
		recordButton.setAlpha(0.3f);

		// Play and record fade out over 40 ms while stop fades in after a 40 ms delay, so the two
		// steps run back to back and fill the same 80 ms as the background width animation.
		playButton.animate().setDuration(40l).alpha(0f).setListener(null).start();

		if (controllerBg != null) {
			WidthAnimation anim = new WidthAnimation(controllerBg, getResources().getDimensionPixelSize(R.dimen.sampler_record_controller_single_item_w));
			anim.setDuration(80);
			controllerBg.startAnimation(anim);

		}

		recordButton.animate().setDuration(40l).alpha(0f).setListener(new Animator.AnimatorListener() {
			
			@Override public void onAnimationStart(Animator animation) {}
			@Override public void onAnimationRepeat(Animator animation) {}
			@Override public void onAnimationCancel(Animator animation) {} 
			
			@Override
			public void onAnimationEnd(Animator animation) {
				
				recordButton.setAlpha(0f);
				recordButton.setVisibility(View.GONE);

				playButton.setAlpha(0f);
				playButton.setVisibility(View.GONE); 
			}

		}).start();

		stopButton.animate().setStartDelay(40l).setDuration(40l).alpha(1f).setListener(new Animator.AnimatorListener() {
			
			@Override public void onAnimationStart(Animator animation) {}
			@Override public void onAnimationRepeat(Animator animation) {}
			@Override public void onAnimationCancel(Animator animation) {}
			
			@Override
			public void onAnimationEnd(Animator animation) {
				
				// Buttons are re-enabled before playOnce, and resetTimer runs only when the slot
				// exists.
				setButtonEnable(true);

				ISampler sampler = getSampler();
				if (sampler != null) { 
					int selectedSlot = SampleSlotRegistry.getInstance().getSelectedSlot();
					if (selectedSlot != -1) {
						ISampleSlot slot = sampler.getSampleSlot(selectedSlot);
						if (slot!=null) {
							slot.playOnce();
							resetTimer();
						}
					}
				}
			}
		}).start();
	}
	
	/**
	 * Same two-step transition as animateToRecording, but it shows cancel, hides stop at once, and
	 * its end starts recording. So startRecording runs only after the 80 ms transition, not on the
	 * tap itself.
	 */
	private void animateToCancel() {

		setButtonEnable(false);

		cancelButton.setVisibility(View.VISIBLE);
		playButton.setVisibility(View.VISIBLE);
		recordButton.setVisibility(View.VISIBLE);

		cancelButton.setAlpha(0f);
		playButton.setAlpha(0.3f);
		recordButton.setAlpha(0.3f);

		stopButton.setVisibility(View.GONE);

		if (controllerBg != null) {
			WidthAnimation anim = new WidthAnimation(controllerBg, getResources().getDimensionPixelSize(R.dimen.sampler_record_controller_single_item_w));
			anim.setDuration(80);
			controllerBg.startAnimation(anim);
		}
		
		cancelButton.animate().setStartDelay(40l).setDuration(40l).alpha(1f).setListener(new Animator.AnimatorListener() {
			
			@Override public void onAnimationStart(Animator animation) {}
			@Override public void onAnimationRepeat(Animator animation) {}
			@Override public void onAnimationCancel(Animator animation) {}
			
			@Override
			public void onAnimationEnd(Animator animation) {
				
				setButtonEnable(true);

				cancelButton.setVisibility(View.VISIBLE);

				// This is the only path in this class that calls startRecording.
				startRecording();
			}
			
		}).start();

		playButton.animate().setDuration(40l).alpha(0f).setListener(null).start(); 
		recordButton.animate().setDuration(40l).alpha(0f).setListener(new Animator.AnimatorListener() {

			@Override public void onAnimationStart(Animator animation) {}
			@Override public void onAnimationRepeat(Animator animation) {}
			@Override public void onAnimationCancel(Animator animation) {}
			
			@Override
			public void onAnimationEnd(Animator animation) {
				
				recordButton.setAlpha(0f);
				playButton.setAlpha(0f);
				
				recordButton.setVisibility(View.GONE);
				playButton.setVisibility(View.GONE);
			}
		}).start();
	}

	/**
	 * Redraws the wave for the selected slot without animation, using that slot's colour resource,
	 * then refreshes the gate-level text.
	 */
	public void refresh() {

		// Wave
        if (waveArea != null) {
            int slotId = SampleSlotRegistry.getInstance().getSelectedSlot();
            if (slotId!=-1) {
                showSlot(false, slotId, SampleSlotRegistry.slotColors[slotId]);
            }
        }
		updateWaitingText();
	}


	final ISampler getSampler() {
		return supporter != null ? supporter.getSampler() : null;
	}

	final SamplerActivity getActivity() {
		return supporter != null ? supporter.getActivity() : null;
	}

	/**
	 * Acts only when the activity, its document and the sampler all exist and the sampler is not
	 * already recording; otherwise the tap does nothing. It disables editing, switches key play
	 * mode for recording, shows the waiting text, dims the wave to 0.6 and stops the metronome if
	 * the document is playing, then starts the cancel transition.
	 */
	public void prepareRecording() {

		SamplerActivity activity = getActivity();

		if (activity != null) {

			final ISolDoc doc = activity.getSolDoc();
			if (doc != null) {

				ISampler sampler = getSampler();
				if (sampler != null) {

					if (sampler.isRecording() == false) {

						if (supporter!=null) {
							supporter.setEditBtnEnable(false);
							supporter.setKeyPlayModeForRecording(true);
						}

						if (waitingText != null) {
							waitingText.setVisibility(View.VISIBLE);
						}

						if (waveArea != null) {
							waveArea.setAlpha(0.6f);
						}
                        if (doc.isPlaying()) {
                            doc.stopMetronome();
                        }
						animateToCancel();
					}
				}
			}
		}
	}

	void startRecording() {

		SamplerActivity activity = getActivity();
		if (activity != null) {

			// Called whenever an activity exists, even if the sampler is missing or already
			// recording and no recording is started.
			activity.prepareForRecording();

			final ISampler sampler = getSampler();
			if (sampler != null) {

				if (sampler.isRecording() == false) {

					int selectedSlot = SampleSlotRegistry.getInstance().getSelectedSlot();
					if (selectedSlot != -1) { // Make sure that one of slots is selected.

						// The slot is read again from the registry and used without a null check.
						final ISampleSlot slot = sampler.getSampleSlot(SampleSlotRegistry.getInstance().getSelectedSlot());
						// The gain listener is attached before recording starts so the first gain
						// values already redraw the wave. stopRecording or the end of the recording detaches it.
						slot.addOnGainReceivedListener(gainListener);
						sampler.startRecording(slot, new StateRecording.RecordingStatusListener() {

							@Override
							public void onRecordingStarted() {
								Log.d(TAG, "onRecordingStarted");

								if (cancelButton != null && waitingText != null) {
									waitingText.setVisibility(View.GONE);
									cancelButton.setVisibility(View.GONE);
								}
								if (stopButton != null) {
									stopButton.setVisibility(View.VISIBLE);
									stopButton.setAlpha(1.0f);
								}
								if (waveArea != null) {
									waveArea.setAlpha(1.0f);
								}
								resetTimer();
							}

							@Override
							public void onRecordingFail() {
								Log.e(TAG, "onRecordingFail");
								slot.removeOnGainReceivedListener(gainListener);
								scheduleWaveRefresh();
							}

							@Override
							public void onRecordingFinished() {
								Log.d(TAG, "onRecordingFinished");
								slot.removeOnGainReceivedListener(gainListener);
								scheduleWaveRefresh();

								if (supporter != null) {
									String tempFileName = supporter.getRecordingTempFileName();
									supporter.onRecordingSaved(SampleSlotRegistry.getInstance().getSelectedSlot(), tempFileName, tempFileName + ".wav");
									SamplerActivity activity = getActivity();
									if (activity != null) {
										activity.markSheetDirty();
									}
								}
							}

							@Override
							public void onRecordingLimitReached() {
								Log.d(TAG, "onRecordingLimitReached");
								slot.removeOnGainReceivedListener(gainListener);
								scheduleWaveRefresh();

								if (supporter != null) {
									String tempFileName = supporter.getRecordingTempFileName();
									supporter.onRecordingSaved(SampleSlotRegistry.getInstance().getSelectedSlot(), tempFileName, tempFileName + ".wav");
									SamplerActivity activity = getActivity();
									if (activity != null) {
										activity.markSheetDirty();
									}
								}
							}
						});
					}
				}
			}
		}
	}

	/**
	 * Stops the sampler, then detaches the gain listener from the slot selected now; when nothing
	 * is recording it only logs.
	 */
	public void stopRecording() {

		Log.d(TAG, "doStopRec");
		ISampler sampler = getSampler();
		if (sampler != null) {

			if (sampler.isRecording()) {
				sampler.stopRecording();
				if (SampleSlotRegistry.getInstance().getSelectedSlot() != -1) {
					sampler.getSampleSlot(SampleSlotRegistry.getInstance().getSelectedSlot()).removeOnGainReceivedListener(gainListener);
				}
			} else {
				Log.e(TAG, "doStopRec : Not IsRecording");
			}
		}
	}

	/**
	 * Lets the stop button serve both modes: it ends a recording, or otherwise stops the selected
	 * slot's one-shot playback.
	 */
	public void stop() {

		Log.d(TAG, "doStop");
		ISampler sampler = getSampler();
		if (sampler != null) {
			if (sampler.isRecording()) {
				stopRecording();
			} else {
				stopPlayback();
				Log.d(TAG, "doStop : Not IsRecording");
			}
		}
	}

	public void stopPlayback() {

		ISampler sampler = getSampler();
		if (sampler != null) {

			if (SampleSlotRegistry.getInstance().getSelectedSlot() != -1) {

				// Stop playback if currently playing.
				ISampleSlot slot = sampler.getSampleSlot(SampleSlotRegistry.getInstance().getSelectedSlot());
				if (slot != null) {
					slot.stopOncePlayback();
				}
			}
		}
	}

	/**
	 * The gate level is cast to int, which drops the fraction toward zero (for example, -40.7
	 * becomes -40), and is inserted into the waiting_threshold format string.
	 */
	public void updateWaitingText() {

		if (waitingText != null) {

			ISampler sampler = getSampler();
			if (sampler != null) {

				int threshold = (int) sampler.getGateLevel();
				String waitingString = String.format(getResources().getString(R.string.waiting_threshold), threshold);
				waitingText.setText(waitingString);
			}
		}
	}

	/**
	 * Stores the start time first, so the first timer tick already sees the new start.
	 */
	final void resetTimer() {

		recordStartTime = SystemClock.uptimeMillis();
		scheduleTimer();
	}

	/**
	 * Pending what-0 messages are removed before sending, so repeated resets never queue more than
	 * one tick.
	 */
	private void scheduleTimer() {

		if (handler != null) {
			handler.removeMessages(0);
			handler.sendEmptyMessage(0);
		}
	}

	/**
	 * Shows the selected slot's playback file length, formatted by
	 * TimeFormatter.formatSecondsMillis; nothing changes if there is no time text, sampler,
	 * selection or slot.
	 */
	public void updateRecordingTime() {

		if (timeText != null) {
			ISampler sampler = getSampler();
			if (sampler != null) {
				if (SampleSlotRegistry.getInstance().getSelectedSlot() != -1) {
					ISampleSlot slot = sampler.getSampleSlot(SampleSlotRegistry.getInstance().getSelectedSlot());
					if (slot != null) {
						timeText.setText(TimeFormatter.formatSecondsMillis(slot.getPlaybackFileLength()));
					}
				}
			}
		}
	}

	/**
	 * A color of -1 keeps the wave's current tint and paint; any other value is a colour resource
	 * id. The LightingColorFilter multiplies each RGB channel by that colour and adds 0.
	 */
	public void showSlot(boolean anim, int slotId, int color) {
        if (waveArea!=null) {
            waveArea.setISampler(getSampler());
			waveArea.setSlotId(slotId);
            if (color != -1) {
                waveArea.setTint(color);
                Paint paint = new Paint();
                paint.setColorFilter(new LightingColorFilter(getResources().getColor(color), 0 /* add */));
                waveArea.setPaint(paint);
            }
            waveArea.refresh(anim);
        }
	}

    @Override
    public void update(ISampleSlot slot, int event, Object obj) {
        switch (event) {
            // Only ACTION_PREVIEW_STOPPED triggers a redraw. All other events are ignored.
            case ISampleSlot$Observer.ACTION_PREVIEW_STOPPED: { scheduleWaveRefresh(); } break;
        }
    }

    /**
     * Removing pending what-1 messages first merges a burst of requests into one redraw.
     */
    public void scheduleWaveRefresh() {
        if (handler!=null) {
            handler.removeMessages(1);
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * Public so the same instance can be attached in startRecording and removed on stop, failure,
     * finish or limit. The gain value itself is ignored: on gain callbacks 0, 30, 60 and so on, it
     * unhides the wave and redraws it animated, keeping its colours (-1).
     */
    public ISampleSlot$OnGainReceivedListener gainListener = new ISampleSlot$OnGainReceivedListener() {
        @Override
        public void onGainReceived(float gain) {
            if (waveArea!=null) {
                // Redraw only every 30th gain update
                if (gainCounter % 30 == 0) {
                    waveArea.setHideWave(false);
                    showSlot(true, SampleSlotRegistry.getInstance().getSelectedSlot(), -1);
                }
            }
            gainCounter++;
        }
    };

    /**
     * Dereferences all four buttons without checks, so each must have been found in the layout.
     */
    public void setButtonEnable(boolean enable) {

		cancelButton.setEnabled(enable);
		stopButton.setEnabled(enable);
		playButton.setEnabled(enable);
		recordButton.setEnabled(enable);
	}
    
	/**
	 * Widens the background to the two-item width, hides stop and cancel if shown, and fades
	 * record and play back in after a 40 ms delay, restoring the idle layout.
	 */
	public void animateToTwoItems() {

		if (controllerBg != null) {
			WidthAnimation anim = new WidthAnimation(controllerBg, getResources().getDimensionPixelSize(R.dimen.sampler_record_controller_two_item_w));
			anim.setDuration(80);
			controllerBg.startAnimation(anim);
		}
		
		if (stopButton.getVisibility() == View.VISIBLE) {

			stopButton.setVisibility(View.VISIBLE);
			// Alpha is set to 0 at once, so the 40 ms animation to 0 only delays setting the
			// button GONE.
			stopButton.setAlpha(0f);
			stopButton.animate()
				.alpha(0)
				.setDuration(40)
				.setListener(new Animator.AnimatorListener() {
					@Override public void onAnimationStart(Animator animation) {}
					@Override public void onAnimationRepeat(Animator animation) {}
					@Override public void onAnimationCancel(Animator animation) {}
					@Override public void onAnimationEnd(Animator animation) {
						stopButton.setAlpha(0f);
						stopButton.setVisibility(View.GONE);
					}
				})
				.start();
		}

		if (cancelButton.getVisibility() == View.VISIBLE) {

			cancelButton.setVisibility(View.VISIBLE);
			cancelButton.setAlpha(0f);
			cancelButton.animate()
					.alpha(0)
					.setDuration(40)
					.setListener(new Animator.AnimatorListener() {
						@Override
						public void onAnimationStart(Animator animation) {
						}

						@Override
						public void onAnimationRepeat(Animator animation) {
						}

						@Override
						public void onAnimationCancel(Animator animation) {
						}

						@Override
						public void onAnimationEnd(Animator animation) {
							cancelButton.setAlpha(0f);
							cancelButton.setVisibility(View.GONE);
						}
					})
					.start();

		}

		if (recordButton.getVisibility() != View.VISIBLE) {

			recordButton.setVisibility(View.VISIBLE);
			recordButton.setAlpha(0f);
			recordButton.animate().alpha(1f).setStartDelay(40).setDuration(40).setListener(null).start();
		}

		if (playButton.getVisibility() != View.VISIBLE) {

			playButton.setVisibility(View.VISIBLE);
			playButton.setAlpha(0f);
			// Button disabling and re-enabling hang only on play's fade-in, so if play is already
			// visible the enabled state is left as it was.
			playButton.animate().alpha(1f).setStartDelay(40).setDuration(40).setListener(new Animator.AnimatorListener() {
				

				@Override public void onAnimationRepeat(Animator animation) {}
				@Override public void onAnimationCancel(Animator animation) {}
				@Override
				public void onAnimationStart(Animator animation) {
					setButtonEnable(false);
				}
				
				@Override
				public void onAnimationEnd(Animator animation) {
					
					recordButton.setVisibility(View.VISIBLE);
					playButton.setVisibility(View.VISIBLE);
					setButtonEnable(true);
				}
			}).start();
		}
	}

    // region Accessors
    public void setRecordingViewSupporter(RecordingCallback viewSupporter) {
        // Once a supporter is set, the sampler becomes reachable, so the wave, waiting text and
        // recording time that were skipped during construction are refreshed here.
        this.supporter = viewSupporter;
        refresh();
        updateRecordingTime();
    }
    // endregion
}
