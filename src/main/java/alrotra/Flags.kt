/*
 * Holds one process-wide nullable switch that starts as true and is kept visible across threads.
 */
package alrotra

object Flags {
    @Volatile
    @JvmField var enabled: Boolean? = true
}
