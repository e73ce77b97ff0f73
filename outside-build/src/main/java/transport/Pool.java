/*
 * Generic contract: get returns a T, and put accepts any Object and returns a T.
 */
package transport;

public interface Pool<T>
{
    T get();

    T put(Object resource);
}
