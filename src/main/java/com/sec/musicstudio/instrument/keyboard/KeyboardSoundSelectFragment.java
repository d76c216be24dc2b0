/*
 * Lets the user choose an instrument category in a grid and then a sound font from a list for that
 * category. A category tap takes effect only when FontManager returns fonts for it. It then
 * reloads the list, redraws the grid and pushes the category to the sound module fragment. Tapping
 * an installed font applies it through KeyboardActivity, blocks or unblocks sustain from the
 * font's enabled flag and shows a toast. Tapping a font that is not installed opens its store
 * page. Each loadFonts call replaces the adapter and closes the previous cursor, and onDestroyView
 * closes the last one.
 */
package com.sec.musicstudio.instrument.keyboard;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.StoreLauncher;
import com.sec.musicstudio.common.analytics.AbstractItemClickListener;
import com.sec.musicstudio.common.analytics.EventData;
import com.sec.musicstudio.resource2.FontManager;
import com.sec.musicstudio.resource2.KitItemInfo;
import com.sec.soloist.doc.iface.IMidiSheet;

public class KeyboardSoundSelectFragment extends KeyboardBaseFragment {
    /**
     * Starts at the first entry of categoryIds; the category adapter compares against it to
     * highlight the selected cell.
     */
    public int selectedCategory = 0x3e8;
    SoundFontCursorAdapter fontAdapter;
    SoundModuleCategoryAdapter categoryAdapter;
    /**
     * Static, so it is shared by every instance and outlives the fragment. It is reused as the
     * list selection whichever category is loaded.
     */
    static int lastSelectedPosition = 0;
    private GridView categoryGridView;
    private ListView fontListView;
    private View categoryBackView;
    public TextView titleText;
    /**
     * This order fixes the grid order, the position-to-label mapping in getEventData and the index
     * findCategoryIndex returns.
     */
    int[] categoryIds = { 0x3e8, 0x1770, 0xfa0, 0x1b58, 0x1f40, 0x2328, 0x2710, 0x2af8 };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = View.inflate(getActivity(), R.layout.keyboard_sound_list_view, null);

        titleText = (TextView) view.findViewById(R.id.timbre_text);
        titleText.setText(getString(R.string.timber));

        categoryBackView = view.findViewById(R.id.category_back);
        categoryBackView.setVisibility(View.GONE);

        // The font list is the view with id category_list; the category grid below is the view
        // with id font_list.
        fontListView = (ListView) view.findViewById(R.id.category_list);

        categoryGridView = (GridView) view.findViewById(R.id.font_list);
        categoryAdapter = new SoundModuleCategoryAdapter(this, getActivity());
        categoryGridView.setAdapter(categoryAdapter);
        // Needs the sound module fragment to be registered under its tag already, because
        // findCategoryIndex dereferences it.
        categoryGridView.smoothScrollToPosition(findCategoryIndex());
        categoryGridView.setOnItemClickListener(categoryClickListener);

