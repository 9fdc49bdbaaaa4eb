/*
 * Callbacks raised when a clip is liked, viewed, edited, reported or deleted, plus skipping a clip
 * by its list position.
 */
package co.torvotro.cinema.view.clips

import co.torvotro.cinema.model.data_models.response_models.Clip

interface ClipInteractionListener {
    fun onClickLikeClip(clip: Clip)
    fun onMarkClipAsViewed(clip: Clip)
    fun onClickEditClip(clip: Clip)
    fun onClickReportClip(clip: Clip)
    fun onClickDeleteClip(clip: Clip)
    fun onSkipClip(clipPosition: Int)
}
