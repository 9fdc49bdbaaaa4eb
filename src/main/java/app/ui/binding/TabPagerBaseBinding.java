/*
 * Abstract data-binding base keeping a CoordinatorLayout, a TabLayout, a ToolBarView and a
 * ViewPager2 as public final fields, set once from a subclass constructor.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import co.torvotro.cinema.view.cards.ToolBarView;

import com.google.android.material.tabs.TabLayout;


public abstract class TabPagerBaseBinding extends ViewDataBinding {
    public final CoordinatorLayout coordinatorLayout;
    public final TabLayout tabLayout;
    public final ToolBarView toolBar;
    public final ViewPager2 viewPager;

    /**
     * Parameter order matches field order; ListScreenTabBinding fills them from its lookup slots
     * 0, 3, 2 and 4.
     */
    public TabPagerBaseBinding(View rootView, CoordinatorLayout coordinatorLayout, TabLayout tabLayout, ToolBarView toolBar, ViewPager2 viewPager) {
        super((Object) null, rootView, 0);
        this.coordinatorLayout = coordinatorLayout;
        this.tabLayout = tabLayout;
        this.toolBar = toolBar;
        this.viewPager = viewPager;
    }
}
