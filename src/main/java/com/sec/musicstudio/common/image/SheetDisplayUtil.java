/*
 * Builds the ActivationResult that describes how a sheet's track is shown: its title, default
 * title, subtitle, icon, and installed and activated flags. getSheetDisplay reads the sheet's
 * PackageName extra and takes one of two paths. Names known to InstrumentRegistry are built from
 * the instrument and the sheet's font kit. Any other name goes through getAppBadgeDisplay, which
 * reads a row from the app badge content provider. Both paths return to getSheetDisplay, where a
 * non-empty custom name on the sheet replaces the title.
 */
package com.sec.musicstudio.common.image;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.TypedValue;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.activation.AppRecord;
import com.sec.musicstudio.activation.AppRegistry;
import com.sec.musicstudio.activation.SlotType;
import com.sec.musicstudio.common.instrument.Instrument;
import com.sec.musicstudio.common.instrument.InstrumentRegistry;
import com.sec.musicstudio.resource2.FontManager;
import com.sec.musicstudio.resource2.KitItemInfo;
import com.sec.soloist.doc.iface.IChannel;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.ISheet;

import java.io.File;
import java.util.HashMap;

public class SheetDisplayUtil {
    /**
     * Used as a set: only containsKey is called, so the null values are never read. Names here get
     * the composited background icon instead of a kit or instrument icon.
     */
    private static HashMap keyboardPackages = new HashMap() {{
            put("Keyboard", null);
        }};

    /**
     * Names whose kit name is appended to the instrument title as a subtitle; Keyboard is in both
     * sets.
     */
    private static HashMap multiInstrumentPackages = new HashMap() {{
            put("Drum", null);
            put("Guitar", null);
            put("Keyboard", null);
        }};

