/*
 * Covers claiming coupons in the coupon centre reached from a course detail, and browsing My
 * Coupons by status. Claims are checked twice: as userCoupons rows counted per user and coupon,
 * and in the CouponDialog that lists the coupons claimed by the last tap. The My Coupons tabs are
 * found by whichever fragment is visible, since tapping a tab header changes which one shows.
 */
package dfcx.elearning.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import backend.Store;

import dfcx.elearning.R;
import dfcx.elearning.activity.MainActivity;
import dfcx.elearning.activity.coupon.CouponHomeActivity;
import dfcx.elearning.activity.coupon.dialog.CouponDialog;
import dfcx.elearning.activity.coursedetails.CourseDetailsActivity;
import dfcx.elearning.activity.mepage.mecoupons.MeCouponsActivity;

import org.junit.Test;

public class CouponTest extends OrderScreens {

    /**
     * Counts rows, so a duplicate claim would show as 2; the tests assert 1 after claim-all to
     * prove coupon 1 is not taken twice.
     */
    private static int held(int userId, int couponId) {
        return rows("userCoupons", u -> Store.i(u, "userId") == userId && Store.i(u, "couponId") == couponId).size();
    }

    @Test
    public void couponsAreClaimedOneOrAllAndMyCouponsHoldThem() throws Exception {
        signIn(1);
        CourseDetailsActivity detail = screen(new Intent(context(), CourseDetailsActivity.class)
                .putExtra("key_free", "1").putExtra("key_zhibo", 2));
        tap(detail, R.id.tv_lingjuan);
        CouponHomeActivity centre = screen(started(detail));
        RecyclerView general = centre.findViewById(R.id.head_recycler);
        assertEquals(3, general.getAdapter().getItemCount());
        assertTrue(texts(centre), texts(centre).contains("30.0\n满150.0元可用\n购买课程套餐可用\n立即领取"));
        assertTrue(texts(centre), texts(centre).contains("8.0\n满50.0元可用\n购买课程可用\n已领取"));

        tap(row(general, 0).findViewById(R.id.iv_receive));
        assertEquals(1, held(1, 1));
        RecyclerView claimed = claimedDialog(centre).findViewById(R.id.recycler_view);
        assertEquals(1, claimed.getAdapter().getItemCount());
        assertEquals("10.0/\n元\n[满100.0可用]\n", texts(row(claimed, 0)));

        tap(centre, R.id.iv_receive_all);
        assertEquals(1, held(1, 1));
        assertEquals(1, held(1, 2));
        assertEquals(1, held(1, 3));
        claimed = claimedDialog(centre).findViewById(R.id.recycler_view);
        // Only the two coupons taken by this claim-all appear, not coupon 1 from the earlier tap.
        assertEquals(2, claimed.getAdapter().getItemCount());

        tap(centre, R.id.iv_receive_all);
        assertEquals("优惠券已领取", lastToast());

        tap(claimedDialog(centre).findViewById(R.id.tv_use));
        MeCouponsActivity mine = screen(started(centre));
        // User 1 starts with 12 usable coupons (see the next test), plus the 3 just claimed.
        assertEquals("15", text(mine, R.id.can_use_two));
    }

    @Test
    public void myCouponsShowByStatusPageByPageAndUseOpensTheElearningTab() throws Exception {
        signIn(1);
        MeCouponsActivity mine = screen(MeCouponsActivity.class);
        assertEquals("12", text(mine, R.id.can_use_two));
        assertEquals("2", text(mine, R.id.record_two));
        assertEquals("2", text(mine, R.id.overdue_two));
        RecyclerView usable = visibleList(mine);
        assertEquals(10, usable.getAdapter().getItemCount());
        // Showing the tenth row triggers the next page, which arrives asynchronously, hence the
        // wait.
        usable.scrollToPosition(9);
        waitUntil("the second page", () -> usable.getAdapter().getItemCount() == 12);

        tap(mine, R.id.rl_coupons_record);
        RecyclerView used = visibleList(mine);
        assertEquals(2, used.getAdapter().getItemCount());
        assertTrue(texts(row(used, 0)), texts(row(used, 0)).contains("已使用"));
        tap(mine, R.id.rl_coupons_using);
        // The rl_coupons_using header brings up the tab whose second row reads as expired.
        assertTrue(texts(row(visibleList(mine), 1)), texts(row(visibleList(mine), 1)).contains("已过期"));

        tap(mine, R.id.rl_coupons_canuse);
        tap(row(visibleList(mine), 0).findViewById(R.id.ll));
        Intent main = started(mine);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("useRecord", false));
    }

    /** The dialog that lists the coupons claimed last. */
    private static View claimedDialog(CouponHomeActivity centre) {
        // Keeps the last CouponDialog in the manager's list, so after several claims the latest
        // dialog wins.
        View shown = null;
        for (androidx.fragment.app.Fragment f : centre.getSupportFragmentManager().getFragments()) {
            if (f instanceof CouponDialog) {
                shown = f.getView();
            }
        }
        assertTrue("no claimed coupons shown", shown != null);
        return shown;
    }

    /** The list of the coupon tab on show. */
    private static RecyclerView visibleList(MeCouponsActivity mine) {
        // Hidden tabs are not visible, so the first visible fragment is the tab on show; none
        // visible fails the test.
        for (androidx.fragment.app.Fragment f : mine.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f.getView().findViewById(R.id.rv_content);
            }
        }
        throw new AssertionError("no tab on show");
    }
}
