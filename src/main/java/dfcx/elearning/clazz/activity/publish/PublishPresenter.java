/*
 * Posts a text entry, with optional images, for PublishActivity. With images, uploadHideImage
 * compresses each one with Luban, then upLoadImage sends all compressed files in one multipart
 * request and turns the returned URL array into one string for changeHideImg. changeHideImg builds
 * a query map and posts it to addCircle for type 2 or shopAddComment otherwise, and either
 * response ends in the view's onNext or toast. Per-publish values (text, classId, type, files,
 * counter) sit in fields shared by these asynchronous callbacks, and Frist must run first to
 * create publishInterface.
 */
package dfcx.elearning.clazz.activity.publish;

import android.util.Log;

import com.google.gson.Gson;
import com.lzy.imagepicker.bean.ImageItem;

import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.mvp.BasePresenterImpl;
import dfcx.elearning.utils.Constants;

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

public class PublishPresenter extends BasePresenterImpl<PublishContract.View> implements PublishContract.Presenter {

    private List<String> stUrlarray = new ArrayList<>();
    private Subscription subscriptionUploadHideImage;
    /**
     * Counts the compressions that have succeeded in the current publish and is compared with the
     * image count to start the upload.
     */
    private int uploadCount = 0;
    /**
     * Compressed files in the order onSuccess delivers them, which is also the order of the
     * imgFiles parts.
     */
    private List<File> files = new ArrayList<>();
    private Subscription changeHideImgSubscription;

    /**
     * Copied from the latest call so the asynchronous callbacks can build the final request; each
     * new call overwrites them.
     */
    private String strContext;
    private int classId;
    private int type;
    private PublishInterface publishInterface;
    private List<String> stringsUrl;

    @Override
    public void Frist() {
        publishInterface = RetrofitManager.getInstance().create(PublishInterface.class);
    }

