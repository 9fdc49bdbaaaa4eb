/*
 * Declares typed handles for every id-bearing view in the post info card layout,
 * R.layout.card_post_info, plus static factories that inflate that layout or bind an existing
 * root. Short overloads fill in DataBindingUtil.getDefaultComponent() and delegate to deprecated
 * overloads that take an explicit component and call into ViewDataBinding. The concrete subclass
 * supplies the views by passing cast slots to the protected constructor, which stores each in a
 * final field, so the handles never change after construction.
 */
package co.torvotro.cinema.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.torvotro.cinema.R;

public abstract class CardPostInfoBinding extends ViewDataBinding {
  /**
   * Action buttons come as LinearLayout and ImageView pairs for like, dislike, share, favorite,
   * download, subscribe and report; like, dislike and download each also have a TextView.
   */
  public final LinearLayout buttonsContainer;

  public final HorizontalScrollView buttonsScrollView;

  public final ConstraintLayout constraintLayout2;

  public final ConstraintLayout container;

  public final LinearLayout disLikeButton;

  public final ImageView dislikeImage;

  public final LinearLayout downloadButton;

  public final ImageView downloadImage;

  public final TextView downloadTitle;

  public final LinearLayout favoriteButton;

  public final ImageView favoriteImage;

  /**
   * The genre view and the three info and infoDescription pairs are bare TextViews; no binding
   * expression writes to them, so callers set their text directly.
   */
  public final TextView genre;

  public final TextView info1;

  public final TextView info1Description;

  public final TextView info2;

  public final TextView info2Description;

  public final TextView info3;

  public final TextView info3Description;

  public final LinearLayout likeButton;

  public final ImageView likeImage;

  public final LinearLayout linearLayout5;

  public final ImageView logo;

  public final TextView numberOfDisLikes;

  public final TextView numberOfLikes;

  /**
   * pgProgress and progress are separate ProgressBar handles; the binding only holds them, so
   * changing their visibility is up to callers.
   */
  public final ProgressBar pgProgress;

  public final TextView pgRating;

  public final ImageView poster;

  public final ProgressBar progress;

  public final TextView rating;

  public final LinearLayout reportButton;

  public final ImageView reportImage;

  public final LinearLayout shareButton;

  public final ImageView shareImage;

  public final LinearLayout subscribeButton;

  public final ImageView subscribeImage;

  public final TextView title;

  public final ConstraintLayout titleLogoLayout;

  /**
   * Parameters are positional and alphabetical by field name; with 13 TextViews, 9 ImageViews and
   * 9 LinearLayouts among them, a swapped pair in the subclass still compiles but puts handles on
   * the wrong views.
   */
  protected CardPostInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout buttonsContainer, HorizontalScrollView buttonsScrollView,
      ConstraintLayout constraintLayout2, ConstraintLayout container, LinearLayout disLikeButton,
      ImageView dislikeImage, LinearLayout downloadButton, ImageView downloadImage,
      TextView downloadTitle, LinearLayout favoriteButton, ImageView favoriteImage,
      TextView genre, TextView info1, TextView info1Description, TextView info2,
      TextView info2Description, TextView info3, TextView info3Description, LinearLayout likeButton,
      ImageView likeImage, LinearLayout linearLayout5, ImageView logo, TextView numberOfDisLikes,
      TextView numberOfLikes, ProgressBar pgProgress, TextView pgRating, ImageView poster,
      ProgressBar progress, TextView rating, LinearLayout reportButton, ImageView reportImage,
      LinearLayout shareButton, ImageView shareImage, LinearLayout subscribeButton,
      ImageView subscribeImage, TextView title, ConstraintLayout titleLogoLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonsContainer = buttonsContainer;
    this.buttonsScrollView = buttonsScrollView;
    this.constraintLayout2 = constraintLayout2;
    this.container = container;
    this.disLikeButton = disLikeButton;
    this.dislikeImage = dislikeImage;
    this.downloadButton = downloadButton;
    this.downloadImage = downloadImage;
    this.downloadTitle = downloadTitle;
    this.favoriteButton = favoriteButton;
    this.favoriteImage = favoriteImage;
    this.genre = genre;
    this.info1 = info1;
    this.info1Description = info1Description;
    this.info2 = info2;
    this.info2Description = info2Description;
    this.info3 = info3;
    this.info3Description = info3Description;
    this.likeButton = likeButton;
    this.likeImage = likeImage;
    this.linearLayout5 = linearLayout5;
    this.logo = logo;
    this.numberOfDisLikes = numberOfDisLikes;
    this.numberOfLikes = numberOfLikes;
    this.pgProgress = pgProgress;
    this.pgRating = pgRating;
    this.poster = poster;
    this.progress = progress;
    this.rating = rating;
    this.reportButton = reportButton;
    this.reportImage = reportImage;
    this.shareButton = shareButton;
    this.shareImage = shareImage;
    this.subscribeButton = subscribeButton;
    this.subscribeImage = subscribeImage;
    this.title = title;
    this.titleLogoLayout = titleLogoLayout;
  }

  public static CardPostInfoBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardPostInfoBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates the layout, attaches it to root when attachToRoot is true, and returns the binding
    // created for it.
    return ViewDataBinding.<CardPostInfoBinding>inflateInternal(inflater, R.layout.card_post_info, root, attachToRoot, component);
  }

  public static CardPostInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardPostInfoBinding inflate(LayoutInflater inflater,
      Object component) {
    // With a null parent and attachToRoot false the tree is built without a parent, so the layout
    // params of the XML root are not applied.
    return ViewDataBinding.<CardPostInfoBinding>inflateInternal(inflater, R.layout.card_post_info, null, false, component);
  }

  public static CardPostInfoBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardPostInfoBinding bind(View view, Object component) {
    // Looks up the binding for an already inflated root of this layout and casts it to this type.
    return (CardPostInfoBinding)bind(component, view, R.layout.card_post_info);
  }
}
