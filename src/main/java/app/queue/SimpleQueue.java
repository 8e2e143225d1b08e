/*
 * Declares a minimal queue contract whose elements are untyped Objects.
 */
package app.queue;

public interface SimpleQueue {
    boolean add(Object obj);
    void clear();
    Object peek();
    boolean isEmpty();
}
