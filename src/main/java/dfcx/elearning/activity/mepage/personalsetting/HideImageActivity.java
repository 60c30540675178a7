/*
 * Shows the profile passed in the launch intent and lets the user change the avatar, set a missing
 * email, open the password screen and submit profile fields. initData calls the presenter's
 * first(), reads the UserInfoBean extra into entity and fills the text views. Clicks on the bound
 * rows go to onViewClicked. The avatar row opens a popup whose buttons go to onClick, which
 * previews the picked image and uploads it through the presenter. personalModify copies the view
 * texts into a map for the presenter, which answers through updateInfoSuccess or updateInfoError;
 * both keep entity's email and the email view in step.
 */
package dfcx.elearning.activity.mepage.personalsetting;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import dfcx.elearning.R;
import dfcx.elearning.activity.mepage.modifypwd.ModifyPwdActivity;
import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.entity.UserInfoBean;
import dfcx.elearning.mvp.MVPBaseActivity;
import dfcx.elearning.utils.CompressionUtils;
import dfcx.elearning.utils.Constants;
import dfcx.elearning.utils.PopupWindowUtils;
import dfcx.elearning.utils.Utils;
import dfcx.elearning.utils.choose.RxChooseHelper;
import dfcx.elearning.view.BaseDialog;
import dfcx.elearning.view.InputEditDialog;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 个人信息界面
 */
