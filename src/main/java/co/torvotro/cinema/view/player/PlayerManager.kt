package co.torvotro.cinema.view.player

/**
 * Log tag for this file; keep it short and unique so log output filters by it.
 */
private const val TAG = "PlayerManager"
