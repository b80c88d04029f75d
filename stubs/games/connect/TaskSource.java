// Part of the Play Games sign-in stand-in (see README "Stand-ins"): the games.connect client of the
// first commit needs it and the Play Games SDK is not served.
package games.connect;

/** Something that hands out a task to forward. */
public interface TaskSource {
    Object getTask();
}
