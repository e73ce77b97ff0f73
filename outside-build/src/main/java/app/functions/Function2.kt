package app.functions

import app.types.a_2

/**
 * Two-argument function type; invoke lets an instance be called as f(p1, p2).
 */
interface Function2<P1, P2, out R> : a_2<R> {
    /** Invokes the function with the specified arguments. */
    operator fun invoke(p1: P1, p2: P2): R
}
