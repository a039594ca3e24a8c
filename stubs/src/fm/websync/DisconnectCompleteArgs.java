/* Stand-in for the LiveSwitch/WebSync SDK (not served by any registry): the end of a disconnect call. */
package fm.websync;

public class DisconnectCompleteArgs {
}
