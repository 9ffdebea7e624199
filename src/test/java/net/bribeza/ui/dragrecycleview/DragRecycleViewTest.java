package net.bribeza.ui.dragrecycleview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnebex.canvasanimation.AnimationDriver;
import com.ixnebex.canvasanimation.c.Tween;
import com.ixnebex.canvasanimation.shape.Shape;

import net.bribeza.ui.dragrecycleview.animation.ViewTranslator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import net.telrero.testutil.MainLooper;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DragRecycleViewTest {

    static final class Item extends TextView implements DragItem {
        private ViewTranslator state;
        private int position;

        Item(Context context) {
            super(context);
        }

        @Override public void setAnimator(AnimationDriver driver) { }
        @Override public boolean isDragEnabled() { return true; }
        @Override public void setPosition(int position) { this.position = position; }
        @Override public int getPosition() { return position; }
        @Override public void computeBounds(DragLayer layer, Rect rect) { layer.computeScaledBounds(this, rect); }
        @Override public ViewTranslator getState() { return state; }
        @Override public void setState(ViewTranslator state) { this.state = state; state.setListener(this); }
        @Override public void onStart(Shape shape, Tween tween) { }
        @Override public void onUpdate(Shape shape, float delta, Tween tween) { }
        @Override public void onEnd(Shape shape, Tween tween) { }
    }

    static final class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements DragAdapterCallback {
        final List<String> items = new ArrayList<>(Arrays.asList("a", "b", "c"));

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            Item item = new Item(parent.getContext());
            item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            return new RecyclerView.ViewHolder(item) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            holder.itemView.setTag(items.get(position));
            ((Item) holder.itemView).setText(items.get(position));
        }

        @Override public int getItemCount() { return items.size(); }
        @Override public void removeItem(int pos) { items.remove(pos); }
        @Override public int getPosition(Object tag) { return items.indexOf(tag); }
        @Override public boolean isDropCandidate(DragItem c) { return true; }
        @Override public void moveItem(int oldPos, int newPos) { items.add(newPos, items.remove(oldPos)); }
    }

    private static MotionEvent event(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    @Test
    public void itemDraggedOverAnotherTakesItsPlace() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DragLayer layer = new DragLayer(activity);
        DragRecycleView list = new DragRecycleView(activity, null);
        list.setDragLayer(layer);
        list.setLayoutManager(new LinearLayoutManager(activity));
        Adapter adapter = new Adapter();
        list.setAdapter(adapter);
        layer.addView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        activity.setContentView(layer);
        ShadowLooper.idleMainLooper();

        View first = list.getChildAt(0);
        layer.onInterceptTouchEvent(event(MotionEvent.ACTION_DOWN, 50, 50));
        list.beginDrag(first);
        layer.onTouchEvent(event(MotionEvent.ACTION_MOVE, 50, 150));
        layer.onTouchEvent(event(MotionEvent.ACTION_MOVE, 50, 250));
        assertEquals(Arrays.asList("b", "c", "a"), adapter.items);

        layer.onTouchEvent(event(MotionEvent.ACTION_UP, 50, 250));
        MainLooper.pump(2000);
        assertEquals(View.VISIBLE, first.getVisibility());
        assertEquals(3, adapter.items.size());
    }
}
