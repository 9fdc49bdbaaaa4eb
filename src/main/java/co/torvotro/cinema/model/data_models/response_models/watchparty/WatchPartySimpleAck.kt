package co.torvotro.cinema.model.data_models.response_models.watchparty

/**
 * Generic acknowledgement payload.
 *
 * @property ok Whether the command completed successfully.
 * @property type Optional response type.
 * @property errors Optional errors for failed commands.
 */
data class WatchPartySimpleAck(
    val ok: Boolean,
    val type: String?,
    val errors: List<WatchPartyErrorDetail>?,
)
