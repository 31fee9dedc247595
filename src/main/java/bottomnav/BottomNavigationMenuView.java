/*
 * Lays out a bottom navigation menu by dividing the available width among its visible child item
 * views. onMeasure writes a width per child into childWidths. When items shift and horizontal
 * translation is enabled, the selected item gets its own width. Spare pixels go one each to the
 * earliest visible children, and each child is then measured at exactly its width. onLayout places
 * the measured children edge to edge, starting from the right in right-to-left layouts.
 * createItemLayout supplies the bottom-navigation item views.
 */
package bottomnav;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.view.menu.MenuBuilder;

import com.karumi.dexter.R;

import navigation.NavigationMenuLayout;
import androidx.core.view.ViewCompat;

public final class BottomNavigationMenuView extends NavigationMenuLayout {
    /**
     * Pixel limits read once from dimension resources in the constructor. Inactive items use the
     * plain item bounds, and the selected item in shifting mode uses the active bounds.
     */
    public final int maxItemWidth;
    public final int minItemWidth;
    public final int activeItemMaxWidth;
    public final int activeItemMinWidth;
    /**
     * Indexed by child position and sized for five children; onMeasure writes one entry for every
     * child, including gone ones.
     */
    public int[] childWidths;
    /**
     * The selected item gets a width different from the others only when this is true and items
     * are shifting.
     */
    public boolean itemHorizontalTranslationEnabled;

    public BottomNavigationMenuView(Context context) {
        super(context);

        // Wraps its content and centers itself when placed in a FrameLayout parent.
        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        setLayoutParams(params);

        Resources res = getResources();

        maxItemWidth = res.getDimensionPixelSize(R.dimen.design_bottom_navigation_item_max_width);
        minItemWidth = res.getDimensionPixelSize(R.dimen.design_bottom_navigation_item_min_width);
        activeItemMaxWidth =
                res.getDimensionPixelSize(R.dimen.design_bottom_navigation_active_item_max_width);
        activeItemMinWidth =
                res.getDimensionPixelSize(R.dimen.design_bottom_navigation_active_item_min_width);
        childWidths = new int[5];
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final MenuBuilder menu = getMenu();
        final int width = View.MeasureSpec.getSize(widthMeasureSpec);
        final int visibleCount = menu.getVisibleItems().size();
        final int totalCount = getChildCount();

        // Every child is measured at exactly the full offered height, whatever the parent's height
        // mode.
        final int heightAvailableSpec = View.MeasureSpec.makeMeasureSpec(
                View.MeasureSpec.getSize(heightMeasureSpec), View.MeasureSpec.EXACTLY);

        // Mode -1 shifts only with more than three items, mode 0 always shifts
        final int labelVisibilityMode = getLabelVisibilityMode();
        final boolean shifting = labelVisibilityMode == -1 ? visibleCount > 3 :
                labelVisibilityMode == 0;
        // Any label mode other than -1 or 0 falls through to the equal-width branch below.
        if (shifting && itemHorizontalTranslationEnabled) {
            View activeChild = getChildAt(getSelectedItemPosition());

            // Starts at activeItemMinWidth and grows to the child's own width measured up to
            // activeItemMaxWidth; a gone selected child keeps the minimum.
            int activeItemWidth = activeItemMinWidth;
            if (activeChild.getVisibility() != GONE) {
                activeChild.measure(MeasureSpec.makeMeasureSpec(activeItemMaxWidth, MeasureSpec.AT_MOST), heightAvailableSpec);
                activeItemWidth = Math.max(activeItemWidth, activeChild.getMeasuredWidth());
            }

            final int inactiveCount = visibleCount - (activeChild.getVisibility() != GONE ? 1 : 0);
            // Caps the active width so that each inactive item can still receive minItemWidth.
            final int activeMaxAvailable = width - inactiveCount * minItemWidth;
            final int activeWidth = Math.min(activeMaxAvailable, Math.min(activeItemWidth, activeItemMaxWidth));
            // The guard avoids dividing by zero when the selected item is the only visible one.
            final int inactiveMaxAvailable = (width - activeWidth) / (inactiveCount == 0 ? 1 : inactiveCount);
            final int inactiveWidth = Math.min(inactiveMaxAvailable, maxItemWidth);
            // Example: width 400, four visible items with the selected one visible, minItemWidth
            // 56, measured active 120, activeItemMaxWidth 168, maxItemWidth 96. activeWidth is
            // min(232, 120) = 120, inactiveWidth is min(93, 96) = 93, and extra is 400 - 120 - 279
            // = 1.
            int extra = width - activeWidth - inactiveWidth * inactiveCount;
            for (int i = 0; i < totalCount; i++) {
                if (getChildAt(i).getVisibility() != GONE) {
                    // Each visible child gets at most one extra pixel, so extra left over after
                    // the last child stays unused.
                    childWidths[i] = i == getSelectedItemPosition() ? activeWidth : inactiveWidth;
                    if (extra > 0) {
                        childWidths[i]++;
                        extra--;
                    }
                } else {
                    // A zero entry marks a gone child; the measuring loop skips gone children.
                    childWidths[i] = 0;
                }
            }
        } else {
            // Example: width 400 with three visible items gives 133 each if activeItemMaxWidth
            // allows it, and extra 1 makes the first visible child 134.
            final int maxAvailable = width / (visibleCount == 0 ? 1 : visibleCount);
            final int itemWidth = Math.min(maxAvailable, activeItemMaxWidth);
            int extra = width - itemWidth * visibleCount;
            for (int i = 0; i < totalCount; i++) {
                if (getChildAt(i).getVisibility() != GONE) {
                    childWidths[i] = itemWidth;
                    if (extra > 0) {
                        childWidths[i]++;
                        extra--;
                    }
                } else {
                    childWidths[i] = 0;
                }
            }
        }

        int totalWidth = 0;
        for (int i = 0; i < totalCount; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                int childMeasuredWidth = childWidths[i];
                child.measure(View.MeasureSpec.makeMeasureSpec(childMeasuredWidth,
                        View.MeasureSpec.EXACTLY), heightAvailableSpec);
                final ViewGroup.LayoutParams params = child.getLayoutParams();
                // Writes the measured width back into the child's layout params.
                params.width = child.getMeasuredWidth();
                totalWidth += child.getMeasuredWidth();
            }
        }

