package viewmodel

import co.torvotro.cinema.model.networking.Results

/**
 * Pairs an add or remove outcome with the list it concerns; a null result carries no outcome.
 */
data class AddRemoveResult(
  val listId: Int,
  val result: Results<Any>?
) {
  private var consumed = false

  /** This result the first time it is taken, null afterwards, so a redelivered value is handled once. */
  fun consume(): AddRemoveResult? = if (consumed) null else this.also { consumed = true }

  val isSuccessful: Boolean get() = result is Results.Success

  /** The first error's message of a failed call; null otherwise. */
  val message: String? get() = (result as? Results.Error)?.error?.errors?.firstOrNull()?.message
}
