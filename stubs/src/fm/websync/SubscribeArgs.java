/* Stand-in for the LiveSwitch/WebSync SDK (not served by any registry): the arguments of subscribe: the channel and what to do with its messages. */
package fm.websync;

import fm.SingleAction;

public class SubscribeArgs extends RequestArgs<SubscribeSuccessArgs, SubscribeFailureArgs> {
    final String channel;
    SingleAction<SubscribeReceiveArgs> onReceive;

    public SubscribeArgs(String channel) {
        this.channel = channel;
    }

    public void setOnReceive(SingleAction<SubscribeReceiveArgs> onReceive) {
        this.onReceive = onReceive;
    }
}
