package actions;

/** The action of an objective that counts matches of one kind. */
public abstract class EventStats extends ObjectiveAction {
}
