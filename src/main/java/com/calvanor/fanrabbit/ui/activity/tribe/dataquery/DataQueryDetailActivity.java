/*
 * Shows a tribe's member list, either newly added members (type "1") or active members (any other
 * type), and lets the user narrow it by a start date, an end date or both. initData reads the type
 * and tribeId extras, sets up the list and asks the presenter for the unfiltered list by passing
 * null dates. The presenter reports back through onTribeManagerMemberSuccess or
 * onTribeManagerActiveSuccess, and each of these replaces the adapter's data. The date TextViews
 * are filled from a time picker, and their text is sent unchanged as the query bounds.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.dataquery;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.domain.impl.UserInfoBean;
import com.calvanor.fanrabbit.ui.adapter.tribe.dataquery.DataQueryListAdapter;
import com.calvanor.fanrabbit.ui.presenter.tribe.dataquery.DataQueryDetailPresenter;

import java.util.Calendar;
import java.util.List;

public class DataQueryDetailActivity extends BaseActivity<DataQueryDetailPresenter> {

    /**
     * These tags are passed to onDateSelect and captured by the picker callback, which uses them
     * to decide which TextView receives the chosen date.
     */
    static int DATE_START = 1;
    static int DATE_END = 2;
    @BindView(R.id.tv_query_num)
    TextView mTvQueryNum;
    @BindView(R.id.xlv_query_list)
    XRecyclerView mXlvQueryList;
    @BindView(R.id.tvDateStart)
    TextView tvDateStart;
    @BindView(R.id.tvDateEnd)
    TextView tvDateEnd;

    private String tribeId;
    private String mType;
    private DataQueryListAdapter mDataQueryListAdapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        mType = getIntent().getStringExtra("type");
        tribeId = getIntent().getStringExtra("tribeId");

        // The adapter has to exist before the presenter request below, because the success
        // callbacks write into mDataQueryListAdapter.
        initQueryList();

        if (mType.equals("1")) {
            setTitleBar(getString(R.string.text_member_new_add));
            getPresenter().tribeManagerMember(tribeId, null, null);
        } else {
            setTitleBar(getString(R.string.text_member_active));
            getPresenter().tribeManagerActive(tribeId, null, null);
        }
    }

    private void initQueryList() {
        mDataQueryListAdapter = new DataQueryListAdapter(context);

        mXlvQueryList.setLayoutManager(new LinearLayoutManager(context));
        mXlvQueryList.useDefLoadMoreView();
        mXlvQueryList.setAdapter(mDataQueryListAdapter);
        mXlvQueryList.setNestedScrollingEnabled(false);
    }

    @Override
    public DataQueryDetailPresenter newPresenter() {
        return new DataQueryDetailPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_data_query_detail;
    }

    public static void toDataQueryDetailActivity(Activity act, String tribeId, String type) {
        Router.newIntent(act).to(DataQueryDetailActivity.class).putString("tribeId",
                tribeId).putString("type", type).launch();
    }

    /**
     * setData replaces the list instead of appending to it, so every query shows only its own
     * result.
     */
    public void onTribeManagerMemberSuccess(List<UserInfoBean> members) {
        mDataQueryListAdapter.setData(members);
    }

    public void onTribeManagerActiveSuccess(List<UserInfoBean> members) {
        mDataQueryListAdapter.setData(members);
    }

    @OnClick({R.id.tvQuery, R.id.tvDateStart, R.id.tvDateEnd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvQuery:
                // The query runs when at least one date is filled in. For example, with only a
                // start date picked, the request carries that date and an empty string (not null)
                // as the end bound.
                if (Kits.Empty.check(tvDateStart.getText().toString()) && Kits.Empty.check(tvDateEnd.getText().toString())) {
                    showTs("请至少选择一个查询日期");
                } else {
                    // This uses the same type split as initData, so a filtered query always hits
                    // the same endpoint as the first load did.
                    if ("1".equals(mType))
                        getPresenter().tribeManagerMember(tribeId, tvDateStart.getText().toString(), tvDateEnd.getText().toString());
                    else
                        getPresenter().tribeManagerActive(tribeId, tvDateStart.getText().toString(), tvDateEnd.getText().toString());
                }
                break;
            case R.id.tvDateStart:
                onDateSelect(DATE_START);
                break;
            case R.id.tvDateEnd:
                onDateSelect(DATE_END);
                break;
        }
    }

    private void onDateSelect(final int dateType) {
        // Both calendars start at the current moment. startDate is then moved to 1 January 2000
        // (month index 0 is January), so the picker allows dates from 2000-01-01 up to now and
        // opens on today.
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(2000, 0, 1);

        TimePickerBuilder timePickerView = new TimePickerBuilder(context, (date, v) -> {
            if (dateType == DATE_START) {
                // Kits.Date.getYmd formats the picked date, and that formatted text is exactly
                // what a later query sends to the presenter.
                tvDateStart.setText(Kits.Date.getYmd(date));
            } else {
                tvDateEnd.setText(Kits.Date.getYmd(date));
            }
        })
                .setRangDate(startDate, endDate)
                .setDate(endDate)
                .setTitleText(getString(R.string.text_select_birthday))
                .setTitleColor(getResources().getColor(R.color.second_color))
                .setTitleSize(16)
                .setCancelColor(getResources().getColor(R.color.yellow_color))
                .setSubmitColor(getResources().getColor(R.color.yellow_color));
        timePickerView.build().show();
    }
}
