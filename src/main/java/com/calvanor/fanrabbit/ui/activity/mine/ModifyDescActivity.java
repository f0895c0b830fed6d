/*
 * Edits a profile description. The screen opens with the current text, and the title-bar save
 * action sends that text with the id through the presenter. updateSuccess returns the new text to
 * the caller, keyed by the request code that toModifyDescActivity stored.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.ui.presenter.mine.ModifyDescPresenter;

public class ModifyDescActivity extends BaseActivity<ModifyDescPresenter> {

    @BindView(R.id.et_desc)
    EditText etDesc;
    private String id;
    private String desc;
    /**
     * Static, so it holds the code from the latest toModifyDescActivity call, and updateSuccess
     * uses it as the result key.
     */
    private static String request_code;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The save lambda reads id only when clicked, so assigning id a few lines below is early
        // enough.
        setTitleBarRightMsg(getString(R.string.text_desc), getString(R.string.save),
                (view) -> {
                    //接口
                    getPresenter().usersUpdate(id, etDesc.getText().toString());
                });
        id = getIntent().getStringExtra("id");
        desc = getIntent().getStringExtra("desc");
        etDesc.setText(desc);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_desc;
    }

    @Override
    public ModifyDescPresenter newPresenter() {
        return new ModifyDescPresenter();
    }

    public static void toModifyDescActivity(Activity context, String id, String desc, int resultCode) {
        //单页面通过requestCode区分type
        request_code = "" + resultCode;
        Router.newIntent(context)
                .putString("desc", desc)
                .putString("id", id)
                .requestCode(resultCode)
                .to(ModifyDescActivity.class)
                .launch();
    }

    public void updateSuccess() {
        Intent intent = new Intent();
        //上个页面通过type区分值
        intent.putExtra(request_code, "" + etDesc.getText().toString());
        setResult(Activity.RESULT_OK, intent);
        finish();

    }

}
