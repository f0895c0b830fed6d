/*
 * Shows each TaskBean as a row with name, experience, contribution, a divider and an action
 * button. The button's background, text, colour and click handling are chosen from the task's
 * progress and whether its reward has been claimed. The base class is given the row layout through
 * getLayoutId and holders through newViewHolder, and rows are read from its data list. A click on
 * the button reads the bean stored in the button's tag and hands it to the listener registered
 * with setOnOperationListener, if there is one.
 */
package com.calvanor.fanrabbit.ui.adapter.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.domain.impl.TaskBean;

/**
 * Description: 我的任务列表
 */
public class MyTaskListAdapter extends SimpleRecAdapter<TaskBean, MyTaskListAdapter.ViewHolder>
        implements View.OnClickListener {

    /**
     * Stays null until setOnOperationListener is called, and button clicks do nothing while it is
     * null.
     */
    private OnOperationListener onOperationListener;

    public MyTaskListAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TaskBean taskBean = data.get(position);

        // The comparison is textual and needs schedule_completion to be non-null: "3" matches "3",
        // but "03" does not match "3", so such a row shows as in progress.
        if (taskBean.schedule_completion.equals(taskBean.schedule_total)) {
            // A finished task whose receive_at is still null has not been claimed, so the button
            // stays clickable.
            if (taskBean.receive_at == null) {
                // 未领取
                holder.mBtnTaskAction.setBackground(getDrawable(R.drawable.bg_fillet_gifts_btn));
                holder.mBtnTaskAction.setText("领取");
                holder.mBtnTaskAction.setTextColor(getColor(R.color.second_color));
                holder.mBtnTaskAction.setOnClickListener(this);
                // The tag carries the row's bean so onClick can get it back from the clicked view
                // alone.
                holder.mBtnTaskAction.setTag(taskBean);
            } else {
                // 已领取
                holder.mBtnTaskAction.setBackground(null);
                holder.mBtnTaskAction.setText("已完成");
                holder.mBtnTaskAction.setTextColor(getColor(R.color.yellow_color));
                // Holders are recycled, so the listener must be removed here or a listener from an
                // earlier clickable row would stay on this one.
                holder.mBtnTaskAction.setOnClickListener(null);
            }
        } else {
            // 进行中
            holder.mBtnTaskAction.setBackground(getDrawable(R.drawable.bg_my_task_btn));
            holder.mBtnTaskAction.setText("去完成");
            holder.mBtnTaskAction.setTextColor(getColor(R.color.yellow_color));
            holder.mBtnTaskAction.setOnClickListener(this);
            holder.mBtnTaskAction.setTag(taskBean);
        }

        // Only the last row hides its divider. Because holders are reused, the visibility is set
        // on every bind in both directions.
        holder.line.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);

        holder.mTvTaskName.setText(taskBean.name);
        holder.mTvTaskExp.setText(taskBean.experience);
        holder.mTvTaskDiamond.setText(taskBean.contribution);

        // parseInt throws NumberFormatException if the total is not a plain integer. With
        // completion "2" and total "5" the name reads "Name(2/5)", and a total of 1 leaves the
        // plain name.
        int scheduleTotal = Integer.parseInt(taskBean.schedule_total);
        if (scheduleTotal > 1) {
            // 显示进度
            holder.mTvTaskName.setText(taskBean.name + "(" + taskBean.schedule_completion + "/" + scheduleTotal + ")");
        }

    }

    @Override
    public void onClick(View view) {
        // Only the clickable branches of onBindViewHolder attach this listener, and both of them
        // set the tag.
        TaskBean taskBean = (TaskBean) view.getTag();
        if (onOperationListener != null) {
            onOperationListener.onOperate(taskBean);
        }
    }

    /**
     * Replaces any earlier listener, and passing null turns the clicks off again.
     */
    public void setOnOperationListener(OnOperationListener onOperationListener) {
        this.onOperationListener = onOperationListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_my_task_list;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The fields are package-private so that the binding class can assign them during
         * ButterKnife.bind in the constructor.
         */
        @BindView(R.id.tv_task_name)
        TextView mTvTaskName;
        @BindView(R.id.tv_task_exp)
        TextView mTvTaskExp;
        @BindView(R.id.tv_task_diamond)
        TextView mTvTaskDiamond;
        @BindView(R.id.btn_task_action)
        TextView mBtnTaskAction;
        @BindView(R.id.line)
        View line;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnOperationListener {
        void onOperate(TaskBean taskBean);
    }

}
