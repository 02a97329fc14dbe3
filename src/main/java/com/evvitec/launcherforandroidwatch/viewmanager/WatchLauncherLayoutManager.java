package com.evvitec.launcherforandroidwatch.viewmanager;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.cache.LazyCache;
import app.settings.AppConstants;
import app.util.DeviceInfo;

/**
 * Staggered grid layout manager that scales items down toward the screen edges
 */

public class WatchLauncherLayoutManager extends RecyclerView.LayoutManager {
    //How many items per row
    public int spanCount;

    //Center the grid horizontally when it is narrower than the available width
    public boolean centerItems;

    public int leftGap;

    public double maxRadius;

    //Dimensions of the scrollable container...
    public int contentWidth;
    public int contentHeight;

    //Scroll offsets
    public int horizontalOffset;
    public int verticalOffset;


    //Cached frame of each item
    public LazyCache<Rect> rectCache;


    public WatchLauncherLayoutManager(int spanCount, boolean flexibleCenter) {
        //The constructor passes a Lambda expression
        this.spanCount = spanCount;
        this.centerItems = flexibleCenter;
        rectCache = new LazyCache<>(() -> new Rect());
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        //Default wrap_content support
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {

        // Nothing is laid out when getItemCount() is not positive or state.isPreLayout() is true.
        if (getItemCount() <= 0 || state.isPreLayout()) {
            return;
        }

        //Clear all currently attached child views
        detachAndScrapAttachedViews(recycler);

        //Measure the first item to get the item size
        View scrap = recycler.getViewForPosition(0);
        // Every item is assumed to share the size of item 0.
        measureChild(scrap, 0, 0);

        int width = getDecoratedMeasuredWidth(scrap);
        int height = getDecoratedMeasuredHeight(scrap);

        //Use half of the screen diagonal as the radius
        maxRadius = Math.sqrt(Math.pow(getWidth() / 2, 2) + Math.pow(getHeight() / 2, 2));

        //Position of each item view
        //Each row holds spanCount / 2 + 1 normal slots, the remaining slots are shifted by half an item
        int normalSpec = spanCount / 2 + 1;
        // Example: spanCount 5 gives normalSpec 3 and staggerSpec 5. Items 0 to 2 fill the normal
        // slots and items 3 and 4 the shifted ones.
        int staggerSpec = spanCount / 2 + normalSpec;
        if (centerItems && normalSpec * width < getAvailableWidth()) {
            // Example: available width 300, normalSpec 3 and width 80 give leftGap (300 - 240) / 2
            // = 30.
            leftGap = (getAvailableWidth() - normalSpec * width) / 2;
        } else {
            leftGap = 0;
        }

        for (int i = 0; i < getItemCount(); i++) {
            Rect frame = rectCache.getOrCreate(i);

            // Integer division gives the row. The first row always yields top 0, so the 1.5 factor
            // never takes effect there.
            int top = (int) (i / spanCount * height * (isFirstRow(i) ? 1.5f : 1));

            // horizontal arrangement
            if (isNormalSlot(i)) {
                // Example with spanCount 5: item 7 has 7 % 5 = 2 and goes to normal column 2.
                int column = i < normalSpec ? i : i % spanCount;
                frame.set(column * width + leftGap, top, column * width + leftGap + width,
                        top + height);
            } else {
                int offset = height / 2;
                // Example with spanCount 5: item 8 has 8 % 5 - 3 = 0. It sits in the first shifted
                // column, half an item right and half an item down.
                int column = (i < staggerSpec ? i : i % spanCount) - normalSpec;
                frame.set(column * width + leftGap + width / 2, top + offset,
                        column * width + leftGap + width + width / 2, top + height + offset);
            }
        }

        //First: measure how much space our chunk items will take...
        contentWidth = Math.max(normalSpec * width, getAvailableWidth());

        // Rows are rounded up. For example, 7 items with spanCount 5 give 2 rows.
        int realContentHeight = getRowCount() * height;
        // Do you need to add the lower height of the view staggered between columns?
        if (!isNormalSlot(getItemCount() - 1)) {
            // The last item sits in a shifted slot, which reaches half an item below its row.
            realContentHeight += height / 2;
        }
        // Content is never smaller than the viewport, so the scroll range below never goes
        // negative.
        contentHeight = Math.max(realContentHeight, getAvailableHeight());

        //Clean up any child views beyond the visible region:
        recycleAndScaleViews(recycler, state);
    }

    /**
     * Determine if it is in the first layer
     */
    public final boolean isFirstRow(int item) {
        return item < spanCount;
    }

    /**
     * Whether the item sits in a normal slot that is not shifted by half an item
     */
    public final boolean isNormalSlot(int item) {
        int normalSpec = spanCount / 2 + 1;

        // Returns true for normal, unshifted slots. Example with spanCount 5: items 0 to 2, 5 to 7
        // and 10 to 12.
        return item < normalSpec || item >= spanCount && item % spanCount < normalSpec;
    }

    /**
     * Called when scrolling vertically
     */
    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {

        //Clear all currently attached child views
        detachAndScrapAttachedViews(recycler);


        int topBoundReached;
        String brand = new DeviceInfo().getBrand();

        // On devices matching either brand keyword the top bound is 0. Other devices may pull past
        // the top, down to -300.
        if (brand.contains(AppConstants.xiaomiBrand) || brand.contains(AppConstants.oppoBrand)) {
            topBoundReached = 0;
        } else {
            topBoundReached = -300;
        }
        final int bottomBoundReached = contentHeight - getAvailableHeight();

        int delta;
        if (verticalOffset + dy < topBoundReached) {
            //If it would pass the top bound, deduct the amount you can
            delta = topBoundReached - verticalOffset;
        } else if (verticalOffset + dy > bottomBoundReached) {
            //If dy plus the current value is greater than the maximum slide-able value, brake again
            delta = contentHeight - getAvailableHeight() - verticalOffset;
        } else { //dy is valid, offset it by that amount
            delta = dy;
        }

        //Notify child views that they need to be displaced
        offsetChildrenVertical(-delta);

        //Record the translation
        verticalOffset += delta;

        //Recycle and scale views again
        recycleAndScaleViews(recycler, state);
        // Returning less than dy tells RecyclerView that the scroll was cut short at a bound.
        return delta;//return points out that we have slid
    }

    //Same as vertical
    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int leftBoundReached;

        String brand = new DeviceInfo().getBrand();

        if (brand.contains(AppConstants.xiaomiBrand) || brand.contains(AppConstants.oppoBrand)) {
            leftBoundReached = 0;
        } else {
            // Same rule as vertical scrolling, but with a -200 bound on other brands.
            leftBoundReached = -200;
        }
        final int rightBoundReached = contentWidth - getAvailableWidth();

        int delta;
        if (horizontalOffset + dx < leftBoundReached) {
            delta = leftBoundReached - horizontalOffset;
        } else if (horizontalOffset + dx > rightBoundReached) {
            delta = contentWidth - getAvailableWidth() - horizontalOffset;
        } else {
            delta = dx;
        }

        offsetChildrenHorizontal(-delta);
        horizontalOffset += delta;
        recycleAndScaleViews(recycler, state);
        return delta;
    }

