/*
 * Shows the parcel trace of one exchange record in a list. onCreate binds the views, attaches an
 * empty TraceListAdapter and reads the record from the intent. If there is no record, it shows the
 * empty text and stops; otherwise it shows the order number and requests the trace. getTraceData
 * sends the user's token, time and id together with the order id, runs the call on the io
 * scheduler and handles the reply on the main thread, where it closes the loading dialog opened
 * before the call. A failed call, a reply with success false, or an empty trace list all leave the
 * empty text visible; otherwise the adapter receives the traces.
 */
package dfcx.elearning.activity.yingxiao.wuliu_info;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dfcx.elearning.R;
import dfcx.elearning.adapter.TraceListAdapter;
import dfcx.elearning.entity.ExChangeRecordEntity;
import dfcx.elearning.entity.TraceEntity;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.utils.Constants;
import dfcx.elearning.utils.DialogUtil;
import dfcx.elearning.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 物流信息：the parcel trace of one exchange record (extra "recordPublishGoodComment"), newest step
 * first.
 */
public class WuLiuInfoActivity extends AppCompatActivity {

    /**
     * Kept as fields because the network callbacks update them after onCreate has returned.
     */
    private TextView tvOrderNo;
    private TextView tvEmpty;
    private TraceListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wuliu_info);
        ImageView ivBack = findViewById(R.id.iv_back);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvOrderNo = findViewById(R.id.tv_order_no);
        tvEmpty = findViewById(R.id.tv_empty);
        RecyclerView rvTrace = findViewById(R.id.rv_trace);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("物流信息");

        rvTrace.setLayoutManager(new LinearLayoutManager(this));
        // The list starts empty so the RecyclerView has an adapter before any data arrives;
        // setNewData replaces the list later.
        adapter = new TraceListAdapter(new ArrayList<TraceEntity>());
        rvTrace.setAdapter(adapter);

        ExChangeRecordEntity.EntityBean.RecordBean record =
                (ExChangeRecordEntity.EntityBean.RecordBean) getIntent().getSerializableExtra("recordPublishGoodComment");
        if (record == null) {
            tvEmpty.setVisibility(View.VISIBLE);
            return;
        }
        tvOrderNo.setText("订单编号：" + record.getOrderId());
        // The same order id is shown in the header and sent as text in the query.
        getTraceData(String.valueOf(record.getOrderId()));
    }

    private void getTraceData(String orderId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("userId", String.valueOf(Constants.ID));
        map.put("orderId", orderId);
        // The dialog opens before subscribing. onError and onNext, whichever ends the call, each
        // close it; onCompleted does not.
        DialogUtil.showLoadingDialog(this);
        RetrofitManager.getInstance().create(WuLiuInfoApi.class).getTraceData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WuLiuInfoEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogUtil.cancelLoadingDialog();
                        Log.e("TAG", "物流信息联网失败=" + e);
                        tvEmpty.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(WuLiuInfoEntity entity) {
                        DialogUtil.cancelLoadingDialog();
                        // traces is null both when success is false and when entity is missing, so
                        // the check below treats both cases as empty.
                        List<TraceEntity> traces = entity.isSuccess() && entity.getEntity() != null
                                ? entity.getEntity().getTraces() : null;
                        // The toast is independent of the list check, so a failed reply shows both
                        // the message and the empty text.
                        if (!entity.isSuccess()) {
                            Utils.setToast(entity.getMessage());
                        }
                        if (traces == null || traces.isEmpty()) {
                            tvEmpty.setVisibility(View.VISIBLE);
                        } else {
                            tvEmpty.setVisibility(View.GONE);
                            // setNewData replaces the list rather than appending, so a later reply
                            // would show only its own traces.
                            adapter.setNewData(traces);
                        }
                    }
                });
    }

    /**
     * Retrofit puts the map entries into the query string even though the request is a POST.
     */
    public interface WuLiuInfoApi {
        /**
         * 物流轨迹：orderId
         */
        @POST("webapp/commdity/order/logistics")
        Observable<WuLiuInfoEntity> getTraceData(@QueryMap HashMap<String, String> map);
    }

    /**
     * {success, message, entity: {traces: [{acceptTime, acceptStation}]}}
     */
    public static class WuLiuInfoEntity {
        /**
         * A missing key reads as false, which shows the message toast and the empty text.
         */
        private boolean success;
        private String message;
        private EntityBean entity;

        public boolean isSuccess() {
            return success;
        }

        public String getMessage() {
            return message;
        }

        public EntityBean getEntity() {
            return entity;
        }

        public static class EntityBean {
            private List<TraceEntity> traces;

            public List<TraceEntity> getTraces() {
                return traces;
            }
        }
    }
}
