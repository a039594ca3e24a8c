/* Stand-in for the IceLink SDK (not served by any registry): a callback taking one argument. */
package fm.icelink;

public interface IAction1<T> {
    void invoke(T arg);
}
