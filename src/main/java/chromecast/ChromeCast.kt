/*
 * Lazy, thread-safe singleton holder; ChromeCast itself declares no behavior.
 */
package chromecast

class ChromeCast {
    companion object {
        val INSTANCE: ChromeCast by lazy { ChromeCast() }
    }

}
