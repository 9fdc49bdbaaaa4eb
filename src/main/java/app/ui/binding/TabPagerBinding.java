/*
 * Keeps a coordinator layout, a tab strip, a toolbar and a view pager as final fields assigned
 * once in the constructor. The constructor takes tabs before toolbar and pager, and passes
 * ViewDataBinding no binding component and no observed fields.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import co.torvotro.cinema.view.cards.ToolBarView;

import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBinding extends ViewDataBinding {

    public final CoordinatorLayout coordinator;
    public final ViewPager2 pager;
    public final TabLayout tabs;
    public final ToolBarView toolbar;

    public TabPagerBinding(View view, CoordinatorLayout coordinatorLayout, TabLayout tabLayout, ToolBarView toolBarView, ViewPager2 viewPager2) {
        super((Object) null, view, 0);
        this.coordinator = coordinatorLayout;
        this.tabs = tabLayout;
        this.toolbar = toolBarView;
        this.pager = viewPager2;
    }
}
