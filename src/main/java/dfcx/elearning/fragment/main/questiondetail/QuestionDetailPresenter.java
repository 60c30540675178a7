/*
 * Presenter for a question detail screen: it builds request parameter maps, sends them through a
 * Retrofit service declared as a private interface, and passes each decoded response to the
 * attached view through a matching callback. Frist must run first, because it creates the service
 * that every request method uses. Each request method stores its Subscription in one shared field,
 * replacing the previous one, and detachView cancels whatever that field holds when the view is
 * removed. Every request carries the current user's id, read from Constants.ID.
 */
package dfcx.elearning.fragment.main.questiondetail;

import android.text.TextUtils;
import android.widget.TextView;

import dfcx.elearning.adapter.QuestionCommentListAdapter;
import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.entity.NetBaseBean;
import dfcx.elearning.entity.QuestionCommentDetailEntity;
import dfcx.elearning.entity.QuestionDetailEntity;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.mvp.BasePresenterImpl;
import dfcx.elearning.utils.Constants;
import dfcx.elearning.utils.SPCacheUtils;

import java.util.HashMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class QuestionDetailPresenter extends BasePresenterImpl<QuestionDetailContract.View> implements QuestionDetailContract.Presenter {
    /**
     * Shared by every request method; each call overwrites it, so it refers only to the most
     * recently started request, and that is the only one detachView can cancel.
     */
    private Subscription getNetRemoveSubscription;
    /**
     * Null until Frist runs; any request method called before that throws a NullPointerException
     * when it dereferences this field.
     */
    QuestionDetailInterface questionDetailInterface;

    /**
     * Builds the Retrofit proxy for the private service interface below, using the shared
     * RetrofitManager instance.
     */
    @Override
    public void Frist() {
        questionDetailInterface = RetrofitManager.getInstance().create(QuestionDetailInterface.class);
    }

    @Override
    public void addAnswer(String answer, String questionId) {
        // The fields are form-encoded into the POST body, because addAnswer on the interface uses
        // FieldMap with FormUrlEncoded.
        HashMap<String, String> map = new HashMap<>();
        map.put("questionId", questionId);
        map.put("answerContent", answer);
        // The user id is sent twice, as the speaker id and as userId; the display name comes from
        // the cached preferences.
        map.put("uttererId", String.valueOf(Constants.ID));
        map.put("uttererName", SPCacheUtils.getUserName());
        map.put("userId", String.valueOf(Constants.ID));

        getNetRemoveSubscription = observe(questionDetailInterface.addAnswer(map)).subscribe(new Observer<NetBaseBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
                // Only addAnswer and addComment tell the user about a failure; the view gets no
                // callback on error here.
                ToastUtil.showShort("网络开小差了，请重试一下！");
            }

            @Override
            public void onNext(NetBaseBean netBaseBean) {
                mView.addAnswerResponse(netBaseBean);
            }
        });
    }

    @Override
    public void getAnswerList(int currentPage, String questionId) {
        // Pages hold 10 answers each; currentPage is sent unchanged, so the paging base is
        // whatever the server expects.
        HashMap<String, String> map = new HashMap<>();
        map.put("questionId", questionId);
        map.put("pageSize", String.valueOf(10));
        map.put("currentPage", String.valueOf(currentPage));
        map.put("userId", String.valueOf(Constants.ID));

        getNetRemoveSubscription = observe(questionDetailInterface.getAnswerList(map)).subscribe(new Observer<QuestionDetailEntity>() {
            @Override
            public void onCompleted() {
            }

            // A failed load is dropped silently and mView is never called, so the view cannot tell
            // a failure from a request still in flight.
            @Override
            public void onError(Throwable throwable) {
            }

            @Override
            public void onNext(QuestionDetailEntity questionDetailEntity) {
                mView.getAnswerListResponse(questionDetailEntity);
            }
        });
    }

    @Override
    public void addComment(String comment, String answerId, String questionId, String replyCommentId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("questionId", questionId);
        map.put("answerId", answerId);
        map.put("commentContent", comment);
        //可能会有二级回复
        if (!TextUtils.isEmpty(replyCommentId)) {
            // TextUtils.isEmpty is true for both null and "", so a top-level comment sends no
            // replyCommentId key at all, not an empty one.
            map.put("replyCommentId", replyCommentId);
        }
        map.put("uttererId", String.valueOf(Constants.ID));
        map.put("uttererName", SPCacheUtils.getUserName());
        map.put("userId", String.valueOf(Constants.ID));

        // Sent as a form body like addAnswer; the view decides what to do with the returned status
        // in addCommentResponse.
        getNetRemoveSubscription = observe(questionDetailInterface.addComment(map)).subscribe(new Observer<NetBaseBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
                ToastUtil.showShort("网络开小差了，请重试一下！");
            }

            @Override
            public void onNext(NetBaseBean netBaseBean) {
                mView.addCommentResponse(netBaseBean);
            }
        });
    }

    /**
     * The adapter and TextView are not touched here; they go straight back to the view with the
     * result, so it can fill the right list and count label when several answers load comments at
     * once.
     */
    @Override
    public void getCommentList(String answerId, int currentPage, QuestionCommentListAdapter adapter, TextView tvAllComment) {
        HashMap<String, String> map = new HashMap<>();
        map.put("answerId", answerId);
        map.put("userId", String.valueOf(Constants.ID));
        map.put("currentPage", String.valueOf(currentPage));
        // Comment pages hold 5 entries, half the answer page size of 10 used in getAnswerList.
        map.put("pageSize", "5");
        getNetRemoveSubscription = observe(questionDetailInterface.getCommentList(map)).subscribe(new Observer<QuestionCommentDetailEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onNext(QuestionCommentDetailEntity questionCommentDetailEntity) {
                mView.getCommentListResponse(questionCommentDetailEntity, adapter, tvAllComment);
            }
        });
    }

    @Override
    public void addLikeAnswer(final String targetId, final int postion) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(Constants.ID));
        //为0时为问题点赞，不为0为回答点赞
        if (postion == 0) {
            // Position 0 picks the question endpoint and sends questionId; any other value, e.g.
            // 3, goes to the else branch and sends the same targetId as answerId to the answer
            // endpoint.
            map.put("questionId", targetId);
            getNetRemoveSubscription = observe(questionDetailInterface.addLikeQuestion(map)).subscribe(new Observer<NetBaseBean>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable throwable) {
                }

                @Override
                public void onNext(NetBaseBean netBaseBean) {
                    // The position is passed back unchanged so the view can update the matching
                    // row; 0 again means the question itself.
                    mView.addLikeAnswerResponse(netBaseBean, postion);
                }
            });
        } else {
            map.put("answerId", targetId);
            getNetRemoveSubscription = observe(questionDetailInterface.addLikeAnswer(map)).subscribe(new Observer<NetBaseBean>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable throwable) {
                }

                @Override
                public void onNext(NetBaseBean netBaseBean) {
                    mView.addLikeAnswerResponse(netBaseBean, postion);
                }
            });
        }
    }

    /**
     * Mirrors addLikeAnswer: the same position rule picks the question or answer cancel endpoint
     * and the matching key.
     */
    @Override
    public void cancelLikeAnswer(String targetId, final int postion) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(Constants.ID));
        if (postion == 0) {
            map.put("questionId", targetId);
            getNetRemoveSubscription = observe(questionDetailInterface.cancelLikeQuestion(map)).subscribe(new Observer<NetBaseBean>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable throwable) {
                }

                @Override
                public void onNext(NetBaseBean netBaseBean) {
                    // Like the like calls, errors are swallowed, so the view only learns of a
                    // successful response and must not assume the toggle took effect before this
                    // callback.
                    mView.cancelLikeAnswerResponse(netBaseBean, postion);
                }
            });
        } else {
            map.put("answerId", targetId);
            getNetRemoveSubscription = observe(questionDetailInterface.cancelLikeAnswer(map)).subscribe(new Observer<NetBaseBean>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable throwable) {
                }

                @Override
                public void onNext(NetBaseBean netBaseBean) {
                    mView.cancelLikeAnswerResponse(netBaseBean, postion);
                }
            });
        }
    }

    /**
     * Both positions are carried into the anonymous observer only to be returned to the view;
     * postion locates the comment and fatherPosition locates the answer that owns it.
     */
    @Override
    public void addLikeComment(String commentId, final int postion, final int fatherPosition) {
        HashMap<String, String> map = new HashMap<>();
        map.put("commentId", commentId);
        map.put("userId", String.valueOf(Constants.ID));

        getNetRemoveSubscription = observe(questionDetailInterface.addLikeComment(map)).subscribe(new Observer<NetBaseBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
            }

            @Override
            public void onNext(NetBaseBean netBaseBean) {
                mView.addLikeCommentResponse(netBaseBean, postion, fatherPosition);
            }
        });
    }

    /**
     * Same parameters and flow as addLikeComment, against the cancel endpoint.
     */
    @Override
    public void cancelLikeComment(String commentId, final int postion, final int fatherPosition) {
        HashMap<String, String> map = new HashMap<>();
        map.put("commentId", commentId);
        map.put("userId", String.valueOf(Constants.ID));
        getNetRemoveSubscription = observe(questionDetailInterface.cancelLikeComment(map)).subscribe(new Observer<NetBaseBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
            }

            @Override
            public void onNext(NetBaseBean netBaseBean) {
                mView.cancelLikeCommentResponse(netBaseBean, postion, fatherPosition);
            }
        });
    }

    /**
     * Requests the question detail endpoint; the result is typed only as NetBaseBean, so the view
     * reads just the common response fields.
     */
    @Override
    public void checkQuestion(String questionId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("questionId", questionId);
        map.put("userId", String.valueOf(Constants.ID));

        getNetRemoveSubscription = observe(questionDetailInterface.checkQuestion(map)).subscribe(new Observer<NetBaseBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
            }

            @Override
            public void onNext(NetBaseBean netBaseBean) {
                mView.checkQuestionResponse(netBaseBean);
            }
        });
    }

    /**
     * Same pattern as checkQuestion, keyed by answerId against the answer detail endpoint.
     */
    @Override
    public void checkAnswer(String answerId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("answerId", answerId);
        map.put("userId", String.valueOf(Constants.ID));

        getNetRemoveSubscription = observe(questionDetailInterface.checkAnswer(map)).subscribe(new Observer<NetBaseBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
            }

            @Override
            public void onNext(NetBaseBean netBaseBean) {
                mView.checkAnswerResponse(netBaseBean);
            }
        });
    }

    /**
     * Same pattern as checkQuestion, keyed by commentId against the comment detail endpoint.
     */
    @Override
    public void checkComment(String commentId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("commentId", commentId);
        map.put("userId", String.valueOf(Constants.ID));

        getNetRemoveSubscription = observe(questionDetailInterface.checkComment(map)).subscribe(new Observer<NetBaseBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
            }

            @Override
            public void onNext(NetBaseBean netBaseBean) {
                mView.checkCommentResponse(netBaseBean);
            }
        });
    }

    /**
     * The base detach runs first; afterwards only the last stored subscription is cancelled, and
     * the null check covers a detach before any request was made.
     */
    @Override
    public void detachView() {
        super.detachView();
        if (getNetRemoveSubscription != null && !getNetRemoveSubscription.isUnsubscribed()) {
            getNetRemoveSubscription.unsubscribe();
        }
    }

    /**
     * Paths start with a slash, so Retrofit resolves them from the root of the base URL set in
     * RetrofitManager.
     */
    private interface QuestionDetailInterface {

        /**
         * Only this method and addComment send their map as a form body; every other POST here
         * puts its map in the query string.
         */
        @FormUrlEncoded
        @POST("/dfedu/student/community/answer/add")
        Observable<NetBaseBean> addAnswer(@FieldMap HashMap<String, String> map);

        /**
         * Although this is a POST, QueryMap puts the paging parameters in the URL and the request
         * has no body.
         */
        @POST("/dfedu/student/community/answer/getAnswerList")
        Observable<QuestionDetailEntity> getAnswerList(@QueryMap HashMap<String, String> map);

        @FormUrlEncoded
        @POST("/dfedu/student/community/comment/add")
        Observable<NetBaseBean> addComment(@FieldMap HashMap<String, String> map);

        @POST("/dfedu/student/community/comment/getCommentList")
        Observable<QuestionCommentDetailEntity> getCommentList(@QueryMap HashMap<String, String> map);

        /**
         * Each like and cancel-like endpoint returns only the common NetBaseBean, with the target
         * id in the query string.
         */
        @POST("/dfedu/student/community/question/like")
        Observable<NetBaseBean> addLikeQuestion(@QueryMap HashMap<String, String> map);

        @POST("/dfedu/student/community/answer/like")
        Observable<NetBaseBean> addLikeAnswer(@QueryMap HashMap<String, String> map);

        @POST("/dfedu/student/community/question/cancelLike")
        Observable<NetBaseBean> cancelLikeQuestion(@QueryMap HashMap<String, String> map);

        @POST("/dfedu/student/community/answer/cancelLike")
        Observable<NetBaseBean> cancelLikeAnswer(@QueryMap HashMap<String, String> map);

        @POST("/dfedu/student/community/comment/like")
        Observable<NetBaseBean> addLikeComment(@QueryMap HashMap<String, String> map);

        @POST("/dfedu/student/community/comment/cancelLike")
        Observable<NetBaseBean> cancelLikeComment(@QueryMap HashMap<String, String> map);

        /**
         * These detail endpoints are used by the three check methods, which pass the generic
         * response straight through.
         */
        @POST("/dfedu/student/community/question/detail")
        Observable<NetBaseBean> checkQuestion(@QueryMap HashMap<String, String> map);

        @POST("/dfedu/student/community/answer/detail")
        Observable<NetBaseBean> checkAnswer(@QueryMap HashMap<String, String> map);

        @POST("/dfedu/student/community/comment/detail")
        Observable<NetBaseBean> checkComment(@QueryMap HashMap<String, String> map);
    }
}
