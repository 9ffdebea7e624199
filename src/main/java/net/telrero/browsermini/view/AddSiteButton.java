/*
 * Provides the add-site tile shown among draggable items. It takes its icon from the activity's
 * current theme, moves with an animated shape and reports that it cannot be dragged. After
 * inflation it looks up the icon view and applies the theme, so onApply depends on onFinishInflate
 * having run. The drag layer hands it a ViewTranslator through setState, and the button registers
 * as that translator's listener so that shape updates reposition it.
 */
package net.telrero.browsermini.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixnebex.canvasanimation.AnimationDriver;
import com.ixnebex.canvasanimation.callback.ShapeActionListener;
import com.ixnebex.canvasanimation.shape.Shape;
import com.ixnebex.canvasanimation.c.Tween;

import net.bribeza.ui.dragrecycleview.DragItem;
import net.bribeza.ui.dragrecycleview.DragLayer;
import net.bribeza.ui.dragrecycleview.animation.ViewTranslator;
import net.telrero.browsermini.R;
import net.telrero.browsermini.activity.YoloBrowserV2Activity;
import net.telrero.browsermini.controllerv2.ThemeController;
import net.telrero.browsermini.view.theme.ThemeApplyListener;

public class AddSiteButton extends RelativeLayout implements ShapeActionListener, DragItem, ThemeApplyListener {

    private AnimationDriver animation;
    private ViewTranslator  dragSource;
    private ImageView       icon;
    private int             position;

    public AddSiteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        icon = (ImageView) findViewById(R.id.imageView);

        // The hosting Context must be a YoloBrowserV2Activity; any other Context type makes this
        // cast throw.
        YoloBrowserV2Activity activity = (YoloBrowserV2Activity)getContext();
        onApply(activity.getThemeController());
    }

    @Override
    public final void setAnimator(final AnimationDriver animator) {
        this.animation = animator;
    }
    @Override
    public final void setState(final ViewTranslator dragSource) {
        this.dragSource = dragSource;
        // Registers this view as the translator's listener, so the onStart, onUpdate and onEnd
        // callbacks below are reached.
        dragSource.setListener(this);
    }

    @Override
    public final ViewTranslator getState() {
        return this.dragSource;
    }

    @Override
    public final void computeBounds(final DragLayer parent, final Rect adjustedBounds) {

    }

    @Override
    public final void setPosition(final int p) {
        this.position = p;
    }
    @Override
    public final  int getPosition() {
        return this.position;
    }
    @Override
    public final boolean isDragEnabled() {
        // Always reports that the item cannot be dragged.
        return false;
    }

    @Override
    public final void onStart(final Shape source, final Tween action) {

    }

    @Override
    public final void onUpdate(final Shape source, final float interpolatedValue, final Tween action) {
        // Moves the view to the shape's top-left corner, truncated to int, and keeps its current
        // size. For example, a shape at (40.6, 12.2) with a 100×80 view lays out at 40, 12, 140,
        // 92.
        layout((int)source.getLeft(), (int)source.getTop(), (int)source.getLeft() + getWidth(), (int)source.getTop() + getHeight());
    }

    @Override
    public final void onEnd(final Shape source, final Tween action) {
        // Detaches the finished tween from its shape.
        source.removeAction(action);
    }

    @Override
    public void onApply(ThemeController themeController) {
        // Needs icon to be set, so it works only after onFinishInflate.
        icon.setImageResource(themeController.getTheme().getAddSiteIcon());
    }
}
