/*
 * Abstract binding holder for eight ImageViews and one plain View. It stores them in public final
 * fields in the order the constructor receives them, and a subclass must find the views and pass
 * them in.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

public abstract class ImageGridBinding extends ViewDataBinding {
    public final ImageView firstImage;

    public final ImageView secondImage;

    public final ImageView thirdImage;

    public final ImageView fourthImage;

    public final ImageView fifthImage;

    public final ImageView sixthImage;

    public final ImageView seventhImage;

    public final ImageView eighthImage;

    public final View divider;

    public ImageGridBinding(View view, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, ImageView imageView7, ImageView imageView8, View view2) {
        // Registers no binding component and zero observed fields with ViewDataBinding.
        super((Object) null, view, 0);
        this.firstImage = imageView;
        this.secondImage = imageView2;
        this.thirdImage = imageView3;
        this.fourthImage = imageView4;
        this.fifthImage = imageView5;
        this.sixthImage = imageView6;
        this.seventhImage = imageView7;
        this.eighthImage = imageView8;
        this.divider = view2;
    }
}
