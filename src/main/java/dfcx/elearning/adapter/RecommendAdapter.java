/*
 * Drives a home recommendation screen as a RecyclerView adapter whose rows are whole sections: an
 * image banner, horizontal course and class carousels, and exam or questionnaire cards. The
 * constructor decides once which sections appear, from feature switches and list emptiness, and
 * records each shown section's view type in types; getItemViewType and getItemCount read only that
 * list. onCreateViewHolder picks one of three layouts per type, and onBindViewHolder fills it from
 * the entity's lists and wires taps to detail screens. Each tap first checks Constants.ID and
 * opens the SSO login page when it is 0.
 */
package dfcx.elearning.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.youth.banner.view.BannerViewPager;
import com.zhy.magicviewpager.transformer.ScaleInTransformer;

import dfcx.elearning.R;
import dfcx.elearning.activity.MainActivity;
import dfcx.elearning.activity.coursedetails.CourseDetailsActivity;
import dfcx.elearning.activity.kpointdetails.KpointDetailsActivity;
import dfcx.elearning.activity.mepage.loginpage.SSOLoginPageActivity;
import dfcx.elearning.clazz.activity.classdetails.ClassDetailActivity;
import dfcx.elearning.clazz.activity.classlist.NeedDealtActivity;
import dfcx.elearning.entity.HomeCounpontEntity;
import dfcx.elearning.entity.MyRecommendEntity;
import dfcx.elearning.entity.RecomendLogoEntity;
import dfcx.elearning.entity.SwitchEntity;
import dfcx.elearning.entity.bean.CourseBean;
import dfcx.elearning.utils.Constants;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter {

    /**
     * View-type ids stored in types, returned by getItemViewType and switched on in both
     * onCreateViewHolder and onBindViewHolder, so a new section needs a case in each.
     */
    private static final int TYPE_BANNER = 0;
    private static final int TYPE_COURSE = 1;
    private static final int TYPE_CLASS = 2;
    private static final int TYPE_TEST = 3;
    private static final int TYPE_QUESTIONNAIRE=4;

    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Supplies the section titles through getWebsite_57 and getWebsite_58; it is read on every
     * course or class bind.
     */
    private final MyRecommendEntity.WebsiteNameBean websiteName;
    private final List<MyRecommendEntity.WebsiteImagesListBean> websiteImagesList;
    private final List<CourseBean> recommendCourse;
    private final List<MyRecommendEntity.RecommendClassBean> recommendClass;
    private final List<CourseBean> recommendLive;
    private final List<MyRecommendEntity.RecommendExamBean> recommendExam;

    /**
     * Reused buffer of absolute banner image URLs, cleared and refilled on each banner bind so
     * rebinding does not append duplicates.
     */
    private List<String> images = new ArrayList<>();
    /**
     * One entry per visible row, in display order; position N in the RecyclerView shows the
     * section types.get(N).
     */
    private List<Integer> types = new ArrayList<>();
    private List<RecomendLogoEntity> logoList;
    private HomeCounpontEntity recounpontEntity;

    /**
     * The switches are read only here, so a switch change needs a new adapter. The entity must
     * carry a footer coupon activity, because its status is read without a null check.
     */
    public RecommendAdapter(Context context, MyRecommendEntity entity, SwitchEntity.EntityBean entityBean) {
        mInflater = LayoutInflater.from(context);
        this.mContext = context;
        websiteName = entity.getWebsiteName();
        websiteImagesList = entity.getWebsiteImagesList();
        // the course section is always enabled
        recommendCourse = TextUtils.equals("YES", "YES") ? entity.getRecommendCourse() : null;
        // The class section is kept only when the entity bean's class-grade switch is exactly
        // "ON"; any other value, null included, leaves the list null and hides the row.
        recommendClass = TextUtils.equals(entityBean.getClassGrade(), "ON") ? entity.getRecommendClass() : null;
        // Live and exam lists follow global Constants flags rather than the per-bean switches.
        recommendLive = TextUtils.equals(Constants.LIVES, "ON") ? entity.getRecommendLive() : null;
        recommendExam = TextUtils.equals(Constants.EXAM, "ON") ? entity.getRecommendExam() : null;
        logoList = TextUtils.equals(entityBean.getIntegralSwitch(), "ON") ?entity.getLogos() : null;
        // The coupon entity is kept unless its status text is exactly "-1.0".
        recounpontEntity = !TextUtils.equals(entity.getFooterCouponActivity().getStatus(), "-1.0") ? entity.getFooterCouponActivity() : null;
        Log.e("TAG", "RecommendAdapter: "+entity.getFooterCouponActivity().getStatus() );


        // Rows are added in a fixed order: banner, course, class, then a TYPE_QUESTIONNAIRE row
        // when the live list is non-empty, then the exam row. For example, with banner images and
        // exams present but no courses, classes or lives, types is [0, 3] and the adapter shows
        // two rows.
        if (websiteImagesList != null && websiteImagesList.size() > 0)
            types.add(TYPE_BANNER);
        if (recommendCourse != null && recommendCourse.size() > 0)
            types.add(TYPE_COURSE);
        if (recommendClass != null && recommendClass.size() > 0)
            types.add(TYPE_CLASS);
        if (recommendLive != null && recommendLive.size() > 0)
            types.add(TYPE_QUESTIONNAIRE);
        if (recommendExam != null && recommendExam.size() > 0)
            types.add(TYPE_TEST);
    }


    @Override
    public int getItemViewType(int position) {
        // Throws IndexOutOfBoundsException for a position outside types, which cannot happen while
        // getItemCount returns types.size().
        return types.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Course and class rows share the carousel layout, and test and questionnaire rows share
        // the card layout; the holder type is what onBindViewHolder casts to.
        switch (viewType) {
            case TYPE_BANNER:
                view = mInflater.inflate(R.layout.item_recommend_banner, parent, false);
                return new MyBannerHolder(view);
            case TYPE_COURSE:
            case TYPE_CLASS:
                view = mInflater.inflate(R.layout.item_recommend_course, parent, false);
                return new MyCourseHolder(view);
            case TYPE_TEST:
            case TYPE_QUESTIONNAIRE:
                view = mInflater.inflate(R.layout.item_recommend_qa, parent, false);
                return new MyQAHolder(view);
        }
        // Fallback for an unlisted view type, so a holder is always returned.
        view = mInflater.inflate(R.layout.item_recommend_course, parent, false);
        return new MyCourseHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class matches the view type because onCreateViewHolder built it from the
        // same types entry, so each cast below holds.
        switch (getItemViewType(position)) {
            case TYPE_BANNER:
                MyBannerHolder bannerHolder = (MyBannerHolder) holder;
                if (websiteImagesList != null && websiteImagesList.size() > 0) {
                    images.clear();
                    // Each stored image path is relative and is prefixed with the site's base
                    // path; three entries give three absolute URLs in the same order as
                    // websiteImagesList, so banner index p maps back to websiteImagesList.get(p).
                    for (int i = 0; i < websiteImagesList.size(); i++) {
                        images.add("https://elearning.example/dfedu/"+websiteImagesList.get(i).getImagesUrl());
                    }
                    bannerHolder.banner.setBannerStyle(1);
                    bannerHolder.banner.setImageLoader(new ImageLoader() {
                        @Override
                        public void displayImage(Context context, Object path, ImageView imageView) {
                            // Glide decodes each image at a 300 by 300 target with corners rounded
                            // by 15 pixels and shows the placeholder drawable while loading.
                            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(15)).override(300, 300);
                            options.placeholder(R.drawable.placeholder);
                            Glide.with(context).load(path).apply(options).into(imageView);
                        }
                    }).setImages(images);
                    bannerHolder.banner.setBannerAnimation(Transformer.Default);
                    bannerHolder.banner.isAutoPlay(true);
                    // Auto-play advances the banner every 3000 milliseconds.
                    bannerHolder.banner.setDelayTime(3000);
                    bannerHolder.banner.setIndicatorGravity(6);
                    // the banner's inner pager is private; reach it via reflection to set the page margin
                    try {
                        Field mField = bannerHolder.banner.getClass().getDeclaredField("viewPager");
                        if (mField!=null){
                            mField.setAccessible(true);
                            BannerViewPager mBannerViewPager = (BannerViewPager)mField.get(bannerHolder.banner);
                            mBannerViewPager.setPageMargin(10);
                            // Accessibility is reset once the margin is set. A missing field or
                            // refused access only prints the stack trace, and the banner keeps its
                            // default page spacing.
                            mField.setAccessible(false);
                        }
                    } catch (NoSuchFieldException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                    // Keeps three pages on each side of the current one alive, so the scaled
                    // neighbours drawn by ScaleInTransformer stay visible beside the current page.
                    bannerHolder.banner.setOffscreenPageLimit(3);
                    bannerHolder.banner.setPageTransformer(false, new ScaleInTransformer());
                    bannerHolder.banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int p) {
                            // A tap while Constants.ID is 0 only opens the login page; otherwise
                            // the image's course type selects the screen.
                            if (Constants.ID==0){
                                Intent intent = new Intent(mContext, SSOLoginPageActivity.class);
                                mContext.startActivity(intent);
                            }else {
                                String courseType = websiteImagesList.get(p).getCourseType();
                                // COURSE and LIVE both open course details, passing the link
                                // address under "key_free"; PACKAGE adds "key_zhibo" 0 for the
                                // knowledge-point screen; CLASS passes it as "classId". Any other
                                // type, null included, does nothing.
                                if (TextUtils.equals(courseType, "COURSE") || TextUtils.equals(courseType, "LIVE")) {
                                    Intent intent = new Intent(mContext, CourseDetailsActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("key_free", websiteImagesList.get(p).getLinkAddress());
                                    intent.putExtras(bundle);
                                    mContext.startActivity(intent);
                                } else if (TextUtils.equals(courseType, "PACKAGE")) {

                                    Intent intent = new Intent(mContext, KpointDetailsActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("key_free", websiteImagesList.get(p).getLinkAddress());
                                    bundle.putInt("key_zhibo", 0);
                                    intent.putExtras(bundle);
                                    mContext.startActivity(intent);

                                } else if (TextUtils.equals(courseType, "CLASS")) {

                                    Intent intent = new Intent(mContext, ClassDetailActivity.class);
                                    intent.putExtra("classId", websiteImagesList.get(p).getLinkAddress());
                                    mContext.startActivity(intent);

                                }
                            }

                        }
                    });
                    // start is called last, after images, loader, timing and listener are set, so
                    // the banner begins with the full configuration.
                    bannerHolder.banner.start();
                }

                break;
            case TYPE_COURSE:
                MyCourseHolder courseHolder = (MyCourseHolder) holder;
                // A fresh inner adapter and horizontal layout manager are built on every bind, so
                // the carousel always shows the current recommendCourse list.
                courseHolder.tvItemName.setText(websiteName.getWebsite_57());
                RecommendCourseAdapter courseAdapter = new RecommendCourseAdapter(R.layout.item_recommend_common, recommendCourse);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
                courseHolder.rvItemRecommend.setLayoutManager(linearLayoutManager);
                courseHolder.rvItemRecommend.setAdapter(courseAdapter);
                // Hides the view_item view when the course section is the last row of the list.
                if (position == getItemCount()-1) {
                    courseHolder.v.setVisibility(View.GONE);
                }
                courseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        if (Constants.ID==0){
                            Intent intent = new Intent(mContext, SSOLoginPageActivity.class);
                            mContext.startActivity(intent);
                        }else {
                            Intent intent = new Intent(mContext, CourseDetailsActivity.class);
                            Bundle bundle = new Bundle();
                            // The course id is sent as a string under "key_free", with "key_zhibo"
                            // 0.
                            bundle.putString("key_free", String.valueOf(recommendCourse.get(position).getCourseId()));
                            bundle.putInt("key_zhibo", 0);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }
                    }
                });
                courseHolder.tvMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((MainActivity) mContext).jumpToFragment("COURSE");
                    }
                });
                break;
            case TYPE_CLASS:
                MyCourseHolder classHolder = (MyCourseHolder) holder;
                // Same carousel pattern as the course row, titled from getWebsite_58 and backed by
                // recommendClass.
                classHolder.tvItemName.setText(websiteName.getWebsite_58());
                RecommendClassAdapter classAdapter = new RecommendClassAdapter(R.layout.item_recommend_class, recommendClass);
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
                classHolder.rvItemRecommend.setLayoutManager(layoutManager);
                classHolder.rvItemRecommend.setAdapter(classAdapter);
                if (position == getItemCount()-1) {
                    classHolder.v.setVisibility(View.GONE);
                }
                classAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        if (Constants.ID==0){
                            Intent intent = new Intent(mContext, SSOLoginPageActivity.class);
                            mContext.startActivity(intent);
                        }else {
                            Intent intent = new Intent(mContext, ClassDetailActivity.class);
                            // The class screen receives the tapped entry's getCourseId value under
                            // "classId", the same extra key the banner's CLASS branch uses.
                            intent.putExtra("classId", recommendClass.get(position).getCourseId());
                            mContext.startActivity(intent);
                        }
                    }
                });
                classHolder.tvMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike the course row, the class row's "more" link is also gated on
                        // login and opens NeedDealtActivity instead of switching fragments.
                        if (Constants.ID==0){
                            Intent intent = new Intent(mContext, SSOLoginPageActivity.class);
                            mContext.startActivity(intent);
                        }else {
                            mContext.startActivity(new Intent(mContext, NeedDealtActivity.class));
                        }
                    }
                });
                break;
            case TYPE_TEST:
            case TYPE_QUESTIONNAIRE:
                MyQAHolder qaHolder = (MyQAHolder) holder;
                // Both card types share one holder, so each branch sets every styled property,
                // namely background, title, text colours and tv_full visibility, or a recycled
                // holder would keep the other card's look.
                if (getItemViewType(position)==TYPE_TEST){
                    qaHolder.llContentBg.setBackgroundResource(R.drawable.examination_bg);
                    qaHolder.tvItemName.setText("我的考试");
                    // The exam row is only added when recommendExam is non-empty, so index 0
                    // exists here; only the first exam's name is shown.
                    qaHolder.tv_exam_name.setText(recommendExam.get(0).getName());
                    qaHolder.tv_exam_name.setTextColor(Color.WHITE);
                    qaHolder.tv_do_time.setTextColor(Color.WHITE);
                    // tv_full is shown in white on the exam background and hidden on the
                    // questionnaire card.
                    qaHolder.tv_full.setVisibility(View.VISIBLE);
                    qaHolder.tv_full.setTextColor(Color.WHITE);
                    qaHolder.tvMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((MainActivity) mContext).jumpToFragment("TEST");

                        }
                    });
                }else {
                    qaHolder.llContentBg.setBackgroundResource(R.drawable.questionnaire_bg);
                    qaHolder.tvItemName.setText("我的问卷");
                    // This card reads recommendExam, guarded for null or empty, and shows an empty
                    // name when there are no exams.
                    qaHolder.tv_exam_name.setText(recommendExam != null && recommendExam.size() > 0 ? recommendExam.get(0).getName() : "");
                    // Dark grey text replaces the exam card's white on the questionnaire
                    // background.
                    qaHolder.tv_exam_name.setTextColor(Color.parseColor("#333333"));
                    qaHolder.tv_do_time.setTextColor(Color.parseColor("#333333"));
                    qaHolder.tv_full.setVisibility(View.GONE);
                    qaHolder.tvMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((MainActivity) mContext).jumpToFragment("TEST");

                        }
                    });

                }
                break;
        }
    }

    /**
     * Holds the card layout's views; the card background is the LinearLayout with id
     * ll_content_bg.
     */
    class MyQAHolder extends RecyclerView.ViewHolder{
        TextView tvItemName;
        TextView tvMore;
        RelativeLayout rlCommentTitle;
        TextView tv_exam_name;
        TextView tv_do_time;
        TextView tv_full;
        LinearLayout llContentBg;

        MyQAHolder(View view){
            super(view);
            tvItemName = (TextView) view.findViewById(R.id.tv_item_name);
            llContentBg = (LinearLayout) view.findViewById(R.id.ll_content_bg);
            rlCommentTitle = (RelativeLayout) view.findViewById(R.id.rl_comment_title);
            tvMore = (TextView) view.findViewById(R.id.tv_item_more);
            tv_exam_name = (TextView) view.findViewById(R.id.tv_exam_name);
            tv_do_time = (TextView) view.findViewById(R.id.tv_do_time);
            tv_full = (TextView) view.findViewById(R.id.tv_full);
        }
    }

    /**
     * Holds the carousel layout's title, "more" link, inner RecyclerView and the view_item view
     * that is hidden on the last row.
     */
    class MyCourseHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlCommentTitle;
        TextView tvItemName;
        TextView tvMore;
        RecyclerView rvItemRecommend;
        View v;

        MyCourseHolder(View view) {
            super(view);
            rlCommentTitle = (RelativeLayout) view.findViewById(R.id.rl_comment_title);
            v = view.findViewById(R.id.view_item);
            tvItemName = (TextView) view.findViewById(R.id.tv_item_name);
            tvMore = (TextView) view.findViewById(R.id.tv_item_more);
            rvItemRecommend = (RecyclerView) view.findViewById(R.id.rv_item_recommend);
        }
    }

    /**
     * Holds only the Banner widget; all banner setup happens in onBindViewHolder.
     */
    class MyBannerHolder extends RecyclerView.ViewHolder {
        Banner banner;

        MyBannerHolder(View view) {
            super(view);
            banner = (Banner) view.findViewById(R.id.banner);
        }
    }


    @Override
    public int getItemCount() {
        // The row count is fixed by the constructor; changing the entity's lists afterwards does
        // not add or remove rows.
        return types.size();
    }


}
