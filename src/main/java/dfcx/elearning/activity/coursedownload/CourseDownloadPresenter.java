/*
 * Loads the list of downloadable chapters for a course through a Retrofit GET and queues video
 * downloads for the lessons the user has checked. Frist must run before getNetData, because it
 * creates the service that getNetData calls. getNetData shows a progress dialog, closes it on
 * completion or error, and passes only replies flagged successful to the view. download walks the
 * chapters and their lessons and keeps the ones whose canDown string is "true" and that are
 * checked. It then routes each one by video type to one of two download controllers, and
 * detachView cancels a request that is still pending.
 */
package dfcx.elearning.activity.coursedownload;

import android.content.Context;
import android.text.TextUtils;

import dfcx.elearning.entity.CourseDownloadEntity;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.mvp.BasePresenterImpl;
import dfcx.elearning.utils.Constants;
import dfcx.elearning.utils.SPCacheUtils;
import dfcx.elearning.utils.download.Video96kController;
import dfcx.elearning.utils.download.VideoBJYController;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class CourseDownloadPresenter extends BasePresenterImpl<CourseDownloadContract.View> implements CourseDownloadContract.Presenter {

    /**
     * Kept so that detachView can cancel a request still in flight; each getNetData call replaces
     * it.
     */
    private Subscription getNetDataSubscription;
    private interface CourseDownloadInterface{
        /**
         * 获取课程可下载的章节列表
         */
        @GET("/webapp/course/kpointDown")
        Observable<CourseDownloadEntity> getNetData(@Query("courseId") String courseId, @Query("userId") int userId,
                                                    @Query("token") String token, @Query("tokenTime") String tokenTime
        );

    }

    /**
     * Stays null until Frist runs, and getNetData dereferences it.
     */
    private CourseDownloadInterface courseDownloadInterface;

    @Override
    public void Frist() {
        // 初始化网络请求接口
        courseDownloadInterface = RetrofitManager.getInstance().create(CourseDownloadInterface.class);
    }

    @Override
    public void getNetData(String courseId) {
        mView.showProgressDialog();
        // The user ID, token and token time are read from Constants at the moment of each call.
        getNetDataSubscription = observe(courseDownloadInterface.getNetData(courseId, Constants.ID, Constants.getToken(), Constants.getTime()))
                .subscribe(new Observer<CourseDownloadEntity>() {
                    @Override
                    public void onCompleted() {
                        mView.exitProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error only closes the dialog, and the view receives no data.
                        mView.exitProgressDialog();
                    }

                    @Override
                    public void onNext(CourseDownloadEntity entity) {
                        // A reply whose isSuccess is false still reaches onCompleted, which closes
                        // the dialog, but the view is left unchanged.
                        if (entity.isSuccess()) {
                            mView.showData(entity);
                        }
                    }
                });
    }

    @Override
    public void download(Context context, List<CourseDownloadEntity.EntityBean.ParentKpointDownListBean> list,
                         int postion) {
        for (int i = 0; i < list.size(); i++) {
            // canDown is compared as a string, so a chapter is used only when it holds exactly
            // "true"; TextUtils.equals treats null as no match.
            if (TextUtils.equals(list.get(i).getCanDown(), "true")) {
                for (int j = 0; j < list.get(i).getKpointList().size(); j++) {
                    CourseDownloadEntity.EntityBean.ParentKpointDownListBean.KpointListBean kpointListBean =
                            list.get(i).getKpointList().get(j);
                    if (TextUtils.equals(kpointListBean.getCanDown(), "true")) {
                        if (kpointListBean.isCheck()) {
                            // Lessons with any video type other than these two strings are skipped
                            // without notice.
                            if (TextUtils.equals(kpointListBean.getVideoType(), "baijiayun")) {
                                addBaiJiaYunTask(context, list,i, kpointListBean);
                            } else if (TextUtils.equals(kpointListBean.getVideoType(), "96koo")) {
                                add96kDownloadTask(context, list,i, kpointListBean);
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * postion indexes the parent chapter, which supplies the chapter name and its kpoint id as the
     * grouping for the task.
     */
    private void add96kDownloadTask(Context context,
                                    List<CourseDownloadEntity.EntityBean.ParentKpointDownListBean> list,
                                    int postion,CourseDownloadEntity.EntityBean.ParentKpointDownListBean.KpointListBean kpointListBean) {

            String vp = kpointListBean.getVid();
            String title = kpointListBean.getName();
            String kpointName = list.get(postion).getName();
            String parentId = String.valueOf(list.get(postion).getKpointId());
            Video96kController.getInstence().addDownloadTask(context, vp, title, kpointName,parentId);

    }

    private void addBaiJiaYunTask(Context context,
                                  List<CourseDownloadEntity.EntityBean.ParentKpointDownListBean> list,
                                  int postion,CourseDownloadEntity.EntityBean.ParentKpointDownListBean.KpointListBean kpointListBean) {

            String partnerID = kpointListBean.getPartnerId();
            // The partner ID is written to the cache under "PartnerId" before the task is added,
            // so each new task overwrites the stored value.
            SPCacheUtils.putString(context, "PartnerId", partnerID);
            String videoId = kpointListBean.getVid().trim();
            // The lesson's token, not its kpoint id, is what gets passed as the kpointId argument.
            String kpointId = kpointListBean.getToken().trim();
            String kpointName = kpointListBean.getName().trim();
            String length = kpointListBean.getLength();
            int id = list.get(postion).getKpointId();
            String parentName = list.get(postion).getName();
            int childId = kpointListBean.getKpointId();
            // Packs length, parent id, child id and parent name with commas, e.g. length "300",
            // parent 5, child 17, name "Ch1" gives "300,5,17,Ch1".
            String fileName = length + "," + id + "," + childId + "," + parentName;
            VideoBJYController.getInstence().addDownloadTask(partnerID, videoId, kpointName, kpointId,
                    fileName);

    }

    @Override
    public void detachView() {
        super.detachView();

        // Unsubscribes only when a request was started and has not already finished or been
        // cancelled.
        if( getNetDataSubscription!=null && !getNetDataSubscription.isUnsubscribed())
            getNetDataSubscription.unsubscribe();
    }

}
