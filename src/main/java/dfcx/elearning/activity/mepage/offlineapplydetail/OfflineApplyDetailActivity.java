/*
 * Screen for a user's offline training enrollment, working in two modes chosen by the
 * "offlineApplyId" intent extra. With -1 it is a blank form prefilled from cached profile values.
 * The user picks a class from a popup list, date-times from chained date and time pickers, and an
 * optional pledge photo; submitting validates each field, uploads the photo through the presenter
 * if there is one, then sends a parameter map. With a real id the fields are locked and filled
 * from the fetched detail. Both modes load the class list, and a chosen class's pledge document
 * can be downloaded to external storage behind a progress dialog and opened in a viewer.
 */
package dfcx.elearning.activity.mepage.offlineapplydetail;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;
import com.quasafen.fengyongge.imagepicker.PhotoSelectorActivity;
import com.quasafen.fengyongge.imagepicker.util.CommonUtils;

import dfcx.elearning.R;
import dfcx.elearning.activity.extract.ExtractCourseDetails;
import dfcx.elearning.activity.mepage.my_certificate.MyCertificateActivity;
import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.entity.NetBaseBean;
import dfcx.elearning.entity.OfflineApplyClassListBean;
import dfcx.elearning.entity.OfflineApplyDetailBean;
import dfcx.elearning.mvp.MVPBaseActivity;
import dfcx.elearning.test.adapter.OfflineApplyChooseClassAdapter;
import dfcx.elearning.utils.Constants;
import dfcx.elearning.utils.DialogUtil;
import dfcx.elearning.utils.GlideUtils.GlideImageLoader;
import dfcx.elearning.utils.SPCacheUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Acts as the contract View: the presenter reports the results of the requests started here
 * through onResponse, getClassListResponse, uploadImageResponse and addOfflineApplyResponse.
 */
