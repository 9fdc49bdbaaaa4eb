/*
 * Stores the views of a layout built around a ToolBarView. These are a header image and title, a
 * ConstraintLayout with two side panels, a description, an editable text field, a loading view, an
 * empty-state text, a list, an action button, a footer and a checkbox. Each is final and set once
 * from the constructor argument of the same name, and the binding declares no observed fields, so
 * callers push content through these fields.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.torvotro.cinema.view.LoadingView;
import co.torvotro.cinema.view.cards.ToolBarView;

import com.google.android.material.checkbox.MaterialCheckBox;


public abstract class BaseToolbarBinding extends ViewDataBinding {

    public final ImageView imageView;
    public final TextView titleView;

    public final ConstraintLayout rootLayout;
    public final LinearLayout leftPanel;
    public final LinearLayout rightPanel;
    public final TextView descriptionView;
    public final AppCompatEditText inputField;
    public final LoadingView loadingView;
    public final TextView emptyView;
    public final RecyclerView listView;
    public final Button actionButton;
    public final LinearLayout footerLayout;
    public final MaterialCheckBox agreeCheckBox;

    public final ToolBarView toolBar;

    /**
     * Several parameters share a type: three TextViews and three LinearLayouts. A subclass must
     * keep their order, because the compiler cannot catch a swap between two arguments of the same
     * type.
     */
    public BaseToolbarBinding(
        View root,
        ImageView imageView,
        TextView titleView,

        ConstraintLayout rootLayout,
        LinearLayout leftPanel,
        LinearLayout rightPanel,
        TextView descriptionView,
        AppCompatEditText inputField,
        LoadingView loadingView,
        TextView emptyView,
        RecyclerView listView,

        Button actionButton,

        LinearLayout footerLayout,
        MaterialCheckBox agreeCheckBox,
        ToolBarView toolBar) {
        // The null component and 0 observed fields mean nothing here reacts to data changes.
        super((Object) null, root, 0);
        this.imageView = imageView;
        this.titleView = titleView;
        this.rootLayout = rootLayout;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.descriptionView = descriptionView;
        this.inputField = inputField;
        this.loadingView = loadingView;
        this.emptyView = emptyView;
        this.listView = listView;
        this.actionButton = actionButton;
        this.footerLayout = footerLayout;
        this.agreeCheckBox = agreeCheckBox;
        this.toolBar = toolBar;
    }
}
