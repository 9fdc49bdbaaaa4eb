/*
 * Persists one launcher event name in Hawk and rebuilds the DynamicEvent from it on every read,
 * with no copy kept in memory.
 */
package co.torvotro.cinema.model.repositories

import co.torvotro.cinema.domain.DynamicEvent
import com.orhanobut.hawk.Hawk

/**
 * Keeps the launcher event that DynamicEventManager switched to, by its eventName, in Hawk.
 */
class DynamicEventsRepository {

    /** The stored event; DEFAULT when none is stored. */
    val currentEvent: DynamicEvent
        /**
         * JvmName keeps this getter from clashing on the JVM with the explicit getCurrentEvent()
         * below.
         */
        @JvmName("currentEvent") get() = DynamicEvent.fromEvent(Hawk.get<String>(KEY, null))

    fun getCurrentEvent(): DynamicEvent = currentEvent

    fun hasStoredEvent(): Boolean = Hawk.contains(KEY)

    fun saveCurrentEvent(event: DynamicEvent) {
        Hawk.put(KEY, event.eventName)
    }

    companion object {
        private const val KEY = "DYNAMIC_EVENT"

        fun instance() = DynamicEventsRepository()
    }
}
