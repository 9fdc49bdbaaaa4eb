/*
 * Base binding for a scrollable entry form, holding fifteen views as public final fields: name,
 * email, phone, country, date, time and notes input layouts, two icons, two buttons, the content
 * column and the scroll view. Its one constructor receives every view already resolved and stores
 * it without checks, so a null argument stays null in its field.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;


public abstract class FormBinding2 extends ViewDataBinding {
  public final ImageView leftIcon;
  public final ImageView rightIcon;
  public final Button actionButton;
  public final TextInputLayout nameLayout;
  public final TextInputEditText nameInput;
  public final TextInputLayout emailLayout;
  public final LinearLayout contentLayout;
  public final TextInputLayout phoneLayout;
  public final TextInputLayout countryLayout;
  /**
   * Country entry is an AutoCompleteTextView while name entry uses a TextInputEditText, and
   * actionButton is a plain Button while submitButton is a MaterialButton; code that reads or sets
   * them must use the matching type.
   */
  public final AutoCompleteTextView countryInput;
  public final TextInputLayout dateLayout;
  public final TextInputLayout timeLayout;
  public final MaterialButton submitButton;
  public final ScrollView scrollView;
  public final TextInputLayout notesLayout;

  public FormBinding2(final View rootView, final ImageView leftIcon,
      final ImageView rightIcon, final Button actionButton, final TextInputLayout nameLayout,
      final TextInputEditText nameInput, final TextInputLayout emailLayout,
      final LinearLayout contentLayout, final TextInputLayout phoneLayout,
      final TextInputLayout countryLayout, final AutoCompleteTextView countryInput,
      final TextInputLayout dateLayout, final TextInputLayout timeLayout,
      final MaterialButton submitButton, final ScrollView scrollView,
      final TextInputLayout notesLayout) {
    // No binding component and zero observed local fields are passed, so the base class tracks
    // nothing here that would trigger a rebind on data changes.
    super((Object) null, rootView, 0);
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.actionButton = actionButton;
    this.nameLayout = nameLayout;
    this.nameInput = nameInput;
    this.emailLayout = emailLayout;
    this.contentLayout = contentLayout;
    this.phoneLayout = phoneLayout;
    this.countryLayout = countryLayout;
    this.countryInput = countryInput;
    this.dateLayout = dateLayout;
    this.timeLayout = timeLayout;
    this.submitButton = submitButton;
    this.scrollView = scrollView;
    this.notesLayout = notesLayout;
  }
}
