/*
 * Abstract serializable function base holding arity; toString delegates to lb.j_2.a.a.
 */
package app.collect

import java.io.Serializable

public abstract class Lambda<out R>(override val arity: Int) : FunctionBase<R>, Serializable {
    override fun toString(): String = lb.j_2.a.a(this)
}
