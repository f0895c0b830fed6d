// Stand-in for ConvenientBanner's CBViewHolderCreator (not served): a small working replacement
// written from the app's callers. Makes a new page holder for each banner page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<T> {
    Holder<T> createHolder();
}
