// Stand-in for Google Play services task internals: a task completed by a result or an error.
package tasks;

public class PendingTask implements TaskHandle {
    public Object result;
    public Exception error;

    public void setResult(Object result) {
        this.result = result;
    }

    public void setError(Exception error) {
        this.error = error;
    }
}
