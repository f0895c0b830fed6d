// Stand-in for XRecyclerView's item callback: an adapter reports a click on a row (with an int or an
// object tag) to the screen; the screen overrides the form its adapter calls.
package cn.droidlover.xrecyclerview;

public abstract class RecyclerItemCallback<T, F> {

    public void onItemClick(int position, T model, int tag, F holder) {
    }

    public void onItemClick(int position, T model, Object tag, F holder) {
    }
}
