/*
 * Caches a spinner row's title, summary and progress views between binds.
 */
package com.sec.musicstudio.common.preference;

import android.widget.ProgressBar;
import android.widget.TextView;

class SpinnerViewHolder {
   TextView titleView;
   TextView summaryView;
   ProgressBar progressView;
}
