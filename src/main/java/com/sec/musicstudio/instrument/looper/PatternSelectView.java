/*
 * Lets the user pick a looper pattern for one slot and stores it in the sheet. After inflation it
 * queries kits through a cursor and groups their patterns, together with the built-in defaults,
 * into named categories. Those categories fill a category spinner whose choice feeds the pattern
 * grid, and a duration spinner sets the grid's multiplier. bind supplies the host and sheet, and
 * placePattern sets the slot and restores its saved pattern and category. The select or back
 * button writes the grid's choice as JSON under a per-slot sheet extra and tells the change
 * listener, and a cursor observer reloads the categories whenever the kit data changes.
 */
package com.sec.musicstudio.instrument.looper;

import android.content.Context;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.StudioBaseActivity;
import com.sec.musicstudio.common.analytics.AbstractClickListener;
import com.sec.musicstudio.common.analytics.AbstractItemSelectedListener;
import com.sec.musicstudio.common.analytics.EventData;
import com.sec.musicstudio.kit.KitManager;
import com.sec.musicstudio.instrument.looper.effects2.LooperPattern;
import com.sec.musicstudio.instrument.looper.effects2.PatternCodec;
import com.sec.musicstudio.instrument.looper.effects2.PatternGridView;
import com.sec.soloist.doc.iface.ISheet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class PatternSelectView extends LinearLayout {
    private Spinner categorySpinner;
    private Spinner durationSpinner;
    PatternGridView grid;
    private LooperAssist host;
    private ISheet sheet;
    /**
     * Grid duration, one more than the duration spinner position.
     */
    int duration = 1;
    /**
     * Index used in the sheet extra key; placePattern sets it to the slot key plus one, so it
     * stays -1 until then.
     */
    private int patternIndex = -1;
    private ImageView backButton;
    private TextView selectButton;
    private Cursor cursor;
    private Refreshable changeListener;
    private PatternSpeedAdapter durationAdapter;
    ArrayAdapter categoryAdapter;
    HashMap patternSets;
    private ArrayList categories;
    /**
     * 1 while the first category is shown (reloadPatterns always puts the default set there),
     * otherwise 2; it is passed to the grid with the patterns.
     */
    int categoryKind = 2;

    private DataSetObserver cursorObserver = new DataSetObserver() {

        @Override
        public void onChanged() {
            super.onChanged();
            reloadPatterns();
        }

    };

    public PatternSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void initViews() {
        grid = (PatternGridView) findViewById(R.id.grid);
        categorySpinner = (Spinner) findViewById(R.id.category_spinner);

        // reloadPatterns sets the category spinner's adapter, so it needs the spinner found above;
        // it runs before the listener is attached.
        reloadPatterns();
        categorySpinner.setOnItemSelectedListener(new AbstractItemSelectedListener() {

            // The first callback gets no event name, so only later selections are reported.
            private boolean firstSelection = true;

            @Override
            protected String getEventName(AdapterView parent, View view, int position, long id) {
                if (firstSelection) {//ignore the first selection
                    firstSelection = false;
                    return null;
                } else {
                    return "1712";
                }
            }

            @Override
            protected EventData getEventData(AdapterView parent, View view, int position, long id) {
                if (position == 0) return new EventData("a");
                return new EventData("b");
            }

            @Override
            public void onAction(AdapterView parent, View view, int position, long id) {
                if (position == 0) categoryKind = 1;
                else categoryKind = 2;

                // Looks up the selected category name in patternSets to get its pattern list.
                grid.setPatterns(((NamedList) patternSets.get(categoryAdapter.getItem(position))).items, categoryKind);
            }

            @Override
            public void onNothingSelected(AdapterView parent) {

            }
        });

        durationSpinner = (Spinner) findViewById(R.id.duration_spinner);
        durationAdapter = new PatternSpeedAdapter();
        durationSpinner.setAdapter(durationAdapter);
        durationSpinner.setOnItemSelectedListener(new AbstractItemSelectedListener() {
            private boolean firstSelection = true;

            @Override
            protected String getEventName(AdapterView parent, View view, int position, long id) {
                if (firstSelection) {//ignore the first selection
                    firstSelection = false;
                    return null;
                } else {
                    return "1713";
                }
            }

            @Override
            protected EventData getEventData(AdapterView parent, View view, int position, long id) {
                EventData data = null;
                switch (position) {
                    case 0:
                        data = new EventData("a");
                        break;
                    case 1:
                        data = new EventData("b");
                        break;
                    case 2:
                        data = new EventData("c");
                        break;
                    case 3:
                        data = new EventData("d");
                        break;
                }
                return data;
            }

            @Override
            public void onAction(AdapterView parent, View view, int position, long id) {
                // Position 0 gives duration 1, and position 3 gives 4.
                duration = position + 1;
                grid.setDuration(duration);
            }

            @Override
            public void onNothingSelected(AdapterView parent) {
            }
        });

        backButton = (ImageView) findViewById(R.id.pattern_back_btn);
        backButton.setOnClickListener(new AbstractClickListener() {
            @Override
            public void onAction(View view) {
                // Back saves whatever is selected and notifies the listener even when nothing was
                // saved, whereas the select button notifies only on success.
                saveSelectedPattern();
                notifyPatternChanged();
            }
        });
        selectButton = (TextView) findViewById(R.id.pattern_select_btn);
        selectButton.setOnClickListener(new AbstractClickListener() {
            @Override
            public void onAction(View view) {
                if (saveSelectedPattern()) {
                    notifyPatternChanged();
                }
            }
        });
    }

    /**
     * Copies the type, name and group of the grid's selected pattern into a new LooperPattern,
     * with offset 0 and the multiplier of the chosen duration item, and writes its JSON to the
     * sheet. It returns false and writes nothing when the grid has no selection. bind must come
     * first, because the sheet is used directly. For slot key 0 the extra is named
     * looper_pattern1.
     */
    public boolean saveSelectedPattern() {
        int position = durationSpinner.getSelectedItemPosition();
        int multiplier = (int) durationAdapter.getItem(position);

        LooperPattern pattern = new LooperPattern();
        boolean result = false;
        LooperPattern selectedPattern = grid.getSelectedPattern();
        if (selectedPattern != null) {
            pattern.type = selectedPattern.type;
            pattern.name = selectedPattern.name;
            pattern.group = selectedPattern.group;
            pattern.offset = 0;
            pattern.multiplier = multiplier;

            sheet.setExtra("looper_pattern" + patternIndex, PatternCodec.toJson(pattern));
            result = true;
        }
        return result;
    }

    public void notifyPatternChanged() {
        // setOnPatternChangeListener must have been called before either button is pressed.
        changeListener.refresh();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    /**
     * Reads the slot's saved JSON and selects the matching category and pattern; without a bound
     * sheet it does nothing. Type 1 patterns keep the set name default, so they are looked up in
     * the built-in set, while other types use the saved group. JSON that fails to parse still
     * selects the default set with the pattern name default.
     */
    private void loadSavedPattern() {
        if (sheet != null) {
            String patternName = "default";
            String setName = "default";
            String json = sheet.getExtra("looper_pattern" + patternIndex);
            if (json != null) {
                LooperPattern pattern = PatternCodec.parseJson(json);
                if (pattern != null) {
                    if (pattern.type == 1) {
                        //for looper's pattern
                        patternName = pattern.name;
                    } else {
                        // for normal pattern
                        patternName = pattern.name;
                        setName = pattern.group;
                    }
                    //load duration
                    int durationPosition = durationAdapter.indexOfMultiplier(pattern.multiplier);
                    durationSpinner.setSelection(durationPosition, true);
                }
                //load selection
                selectCategoryAndPattern(setName, patternName);
            } else {
                selectCategoryAndPattern("default", null);
            }
        }
    }

    /**
     * Finds the category whose NamedList title equals setName. Titles are default for the built-in
     * set and the kit path for kits. An unmatched or null setName selects index 0.
     */
    private void selectCategoryAndPattern(String setName, final String patternName) {
        int i = 0;
        for (Object category : categories) {
            if (((NamedList) patternSets.get(category)).title.equals(setName)) {
                break;
            }
            i++;
        }
        // fall back to the first category when the set is not found
        if (i >= categories.size()) {
            i = 0;
        }
        categorySpinner.setSelection(i, true);
        // The grid selection is deferred to a later turn of the UI thread, after this method
        // returns.
        post(new Runnable() {
            @Override
            public void run() {
                grid.setSelectPattern(patternName);
            }
        });
    }

    /**
     * Must be called before placePattern, which reads the page index from the host.
     */
    public void bind(LooperAssist host, ISheet sheet) {
        this.host = host;
        this.sheet = sheet;
    }

    public void placePattern(int key, int groupIndex) {
        this.patternIndex = key + 1;
        // Slot position relative to the host page, laid out four per row: with key 6 and page
        // index 4, k is 2, which gives row 0, column 2.
        int k = key - host.getPageIndex();
        int row = k / 4;
        int col = k % 4;
        grid.setParams(row, col, groupIndex);
        loadSavedPattern();
    }

    // reload all patterns
    final void reloadPatterns() {
        // The old cursor is detached and closed before it is replaced, so its observer cannot
        // trigger another reload.
        if (cursor != null) {
            cursor.unregisterDataSetObserver(cursorObserver);
            cursor.close();
        }
        cursor = KitManager.getInstance().queryKitCursor("advanced_install_only");
        // Any later change in the kit data calls reloadPatterns again through cursorObserver.
        cursor.registerDataSetObserver(cursorObserver);
        //get all given pattern from default and installed kits
        patternSets = buildPatternSets(cursor);
        //sort category send default set to the first position
        categories = new ArrayList();
        // Two passes: the first adds the default set's name, and the second appends the rest in
        // HashMap order, which is unspecified.
        for (String name : (Set<String>) patternSets.keySet()) {
            if (name.equals(getResources().getString(R.string.default_set))) {
                categories.add(name);
            }
        }

        for (String name : (Set<String>) patternSets.keySet()) {
            if (!categories.contains(name)) {
                categories.add(name);
            }
        }

        categoryAdapter = new ArrayAdapter(getContext(), R.layout.looper_pattern_spinner_item, categories);
        categorySpinner.setAdapter(categoryAdapter);

        // hide category spinner when there's no pattern set.
        if (categories.size() == 1) {
            findViewById(R.id.category_layout).setVisibility(View.INVISIBLE);
        } else {
            findViewById(R.id.category_layout).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps each display name to a NamedList. The default set is always present under the localized
     * default_set string. Each kit row adds its patterns under dp_name, with the kit path as
     * title, unless it has no patterns. A later row with the same dp_name replaces an earlier one,
     * because HashMap.put overwrites the value.
     */
    private HashMap buildPatternSets(Cursor cursor) {
        HashMap<String, NamedList> all = new HashMap<>();
        all.put(getResources().getString(R.string.default_set), new NamedList("default", PatternCodec.defaultPatterns()));
        if (cursor != null && cursor.moveToFirst()) {
            do {
                //get pattern files
                int id = cursor.getInt(cursor.getColumnIndex("_id"));
                String kitPath = cursor.getString(cursor.getColumnIndex("kit_path"));
                ArrayList list = PatternCodec.loadPatterns(id, kitPath);
                if (list.size() > 0) {
                    all.put(cursor.getString(cursor.getColumnIndex("dp_name")), new NamedList(kitPath, list));
                }
            } while (cursor.moveToNext());
        }
        return all;
    }

    public void setOnPatternChangeListener(Refreshable listener) {
        this.changeListener = listener;
    }

    public void refreshGrid() {
        // Requires the bound host to be a StudioBaseActivity.
        grid.invalidateViews();
        ((StudioBaseActivity) host).setSessionCode("166");
    }
}
