/*
 * ListView adapter for the line items of one order, built by OrderAdapter for each order row from
 * the items, the order's creation time and its order type. Each row shows an image, a name, a
 * price and the order's creation time; ACCOUNT orders use a fixed image. Tapping a row of a COURSE
 * order opens course details or package details, depending on the item's sell type, and passes the
 * course id.
 */
package dfcx.elearning.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import dfcx.elearning.R;
import dfcx.elearning.activity.coursedetails.CourseDetailsActivity;
import dfcx.elearning.activity.kpointdetails.KpointDetailsActivity;
import dfcx.elearning.entity.MyOrderEntity;

import java.util.List;

/**
 * 订单适配器
 */

public class OrderCourseAdapter extends BaseAdapter {

    private Context context;
    private List<MyOrderEntity.EntityBean.OrderListBean.TrxorderDetailListBean>
            orderListEntity;
    /**
     * A single Intent is shared by all rows' clicks; each click sets its target class and puts the
     * same "key_free" key, so the latest click's values are the ones sent.
     */
    private Intent intent = new Intent();
    private String createTime;
    private String orderType;

    public OrderCourseAdapter(Context context,
                              List<MyOrderEntity.EntityBean.OrderListBean.TrxorderDetailListBean>
                                      orderListEntity, String createTime, String orderType) {
        this.context = context;
        this.orderListEntity = orderListEntity;
        this.createTime = createTime;
        this.orderType = orderType;
    }

    @Override
    public int getCount() {
        return orderListEntity == null ? 0 : orderListEntity.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as a Long, not the line item itself.
        return getItemId(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        OrderHolderCourse holder;
        // A row is inflated and its holder stored as the tag only when convertView is null;
        // otherwise the holder comes from the tag, so any recycled view passed in must have been
        // created here.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_order_course, null);
            holder = new OrderHolderCourse(convertView);
            convertView.setTag(holder);
        } else {
            holder = (OrderHolderCourse) convertView.getTag();
        }
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        //ACCOUNT 订单使用固定图片
        if (!TextUtils.isEmpty(orderType) && TextUtils.equals(orderType, "ACCOUNT")) {
            Glide.with(context)
                    .load("https://learning.example/edu//static/inxweb/img/account-order.jpg")
                    .apply(options)
                    .into(holder.orderImage);
        } else {
            String imageUrl = "https://learning.example/edu/" + orderListEntity.get(position).getCourseImgUrl();
            Glide.with(context)
                    .load(imageUrl)
                    .apply(options)
                    .into(holder.orderImage);
        }
        holder.tvOrderTitle.setText(orderListEntity.get(position).getCourseName());

        // The price is prefixed with the full-width yuan sign.
        holder.tvOrderMoney.setText("￥" + orderListEntity.get(position).getCurrentPirce());
        // Every line item shows the same creation time, which belongs to the whole order.
        holder.tvOrderTitme.setText(createTime);
        // sellType and position are captured as finals for the listener, which is replaced on
        // every bind so that a recycled row navigates for the item it currently shows.
        final String sellType = orderListEntity.get(position).getSellType();
        holder.rlCourseLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps navigate only for COURSE orders whose item sell type is COURSE or PACKAGE;
                // ACCOUNT, MEMBER and other types do nothing. Both targets get the course id as a
                // string under "key_free".
                if (!TextUtils.isEmpty(orderType) && TextUtils.equals(orderType, "COURSE")) {
                    if (TextUtils.equals(sellType, "COURSE")) {
                        intent.setClass(context, CourseDetailsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("key_free", String.valueOf(orderListEntity.get(position).getCourseId()));
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    } else if (TextUtils.equals(sellType, "PACKAGE")) {
                        intent.setClass(context, KpointDetailsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("key_free", String.valueOf(orderListEntity.get(position).getCourseId()));
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }

                } else if (!TextUtils.isEmpty(orderType) && TextUtils.equals(orderType, "ACCOUNT")) {
                } else if (!TextUtils.isEmpty(orderType) && TextUtils.equals(orderType, "MEMBER")) {
                }
            }
        });

        return convertView;
    }

    /**
     * Holder whose fields are filled by ButterKnife.bind; each bound id must exist in
     * item_order_course, or binding fails.
     */
    class OrderHolderCourse {
        @BindView(R.id.order_Image)
        ImageView orderImage;
        @BindView(R.id.tv_order_title)
        TextView tvOrderTitle;
        @BindView(R.id.tv_order_money)
        TextView tvOrderMoney;
        @BindView(R.id.tv_order_titme)
        TextView tvOrderTitme;
        @BindView(R.id.rl_course_live)
        RelativeLayout rlCourseLive;

        OrderHolderCourse(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
