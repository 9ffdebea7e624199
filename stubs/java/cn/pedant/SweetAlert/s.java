package cn.pedant.SweetAlert;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Stand-in for the builder-style alert dialog that ships beside SweetAlertDialog in the app's
 * SweetAlert build (not in any served artifact).
 *
 * A plain Dialog: a title, a message, an optional custom view and a row of buttons. A button
 * calls its listener with this dialog, then dismisses it.
 */
public class s extends Dialog {

    /** A button's click listener. */
    public interface a_2 {
        void onClick(s dialog);
    }

    private final TextView titleView;
    private final TextView contentView;
    private final FrameLayout customFrame;
    private final LinearLayout buttonRow;
    private final int alertType;
    private int style = g.a;
    private View customView;

    public s(Context context, int alertType) {
        super(context);
        this.alertType = alertType;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        contentView = new TextView(context);
        customFrame = new FrameLayout(context);
        buttonRow = new LinearLayout(context);
        titleView.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        root.addView(titleView);
        root.addView(contentView);
        root.addView(customFrame);
        root.addView(buttonRow);
        setContentView(root);
    }

    /** Sets the title. */
    public s a(String title) {
        titleView.setText(title);
        titleView.setVisibility(title == null ? View.GONE : View.VISIBLE);
        return this;
    }

    /** Sets the message. */
    public s b(String content) {
        contentView.setText(content);
        contentView.setVisibility(content == null ? View.GONE : View.VISIBLE);
        return this;
    }

    /** Sets the custom view shown under the message. */
    public s a(View view) {
        customFrame.removeAllViews();
        customView = view;
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            customFrame.addView(view);
        }
        return this;
    }

    public void setCustomView(View view) {
        a(view);
    }

    /** The custom view. */
    public View a() {
        return customView;
    }

    /** Sets the button style, a {@link g} constant; buttons are stacked for {@link g#b}. */
    public s a(int style) {
        this.style = style;
        buttonRow.setOrientation(style == g.b ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        return this;
    }

    /** Replaces the buttons with the builder's. */
    public s a(List<e.Entry> buttons) {
        buttonRow.removeAllViews();
        if (buttons != null) {
            for (final e.Entry entry : buttons) {
                Button button = new Button(getContext());
                button.setText(entry.text);
                button.setTag(entry.kind);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (entry.listener != null) {
                            entry.listener.onClick(s.this);
                        }
                        dismiss();
                    }
                });
                buttonRow.addView(button);
            }
        }
        return this;
    }
}
