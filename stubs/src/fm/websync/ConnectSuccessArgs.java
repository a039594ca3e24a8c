/* Stand-in for the LiveSwitch/WebSync SDK (not served by any registry): the success of a connect call. */
package fm.websync;

public class ConnectSuccessArgs {
}
