package app.player.callbacks

import co.torvotro.cinema.view.activities.BaseActivity
import co.torvotro.cinema.view.activities.PlayerActivity
import com.ncapdevi.fragnav.FragNavController
import androidx.appcompat.app.AppCompatActivity
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.n_2

/**
 * Deferred action chosen by kind: 0 builds a FragNavController, 1 selects a player item, anything
 * else removes a stream from a connection.
 */
class DeferredMainAction : () -> Any {

    private val kind: Int
    private val target: Any
    private val param: Int

    /**
     * The activity is stored as target and must be a BaseActivity for kind 0 or a PlayerActivity
     * for kind 1, or invoke fails on the cast.
     */
    constructor(activity: AppCompatActivity, param: Int, kind: Int) {
        this.kind = kind
        this.target = activity
        this.param = param
    }

    // The error code is accepted but not used.
    constructor(connection: n_2, streamId: Int, code: ErrorCode) {
        // This constructor always yields kind 2, the stream-removal branch.
        this.kind = 2
        this.target = connection
        this.param = streamId
    }

    override operator fun invoke(): Any {
        when (kind) {
            0 -> {
                val activity = target as BaseActivity
                return FragNavController(activity.supportFragmentManager, param)
            }
            1 -> {
                val activity = target as PlayerActivity
                activity.controller.select(param, activity.currentItem)
            }
            else -> {
                val connection = target as n_2
                // The removal runs while holding the connection's lock.
                synchronized(connection) {
                    connection.T.remove(param)
                }
            }
        }
        // Branches 1 and 2 return Unit; only kind 0 returns a value.
        return Unit
    }
}
