// Stand-in for XDroidMvp's view delegate: short and long toasts for a screen.
package cn.droidlover.xdroidmvp.mvp;

public interface VDelegate {
    void toastShort(String msg);

    void toastLong(String msg);
}