        // The menu's own width is the sum of the child widths, which is less than the offered
        // width when caps apply. Its height is the size from the parent's spec.
        setMeasuredDimension(View.resolveSizeAndState(totalWidth,
                View.MeasureSpec.makeMeasureSpec(totalWidth, View.MeasureSpec.EXACTLY), 0),
                View.resolveSizeAndState(View.MeasureSpec.getSize(heightMeasureSpec),
                        heightMeasureSpec, 0));
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        // Coordinates are relative to this view, so children span the full height and the running
        // offset starts at zero.
        int width = r - l;
        int height = b - t;
        int used = 0;

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);

            if (child.getVisibility() == View.GONE) {
                continue;
            }

            // In RTL the offset is counted from the right edge, so the first child sits rightmost.
            if (ViewCompat.getLayoutDirection(this) == View.LAYOUT_DIRECTION_RTL) {
                child.layout(width - used - child.getMeasuredWidth(), 0, width - used, height);
            } else {
                child.layout(used, 0, child.getMeasuredWidth() + used, height);
            }

            used += child.getMeasuredWidth();
        }
    }

    /**
     * Affects only the next measure pass; this setter does not request a layout.
     */
    public void setItemHorizontalTranslationEnabled(boolean itemHorizontalTranslationEnabled) {
        this.itemHorizontalTranslationEnabled = itemHorizontalTranslationEnabled;
    }

    @Override
    public final BottomNavigationItemConfig createItemLayout(Context context) {
        return new BottomNavigationItemConfig(context);
    }
}
