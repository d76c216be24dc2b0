/*
 * Builds a mixer-track strip with two effect slots, each shown as either an add button or the
 * loaded effect's icon, plus an on/off toggle and a download badge. The constructor calls
 * setupViews once. Only when the track is not selectable and its sheet is not frozen does
 * setupViews wire the slot gestures. Those gestures send command 10 (tap on add), 11 (double tap
 * on an icon) and 12 (confirmed delete) to the TrackEventListener given through setListener, so
 * that listener must be set before the user touches a slot. updateEffectors reads the track's two
 * EffectorInfo entries and rewrites each slot's visibility, alpha and toggle state; onUpdate and
 * onAppChanged both rerun it.
 */
package com.sec.musicstudio.mixer;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.samsung.android.sdk.professionalaudio.app.SapaApp;
import com.sec.musicstudio.R;
import com.sec.musicstudio.activation.AppRecord;
import com.sec.musicstudio.activation.AppRegistry;
import com.sec.musicstudio.activation.SlotType;
import com.sec.musicstudio.common.analytics.AbstractCheckedChangeListener;
import com.sec.musicstudio.common.analytics.AbstractDialogClickListener;
import com.sec.musicstudio.common.analytics.AbstractGestureListener;
import com.sec.musicstudio.common.analytics.AbstractTouchListener;
import com.sec.musicstudio.common.analytics.EventData;
import com.sec.musicstudio.common.image.ActivationResult;
import com.sec.musicstudio.common.image.SamsungApiDelegate;
import com.sec.musicstudio.common.image.SheetDisplayUtil;
import com.sec.musicstudio.multitrackrecorder.MultiTrackActivity;
import com.sec.soloist.doc.EffectorInfo;
import com.sec.soloist.doc.iface.IEventSheet;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.IMixer;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ITrack;

class TrackInsertView extends MixerTrackBase {
	/**
	 * Each array holds one entry per effect slot; index 0 is SlotType.Eff1 and index 1 is
	 * SlotType.Eff2, as mapped in updateEffectors.
	 */
	ImageView[] addButtons = new ImageView[2];
	ImageView[] imageViews = new ImageView[2];
	ToggleButton[] toggleButtons = new ToggleButton[2];
	ImageView[] downloadIcons = new ImageView[2];

	private ImageView selectedView;
	private TextView nameText;
	/**
	 * Receives slot commands from the gesture and dialog handlers, which call it directly, so it
	 * has to be assigned first.
	 */
	TrackEventListener listener;

	TrackInsertView(Context context, MixerFragment fragment, ITrack track,
		IMidiSheet midiSheet, IEventSheet eventSheet, ISheet sheet, IMixer mixer,
		int trackIndex, String trackName, boolean preSelected, boolean allowSelect,
		HorizontalScrollViewLayout scrollView, Bitmap[] bitmaps) {

		super(context, fragment, track, midiSheet, eventSheet, sheet, mixer,
			trackIndex, trackName, preSelected, allowSelect, scrollView);
		setupViews(bitmaps);
	}

