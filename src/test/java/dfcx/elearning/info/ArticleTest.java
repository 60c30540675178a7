/*
 * Drives the article screens under Robolectric and checks both the views and the backend rows kept
 * in server.store. The list tab is filtered, sorted and paged, and its rows and search icon are
 * tapped. The detail screen is then read, liked, unliked and shared by a signed-in user, and the
 * same actions are tried signed out. A last test covers the exam news list and its fragment
 * detail. Launched screens are checked through the next intent the shadow recorded, and each such
 * check consumes that intent.
 */
package dfcx.elearning.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import dfcx.elearning.R;
import dfcx.elearning.activity.MainActivity;
import dfcx.elearning.activity.infodetail.InfoDetailActivity;
import dfcx.elearning.activity.mepage.loginpage.SSOLoginPageActivity;
import dfcx.elearning.activity.search.SearchActivity;
import dfcx.elearning.fragment.main.infomation.InfomationFragment;
import dfcx.elearning.test.fragment.infomationlist.InfomationListFragment;
import dfcx.elearning.test.infomationdetail.InfomationDetailFragment;
import dfcx.elearning.view.HtmlWebView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ArticleTest extends InfoAppTest {

    /**
     * Takes the next intent the main activity started and asserts its target class. If nothing was
     * started, getComponent is called on null and the test fails there, so calls must follow the
     * order in which the screens were launched.
     */
    private static Intent started(MainActivity main, Class<?> type) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Reads the stored article again on each call, so a count changed by the backend after a like
     * or a view shows up here.
     */
    private static JsonObject article(int id) {
        return server.store.byId("articles", id);
    }

    /** The share panel that the screen opened: WeChat hands the article to the share service. */
    private static void shareOnWeChat() {
        // Uses the application's latest popup, so the share panel must be the last popup the
        // screen opened.
        PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(panel.isShowing());
        panel.getContentView().findViewById(R.id.ll_wx_share).performClick();
        // The panel must be closed by the tap before settle lets the share request run.
        assertFalse(panel.isShowing());
        settle();
    }

    @Test
    public void articlesFilterBySubjectAndSortAndOpen() throws Exception {
        MainActivity main = mainScreen(1);
        // Tab 4 has to show InfomationFragment; otherwise the fragment lookup fails with an
        // AssertionError.
        main.selectTab(4);
        settle();
        View list = fragment(main, InfomationFragment.class).getView();
        RecyclerView rows = list.findViewById(R.id.rv_content);
        // The first page holds 10 rows, and loadMore then waits for exactly 13 once the next page
        // arrives.
        assertEquals(10, rows.getAdapter().getItemCount());
        assertTrue(texts(list), texts(list).startsWith("资讯列表\n全部 ▼\n排序 ▼\n新品知识月度考试开考\n"));
        loadMore(rows, 13);

        // Subject row 2 and sort row 1 together leave 5 rows, and article 8 comes first.
        pick(list, "全部", 2);
        pick(list, "排序", 1);
        assertEquals(5, rows.getAdapter().getItemCount());
        // The list shows 877 views; the detail test shows 878 for the same article because opening
        // the detail adds one, as the exam detail below shows with 840 and 841.
        assertTrue(texts(list), texts(list).contains("提升门店转化率的方法\n2024-10-15 16:00:00\n877\n门店陈列的五个小技巧\n"));
        tapRow(rows, 0);
        // The detail screen receives the article id as the int extra "id"; 0 here would mean no id
        // was passed.
        assertEquals(8, started(main, InfoDetailActivity.class).getIntExtra("id", 0));

        // The search icon passes "infomation" as the search kind, the same key SearchTest uses for
        // article searches.
        list.findViewById(R.id.iv_srarch).performClick();
        settle();
        assertEquals("infomation", started(main, SearchActivity.class).getStringExtra("search"));
    }

    @Test
    public void anArticleIsReadLikedAndShared() throws Exception {
        // Signing in first is what lets like and share go through; signed out, they toast or
        // redirect instead, as the next test shows.
        signIn(1);
        InfoDetailActivity screen = open(new Intent(context(), InfoDetailActivity.class).putExtra("id", 8));
        settle();
        // The detail shows the time to the minute, where the list showed seconds.
        assertEquals("资讯详情\n提升门店转化率的方法\n2024-10-15 16:00\n878\n", texts(screen));
        // The body goes to the web view through loadDataWithBaseURL, so the check looks for a
        // phrase in the shadow's last loaded data.
        assertTrue(shadowOf((HtmlWebView) screen.findViewById(R.id.wv_content)).getLastLoadDataWithBaseURL().data
                .contains("从进店、体验到成交"));

        ImageView like = screen.findViewById(R.id.iv_like);
        like.performClick();
        settle();
        // The icon is checked by the drawable resource it was created from.
        assertEquals(R.drawable.like_press, shadowOf(like.getDrawable()).getCreatedFromResId());
        assertNotNull(server.store.first("articlePraises", p -> p.get("articleId").getAsInt() == 8
                && p.get("userId").getAsInt() == 1));
        // The stored praise count rises from 43 to 44 on the first tap and drops back to 43 on the
        // second, so the button toggles.
        assertEquals(44, article(8).get("praiseCount").getAsInt());
        like.performClick();
        settle();
        assertEquals(R.drawable.like, shadowOf(like.getDrawable()).getCreatedFromResId());
        assertEquals(43, article(8).get("praiseCount").getAsInt());

        screen.findViewById(R.id.iv_share).performClick();
        shareOnWeChat();
    }

    @Test
    public void signedOutReadersCannotLikeAndAreSentToSignInToShare() throws Exception {
        // Without signIn no user is set, and the praise check below looks for userId 0.
        InfoDetailActivity screen = open(new Intent(context(), InfoDetailActivity.class).putExtra("id", 1));
        settle();
        screen.findViewById(R.id.iv_like).performClick();
        settle();
        assertEquals("请先登录", lastToast());
        assertTrue(server.store.rows("articlePraises", p -> p.get("userId").getAsInt() == 0).isEmpty());
        screen.findViewById(R.id.iv_share).performClick();
        settle();
        // A signed-out share goes to the sign-in page instead of opening the share panel.
        assertEquals(SSOLoginPageActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void examNewsFilterAndOpenTheirDetailToShare() throws Exception {
        MainActivity main = mainScreen(1);
        // The exam news list is placed with jumpToFragment rather than through a tab.
        main.jumpToFragment(new InfomationListFragment());
        settle();
        View list = fragment(main, InfomationListFragment.class).getView();
        RecyclerView rows = list.findViewById(R.id.rv_content);
        assertEquals(10, rows.getAdapter().getItemCount());
        loadMore(rows, 12);

        // Sort row 1 leaves 5 rows, and subject row 1 then narrows them to 3; in that order, row 1
        // is article 15.
        pick(list, "排序", 1);
        assertEquals(5, rows.getAdapter().getItemCount());
        pick(list, "全部", 1);
        assertTrue(texts(list), texts(list).contains("新品知识考试备考指南\n2024-12-28 09:00:00\n840\n"
                + "新品卖点高频考点\n2024-11-02 10:00:00\n615\n产品参数题怎么答\n"));
        assertEquals(3, rows.getAdapter().getItemCount());
        tapRow(rows, 1);
        assertEquals(15, started(main, InfoDetailActivity.class).getIntExtra("id", 0));

        // The exam tab's news pictures open the detail with the article id.
        InfomationDetailFragment detail = new InfomationDetailFragment();
        Bundle args = new Bundle();
        // This fragment takes the id as the string argument "articleId", not the int extra the
        // activity reads.
        args.putString("articleId", "14");
        detail.setArguments(args);
        main.jumpToFragment(detail);
        settle();
        assertTrue(texts(detail.getView()), texts(detail.getView()).contains("资讯内容\n新品知识考试备考指南\n新品知识\n"
                + "2024-12-28 09:00\n考试范围、题型分布与复习建议。"));
        // Opening the fragment raised the view count from the 840 shown in the list to 841.
        assertEquals(841, article(14).get("clickNum").getAsInt());
        detail.getView().findViewById(R.id.iv_share).performClick();
        shareOnWeChat();
    }
}
