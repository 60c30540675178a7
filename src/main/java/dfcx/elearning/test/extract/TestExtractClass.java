package dfcx.elearning.test.extract;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import dfcx.elearning.Interface.TestFragmentDialog;
import dfcx.elearning.R;
import dfcx.elearning.http.ObjectLoader;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.test.adapter.GvTestDialogAdapter;
import dfcx.elearning.test.entity.TestFragmnetEntity;
import dfcx.elearning.utils.Constants;
import dfcx.elearning.utils.SPCacheUtils;
import dfcx.elearning.utils.Utils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import rx.Observable;
import rx.Observer;

/**
 * Exam actions shared by several screens: the subject list and the subject picker, favouriting
 * questions and papers. Requests use the legacy parameters (token, tokenTime, userId); replies go
 * back to the caller as raw JSON text or are applied to the given view. Replies for a screen that
 * has gone away are dropped.
 */
public class TestExtractClass extends ObjectLoader implements TestFragmentDialog.TestDialogDisPlay {

    private static final String TAG = "TestExtractClass";

    private TestExtractInterface api;

    private TestExtractInterface api() {
        if (api == null) {
            api = RetrofitManager.getInstance().create(TestExtractInterface.class);
        }
        return api;
    }

    private static Map<String, String> baseParams() {
        Map<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("userId", String.valueOf(Constants.ID));
        return map;
    }

    /**
     * Fetches the exam home data of a subject ("0" for all); its JSON (a TestFragmnetEntity with
     * the subject list) goes to callBack.NetTestInfo.
     */
    public void getNetTestInfo(String subjectId, Context context, final TestFragmentDialog.TestDailogCallBack callBack) {
        Map<String, String> map = baseParams();
        map.put("subjectId", subjectId);
        request(api().getTestInfo(map), new Reply() {
            @Override
            public void onReply(String json) {
                if (isAlive(callBack)) {
                    callBack.NetTestInfo(json);
                }
            }
        });
    }

    /**
     * Shows the subject picker. Picking a subject stores its id as "subjectid" (and
     * "test_qiehuan" true, the switch being done), closes the picker and reports the id to
     * callback.TestDialogCallBack.
     */
    @Override
    public void TestDialog(final Context context, final List<TestFragmnetEntity.EntityBean.ExamSubjectListBean> subjects,
                           final TestFragmentDialog.TestDailogCallBack callback) {
        if (context == null || subjects == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        final Dialog dialog = new Dialog(context, R.style.my_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_test_subject);
        GridView gridView = dialog.findViewById(R.id.gv_test_subject);
        gridView.setAdapter(new GvTestDialogAdapter(context, subjects));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int subjectId = subjects.get(position).getSubjectId();
                SPCacheUtils.putString(context, "subjectid", String.valueOf(subjectId));
                SPCacheUtils.putBoolean(context, "test_qiehuan", true);
                dialog.dismiss();
                if (callback != null) {
                    callback.TestDialogCallBack(subjectId);
                }
            }
        });
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /** Adds a question to the favourites; the reply JSON ({success, message}) goes to AddCollection. */
    public void addCollection(String qstId, final TestFragmentDialog.TestCollection collection, String from) {
        Map<String, String> map = baseParams();
        map.put("qstId", qstId);
        Log.i(TAG, "addCollection from " + from + " qstId=" + qstId);
        request(api().addCollection(map), new Reply() {
            @Override
            public void onReply(String json) {
                if (isAlive(collection)) {
                    collection.AddCollection(json);
                }
            }
        });
    }

    /** Removes a question from the favourites; the reply JSON goes to CancelCollection. */
    public void cancelCollection(String qstId, final TestFragmentDialog.TestCollection collection, String from) {
        Map<String, String> map = baseParams();
        map.put("qstId", qstId);
        Log.i(TAG, "cancelCollection from " + from + " qstId=" + qstId);
        request(api().cancelCollection(map), new Reply() {
            @Override
            public void onReply(String json) {
                if (isAlive(collection)) {
                    collection.CancelCollection(json);
                }
            }
        });
    }

    /** Favourites a paper; on success the icon shows as collected. The server message is toasted. */
    public void TestCollention(final Activity activity, int paperId, final ImageView ivCollection) {
        Map<String, String> map = baseParams();
        map.put("paperId", String.valueOf(paperId));
        request(api().collectPaper(map), new Reply() {
            @Override
            public void onReply(String json) {
                paperReply(activity, json, ivCollection, R.drawable.collect_click);
            }
        });
    }

    /** Removes a paper from the favourites; on success the icon shows as not collected. */
    public void TestNoCollection(final Activity activity, int paperId, final ImageView ivCollection) {
        Map<String, String> map = baseParams();
        map.put("paperId", String.valueOf(paperId));
        request(api().cancelCollectPaper(map), new Reply() {
            @Override
            public void onReply(String json) {
                paperReply(activity, json, ivCollection, R.drawable.collect);
            }
        });
    }

    private void paperReply(Activity activity, String json, ImageView ivCollection, int iconOnSuccess) {
        if (!isAlive(activity)) {
            return;
        }
        try {
            JSONObject object = new JSONObject(json);
            if (object.optBoolean("success") && ivCollection != null) {
                ivCollection.setImageResource(iconOnSuccess);
            }
            Utils.setToast(activity, object.optString("message"));
        } catch (JSONException e) {
            Log.e(TAG, "paper collection reply: " + e.getMessage());
        }
    }

    // ---------------------------------------------------------------- plumbing

    private interface Reply {
        void onReply(String json);
    }

    private void request(Observable<ResponseBody> observable, final Reply reply) {
        observe(observable).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "request failed: " + e);
            }

            @Override
            public void onNext(ResponseBody body) {
                String json;
                try {
                    json = body.string();
                } catch (IOException e) {
                    Log.e(TAG, "reading reply failed: " + e);
                    return;
                }
                reply.onReply(json);
            }
        });
    }

    /** False for a fragment no longer added or an activity that is finishing. */
    private static boolean isAlive(Object target) {
        if (target == null) {
            return false;
        }
        if (target instanceof Fragment) {
            return ((Fragment) target).isAdded();
        }
        if (target instanceof Activity) {
            return !((Activity) target).isFinishing();
        }
        return true;
    }

    private interface TestExtractInterface {
        /** Exam home of a subject: subjects, hot and new papers, news (试卷首页). */
        @GET("/webapp/exam/index")
        Observable<ResponseBody> getTestInfo(@QueryMap Map<String, String> params);

        @POST("webapp/exam/toFavorite")
        Observable<ResponseBody> addCollection(@QueryMap Map<String, String> params);

        @POST("webapp/exam/notFavorite")
        Observable<ResponseBody> cancelCollection(@QueryMap Map<String, String> params);

        @GET("/webapp/exam/collectPaper")
        Observable<ResponseBody> collectPaper(@QueryMap Map<String, String> params);

        @GET("/webapp/exam/cancelCollectPaper")
        Observable<ResponseBody> cancelCollectPaper(@QueryMap Map<String, String> params);
    }
}
