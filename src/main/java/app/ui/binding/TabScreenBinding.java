/*
 * Holds a tab screen's LoadingView, TabLayout, ToolBarView and ViewPager2 as public final fields,
 * assigned once from views a subclass has cast. Root is passed to ViewDataBinding with no observed
 * fields.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import co.torvotro.cinema.view.LoadingView;
import co.torvotro.cinema.view.cards.ToolBarView;

import com.google.android.material.tabs.TabLayout;

public abstract class TabScreenBinding extends ViewDataBinding {

    public final LoadingView loadingView;
    public final TabLayout tabLayout;
    public final ToolBarView toolBar;
    public final ViewPager2 viewPager;

    /**
     * Each argument is stored as given. TabHomeBinding passes slots 5, 3, 2 and 4 here.
     */
    public TabScreenBinding(
            View root,
            LoadingView loadingView,
            TabLayout tabLayout,
            ToolBarView toolBar,
            ViewPager2 viewPager
    ) {
        super((Object) null, root, 0);
        this.loadingView = loadingView;
        this.tabLayout = tabLayout;
        this.toolBar = toolBar;
        this.viewPager = viewPager;
    }

}
