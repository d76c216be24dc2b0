/*
 * Supplies the rows of a preference spinner from a string array: the closed spinner shows a shared
 * title over the selected string as its summary, with an optional progress bar, and the open list
 * shows plain text rows. The title and progress state are only held in fields and take effect on
 * the next bind, so callers set them and then let the spinner redraw.
 */
package com.sec.musicstudio.common.preference;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sec.musicstudio.R;

public class PreferenceSpinnerAdapter extends ArrayAdapter {


  private final static String TAG = "sc:j:" + PreferenceSpinnerAdapter.class.getSimpleName();
  private CharSequence title;
  private boolean progressVisible = false;
  /**
   * Default title colors taken from the most recently inflated title view, so a row dimmed while
   * disabled can get its normal colors back on a later bind.
   */
  private ColorStateList titleColors;
  private Context context;


  public PreferenceSpinnerAdapter(Context context, int layoutResourceId, String[] strings) {
    super(context, layoutResourceId, strings);
    this.context = context;
  }

  public void setTitle(CharSequence title) {
    this.title = title;
  }

  @Override
  public View getDropDownView(int position, View convertView, ViewGroup parent) {
    // A new row is inflated on every call and convertView is not reused, so each drop-down row is
    // built from scratch.
    TextView dropDownView = (TextView) LayoutInflater.from(context).inflate(R.layout.setting_simpler_spinner_dropdown_item, parent, false);
    dropDownView.setText((CharSequence) getItem(position));
    return dropDownView;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    SpinnerViewHolder holder = null;
    Log.d(TAG, "getView() for pos: " + position + " and summary: " + (String) getItem(position));

    if (convertView == null) {
      convertView = LayoutInflater.from(context).inflate(R.layout.preference_spinner_layout, parent, false);
      holder = new SpinnerViewHolder();
      holder.titleView = (TextView) convertView.findViewById(R.id.spinner_main_title);
      titleColors = holder.titleView.getTextColors();
      holder.summaryView = (TextView) convertView.findViewById(R.id.spinner_main_summary);
      holder.progressView = (ProgressBar) convertView.findViewById(R.id.pref_spinner_progress);
      convertView.setTag(holder);
    } else {
      holder = (SpinnerViewHolder) convertView.getTag();
    }

    holder.titleView.setText(this.title);
    holder.titleView.setTextColor(titleColors);
    // INVISIBLE rather than GONE keeps the bar's space, so the title and summary do not shift when
    // progress is toggled.
    holder.progressView.setVisibility(progressVisible ? View.VISIBLE : View.INVISIBLE);
    // The title and summary colors are reset on every bind because a recycled row may still have
    // the dimmed color from a disabled state.
    holder.summaryView.setTextColor(getContext().getResources().getColor(R.color.color_primary_dark));
    holder.summaryView.setText((CharSequence) getItem(position));

    // Dimming runs after the normal colors are set, so a disabled spinner overrides them on this
    // bind only.
    if (parent != null && !parent.isEnabled()) {
      holder.titleView.setTextColor(getContext().getResources().getColor(android.R.color.secondary_text_dark_nodisable));
      holder.summaryView.setTextColor(getContext().getResources().getColor(R.color.color_dim_primary));
    }

    return convertView;
  }

  public void setProgressVisible(boolean visible) {
    progressVisible = visible;
  }
}
