/*
 * Owned by MainActivity, which calls checkoutVersion with the release it found. The helper keeps
 * at most one update dialog, dismissing any that is still showing before it builds the next.
 */
package com.calvanor.fanrabbit.helper;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calvanor.fanrabbit.MainActivity;
import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.domain.impl.VersionBean;
import com.calvanor.fanrabbit.ui.dialog.SimpleTitleDialog;
import com.calvanor.fanrabbit.utils.GiftsDialogUtil;

/**
 * Dialogs of the main screen's start. MainActivity hands in the newer release it found, or null
 * when there is none; a release gets the update dialog, whose button opens the release's download
 * page. A forced release ("is_force" "1") keeps the dialog up: it can't be closed or cancelled.
 */
public class LaunchDialogHelper {

    private final MainActivity mActivity;
    /**
     * The dialog last shown, kept so that a later call can dismiss it first.
     */
    private SimpleTitleDialog mUpdateDialog;

    public LaunchDialogHelper(MainActivity activity) {
        mActivity = activity;
    }

    /**
     * A null release or a finishing activity returns at once, and no dialog is built.
     */
    public void checkoutVersion(VersionBean versionBean) {
        if (versionBean == null || mActivity.isFinishing()) {
            return;
        }
        if (mUpdateDialog != null && mUpdateDialog.isShowing()) {
            mUpdateDialog.dismiss();
        }
        // Only the exact text "1" forces; null, "0" or any other value gives an optional update.
        final boolean force = "1".equals(versionBean.getIsForce());
        View contentView = View.inflate(mActivity, R.layout.view_gifts_detail_dialog_container_text, null);
        ((TextView) contentView.findViewById(R.id.tv_tip_content)).setText(versionBean.getContent());
        mUpdateDialog = new GiftsDialogUtil().getUpdateDialog(mActivity,
                mActivity.getString(R.string.format_new_version, versionBean.getVersion()), contentView,
                mActivity.getString(R.string.text_update_now), v -> {
                    openDownloadPage(versionBean.getUrl());
                    // A forced dialog stays open after the tap, so a user coming back from the
                    // browser still faces it.
                    if (!force) {
                        mUpdateDialog.dismiss();
                    }
                });
        // Back and outside taps can't close a forced dialog, and the close icon is hidden too.
        mUpdateDialog.setCancelable(!force);
        // The dialog's layout must contain iv_close, since its visibility is set unchecked.
        mUpdateDialog.findViewById(R.id.iv_close).setVisibility(force ? View.GONE : View.VISIBLE);
        mUpdateDialog.show();
    }

    private void openDownloadPage(String url) {
        // A null or empty url does nothing, and the dialog stays as it is.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            mActivity.showTs(mActivity.getString(R.string.text_no_browser));
        }
    }
}