        return view;
    }

    /**
     * Reloads the font list only when the given category is the one on screen.
     */
    public void refreshIfSelected(int categoryId) {
        if (selectedCategory == categoryId) {
            loadFonts(selectedCategory);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so fontListView exists by the time loadFonts binds to it.
        loadFonts(selectedCategory);
    }

    private AdapterView.OnItemClickListener categoryClickListener = new AbstractItemClickListener() {
        @Override
        public void onAction(AdapterView parent, View view, int position, long id) {
            // Grid cells must be SoundModuleCategoryItem views, or this cast throws.
            SoundModuleCategoryItem categoryItem = (SoundModuleCategoryItem) view;
            int category = categoryItem.getCategory();
            Cursor cursor = FontManager.getInstance().getFontCursor(category);
            // Only switch to categories that actually contain fonts
            if (cursor == null || cursor.getCount() <= 0) {

            } else {
                loadFonts(category);
                selectedCategory = category;
                categoryAdapter.notifyDataSetChanged();
                applyCategory(selectedCategory);
            }
            // The cursor is only used for its row count, and it is closed on both branches.
            if (cursor != null) {
                cursor.close();
            }
        }

        @Override
        protected EventData getEventData(AdapterView parent, View view, int position, long id) {
            // The labels follow the grid position, not the category id; a position past 7 yields
            // null.
            EventData data = null;
            switch (position) {
                case 0:
                    data = (new EventData("Keyboard"));
                    break;
                case 1:
                    data = (new EventData("Bass Guitar"));
                    break;
                case 2:
                    data = (new EventData("Guitar"));
                    break;
                case 3:
                    data = (new EventData("Percussion"));
                    break;
                case 4:
                    data = (new EventData("Strings"));
                    break;
                case 5:
                    data = (new EventData("Mallets"));
                    break;
                case 6:
                    data = (new EventData("Voice"));
                    break;
                case 7:
                    data = (new EventData("Wind Instruments"));
                    break;
            }
            return data;
        }
    };

    public void setSelectedCategory(int category) {
        selectedCategory = category;
    }

    public void applyCategory(int category) {
        // The sound module fragment must exist under this tag, or the call throws a
        // NullPointerException.
        SoundModuleFragment fragment = (SoundModuleFragment) ((KeyboardActivity) getActivity()).getFragmentManager().findFragmentByTag("Fragment_Keyboard_Sound_Module");
        fragment.setValue(category);
    }

    /**
     * Returns the grid position of the sound module fragment's current category, or 0 if it is not
     * listed. With a key of 0xfa0 it returns 2.
     */
    public int findCategoryIndex() {
        SoundModuleFragment fragment = (SoundModuleFragment) ((KeyboardActivity) getActivity()).getFragmentManager().findFragmentByTag("Fragment_Keyboard_Sound_Module");
        int categoryKey = fragment.getValue();

        int index = 0;

        for (int i = 0; i < categoryIds.length; i++) {
            if (categoryIds[i] == categoryKey) {
                index = i;
            }
        }
        return index;
    }

    /**
     * Binds a new adapter that owns the category's cursor, and only then closes the old cursor, so
     * the list is never left on a closed cursor.
     */
    final void loadFonts(int category) {
        Cursor cursor = FontManager.getInstance().getFontCursor(category);
        SoundFontCursorAdapter previousAdapter = fontAdapter;
        fontAdapter = new SoundFontCursorAdapter(this, getActivity(), cursor, 0);
        fontListView.setAdapter(fontAdapter);
        fontListView.setSelection(lastSelectedPosition);
        fontListView.setOnItemClickListener(new AbstractItemClickListener() {
            @Override
            public void onAction(AdapterView parent, View view, int position, long id) {
                // The shared cursor is moved to the tapped row to read its columns; id is that
                // row's _id as supplied by CursorAdapter.
                Cursor cursor = fontAdapter.getCursor();
                cursor.moveToPosition(position);
                // A row counts as installed only when _installed is exactly 1.
                boolean isInstalled = cursor.getInt(cursor.getColumnIndex("_installed")) == 1 ? true : false;
                if (isInstalled) {
                    ((KeyboardActivity) getActivity()).applyFontSelection((int)id, null);
                    KitItemInfo info = FontManager.getInstance().findFontById((int)id);
                    // Redraws the rows so the radio check moves to the newly applied font.
                    fontAdapter.notifyDataSetChanged();
                    lastSelectedPosition = position;

                    IMidiSheet midiSheet = (IMidiSheet) getSolDoc().findSheetFromTag(((KeyboardActivity) getActivity()).getSheetTag());
                    if(info != null) {
                        // A disabled font blocks sustain on both the key panel and the sheet, and
                        // clears any sustain in progress; an enabled font lifts the block.
                        if(!info.isEnabled()) {
                            forwardSustainBlock(true);
                            resetKeyboardKeys();
                            midiSheet.setBlockSustaion(true);
                        } else {
                            forwardSustainBlock(false);
                            midiSheet.setBlockSustaion(false);
                        }
                        // No toast is shown when FontManager has no entry for the id, though the
                        // font is still applied.
                        Toast.makeText(getActivity(), String.format(getResources().getString(R.string.timber_set), " " + info.getName()), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Font not installed yet: send the user to its package page
                    StoreLauncher.openAppPage(cursor.getString(cursor.getColumnIndex("_package_name")));
                }
            }

            // The analytics event carries the font's name, or null when the id is not found.
            @Override
            protected EventData getEventData(AdapterView parent, View view, int position, long id) {
                KitItemInfo info = FontManager.getInstance().findFontById((int)id);
                String fontName = null;
                if(info != null) {
                    fontName = info.getName();
                }
                return new EventData(fontName);
            }
        });
        // Closed after the swap, because the list was still bound to this cursor until setAdapter
        // replaced it.
        if (previousAdapter != null && previousAdapter.getCursor() != null) {
            previousAdapter.getCursor().close();
        }
    }

    @Override
    public void onDestroyView() {
        // Closes the cursor of the last adapter, which nothing else closes.
        if (fontAdapter != null && fontAdapter.getCursor() != null) {
            fontAdapter.getCursor().close();
        }
        super.onDestroyView();
    }

    /**
     * Looks up the key panel fragment by tag, so it must exist. It zeroes the sustain value before
     * switching sustain off.
     */
    final void resetKeyboardKeys() {
        KeyboardPanelFragment framesFragment = (KeyboardPanelFragment) ((KeyboardActivity) getActivity()).getFragmentManager().findFragmentByTag("Fragment_Keyboard_Key");
        // Sustain is cleared only when getSusOn() is 1.
        if (framesFragment.getSusOn() == 1) {
            framesFragment.setSusValue(0);
            framesFragment.setSustain(0, false);
        }
    }

    /**
     * Hands the block flag straight to the key panel fragment's setFramesFragmentFlag.
     */
    private void forwardSustainBlock(boolean isSustained) {
        KeyboardPanelFragment framesFragment = (KeyboardPanelFragment) ((KeyboardActivity) getActivity()).getFragmentManager().findFragmentByTag("Fragment_Keyboard_Key");
        framesFragment.setFramesFragmentFlag(isSustained);
    }
}
