/*
 * Immutable pairing of a name with an integer count, fixed at construction.
 */
package app.data;

public final class NameCount {
    public final int count;
    public final String name;

    public NameCount(String str, int i) {
        this.name = str;
        this.count = i;
    }
}
