package app.ui.binding;

import android.view.View;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.ui.binding.ViewBindingBase;

/**
 * Base binding that exposes the bottom navigation view and the toolbar.
 */
public abstract class NavigationBarBinding extends ViewBindingBase {
  public final BottomNavigationView navigationView;
  public final MaterialToolbar toolbar;

  public NavigationBarBinding(final View rootView,
      final BottomNavigationView navigationView, final MaterialToolbar toolbar) {
    // Passes 0 because no observable fields are tracked.
    super(0, rootView, null);
    this.navigationView = navigationView;
    this.toolbar = toolbar;
  }
}
