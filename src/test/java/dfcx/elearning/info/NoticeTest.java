/*
 * Opens the notice list from the main screen's "more" link and checks paging: 20 rows first, then
 * the rest up to the table's 26. Scrolling further at the end starts no load, and the last row
 * opens its detail screen.
 */
package dfcx.elearning.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.ajguan.library.EasyRefreshLayout;

import dfcx.elearning.R;
import dfcx.elearning.activity.MainActivity;
import dfcx.elearning.activity.mepage.noticedetail.NoticeDetailActivity;
import dfcx.elearning.activity.notice.NoticeListActivity;

import org.junit.Test;

public class NoticeTest extends InfoAppTest {

    @Test
    public void noticesComeTwentyAPageAndOpenTheirDetail() throws Exception {
        MainActivity main = mainScreen(1);
        main.findViewById(R.id.tv_notice_more).performClick();
        NoticeListActivity list = next(main);
        settle();
        RecyclerView rows = list.findViewById(R.id.rv_content);
        assertEquals(20, rows.getAdapter().getItemCount());
        assertTrue(texts(list).startsWith("首页公告\n关于开展新品知识月度考试的通知\n春节期间门店服务安排"));

        // The end of the list loads the last page; there load-more stops.
        loadMore(rows, server.store.table("notices").size());
        rows.scrollToPosition(25);
        settle();
        // After scrolling to the end again, the refresh layout is not loading and the count is
        // still 26, so load-more has stopped.
        assertFalse(((EasyRefreshLayout) list.findViewById(R.id.easylayout)).isLoading());
        assertEquals(26, rows.getAdapter().getItemCount());

        tapRow(rows, 25);
        NoticeDetailActivity detail = next(list);
        settle();
        assertEquals("公告详情\n年度培训计划发布\n本年度培训计划已发布，请各门店对照执行。\n", texts(detail));
    }
}
