/*
 * Hides a floating action button while nested content scrolls down and shows it again on an upward
 * scroll, as a CoordinatorLayout behavior. The start callback opts in to every vertical nested
 * scroll. The scroll callback then uses the sign of the consumed vertical distance and the
 * button's current visibility to choose between hiding and showing.
 */
package com.belrovo.norpetrol.behavior;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

public class ScrollAwareFABBehavior extends FloatingActionButton.Behavior {

    /**
     * The (Context, AttributeSet) constructor lets CoordinatorLayout build the behavior when it is
     * named in layout XML. Neither argument is passed on.
     */
    public ScrollAwareFABBehavior(Context context, AttributeSet attrs) {
        super();
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout,
                                       FloatingActionButton fab,
                                       View directTargetChild,
                                       View target, int nestedScrollAxes) {
        // Returning true for vertical scrolls is what makes CoordinatorLayout deliver the later
        // onNestedScroll calls. Other axes fall back to the parent's decision.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL ||
                super.onStartNestedScroll(coordinatorLayout, fab, directTargetChild, target,
                        nestedScrollAxes);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout,
                               FloatingActionButton fab,
                               View target,
                               int dxConsumed,
                               int dyConsumed,
                               int dxUnconsumed,
                               int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, fab, target, dxConsumed, dyConsumed, dxUnconsumed,
                dyUnconsumed);
        // A positive dyConsumed means the content scrolled down. Only a button that is currently
        // visible is hidden.
        if (dyConsumed > 0 && fab.getVisibility() == View.VISIBLE) {
            // hide() would end GONE, and CoordinatorLayout passes no nested scrolls to GONE
            // children, so the button is left INVISIBLE to see the upward scroll that shows it.
            fab.hide(new FloatingActionButton.OnVisibilityChangedListener() {
                @Override
                public void onHidden(FloatingActionButton fab) {
                    fab.setVisibility(View.INVISIBLE);
                }
            });
        } else if (dyConsumed < 0 && fab.getVisibility() != View.VISIBLE) {
            // A negative dyConsumed means an upward scroll. It brings back a button that is
            // INVISIBLE or otherwise not shown.
            fab.show();
        }
    }
}
