/* Stand-in for the LiveSwitch/WebSync SDK (not served by any registry): the arguments of publish: a JSON message for a channel. */
package fm.websync;

public class PublishArgs extends RequestArgs<PublishSuccessArgs, PublishFailureArgs> {
    final String channel;
    final String dataJson;

    public PublishArgs(String channel, String dataJson) {
        this.channel = channel;
        this.dataJson = dataJson;
    }
}
