/*
 * Turns touches outside a dialog's content into the outside events that the dialog itself handles.
 * The constructor's rect supplies the left and top offset that places the content view's bounds in
 * the coordinates of the touched view. Touches inside those bounds pass through untouched.
 */
package dialog.touch;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class DialogTouchListener implements View.OnTouchListener {

    public final Dialog dialog;
    public final int left;
    public final int top;
    public final int touchSlop;

    public DialogTouchListener(Dialog dialog, Rect rect) {
        this.dialog = dialog;
        this.left = rect.left;
        this.top = rect.top;
        this.touchSlop = ViewConfiguration.get(dialog.getContext())
                .getScaledWindowTouchSlop();


    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        View contentView = view.findViewById(android.R.id.content);
        int contentLeft = this.left + contentView.getLeft();
        int contentRight = contentLeft + contentView.getWidth();
        int contentTop = this.top + contentView.getTop();
        int contentBottom = contentTop + contentView.getHeight();
        RectF rect = new RectF(contentLeft, contentTop, contentRight, contentBottom);

        // Returning false leaves inside touches to normal view dispatch.
        if (rect.contains(motionEvent.getX(), motionEvent.getY())) {
            return false;

        }

        MotionEvent outsideEvent = MotionEvent.obtain(motionEvent);
        // Only the release outside becomes an outside action, so the dialog cancels on release.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            outsideEvent.setAction(MotionEvent.ACTION_OUTSIDE);
        }
        // Below API 28, report a down event just outside the window instead
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // This overwrites any ACTION_OUTSIDE set above and moves the point to minus (slop + 1)
            // on both axes, so a slop of 8 gives (-9, -9), past the window edge by more than the
            // slop.
            outsideEvent.setAction(MotionEvent.ACTION_DOWN);
            int adjustment = this.touchSlop + 1;
            outsideEvent.setLocation(-adjustment, -adjustment);
        }

        view.performClick();
        return this.dialog.onTouchEvent(outsideEvent);
    }
}
