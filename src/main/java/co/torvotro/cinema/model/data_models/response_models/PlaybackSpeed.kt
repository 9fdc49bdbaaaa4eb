/*
 * Lists the selectable playback rates and maps a raw rate back to one of them, falling back to 1X.
 */
package co.torvotro.cinema.model.data_models.response_models

import kotlin.math.abs

data class PlaybackSpeed(val label: String, val value: Float, var isSelected: Boolean = false){
    companion object{
        /**
         * Each call builds new objects, so toggling isSelected in one returned list never affects
         * another.
         */
        fun defaults(): ArrayList<PlaybackSpeed> {
            val speedList: ArrayList<PlaybackSpeed> = arrayListOf(
                PlaybackSpeed("1X", 1.0f),
                PlaybackSpeed("1.25X", 1.25f),
                PlaybackSpeed("1.5X", 1.5f),
                PlaybackSpeed("1.75X", 1.75f),
                PlaybackSpeed("2X", 2.0f)
            )
            return speedList
        }

        fun fromValue(value: Float): PlaybackSpeed{
            val defaultsSpeeds = defaults()
            // The 0.01 tolerance absorbs float error: 1.249f finds 1.25X, while 3.0f finds nothing
            // and yields 1X.
            val foundSpeed = defaultsSpeeds.firstOrNull { abs(it.value - value) < 0.01f}
            return foundSpeed?: defaultsSpeeds.first()
        }
    }
}
