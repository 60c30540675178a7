/*
 * Drives the exam answer screen over Retrofit and RxJava: first() builds the service, the two
 * fetch methods load a paper and pass the reply to the view, and the favorite methods add or
 * remove a question and post a refresh event on EventBus. Submission depends on earlier state:
 * dataPaperMiddleList stores the question list, then submitExamPaper copies the paper fields into
 * this object, rebuilds subMap from them and the list, and posts it as a form. A successful submit
 * may open a result screen and finishes the activity, and detachView cancels requests still
 * running.
 */
package dfcx.elearning.test.activity.answer;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import dfcx.elearning.entity.AnswerBean;
import dfcx.elearning.entity.NetBaseBean;
import dfcx.elearning.entity.QstMiddleListBean;
import dfcx.elearning.entity.SubmitExamBean;
import dfcx.elearning.http.CommonParams;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.mvp.BasePresenterImpl;
import dfcx.elearning.test.activity.result.QuestionnaireResultActivity;
import dfcx.elearning.test.activity.result.ResultActivity;
import dfcx.elearning.utils.Constants;
import dfcx.elearning.utils.EventBus.MessageEvent;
import dfcx.elearning.utils.LogUtil;
import dfcx.elearning.utils.SPCacheUtils;
import dfcx.elearning.utils.Utils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class AnswerPresenter extends BasePresenterImpl<AnswerContract.View> implements AnswerContract.Presenter {
    /**
     * Shared by both paper fetch methods, so it holds only the most recent fetch, and detachView
     * cancels just that one.
     */
    private Subscription getNetDataSubscription;
    private Subscription submitExamPaperSubscription;
    private Subscription cancelCollectionSubscription;
    private Subscription addCollectionSubscription;
    AnswerInterface answerInterface;

    /**
     * Set by dataPaperMiddleList and read by mapSub to build the answer payload; null until then.
     */
    private List<QstMiddleListBean> paperMiddleList;
    /**
     * Form body for the submit request; mapSub replaces it with a new map on each submission
     * rather than clearing it.
     */
    private volatile HashMap<String, String> subMap = new HashMap<>();
    /**
     * Incremented once per question in mapSub and reset to 0 when the submit request succeeds or
     * fails.
     */
    private int position = 0;

    /**
     * Paper fields copied from the latest submitExamPaper call, which mapSub reads to fill the
     * form; id and subjectId are never assigned here and only appear in a log line.
     */
    private int epId = 0;
    private int id = 0;
    private int testTime = 0;
    private int subjectId = 0;
    private int classId = 0;
    private String paperName = "";
    private int paperId = 0;


    /**
     * Must run before any request method: until then answerInterface is null and each request call
     * throws a NullPointerException.
     */
    @Override
    public void first() {
        answerInterface = RetrofitManager.getInstance().create(AnswerInterface.class);
    }


    /**
     * Loads the timed version of a paper with token, token time, paperId and user id as query
     * parameters; the reply goes to parseData and a failure's message to onError.
     */
    @Override
    public void getexamPaperTimedData(final AnswerActivity context, final String paperId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("paperId", String.valueOf(paperId));
        map.put("userId", String.valueOf(Constants.ID));
        getNetDataSubscription = observe(answerInterface.getexamPaperTimedData(map))
                .subscribe(new Observer<NetBaseBean<AnswerBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i("联网获取试卷做题数据失败==" + e.getMessage());
                        mView.onError(e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(NetBaseBean<AnswerBean> bean) {

                        mView.parseData(bean);
                    }
                });
    }

    @Override

    public void getNetData(String url, String paperId, String examId, String classId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("paperId", String.valueOf(paperId));
        map.put("examId", examId);//epId
        map.put("classId", classId);//classId
        CommonParams.getParams(map);

        getNetDataSubscription = observe(answerInterface.getNetData(url, map))
                .subscribe(new Observer<NetBaseBean<AnswerBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i("联网获取试卷做题数据失败==" + e.getMessage());
                        mView.onError(e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(NetBaseBean<AnswerBean> bean) {

                        mView.parseData(bean);
                    }
                });
    }

    /**
     * Keeps the caller's list itself, not a copy, so answers the caller fills in later are what
     * mapSub serializes.
     */
    @Override
    public void dataPaperMiddleList(List<QstMiddleListBean> paperMiddleList) {
        this.paperMiddleList = paperMiddleList;
    }

    /**
     * On success, optype 0 opens a result screen chosen by type before finishing the activity; any
     * other optype only dismisses the dialog and finishes.
     */
    @Override
    public void submitExamPaper(final AnswerActivity activity, String url,
                                final int optype, final int type, int paperId, final String
                                        paperName, final int classId, int testTime, final int epId,
                                long currentTime, final Dialog dialog, final int fromActivity) {
        // These must be set before mapSub runs, since it reads them into the form.
        this.paperId = paperId;
        this.paperName = paperName;
        this.classId = classId;
        this.testTime = testTime;
        this.epId = epId;
        // Posted before the request is sent, so listeners receive optype even if the submit later
        // fails.
        EventBus.getDefault().post(new MessageEvent(optype + "", optype + ""));
        SPCacheUtils.putLong(activity, "currentTime", currentTime);
        mapSub(optype);
        CommonParams.getParams(subMap);
        submitExamPaperSubscription = observe(answerInterface.submitExamPaper(url, subMap)).subscribe(new
                Observer<NetBaseBean<SubmitExamBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "AnswerPresenter提交试卷网络请求失败:" + e.getMessage() + "=getLocalizedMessage=" + e
                                .getLocalizedMessage() + "=getCause=" + e.getCause());
                        // Resets the question counter, and skips the view callback when the view
                        // has been detached.
                        position = 0;
                        if (mView == null) {
                            return;
                        }
                        mView.onError(e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(NetBaseBean<SubmitExamBean> bean) {
                        position = 0;
                        // Only resultCode 0 counts as success; anything else shows the server
                        // message as a toast and leaves the activity open.
                        if (bean.getResultCode() == 0) {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            if (optype == 0) {
                                Intent intent = new Intent();
                                // Type 1 opens ResultActivity and type 2
                                // QuestionnaireResultActivity; any other type opens nothing but
                                // still reaches exitProgressDialog and finish.
                                if (type == 1) {
                                    intent.setClass(activity, ResultActivity.class);
                                    // paperId comes from the server reply, while examId and
                                    // classId come from this call's arguments.
                                    intent.putExtra("paperId", String.valueOf(bean.getContent().getPaperId()));
                                    intent.putExtra("examId", String.valueOf(epId));//examId
                                    intent.putExtra("classId", String.valueOf(classId));
                                    intent.putExtra("fromActivity", fromActivity);
                                    activity.startActivity(intent);
                                } else if (type == 2) {
                                    intent.setClass(activity, QuestionnaireResultActivity.class);
                                    intent.putExtra("paperId", String.valueOf(bean.getContent().getPaperId()));
                                    intent.putExtra("examId", String.valueOf(epId));//examId
                                    intent.putExtra("classId", String.valueOf(classId));
                                    intent.putExtra("fromActivity", fromActivity);
                                    activity.startActivity(intent);
                                }
                                // With a detached view this returns before activity.finish(), so
                                // the activity stays open.
                                if (mView == null) {
                                    return;
                                }
                                mView.exitProgressDialog();
                            }
                            activity.finish();
                        } else {
                            Utils.setToast(bean.getResultMsg());
                        }
                    }


                });
    }

    /**
     * Rebuilds subMap from the stored paper fields plus one UpAnswerBean per question, serialized
     * by Gson under answer, with number set to the question count. Example: three questions with
     * the second unanswered give an answer array of three entries whose second userAnswer is an
     * empty string, and number 3.
     */
    private void mapSub(int optype) {
        subMap = new HashMap<>();
        Log.e("TAG", "这个是AnswerActivity里面的提交试卷参数=userId=" + Constants.ID + "subjectId=" + subjectId +
                "=epId=" + epId + "=id=" + id + "=testTime=" + testTime);
        subMap.put("paperId", String.valueOf(paperId));
        subMap.put("paperName", paperName);
        subMap.put("classId", String.valueOf(classId));
        subMap.put("testTime", String.valueOf(testTime));
        subMap.put("examId", String.valueOf(epId));
        Log.e("TAG", "subMap==" + subMap + "");
        // On a null or empty list this returns after the paper fields are set, so the request
        // sends no answer or number.
        if (paperMiddleList == null || paperMiddleList.size() <= 0) {
            Log.i("TAG", "=AnswerActivity答题页面数据为空==");
            return;
        }

        List<UpAnswerBean> answerList = new LinkedList<>();
        QstMiddleListBean qstBean;
        int number = 0;
        for (int i = 0; i < paperMiddleList.size(); i++) {
            paperMiddleList.get(i).getOptionList();
            qstBean = paperMiddleList.get(i);
            position++;
            UpAnswerBean upAnswerBean = new UpAnswerBean(qstBean.getPaperMiddleId(), String.valueOf(qstBean.getQstId
                    ()), qstBean.getQstType(), qstBean.getScore(), qstBean.getUserAnswer());
            number++;
            answerList.add(upAnswerBean);
            // TextUtils.isEmpty is true for null and empty, so a null answer becomes an empty
            // string; the bean is already in answerList, and the change shows there because the
            // list holds the same object.
            if (TextUtils.isEmpty(qstBean.getUserAnswer()))
                upAnswerBean.setUserAnswer("");
        }

        // Always true when reached, since the guard above returned on an empty list.
        if (answerList.size() != 0) {
            subMap.put("answer", new Gson().toJson(answerList));
        }
        subMap.put("number", String.valueOf(number));

    }


    /**
     * Removes a question from favorites using token, token time, question id and user id; on
     * success the view gets the reply as JSON and a refresh_collection event is posted, while a
     * failure is only logged.
     */
    @Override
    public void cancelCollection(String s) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("qstId", String.valueOf(s));
        map.put("userId", String.valueOf(Constants.ID));
        cancelCollectionSubscription = observe(answerInterface.cancelCollection(map))
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("onError  取消收藏失败");
                    }

                    @Override
                    public void onNext(Object result) {
                        mView.cancelCollection(new Gson().toJson(result));
                        // 刷新收藏页面
                        EventBus.getDefault().post(new MessageEvent("refresh_collection", ""));
                    }
                });
    }

    /**
     * Same parameters and the same success and failure handling as cancelCollection, against the
     * add endpoint.
     */
    @Override
    public void addCollection(String s) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("qstId", String.valueOf(s));
        map.put("userId", String.valueOf(Constants.ID));
        addCollectionSubscription = observe(answerInterface.addCollection(map))
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("onError  收藏失败" + e);
                    }

                    @Override
                    public void onNext(Object result) {
                        mView.addCollection(new Gson().toJson(result));
                        // 刷新收藏页面
                        EventBus.getDefault().post(new MessageEvent("refresh_collection", ""));
                    }
                });
    }

    /**
     * Runs the base detach first, then cancels each subscription that exists and is still active;
     * a request never started leaves its field null and is skipped.
     */
    @Override
    public void detachView() {
        super.detachView();
        if (getNetDataSubscription != null && !getNetDataSubscription.isUnsubscribed()) {
            getNetDataSubscription.unsubscribe();
        }
        if (submitExamPaperSubscription != null && !submitExamPaperSubscription.isUnsubscribed()) {
            submitExamPaperSubscription.unsubscribe();
        }
        if (cancelCollectionSubscription != null && !cancelCollectionSubscription.isUnsubscribed()) {
            cancelCollectionSubscription.unsubscribe();
        }
        if (addCollectionSubscription != null && !addCollectionSubscription.isUnsubscribed()) {
            addCollectionSubscription.unsubscribe();
        }

    }


    /**
     * One question in the submit payload; Gson uses these field names as JSON keys, so renaming a
     * field changes what the server receives.
     */
    class UpAnswerBean {
        private int paperMiddle;
        private String qstIdsLite;
        private int qstType;
        private int score;
        private String userAnswer;

        public UpAnswerBean(int paperMiddle, String qstIdsLite, int qstType, int score, String userAnswer) {
            this.paperMiddle = paperMiddle;
            this.qstIdsLite = qstIdsLite;
            this.qstType = qstType;
            this.score = score;
            this.userAnswer = userAnswer;
        }

        public int getPaperMiddle() {
            return paperMiddle;
        }

        public void setPaperMiddle(int paperMiddle) {
            this.paperMiddle = paperMiddle;
        }

        public String getQstIdsLite() {
            return qstIdsLite;
        }

        public void setQstIdsLite(String qstIdsLite) {
            this.qstIdsLite = qstIdsLite;
        }

        public int getQstType() {
            return qstType;
        }

        public void setQstType(int qstType) {
            this.qstType = qstType;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public String getUserAnswer() {
            return userAnswer;
        }

        /**
         * mapSub calls this to turn a null or empty answer into an empty string.
         */
        public void setUserAnswer(String userAnswer) {
            this.userAnswer = userAnswer;
        }
    }

    /**
     * Retrofit endpoints: the favorite and timed-paper calls send their map in the query string,
     * getNetData takes its full URL from the caller, and submitExamPaper posts subMap as a form
     * body to a caller-given URL.
     */
    private interface AnswerInterface {
        @POST("webapp/exam/toFavorite")
        Observable<Object> addCollection(@QueryMap HashMap<String, String> map);

        @POST("webapp/exam/notFavorite")
        Observable<Object> cancelCollection(@QueryMap HashMap<String, String> map);

        @POST
        Observable<NetBaseBean<AnswerBean>> getNetData(@Url String url, @QueryMap HashMap<String, String> map);

        @POST("webapp/examPaperTimed")
        Observable<NetBaseBean<AnswerBean>> getexamPaperTimedData(@QueryMap HashMap<String, String> map);

        /**
         * Retrofit requires FormUrlEncoded for FieldMap; together they put the map into the
         * request body instead of the query string.
         */
        @FormUrlEncoded
        @POST
        Observable<NetBaseBean<SubmitExamBean>> submitExamPaper(@Url String url, @FieldMap HashMap<String, String> map);
    }

}
