/*
 * Abstract base for the boost screen. onCreate builds the toolbar, drawer, status text, arc
 * progress and buttons, lets subclasses add views and content, and then starts one boost right
 * away. A boost runs as a BoostSession AsyncTask: it counts processes, calls BoostEngine on a
 * worker thread, pushes 100 to the arc and, 200 ms after finishing, posts a BoostTaskStarter. The
 * options menu opens a profile dialog that is built on first use, and in debug mode every fifth
 * tap on the status text shows the channel ids from config.
 */
package net.telrero.common.booster;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.d_2;
import cn.pedant.SweetAlert.e;
import cn.pedant.SweetAlert.g;
import cn.pedant.SweetAlert.s;

import net.telrero.common.booster.circleprogress.ArcProgress;
import net.telrero.common.booster.core.BoostEngine;
import net.telrero.common.booster.core.ProcessCounter;
import net.telrero.common.booster.core.UserProfile;
import net.telrero.common.config.ChannelInfo;

public abstract class YoloBoostActivity extends AppCompatActivity implements View.OnClickListener {
    private DrawerLayout drawerLayout; // 抽屉布局


    private TextView profileButton;

    private s dialog; // 弹出框
    public UserProfile profile; // Profile

    Intent intent;
    TextView statusText;
    ArcProgress progressView; // 主进度条和加速按钮


  /**
   * Only read here, in the debug toast; this class never assigns it.
   */
  protected ChannelInfo config;

    private Handler handler;
    boolean exitPending;
    /**
     * Counts debug-mode taps on the status text and goes back to zero at the fifth.
     */
    private int tapCount;
    private TextView boostButton; // 加速按钮
        /**
         * Set true in each session's onPreExecute; startBoost starts no new session while it is
         * true.
         */
        boolean boosting; // 默认不是正在加速状态

    // 活动创建时调用
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any view setup because the profile dialog binds to it later; it uses the
        // application context and the default profile name string.
        this.profile = new UserProfile(this.getApplicationContext(), this.getString(ResourceIds.Strings.defaultProfile));
        // 设置主界面布局以及toolbar
        this.setContentView(ResourceIds.Layouts.boost);
        Toolbar toolbar = (Toolbar) findViewById(ResourceIds.Ids.toolbar);
        this.setSupportActionBar(toolbar);

        // initViews runs before the findViewById calls below, so subclass code there cannot rely
        // on the fields this method sets afterwards.
        initViews();


        // 获取控件
        this.handler = new Handler();
        this.drawerLayout = (DrawerLayout) this.findViewById(ResourceIds.Ids.drawer);
        this.statusText = (TextView) this.findViewById(ResourceIds.Ids.statusText);
        this.statusText.setOnClickListener(this);
        this.progressView = (ArcProgress) this.findViewById(ResourceIds.Ids.progressView);
        this.boostButton = (TextView) this.findViewById(ResourceIds.Ids.boostButton);
        this.boostButton.setOnClickListener(this);
        this.profileButton = (TextView) this.findViewById(ResourceIds.Ids.profileButton);
        this.profileButton.setOnClickListener(this);

        // 设置字符
        this.statusText.setText(Html.fromHtml(this.getResources().getString(ResourceIds.Strings.boostingMessage)));
        this.progressView.setLabel(this.getString(ResourceIds.Strings.progressText));

       this.initContent();

