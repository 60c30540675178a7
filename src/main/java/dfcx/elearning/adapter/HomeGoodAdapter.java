/*
 * Renders course cards for three data sources, chosen by a type string. "recommend" reads the
 * for-you list, "gvhot" reads the hot list, and any other value reads the home course list. The
 * constructor stores one list under all three typed fields, and getCount and getView both branch
 * on type to choose which field to read. Type must therefore match the element type of the list
 * passed in. Each card shows a title, a purchase count, either a price or a free marker, a bargain
 * badge, a sell-type label and a disk-cached logo.
 */
package dfcx.elearning.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import dfcx.elearning.R;
import dfcx.elearning.entity.FindEntity;
import dfcx.elearning.entity.HomeCourseEntity;

import java.util.List;

public class HomeGoodAdapter extends BaseAdapter {
    /**
     * All three list fields refer to the same list object given to the constructor; only the field
     * selected by type is ever read.
     */
    private List<HomeCourseEntity.EntityBean> home_course;

    private List<FindEntity.EntityBean.HotRecommendBean> hotRecommend;

    private List<FindEntity.EntityBean.ForyouRecommendBean> foryouRecommend;

    private Context context;

    /**
     * Fixed at construction. Any value other than the two strings, including null, selects
     * home_course.
     */
    private String type;  //标记是"gvhot"热门还是"recommend"推荐



    public HomeGoodAdapter(Context context, List<?> home_course,String type) {
        this.context = context;
        this.type=type;

        // Because of generic erasure, these casts do not check elements. The element type is
        // checked only when getView calls a bean getter, which is why type must agree with the
        // list passed.
        this.home_course= (List<HomeCourseEntity.EntityBean>) home_course;
        foryouRecommend= (List<FindEntity.EntityBean.ForyouRecommendBean>) home_course;
        hotRecommend= (List<FindEntity.EntityBean.HotRecommendBean>) home_course;

    }

    @Override
    public int getCount() {
        // In every branch a null list counts as zero rows. TextUtils.equals accepts a null type,
        // which falls through to the default branch.
        if (TextUtils.equals("recommend", type)) {
            return foryouRecommend != null ? foryouRecommend.size() : 0;
        }else if (TextUtils.equals("gvhot", type)) {
            return hotRecommend != null ? hotRecommend.size() : 0;
        } else {
             return home_course != null ? home_course.size() : 0;
        }
    }

