/*
 * Runs the three steps of posting a goods review for its view. getZipImage compresses the picked
 * photos and reports the files. getUpLoadingImage sends them in one multipart request and passes
 * on the server's JSON text. getPublishGoodCommentData posts the review text with the image
 * addresses turned into a comma list. The steps are linked only through the view callbacks
 * getZipImage and upLoadingImage; nothing in this class chains them. detachView cancels the two
 * network requests.
 */
package dfcx.elearning.activity.yingxiao.publish_comment;

import android.util.Log;

import com.lzy.imagepicker.bean.ImageItem;

import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.mvp.BasePresenterImpl;
import dfcx.elearning.utils.Constants;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.Subscription;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Publishes a goods review: compress the photos (Luban), upload them (image/appupload2), then post
 * the text with the returned URLs (webapp/app/addcomment, type 14, otherId = order id).
 */
public class PublishGoodCommentPresenter extends BasePresenterImpl<PublishGoodCommentContract.View> implements PublishGoodCommentContract.Presenter {

    /**
     * Comment type of goods reviews.
     */
    private static final int COMMENT_TYPE = 14;
    /**
     * Kept so that detachView can cancel an upload that is still in flight.
     */
    private Subscription upLoadingSubscription;
    /**
     * Kept so that detachView can cancel a publish request that is still in flight.
     */
    private Subscription publishSubscription;

    /**
     * Creates a new Retrofit service on each call instead of storing one, so no setup call is
     * needed before the requests.
     */
    private PublishGoodCommentApi getApi() {
        return RetrofitManager.getInstance().create(PublishGoodCommentApi.class);
    }

    @Override
    public void getZipImage(final List<ImageItem> images) {
        // Shared by all the compress callbacks; files are appended in the order the jobs finish,
        // which can differ from the order of images.
        final List<File> files = new ArrayList<>();
        // Null or empty input skips compression and reports an empty list at once, without showing
        // the dialog.
        if (images == null || images.isEmpty()) {
            mView.getZipImage(files);
            return;
        }
        mView.shwoDialog();
        // A one-element array lets the anonymous listeners increase a shared counter, since a
        // captured local must be effectively final. Example: with 3 images the counter reaches 3
        // on the third callback, whether that callback is a success or a failure, and only then is
        // the list delivered.
        final int[] done = {0};
        for (int i = 0; i < images.size(); i++) {
            // Copied into a final local so that onError can find this image's original path.
            final int index = i;
            // Files under 100 KB are kept as they are.
            Luban.with(mView.getContext())
                    .load(images.get(i).path)
                    .ignoreBy(100)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            files.add(file);
                            finishOne();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The original photo goes up instead.
                            Log.e("TAG", "图片压缩失败：" + e.getLocalizedMessage());
                            files.add(new File(images.get(index).path));
                            finishOne();
                        }

                        private void finishOne() {
                            done[0]++;
                            // The null check stops delivery when the view is gone by the time the
                            // last file finishes; the compress jobs themselves are not cancelled.
                            if (done[0] == images.size() && mView != null) {
                                mView.dismissDialog();
                                mView.getZipImage(files);
                            }
                        }
                    }).launch();
        }
    }

    @Override
    public void getUpLoadingImage(List<File> filePath) {
        if (filePath == null || filePath.isEmpty()) {
            // No photos: the review goes out with an empty URL list.
            mView.upLoadingImage("{\"url\":[]}");
            return;
        }
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The token and tokenTime travel as form fields of the same multipart body as the files,
        // and every photo uses the same part name, imgFiles.
        builder.addFormDataPart("token", Constants.getToken());
        builder.addFormDataPart("tokenTime", Constants.getTime());
        for (File file : filePath) {
            RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart("imgFiles", file.getName(), fileBody);
        }
        // The built body is split back into its parts for the service call.
        List<MultipartBody.Part> parts = builder.build().parts();
        mView.shwoDialog();
        // The reply is received as raw text and parsed here, not converted by Retrofit.
        upLoadingSubscription = observe(getApi().getImagePath(parts))
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.dismissDialog();
                        ToastUtil.showShort("图片上传失败");
                        Log.e("TAG", "图片上传失败：" + e);
                    }

                    @Override
                    public void onNext(String result) {
                        mView.dismissDialog();
                        try {
                            JSONObject object = new JSONObject(result);
                            // error 0 means the upload worked.
                            if (object.optInt("error", 0) == 0) {
                                mView.upLoadingImage(result);
                            } else {
                                // A non-zero error shows the server's message and stops there:
                                // upLoadingImage is not called, so this presenter goes no further
                                // with the review.
                                ToastUtil.showShort(object.optString("message"));
                            }
                        } catch (JSONException e) {
                            // An unparseable reply is only logged; the dialog has already been
                            // closed.
                            Log.e("TAG", "图片上传解析失败：" + e.getLocalizedMessage());
                        }
                    }
                });
    }

    @Override
    public void getPublishGoodCommentData(String orderId, String content, String url) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("userId", String.valueOf(Constants.ID));
        map.put("otherId", orderId);
        map.put("content", content);
        map.put("type", String.valueOf(COMMENT_TYPE));
        // Goods reviews send their images comma-joined, like PublishPresenter does for type 14.
        String images = joinUrls(url);
        // The images key is sent only when joinUrls returns non-empty text.
        if (images.length() > 0) {
            map.put("images", images);
        }
        mView.shwoDialog();
        publishSubscription = observe(getApi().getPublishGoodCommentData(map))
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.dismissDialog();
                        ToastUtil.showShort("评价发表失败");
                        Log.e("TAG", "评价发表失败：" + e);
                    }

                    @Override
                    public void onNext(String result) {
                        mView.dismissDialog();
                        try {
                            JSONObject object = new JSONObject(result);
                            String message = object.optString("message");
                            // success decides between closing the screen and staying on it; the
                            // server's message is shown as a toast either way.
                            if (object.optBoolean("success")) {
                                ToastUtil.showShort(message);
                                mView.finishActivity();
                            } else {
                                ToastUtil.showShort(message);
                            }
                        } catch (JSONException e) {
                            Log.e("TAG", "评价发表解析失败：" + e.getLocalizedMessage());
                        }
                    }
                });
    }

    /**
     * Turns JSON array text into its items joined by commas. Example: ["a.jpg","b.jpg"] gives
     * "a.jpg,b.jpg", and [] gives "", so no images key is sent. Text that does not parse as a JSON
     * array is returned unchanged.
     */
    private static String joinUrls(String url) {
        StringBuilder sb = new StringBuilder();
        try {
            JSONArray array = new JSONArray(url);
            for (int i = 0; i < array.length(); i++) {
                if (i > 0) {
                    sb.append(",");
                }
                sb.append(array.getString(i));
            }
        } catch (JSONException e) {
            return url == null ? "" : url;
        }
        return sb.toString();
    }

    @Override
    public void detachView() {
        // After super.detachView, the unsubscribes stop late network callbacks from reaching the
        // view.
        super.detachView();
        if (upLoadingSubscription != null && !upLoadingSubscription.isUnsubscribed()) {
            upLoadingSubscription.unsubscribe();
        }
        if (publishSubscription != null && !publishSubscription.isUnsubscribed()) {
            publishSubscription.unsubscribe();
        }
    }
}
