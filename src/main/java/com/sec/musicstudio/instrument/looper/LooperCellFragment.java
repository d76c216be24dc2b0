/*
 * Shows the looper's cell pad with its arrange panel and mini effect view, and handles stop and
 * finish for the cell the activity has selected in cellItemViewId. Actions requested while the
 * selected slot is busy go into pendingActions. Between onResume and onPause the fragment observes
 * every loop slot. When a slot reports IDLE or UNLOADED during recording, it posts a message so
 * CellFragmentHandler runs one queued action. mode (101 or 102 here) decides whether the arrange
 * and effect views appear and whether pausing or going back stops all slots. looperAssist must be
 * set before onCreateView, or no view is built.
 */
package com.sec.musicstudio.instrument.looper;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.StudioSettings;
import com.sec.musicstudio.common.analytics.AbstractClickListener;
import com.sec.musicstudio.instrument.looper.effects.LooperSettings;
import com.sec.soloist.doc.iface.ILoopSlot;
import com.sec.soloist.doc.iface.ILooper;
import com.sec.soloist.doc.instruments.looper.slot.LoopSlot;

import java.util.LinkedList;
import java.util.Queue;

public class LooperCellFragment extends LooperBaseFragment implements ILoopSlot.Observer {

	private Button stopButton;
	private Button resetButton;
	private CellPadView padView;
	private View arrangeLeft;
	private View arrangeRight;
	FXMiniView fxMiniView;
	LooperArrangePanel arrangePanel;
	private TextView[] arrangeLabels;

	/**
	 * Mode 101 shows help, the arrange panel and the mini effect view. In mode 102, pausing or
	 * going back stops all slots.
	 */
	private int mode = 101;
	private CellFragmentHandler handler = new CellFragmentHandler(this);
	/**
	 * FIFO of Runnables filled by scheduleAction. One entry is taken per handler message, and the
	 * whole queue is emptied in onPause.
	 */
	Queue pendingActions = new LinkedList();

	private FrameLayout pauseView;

