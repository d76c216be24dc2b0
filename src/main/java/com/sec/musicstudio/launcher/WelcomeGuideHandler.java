/*
 * Turns download progress messages into WelcomeGuideActivity's progress bar, counters and buttons.
 * The last DownloadProgress carried in msg.obj is kept between messages, and the bar and size text
 * redraw only when its percent differs from the previous one. what 0 is a running update, what 2
 * resets percent and file size, and what 1 ends the download by swapping the progress views for
 * the next or start button.
 */
package com.sec.musicstudio.launcher;

import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.d.SizeFormatter;

import java.lang.ref.WeakReference;

class WelcomeGuideHandler extends Handler {
    private final WeakReference<WelcomeGuideActivity> activityRef;
    /**
     * Starts at all zeros, so the first message's percent is compared against 0.
     */
    private DownloadProgress progress = new DownloadProgress(0L, 0L, 0L, 0L, 0L);

    WelcomeGuideHandler(WelcomeGuideActivity activity) {
        super();
        activityRef = new WeakReference<WelcomeGuideActivity>(activity);
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        WelcomeGuideActivity activity = (WelcomeGuideActivity) activityRef.get();
        if (activity != null) {
            // Read before msg.obj replaces the object, since the change test compares the old and
            // new percent.
            int old = progress.percent;
            if(msg.obj instanceof DownloadProgress) {
                progress = (DownloadProgress) msg.obj;
            }
            boolean isResultMsg = true;
            switch (msg.what) {
            case 2:
                // Zeroing after a nonzero percent counts as a change, so the bar and size text
                // redraw showing zero.
                progress.percent = 0;
                progress.fileSize = 0;
                break;
            case 1:
                activity.skipButton.setEnabled(true);
                activity.skipButton.setTextColor(ContextCompat.getColor(GlobalResources.getContext(), R.color.welcome_skip_start_text_color));
                // On the last page the start button replaces next; on other pages next is shown.
                if(activity.pager.getCurrentItem() == activity.pagerAdapter.getCount() - 1) {
                    activity.nextButton.setVisibility(View.GONE);
                    activity.startButton.setVisibility(View.VISIBLE);
                } else {
                    activity.nextButton.setVisibility(View.VISIBLE);
                }
                activity.startButtonShown = true;
                activity.progressBar.setVisibility(View.GONE);
                activity.downloadStateButton.setVisibility(View.GONE);
                // Shows the file count on both sides, as in 3 / 3, plus the total size; the return
                // skips the progress section below.
                activity.progressStateText.setText(String.format("%d", progress.fileCount) + " / " + String.format("%d", progress.fileCount) + " " +
                        GlobalResources.getResources().getString(R.string.help_intro_all_data_downloaded));
                activity.progressFractionText.setText("(" + SizeFormatter.formatSize(String.valueOf(progress.totalSize)) + ")");
                return;
            case 0:
                isResultMsg = false;
                break;
            default:
                return;
            }

            if (progress.percent != old) {
                // Progress views hidden earlier are shown again unless the user stopped the
                // download.
                if (!activity.downloadStopped && activity.progressBar.getVisibility() == View.GONE) {
                    activity.downloadStateButton.setVisibility(View.VISIBLE);
                    activity.progressFractionText.setVisibility(View.VISIBLE);
                    activity.progressBar.setVisibility(View.VISIBLE);
                }
                if (isResultMsg == false) {
                    // fileIndex is zero-based, so index 2 of 5 files reads 3 / 5.
                    activity.progressStateText.setText(String.format("%d", (progress.fileIndex + 1)) + " / " + String.format("%d", progress.fileCount) + " "
                            + GlobalResources.getResources().getString(R.string.help_intro_downloding));
                }
                activity.progressBar.setProgress(progress.percent);
                activity.progressFractionText.setText("(" + SizeFormatter.formatSize(String.valueOf(progress.downloadedSize)) + " / "
                        + SizeFormatter.formatSize(String.valueOf(progress.fileSize)) + ")");
            }
        }
    }
}
