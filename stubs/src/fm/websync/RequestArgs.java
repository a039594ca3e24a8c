/* Stand-in for the LiveSwitch/WebSync SDK (not served by any registry): the arguments all WebSync calls share. The stand-in client runs every call synchronously. */
package fm.websync;

import fm.NullableBoolean;
import fm.SingleAction;

public class RequestArgs<S, F> {
    private NullableBoolean synchronous = NullableBoolean.nullValue();
    SingleAction<S> onSuccess;
    SingleAction<F> onFailure;

    public NullableBoolean getSynchronous() {
        return synchronous;
    }

    public void setSynchronous(NullableBoolean synchronous) {
        this.synchronous = synchronous;
    }

    public void setOnSuccess(SingleAction<S> onSuccess) {
        this.onSuccess = onSuccess;
    }

    public void setOnFailure(SingleAction<F> onFailure) {
        this.onFailure = onFailure;
    }
}
