/*
 * Prepares disk statistics, then attaches the providers, and only then calls the parent's
 * onCreate, so the app's own startup runs with both already in place.
 */
package co.torvotro.cinema

import android.content.ContentProvider
import android.content.pm.PackageManager
import java.io.File
import org.robolectric.shadows.ShadowStatFs

/**
 * CinemaBox as Robolectric hosts it. Android installs the manifest's content providers
 * (FirebaseInitProvider, androidx.startup) before Application.onCreate; Robolectric does not, so
 * this host does it first, in the manifest's init order, and then runs the app's own onCreate.
 * Robolectric's StatFs reports no free space unless told; this host reports the machine's own.
 */
class TestCinemaBox : CinemaBox() {
    override fun onCreate() {
        val root = File("/")
        // registerStats takes block counts, so each byte figure for the machine's root file system
        // is divided by ShadowStatFs.BLOCK_SIZE before the Int conversion.
        ShadowStatFs.registerStats(root, (root.totalSpace / ShadowStatFs.BLOCK_SIZE).toInt(),
            (root.freeSpace / ShadowStatFs.BLOCK_SIZE).toInt(), (root.usableSpace / ShadowStatFs.BLOCK_SIZE).toInt())
        // The highest initOrder is attached first, and a null providers array skips the loop. Each
        // provider is created through its no-argument constructor from the manifest class name.
        packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers
            ?.sortedByDescending { it.initOrder }
            ?.forEach { info ->
                (Class.forName(info.name).getDeclaredConstructor().newInstance() as ContentProvider)
                    .attachInfo(this, info)
            }
        super.onCreate()
    }
}
