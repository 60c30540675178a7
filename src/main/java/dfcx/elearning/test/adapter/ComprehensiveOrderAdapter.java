/*
 * Binds each sub-question of a comprehensive question to one row: a numbered HTML stem in a
 * WebView, an answer area chosen by question type, and an analysis section with the correct
 * answer, test point and note. Answers typed or tapped are stored on the QuestionBean and reported
 * to the host context through AnswerInterface, together with the bean's sort value and the row's
 * adapter position, so the context must implement AnswerInterface. The analysis view of each bound
 * row is cached in a SparseArray keyed by adapter position. This lets showAnalysis, hideAnalysis
 * and setQuestionNote change rows on screen without rebinding, while isParsingShow carries the
 * visibility to rows bound later.
 */
package dfcx.elearning.test.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dfcx.elearning.R;
import dfcx.elearning.test.Interface.AnswerInterface;
import dfcx.elearning.test.entity.bean.OptionBean;
import dfcx.elearning.test.entity.bean.QuestionBean;
import dfcx.elearning.utils.LogUtil;
import dfcx.elearning.utils.MyWebViewClient;
import dfcx.elearning.utils.Utils;

import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class ComprehensiveOrderAdapter extends BaseQuickAdapter<QuestionBean, BaseViewHolder> {
    private boolean isAllowShowParse;
    private FragmentManager manager;
    /**
     * Maps adapter position to that row's analysis layout; each view appears under at most one
     * key.
     */
    private SparseArray<View> mAnalysisViewCache;
    private OnComprehensiveOrderListener onComprehensiveOrderListener;

    public ComprehensiveOrderAdapter(int layoutResId, List<QuestionBean> data,
                                     FragmentManager manager, boolean isAllowShowParse) {
        super(layoutResId, data);
        this.isAllowShowParse = isAllowShowParse;
        this.manager = manager;
        // The initial capacity comes from the starting list size; the array grows as needed.
        mAnalysisViewCache = new SparseArray<>(data.size());
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionBean questionBean) {
        questionBean.getQstId();
        questionBean.getFavoritesId();
        WebView webView = helper.getView(R.id.wv_question);
        // 禁止保存密码
        webView.getSettings().setSavePassword(false);
        //设置Web视图
        webView.setWebViewClient(new MyWebViewClient(webView));
        // Transparent WebView background so the row's own background shows through.
        webView.setBackgroundColor(0); // 设置背景色
        webView.getBackground().setAlpha(0);
        // The stem is prefixed with the 1-based row number, so position 0 renders as "1." before
        // the content; relative URLs in the content resolve against the base URL.
        webView.loadDataWithBaseURL("https://elearning.example/edu/","<body>"
                + (helper.getAdapterPosition()+1)+"."+ questionBean.getQstContent() + "</body>"  , "text/html", "utf-8", null);

        initOption(helper, questionBean);
        // The analysis section follows the current isParsingShow flag, so rows bound after
        // showAnalysis or hideAnalysis match rows already on screen.
        helper.setText(R.id.tv_parsing, questionBean.getQstAnalyze())
                .setText(R.id.tv_correct_answer, questionBean.getIsAsr())
                .setText(R.id.tv_test_point, questionBean.getPointName())
                .setText(R.id.et_note, questionBean.getNoteContent())
                .addOnClickListener(R.id.iv_packup)
                .addOnClickListener(R.id.iv_note_edit_parsing)
                .setGone(R.id.iv_packup, true)
                .setGone(R.id.layout_parsing_xuanze, isParsingShow());
        View analysisLayout = helper.getView(R.id.layout_parsing_xuanze);
        // A recycled row view may still be cached under its previous position. Removing that entry
        // keeps setQuestionNote from writing into a view that now shows another question.
        int oldIndex = mAnalysisViewCache.indexOfValue(analysisLayout);
        if (oldIndex >= 0) {
            mAnalysisViewCache.removeAt(oldIndex);
        }
        mAnalysisViewCache.put(helper.getAdapterPosition(), analysisLayout);

        // 设置你的答案
        if (!TextUtils.isEmpty(questionBean.getUserAnswer())) {
            setYourAnswer(helper, questionBean, questionBean.getUserAnswer());
        }
    }

    public String CSS_STYLE = "<style>p {color:#70c605;}</style>";

    //初始化选项，适配单选和多选，另外编辑的自己创建view
    private SingleOptionAdapter.ViewHolder lastViewHolder;
    private int lastPosition = -1;

    /**
     * Rebuilds the answer area for the question type. Type 7 gets one blank per fill entry from
     * GapFillingAdapter, and type 6 gets a multi-line EditText. Every other type gets a
     * RecyclerView of OptionAdapter rows, where types 5 and 2 allow several choices and the rest
     * allow one.
     */
    private void initOption(BaseViewHolder helper, QuestionBean questionBean) {
        int questionType = questionBean.getQstType();
        LinearLayout ll = helper.getView(R.id.ll_options);
        // Row views are recycled, so old option views must be cleared or they would pile up under
        // the new ones.
        ll.removeAllViews();
        if (questionType == 7) {//填空题
            GapFillingAdapter fillingAdapter = new GapFillingAdapter(mContext, questionBean);
            for (int i = 0; i < questionBean.getFillList().size(); i++) {
                // getView is called with a null convertView, so each blank gets a freshly inflated
                // view whose tag is its ViewHolder.
                View view = fillingAdapter.getView(i, null, null);
                ll.addView(view);
                GapFillingAdapter.ViewHolder holder = (GapFillingAdapter.ViewHolder)view.getTag();
                // Captures the blank's index so each watcher reports edits for its own blank.
                final int finalI1 = i;
                holder.et_opt_content.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Every change reports the whole text of this blank; the adapter position
                        // is read when the text changes, not when the row was bound.
                        String str=s.toString();
                        LogUtil.e(str);
                        ((AnswerInterface) mContext).setUserFillList(0, questionBean.getSort(), helper.getAdapterPosition(), finalI1, str);
                    }
                });
            }
        } else if (questionType == 6) {//编辑填空
            EditText editText = new EditText(mContext);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(Utils.dp2px(20), Utils.dp2px(10), Utils.dp2px(20), Utils.dp2px(10));
            editText.setLayoutParams(lp);
            editText.setTextColor(mContext.getResources().getColor(R.color.color_66));
            editText.setTextSize(13);
            editText.setMinLines(4);
            editText.setGravity(Gravity.START);
            editText.setPadding(Utils.dp2px(10), Utils.dp2px(10), Utils.dp2px(10), Utils.dp2px(10));
            editText.setBackgroundResource(R.drawable.shape_edit_gray);

            // Pre-fills the text with a stored answer so a rebound row shows what was already
            // typed.
            if (!TextUtils.isEmpty(questionBean.getUserAnswer())) {
                editText.setText(questionBean.getUserAnswer());
            }

            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    Log.e("TAG", "onClick: 点击了这里 论述题");
                    ((AnswerInterface) mContext).setUserAnswer(0, questionBean.getSort(), helper.getAdapterPosition(), s.toString());
                    questionBean.setUserAnswer(s.toString());
                }
            });
            ll.addView(editText);

        } else {
            RecyclerView recyclerView = new RecyclerView(mContext);
            LinearLayout.LayoutParams layoutparam = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            recyclerView.setLayoutParams(layoutparam);
            //设置布局管理器
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            OptionAdapter adapter = new OptionAdapter(R.layout.item_single_options, questionBean, questionBean.getUserAnswer());
            recyclerView.setAdapter(adapter);

            ll.addView(recyclerView);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    // Single choice replaces the answer with the tapped option's order. It then
                    // updates, in this order, the option highlight, the "your answer" row, the
                    // host and the bean.
                    if (questionType != 5 && questionType != 2) {//单选
                        adapter.setUserAnswer(questionBean.getOptions().get(position).getOptOrder());
                        setYourAnswer(helper, questionBean, questionBean.getOptions().get(position).getOptOrder());
                        Log.e("TAG", "onClick: 点击了这里 论述题3");
                        ((AnswerInterface) mContext).setUserAnswer(0, questionBean.getSort(), helper.getAdapterPosition(), questionBean.getOptions().get(position).getOptOrder());
                        questionBean.setUserAnswer(questionBean.getOptions().get(position).getOptOrder());
                    } else {//多选
                        // Multi-choice toggles the tapped option. The stored answer is split into
                        // single characters in a TreeSet, which sorts them and drops duplicates,
                        // then the tapped order is added or removed and the set is joined back.
                        // Example: "AC" plus a tap on B gives "ABC", and a further tap on A gives
                        // "BC".
                        String answer=questionBean.getUserAnswer();
                        Set<String> set = new TreeSet<>();
                        if (answer!=null&&answer.length()>0){
                            char answerArr[]=answer.toCharArray();
                            for (int i=0;i<answer.length();i++){
                                //将已经存在的答案转化为集合
                                set.add(String.valueOf(answerArr[i]));
                            }
                        }
                        if (!set.contains(questionBean.getOptions().get(position).getOptOrder())) {//不包含 则添加
                            set.add(questionBean.getOptions().get(position).getOptOrder());
                        } else {//否则移除
                            set.remove(questionBean.getOptions().get(position).getOptOrder());
                        }
                        //遍历集合
                        Iterator<String> iterator = set.iterator();
                        StringBuilder builder = new StringBuilder();
                        while (iterator.hasNext()) {
                            builder.append(iterator.next());
                        }
                        LogUtil.e("optList==" + builder.toString());
                        adapter.setUserAnswer(builder.toString());
                        Log.e("TAG", "onClick: 点击了这里 论述题2");
                        ((AnswerInterface) mContext).setUserAnswer(0, questionBean.getSort(), helper.getAdapterPosition(), builder.toString());
                        questionBean.setUserAnswer(builder.toString());
                        // Called after the bean is updated, with the same sorted string, so the
                        // right/wrong check compares the canonical form.
                        setYourAnswer(helper, questionBean, builder.toString());
                    }
                }
            });
        }
    }

    // 设置你的答案
    private void setYourAnswer(BaseViewHolder helper, QuestionBean mQuestionBean, String s) {
        // Shows s with a check icon only when it equals getIsAsr exactly, and a wrong icon
        // otherwise. For multi-choice this means the sorted string must match, e.g. "BC" against
        // "BC". s must be non-null because equals is called on it.
        TextView textView = helper.getView(R.id.tv_your_answer);
        textView.setText(s);
        if (s.equals(mQuestionBean.getIsAsr())) {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check_black_53, 0);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_wrong_53, 0);
        }
    }

    /**
     * 设置笔记
     *
     * @param qstId 题目id
     * @param noteContent 笔记内容
     */
    public void setQuestionNote(int qstId, String noteContent) {
        // Linear scan by question id that stops at the first match. It updates the bean, and the
        // on-screen note only if a cached analysis view exists under that data index.
        int size = getData().size();
        for (int i = 0; i < size; i++) {
            QuestionBean qstListBean = getData().get(i);
            if (qstListBean.getId() == qstId) {
                qstListBean.setNoteContent(noteContent);
                View analysisView = mAnalysisViewCache.get(i);
                if (analysisView != null) {
                    TextView editText = analysisView.findViewById(R.id.et_note);
                    editText.setText(noteContent);
                }
                break;
            }
        }
    }

    public void showAnalysis() {
        toggleAnalusis(true);
    }

    public void hideAnalysis() {
        toggleAnalusis(false);
    }

    public interface OnComprehensiveOrderListener {
        void onAddNote(int position, String note);
    }

    public void setOnComprehensiveOrderListener(OnComprehensiveOrderListener onComprehensiveOrderListener) {
        this.onComprehensiveOrderListener = onComprehensiveOrderListener;
    }

    /**
     * Starts false, so analysis sections stay hidden until showAnalysis is called.
     */
    private boolean isParsingShow;
    public boolean isParsingShow() {
        return isParsingShow;
    }

    private void toggleAnalusis(boolean isShow) {
        // The flag is set before the walk so that rows not in the cache pick up the new state at
        // their next convert.
        isParsingShow = isShow;
        View analysisView;
        int count = mAnalysisViewCache.size();
        // Walks every cached entry, whatever its position.
        for (int i = 0; i < count; i++) {
            analysisView = mAnalysisViewCache.valueAt(i);
            if (analysisView != null) {
                analysisView.setVisibility(isShow ? View.VISIBLE : View.GONE);
            }
        }
    }
}
