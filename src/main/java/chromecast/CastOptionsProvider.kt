/*
 * Supplies the Cast framework's options: the receiver app id comes from AllCast, and no additional
 * session providers are registered.
 */
package chromecast

import allcast.AllCast
import android.content.Context
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider

class CastOptionsProvider : OptionsProvider {
    override fun getCastOptions(context: Context): CastOptions {
        // The id is read from AllCast each time the framework requests options; nothing is cached
        // here.
        return CastOptions.Builder()
            .setReceiverApplicationId(AllCast.instance.chromeCastAppId)
            .build()

    }

    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? {
        return null
    }
}
