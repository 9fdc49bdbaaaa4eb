/*
 * One Robolectric test that the test application reports the build's package name and reads both
 * an app string and a Material library dimension through its resources.
 */
package co.torvotro.cinema;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
// the plain Application until CinemaBox is in the build
public class BuildSetupTest {
    @Test
    public void appResourcesAndLibraryResourcesResolveThroughTheLinkedApk() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(BuildConfig.APPLICATION_ID, context.getPackageName());
        // Resources.getDimension throws NotFoundException for an id it cannot resolve, so the
        // library lookup below needs no assertion.
        assertEquals("Cinema", context.getString(R.string.app_name));
        // a library resource, read through the library's own R
        context.getResources().getDimension(com.google.android.material.R.dimen.design_fab_size_normal);
    }
}
