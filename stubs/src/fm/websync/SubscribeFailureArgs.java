/* Stand-in for the LiveSwitch/WebSync SDK (not served by any registry): the failure of a subscribe call. */
package fm.websync;

public class SubscribeFailureArgs extends FailureArgs {
    SubscribeFailureArgs(Exception exception) {
        super(exception);
    }
}
