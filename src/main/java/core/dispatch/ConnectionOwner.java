package core.dispatch;

/** What owns a connection a listener is registered for. */
public interface ConnectionOwner {
}
