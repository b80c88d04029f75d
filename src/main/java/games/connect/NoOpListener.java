/*
 * Implements Listener and adds no members of its own.
 */
package games.connect;

import listeners.Listener;

public final class NoOpListener implements Listener {
}
