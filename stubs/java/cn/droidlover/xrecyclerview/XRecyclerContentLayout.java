// Stand-in for XRecyclerView's XRecyclerContentLayout (not served): a small working replacement written
// from the app's callers. A FrameLayout holding an XRecyclerView inside a SwipeRefreshLayout, plus a
// loading, an empty and an error view built in code; one of the four shows at a time.
package cn.droidlover.xrecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class XRecyclerContentLayout extends FrameLayout {
    private final SwipeRefreshLayout swipeRefreshLayout;
    private final XRecyclerView recyclerView;
    private final View loadingView;
    private final View emptyView;
    private final View errorView;

    public XRecyclerContentLayout(Context context) {
        this(context, null);
    }

    public XRecyclerContentLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerContentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The attrs go only to FrameLayout, and the loading, empty and error views are always the
        // ones built below; the library can instead take these three layouts from XML attributes.
        recyclerView = new XRecyclerView(context);
        recyclerView.setContentLayout(this);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        swipeRefreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        swipeRefreshLayout.setOnRefreshListener(recyclerView::onSwipeRefresh);
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loadingView = new ProgressBar(context);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        emptyView = message(context, "暂无数据");
        errorView = message(context, "加载失败，点击重试");
        errorView.setOnClickListener(v -> {
            notifyContent();
            recyclerView.refreshData();
        });
        notifyContent();
    }

    private View message(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    public XRecyclerView getRecyclerView() {
        return recyclerView;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    public void showLoading() {
        show(loadingView);
    }

    public void showEmpty() {
        show(emptyView);
    }

    public void showError() {
        show(errorView);
    }

    /** Shows the list. */
    public void notifyContent() {
        show(swipeRefreshLayout);
    }

    /** Ends a failed load: a page load gets a retry row, a first load with no rows shows the error view. */
    public void loadError() {
        refreshState(false);
        if (recyclerView.isLoadingMore()) {
            recyclerView.loadMoreError();
        } else if (recyclerView.contentCount() == 0) {
            showError();
        }
    }

    public void refreshEnabled(boolean enabled) {
        swipeRefreshLayout.setEnabled(enabled);
    }

    public void refreshState(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    private void show(View shown) {
        for (View view : new View[]{swipeRefreshLayout, loadingView, emptyView, errorView}) {
            view.setVisibility(view == shown ? VISIBLE : GONE);
        }
    }
}
