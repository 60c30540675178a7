/*
 * Lets the user write a review of an exchanged item, attach up to six photos and publish it.
 * Photos are picked and previewed in the ImagePicker screens, whose results replace the images
 * list the grid adapter shows. Publishing runs as a chain through the presenter. The button passes
 * the images to the presenter's getZipImage, the view's getZipImage passes the files on for
 * upload, and upLoadingImage receives the upload reply and sends the comment with the order id and
 * image URLs.
 */
package dfcx.elearning.activity.yingxiao.publish_comment;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import dfcx.elearning.entity.ExChangeRecordEntity;
import dfcx.elearning.mvp.MVPBaseActivity;
import dfcx.elearning.utils.DialogUtil;
import dfcx.elearning.utils.GlideUtils.GlideImageLoader;
import dfcx.elearning.utils.Utils;
import dfcx.elearning.view.AnFQNumEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PublishGoodCommentActivity extends MVPBaseActivity<PublishGoodCommentContract.View, PublishGoodCommentPresenter> implements PublishGoodCommentContract.View, PublishImageAdapter.OnRecyclerViewItemClickListener {
    /**
     * Position the adapter reports for the add-photo cell, as opposed to an index into the images.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * These request codes, together with the picker's result codes, let onActivityResult tell
     * gallery results apart from preview results.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.publish_editext)
    AnFQNumEditText publishEditext;
    @BindView(R.id.rv_publish_img)
    RecyclerView recyclerView;
    @BindView(R.id.publish_btn)
    Button publishBtn;
    /**
     * Picker results are copied into this same list with clear and addAll. It is also what
     * openGrally passes to the gallery as the current selection.
     */
    private ArrayList<ImageItem> images;
    /**
     * Upper limit on photos, given to both the adapter and the picker's select limit.
     */
    private int photosNumber = 6;

    private PublishImageAdapter adapter;

    /**
     * Trimmed review text saved when publish is pressed; upLoadingImage sends it and does nothing
     * while it is still null.
     */
    private String contend;

    private ExChangeRecordEntity.EntityBean.RecordBean recordBean;

    @Override
    protected void initData() {
        images = new ArrayList<>();
        // The record of the order being reviewed arrives through the intent, and its order id is
        // needed when the comment is sent.
        recordBean = (ExChangeRecordEntity.EntityBean.RecordBean) getIntent().getSerializableExtra("recordPublishGoodComment");

        // The button starts disabled and grey; the input count listener enables it and switches to
        // the yellow drawable once the count is above zero.
        publishBtn.setClickable(false);
        publishBtn.setBackground(getResources().getDrawable(R.drawable.gray_round_button_99));
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("发表评价");
        publishEditext.setEtHint("请输入你对宝贝的评价")
                .setLength(140)
                .setType("Percentage")
                .setEtMinHeight(10)
                .show()
                .setInputCountListener(new AnFQNumEditText.InputCountListener() {
                    @Override
                    public void InputCount(long l) {
                        if(l>0){
                            publishBtn.setClickable(true);
                            publishBtn.setBackground(getResources().getDrawable(R.drawable.yellow_jianbian_button_round));
                        }else{
                            publishBtn.setClickable(false);
                            publishBtn.setBackground(getResources().getDrawable(R.drawable.gray_round_button_99));
                        }
                    }
                });
        // Three photo cells per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);
        adapter = new PublishImageAdapter(this, images, photosNumber);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        initImagePicker();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_comments;
    }

    /**
     * 初始化图片选择控件
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(false);                           //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(photosNumber);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }

    @OnClick({R.id.iv_back, R.id.publish_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.publish_btn:
                // Text that is empty after trimming returns before any request; other text is kept
                // in contend for the last step of the chain.
                String text = publishEditext.getText().toString().trim();
                if("".equals(text)||text==null){
                    return;
                }
                contend = text;
                // Starts the publish chain with the current selection, which may be empty.
                mPresenter.getZipImage(images);
                break;
        }
    }


    private void openGrally() {
        Intent intent = new Intent(this, ImageGridActivity.class);
        // The current selection is passed so the gallery screen starts from it.
        intent.putExtra(ImageGridActivity.EXTRAS_IMAGES, images);
        startActivityForResult(intent, REQUEST_CODE_SELECT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a picker result for the gallery request or a back result from the preview screen
        // changes the selection.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                // The gallery returns the whole new selection, so it replaces the old list instead
                // of being added to it.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (this.images != null) {
                    this.images.clear();
                    this.images.addAll(images);
                    adapter.setImages(this.images);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                // The preview screen returns the list left after deletions; a null list keeps the
                // current selection.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (this.images != null && images != null) {
                    this.images.clear();
                    this.images.addAll(images);
                    adapter.setImages(this.images);
                }
            }
        }
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void upLoadingImage(String path) {
        try {
            // The upload reply is parsed as a JSON object, and its url array is sent on as JSON
            // text; for example, two entries become one string holding a two-element array. A
            // reply without that shape is printed and nothing is sent.
            JSONObject jsonObject = new JSONObject(path);
            JSONArray url = jsonObject.getJSONArray("url");

            // Without saved text, publish was never pressed with content, so no comment is sent.
            if(contend==null){
                return;
            }

            // The order id is turned into a string by concatenation, so recordBean must have come
            // with the intent.
            mPresenter.getPublishGoodCommentData(""+recordBean.getOrderId(),contend,url.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void getZipImage(List<File> files) {
        // Middle step of the chain: the files from the presenter go straight back to it for
        // upload.
        mPresenter.getUpLoadingImage(files);
    }

    @Override
    public void shwoDialog() {
        DialogUtil.showLoadingDialog(this);
    }

    @Override
    public void dismissDialog() {
        DialogUtil.cancelLoadingDialog();
    }

    @Override
    public void onItemClick(View view, int position) {
        // The add cell hides the keyboard and opens the gallery; any other cell opens the preview
        // at that position, where photos can be removed.
        if (position == IMAGE_ITEM_ADD) {
            Utils.hideSoftInput(this);
            openGrally();
        } else {
            Intent intent = new Intent(this, ImagePreviewDelActivity.class);
            // The adapter's list is sent so the preview shows the same photos in the same order as
            // the grid.
            intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
            intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
            intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
            startActivityForResult(intent, REQUEST_CODE_PREVIEW);
        }
    }
}
