/*
 * Decides whether a touch point falls on one of the sound regions drawn on a drum pad's patch
 * image, so that a pad reacts only when its drawn part is hit. A static table, built once when the
 * class loads, lists each region as a note number plus left, top, right and bottom fractions of
 * its patch view's size. hitTest finds where the patch view sits relative to the pad view and
 * scales each matching region by the patch's displayed size. It then checks the point against the
 * resulting rectangle. Two location arrays serve as scratch buffers that every call overwrites.
 */
package com.sec.musicstudio.instrument.drum;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.ScreenDpiScaler;
import com.sec.musicstudio.common.StudioSettings;

/**
 * Overrides only hitTest from PatchTouchHandler and keeps nothing between touches apart from the
 * two reused buffers. The hotspot table is built in a static initializer that calls
 * GlobalResources.getResources(), so those resources must be available the first time this class
 * is loaded. Each fraction is the region's edge minus the patch's edge, divided by the patch's
 * width or height. For example, a region left of 30, a patch left of 10 and a width of 200 give
 * 0.1. Because the table is public and static, a change to it affects every instance at once.
 */
public class DrumHitLayout extends PatchTouchHandler {

    /**
     * Scratch buffer that getLocationInWindow fills with the pad view's window x at index 0 and y
     * at index 1. It is reused on every hitTest call instead of allocating a new array for each
     * touch.
     */
    private int[] parentLocation = new int[2];
    /**
     * Scratch buffer for the patch view's window position. hitTest then overwrites it in place
     * with the position relative to the pad view. Its contents only mean something during a single
     * hitTest call, after both conversion steps have run.
     */
    private int[] patchLocation = new int[2];

