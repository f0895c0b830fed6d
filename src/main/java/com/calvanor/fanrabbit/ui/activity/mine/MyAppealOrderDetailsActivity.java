/*
 * Shows one ticket loaded by id and lets the user rate the reply. initData sets up the picture
 * grid and the five-star row, then asks the presenter for the ticket. getOrderDetail fills the
 * screen from the result and hides each optional row whose value is empty. The star adapter writes
 * the chosen count into the shared star field, and the score button reads it before calling
 * setScore. publishScoreSuccess reloads the ticket, so the rating section gives way to the stored
 * score.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.domain.impl.MyAppealOrderDetail;
import com.calvanor.fanrabbit.ui.adapter.PicGridAdapter;
import com.calvanor.fanrabbit.ui.presenter.mine.MyAppealOrderDetailsPresenter;

/**
 * One support ticket in full: what was filed, the service's reply, and a 1-5 star rating once
 * replied to.
 */
public class MyAppealOrderDetailsActivity extends BaseActivity<MyAppealOrderDetailsPresenter> {

    @BindView(R.id.tv_title_msg)
    TextView tvTitleMsg;
    @BindView(R.id.work_no)
    TextView workNo;
    @BindView(R.id.work_no_status)
    TextView workNoStatus;
    @BindView(R.id.type_name)
    TextView typeName;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.game_account)
    TextView gameAccount;
    @BindView(R.id.zone)
    TextView zone;
    @BindView(R.id.game_username)
    TextView gameUsername;
    @BindView(R.id.qq)
    TextView qq;
    @BindView(R.id.detail)
    TextView detail;
    @BindView(R.id.xlv_my_upload_img)
    RecyclerView xlvMyUploadImg;
    @BindView(R.id.customer_reply)
    TextView customerReply;
    @BindView(R.id.xlv_score_start)
    XRecyclerContentLayout xlvScoreStart;
    @BindView(R.id.btn_score)
    TextView btnScore;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.customer_reply_layout)
    LinearLayout customerReplyLayout;
    @BindView(R.id.score_start_layout)
    LinearLayout scoreStartLayout;
    @BindView(R.id.pic_layout)
    LinearLayout picLayout;
    @BindView(R.id.line_zone_tv)
    TextView lineZoneTv;
    @BindView(R.id.line_zone_layout)
    LinearLayout lineZoneLayout;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.price_layout)
    LinearLayout priceLayout;
    @BindView(R.id.register_time_tv)
    TextView registerTimeTv;
    @BindView(R.id.register_time_layout)
    LinearLayout registerTimeLayout;
    @BindView(R.id.register_location_tv)
    TextView registerLocationTv;
    @BindView(R.id.register_location_layout)
    LinearLayout registerLocationLayout;
    @BindView(R.id.login_time_tv)
    TextView loginTimeTv;
    @BindView(R.id.login_time_layout)
    LinearLayout loginTimeLayout;
    @BindView(R.id.login_location_tv)
    TextView loginLocationTv;
    @BindView(R.id.login_location_layout)
    LinearLayout loginLocationLayout;

    /**
     * Ticket id from the intent, used for the first load, every reload and the rating request.
     */
    private String id;
    /** The stars picked, 0 while none. */
    private int star;

    public static void toMyAppealOrderDetailsActivity(Activity activity, String id) {
        Router.newIntent(activity).to(MyAppealOrderDetailsActivity.class).putString("id", id).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitleMsg.setText("提单详情");
        id = getIntent().getStringExtra("id");
        // Four uploaded pictures per row.
        xlvMyUploadImg.setLayoutManager(new GridLayoutManager(this, 4));
        RecyclerView stars = xlvScoreStart.getRecyclerView();
        stars.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The StarAdapter reads and writes this activity's star field directly, so the button
        // below sees the latest tap.
        stars.setAdapter(new StarAdapter());
        btnScore.setOnClickListener(v -> {
            // star stays 0 until a star is tapped, and a tap always sets it to 1..5, so a rating
            // cannot be sent without a choice.
            if (star == 0) {
                showTs("请选择评分");
            } else {
                getPresenter().setScore(id, star);
            }
        });
        getPresenter().getMoreAppealOrder(id);
    }

    /**
     * Runs again after every rating, so each visibility is set in both directions rather than only
     * hidden.
     */
    public void getOrderDetail(MyAppealOrderDetail order) {
        workNo.setText(order.getWork_no());
        workNoStatus.setText(order.getWork_no_status());
        typeName.setText(order.getType_name());
        time.setText(order.getTime());
        gameAccount.setText(order.getGame_account());
        zone.setText(order.getZone());
        gameUsername.setText(order.getGame_username());
        qq.setText(order.getQq());
        detail.setText(order.getDetail());
        showOptional(lineZoneLayout, lineZoneTv, order.getLine());
        showOptional(priceLayout, priceTv, order.getPrice());
        showOptional(registerTimeLayout, registerTimeTv, order.getRegister_time());
        showOptional(registerLocationLayout, registerLocationTv, order.getRegister_location());
        showOptional(loginTimeLayout, loginTimeTv, order.getLogin_time());
        showOptional(loginLocationLayout, loginLocationTv, order.getLogin_location());
        // The picture section shows only when there is at least one image. For a null or empty
        // list the grid gets no new adapter and is simply hidden.
        boolean hasPictures = order.getImg_list() != null && !order.getImg_list().isEmpty();
        picLayout.setVisibility(hasPictures ? View.VISIBLE : View.GONE);
        if (hasPictures) {
            PicGridAdapter pictures = new PicGridAdapter(this);
            xlvMyUploadImg.setAdapter(pictures);
            pictures.setData(order.getImg_list());
        }
        // A non-empty customer_reply decides whether the reply section shows.
        boolean replied = !TextUtils.isEmpty(order.getCustomer_reply());
        customerReplyLayout.setVisibility(replied ? View.VISIBLE : View.GONE);
        customerReply.setText(order.getCustomer_reply());
        // A score of "0" counts as no score. For example, "4" shows the label with 4 and stars,
        // while "0" or an empty score hides tvScore and clears its text.
        boolean scored = !TextUtils.isEmpty(order.getScore()) && !"0".equals(order.getScore());
        tvScore.setVisibility(scored ? View.VISIBLE : View.GONE);
        tvScore.setText(scored ? "已评分：" + order.getScore() + "星" : "");
        // The rating row appears only on a replied, unscored ticket. A reply with score "0" shows
        // it, a reply with score "3" hides it, and no reply hides it whatever the score.
        scoreStartLayout.setVisibility(replied && !scored ? View.VISIBLE : View.GONE);
    }

    public void publishScoreSuccess() {
        showTs("评分成功");
        // Reloads instead of updating locally, so the score shown is the one the reload returns.
        getPresenter().getMoreAppealOrder(id);
    }

    /**
     * The text is set even when the row is hidden, so a row shown again later never keeps a stale
     * value.
     */
    private static void showOptional(View layout, TextView view, String value) {
        layout.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
        view.setText(value);
    }

    @Override
    public MyAppealOrderDetailsPresenter newPresenter() {
        return new MyAppealOrderDetailsPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_appeal_order_details;
    }

    /** Five stars; tapping one picks that many, shown orange up to it. */
    private class StarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            view.setText("★");
            view.setTextSize(24);
            view.setGravity(Gravity.CENTER);
            view.setPadding(8, 0, 8, 0);
            // Empty subclass because RecyclerView.ViewHolder is abstract; the holder only carries
            // the TextView.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextView view = (TextView) holder.itemView;
            // Positions below star are coloured. For example, star 3 colours positions 0, 1 and 2
            // and leaves 3 and 4 grey.
            view.setTextColor(position < star ? Color.parseColor("#FFA234") : Color.parseColor("#999999"));
            view.setOnClickListener(v -> {
                // Positions are 0-based, so tapping the third star sets star to 3. The whole row
                // is rebound so the stars before and after it recolour together.
                star = position + 1;
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            // A fixed five items, which keeps star within 1..5.
            return 5;
        }
    }
}
