/*
 * Supplies one preset button per position, with the count taken from an integer resource, and
 * gives every button the same touch listener. Pressing a button shows its selected look and then,
 * in edit mode, opens a file picker in the preset folder, or otherwise applies its preset. Any
 * later event except a move restores the normal look and reverts the preset, so a preset is heard
 * only while the button is held. Buttons are built once per position and kept in presetViews, each
 * with its own player from the mode manager.
 */
package com.sec.musicstudio.instrument.looper;

import android.content.Intent;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.analytics.AbstractTouchListener;
import com.sec.musicstudio.common.analytics.EventData;
import com.sec.musicstudio.instrument.looper.action.FxPresets;
import com.sec.musicstudio.instrument.looper.effects.LooperManager;
import com.sec.musicstudio.instrument.looper.effects.LooperPlayer;
import com.sec.soloist.doc.Config;

import java.io.IOException;

public class FxPresetAdapter extends BaseAdapter
{

    /**
     * Read at each press, so setEditMode takes effect on the next touch.
     */
    boolean editMode = false;
    final LooperAssist looperAssist;
    private SparseArray presetViews = new SparseArray();
    private View.OnTouchListener touchListener = new AbstractTouchListener()
    {
        private void resetPresetState(View view)
        {
            if (view instanceof FxPresetView) {
                FxPresetView fxPresetView = (FxPresetView) view;
                fxPresetView.setBackgroundResource(R.drawable.looper_fx_preset_item_normal);
                fxPresetView.setTextColor(view.getResources().getColor(R.color.looper_fx_preset_btn_text_normal_color));
                fxPresetView.revertPreset();
            }
        }

        private void setPresetState(View view)
        {
            if (view instanceof FxPresetView) {
                FxPresetView fxPresetView = (FxPresetView) view;
                fxPresetView.setBackgroundResource(R.drawable.looper_fx_preset_item_selected);
                fxPresetView.setTextColor(view.getResources().getColor(R.color.looper_fx_preset_btn_text_press_color));
                if (editMode) {
                    Intent intent = new Intent();
                    intent.setAction("com.sec.android.app.myfiles.PICK_DATA");
                    intent.putExtra("FOLDERPATH", Config.getFxPresetGenPath());
                    // The request code carries the preset position
                    looperAssist.getStudioActivity().startActivityForResult(intent, view.getId() | 0x200);
                } else {
                    // Outside edit mode the preset stays applied until the release, when
                    // resetPresetState reverts it.
                    fxPresetView.applyPreset();
                }
            }
        }

        @Override
        public boolean onAction(View v, MotionEvent event)
        {
            // ACTION_DOWN selects. UP, CANCEL and any other action reset, in edit mode too. MOVE
            // does nothing, so a drag keeps the pressed state.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    setPresetState(v);
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                default:
                    resetPresetState(v);
                    break;
                case MotionEvent.ACTION_MOVE:
            }


            // Returning true keeps the rest of the gesture coming to this listener.
            return true;
        }

        @Override
        protected String getEventName(View view, MotionEvent event)
        {
            // Every press is logged under the same fixed event name.
            return "1591";
        }

        @Override
        protected EventData getEventData(View view, MotionEvent event)
        {
            // The event data is the preset's title text; a view that is not a preset view gives
            // null.
            EventData eventData = null;
            if (view instanceof FxPresetView) {
                FxPresetView fxPresetView = (FxPresetView) view;
                TextView titleView = (TextView) fxPresetView.findViewById(R.id.preset_title);
                String presetTitle = titleView.getText().toString();
                eventData = new EventData(presetTitle);
            }
            return eventData;
        }
    };

    public FxPresetAdapter(LooperAssist looperAssist)
    {
        this.looperAssist = looperAssist;
    }

    public void setEditMode(boolean editMode)
    {
        this.editMode = editMode;
    }

    public FxPresetView getPresetView(int position)
    {
        return (FxPresetView) presetViews.get(position);
    }

    @Override
    public int getCount()
    {
        return looperAssist.getStudioActivity().getResources().getInteger(R.integer.looper_fx_preset_count);
    }

    @Override
    public Object getItem(int position)
    {
        // No item objects are kept; the views themselves hold the presets.
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view;
        FxPresetView presetView;
        // Only new views are set up and stored. Each position returns its own stored view, with the
        // id and preset it got when created.
        if (presetViews.get(position) == null) {
            presetView = (FxPresetView) View.inflate(parent.getContext(), R.layout.looper_fx_preset_item, null);
            view = presetView;
            presetView.setOnTouchListener(touchListener);
            // Each button gets its own new player from the mode manager.
            presetView.setPresetGenerator((LooperPlayer)looperAssist.getModeManager().createEffect(2));
            // The view id is the position, which setPresetState turns into the request code.
            presetView.setId(position);
            presetViews.append(position, view);
            String presetName = LooperManager.getName(position);
            // A name that LooperManager stores for this position takes precedence. Otherwise a
            // bundled preset file is loaded if one exists for the position, and any other position
            // is left without a preset.
            if (presetName != null) {
                presetView.setPresetName(presetName);
            } else if (FxPresets.presetFiles.length > position) {
                try {
                    presetView.loadPreset(view.getContext().getAssets().open(FxPresets.presetFiles[position]), FxPresets.presetNames[position]);
                } catch (IOException e) {
                    // A failed asset open is only printed; the button stays, without a preset.
                    e.printStackTrace();
                }
            }
        } else {
            view = (View) presetViews.get(position);
        }
        return view;
    }
}
