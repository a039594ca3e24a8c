/* Stand-in for the LiveSwitch/WebSync SDK (not served by any registry): a callback taking one argument. */
package fm;

public interface SingleAction<T> {
    void invoke(T arg);
}
