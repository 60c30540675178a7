/*
 * Shows the user page (avatar, name, unread count, new-message dot and monthly sign-in count) and
 * routes taps to other screens. initData sets up the presenter, subscribes to EventBus and loads
 * the profile when Constants.ID is positive. onResume rechecks messages and sign-in state each
 * time the page comes back. Results arrive through the View callbacks, which update widgets and
 * cache profile fields in SPCacheUtils. Sticky MessageEvents trigger refreshes, and onDestroyView
 * unregisters to match the registration made for each view.
 */
package dfcx.elearning.fragment.main.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import dfcx.elearning.R;
import dfcx.elearning.activity.mepage.feedback.FeedbackActivity;
import dfcx.elearning.activity.mepage.loginpage.SSOLoginPageActivity;
import dfcx.elearning.activity.mepage.meaccount.MeAccountActivity;
import dfcx.elearning.activity.mepage.meclazz.MeClassActivity;
import dfcx.elearning.activity.mepage.memessage.MeMessageActivity;
import dfcx.elearning.activity.mepage.metest.MeTestActivity;
import dfcx.elearning.activity.mepage.mycollection.MyCollectionActivity;
import dfcx.elearning.activity.mepage.offlineapply.MyOfflineApplyListActivity;
import dfcx.elearning.activity.mepage.personalsetting.HideImageActivity;
import dfcx.elearning.activity.mepage.questionnaire.QuestionnaireActivity;
import dfcx.elearning.activity.mepage.systemset.SystemSetActivity;
import dfcx.elearning.activity.yingxiao.sign_center.SignCenterActivity;
import dfcx.elearning.clazz.activity.classlist.NeedDealtActivity;
import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.entity.CheckSignBean;
import dfcx.elearning.entity.MyMessageEntity;
import dfcx.elearning.entity.MyMessageListEntity;
import dfcx.elearning.entity.NetBaseBean;
import dfcx.elearning.entity.SwitchEntity;
import dfcx.elearning.entity.UserInfoBean;
import dfcx.elearning.mvp.MVPBaseFragment;
import dfcx.elearning.utils.Constants;
import dfcx.elearning.utils.EventBus.MessageEvent;
import dfcx.elearning.utils.GlideUtils.GlidManageUtils;
import dfcx.elearning.utils.SPCacheUtils;
import dfcx.elearning.view.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MeFragment extends MVPBaseFragment<MeContract.View, MePresenter> implements MeContract.View {
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.iv_user_image)
    CircleImageView ivUserImage;
    @BindView(R.id.tv_vip_level)
    TextView tvVipLevel;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tv_sign)
    TextView tv_sign;
    @BindView(R.id.tv_sign_num)
    TextView tv_sign_num;
    @BindView(R.id.iv_new_msg)
    ImageView iv_new_msg;
    @BindView(R.id.rl_mine_account)
    SuperTextView tvMineAccount;
    @BindView(R.id.tv_make_points)
    TextView tvPoints;

    /**
     * Last successful profile. It is null until hideResponse succeeds and is passed to the
     * personal-settings screen only when present.
     */
    private UserInfoBean entity;
    /**
     * Full avatar address, built in hideResponse from a fixed prefix and the photo path.
     */
    private String url = "";
    private boolean isShopShow = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initData() {
        // Must run before any request, since the presenter's service is built there; registration
        // also comes before refreshUserStatus so replayed sticky events find the views ready.
        mPresenter.Frist();
        // Registered with each new view, so a sticky event finds the views and the presenter.
        EventBus.getDefault().register(this);
        String swichBean = SPCacheUtils.getString(getActivity(), "swich_bean");
        SwitchEntity.EntityBean entityBean = new Gson().fromJson(swichBean, SwitchEntity.EntityBean.class);
        refreshUserStatus();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this page, so the new-message dot and the sign state are
        // refreshed after visits to other screens.
        mPresenter.checkNewMsg();
        mPresenter.checkSign();
    }

    //刷新登录状态
    private void refreshUserStatus() {
        // Two requests fill the header: the unread count returns through messageResponse and the
        // profile through hideResponse.
        if (Constants.ID > 0) {//已登录，请求个人信息
            getNetMessage();
            getNetHide();
        } else {//未登录，设置默认值
            ivUserImage.setImageResource(R.drawable.head_square);
            tvUserName.setText("");
            // Hiding the badge and the points link keeps no stale count from an earlier login.
            tvPrompt.setVisibility(View.GONE);
            tvPoints.setVisibility(View.GONE);
        }
    }

    /**
     * 获取用户的私密信息
     */
    private void getNetHide() {
        mPresenter.getNetHide();
    }

    private void getNetMessage() {
        mPresenter.getnetMessage();
    }
    @Override
    public void messageResponse(String s) {
        try {
            // The success flag is read by hand first. A missing success or message key throws
            // JSONException, which is only logged, and the badge stays as it was.
            JSONObject jsonObject = new JSONObject(s);
            boolean success = jsonObject.getBoolean("success");
            jsonObject.getString("message");
            if (success) {
                // The badge shows the entry count, so 3 entries display "3"; a null or empty list
                // hides it. When success is false, nothing changes.
                MyMessageEntity myMessageEntity = new Gson().fromJson(s, MyMessageEntity.class);
                List<MyMessageEntity.EntityBean> entityBeans = myMessageEntity.getEntity();
                if (entityBeans != null && entityBeans.size() > 0) {
                    tvPrompt.setVisibility(View.VISIBLE);
                    tvPrompt.setText(String.valueOf(entityBeans.size()));
                } else {
                    tvPrompt.setVisibility(View.GONE);
                }
            }
        } catch (JSONException e) {
            Log.e("TAG", "MeFragment=查询用户未读消息解析失败：" + e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void hideResponse(NetBaseBean<UserInfoBean> bean) {
        // resultCode 0 means success. The profile fields are cached for other screens before the
        // widgets change. String.valueOf turns a null field into the text "null", so a missing
        // shop name is stored as "null".
        if (bean.getResultCode()==0) {
            entity = bean.getContent();
            url = "https://elearning.example/edu/" + entity.getPhotoUrl();
            SPCacheUtils.putString(getActivity(), "userName", entity.getDealerName());
            SPCacheUtils.putFloat(getActivity(), "user_integral", entity.getIntegral());
            SPCacheUtils.putString(getActivity(), "userImage", entity.getPhotoUrl());
            SPCacheUtils.putString(getActivity(), "user_shop_name", String.valueOf(entity.getShopName()));
            SPCacheUtils.putString(getActivity(), "user_phone", String.valueOf(entity.getIphone()));
            SPCacheUtils.putString(getActivity(), "user_Name", String.valueOf(entity.getName()));
            SPCacheUtils.putString(getActivity(), "user_post", String.valueOf(entity.getPost()));
            SPCacheUtils.putString(getActivity(), "user_email", String.valueOf(entity.getEmail()));

            ivUserImage.setVisibility(View.VISIBLE);
            // head_square shows while the image loads and stays if the address fails.
            RequestOptions options = new RequestOptions()
                    .dontAnimate()
                    .placeholder(R.drawable.head_square)
                    .error(R.drawable.head_square);
            GlidManageUtils.GlidUtils(getContext(), url, ivUserImage, options);
            // The name and dealer name only overwrite their labels when non-empty; otherwise the
            // earlier text stays.
            if (!TextUtils.isEmpty(entity.getName()))
                tvUserName.setText(entity.getName());

            if (!TextUtils.isEmpty(entity.getDealerName()))
                tvHint.setText(entity.getDealerName());

            if (isShopShow)
                tvPoints.setVisibility(View.VISIBLE);

        } else {
            // On failure the avatar and name are reset and the server message is shown as a toast.
            ivUserImage.setImageResource(R.drawable.head_square);
            tvUserName.setText("");
            if (isShopShow)
                tvPoints.setVisibility(View.GONE);
            ToastUtil.showShort(bean.getResultMsg());
        }
    }

    @Override
    public void checkNewMsgResponse(MyMessageListEntity entity) {
        // Status 1 shows the new-message dot; any other value hides it.
        if (entity.getContent().getStatus() == 1) {
            iv_new_msg.setVisibility(View.VISIBLE);
        } else {
            iv_new_msg.setVisibility(View.GONE);
        }
    }

    @Override
    public void signResponse(NetBaseBean entity) {
        // On success the button switches to the signed look at once, and checkSign then refetches
        // the monthly count.
        if (entity.getResultCode() == 0) {
            ToastUtil.showShort("签到成功");
            tv_sign.setText("已签到");
            tv_sign.setTextColor(getResources().getColor(R.color.color_00B5DF));
            tv_sign.setBackground(getResources().getDrawable(R.drawable.white_round_button_stoke_signed));
            mPresenter.checkSign();
        } else {
            ToastUtil.showShort(entity.getResultMsg());
        }
    }

    @Override
    public void checkSignResponse(CheckSignBean entity) {
        if (entity.getResultCode() == 0) {
            tv_sign_num.setText("本月签到次数：" + entity.getContent().getSignNum());
            // signStatus 1 applies the signed look. Other values leave the button as it is, so a
            // button already shown as signed does not revert.
            if (entity.getContent().getSignStatus() == 1) {
                tv_sign.setText("已签到");
                tv_sign.setTextColor(getResources().getColor(R.color.color_00B5DF));
                tv_sign.setBackground(getResources().getDrawable(R.drawable.white_round_button_stoke_signed));
            }
        } else {
            // A dash replaces the count when the check fails.
            tv_sign_num.setText("本月签到次数：-");
            ToastUtil.showShort(entity.getResultMsg());
        }
    }

    @OnClick({R.id.tv_user_name, R.id.iv_user_image, R.id.tv_hint, R.id.rl_mine_account, R.id.rl_mine_class, R.id.rl_mine_course, R.id.rl_test_record,
            R.id.rl_mine_test, R.id.rl_user_info, R.id.rl_mine_personal_set, R.id.tv_make_points, R.id.tv_sign,
            R.id.tv_mine_collection, R.id.rl_mine_system_set, R.id.rl_mine_feed_back, R.id.rl_offline_apply, R.id.iv_message})
    public void onViewClicked(View view) {
        // Only the personal-settings case builds its own Intent; the others go through
        // startActivity(Class).
        Intent intent;
        switch (view.getId()) {
            // Routes through startActivity(Class), which sends a logged-out user to the login page
            // instead.
            case R.id.rl_mine_account:
                startActivity(MeAccountActivity.class);
                break;
            case R.id.rl_mine_class:
                startActivity(MeClassActivity.class);
                break;
            case R.id.rl_offline_apply:
                startActivity(MyOfflineApplyListActivity.class);
                break;
            case R.id.rl_mine_course:
                startActivity(MeTestActivity.class);
                break;
            case R.id.tv_mine_collection:
                startActivity(MyCollectionActivity.class);
                break;
            case R.id.rl_mine_personal_set:
                // Opened with no login check. The profile is attached only after a successful
                // hideResponse, so this screen may get no extras.
                intent = new Intent(getContext(), HideImageActivity.class);
                if (entity != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("hideImage", entity);
                    intent.putExtras(bundle);
                }
                getContext().startActivity(intent);
                break;
            case R.id.rl_mine_feed_back:
                startActivity(FeedbackActivity.class);
                break;
            case R.id.rl_mine_system_set:
                startActivity(SystemSetActivity.class);
                break;
            case R.id.rl_mine_test:
                startActivity(QuestionnaireActivity.class);
                break;
            case R.id.tv_make_points:
                startActivity(SignCenterActivity.class);
                break;
            case R.id.tv_sign:
                // The label text works as the signed flag. Once signResponse or checkSignResponse
                // sets the signed text, taps send no new request.
                if (tv_sign.getText().toString().trim().equals("已签到")) {
                    return;
                }
                mPresenter.sign();
                break;
            case R.id.rl_test_record:
                startActivity(NeedDealtActivity.class);
                break;
            case R.id.iv_message:
                startActivity(MeMessageActivity.class);
                break;
        }
    }

    /**
     * 跳转页面，未登录时跳转登录页
     *
     * @param clas
     */
    public void startActivity(Class clas) {
        // Only an ID of exactly 0 redirects to SSOLoginPageActivity; any other value opens clas.
        Intent intent = new Intent();
        if (Constants.ID == 0) {
            intent.setClass(getContext(), SSOLoginPageActivity.class);
        } else {
            intent.setClass(getContext(), clas);
        }
        getContext().startActivity(intent);
    }

    /**
     * As a sticky subscriber, registering in initData replays the last posted MessageEvent. MAIN
     * delivery keeps the view updates on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        // Login or Hide reloads the whole header, payzf reloads only the profile, HomeTitleNum
        // hides the unread badge, and MyTitleNum reloads the count. A null event.type makes equals
        // throw.
        if (event.type.equals("Login") || event.type.equals("Hide")) {
            Log.e("TAG", "登录了===" + event.type);
            refreshUserStatus();
        }

        if (event.type.equals("payzf")) {
            getNetHide();
        }
        if (event.type.equals("HomeTitleNum"))
            tvPrompt.setVisibility(View.GONE);
        if (event.type.equals("MyTitleNum"))
            getNetMessage();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initData. Without it, the next view's register would
        // throw, because EventBus rejects registering the same subscriber twice.
        EventBus.getDefault().unregister(this);
    }
}
