/*
 * Shows the user's wrong-answer questions in two levels: a spinner of top-level groups, and a list
 * of sets for the selected group with buttons to review, practise or delete their questions.
 * initData first has the presenter create its API client, then asks for level-one data. parsData
 * fills the spinner and requests level-two data for the first group, and each spinner selection
 * requests it again for that position. showData builds a new list adapter and hides the progress
 * dialog that each request showed. The edit icon toggles delete icons on every row, and a delete
 * posts the row's question ids and then reloads from level one.
 */
package dfcx.elearning.activity.mepage.testerrortopic;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dfcx.elearning.R;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.mvp.MVPBaseActivity;
import dfcx.elearning.test.activity.practise.PractiseActivity;
import dfcx.elearning.test.activity.questioninfo.QuestionInfoActivity;
import dfcx.elearning.test.entity.TestErrorEntity;
import dfcx.elearning.test.entity.TestErrorSonEntity;
import dfcx.elearning.utils.Constants;
import dfcx.elearning.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TestErrorTopicActivity extends MVPBaseActivity<TestErrorTopicContract.View, TestErrorTopicPresenter> implements TestErrorTopicContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_me_error_editor)
    ImageView ivMeErrorEditor;
    @BindView(R.id.tv_title)
    TextView tvCenter;
    @BindView(R.id.lv_me_error_topic)
    ListView lvMeErrorTopic;
    @BindView(R.id.spinner)
    AppCompatSpinner spinner;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_course_none)
    LinearLayout llCourseNone;
    @BindView(R.id.tt_course_none)
    TextView ttCourseNone;
    /**
     * Sent as the pointId parameter of the level-one request; nothing in this class assigns it, so
     * it stays empty.
     */
    private String pointId = "";
    /* 测试题 */
    private TestErrorEntity testErrorEntity;
    private ProgressDialog progressDialog;
    private TestErrorAdapter testErrorAdapter;
    /**
     * Mirrors the delete-icon mode of the current adapter; showData resets it from the loaded data
     * and the edit icon flips it.
     */
    private boolean isBoolean = false;

    @Override
    protected void initData() {
        // 第一次加载要执行的方法
        mPresenter.Frist();
        ivBack.setVisibility(View.VISIBLE);
        tvCenter.setVisibility(View.VISIBLE);
        tvCenter.setText("我的错题");
        // Created before the first request because getLevel1Data shows this dialog straight away.
        progressDialog = new ProgressDialog(this);
        //  数据
        getLevel1Data();
    }

    private void getLevel1Data() {
        //  加载框
        Utils.showProgressDialog(progressDialog);
        mPresenter.getLevel1Data(this, pointId);
    }

    // 请求网络失败的方法
    @Override
    public void onError(String message) {
        // Only dismisses the dialog; the screen keeps whatever it showed before the failure.
        Utils.exitProgressDialog(progressDialog);
    }

    // 解析第一层数据
    @Override
    public void parsData(TestErrorEntity testErrorEntity) {
        // 声明spinner集合
        List<String> stringList = new ArrayList<>();
        Utils.exitProgressDialog(progressDialog);
        // A null or empty group list switches to the empty-state panel instead of the content.
        if (testErrorEntity.getEntity() != null && testErrorEntity.getEntity().size() > 0) {
            // 动态添加数据
            for (int i = 0; i < testErrorEntity.getEntity().size(); i++) {
                stringList.add(testErrorEntity.getEntity().get(i).getName());
            }
            llContent.setVisibility(View.VISIBLE);
            llCourseNone.setVisibility(View.GONE);
            // 适配
            ArrayAdapter arrayAdapter = new ArrayAdapter<>(this, R.layout.spinner_select, stringList);
            // 设置下拉样式
            arrayAdapter.setDropDownViewResource(R.layout.spinner_drop);
            spinner.setAdapter(arrayAdapter);
            // 根据第一层数据获取第二层数据
            getLevel2Data(testErrorEntity.getEntity().get(0).getId());

        } else {
            llContent.setVisibility(View.GONE);
            llCourseNone.setVisibility(View.VISIBLE);
            ttCourseNone.setText("暂时没有错题哦~~");
        }

        // 设置选择监听
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Spinner positions follow the order in which names were added above, so position
                // indexes the same group in testErrorEntity.
                getLevel2Data(testErrorEntity.getEntity().get(position).getId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    // 显示第二层数据
    @Override
    public void showData(TestErrorSonEntity testErrorSonEntity) {
        // A fresh adapter for each response; the previous one and its rows are dropped.
        testErrorAdapter = new TestErrorAdapter(this, testErrorSonEntity);
        // The delete-icon mode comes from the server flag, and isBoolean is synced to it so the
        // edit toggle starts from the same state; a null response counts as off.
        isBoolean = testErrorSonEntity != null && testErrorSonEntity.isDispaly();
        ivMeErrorEditor.setVisibility(View.VISIBLE);
        lvMeErrorTopic.setAdapter(testErrorAdapter);
        // Closes the dialog opened by getLevel2Data; a failed level-two request closes it through
        // onError instead.
        Utils.exitProgressDialog(progressDialog);
    }

    /**
     * Lists the sets of one level-two response. Each row's four controls share this adapter as
     * their click listener and carry their row position in a tag, so a click can find its set.
     */
    public class TestErrorAdapter extends BaseAdapter implements View.OnClickListener {
        Context context;
        TestErrorSonEntity entityBean;
        /**
         * Question ids of the last row bound or clicked; onClick refreshes it from the clicked row
         * before it or deleteErrorTopic reads it.
         */
        String errorQstIds;

        public TestErrorAdapter(TestErrorTopicActivity testErrorActivity, TestErrorSonEntity entityBean) {
            this.context = testErrorActivity;
            this.entityBean = entityBean;
        }

        @Override
        public int getCount() {
            // A null response gives an empty list; otherwise the count is the size of its entity
            // list.
            return entityBean == null ? 0 : entityBean.getEntity().size();
        }

        @Override
        public Object getItem(int position) {
            return getItemId(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated only when the list has no recycled view. A recycled row reuses its
            // stored holder, so every field below is set again for the new position.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.test_error_adapter_item, null);
                // 将Viewholder 对象存储在 convertView 对象中
                convertView.setTag(new ViewHolder(convertView));
            }
            // 通过 getTag 的方式找到 ViewHolder 对象
            ViewHolder viewHolder = (ViewHolder) convertView.getTag();
            if (entityBean.isDispaly()) {
                viewHolder.ivGuanbi.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivGuanbi.setVisibility(View.GONE);
            }
            // entity is the activity's field, shared with onClick, which overwrites it with the
            // clicked row.
            entity = entityBean.getEntity().get(position);
            errorQstIds = entity.getErrorQstIds();
            viewHolder.testName.setText(entity.getName());
            // For a set with 12 wrong questions the count reads 共12题.
            viewHolder.testNumber.setText("共" + entity.getErrorQstCount() + "题");
            // 记录行位置，点击时取对应行的数据
            viewHolder.testAllErrorOrder.setTag(position);
            viewHolder.testAllErrorTopic.setTag(position);
            viewHolder.testRandomErrorTopic.setTag(position);
            viewHolder.ivGuanbi.setTag(position);
            // 按钮控件
            viewHolder.testAllErrorOrder.setOnClickListener(this);
            viewHolder.testAllErrorTopic.setOnClickListener(this);
            viewHolder.testRandomErrorTopic.setOnClickListener(this);
            viewHolder.ivGuanbi.setOnClickListener(this);
            return convertView;
        }

        @Override
        public void onClick(View v) {
            // Tags hold the row position set in getView; if a view has no Integer tag, the values
            // from the last bound row are used.
            Object position = v.getTag();
            if (position instanceof Integer) {
                entity = entityBean.getEntity().get((Integer) position);
                errorQstIds = entity.getErrorQstIds();
            }
            // An empty id string stops here with a toast, so no screen opens and no delete request
            // is sent with an empty list.
            if ("".equals(errorQstIds)) {
                Utils.setToast(context, "errorQstIds不能为空");
                return;
            }
            Intent intent = new Intent();
            switch (v.getId()) {
                // Review all: opens the question view with the set's ids.
                case R.id.test_all_error_topic:
                    intent.setClass(context, QuestionInfoActivity.class);
                    intent.putExtra("qstId", errorQstIds);
                    startActivity(intent);
                    break;
                // Random practice: asks for 30 questions and also passes the set's id and name.
                case R.id.test_random_error_topic:
                    intent.setClass(context, PractiseActivity.class);
                    intent.putExtra("qstId", errorQstIds);
                    intent.putExtra("questionsNum", 30);
                    intent.putExtra("epId", entity.getId());
                    intent.putExtra("name", entity.getName());
                    intent.putExtra("type", "Error");
                    startActivity(intent);
                    break;
                // Ordered practice: questionsNum is 0, and no set id or name is passed.
                case R.id.test_all_error_order:
                    intent.setClass(context, PractiseActivity.class);
                    intent.putExtra("qstId", errorQstIds);
                    intent.putExtra("questionsNum", 0);
                    intent.putExtra("type", "Error");
                    startActivity(intent);
                    break;
                case R.id.iv_guanbi:
                    // 删除错题
                    deleteErrorTopic();
                    break;
            }
        }

        // 删除错题
        private void deleteErrorTopic() {
            if ("".equals(errorQstIds)) {
                Utils.setToast(context, "errorQstIds不能为空");
                return;
            }
            // Posts the ids with the current user's id, token and token time as query parameters;
            // the work runs on an IO thread and results come back on the main thread.
            Observable<ResponseBody> observable = RetrofitManager.getInstance().create(ErrorTestApi.class).deleteErrorTopic(errorQstIds, Constants.ID, Constants.getToken(), Constants.getTime());
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResponseBody>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("TAG", "TestErrorAdapter删除错题失败=" + e.getMessage());
                            Utils.setToast(context, "删除失败");
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                // Reads the whole body as a string in the platform default charset
                                // and parses it as JSON. If the success or message key is missing,
                                // JSONException is thrown and only logged, which skips both the
                                // toast and the reload.
                                String s = new String(responseBody.bytes());
                                JSONObject jsonObject = new JSONObject(s);
                                jsonObject.getBoolean("success");
                                String message = jsonObject.getString("message");
                                Utils.setToast(context, message);
                                // Reloads from level one, which rebuilds the spinner and loads the
                                // first group's sets again.
                                getLevel1Data();
                            } catch (JSONException e) {
                                Log.i("TAG", "TestErrorAdapter删除错题成功解析错误=" + e.getMessage());
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }

        // Viewholder 内部类，优化 listview 的列表展示
        class ViewHolder {
            @BindView(R.id.test_name)
            TextView testName;
            @BindView(R.id.test_number)
            TextView testNumber;
            @BindView(R.id.test_all_error_topic)
            TextView testAllErrorTopic;
            @BindView(R.id.test_random_error_topic)
            TextView testRandomErrorTopic;
            @BindView(R.id.test_all_error_order)
            TextView testAllErrorOrder;
            @BindView(R.id.iv_guanbi)
            ImageView ivGuanbi;

            /**
             * Fills the six fields from the row view by id.
             */
            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

        /**
         * Writes the mode into the response entity, which getView reads for each row, then redraws
         * the list to show or hide every delete icon.
         */
        public void setIsBoolean(boolean isBoolean) {
            this.entityBean.setDispaly(isBoolean);
            this.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_error_topic;
    }

    /**
     * Row entity shared by getView and the adapter's onClick; it holds whichever row was bound or
     * clicked last.
     */
    private TestErrorSonEntity.EntityBean entity;

    // 根据第一层数据获取第二层数据
    private void getLevel2Data(int pointId) {
        // 进度框
        Utils.showProgressDialog(progressDialog);
        // The presenter first cancels a level-two request that is still running, so with quick
        // spinner changes only the latest answer reaches showData.
        mPresenter.getLevel2Data(pointId);
    }


    @OnClick({R.id.iv_back, R.id.iv_me_error_editor})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_me_error_editor:
                // Flips the edit mode and pushes it to the adapter, which shows or hides every
                // row's delete icon.
                if (!isBoolean) {
                    isBoolean = true;
                    testErrorAdapter.setIsBoolean(true);
                } else {
                    isBoolean = false;
                    testErrorAdapter.setIsBoolean(false);
                }
                Log.i("TAG", "编辑");
                break;
        }
    }

    // 删除错题接口
    private interface ErrorTestApi {
        /**
         * Query parameters on a POST; qstIds is the set's errorQstIds string passed unchanged.
         */
        @POST("webapp/exam/deleteErrorQst")
        Observable<ResponseBody> deleteErrorTopic(@Query("qstIds") String qstIds,
                                                  @Query("userId") int userId,
                                                  @Query("token") String token,
                                                  @Query("tokenTime") String tokenTime);
    }
}
