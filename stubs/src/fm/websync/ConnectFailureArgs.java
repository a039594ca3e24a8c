/* Stand-in for the LiveSwitch/WebSync SDK (not served by any registry): the failure of a connect call. */
package fm.websync;

public class ConnectFailureArgs extends FailureArgs {
    ConnectFailureArgs(Exception exception) {
        super(exception);
    }
}
