/*
 * Serves the practice screen through a Retrofit service created in frist(), which must run before
 * any other request. It loads either a practice paper or a set of wrong questions, sends a small
 * record after each answered question, and posts the finished paper as one flat form map. Loads
 * and the hand-in show the view's progress dialog and close it in both onNext and onError.
 * Per-question records run without a dialog and only log their failures. getErrorData can cut the
 * server's list down to a random subset before the view sees it. Three subscriptions are kept so
 * detachView can cancel any request still running.
 */
package dfcx.elearning.test.activity.practise;

import android.text.TextUtils;
import android.util.Log;

import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.mvp.BasePresenterImpl;
import dfcx.elearning.test.entity.PractiseEntity;
import dfcx.elearning.test.entity.QuestionInfoEntity;
import dfcx.elearning.test.entity.bean.QuestionBean;
import dfcx.elearning.utils.Constants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

/**
 * Practice: loads a practice paper (/webapp/exam/practiceQuestion) or the user's wrong questions
 * (/webapp/exam/questionInfo), records each answered question (/webapp/orderProblom/submitRecord)
 * and hands in the paper (/webapp/exam/addPaperRecord).
 */
public class PractisePresenter extends BasePresenterImpl<PractiseContract.View> implements PractiseContract.Presenter {
    /**
     * Null until frist(); any request made before that throws a NullPointerException.
     */
    private PractiseInterface practiseInterface;
    /**
     * Both kinds of load share this field, so the later load replaces the earlier one's reference.
     */
    private Subscription getDataSubscription;
    private Subscription submitExamSubscription;
    private Subscription submitRecordSubscription;

    @Override
    public void frist() {
        practiseInterface = RetrofitManager.getInstance().create(PractiseInterface.class);
    }

    @Override
    public void getPractiseData(String epId, int testCount) {
        mView.showProgressDialog();
        // epId is sent as paperId and testCount as questionsNum, together with the user id and the
        // token pair.
        getDataSubscription = observe(practiseInterface.getPractiseData(epId, testCount, Constants.ID, Constants.getToken(), Constants.getTime()))
                .subscribe(new Observer<PractiseEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.exitProgressDialog();
                        Log.e("TAG", "练习题获取失败：" + e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(PractiseEntity entity) {
                        mView.exitProgressDialog();
                        // Any non-null reply is passed on without a success check, so the view has
                        // to inspect the entity itself.
                        if (entity != null) {
                            mView.showPractiseData(entity);
                        }
                    }
                });
    }

    /**
     * qstId is the comma list of the wrong questions' ids. A positive testCount asks for a random
     * practice of at most that many of them.
     */
    @Override
    public void getErrorData(String qstId, final int testCount) {
        mView.showProgressDialog();
        getDataSubscription = observe(practiseInterface.getErrorData(qstId, Constants.ID, Constants.getToken(), Constants.getTime()))
                .subscribe(new Observer<QuestionInfoEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.exitProgressDialog();
                        Log.e("TAG", "错题获取失败：" + e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(QuestionInfoEntity entity) {
                        mView.exitProgressDialog();
                        if (entity == null) {
                            return;
                        }
                        List<QuestionBean> list = entity.getEntity();
                        // A testCount of 0 or below, or an empty entity list, keeps the full list
                        // in the server's order.
                        if (testCount > 0 && list != null) {
                            // The shuffle runs on a copy, and the sublist is copied again so the
                            // stored list does not depend on the shuffled copy. For example, 10
                            // wrong questions and testCount 3 give three random questions, while
                            // testCount 15 gives all 10 in shuffled order.
                            List<QuestionBean> random = new ArrayList<>(list);
                            Collections.shuffle(random);
                            entity.setEntity(new ArrayList<>(random.subList(0, Math.min(testCount, random.size()))));
                        }
                        mView.showErrorData(entity);
                    }
                });
    }

    @Override
    public void afreshPractise(int id, String date, String subType, int questionsNum) {
        // Practising again loads a new set of questions of the same paper.
        getPractiseData(String.valueOf(id), questionsNum);
    }