	public static LooperCellFragment newInstance() {
		return new LooperCellFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.d("LooperCellFragment", "onCreateView");

		if(looperAssist == null) {
			// Without an assist no view exists, so padView stays null and onResume, onPause and
			// onDetach skip their view work.
			return null;
		}

        View rootView = inflater.inflate(R.layout.looper_cell_fragment_main, container, false);

        padView = (CellPadView)rootView.findViewById(R.id.looper_cell_pad_view);
        padView.setLooperAssist(looperAssist);
		LooperActivity activity = (LooperActivity) getActivity();
		if(activity != null) {
			// A fresh view starts with no cell selected.
			activity.cellItemViewId = -1;
		}

		pauseView = (FrameLayout) rootView.findViewById(R.id.game_pause_view);
		// The overlay swallows every touch, so the pads under it get none while it is visible.
		pauseView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});

        initButtons();

		return rootView;
	}

	public void setPauseViewVisible(boolean visible) {
		// true sets the overlay GONE and false makes it VISIBLE. The call does nothing before
		// onCreateView has assigned pauseView.
		if(pauseView != null)
			if(visible)
				pauseView.setVisibility(View.GONE);
			else
				pauseView.setVisibility(View.VISIBLE);

	}
	public boolean isPauseViewVisible()
	{
		return pauseView.getVisibility() == View.VISIBLE;
	}

	private void initButtons() {
		// The stop and reset buttons are looked up in the activity's layout, not in this
		// fragment's view.
		stopButton = (Button) getActivity().findViewById(R.id.looper_stop_btn);
		resetButton = (Button) getActivity().findViewById(R.id.looper_reset_btn);

		stopButton.setOnClickListener( new AbstractClickListener() {
			@Override
			public void onAction(View v) {
				looperAssist.getSlotController().stopAll();
			}
		});

		resetButton.setOnClickListener( new AbstractClickListener() {
			@Override
			public void onAction(View v) {
				handleStopClick(true);
			}
		});
	}

	/**
	 * This only runs while recording is active. A playing cell is stopped and then finished. A
	 * cell that is not playing is finished after its recording stops if the user caused the call;
	 * otherwise the slot buttons are disabled. Both actions wait in the queue if the slot is busy.
	 */
	public void handleStopClick(boolean eventUserActionSetPlaying) {
		if (StudioSettings.getInstance().isRecordingActive() == true) {
			resetButton.setVisibility(View.GONE);
			((LooperActivity) getActivity()).setBottomButtonsVisibility(View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
			int selectedCell = ((LooperActivity) getActivity()).cellItemViewId;
			if (selectedCell != -1) {
				CellItemView cell = looperAssist.getCellLocator().getCellView(selectedCell);
				if (cell != null) {
					if (cell.isPlayingFlag()) {
						cell.setPlaying(false, true);
						scheduleAction(0);
					} else {
						if (eventUserActionSetPlaying == true) {
							cell.stopRecording();
							scheduleAction(0);
						} else {
							scheduleAction(1);
						}
					}
					((LooperActivity)getActivity()).stopProgressBlink();
				}
			}
		} else {
			Toast.makeText(getActivity(), R.string.connect_earphones_msg, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.d("LooperCellFragment", "onResume");

        if (padView == null) {
            return;
        }

        padView.attachViews();
		padView.setRecordingState(mode, ((LooperActivity) getActivity()).cellItemViewId);

        // Observing is needed so that update can drain the actions queued by scheduleAction.
        registerSlotObservers();

		// initArrangePanel and setupFxMini assign arrangePanel and fxMiniView, so they must run
		// before the fade-in calls that use them.
		initArrangePanel();
		LooperSettings.getInstance().load(getActivity().getBaseContext());
		setupFxMini();
		fadeInArrange();
		fadeInFxMini();
		bindArrangeAssist();
	}

	@Override
	public void update(ILoopSlot slot, int what, Object param) {
		final ILoopSlot.State state = slot.getState();
		if (StudioSettings.getInstance().isRecordingActive() == true) {
			if((state == ILoopSlot.State.IDLE) || (state == ILoopSlot.State.UNLOADED)) {
				if (getActivity() != null) {
					if (((LooperActivity) getActivity()).cellItemViewId != -1) {
						handler.sendEmptyMessage(0);
					}
				}
			}
		}
	}

	@Override
	public void onMemoryLoaded(ILoopSlot slot) {
	}

	@Override
	public void onMemoryUnloaded(ILoopSlot slot) {
	}

	@Override
	public void onPause() {
		Log.d("LooperCellFragment", "onPause");
		// The queue is emptied first, so nothing queued runs after the fragment has paused.
		clearPendingActions();
		if (padView == null) {
			super.onPause();
			return;
		}
		if(mode == 102) {
			looperAssist.getSlotController().stopAll();
		}

        unregisterSlotObservers();

		arrangePanel.setVisibility(View.GONE);
		fxMiniView.setVisibility(View.GONE);

		super.onPause();

		// The redraw runs after super.onPause, once the panels above are hidden.
		padView.redrawCellItems();
	}

    private void registerSlotObservers() {
		ILooper looper = looperAssist.getLooper();
		if(looper == null) {
            return;
        }
		int slotsCount = looper.getLoopSlots().size();

		// Slots are reached by index from 0 to size - 1, and null entries are skipped.
		// unregisterSlotObservers walks them the same way.
		for (int i = 0; i < slotsCount; i++) {
			if(looper.getLoopSlot(i) != null) {
				looper.getLoopSlot(i).addObserver(this);
			}
		}
    }

    private void unregisterSlotObservers() {
        ILooper looper = looperAssist.getLooper();
        if(looper == null) {
            return;
        }
        int slotsCount = looper.getLoopSlots().size();

        for (int i = 0; i < slotsCount; i++) {
            if(looper.getLoopSlot(i) != null) {
                looper.getLoopSlot(i).removeObserver(this);
            }
        }
    }

	public void setMode(int mode) {
		this.mode = mode;

		if (padView != null) {
			// A mode change also clears the selected cell given to the pad (-1).
			padView.setRecordingState(this.mode, -1);
		}

		if (getActivity() != null) {
			LooperSettings.getInstance().load(getActivity().getBaseContext());
			setupFxMini();
			fadeInArrange();
			fadeInFxMini();
		}
	}

	public void resetPad() {
        if (padView != null) {
            padView.attachViews();
        }
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		final MenuItem threshold = menu.findItem(R.id.menu_threshold);
		threshold.setVisible(true);

		MenuItem helps = menu.findItem(R.id.menu_help);
		// Help is offered only in mode 101. The threshold item is always shown.
		if (mode == 101) {
			helps.setVisible(true);
		} else {
			helps.setVisible(false);
		}
		super.onCreateOptionsMenu(menu, inflater);
	}

	public void setBeatCount(int count) {
		padView.setBeatCount(count);
	}

	/**
	 * Does nothing outside mode 102. If the stop button is visible and a cell is selected, the
	 * load dialog opens. If the stop button is hidden, the looper returns to mode 100/101 and the
	 * control view to state 0.
	 */
	public void handleBack() {
		if (mode == 102) {
			looperAssist.getSlotController().stopAll();
			if (stopButton.getVisibility() == View.VISIBLE) {
				if (((LooperActivity) getActivity()).cellItemViewId != -1) {
                    looperAssist.getSlotController().stopAll();
					((LooperActivity) getActivity()).showLoadDialog();
				}
			} else {
				((LooperActivity) getActivity()).changeLooperMode(100, 101);
				((LooperActivity) getActivity()).controlModeView.setState(0);
			}
		}
	}

	// runs the action now if the selected slot is idle, otherwise queues it until the slot settles
	private void scheduleAction(int action) {
		// Action 0 finishes the selected slot and action 1 disables the slot buttons. Any other
		// value builds no task.
		Runnable task = null;
		switch (action) {
			case 0 :
				task = new Runnable() {
					@Override
					public void run() {
                        looperAssist.getSlotController().finishSlot(((LooperActivity) getActivity()).cellItemViewId);
					}
				};
				break;
			case 1 :
				task = new Runnable() {
					@Override
					public void run() {
						((LooperActivity) getActivity()).setSlotButtonsEnabled(false);
					}
				};
				break;
		}

        ILooper looper = looperAssist.getLooper();
        if(looper == null) {
            return;
        }

		LoopSlot curSlot = (LoopSlot)looper.getLoopSlot(((LooperActivity) getActivity()).cellItemViewId);

		if (task != null) {
			ILoopSlot.State state = curSlot.getState();
			// Only IDLE, EMPTY and UNLOADED count as settled. In any other state the task waits
			// until update posts a message for it.
			if (state != ILoopSlot.State.IDLE && state != ILoopSlot.State.EMPTY && state != ILoopSlot.State.UNLOADED) {
				pendingActions.add(task);
			} else {
				task.run();
			}
		}
	}

	// busy while queued actions wait for the selected slot to settle
	public boolean isBusy() {
		return pendingActions != null && !pendingActions.isEmpty();
	}

	public void setPatternVisible(boolean visible) {
		if (padView != null) {
			padView.setPatternEffectVisible(visible ? View.VISIBLE : View.GONE);
		}
	}

	// a pad note from an external controller presses the cell at that index of the shown page
	public void onPadNoteOn(int cellIndex, int velocity) {
		// The page index is added as a raw offset: if getPageIndex returns 8, pad 3 reaches cell
		// 11. Touch state 0 presses and 1 releases.
		CellItemView cellView = looperAssist.getCellLocator().getCellView(cellIndex + looperAssist.getPageIndex());
		if (cellView != null) {
			cellView.handleTouchState(0);
		}
	}

	public void onPadNoteOff(int cellIndex) {
		CellItemView cellView = looperAssist.getCellLocator().getCellView(cellIndex + looperAssist.getPageIndex());
		if (cellView != null) {
			cellView.handleTouchState(1);
		}
	}

	// a row note taps every shown cell of that row
	public void onRowNoteOn(int rowIndex) {
		// Only cells attached to the pad are checked. Each cell in the row gets a press
		// immediately followed by a release.
		for (CellItemView cellView : looperAssist.getCellLocator().getAttachedCells()) {
			if (CellLocator.getRow(cellView.getCellId()) == rowIndex) {
				cellView.handleTouchState(0);
				cellView.handleTouchState(1);
			}
		}
	}

	public void clearPendingActions() {
		if (pendingActions != null) {
			pendingActions.clear();
		}
	}

	private void setupFxMini() {
		if (getView() != null) {
			fxMiniView = (FXMiniView) getView().findViewById(R.id.looper_fx_mini);
			fxMiniView.bindEffect(looperAssist.getModeManager());
		}
	}

	private void initArrangePanel() {
        arrangePanel = (LooperArrangePanel) getView().findViewById(R.id.arrange_container);
        arrangeLeft = getView().findViewById(R.id.arrange_left);
        arrangeRight = getView().findViewById(R.id.arrange_right);

        // Labels line up with ARRANGE_IDS. An id missing from the view leaves a null slot, and
        // animateArrange skips those.
        arrangeLabels = new TextView[LooperArrangePanel.ARRANGE_IDS.length];
        for (int i = 0; i < LooperArrangePanel.ARRANGE_IDS.length; i++) {
            arrangeLabels[i] = (TextView) getView().findViewById(LooperArrangePanel.ARRANGE_IDS[i]);
        }

		bindArrangeAssist();
	}

	public void bindArrangeAssist() {
		arrangePanel.setILooperAssist(looperAssist);
	}

	public void animateArrange(boolean isShow) {
		Animation fadeIn = AnimationUtils.loadAnimation(getActivity(), R.anim.kit_fade_in);
		Animation fadeOut = AnimationUtils.loadAnimation(getActivity(), R.anim.kit_fade_out);

		if (isShow) {
			arrangePanel.setVisibility(View.VISIBLE);
			Animation buttonAnimation;

			// The first half of the labels slide in from the left and the rest from the right,
			// staggered 50 ms inside each half. With 8 ids, halfId is 4, so label 5 comes from the
			// right with a 50 ms offset.
			final int halfId = LooperArrangePanel.ARRANGE_IDS.length / 2;
			for (int i = 0; i < LooperArrangePanel.ARRANGE_IDS.length; i++) {
				if (i / halfId == 0) {
					buttonAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.live_left_in);
				} else {
					buttonAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.live_right_in);
				}

				buttonAnimation.setStartOffset((i % halfId) * 50);
				if (arrangeLabels[i] != null) {
					arrangeLabels[i].setVisibility(View.VISIBLE);
					arrangeLabels[i].startAnimation(buttonAnimation);
				}
			}

			if (mode == 101) {
				fxMiniView.setVisibility(View.VISIBLE);
				fxMiniView.setClickable(true);
				fxMiniView.startAnimation(fadeIn);
			} else {
				fxMiniView.setVisibility(View.GONE);
			}
		} else {
			// Only the left slide-out has a listener. It disables the arrange toggle while the
			// animation runs, then hides the panel and the effect view and enables the toggle
			// again.
			Animation buttonAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.live_left_out);
			buttonAnimation.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
					    looperAssist.getArrangeToggle().setEnabled(false);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						arrangePanel.setVisibility(View.GONE);
						fxMiniView.setVisibility(View.GONE);
						looperAssist.getArrangeToggle().setEnabled(true);
					}
			});

			arrangeLeft.startAnimation(buttonAnimation);

			buttonAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.live_right_out);
			arrangeRight.startAnimation(buttonAnimation);

			fxMiniView.startAnimation(fadeOut);
		}

	}

	private void fadeInArrange() {
		Animation fadeInAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.kit_fade_in);
		fadeInAnim.setStartOffset(150);

		// Outside mode 101 the panel is hidden. In mode 101 it fades in after 150 ms only when the
		// arrange toggle is checked; otherwise its visibility is left as it was.
		if (mode != 101) {
			arrangePanel.setVisibility(View.GONE);
            return;
        }

		if (looperAssist.getArrangeToggle().isChecked()) {
			arrangePanel.startAnimation(fadeInAnim);
			arrangePanel.setVisibility(View.VISIBLE);
		}
	}

	private void fadeInFxMini() {
		Animation fadeInAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.kit_fade_in);
		fadeInAnim.setStartOffset(150);

		if (mode != 101) {
			fxMiniView.setVisibility(View.GONE);
            return;
        }

		if (looperAssist.getArrangeToggle().isChecked()) {
			fxMiniView.startAnimation(fadeInAnim);
			fxMiniView.setVisibility(View.VISIBLE);
			fxMiniView.setClickable(true);
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
        // A non-null padView means the view was built, so the cell views are handed back and the
        // locator's attached list is emptied.
        if (padView != null) {
            padView.reattachCellViews();
            looperAssist.getCellLocator().clearAttachedCells();
        }
	}
}
