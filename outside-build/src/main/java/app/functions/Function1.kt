package app.functions

import app.types.a_2

/**
 * Single-argument function type; invoke lets an instance be called as f(p1).
 */
interface Function1<P1, out R> : a_2<R> {
    /** Invokes the function with the specified argument. */
    operator fun invoke(p1: P1): R
}
