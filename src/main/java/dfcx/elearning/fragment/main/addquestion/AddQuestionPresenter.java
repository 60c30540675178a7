/*
 * Performs the network side of publishing a question through a Retrofit service with three
 * endpoints: listing question types, adding a question and uploading images. Photo publishing is a
 * chain: uploadHideImage compresses each image with Luban, upLoadImage sends the compressed files
 * in one multipart request once every compression has reported, and the comma-joined URLs go back
 * to the view, which then calls addQuestion. Results reach the view through its callbacks, while
 * failures show a toast and close the loading dialog here. Frist must be called first to create
 * the service.
 */
package dfcx.elearning.fragment.main.addquestion;

import android.util.Log;

import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.entity.NetBaseBean;
import dfcx.elearning.entity.QuestionTypeEntity;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.mvp.BasePresenterImpl;
import dfcx.elearning.utils.Constants;
import dfcx.elearning.utils.DialogUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class AddQuestionPresenter extends BasePresenterImpl<AddQuestionContract.View> implements AddQuestionContract.Presenter {
    private PublishInterface publishInterface;
    /**
     * Holds whichever request was started last, since every call overwrites it; detachView cancels
     * only that one.
     */
    private Subscription subscriptionUploadHideImage;
    private Subscription changeHideImgSubscription;
    private List<String> stUrlarray = new ArrayList<>();

    /**
     * Counts compressions that have finished, successful or not; when it reaches the number of
     * input paths the upload decision is made.
     */
    private int uploadCount = 0;
    private List<String> stringsUrl;
    /**
     * Compressed files collected for the next upload; cleared at the start of each uploadHideImage
     * call.
     */
    private List<File> files = new ArrayList<>();

    @Override
    public void Frist() {
        // Creates the service from the Retrofit instance returned by RetrofitManager; until this
        // runs publishInterface is null and every request method throws.
        publishInterface = RetrofitManager.getInstance().create(PublishInterface.class);
    }

    @Override
    public void getQuestionTypeList() {
        subscriptionUploadHideImage = observe(publishInterface.getQuestionTypeList())
                .subscribe(new Observer<QuestionTypeEntity>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a toast is shown on failure; the view gets no callback, so the type
                        // list stays empty.
                        ToastUtil.showShort("获取问题类型失败");
                    }

                    @Override
                    public void onNext(QuestionTypeEntity entity) {
                        ((AddQuestionContract.View) mView).questionTypeResponse(entity);
                    }
                });
    }

    @Override
    public void addQuestion(HashMap<String, String> params) {
        subscriptionUploadHideImage = observe(publishInterface.addQuestion(params))
                .subscribe(new Observer<NetBaseBean>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The loading dialog is closed here because addQuestionResponse is not
                        // called on error.
                        DialogUtil.cancelLoadingDialog();
                        ToastUtil.showShort("发布失败");
                    }

                    @Override
                    public void onNext(NetBaseBean bean) {
                        ((AddQuestionContract.View) mView).addQuestionResponse(bean);
                    }
                });
    }

    @Override
    public void uploadHideImage(List<String> imgPaths) {
        // Resets the shared state so a second publish does not count or upload files from an
        // earlier attempt. Expects a non-empty list: with none, no compression starts and the
        // upload never runs.
        files.clear();
        uploadCount = 0;
        stringsUrl = new ArrayList<>();
        for (int i = 0; i < imgPaths.size(); i++) {
            stringsUrl.add(imgPaths.get(i));//路径
            // ignoreBy(100) has Luban skip compression for images under 100 KB.
            Luban.with(mView.getContext())
                    .load(imgPaths.get(i))
                    .ignoreBy(100)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            // 压缩开始前调用，可以在方法内启动 loading UI
                        }

                        // Every callback increments the counter; the one that makes it equal to
                        // the input count adds its own file and then starts the upload, e.g. with
                        // three images the third completion triggers upLoadImage.
                        @Override
                        public void onSuccess(File file) {
                            // 压缩成功后调用，返回压缩后的图片文件
                            if (++uploadCount != imgPaths.size()) {
                                files.add(file);
                            } else {
                                files.add(file);
                                Log.i("TAG", "onSuccess()" + file);
                                upLoadImage();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // 当压缩过程出现问题时调用
                            Log.e("TAG", "Throwable():" + e.getLocalizedMessage());
                            ToastUtil.showShort("图片压缩失败");
                            // A failed image is skipped but still counted, so the last completion
                            // can proceed. With three images and one failure, two files are
                            // uploaded; if all fail, nothing is uploaded and the loading dialog is
                            // closed.
                            if (++uploadCount == imgPaths.size()) {
                                if (files.isEmpty()) {
                                    DialogUtil.cancelLoadingDialog();
                                } else {
                                    upLoadImage();
                                }
                            }
                        }
                    }).launch();
        }
    }

    public void upLoadImage() {//多图上传
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        // Token and time fields go first as plain form parts, then one part per file, all under
        // the name imgFiles with each file's own name.
        builder.addFormDataPart("token", Constants.getToken());
        builder.addFormDataPart("tokenTime", Constants.getTime());
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            Log.e("TAG", "大小：：：：" + files.size() + "==" + file.getName());
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart("imgFiles",
                    file.getName(),
                    requestBody);
        }
        // Only the parts are passed on, because the Retrofit method takes them as a @Part list and
        // builds its own multipart body.
        List<MultipartBody.Part> parts = builder.build().parts();
        subscriptionUploadHideImage = observe(publishInterface.uploadHideImage(parts))
                .subscribe(new Observer<ResponseBody>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "onError: 上传头像" + e.toString());
                        DialogUtil.cancelLoadingDialog();
                        ToastUtil.showShort("图片上传失败");
                    }

                    @Override
                    public void onNext(ResponseBody response) {
                        try {
                            String bodyAsString = new String(response.bytes());
                            Log.e("TAG", "response:" + bodyAsString);
                            JSONObject jsb = new JSONObject(bodyAsString);
                            // Expects error, message and url in the reply. A missing key throws
                            // JSONException, which is logged and shown as a toast.
                            Integer errorCode = jsb.getInt("error");
                            String error = jsb.getString("message");
                            if (errorCode == 0) {//上传成功
                                // On success the url array is joined with commas, e.g.
                                // ["a.jpg","b.jpg"] becomes a.jpg,b.jpg, which the view sends as
                                // imgPath.
                                JSONArray jsonArray = jsb.getJSONArray("url");
                                StringBuilder pathBuilder = new StringBuilder();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    if (i != 0) {
                                        pathBuilder.append(",");
                                    }
                                    pathBuilder.append(jsonArray.get(i));
                                }
                                String filePath = pathBuilder.toString();
                                ((AddQuestionContract.View) mView).uploadImageResponse(filePath);
                            } else {
                                // A non-zero error code shows the server's message and stops the
                                // chain without adding the question.
                                DialogUtil.cancelLoadingDialog();
                                ToastUtil.showShort(error);
                            }
                        } catch (JSONException e) {
                            Log.e("TAG", "onResponse: " + e.getLocalizedMessage());
                            DialogUtil.cancelLoadingDialog();
                            ToastUtil.showShort("图片上传失败");
                            e.printStackTrace();
                        } catch (IOException e) {
                            Log.e("TAG", "IOException: " + e.getLocalizedMessage());
                            DialogUtil.cancelLoadingDialog();
                            ToastUtil.showShort("图片上传失败");
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void detachView() {
        super.detachView();
        if (subscriptionUploadHideImage != null && !subscriptionUploadHideImage.isUnsubscribed()) {
            subscriptionUploadHideImage.unsubscribe();
        }
        if (changeHideImgSubscription != null && !changeHideImgSubscription.isUnsubscribed()) {
            changeHideImgSubscription.unsubscribe();
        }
    }

    private interface PublishInterface {

        /**
         * The upload uses a path relative to the Retrofit base URL, while the two question
         * endpoints start with a slash and so resolve from the host root.
         */
        @Multipart
        @POST("image/appupload2")
        Observable<ResponseBody> uploadHideImage(@Part List<MultipartBody.Part> partList);

        @FormUrlEncoded
        @POST("/dfedu/student/community/question/add")
        Observable<NetBaseBean> addQuestion(@FieldMap HashMap<String, String> params);

        @POST("/dfedu/student/community/getQuestionType")
        Observable<QuestionTypeEntity> getQuestionTypeList();

    }

}
