// Stand-in for XDroidMvp's view contract (the app uses a customised copy of that library, which is
// not served): what a presenter and a net subscriber may ask of an activity or fragment.
package cn.droidlover.xdroidmvp.mvp;

import com.trello.rxlifecycle2.LifecycleTransformer;

public interface IView {
    <T> LifecycleTransformer<T> bindToLifecycle();

    void showLoadingDialog(boolean cancelable);

    void dismissLoadingDialog();

    void showTs(String msg);
}