public class OfflineApplyDetailActivity extends MVPBaseActivity<OfflineApplyDetaiContract.View,
        OfflineApplyDetaiPresenter> implements OfflineApplyDetaiContract.View {
    @BindView(R.id.et_store)
    EditText et_store;
    @BindView(R.id.et_post)
    EditText et_post;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_idcard)
    EditText et_idcard;
    @BindView(R.id.et_arrive_time)
    TextView et_arrive_time;
    @BindView(R.id.et_email)
    EditText et_email;
    @BindView(R.id.add_offline_apply_pic)
    ImageView add_offline_apply_pic;
    @BindView(R.id.tv_offline_apply)
    TextView tv_offline_apply;
    @BindView(R.id.tv_viewcert)
    TextView tv_viewcert;
    @BindView(R.id.tv_offline_apply_download_doc)
    TextView tv_offline_apply_download_doc;
    @BindView(R.id.tv_offline_apply_download_doc_success)
    TextView tv_offline_apply_download_doc_success;
    /**
     * Shows the chosen class name with its time range. In new mode only the popup's item click
     * writes it, and that click also sets pledge and offlineClassId.
     */
    @BindView(R.id.et_time)
    TextView et_time;
    private ProgressDialog progressDialog;
    private PopupWindow popupWindow;
    /**
     * Local path of the photo returned by PhotoSelectorActivity. It is null before any choice and
     * an empty string after the delete icon; submit uploads it only when it is non-empty.
     */
    private String picPath;
    private RecyclerView choose_class_rv;
    private OfflineApplyChooseClassAdapter offlineApplyChooseClassAdapter;
    private List<OfflineApplyClassListBean> offlineApplyClassListBeanList;
    //入住
    @BindView(R.id.tv_storew_start)
    TextView tv_storew_start;
    //离店
    @BindView(R.id.tv_storew_end)
    TextView tv_storew_end;
    @BindView(R.id.iv_del)
    ImageView iv_del;
    @BindView(R.id.layerImage_menu)
    ImageView layerImage_menu;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * -1 selects new-application mode; any other value is an existing application's id, which
     * locks the form and turns the picture tap into viewing.
     */
    private int offlineApplyId;
    //班级编号
    private String offlineClassId;
    /**
     * Path of the chosen class's pledge document relative to the server base. Only a class
     * selection sets it, and the download refuses to run while it is empty.
     */
    private String pledge;
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_offline_apply_detail;
    }

    @Override
    protected void initData() {
        mPresenter.Frist();
        initImagePicker();
    }

    @Override
    public void onError(String msg) {
    }

    @Override
    public void onResponse(NetBaseBean<OfflineApplyDetailBean> bean) {
        // Result code 0 marks success; any other code only shows the server message and leaves the
        // locked form empty.
        if (bean.getResultCode() == 0) {
            OfflineApplyDetailBean content = bean.getContent();
            et_store.setText(content.getSaleStoreMsg());
            et_post.setText(content.getRoleMsg());
            et_name.setText(content.getUserName());
            et_phone.setText(content.getPhone());
            et_idcard.setText(content.getIdentityCardNo());
            // Each server time string loses its last three characters before display, so a value
            // ending in ":ss" seconds would show in the same yyyy-MM-dd HH:mm shape the pickers
            // produce.
            et_arrive_time.setText(content.getArriveTime().substring(0, content.getArriveTime().length() - 3));
            tv_storew_start.setText(content.getHotelArriveTime().substring(0, content.getHotelArriveTime().length() - 3));
            tv_storew_end.setText(content.getHotelLeaveTime().substring(0, content.getHotelLeaveTime().length() - 3));
            // The training period is shown as start and end joined by " 至 ".
            et_time.setText(content.getStartTime().substring(0, content.getStartTime().length() - 3) + " 至 " + content.getEndTime().substring(0, content.getEndTime().length() - 3));
            et_email.setText(content.getEmail());
            // Turned black, as the pickers do once a value is set.
            tv_storew_start.setTextColor(Color.BLACK);
            tv_storew_end.setTextColor(Color.BLACK);
            et_time.setTextColor(Color.BLACK);
            et_arrive_time.setTextColor(Color.BLACK);
            // Kept for the picture tap, which in this mode opens this image in
            // MyCertificateActivity.
            pledgeUrl=content.getPledge();
            // With no pledge URL the picture slot is hidden but keeps its space, because INVISIBLE
            // is used rather than GONE.
            if (content.getPledge() != null&&!content.getPledge().isEmpty()) {
                Glide.with(this).load(content.getPledge()).into(add_offline_apply_pic);
            } else {
                add_offline_apply_pic.setVisibility(View.INVISIBLE);
            }
        } else {
            ToastUtils.show(bean.getResultMsg());
        }
    }
    String pledgeUrl;
    @Override
    public void getClassListResponse(NetBaseBean<List<OfflineApplyClassListBean>> bean) {
        // The popup is built only after a successful list. Otherwise the list stays null, and the
        // et_time click's null check keeps the unbuilt popup from being shown.
        if (bean.getResultCode() == 0) {
            offlineApplyClassListBeanList = bean.getContent();
            popupWindow(offlineApplyClassListBeanList);
        }
    }

    /**
     * One handler serves every clickable view and dispatches on the view id.
     */
    @OnClick({R.id.et_time, R.id.tv_viewcert, R.id.iv_del, R.id.tv_offline_apply_download_doc, R.id.tv_storew_start, R.id.et_arrive_time, R.id.tv_storew_end, R.id.add_offline_apply_pic,R.id.iv_back, R.id.tv_offline_apply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Result code 1001 marks leaving by the back icon, distinct from the 100 set after
                // a successful submit.
                setResult(1001);
                finish();
                break;
            case R.id.et_time:
                // A null list means the class list has not arrived, so the popup does not exist
                // yet; an empty list has nothing to choose from.
                if (offlineApplyClassListBeanList == null || offlineApplyClassListBeanList.size() == 0) {
                    ToastUtil.showShort("暂无培训班级可选择！");
                    return;
                }
                View view1 = LayoutInflater.from(this).inflate(R.layout.activity_offline_apply_detail, null);
                popupWindow.showAtLocation(view1, Gravity.BOTTOM, 0, 0);
                // Made visible while the popup is open; the popup's dismiss listener hides it
                // again.
                layerImage_menu.setVisibility(View.VISIBLE);

                break;
            // tv_viewcert acts as the submit control. The checks run in screen order and stop at
            // the first failure with its own toast, so each tap reports only one problem.
            case R.id.tv_viewcert:
                if (!et_store.getText().toString().isEmpty() && et_store.getText().toString().length() != 0) {
                } else {
                    ToastUtil.showShort("门店名不能为空！");
                    return;
                }
                if (!et_post.getText().toString().isEmpty() && et_post.getText().toString().length() != 0) {
                } else {
                    ToastUtil.showShort("岗位不能为空！");
                    return;
                }
                if (!et_name.getText().toString().isEmpty() && et_name.getText().toString().length() != 0) {
                } else {
                    ToastUtil.showShort("姓名不能为空！");
                    return;
                }
                if (!et_email.getText().toString().isEmpty() && et_email.getText().toString().length() != 0) {
                } else {
                    ToastUtil.showShort("邮箱不能为空！");
                    return;
                }
                // The phone number must be exactly 11 characters; only its length is checked.
                if (!et_phone.getText().toString().isEmpty() && et_phone.getText().toString().length() != 0 && et_phone.getText().toString().length() == 11) {
                } else {
                    ToastUtil.showShort("电话未填写或格式错误！");
                    return;
                }

                // Each picker field keeps its prompt text until a value is chosen, so text equal
                // to that prompt means the field is unset.
                if (et_time.getText().equals("请选择培训时间")) {
                    ToastUtil.showShort("培训时间不能为空！");
                    return;
                }
                if (tv_storew_start.getText().equals("请选择入住时间")) {
                    ToastUtil.showShort("入住时间不能为空！");
                    return;
                }
                if (tv_storew_end.getText().equals("请选择离店时间")) {
                    ToastUtil.showShort("离店时间不能为空！");
                    return;
                }
                if (et_arrive_time.getText().equals("请选择到达时间")) {
                    ToastUtil.showShort("到达时间不能为空！");
                    return;
                }
                // The ID number must be exactly 18 characters.
                if (!et_idcard.getText().toString().isEmpty() && et_idcard.getText().toString().length() != 0 && et_idcard.getText().toString().length() == 18) {
                } else {
                    ToastUtil.showShort("身份证号未填写或格式错误！");
                    return;
                }
                // The loading dialog stays up until addOfflineApplyResponse dismisses it.
                showDialog();
                // With a chosen photo, the upload goes through the presenter first. Without one,
                // uploadImageResponse runs at once with an empty name and the map gets no pledge
                // entry.
                if (picPath != null && !picPath.isEmpty() && picPath.length() != 0) {
                    List<String> images = new ArrayList<>();
                    images.add(picPath);
                    mPresenter.uploadHideImage(images);
                } else {
                    uploadImageResponse("");
                }
                break;
            // Clears the chosen photo and restores the add placeholder; picPath becomes empty, so
            // submit skips the upload.
            case R.id.iv_del:
                iv_del.setVisibility(View.GONE);
                picPath = "";
                add_offline_apply_pic.setImageDrawable(getResources().getDrawable(R.drawable.add_offline_apply_pic));
                break;
            case R.id.tv_storew_start:
                // All three time fields share one picker flow with theme id 0, the default theme.
                showDatePickerDialog(OfflineApplyDetailActivity.this, 0, tv_storew_start, calendar);
                break;
            case R.id.et_arrive_time:
                showDatePickerDialog(OfflineApplyDetailActivity.this, 0, et_arrive_time, calendar);
                break;
            case R.id.tv_storew_end:
                showDatePickerDialog(OfflineApplyDetailActivity.this, 0, tv_storew_end, calendar);
                break;
            case R.id.add_offline_apply_pic:
                // In detail mode the tap opens the stored pledge image when there is one and
                // otherwise does nothing. In new mode it opens the photo selector.
                if (offlineApplyId != -1) {
                    if (pledgeUrl != null && !pledgeUrl.isEmpty() && pledgeUrl.length() != 0) {
                        Intent intent=new Intent(this, MyCertificateActivity.class);
                        intent.putExtra("questionPhoto",pledgeUrl);
                        intent.putExtra("haveIP",1);
                        startActivity(intent);

                    }
                } else {
                    Intent intent = new Intent(this, PhotoSelectorActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    intent.putExtra("limit", 1);//设置最大值
                    intent.putExtra("isShowCamera", true);
                    // Request code 201 is the one onActivityResult matches.
                    CommonUtils.launchActivityForResult(this, intent, 201);
                }
                break;
            case R.id.tv_offline_apply_download_doc:
                // pledge stays empty until a class is picked, which is why the toast asks for a
                // training time first.
                if (pledge != null && !pledge.isEmpty() && pledge.length() != 0) {
                    String url = "https://learning.host.example/edu/" + pledge;
                    // The file is saved under the last path segment, e.g. pledge "docs/a/form.doc"
                    // is saved as "form.doc".
                    okDownFile(url, "" + pledge.substring(pledge.lastIndexOf("/") + 1));
                } else {
                    ToastUtil.showShort("请先选择培训时间！");
                    return;
                }
                break;
        }
    }

    /**
     * Chains two dialogs. The date dialog's callback opens a 24-hour time dialog, and only the
     * time callback writes tv, so cancelling either leaves the field unchanged. Both dialogs start
     * at the values in calendar, which is filled once when the activity is created and never moved
     * forward.
     */
    public void showDatePickerDialog(Activity activity, int themeResId, final TextView tv, Calendar calendar) {
        new DatePickerDialog(activity, themeResId, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                new TimePickerDialog(activity, themeResId, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // The picker's month is zero-based, hence the +1. No part is zero-padded,
                        // so hour 9 minute 5 gives "9:5"; Date2ms still parses this because
                        // SimpleDateFormat accepts fewer digits than the pattern when fields are
                        // separated.
                        tv.setText(year + "-" + (month + 1) + "-" + dayOfMonth + " " + hourOfDay + ":" + minute);
                        tv.setTextColor(Color.BLACK);
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    public void uploadImageResponse(String picture) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(Constants.ID));
        map.put("studentName", et_name.getText().toString());
        map.put("saleStoreMsg", et_store.getText().toString());
        map.put("roleMsg", et_post.getText().toString());
        map.put("phone", et_phone.getText().toString());
        // Times are sent as epoch milliseconds in the device's default time zone; text that cannot
        // be parsed is sent as "0".
        map.put("arriveTime", "" + Date2ms(et_arrive_time.getText().toString()));
        map.put("hotelArriveTime", "" + Date2ms(tv_storew_start.getText().toString()));
        map.put("hotelLeaveTime", "" + Date2ms(tv_storew_end.getText().toString()));
        if (picture != null && !picture.isEmpty() && picture.length() != 0) {
            map.put("pledge", "https://learning.host.example/edu/" + picture);
        }
        map.put("identityCardNo", et_idcard.getText().toString());
        map.put("email", et_email.getText().toString());
        // Set by the popup selection, which submit validation requires through the et_time check.
        map.put("offlineClassId", offlineClassId);
        mPresenter.addOfflineApply(map);

    }

    //将字符串转为时间戳
    public static long Date2ms(String user_time) {
        // Uses the default locale and time zone, so the same text maps to different instants on
        // devices set to different zones.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long time = 0;
        // Any parse failure, including a null input, is swallowed and the method returns 0.
        try {
            time = sdf.parse(user_time).getTime();
        } catch (Exception e) {

        }
        return time;
    }

    public void showDialog() {
        DialogUtil.showLoadingDialog(this);
    }

    public void dismissDialog() {
        DialogUtil.cancelLoadingDialog();
    }

    @Override
    public void addOfflineApplyResponse(NetBaseBean bean) {
        dismissDialog();
        if (bean.getResultCode() == 0) {
            ToastUtil.showShort("报名成功！");
            setResult(100);
            finish();
        } else {
            ToastUtil.showShort(bean.getResultMsg());
        }
    }

    /**
     * Read only as the starting values of the pickers and never updated after the activity is
     * created.
     */
    Calendar calendar = Calendar.getInstance(Locale.CHINA);//日历对象

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        offlineApplyId = getIntent().getIntExtra("offlineApplyId", -1);
        if (offlineApplyId != -1) {
            mPresenter.getOfflineApplyDetail("" + offlineApplyId);
            tv_title.setText("报名详情");
            tv_offline_apply.setVisibility(View.GONE);
            tv_viewcert.setVisibility(View.GONE);
            // In detail mode the edit texts stop taking focus and the picker text views are
            // disabled, so their click cases cannot run.
            et_store.setFocusable(false);
            et_post.setFocusable(false);
            et_name.setFocusable(false);
            et_phone.setFocusable(false);
            et_idcard.setFocusable(false);
            et_arrive_time.setFocusable(false);
            et_arrive_time.setEnabled(false);
            tv_storew_start.setFocusable(false);
            tv_storew_start.setEnabled(false);
            tv_storew_end.setFocusable(false);
            tv_storew_end.setEnabled(false);
            et_time.setFocusable(false);
            et_time.setEnabled(false);
            et_email.setFocusable(false);
            et_email.setEnabled(false);
            // The download links are hidden in detail mode.
            tv_offline_apply_download_doc.setVisibility(View.INVISIBLE);
            tv_offline_apply_download_doc_success.setVisibility(View.INVISIBLE);
        } else {
            tv_title.setText("报名");
            // Prefills from cached profile values, skipping empty ones and the literal text
            // "null".
            if (!SPCacheUtils.getString(this, "user_Name").isEmpty() && !SPCacheUtils.getString(this, "user_Name").equals("null")) {
                et_name.setText(SPCacheUtils.getString(this, "user_Name"));
            }
            if (!SPCacheUtils.getString(this, "user_email").isEmpty() && !SPCacheUtils.getString(this, "user_email").equals("null")) {
                et_email.setText(SPCacheUtils.getString(this, "user_email"));
            }
            if (!SPCacheUtils.getString(this, "user_shop_name").isEmpty() && !SPCacheUtils.getString(this, "user_shop_name").equals("null")) {
                et_store.setText(SPCacheUtils.getString(this, "user_shop_name"));
            }
            if (!SPCacheUtils.getString(this, "user_post").isEmpty() && !SPCacheUtils.getString(this, "user_post").equals("null")) {
                et_post.setText(SPCacheUtils.getString(this, "user_post"));
            }
            if (!SPCacheUtils.getString(this, "user_phone").isEmpty() && !SPCacheUtils.getString(this, "user_phone").equals("null")) {
                et_phone.setText(SPCacheUtils.getString(this, "user_phone"));
            }
            // tv_offline_apply is hidden in both modes; tv_viewcert is the submit control.
            tv_offline_apply.setVisibility(View.GONE);
            tv_viewcert.setVisibility(View.VISIBLE);
        }
        mPresenter.getOfflineClassList();
        ExtractCourseDetails.verifyStoragePermissions(this);
    }

    /**
     * Rebuilds the popup from scratch on each class-list response, replacing any earlier one. The
     * item listener reads from the same list the adapter shows, so position i maps straight to a
     * bean.
     */
    private void popupWindow(List<OfflineApplyClassListBean> offlineApplyClassListBeanList) {
        View view = LayoutInflater.from(this).inflate(R.layout.offline_apply_choose_class_pop, null);
        choose_class_rv = (RecyclerView) view.findViewById(R.id.choose_class_rv);
        choose_class_rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));//列布局
        offlineApplyChooseClassAdapter = new OfflineApplyChooseClassAdapter(R.layout.offline_apply_class_list_adpater, offlineApplyClassListBeanList);
        choose_class_rv.setAdapter(offlineApplyChooseClassAdapter);
        // Focusable, with outside touch on and a background set, so a tap outside or the back key
        // dismisses it; each dismiss runs the listener that hides the overlay.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(view);
        popupWindow.setFocusable(true); //设置可获得焦点
        popupWindow.setTouchable(true);  //设置可触摸
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);  //设置点击外部可取消
        popupWindow.update();
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                layerImage_menu.setVisibility(View.GONE);
            }
        });
        offlineApplyChooseClassAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // For example, a class named "A" with start S and end E displays "A (S至E)".
                et_time.setText(offlineApplyClassListBeanList.get(i).getOfflineClassName() + " (" + offlineApplyClassListBeanList.get(i).getStartTimeStr() + "至" + offlineApplyClassListBeanList.get(i).getEndTimeStr() + ")");
                // Picking a class replaces both the downloadable document and the class id sent on
                // submit.
                pledge = offlineApplyClassListBeanList.get(i).getPledge();
                offlineClassId = offlineApplyClassListBeanList.get(i).getOfflineClassId();
                et_time.setTextColor(Color.BLACK);
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
    }

    private int maxImgCount = 1; //允许选择图片最大数

    /**
     * Configures the shared ImagePicker singleton for a single image without cropping; the
     * settings live on the singleton, not on this activity.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(false);        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the selector's request 201 with a returned intent is handled, so a cancel keeps the
        // previous photo.
        if (requestCode == 201 && resultCode == RESULT_OK && data != null) {
            //返回图片path集合
            iv_del.setVisibility(View.VISIBLE);
            Bundle extras = data.getExtras();
            // The selector returns its paths under "photos"; with a limit of 1, only the first is
            // kept.
            List<String> photoPaths = (List<String>) extras.getSerializable("photos");
            picPath = photoPaths.get(0);
            Glide.with(this).load(photoPaths.get(0)).into(add_offline_apply_pic);

        }
    }

    /**
     * @param url       下载连接
     * @param fileName  储存名称
     */
    private void okDownFile(String url, String fileName) {
        // The dialog cannot be cancelled, so it stays until onFailure, the 100 percent message, a
        // failed write or the outer catch dismisses it.
        progressDialog = new ProgressDialog(this);//进度条，在下载的时候实时更新进度，提高用户友好度
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.show();

        // The target directory is created if it is missing; the response callback rebuilds the
        // same path for the file.
        String dirPaht = Environment.getExternalStorageDirectory().getAbsolutePath() + "/elearning/";
        File file = new File(dirPaht);
        if (!file.exists()) {
            file.mkdirs();
        }

        // A new client is made for each download. enqueue runs the request off the main thread, so
        // both callbacks run on an OkHttp thread and send progress through handler.
        OkHttpClient okHttpClient = new OkHttpClient();
        try {
            final Request request = new Request.Builder().url(url).build();
            final Call call = okHttpClient.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // A network failure closes the dialog without a toast.
                    progressDialog.dismiss();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    InputStream is = null;
                    // The body is copied in chunks of up to 2048 bytes.
                    byte[] buf = new byte[2048];   //缓冲大小
                    FileOutputStream os = null;
                    String dirPaht = Environment.getExternalStorageDirectory().getAbsolutePath() + "/elearning/";
                    try {
                        is = response.body().byteStream();//拿到输入流
                        long total = response.body().contentLength();//拿到文件大小
                        File file = new File(dirPaht, fileName);//创建一个文件
                        os = new FileOutputStream(file);
                        long sum = 0;//累加读取到的数据
                        int len;
                        while ((len = is.read(buf)) != -1) {
                            os.write(buf, 0, len);
                            sum += len;
                            // Percent of bytes written so far, e.g. 1024 of 4096 gives 25. One
                            // message is sent per chunk, each carrying the target file.
                            int progress = (int) (sum * 1.0f / total * 100);//计算进度
                            Message message = handler.obtainMessage();
                            message.what = 1;
                            message.arg1 = progress;
                            message.obj = file;
                            handler.sendMessage(message);
                        }
                        os.flush();
                        // Without a content length the percentage never reaches 100, so the
                        // finish is sent once the whole body is written.
                        if (total <= 0) {
                            handler.sendMessage(handler.obtainMessage(1, 100, 0, file));
                        }
                    } catch (Exception e) {
                        // A read or write failure closes the dialog and no 100 message follows, so
                        // no viewer opens.
                        e.printStackTrace();
                        progressDialog.dismiss();
                    } finally {
                        // Both streams are closed in finally whether the copy succeeded or not.
                        if (is != null) {
                            try {
                                is.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        if (os != null) {
                            try {
                                os.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            // This catch only covers building and enqueuing the request, such as a malformed URL
            // rejected by the request builder.
            ToastUtil.showShort("文件下载失败！");
            progressDialog.dismiss();
        }
    }

    //接受到message消息并把进度设置到progressDialog中，下载完成后打开文件
    private Handler handler = new Handler() {
        // Created by the no-argument Handler constructor while the activity is built on the main
        // thread, so messages from the download thread are handled there and may update the
        // dialog.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==1){
                int progress = msg.arg1; //在文件下载的方法（okDownFile）中我们写了arg1的值
                progressDialog.setProgress(progress);
            }
            // Checked regardless of msg.what. It fires once progress reaches 100, when the bytes
            // read equal contentLength or the body without a length has ended. The finished file
            // in msg.obj is then handed to a viewer as a Word document.
            if (msg.arg1==100){
                ToastUtil.showShort("文件下载成功！");
                progressDialog.dismiss();
                // The viewer is chosen by the msword MIME type, whatever the file's extension;
                // NEW_TASK is added before starting it.
                Uri uri= Uri.fromFile((File) msg.obj);//创建URI
                Intent intent =new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // 设置意图的数据和类型
                intent.setDataAndType(uri, "application/msword");//打开Word文档
                startActivity(intent);
            }
        }
    };

}
