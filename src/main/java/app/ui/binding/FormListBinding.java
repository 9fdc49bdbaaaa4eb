/*
 * Base binding for a form with a list, exposing eight views: a submit button, two progress bars,
 * the list, three text views and an input layout. The constructor stores each passed view once in
 * its final field.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;


public abstract class FormListBinding extends ViewDataBinding {
  public final MaterialButton submitButton;
  /**
   * Two ProgressBar fields share one type, so callers must pick progressBar or loadingBar by name.
   */
  public final ProgressBar progressBar;
  public final ProgressBar loadingBar;
  public final RecyclerView list;
  public final TextView titleText;
  public final TextView subtitleText;
  public final TextView errorText;
  public final TextInputLayout inputLayout;

  public FormListBinding(final View rootView, final MaterialButton submitButton,
      final ProgressBar progressBar, final ProgressBar loadingBar, final RecyclerView list,
      final TextView titleText, final TextView subtitleText, final TextView errorText,
      final TextInputLayout inputLayout) {
    super((Object) null, rootView, 0);
    this.submitButton = submitButton;
    this.progressBar = progressBar;
    this.loadingBar = loadingBar;
    this.list = list;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.errorText = errorText;
    this.inputLayout = inputLayout;
  }
}
