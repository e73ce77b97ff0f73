/*
 * Two user actions as plain classes, so two separate instances never compare equal.
 */
package app.model

sealed class UiEvent {
    class Retry: UiEvent()
    class Dismiss: UiEvent()
}
