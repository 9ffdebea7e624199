/*
 * Tile that shows a site's title and icon and can sit in a DragRecycleView. bindSite and
 * bindPopularSite load a remote icon through Picasso, rounded and resized to dimen_50 on each
 * side. Without one they draw a badge with the domain's initial on a color picked at random from
 * the palette and saved with the record. As a drag item the tile keeps a ViewTranslator and its
 * position, and each tween update moves it to the shape's place. While delete icons show, a press
 * outside the icon starts a drag, and every bind applies the theme's title color.
 */
package net.telrero.browsermini.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnebex.canvasanimation.AnimationDriver;
import com.ixnebex.canvasanimation.callback.ShapeActionListener;
import com.ixnebex.canvasanimation.shape.Shape;
import com.ixnebex.canvasanimation.c.Tween;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.Random;

import net.bribeza.ui.dragrecycleview.DragItem;
import net.bribeza.ui.dragrecycleview.DragLayer;
import net.bribeza.ui.dragrecycleview.DragRecycleView;
import net.bribeza.ui.dragrecycleview.animation.ViewTranslator;
import net.telrero.browsermini.R;
import net.telrero.browsermini.activity.YoloBrowserV2Activity;
import net.telrero.browsermini.app.BrowserApplication;
import net.telrero.browsermini.controllerv2.ThemeController;
import net.telrero.browsermini.database.daomaster.PopularSite;
import net.telrero.browsermini.database.daomaster.Site;
import net.telrero.browsermini.util.Logger;
import net.telrero.browsermini.util.RoundedTransformBuilder;
import net.telrero.browsermini.util.SiteStore;
import net.telrero.browsermini.util.UrlUtils;
import net.telrero.browsermini.view.theme.ThemeApplyListener;

public class TopSiteItem extends RelativeLayout implements ShapeActionListener, DragItem, ThemeApplyListener {

