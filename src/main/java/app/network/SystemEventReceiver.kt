/*
 * Routes system broadcasts to one of several targets. The _kind chosen at construction decides
 * both how _target is cast and what each broadcast does. Several kinds forward straight to the
 * target. Kind 2 reacts to connectivity changes for a NetworkRouter, and kind 7 reacts to Wi-Fi
 * state changes for a WifiStateTracker. A _kind that does not match the type of the target fails
 * with ClassCastException on the first broadcast.
 */
package app.network

import app.broadcast.IntentHandler
import app.router.NetworkHelper
import app.router.NetworkRouter
import app.runtime.ReceiverListener
import app.sync.BackgroundWorker
import app.sync.WorkerTask
import app.threads.HandlerHolder
import app.tracking.TrackedEntry
import app.wifi.WifiStateTracker
import app.work.ReceiverTask
import app.work.WorkScheduler

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.NetworkInfo
import android.os.Handler

import androidx.lifecycle.W_2

import java.util.logging.Level
import java.util.logging.Logger

import org.fourthline.cling.transport.RouterException

class SystemEventReceiver : BroadcastReceiver {
	/**
	 * Selects the branch in onReceive; every value outside 0 to 7 goes to the WorkScheduler
	 * branch.
	 */
	@JvmField val _kind: Int
	@JvmField val _target: Any?

	constructor(target: Any?, kind: Int) : super() {
		_kind = kind
		_target = target
	}

	override fun onReceive(context: Context, intent: Intent) {
		when (_kind) {
			// Sticky broadcasts replayed at registration are skipped, so only changes after
			// registration reach the tracker.
			0 -> if (!isInitialStickyBroadcast) {
				val t: CapabilitiesTracker = _target as CapabilitiesTracker
				val capabilities = Capabilities.fromIntent(context, intent, t.primaryConfig, t.secondaryConfig)
				t.onCapabilitiesChanged(capabilities)
			}

			1 -> (_target as ReceiverListener).onReceived()
			2 -> {
				val router: NetworkRouter = _target as NetworkRouter
				val action: String? = intent.action
				// Requires a non-null action; any action other than a connectivity change is
				// ignored.
				if (action!! == "android.net.conn.CONNECTIVITY_CHANGE") {
					val noConnectivity: Boolean = intent.getBooleanExtra("noConnectivity", false)
					val reason: String? = intent.getStringExtra("reason")
					val isFailover: Boolean = intent.getBooleanExtra("isFailover", false)
					val networkInfo0: NetworkInfo? = intent.getParcelableExtra("networkInfo")
					val networkInfo1: NetworkInfo? = intent.getParcelableExtra("otherNetwork")

					val log: Logger = NetworkRouter.log
					log.info("Connectivity change detected...")
					log.info("EXTRA_NO_CONNECTIVITY: $noConnectivity")
					log.info("EXTRA_REASON: ${reason}")
					log.info("EXTRA_IS_FAILOVER: $isFailover")
					log.info("EXTRA_NETWORK_INFO: ${networkInfo0 ?: "none"}")
					log.info("EXTRA_OTHER_NETWORK_INFO: ${networkInfo1 ?: "none"}")
					log.info("EXTRA_EXTRA_INFO: ${intent.getStringExtra("extraInfo")}")

                    var newNetworkInfo: NetworkInfo? = NetworkHelper.getConnectedNetworkInfo(context)
					// A change from some network to none is rechecked once per second, up to three
					// times, and the loop stops early once a connected network appears. This
					// blocks the thread running onReceive for up to three seconds.
					if (router.networkInfo != null && newNetworkInfo == null) {
						for (attempt: Int in 1..3) {
                            try {
                                Thread.sleep(1000)
                            } catch (ex: InterruptedException) {
                                // An interrupt abandons the event without notifying the router.
                                return
                            }

                            NetworkRouter.log.warning(
                                String.format(
                                    "%s => NONE network transition, waiting for new network... retry #%d",
                                    router.networkInfo!!.typeName,
                                    attempt
                                )
                            )

                            newNetworkInfo = NetworkHelper.getConnectedNetworkInfo(context)

						    if (newNetworkInfo != null) break

						}
					}

					val previous: NetworkInfo? = router.networkInfo
					// Only the network type is compared. WIFI to WIFI counts as no change, even if
					// the network itself differs, while none to MOBILE or WIFI to MOBILE is
					// forwarded to the router.
					if ((previous == null && newNetworkInfo == null) || (previous != null && newNetworkInfo != null && previous.type == newNetworkInfo.type)) {
						NetworkRouter.log.info("No actual network change... ignoring event!")
					} else {
						try {
							router.onNetworkTypeChange(router.networkInfo, newNetworkInfo)
						} catch (rx: RouterException) {
							val log1: Logger = NetworkRouter.log
							// The throwable returned for rx decides the log level: an
							// InterruptedException is logged at INFO, and anything else at WARNING
							// with rx attached.
							val t2: Throwable? = com.bumptech.glide.c_2.w(rx)
							if (t2 is InterruptedException) {
								log1.log(Level.INFO, "Router was interrupted: $rx", t2)
							} else {
								log1.log(Level.WARNING, "Router error on network change: $rx", rx)
							}
						}
					}
				}
			}

			3 -> if ("android.intent.action.SCREEN_OFF" == intent.action) {
				val dialog: androidx.mediarouter.app.f_2 = _target as androidx.mediarouter.app.f_2
				dialog.dismiss()
			}

			4 -> {
				val worker: BackgroundWorker = _target as BackgroundWorker
				// The work is handed to the shared executor rather than run inside onReceive.
				BackgroundWorker.executor.execute(WorkerTask(worker, 2))
			}

			5 -> (_target as androidx.appcompat.view.menu.d_2).k()
			6 -> {
				val intentHandler: IntentHandler = _target as IntentHandler
				intentHandler.handleIntent(intent)
			}

			7 -> {
				val tracker: WifiStateTracker = _target as WifiStateTracker
				val action: String? = intent.action
				if (action!! == "android.net.wifi.STATE_CHANGE") {
					val networkInfo: NetworkInfo = intent.getParcelableExtra<NetworkInfo>("networkInfo")!!
					when (networkInfo.state) {
						NetworkInfo.State.DISCONNECTED -> {
							val handler: Handler = HandlerHolder.handler
							val iterator = tracker.listeners.iterator()
							// fails when any listener is registered
							if (iterator.hasNext()) {
								throw W_2.j(iterator)
							}
							// On disconnect, all pending items are dropped, and each entry is
							// closed before the map is cleared, so no entry is removed without
							// being closed.
							tracker.pendingItems.clear()
							for (entry in tracker.entries.values as Collection<TrackedEntry>) {
								tracker.closeEntry(entry)
							}
							tracker.entries.clear()
						}

						NetworkInfo.State.CONNECTED -> {
							// On connect, the listener check runs only while the tracker is
							// active; other Wi-Fi states are ignored.
							if (tracker.active) {
								val iterator = tracker.listeners.iterator()
								// fails when any listener is registered
								if (iterator.hasNext()) {
									throw W_2.j(iterator)
								}
							}
						}

						else -> {}
					}
				}
			}

			else -> (_target as WorkScheduler).executor.execute(ReceiverTask(0, this, context))
		}
	}

}
