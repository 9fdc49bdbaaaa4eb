/*
 * Holds a ViewPager2, previous and next buttons and a LoadingView. Each is set once by the
 * subclass constructor and read through public final fields; the super call passes no binding
 * component and 0 observed fields.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;

import androidx.viewpager2.widget.ViewPager2;

import co.torvotro.cinema.view.LoadingView;


public abstract class BasePagerBinding extends ViewDataBinding {

    public final ViewPager2 pager;

    public final Button previousButton;

    public final Button nextButton;

    public final LoadingView loadingView;

    public BasePagerBinding(
        View root,
        ViewPager2 pager,

        Button previousButton,

        Button nextButton,

        LoadingView loadingView) {
        super((Object) null, root, 0);
        this.pager = pager;
        this.previousButton = previousButton;
        this.nextButton = nextButton;
        this.loadingView = loadingView;
    }
}