    /**
     * Returns a result with every field unset when the sheet has no PackageName extra.
     */
    public static ActivationResult getSheetDisplay(Context context, ISheet sheet) {
        ActivationResult result = new ActivationResult();
        result.setPackageName(sheet.getExtra("PackageName"));

        if (result.getPackageName() != null) {
            // Built-in instruments count as installed and activated; the preset check further down
            // can still clear installed.
            if (InstrumentRegistry.hasName(result.getPackageName())) { // Internal instrument
                result.setInstalled(true);
                result.setActivated(true);

                Instrument instrument = InstrumentRegistry.findByName((result.getPackageName()));

                if (instrument != null) {
                    FontManager fontManager = FontManager.getInstance();
                    // kitItemInfo is null when no font matches the sheet, and each branch below
                    // handles that case.
                    int fontId = fontManager.getFontIdForSheet(sheet);
                    KitItemInfo kitItemInfo = fontManager.findFontById(fontId);

                    boolean isKeyboard = keyboardPackages.containsKey(result.getPackageName());
                    boolean isMulti = multiInstrumentPackages.containsKey(result.getPackageName());

                    if (isKeyboard) { // Keyboard specific
                        result.setIcon(instrument.getBackground(context));

                        Drawable above;

                        if (kitItemInfo != null) {
                            int category = FontManager.getInstance().getCategory(kitItemInfo.getKind()).getIconResId();
                            above = context.getDrawable(category);
                            result.setTitle(kitItemInfo.getName());
                        }
                        else {
                            // Without a kit, the category icon for the fixed kind 12000 is used
                            // and the title falls back to the instrument title.
                            above = context.getDrawable(FontManager.getInstance().getCategory(12000).getIconResId());
                            result.setTitle(instrument.getTitle(context));
                        }

                        // Compositing needs raw bitmaps from both drawables; if either is not a
                        // BitmapDrawable, the plain background stays as the icon.
                        if (result.getIcon() instanceof BitmapDrawable && above instanceof BitmapDrawable) {
                            Drawable below = result.getIcon();
                            Context context2 = context;

                            Bitmap bitmap = ((BitmapDrawable)above).getBitmap();
                            bitmap = ImageUtil.applyColorFilter(bitmap, context2.getResources().getColor(R.color.keyboard_multitrack_soundmodule_category_image_color));

                            float left = 0.17F;
                            float top = 0.13F;
                            float right = 0.57F;
                            float bottom = 0.53F;
                            // The rectangle is given in fractional units rather than pixels; its
                            // width and height are both 0.40 (0.57 - 0.17 and 0.53 - 0.13).
                            RectF aboveRect = new RectF(left, top, right, bottom);

                            Bitmap combined = ImageUtil.drawBitmapInRect(bitmap, aboveRect, ((BitmapDrawable)below).getBitmap());
                            result.setIcon(new BitmapDrawable(context.getResources(), combined));
                        }
                    }
                    else if (kitItemInfo != null) { // Instrument with kit
                        result.setIcon(kitItemInfo.getIcon());

                        String uiType = sheet.getExtra("drumUiType");
                        if (uiType != null) {
                            // parseInt throws NumberFormatException on a non-numeric drumUiType.
                            // The value 200 swaps the kit icon for a fixed drum icon, which is
                            // loaded through GlobalResources rather than the passed context.
                            if (Integer.parseInt(uiType) == 200) {
                                result.setIcon(GlobalResources.getContext().getDrawable(R.drawable.sc_ic_electronicdrum_69x69));
                            }
                        }
                        result.setTitle(kitItemInfo.getName());
                    }
                    else { // Instrument without kit
                        result.setIcon(instrument.getIcon(context));
                        result.setTitle(instrument.getTitle(context));
                    }

                    if (kitItemInfo != null && isMulti) { // Multi-instrument track
                        // For example, an instrument titled Guitar with kit Nylon gets the
                        // subtitle Guitar Nylon.
                        result.setSubtitle(instrument.getTitle(context) + " " + kitItemInfo.getName());
                    }

                    // Only the first channel's preset is checked. If its path is set but the file
                    // is missing, the result names the preset's folder instead and is marked not
                    // installed, with activated left true; a missing /packs/PackA/x.preset gives
                    // the package name PackA.
                    if (sheet instanceof IMidiSheet) {
                        IMidiSheet midiSheet = (IMidiSheet)sheet;

                        IChannel[] channels = midiSheet.getChannels();
                        if (channels != null && channels.length > 0) {
                            String presetFile = channels[0].getPresetFile();

                            if (presetFile != null && !presetFile.isEmpty()) {
                                File preset = new File(channels[0].getPresetFile());

                                if (!preset.exists()) {
                                    File parent = preset.getParentFile();

                                    if (parent != null) {
                                        result.setPackageName(parent.getName());
                                        result.setInstalled(false);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            else { // Package instrument
                AppRecord app = AppRegistry.getInstance().findAppRecord(sheet, SlotType.Ins);
                // The badge result replaces the one built so far, so every field comes from
                // getAppBadgeDisplay. A null instance id is passed when the registry has no record
                // for the sheet.
                ActivationResult appResult = getAppBadgeDisplay(context, result.getPackageName(), app != null ? app.getInfo().getApp().getInstanceId() : null);
                result = appResult;
            }

            // The default title is saved before the custom-name override, so the built-in title
            // stays available.
            result.setDefaultTitle(result.getTitle());

            String customName = sheet.getCustomName();

            if (customName != null && !customName.isEmpty()) {
                result.setTitle(customName);
            }
        }

        return result;
    }

    /**
     * Only the first matching row is read; with no row or a null cursor, the result stays empty. A
     * null packageName is queried as the text null through String.valueOf.
     */
    public static ActivationResult getAppBadgeDisplay(Context context, String packageName, String instanceId) {
        ActivationResult result = new ActivationResult();

        String where = "package_name = ?";

        Cursor appBadgeCursor = context.getContentResolver().query(
            Uri.parse("content://com.sec.musicstudio.provider.AppbadgeProvider/"),
            new String[]{"icon", "print_name", "installed", "icon_from", "package_name"},
            where, new String[]{String.valueOf(packageName)}, null);

        if (appBadgeCursor != null && appBadgeCursor.moveToFirst()) {
            result.setTitle(appBadgeCursor.getString(appBadgeCursor.getColumnIndex("print_name")));
            result.setInstalled((appBadgeCursor.getInt(appBadgeCursor.getColumnIndex("installed")) == 1));
            // Activation depends on the app registry knowing this instance id, not on the badge
            // row.
            result.setActivated(AppRegistry.getInstance().getAppInfo(instanceId) != null);

            Bitmap icon = ImageUtil.bitmapFromCursor(appBadgeCursor, "icon", "package_name");

            if (result.isInstalled()) {
                result.setIcon(new BitmapDrawable(context.getResources(), icon));
            }
            else {
                float mask_scale_x = 1.0f;
                boolean bVendorApp = false;
                boolean bMaskVisible = false;

                // Here installed is not 1. The value 0 gets its scale from the masking_scale_x
                // dimension and shows the mask, while any other value keeps scale 1.0 with the
                // mask hidden.
                if (appBadgeCursor.getInt(appBadgeCursor.getColumnIndex("installed")) == 0) {
                    TypedValue scale = new TypedValue();
                    context.getResources().getValue(R.dimen.masking_scale_x, scale, true);
                    mask_scale_x = scale.getFloat();
                    bVendorApp = bMaskVisible = true;
                }

                result.setIcon(new BitmapDrawable(context.getResources(),
                    ImageUtil.applyMaskResource(context, icon, R.drawable.btn_postefx_press, mask_scale_x,
                    bVendorApp, bMaskVisible)));
            }
        }

        if (appBadgeCursor != null) {
            appBadgeCursor.close();
        }

        return result;
    }
}
