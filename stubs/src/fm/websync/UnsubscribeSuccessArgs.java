/* Stand-in for the LiveSwitch/WebSync SDK (not served by any registry): the success of a unsubscribe call. */
package fm.websync;

public class UnsubscribeSuccessArgs {
}
