/*
 * Feeds a RecyclerView from a list of ChallengeEntry objects and picks one of three row layouts by
 * entry type: 2 for achievements, 1 for level advancements and any other value for scored
 * challenge rows. getItemViewType and onCreateViewHolder use the same type numbers, so the holder
 * cast in onBindViewHolder matches the layout it was built for. indexBestScores records, for each
 * challenge name, the list position of its highest nonzero score. A scored row shows its best mark
 * only at one of those positions. replaceItems rebuilds that index before swapping the list
 * contents, so positions and marks stay in step.
 */
package com.sec.musicstudio.instrument.looper.challenge;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.instrument.looper.LooperKitIconLoader;
import com.sec.musicstudio.provider.ChallengeEntry;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class MyPageAdapter extends RecyclerView.Adapter {
    /**
     * Challenge name to the list position holding its top nonzero score; binding reads only the
     * positions, through containsValue.
     */
    private HashMap bestIndexByName;
    private ArrayList items;
    private LooperKitIconLoader kitImageLoader;
    /**
     * Challenge name to the highest nonzero score seen so far while indexing; only indexBestScores
     * reads it.
     */
    private HashMap maxScoreByName;
    private ChallengeListener listener;
    private Context context;

    /**
     * The given list is kept rather than copied, and replaceItems later clears and refills that
     * same list object.
     */
    public MyPageAdapter(Activity context, ArrayList items, LooperKitIconLoader loader, ChallengeListener listener) {
        this.items = items;
        this.context = context;
        this.kitImageLoader = loader;
        this.listener = listener;
        indexBestScores(this.items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        RecyclerView.ViewHolder viewHolder = null;

        View v;
        // These numbers must stay the same as in getItemViewType: 2 and 1 get their own layouts,
        // and every other value falls through to the scored challenge row.
        if (type == 2) {
            v = LayoutInflater.from(this.context).inflate(R.layout.achievement_layout, viewGroup, false);
            viewHolder = new AchievementViewHolder(this, v);
        } else if (type == 1) {
            v = LayoutInflater.from(this.context).inflate(R.layout.advancement_layout, viewGroup, false);
            viewHolder = new AdvancementViewHolder(this, v);
        } else {
            v = LayoutInflater.from(this.context).inflate(R.layout.mypage_itemlist, viewGroup, false);
            viewHolder = new MyPageItemViewHolder(this, v);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // getItemViewType returned this entry's type for the same position, so the holder passed
        // in is of the class cast to below.
        ChallengeEntry item = (ChallengeEntry) this.items.get(position);
        int type = item.getType();
        // The date is formatted once here and used by all three row kinds.
        String date = formatDate(item.getDate());
        if (type == 2) {
            AchievementViewHolder myHolder = (AchievementViewHolder) viewHolder;
            String name = item.getName();
            myHolder.titleView.setText(name);
            myHolder.dateView.setText(date);
        } else if (type == 1) {
            AdvancementViewHolder myHolder = (AdvancementViewHolder) viewHolder;
            myHolder.postLevelView.setText("LEVEL " + String.valueOf(item.getPostLevel()));
            myHolder.currentLevelView.setText("LEVEL " + String.valueOf(item.getCurrentLevel()));
            myHolder.itemDateView.setText(date);
        } else {
            MyPageItemViewHolder myHolder = (MyPageItemViewHolder) viewHolder;
            int level = item.getLevel();
            myHolder.nameView.setText(item.getName());
            // The entry name is matched against dp_name in the kit provider. The icon is bound
            // only if a row comes back, and the cursor is closed whether or not one did.
            Uri kitUri = Uri.parse("content://com.sec.musicstudio.provider.KitProvider/");
            String selection = "dp_name = ?";
            Cursor cursor = GlobalResources.getContext().getContentResolver().query(kitUri, null, selection, new String[]{item.getName()}, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    this.kitImageLoader.bindKitIcon(myHolder.iconView, cursor);
                }
                cursor.close();
            }

            // containsValue scans every stored best position, so only one row per name gets the
            // mark. For example, scores of 50 at position 0 and 80 at position 3 for the same name
            // mark only position 3.
            if (this.bestIndexByName.containsValue(position)) {
                myHolder.bestGradeView.setVisibility(View.VISIBLE);
            } else {
                myHolder.bestGradeView.setVisibility(View.GONE);
            }

            // Reads as the score label, a colon, the score, a comma and then the formatted date.
            myHolder.dateView.setText(this.context.getString(R.string.score) + ":" + String.valueOf(item.getScore()) + ", " + date);
            // findViewById gives null when the inflated layout has no view with that id, so the
            // badge is only shown and updated when the layout has one.
            if (myHolder.badgeView != null) {
                myHolder.badgeView.setVisibility(View.VISIBLE);
                myHolder.badgeView.updateBadge(2, level, item.getId());
            }
            myHolder.levelView.setText(getLevelLabel(level));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any type other than 1 or 2 becomes 0, which onCreateViewHolder builds as a scored
        // challenge row.
        int type = 0;
        switch (((ChallengeEntry) this.items.get(position)).getType()) {
            case 1:
                type = 1;
                break;
            case 2:
                type = 2;
                break;
        }

        return type;
    }

    /**
     * Level 0 reads as easy and exactly 10 as normal; any other value, such as 5 or 20, reads as
     * hard.
     */
    public String getLevelLabel(int level) {
        return GlobalResources.getContext().getString(level == 0 ? R.string.level_easy : level == 10 ? R.string.level_normal : R.string.level_hard);
    }

    // Expects the date as "yyyyMMdd" at 0..8 and "HHmmss" at 9..15.
    private String formatDate(String date) {
        // If the date part fails to parse, d keeps this default of the current time, so the label
        // shows today.
        Date d = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        try {
            d = sdf.parse(date.substring(0, 8));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The date part follows the device locale's long date style, while the time part below
        // always uses US-locale patterns.
        java.text.DateFormat dateFormat = DateFormat.getLongDateFormat(this.context);
        String formatted = dateFormat.format(d) + ", ";

        // For example, with "143005" at 9..15 the time prints as "14:30" in 24-hour mode or "02:30
        // PM" otherwise. If this parse fails, d keeps the date parsed above, at midnight.
        sdf = new SimpleDateFormat("HHmmss");
        try {
            d = sdf.parse(date.substring(9, 15));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (DateFormat.is24HourFormat(this.context)) {
            // "HH" counts hours 0 to 23, so midnight prints as 00:00.
            sdf = new SimpleDateFormat("HH:mm", Locale.US);
        } else {
            // "hh" counts 01 to 12 and "aa" adds the AM or PM marker.
            sdf = new SimpleDateFormat("hh:mm aa", Locale.US);
        }

        formatted += sdf.format(d);
        return formatted;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public void replaceItems(ArrayList newItems) {
        // The indices come from positions in newItems, which become the same positions in items
        // after addAll.
        indexBestScores(newItems);
        // newItems must not be the same list object as items, or clear would empty it before
        // addAll copies from it.
        this.items.clear();
        this.items.addAll(newItems);
        // Every visible row is rebound, so best marks are redrawn from the new index.
        notifyDataSetChanged();
    }

    public void indexBestScores(ArrayList challengeEntries) {
        // Both maps are replaced rather than added to, so each call reflects only the list it was
        // given.
        this.maxScoreByName = new HashMap();
        this.bestIndexByName = new HashMap();

        for (int i = 0; i < challengeEntries.size(); i++) {
            String name = ((ChallengeEntry) challengeEntries.get(i)).getName();
            int score = ((ChallengeEntry) challengeEntries.get(i)).getScore();
            // Zero scores are skipped, so a name whose entries all score 0 gets no best mark at
            // all.
            if (score != 0) {
                if (this.maxScoreByName.containsKey(name)) {
                    int max = ((Integer) this.maxScoreByName.get(name)).intValue();
                    // With "<=", ties go to the later position: scores of 70 at position 1 and 70
                    // at position 4 mark position 4.
                    if (max <= score) {
                        this.maxScoreByName.put(name, score);
                        this.bestIndexByName.put(name, i);
                    }
                } else {
                    this.maxScoreByName.put(name, score);
                    this.bestIndexByName.put(name, i);
                }
            }
        }
    }
}
