// Stand-in for XRecyclerView (not served): a small working replacement written from the app's callers.
// A RecyclerView that shows header and footer views around its adapter's rows, pages through a list
// (it asks for page n+1 when the end is reached and a later page exists) and shows a load-more row.
// Adapter position 0 is an empty top row, so with no headers data item i sits at adapter position
// i + 1, as the app's callers of findViewHolderForAdapterPosition expect.
package cn.droidlover.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class XRecyclerView extends RecyclerView {
    private static final int TYPE_TOP = Integer.MIN_VALUE;
    private static final int TYPE_HEADER = Integer.MIN_VALUE + 1;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 2;
    private static final int TYPE_LOAD_MORE = Integer.MIN_VALUE + 3;

    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    private final AdapterDataObserver observer = new ForwardingObserver();
    private Adapter inner;
    private WrapperAdapter wrapper;
    private TextView loadMoreView;
    private OnRefreshAndLoadMoreListener listener;
    private XRecyclerContentLayout contentLayout;
    private int currentPage = 1;
    private int totalPage = 1;
    private boolean loadingMore;
    private boolean loadMoreFailed;

    public interface OnRefreshAndLoadMoreListener {
        void onRefresh();

        void onLoadMore(int page);
    }

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dx > 0 || dy > 0) checkLoadMore();
            }
        });
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (inner != null) inner.unregisterAdapterDataObserver(observer);
        inner = adapter;
        if (adapter == null) {
            wrapper = null;
            super.setAdapter(null);
            return;
        }
        adapter.registerAdapterDataObserver(observer);
        wrapper = new WrapperAdapter();
        super.setAdapter(wrapper);
    }

    /** Headers, footers and the load-more row take a whole row of a grid. */
    @Override
    public void setLayoutManager(LayoutManager layout) {
        if (layout instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layout;
            final GridLayoutManager.SpanSizeLookup rows = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isInnerPosition(position) ? rows.getSpanSize(position - offset()) : grid.getSpanCount();
                }
            });
        }
        super.setLayoutManager(layout);
    }

    public void setOnRefreshAndLoadMoreListener(OnRefreshAndLoadMoreListener listener) {
        this.listener = listener;
    }

    /** Adds the default load-more row at the end of the list. */
    public void useDefLoadMoreView() {
        if (loadMoreView != null) return;
        loadMoreView = new TextView(getContext());
        loadMoreView.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        loadMoreView.setPadding(pad, pad, pad, pad);
        loadMoreView.setOnClickListener(v -> {
            if (!loadingMore && currentPage < totalPage) loadMore();
        });
        updateLoadMoreView();
        notifyWrapper();
    }

    /** The page just shown and the number of pages: later pages load while page < totalPage. */
    public void setPage(int page, int totalPage) {
        this.currentPage = page;
        this.totalPage = totalPage;
        loadingMore = false;
        loadMoreFailed = false;
        updateLoadMoreView();
        if (contentLayout != null) contentLayout.refreshState(false);
    }

    /** Ends a failed page load; a tap on the load-more row asks for the page again. */
    public void loadMoreError() {
        loadingMore = false;
        loadMoreFailed = true;
        updateLoadMoreView();
    }

    /** Turns pull-to-refresh of the enclosing XRecyclerContentLayout on or off. */
    public void setRefreshEnabled(boolean enabled) {
        if (contentLayout != null) contentLayout.refreshEnabled(enabled);
    }

    /** Reloads from the first page, as a pull-to-refresh does. */
    public void refreshData() {
        if (listener == null) return;
        if (contentLayout != null) contentLayout.refreshState(true);
        listener.onRefresh();
    }

    public void addHeaderView(View view) {
        if (!headers.contains(view)) headers.add(view);
        notifyWrapper();
    }

    public void removeHeaderView(View view) {
        headers.remove(view);
        notifyWrapper();
    }

    public void removeAllHeaderView() {
        headers.clear();
        notifyWrapper();
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public void addFooterView(View view) {
        if (!footers.contains(view)) footers.add(view);
        notifyWrapper();
    }

    void setContentLayout(XRecyclerContentLayout contentLayout) {
        this.contentLayout = contentLayout;
    }

    /** Called by the enclosing layout's pull-to-refresh. */
    void onSwipeRefresh() {
        if (listener != null) {
            listener.onRefresh();
        } else if (contentLayout != null) {
            contentLayout.refreshState(false);
        }
    }

    boolean isLoadingMore() {
        return loadingMore;
    }

    /** Rows other than the load-more row. */
    int contentCount() {
        return headers.size() + (inner == null ? 0 : inner.getItemCount()) + footers.size();
    }

    /** Adapter position of data item 0: after the top row and the headers. */
    private int offset() {
        return 1 + headers.size();
    }

    private boolean isInnerPosition(int position) {
        return inner != null && position >= offset() && position < offset() + inner.getItemCount();
    }

    private void checkLoadMore() {
        if (listener == null || loadingMore || loadMoreFailed || currentPage >= totalPage || wrapper == null) return;
        if (contentLayout != null && contentLayout.getSwipeRefreshLayout().isRefreshing()) return;
        if (!(getLayoutManager() instanceof LinearLayoutManager)) return;
        int last = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        if (last >= wrapper.getItemCount() - 2) loadMore();
    }

    private void loadMore() {
        loadingMore = true;
        loadMoreFailed = false;
        updateLoadMoreView();
        if (listener != null) listener.onLoadMore(currentPage + 1);
    }

    private void updateLoadMoreView() {
        if (loadMoreView == null) return;
        boolean more = currentPage < totalPage;
        loadMoreView.setVisibility(loadingMore || loadMoreFailed || more ? VISIBLE : GONE);
        loadMoreView.setText(loadingMore ? "加载中..." : loadMoreFailed ? "加载失败，点击重试" : "点击加载更多");
    }

    private void notifyWrapper() {
        if (wrapper != null) wrapper.notifyDataSetChanged();
    }

    /** After the rows change, the enclosing layout shows them, or its empty view when there are none. */
    private void onRowsChanged() {
        if (contentLayout == null) return;
        contentLayout.refreshState(false);
        if (contentCount() == 0) {
            contentLayout.showEmpty();
        } else {
            contentLayout.notifyContent();
        }
    }

    private class ForwardingObserver extends AdapterDataObserver {
        @Override
        public void onChanged() {
            notifyWrapper();
            onRowsChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            if (wrapper != null) wrapper.notifyItemRangeChanged(positionStart + offset(), itemCount, payload);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            onItemRangeChanged(positionStart, itemCount, null);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            if (wrapper != null) wrapper.notifyItemRangeInserted(positionStart + offset(), itemCount);
            onRowsChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            if (wrapper != null) wrapper.notifyItemRangeRemoved(positionStart + offset(), itemCount);
            onRowsChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            notifyWrapper();
        }
    }

    /** Holds the empty top row, one header, footer or the load-more row; the view is moved in when bound. */
    private static class SlotHolder extends ViewHolder {
        SlotHolder(RecyclerView parent) {
            super(new FrameLayout(parent.getContext()));
            // across the list: a horizontal list's slot must not take the whole width
            boolean horizontal = parent.getLayoutManager() instanceof LinearLayoutManager
                    && ((LinearLayoutManager) parent.getLayoutManager()).getOrientation() == LinearLayoutManager.HORIZONTAL;
            itemView.setLayoutParams(horizontal ? new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    : new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        void show(View view) {
            FrameLayout slot = (FrameLayout) itemView;
            if (view.getParent() == slot) return;
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
            slot.removeAllViews();
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            slot.addView(view);
        }
    }

    @SuppressWarnings("unchecked")
    private class WrapperAdapter extends Adapter<ViewHolder> {
        @Override
        public int getItemCount() {
            return 1 + contentCount() + (loadMoreView == null ? 0 : 1);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) return TYPE_TOP;
            if (position < offset()) return TYPE_HEADER;
            if (isInnerPosition(position)) return inner.getItemViewType(position - offset());
            return position <= contentCount() ? TYPE_FOOTER : TYPE_LOAD_MORE;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_TOP || viewType == TYPE_HEADER || viewType == TYPE_FOOTER || viewType == TYPE_LOAD_MORE) {
                return new SlotHolder((RecyclerView) parent);
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (holder instanceof SlotHolder) {
                SlotHolder slot = (SlotHolder) holder;
                if (position == 0) return;
                if (position < offset()) {
                    slot.show(headers.get(position - 1));
                } else if (position <= contentCount()) {
                    slot.show(footers.get(position - offset() - inner.getItemCount()));
                } else {
                    slot.show(loadMoreView);
                }
            } else {
                inner.onBindViewHolder(holder, position - offset());
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (holder instanceof SlotHolder || payloads.isEmpty()) {
                onBindViewHolder(holder, position);
            } else {
                inner.onBindViewHolder(holder, position - offset(), payloads);
            }
        }
    }
}