    @Override
    public void uploadHideImage(final ArrayList<ImageItem> images, final String strContext, int classId, int type) {
        // Resetting here makes each publish start from no files and a zero count, so leftovers
        // from an earlier attempt are not mixed in.
        files.clear();
        uploadCount = 0;
        this.strContext = strContext;
        this.classId = classId;
        this.type = type;
        stringsUrl=new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            stringsUrl.add(images.get(i).path);
            // One Luban job per image, each with its own listener; ignoreBy(100) sets the size
            // threshold below which Luban skips compressing.
            Luban.with(mView.getContext())
                    .load(images.get(i).path)
                    .ignoreBy(100)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            // The upload starts once every image has finished compressing.
                            files.add(file);
                            uploadCount++;
                            // Example: with 3 images, the third successful compression raises
                            // uploadCount to 3 and triggers the single upload.
                            if (uploadCount == images.size()) {
                                Log.i("TAG", "onSuccess()" + file);
                                upLoadImage();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed compression reports through toast. If any image fails,
                            // no upload starts.
                            mView.toast(e.toString());
                            Log.e("TAG", "Throwable():" + e.getLocalizedMessage());
                        }
                    }).launch();
        }
    }

    public void upLoadImage() {
        // 创建RequestBody，文件封装体，并把他放到MultipartBody.Builder中，
        // 所有type一定要设置为FORM
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("token", Constants.getToken());
        builder.addFormDataPart("tokenTime", Constants.getTime());
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            Log.e("TAG", "大小::::" + files.size() + "==" + file.getName());
            RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart("imgFiles", file.getName(), fileBody);
        }
        List<MultipartBody.Part> parts = builder.build().parts();  //多个文件多个imgFile

        // observe comes from BasePresenterImpl; the subscription is kept so detachView can cancel
        // it.
        subscriptionUploadHideImage = observe(publishInterface.uploadHideImage(parts))
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.toast(e.toString());
                        Log.e("TAG", "onError: 上传头像" + e.toString());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // bytes() reads the whole body, which is why IOException is caught
                            // below.
                            String jsonResult=new String(responseBody.bytes());
                            Log.e("TAG", "response:" + jsonResult);
                            JSONObject object = new JSONObject(jsonResult);
                            Integer error = object.getInt("error");  //返回值： 0 没有错误
                            String message = object.getString("message");
                            // A non-zero error sends the server message to toast and stops there;
                            // no post is made.
                            if (error == 0) {
                                //图片url存在JsonArray中
                                String imageUrls;
                                JSONArray jsonArray = object.getJSONArray("url");
                                // Example: with entries a.jpg and b.jpg, non-14 types send the
                                // JSON text ["a.jpg","b.jpg"], while type 14 sends a.jpg,b.jpg.
                                if (PublishPresenter.this.type != 14) {
                                    //圈子评论
                                    imageUrls = jsonArray.toString();

                                } else {
                                    //商品评论
                                    StringBuilder sb=new StringBuilder();
                                    for (int id = 0; id < jsonArray.length(); id++) {
                                        if (id!=0) {
                                            sb.append(",");
                                        }
                                        sb.append(jsonArray.get(id));
                                    }
                                    imageUrls=sb.toString();
                                }
                                // This overload reuses the text, classId and type saved by
                                // uploadHideImage.
                                changeHideImg(imageUrls);
                            } else {
                                mView.toast(message);
                            }
                        } catch (JSONException e) {
                            Log.e("TAG", "onResponse: " + e.getLocalizedMessage());
                            e.printStackTrace();
                            mView.toast(e.toString());
                        } catch (IOException e1) {
                            Log.e("TAG", "IOException: " + e1.getLocalizedMessage());
                            e1.printStackTrace();
                            mView.toast(e1.toString());
                        }
                    }
                });
    }

    /**
     * Entry for the text-only path: stores the arguments in the same fields the image path uses,
     * then builds the request. The activity passes an empty URL string here.
     */
    public void changeHideImg(int classId, String strContext, int type, String imageUrls) {
        this.classId = classId;
        this.type = type;
        this.strContext = strContext;
        changeHideImg(imageUrls);
    }

    /**
     * Type 2 sends the text as words and the id as classId; any other type sends content and
     * otherId. Every request carries token, tokenTime, userId and type.
     */
    private void changeHideImg(String imageUrls) {
        Log.e("TAG", "打印下路径：" + imageUrls);
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("userId", String.valueOf(Constants.ID));
        if (type==2) {
            map.put("words", strContext);//发表内容
            map.put("classId", String.valueOf(classId));
        } else {
            map.put("content", strContext);//发表内容
            map.put("otherId",""+classId);
        }
        // images is added only when non-null and non-empty, so a text-only post leaves the
        // parameter out instead of sending it empty.
        if (imageUrls != null && !"".equals(imageUrls)) {
            map.put("images", imageUrls);//图片地址
        }
        map.put("type", ""+type);
        if (type==2) {
            addClass(map);
        } else {
            addShop(map);
        }

    }

    private void addShop(HashMap<String, String> map) {
        // The response comes back as a plain Object, so it is turned back into JSON with Gson and
        // parsed to read success and message; a missing key throws JSONException, which ends in
        // toast.
        changeHideImgSubscription = observe(publishInterface.shopAddComment(map))
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.toast(e.toString());
                        Log.e("TAG", "onError: 评论发表："+e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        String s = new Gson().toJson(o);
                        try {
                            JSONObject object = new JSONObject(s);
                            boolean success = object.getBoolean("success");
                            String message = object.getString("message");
                            if (success) {
                                mView.onNext(message);
                            } else {
                                mView.toast(message);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            mView.toast(e.toString());
                        }
                    }
                });
    }

    private void addClass(HashMap<String, String> map) {
        // Same handling as addShop, against the addCircle endpoint; both store their subscription
        // in changeHideImgSubscription.
        changeHideImgSubscription = observe(publishInterface.addCircle(map)).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.toast(e.toString());
                Log.e("TAG", "onError: 上传图片失败："+e.getLocalizedMessage());
            }

            @Override
            public void onNext(Object o) {
                String s = new Gson().toJson(o);
                try {
                    JSONObject object = new JSONObject(s);
                    boolean success = object.getBoolean("success");
                    String message = object.getString("message");
                    if (success) {
                        mView.onNext(message);
                    } else {
                        mView.toast(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mView.toast(e.toString());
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

        @Multipart
        @POST("image/appupload2")
        Observable<ResponseBody> uploadHideImage(@Part List<MultipartBody.Part> parts);

        @POST("webapp/addCircle")
        Observable<Object> addCircle(@QueryMap HashMap<String, String> map);

        @POST("webapp/app/addcomment")
        Observable<Object> shopAddComment(@QueryMap HashMap<String, String> map);
    }
}
