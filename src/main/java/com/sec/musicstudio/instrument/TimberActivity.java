/*
 * Shows a skin picker dialog for an instrument, and the activity exists only to host that dialog.
 * The intent extras give the instrument (1 for drums with acoustic and electric tabs, 0 for a
 * single piano list) and a flat skin number. For drums that number is split into a tab index and a
 * position within that tab's list. populateList fills the list for one tab and checks the current
 * skin; the tab-click, item-click, cancel and dismiss listeners get this activity, and the static
 * showList lets code outside this class reach populateList. The dialog is dismissed in onDestroy.
 */
package com.sec.musicstudio.instrument;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class TimberActivity extends BaseActivity {

    AlertDialog dialog;

    private View drumView;

    /**
     * The tab and position of the skin in use, fixed in onCreate; tabIndex and skinIndex hold the
     * same values at first.
     */
    private int selectedTab = 0;
    private int selectedSkin = 0;

    private TextView acousticTab, electricTab;
    private View acousticTabLine, electricTabLine;
    int tabIndex = 0;
    private int skinIndex = 0;
    int instrumentId;
    int pendingCount;

    /**
     * Receives the item count of every list populateList fills, one entry per call.
     */
    List skinCounts = new ArrayList();

    /**
     * Parallel to skinArrayIds by tab index: 0 acoustic, 1 electric.
     */
    int[] listIds = new int[] {
        R.id.list_acustic_drums, R.id.list_electric_drums,
    };
    int[] skinArrayIds = new int[] {
            R.array.acustic_drum_skin, R.array.electronic_drum_skin,
    };

    /**
     * Gives code outside this class a way to call the private populateList.
     */
    static void showList(TimberActivity activity, int idListView, int idSkinArray) {
        activity.populateList(idListView, idSkinArray);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle b = this.getIntent().getExtras();
        // Without extras there is no instrument or skin to show, so the activity ends at once.
        if (b == null) {
            finish();
            return;
        } else {
            instrumentId = b.getInt("ID_INSTRUMENT");

            int instrumentSkin = b.getInt("SKIN_NUM");

            getLayoutInflater();

            // prepare the alert box
            AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
            if (instrumentId == 1) {
                drumView = View.inflate(new ContextThemeWrapper(TimberActivity.this,
                        R.style.AppTheme), R.layout.timber_drum_layout, null);
                acousticTab = (TextView) drumView.findViewById(R.id.acoustic_drum_tab);
                electricTab = (TextView) drumView.findViewById(R.id.electric_drum_tab);
                acousticTabLine = drumView.findViewById(R.id.acoustic_drum_tab_line);
                electricTabLine = drumView.findViewById(R.id.electric_drum_bottom_line);
                acousticTab.setOnClickListener(new AcousticTabClickListener(this));
                electricTab.setOnClickListener(new ElectricTabClickListener(this));

                // skins past the acoustic list belong to the electric list
                String[] skins = getResources().getStringArray(skinArrayIds[0]);
                // Skin numbers go through the acoustic list first and then continue into the
                // electric list. With 5 acoustic skins, skin 6 becomes tab 1, index 1, and skin 3
                // stays on tab 0, index 3.
                if (instrumentSkin > skins.length - 1) {
                    tabIndex = 1;
                    skinIndex = instrumentSkin - skins.length;
                } else {
                    tabIndex = 0;
                    skinIndex = instrumentSkin;
                }

                selectedTab = tabIndex;
                selectedSkin = skinIndex;

                if (tabIndex == 0) {
                    selectTab(true);
                } else
                    selectTab(false);

                populateList(listIds[tabIndex], skinArrayIds[tabIndex]);
            } else if (instrumentId == 0) {
                drumView = View.inflate(new ContextThemeWrapper(TimberActivity.this,
                        R.style.AppTheme), R.layout.timber_keyboard_layout, null);
                // The piano has one list, so the skin number is used directly; tabIndex and
                // selectedTab stay 0, so populateList always checks it.
                skinIndex = instrumentSkin;
                selectedSkin = skinIndex;
                populateList(R.id.select_list, R.array.piano_skin);
            }

            alertbox.setTitle(R.string.tts_timber).setView(drumView)
                    .setNegativeButton(getString(R.string.cancel), null);

            dialog = alertbox.create();
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();

            // change color
            Button negative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            negative.setTextColor(getResources().getColor(R.color.color_primary));
            negative.setOnClickListener(new TimberCancelListener(this));

            dialog.setOnDismissListener(new TimberDismissListener(this));
        }
    }

    /**
     * The selected state of each tab and its underline is set together; the selected tab gets the
     * regular sans-serif face and the other one the light face.
     */
    final void selectTab(boolean isAcousticTabSelected) {
        acousticTab.setSelected(isAcousticTabSelected);
        acousticTabLine.setSelected(isAcousticTabSelected);

        electricTab.setSelected(!isAcousticTabSelected);
        electricTabLine.setSelected(!isAcousticTabSelected);

        if (isAcousticTabSelected) {
            Typeface font = Typeface.create("sans-serif", Typeface.NORMAL);
            acousticTab.setTypeface(font);

            Typeface fontLightroboto = Typeface.create("sec-roboto-light", Typeface.NORMAL);
            electricTab.setTypeface(fontLightroboto);

        } else {
            Typeface fontLightroboto = Typeface.create("sec-roboto-light", Typeface.NORMAL);
            acousticTab.setTypeface(fontLightroboto);

            Typeface font = Typeface.create("sans-serif", Typeface.NORMAL);
            electricTab.setTypeface(font);
        }
    }

    private void populateList(int idListView, int idSkinArray) {
        // For drums both lists are hidden first, so only the list named here stays visible.
        if (instrumentId == 1) {
            hideLists();
        }
        final ListView list = (ListView) drumView.findViewById(idListView);

        list.setVisibility(View.VISIBLE);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, idSkinArray,
                R.layout.single_list_choice_item);
        list.setAdapter(adapter);
        int skinCount = list.getCount();
        skinCounts.add(skinCount);

        list.setChoiceMode(android.widget.ListView.CHOICE_MODE_SINGLE);
        int skinnum = 0;
        // The check is placed only when the tab being shown is the tab of the current skin, so
        // switching to the other drum tab shows its list with nothing checked.
        if (selectedTab == tabIndex) {
            skinnum = selectedSkin;
            list.setItemChecked(skinnum, true);
        }

        bindItemClick(list);
    }

    private void hideLists() {
        if (instrumentId == 1) {
            // Goes over both entries of listIds, hiding the acoustic and the electric list.
            for (int i = 0; i < 2; i++) {
                ListView list = (ListView) drumView.findViewById(listIds[i]);
                list.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog would otherwise stay attached to the destroyed activity.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void bindItemClick(ListView list) {

        list.setOnItemClickListener(new SkinItemClickListener(this));

    }
}
