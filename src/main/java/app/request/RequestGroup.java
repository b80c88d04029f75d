/*
 * Keeps a weakly held set of Glide targets and forwards each lifecycle event, start, stop and
 * destroy, to every target still in it. Targets leave the set when removed, when the set is
 * cleared, or once nothing else holds them strongly.
 */
package app.request;

import com.bumptech.glide.util.Util;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.manager.LifecycleListener;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public final class RequestGroup implements LifecycleListener {
  /**
   * Weak keys let a target be garbage collected without an explicit removeListener call.
   */
  private final Set<Target<?>> listeners =
      Collections.newSetFromMap(new WeakHashMap<Target<?>, Boolean>());

  @Override
  public void onStart() {
    // Iterates over a snapshot copy, so a target that adds or removes listeners during its
    // callback does not disturb the loop.
    for (Target<?> target : Util.getSnapshot(listeners)) {
      target.onStart();
    }
  }

  @Override
  public void onStop() {
    for (Target<?> target : Util.getSnapshot(listeners)) {
      target.onStop();
    }
  }

  public void clearListeners() {
    listeners.clear();
  }

  public List<Target<?>> getListeners() {
    return Util.getSnapshot(listeners);
  }

  public void addListener(Target<?> target) {
    listeners.add(target);
  }

  public void removeListener(Target<?> target) {
    listeners.remove(target);
  }

  @Override
  public void onDestroy() {
    for (Target<?> target : Util.getSnapshot(listeners)) {
      target.onDestroy();
    }
  }
}
