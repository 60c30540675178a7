/*
 * Shows a class's HTML description in a WebView: initView configures the view once, and lazyLoad
 * fills it from the "class_content" argument.
 */
package dfcx.elearning.clazz.fragment.class_detail;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;

import dfcx.elearning.R;
import dfcx.elearning.test.base.BaseLazyFragment;
import dfcx.elearning.utils.MyWebViewClient;

/**
 * 班级详情 页面
 */
public class ClassDetailFragment extends BaseLazyFragment {


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_class_detail;
    }

    @BindView(R.id.wv_content)
    WebView wvContent;

    @Override
    protected void initView() {
        wvContent.getSettings().setSavePassword(false);
        wvContent.setWebViewClient(new MyWebViewClient(wvContent));
    }

    @Override
    protected void lazyLoad() {
        //加载详情数据
        Bundle bundle = getArguments();
        String content = bundle.getString("class_content");
        if (wvContent != null) {
            // Relative links and image paths in the HTML resolve against the file base address,
            // and no history URL is kept; nothing loads if the view field is not bound.
            wvContent.loadDataWithBaseURL("https://courses.example/files/", content, "text/html", "utf-8", null);
        }
    }
}
