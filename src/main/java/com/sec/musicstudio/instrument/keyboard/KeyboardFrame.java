/*
 * Hosts the on-screen keyboard: a keyboard view inside a horizontally scrolled container that
 * ignores touch, plus a skin area where a skin fragment is swapped in by a fragment transaction.
 * Skin fragments are created lazily per skin index and cached in the fragments map. Most calls act
 * on the fragment keyed by skinType and do nothing when it is absent. The host controller must be
 * set before skins are changed or keys are dragged, since it supplies the fragment manager, the
 * MIDI sheet and the keyboard mode. Drags reported by the skin through dragListener scroll the
 * keyboard, store the start key in the sheet and may queue a note-name popup on noteHandler.
 */
package com.sec.musicstudio.instrument.keyboard;

import android.animation.Animator;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.ScreenDpiScaler;
import com.sec.musicstudio.common.StudioSettings;
import com.sec.soloist.doc.iface.ISheet;

import java.util.HashMap;

public class KeyboardFrame extends FrameLayout {
	/**
	 * Read once, when the class is loaded, from the shared resources.
	 */
	public static final int lcdOpenAniDuration = GlobalResources.getResources().getInteger(R.integer.sampler_lcd_open_ani_duration);
	
	protected KeyboardHost controller;
	
	/**
	 * Maps a boxed skin index to its BaseKeyboardFragment. Entries are added in setSkinType and
	 * never removed here, so a fragment is reused when its skin comes back.
	 */
	protected HashMap fragments = new HashMap();
	
	protected RelativeLayout keyboardKeyArea;
	protected NonTouchScrollView scrollView;
	protected ReflectLayout reflectPanel;
	protected KeyboardView keyboardView;
	protected View volumePopupView;
	protected TextView volumeValues;
	protected PopupWindow volumePopup;
	protected View redLine;

	protected View skinArea;
	protected boolean controllerEnabled;
	protected Handler noteHandler;
	/** current skin type, key of the skin fragment in fragments. */ 
	protected int skinType = 0;
	
	protected int getContainerLayout() {
		return R.layout.keyboard_container;
	}
	
	public KeyboardFrame(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The handler exists before initViews, so showNotePopup can post to it once the views are
		// ready.
		noteHandler = new KeyboardFrameHandler(this);
		initViews(context, attrs);
	}

