/* Stand-in for the LiveSwitch/WebSync SDK (not served by any registry): the success of a publish call. */
package fm.websync;

public class PublishSuccessArgs {
}
