/*
 * Keeps final references to two images, two material buttons, a RecyclerView and two text views,
 * all given once by a subclass that looks them up. Callers use the public fields, and the binding
 * itself observes nothing.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;


public abstract class BaseListBinding extends ViewDataBinding {

    public final ImageView posterView;

    public final ImageView backdropView;
    public final MaterialButton playButton;
    public final RecyclerView itemsList;
    public final TextView titleView;

    public final TextView subtitleView;
    public final MaterialButton moreButton;

    public BaseListBinding(
        View root,

        ImageView posterView,
        ImageView backdropView,
        MaterialButton playButton,
        RecyclerView itemsList,

        TextView titleView,
        TextView subtitleView,

        MaterialButton moreButton) {
        // Passing 0 as the third argument means no local fields are observed, and the null first
        // argument means no binding component is used.
        super((Object) null, root, 0);
        this.posterView = posterView;
        this.backdropView = backdropView;
        this.playButton = playButton;
        this.itemsList = itemsList;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.moreButton = moreButton;
    }
}
