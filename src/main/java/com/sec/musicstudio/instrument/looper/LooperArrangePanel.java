/*
 * Panel of eight arrangement buttons that record and replay sequences of active looper slots. Each
 * button is tagged 1 to 8 at inflation, and its sequence lives in the current sheet as an extra
 * keyed "looper_arrange" plus that number, so refreshButtons rebuilds the buttons' look from the
 * sheet. A click plays a saved slot through the dispatcher, a long click overwrites it, and either
 * one saves into an empty slot; with no active slots a dialog appears instead. actionListener,
 * registered for the action type playArrangement sends, reads the sequence back and highlights its
 * slots.
 */
package com.sec.musicstudio.instrument.looper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.analytics.AbstractClickListener;
import com.sec.musicstudio.common.analytics.AbstractDialogClickListener;
import com.sec.musicstudio.instrument.looper.action.ActionListener;
import com.sec.soloist.doc.iface.ISheet;

import java.util.ArrayList;

public class LooperArrangePanel extends RelativeLayout implements PatternConstants {
    public static final int ARRANGE_IDS[] = {
        R.id.arrange_1,
        R.id.arrange_2,
        R.id.arrange_3,
        R.id.arrange_4,
        R.id.arrange_5,
        R.id.arrange_6,
        R.id.arrange_7,
        R.id.arrange_8,
    };
    /**
     * Null until setILooperAssist runs. The listeners check it, but refreshButtons,
     * playArrangement and showEmptyDialog assume it is set.
     */
    LooperAssist assist;

    public LooperArrangePanel(Context context) {
        super(context);
    }

    public LooperArrangePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    final void playArrangement(int index) {
        // Sends action type 1000 with the slot number in the int argument; actionListener is
        // registered for this type and receives that number as arrangeIndex.
        assist.getDispatcher().sendAction(1000, 0, 0f, 0f, index, 0l, false, false);
    }

    // Stores the current pad sequence in the sheet as "pad_pad_..._" under the button's slot.
    private void saveArrangement(View v, ISheet sheet) {
        final Context context = getContext();
        final Integer index = (Integer) v.getTag();
        ArrayList<Integer> path = assist.getSlotController().getActiveSlotIds();
        StringBuilder extra = new StringBuilder();
        // Each id gets a trailing underscore, so ids 3 and 7 give "3_7_". Callers only get here
        // with at least one active slot.
        for (Integer pad: path)
            extra.append(pad + "_");
        sheet.setExtra("looper_arrange" + index, extra.toString());
        // Relabels and restyles only the saved button, matching what refreshButtons shows for a
        // stored slot.
        setButtonLabel((Button) v, v.getTag().toString());
        v.setContentDescription(index.toString());
        v.setBackgroundResource(R.drawable.looper_btn_arrange_bg);
        Toast.makeText(context, context.getResources().getString(R.string.saved), Toast.LENGTH_SHORT).show();
    }

    public void setILooperAssist(LooperAssist looperAssist) {
        assist = looperAssist;
        // The handler is registered before the buttons are relabeled. A null current sheet leaves
        // the buttons as inflated.
        assist.getDispatcher().addHandler(1000, actionListener);
        refreshButtons();
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < ARRANGE_IDS.length; i++) {
            final Button btn = (Button) findViewById(ARRANGE_IDS[i]);
            // Tags run from 1, so button i is keyed "looper_arrange" with i+1 appended. Both click
            // paths read the slot number back from this tag.
            btn.setTag(i + 1);
            btn.setOnClickListener(clickListener);
            btn.setOnLongClickListener(longClickListener);
        }
    }

    private void refreshButtons() {
        ISheet sheet = assist.getStudioActivity().getCurrentSheet();
        if (sheet != null) {
            for (int i = 0; i < ARRANGE_IDS.length; i++) {
                final Button btn = (Button) findViewById(ARRANGE_IDS[i]);
                final Integer index = i + 1;
                if (sheet.getExtra("looper_arrange" + index) != null) {
                    setButtonLabel(btn, index.toString());
                    btn.setBackgroundResource(R.drawable.looper_btn_arrange_bg);
                } else {
                    setButtonLabel(btn, "");
                    btn.setBackgroundResource(R.drawable.looper_btn_arrange_plus_bg);
                }
            }
        }
    }

    private void setButtonLabel(Button btn, String text) {
        btn.setText(text);
    }

    private OnClickListener clickListener = new AbstractClickListener() {
        @Override public void onAction(View v) {
            if (assist != null) {
                Integer arrange = (Integer) v.getTag();
                ISheet currentSheet = assist.getStudioActivity().getCurrentSheet();
                if (currentSheet != null) {
                    // A stored slot plays. An empty slot saves, or shows the dialog instead when
                    // no slots are active.
                    if (currentSheet.getExtra("looper_arrange" + arrange) != null) {
                        playArrangement(arrange);
                    } else if (assist.getSlotController().getActiveSlotIds().size() == 0) {
                        showEmptyDialog();
                    } else {
                        saveArrangement(v, currentSheet);
                    }
                }
            }
        }

        @Override protected String getEventName(View v) {
            if (assist != null) {
                Integer arrange = (Integer) v.getTag();
                ISheet currentSheet = assist.getStudioActivity().getCurrentSheet();
                if (currentSheet != null) {
                    // Gives one of two event names depending on whether the slot holds a sequence,
                    // or null when there is no assist or sheet.
                    return (currentSheet.getExtra("looper_arrange" + arrange) != null) ? "1601" : "1602";
                }
            }
            return null;
        }
    };

    private OnLongClickListener longClickListener = new OnLongClickListener() {
        @Override public boolean onLongClick(View v) {
            if (assist != null) {
                ISheet currentSheet = assist.getStudioActivity().getCurrentSheet();
                if (currentSheet != null) {
                    // Long press skips the stored check, so it overwrites an existing sequence.
                    if (assist.getSlotController().getActiveSlotIds().size() == 0) {
                        showEmptyDialog();
                    } else {
                        saveArrangement(v, currentSheet);
                    }
                }
            }
            return true;
        }
    };

    private ActionListener actionListener = new ActionListener() {
        @Override public void onAction(int type, int cmd, float value1, float value2, int arrangeIndex, long playTime, boolean boolOpt, boolean dispatched) {
            // An empty sequence does nothing. The toast shows only for dispatched actions outside
            // preview mode, and the dispatched flag is also passed on to highlightSlots.
            ArrayList<Integer> seq = LooperUtils.getArrangeIds(assist.getStudioActivity().getCurrentSheet(), arrangeIndex);
            if (seq.size() > 0) {
                if (dispatched && !assist.isPreviewMode())
                    Toast.makeText(getContext(), String.format(getResources().getString(R.string.playing_arrangement), arrangeIndex), Toast.LENGTH_SHORT).show();
                assist.getSlotController().highlightSlots(seq, true, dispatched);
            }
        }
    };

    public void showEmptyDialog() {
        // Built on the studio activity, so the assist must already be set.
        AlertDialog.Builder b = new AlertDialog.Builder(assist.getStudioActivity());
        b.setTitle(R.string.arrange_popup_title);
        b.setMessage(R.string.arrange_popup_text);
        b.setPositiveButton(R.string.ok, new AbstractDialogClickListener() {
            @Override public void onAction(DialogInterface dialog, int which) {
                if (dialog != null)
                    dialog.dismiss();
            }

            @Override protected int getEventId(DialogInterface dialog, int which) {
                return R.id.dialog_positive_btn;
            }
        });
        b.create().show();
    }
}
