/*
 * Shows one shape at a time from a list of canvas shapes, each keyed by its layer number. Callers
 * register bitmap or text shapes with addEntity, addThemedEntity or addTextEntity, then pick one
 * with showEntity. showEntity makes that shape current, attaches the show tween and starts the
 * base view's animation. A suggestion queue can also drive the view: each showNextSuggestion call
 * takes the head item, fills the text shape when the item carries a value, and shows the item's
 * layer. Lookups scan the list by layer, so the first shape registered with a given layer is the
 * one found.
 */
package net.telrero.browsermini.view.search;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.ixnebex.canvasanimation.shape.BitmapShape;
import com.ixnebex.canvasanimation.shape.Shape;
import com.ixnebex.canvasanimation.shape.TextShape;
import com.ixnebex.canvasanimation.c.Tween;
import com.ixnebex.canvasanimation.view.AnimationView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.telrero.browsermini.util.Logger;

public class ActionAnimationView extends AnimationView {
    /**
     * Registered shapes in insertion order. The list is created in setup, and findEntity searches
     * it from the front.
     */
    private List<Shape> entities;

    private Shape currentEntity;
    private Shape nextEntity;

    /**
     * Added as an action to each newly shown shape, so set it with setShowListener before any
     * showEntity call that finds a shape.
     */
    private Tween showListener;
    private Tween hideListener;
    Shape previousEntity;
    private AddressLayout.SuggestionQueue suggestionQueue;

    private Map<String, Bitmap> bitmapCache = new HashMap<>();
    /**
     * True after the last showNextSuggestion found an item and false when it found the queue
     * empty. It is left as it was when no queue is set.
     */
    private boolean hasContent;

    public ActionAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final void setup(Context context) {
        entities = new ArrayList<>();

        disableTouchIntercept();
    }

    public final void setSuggestionQueue(AddressLayout.SuggestionQueue suggestionQueue) {
        this.suggestionQueue = suggestionQueue;

        // Setting a queue shows its first item at once. Passing null stores it but leaves the
        // current shape on screen.
        if (suggestionQueue != null) {
            showNextSuggestion();
        }
    }

    // Takes the next queued item and shows its entity; returns whether one was shown.
    final boolean showNextSuggestion() {
        boolean hasState = false;
        if (suggestionQueue != null) {
            AddressLayout.SuggestionItem nextItem = suggestionQueue.takeFirst();
            if (nextItem != null) {
                Logger.log(nextItem.getType());
                // Only items that carry a value touch the text shape, and the shape on that item's
                // layer must be a TextShape for the cast to work.
                if (nextItem.isWithTitle()) {
                    TextShape textEntity = (TextShape) findEntity(nextItem.getType());
                    textEntity.setText("" + nextItem.getValue());
                    // Centers x with integer half-width. For example, width 49 and text width 20
                    // give 24 - 10 = 14. The y value is half the height plus half the text height,
                    // so height 48 and text height 12 give 24 + 6 = 30.
                    textEntity.setPosition(getWidth() / 2 - textEntity.getWidth() / 2f,
                            getHeight() / 2 + textEntity.getHeight() / 2f);
                }
                showEntity(nextItem.getType());

                hasState = hasContent = true;
            } else {
                hasContent = false;
            }
        }
        return hasState;
    }

    public final Shape getCurrentEntity() {
        return currentEntity;
    }

    public final void showEntity(int entityId) {
        // Asking again for the layer already shown returns early, so repeated calls don't restart
        // the animation.
        if (currentEntity != null) {
            if (currentEntity.getLayer() == entityId)
                return;

            // The outgoing shape is kept in previousEntity and handed to the base view as a
            // separate animatable target.
            previousEntity = currentEntity;
            setAnimatableTarget(previousEntity);
        }
        resetAnimation();

        // An unknown layer leaves currentEntity unchanged and starts no animation, although the
        // outgoing shape has already been retargeted above.
        nextEntity = findEntity(entityId);
        Logger.log("entityShow " + nextEntity);
        if (nextEntity != null) {
            currentEntity = nextEntity;

            // Forcing full alpha and dropping old actions means a shape shown again mid-tween
            // starts clean, with only the show tween attached.
            nextEntity.setAlpha(1.0f);
            nextEntity.clearActions();

            Logger.log("show entity " + nextEntity.getLayer());
            nextEntity.addAction(showListener);
            setAnimatable(nextEntity);

            startAnimation();
        }

    }

    /**
     * Returns the first shape whose layer equals entityId, or null when there is none.
     */
    public final Shape findEntity(int entityId) {
        Shape selected = null;
        for (Shape entity : entities) {
            if (entity.getLayer() == entityId) {
                selected = entity;
                break;
            }
        }
        return selected;
    }

    /**
     * Resolves a theme attribute to its drawable resource id, following references because of the
     * true flag, and adds a bitmap shape for that id.
     */
    public final BitmapShape addThemedEntity(int entityId, int attr) {
        TypedValue typedValue = new TypedValue();
        getContext().getTheme().resolveAttribute(attr, typedValue, true);
        return addEntity(entityId, typedValue.resourceId);
    }

    /**
     * Shapes pivot on their center. Adding a second shape with an existing id appends it, but
     * findEntity will still return the first one.
     */
    public final BitmapShape addEntity(int entityId, int bitmapId) {
        BitmapShape entity;

        entity = new BitmapShape();
        entity.centerPivot();
        entity.setBitmap(getBitmap(bitmapId));
        entity.setLayer(entityId);
        entities.add(entity);
        invalidate();

        return entity;
    }

    /**
     * Ids that have no shape, or whose shape is not a BitmapShape, are ignored without error.
     */
    public final void setEntityImage(int entityId, int bitmapId) {
        Shape entity = findEntity(entityId);
        if (entity != null && entity instanceof BitmapShape) {
            BitmapShape bitmapEntity = (BitmapShape) entity;
            bitmapEntity.setBitmap(getBitmap(bitmapId));
        }
    }

    /**
     * Text shapes always get layer 6, the layer that AddressLayout's value-carrying suggestion
     * items use.
     */
    public final TextShape addTextEntity(int width, int color, int textSize) {
        TextShape textEntity = new TextShape(width, textSize, color);
        textEntity.setLayer(6);
        entities.add(textEntity);
        invalidate();

        return textEntity;
    }

    /**
     * Returns the cached bitmap when present and otherwise decodes the resource.
     */
    private Bitmap getBitmap(int bitmapId) {
        Bitmap bitmap = bitmapCache.get(bitmapId);
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(getResources(), bitmapId);
        }
        return bitmap;
    }

    public final void setShowListener(Tween tween) {
        this.showListener = tween;
        this.showListener.setListener(new ShowAnimationListener(this));
    }

    public final void setHideListener(Tween tween) {
        hideListener = tween;
        hideListener.setListener(new HideEntityListener(this));
    }

    // Keeps every entity centered in the view.
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Logger.log("");
        // Uses integer halves of the view size. For example, w = 48, h = 48 and a 36x36 shape give
        // x = 24 - 18 = 6 and y = 24 - 16 = 8, so the shape sits slightly above center.
        for (Shape shape : entities) {
            shape.setPosition(w / 2 - shape.getWidth() / 2f, h / 2 - shape.getHeight() * 4f / 9f);
        }
    }

    public final void setEntityResource(BitmapShape entity, int resId) {
        entity.setBitmap(getBitmap(resId));
        invalidate();
    }
}
