/*
 * Fills the wheel with the last DAYS dates, counting back from now, each formatted by
 * Kits.Date.getYmd. The presenter is created by the base class but is not used in this code.
 */
package com.calvanor.fanrabbit.ui.fragment.tribe.dataquery;

import android.os.Bundle;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.Kits;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseFragment;
import com.calvanor.fanrabbit.ui.presenter.tribe.dataquery.DatePickerPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * One page of the query-date dialog: a wheel of the days a tribe data query can cover, today first,
 * in the date form the queries send (Kits.Date.getYmd).
 */
public class DatePickerFragment extends BaseFragment<DatePickerPresenter> {
    /**
     * Number of dates on the wheel: today plus the 29 days before it.
     */
    private static final int DAYS = 30;

    @BindView(R.id.wv_query_list)
    WheelView mWheelView;

    public static DatePickerFragment newInstance() {
        Bundle args = new Bundle();
        DatePickerFragment fragment = new DatePickerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_date_picker;
    }

    @Override
    public DatePickerPresenter newPresenter() {
        return new DatePickerPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        List<String> days = new ArrayList<>();
        long now = System.currentTimeMillis();
        // Each step subtracts a whole day in milliseconds from the same instant. i = 0 is today,
        // and i = 29 is 29 days earlier.
        for (int i = 0; i < DAYS; i++) {
            days.add(Kits.Date.getYmd(now - TimeUnit.DAYS.toMillis(i)));
        }
        mWheelView.setAdapter(new ArrayWheelAdapter<>(days));
    }
}
