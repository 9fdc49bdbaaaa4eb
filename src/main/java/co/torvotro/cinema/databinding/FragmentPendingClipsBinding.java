/*
 * Holds typed references to the two views of the pending clips layout, a LoadingView and a
 * RecyclerView, and offers static factories that either inflate R.layout.fragment_pending_clips or
 * bind a view already inflated from it. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the ones that take it, and those end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind.
 */
package co.torvotro.cinema.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.torvotro.cinema.R;
import co.torvotro.cinema.view.LoadingView;

public abstract class FragmentPendingClipsBinding extends ViewDataBinding {
  @NonNull
  public final LoadingView loading;

  @NonNull
  public final RecyclerView recyclerViewUserPendingClips;

  /**
   * Only a subclass can call this, passing views it has already located in the inflated tree;
   * _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected FragmentPendingClipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingView loading, RecyclerView recyclerViewUserPendingClips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loading = loading;
    this.recyclerViewUserPendingClips = recyclerViewUserPendingClips;
  }

  @NonNull
  public static FragmentPendingClipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters, following LayoutInflater rules.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPendingClipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPendingClipsBinding>inflateInternal(inflater, R.layout.fragment_pending_clips, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPendingClipsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout's top view gets no layout parameters from a container and
    // is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPendingClipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPendingClipsBinding>inflateInternal(inflater, R.layout.fragment_pending_clips, null, false, component);
  }

  public static FragmentPendingClipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPendingClipsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns a plain ViewDataBinding.
    return (FragmentPendingClipsBinding)bind(component, view, R.layout.fragment_pending_clips);
  }
}