	public void setupViews(Bitmap[] bitmaps) {
		View mixInsView = LayoutInflater.from(getContext()).inflate(
			R.layout.track_ins_contents, null);

		View disableView = mixInsView.findViewById(R.id.track_mix_ins_disable_view);
		mixInsView.findViewById(R.id.ins_contents_layout).setBackgroundResource(
			R.drawable.sc_bg_mixer_track);

		// Keeps the inflated subtree out of the parent's saved and restored view state, so
		// restored toggle states cannot override what updateEffectors reads from the track.
		mixInsView.setSaveFromParentEnabled(false);
		nameText = (TextView) mixInsView.findViewById(R.id.track_mix_name_text);
		selectedView = (ImageView) mixInsView.findViewById(R.id.track_mix_selected);

		updateBackground(false);

		addButtons[0] = (ImageView) mixInsView.findViewById(R.id.mix_ins_image1_add);
		SamsungApiDelegate.getInstance().setHoverPopupType(addButtons[0], 1);

		addButtons[1] = (ImageView) mixInsView.findViewById(R.id.mix_ins_image2_add);
		SamsungApiDelegate.getInstance().setHoverPopupType(addButtons[1], 1);

		imageViews[0] = (ImageView) mixInsView.findViewById(R.id.mix_ins_image1_view);
		imageViews[1] = (ImageView) mixInsView.findViewById(R.id.mix_ins_image2_view);

		toggleButtons[0] = (ToggleButton) mixInsView.findViewById(R.id.track_mix_ins_button1);
		toggleButtons[1] = (ToggleButton) mixInsView.findViewById(R.id.track_mix_ins_button2);

		downloadIcons[0] = (ImageView) mixInsView.findViewById(R.id.download_icon1);
		downloadIcons[1] = (ImageView) mixInsView.findViewById(R.id.download_icon2);

		for (int i = 0; i < 2; i++) {
			addButtons[i].setClickable(true);
		}

		nameText.setText(trackName);
		nameText.setSelected(true);

		addView(mixInsView);

		// There are three cases. A non-selectable frozen track keeps the cover view visible and
		// lets it swallow clicks. A non-selectable editable track hides the cover and wires the
		// slots. A selectable track hides the add buttons and also keeps the cover.
		if (!selectable) {
			if (sheet.isFrozen()) {
				// Setting a click listener makes the cover clickable, so taps stop there instead
				// of reaching the slot controls beneath it.
				disableView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Do nothing
					}
				});
			} else {
				disableView.setVisibility(View.INVISIBLE);
				for (int i = 0; i < 2; i++) {
					// Final copy of the loop index, so every listener created below captures its
					// own slot number.
					final int index = i;

					addButtons[i].setOnTouchListener(new AbstractTouchListener() {
						private GestureDetector gestureDetector = new GestureDetector(getContext(),
							new GestureDetector.SimpleOnGestureListener() {

								@Override
								public boolean onSingleTapConfirmed(MotionEvent e) {
									// In desktop mode a tap only shows a toast, and no command is
									// sent.
									if (SamsungApiDelegate.getInstance().isDesktopMode(getContext())) {
										Toast toast = Toast.makeText(
											getContext(),
											getResources().getString(
												R.string.cant_support_third_party_app_dex_mode),
											Toast.LENGTH_SHORT);
										toast.show();
									} else {
										// Command 10 carries this track's midi sheet tag and the
										// slot index, then the track becomes selected.
										listener.onEvent(10, midiSheet.getTag(), index);
										addButtons[index].setPressed(false);
										selectTrack();
									}
									return false;
								}

								@Override
								public void onLongPress(MotionEvent e) {
									addButtons[index].setPressed(false);
									super.onLongPress(e);
								}
							});

						@Override
						public boolean onAction(View v, MotionEvent event) {

							// The button looks pressed for every event of a gesture and is
							// released on up or cancel, and also by a confirmed single tap or a
							// long press.
							addButtons[index].setPressed(true);
							if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
								addButtons[index].setPressed(false);
							}
							if (event.getAction() == MotionEvent.ACTION_DOWN) {
								// Passing false on down lets the parent views, such as the
								// horizontal scroller, take over the gesture as a scroll.
								requestDisallowInterceptTouchEvent(false);
							}
							gestureDetector.onTouchEvent(event);
							return true;
						}
					});

					// One instance is shared by the slot's icon and its download badge, so both
					// share the same detector and the same handled flag.
					View.OnTouchListener onTouchListener = new View.OnTouchListener() {

						// Set by a double tap so that a long press reported during the same
						// gesture does not also open the delete dialog. It is cleared on up or
						// cancel and after every long press.
						private boolean handled;

						private GestureDetector gestureDetector = new GestureDetector(getContext(),
							new AbstractGestureListener() {

								@Override
								public boolean handleDoubleTap(MotionEvent e) {
									// Command 11 is sent for a double tap on the slot icon or on
									// its badge.
									listener.onEvent(11, midiSheet.getTag(), index);
									addButtons[index].setPressed(false);

									handled = true;
									return true;
								}

								@Override
								public boolean handleSingleTapUp(MotionEvent ev) {
									// updateEffectors dims an icon to 0.6 when its slot has no app
									// record. The narrow band around 0.6 detects that state
									// without comparing floats for equality.
									boolean noneActiveSlot = imageViews[index].getAlpha() > 0.59f
										&& imageViews[index].getAlpha() < 0.61f;

									// The toast appears only for an inactive slot whose download
									// badge is hidden, that is, one whose app is installed.
									if (noneActiveSlot && downloadIcons[index].getVisibility() == View.GONE) {
										Toast toast = Toast.makeText(
											getContext(),
											getResources().getString(
												R.string.app_inactive_double_tab_to_active),
											Toast.LENGTH_SHORT);
										toast.show();
									}
									return true;
								}

								@Override
								public void handleLongPress(MotionEvent e) {
									// The add button is INVISIBLE only when updateEffectors found
									// an icon for the slot, so a long press on an empty slot does
									// nothing.
									if (!handled && addButtons[index].getVisibility() == View.INVISIBLE) {
										selectTrack();
										showDeleteDialog(index);
									}

									handled = false;
								}

								@Override
								protected int getEventId(int type) {
									switch (type) {
									case 1:
										return R.id.effector_long_press;
									case 2:
										return R.id.effector_double_tap;
									default:
										return -1;
									}
								}
							});

						@Override
						public boolean onTouch(View v, MotionEvent event) {
							if (event.getAction() == MotionEvent.ACTION_UP ||
								event.getAction() == MotionEvent.ACTION_CANCEL) {
								handled = false;
							}
							gestureDetector.onTouchEvent(event);
							return true;
						}
					};

					imageViews[i].setOnTouchListener(onTouchListener);
					downloadIcons[index].setOnTouchListener(onTouchListener);

					// Each toggle starts disabled; updateSlotState enables it once updateEffectors
					// finds an app record for the slot.
					toggleButtons[i].setEnabled(false);

					toggleButtons[i]
						.setOnCheckedChangeListener(new AbstractCheckedChangeListener() {

							@Override
							public void onCheckedAction(CompoundButton buttonView, boolean isChecked) {
								// Writes the new on/off state straight back into the track's
								// effector array.
								setEffectorEnabled(index, isChecked);
							}

							@Override
							protected EventData getEventData(CompoundButton buttonView, boolean isChecked) {

								// Analytics value 1 means the toggle was switched on and 0 means
								// it was switched off.
								if (isChecked) {
									return new EventData(1L);
								} else {
									return new EventData(0L);
								}
							}
						});

					toggleButtons[i].setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							selectTrack();
						}
					});

					downloadIcons[i].setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// do nothing
						}
					});

				}
				// Fills in the initial slot state only after every listener is in place, so
				// toggles changed here already report back to the track.
				updateEffectors();
			}
		} else {
			for (int i = 0; i < 2; i++) {
				addButtons[i].setVisibility(View.GONE);
			}
			disableView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// do nothing
				}
			});
		}

		if (selectedFlag) {
			setSelectedState(true);

			// Handler() binds to the current thread's Looper, so setupViews must run on a thread
			// that has one, such as the UI thread.
			Handler mHandler = new Handler();
			// Posting defers event 112 with the track index and sheet tag until after
			// construction. The fragment's activity must be a MultiTrackActivity for the cast to
			// work.
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					if (midiSheet != null) {
						MultiTrackActivity parent = ((MultiTrackActivity) fragment
							.getActivity());
						if (parent != null) {
							parent.onReceiveEvent(null, 112,
								trackIndex, midiSheet.getTag());
						}
					}
				}
			});
		}

		setOnClickListener(clickListener);
	}

	public void setListener(TrackEventListener listener) {
		this.listener = listener;
	}

	@Override
	public void onUpdate() {
		updateEffectors();
	}

	@Override
	public void onAppChanged(SapaApp app, boolean state) {
		updateEffectors();
	}

	@Override
	ImageView getBackgroundView() {
		return selectedView;
	}

	@Override
	TextView getNameView() {
		return nameText;
	}

	public void updateEffectors() {
		// A slot with a null drawable ends up as an add button. noDownlaod defaults to true, so
		// empty slots hide the badge.
		Drawable[] bitmapDrawable = { null, null };
		boolean[] noDownlaod = { true, true };

		final SlotType[] slotType = { SlotType.Eff1, SlotType.Eff2 };

		if (track != null) {
			EffectorInfo[] infos = track.getEffector();
			// Slots are filled only when the track reports exactly two effectors; otherwise both
			// drawables stay null and both slots show add buttons.
			if (infos != null && infos.length == 2) {

				for (int i = 0; i < infos.length; i++) {
					addButtons[i].setSaveFromParentEnabled(false);

					if (infos[i] == null) {
						// A null effector leaves the slot empty and its toggle unchecked and
						// disabled.
						disableSlot(i);
					} else {
						AppRecord record = AppRegistry.getInstance().findAppRecord(sheet,
							slotType[i]);

						// instanceID stays null when no app record exists for this sheet and slot
						// type.
						String instanceID = null;
						if (record != null) {
							instanceID = record.getInfo().getApp().getInstanceId();
						}

						ActivationResult result = SheetDisplayUtil.getAppBadgeDisplay(
							getContext(), infos[i].getPkg(), instanceID);

						bitmapDrawable[i] = result.getIcon();
						noDownlaod[i] = result.isInstalled();

						// With no record, the effector is turned off, the array is written back to
						// the track and the icon is dimmed to 0.6. That alpha is the value
						// handleSingleTapUp later tests for.
						if (record == null) {
							infos[i].setEnabled(false);
							imageViews[i].setAlpha(0.6f);
							track.setEffector(infos);
							updateSlotState(i, false, false);
						} else {
							imageViews[i].setAlpha(1.0f);
							updateSlotState(i, true, infos[i].isEnabled());
							// setEffectorEnabled writes only when the track's stored flag differs,
							// so in most cases this call changes nothing.
							setEffectorEnabled(i, infos[i].isEnabled());
						}
					}
				}
			}
		}

		for (int i = 0; i < 2; i++) {
			if (bitmapDrawable[i] != null) {
				// INVISIBLE rather than GONE keeps the add button's layout space under the icon,
				// and handleLongPress uses that state to recognise a filled slot.
				addButtons[i].setVisibility(View.INVISIBLE);
				imageViews[i].setVisibility(View.VISIBLE);
			} else {
				addButtons[i].setVisibility(View.VISIBLE);
				imageViews[i].setVisibility(View.GONE);
				downloadIcons[i].setVisibility(View.GONE);
			}

			// The badge visibility set above is overridden here. For example, a slot whose icon
			// was found but whose app is not installed shows the icon together with the download
			// badge.
			if (noDownlaod[i]) {
				downloadIcons[i].setVisibility(View.GONE);
			} else {
				downloadIcons[i].setVisibility(View.VISIBLE);
			}

			imageViews[i].setImageDrawable(bitmapDrawable[i]);
		}

		this.invalidate();
	}

	/**
	 * Rereads the track's array and writes it back only on a real change. index must be within
	 * that array.
	 */
	void setEffectorEnabled(int index, boolean enabled) {
		EffectorInfo[] effectorInfos = track.getEffector();
		if (effectorInfos != null && effectorInfos[index] != null
			&& effectorInfos[index].isEnabled() != enabled) {
			effectorInfos[index].setEnabled(enabled);
			track.setEffector(effectorInfos);
		}

	}

	void disableSlot(int index) {
		if (toggleButtons[index] != null) {
			// Unchecking a toggle also runs its checked-change listener when one has been wired.
			toggleButtons[index].setChecked(false);
			toggleButtons[index].setEnabled(false);
		}
	}

	void updateSlotState(final int index, boolean exist, final boolean enabled) {
		if (toggleButtons[index] != null) {
			// The enabled state is applied at once, but a change to the checked state is posted to
			// run later on the view's queue, together with its listener's write to the track.
			toggleButtons[index].setEnabled(exist);

			if (toggleButtons[index].isChecked() != enabled) {
				this.post(new Runnable() {
					@Override
					public void run() {
						toggleButtons[index].setChecked(enabled);
					}
				});
			}
		}
	}

	void showDeleteDialog(final int index) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		builder.setMessage(getResources().getString(R.string.effect_deleted));
		// Delete sends command 12 for this slot. Cancel, or a touch outside the dialog, only
		// dismisses the dialog.
		builder.setPositiveButton(R.string.delete, new AbstractDialogClickListener() {

			@Override
			public void onAction(DialogInterface dialog, int which) {
				listener.onEvent(12, midiSheet.getTag(), index);
			}

			@Override
			protected int getEventId(DialogInterface dialog, int which) {
				return R.id.dialog_positive_btn;
			}
		});
		builder.setNegativeButton(R.string.cancel, new AbstractDialogClickListener() {

			@Override
			public void onAction(DialogInterface dialog, int which) {
				dialog.cancel();
			}

			@Override
			protected int getEventId(DialogInterface dialog, int which) {
				return R.id.dialog_negative_btn;
			}
		});
		AlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

}
