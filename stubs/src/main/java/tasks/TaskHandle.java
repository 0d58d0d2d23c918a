// Stand-in for Google Play services task internals: a task listeners are told about.
package tasks;

public interface TaskHandle {
}
