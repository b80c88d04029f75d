/*
 * Builds object pools on androidx SynchronizedPool, wrapped in ResettingPool. When the inner pool
 * is empty, acquire falls back to the factory instead of returning null. Poolable objects are
 * marked unreleased on acquire and released on release, and a resetter runs before the object goes
 * back. createPool pairs this with a do-nothing resetter for Poolable types; the list pools empty
 * each list on release and keep up to 20 lists by default.
 */
package app.pool;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class Pools {
  /**
   * One shared instance serves every type; the unchecked cast in getNoOpResetter holds because
   * reset never reads its argument.
   */
  private static final Resetter<Object> noOpResetter =
      new Resetter<Object>() {
        @Override
        public void reset(Object object) {
          // Do nothing;
        }
      };

  private static <T extends Poolable> androidx.core.util.Pools.Pool<T> wrapPool(androidx.core.util.Pools.Pool<T> pool, Factory<T> factory) {
    return wrapPoolWithResetter(pool, factory, Pools.<T>getNoOpResetter());
  }

  private static <T> androidx.core.util.Pools.Pool<T> wrapPoolWithResetter(
          androidx.core.util.Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
    return new ResettingPool<>(pool, factory, resetter);
  }

  @SuppressWarnings("unchecked")
  private static <T> Resetter<T> getNoOpResetter() {
    return (Resetter<T>) noOpResetter;
  }

  public static <T extends Poolable> androidx.core.util.Pools.Pool<T> createPool(int size, Factory<T> factory) {
    // size caps how many released instances are kept; when the pool is full, release returns false
    // and the instance is not kept.
    return wrapPool(new androidx.core.util.Pools.SynchronizedPool<T>(size), factory);
  }

  public static <T> androidx.core.util.Pools.Pool<List<T>> createListPool() {
    return createSizedListPool(20);
  }

  public static <T> androidx.core.util.Pools.Pool<List<T>> createSizedListPool(int size) {
    return wrapPoolWithResetter(
            new androidx.core.util.Pools.SynchronizedPool<List<T>>(size),
            new Factory<List<T>>() {
              @Override
              public List<T> create() {
                return new ArrayList<T>();
              }
            },
            new Resetter<List<T>>() {
              @Override
              public void reset(List<T> object) {
                // Lists are emptied on release, so the next caller of acquire() always gets an empty
                // list.
                object.clear();
              }
            });
  }

  /**
   * Adds factory fallback, released-flag tracking and reset around the wrapped pool's acquire() and release().
   */
  private static final class ResettingPool<T> implements androidx.core.util.Pools.Pool<T> {
    private final androidx.core.util.Pools.Pool<T> pool;
    private final Factory<T> factory;
    private final Resetter<T> resetter;

    ResettingPool(androidx.core.util.Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
      this.pool = pool;
      this.factory = factory;
      this.resetter = resetter;
    }

    @Override
    public T acquire() {
      T result = pool.acquire();
      if (result == null) {
        result = factory.create();
        // Logs only when the FactoryPools tag is enabled at VERBOSE, so a pool miss is silent by
        // default.
        if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
          Log.v("FactoryPools", "Created new " + result.getClass());
        }
      }
      // Objects that are not Poolable, such as the pooled lists, skip the released flag.
      if (result instanceof Poolable) {
        ((Poolable) result).getPoolState().setReleased(false /*isReleased*/);
      }
      return result;
    }

    @Override
    public boolean release(T instance) {
      if (instance instanceof Poolable) {
        ((Poolable) instance).getPoolState().setReleased(true /*isReleased*/);
      }
      // Reset runs before the wrapped pool is asked to keep the instance, so the instance is reset
      // even when release() returns false.
      resetter.reset(instance);
      return pool.release(instance);
    }
  }

  /**
   * Implemented by pooled types whose state object takes setReleased; ResettingPool sets it false
   * on acquire and true on release.
   */
  public interface Poolable {
    AdCallback getPoolState();
  }

  public interface Resetter<T> {
    void reset(T resource);
  }

  public interface Factory<T> {
    T create();
  }
}
