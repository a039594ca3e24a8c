/* Stand-in for the IceLink SDK (not served by any registry): a callback taking two arguments. */
package fm.icelink;

public interface IAction2<T1, T2> {
    void invoke(T1 arg1, T2 arg2);
}
