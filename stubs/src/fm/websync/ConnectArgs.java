/* Stand-in for the LiveSwitch/WebSync SDK (not served by any registry): the arguments of connect. */
package fm.websync;

public class ConnectArgs extends RequestArgs<ConnectSuccessArgs, ConnectFailureArgs> {
}
