/*
 * Shows the signed-in customer's message categories and routes a tap on a category to its detail
 * screen. The activity builds a RecyclerView with the inner adapter once in onCreate, then asks
 * the server for the read list on every onResume and hands the result to the adapter, which copies
 * it into its own list. Each row shows time, content, type name, a type icon and a count badge,
 * and the row's type value decides both the icon and where a tap leads. The class also receives
 * push messages through the Umeng notify-click base class.
 */
package com.lorvavio.zhuyun;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lorvavio.zhuyun.activity.InvitationReplyActivity;
import com.lorvavio.zhuyun.activity.OrderMessageActivity;
import com.lorvavio.zhuyun.entity.MsgEntity;
import com.lorvavio.zhuyun.utils.OkHttpHerlper;
import com.lorvavio.zhuyun.widget.onRecyclerItemClickerListener;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;
import com.umeng.message.UmengNotifyClickActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * 消息列表
 */

public class MipushActivity extends UmengNotifyClickActivity {
    /**
     * Used both as the log tag and as the request tag passed to the HTTP helper.
     */
    private static String TAG = MipushActivity.class.getName();

    @BindView(R.id.top_view)
    View mTopView;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_top_title)
    TextView mTvTopTitle;
    @BindView(R.id.tv_top_right)
    TextView mTvTopRight;
    @BindView(R.id.ll_title)
    LinearLayout mLlTitle;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    private MyRecyclerViewAdapter myRecyclerViewAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);

        // Must run after setContentView so the bound views exist; every field below is null until
        // this call.
        ButterKnife.bind(this);
        mTvTopTitle.setText("消息列表");
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Runs once, so the same adapter instance lives for the whole activity and later loads
        // only replace its data.
        initAdapter();
    }

    /**
     * 绑定数据
     */
    private void initAdapter() {
        // The adapter takes its inflation context from the RecyclerView, here this activity.
        myRecyclerViewAdapter = new MyRecyclerViewAdapter(mRvList);
        mRvList.setAdapter(myRecyclerViewAdapter);

        // Has to be set before the first layout pass: each holder copies the listener when it is
        // created, so holders made earlier would keep a null listener and ignore taps.
        myRecyclerViewAdapter.setItemListener(new onRecyclerItemClickerListener() {
            @Override
            public void onRecyclerItemClick(View v, int position) {
                // 点击回调
                MsgEntity.ReadListBean listBean = myRecyclerViewAdapter.getDataList().get(position);
                // Types 3 and 2 open the same screen and differ only in the "type" extra, 1 opens
                // the invitation screen, and any other value does nothing.
                if (listBean.getType() == 3) {
                    //订单
                    Intent intent = new Intent(MipushActivity.this, OrderMessageActivity.class);
                    intent.putExtra("type", 3);
                    startActivity(intent);
                } else if (listBean.getType() == 2) {
                    //通知
                    Intent intent = new Intent(MipushActivity.this, OrderMessageActivity.class);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                } else if (listBean.getType() == 1) {
                    //邀约
                    startActivity(new Intent(MipushActivity.this, InvitationReplyActivity.class));
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here instead of onCreate refreshes the list and its badge counts each time the
        // user comes back from a detail screen.
        initData();
    }

    /**
     * 获取消息列表
     */
    private void initData() {
        Map<String, String> map = new HashMap<>();
        // The id is stored as an int and sent as text, so an id of 42 becomes "42".
        map.put("customerId", "" + SPUtils.getInstance().getInt("customerId"));

        OkHttpHerlper.getInstance().post("/app/customer/message/v1/getReadList", TAG, map, new OkHttpHerlper.DownloadDataListener<MsgEntity>(MsgEntity.class) {
            @Override
            public void onSuccess(MsgEntity result) {
                // Only code 1000 updates the rows; any other code leaves the current list on
                // screen unchanged.
                if (result.getError_code() == 1000) {
                    myRecyclerViewAdapter.setData(result.getReadList());
                }

            }

            @Override
            public void onError(Response response) {

            }
        });
    }

    /**
     * 收到推送后手动处理
     *
     * @param intent
     */
    @Override
    public void onMessage(Intent intent) {
        // The base class handles the message first; the body extra is then read and logged.
        super.onMessage(intent);
        String body = intent.getStringExtra("body");
        if (!TextUtils.isEmpty(body)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {


                }
            });
        }
        OkLogger.d(TAG, body);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Owns the row list shown in the RecyclerView; setData is the only way new rows come in, and
     * getDataList exposes the same list for click lookup.
     */
    public class MyRecyclerViewAdapter extends RecyclerView.Adapter<MyRecyclerViewAdapter.RecyclerHolder> {
        /**
         * Starts empty, so the list shows no rows until the first successful load.
         */
        List<MsgEntity.ReadListBean> dataList = new ArrayList<>();
        private Context mContext;
        private onRecyclerItemClickerListener mItemClickListener;

        public MyRecyclerViewAdapter(RecyclerView recyclerView) {
            mContext = recyclerView.getContext();
        }

        public void setItemListener(onRecyclerItemClickerListener listener) {
            mItemClickListener = listener;
        }

        public List<MsgEntity.ReadListBean> getDataList() {
            return dataList;
        }

        /**
         * A null list is ignored and the old rows stay; otherwise the rows are replaced wholesale
         * and the whole view is redrawn.
         */
        public void setData(List<MsgEntity.ReadListBean> list) {
            if (list != null) {
                dataList.clear();
                dataList.addAll(list);
                notifyDataSetChanged();
            }
        }

        @Override
        public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_msg_list, parent, false);
            // The holder receives whichever listener is set at this moment, not a live reference
            // to the field.
            return new RecyclerHolder(view, mItemClickListener);
        }

        @Override
        public void onBindViewHolder(RecyclerHolder holder, int position) {
            holder.tv_createTime.setText(dataList.get(position).getCreateTime());
            holder.tv_content.setText(dataList.get(position).getContent());
            holder.tv_typeName.setText(dataList.get(position).getTypeName());
            MsgEntity.ReadListBean bean = dataList.get(position);

            // The badge is attached once per holder; only its number changes from row to row.
            holder.badge.setBadgeNumber(dataList.get(position).getCountNumber());

                // Only types 1, 2 and 3 set an icon; for any other type a reused holder keeps
                // whatever background it had before.
                if (bean.getType() == 1) {
                    holder.iv_img.setBackgroundResource(R.drawable.icon_list_invitation);
                } else if (bean.getType() == 2) {
                    holder.iv_img.setBackgroundResource(R.drawable.icon_list_notification);
                } else if (bean.getType() == 3) {
                    holder.iv_img.setBackgroundResource(R.drawable.icon_list_order);
                }

            // Visibility is set in both directions because holders are reused: a row hidden for an
            // empty time must be shown again when the holder later binds a row that has one.
            if (StringUtils.isEmpty(bean.getCreateTime())) {
                holder.tv_createTime.setVisibility(View.GONE);
            } else {
                holder.tv_createTime.setVisibility(View.VISIBLE);
            }
            if (StringUtils.isEmpty(bean.getContent())) {
                holder.tv_content.setVisibility(View.GONE);
            } else {
                holder.tv_content.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        class RecyclerHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            TextView tv_createTime;
            TextView tv_content;
            TextView tv_typeName;
            ImageView iv_img;
            private onRecyclerItemClickerListener mItemClickListener;

            public RecyclerHolder(View itemView, onRecyclerItemClickerListener listener) {
                super(itemView);
                tv_createTime = itemView.findViewById(R.id.tv_createTime);
                tv_content = itemView.findViewById(R.id.tv_content);
                tv_typeName = itemView.findViewById(R.id.tv_typeName);
                iv_img = itemView.findViewById(R.id.iv_img);

                this.mItemClickListener = listener;
                itemView.setOnClickListener(this);
                //角标
                 badge = new QBadgeView(MipushActivity.this).bindTarget(itemView.findViewById(R.id.iv_img));
            }

            Badge badge;


            @Override
            public void onClick(View v) {
                // The click reports the holder's current position, which the activity uses to
                // index back into getDataList.
                if (mItemClickListener != null) {
                    mItemClickListener.onRecyclerItemClick(v, getPosition());
                }
            }
        }
    }

}
