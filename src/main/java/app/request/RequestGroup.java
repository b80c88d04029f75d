package app.request;

import io.Lists;

import target.RequestTarget;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Forwards lifecycle callbacks to targets held weakly, so dropped targets stop receiving them.
 */
public final class RequestGroup implements LifecycleListener {
  private final Set<RequestTarget<?>> listeners =
      Collections.newSetFromMap(new WeakHashMap<RequestTarget<?>, Boolean>());

  @Override
  public void onStart() {
    // Snapshot lets a target add or remove listeners during its callback without breaking
    // iteration.
    for (RequestTarget<?> target : Lists.snapshot(listeners)) {
      target.onStart();
    }
  }

  @Override
  public void onStop() {
    for (RequestTarget<?> target : Lists.snapshot(listeners)) {
      target.onStop();
    }
  }

  public void clearListeners() {
    listeners.clear();
  }

  /**
   * Returns a copy, so callers cannot change the registered set through it.
   */
  public List<RequestTarget<?>> getListeners() {
    return Lists.snapshot(listeners);
  }

  public void addListener(RequestTarget<?> target) {
    listeners.add(target);
  }

  public void removeListener(RequestTarget<?> target) {
    listeners.remove(target);
  }

  @Override
  public void onDestroy() {
    for (RequestTarget<?> target : Lists.snapshot(listeners)) {
      target.onDestroy();
    }
  }
}
