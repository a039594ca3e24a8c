/* Stand-in for the LiveSwitch/WebSync SDK (not served by any registry): the arguments of disconnect. */
package fm.websync;

import fm.SingleAction;

public class DisconnectArgs extends RequestArgs<DisconnectCompleteArgs, DisconnectCompleteArgs> {
    public void setOnComplete(SingleAction<DisconnectCompleteArgs> onComplete) {
        setOnSuccess(onComplete);
    }
}