public class HideImageActivity extends MVPBaseActivity<HideImageContract.View, HideImagePresenter> implements HideImageContract.View, View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_center)
    TextView tvTitle;
    @BindView(R.id.rl_hide_image)
    RelativeLayout rlHideImage;
    @BindView(R.id.tv_user)
    TextView tvUser;
    @BindView(R.id.rl_hide_usre)
    RelativeLayout rlHideUsre;
    @BindView(R.id.rl_hide_pwd)
    RelativeLayout rlHidePwd;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.rl_hide_name)
    RelativeLayout rlHideName;
    @BindView(R.id.et_email)
    TextView etEmail;
    @BindView(R.id.rl_hide_email)
    RelativeLayout rlHideEmail;
    @BindView(R.id.et_phone)
    TextView etPhone;
    @BindView(R.id.rl_hide_phone)
    RelativeLayout rlHidePhone;
    @BindView(R.id.iv_hide_image)
    ImageView ivHideImage;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_userNaem)
    TextView tvUserNaem;
    @BindView(R.id.tv_distributor)
    TextView tvDistributor;

    /**
     * The avatar chooser currently on screen; popupWindow() replaces it on every open, and onClick
     * dismisses it before acting on a choice.
     */
    private PopupWindow popupWindow;
    private final int PHOTOGRAPH = 0x01;
    private final int PICTURE = 0x02;
    private final int DISPLAYPHOTOS = 0x03;

    private CompressionUtils compressionUtils;
    private Uri uritempFile;
    private Bitmap getimage;
    private Bitmap circleImage;
    private File cameraFile;
    /**
     * Profile from the launch intent; whether its email is empty decides if the email row opens a
     * dialog and if personalModify reads the email view.
     */
    private UserInfoBean entity;
    private InputMethodManager inputMethodManager;
    /**
     * Starts as "" and is only refreshed by personalModify while entity has no email, so otherwise
     * the submitted email keeps its last value.
     */
    private String sTvEmail = "";
    private String sTvPhone = "";
    private String sTvName = "";


    /**
     * The presenter's first() runs before the intent extras are read; the title and save labels
     * are fixed texts.
     */
    @Override
    protected void initData() {
        mPresenter.first();

        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("个人信息");
        tvRight.setText("保存");

        // The profile is read under the "hideImage" key, so the starting screen must use the same
        // key; showData runs only when it is present.
        entity = (UserInfoBean) getIntent().getSerializableExtra("hideImage");
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (entity != null) {
            showData();
        }

    }

    /**
     * Each field overwrites its view only when non-empty, so missing values leave the layout's own
     * text. The photo path is relative and is appended to a fixed server base before Glide loads
     * it.
     */
    private void showData() {
        if (!TextUtils.isEmpty(entity.getPhotoUrl())) {
            Log.i("TAG", "头像链接==https://portal.example/edu/" + entity.getPhotoUrl());
            Glide.with(this).load("https://portal.example/edu/" + entity.getPhotoUrl()).into(ivHideImage);
        }

        if (!TextUtils.isEmpty(entity.getName())) {
            tvUser.setText(entity.getName());
        }

        if (!TextUtils.isEmpty(entity.getLoginName())) {
            tvUserNaem.setText(entity.getLoginName());
        }
        if (!TextUtils.isEmpty(entity.getEmail())) {
            tvEmail.setText(entity.getEmail());
        }
        if (!TextUtils.isEmpty(entity.getIphone())) {
            tvPhone.setText(entity.getIphone());
        }
        if (!TextUtils.isEmpty(entity.getDealerName())){
            tvDistributor.setText(entity.getDealerName());
        }

    }


    /**
     * Only the avatar, password, email, save and back views have a case below; clicks on the other
     * listed ids run no branch.
     */
    @OnClick({R.id.iv_back, R.id.rl_hide_image, R.id.rl_hide_usre, R.id.rl_hide_pwd, R.id.rl_hide_name, R.id.rl_hide_email, R.id.rl_hide_phone, R.id.tv_right, R.id.tv_userNaem})
    public void onViewClicked(View view) {
        // Only the password case uses this intent.
        Intent intent = new Intent();
        switch (view.getId()) {
            //头像修改
            case R.id.rl_hide_image:
                Utils.hideSoftInput(this);
                popupWindow();
                break;
            //修改密码
            case R.id.rl_hide_pwd:
                intent.setClass(this, ModifyPwdActivity.class);
                startActivity(intent);
                break;
            //邮箱
            case R.id.rl_hide_email:
                // Email can be entered only while the profile has none; once entity holds an
                // email, the row only shows a toast. The 32 is passed through to setTextType.
                if (TextUtils.isEmpty(entity.getEmail())) {
                    showDialog("邮箱", tvEmail,32);
                } else {
                    ToastUtil.showShort("邮箱不可进行更改");
                }
                break;
            //保存
            case R.id.tv_right:
                personalModify();
                break;
            //返回键
            case R.id.iv_back:
                // Reports result code 1001 to the starting activity and hides the keyboard before
                // closing.
                setResult(1001);
                Utils.hideSoftInput(this);
                finish();
                break;

        }
    }

    /**
     * On confirm, the first entered value is written into the given view and personalModify runs
     * at once, so the dialog saves without the save button. For example, entering an address in
     * the email dialog puts it in tvEmail and submits it.
     */
    private void showDialog(String title, TextView textView,int type) {
        new InputEditDialog(this).setTextType(type).setText(R.id.dialog_input_edit_tv, title).setTextHint(R.id.dialog_input_edit_et, "请输入" + title).setEnterListener(new BaseDialog.OnDialogEnterListener() {
            @Override
            public void onEnterListener(String... values) {
                textView.setText(values[0]);
                personalModify();

            }
        }).show();
    }

    /**
     * popuwindow弹出框
     */
    private void popupWindow() {
        // A new popup is built on every call, full width and content height, and made focusable.
        View view = LayoutInflater.from(this).inflate(R.layout.hide_image_papawin, null);
        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(view);

        new PopupWindowUtils().popupWindow(this, popupWindow, true);
        popupInItView(view);

        View layout = LayoutInflater.from(this).inflate(R.layout.activity_hide_image, null);
        // Shown at the bottom edge with no x or y offset.
        popupWindow.showAtLocation(layout, Gravity.BOTTOM, 0, 0);
    }

    /**
     * The popup's three buttons use the activity as listener, so their clicks go to onClick, not
     * to onViewClicked.
     */
    private void popupInItView(View view) {
        TextView tv_pat = view.findViewById(R.id.tv_pat);
        TextView tv_pictures = view.findViewById(R.id.tv_pictures);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);

        tv_pat.setOnClickListener(this);
        tv_pictures.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }


    /**
     * Each choice dismisses the popup first. The camera and gallery branches show the returned
     * path in the avatar view before uploading it, so the preview changes before the upload result
     * is known.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //取消
            case R.id.tv_cancel:
                popupWindow.dismiss();
                break;
            //拍照
            case R.id.tv_pat:
                popupWindow.dismiss();
                RxChooseHelper.captureAvatar(this).subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String path) throws Exception {
                        Glide.with(HideImageActivity.this).load(path).into(ivHideImage);

                        mPresenter.uploadHideImage(new File(path));
                    }
                });

                break;
            //相册
            case R.id.tv_pictures:
                popupWindow.dismiss();
                RxChooseHelper.chooseAvatar(this).subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String path) throws Exception {
                        Glide.with(HideImageActivity.this).load(path).into(ivHideImage);

                        mPresenter.uploadHideImage(new File(path));
                    }
                });


                break;

        }
    }

    /**
     * For request code 222 only the first grant result is checked; a grant opens the system camera
     * with request code 1, while a denial or an empty result array shows a toast. Other codes go
     * to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 222:
                //判断请求失败还是成功
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //允许权限
                    Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(intent, 1);
                } else {
                    //拒绝权限
                    ToastUtil.showShort("请开启相机权限");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private File file1 = null;

    /**
     * 提交修改跟人信息
     */
    private void personalModify() {
        String s = tvUser.getText().toString();
        if (TextUtils.isEmpty(entity.getEmail())) {
            sTvEmail = tvEmail.getText().toString().trim();
        }
        sTvName = tvUserNaem.getText().toString().trim();
        sTvPhone = tvPhone.getText().toString().trim();

        Log.i("TAG", "HideImageActivity=提交修改跟人信息=personalModify: https://portal.example/edu//webapp/updateUser?userId=" + Constants.ID + "&showName=" + s + "&userName=" + sTvName + "&email=" + sTvEmail + "&mobile=" + sTvPhone);
        Map<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("userId", String.valueOf(Constants.ID));
        map.put("showName", s);
        map.put("userName",sTvName);
        map.put("email", sTvEmail);
        map.put("mobile", sTvPhone);
        mPresenter.personalModify(map);
    }

    @Override
    public void toast(String message) {
        ToastUtil.showShort(message);
        Log.e("toast: ", message);
    }

    @Override
    public void hideSoftInput() {
        Utils.hideSoftInput(this);
    }

    /**
     * A non-empty email view is copied into entity, after which the email row refuses edits and
     * personalModify stops re-reading the view.
     */
    @Override
    public void updateInfoSuccess() {
        if (!TextUtils.isEmpty(tvEmail.getText().toString().trim())){
            entity.setEmail(tvEmail.getText().toString().trim());
        }

    }

    /**
     * Puts entity's email back into the view, undoing a dialog entry that failed to save.
     */
    @Override
    public void updateInfoError() {
        tvEmail.setText(entity.getEmail());
    }

    /**
     * Recycles each bitmap field only if it was set.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (circleImage != null) {
            circleImage.recycle();
        }
        if (getimage != null) {
            getimage.recycle();
        }
    }


    /**
     * Binding looks up views in the window's decor view and fails if one is missing, so the
     * content view must be in place by this point.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

    }

    /**
     * The same layout is also inflated in popupWindow() to anchor the popup.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_hide_image;
    }
}
