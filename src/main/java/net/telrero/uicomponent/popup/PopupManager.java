/*
 * Lets one popup show at a time. showPopupWithArgs builds an action through the factory and
 * refuses one whose type matches the current action. It queues the action while the current dialog
 * is showing, and otherwise tries to show it at once. A dialog's cancel or dismiss calls showNext,
 * which clears the current action and drains the queue until one action shows. The context must be
 * an Activity, because showAction casts it to check whether it is finishing.
 */
package net.telrero.uicomponent.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import java.util.LinkedList;
import java.util.Queue;

import net.telrero.uicomponent.logging.Logger;

/**
 * 描述:pop action  的状态维护器
 * 产生的pop太多，只允许一个pop在其上展示，其余的再下面排队。
 */

public final class PopupManager {
    private Context context;
    private PopupActionFactory factory;
    private PopupAction currentAction;
    private Queue<PopupAction> queue; // 队列用来存放等待显示的pop

    public PopupManager(Context context, PopupActionFactory provider) {
        this.context = context;
        this.factory = provider;
        this.queue = new LinkedList<>();
    }

    public final Context getContext() {
        return context;
    }

    /**
     * 显示对应类型的pop
     */
    public final boolean showPopup(int actionType) {
        // This passes a null args array, not an array holding null, to the factory.
        return showPopupWithArgs(actionType, null);
    }


    public final boolean showPopupWithArgs(int actionType, Object... var) {
        PopupAction next = factory.create(this, actionType, var);

        if (next == null) return false;
        // A matching type is rejected even if the current dialog has closed; for example, with
        // type 3 current, another type 3 returns false and is not queued.
        if ((currentAction != null && currentAction.getType() == next.getType())) {
            Logger.warn("already popupaction with type " + next.getType());
            return false;
        }
        boolean current = currentAction != null;
        boolean show = false;
        if (current) {
            Dialog dialog = currentAction.getDialog();
            show = dialog != null && dialog.isShowing();
        }
        // With no current action, or a closed dialog, the new action is tried directly. A queued
        // action returns false even though it may show later.
        if (!show) {
            show = showAction(next);
        } else {
            Logger.log("already have popup action visible --> add queue action " + next.getType());
            queue.add(next); // 讲需要显示的action 放入队列中
            return false;
        }
        return show;
    }

    private boolean showAction(PopupAction next) {
        //条件，不允许显示 || 该activity正在结束
        if ((next.shouldIntercept()) || (((Activity) context).isFinishing())) {
            Logger.log("pop up action intercepted -----");
            return false;
        }
        Dialog dialog = next.getDialog();
        if (dialog != null) dialog.show();
        // Set only after a successful show, so an intercepted action never becomes current.
        currentAction = next;
        return true;
    }


   // 无论如何，显示下一个 pop
    public final boolean showNext() {
        // Cleared first so a new showPopup is not blocked. Intercepted actions are skipped until
        // one shows or the queue is empty.
        currentAction = null;
        PopupAction next;
        while ((next = queue.poll()) != null) {
            if (showAction(next)) return true;
        }
        return false;
    }

    /**
     * Only the current action is dismissed; queued actions were never shown, so they are just
     * dropped.
     */
    public final void cancelAll() {
        if (currentAction != null) {
            currentAction.dismiss();
        }
        queue.clear();
    }
}
