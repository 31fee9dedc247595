/*
 * Supplies a navigation item layout with bottom-navigation resources: the item layout and default
 * margin dimension that the base item class asks for through these overrides.
 */
package bottomnav;

import android.content.Context;

import com.karumi.dexter.R;

import navigation.NavigationItemLayout;

public final class BottomNavigationItemConfig extends NavigationItemLayout {
    public BottomNavigationItemConfig(Context context) {
        super(context);
    }

    @Override
    public int getItemDefaultMarginResId() {
        return R.dimen.design_bottom_navigation_margin;
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.design_bottom_navigation_item;
    }
}
