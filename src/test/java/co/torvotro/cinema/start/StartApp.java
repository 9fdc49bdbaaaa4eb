/*
 * Finds the app's launcher activity through the package manager, then walks through at most
 * MAX_SCREENS activities. Robolectric builds and sets up each one, and the main looper is run so
 * posted work settles. The screen's decor view is then printed and drawn to a PNG, and the intent
 * that screen started becomes the next screen. Before the walk, bindOwnServices registers a binder
 * for each in-package service, and the feedback network factory gets the URL from the feedback.url
 * system property. The walk stops at the cap, when a screen starts nothing, or when the started
 * intent names no component.
 */
package co.torvotro.cinema.start;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's start command (README): launches the manifest's MAIN/LAUNCHER activity the way the
 * launcher would, follows the activities it starts, and for each screen prints the view tree and
 * writes a screenshot to target/screens/NN-Name.png. Not a test: surefire runs it only by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * The cap ends the walk even if activities keep starting one another in a loop.
     */
    private static final int MAX_SCREENS = 6;

    @Test
    public void start() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setPackage limits the query to this app; if several activities match, the first one
        // found is used.
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) throw new IllegalStateException("the manifest names no MAIN/LAUNCHER activity");
        // setClassName changes main itself and returns it, so next is the same Intent, now naming
        // an explicit component as buildActivity needs.
        Intent next = main.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        // The binders must be registered before the first activity is set up, since its lifecycle
        // callbacks may already bind.
        bindOwnServices();
        // The feedback board's host: the code's own initialize, with the URL tools/start passes (the stand-in's by default).
        co.torvotro.cinema.model.networking.feedback.FeedbackNetworkFactory.INSTANCE.initialize(
                System.getProperty("feedback.url", "http://127.0.0.1:8182/"));
        File dir = new File("target/screens");
        dir.mkdirs();
        // n counts screens from 1, which gives file names 01 to 06.
        for (int n = 1; next != null && n <= MAX_SCREENS; n++) {
            // asSubclass throws ClassCastException if the started component is not an Activity.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            // Twenty steps of 100 ms advance two seconds of main-looper time, so work posted with
            // delays up to that runs before the capture.
            for (int i = 0; i < 20; i++) ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            System.out.println("== screen " + n + ": " + type.getName());
            View root = activity.getWindow().getDecorView();
            print(root, "  ");
            // %02d pads the number: screen 3 of a class named MainActivity is written as
            // 03-MainActivity.png.
            File png = new File(dir, String.format("%02d-%s.png", n, type.getSimpleName()));
            screenshot(root, png);
            System.out.println("   screenshot: " + png.getAbsolutePath());
            // This returns the earliest intent the screen started and removes it from the queue;
            // null ends the loop.
            next = Shadows.shadowOf(activity).getNextStartedActivity();
            // An implicit intent has no component, so it cannot be built as an activity here; it
            // is printed and the walk ends.
            if (next != null && next.getComponent() == null) {
                System.out.println("== it starts an intent outside the app: " + next);
                next = null;
            }
        }
    }

    /** As Android does on bindService: the app's own services answer with their onBind binder. */
    private static void bindOwnServices() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        android.content.pm.ServiceInfo[] services = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_SERVICES).services;
        for (android.content.pm.ServiceInfo info : services) {
            // Only services whose class name starts with the app's package name are bound here;
            // any other service is skipped.
            if (!info.name.startsWith(app.getPackageName())) continue;
            Intent intent = new Intent().setClassName(app, info.name);
            Class<? extends android.app.Service> type = Class.forName(info.name).asSubclass(android.app.Service.class);
            // The service is created and its onBind is called directly with the same intent that
            // will be matched later.
            android.os.IBinder binder = Robolectric.buildService(type, intent).create().get().onBind(intent);
            // A later bindService with a matching intent then connects to this component and
            // binder.
            Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), binder);
        }
    }

    /**
     * Prints the tree depth first. A GONE view is skipped together with its whole subtree, and
     * each level is indented two more spaces.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() == View.GONE) return;
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            // An id with no resource entry, such as one from View.generateViewId, makes the lookup
            // throw, so the raw number is printed instead.
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view.getVisibility() == View.INVISIBLE) line.append(" (invisible)");
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }

    private static void screenshot(View root, File png) throws Exception {
        // A view that was never laid out has zero size, and createBitmap rejects zero dimensions,
        // so each side is at least 1.
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
