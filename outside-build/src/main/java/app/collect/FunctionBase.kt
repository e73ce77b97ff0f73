package app.collect

import app.types.a_2

/**
 * A function that takes [arity] arguments.
 */
interface FunctionBase<out R> : a_2<R> {
    /**
     * Returns the arity of this function.
     */
    public val arity: Int
}
