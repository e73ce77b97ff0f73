/*
 * Declares a three-parameter function type extending a_2, adding no members.
 */
package app.functions

import app.types.a_2

interface Function3<P1, P2, P3, out R> : a_2<R>
