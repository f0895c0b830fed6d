/*
 * Renders a notice row in the chat list from a JSON string stored in the message's "value"
 * attribute. onInflateView loads the row layout and onFindViewById binds its views. onSetUpView
 * then parses the JSON to fill in the title, author, content and a formatted date. It also shows
 * an image grid, a single rounded image or neither, depending on how many image URLs the JSON
 * holds. A click on the whole row is forwarded to the shared item click listener.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.adapter.PicGridAdapter;
import com.hyphenate.easeui.widget.GlideRoundTransform;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

//公告
public class EaseChatRowNotice extends EaseChatRow {


    /**
     * View references filled by onFindViewById; they stay null until it has run, and onSetUpView
     * writes to all of them.
     */
    TextView mTvNoticeTitle;
    TextView mTvAuthor;
    TextView mTvDate;
    TextView mTvContent;
    RecyclerView mXlvNoticePicGrid;
    ImageView mIvNoticePic;


    public EaseChatRowNotice(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(R.layout.ease_row_notice, this);
    }

    @Override
    protected void onFindViewById() {
        mTvNoticeTitle = (TextView) findViewById(R.id.tv_notice_title);
        mTvAuthor = (TextView) findViewById(R.id.tv_author);
        mTvDate = (TextView) findViewById(R.id.tv_date);
        mTvContent = (TextView) findViewById(R.id.tv_content);
        mXlvNoticePicGrid = (RecyclerView) findViewById(R.id.xlv_notice_pic_grid);
        mIvNoticePic = (ImageView) findViewById(R.id.iv_notice_pic);
    }

    @Override
    protected void onSetUpView() {
        // A missing key, malformed JSON or a non-numeric timestamp throws inside this block. The
        // exception is printed and the remaining steps are skipped, so views set before the
        // failure show the new values while later ones keep whatever they held before.
        try {
            String value = message.getStringAttribute("value");
            JSONObject jsonObject = new JSONObject(value);
            JSONArray images = jsonObject.getJSONArray("images");
            List<String> strings = new ArrayList<>();
            for (int i = 0; i < images.length(); i++) {
                strings.add(images.getString(i));
            }

            mTvNoticeTitle.setText(jsonObject.getString("title"));
            mTvAuthor.setText(jsonObject.getString("username"));
            mTvContent.setText(jsonObject.getString("content"));
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd");
            // "created" is in seconds
            String created = jsonObject.getString("created");
            // Seconds are scaled to milliseconds for Date, so "1700" becomes 1700000 ms. The
            // pattern then renders year, month and day joined by dots in the default time zone.
            long time = Long.valueOf(created) * 1000L;
            Date date = new Date(time);
            mTvDate.setText(formatter.format(date));

            // Both image views are hidden first so that only the view chosen below becomes
            // visible; with an empty "images" array neither is shown.
            mIvNoticePic.setVisibility(GONE);
            mXlvNoticePicGrid.setVisibility(GONE);
            if (strings.size() > 1) {
                mXlvNoticePicGrid.setVisibility(VISIBLE);
                PicGridAdapter picGridAdapter = new PicGridAdapter(context);
                mXlvNoticePicGrid.setAdapter(picGridAdapter);
                picGridAdapter.setData(strings);
            } else if (strings.size() == 1) {
                mIvNoticePic.setVisibility(VISIBLE);
                Glide.with(context).load(strings.get(0)).apply(new RequestOptions().transform(new GlideRoundTransform(context, 8, true))).into(mIvNoticePic);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        // 设置点击事件
        this.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onBubbleClick(message);
            }
        });


    }

    /**
     * Status changes are not handled for notice rows; the row looks the same in every send state.
     */
    @Override
    protected void onViewUpdate(EMMessage msg) {

    }
}
