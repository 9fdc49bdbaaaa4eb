package allcast

import android.app.Application
import com.google.android.gms.cast.framework.CastContext

/**
 * The app's cast entry point. CinemaBox selects the cast methods and initialises it once; the
 * Cast framework reads the receiver app id through chromecast.CastOptionsProvider.
 */
class AllCast {
    enum class CastMethod { ChromeCast, Dlna }

    enum class PlayerState { Idle, Buffering, Playing, Paused, Error, Unknown }

    var castMethods: List<CastMethod> = CastMethod.values().toList()
        private set

    var chromeCastAppId: String = ""
        private set

    fun selectChromeCastOnly() {
        castMethods = listOf(CastMethod.ChromeCast)
    }

    fun init(application: Application, chromeCastAppId: String) {
        this.chromeCastAppId = chromeCastAppId
        if (CastMethod.ChromeCast in castMethods) CastContext.getSharedInstance(application)
    }

    companion object {
        val instance: AllCast by lazy { AllCast() }
            @JvmName("sharedInstance") get

        @JvmStatic
        fun getInstance(): AllCast = instance
    }
}
