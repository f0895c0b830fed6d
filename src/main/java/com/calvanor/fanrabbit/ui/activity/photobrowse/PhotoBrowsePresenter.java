/*
 * Presenter for ImageBrowseActivity, adding nothing to BasePresenter.
 */
package com.calvanor.fanrabbit.ui.activity.photobrowse;

import com.calvanor.fanrabbit.base.BasePresenter;

public class PhotoBrowsePresenter extends BasePresenter<ImageBrowseActivity>{
}
