/*
 * Builds a tabbed home screen with three pages: a RecommendFragment and two FreeFragments, which
 * differ only by a "type" argument. The pages are held in a ViewPager linked to a TabLayout. Each
 * tab gets a custom view whose text draws with a gradient while the tab is selected and in plain
 * white otherwise. An EventBus subscription puts a no-network overlay into the frame when the
 * connection breaks and removes it when the connection returns.
 */
package dfcx.elearning.fragment.main.home;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import dfcx.elearning.R;
import dfcx.elearning.adapter.FragmentViewPageAdapder;
import dfcx.elearning.base.BaseFragment;
import dfcx.elearning.entity.NetCheckEvent;
import dfcx.elearning.entity.SwitchEntity;
import dfcx.elearning.fragment.main.home.free.FreeFragment;
import dfcx.elearning.fragment.main.home.recommend.RecommendFragment;
import dfcx.elearning.utils.SPCacheUtils;
import dfcx.elearning.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeNewFragment extends BaseFragment {

    @BindView(R.id.tl_home)
    TabLayout tlHome;
    @BindView(R.id.vp_home)
    ViewPager vpHome;
    @BindView(R.id.frame)
    FrameLayout frame;

    private List<String> tabList;
    private View noNetView;

    private LinearGradient tabSelectColor;


    /**
     * Start and end colors of the gradient used for the selected tab's text, placed at fractions 0
     * and 1 of the gradient's length.
     */
    private int[] colors = new int[]{Color.parseColor("#00B7E6"), Color.parseColor("#007FD8")};//分别为开始颜色，结束颜色
    private float[] position = new float[]{0f, 1f};


    @Override
    public View initView() {
        return View.inflate(mContext, R.layout.fragment_home_new, null);
    }


    @Override
    public void initData() {
        super.initData();
        // The isRegistered check avoids the exception EventBus throws when a subscriber registers
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        tabList = new ArrayList<>();
        tabList.add("学习任务");
        String swich_bean = SPCacheUtils.getString(getActivity(), "swich_bean");
        SwitchEntity.EntityBean switchBean = new Gson().fromJson(swich_bean, SwitchEntity.EntityBean.class);
        if (switchBean == null) {
            switchBean = new SwitchEntity.EntityBean();
        }
        tabList.add("售前班级");
        tabList.add("售后班级");
        List<Fragment> fragmentList = new ArrayList<>();
        RecommendFragment recommendFragment = new RecommendFragment();
        FreeFragment preSaleClass = new FreeFragment();
        Bundle preBundle = new Bundle();
        preBundle.putString("type", "preSaleClass");
        preSaleClass.setArguments(preBundle);
        FreeFragment afterSaleClass = new FreeFragment();
        Bundle afterBundle = new Bundle();
        afterBundle.putString("type", "afterSaleClass");
        afterSaleClass.setArguments(afterBundle);
        fragmentList.add(recommendFragment);
        fragmentList.add(preSaleClass);
        fragmentList.add(afterSaleClass);
        // A limit equal to the page count keeps all three pages alive, so switching tabs does not
        // rebuild them.
        vpHome.setOffscreenPageLimit(fragmentList.size());//ViewPager的缓存为3帧
        vpHome.setAdapter(new FragmentViewPageAdapder(getChildFragmentManager(), fragmentList, tabList));
        tlHome.setupWithViewPager(vpHome);
        // The custom tab views must be set after setupWithViewPager, which creates the tabs that
        // initTabLayout fills.
        initTabLayout();
        Utils.setIndicatorWidth(tlHome, 0, 20);
        tlHome.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The selection callbacks rely on every tab having the custom view set in
                // initTabLayout.
                View customView = tab.getCustomView();
                TextView tvTabName = (TextView) customView.findViewById(R.id.tv_tab_name);
                tvTabName.getPaint().setShader(tabSelectColor);//添加渲染
                tvTabName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                TextView tvTabName = (TextView) customView.findViewById(R.id.tv_tab_name);
                tvTabName.getPaint().setShader(null);//去除渲染
                tvTabName.setTextColor(Color.WHITE);
                tvTabName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The overlay is inflated once and reused; event() only attaches or detaches it.
        noNetView = LayoutInflater.from(getActivity()).inflate(R.layout.no_net, null);//无网络时覆盖用的布局
    }

    private void initTabLayout() {
        for (int i = 0; i < tabList.size(); i++) {
            TabLayout.Tab tabAt = tlHome.getTabAt(i);
            if (tabAt != null) {
                View tabView = tabAt.setCustomView(R.layout.tab_home).getCustomView();
                TextView tvTabName = (TextView) tabView.findViewById(R.id.tv_tab_name);
                // The gradient runs diagonally across one text size. For example, at 40 px it goes
                // from (0, 10) to (40, 30), and CLAMP keeps the end color past that point. The
                // field ends up holding the gradient built for the last tab, and the listener
                // reuses it for every tab.
                tabSelectColor = new LinearGradient(0, tvTabName.getPaint().getTextSize() / 4, tvTabName.getPaint().getTextSize(), tvTabName.getPaint().getTextSize() * 3 / 4, colors, position, Shader.TileMode.CLAMP);
                // The first tab is styled by hand because it starts selected and no selection
                // callback fires for it.
                if (i == 0) {
                    tvTabName.getPaint().setShader(tabSelectColor);//添加渲染
                    tvTabName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
                tvTabName.setText(tabList.get(i));
            }
        }
    }

    @Override
    public void registerListener() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(NetCheckEvent event) {
        // Events that arrive before initData has inflated the overlay are ignored.
        if (noNetView == null) {
            return;
        }
        if (event.isBreak()) {
            //无网络中断
            if (noNetView.getParent() == null) {
                frame.addView(noNetView);
            }
        } else {
            //数据恢复
            if (noNetView.getParent() != null) {
                frame.removeView(noNetView);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This pairs with the register in initData.
        EventBus.getDefault().unregister(this);
    }
}
