/*
 * Lets the user add a new tribe event or edit an existing one by choosing a date and entering
 * text, then hands the result to EditDevelopmentPresenter. The launch extras read in initData set
 * the mode. With isEdit the delete button shows in the title bar and the form is prefilled from
 * courseListBean; in add mode the button is hidden. A date picker fills mTvDate, and a text-change
 * subscription keeps the character counter in step with the content. The confirm button checks
 * both inputs before calling addEvent, while the delete dialog calls deleteCourse.
 */
package com.calvanor.fanrabbit.ui.activity.tribe;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.router.Router;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.domain.impl.GlobalCourseListBean;
import com.calvanor.fanrabbit.ui.presenter.tribe.EditDevelopmentPresenter;
import com.calvanor.fanrabbit.utils.StringUtil;
import com.calvanor.fanrabbit.utils.TipDialogUtil;

import java.util.Calendar;
import java.util.Date;

public class EditDevelopmentActivity extends BaseActivity<EditDevelopmentPresenter> {

    /**
     * These fields are package-private so the generated binding class in the same package can
     * assign them directly.
     */
    @BindView(R.id.et_development_content)
    EditText mEtDevelopmentContent;
    @BindView(R.id.tv_content_count)
    TextView mTvContentCount;
    @BindView(R.id.tv_date)
    TextView mTvDate;

    private boolean isEdit;
    GlobalCourseListBean courseListBean;
    String tribeId;
    TipDialogUtil tipDialogUtil;

    @Override
    public void initData(Bundle savedInstanceState) {
        tribeId = getIntent().getStringExtra("tribeId");
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        courseListBean = (GlobalCourseListBean) getIntent().getSerializableExtra("courseListBean");

        // The delete action is registered in both modes. Hiding the right button just below is
        // what keeps it out of reach when adding.
        setTitleBarRightMsg(isEdit ? getString(R.string.text_edit_event) : getString(R.string.text_add_event), getString(R.string.delete), v -> deleteEvent());
        if (!isEdit) {
            hideRightBtn();
        }
        addEditTextChangeListener(mEtDevelopmentContent, mTvContentCount);
        // Prefilling needs both the flag and the bean, so an edit launch without a bean leaves the
        // form empty.
        if (isEdit && courseListBean != null) {
            initDefaultData();
        }
    }

    private void initDefaultData() {
        mEtDevelopmentContent.setText(courseListBean.getContent());
        // pathDate is a numeric string that is multiplied by 1000 to get the milliseconds Date
        // expects, so "1500000000" becomes 1500000000000 ms. A non-numeric string makes
        // Long.valueOf throw.
        mTvDate.setText(Kits.Date.getYmdDot(new Date(Long.valueOf(courseListBean.getPathDate()) * 1000L)));
    }

    private void deleteEvent() {
        if (tipDialogUtil == null) {
            tipDialogUtil = new TipDialogUtil(context);
        }
        // The presenter's deleteCourse runs only from the dialog's confirm button, and the dialog
        // is dismissed first.
        tipDialogUtil.show(getString(R.string.delete), "删除该事件，该事件则不会在部落详情页展示。", getString(R.string.text_confirm), v -> {
            tipDialogUtil.dismissDialog();
            getPresenter().deleteCourse(tribeId, courseListBean.getId());
        });
    }

    /**
     * The extra keys written here must match those read back in initData.
     */
    public static void toEditDevelopmentActivity(Activity activity, String tribeId, GlobalCourseListBean courseListBean, Boolean isEdit) {
        Router.newIntent(activity)
                .to(EditDevelopmentActivity.class)
                .putString("tribeId", tribeId)
                .putSerializable("courseListBean", courseListBean)
                .putBoolean("isEdit", isEdit)
                .launch();
    }

    private void addEditTextChangeListener(EditText editText, TextView countView) {
        // Runs once up front so the counter is right for any prefilled text, then again after
        // every change. bindToLifecycle ends the subscription together with the activity.
        StringUtil.setMaxCountTip(editText, countView);
        RxTextView.afterTextChangeEvents(editText)
                .compose(bindToLifecycle())
                .subscribe(textViewAfterTextChangeEvent -> {
                    StringUtil.setMaxCountTip(editText, countView);
                });
    }

    @Override
    public EditDevelopmentPresenter newPresenter() {
        return new EditDevelopmentPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_development;
    }

    @OnClick({R.id.tv_date, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_date:
                doSelectDate();
                break;
            case R.id.btn_confirm:
                // The || short-circuits: if the date is reported empty, the content is not
                // checked. Either report stops the submit.
                if (StringUtil.checkInputEmpty(mTvDate, "请选择事件日期") || StringUtil.checkInputEmpty(mEtDevelopmentContent, "请输入事件的内容")) {
                    return;
                }
                // Add mode passes an empty id and "1"; edit mode passes the bean's id and "2". The
                // date is sent as the text currently shown in mTvDate.
                getPresenter().addEvent(tribeId,
                        isEdit ? courseListBean.getId() : "",
                        isEdit ? "2" : "1",
                        mTvDate.getText().toString(),
                        mEtDevelopmentContent.getText().toString());
                break;
        }

    }

    private void doSelectDate() {
        // Today is both the picker's starting position and the latest selectable date, so future
        // dates cannot be chosen.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months start at 0, so this is 1 January 1900, the earliest selectable date.
        startDate.set(1900, 0, 1);
        TimePickerView pvTime = new TimePickerBuilder(this, (date, v) -> {//选中事件回调
            // Only the formatted text is kept, not the Date object. Submit later reads the value
            // back from mTvDate.
            mTvDate.setText(Kits.Date.getYmdDot(date));
        })
                .setRangDate(startDate, selectedDate)
                .setDate(selectedDate)
                .setTitleText(getString(R.string.text_select_date))
                .setTitleColor(getResources().getColor(R.color.second_color))
                .setTitleSize(16)
                .setCancelColor(getResources().getColor(R.color.yellow_color))
                .setTextColorCenter(getResources().getColor(R.color.yellow_color))
                .setSubmitColor(getResources().getColor(R.color.yellow_color))
                .build();
        pvTime.show();
    }
}
