/* Stand-in for the LiveSwitch/WebSync SDK (not served by any registry): what a failed WebSync call reports. */
package fm.websync;

public class FailureArgs {
    private final Exception exception;
    private boolean retry = true;

    FailureArgs(Exception exception) {
        this.exception = exception;
    }

    public Exception getException() {
        return exception;
    }

    public String getErrorMessage() {
        return exception.getMessage();
    }

    public boolean getRetry() {
        return retry;
    }

    public void setRetry(boolean retry) {
        this.retry = retry;
    }
}
