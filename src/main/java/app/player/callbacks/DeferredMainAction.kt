package app.player.callbacks

import co.torvotro.cinema.view.activities.BaseActivity
import com.ncapdevi.fragnav.FragNavController
import androidx.appcompat.app.AppCompatActivity

/**
 * Deferred action chosen by kind: 0 builds a FragNavController.
 */
class DeferredMainAction : () -> Any {

    private val kind: Int
    private val target: Any
    private val param: Int

    /**
     * The activity is stored as target and must be a BaseActivity for kind 0, or invoke fails on the cast.
     */
    constructor(activity: AppCompatActivity, param: Int, kind: Int) {
        this.kind = kind
        this.target = activity
        this.param = param
    }

    override operator fun invoke(): Any {
        when (kind) {
            0 -> {
                val activity = target as BaseActivity
                return FragNavController(activity.supportFragmentManager, param)
            }
        }
        // Other kinds return Unit; only kind 0 returns a value.
        return Unit
    }
}
