/*
 * Shows the home page: a rotating banner, an unread-message badge, a grid of subject shortcuts and
 * three course grids. initData shows a loading dialog and asks the presenter for all four data
 * sets, and pull-down refresh asks again. The answers come back through onBannerResponse,
 * onFreeResponse and onError. Each response stores its list in a field, and the click handlers
 * read those fields by position to open course details or switch the main menu. The fragment
 * registers with EventBus in initData and unregisters in onDestroyView, and it listens for events
 * that hide the badge.
 */
package dfcx.elearning.fragment.main.home;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import dfcx.elearning.R;
import dfcx.elearning.activity.MainActivity;
import dfcx.elearning.activity.coursedetails.CourseDetailsActivity;
import dfcx.elearning.activity.mepage.loginpage.SSOLoginPageActivity;
import dfcx.elearning.activity.mepage.memessage.MeMessageActivity;
import dfcx.elearning.activity.search.SearchActivity;
import dfcx.elearning.adapter.GridViewAdapter;
import dfcx.elearning.adapter.HomeGoodAdapter;
import dfcx.elearning.entity.BannerEntity;
import dfcx.elearning.entity.HomeCourseEntity;
import dfcx.elearning.mvp.MVPBaseFragment;
import dfcx.elearning.utils.Constants;
import dfcx.elearning.utils.EventBus.MessageEvent;
import dfcx.elearning.utils.GlideUtils.GlidManageUtils;
import dfcx.elearning.utils.NetUtil;
import dfcx.elearning.utils.Utils;
import dfcx.elearning.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends MVPBaseFragment<HomeContract.View, HomePresenter> implements HomeContract.View, OnBannerListener, AdapterView.OnItemClickListener {


    @BindView(R.id.iv_main_srarch)
    ImageView ivMainSrarch;
    @BindView(R.id.iv_news)
    ImageView ivNews;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.gv_home_free)
    NoScrollGridView gvHomeFree;
    @BindView(R.id.gv_home_hot)
    NoScrollGridView gvHomeHot;
    @BindView(R.id.gv_home_good)
    NoScrollGridView gvHomeGood;
    @BindView(R.id.easylayout)
    EasyRefreshLayout easylayout;
    @BindView(R.id.gv_gridview)
    GridView gvGridview;
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;
    @BindView(R.id.banner)
    Banner banner;
    /**
     * Holds the banner items so that OnBannerClick can map a banner position to its link; it is
     * replaced on each successful banner response.
     */
    private List<BannerEntity.EntityBean.WebsiteImagesListBean> bannerEntity;
    /**
     * Holds the subject shortcuts; onItemClick reads each link address by grid position.
     */
    private List<BannerEntity.EntityBean.SubjectRecommendListBean> SubjectEntity;

    /**
     * Course lists for the free, good and hot grids; each is replaced when its response arrives,
     * and onItemClick indexes into it by position.
     */
    private List<HomeCourseEntity.EntityBean> freeEntity;
    private List<HomeCourseEntity.EntityBean> goodEntity;
    private List<HomeCourseEntity.EntityBean> hotEntity;
    private ProgressDialog progressDialog;
    /**
     * Full image addresses fed to the banner, rebuilt in the same order as bannerEntity so that
     * banner positions line up with it.
     */
    private List<String> images;

    @Override
    public int getLayoutId() {
        return R.layout.homefagment;
    }

    @Override
    public void initData() {
        mPresenter.Frist();
        // This registration pairs with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        DisplayView();
        // The dialog stays up until onError or the first onFreeResponse closes it;
        // onBannerResponse leaves it open.
        progressDialog = new ProgressDialog(getActivity());
        Utils.showProgressDialog(progressDialog);
        // Only pull-to-refresh is used; pulling up to load more is turned off.
        easylayout.setLoadMoreModel(LoadModel.NONE);
        final int i = NetUtil.getNetWorkState(getContext());
        images = new ArrayList<>();
        // -1: 无网络, 0: 移动网络
        if (i == -1) {
            Utils.setToast(getContext(),"当前没有网络");
        } else if (i == 0) {
            Utils.setToast(getContext(),"您在移动网络下加载数据");
        }
        // Data is requested whatever the network state; the toasts above only warn the user.
        homeNetData();
        // The four requests return on their own, and every callback ends the refresh, so the
        // spinner stops at the first reply.
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {

            }

            @Override
            public void onRefreshing() {
                // A refresh repeats the same four requests; the grids and banner are replaced as
                // the answers arrive.
                homeNetData();
            }
        });
    }

    private void homeNetData() {
        //获取轮播图
        mPresenter.homeBanner();
        //免费
        mPresenter.homeFree();
        //好评
        mPresenter.homeGood();
        //热门
        mPresenter.homeHot();
    }

    @OnClick({R.id.iv_main_srarch, R.id.iv_news})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_main_srarch:
                intent.setClass(getContext(), SearchActivity.class);
                intent.putExtra("search", "course");
                getContext().startActivity(intent);
                break;
            case R.id.iv_news:
                // An ID of 0 means no signed-in user, so the news icon opens the login screen
                // instead of the messages.
                if (Constants.ID == 0) {
                    //跳转登陆界面
                    intent.setClass(getContext(), SSOLoginPageActivity.class);
                    getContext().startActivity(intent);
                } else {
                    intent.setClass(getContext(), MeMessageActivity.class);
                    getContext().startActivity(intent);
                    //通知activity 去除首页显示的消息个数
                    EventBus.getDefault().post(new MessageEvent("去除显示消息的个数", "HomeTitleNum"));
                    tvPrompt.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Priority 100 lets this subscriber receive a MessageEvent before lower-priority subscribers
     * on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN,priority = 100)             //在ui线程执行
    public void onEventWif(MessageEvent event) {
        // Only the "MyTitleNum" type hides the badge; any other event type is ignored.
        if (TextUtils.equals(event.type, "MyTitleNum")) {
            tvPrompt.setVisibility(View.GONE);
        }
    }

    private void DisplayView() {
        ivMainSrarch.setVisibility(View.VISIBLE);
        ivNews.setVisibility(View.VISIBLE);
        tvCenter.setVisibility(View.VISIBLE);
        tvCenter.setText("因酷科技MVP");
        // All four grids share onItemClick, which tells them apart by the parent view's id.
        gvHomeFree.setOnItemClickListener(this);//设置点击事件
        gvHomeGood.setOnItemClickListener(this);//设置点击事件
        gvHomeHot.setOnItemClickListener(this);//设置点击事件
        gvGridview.setOnItemClickListener(this);
    }

    @Override
    public void onError(String error) {
        // Stops the refresh animation and closes the loading dialog. The grids and the banner keep
        // whatever they last showed.
        if (easylayout.isRefreshing()) {
            easylayout.refreshComplete();
        }
        // Closing the dialog here means one failed request hides it even if the other requests are
        // still pending.
        Utils.exitProgressDialog(progressDialog);
    }

    @Override
    public void onBannerResponse(String entity) {
        // The refresh is ended before parsing, so a parse failure below cannot leave the spinner
        // running.
        if (easylayout.isRefreshing()) {
            easylayout.refreshComplete();
        }
        try {
            // The JSON is read first only to check success, message and entity; if any of these
            // keys is missing, a JSONException is thrown and caught below, and the UI keeps what
            // it showed before.
            JSONObject root = new JSONObject(entity);
            boolean success = root.getBoolean("success");
            String message = root.getString("message");
            JSONObject eneity_object = root.getJSONObject("entity");
            if (eneity_object != null && success) {
                //banner图和轮播图
                BannerEntity bannerEntity2 = new Gson().fromJson(entity, BannerEntity.class);
                bannerEntity = bannerEntity2.getEntity().getWebsiteImagesList();
                SubjectEntity = bannerEntity2.getEntity().getSubjectRecommendList();
                int unReadNum = bannerEntity2.getEntity().getUnReadNum();
                // A positive count shows as text on the badge, for example 3 shows "3"; zero or
                // less hides it.
                if (unReadNum > 0) {
                    tvPrompt.setVisibility(View.VISIBLE);
                    tvPrompt.setText(String.valueOf(unReadNum));
                } else {
                    tvPrompt.setVisibility(View.GONE);
                }
                // Clearing first makes a refresh replace the banner images instead of adding to
                // them.
                images.clear();
                if (bannerEntity != null && bannerEntity.size() > 0) {
                    for (int i = 0; i < bannerEntity.size(); i++) {
                        // Each relative image path gets a fixed base address put in front of it.
                        images.add("https://learning.example/edu/" + bannerEntity.get(i).getImagesUrl());
                    }
                }
                // The banner is set up even when the image list is empty.
                setBanner();
                // Columns are capped at four: 6 subjects give 4 columns and 3 subjects give 3; a
                // null list keeps the current column count.
                if (bannerEntity2.getEntity().getSubjectRecommendList() != null &&
                        bannerEntity2.getEntity().getSubjectRecommendList().size() >= 4) {
                    gvGridview.setNumColumns(4);
                } else if (bannerEntity2.getEntity().getSubjectRecommendList() != null) {
                    gvGridview.setNumColumns(bannerEntity2.getEntity().getSubjectRecommendList().size());
                }
                GridViewAdapter adapter = new GridViewAdapter(getContext(), bannerEntity2.getEntity().getSubjectRecommendList());
                gvGridview.setAdapter(adapter);
            } else {
                // When the server reports failure, its message is shown as a toast and nothing on
                // screen changes.
                Utils.setToast(message);
            }

        } catch (JSONException e) {
            Log.e("TAG", "HomeFragment加载banner图联网失败：" + e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onFreeResponse(HomeCourseEntity entity, int flag) {
        if (easylayout.isRefreshing()) {
            easylayout.refreshComplete();
        }
        // A failed response toasts the server message and leaves every grid as it was.
        if (entity.isSuccess()) {
            //免费
            if (flag == 1) {
                freeEntity = entity.getEntity();
                HomeGoodAdapter freeAdapter = new HomeGoodAdapter(getContext(), freeEntity, "home");
                gvHomeFree.setAdapter(freeAdapter);
            }
            if (flag == 2) {
                //好评
                goodEntity = entity.getEntity();
                HomeGoodAdapter goodAdapter = new HomeGoodAdapter(getContext(), goodEntity, "home");
                gvHomeGood.setAdapter(goodAdapter);
            }

            if (flag == 3) {
                //热门
                hotEntity = entity.getEntity();
                HomeGoodAdapter hotAdapter = new HomeGoodAdapter(getContext(), hotEntity, "home");
                gvHomeHot.setAdapter(hotAdapter);
            }
        } else {
            Utils.setToast(entity.getMessage());
        }
        // The first list response, successful or not, closes the dialog, even when the other
        // requests are still pending.
        Utils.exitProgressDialog(progressDialog);
    }

    /**
     * The full banner setup is applied again on every banner response; start must come after all
     * the setters.
     */
    private void setBanner() {
        //设置banner样式
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置图片加载器
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                GlidManageUtils.GlidUtils(context, (String) path, imageView, R.drawable.banner, R.drawable.banner, DiskCacheStrategy.ALL);
            }
        });
        //设置图片集合
        banner.setImages(images);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置自动轮播，默认为true
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(BannerConfig.CENTER);
        banner.setOnBannerListener(this);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }



    @Override
    public void OnBannerClick(int position) {
        // The banner position indexes bannerEntity directly, because images was built from it in
        // the same order.
        Intent intent4 = new Intent(getContext(), CourseDetailsActivity.class);
        Bundle bundle4 = new Bundle();
        bundle4.putString("key_free", bannerEntity.get(position).getLinkAddress());
        intent4.putExtras(bundle4);
        startActivity(intent4);

    }

    /**
     * 点击课程的条目响应事件
     *
     * @param parent   AdapterView<?>
     * @param view     View
     * @param position int
     * @param id       long
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        switch (parent.getId()) {
            case R.id.gv_home_free:
                // An item whose course id is 0 or below does not open anything.
                if (freeEntity.get(position).getCourseId() > 0){
                    intent.setClass(getContext(), CourseDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_free", String.valueOf(freeEntity.get(position).getCourseId()));
                    intent.putExtras(bundle);
                    getContext().startActivity(intent);
                }
                break;
            case R.id.gv_home_good:
                if (goodEntity.get(position).getCourseId() > 0){
                    intent.setClass(getContext(), CourseDetailsActivity.class);
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("key_free", String.valueOf(goodEntity.get(position).getCourseId()));
                    intent.putExtras(bundle2);
                    getContext().startActivity(intent);
                }
                break;
            case R.id.gv_home_hot:
                if (hotEntity.get(position).getCourseId() > 0){
                    intent.setClass(getContext(), CourseDetailsActivity.class);
                    Bundle bundle3 = new Bundle();
                    bundle3.putString("key_free", String.valueOf(hotEntity.get(position).getCourseId()));
                    intent.putExtras(bundle3);
                    getContext().startActivity(intent);
                }
                break;
            case R.id.gv_gridview:
                Log.e("TAG", "iii==" + position);
                // With 7 or more subjects, positions 0 to 6 pass their parsed link address to
                // menuEight and later positions pass 0. For example, with 9 subjects, position 8
                // passes 0.
                int size = SubjectEntity.size();
                if (size >= 7) {
                    if (position <= 6) {
                        ((MainActivity) getActivity()).menuEight(Integer.parseInt(SubjectEntity.get(position).getLinkAddress()));
                    } else {
                        ((MainActivity) getActivity()).menuEight(0);
                    }
                } else if (size < 7 && size > 0) {
                    // With fewer than 7 subjects, every position except the last passes its link
                    // address. For example, with 5 subjects, positions 0 to 3 use their link and
                    // position 4 passes 0. With no subjects, the click does nothing.
                    if (position < size - 1) {
                        ((MainActivity) getActivity()).menuEight(Integer.parseInt(SubjectEntity.get(position).getLinkAddress()));
                    } else {
                        ((MainActivity) getActivity()).menuEight(0);
                    }
                }
                break;

        }

    }

    /**
     * 在onstart状态调用，执行开始轮播
     */
    @Override
    public void onStart() {
        super.onStart();
        banner.startAutoPlay();
    }

    /**
     * 在onStop状态调用，执行停止轮播
     */
    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here matches the register in initData, so events are not delivered to a
        // fragment whose views are gone.
        EventBus.getDefault().unregister(this);
    }

}
