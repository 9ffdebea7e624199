/*
 * Base card for a feed widget. It inflates a header with a title and an edit button, inflates the
 * subclass layout into the content area, hands that layout to onContentReady, and binds data
 * through bindContent. While content loads, a repeating rotate tween on an empty shape spins the
 * edit button through onUpdate, and stopAnimation clears it. The host context must be a
 * YoloBrowserV2Activity, whose ThemeController colors the card.
 */
package net.telrero.browsermini.view.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import com.ixnebex.canvasanimation.AnimationDriver;
import com.ixnebex.canvasanimation.callback.ShapeActionListener;
import com.ixnebex.canvasanimation.shape.EmptyShape;
import com.ixnebex.canvasanimation.shape.Shape;
import com.ixnebex.canvasanimation.c.RotateTween;
import com.ixnebex.canvasanimation.c.Tween;

import net.telrero.browsermini.R;
import net.telrero.browsermini.activity.YoloBrowserV2Activity;
import net.telrero.browsermini.controllerv2.ThemeController;
import net.telrero.browsermini.model.feed.WidgetFeed;
import net.telrero.browsermini.util.Logger;
import net.telrero.browsermini.view.theme.ThemeApplyListener;

public abstract class BaseFeedView<T> extends LinearLayout implements View.OnCreateContextMenuListener, AnimationDriver.ViewHost, ShapeActionListener, ThemeApplyListener {
    AnimationDriver animationController;
    protected List<T> items;

    private ViewGroup content;

    private TextView titleView;
    private ImageView editButton;

    protected WidgetFeed feed;
    private EmptyShape animationSet;
    private RotateTween animationDriver;

    protected LinearLayout header;

    public BaseFeedView(Context context,
                        AttributeSet attrs) {
        super(context, attrs);
        // The empty shape only carries the rotation that onUpdate copies to the edit button;
        // repeat keeps the tween running.
        animationController = new AnimationDriver(this);
        animationSet = new EmptyShape();
        animationDriver = new RotateTween(animationSet);
        animationDriver.enableRepeat();
        animationDriver.setListener(this);

        setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Runs before inflation, so when the theme is applied here the card has no header or
        // content views yet.
        onApply(((YoloBrowserV2Activity) getContext()).getThemeController());

        LayoutInflater.from(context).inflate(R.layout.base_feeds, this, true);
        header = (LinearLayout) findViewById(R.id.feedHeader);
        content = (ViewGroup) findViewById(R.id.feedContent);
        titleView = (TextView) findViewById(R.id.feedTitle);
        editButton = (ImageView) findViewById(R.id.feedEdit);
        editButton.setOnClickListener(new BaseFeedClickListener(this));

        Logger.log("1");
        // getLayoutId and onContentReady are called from this constructor, before any subclass
        // field initializers or constructor body run, so overrides must not rely on subclass
        // state.
        ViewGroup contentLayout = (ViewGroup) LayoutInflater.from(context).inflate(getLayoutId(), content, true);
        Logger.log("2");
        onContentReady(contentLayout);
        Logger.log("3");
    }

    protected abstract void onContentReady(ViewGroup contentLayout);

    protected abstract int getLayoutId();

    public abstract void bindContent(WidgetFeed widgetFeed);

    /**
     * Starts the spinner, then binds again from the stored feed.
     */
    protected final void refresh() {
        prepareAnimation();
        reload();
    }

    protected void reload() {
        bindContent(feed);
    }

    /**
     * Attaches the tween to the shape and the shape to the driver each time, then starts the
     * driver.
     */
    protected final void prepareAnimation() {
        animationSet.addAction(animationDriver);
        animationController.addShape(animationSet);
        animationController.start();
    }

    protected final void stopAnimation() {
        animationController.clearShapes();
        animationController.stop();
    }

    public void setFeed(WidgetFeed feed) {
        this.feed = feed;
        // Content is bound only while no items are loaded (items null or empty); otherwise the new
        // feed is just stored for the next reload.
        if (items == null || items.size() == 0) {
            prepareAnimation();
            bindContent(feed);
        }
        onApply(((YoloBrowserV2Activity) getContext()).getThemeController());
    }

    @Override
    public void onApply(ThemeController controller) {
        applyTheme(controller);
        // The card sets its own background first, then the controller themes it as a child.
        controller.applyThemForChild(this);
    }

    protected void applyTheme(ThemeController controller) {
        setBackgroundColor(controller.getTheme().getBackgroundColor());
    }

    public final void setTitle(int title) {
        titleView.setText(title);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo info) {
        menu.add(R.string.move_top);
    }

    public final WidgetFeed getFeed() {
        return feed;
    }

    @Override
    public final void onStart(Shape self, Tween tween) {
    }

    @Override
    public final void onUpdate(Shape self, float percent, Tween tween) {
        // Copies the shape's current rotation to the edit button on each tween update.
        editButton.setRotation(self.getRotation());
    }

    @Override
    public final void onEnd(Shape self, Tween tween) {
        // Detaching the tween leaves the shape free for the next prepareAnimation, then the driver
        // is asked to stop if it has nothing left.
        self.clearActions();
        animationController.stopIfEmpty();
    }
}
