/*
 * Lets a user write text, attach images and hand both to PublishPresenter to post. initData reads
 * classId and type from the launching intent. Type 14 shows the shop title, hint and button and
 * caps images at 6; any other type shows the course title and allows 9. The image grid adapter
 * shares the images list that onActivityResult refills from the picker and preview screens, and a
 * publish click passes that same list to the presenter while a loading dialog shows. The presenter
 * answers through toast, which only closes the dialog, or onNext, which posts a refresh event and
 * finishes the screen.
 */
package dfcx.elearning.clazz.activity.publish;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;

import dfcx.elearning.R;
import dfcx.elearning.clazz.adapter.PublishImageAdapter;
import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.mvp.MVPBaseActivity;
import dfcx.elearning.utils.DialogUtil;
import dfcx.elearning.utils.EventBus.MessageEvent;
import dfcx.elearning.utils.GlideUtils.GlideImageLoader;
import dfcx.elearning.utils.PopupWindowUtils;
import dfcx.elearning.utils.Utils;
import dfcx.elearning.view.AnFQNumEditText;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class PublishActivity extends MVPBaseActivity<PublishContract.View, PublishPresenter> implements PublishContract.View, PublishImageAdapter.OnRecyclerViewItemClickListener, View.OnClickListener {

    @BindView(R.id.publish_shop_btn)
    Button publishShopBtn;
    @BindView(R.id.publish_shop_hint)
    TextView publishShopHint;
    @BindView(R.id.publish_title_course)
    RelativeLayout publishTitleCourse;
    @BindView(R.id.publish_title_shop)
    RelativeLayout publishTitleShop;
    @BindView(R.id.tv_publish_cancel)
    TextView tvPublishCancel;
    @BindView(R.id.tv_publish)
    TextView tvPublish;
    @BindView(R.id.afet_publish)
    AnFQNumEditText afetPublish;
    @BindView(R.id.rv_publish_img)
    RecyclerView rvPublishImg;

    /**
     * Image cap used for both the picker's select limit and the adapter. initData lowers it to 6
     * for type 14 before initImagePicker and initWidget read it, so that order must hold.
     */
    private int maxImgCount = 9;               //允许选择图片最大数
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * The one list the adapter shows and the publish click sends. Picker and preview results clear
     * and refill it rather than swapping in a new list.
     */
    private ArrayList<ImageItem> images = null;           //当前选择的所有图片
    /**
     * Holds the last list returned by the picker or preview screen until its items are copied into
     * images.
     */
    private ArrayList<ImageItem> imageArray = null;
    private PublishImageAdapter adapter;
    /**
     * Position value that onItemClick treats as the add tile rather than a real image index; any
     * other position opens the preview.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    private PopupWindow popupWindow;
    private int classId;
    private int type;

    @Override
    protected void initData() {
        // Frist creates the Retrofit service that the presenter's later requests use, so it runs
        // before any publish click can reach the presenter.
        mPresenter.Frist();
        // Missing extras fall back to classId 0 and type 2. Type picks the layout here and, in the
        // presenter, the endpoint and parameter names.
        classId = getIntent().getIntExtra("classId", 0);
        type = getIntent().getIntExtra("type", 2);
        if (type == 14) {
            maxImgCount = 6;
            publishTitleShop.setVisibility(View.VISIBLE);
            publishShopHint.setVisibility(View.VISIBLE);
            publishShopBtn.setVisibility(View.VISIBLE);
        } else {
            publishTitleCourse.setVisibility(View.VISIBLE);
        }

        // The publish button looks active while the counted input is above zero and greyed at
        // zero; the click handler itself does not check the text.
        afetPublish.setEtHint("请输入发表内容....").setLength(300).setType("Singular").setEtMinHeight(10).show().setInputCountListener(new AnFQNumEditText.InputCountListener() {
            @Override
            public void InputCount(long InputCount) {
                if (InputCount > 0) {
                    tvPublish.setTextColor(getResources().getColor(R.color.White));
                    tvPublish.setBackgroundResource(R.drawable.bg_btn_ff7200);
                } else {
                    tvPublish.setTextColor(getResources().getColor(R.color.color_a5));
                    tvPublish.setBackgroundResource(R.drawable.bg_btn_f4f5f9);
                }
            }
        });
        // Both helpers read maxImgCount, so they run only after the type check above has set it.
        initImagePicker();
        initWidget();
    }

    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(false);                            //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }

    private void initWidget() {
        images = new ArrayList<>();
        // The adapter gets this same list and maxImgCount, and reports taps back through
        // onItemClick.
        adapter = new PublishImageAdapter(this, images, maxImgCount);
        adapter.setOnItemClickListener(this);
        // Three images per row.
        rvPublishImg.setLayoutManager(new GridLayoutManager(this, 3));
        rvPublishImg.setHasFixedSize(true);
        rvPublishImg.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish;
    }

    @OnClick({R.id.tv_publish_cancel, R.id.tv_publish, R.id.rv_publish_img, R.id.iv_back, R.id.publish_shop_btn})
    public void onViewClicked(View view) {
        // Back and cancel only finish. Publishing with at least one image goes through the
        // presenter's compress-and-upload path; with none, it posts the text at once with an empty
        // image string, which the presenter leaves out of the request. Either way the loading
        // dialog opens right after the call and is closed by toast or onNext.
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.tv_publish_cancel:
                finish();
                break;
            case R.id.tv_publish:
            case R.id.publish_shop_btn:
                if (images.size() > 0) {
                    mPresenter.uploadHideImage(images, afetPublish.getText(), classId, type);
                } else {
                    mPresenter.changeHideImg(classId, afetPublish.getText().trim(), type, "");
                }
                showDialog();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result code is acted on only with its matching request code and non-null data; any
        // other combination leaves the current images as they are.
        if(resultCode == 1004){
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                // The picker's full selection replaces the list, so images deselected there are
                // dropped. For example, with 3 shown and 2 returned, the grid ends up with those
                // 2.
                imageArray = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (imageArray != null) {
                    images.clear();
                    images.addAll(imageArray);
                    adapter.setImages(images);
                }
            }
        }else if(resultCode == 1005) {
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                // The preview screen returns the images it kept, and they replace the current list
                // the same way.
                imageArray = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (imageArray != null) {
                    images.clear();
                    images.addAll(imageArray);
                    adapter.setImages(images);
                }
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // For type 14 the add tile opens the picker at once with the current selection; other
        // types first show the popup whose options onClick handles.
        if (position == IMAGE_ITEM_ADD) {
            Utils.hideSoftInput(this);
            if (type == 14) {
                Intent intent = new Intent(this, ImageGridActivity.class);
                intent.putExtra("IMAGES", images);
                startActivityForResult(intent, REQUEST_CODE_SELECT);
            } else {
                popupWindow();
            }
        } else {
            Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
            // Preview gets the adapter's list and the tapped index, and its result comes back
            // under REQUEST_CODE_PREVIEW.
            intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) adapter.getImages());
            intentPreview.putExtra("selected_image_position", position);
            intentPreview.putExtra("extra_from_items", true);
            startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
        }
    }

    @Override
    public void onClick(View v) {
        // Handles the popup's three options, each dismissing the popup first. tv_pat opens the
        // grid with the TAKE flag, and tv_pictures opens it with the current images; both return
        // under REQUEST_CODE_SELECT.
        switch (v.getId()) {
            case R.id.tv_cancel:
                popupWindow.dismiss();
                break;
            case R.id.tv_pat:
                popupWindow.dismiss();
                Intent intent = new Intent(this, ImageGridActivity.class);
                intent.putExtra("TAKE", true);
                startActivityForResult(intent, REQUEST_CODE_SELECT);
                break;
            case R.id.tv_pictures:
                popupWindow.dismiss();
                Intent intent2 = new Intent(this, ImageGridActivity.class);
                intent2.putExtra("IMAGES", images);
                startActivityForResult(intent2, REQUEST_CODE_SELECT);
                break;
        }
    }

    private void popupWindow() {
        // A new popup is built on each add-tile tap, replacing the field that onClick dismisses.
        View contentView = LayoutInflater.from(this).inflate(R.layout.hide_image_papawin, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(contentView);
        PopupWindowUtils popupWindowUtils = new PopupWindowUtils();
        popupWindowUtils.popupWindow(this, popupWindow, true);
        popupInItView(contentView);

        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_hide_image, null);
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    private void popupInItView(View contentView) {
        TextView tvPat = (TextView) contentView.findViewById(R.id.tv_pat);
        TextView tvPictures = (TextView) contentView.findViewById(R.id.tv_pictures);
        TextView tvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        tvPat.setOnClickListener(this);
        tvPictures.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    public void toast(String strs) {
        // The presenter calls this for request errors and for rejection messages from the server.
        // Closing the dialog here leaves the screen open so the user can publish again.
        dismissDialog();
        ToastUtil.showShort(strs);
    }

    @Override
    public void onNext(String result) {
        // Success path: closes the dialog, shows the server message and posts refresh_class_group
        // on EventBus for listeners to reload, then closes the screen.
        dismissDialog();
        ToastUtil.showShort("发表：" + result);
        EventBus.getDefault().post(new MessageEvent("refresh_class_group", ""));
        finish();

    }

    public void showDialog() {
        DialogUtil.showLoadingDialog(this);
    }

    public void dismissDialog() {
        DialogUtil.cancelLoadingDialog();
    }
}
