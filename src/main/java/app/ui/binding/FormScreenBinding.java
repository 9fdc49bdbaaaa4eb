/*
 * Collects thirty-three views of a long form: eight TextInputLayouts, a TextInputEditText, an
 * AutoCompleteTextView, thirteen MaterialButtons, six ImageViews and three TextViews, all under a
 * ScrollView root. The class only receives the views through its constructor and keeps them in
 * final fields. Lookup happens in FormScreenBindingImpl, which passes the root ScrollView in as
 * contentScroll, and callers reach each view directly through these fields.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;


import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FormScreenBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView leadingIcon;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final MaterialButton thirdButton;

  @NonNull
  public final MaterialButton fourthButton;

  @NonNull
  public final ImageView trailingIcon;

  @NonNull
  public final MaterialButton fifthButton;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputLayout passwordLayout;

  /**
   * This is the only TextInputEditText field; FormScreenBindingImpl takes it from slot 14, next to
   * passwordLayout at slot 13.
   */
  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final MaterialButton sixthButton;

  @NonNull
  public final TextInputLayout confirmLayout;

  @NonNull
  public final MaterialButton seventhButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final TextInputLayout phoneLayout;

  /**
   * This is the only AutoCompleteTextView; FormScreenBindingImpl takes it from slot 16, right
   * after phoneLayout at slot 15.
   */
  @NonNull
  public final AutoCompleteTextView countryDropdown;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final TextInputLayout usernameLayout;

  @NonNull
  public final TextInputLayout cityLayout;

  @NonNull
  public final TextInputLayout zipLayout;

  @NonNull
  public final MaterialButton eighthButton;

  @NonNull
  public final MaterialButton ninthButton;

  @NonNull
  public final MaterialButton tenthButton;

  @NonNull
  public final MaterialButton eleventhButton;

  /**
   * FormScreenBindingImpl passes the layout root from slot 0 here, so this ScrollView is the view
   * the binding was created from.
   */
  @NonNull
  public final ScrollView contentScroll;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final MaterialButton twelfthButton;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextInputLayout extraLayout;

  @NonNull
  public final ImageView helpIcon;

  /**
   * Thirty-three parameters are assigned by name. Thirteen are MaterialButtons and eight are
   * TextInputLayouts, so a call that shifts or swaps same-typed arguments still compiles but
   * leaves fields pointing at the wrong views. Adding or moving a parameter needs the matching
   * change to the cast list in FormScreenBindingImpl.
   */
  public FormScreenBinding(View _root, MaterialButton primaryButton,
      TextView titleText, ImageView leadingIcon, MaterialButton firstButton,
      MaterialButton secondButton, MaterialButton thirdButton, MaterialButton fourthButton,
      ImageView trailingIcon, MaterialButton fifthButton, TextInputLayout emailLayout,
      TextInputLayout passwordLayout, TextInputEditText passwordInput, MaterialButton sixthButton,
      TextInputLayout confirmLayout, MaterialButton seventhButton, TextView messageText,
      ImageView infoIcon, TextInputLayout phoneLayout, AutoCompleteTextView countryDropdown,
      ImageView clearIcon, TextInputLayout usernameLayout, TextInputLayout cityLayout,
      TextInputLayout zipLayout, MaterialButton eighthButton, MaterialButton ninthButton,
      MaterialButton tenthButton, MaterialButton eleventhButton, ScrollView contentScroll,
      ImageView closeIcon, MaterialButton twelfthButton, TextView hintText,
      TextInputLayout extraLayout, ImageView helpIcon) {
    // Passes no binding component and zero observable local fields, so no field changes are
    // tracked.
    super((Object) null, _root, 0);
    this.primaryButton = primaryButton;
    this.titleText = titleText;
    this.leadingIcon = leadingIcon;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.trailingIcon = trailingIcon;
    this.fifthButton = fifthButton;
    this.emailLayout = emailLayout;
    this.passwordLayout = passwordLayout;
    this.passwordInput = passwordInput;
    this.sixthButton = sixthButton;
    this.confirmLayout = confirmLayout;
    this.seventhButton = seventhButton;
    this.messageText = messageText;
    this.infoIcon = infoIcon;
    this.phoneLayout = phoneLayout;
    this.countryDropdown = countryDropdown;
    this.clearIcon = clearIcon;
    this.usernameLayout = usernameLayout;
    this.cityLayout = cityLayout;
    this.zipLayout = zipLayout;
    this.eighthButton = eighthButton;
    this.ninthButton = ninthButton;
    this.tenthButton = tenthButton;
    this.eleventhButton = eleventhButton;
    this.contentScroll = contentScroll;
    this.closeIcon = closeIcon;
    this.twelfthButton = twelfthButton;
    this.hintText = hintText;
    this.extraLayout = extraLayout;
    this.helpIcon = helpIcon;
  }
}
