/*
 * Holds final references to the views of a detail layout: poster and backdrop images, five text
 * views, an action button and a divider. A subclass passes each view once, and callers reach them
 * through the public fields or through getOverView.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;


public abstract class BaseDetailBinding extends ViewDataBinding {

    public final ImageView posterView;
    public final TextView titleView;
    public final ImageView backdropView;
    /**
     * getOverView returns this same TextView, so text set through either one lands in one view.
     */
    public final TextView yearView;
    public final TextView ratingView;

    public final TextView genreView;

    public final TextView runtimeView;
    public final MaterialButton actionButton;
    public final View divider;

    public BaseDetailBinding(
        View root,
        ImageView posterView,
        TextView titleView,
        ImageView backdropView,
        TextView yearView,
        TextView ratingView,
        TextView genreView,
        TextView runtimeView,

        MaterialButton actionButton,

        View divider
    ) {

        // The null component and the 0 count of observed fields mean that changes to the views are
        // made only by callers writing through the fields.
        super((Object) null, root, 0);

        // The stores run in a different order from the parameters, but each is an independent
        // final assignment, so the order has no effect.
        this.backdropView = backdropView;
        this.genreView = genreView;
        this.posterView = posterView;
        this.ratingView = ratingView;
        this.runtimeView = runtimeView;
        this.titleView = titleView;
        this.actionButton = actionButton;
        this.yearView = yearView;
        this.divider = divider;
    }

    /** The text under the title that LambdaDispatcher's detail branch fills with the overview. */
    public TextView getOverView() { return yearView; }
}
