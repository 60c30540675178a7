/*
 * Lazily loads the question numbers of a practice paper and shows them as flowing labels in a
 * RecyclerView. lazyLoad reads paperId and state from the arguments, requests the server on an IO
 * thread and handles the reply on the main thread. A reply whose success flag is true goes to
 * parseData, which flattens every group's numbers into mNumber and builds the adapter; otherwise
 * the server message is toasted. The subscription is kept so that onDestroyView can cancel it.
 */
package dfcx.elearning.test.fragment.paper;

import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;

import dfcx.elearning.R;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.test.adapter.PracOrderEndAdapter;
import dfcx.elearning.test.base.BaseLazyFragment;
import dfcx.elearning.test.entity.PracOrderEntity;
import dfcx.elearning.test.view.SpaceItemDecoration;
import dfcx.elearning.utils.Constants;
import dfcx.elearning.utils.Utils;
import dfcx.elearning.view.FlowLayoutManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PracOrderEndFragment extends BaseLazyFragment {
    /**
     * The question numbers as strings in server order; each parseData call rebuilds it from
     * scratch.
     */
    private ArrayList<String> mNumber = new ArrayList<>();
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    /**
     * Taken from the arguments in lazyLoad and handed unchanged to the adapter in parseData.
     */
    private String state;
    private Subscription mSubscription;

    @Override
    protected void initView() {
        // The flow layout wraps labels onto new rows, and the item decoration spaces them apart.
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager(mContext, true);
        rv_content.addItemDecoration(new SpaceItemDecoration(mContext));
        rv_content.setLayoutManager(flowLayoutManager);
    }

    @Override
    protected void lazyLoad() {
        Bundle bundle = getArguments();
        String paperId = bundle.getString("paperId");
        state = bundle.getString("state");
        PracOrderEndInterface practiceTextInterface = RetrofitManager.getInstance().create(PracOrderEndInterface.class);
        // Constants.ID is sent as the userId query parameter.
        Observable<ResponseBody> observable = practiceTextInterface.getOrderProblem(paperId, Constants.ID);
        mSubscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("TAG", "onError: ====顺序做题获取题数失败" + e.getMessage());

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                String result;
                try {
                    // The body is turned into a string once and that string is reused by
                    // parseData, since an OkHttp body can be read only once.
                    result = new String(responseBody.bytes());
                    JSONObject jsonObject = new JSONObject(result);
                    String message = jsonObject.getString("message");
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        parseData(result);
                    } else {
                        Utils.setToast(message);
                    }
                } catch (Exception e) {
                    // A reply that is not JSON or lacks the message or success key ends here and
                    // is only printed, with no toast.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Cancelled before super.onDestroyView so that a late reply cannot set an adapter on a
        // view that is being released.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_prac_order_end;
    }

    private interface PracOrderEndInterface {
        @GET("/webapp/practiceQuestion/orderProblem")
        Observable<ResponseBody> getOrderProblem(@Query("paperId") String paperId,
                                                 @Query("userId") int userId
        );
    }

    private void parseData(String json) {
        // Cleared first so that a repeated load does not append the same numbers twice.
        mNumber.clear();
        Gson gson = new Gson();
        PracOrderEntity info = gson.fromJson(json, PracOrderEntity.class);
        String userQUestion = info.getEntity().getUserQUestions();
        List<PracOrderEntity.EntityBean.TitleNumberBean> number = info.getEntity().getTitleNumber();
        // Groups are flattened in order; for example, groups [1, 2] and [3] give "1", "2", "3".
        for (int i = 0; i < number.size(); i++) {
            List<Integer> number1 = number.get(i).getNumber();
            for (int j = 0; j < number1.size(); j++) {
                Integer integer = number1.get(j);
                mNumber.add(integer + "");
            }
        }
        // The userQUestions string is passed to the adapter without parsing.
        PracOrderEndAdapter adapter = new PracOrderEndAdapter(getContext(), mNumber, userQUestion,state);
        rv_content.setAdapter(adapter);
    }
}
