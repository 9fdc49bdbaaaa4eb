/*
 * Base data binding that exposes one container view, built with no binding component and no
 * observed fields.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;


public abstract class CardBinding extends ViewDataBinding {
  public final View container;

  public CardBinding(final View rootView, final View container) {
    super((Object) null, rootView, 0);
    this.container = container;
  }
}
