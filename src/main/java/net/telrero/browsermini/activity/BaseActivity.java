/*
 * Template for activities: onCreate runs a fixed sequence of abstract hooks that subclasses fill
 * in, from window setup and argument reading through layout inflation, view lookup and toolbar
 * setup, ending with a ready callback.
 */
package net.telrero.browsermini.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so window features or flags set here
        // apply before any content exists.
        prepareWindow();
        super.onCreate(savedInstanceState);
        readArguments(savedInstanceState);

        setContentView(getLayoutId());
        initViews();
        setupToolbar();
        onViewsReady();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected abstract void readArguments(Bundle savedInstanceState);

    protected abstract void setupToolbar();

    protected abstract void prepareWindow();

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void onViewsReady();

}
