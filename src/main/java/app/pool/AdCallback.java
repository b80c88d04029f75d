/*
 * Lets a pool mark the objects it holds through setReleased without knowing their types.
 */
package app.pool;

/**
 * The released flag of a pooled object: set when the object goes back to its pool and cleared
 * when it is handed out again.
 */
public interface AdCallback {
    void setReleased(boolean released);
}
