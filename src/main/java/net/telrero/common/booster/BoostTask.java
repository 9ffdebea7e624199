/*
 * Runs one boost pass as an AsyncTask. onPreExecute clears the status text and shows the running
 * label and accent highlight. The background step works out a score and publishes countdown steps,
 * which onProgressUpdate turns into progress values. onPostExecute writes the done label and the
 * result text, refreshes the profile and calls the activity's initListeners. All UI state lives on
 * the activity reached through starter.starter.
 */
package net.telrero.common.booster;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.text.Html;

import net.telrero.common.booster.core.BoostUtils;

final class BoostTask extends AsyncTask<Void, Integer, Void> {

    final BoostTaskStarter starter;

    BoostTask(BoostTaskStarter starter) {
        this.starter = starter;
    }

    @Override
    protected final Void doInBackground(final Void[] params) {
        return this.simulateProgress();
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    protected final void onPostExecute(Void result) {
        super.onPostExecute(result);
        this.starter.starter.activity.boosting = false;
        this.starter.starter.activity.progressView.setHighlightColor(0);
        this.starter.starter.activity.progressView.setLabel(this.starter.starter.activity.getString(ResourceIds.Strings.labelDone));
        // The score reached is used here. For example, a score of 0 publishes all 100 steps and
        // ends at 0, so the "none" text is shown.
        if (this.starter.starter.activity.progressView.getProgress() > 0) {
            this.starter.starter.activity.statusText.setText(Html.fromHtml(this.starter.starter.context.getResources().getString(ResourceIds.Strings.labelBoostedCount,
                    Integer.valueOf(this.starter.starter.activity.progressView.getProgress()))));
        } else {
            this.starter.starter.activity.statusText.setText(Html.fromHtml(this.starter.starter.context.getResources().getString(ResourceIds.Strings.labelBoostedNone)));
        }
        this.starter.starter.activity.profile.refresh();
        this.starter.starter.activity.initListeners();
    }

    @Override
    protected final void onProgressUpdate(Integer[] progress) {
        super.onProgressUpdate(progress);
        // Progress counts down from the published step. Step i shows 100 - i, so the view stops at
        // the score: a score of 30 publishes 1..70 and ends at 30.
        this.starter.starter.activity.progressView.setProgress(100 - progress[0].intValue());
    }

    @Override
    protected final void onPreExecute() {
        this.starter.starter.activity.statusText.setText(null);
        this.starter.starter.activity.progressView.setLabel(this.starter.starter.activity.getString(ResourceIds.Strings.labelRunning));
        this.starter.starter.activity.progressView.setHighlightColor(this.starter.starter.context.getResources().getColor(ResourceIds.Colors.colorAccent));
        super.onPreExecute();
    }

    private Void simulateProgress() {
        final int currentCount = BoostUtils.getCurrentCount(this.starter.starter.activity);
        // The score is the drop in count plus 10, and 0 if there is no drop. For example, 50
        // before and 42 now gives 8 + 10 = 18.
        int mBoostedCount = this.starter.starter.initialCount - currentCount;
        if (mBoostedCount > 0) {
            mBoostedCount += 10;
        } else {
            mBoostedCount = 0;
        }
        try {
            mBoostedCount = (mBoostedCount > 100) ? 100 : mBoostedCount;
            // A nonzero mode replaces the computed score and skips the 100 cap.
            if (this.starter.starter.mode != 0) {
                mBoostedCount = this.starter.starter.mode;
            }
            for (int i = 1; i <= 100 - mBoostedCount; ++i) {
                this.publishProgress(i);
                // Each step waits 15 ms, so 100 steps take at least 1.5 s.
                Thread.sleep(15L);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

}
