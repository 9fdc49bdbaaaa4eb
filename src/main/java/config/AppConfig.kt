/*
 * Holds process-wide mutable addresses and the status bar height. Its read-only aliases return
 * those fields at each read, so they follow later writes. Every field stays empty or 0 until it is
 * set.
 */
package config

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * The server addresses of this run. SplashActivity.applyUrlConfig fills them from the Remote
 * Config "urls" value; the ISP ("hrins") host serves customers on its network, the public host
 * everyone else.
 */
object AppConfig {
    var baseUrl: String = ""
    var hostUrl: String = ""
    var host: String = ""
    var publicBaseUrl: String = ""
    var statusCheckUrl: String = ""

    /** Height of the status bar in pixels, measured by MainActivity. */
    var statusBarHeight: Int = 0

    /**
     * Equal to statusBarHeight, so it is 0 until the height is measured, and defaultStyle is 0
     * with it.
     */
    val toolbarTopMargin: Int get() = statusBarHeight

    /** Top offset of the controls over full-screen content (the clip pager's buttons). */
    val defaultStyle: Int get() = toolbarTopMargin

    /** API of the ISP host, used while the ISP status says the device is on its network. */
    val primaryUrl: String get() = baseUrl

    /** API of the public host. */
    val fallbackUrl: String get() = publicBaseUrl

    /** The public ISP status check, which MainActivity repeats on resume. */
    val apiDomainPublic: String get() = statusCheckUrl

    /** The watch-party socket server. */
    val getUrl: String get() = hostUrl

    /** Domain of the shared web links. */
    val webDomain: String get() = publicBaseUrl.toHttpUrlOrNull()?.host ?: host
}
