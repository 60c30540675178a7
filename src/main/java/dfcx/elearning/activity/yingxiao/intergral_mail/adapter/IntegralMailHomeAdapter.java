/*
 * Builds the integral mall home list as up to three stacked sections: a banner with the user's
 * point balance, a first commodity grid and a second recommended grid. Each section appears only
 * when its data in IntegralMailEntity is non-empty. The constructor fixes the section order in
 * types, and getItemCount and getItemViewType read from it, so a row position maps to a section
 * rather than to a data item. Each grid section nests its own two-column RecyclerView and adapter.
 * Its more link opens IntegralMallListActivity with the section's id, the full category list and
 * the tab position that activity expects after it inserts its 全部 tab.
 */
package dfcx.elearning.activity.yingxiao.intergral_mail.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;

import dfcx.elearning.R;
import dfcx.elearning.activity.mepage.loginpage.SSOLoginPageActivity;
import dfcx.elearning.activity.yingxiao.exchange_record.ExchangeRecordActivity;
import dfcx.elearning.activity.yingxiao.intergral_mail.IntegralMallListActivity;
import dfcx.elearning.activity.yingxiao.intergral_mail.entity.IntegralMailEntity;
import dfcx.elearning.activity.yingxiao.shop_detail.ShopDetialActivity;
import dfcx.elearning.activity.yingxiao.sign_center.SignCenterActivity;
import dfcx.elearning.utils.Constants;
import dfcx.elearning.utils.SPCacheUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IntegralMailHomeAdapter extends RecyclerView.Adapter {
    /**
     * Data for the three sections, taken once from the entity and read again on every bind.
     */
    private final List<IntegralMailEntity.WebsiteImageListBean> websiteImagesList;
    private final List<IntegralMailEntity.CommodityDtoListOneBean> recommendHotNearby;
    private final List<IntegralMailEntity.CommodityDtoListTwoBean> recommendClass;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Section view types in display order; with no banner images but both grids filled it is [1,
     * 2], so position 0 binds the first grid.
     */
    private List<Integer> types = new ArrayList<>();
    private static final int TYPE_BANNER = 0;
    private static final int TYPE_NEARBY = 1;
    private static final int TYPE_CLASS = 2;

    /**
     * Category beans whose entries 0 and 1 give the two grid sections their titles and supply the
     * ids for their more links.
     */
    private final ArrayList<IntegralMailEntity.WebsiteCommodityListBean> websiteCommodityList;

    public IntegralMailHomeAdapter(Context context, IntegralMailEntity home) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        websiteImagesList = home.getWebsiteImageList();
        recommendHotNearby = home.getCommodityDtoListOne();
        recommendClass = home.getCommodityDtoListTwo();
        websiteCommodityList = home.getWebsiteCommodityList();
        // A null or empty list leaves its section out entirely; the section list is built only
        // here.
        if (websiteImagesList != null && websiteImagesList.size() > 0) {
            types.add(TYPE_BANNER);
        }
        if (recommendHotNearby != null && recommendHotNearby.size() > 0) {
            types.add(TYPE_NEARBY);
        }
        if (recommendClass != null && recommendClass.size() > 0) {
            types.add(TYPE_CLASS);
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // types only ever holds these three values, so the default branch is not reached through
        // getItemViewType.
        switch (viewType) {
            case TYPE_BANNER:
                return new MyBannerHolder(mInflater.inflate(R.layout.item_recommend_integral_banner, parent, false));
            case TYPE_NEARBY:
                return new MyNearByHolder(mInflater.inflate(R.layout.item_jifen_mall, parent, false));
            case TYPE_CLASS:
                return new MyCourseHolder(mInflater.inflate(R.layout.item_jifen_mall_recommend, parent, false));
            default:
                return null;
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        switch (getItemViewType(position)) {
            case TYPE_BANNER:
                MyBannerHolder myBannerHolder = (MyBannerHolder) holder;
                // Only the first banner image is shown, loaded from a fixed base address plus its
                // relative path; a null or empty path leaves the view untouched.
                if (websiteImagesList.get(0).getImagesUrl() != null && !websiteImagesList.get(0).getImagesUrl().isEmpty())
                    Glide.with(mContext).load("https://elearning.example/edu/" + websiteImagesList.get(0).getImagesUrl()).into(myBannerHolder.banner);
                // The balance shows "0" when Constants.ID is 0, and also when the cached "myJiFen"
                // string is empty.
                String myJifen = "0";
                if (Constants.ID != 0) {
                    myJifen = SPCacheUtils.getString(mContext, "myJiFen");
                }
                if (TextUtils.isEmpty(myJifen)) {
                    myJifen = "0";
                }

                myBannerHolder.tv_mark.setText(myJifen);
                // Both buttons send the user to the SSO login page when Constants.ID is 0;
                // otherwise more_btn opens SignCenterActivity and recode_btn opens
                // ExchangeRecordActivity.
                myBannerHolder.more_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Constants.ID == 0) {
                            mContext.startActivity(new Intent(mContext, SSOLoginPageActivity.class));
                        } else {
                            mContext.startActivity(new Intent(mContext, SignCenterActivity.class));
                        }

                    }
                });
                myBannerHolder.recode_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Constants.ID == 0) {
                            mContext.startActivity(new Intent(mContext, SSOLoginPageActivity.class));
                        } else {
                            mContext.startActivity(new Intent(mContext, ExchangeRecordActivity.class));
                        }

                    }
                });
                break;
            case TYPE_NEARBY:
                MyNearByHolder myNearByHolder = (MyNearByHolder) holder;
                // The section title comes from category entry 0, not from the commodity list.
                myNearByHolder.tv_name.setText(websiteCommodityList.get(0).getName());
                // A new item adapter and grid manager are created on every bind. The adapter wraps
                // recommendHotNearby directly, so position1 in the tap handler indexes that same
                // list.
                IntegralMailItemAdapter recomendNearbyAdapter = new IntegralMailItemAdapter(R.layout.item_jifen_mall_item, recommendHotNearby);
                GridLayoutManager grid = new GridLayoutManager(mContext, 2, RecyclerView.VERTICAL, false);
                myNearByHolder.mRecycleView.setLayoutManager(grid);
                myNearByHolder.mRecycleView.setAdapter(recomendNearbyAdapter);
                recomendNearbyAdapter.setOnItemClickListener((adapter, view, position1) -> {
                    if (Constants.ID == 0) {
                        mContext.startActivity(new Intent(mContext, SSOLoginPageActivity.class));
                    } else {
                        mContext.startActivity(new Intent(mContext, ShopDetialActivity.class).putExtra("shopId", String.valueOf(recommendHotNearby.get(position1).getCourseId())));

                    }


                });

                myNearByHolder.tv_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Position 1 is passed because IntegralMallListActivity inserts its 全部 tab
                        // at index 0, which moves category entry 0 to index 1.
                        mContext.startActivity(new Intent(mContext, IntegralMallListActivity.class)
                                        .putExtra("id", String.valueOf(websiteCommodityList.get(0).getId()))
                                .putExtra("title",(Serializable)getTitleList())
                                        .putExtra("position",1)
                                );
                    }
                });
                break;
            case TYPE_CLASS:
                MyCourseHolder myCourseHolder = (MyCourseHolder) holder;
                // Category entry 1 gives this section its title, so this branch depends on
                // websiteCommodityList having at least two entries.
                myCourseHolder.tvItemName.setText(websiteCommodityList.get(1).getName());

                IntegralMailRecomendAdapter myHomeAdapter = new IntegralMailRecomendAdapter(R.layout.item_jifen_mall_recommend_item, recommendClass);
                GridLayoutManager g = new GridLayoutManager(mContext, 2, RecyclerView.VERTICAL, false);
                myCourseHolder.rvItemRecommend.setLayoutManager(g);
                myCourseHolder.rvItemRecommend.setAdapter(myHomeAdapter);
                myHomeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        if (Constants.ID == 0) {
                            mContext.startActivity(new Intent(mContext, SSOLoginPageActivity.class));
                        } else {
                            mContext.startActivity(new Intent(mContext, ShopDetialActivity.class).putExtra("shopId", String.valueOf(recommendClass.get(position).getCourseId())));

                        }

                    }
                });

                myCourseHolder.tv_more_recommend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Position 2 selects category entry 1 after the list screen shifts its
                        // tabs for the 全部 tab.
                        mContext.startActivity(new Intent(mContext, IntegralMallListActivity.class)
                                .putExtra("id", String.valueOf(websiteCommodityList.get(1).getId()))
                                .putExtra("title",(Serializable)getTitleList())
                                .putExtra("position",2)
                        );
                    }
                });
                break;

        }
    }

    /**
     * Returns the field itself, not a copy; the more links cast it to Serializable for the intent
     * extra, which ArrayList satisfies.
     */
    private ArrayList<IntegralMailEntity.WebsiteCommodityListBean> getTitleList() {
        return websiteCommodityList;
    }

    @Override
    public int getItemCount() {
        // One row per section that is present, not one per commodity.
        return types.size();
    }

    @Override
    public int getItemViewType(int position) {
        return types.get(position);
    }

    /**
     * Banner row holding the image, the point balance text and the two navigation buttons.
     */
    class MyBannerHolder extends RecyclerView.ViewHolder {
        ImageView banner;
        TextView tv_mark;
        Button recode_btn;
        Button more_btn;

        MyBannerHolder(View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.iv_integral);
            tv_mark = itemView.findViewById(R.id.integral_tv);
            recode_btn = itemView.findViewById(R.id.recode_btn);
            more_btn = itemView.findViewById(R.id.more_btn);
        }
    }

    /**
     * Row for the first commodity grid, with the section title, the nested grid and the more link.
     */
    class MyNearByHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        RecyclerView mRecycleView;
        TextView tv_more;

        MyNearByHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_item_name);
            mRecycleView = itemView.findViewById(R.id.rv_item_recommend);
            tv_more = itemView.findViewById(R.id.tv_more);
        }

    }

    /**
     * Row for the second grid; it uses the same tv_item_name and rv_item_recommend ids as the
     * first row but a different id for its more link.
     */
    class MyCourseHolder extends RecyclerView.ViewHolder {
        TextView tvItemName;
        RecyclerView rvItemRecommend;
        TextView tv_more_recommend;

        MyCourseHolder(View itemView) {
            super(itemView);
            tvItemName = itemView.findViewById(R.id.tv_item_name);
            rvItemRecommend = itemView.findViewById(R.id.rv_item_recommend);
            tv_more_recommend = itemView.findViewById(R.id.tv_more_recommend);
        }

    }

}
