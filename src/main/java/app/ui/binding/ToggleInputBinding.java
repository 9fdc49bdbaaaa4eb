/*
 * Keeps final references to seven views of an input layout: an apply button, a
 * MaterialButtonToggleGroup, an icon, a label, a progress bar, an edit field and helper text. A
 * subclass supplies them, and nothing here reads or changes them.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;


import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

public abstract class ToggleInputBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton applyButton;

  @NonNull
  public final MaterialButtonToggleGroup toggleGroup;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final EditText editInput;

  @NonNull
  public final TextView helperText;

  /**
   * Each argument goes to the field of the same name. The two TextViews, labelText and helperText,
   * can be swapped at a call site without a compile error.
   */
  public ToggleInputBinding(View _root, MaterialButton applyButton,
      MaterialButtonToggleGroup toggleGroup, ImageView iconView, TextView labelText,
      ProgressBar progressBar, EditText editInput, TextView helperText) {
    // Registers no binding component and zero observed local fields.
    super((Object) null, _root, 0);
    this.applyButton = applyButton;
    this.toggleGroup = toggleGroup;
    this.iconView = iconView;
    this.labelText = labelText;
    this.progressBar = progressBar;
    this.editInput = editInput;
    this.helperText = helperText;
  }
}
