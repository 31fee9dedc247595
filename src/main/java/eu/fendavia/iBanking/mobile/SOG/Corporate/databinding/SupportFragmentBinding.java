/*
 * Keeps the support screen's root, tab row and pager. bind() turns an already inflated view into
 * this binding by looking up the two children by id.
 */
package eu.fendavia.iBanking.mobile.SOG.Corporate.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;

/**
 * Holds the views of support_fragment: the support tabs and the pager of their pages.
 */
public final class SupportFragmentBinding {
    public final ConstraintLayout root;

    public final TabLayout tabLayout;

    public final ViewPager2 viewPager2;

    public SupportFragmentBinding(ConstraintLayout root, TabLayout tabLayout, ViewPager2 viewPager2) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.viewPager2 = viewPager2;
    }

    public static SupportFragmentBinding bind(View view) {
        // The root must be a ConstraintLayout or the cast throws. Missing tab_layout or
        // view_pager2 ids are not checked and leave those fields null.
        return new SupportFragmentBinding((ConstraintLayout) view,
                view.findViewById(R.id.tab_layout),
                view.findViewById(R.id.view_pager2));
    }
}