    private TextView titleView;
    private ImageView iconView;
    private AnimationDriver animation;
    private ViewTranslator dragController;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The bind methods and setDeleteListener use these views and requestOptions, so inflation
        // must have finished before they are called.
        titleView = (TextView) findViewById(R.id.textView);
        iconView = (ImageView) findViewById(R.id.imageView);
        deleteIcon = (ImageView) findViewById(R.id.deleteIcon);
        requestOptions = new RoundedTransformBuilder()
                .setBorderTransparent()
                .clearBorderWidth()
                .setCornerRadius()
                .build();


    }

    private ImageView deleteIcon;

    public final void setDeleteListener(View.OnClickListener clickListener) {
        deleteIcon.setOnClickListener(clickListener);
    }

    public TopSiteItem(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public final void bindSite(Site site) {
        // A site with no id gets an empty title and a Picasso load with a null path instead of a
        // badge.
        if (site.getId() != null) {
            titleView.setText(site.getLabel());
            // A remote icon is used instead of the badge whenever the icon link is non-empty.
            if (!TextUtils.isEmpty(site.getIconLink())) {
                Picasso.with(getContext()).load(site.getIconLink()).transform(requestOptions).resize((int) getContext().getResources().getDimension(R.dimen.dimen_50), (int) getContext().getResources().getDimension(R.dimen.dimen_50)).into(iconView);
            } else {
                Logger.log("color " + colorIndex);
                // Both null and -1 count as no color; the chosen color is stored on the site so
                // later binds reuse it.
                if(site.getColor()==null || site.getColor()==-1) {
                    site.setColor(colors[random.nextInt(colors.length)]);
                }
                // The record is written back on every badge bind, also when its color was already
                // set.
                BrowserApplication.getInstance().getDaoSession().getSiteDao().update(site);
                // The badge is created again when the color changes. Otherwise later binds only
                // replace its letter.
                if (fallbackIcon == null || !site.getColor().equals(fallbackColor)) {
                    fallbackColor = site.getColor();
                    fallbackIcon = new BadgeDrawable(getContext().getResources(),
                            UrlUtils.getDomainInitial(UrlUtils.getDomainName(site.getUrl())),
                            (int) getContext().getResources().getDimension(R.dimen.popular_site_dimen),
                            getContext().getResources().getDimension(R.dimen.layout_margin_4dp), site.getColor());
                } else
                    fallbackIcon.setText(UrlUtils.getDomainInitial(UrlUtils.getDomainName(site.getUrl())));
                // A reused tile may still wait for the icon of the site it showed before.
                Picasso.with(getContext()).cancelRequest(iconView);
                iconView.setImageDrawable(fallbackIcon);
            }
        } else {
            titleView.setText("");
            Picasso.with(getContext()).load((String) null).transform(requestOptions).into(iconView);
        }
        // The tag carries the bound record, also for a site without an id.
        setTag(site);
        // The cast requires the tile's context to be a YoloBrowserV2Activity; any other context
        // throws ClassCastException here.
        onApply(((YoloBrowserV2Activity) getContext()).getThemeController());
    }

    private int position;
    private Transformation requestOptions;

    private int colorIndex;

    /**
     * Seventeen colors, so random.nextInt(colors.length) picks an index from 0 to 16.
     */
    int[] colors = new int[]{
            Color.parseColor("#61bd6d"), Color.parseColor("#1abc9c"), Color.parseColor("#54acd2"),
            Color.parseColor("#2c82c9"), Color.parseColor("#9365b8"), Color.parseColor("#41a85f"),
            Color.parseColor("#00a885"), Color.parseColor("#3d8eb9"), Color.parseColor("#2969b0"),
            Color.parseColor("#553982"), Color.parseColor("#28324e"), Color.parseColor("#fac51c"),
            Color.parseColor("#f37934"), Color.parseColor("#d14841"), Color.parseColor("#b8312f"),
            Color.parseColor("#75706b"), Color.parseColor("#eb6b56")
    };
    Random random = new Random();

    /**
     * Each tile keeps its badge and the color the badge was built with, so bindSite can reuse it
     * while the color stays the same.
     */
    private BadgeDrawable fallbackIcon;
    private Integer fallbackColor;

    /**
     * Unlike bindSite, a null record clears the tile, only a null color counts as unset, the
     * record is saved through SiteStore, a new badge is built on each bind, and the URL goes to
     * getDomainInitial as it is.
     */
    public final void bindPopularSite(PopularSite data) {
        if (data != null) {
            titleView.setText(data.getLabel());
            Logger.log("data.getIconLink() " + data.getIconLink());
            if (!TextUtils.isEmpty(data.getIconLink())) {
                Picasso.with(getContext()).load(data.getIconLink()).transform(requestOptions).resize((int) getContext().getResources().getDimension(R.dimen.dimen_50), (int) getContext().getResources().getDimension(R.dimen.dimen_50)).into(iconView);
            } else {
                Integer color = data.getColor();
                // The new color is saved at once so the tile keeps it on later binds.
                if (color == null) {
                    color = colors[random.nextInt(colors.length)];
                    data.setColor(color);
                    SiteStore.save(data);
                }
                // Cancelling stops a pending icon request for an earlier record from replacing the
                // badge.
                Picasso.with(getContext()).cancelRequest(iconView);
                iconView.setImageDrawable(new BadgeDrawable(getContext().getResources(), UrlUtils.getDomainInitial(data.getUrl()),
                        (int) getContext().getResources().getDimension(R.dimen.popular_site_dimen),
                        getContext().getResources().getDimension(R.dimen.layout_margin_4dp),
                        color));
            }
            setTag(data);
        } else {
            titleView.setText("");
            iconView.setImageDrawable(null);
            setTag(data);
        }
        onApply(((YoloBrowserV2Activity) getContext()).getThemeController());
    }


    @Override
    public final void setAnimator(AnimationDriver animator) {
        animation = animator;
    }

    @Override
    public final void setState(ViewTranslator state) {
        // getState returns this same translator, and onTouchEvent checks that it is idle before
        // starting a drag.
        dragController = state;
        state.setListener(this);
    }

    @Override
    public final ViewTranslator getState() {
        return dragController;
    }

    @Override
    public final void computeBounds(DragLayer callback, Rect starting) {
        // Drag bounds come from the icon, not the whole tile, and the layer scales them.
        callback.computeScaledBounds(iconView, starting);
    }

    @Override
    public final void setPosition(int position) {
        this.position = position;
    }

    @Override
    public final int getPosition() {
        return position;
    }

    @Override
    public final boolean isDragEnabled() {
        return true;
    }

    @Override
    public final void onStart(Shape shape, Tween tween) {

    }

    @Override
    public final void onUpdate(Shape shape, float progress, Tween tween) {
        // Moves the tile to the shape's left and top while it keeps its current width and height.
        this.layout((int) shape.getLeft(), (int) shape.getTop(), (int) shape.getLeft() + getWidth(), (int) shape.getTop() + getHeight());
    }

    @Override
    public final void onEnd(Shape shape, Tween tween) {
        shape.removeAction(tween);
        Logger.log("onend animation view " + this);
    }

    public final void setDeleteVisible(boolean show) {
        deleteVisible = show;
        // INVISIBLE keeps the delete icon's space, so the tile's layout does not shift when delete
        // mode toggles.
        deleteIcon.setVisibility(show ? VISIBLE : INVISIBLE);
    }


    private boolean deleteVisible;


    public boolean onTouchEvent(MotionEvent touchEvent) {
        if (deleteVisible) {
            // Drag handling applies only in delete mode and only while no translation runs; any
            // other touch goes to RelativeLayout's own handling.
            if (dragController != null && !dragController.isRunning()) {
                final float x = touchEvent.getX();
                final float y = touchEvent.getY();
                if (touchEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    final int deleteTop = deleteIcon.getTop();
                    final int deleteLeft = deleteIcon.getLeft();
                    // The hit test uses tile coordinates with strict bounds, so a press exactly on
                    // the icon's edge counts as outside it.
                    final boolean deletePressed = (x > deleteLeft && x < (deleteLeft + deleteIcon.getWidth()) && y > deleteTop && y < (deleteTop + deleteIcon.getHeight()));
                    if (!deletePressed) {
                        if (getParent() instanceof DragRecycleView) {
                            ((DragRecycleView) getParent()).beginDrag(this);

                        }
                    }
                    // Returning false on a down means this tile gets no further events of that
                    // gesture, whether or not a drag began.
                    return false;


                }
            }
        }

        return super.onTouchEvent(touchEvent);
    }

    @Override
    public void onApply(ThemeController controller) {
        // Both bind methods call this, so each rebind applies the theme's text color again.
        titleView.setTextColor(controller.getTheme().getTextColor());
    }
}
