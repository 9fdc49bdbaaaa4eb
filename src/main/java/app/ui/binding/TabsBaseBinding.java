/*
 * Abstract holder for a tabbed screen: an extended floating action button, a tab strip, the app's
 * toolbar view and a ViewPager2, each stored once in a final field by the constructor.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import co.torvotro.cinema.view.cards.ToolBarView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public abstract class TabsBaseBinding extends ViewDataBinding {
    public final ExtendedFloatingActionButton composeFab;
    public final TabLayout tabLayout;
    public final ToolBarView toolbar;
    public final ViewPager2 viewPager;
    /**
     * All four parameters differ in type, so a wrong order fails to compile rather than binding
     * the wrong view.
     */
    public TabsBaseBinding(final View _root, final ExtendedFloatingActionButton composeFab,
                              final TabLayout tabLayout, final ToolBarView toolbar, final ViewPager2 viewPager) {
        // No binding component and zero observable local fields are handed to ViewDataBinding.
        super((Object) null, _root, 0);
        this.composeFab = composeFab;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }
}
