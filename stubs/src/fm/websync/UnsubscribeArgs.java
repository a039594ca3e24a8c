/* Stand-in for the LiveSwitch/WebSync SDK (not served by any registry): the arguments of unsubscribe. */
package fm.websync;

public class UnsubscribeArgs extends RequestArgs<UnsubscribeSuccessArgs, UnsubscribeFailureArgs> {
    final String channel;

    public UnsubscribeArgs(String channel) {
        this.channel = channel;
    }
}
