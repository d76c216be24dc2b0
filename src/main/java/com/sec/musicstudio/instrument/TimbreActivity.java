/*
 * Shows a timbre-choice dialog for one instrument and hands the chosen font back through the
 * launching intent's result. Instrument and current font ids arrive as intent extras; drum ids
 * 2000 and 3000 get a two-tab layout of acoustic and electronic kits, any other id a single list
 * of its own fonts. loadFonts puts a cursor-backed FontListAdapter into the shared fontList, marks
 * the current font and handles taps: an installed font becomes the RESULT_OK result and its drum
 * style is saved on the sheet, an uninstalled one opens its store page. Every dismissal finishes
 * the activity, and font add or remove events for this instrument reload the list.
 */
package com.sec.musicstudio.instrument;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MergeCursor;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.StoreLauncher;
import com.sec.musicstudio.common.StudioBaseActivity;
import com.sec.musicstudio.common.analytics.AbstractClickListener;
import com.sec.musicstudio.common.analytics.AbstractDialogClickListener;
import com.sec.musicstudio.common.analytics.AbstractItemClickListener;
import com.sec.musicstudio.common.analytics.AbstractTabChangeListener;
import com.sec.musicstudio.common.analytics.EventData;
import com.sec.musicstudio.common.analytics.ScreenRegistry;
import com.sec.musicstudio.resource2.FontManager;
import com.sec.musicstudio.resource2.KitItemInfo;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.suf.MusicianAppContext.Command;

public class TimbreActivity extends StudioBaseActivity {

    /**
     * Dialog body inflated in onCreate; loadFonts finds fontList inside it, so it must be set
     * before any load.
     */
    private View contentView;
    ListView fontList;
    FontListAdapter fontAdapter;
    AlertDialog dialog;
    /**
     * Tab shown when the dialog opened; loadFonts marks the current font only while selectedTab
     * equals it.
     */
    private int initialTab = 0;
    /**
     * 0 for the acoustic tab, 1 for the electronic one; stays 0 for non-drum instruments.
     */
    int selectedTab = 0;
    int fontId = 0;
    int instrumentId = 0;
    TabHost tabHost;
    /**
     * 100 for acoustic, 200 for electronic, and 0 for non-drum instruments.
     */
    int drumUiType = 0;

