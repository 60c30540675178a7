/*
 * Screen for publishing a question: the user types a title and content, picks one question type
 * from a horizontal list loaded from the server, and may attach up to three photos. Publishing
 * checks the inputs, shows a loading dialog and then takes one of two paths through the presenter.
 * With photos it uploads them first and continues in uploadImageResponse with the returned paths;
 * without photos it sends the question directly. Either way addQuestionResponse dismisses the
 * dialog and closes the screen on success, and leaving with typed text goes through a confirmation
 * dialog.
 */
package dfcx.elearning.fragment.main.addquestion;

import android.content.Intent;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.view.CropImageView;
import com.quasafen.fengyongge.imagepicker.PhotoSelectorActivity;
import com.quasafen.fengyongge.imagepicker.util.CommonUtils;

import dfcx.elearning.R;
import dfcx.elearning.adapter.GridPhotoAdapter;
import dfcx.elearning.adapter.QuestionTypeListAdapter;
import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.entity.NetBaseBean;
import dfcx.elearning.entity.QuestionTypeEntity;
import dfcx.elearning.mvp.MVPBaseActivity;
import dfcx.elearning.utils.Constants;
import dfcx.elearning.utils.DialogUtil;
import dfcx.elearning.utils.GlideUtils.GlideImageLoader;
import dfcx.elearning.utils.SPCacheUtils;
import dfcx.elearning.utils.Utils;
import dfcx.elearning.view.MyDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddQuestionActivity extends MVPBaseActivity<AddQuestionContract.View, AddQuestionPresenter>
        implements AddQuestionContract.View, QuestionTypeListAdapter.OnTypeSelectedChangeListener,
        MyDialog.OnDialogEnterListener, MyDialog.OnDialogCancelListener {

    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    public static final int REQUEST_CODE_IMAGE = 201;
    public static final int IMAGE_ITEM_ADD = -1;
    @BindView(R.id.et_input_title)
    EditText et_input_title;
    @BindView(R.id.et_input_question_content)
    EditText et_input_question_content;
    @BindView(R.id.tv_publish_question)
    TextView tv_publish_question;
    @BindView(R.id.iv_add_photo)
    ImageView iv_add_photo;
    @BindView(R.id.rv_ques_type)
    RecyclerView rv_ques_type;
    @BindView(R.id.gv_photo)
    GridView gv_photo;
    private QuestionTypeListAdapter questionTypeListAdapter;
    private InputFilter emojiFilter;
    /**
     * Used as the select limit of the ImagePicker; the photo button and its toast enforce the same
     * three-photo cap separately.
     */
    private int maxImgCount = 3;
    /**
     * Local paths of the chosen photos; shared with the grid adapter and, on publish, handed to
     * the presenter for compression and upload.
     */
    private List<String> paths = null;
    private GridPhotoAdapter adapter;
    private ArrayList<ImageItem> imageArray = null;
    private MyDialog myDialog;
    /**
     * -1 means no type has been chosen; publishing is refused until onTypeChanged stores a real id
     * and its name.
     */
    private int questionTypeId = -1;
    private String typeName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_question;
    }

    @Override
    protected void initData() {
        // Must run before the type list request below, because it creates the Retrofit service the
        // presenter uses for every call.
        mPresenter.Frist();
        Utils.setEmojiFilter(et_input_title);
        Utils.setEmojiFilter(et_input_question_content);
        initImagePicker();
        initWidget();
        LinearLayoutManager layoutmanager = new LinearLayoutManager(this);
        layoutmanager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_ques_type.setLayoutManager(layoutmanager);
        getQuestionTypeData();
    }

    private void getQuestionTypeData() {
        mPresenter.getQuestionTypeList();
    }

    /**
     * Configures the ImagePicker singleton, so these settings apply to every later use of it in
     * the process.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(false);                           //不允许裁剪
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }

    private void initWidget() {
        paths = new ArrayList<>();
        adapter = new GridPhotoAdapter(this, paths);
        gv_photo.setAdapter(adapter);
        // One dialog is created here and reused for both the back key and the back icon; its enter
        // and cancel buttons call back into onEnterListener and onCancelListener.
        myDialog = new MyDialog(this);
        myDialog.setTitleVisisble(false);
        myDialog.setContend("返回将删除已编辑问题内容");
        myDialog.setEnterListener("确定", this);
        myDialog.setCancelListener("取消", this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Only when both fields are empty does back close the screen at once; any typed
                // text routes through the confirmation dialog instead.
                if (et_input_title.getText().toString().isEmpty()
                        && et_input_question_content.getText().toString().isEmpty()) {
                    finish();
                } else {
                    myDialog.show();
                }
                break;
        }
        return false;
    }

    @OnClick({R.id.tv_publish_question, R.id.iv_add_photo, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_publish_question:
                // Checks run in this order and stop at the first failure, so only one toast is
                // shown: empty title, then empty content, then no type selected.
                if (et_input_title.getText().toString().isEmpty()) {
                    ToastUtil.showShort("问题标题不能为空！");
                    return;
                }
                if (et_input_question_content.getText().toString().isEmpty()) {
                    ToastUtil.showShort("问题内容不能为空！");
                    return;
                }
                if (questionTypeId == -1) {
                    ToastUtil.showShort("请选择问题类型！");
                    return;
                }
                // This loading dialog is dismissed in addQuestionResponse, or by the presenter when
                // publishing fails.
                showDialog();
                ArrayList<String> photoList = new ArrayList<String>();
                // With photos the request is deferred: the presenter compresses and uploads them
                // and the question is sent from uploadImageResponse. Without photos imgPath is
                // sent as an empty string.
                if (paths.size() > 0) {
                    mPresenter.uploadHideImage(paths);
                } else {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("imgPath", "");
                    params.put("questionTitle", et_input_title.getText().toString());
                    params.put("questionTypeId", questionTypeId + "");
                    params.put("questionTypeName", typeName);
                    params.put("questionContent", et_input_question_content.getText().toString());
                    // Both the utterer id and the user id are the same logged-in id from
                    // Constants.
                    params.put("uttererId", String.valueOf(Constants.ID));
                    params.put("userId", String.valueOf(Constants.ID));
                    params.put("uttererName", SPCacheUtils.getUserName());
                    mPresenter.addQuestion(params);
                }
                break;
            case R.id.iv_back:
                if (et_input_title.getText().toString().isEmpty()
                        && et_input_question_content.getText().toString().isEmpty()) {
                    finish();
                } else {
                    myDialog.show();
                }
                break;
            case R.id.iv_add_photo:
                // Three or more photos block the picker; otherwise its limit is the remaining
                // slots, e.g. with one photo already chosen it allows 3 - 1 = 2 more.
                if (paths.size() > 2) {
                    ToastUtil.showShort("最多只能添加三张照片！");
                    return;
                }
                Intent intent = new Intent(this, PhotoSelectorActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.putExtra("limit", 3 - paths.size());
                intent.putExtra("isShowCamera", true);
                // Request code 201 equals REQUEST_CODE_IMAGE and is the only code onActivityResult
                // handles.
                CommonUtils.launchActivityForResult(AddQuestionActivity.this, intent, 201);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 201 && resultCode == RESULT_OK && data != null) {
            //得到选中的图片
            List<String> list = (List<String>) data.getExtras().getSerializable("photos");
            // New selections are appended rather than replacing the list, so repeated picks
            // accumulate within the three-photo cap; the adapter is then given the same list to
            // redraw.
            paths.addAll(list);
            adapter.setImages(paths);
        }
    }

    @Override
    public void questionTypeResponse(QuestionTypeEntity entity) {
        // The type list is shown only when the call succeeded with at least one type; an empty
        // list falls back to the server message. The -1 passed to the adapter is the same value
        // questionTypeId starts with.
        if (entity.getResultCode() == 0 && entity.getContent().size() > 0) {
            questionTypeListAdapter = new QuestionTypeListAdapter(getContext(),
                    entity.getContent(), R.layout.question_type_list_add_question_item, -1);
            questionTypeListAdapter.setTypeSelectedChangeListener(this);
            rv_ques_type.setAdapter(questionTypeListAdapter);
        } else {
            ToastUtil.showShort(entity.getResultMsg());
        }
    }

    public void showDialog() {
        DialogUtil.showLoadingDialog(this);
    }

    public void dismissDialog() {
        DialogUtil.cancelLoadingDialog();
    }

    /**
     * Called by the type adapter when the selection changes; stores the values that publishing
     * sends as questionTypeId and questionTypeName.
     */
    @Override
    public void onTypeChanged(int questionTypeId, String typeName) {
        this.questionTypeId = questionTypeId;
        this.typeName = typeName;
    }

    @Override
    public void addQuestionResponse(NetBaseBean bean) {
        // Dismisses the loading dialog first so it does not outlive a finished publish; only
        // result code 0 closes the screen, any other shows the server message and keeps the input.
        dismissDialog();
        if (bean.getResultCode() == 0) {
            ToastUtil.showShort("发布问题成功！");
            finish();
        } else {
            ToastUtil.showShort(bean.getResultMsg());
        }
    }

    @Override
    public void uploadImageResponse(String filePath) {
        HashMap<String, String> params = new HashMap<>();
        params.put("imgPath", filePath);
        params.put("questionTitle", et_input_title.getText().toString());
        params.put("questionTypeId", questionTypeId + "");
        params.put("questionTypeName", typeName);
        params.put("questionContent", et_input_question_content.getText().toString());
        params.put("uttererId", String.valueOf(Constants.ID));
        params.put("userId", String.valueOf(Constants.ID));
        params.put("uttererName", SPCacheUtils.getUserName());
        mPresenter.addQuestion(params);
    }

    @Override
    public void onEnterListener() {
        // Confirming discards the typed question by closing the screen; cancelling only hides the
        // dialog and keeps editing.
        myDialog.dismiss();
        finish();
    }

    @Override
    public void onCancelListener() {
        myDialog.dismiss();
    }
}
