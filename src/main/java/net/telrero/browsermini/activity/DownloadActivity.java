/*
 * Download screen that hosts a tabbed ViewPager, shows how much external storage is free and
 * starts a file scan through the shared FileIndex singleton. The title indicator is bound to the
 * pager and reports page changes back to this activity. onPageSelected then swaps the labels and
 * enabled state of the bottom buttons to suit the selected page.
 */
package net.telrero.browsermini.activity;

import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import net.telrero.browsermini.R;
import net.telrero.browsermini.adapter.MainPagerAdapter;
import net.telrero.browsermini.object.FileIndex;
import net.telrero.browsermini.object.PagerBinding;
import net.telrero.browsermini.object.TitlePageIndicator;

public class DownloadActivity extends FragmentActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    TextView backButton;
    ProgressBar progressBar;
    private TextView rightButton;

    private TextView leftButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yolo_download_main);

        MainPagerAdapter mainPagerAdapter = new MainPagerAdapter(this, getSupportFragmentManager());

        ViewPager mViewPager = (ViewPager) this.findViewById(R.id.yolo_pager);
        mViewPager.setAdapter(mainPagerAdapter);

        // The indicator is cast to TitlePageIndicator but used through PagerBinding; registering
        // this activity with it is what makes onPageSelected run on page changes.
        PagerBinding pagerBinding = (TitlePageIndicator) this.findViewById(R.id.yolo_indicator);
        pagerBinding.setViewPager(mViewPager);
        pagerBinding.setOnPageChangeListener(this);

        this.backButton = (TextView) findViewById(R.id.yolo_back);
        this.backButton.setOnClickListener(this);

        this.leftButton = (TextView) findViewById(R.id.yolo_btn_left);
        this.leftButton.setOnClickListener(this);

        this.rightButton = (TextView) findViewById(R.id.yolo_btn_right);
        this.rightButton.setOnClickListener(this);

        TextView progressText = (TextView) findViewById(R.id.yolo_text_progress);
        progressBar = (ProgressBar) findViewById(R.id.yolo_progress);
        // Byte counts divided by 1024^3 give sizes in gibibytes as doubles.
        double total = Environment.getExternalStorageDirectory().getTotalSpace() * 1.0 / 1.073741824E09;
        double free = Environment.getExternalStorageDirectory().getUsableSpace() * 1.0 / 1.073741824E09;
        // Percentage of space still free, truncated by the int cast: 8.0 free of 32.0 total gives
        // 25. A zero total makes the ratio NaN, which the cast turns into 0.
        progressBar.setProgress((int) (free / total * 100));
        // Both sizes are shown with two decimals, such as "8.00" and "32.00", inside the
        // text_progress format.
        progressText.setText(getString(R.string.text_progress, String.format("%.2f", free), String.format("%.2f", total)));

            // Fills the shared index that FileManagerActivity later reads through getFiles.
            FileIndex.getInstance().startScan();

        // Reports one custom analytics event each time this screen is created.
        Answers.getInstance().logCustom(new CustomEvent("Open Download View"));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.yolo_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Page 0 gets a settings action on the left and a remove label on the right. Any other
        // page clears and disables the left button, drops its click listener and relabels the
        // right button.
        if (position == 0) {
            leftButton.setText(R.string.setting);
            leftButton.setEnabled(true);
            rightButton.setText(R.string.remove);
            // Registered again here because the else branch removes it whenever another page is
            // selected.
            leftButton.setOnClickListener(this);
        } else {
            leftButton.setText(null);
            leftButton.setEnabled(false);
            rightButton.setText(R.string.sdcard);
            leftButton.setOnClickListener(null);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
