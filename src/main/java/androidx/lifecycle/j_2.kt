/*
 * Implements every ActivityLifecycleCallbacks method as an empty body, so a subclass overrides
 * only the callbacks it needs; the class is abstract, so it is used only through subclasses.
 */
package androidx.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

abstract class j_2 : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}
    override fun onActivityDestroyed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
}
