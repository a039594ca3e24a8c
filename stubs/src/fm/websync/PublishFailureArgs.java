/* Stand-in for the LiveSwitch/WebSync SDK (not served by any registry): the failure of a publish call. */
package fm.websync;

public class PublishFailureArgs extends FailureArgs {
    PublishFailureArgs(Exception exception) {
        super(exception);
    }
}
