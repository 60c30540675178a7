/*
 * Shows one question by nesting detail fragments inside this one. It reads a question bean and a
 * sort number from its arguments. For type 4 it renders the shared content as HTML and stacks one
 * detail fragment per sub-question. Every other type gets a single detail fragment in a frame. All
 * child fragments go through one transaction, committed once.
 */
package dfcx.elearning.test.fragment.questioninfo;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.Unbinder;

import dfcx.elearning.R;
import dfcx.elearning.mvp.MVPBaseFragment;
import dfcx.elearning.test.MyWebViewClient;
import dfcx.elearning.test.entity.bean.QuestionBean;
import dfcx.elearning.test.fragment.QuestionDetailFragment;
import dfcx.elearning.view.SplitLayout;

public class QuestionInfoFragment extends MVPBaseFragment<QuestionInfoContract.View, QuestionInfoPresenter> implements QuestionInfoContract.View {


    @BindView(R.id.wv_qst_content)
    WebView wvQstContent;
    @BindView(R.id.ll_qst_container)
    LinearLayout llQstContainer;
    @BindView(R.id.sl_question)
    SplitLayout slQuestion;
    @BindView(R.id.fl_question)
    FrameLayout flQuestion;
    Unbinder unbinder;
    /**
     * Question read from the arguments in initData; in the default branch its sort is overwritten
     * before it is handed on.
     */
    private QuestionBean entityBean;

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        // Bundle.getInt returns 0 when the key is absent, so a missing sort makes the shown number
        // 1.
        int sort = bundle.getInt("sort");
        // The arguments must hold a bean under this key, and its type decides the branch below.
        entityBean = (QuestionBean) bundle.getSerializable("entityBean");
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Any type other than 4 takes the default branch, which is written first but is matched
        // only when no case does.
        switch (entityBean.getQstType()) {
            default:
                flQuestion.setVisibility(View.VISIBLE);
                // Pre-increment turns a zero-based position into the shown number: sort 2 becomes
                // 3.
                entityBean.setSort(++sort);
                QuestionDetailFragment questionDetailFragment = new QuestionDetailFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("QuestionBean", entityBean);
                questionDetailFragment.setArguments(bundle1);
                transaction.add(R.id.fl_question, questionDetailFragment);
                transaction.commit();
                break;
            case 4:
                // Type 4 uses the split layout instead of the frame, with the shared content above
                // its sub-questions.
                slQuestion.setVisibility(View.VISIBLE);
                wvQstContent.getSettings().setSavePassword(false);
                wvQstContent.setWebViewClient(new MyWebViewClient(wvQstContent));
                wvQstContent.setBackgroundColor(0); // 设置背景色
                wvQstContent.getBackground().setAlpha(0); // 设置填充透明度 范围：0-255
                // The content is HTML loaded against a base URL so that relative links and images
                // resolve; the history URL is null.
                wvQstContent.loadDataWithBaseURL("https://elearning.example/edu/", entityBean.getQstContent(), "text/html", "utf-8", null);
                // Sub-questions are numbered from 1 in list order, independent of the outer sort:
                // three sub-questions get 1, 2 and 3 and are added to the linear container in that
                // order.
                for (int i = 0; i < entityBean.getQueryQuestionList().size(); i++) {
                    QuestionBean questionBean = entityBean.getQueryQuestionList().get(i);
                    questionBean.setSort(i + 1);
                    QuestionDetailFragment questionDetailFragmentSet = new QuestionDetailFragment();
                    Bundle bundle2 = new Bundle();
                    bundle2.putSerializable("QuestionBean", questionBean);
                    questionDetailFragmentSet.setArguments(bundle2);
                    transaction.add(R.id.ll_qst_container, questionDetailFragmentSet);
                }
                // One commit covers every sub-question fragment; an empty list commits an empty
                // transaction.
                transaction.commit();
                break;
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_question_info;
    }




}
