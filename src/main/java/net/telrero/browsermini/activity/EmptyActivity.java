package net.telrero.browsermini.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * A second browser entry, disabled in the manifest. The default-browser prompt enables it for a
 * moment so that the system shows its chooser; if it is ever picked, it just closes.
 */
public class EmptyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