    /**
     * Parallel arrays indexed by tab position; the label strings double as tab tags, and the ids
     * are the instrument ids whose fonts each tab lists.
     */
    int[] tabLabelIds = {R.string.acoustic_drum, R.string.electronic_drum};
    int[] tabInstrumentIds = {2000, 3000};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String sessionCode = ScreenRegistry.getScreenId();
        setSessionCode(sessionCode);
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        // Without extras the activity finishes and no dialog is built.
        if (extras == null) {
            finish();
        } else {
            // Bundle.getInt yields 0 for a missing key, so a missing instrument id falls into the
            // default keyboard layout.
            instrumentId = extras.getInt("ID_INSTRUMENT");
            fontId = extras.getInt("ID_FONT");

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            switch (instrumentId) {
                case 2000:
                case 3000:

                    // *** inflate view
                    contentView = View.inflate(new ContextThemeWrapper(this, R.style.AppTheme), R.layout.timbre_drum_layout, null);

                    // *** assign list view
                    final ListView listView = (ListView) contentView.findViewById(R.id.font_list);
                    final View topDivider = contentView.findViewById(R.id.divider_top);
                    final View bottomDivider = contentView.findViewById(R.id.divider_bottom);
                    // On smaller screens the dividers follow the scroll: at the bottom only the
                    // top divider shows, at the top only the bottom one, and in between both;
                    // large screens hide both.
                    if (!GlobalResources.isLargeScreen()) {
                        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                            @Override
                            public void onScrollStateChanged(AbsListView view, int scrollState) {
                            }

                            @Override
                            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                                // Without laid-out children getChildAt would return null.
                                if (listView.getChildCount() > 0) {
                                    // The last-row test runs first, so when every row fits on
                                    // screen both tests hold and the top divider is the one shown.
                                    if (listView.getLastVisiblePosition() == listView.getAdapter().getCount() - 1 &&
                                            listView.getChildAt(listView.getChildCount() - 1).getBottom() <= listView.getHeight()) {
                                        // last item
                                        topDivider.setVisibility(View.VISIBLE);
                                        bottomDivider.setVisibility(View.GONE);
                                    } else if (listView.getFirstVisiblePosition() == 0 &&
                                            listView.getChildAt(0).getTop() >= 0) {
                                        // first item
                                        topDivider.setVisibility(View.GONE);
                                        bottomDivider.setVisibility(View.VISIBLE);
                                    } else {
                                        // others
                                        topDivider.setVisibility(View.VISIBLE);
                                        bottomDivider.setVisibility(View.VISIBLE);
                                    }
                                }

                            }
                        });
                    } else {
                        topDivider.setVisibility(View.GONE);
                        bottomDivider.setVisibility(View.GONE);
                    }

                    // *** assign tabs
                    tabHost = (TabHost) contentView.findViewById(R.id.tab_host);
                    // setup() must run before tabs are added when the TabHost is not hosted by a
                    // TabActivity.
                    tabHost.setup();
                    addTab(tabHost, 0);
                    addTab(tabHost, 1);

                    // A tab switch records the tab and its drum style, then reloads: acoustic
                    // lists set 2000, electronic lists set 3000 followed by 2000.
                    tabHost.setOnTabChangedListener(new AbstractTabChangeListener() {
                        @Override
                        public void onAction(String tabId) {
                            if (tabId.equals(getString(tabLabelIds[0]))) {  // acoustic set
                                selectedTab = 0;
                                drumUiType = 100;
                                tabHost.setCurrentTab(0);
                                loadFonts(new int[]{tabInstrumentIds[0]});
                            } else if (tabId.equals(getString(tabLabelIds[1]))) {    // electronic set
                                selectedTab = 1;
                                drumUiType = 200;
                                tabHost.setCurrentTab(1);
                                loadFonts(new int[]{tabInstrumentIds[1]/* electronic set */, tabInstrumentIds[0]/* and plus acoustic set */});
                            }
                        }

                        // Analytics names per tab; an unknown tag gives null.
                        @Override
                        protected String getEventName(String tabId) {
                            if (tabId.equals(getString(tabLabelIds[0]))) {  // acoustic set
                                return "1315";
                            } else if (tabId.equals(getString(tabLabelIds[1]))) {    // electronic set
                                return "1316";
                            }
                            return null;
                        }
                    });

                    // *** get sheet and read drum ui type
                    ISheet sheet = getCurrentSheet();
                    // The sheet's saved drumUiType wins; without it the style follows the current
                    // font's kind, e.g. a kind-3000 font gives 200 and any other known font 100. A
                    // non-numeric saved value makes parseInt throw.
                    if (sheet != null) {
                        String type = sheet.getExtra("drumUiType");
                        if (type == null) {
                            KitItemInfo kitItemInfo = FontManager.getInstance().findFontById(fontId);
                            if (kitItemInfo != null) {
                                if (kitItemInfo.getKind() == 3000) {
                                    drumUiType = 200;
                                } else {
                                    drumUiType = 100;
                                }
                            }
                        } else {
                            drumUiType = Integer.parseInt(type);
                        }
                    }

                    // Anything other than 200, including the 0 left by a missing sheet or unknown
                    // font, is treated as acoustic.
                    if (drumUiType == 200) {
                        selectedTab = 1;
                    } else {
                        selectedTab = 0;
                        drumUiType = 100;
                    }
                    // initialTab is assigned before setCurrentTab, so a font load set off by the
                    // switch sees initialTab equal to selectedTab and marks the current font.
                    initialTab = selectedTab;
                    tabHost.setCurrentTab(initialTab);
                    break;

                default:
                    // Non-drum instruments get the keyboard layout and only their own fonts;
                    // tabHost stays null, which onReceiveContextEvent uses to choose its reload.
                    contentView = View.inflate(new ContextThemeWrapper(this, R.style.AppTheme), R.layout.timbre_keyboard_layout, null);
                    loadFonts(new int[]{instrumentId});
                    break;
            }

            // *** assign title & negative button
            builder.setTitle(R.string.tts_timber).setView(contentView).setNegativeButton(getString(R.string.cancel), new AbstractDialogClickListener() {
                @Override
                public void onAction(DialogInterface dialog, int which) {
                    // no action for this
                }

                @Override
                protected int getEventId(DialogInterface dialog, int which) {
                    return R.id.timbre_popup_cancel;
                }
            });

            // *** show dialog
            dialog = builder.create();
            // Touching outside dismisses without setting a result here, and the dismiss listener
            // then finishes the activity.
            dialog.setCanceledOnTouchOutside(true);

            dialog.show();
            // Buttons exist only once the dialog is shown, so they are styled after show().
            Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            negativeButton.setTextColor(getResources().getColor(R.color.color_primary));
            // Replacing the button's click listener means the builder's no-op listener never runs
            // and the dialog no longer dismisses itself, so onAction sets RESULT_CANCELED and
            // dismisses explicitly.
            negativeButton.setOnClickListener(new AbstractClickListener() {

                // *** intent from the trigger of dialog popup
                private final Intent intent = getIntent();

                @Override
                public void onAction(View v) {
                    setResult(RESULT_CANCELED, intent);
                    dialog.dismiss();
                }

                @Override
                protected String getEventName(View view) {
                    // Analytics cancel name for instrument 4000, for 6000, or for any other.
                    return (instrumentId == 4000) ?
                            "1852" :
                            ((instrumentId == 6000) ?
                                    "1976" :
                                    "1318");
                }
            });

            // Every way the dialog closes, whether cancel, outside touch or a chosen font, ends
            // the activity here.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });
        }
    }

    /**
     * Each tab's tag is its label string and its content is the shared fontList; the factory
     * reloads the tab's font sets when TabHost asks for the content, so both tabs show the same
     * ListView with different cursors.
     */
    private void addTab(TabHost tabHost, int position) {
        View inflate = LayoutInflater.from(getApplicationContext()).inflate(R.layout.tab_indicator, null);
        inflate.setSoundEffectsEnabled(false);
        TextView label = (TextView) inflate.findViewById(R.id.label);
        // Indicator text is uppercased, but the tag keeps the original case, which the tag
        // comparisons elsewhere depend on.
        label.setText(getString(tabLabelIds[position]).toUpperCase());
        tabHost.addTab(tabHost.newTabSpec(getString(tabLabelIds[position])).setIndicator(inflate).setContent(new TabHost.TabContentFactory() {
            public View createTabContent(String tag) {
                if (tag.equals(getString(tabLabelIds[0]))) {
                    loadFonts(new int[]{tabInstrumentIds[0]});
                } else if (tag.equals(getString(tabLabelIds[1]))) {
                    loadFonts(new int[]{tabInstrumentIds[1], tabInstrumentIds[0]});
                }
                return fontList;
            }
        }));
    }

    /**
     * Rebuilds the list from one or more font sets: one id uses its cursor directly, several are
     * joined in order with a MergeCursor. The new adapter replaces the old one, choices are
     * cleared and the current font is re-marked only on the opening tab, then the previous cursor
     * is closed. Null or empty input changes nothing.
     */
    private void loadFonts(int... instIdsForSets) {
        if (instIdsForSets == null || instIdsForSets.length == 0) {
            return;
        }

        // assign font list
        if (fontList == null) {
            fontList = (ListView) contentView.findViewById(R.id.font_list);
        }

        // get cursor and assign adapter
        final Cursor oldCursor = (fontAdapter != null) ? fontAdapter.getCursor() : null;
        final Cursor cursor;
        if (instIdsForSets.length == 1) {
            cursor = FontManager.getInstance().getFontCursor(instIdsForSets[0]);
        } else {
            Cursor[] cursors = new Cursor[instIdsForSets.length];
            for (int i = 0, size = cursors.length; i < size; i++) {
                cursors[i] = FontManager.getInstance().getFontCursor(instIdsForSets[i]);
            }
            // MergeCursor keeps the given order, so the electronic tab lists 3000 fonts before the
            // 2000 ones.
            cursor = new MergeCursor(cursors);
        }

        // check current selected position :
        fontAdapter = new FontListAdapter(this, cursor, 0);
        fontList.setAdapter(fontAdapter);
        fontList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        fontList.clearChoices();

        if (initialTab == selectedTab) {
            int pos = fontAdapter.findPositionById(fontId);
            fontList.setItemChecked(pos, true);
            fontList.setSelection(pos);
        }

        // assign item click listener :
        fontList.setOnItemClickListener(new AbstractItemClickListener() {
            // Reads the tapped row's _installed flag from the adapter cursor; the row id passed as
            // newFontId is the font id written to ID_FONT.
            @Override
            public void onAction(AdapterView<?> parent, View view, int position, long newFontId) {
                Cursor cursor = fontAdapter.getCursor();
                cursor.moveToPosition(position);
                boolean installed = (cursor.getInt(cursor.getColumnIndex("_installed")) == 1);
                if (installed) {
                    Intent intent = getIntent();
                    intent.putExtra("ID_FONT", (int) newFontId);
                    // The result goes on the launching intent itself, so extras it already carried
                    // are returned too.
                    setResult(RESULT_OK, intent);

                    KitItemInfo kitItemInfo = FontManager.getInstance().findFontById((int) newFontId);
                    if (kitItemInfo != null) {
                        Toast.makeText(TimbreActivity.this, String.format(getResources().getString(R.string.timber_set), " " + kitItemInfo.getName()), Toast.LENGTH_SHORT).show();
                    }

                    // save
                    ISheet sheet = getCurrentSheet();

                    // Only the drum pickers set drumUiType, so keyboard instruments never write
                    // the sheet extra.
                    if (drumUiType != 0 && sheet != null) {
                        sheet.setExtra("drumUiType", String.valueOf(drumUiType));
                    }

                    // Dismissing also finishes the activity through the dismiss listener.
                    dialog.dismiss();
                } else {
                    // Uninstalled fonts carry a package name used to open their store page; the
                    // dialog stays open.
                    String pkg = cursor.getString(cursor.getColumnIndex("_package_name"));
                    StoreLauncher.openAppPage(pkg);
                    if (instrumentId == 4000 || instrumentId == 6000) {
                        // move the highlighted bar back to the currently set sound.
                        int pos = fontAdapter.findPositionById(fontId);
                        fontList.setItemChecked(pos, true);
                        fontList.setSelection(pos);
                    }
                }
            }

            @Override
            protected String getEventName(AdapterView<?> parent, View view, int position, long newFontId) {
                // Reads the install flag from the Cursor stored as the row view's tag; instruments
                // 4000 and 6000 get installed and not-installed names, others a name per drum tab.
                Cursor cursor = (Cursor) view.getTag();
                boolean installed = cursor.getInt(cursor.getColumnIndex("_installed")) == 1;
                return ((instrumentId == 4000) ?
                        (installed ? "1850" : "1851") :
                        ((instrumentId == 6000) ?
                                (installed ? "1975" : "1977")
                                : (selectedTab == 0) ? "1317" : "1319")
                        );
            }

            @Override
            protected EventData getEventData(AdapterView<?> parent, View view, int position, long newFontId) {

                Cursor cursor = (Cursor) view.getTag();
                boolean installed = cursor.getInt(cursor.getColumnIndex("_installed")) == 1;
                // Substrings are tested in order and the first match wins, e.g. a file name
                // containing both "guitar_acoustic" and "acoustic12" yields "a"; installed fonts
                // matching nothing, and all uninstalled ones, give null.
                if (instrumentId == 4000) {
                    if (installed) {
                        String fontFileName = cursor.getString(cursor.getColumnIndex("_font_file"));
                        if (fontFileName.contains("guitar_acoustic")) {
                            return new EventData("a");
                        } else if (fontFileName.contains("acoustic12")) {
                            return new EventData("b");
                        } else if (fontFileName.contains("classic")) {
                            return new EventData("c");
                        } else if (fontFileName.contains("guitar_elect")) {
                            return new EventData("d");
                        } else if (fontFileName.contains("jazz")) {
                            return new EventData("f");
                        } else if (fontFileName.contains("rock")) {
                            return new EventData("g");
                        }
                    }
                } else if (instrumentId == 6000) {
                    if (installed) {
                        String fontFileName = cursor.getString(cursor.getColumnIndex("_font_file"));
                        if (fontFileName.contains("bass_picked")) {
                            return new EventData("a");
                        } else if (fontFileName.contains("bass_finger")) {
                            return new EventData("b");
                        } else if (fontFileName.contains("slapbass")) {
                            return new EventData("c");
                        }
                    }
                } else {
                    // Other instruments are labelled by row position, 0 to 7 giving "a" to "h" and
                    // later rows null.
                    switch (position) {
                        case 0:
                            return new EventData("a");
                        case 1:
                            return new EventData("b");
                        case 2:
                            return new EventData("c");
                        case 3:
                            return new EventData("d");
                        case 4:
                            return new EventData("e");
                        case 5:
                            return new EventData("f");
                        case 6:
                            return new EventData("g");
                        case 7:
                            return new EventData("h");
                        default:
                            break;
                    }
                }
                return null;
            }
        });
        // Closed only after the new adapter is in place, and not when the font manager returned
        // the same cursor object.
        if (oldCursor != null && oldCursor != cursor) {
            oldCursor.close();
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the dialog and the adapter's current cursor; earlier cursors were already closed
        // by loadFonts.
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
        }
        if (fontAdapter != null && fontAdapter.getCursor() != null) {
            fontAdapter.getCursor().close();
        }
    }

    @Override
    public boolean onReceiveContextEvent(String type, Command command, Object param1, Object param2) {
        switch (command) {
            case CMD_FONT_ADDED:
            case CMD_FONT_REMOVED:
                // param1 must be an Integer instrument id. Only changes to this instrument's fonts
                // reload the list, and the reload uses the sets of the shown drum tab, or
                // instrumentId alone when there are no tabs.
                if (((Integer) param1).intValue() == instrumentId) {
                    if (tabHost == null) {
                        loadFonts(instrumentId);
                    } else if (selectedTab == 1) {
                        loadFonts(tabInstrumentIds[1], tabInstrumentIds[0]);
                    } else {
                        loadFonts(tabInstrumentIds[0]);
                    }
                }
                break;
            default:
                break;
        }

        // The base handler runs for every command, whether or not the list was reloaded.
        return super.onReceiveContextEvent(type, command, param1, param2);
    }

    public boolean isSaveEnabled() {
        return false;
    }
}
