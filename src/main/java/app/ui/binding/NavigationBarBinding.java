/*
 * Base binding that exposes a bottom navigation view and a toolbar, stored once from constructor
 * arguments with no binding component and no observed fields.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;


public abstract class NavigationBarBinding extends ViewDataBinding {
  public final BottomNavigationView navigationView;
  public final MaterialToolbar toolbar;

  public NavigationBarBinding(final View rootView,
      final BottomNavigationView navigationView, final MaterialToolbar toolbar) {
    super((Object) null, rootView, 0);
    this.navigationView = navigationView;
    this.toolbar = toolbar;
  }
}
