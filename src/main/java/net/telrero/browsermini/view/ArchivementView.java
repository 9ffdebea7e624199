package net.telrero.browsermini.view;

import android.content.Context;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.telrero.browsermini.R;

/**
 * Body of the achievement dialog: the protection figures as styled text above the cyradarLogo
 * image, whose click the caller wires.
 */
public class ArchivementView extends LinearLayout {

    private TextView messageView;

    public ArchivementView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        messageView = (TextView) findViewById(R.id.archivementMessage);
    }

    public final void setMessage(Spanned message) {
        messageView.setText(message);
    }
}
