package co.torvotro.cinema

import android.content.ContentProvider
import android.content.pm.PackageManager

/**
 * CinemaBox as Robolectric hosts it. Android installs the manifest's content providers
 * (FirebaseInitProvider, androidx.startup) before Application.onCreate; Robolectric does not, so
 * this host does it first, in the manifest's init order, and then runs the app's own onCreate.
 */
class TestCinemaBox : CinemaBox() {
    override fun onCreate() {
        packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers
            ?.sortedByDescending { it.initOrder }
            ?.forEach { info ->
                (Class.forName(info.name).getDeclaredConstructor().newInstance() as ContentProvider)
                    .attachInfo(this, info)
            }
        super.onCreate()
    }
}
