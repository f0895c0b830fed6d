/*
 * Test screen whose two buttons drive one file download. The first button passes a fixed URL and
 * game details to the presenter, along with a listener that writes each download state onto the
 * first button. The second button looks up the stored download record for the same game id. It
 * then moves that task's callbacks to MyFileDownloadListener, so progress shows on the second
 * button instead.
 */
package com.calvanor;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.utils.cache.DownLoadInfoManager;

public class TestActivity extends BaseActivity<TestPresenter> {
    @BindView(R.id.bt_1)
    Button mBt1;
    @BindView(R.id.bt_2)
    Button mBt2;
    /**
     * Used only by doStartDownload as the file to fetch.
     */
    private String downLoadUrl = "http://imtt.dd.qq.com/16891/C816DCB60A242339B6A7DF71A50614BD.apk";

    @Override
    public int getLayoutId() {
        return R.layout.test;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * 创建所需类。
     */
    @Override
    public TestPresenter newPresenter() {
        return new TestPresenter();
    }

    @OnClick({R.id.bt_1, R.id.bt_2})
    public void onViewClicked(View view) {
        // Both buttons arrive here, and the view id picks the action; any other id does nothing.
        switch (view.getId()) {
            case R.id.bt_1:
                doStartDownload();
                break;
            case R.id.bt_2:
                doInitListener();
                break;
        }
    }

    private void doInitListener() {
        // Uses the same game id string that doStartDownload passes, and takes the downloader's
        // task id from the stored record.
        int downloadId = DownLoadInfoManager.queryByGameId("344").getDownloadId();
        // Swaps the callbacks on the task with that id, so later states update the second button
        // instead of the first.
        FileDownloader.getImpl().replaceListener(downloadId, new MyFileDownloadListener());
    }

    private void doStartDownload() {

        // The anonymous listener shows each state as text on the first button.
        getPresenter().doDownLoad(context, getString(R.string.text_download_game), downLoadUrl, "拳皇", "344", "com.test.quanhuang", new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                mBt1.setText("pending");
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                // Shows raw byte counts, e.g. 2048 of 8192 bytes gives "2048/8192".
                mBt1.setText(soFarBytes + "/" + totalBytes);

            }

            @Override
            protected void completed(BaseDownloadTask task) {
                mBt1.setText("completed");

            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                mBt1.setText("paused");

            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                // String concatenation turns a null message into "errornull".
                mBt1.setText("error" + e.getMessage());

            }

            @Override
            protected void warn(BaseDownloadTask task) {
                mBt1.setText("warn");

            }
        });
    }

    /**
     * Installed by doInitListener; it matches the inline listener except that it reports to the
     * second button and omits the error message.
     */
    private class MyFileDownloadListener extends FileDownloadListener {

        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            mBt2.setText("pending");

        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            mBt2.setText(soFarBytes + "/" + totalBytes);
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            mBt2.setText("completed");

        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            mBt2.setText("paused");

        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            mBt2.setText("error");

        }

        @Override
        protected void warn(BaseDownloadTask task) {
            mBt2.setText("warn");

        }
    }

}
