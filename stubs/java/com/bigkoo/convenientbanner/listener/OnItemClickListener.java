// Stand-in for ConvenientBanner's OnItemClickListener (not served): a small working replacement
// written from the app's callers. Receives the index of the tapped banner page.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
