/*
 * Eight ARGB colours; toInt keeps each hex literal's bits as the negative Int that colour APIs
 * take.
 */
package util

/** Background colours for letter avatars; a user keeps one colour by index. */
object AvatarColors {
    @JvmField
    val palette = intArrayOf(
        0xFFE57373.toInt(), 0xFFF06292.toInt(), 0xFFBA68C8.toInt(), 0xFF7986CB.toInt(),
        0xFF4FC3F7.toInt(), 0xFF4DB6AC.toInt(), 0xFF81C784.toInt(), 0xFFFFB74D.toInt()
    )
}
