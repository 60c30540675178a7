/*
 * Shows the current user's referral page. onCreate posts token, token time and user id to the
 * distribution endpoint, and on a successful reply parseData loads the invitation image into the
 * background view and builds the reward rules text. The Glide listener records in isBgLoad whether
 * that image arrived. Sharing and saving both check this flag, so they can act only after
 * parseData has run and the load has finished. Long-pressing the background opens a confirm popup
 * whose OK button draws rl_content into a bitmap, writes it as a JPEG under the camera folder and
 * asks the media scanner to index it. onDestroy releases the request subscription.
 */
package dfcx.elearning.activity.mepage;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;

import dfcx.elearning.R;
import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.entity.DistributionEntity;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.utils.Constants;
import dfcx.elearning.utils.PopupWindowUtils;
import dfcx.elearning.utils.ShareUtil;
import dfcx.elearning.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/***
 * 分销界面
 */
public class DistributionActivity extends AppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_background)
    ImageView iv_background;
    @BindView(R.id.ll_show)
    LinearLayout llShow;
    /**
     * True while the guide scroll view is expanded. It is flipped only by the tt_showMore branch
     * of onViewClicked, so false means the next tap expands it.
     */
    private boolean isShow = false;
    @BindView(R.id.tt_showMore)
    TextView ttShowMore;
    @BindView(R.id.tv_guide)
    TextView tv_guide;
    @BindView(R.id.rl_content)
    RelativeLayout rl_content;
    @BindView(R.id.sv_guide)
    ScrollView sv_guide;
    ProgressDialog progressDialog;
    /**
     * Content view of the latest confirm popup. showDialogs assigns it before popupInItView looks
     * up the buttons inside it, so those two calls must stay in that order.
     */
    private View view;
    private PopupWindow popupWindow;
    /**
     * Kept so onDestroy can cancel a request that is still running when the page closes.
     */
    private Subscription getDistributionDataSubscription;
    /**
     * Relative image path from the server reply, appended to the site base address for both
     * loading and sharing. It stays empty until parseData runs, and the share check relies on
     * that.
     */
    private String inviteImg = "";//图片地址
    /**
     * Written only by the Glide listener: false until the image is ready, and false again after
     * any failed load. Share and save both refuse to act while it is false.
     */
    private boolean isBgLoad;//背景图是否成功加载？
    DistributionInterface distributionInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, because the binding searches the
        // window's decor view for each required id.
        setContentView(R.layout.activity_distribution);
        distributionInterface = RetrofitManager.getInstance().create(DistributionInterface.class);
        ButterKnife.bind(this);

        ivBack.setVisibility(View.VISIBLE);
        tvCenter.setVisibility(View.VISIBLE);
        ivShare.setVisibility(View.VISIBLE);
        tvCenter.setText("我的分销");

        progressDialog = new ProgressDialog(this);

        // The request starts only after binding, because parseData writes into the bound tv_guide
        // and iv_background.
        getDistributionData();

        //长按事件
        iv_background.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //弹框提示是否保存
                showDialogs();
                // Returning false reports the long press as not consumed.
                return false;
            }
        });

    }

    /**
     * Sends the three values as query parameters. Subscription happens on the IO scheduler and the
     * reply is handled on the main thread, where it arrives as an untyped Object. That Object is
     * turned back into JSON text and checked for its success and message keys. Only a successful
     * reply reaches parseData; a failed one toasts the server message, and a reply lacking either
     * key throws JSONException, which is only printed.
     */
    private void getDistributionData() {

        /**获取分销链接数据**/
        Log.i("TAG", "DistributionActivity=获取分销数据=getDistributionData：https://learning.example/edu//webapp/uc/myInvite?userId=" + Constants.ID);

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token",Constants.getToken());
        hashMap.put("tokenTime", Constants.getTime());
        // Concatenating with an empty string turns the id into the String the map requires.
        hashMap.put("userId", Constants.ID + "");

        getDistributionDataSubscription = distributionInterface.getDistributionData(hashMap)
                .subscribeOn(Schedulers.io())  // 需要在 IO 线程中被订阅
                .observeOn(AndroidSchedulers.mainThread()) // 在 Android 主线程中处理响应结果
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a log line is written. tv_guide keeps its layout text and isBgLoad
                        // stays false, so share and save keep answering with the loading toast.
                        Log.e("TAG", "获取分销链接失败" + e);
                    }

                    @Override
                    public void onNext(Object o) {
                        Log.e("TAG", "onResponse: " + o);
                        Gson gson = new Gson();
                        // Gson re-serializes the untyped reply so org.json can read the flags, and
                        // the same text is later parsed again into DistributionEntity.
                        String json = gson.toJson(o);
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String message = jsonObject.getString("message");
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                parseData(json);
                            } else {
                                ToastUtil.showShort(message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * 分销数据接口
     */
    private interface DistributionInterface {
        //获取分销数据[POST]
        @POST("webapp/toAppInvite")
        Observable<Object> getDistributionData(@QueryMap HashMap<String, String> params);
    }

    /**
     * Reads the invitation image and the reward settings. getEntity, getInvite and
     * getServiceSwitch are dereferenced without checks, so the reply must carry all three objects.
     */
    private void parseData(String json) {
        DistributionEntity distributionEntity = new Gson().fromJson(json, DistributionEntity.class);
        inviteImg = distributionEntity.getEntity().getInviteImg();
        // The load is asynchronous. Both listener methods return false, so Glide still puts the
        // drawable into iv_background (or applies its failure handling) itself.
        Glide.with(this).load("https://learning.example/edu/" + inviteImg)
                .listener(new RequestListener<android.graphics.drawable.Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<android.graphics.drawable.Drawable> target, boolean isFirstResource) {
                        Log.e("TAG", "onLoadFailed: 加载背景图失败");
                        isBgLoad = false;
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(android.graphics.drawable.Drawable resource, Object model, Target<android.graphics.drawable.Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        Log.e("TAG", "onResourceReady: 加载背景图成功");
                        isBgLoad = true;
                        return false;
                    }
                })
                .into(iv_background);
        DistributionEntity.EntityBean.InviteBean invite = distributionEntity.getEntity().getInvite();
        DistributionEntity.EntityBean.ServiceSwitchBean serviceSwitch = distributionEntity.getEntity().getServiceSwitch();
        StringBuilder stringBuilder = new StringBuilder();
        //注册奖励
        if (TextUtils.equals(invite.getRegistrationReturns(), "ON")) {
            String register = "每邀请一个好友成功注册奖励" + invite.getCashback() + "元";
            stringBuilder.append(register);
        }
        //消费奖励
        if (TextUtils.equals(invite.getConsumptionReturns(), "ON")) {
            stringBuilder.append("\n" + "邀请的好友每购买一个录播课程，奖励消费金额的" + invite.getCoursePercent() + "%。");
            // The product lines sit inside the consumption check, so each needs both
            // consumptionReturns and its own service switch set to "ON".
            if (TextUtils.equals(serviceSwitch.getLive(), "ON")) {
                stringBuilder.append("\n" + "邀请的好友每购买一个直播课程，奖励消费金额的" + invite.getLivePercent() + "%。");
            }
            if (TextUtils.equals(serviceSwitch.getPackageSwitch(), "ON")) {
                stringBuilder.append("\n" + "邀请的好友每购买一个课程套餐，奖励消费金额的" + invite.getCoursePackagePercent() + "%。");
            }
            // One exam switch adds four lines at once: papers, pass-through, practice questions
            // and exam packages.
            if (TextUtils.equals(serviceSwitch.getExam(), "ON")) {
                stringBuilder.append("\n" + "邀请的好友每购买一个试卷，奖励消费金额的" + invite.getExamPaperPercent() + "%。");
                stringBuilder.append("\n" + "邀请的好友每购买一个闯关，奖励消费金额的" + invite.getPassThroughPercent() + "%。");
                stringBuilder.append("\n" + "邀请的好友每购买一个联系题库，奖励消费金额的" + invite.getPracticeQuestionPercent() + "%。");
                stringBuilder.append("\n" + "邀请的好友每购买一个考试套餐，奖励消费金额的" + invite.getExamPackagePercent() + "%。");
            }
            if (TextUtils.equals(serviceSwitch.getClassGrade(), "ON")) {
                stringBuilder.append("\n" + "邀请的好友每购买一个班级，奖励消费金额的" + invite.getClassPercent() + "%。");
            }
        }

        // If both reward switches are off, the guide is set to an empty string.
        tv_guide.setText(stringBuilder.toString());

        Utils.exitProgressDialog(progressDialog);

    }

    /**
     * Single handler for the three views whose click listeners the binding class installs.
     */
    @OnClick({R.id.iv_back, R.id.iv_share, R.id.tt_showMore})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Sets the fixed result code before closing, so the calling screen receives it in
                // its result callback.
                setResult(0x3E9);
                finish();
                break;
            case R.id.iv_share:
                //分享信息
                if (isBgLoad && !TextUtils.isEmpty(inviteImg)) {
                    ShareUtil.getShareInstance(DistributionActivity.this)
                            .setType("img")
                            .setLogoUrl("https://learning.example/edu/" + inviteImg)
                            .build();
                } else {
                    ToastUtil.showShort("图片加载中...");
                }

                break;
            case R.id.tt_showMore:
                // Collapsing shows the push_up icon and hides sv_guide, and expanding does the
                // reverse, so the arrow always matches the next action.
                if (isShow) {
                    isShow = false;
                    Drawable drawable = getResources().getDrawable(R.drawable.push_up);
                    // 这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    ttShowMore.setCompoundDrawables(null, null, drawable, null);
                    sv_guide.setVisibility(View.GONE);
                } else {
                    isShow = true;
                    Drawable drawable = getResources().getDrawable(R.drawable.push_down);
                    // 这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    ttShowMore.setCompoundDrawables(null, null, drawable, null);
                    sv_guide.setVisibility(View.VISIBLE);
                }

                break;
        }
    }

    /**
     * 确认弹窗
     */
    private void showDialogs() {
        // Every long press inflates a fresh popup and overwrites the view and popupWindow fields.
        // The confirm layout is reused, and popupInItView replaces its texts.
        view = LayoutInflater.from(this).inflate(R.layout.exit_login_papawin, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(view);
        new PopupWindowUtils().popupWindow(DistributionActivity.this, popupWindow, true);
        popupInItView();

        View view1 = LayoutInflater.from(this).inflate(R.layout.activity_system_set, null);
        // A newly inflated layout is passed as the parent view, and the popup is centred with no
        // offset.
        popupWindow.showAtLocation(view1, Gravity.CENTER, 0, 0);

    }

    /**
     * 弹窗的控件
     */
    private void popupInItView() {
        // Reads from the view field, so it depends on showDialogs having just inflated the current
        // popup.
        TextView tvTilte = (TextView) view.findViewById(R.id.tv_tilte_papa);
        TextView tvPrompt = (TextView) view.findViewById(R.id.tv_prompt);
        tvPrompt.setText("确定要保存图片吗？");
        tvTilte.setText("保存图片");
        Button bt_login_cancel = (Button) view.findViewById(R.id.bt_login_cancel);
        Button bt_login_determine = (Button) view.findViewById(R.id.bt_login_determine);//确定

        bt_login_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        bt_login_determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //保存图片

                if (isBgLoad) {
                    Bitmap bitmap = null;
                    bitmap = getBitmap();
                    saveBmp2Gallery(bitmap, false);
                } else {
                    ToastUtil.showShort("图片加载中...");
                }

                popupWindow.dismiss();

            }
        });
    }

    /**
     * 将rl_content绘制为bitmap
     *
     * @return
     */
    private Bitmap getBitmap() {
        // 按rl_content的测量大小创建
        Bitmap bitmap = Bitmap.createBitmap(rl_content.getMeasuredWidth(),
                rl_content.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Renders rl_content and its children, including the loaded background image, onto the
        // bitmap at its current size.
        rl_content.draw(canvas);
        return bitmap;
    }

    /**
     * 保存bitmap图片
     *
     * @param bmp
     * @param isDelete //为true时不提示保存成功
     */
    public void saveBmp2Gallery(Bitmap bmp, boolean isDelete) {
        // Always writes to the same file name, so each save replaces the previous image. When
        // isDelete is false, a toast reports success or failure.
        File appDir = new File(Environment.getExternalStorageDirectory()
                + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator);
        File file = null;
        FileOutputStream fos = null;
        try {
            // The result of mkdirs is ignored. If the folder still cannot be used, opening the
            // stream throws and the catch block reports the failure.
            appDir.mkdirs();
            file = new File(appDir, "inxedu.jpg");
            String fileName = file.toString();
            fos = new FileOutputStream(fileName);
            // JPEG at quality 90 out of 100. Any alpha channel from the ARGB_8888 bitmap is
            // dropped in this format.
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        } catch (Exception e) {
            e.printStackTrace();
            if (!isDelete) {
                ToastUtil.showShort("图片保存失败");
            }
            // Returning here skips the scanner broadcast, while the finally block still closes the
            // stream.
            return;
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Runs only after the stream is closed, so the scanner indexes a complete file and it can
        // appear in the gallery.
        Intent mediaScanIntent = new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        mediaScanIntent.setData(uri);
        sendBroadcast(mediaScanIntent);
        if (!isDelete) {
            ToastUtil.showShort("图片保存成功");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check skips the call when no request was started or when it has already finished.
        if (getDistributionDataSubscription != null && !getDistributionDataSubscription.isUnsubscribed()) {
            getDistributionDataSubscription.unsubscribe();
        }
    }
}
