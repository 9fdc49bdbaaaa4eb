/*
 * Stores twelve views of a panel: back, clear and mic image buttons, a text input, a result list,
 * two LinearLayouts and five text views. A subclass must look the views up and pass them in; this
 * class keeps them in final fields and binds nothing of its own.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;


public abstract class SearchPanelBinding extends ViewDataBinding {
  public static final int NO_FLAG = 0;

  @NonNull
  public final AppCompatImageButton backButton;

  @NonNull
  public final LinearLayout searchContainer;

  @NonNull
  public final AppCompatImageButton clearButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatEditText searchInput;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final LinearLayout emptyContainer;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final AppCompatImageButton micButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView footerText;

  /**
   * Five TextView parameters and three AppCompatImageButton parameters share types, so a reordered
   * call still compiles but points fields at the wrong views.
   */
  public SearchPanelBinding(View _root, AppCompatImageButton backButton,
      LinearLayout searchContainer, AppCompatImageButton clearButton, TextView titleText,
      AppCompatEditText searchInput, RecyclerView resultList, LinearLayout emptyContainer,
      TextView emptyText, TextView errorText, AppCompatImageButton micButton, TextView subtitleText,
      TextView footerText) {
    // No binding component and zero tracked local fields.
    super((Object) null, _root, 0);
    this.backButton = backButton;
    this.searchContainer = searchContainer;
    this.clearButton = clearButton;
    this.titleText = titleText;
    this.searchInput = searchInput;
    this.resultList = resultList;
    this.emptyContainer = emptyContainer;
    this.emptyText = emptyText;
    this.errorText = errorText;
    this.micButton = micButton;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }
}
