/*
 * Collects a wallet-record filter: a record kind, from the list or the separate recharge button,
 * and optional start and end dates. One field, type, holds the kind for both controls; choosing
 * either one redraws both highlights. Submit posts a WalletRecordSelectEvent with the current
 * values and closes the screen. Fields never touched are sent as empty strings.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.event.WalletRecordSelectEvent;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The record filter of WalletRecordActivity: a kind of record and a date range. Submitting posts a
 * WalletRecordSelectEvent, which the record screen applies to the page it was opened from.
 */
public class WalletRecordSelectActivity extends BaseActivity<WalletRecordSelectActivity.Presenter> {

    /** Record kinds as the server takes them ("" all), in the list's order. */
    private static final List<String> TYPES = Arrays.asList("", "1", "2");
    /**
     * Kind code of the recharge button. It is not in TYPES, so choosing it leaves every list row
     * unhighlighted.
     */
    private static final String TYPE_RECHARGE = "3";

    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.tvDateStart)
    TextView tvDateStart;
    @BindView(R.id.tvDateEnd)
    TextView tvDateEnd;
    @BindView(R.id.tvRecharge)
    TextView tvRecharge;
    @BindView(R.id.xrl_recharge_list)
    XRecyclerView mXrlRechargeList;

    /**
     * All three start empty, so submitting untouched sends "" for the kind and both dates.
     */
    private String type = "";
    private String dateStart = "";
    private String dateEnd = "";
    private TypeAdapter adapter;

    /**
     * Puts pageType into the intent under "pageType".
     */
    public static void to(Context context, int pageType) {
        context.startActivity(new Intent(context, WalletRecordSelectActivity.class).putExtra("pageType", pageType));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleBar(getString(R.string.text_wallet_filter));
        adapter = new TypeAdapter(context);
        mXrlRechargeList.setLayoutManager(new LinearLayoutManager(context));
        mXrlRechargeList.setAdapter(adapter);
        // Rows come from R.array.wallet_record_types. Row i stands for TYPES.get(i), so the array
        // must keep TYPES' order.
        adapter.setData(Arrays.asList(getResources().getStringArray(R.array.wallet_record_types)));
    }

    @OnClick({R.id.tvSubmit, R.id.tvDateStart, R.id.tvDateEnd, R.id.tvRecharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvDateStart:
                pickDate(true);
                break;
            case R.id.tvDateEnd:
                pickDate(false);
                break;
            case R.id.tvRecharge:
                selectType(TYPE_RECHARGE);
                break;
            case R.id.tvSubmit:
                // Posts whatever is set, with no check that the start date comes before the end
                // date.
                BusProvider.getBus().post(new WalletRecordSelectEvent(type, dateStart, dateEnd));
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Both controls share one state. The button is selected only for the recharge code, and the
     * list is rebound so row colours follow the new kind.
     */
    private void selectType(String selected) {
        type = selected;
        tvRecharge.setSelected(TYPE_RECHARGE.equals(selected));
        adapter.notifyDataSetChanged();
    }

    /**
     * The picker opens on today's date. Its zero-based month gets +1, and the result is
     * zero-padded to yyyy-MM-dd.
     */
    private void pickDate(boolean start) {
        Calendar now = Calendar.getInstance();
        new DatePickerDialog(context, (picker, year, month, day) -> {
            String date = String.format(Locale.ROOT, "%04d-%02d-%02d", year, month + 1, day);
            if (start) {
                dateStart = date;
                tvDateStart.setText(date);
            } else {
                dateEnd = date;
                tvDateEnd.setText(date);
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet_record_select;
    }

    @Override
    public Presenter newPresenter() {
        return new Presenter();
    }

    public static class Presenter extends BasePresenter<WalletRecordSelectActivity> {
    }

    /** The kinds of record; the chosen one is highlighted. */
    class TypeAdapter extends SimpleRecAdapter<String, RecyclerView.ViewHolder> {
        TypeAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public RecyclerView.ViewHolder newViewHolder(View itemView) {
            return new RecyclerView.ViewHolder(itemView) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextView text = holder.itemView.findViewById(android.R.id.text1);
            text.setText(data.get(position));
            // A row is orange while its code equals the chosen kind, otherwise dark grey. With ""
            // chosen, the first ("all") row is orange.
            boolean chosen = TYPES.get(position).equals(type);
            text.setTextColor(chosen ? Color.rgb(0xFF, 0x8A, 0x00) : Color.DKGRAY);
            // The listener is set again on every bind so it picks up the current position's code.
            holder.itemView.setOnClickListener(v -> selectType(TYPES.get(position)));
        }
    }
}
