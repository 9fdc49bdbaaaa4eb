/*
 * Lets swipe-to-refresh work only while the app bar is fully expanded.
 */
package app.ui

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout

fun SwipeRefreshLayout.bindRefreshToAppBar(appBar: AppBarLayout) {
    appBar.addOnOffsetChangedListener { barLayout, verticalOffset ->
        isEnabled = verticalOffset >= 0
    }
}