    // Hit areas per note, as fractions of the patch's width and height
    public static DrumHotspot[] hitAreas = new DrumHotspot[] { new DrumHotspot(44, (GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_sound_crash_left) - GlobalResources.getResources().getDimensionPixelSize(
            R.dimen.drum_patch_l_cymbal_left))
            / (float) GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_acustic_l_cymbal_w), (GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_sound_crash_top) - GlobalResources.getResources()
            .getDimensionPixelSize(R.dimen.drum_patch_l_cymbal_top))
            / (float) GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_acustic_l_cymbal_h), (GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_sound_crash_right) - GlobalResources.getResources().getDimensionPixelSize(
            R.dimen.drum_patch_l_cymbal_left))
            / (float) GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_acustic_l_cymbal_w), (GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_sound_crash_bottom) - GlobalResources.getResources().getDimensionPixelSize(
            R.dimen.drum_patch_l_cymbal_top))
            / (float) GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_acustic_l_cymbal_h)), new DrumHotspot(44, (GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_sound_crash_1_left) - GlobalResources.getResources().getDimensionPixelSize(
            R.dimen.drum_patch_l_cymbal_left))
            / (float) GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_acustic_l_cymbal_w), (GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_sound_crash_1_top) - GlobalResources.getResources().getDimensionPixelSize(
            R.dimen.drum_patch_l_cymbal_top))
            / (float) GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_acustic_l_cymbal_h), (GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_sound_crash_1_right) - GlobalResources.getResources().getDimensionPixelSize(
            R.dimen.drum_patch_l_cymbal_left))
            / (float) GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_acustic_l_cymbal_w), (GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_sound_crash_1_bottom) - GlobalResources.getResources().getDimensionPixelSize(
            R.dimen.drum_patch_l_cymbal_top))
            / (float) GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_acustic_l_cymbal_h)), new DrumHotspot(44, (GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_sound_crash_2_left) - GlobalResources.getResources().getDimensionPixelSize(
            R.dimen.drum_patch_l_cymbal_left))
            / (float) GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_acustic_l_cymbal_w), (GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_sound_crash_2_top) - GlobalResources.getResources().getDimensionPixelSize(
            R.dimen.drum_patch_l_cymbal_top))
            / (float) GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_acustic_l_cymbal_h), (GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_sound_crash_2_right) - GlobalResources.getResources().getDimensionPixelSize(
            R.dimen.drum_patch_l_cymbal_left))
            / (float) GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_acustic_l_cymbal_w), (GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_sound_crash_2_bottom) - GlobalResources.getResources().getDimensionPixelSize(
            R.dimen.drum_patch_l_cymbal_top))
            / (float) GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_acustic_l_cymbal_h)), new DrumHotspot(45, (GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_sound_ride_left) - GlobalResources.getResources().getDimensionPixelSize(
            R.dimen.drum_patch_r_cymbal_left))
            / (float) GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_acustic_r_cymbal_w), (GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_sound_ride_top) - GlobalResources.getResources().getDimensionPixelSize(
            R.dimen.drum_patch_r_cymbal_top))
            / (float) GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_acustic_r_cymbal_h), (GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_sound_ride_right) - GlobalResources.getResources().getDimensionPixelSize(
            R.dimen.drum_patch_r_cymbal_left))
            / (float) GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_acustic_r_cymbal_w), (GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_sound_ride_bottom) - GlobalResources.getResources().getDimensionPixelSize(
            R.dimen.drum_patch_r_cymbal_top))
            / (float) GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_acustic_r_cymbal_h)), new DrumHotspot(46, (GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_sound_ride_bell_left) - GlobalResources.getResources().getDimensionPixelSize(
            R.dimen.drum_patch_r_cymbal_left))
            / (float) GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_acustic_r_cymbal_w), (GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_sound_ride_bell_top) - GlobalResources.getResources().getDimensionPixelSize(
            R.dimen.drum_patch_r_cymbal_top))
            / (float) GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_acustic_r_cymbal_h), (GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_sound_ride_bell_right) - GlobalResources.getResources().getDimensionPixelSize(
            R.dimen.drum_patch_r_cymbal_left))
            / (float) GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_acustic_r_cymbal_w), (GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_sound_ride_bell_bottom) - GlobalResources.getResources().getDimensionPixelSize(
            R.dimen.drum_patch_r_cymbal_top))
            / (float) GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_acustic_r_cymbal_h)), new DrumHotspot(46, (GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_sound_ride_bell_1_left) - GlobalResources.getResources()
            .getDimensionPixelSize(R.dimen.drum_patch_r_cymbal_left))
            / (float) GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_acustic_r_cymbal_w), (GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_sound_ride_bell_1_top) - GlobalResources.getResources().getDimensionPixelSize(
            R.dimen.drum_patch_r_cymbal_top))
            / (float) GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_acustic_r_cymbal_h), (GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_sound_ride_bell_1_right) - GlobalResources.getResources().getDimensionPixelSize(
            R.dimen.drum_patch_r_cymbal_left))
            / (float) GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_acustic_r_cymbal_w), (GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_sound_ride_bell_1_bottom) - GlobalResources.getResources().getDimensionPixelSize(
            R.dimen.drum_patch_r_cymbal_top))
            / (float) GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_acustic_r_cymbal_h)), new DrumHotspot(46, (GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_sound_ride_bell_2_left) - GlobalResources.getResources()
            .getDimensionPixelSize(R.dimen.drum_patch_r_cymbal_left))
            / (float) GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_acustic_r_cymbal_w), (GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_sound_ride_bell_2_top) - GlobalResources.getResources().getDimensionPixelSize(
            R.dimen.drum_patch_r_cymbal_top))
            / (float) GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_acustic_r_cymbal_h), (GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_sound_ride_bell_2_right) - GlobalResources.getResources().getDimensionPixelSize(
            R.dimen.drum_patch_r_cymbal_left))
            / (float) GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_acustic_r_cymbal_w), (GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_sound_ride_bell_2_bottom) - GlobalResources.getResources().getDimensionPixelSize(
            R.dimen.drum_patch_r_cymbal_top))
            / (float) GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_acustic_r_cymbal_h)), new DrumHotspot(39, (GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_sound_hi_tom_left) - GlobalResources.getResources().getDimensionPixelSize(
            R.dimen.drum_patch_l_tom_left))
            / (float) GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_acustic_l_tom_w), (GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_sound_hi_tom_top) - GlobalResources.getResources().getDimensionPixelSize(
            R.dimen.drum_patch_l_tom_top))
            / (float) GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_acustic_l_tom_h), (GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_sound_hi_tom_right) - GlobalResources.getResources().getDimensionPixelSize(
            R.dimen.drum_patch_l_tom_left))
            / (float) GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_acustic_l_tom_w), (GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_sound_hi_tom_bottom) - GlobalResources.getResources().getDimensionPixelSize(
            R.dimen.drum_patch_l_tom_top))
            / (float) GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_acustic_l_tom_h)), new DrumHotspot(40, (GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_sound_mid_tom_left) - GlobalResources.getResources().getDimensionPixelSize(
            R.dimen.drum_patch_r_tom_left))
            / (float) GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_acustic_r_tom_w), (GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_sound_mid_tom_top) - GlobalResources.getResources().getDimensionPixelSize(
            R.dimen.drum_patch_r_tom_top))
            / (float) GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_acustic_r_tom_h), (GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_sound_mid_tom_right) - GlobalResources.getResources().getDimensionPixelSize(
            R.dimen.drum_patch_r_tom_left))
            / (float) GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_acustic_r_tom_w), (GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_sound_mid_tom_bottom) - GlobalResources.getResources().getDimensionPixelSize(
            R.dimen.drum_patch_r_tom_top))
            / (float) GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_acustic_r_tom_h)), new DrumHotspot(43, (GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_sound_hihat_open_left) - GlobalResources.getResources().getDimensionPixelSize(
            R.dimen.drum_patch_hi_hat_left))
            / (float) GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_acustic_hi_hat_1_w), (GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_sound_hihat_open_top) - GlobalResources.getResources().getDimensionPixelSize(
            R.dimen.drum_patch_hi_hat_top))
            / (float) GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_acustic_hi_hat_1_h), (GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_sound_hihat_open_right) - GlobalResources.getResources().getDimensionPixelSize(
            R.dimen.drum_patch_hi_hat_left))
            / (float) GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_acustic_hi_hat_1_w), (GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_sound_hihat_open_bottom) - GlobalResources.getResources().getDimensionPixelSize(
            R.dimen.drum_patch_hi_hat_top))
            / (float) GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_acustic_hi_hat_1_h)), new DrumHotspot(42, (GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_sound_hihat_close_left) - GlobalResources.getResources().getDimensionPixelSize(
            R.dimen.drum_patch_hi_hat_left))
            / (float) GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_acustic_hi_hat_1_w), (GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_sound_hihat_close_top) - GlobalResources.getResources().getDimensionPixelSize(
            R.dimen.drum_patch_hi_hat_top))
            / (float) GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_acustic_hi_hat_1_h), (GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_sound_hihat_close_right) - GlobalResources.getResources().getDimensionPixelSize(
            R.dimen.drum_patch_hi_hat_left))
            / (float) GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_acustic_hi_hat_1_w), (GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_sound_hihat_close_bottom) - GlobalResources.getResources().getDimensionPixelSize(
            R.dimen.drum_patch_hi_hat_top))
            / (float) GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_acustic_hi_hat_1_h)), new DrumHotspot(41, (GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_sound_low_tom_1_left) - GlobalResources.getResources().getDimensionPixelSize(
            R.dimen.drum_patch_big_left))
            / (float) GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_acustic_big_drum_w), (GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_sound_low_tom_1_top) - GlobalResources.getResources().getDimensionPixelSize(
            R.dimen.drum_patch_big_top))
            / (float) GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_acustic_big_drum_h), (GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_sound_low_tom_1_right) - GlobalResources.getResources().getDimensionPixelSize(
            R.dimen.drum_patch_big_left))
            / (float) GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_acustic_big_drum_w), (GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_sound_low_tom_1_bottom) - GlobalResources.getResources().getDimensionPixelSize(
            R.dimen.drum_patch_big_top))
            / (float) GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_acustic_big_drum_h)), new DrumHotspot(41, (GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_sound_low_tom_2_left) - GlobalResources.getResources().getDimensionPixelSize(
            R.dimen.drum_patch_big_left))
            / (float) GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_acustic_big_drum_w), (GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_sound_low_tom_2_top) - GlobalResources.getResources().getDimensionPixelSize(
            R.dimen.drum_patch_big_top))
            / (float) GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_acustic_big_drum_h), (GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_sound_low_tom_2_right) - GlobalResources.getResources().getDimensionPixelSize(
            R.dimen.drum_patch_big_left))
            / (float) GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_acustic_big_drum_w), (GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_sound_low_tom_2_bottom) - GlobalResources.getResources().getDimensionPixelSize(
            R.dimen.drum_patch_big_top))
            / (float) GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_acustic_big_drum_h)), new DrumHotspot(37, (GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_sound_snare_left) - GlobalResources.getResources().getDimensionPixelSize(
            R.dimen.drum_patch_snare_left))
            / (float) GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_acustic_snare_w), (GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_sound_snare_top) - GlobalResources.getResources().getDimensionPixelSize(
            R.dimen.drum_patch_snare_top))
            / (float) GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_acustic_snare_h), (GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_sound_snare_right) - GlobalResources.getResources().getDimensionPixelSize(
            R.dimen.drum_patch_snare_left))
            / (float) GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_acustic_snare_w), (GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_sound_snare_bottom) - GlobalResources.getResources().getDimensionPixelSize(
            R.dimen.drum_patch_snare_top))
            / (float) GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_acustic_snare_h)), new DrumHotspot(37, (GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_sound_snare_1_left) - GlobalResources.getResources().getDimensionPixelSize(
            R.dimen.drum_patch_snare_left))
            / (float) GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_acustic_snare_w), (GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_sound_snare_1_top) - GlobalResources.getResources().getDimensionPixelSize(
            R.dimen.drum_patch_snare_top))
            / (float) GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_acustic_snare_h), (GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_sound_snare_1_right) - GlobalResources.getResources().getDimensionPixelSize(
            R.dimen.drum_patch_snare_left))
            / (float) GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_acustic_snare_w), (GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_sound_snare_1_bottom) - GlobalResources.getResources().getDimensionPixelSize(
            R.dimen.drum_patch_snare_top))
            / (float) GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_acustic_snare_h)), new DrumHotspot(38, (GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_sound_rim_left) - GlobalResources.getResources().getDimensionPixelSize(
            R.dimen.drum_patch_snare_left))
            / (float) GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_acustic_snare_w), (GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_sound_rim_top) - GlobalResources.getResources().getDimensionPixelSize(
            R.dimen.drum_patch_snare_top))
            / (float) GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_acustic_snare_h), (GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_sound_rim_right) - GlobalResources.getResources().getDimensionPixelSize(
            R.dimen.drum_patch_snare_left))
            / (float) GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_acustic_snare_w), (GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_sound_rim_bottom) - GlobalResources.getResources().getDimensionPixelSize(
            R.dimen.drum_patch_snare_top))
            / (float) GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_acustic_snare_h)), new DrumHotspot(36, (GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_sound_kick_left) - GlobalResources.getResources().getDimensionPixelSize(
            R.dimen.drum_patch_pedal_left))
            / (float) GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_acustic_pedal_w), (GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_sound_kick_top) - GlobalResources.getResources().getDimensionPixelSize(
            R.dimen.drum_patch_pedal_top))
            / (float) GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_acustic_pedal_h), (GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_sound_kick_right) - GlobalResources.getResources().getDimensionPixelSize(
            R.dimen.drum_patch_pedal_left))
            / (float) GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_acustic_pedal_w), (GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_sound_kick_bottom) - GlobalResources.getResources().getDimensionPixelSize(
            R.dimen.drum_patch_pedal_top))
            / (float) GlobalResources.getResources().getDimensionPixelSize(R.dimen.drum_acustic_pedal_h)), };

    /**
     * Returns true when (x, y) lies strictly inside any hotspot whose note equals the pad's note.
     * The point is compared against the patch position relative to the pad view, so x and y are
     * treated as coordinates in the pad view's frame. Several entries share a note: 44 and 46
     * appear three times each, and 41 and 37 twice each. One pad can therefore have several
     * separate hit regions, and a hit in any of them counts.
     */
    @Override
    protected boolean hitTest(DrumPadView view, DrumPad drumPad, int x, int y) {
        // The pad view's window position, which is subtracted below so that the patch position is
        // expressed in the pad view's frame.
        view.getLocationInWindow(parentLocation);

        // The cast requires the pad's patch view to be an AcusticPatch. A patch view of any other
        // type throws ClassCastException here, before any hotspot is checked.
        AcusticPatch patchView = (AcusticPatch) drumPad.getPatchView();
        // Window position of the patch image, which the hotspot fractions are measured against.
        patchView.getLocationInWindow(patchLocation);

        // Reciprocals of the DPI scale factors, used to turn window coordinates back into unscaled
        // pixels. For example, a scale of 2.0 gives 0.5, so a window x of 400 becomes 200 before
        // the pad view's x is subtracted.
        float scaleX = 1.0F / ScreenDpiScaler.getScaleX();
        // Same conversion for the vertical axis. The factor comes from its own getter, so the two
        // axes may be scaled differently.
        float scaleY = 1.0F / ScreenDpiScaler.getScaleY();

        // Patch position relative to the parent view, in unscaled pixels
        patchLocation[0] = ((int) (patchLocation[0] * scaleX)) - parentLocation[0];
        // Same conversion for y. The int cast truncates toward zero, so a window y of 301 at a
        // scale of 0.5 gives 150, not 150.5. Subtracting a pad view y of 40 then leaves 110.
        patchLocation[1] = (int) (patchLocation[1] * scaleY) - parentLocation[1];

        // Scans the whole table on each call, in table order; the order does not change the result
        // because any match returns at once. An entry built from a zero width or height holds an
        // infinite or NaN fraction. A NaN bound makes every comparison below false, so such an
        // entry never matches.
        for (DrumHotspot hotspot : hitAreas) {
            // Only hotspots tagged with the pad's own note are tested. The same shared table
            // therefore serves every pad, and each pad reacts only to its own regions.
            if (hotspot.getNote() == drumPad.getNote()) {

                // Rejects points left of or above the patch origin before any rectangle is built.
                // Because of this check, a hotspot with negative fractions can never register a
                // hit on its part outside the patch, even though the rectangle math below would
                // reach there.
                if ((x - patchLocation[0] >= 0) && (y - patchLocation[1] >= 0)) {

                    // Displayed patch width is the view's width times the horizontal drum scale
                    // from settings, so hotspots grow and shrink with the drawn patch. For
                    // example, a 200 px wide view at a drum scale of 1.5 gives 300.
                    float patchWidth = patchView.getWidth() * StudioSettings.getInstance().getDrumScaleX();
                    // Height is scaled separately by the vertical drum scale, so the two axes can
                    // stretch by different amounts.
                    float patchHeight = patchView.getHeight() * StudioSettings.getInstance().getDrumScaleY();

                    // Converts the left fraction to pixels and offsets it by the patch position.
                    // With the patch at x 50, a scaled width of 300 and a left fraction of 0.1,
                    // the hotspot starts at 80.
                    float left = patchLocation[0] + (hotspot.getLeft() * patchWidth);
                    // Top edge, computed the same way from the patch's relative y and scaled
                    // height. For example, a y of 110, a height of 240 and a fraction of 0.25 give
                    // 170.
                    float top = patchLocation[1] + (hotspot.getTop() * patchHeight);
                    // Right edge uses the same origin as the left edge, so right minus left equals
                    // the fraction span times the scaled width. With a right fraction of 0.4 in
                    // the example, right is 50 + 120 = 170 and the hotspot is 90 px wide.
                    float right = patchLocation[0] + (hotspot.getRight() * patchWidth);
                    // Bottom edge uses the same origin as the top edge. A bottom fraction of 0.75
                    // in the example gives 110 + 180 = 290, a hotspot 120 px tall.
                    float bottom = patchLocation[1] + (hotspot.getBottom() * patchHeight);

                    // Strict comparisons on all four sides, so a point lying exactly on a hotspot
                    // edge is a miss. If an entry's right fraction were not greater than its left
                    // one, left < x < right could never hold, and that entry would never match.
                    if ((left < x) && (right > x) && (top < y) && (bottom > y)) {
                        // The first hotspot that contains the point ends the scan; later entries
                        // for the same note are not checked.
                        return true;
                    }
                }
            }
        }

        // Reached when no hotspot for the pad's note contains the point. This includes a note with
        // no table entry, and a point left of or above the patch origin.
        return false;
    }
}
