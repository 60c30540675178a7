/*
 * Sends the community screen's network requests and hands each result to the attached view. Frist
 * builds the Retrofit proxy of the private CommunityInterface, and every request method goes
 * through that proxy, so Frist must run before any of them. Each request method fills a query map
 * with the user id from Constants and the item it concerns, subscribes through observe from the
 * base presenter, and forwards the reply to a matching view callback. Two subscription fields keep
 * the latest requests so that detachView can cancel them.
 */
package dfcx.elearning.fragment.main.community;

import dfcx.elearning.entity.NetBaseBean;
import dfcx.elearning.entity.QuestionListBean;
import dfcx.elearning.entity.QuestionTypeEntity;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.mvp.BasePresenterImpl;
import dfcx.elearning.utils.Constants;

import java.util.HashMap;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class CommunityPresenter extends BasePresenterImpl<CommunityContract.View> implements CommunityContract.Presenter {

    /**
     * Stays null until Frist runs; a request method called earlier fails when it dereferences this
     * field.
     */
    CommunityInterface communityInterface;

    /**
     * questionTypeSubscription is set only by getQuestionTypeList; noticeSubscription is
     * reassigned by each of the other four request methods.
     */
    private Subscription noticeSubscription, questionTypeSubscription;


    @Override
    public void Frist() {
        communityInterface = RetrofitManager.getInstance().create(CommunityInterface.class);
    }


    @Override
    public void detachView() {
        super.detachView();
        // noticeSubscription holds whichever list or like request started last, and that is the
        // one cancelled here, together with the type list request. Null means no request has
        // started yet.
        if (noticeSubscription != null) {
            if (!noticeSubscription.isUnsubscribed()) {
                noticeSubscription.unsubscribe();
            }
        }
        if (questionTypeSubscription != null && !questionTypeSubscription.isUnsubscribed()) {
            questionTypeSubscription.unsubscribe();
        }
    }

    /**
     * 获取问题类型
     */
    @Override
    public void getQuestionTypeList() {
        // The type list takes no parameters, and only onNext reaches the view here.
        questionTypeSubscription = observe(communityInterface.getQuestionTypeList())
                .subscribe(new Observer<QuestionTypeEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(QuestionTypeEntity entity) {
                        mView.questionTypeResponse(entity);
                    }
                });


    }

    /**
     * 用户问题列表
     */
    @Override
    public void getQuestionList(int currentPage, int questionTypeId) {
        // Page size is fixed at 10. For currentPage 2 and questionTypeId 5 the query carries
        // userId, pageSize "10", currentPage "2" and questionTypeId "5", all as strings because
        // the map is String to String.
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(Constants.ID));
        map.put("pageSize", String.valueOf(10));
        map.put("currentPage", String.valueOf(currentPage));
        map.put("questionTypeId", String.valueOf(questionTypeId));


        noticeSubscription = observe(communityInterface.getQuestionList(map))
                .subscribe(new Observer<QuestionListBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Of the request methods here, only the question list forwards a failure
                        // to the view.
                        mView.questionError();
                    }

                    @Override
                    public void onNext(QuestionListBean bean) {
                        mView.questionResponse(bean);
                    }
                });


    }

    /**
     * 点赞
     */
    @Override
    public void addLike(String questionId, final int position) {
        // The position argument is not sent; it is final so the observer can hand it back with the
        // reply, telling the view which row the result belongs to.
        HashMap<String, String> map = new HashMap<>();
        map.put("questionId", questionId);
        map.put("userId", String.valueOf(Constants.ID));
        noticeSubscription = observe(communityInterface.addLike(map))
                .subscribe(new Observer<NetBaseBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(NetBaseBean bean) {
                        mView.addLikeResponse(bean, position);
                    }
                });


    }

    /**
     * 取消点赞
     */
    @Override
    public void cancelLike(String questionId, final int position) {
        // Same query as addLike, sent to the cancel endpoint; position is echoed back to
        // cancelLikeResponse in the same way.
        HashMap<String, String> map = new HashMap<>();
        map.put("questionId", questionId);
        map.put("userId", String.valueOf(Constants.ID));
        noticeSubscription = observe(communityInterface.cancelLike(map))
                .subscribe(new Observer<NetBaseBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(NetBaseBean bean) {
                        mView.cancelLikeResponse(bean, position);
                    }
                });


    }

    /**
     * 问题详情
     */
    @Override
    public void checkQuestion(final String questionId) {
        // questionId is both sent in the query and passed back to checkQuestionResponse with the
        // reply, pairing the result with the question it was asked for.
        HashMap<String, String> map = new HashMap<>();
        map.put("questionId", questionId);
        map.put("userId", String.valueOf(Constants.ID));
        noticeSubscription = observe(communityInterface.checkQuestion(map))
                .subscribe(new Observer<NetBaseBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(NetBaseBean bean) {
                        mView.checkQuestionResponse(bean, questionId);
                    }
                });


    }


    private interface CommunityInterface {
        //获取问题类型
        @POST("/dfedu/student/community/getQuestionType")
        Observable<QuestionTypeEntity> getQuestionTypeList();

        //用户问题列表
        @POST("/dfedu/student/community/question/getAppQuestionList")
        Observable<QuestionListBean> getQuestionList(@QueryMap HashMap<String, String> map);

        //点赞
        @POST("/dfedu/student/community/question/like")
        Observable<NetBaseBean> addLike(@QueryMap HashMap<String, String> map);

        //取消点赞
        @POST("/dfedu/student/community/question/cancelLike")
        Observable<NetBaseBean> cancelLike(@QueryMap HashMap<String, String> map);

        //问题详情
        @POST("/dfedu/student/community/question/detail")
        Observable<NetBaseBean> checkQuestion(@QueryMap HashMap<String, String> map);
    }
}
