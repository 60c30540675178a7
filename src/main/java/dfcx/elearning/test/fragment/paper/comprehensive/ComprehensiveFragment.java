/*
 * Shows one comprehensive question: its stem in a WebView and one of its sub-questions in a child
 * SingleChooseFragment inside fl_container. initData reads the question bean and numbering from
 * the arguments, fills the inherited fields, renders the stem, and then either shows the existing
 * child tagged with the position or creates a new one. MyWebViewClient resizes images after each
 * page load and sends every link tapped in the stem to an outside app.
 */
package dfcx.elearning.test.fragment.paper.comprehensive;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import dfcx.elearning.R;
import dfcx.elearning.mvp.MVPBaseFragment;
import dfcx.elearning.test.entity.bean.QuestionBean;
import dfcx.elearning.test.fragment.paper.singlechoose.SingleChooseFragment;

public class ComprehensiveFragment extends MVPBaseFragment<ComprehensiveContract.View, ComprehensivePresenter> implements ComprehensiveContract.View {


    @BindView(R.id.fl_container)
    FrameLayout fl_container;
    @BindView(R.id.wv_qst_content)
    WebView wv_qst_content;

    private QuestionBean qstMiddleListBean;
    private int zhquestionnumber;
    private String answer;

    /**
     * Sets only position, isAllowShowParse and the bean, so initData reads questionnumber,
     * questionsort and zhquestionnumber as 0, and the first sub-question is shown.
     */
    public static ComprehensiveFragment newInstance(int position, boolean isAllowShowParse, QuestionBean qstMiddleListBean) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putBoolean("isAllowShowParse", isAllowShowParse);//是否允许展开全部题解析
        args.putSerializable("QstMiddleListBean", qstMiddleListBean);
        ComprehensiveFragment comprehensiveFragment = new ComprehensiveFragment();
        comprehensiveFragment.setArguments(args);
        return comprehensiveFragment;

    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        position = arguments.getInt("position", 0);
        questionnumber = arguments.getInt("questionnumber");
        // Raised by one here and lowered again when copied to the child, so the child gets the
        // original value; for example, an argument of 4 is kept as 5 and passed on as 4.
        questionnumber += 1;
        questionsort = arguments.getInt("questionsort");
        zhquestionnumber = arguments.getInt("zhquestionnumber");
        boolean isAllowShowParse = arguments.getBoolean("isAllowShowParse", false);
        qstMiddleListBean = (QuestionBean) arguments.getSerializable("QstMiddleListBean");
        qstId = qstMiddleListBean.getQstId();
        favoritesId = qstMiddleListBean.getFavoritesId();
        wv_qst_content.getSettings().setSavePassword(false);
        wv_qst_content.setWebViewClient(new MyWebViewClient());
        // A zero colour plus zero background alpha make the WebView transparent over the fragment
        // layout.
        wv_qst_content.setBackgroundColor(0);
        wv_qst_content.getBackground().setAlpha(0);
        // The stem is prefixed with its sort and a dot, for example "3." for sort 3, and the
        // inline style caps image width before imgReset runs again on load.
        wv_qst_content.loadDataWithBaseURL("https://elearning.example/edu/", "<style>img{max-width:100%;height:auto;display:block;}</style><body>" + qstMiddleListBean.getSort() + "." + qstMiddleListBean.getQstContent() + "</body>", "text/html", "utf-8", null);
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The child is tagged with the position, so a child that is already present is shown
        // instead of added a second time.
        Fragment fragment = fragmentManager.findFragmentByTag(String.valueOf(position));
        if (fragment != null) {
            transaction.show(fragment);
        } else {
            SingleChooseFragment singleChooseFragment = new SingleChooseFragment();
            // zhquestionnumber must be a valid index into the sub-question list; the cast is
            // needed because the list's element type is not given here.
            QuestionBean queryQuestionListBean = (QuestionBean) qstMiddleListBean.getQueryQuestionList().get(zhquestionnumber);
            // The sub-question takes the parent's favoritesId.
            queryQuestionListBean.setFavoritesId(favoritesId);
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            bundle.putInt("questionnumber", questionnumber - 1);
            bundle.putInt("questionsort", questionsort);
            bundle.putBoolean("isAllowShowParse", isAllowShowParse);
            bundle.putString("testtype", "综合题");
            bundle.putInt("zhquestionnumber", zhquestionnumber);
            // Sort is one-based, so index 0 is shown as 1; this changes the bean taken from the
            // parent's list.
            queryQuestionListBean.setSort(zhquestionnumber + 1);
            bundle.putSerializable("QstMiddleListBean", queryQuestionListBean);
            singleChooseFragment.setArguments(bundle);
            transaction.add(R.id.fl_container, singleChooseFragment, String.valueOf(position));
        }
        transaction.commit();
    }

    /*图片自适应*/
    private void imgReset() {
        // Applies the same width, height and display rules as the inline style, through script, to
        // every img element on the page.
        wv_qst_content.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "var img = objs[i];       " +
                "img.style.maxWidth = '100%'; img.style.height = 'auto';  " +
                "img.style.display = 'block';  " +
                "}" +
                "})()");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_comprehensive;
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            imgReset();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link is handed to an outside app through ACTION_VIEW.
            final Uri uri = Uri.parse(url);
            try {
                view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (ActivityNotFoundException e) {
                // No installed app handles this link; stay on the question stem.
            }
            // Returning true keeps the WebView on the stem whether or not an app was found.
            return true;
        }
    }
}
