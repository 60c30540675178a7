/*
 * Talks to the exam web service for the comprehensive-question screen through a Retrofit interface
 * that frist creates. requestAnalysis sends one analysis request per sub-question and hands each
 * raw JSON reply to the view on the main thread. addNote posts a note and reports the result with
 * a toast. frist must run before either of them, because until then the interface field is null.
 */
package dfcx.elearning.test.fragment.paper.comprehensive_order;

import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.mvp.BasePresenterImpl;
import dfcx.elearning.test.entity.bean.QuestionBean;
import dfcx.elearning.utils.Constants;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 综合题P层
 */
public class ComprehensiveOrderPresenter extends BasePresenterImpl<ComprehensiveOrderContract.View> implements ComprehensiveOrderContract.Presenter {
    /**
     * Null until frist runs; both request methods share it.
     */
    private ComprehensiceOrderInterface comprehensiceOrderInterface;

    @Override
    public void frist() {
        comprehensiceOrderInterface = RetrofitManager
                .getInstance()
                .create(ComprehensiceOrderInterface.class);
    }

    @Override
    public void requestAnalysis(List<QuestionBean> queryQuestionList) {
        // Each sub-question is mapped to its id and then to its own request. A list of three
        // therefore yields three replies and three showAnalysis calls, in whatever order flatMap
        // delivers them. An empty list sends no request.
        Observable.from(queryQuestionList).map(new Func1<QuestionBean, Integer>() {
            @Override
            public Integer call(QuestionBean listBean) {
                return listBean.getId();
            }
        }).flatMap(new Func1<Integer, Observable<ResponseBody>>() {
            @Override
            public Observable<ResponseBody> call(Integer qstId) {
                // The user answer is always sent empty. The token and its time are read from
                // Constants each time a request is built.
                return comprehensiceOrderInterface.getAnalysis(qstId, Constants.ID, "", Constants.getToken(), Constants.getTime());
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody response) {
                        try {
                            // Decoded with the platform default charset. If the read fails, the
                            // error is only printed and that reply never reaches the view.
                            String json = new String(response.bytes());
                            mView.showAnalysis(json);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are only printed and the view gets no notice. After an error the
                        // merged stream ends, so no further replies arrive.
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void addNote(int qstId, String noteContent) {
        // Unlike requestAnalysis, a failed call here tells the user through the view's toast.
        observe(comprehensiceOrderInterface.addNote(qstId, Constants.ID, noteContent, Constants.getToken(), Constants.getTime())).subscribe(new Subscriber<ResponseBody>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mView.toast("保存笔记失败");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = new String(responseBody.bytes());
                    JSONObject jsonObject = new JSONObject(json);
                    // A reply without a success or message field throws and is only printed.
                    boolean success = jsonObject.getBoolean("success");
                    String message = jsonObject.getString("message");

                    // Only a successful reply gives feedback here; failure replies show nothing.
                    if (success) {
                        mView.toast(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }


    private interface ComprehensiceOrderInterface {
        /**
         * The leading slash makes this path absolute against the base URL's host. The note path
         * below has no slash, so it resolves relative to the base URL.
         */
        @GET("/webapp/exam/queryQuestionAnalysis")
        Observable<ResponseBody> getAnalysis(@Query("qstId") int qstId, @Query("userId") int userId, @Query("qstUserAnswer") String qstUserAnswer, @Query("token") String token, @Query("tokenTime") String tokenTime);

        /**
         * Although this is a POST, every value, including the note text, travels as a query
         * parameter and none goes in a body.
         */
        @POST("webapp/exam/addOrUpdNote")
        Observable<ResponseBody> addNote(@Query("qstId") int qstId, @Query("userId") int userId, @Query("noteContent") String noteContent, @Query("token") String token, @Query("tokenTime") String tokenTime);

    }
}
