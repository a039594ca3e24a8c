/* Stand-in for the LiveSwitch/WebSync SDK (not served by any registry): a message received on a subscribed channel. */
package fm.websync;

public class SubscribeReceiveArgs {
    private final String channel;
    private final String dataJson;
    private final boolean wasSentByMe;

    SubscribeReceiveArgs(String channel, String dataJson, boolean wasSentByMe) {
        this.channel = channel;
        this.dataJson = dataJson;
        this.wasSentByMe = wasSentByMe;
    }

    public String getChannel() {
        return channel;
    }

    public String getDataJson() {
        return dataJson;
    }

    public boolean getWasSentByMe() {
        return wasSentByMe;
    }
}
