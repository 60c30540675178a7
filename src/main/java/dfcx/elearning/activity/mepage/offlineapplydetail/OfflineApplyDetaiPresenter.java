/*
 * Backs the offline registration detail screen with four network calls on one Retrofit service,
 * which Frist creates and every other request uses. Detail and class list results go to their
 * matching view callbacks, and addOfflineApply sends the caller's map unchanged. Image upload runs
 * in two stages: uploadHideImage compresses each path with Luban and counts finished callbacks in
 * doneCount, and once all have reported, upLoadImage posts the surviving files as one multipart
 * form and returns the server's url array joined with commas. All requests share
 * getTestDataSubscription, which detachView cancels.
 */
package dfcx.elearning.activity.mepage.offlineapplydetail;

import android.util.Log;

import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.entity.NetBaseBean;
import dfcx.elearning.entity.OfflineApplyClassListBean;
import dfcx.elearning.entity.OfflineApplyDetailBean;
import dfcx.elearning.http.CommonParams;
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

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class OfflineApplyDetaiPresenter extends BasePresenterImpl<OfflineApplyDetaiContract.View> implements OfflineApplyDetaiContract.Presenter {
    /**
     * Reassigned by every request, so it refers only to the latest one.
     */
    private Subscription getTestDataSubscription;
    OfflineApplyDetailInterface meOfflineApplyInterface;
    @Override
    public void Frist( ) {
        meOfflineApplyInterface = RetrofitManager.getInstance().create( OfflineApplyDetailInterface.class);
    }
    @Override
    public void getOfflineApplyDetail(String classId) {
        // userId and classId select the registration to load; CommonParams.getParams receives the
        // map before it is sent.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("userId",String.valueOf(Constants.ID));
        map.put("classId",classId);
        CommonParams.getParams(map);
        getTestDataSubscription = observe(meOfflineApplyInterface.getOfflineApplyDetail(map))
                .subscribe(new Observer<NetBaseBean<OfflineApplyDetailBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(NetBaseBean<OfflineApplyDetailBean> ooBean) {
                         mView.onResponse(ooBean);
                    }
                });
    }


    @Override
    public void getOfflineClassList() {
        HashMap<String, String> map = new HashMap<String, String>();
        // The class list request starts from an empty map, so only CommonParams.getParams can add
        // parameters.
        CommonParams.getParams(map);
        getTestDataSubscription = observe(meOfflineApplyInterface.getOfflineClassList(map))
                .subscribe(new Observer<NetBaseBean<List<OfflineApplyClassListBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(NetBaseBean<List<OfflineApplyClassListBean>> ooBean) {
                        mView.getClassListResponse(ooBean);
                    }
                });
    }

    @Override
    public void addOfflineApply(HashMap<String, String> map) {
        // Unlike the other query requests, this map does not pass through CommonParams.getParams,
        // so the caller supplies every parameter.
        getTestDataSubscription = observe(meOfflineApplyInterface.addOfflineApply(map))
                .subscribe(new Observer<NetBaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure closes the loading dialog and shows a toast here; the
                        // view gets no callback.
                        DialogUtil.cancelLoadingDialog();
                        ToastUtil.showShort("报名失败，请检查网络");
                    }

                    @Override
                    public void onNext(NetBaseBean ooBean) {
                        mView.addOfflineApplyResponse(ooBean);
                    }
                });
    }

    @Override
    public void detachView() {
        super.detachView();
        if (getTestDataSubscription != null && !getTestDataSubscription.isUnsubscribed()) {
            getTestDataSubscription.unsubscribe();
        }
    }
    /**
     * files, stringsUrl and doneCount are reset at the start of each uploadHideImage call and
     * filled by the compression callbacks.
     */
    private List<File> files = new ArrayList<>();
    private List<String> stringsUrl;
    /**
     * Counts compression callbacks, success or failure, for the current batch; reaching
     * images.size() starts the upload once.
     */
    private int doneCount;
    @Override
    public void uploadHideImage(List<String> images) {
        files.clear();
        doneCount = 0;
        stringsUrl = new ArrayList<>();
        // Example: for three paths, three compressions start, and whichever callback brings
        // doneCount to 3 calls upLoadImage. An empty list starts nothing, so no upload and no view
        // callback follow.
        for (int i = 0; i < images.size(); i++) {

            stringsUrl.add(images.get(i));
            // ignoreBy(100) tells Luban to leave images under 100 KB uncompressed.
            Luban.with(mView.getContext())
                    .load(images.get(i))
                    .ignoreBy(100)
                    .setCompressListener(new OnCompressListener() {

                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {

// 压缩成功后调用，返回压缩后的图片文件；全部压缩完成后上传
                            files.add(file);
                            // The pre-increment makes the check see the new count, so the callback
                            // that finishes the batch is the one that uploads.
                            if (++doneCount == images.size()) {
                                Log.i("TAG", "onSuccess()" +file);
                                upLoadImage();
                            }
                        }

                        // A failed image is never added to files. Once every image has finished,
                        // the upload starts with the files that succeeded, if any.
                        @Override
                        public void onError(Throwable e) {
// 当压缩过程出现问题时调用
                            Log.e("TAG", "Throwable():"+e.getLocalizedMessage());
                            if (++doneCount == images.size()) {
                                upLoadImage();
                            }
                        }
                    }).launch();

        }

    }

    public void upLoadImage() {
        // Reached when every compression failed; the dialog is closed because no upload will
        // follow.
        if (files.isEmpty()) {
            DialogUtil.cancelLoadingDialog();
            ToastUtil.showShort("图片处理失败，请重新选择");
            return;
        }
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // token and tokenTime go in as ordinary form fields next to the images.
        builder.addFormDataPart("token", Constants.getToken());//一些用户信息
        builder.addFormDataPart("tokenTime", Constants.getTime());
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            Log.e("TAG", "大小：：：："+files.size()+"=="+file.getName());
            RequestBody image = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // Every file uses the part name imgFiles, so the server receives them as repeated
            // fields of one name.
            builder.addFormDataPart("imgFiles", file.getName(), image);
        }
        // Only the parts are passed on; the @Multipart interface method builds the request body
        // from them again.
        List<MultipartBody.Part> parts = builder.build().parts();
        getTestDataSubscription = observe(meOfflineApplyInterface.uploadHideImage(parts))
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "onError: 上传头像" + e.toString());
                    }

                    @Override
                    public void onNext(ResponseBody ooBean) {
                        try {
                            // The raw body is parsed by hand instead of through NetBaseBean: error
                            // 0 means success, and message is read before the check so it can be
                            // shown otherwise.
                            String responseString = new String(ooBean.bytes());
                            Log.e("TAG", "response:" + responseString);
                            JSONObject jsonObject = new JSONObject(responseString);
                            Integer errorCode = jsonObject.getInt("error");
                            String errorMessage = jsonObject.getString("message");
                            if (errorCode == 0) {
                                //正常
                                JSONArray jSONArray = jsonObject.getJSONArray("url");


                                StringBuilder stringBuffer = new StringBuilder();
                                // Joins the url entries with commas and no trailing comma; three
                                // entries give first,second,third, and an empty array gives an
                                // empty string.
                                for (int i = 0; i < jSONArray.length(); i++) {
                                    if(i != 0){
                                        stringBuffer.append(",");
                                    }
                                    stringBuffer.append(jSONArray.get(i));
                                }
                                String urls = stringBuffer.toString();
                                mView.uploadImageResponse(urls);

                            } else {
                                ToastUtil.showShort(errorMessage);

                            }

                        } catch (JSONException e) {
                            // A missing or malformed error, message or url field ends here and is
                            // only logged, with no view callback.
                            Log.e("TAG", "onResponse: " + e.getLocalizedMessage());
                            e.printStackTrace();



                        } catch (IOException e) {
                            // Reading the body can throw IOException; that too is only logged.
                            Log.e("TAG", "IOException: " + e.getLocalizedMessage());
                            e.printStackTrace();
                        }

                    }
                });

    }

    // 线下报名详解
    private interface OfflineApplyDetailInterface {
        /**
         * Detail, class list and enroll send their parameters as a query map on a POST, while
         * image upload sends a multipart body.
         */
        @POST("student/offline/detail")
        Observable<NetBaseBean<OfflineApplyDetailBean>> getOfflineApplyDetail(@QueryMap HashMap<String, String> map);

        @Multipart
        @POST("image/appupload2")
        Observable<ResponseBody> uploadHideImage(@Part List<MultipartBody.Part> parts);
        //线下报名班级列表
        @POST("student/offline/class/list")
        Observable<NetBaseBean<List<OfflineApplyClassListBean>>> getOfflineClassList(@QueryMap HashMap<String, String> map);

        //线下课程报名
        @POST("student/offline/class/enroll")
        Observable<NetBaseBean> addOfflineApply(@QueryMap HashMap<String, String> map);


    }
}
