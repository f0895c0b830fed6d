// Stand-in for GravitySnapHelper's GravityPagerSnapHelper (not served): a small working replacement
// written from the app's callers. Snaps a RecyclerView one page at a time (as PagerSnapHelper does)
// and reports the adapter position of each page it settles on.
package com.github.rubensousa.gravitysnaphelper;

import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GravityPagerSnapHelper extends PagerSnapHelper {

    public interface SnapListener {
        void onSnap(int position);
    }

    private final SnapListener listener;
    private int lastSnapped = RecyclerView.NO_POSITION;

    /** Pages fill the list, so every gravity snaps the same way; the last item always snaps. */
    public GravityPagerSnapHelper(int gravity, boolean enableSnapLastItem, SnapListener snapListener) {
        this.listener = snapListener;
    }

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) {
        super.attachToRecyclerView(recyclerView);
        if (recyclerView == null) {
            return;
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE || listener == null || rv.getLayoutManager() == null) {
                    return;
                }
                View snapView = findSnapView(rv.getLayoutManager());
                int position = snapView == null ? RecyclerView.NO_POSITION : rv.getChildAdapterPosition(snapView);
                if (position != RecyclerView.NO_POSITION && position != lastSnapped) {
                    lastSnapped = position;
                    listener.onSnap(position);
                }
            }
        });
    }
}
