/*
 * Static helpers that forward to Glide for request builders, cache directories and the shared
 * Glide instance. The deprecated Activity and platform Fragment overloads of with pass the
 * application context, while the View, FragmentActivity and AndroidX Fragment overloads keep their
 * own scope. Both init methods replace the shared instance while holding the Glide class lock.
 */
package co.torvotro.cinema.model.networking.feedback;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.GeneratedAppGlideModule;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import bitmap.HardwareBitmapConfig;

import java.io.File;

import util.Preconditions;
import util.Initializer;

public final class GlideApp {

  private GlideApp() { }

  @SuppressLint("VisibleForTests")
  public static void enableHardwareBitmaps() {
    // The shared config is fetched first, then the main-thread assertion runs, so a call from
    // another thread fails before the flag is set.
    HardwareBitmapConfig config = HardwareBitmapConfig.getInstance();
    Initializer.assertMainThread();
    config.hardwareBitmapsAllowed.set(true);
  }

  public static Glide get(Context context) {
    return Glide.get(context);
  }

  public static File getPhotoCacheDir(Context context) {
    return Glide.getPhotoCacheDir(context, "image_manager_disk_cache");
  }

  public static File getPhotoCacheDir(Context context, String cacheName) {
    return Glide.getPhotoCacheDir(context, cacheName);
  }

  @Deprecated
  @SuppressLint("VisibleForTests")
  public static void init(Glide glide) {
    // Holding the Glide class lock makes tearing down any existing instance and assigning the new
    // one a single step relative to other init calls.
    synchronized (Glide.class) {
      if (Glide.glide != null) {
        Glide.tearDown();
      }
      Glide.glide = glide;
    }
  }

  @SuppressLint("VisibleForTests")
  public static void isInitialized() {
    // Only waits for an initialisation that holds the lock.
    synchronized (Glide.class) { }
  }

  @SuppressLint("VisibleForTests")
  public static void tearDown() {
    Glide.tearDown();
  }

  public static GlideRequests with(Context context) {
    return (GlideRequests) Glide.with(context);
  }

  @Deprecated
  public static GlideRequests with(Activity activity) {
    return (GlideRequests) Glide.with(activity.getApplicationContext());
  }

  @Deprecated
  public static GlideRequests with(Fragment fragment) {
    Context activity = fragment.getActivity();
    Preconditions.checkNotNull(activity,
        "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
    return (GlideRequests) Glide.with(activity.getApplicationContext());
  }

  public static GlideRequests with(View view) {
    return (GlideRequests) Glide.with(view);
  }

  public static GlideRequests with(FragmentActivity activity) {
    // Going through the retriever ties the requests to this activity's or fragment's lifecycle
    // rather than to the application.
    return (GlideRequests) Glide.getRetriever(activity)
        .get(activity);
  }

  public static GlideRequests with(androidx.fragment.app.Fragment fragment) {
    return (GlideRequests) Glide.getRetriever(fragment.getContext())
        .get(fragment);
  }

  @SuppressLint("VisibleForTests")
  public static void init(Context context, GlideBuilder builder) {
    // The annotation module is looked up before the lock is taken, so only tear-down and
    // initializeGlide run while it is held.
    com.bumptech.glide.GeneratedAppGlideModule appGlideModule = Glide.getAnnotationGeneratedGlideModules(context);
    synchronized (Glide.class) {
      if (Glide.glide != null) {
        Glide.tearDown();
      }
      Glide.initializeGlide(context, builder, appGlideModule);
    }
  }
}
