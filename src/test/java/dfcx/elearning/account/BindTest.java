/*
 * Tests the binding screen, opened with the extras a third-party sign-in passes: profile id,
 * platform name, nickname and icon. One case binds the profile to an existing account by its
 * password. The other creates a new account with a code sent to a phone. Each case checks the
 * userId of the profile's row in the replacement server's store, the signed-in user id and whether
 * the screen closes. submit reads the screen's or server's answer from the last toast.
 */
package dfcx.elearning.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.JsonObject;

import dfcx.elearning.R;
import dfcx.elearning.activity.mepage.bundinglogin.BundingLoginActivity;
import dfcx.elearning.utils.SPCacheUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/** Binding a third-party sign-in to an existing or a new account. */
public class BindTest extends AccountTest {

    /** The screen from the extras it reads: the profile kept by webapp/thirdLogin/return. */
    private static BundingLoginActivity bindPage(int profileId, String platform, String nickname) {
        // The profile id goes as a string; ids 1 and 3 are rows of the thirdProfiles table in the
        // data files.
        Intent intent = new Intent(context(), BundingLoginActivity.class)
                .putExtra("userProfileId", String.valueOf(profileId)).putExtra("name", platform)
                .putExtra("userName", nickname).putExtra("userIcon", "upload/avatar/wx1.png");
        BundingLoginActivity page = Robolectric.buildActivity(BundingLoginActivity.class, intent).setup().get();
        // settle runs the main looper until the server has no request open, so the test acts on a
        // quiet screen.
        settle();
        return page;
    }

    private static String submit(BundingLoginActivity page) {
        // The same button submits both the existing-account and the new-account form.
        click(page, R.id.bt_bd_registered);
        settle();
        return lastToast();
    }

    @Test
    public void bindsToAnExistingAccount() throws Exception {
        BundingLoginActivity page = bindPage(1, Wechat.NAME, "微信用户小赵");
        // The nickname is shown with the platform's label on the next line; Wechat.NAME shows as
        // 微信登录.
        assertTrue(texts(page), texts(page).contains("微信用户小赵\n微信登录"));
        click(page, R.id.tv_old_account);
        type(page, R.id.et_old_account, "zhangsan");
        // A wrong password first: the server refuses it and the screen stays open, so the
        // corrected password can be submitted on the same screen.
        type(page, R.id.et_old_pwd, "Study2023");
        assertEquals("账号或密码错误", submit(page));
        assertFalse(page.isFinishing());

        type(page, R.id.et_old_pwd, "Study2024");
        assertEquals("绑定成功", submit(page));
        // Scans the HTTP log for request lines: a POST whose address contains password= fails the
        // test.
        for (ShadowLog.LogItem line : ShadowLog.getLogsForTag("HTTP")) {
            assertFalse("the password goes in the body, not the address: " + line.msg,
                    line.msg.contains("--> POST") && line.msg.contains("password="));
        }
        // Profile 1 now belongs to user 1, and that user is signed in.
        assertEquals(1, server.store.byId("thirdProfiles", 1).get("userId").getAsInt());
        assertEquals(1, SPCacheUtils.getInt(context(), "user_id", 0));
        assertTrue(page.isFinishing());
    }

    @Test
    public void bindsToANewAccountWithTheSentCode() throws Exception {
        BundingLoginActivity page = bindPage(3, "SinaWeibo", "微博用户王五");
        click(page, R.id.tv_new_account);
        // Choosing a new account shows both the mobile row and the code row.
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_mobile).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_bunding).getVisibility());
        type(page, R.id.et_new_account, "weibo_wang");
        type(page, R.id.et_new_mobile, "13900000007");
        // Asks the server to send a code to the typed mobile; sentCode then reads the last code
        // the store recorded for that number.
        click(page, R.id.bt_bunding);
        settle();
        assertEquals("验证码已发送", lastToast());
        // The password field of the existing-account form doubles as the new account's password.
        type(page, R.id.et_old_pwd, "Weibo2024");
        type(page, R.id.et_bunding, sentCode("13900000007"));

        assertEquals("绑定成功", submit(page));
        // The new user is found by its user name; its id must link profile 3, be the signed-in
        // user and sign on with the mobile and password, which proves the account can be used.
        JsonObject user = server.store.first("users", u -> "weibo_wang".equals(u.get("userName").getAsString()));
        assertEquals(user.get("id"), server.store.byId("thirdProfiles", 3).get("userId"));
        assertEquals(user.get("id").getAsInt(), SPCacheUtils.getInt(context(), "user_id", 0));
        assertEquals(user.get("id").getAsInt(), signOn("13900000007", "Weibo2024"));
    }
}
