/*
 * Shows one comprehensive question: its stem in a WebView and its sub-questions in a list, all
 * built from the arguments in initData. Pulling the PullView asks the presenter for the analysis
 * of every sub-question. Each reply comes back through showAnalysis, which opens the adapter's
 * analysis view and attaches any note. The note icon opens an edit dialog whose non-empty text
 * goes to addNote, and the collapse icon hides the analysis. initData calls frist before anything
 * else so the presenter's request interface exists before any listener can fire.
 */
package dfcx.elearning.test.fragment.paper.comprehensive_order;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import dfcx.elearning.R;
import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.mvp.MVPBaseFragment;
import dfcx.elearning.test.Interface.Callback;
import dfcx.elearning.test.adapter.ComprehensiveOrderAdapter;
import dfcx.elearning.test.entity.bean.QuestionBean;
import dfcx.elearning.utils.DialogUtil;
import dfcx.elearning.utils.MyWebViewClient;
import dfcx.elearning.view.PullView;

import java.util.List;

import org.json.JSONObject;

/**
 * 综合题Fragment
 */
public class ComprehensiveOrderFragment extends MVPBaseFragment<ComprehensiveOrderContract.View, ComprehensiveOrderPresenter> implements ComprehensiveOrderContract.View, PullView.OnPullListener, BaseQuickAdapter.OnItemChildClickListener, ComprehensiveOrderAdapter.OnComprehensiveOrderListener {
    @BindView(R.id.wv_qst_content)
    WebView wv_qst_content;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.pullView)
    PullView pullView;
    private ComprehensiveOrderAdapter mAdapter;
    private QuestionBean qstMiddleListBean;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_comprehensice_order;
    }

    /**
     * Packs the display number, the analysis permission and the serialized question into
     * arguments. initData reads them back under the same keys, so the keys on both sides must
     * match.
     */
    public static ComprehensiveOrderFragment newInstance(int position, boolean isAllowShowParse, QuestionBean qstListBeans) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putBoolean("isAllowShowParse", isAllowShowParse);
        bundle.putSerializable("QstMiddleListBean", qstListBeans);
        ComprehensiveOrderFragment comprehensiveOrderFragment = new ComprehensiveOrderFragment();
        comprehensiveOrderFragment.setArguments(bundle);
        return comprehensiveOrderFragment;
    }

    @Override
    public void initData() {
        // Creates the presenter's request interface, which pullEnd and the note dialog rely on, so
        // it runs before any listener is attached.
        mPresenter.frist();

        wv_qst_content.getSettings().setSavePassword(false);
        wv_qst_content.setWebViewClient(new MyWebViewClient(wv_qst_content));
        wv_qst_content.setBackgroundColor(Color.TRANSPARENT);
        wv_qst_content.getBackground().setAlpha(0);

        rv_content.setLayoutManager(new LinearLayoutManager(getContext()));

        Bundle arguments = getArguments();
        position = arguments.getInt("position");
        boolean isAllowShowParse = arguments.getBoolean("isAllowShowParse");
        qstMiddleListBean = (QuestionBean) arguments.getSerializable("QstMiddleListBean");
        // With position 3, a type string T and content C, the page body becomes "3.【T】C".
        String format = String.format("<body>%1$s.【%2$s】%3$s</body>", position, qstMiddleListBean.qstTypeToStr(), qstMiddleListBean.getQstContent());
        qstId = qstMiddleListBean.getQstId();
        favoritesId = qstMiddleListBean.getFavoritesId();
        wv_qst_content.loadDataWithBaseURL("https://portal.example/edu/", format, "text/html", "utf-8", null);
        // Every sub-question gets this same sort number, so all of them show the parent's number.
        resetQuestionNum(position);

        // When analysis is not allowed the pull control is hidden, which leaves the user no way to
        // request analysis.
        if (isAllowShowParse) {
            pullView.setVisibility(View.VISIBLE);
        } else {
            pullView.setVisibility(View.GONE);
        }
        // The adapter works on the same list that resetQuestionNum changed and that pullEnd later
        // sends to the presenter.
        mAdapter = new ComprehensiveOrderAdapter(R.layout.item_comprehensive_order, qstMiddleListBean.getQueryQuestionList(), getChildFragmentManager(), isAllowShowParse);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnComprehensiveOrderListener(this);
        rv_content.setAdapter(mAdapter);

        pullView.setOnPullListener(this);
    }

    /**
     * 综合题自动显示子小题的位置信息，重置成传进来的位置
     */
    private void resetQuestionNum(int questionNum) {
        List<QuestionBean> queryQuestionList = qstMiddleListBean.getQueryQuestionList();
        for (QuestionBean bean : queryQuestionList) {
            bean.setSort(questionNum);
        }
    }

    @Override
    public void pullEnd() {
        // The request is skipped while analysis is already shown, so repeated pulls do not fetch
        // it again.
        boolean parsingShow = mAdapter.isParsingShow();
        if (!parsingShow) {
            List<QuestionBean> queryQuestionList = qstMiddleListBean.getQueryQuestionList();
            mPresenter.requestAnalysis(queryQuestionList);
        }
    }

    @Override
    public void showAnalysis(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            boolean success = jsonObject.getBoolean("success");
            // If entity is missing this throws, and the catch below drops the whole reply even
            // when success is true.
            JSONObject entity = jsonObject.getJSONObject("entity");

            if (success) {
                boolean parsingShow = mAdapter.isParsingShow();
                // Each sub-question's reply arrives separately, so only the first successful one
                // switches the adapter to showing analysis. Later replies go straight to the note
                // step.
                if (!parsingShow) {
                    mAdapter.showAnalysis();
                }

                // An empty examNote string means there is no note and the method stops here. A
                // missing key throws and ends in the catch instead.
                if (TextUtils.isEmpty(entity.getString("examNote"))) {
                    return;
                }
                JSONObject examNote = entity.getJSONObject("examNote");

                if (examNote != null) {
                    // The note carries its own qstId, so the adapter picks which sub-question
                    // receives it, whichever reply brought it.
                    int qstId = examNote.getInt("qstId");
                    String noteContent = examNote.getString("noteContent");
                    mAdapter.setQuestionNote(qstId, noteContent);
                }
            }

        } catch (Exception e) {
            Log.e("TAG", "获取解析数据解析数据失败：" + e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void toast(String data) {
        ToastUtil.showShort(data);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        if (view.getId() == R.id.iv_packup) {
            mAdapter.hideAnalysis();
        } else if (view.getId() == R.id.iv_note_edit_parsing) {
            // The current note text and the id both come from the clicked sub-question. qstId is
            // the field that the dialog callback reads later.
            final String noteContent = ((QuestionBean) mAdapter.getData().get(position)).getNoteContent();
            qstId = ((QuestionBean) mAdapter.getData().get(position)).getId();
            DialogUtil.correctDialog(getActivity(), "笔记", noteContent, new Callback() {
                @Override
                public void back(Dialog dialog, String content) {
                    // Empty input leaves the dialog open with a warning. Only non-empty text
                    // closes it and is sent for saving.
                    if (TextUtils.isEmpty(content)) {
                        ToastUtil.showShort("输入的内容不能为空");
                        return;
                    }
                    dialog.dismiss();
                    mPresenter.addNote(qstId, content);
                }
            });
        }
    }

    /**
     * Left empty, so note events from the adapter do nothing here; saving runs through the dialog
     * in onItemChildClick.
     */
    @Override
    public void onAddNote(int qstId, String noteContent) {
    }
}
