/*
 * Holds typed, non-null references to each view with an id in the update-profile layout: the
 * avatar, the profile and password fields, the action buttons and the social link rows. Fragment
 * code can reach them without lookups. The inflate overloads create the view tree from
 * R.layout.fragment_update_profile and build the binding in one step. bind wraps a tree that was
 * inflated elsewhere. Both routes go through ViewDataBinding, which creates the concrete subclass
 * and passes the mapped views into the protected constructor. The fields are final, so they stay
 * fixed for the life of the binding.
 */
package co.torvotro.cinema.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.torvotro.cinema.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Abstract because the concrete subclass supplies the dirty-flag and rebind logic; callers hold
 * this type and use only its view fields and static factories.
 */
public abstract class FragmentUpdateProfileBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton activateButton;

  @NonNull
  public final TextView activateLabel;

  @NonNull
  public final ImageView addAvatarButton;

  @NonNull
  public final MaterialButton addFacebookLink;

  @NonNull
  public final MaterialButton addInstagramLink;

  @NonNull
  public final MaterialButton addTiktokLink;

  @NonNull
  public final MaterialButton addYoutubeLink;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final MaterialButton backNavigationButton;

  @NonNull
  public final TextInputLayout bio;

  /**
   * The date field is exposed twice, as the TextInputLayout and as a TextInputEditText, so code
   * can reach the edit text directly without going through the layout.
   */
  @NonNull
  public final TextInputLayout birthdatePicker;

  @NonNull
  public final TextInputEditText birthdatePickerEditText;

  @NonNull
  public final MaterialButton changePasswordButton;

  @NonNull
  public final TextInputLayout confirmPassword;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final MaterialButton editAdditionalDataButton;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final ImageView facebookImageView;

  @NonNull
  public final TextView facebookTitle;

  @NonNull
  public final TextInputLayout genderLayout;

  @NonNull
  public final AutoCompleteTextView genderText;

  @NonNull
  public final ImageView instagramImageView;

  @NonNull
  public final TextView instagramTitle;

  @NonNull
  public final ConstraintLayout linksLayout;

  @NonNull
  public final TextView linksTitle;

  /**
   * name, username, bio and the three password fields are exposed only as TextInputLayout, so
   * their text is reached through getEditText(), which returns null when the layout holds no
   * EditText.
   */
  @NonNull
  public final TextInputLayout name;

  @NonNull
  public final TextInputLayout newPassword;

  @NonNull
  public final TextInputLayout oldPassword;

  @NonNull
  public final MaterialButton removeFacebookLink;

  @NonNull
  public final MaterialButton removeInstagramLink;

  @NonNull
  public final MaterialButton removeTiktokLink;

  @NonNull
  public final MaterialButton removeYoutubeLink;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout subContainer;

  @NonNull
  public final ImageView tiktokImageView;

  @NonNull
  public final TextView tiktokTitle;

  @NonNull
  public final MaterialButton updateButton;

  @NonNull
  public final TextView userNameLabel;

  @NonNull
  public final TextInputLayout username;

  @NonNull
  public final ImageView youtubeImageView;

  @NonNull
  public final TextView youtubeTitle;

  /**
   * _localFieldCount tells the base class how many observable fields to track. Views arrive sorted
   * by field name, not in layout order, so a new view must go into the field list, this parameter
   * list and the subclass call at the same position.
   */
  protected FragmentUpdateProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton activateButton, TextView activateLabel, ImageView addAvatarButton,
      MaterialButton addFacebookLink, MaterialButton addInstagramLink,
      MaterialButton addTiktokLink, MaterialButton addYoutubeLink, ImageView avatar,
      MaterialButton backNavigationButton, TextInputLayout bio, TextInputLayout birthdatePicker,
      TextInputEditText birthdatePickerEditText, MaterialButton changePasswordButton,
      TextInputLayout confirmPassword, LinearLayout container,
      MaterialButton editAdditionalDataButton, TextView emailLabel, ImageView facebookImageView,
      TextView facebookTitle, TextInputLayout genderLayout, AutoCompleteTextView genderText,
      ImageView instagramImageView, TextView instagramTitle, ConstraintLayout linksLayout,
      TextView linksTitle, TextInputLayout name, TextInputLayout newPassword,
      TextInputLayout oldPassword, MaterialButton removeFacebookLink,
      MaterialButton removeInstagramLink, MaterialButton removeTiktokLink,
      MaterialButton removeYoutubeLink, ScrollView scrollView, LinearLayout subContainer,
      ImageView tiktokImageView, TextView tiktokTitle, MaterialButton updateButton,
      TextView userNameLabel, TextInputLayout username, ImageView youtubeImageView,
      TextView youtubeTitle) {
    // The base constructor must run first; it stores the component and the root view that
    // getRoot() later returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.activateButton = activateButton;
    this.activateLabel = activateLabel;
    this.addAvatarButton = addAvatarButton;
    this.addFacebookLink = addFacebookLink;
    this.addInstagramLink = addInstagramLink;
    this.addTiktokLink = addTiktokLink;
    this.addYoutubeLink = addYoutubeLink;
    this.avatar = avatar;
    this.backNavigationButton = backNavigationButton;
    this.bio = bio;
    this.birthdatePicker = birthdatePicker;
    this.birthdatePickerEditText = birthdatePickerEditText;
    this.changePasswordButton = changePasswordButton;
    this.confirmPassword = confirmPassword;
    this.container = container;
    this.editAdditionalDataButton = editAdditionalDataButton;
    this.emailLabel = emailLabel;
    this.facebookImageView = facebookImageView;
    this.facebookTitle = facebookTitle;
    this.genderLayout = genderLayout;
    this.genderText = genderText;
    this.instagramImageView = instagramImageView;
    this.instagramTitle = instagramTitle;
    this.linksLayout = linksLayout;
    this.linksTitle = linksTitle;
    this.name = name;
    this.newPassword = newPassword;
    this.oldPassword = oldPassword;
    this.removeFacebookLink = removeFacebookLink;
    this.removeInstagramLink = removeInstagramLink;
    this.removeTiktokLink = removeTiktokLink;
    this.removeYoutubeLink = removeYoutubeLink;
    this.scrollView = scrollView;
    this.subContainer = subContainer;
    this.tiktokImageView = tiktokImageView;
    this.tiktokTitle = tiktokTitle;
    this.updateButton = updateButton;
    this.userNameLabel = userNameLabel;
    this.username = username;
    this.youtubeImageView = youtubeImageView;
    this.youtubeTitle = youtubeTitle;
  }

  /**
   * Uses the default component from DataBindingUtil. With attachToRoot false, the parent only
   * supplies layout params, and the caller adds getRoot() to a parent itself.
   */
  @NonNull
  public static FragmentUpdateProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUpdateProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the given layout id and returns the binding built for that layout;
    // the type argument only fixes the return type.
    return ViewDataBinding.<FragmentUpdateProfileBinding>inflateInternal(inflater, R.layout.fragment_update_profile, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the tree is inflated detached and the root view's layout params from
   * the XML are not applied until it is added somewhere.
   */
  @NonNull
  public static FragmentUpdateProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUpdateProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent with attachToRoot false matches the one-argument overload above; only
    // the component can differ.
    return ViewDataBinding.<FragmentUpdateProfileBinding>inflateInternal(inflater, R.layout.fragment_update_profile, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from R.layout.fragment_update_profile, using the default
   * component, instead of inflating a new one.
   */
  public static FragmentUpdateProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUpdateProfileBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns ViewDataBinding; the layout id selects this layout's binding class,
    // which is why the cast to FragmentUpdateProfileBinding holds.
    return (FragmentUpdateProfileBinding)bind(component, view, R.layout.fragment_update_profile);
  }
}