    @Override
    public void submitRecord(int qstId, int epId) {
        // The reply body is ignored; a failure is only logged, and the view is never told either
        // way.
        submitRecordSubscription = observe(practiseInterface.submitRecord(epId, qstId, Constants.ID))
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "练习提交答题记录失败：" + e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                    }
                });
    }

    @Override
    public void submitExamPaper(List<QuestionBean> questionlist, int replytime, int subjectId,
                                int testTime, int epId, String replyName) {
        // A null list returns before the dialog opens, so nothing is sent and the view gets no
        // result.
        if (questionlist == null) {
            return;
        }
        mView.showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        // The values for optype and paperRecord.type are the same for every practice hand-in; the
        // other paperRecord fields come from the arguments.
        map.put("optype", "0");
        map.put("userId", String.valueOf(Constants.ID));
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("paperRecord.type", "1");
        map.put("paperRecord.subjectId", String.valueOf(subjectId));
        map.put("paperRecord.testTime", String.valueOf(testTime));
        map.put("paperRecord.replyTime", String.valueOf(replytime));
        map.put("paperRecord.epId", String.valueOf(epId));
        // replyName is omitted from the form when it is null or empty.
        if (!TextUtils.isEmpty(replyName)) {
            map.put("paperRecord.replyName", replyName);
        }
        // One record per question; a comprehensive question (type 4) sends its sub-questions.
        int position = 0;
        for (QuestionBean bean : questionlist) {
            if (bean.getQstType() == 4 && bean.getQueryQuestionList() != null) {
                for (QuestionBean child : bean.getQueryQuestionList()) {
                    putRecord(map, position++, child);
                }
            } else {
                putRecord(map, position++, bean);
            }
        }
        submitExamSubscription = observe(practiseInterface.submitExamPaper(map))
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.exitProgressDialog();
                        Log.e("TAG", "练习交卷失败：" + e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        mView.exitProgressDialog();
                        try {
                            // The raw reply text goes to the view, which parses it; a failure to
                            // read the body is only printed.
                            mView.submitExamResult(responseBody.string());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Same record keys as the pass-through submission.
     */
    private void putRecord(HashMap<String, String> map, int position, QuestionBean bean) {
        // With position 2, every key of this question starts with "record[2].".
        String key = "record[" + position + "].";
        map.put(key + "paperMiddle", String.valueOf(bean.getPaperMiddleId()));
        map.put(key + "pointId", String.valueOf(bean.getPointId()));
        map.put(key + "answerLite", String.valueOf(bean.getOptAnswer()));
        // The question's qstId is used when it is positive, otherwise its id; for example, qstId 0
        // and id 57 send "57".
        map.put(key + "qstIdsLite", String.valueOf(bean.getQstId() > 0 ? bean.getQstId() : bean.getId()));
        // An unanswered question is sent without a userAnswer key at all.
        if (!TextUtils.isEmpty(bean.getUserAnswer())) {
            map.put(key + "userAnswer", bean.getUserAnswer());
        }
        map.put(key + "qstType", String.valueOf(bean.getQstType()));
        map.put(key + "score", String.valueOf(bean.getScore()));
    }

    @Override
    public void detachView() {
        // Cancelling all three requests keeps late replies from calling a view that has detached.
        super.detachView();
        if (getDataSubscription != null && !getDataSubscription.isUnsubscribed()) {
            getDataSubscription.unsubscribe();
        }
        if (submitExamSubscription != null && !submitExamSubscription.isUnsubscribed()) {
            submitExamSubscription.unsubscribe();
        }
        if (submitRecordSubscription != null && !submitRecordSubscription.isUnsubscribed()) {
            submitRecordSubscription.unsubscribe();
        }
    }

    private interface PractiseInterface {
        /**
         * questionsNum 0 asks for all questions of the paper.
         */
        @GET("/webapp/exam/practiceQuestion")
        Observable<PractiseEntity> getPractiseData(@Query("paperId") String paperId, @Query("questionsNum") int questionsNum,
                                                   @Query("userId") int userId, @Query("token") String token,
                                                   @Query("tokenTime") String tokenTime);

        /**
         * The wrong questions are asked for by a comma list of ids in one request; the random
         * trimming happens on the client.
         */
        @GET("/webapp/exam/questionInfo")
        Observable<QuestionInfoEntity> getErrorData(@Query("qstIds") String qstIds, @Query("userId") int userId,
                                                    @Query("token") String token, @Query("tokenTime") String tokenTime);

        /**
         * Unlike the other endpoints, the per-question record sends only the paper, question and
         * user ids, with no token.
         */
        @GET("/webapp/orderProblom/submitRecord")
        Observable<ResponseBody> submitRecord(@Query("paperId") int paperId, @Query("questionId") int questionId,
                                              @Query("userId") int userId);

        /**
         * Form-encoded POST, so each map entry goes as one field, keys such as record[0].score
         * included.
         */
        @FormUrlEncoded
        @POST("/webapp/exam/addPaperRecord")
        Observable<ResponseBody> submitExamPaper(@FieldMap HashMap<String, String> map);
    }
}
