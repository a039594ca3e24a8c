/* Stand-in for the LiveSwitch/WebSync SDK (not served by any registry): the failure of a unsubscribe call. */
package fm.websync;

public class UnsubscribeFailureArgs extends FailureArgs {
    UnsubscribeFailureArgs(Exception exception) {
        super(exception);
    }
}