    @Override
    public Object getItem(int i) {
        // Returns the boxed position, not the bean.
        return getItemId(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHome holder = null;
        // A new row is inflated once and gets a ButterKnife-bound holder as its tag. Both new and
        // recycled rows then read the holder back from the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_recommend, null);
            convertView.setTag(new ViewHome(convertView));
        }
        holder = (ViewHome) convertView.getTag();

        // All three branches perform the same steps on different bean types, so a change to one
        // usually belongs in all three.
        if (TextUtils.equals("recommend", type)) {

            holder.recommendTitle.setText(foryouRecommend.get(position).getCourseName());
            holder.recommendNum.setText(String.valueOf(foryouRecommend.get(position).getPageBuycount()));
            double currentPrice = foryouRecommend.get(position).getCurrentPrice();
            // A price of zero or below shows the free marker and hides the price block; for
            // example, 0.0 shows free and 19.9 shows "19.9". The money text is written only on
            // paid rows.
            if (currentPrice == 0 || currentPrice <= 0) {
                holder.recommendCurrentPrice.setVisibility(View.GONE);
                holder.recommendFreePrice.setVisibility(View.VISIBLE);
            } else {
                holder.recommendCurrentPrice.setVisibility(View.VISIBLE);
                holder.recommendFreePrice.setVisibility(View.GONE);
                holder.recommendMoney.setText(currentPrice+"");
            }

            String sellType = foryouRecommend.get(position).getSellType();

            // The badge appears when the bargain count is above zero. It is set explicitly in both
            // cases, so a recycled row always drops a stale badge.
            if (foryouRecommend.get(position).getBargainCount()>0){
                holder.ivBargaining.setVisibility(View.VISIBLE);  //砍价
            }else {
                holder.ivBargaining.setVisibility(View.GONE);  //砍价
            }

            // Maps COURSE, LIVE and PACKAGE to the labels 录播, 直播 and 套餐. equals is called on the
            // constant, so a null sellType matches none of them.
            if ("COURSE".equals(sellType)) {
                holder.tvType.setVisibility(View.VISIBLE);
                holder.tvType.setText("录播");
            } else if ("LIVE".equals(sellType)) {
                holder.tvType.setVisibility(View.VISIBLE);
                holder.tvType.setText("直播");
            } else if ("PACKAGE".equals(sellType)) {
                holder.tvType.setVisibility(View.VISIBLE);
                holder.tvType.setText("套餐");
            }

            String logo = foryouRecommend.get(position).getLogo();
            // DiskCacheStrategy.ALL keeps both the downloaded and the transformed image on disk,
            // so scrolling back reloads from cache.
            RequestOptions myOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(context)
                    .load("https://elearning.example/edu/" + logo)
                    .apply(myOptions)
                    .into(holder.recommendImage);

        }else if (TextUtils.equals("gvhot", type)) {

            holder.recommendTitle.setText(hotRecommend.get(position).getCourseName());
            // Hot-list branch. The rules are the same as for the recommend branch, but the count
            // becomes text by concatenation instead of String.valueOf.
            holder.recommendNum.setText(hotRecommend.get(position).getPageBuycount()+"");
            double currentPrice = hotRecommend.get(position).getCurrentPrice();
            if (currentPrice == 0 || currentPrice <= 0) {
                holder.recommendCurrentPrice.setVisibility(View.GONE);
                holder.recommendFreePrice.setVisibility(View.VISIBLE);
            } else {
                holder.recommendCurrentPrice.setVisibility(View.VISIBLE);
                holder.recommendFreePrice.setVisibility(View.GONE);
                holder.recommendMoney.setText(currentPrice+"");
            }

            String sellType = hotRecommend.get(position).getSellType();

            if (hotRecommend.get(position).getBargainCount()>0){
                holder.ivBargaining.setVisibility(View.VISIBLE);  //砍价
            }else {
                holder.ivBargaining.setVisibility(View.GONE);  //砍价
            }

            if ("COURSE".equals(sellType)) {
                holder.tvType.setVisibility(View.VISIBLE);
                holder.tvType.setText("录播");
            } else if ("LIVE".equals(sellType)) {
                holder.tvType.setVisibility(View.VISIBLE);
                holder.tvType.setText("直播");
            } else if ("PACKAGE".equals(sellType)) {
                holder.tvType.setVisibility(View.VISIBLE);
                holder.tvType.setText("套餐");
            }


            String logo = hotRecommend.get(position).getLogo();
            RequestOptions myOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(context)
                    .load("https://elearning.example/edu/" + logo)
                    .apply(myOptions)
                    .into(holder.recommendImage);

        } else {


            // Default branch for home courses, with the same price, badge, label and logo rules.
            holder.recommendTitle.setText(home_course.get(position).getCourseName());
            holder.recommendNum.setText(home_course.get(position).getPageBuycount()+"");
            double currentPrice = home_course.get(position).getCurrentPrice();
            if (currentPrice == 0 || currentPrice <= 0) {
                holder.recommendCurrentPrice.setVisibility(View.GONE);
                holder.recommendFreePrice.setVisibility(View.VISIBLE);
            } else {
                holder.recommendCurrentPrice.setVisibility(View.VISIBLE);
                holder.recommendFreePrice.setVisibility(View.GONE);
                holder.recommendMoney.setText(currentPrice+"");
            }
            String sellType = home_course.get(position).getSellType();

            if (home_course.get(position).getBargainCount()>0){
                holder.ivBargaining.setVisibility(View.VISIBLE);  //砍价
            }else {
                holder.ivBargaining.setVisibility(View.GONE);  //砍价
            }


            if ("COURSE".equals(sellType)) {
                holder.tvType.setVisibility(View.VISIBLE);
                holder.tvType.setText("录播");
            } else if ("LIVE".equals(sellType)) {
                holder.tvType.setVisibility(View.VISIBLE);
                holder.tvType.setText("直播");
            } else if ("PACKAGE".equals(sellType)) {
                holder.tvType.setVisibility(View.VISIBLE);
                holder.tvType.setText("套餐");
            }

            String logo = home_course.get(position).getLogo();
            RequestOptions myOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(context)
                    .load("https://elearning.example/edu/"+logo)
                    .apply(myOptions)
                    .into(holder.recommendImage);
        }

        return convertView;
    }

    /**
     * Static holder whose annotated fields are filled by the generated binding class when
     * ButterKnife.bind runs.
     */
    static class ViewHome {
        @BindView(R.id.iv_bargaining)
        ImageView ivBargaining;
        @BindView(R.id.recommendImage)
        ImageView recommendImage;
        @BindView(R.id.recommendTitle)
        TextView recommendTitle;
        @BindView(R.id.recommendMoney)
        TextView recommendMoney;
        @BindView(R.id.recommend_currentPrice)
        LinearLayout recommendCurrentPrice;
        @BindView(R.id.recommend_freePrice)
        LinearLayout recommendFreePrice;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.recommendNum)
        TextView recommendNum;

        ViewHome(View view) {
            // Binding happens during construction, so every field is set before getView reads it.
            ButterKnife.bind(this, view);
        }
    }
}
