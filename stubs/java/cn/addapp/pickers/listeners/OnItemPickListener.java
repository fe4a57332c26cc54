/* Stand-in for android-pickers' OnItemPickListener (cn.addapp.pickers.listeners), not served by any
 * registry (JCenter only): written from the app's calls. */
package cn.addapp.pickers.listeners;

public interface OnItemPickListener<T> {

    void onItemPicked(int index, T item);
}
