/*
 * Fourteen final view references are set in parameter order from a single constructor call by a
 * subclass, and there is no other state. Besides the controls the class comment names, the class
 * keeps back and close images, a second search image, a plain Button, a divider, a text container,
 * a ConstraintLayout and the MaterialToolbar.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.torvotro.cinema.view.cast.CastButton;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Holds the views of a toolbar with logo, avatar, cast, search and a search bar.
 */
public abstract class BaseToolbarBinding2 extends ViewDataBinding {

    public final ImageView avatar;

    public final CastButton cast;

    public final ImageView search;

    public final Button button;

    public final ImageView logo;

    public final View divider;

    public final ConstraintLayout constraint;

    public final ImageView backImage;

    public final ImageView closeImage;

    public final LinearLayout contentText;

    public final SearchView searchBar;

    public final ImageView searchImage;

    public final View textImg;

    public final MaterialToolbar toolbar;

    /**
     * Six ImageViews and two plain Views besides the root are among the arguments. Parameters of
     * one type are interchangeable to the compiler, so position alone decides, for example, that
     * the fourth and fifth ImageViews become backImage and closeImage.
     */
    public BaseToolbarBinding2(View view, ImageView imageView, CastButton castButton, ImageView imageView2, Button button, ImageView imageView3, View view2, ConstraintLayout constraintLayout, ImageView imageView4, ImageView imageView5, LinearLayout linearLayout, SearchView searchView, ImageView imageView6, View view3, MaterialToolbar materialToolbar) {
        // Registers no binding component and zero observed fields.
        super((Object) null, view, 0);
        this.avatar = imageView;
        this.cast = castButton;
        this.search = imageView2;
        this.button = button;
        this.logo = imageView3;
        this.divider = view2;
        this.constraint = constraintLayout;
        this.backImage = imageView4;
        this.closeImage = imageView5;
        this.contentText = linearLayout;
        this.searchBar = searchView;
        this.searchImage = imageView6;
        this.textImg = view3;
        this.toolbar = materialToolbar;
    }
}
