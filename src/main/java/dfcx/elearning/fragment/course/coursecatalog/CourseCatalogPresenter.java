/*
 * Fetches a course catalog over Retrofit, hands it to the catalog view, and sizes an expandable
 * list to its full content. Frist creates the service interface and has to run before getNetData,
 * which otherwise calls through a null field. getNetData posts the class and kpoint ids, passes a
 * successful result to the view or shows the server message, then closes the loading dialog.
 * detachView unsubscribes a request still in flight.
 */
package dfcx.elearning.fragment.course.coursecatalog;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import dfcx.elearning.entity.CatalogBean;
import dfcx.elearning.entity.NetBaseBean;
import dfcx.elearning.http.CommonParams;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.mvp.BasePresenterImpl;
import dfcx.elearning.utils.DialogUtil;
import dfcx.elearning.utils.Utils;

import java.util.HashMap;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class CourseCatalogPresenter extends BasePresenterImpl<CourseCatalogContract.View> implements CourseCatalogContract.Presenter {
    CourseCatalogInterface courseCatalogInterface;
    private Subscription getNetDataSubscription;

    @Override
    public void Frist() {
        courseCatalogInterface = RetrofitManager.getInstance().create(CourseCatalogInterface.class);
    }

    @Override
    public void getNetData(String kpointId, String classId) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("classId", classId);
        map.put("kpointId", kpointId);
        CommonParams.getParams(map);
        getNetDataSubscription = observe(courseCatalogInterface.getNetData(map)).subscribe(new Observer<NetBaseBean<CatalogBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("TAG", "onError: " + e.toString());
                // A failed request is only logged, and the loading dialog is closed.
                DialogUtil.cancelLoadingDialog();
            }

            @Override
            public void onNext(NetBaseBean<CatalogBean> netBaseBean) {
                // A result code of 0 means success; any other code shows the server's message as a
                // toast, and the view receives nothing.
                if (netBaseBean.getResultCode() == 0) {
                    mView.paresData(netBaseBean.getContent());
                } else {
                    Utils.setToast(netBaseBean.getResultMsg());
                }
                DialogUtil.cancelLoadingDialog();
            }
        });
    }

    @Override
    public void setListHeight(ExpandableListView listView, BaseExpandableListAdapter adapter, int[] isExpand) {
        if (adapter == null) {
            return;
        }
        int groupCount = adapter.getGroupCount();
        // One divider sits between each pair of visible rows, so n groups start with n - 1
        // dividers.
        int dividerNum = groupCount - 1;
        int height = 0;
        for (int i = 0; i < adapter.getGroupCount(); i++) {

            View view = adapter.getGroupView(i, false, null, listView);
            // measure(0, 0) passes an UNSPECIFIED spec on both axes, so each row reports its
            // natural height.
            view.measure(0, 0);
            height += view.getMeasuredHeight();
        }
        // 0 marks an expanded group whose children add to the height
        for (int j = 0; j < isExpand.length; j++) {
            if (isExpand[j] == 0) {
                for (int k = 0; k < adapter.getChildrenCount(j); k++) {
                    View view = adapter.getChildView(j, k, false, null, listView);
                    view.measure(0, 0);
                    height += view.getMeasuredHeight();
                }
                // Each visible child adds one row and so one more divider.
                dividerNum = dividerNum + adapter.getChildrenCount(j);
            }
        }
        ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
        // Example: three 40px groups, group 0 open with two 30px children, and 1px dividers give
        // height 120 + 60 = 180 and dividerNum 2 + 2 = 4, so the final height is 184.
        height = height + listView.getDividerHeight() * (dividerNum);
        layoutParams.height = height;
        listView.setLayoutParams(layoutParams);
    }

    @Override
    public void detachView() {
        super.detachView();
        // Stops a pending catalog request so its callbacks no longer reach the view after
        // detaching.
        if (getNetDataSubscription != null && !getNetDataSubscription.isUnsubscribed()) {
            getNetDataSubscription.unsubscribe();
        }
    }

    private interface CourseCatalogInterface {
        @POST("student/class/course/play")
        Observable<NetBaseBean<CatalogBean>> getNetData(@QueryMap HashMap<String, String> map);


    }
}
