/*
 * Abstract binding holder for eleven views of a form, each stored in a public final field. They
 * are two ImageViews, a TextInputEditText, a MaterialButton, an AutoCompleteTextView, a
 * ConstraintLayout, four TextInputLayouts and a ToolBarView. It does no lookup of its own;
 * SearchScreenBinding supplies the views from its mapped slot array in constructor order.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.torvotro.cinema.view.cards.ToolBarView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class SearchFormBinding extends ViewDataBinding {
    public final ImageView backButton;

    public final TextInputEditText searchInput;

    public final MaterialButton searchButton;

    public final AutoCompleteTextView suggestionInput;

    public final ImageView clearButton;

    public final ConstraintLayout searchLayout;

    public final TextInputLayout firstFieldLayout;

    public final TextInputLayout secondFieldLayout;

    public final TextInputLayout thirdFieldLayout;

    public final TextInputLayout fourthFieldLayout;

    public final ToolBarView toolBar;

    /**
     * The four TextInputLayout parameters are positional and share one type, so their order alone
     * decides which becomes firstFieldLayout through fourthFieldLayout.
     */
    public SearchFormBinding(View view, ImageView imageView, TextInputEditText textInputEditText, MaterialButton materialButton, AutoCompleteTextView autoCompleteTextView, ImageView imageView2, ConstraintLayout constraintLayout, TextInputLayout textInputLayout, TextInputLayout textInputLayout2, TextInputLayout textInputLayout3, TextInputLayout textInputLayout4, ToolBarView toolBarView) {
        // No binding component and zero observed fields.
        super((Object) null, view, 0);
        this.backButton = imageView;
        this.searchInput = textInputEditText;
        this.searchButton = materialButton;
        this.suggestionInput = autoCompleteTextView;
        this.clearButton = imageView2;
        this.searchLayout = constraintLayout;
        this.firstFieldLayout = textInputLayout;
        this.secondFieldLayout = textInputLayout2;
        this.thirdFieldLayout = textInputLayout3;
        this.fourthFieldLayout = textInputLayout4;
        this.toolBar = toolBarView;
    }
}
