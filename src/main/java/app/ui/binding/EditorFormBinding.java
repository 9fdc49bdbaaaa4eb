/*
 * Base binding for an editing form that exposes eleven views as public final fields: a toolbar,
 * text inputs with their layouts, two flexbox rows, a list, labels and an action button. The
 * constructor takes each view already resolved and stores it once, and the fields are final so
 * they cannot be reassigned.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.torvotro.cinema.view.cards.ToolBarView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;


public abstract class EditorFormBinding extends ViewDataBinding {
  public final FrameLayout frameLayout;
  public final FlexboxLayout chipsLayout;
  public final TextInputEditText titleInput;
  public final TextView captionText;
  public final RecyclerView recyclerView;
  public final MaterialButton actionButton;
  public final TextView labelText;
  public final FlexboxLayout tagsLayout;
  public final TextInputEditText descriptionInput;
  public final TextInputLayout descriptionLayout;
  public final ToolBarView toolbarView;

  public EditorFormBinding(final View rootView, final FrameLayout frameLayout,
      final FlexboxLayout chipsLayout, final TextInputEditText titleInput,
      final TextView captionText, final RecyclerView recyclerView,
      final MaterialButton actionButton, final TextView labelText, final FlexboxLayout tagsLayout,
      final TextInputEditText descriptionInput, final TextInputLayout descriptionLayout,
      final ToolBarView toolbarView) {
    // Passes no binding component and zero local fields, so the base class observes no fields for
    // this layout; a null view argument is stored as is, with no check.
    super((Object) null, rootView, 0);
    this.frameLayout = frameLayout;
    this.chipsLayout = chipsLayout;
    this.titleInput = titleInput;
    this.captionText = captionText;
    this.recyclerView = recyclerView;
    this.actionButton = actionButton;
    this.labelText = labelText;
    this.tagsLayout = tagsLayout;
    this.descriptionInput = descriptionInput;
    this.descriptionLayout = descriptionLayout;
    this.toolbarView = toolbarView;
  }
}
