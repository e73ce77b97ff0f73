/*
 * One process-wide flag, false at start, exposed as a static field.
 */
package ads

/** Whether ads are off: the user is premium. */
object AdSettings {
    @JvmField var isPremium = false
}
