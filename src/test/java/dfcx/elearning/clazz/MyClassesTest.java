/*
 * Drives the class screens reached from the me tab of the main screen, plus two credential screens
 * built directly, and checks their lists, filters and the activities that taps start. fromMeTab
 * signs user 1 in, goes main screen, me tab, then the entry, and hands back the screen that entry
 * started. The tests then read each list through data, which takes the adapter's backing list
 * rather than laid-out rows. Row views come from row in the base class, which lays the list out
 * 20000 pixels tall so that the asked-for position has a holder; rows are fetched again after each
 * filter because the list is rebound.
 */
package dfcx.elearning.clazz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;

import dfcx.elearning.R;
import dfcx.elearning.activity.MainActivity;
import dfcx.elearning.activity.mepage.meclazz.MeClassActivity;
import dfcx.elearning.activity.mepage.my_certificate.MyCertificateActivity;
import dfcx.elearning.clazz.activity.MyCredentialActivity;
import dfcx.elearning.clazz.activity.classdetails.ClassDetailActivity;
import dfcx.elearning.clazz.activity.classlist.NeedDealtActivity;
import dfcx.elearning.clazz.entity.ClassDetailEntity;
import dfcx.elearning.clazz.fragment.class_credential.ClassCredentialFragment;
import dfcx.elearning.entity.MyClassBean;
import dfcx.elearning.entity.NeedDealtBean;

import android.os.Bundle;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MyClassesTest extends ClassTest {

    /** The screen that an entry of the me tab opens. */
    private static <T extends Activity> T fromMeTab(int entry) throws Exception {
        signIn(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // Order matters here: the entry view belongs to the me tab, so the tab is clicked and
        // settled before the entry is clicked.
        click(main.findViewById(R.id.rb_me));
        settle();
        click(main.findViewById(entry));
        T screen = next(main);
        settle();
        return screen;
    }

    private static List<?> data(RecyclerView list) {
        // Works only for adapters built on BaseQuickAdapter, since the cast throws for any other
        // adapter; the size is that of the data list, not of the rows on screen.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    @Test
    public void toDoListShowsOngoingClassesAndOpensDetail() throws Exception {
        NeedDealtActivity todo = fromMeTab(R.id.rl_test_record);
        RecyclerView list = todo.findViewById(R.id.rl_class);
        // User 1's to-do list holds four classes, headed by the class named here.
        assertEquals(4, data(list).size());
        assertEquals("店长管理研修班", ((NeedDealtBean) data(list).get(0)).getClassName());

        // getTabAt(2) is the third tab; after switching to it the list still holds four classes,
        // and the second of them (row 1) opens the detail of class 7.
        click(((TabLayout) todo.findViewById(R.id.tl_class)).getTabAt(2).view);
        settle();
        assertEquals(4, data(list).size());
        click(row(list, 1));
        Intent detail = shadowOf(todo).getNextStartedActivity();
        assertEquals(ClassDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(7, detail.getIntExtra("classId", 0));
        click(todo.findViewById(R.id.iv_search));
        // The search icon starts a screen whose search extra is the string clazz.
        assertEquals("clazz", shadowOf(todo).getNextStartedActivity().getStringExtra("search"));
    }

    @Test
    public void myClassesFilterAndLinkTheirCertificates() throws Exception {
        MeClassActivity mine = fromMeTab(R.id.rl_mine_class);
        RecyclerView list = mine.findViewById(R.id.rv_content);
        // User 1 has six classes before any filter is picked.
        assertEquals(6, data(list).size());

        // tv_exist_credential is both the filter's label and the view that opens the filter popup;
        // the popup's id_ing_menu item leaves four classes, and row 0 then hides tv_viewcert.
        click(mine.findViewById(R.id.tv_exist_credential));
        click(popup().findViewById(R.id.id_ing_menu));
        settle();
        assertEquals(4, data(list).size());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.tv_viewcert).getVisibility());

        // The popup is opened again for the second filter; id_finish_menu changes the label and
        // puts the class named here first, whose certificate link passes certId as the string
        // 1702.
        click(mine.findViewById(R.id.tv_exist_credential));
        click(popup().findViewById(R.id.id_finish_menu));
        settle();
        assertEquals("已结训", text(mine, R.id.tv_exist_credential));
        assertEquals("门店运营实务班", ((MyClassBean) data(list).get(0)).getClassName());
        click(row(list, 0).findViewById(R.id.tv_viewcert));
        Intent cert = shadowOf(mine).getNextStartedActivity();
        assertEquals(MyCertificateActivity.class.getName(), cert.getComponent().getClassName());
        assertEquals("1702", cert.getStringExtra("certId"));
        click(row(list, 1));
        // Row 1 of the same filtered list opens the detail of class 5.
        assertEquals(5, shadowOf(mine).getNextStartedActivity().getIntExtra("classId", 0));
    }

    @Test
    public void certificates() {
        signIn(1);
        assertEquals(Collections.emptyList(), closedBeforeItsAnswers(MyCredentialActivity.class));
        MyCredentialActivity credentials = Robolectric.buildActivity(MyCredentialActivity.class).setup().get();
        settle();
        // User 1 has two credentials, so the empty-state layout ll_course_none stays gone.
        assertEquals(2, ((RecyclerView) credentials.findViewById(R.id.rv_me_credential)).getAdapter().getItemCount());
        assertEquals(View.GONE, credentials.findViewById(R.id.ll_course_none).getVisibility());

        // bean builds the certificate entity with only templateImg set; the fragment reads it from
        // the class_credential argument and its condition text from credential_condition.
        ClassDetailEntity.EntityBean.CertificateBean certificate = bean(ClassDetailEntity.EntityBean.CertificateBean.class,
                "templateImg", "upload/credential/template.png");
        Bundle args = new Bundle();
        args.putSerializable("class_credential", certificate);
        args.putString("credential_condition", "完成全部课程并通过结业考试");
        ClassCredentialFragment fragment = new ClassCredentialFragment();
        fragment.setArguments(args);
        // host adds the fragment to a bare activity with commitNow, so getView is ready on the
        // next line without idling the looper.
        host(fragment);
        assertEquals("完成全部课程并通过结业考试", text(fragment.getView(), R.id.tv_condition));
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.iv_credential).getVisibility());
    }
}
