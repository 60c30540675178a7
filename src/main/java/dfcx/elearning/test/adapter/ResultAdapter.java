/*
 * Lists an exam's result questions and, for each item of type 0, shows the title with its type
 * label, a nested option list, the analysis, the correct and user answers, and optionally
 * per-option rates. Item types -1, 0 and 1 map to three layouts, but convert fills only type 0.
 * Note, collection and correction requests go through the Retrofit interface built in the
 * constructor. Each request shows a ProgressDialog, subscribes on the io scheduler and handles the
 * result on the main thread. Responses are turned back into JSON with Gson and read for "success"
 * and "message". Successful note and collection changes are reported through
 * OnNotifyDataSetChanged with the row position.
 */
package dfcx.elearning.test.adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import dfcx.elearning.R;
import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.entity.TestResultBean;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.test.Interface.Callback;
import dfcx.elearning.test.entity.bean.QuestionBean;
import dfcx.elearning.utils.Constants;
import dfcx.elearning.utils.DialogUtil;
import dfcx.elearning.utils.Utils;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ResultAdapter extends BaseMultiItemQuickAdapter<TestResultBean.BaseQuestionBean, BaseViewHolder> {

    /**
     * Created once per adapter from the shared RetrofitManager instance and used by all four
     * request methods.
     */
    ResultAdapterInterface resultAdapterInterface;
    /**
     * Optional. Each success callback checks it for null before calling onSuccess.
     */
    private OnNotifyDataSetChanged notifyDataSetChanged;
    /**
     * Only the value "optionRate" has an effect, where it turns on the per-option rate list for
     * question types 1, 2, 3 and 5.
     */
    private String showResult;
    /**
     * Controls whether the analysis and the correct answer are shown. It is also passed on to each
     * nested ResultOptionAdapter.
     */
    private boolean answerShowFlag;

    public void setNotifyDataSetChanged(OnNotifyDataSetChanged notifyDataSetChanged) {
        this.notifyDataSetChanged = notifyDataSetChanged;
    }

    public ResultAdapter(List<TestResultBean.BaseQuestionBean> data, String showResult, boolean answerShowFlag) {
        super(data);
        this.showResult = showResult;
        this.answerShowFlag = answerShowFlag;
        resultAdapterInterface = RetrofitManager.getInstance().create(ResultAdapterInterface.class);
        // BaseMultiItemQuickAdapter picks the layout from each item's getItemType, so every item
        // in the data must report one of these three values.
        addItemType(-1, R.layout.item_result);
        addItemType(0, R.layout.item_result_qst);
        addItemType(1, R.layout.item_result_comprehensive);
    }

    @Override
    protected void convert(BaseViewHolder helper, TestResultBean.BaseQuestionBean data) {
        // Rows of type -1 and 1 inflate their layouts but set no data here.
        if (data.getItemType() == 0) {
            String questionType = "";
            // Only types 1, 2, 3, 5 and 6 get a label. Any other type, such as 7, shows "[]"
            // with an empty label.
            switch (data.getQstType()) {
                case 1:
                    questionType = "单选题";
                    break;
                case 2:
                    questionType = "多选题";
                    break;
                case 3:
                    questionType = "判断题";
                    break;
                case 5:
                    questionType = "不定项选择题";
                    break;
                case 6:
                    questionType = "论述题";
                    break;
            }
            ((TextView) helper.getView(R.id.wv_qst_title)).setText(helper.getAdapterPosition() + "、[" + questionType + "] " + data.getQstContent());
            RecyclerView rv_qst_options = null;
            // Types 6 and 7 show no option list. In BaseViewHolder, setGone(id, true) makes the
            // view visible and false hides it.
            if (data.getQstType() != 6 && data.getQstType() != 7) {
                helper.setGone(R.id.rv_qst_options, true);
                rv_qst_options = helper.getView(R.id.rv_qst_options);
                // A new layout manager and a new ResultOptionAdapter are made on every bind, so a
                // recycled row always shows this question's options.
                rv_qst_options.setLayoutManager(new LinearLayoutManager(mContext));
                ResultOptionAdapter resultOptionAdapter = new ResultOptionAdapter(R.layout.item_single_options, data, data.getOptAnswer(), answerShowFlag);
                rv_qst_options.setAdapter(resultOptionAdapter);
            } else {
                helper.setGone(R.id.rv_qst_options, false);
            }
            String standardOption = data.getOptAnswer();//单选题、判断题标准答案
            String analyze = data.getQstAnalyze();
            if (answerShowFlag) {
                // A null analysis, an empty string or the literal text "null" is shown as empty.
                // Any other value is parsed as HTML in legacy mode (flag 0).
                if (analyze == null || "".equals(analyze) || "null".equals(analyze)) {
                    helper.setText(R.id.tv_analyze, "");
                } else {
                    helper.setText(R.id.tv_analyze, HtmlCompat.fromHtml(analyze, 0));
                }
                helper.setGone(R.id.tv_analyze, true);
                helper.setGone(R.id.ll_analyze, true);
            } else {
                helper.setGone(R.id.tv_analyze, false);
                helper.setGone(R.id.ll_analyze, false);
            }
            if (data.getQstType() != 6) {
                // The collection and correction icons only forward taps to the adapter's
                // item-child click listener, which is set outside this class. Type 6 rows register
                // neither icon, so taps there are not forwarded.
                helper.addOnClickListener(R.id.iv_collection)
                        .addOnClickListener(R.id.iv_correction)
                        .setText(R.id.tv_opt_answer, "正确答案：" + data.getIsAsr());
                helper.setGone(R.id.tv_opt_answer,answerShowFlag);
            } else {
                helper.getView(R.id.tv_opt_answer).setVisibility(View.GONE);
            }
            // Compares getIsAsr with getOptAnswer, but both branches set the same text and the
            // same colour, so the result looks the same either way.
            if (TextUtils.equals(data.getIsAsr(), standardOption)) {
                //当前是正确答案
                if (data.getUserAnswer() != null && !data.getUserAnswer().equals("null")) {
                    helper.setText(R.id.tv_answer_fill, "您的答案：" + data.getUserAnswer());
                } else {
                    helper.setText(R.id.tv_answer_fill, "");
                }
                helper.setTextColor(R.id.tv_answer_fill, mContext.getResources().getColor(R.color.color_6D6D6D));
            } else {
                //当前是错误答案
                if (data.getUserAnswer() != null && !data.getUserAnswer().equals("null")) {
                    helper.setText(R.id.tv_answer_fill, "您的答案：" + data.getUserAnswer());
                } else {
                    helper.setText(R.id.tv_answer_fill, "");
                }
                helper.setTextColor(R.id.tv_answer_fill, mContext.getResources().getColor(R.color.color_6D6D6D));
            }
            RecyclerView rv_content = helper.getView(R.id.rv_option_rate);
            // The rate list needs both a choice or judgement type (1, 2, 3 or 5) and showResult
            // equal to "optionRate". In every other case it is hidden.
            if ((data.getQstType() == 1 || data.getQstType() == 2 || data.getQstType() == 3 || data.getQstType() == 5) && TextUtils.equals(showResult, "optionRate")) {
                //单选题、多选题、判断题、不定项选择题
                rv_content.setVisibility(View.VISIBLE);
                rv_content.setLayoutManager(new LinearLayoutManager(mContext));
                OptionRateAdapter optionRateAdapter = new OptionRateAdapter(R.layout.item_option_rate, data.getOptionList(), data.getQstType());
                rv_content.setAdapter(optionRateAdapter);
            } else {
                rv_content.setVisibility(View.GONE);
            }
        }
    }

    //编辑笔记
    private void editNote(Dialog dialog, BaseQuickAdapter adapter, QuestionBean bean, int position, RecyclerView rv_content, String noteContent) {
        // Saves noteContent for bean's question. On success it dismisses the given dialog, stores
        // the note in the bean and reports position through the callback. The toast with the
        // server message appears whether or not success is true, but not when parsing throws. The
        // adapter, rv_content and bean's position in the list are not read beyond what is passed
        // on.
        ProgressDialog progressDialog = new ProgressDialog(mContext);
        Utils.showProgressDialog(progressDialog);
        HashMap<String, String> params = new HashMap<>();
        params.put("token", Constants.getToken());
        params.put("tokenTime", Constants.getTime());
        params.put("qstId", String.valueOf(bean.getQstId()));
        params.put("userId", String.valueOf(Constants.ID));
        params.put("noteContent", noteContent);
        resultAdapterInterface.editNote(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both onError and onNext close the progress dialog, because onCompleted
                        // does nothing.
                        Utils.exitProgressDialog(progressDialog);
                        Log.e("TAG", "onError: " + e.toString());
                    }

                    @Override
                    public void onNext(Object response) {
                        Utils.exitProgressDialog(progressDialog);
                        Gson gson = new Gson();
                        // The response arrives as an untyped Object. Serialising it back to a JSON
                        // string lets org.json read the "message" and "success" keys. A missing
                        // key throws JSONException, which is only printed.
                        String data = gson.toJson(response);
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            String msg = jsonObject.getString("message");
                            if (jsonObject.getBoolean("success")) {
                                dialog.dismiss();
                                bean.setNoteContent(noteContent);
                                if (notifyDataSetChanged != null) {
                                    notifyDataSetChanged.onSuccess(position);
                                }
                            }
                            ToastUtil.showShort("添加笔记" + msg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //添加收藏
    private void addCollection(BaseQuickAdapter adapter, QuestionBean bean, int position, RecyclerView rv_content) {
        // Marks bean's question as a favourite. On success it swaps the icon to the collected
        // drawable, reports position and shows a toast. A failed request shows only the error
        // text.
        ProgressDialog progressDialog = new ProgressDialog(mContext);
        Utils.showProgressDialog(progressDialog);
        HashMap<String, String> params = new HashMap<>();
        params.put("token", Constants.getToken());
        params.put("tokenTime", Constants.getTime());
        params.put("qstId", String.valueOf(bean.getQstId()));
        params.put("userId", String.valueOf(Constants.ID));
        resultAdapterInterface.addCollection(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Utils.exitProgressDialog(progressDialog);
                        ToastUtil.showShort(e.toString());
                    }

                    @Override
                    public void onNext(Object response) {
                        Utils.exitProgressDialog(progressDialog);
                        Gson gson = new Gson();
                        String data = gson.toJson(response);
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            String msg = jsonObject.getString("message");
                            if (jsonObject.getBoolean("success")) {
                                // The row is looked up at position + 1 in rv_content, so the
                                // position passed in is one less than that row's layout position.
                                ImageView img = (ImageView) adapter.getViewByPosition(rv_content, position + 1, R.id.iv_collection);
                                img.setImageResource(R.drawable.result_qst_collected);
                                if (notifyDataSetChanged != null) {
                                    notifyDataSetChanged.onSuccess(position);
                                }
                                ToastUtil.showShort("收藏" + msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //取消收藏
    private void cancelCollection(BaseQuickAdapter adapter, QuestionBean bean, int position, RecyclerView rv_content) {
        // Mirrors addCollection against the notFavorite endpoint. On success it restores the
        // uncollected icon on the same position + 1 row and reports position.
        ProgressDialog progressDialog = new ProgressDialog(mContext);
        Utils.showProgressDialog(progressDialog);
        HashMap<String, String> params = new HashMap<>();
        params.put("token", Constants.getToken());
        params.put("tokenTime", Constants.getTime());
        params.put("qstId", String.valueOf(bean.getQstId()));
        params.put("userId", String.valueOf(Constants.ID));
        resultAdapterInterface.cancelCollection(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Utils.exitProgressDialog(progressDialog);
                        ToastUtil.showShort(e.toString());
                    }

                    @Override
                    public void onNext(Object response) {
                        Utils.exitProgressDialog(progressDialog);
                        Gson gson = new Gson();
                        String data = gson.toJson(response);
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            String msg = jsonObject.getString("message");
                            if (jsonObject.getBoolean("success")) {
                                ImageView img = (ImageView) adapter.getViewByPosition(rv_content, position + 1, R.id.iv_collection);
                                img.setImageResource(R.drawable.result_qst_collect);
                                if (notifyDataSetChanged != null) {
                                    notifyDataSetChanged.onSuccess(position);
                                }
                                ToastUtil.showShort("取消收藏" + msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public int getItemViewType(int position) {
        // Delegates unchanged, so the view type still comes from each item's getItemType.
        return super.getItemViewType(position);
    }

    //提交纠错
    private void correction(Dialog dialog, int paperId, int questionId, String correctContent) {
        // Submits correction text for one question of one paper. On success it dismisses the
        // dialog and shows a fixed success toast. When success is false it shows a fixed busy
        // message, and the server's message is read but not displayed.
        ProgressDialog progressDialog = new ProgressDialog(mContext);
        Utils.showProgressDialog(progressDialog);
        HashMap<String, String> params = new HashMap<>();
        params.put("token", Constants.getToken());
        params.put("tokenTime", Constants.getTime());
        params.put("paperId", String.valueOf(paperId));
        params.put("questionId", String.valueOf(questionId));
        params.put("content", correctContent);
        resultAdapterInterface.correction(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Utils.exitProgressDialog(progressDialog);
                        ToastUtil.showShort(e.toString());
                    }

                    @Override
                    public void onNext(Object response) {
                        Utils.exitProgressDialog(progressDialog);
                        Gson gson = new Gson();
                        String data = gson.toJson(response);
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            boolean success = jsonObject.getBoolean("success");
                            String msg = jsonObject.getString("message");
                            if (success) {
                                dialog.dismiss();
                                ToastUtil.showShort("提交纠错成功");
                            } else {
                                ToastUtil.showShort("网络繁忙，请稍后再试");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    //回调接口
    public interface OnNotifyDataSetChanged {
        /**
         * Called with the row position after a successful note edit, collection or cancellation,
         * so the owner can refresh that row.
         */
        void onSuccess(int position);

        void onError(String str);
    }

    /**
     * Handles only the correction icon, whose dialog returns the typed text. Empty text just
     * closes the dialog. Otherwise the item's getId is sent as paperId and getQstId as questionId.
     * The resultAdapter and rv_content arguments are not used in this branch.
     */
    public void selectItem(int id, ResultAdapter resultAdapter, int position, RecyclerView rv_content) {
        TestResultBean.BaseQuestionBean item = getItem(position);
        Log.e("TAG", "selectItem: " + position);
        if (id == R.id.iv_correction) {
            //纠错
            DialogUtil.correctDialog(mContext, "试题纠错", new Callback() {
                @Override
                public void back(Dialog dialog, String str) {
                    if (TextUtils.isEmpty(str)) {
                        dialog.dismiss();
                    } else {
                        correction(dialog, item.getId(), item.getQstId(), str);
                    }
                }
            });
        }
    }

    /**
     * Each method POSTs the params map as query-string parameters on a path relative to the
     * Retrofit base URL. Each returns an untyped Observable, and the callers read "success" and
     * "message" from it.
     */
    private interface ResultAdapterInterface {
        //添加笔记
        @POST("webapp/exam/addOrUpdNote")
        Observable<Object> editNote(@QueryMap HashMap<String, String> params);

        //添加收藏
        @POST("webapp/exam/toFavorite")
        Observable<Object> addCollection(@QueryMap HashMap<String, String> params);

        //取消收藏
        @POST("webapp/exam/notFavorite")
        Observable<Object> cancelCollection(@QueryMap HashMap<String, String> params);


        //答题纠错
        @POST("webapp/exam/addQuestErrorCheck")
        Observable<Object> correction(@QueryMap HashMap<String, String> params);
    }
}
