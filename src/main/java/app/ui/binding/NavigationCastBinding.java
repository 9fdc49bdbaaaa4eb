/*
 * Keeps the bottom navigation view and the cast controller as final fields set once in the
 * constructor. No binding component and no observed fields are passed to ViewDataBinding.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;

import co.torvotro.cinema.view.cast.CastController;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class NavigationCastBinding extends ViewDataBinding {

    public final BottomNavigationView bottomNavigation;
    public final CastController castController;

    public NavigationCastBinding(View view, BottomNavigationView bottomNavigationView, CastController castController) {
        super((Object) null, view, 0);
        this.bottomNavigation = bottomNavigationView;
        this.castController = castController;
    }
}