        // Starts a boost with strategy 0 as soon as the screen is created, the same call the boost
        // button makes.
        startBoost(0);


    }


    /**
     * 单击回退按钮两次退出
     */
    @Override
    public void onBackPressed() {
        this.drawerLayout = (DrawerLayout) this.findViewById(ResourceIds.Ids.drawer);
        // While the drawer is open, back only closes it. Otherwise the first press sets exitPending
        // and shows a hint, and a press while exitPending is set finishes.
        if (this.drawerLayout.isDrawerOpen(GravityCompat.START))
            this.drawerLayout.closeDrawer(GravityCompat.START);
        else if (this.exitPending)
            this.finish();
        else {
            this.exitPending = true;
            Toast.makeText(this, ResourceIds.Strings.exitHint, Toast.LENGTH_SHORT).show();
            handler.postDelayed(new BoostRunnable(this), 5000L);
        }
    }

    /**
     * 创建菜单
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        this.getMenuInflater().inflate(ResourceIds.Menus.menuMain, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        if (item.getItemId() == ResourceIds.Ids.profileMenu) {
            // The dialog is built once and kept; later selections only rebind it, and show it if
            // it is not already showing.
            if (dialog == null) { // 如果对话框为空
                View layout = LayoutInflater.from(YoloBoostActivity.this).inflate(ResourceIds.Layouts.profileDialog, null, false);
                e builder = new e(YoloBoostActivity.this);
                builder.a(d_2.b)
                        .a(this.getString(ResourceIds.Strings.profileDialogTitle))
                        .b(g.b)
                        .a(layout);
                dialog = builder.a();
            }
            // The cast needs the dialog's content to be a UserProfileContentDialogView; binding
            // refreshes the profile on every selection.
            UserProfileContentDialogView content = (UserProfileContentDialogView) dialog.a();
            content.bind(profile);

            if (!dialog.isShowing())
                dialog.show();

            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    /**
     * 开始加速
     */
    protected final void startBoost(int strategy) {
        // execute calls onPreExecute on the UI thread, which sets boosting before it returns, so
        // repeated taps cannot launch overlapping sessions.
        if (!this.boosting) {
            new BoostSession(this, strategy, this.intent).execute(new Void[0]);
        }
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ResourceIds.Ids.boostButton) {
            this.startBoost(0);
        } else if (id == ResourceIds.Ids.statusText && this.getResources().getBoolean(ResourceIds.Bools.debugMode))
            // 调试模式下连续点击5次显示渠道信息
            if (++this.tapCount == 5){
                tapCount = 0;
                Toast.makeText(this,this.config.channelId+":"+this.config.subChannelId, Toast.LENGTH_SHORT).show();


            }


    }

    protected abstract void initViews();

    protected abstract void initContent();


    protected abstract void initListeners();

    /**
     * One boost: counts the processes, runs the engine, then hands over to the countdown task.
     */
    final class BoostSession extends AsyncTask {
        final YoloBoostActivity activity = YoloBoostActivity.this;
        final Context context; // Context
        int mode; // 加速策略
        /**
         * Process count from ProcessCounter, taken in onPreExecute before BoostEngine runs.
         */
        int initialCount; // 加速之前进程数
        private final Intent launchIntent; // Intent

        /** 后台线程结束时调用 */
        @Override
        protected final void onPostExecute(Object result) {
            super.onPostExecute((Void) result);
            // 加速完成后
            new Handler().postDelayed(new BoostTaskStarter(this), 200L); // 延时200ms
        }

        /** 后台线程更新时调用 */
        @Override
        protected final void onProgressUpdate(Object[] progressValues) {
            // Progress arrives as Integer values, and only the first one is applied to the arc.
            Integer[] values = (Integer[]) progressValues;
            super.onProgressUpdate(values);

            int value = values[0].intValue();
            YoloBoostActivity.this.progressView.setProgress(value);
        }

        @Override
        protected final Object doInBackground(Object[] params) {
            return this.runBoost();
        }

        public BoostSession(Context paramContext, int mode, Intent intent) {
            context = paramContext;
            this.mode = mode;
            launchIntent = intent;
        }

        /** 在后台线程开始前执行，做了一些准备工作，例如控件更改之类的操作 */
        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            YoloBoostActivity.this.boosting = true;

            // 设置文字
            YoloBoostActivity.this.statusText.setText(Html.fromHtml(YoloBoostActivity.this.getResources().getString(ResourceIds.Strings.boostingMessage)));

            // 设置进度条以及加速按钮文字
            YoloBoostActivity.this.progressView.setLabel(this.context.getString(ResourceIds.Strings.progressText));
            // Reset to 0 so each session starts the arc empty before the single 100 update
            // published at the end.
            YoloBoostActivity.this.progressView.setProgress(0);

            // 获取加速前进程数
            initialCount = ProcessCounter.countProcesses(YoloBoostActivity.this);
        }

        private Void runBoost() {

            try {

                // Runs on the AsyncTask worker thread, so BoostEngine.boost must not touch views
                // directly.
                BoostEngine.boost(YoloBoostActivity.this);

                // 发送进度信号来显示
                for (int i = 1; i <= 100; i++) {
                    if (i == 100)
                        this.publishProgress(new Integer[]{Integer.valueOf(i)});

                    Thread.sleep(2L);
                }

            } catch (InterruptedException ex) {
                // An interrupt ends the loop early and the session still returns null, so
                // onPostExecute may run without the final progress update.
                ex.printStackTrace();
            }

            // 处理完毕

            return null;
        }


    }
}
