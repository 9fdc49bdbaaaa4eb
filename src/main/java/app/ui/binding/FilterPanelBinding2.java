/*
 * Stores sixteen views of a panel: a custom toolbar, an EditText and a SearchView, a chip group
 * with two chips, an avatar image, two divider views, two RecyclerViews in a nested scroll view
 * and a loading view. A subclass finds the views and passes them in, and this class does no lookup
 * or binding itself. headerLayout is also reachable through getSelectedShowsLayout, which returns
 * the same reference.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;


import co.torvotro.cinema.view.LoadingView;
import co.torvotro.cinema.view.cards.ToolBarView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class FilterPanelBinding2 extends ViewDataBinding {
  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final Chip firstChip;

  @NonNull
  public final Chip secondChip;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView mainList;

  @NonNull
  public final RecyclerView secondaryList;

  @NonNull
  public final SearchView searchView;

  /**
   * getSelectedShowsLayout returns this field, so both names reach the same LinearLayout.
   */
  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ToolBarView toolBar;

  @NonNull
  public final NestedScrollView scrollContainer;

  /**
   * Arguments are assigned one to one by name. The two Chips, the two plain Views and the two
   * RecyclerViews each share a type, so swapping either of a pair at a call site compiles but
   * binds the wrong views.
   */
  public FilterPanelBinding2(View _root, MaterialButton actionButton,
      Chip firstChip, Chip secondChip, ChipGroup chipGroup, EditText searchEdit,
      ShapeableImageView avatarImage, View topDivider, View bottomDivider, LoadingView loadingView,
      RecyclerView mainList, RecyclerView secondaryList, SearchView searchView,
      LinearLayout headerLayout, TextView titleText, ToolBarView toolBar,
      NestedScrollView scrollContainer) {
    // No binding component and zero observed local fields.
    super((Object) null, _root, 0);
    this.actionButton = actionButton;
    this.firstChip = firstChip;
    this.secondChip = secondChip;
    this.chipGroup = chipGroup;
    this.searchEdit = searchEdit;
    this.avatarImage = avatarImage;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.loadingView = loadingView;
    this.mainList = mainList;
    this.secondaryList = secondaryList;
    this.searchView = searchView;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.toolBar = toolBar;
    this.scrollContainer = scrollContainer;
  }

  /** The selected-shows strip of the upload form (selected_show_container). */
  public LinearLayout getSelectedShowsLayout() { return headerLayout; }
}
