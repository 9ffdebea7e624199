package cn.pedant.SweetAlert;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the builder of the SweetAlert extra dialog {@link s} (not in any served
 * artifact). Subclasses build their own dialog type from the protected fields.
 */
public class e {

    /** The kind of a button. */
    public enum b_2 {
        /** positive */
        a,
        /** negative */
        b
    }

    /** One button: its text, kind and listener. */
    public static final class Entry {
        public final String text;
        public final b_2 kind;
        public final s.a_2 listener;

        Entry(String text, b_2 kind, s.a_2 listener) {
            this.text = text;
            this.kind = kind;
            this.listener = listener;
        }
    }

    /** title */
    protected String a;
    /** alert type, a {@link d_2} constant; 0 = unset */
    protected int b;
    /** buttons in the order added */
    protected List<Entry> c = new ArrayList<>();
    /** message */
    protected String d;
    /** custom view */
    protected View e;
    protected Context f;
    /** button style, a {@link g} constant; 0 = unset */
    protected int g_3;

    public e(Context context) {
        this.f = context;
    }

    public e a(String title) {
        this.a = title;
        return this;
    }

    public e b(String content) {
        this.d = content;
        return this;
    }

    public e a(int alertType) {
        this.b = alertType;
        return this;
    }

    public e b(int style) {
        this.g_3 = style;
        return this;
    }

    public e a(View view) {
        this.e = view;
        return this;
    }

    public e a(String text, b_2 kind, s.a_2 listener) {
        c.add(new Entry(text, kind, listener));
        return this;
    }

    /** Builds the dialog. */
    public s a() {
        s dialog = new s(f, b == 0 ? d_2.b : b);
        dialog.a(a);
        dialog.b(d);
        if (e != null) {
            dialog.a(e);
        }
        dialog.a(g_3 != 0 ? g_3 : g.a);
        dialog.a(c);
        return dialog;
    }
}
