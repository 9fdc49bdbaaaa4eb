/*
 * Keeps final references to a button bar's container, its icon and four MaterialButtons, which a
 * subclass supplies.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;


import com.google.android.material.button.MaterialButton;

public abstract class ButtonBarBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final MaterialButton thirdButton;

  @NonNull
  public final MaterialButton fourthButton;

  /**
   * The parameter order, with the icon before the container, differs from the field order. Each
   * assignment goes by name, so callers must follow this signature rather than the field list.
   */
  public ButtonBarBinding(View _root, ImageView iconView,
      LinearLayout buttonContainer, MaterialButton firstButton, MaterialButton secondButton,
      MaterialButton thirdButton, MaterialButton fourthButton) {
    // Registers no binding component and no observable local fields.
    super((Object) null, _root, 0);
    this.buttonContainer = buttonContainer;
    this.firstButton = firstButton;
    this.iconView = iconView;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
  }
}