	private void initViews(Context context, AttributeSet attrs) {
		View root = View.inflate(context, getContainerLayout(), null);
		addView(root);
		keyboardKeyArea = (RelativeLayout) root.findViewById(R.id.keyboard_key_area);
		keyboardView = (KeyboardView) root.findViewById(R.id.keyboardView);
		redLine = root.findViewById(R.id.keyboard_redline);
		skinArea = root.findViewById(R.id.skin_area);
		// Replaces the layout id with one taken from this frame, so the fragment replace in
		// setSkinType targets this frame's own skin container even when more than one frame is
		// inflated from the same layout.
		skinArea.setId(this.hashCode());
		// The custom controller attribute defaults to true when absent. It gates the visibility
		// switching in setPlayModeUi and is handed to each new skin fragment.
		controllerEnabled = attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto", "controller", true);
		scrollView = ((NonTouchScrollView) root.findViewById(R.id.horizontalScrollView));
		reflectPanel = (ReflectLayout)root.findViewById(R.id.keyboard_reflect_panel);

		volumePopupView = View.inflate(getContext(), R.layout.volumebar_popup, null);
		volumeValues = (TextView) volumePopupView.findViewById(R.id.volume_values);
		volumePopup = new PopupWindow(volumePopupView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		volumePopup.setAnimationStyle(R.style.PopupAnimation);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Places the key and skin areas for the current edit state, without animation, as soon as
		// the layout is inflated.
		updateEditMode(false);
	}

	public void setController(KeyboardHost controller) {
		this.controller = controller;
		// The controller must not be null, as its keyboard mode is read at once.
		setPlayModeUi(controller.getKeyboardMode(), false);
	}

	public void setKeyboardMode(int mode) {
		keyboardView.setMode(mode);
	}

	public void updateStartKeyFromSheet() {
		// The keyboard view must have had its mode set first, because setSheet hands the sheet's
		// first channel to the current keyboard.
		if (controller.getMidiSheet() != null) {
			keyboardView.setSheet(controller.getMidiSheet());
		}
	}

	public void setStartKey(String key) {
		BaseKeyboardFragment skin = ((BaseKeyboardFragment) fragments.get(skinType));
		if(skin != null) {
			// Float.parseFloat throws on text that is not a number, so key must hold a numeric
			// start key such as the one dragListener stores in the sheet.
			skin.scrollBoard(Float.parseFloat(key), true);
		}
	}

	public void setSkinType(int skinType, boolean useAnimation) {
		// Invalid indexes are ignored entirely, leaving the skin and the red line untouched.
		if (BaseKeyboardFragment.isValidSkinIndex(skinType)) {
			BaseKeyboardFragment old = ((BaseKeyboardFragment) fragments.get(this.skinType));
			// The swap runs only when no fragment is shown or the shown one has a different board
			// type; the red-line update below runs either way.
			if(old == null || old.getBoardType() != skinType) {
				this.skinType = skinType;
				reflectPanel.setSkinType(this.skinType);
				BaseKeyboardFragment skin = (BaseKeyboardFragment) fragments.get(skinType);
				if (skin == null) {
					skin = BaseKeyboardFragment.createFragment(skinType, controller, dragListener, controllerEnabled);
					fragments.put(skinType, skin);

				}
				skin.refreshSmartBoard();
				skin.updateToggleStates();
				// commitAllowingStateLoss lets the swap go through even after the host's state has
				// been saved; the optional fade applies only to this transaction.
				FragmentTransaction tx = controller.getHostFragmentManager().beginTransaction();
				if (useAnimation) {
					tx.setCustomAnimations(R.animator.fade_in, R.animator.fade_out);
				}
				tx.replace(skinArea.getId(),  skin, "skin").commitAllowingStateLoss();
			}

			//set redLine color
			switch(skinType){
				case 0:
				case 1:
				case 2:
				case 5:
					final Drawable redLineDrawable = getResources().getDrawable((Integer) KeyboardActivity.skinBottomBackgrounds.get(skinType));
					redLine.setBackground(redLineDrawable);
					if(controller.getKeyboardMode() == 7)
						redLine.setVisibility(View.VISIBLE);
					break;
				default:
					redLine.setVisibility(View.GONE);
					break;
			}
		}
	}
    /**
     * Restyles the fragment currently shown, which is keyed by the field skinType and not by the
     * argument. It sets the red-line background for the argument even when that index is not
     * valid.
     */
    public void setSkinBackground(int skinType){
        if (BaseKeyboardFragment.isValidSkinIndex(skinType)) {
            BaseKeyboardFragment fragment = (BaseKeyboardFragment) fragments.get(this.skinType);
            if (fragment != null) {
                fragment.applySkin(skinType);
            }
        }
        final Drawable redLineDrawable = getResources().getDrawable((Integer) KeyboardActivity.skinBottomBackgrounds.get(skinType));
        redLine.setBackground(redLineDrawable);
    }

	/**
	 * This hook and resumeFragment reach only the current skin fragment, and without one they do
	 * nothing.
	 */
	public void pauseFragment() {
		BaseKeyboardFragment skin = ((BaseKeyboardFragment) fragments.get(skinType));
		if(skin != null) {
			skin.updateSoundName();
		}	
	}

	public void resumeFragment() {
		BaseKeyboardFragment skin = ((BaseKeyboardFragment) fragments.get(skinType));
		if(skin != null) {
			skin.stopHints();
		}			
	}

	/**
	 * Passes count through to the skin's setButtonsVisibility.
	 */
	public void sendNoteToFragment(int count) {
		BaseKeyboardFragment skin = ((BaseKeyboardFragment) fragments.get(skinType));
		if(skin != null) {
			skin.setButtonsVisibility(count);
		}				
	}

	/**
	 * When showing the skin area, scales the keyboard horizontally toward the narrow or wide ratio
	 * chosen by this skin's key-width preference, then refreshes the smart board once the
	 * animation ends. When hiding, it refreshes at once without scaling.
	 */
	public void animateScale(final boolean showSkinArea) {
		final BaseKeyboardFragment current = ((BaseKeyboardFragment) fragments.get(skinType));
		if(current != null) {

            if(showSkinArea) {
				// Pivoting at the current scroll offset keeps the visible left edge in place while
				// the keyboard scales.
				keyboardView.setPivotX(scrollView.getScrollX());
                if (KeyWidthPrefs.isKeyWidthNarrow(getContext(), skinType)) {
					float ratio = keyboardView.getScaleToNarrow();
					// scrollSmartBoard is given the inverse ratio; when it reports true, the pivot
					// moves to the right edge so the scaling anchors there instead.
					if (current.scrollSmartBoard(1.0f / ratio)) {
						keyboardView.setPivotX(keyboardView.getWidth());
					}

					keyboardView.animate().setDuration(lcdOpenAniDuration).scaleX(ratio
					).setListener(new Animator.AnimatorListener() {
						@Override
						public void onAnimationStart(Animator animation) {
						}

						@Override
						public void onAnimationEnd(Animator animation) {
							current.refreshSmartBoard();
						}

						@Override
						public void onAnimationCancel(Animator animation) {
						}

						@Override
						public void onAnimationRepeat(Animator animation) {
						}
					}).start();
				} else {
					float ratio = keyboardView.getScaleToWide();
					keyboardView.animate().setDuration(lcdOpenAniDuration).scaleX(ratio).setListener(new Animator.AnimatorListener() {
						@Override
						public void onAnimationStart(Animator animation) {
						}

						@Override
						public void onAnimationEnd(Animator animation) {
							current.refreshSmartBoard();
						}

						@Override
						public void onAnimationCancel(Animator animation) {
						}

						@Override
						public void onAnimationRepeat(Animator animation) {
						}
					}).start();
				}
            }
            else {
				current.refreshSmartBoard();
            }
		}
	}

    protected void updateEditMode(boolean animation) {
		boolean isEditMode = StudioSettings.getInstance().isStopped();
		// Only small screens move these areas; on large screens the method does nothing.
		if(!GlobalResources.isLargeScreen()) {
			// Brings the skin area above the key area so it is drawn on top while the two overlap
			// during the slide.
			skinArea.bringToFront();
			// Edit mode means playback is stopped: the skin area fades out and slides by its edit
			// offset, and the key area moves to its edit offset.
			if (isEditMode) {
				redLine.setVisibility(View.GONE);

				skinArea.setVisibility(VISIBLE);
				skinArea.setAlpha(1.0f);
				skinArea.animate().alpha(0.0f).setDuration(lcdOpenAniDuration).start();
				skinArea.animate().translationY(getResources().getDimensionPixelSize(R.dimen.keyboard_controller_when_edit_mode_trans_y)).setDuration(KeyboardActivity.lcdOpenAniDuration).start();

				if (animation) {
					keyboardKeyArea.animate().translationY(getResources().getDimensionPixelSize(R.dimen.keyboard_when_edit_mode_trans_y)).setDuration(KeyboardActivity.lcdOpenAniDuration).start();
				} else {
					keyboardKeyArea.setTranslationY(getResources().getDimensionPixelSize(R.dimen.keyboard_when_edit_mode_trans_y));
				}
			} else {
				// In play mode the key area moves down by the container height. The skin area
				// fades back in and returns to zero offset only when animated.
				redLine.setVisibility(View.VISIBLE);

				if (animation) {
					skinArea.setVisibility(VISIBLE);
					skinArea.setAlpha(0.0f);
					skinArea.animate().alpha(1.0f).setDuration(lcdOpenAniDuration).start();
					skinArea.animate().translationY(0).setDuration(KeyboardActivity.lcdOpenAniDuration).start();
					keyboardKeyArea.animate().translationY(getResources().getDimensionPixelSize(R.dimen.keyboard_container_h)).setDuration(KeyboardActivity.lcdOpenAniDuration).start();
				} else {
					keyboardKeyArea.setTranslationY(getResources().getDimensionPixelSize(R.dimen.keyboard_container_h));
				}
			}
		}
    }

	public void setEditMode(boolean animation) {
		updateEditMode(animation);
	}

	/**
	 * Acts only on large screens. With the controller enabled, mode 6 hides the key area, skin
	 * area and red line but keeps their layout space, mode 7 shows them, and other modes leave
	 * them as they are. The skin fragment is told the mode either way.
	 */
	public void setPlayModeUi(int keyboardMode, boolean isEditMode) {
        if(GlobalResources.isLargeScreen()){
            if(controllerEnabled) {
                switch(keyboardMode){
                    case 6:
                        keyboardKeyArea.setVisibility(View.INVISIBLE);
                        skinArea.setVisibility(View.INVISIBLE);
                        redLine.setVisibility(View.INVISIBLE);
                        break;
                    case 7:
                        keyboardKeyArea.setVisibility(View.VISIBLE);
                        skinArea.setVisibility(View.VISIBLE);
                        redLine.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }

            BaseKeyboardFragment fragment = (BaseKeyboardFragment)fragments.get(skinType);
            if(fragment != null) {
                fragment.setSkinViewVisibility(keyboardMode);
            }
        }
	}

	public void setPlayMode(int octave) {
		keyboardView.setPlayMode(octave);
	}

	public void enableSelfRefresh() {
		keyboardView.setSelfRefresh(true);
	}
	
	public void disableSelfRefresh() {
		keyboardView.setSelfRefresh(false);
	}
	
	/**
	 * Like enableSelfRefresh, this turns self refresh on.
	 */
	public void refreshSelf() {
		keyboardView.setSelfRefresh(true);
	}

	public void onSkinChanged() {
		//for controller
	}

	public void setKeyState(int key, boolean down) {
		keyboardView.setKeyState(key, down);
	}

	KeyTouchListener dragListener = new KeyTouchListener() {
		@Override
		public void onKeyTouch(View touch, float size, float offset, boolean byMove, boolean single, boolean fromLongPress) {
			float startKey = offset / size;
			((BaseKeyboardFragment)fragments.get(skinType)).updateNaviEnabled();
			ISheet midiSheet = controller.getMidiSheet();
			int x = toKeyPixels(startKey);
			// Moves caused by dragging scroll smoothly; others jump.
			scrollView.scrollToPosition(x, 0, byMove);

			if(midiSheet != null) {
				// The secondary frame stores its start key under its own extra name, so the two
				// frames keep separate positions in the same sheet.
				if(getId() == R.id.keyboard_frame_sec) {
					midiSheet.setExtra("KeyboardStartKeySec", Float.valueOf(startKey).toString());
				} else {			
					midiSheet.setExtra("KeyboardStartKey", Float.valueOf(startKey).toString());
				}
	
			}

			if (single) {
				// Only single touches show the popup, using the start key truncated to a whole
				// white key.
				showNotePopup(touch, (int) startKey);
			}
		}

		@Override
		public void onKeyStateChanged(View touch, int key) {
			((BaseKeyboardFragment)fragments.get(skinType)).updateNaviEnabled();
			// Resets any narrow or wide scale, recomputes key widths, then jumps the scroll to the
			// given white key.
			keyboardView.setScaleX(1f);
			keyboardView.init();
			scrollView.scrollTo(toKeyPixels(key), 0);
			reflectPanel.setSkinType(skinType);
		}
	};
	
	/**
	 * Truncates toward zero, e.g. 2.5 keys at 41 px gives 102.
	 */
	private int toKeyPixels(float offset) {
		return (int) (keyboardView.getCurWKeyWidth() * offset);
	}
	
	/**
	 * The pitch value goes both to the keyboard's pitch-bend mode and to the skin's pitch button.
	 */
	public void setPitchOn(int pitchBendLock) {
		keyboardView.setPitch(pitchBendLock);
		sendKeyToFragment(R.id.keyboard_pitch, pitchBendLock);
	}

	public void setModOn(int on) {
		sendKeyToFragment(R.id.keyboard_mod, on);
	}

	public void setSusOn(int on) {
		sendKeyToFragment(R.id.keyboard_sus, on);
	}

	public void setSusLockOn(int on) {
		sendKeyToFragment(R.id.keyboard_sus_lock, on);
	}

	/**
	 * key is a view id; without a current skin fragment the state is dropped.
	 */
	private void sendKeyToFragment(int key, int on) {
		BaseKeyboardFragment skin = ((BaseKeyboardFragment) fragments.get(skinType));
		if(skin != null) {
			skin.applyLayout(key, on);
		}			
	}

	private void showNotePopup(View touch, int key) {
		if (controller.isEditable()) {

			String keyTitle = "";

			// Keys are counted in white keys, seven per octave: key 16 gives section 2 and
			// position 2, so the title is "E3".
			int section = key / 7;
			int position = key % 7;
			switch (position) {
			case 0:
				keyTitle = "C";
				break;
			case 1:
				keyTitle = "D";
				break;
			case 2:
				keyTitle = "E";
				break;
			case 3:
				keyTitle = "F";
				break;
			case 4:
				keyTitle = "G";
				break;
			case 5:
				keyTitle = "A";
				break;
			case 6:
				keyTitle = "B";
				break;	
			}			
			keyTitle = keyTitle + (section+1);

			// Update text of volumeValues
			volumeValues.setText(keyTitle);

			int keyboard_note_popup_w = getContext().getResources().getDimensionPixelSize(
				R.dimen.keyboard_note_popup_view_w);
			int keyboard_note_popup_h = getContext().getResources().getDimensionPixelSize(
			    R.dimen.keyboard_note_popup_view_h);
			int[] location = new int[2];
			touch.getLocationOnScreen(location);
			// The horizontal position becomes the centre of the scaled design width minus half the
			// popup width, centring the popup across the screen. The vertical position is the
			// touched view's top minus the popup height, which places the popup above it.
			location[0] = (int) ((ScreenDpiScaler.getDesignSize().x * ScreenDpiScaler.getScaleX()) / 2f - (keyboard_note_popup_w / 2f));

			// Pending messages of both what-codes are dropped first, so only the newest popup
			// request stays queued; the message carries x in arg1 and y in arg2.
			noteHandler.removeMessages(0);
			noteHandler.removeMessages(1);
			noteHandler.sendMessage(Message.obtain(noteHandler, 1, location[0], location[1] - keyboard_note_popup_h));
		}
	}

	public void setKeyboardBackground(Drawable background) {
		keyboardView.setBackground(background);
	}

	/**
	 * Returns null when no fragment has been created for the current skin.
	 */
	public BaseKeyboardFragment getCurFragment() {
		BaseKeyboardFragment current = ((BaseKeyboardFragment) fragments.get(skinType));
		if(current == null) {
			return null;
		} else {
			return current;
		}
	}
}