    /**
     * Horizontal sliding is supported
     */
    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    /**
     * Vertical sliding is supported
     */
    @Override
    public boolean canScrollVertically() {
        return true;
    }

    /**
     * This is the real place where recycling happens
     */
    public final void recycleAndScaleViews(RecyclerView.Recycler recycler, RecyclerView.State state) {
        //In prelayout, no measurement is needed, we are just processing add and remove animation
        if (getItemCount() <= 0 || state.isPreLayout()) {
            return;
        }

        //This rectangle represents the area visible on the current screen.
        Rect visibleBounds = new Rect(horizontalOffset, verticalOffset, getAvailableWidth() + horizontalOffset,
                getAvailableHeight() + verticalOffset);

        //For each child view
        Rect scrap = new Rect();
        for (int i = 0; i < getChildCount(); i++) {
            //Get child view by index number
            View child = getChildAt(i);

            // get child view bounds
            scrap.left = getDecoratedLeft(child);
            scrap.top = getDecoratedTop(child);
            scrap.right = getDecoratedRight(child);
            scrap.bottom = getDecoratedBottom(child);

            // Off-screen children are recycled before the pass below adds the visible items again.
            if (!Rect.intersects(visibleBounds, scrap)) { //If the sub-view boundary and the current window boundary have no intersection
                removeAndRecycleView(child, recycler);//Recycle the view into the RecyclerView.Recycler cache
            }
        }

        //Check what needs to be reused
        for (int i = 0; i < getItemCount(); i++) {

            Rect frame = rectCache.getOrCreate(i);

            //Check if the current child view and the current visible window have intersection
            if (Rect.intersects(visibleBounds, frame)) {
                View view = recycler.getViewForPosition(i);
                addView(view);
                measureChild(view, 0, 0);//Calculate the suggested size
                // Cached frames are in content coordinates, so the scroll offsets are subtracted
                // to place each view on screen.
                layoutDecorated(view,
                        frame.left - horizontalOffset,
                        frame.top - verticalOffset,
                        frame.right - horizontalOffset,
                        frame.bottom - verticalOffset);
                // Zoom the size according to the distance from the center of the screen

                //Use the diagonal of the screen as the splitting line to realize the large center and the small edges.
                float x_centre_view = view.getX() + getDecoratedMeasuredWidth(view) / 2; // X coordinate of the center of the icon
                float y_centre_view = view.getY() + getDecoratedMeasuredHeight(view) / 2; // The Y coordinate of the center of the icon
                int x_centre_recyclerview = getWidth() / 2; // RecyclerView (the center of the screen) in x
                int y_centre_recyclerview = getHeight() / 2; // RecyclerView (the y-center of the screen)
                // Gives weight 1 at the center and 0 when the distance equals maxRadius, which is
                // half the diagonal, so the corners shrink to nothing. The absolute value keeps
                // the square root real for points beyond that radius.
                double distance = Math.sqrt(Math.abs(Math.pow(maxRadius, 2) - Math.pow(x_centre_view - x_centre_recyclerview, 2) - Math.pow(y_centre_view - y_centre_recyclerview, 2)));
                float distance_weight = (float) (distance / maxRadius);

                //  scale the view based on the distance between the view and the center.
                view.setScaleX(distance_weight);
                view.setScaleY(distance_weight);
            }
        }
    }

    public final int getAvailableWidth() {
        // Width left after the two padding values are subtracted.
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    public final int getAvailableHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    public final int getRowCount() {
        float rowCount = getItemCount();
        // Float division is done first so that a partial last row rounds up.
        rowCount /= spanCount;
        return (int) Math.ceil(rowCount);
    }
}
