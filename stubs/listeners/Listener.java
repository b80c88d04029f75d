// Part of the Play Games sign-in stand-in (see README "Stand-ins"): the marker type of the
// listeners that games.connect registers.
package listeners;

public interface Listener {
}
