/*
 * Gives every call the same EventListener, so one listener object receives the events of all calls
 * the factory serves.
 */
package okhttp3.internal

import okhttp3.Call
import okhttp3.EventListener

class EventListenerFactory(val eventListener: EventListener): EventListener.Factory{
    /**
     * Ignores call and always returns the EventListener given at construction.
     */
    override fun create(call: Call): EventListener {
        return eventListener
    }
}
