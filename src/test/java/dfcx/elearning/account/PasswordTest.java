/*
 * Tests password recovery and password change. forgetPage opens the forgotten-password screen
 * through the sign-in page's link. askCode and check drive its two steps, and a passed check
 * starts ModifyPwdActivity. modify fills the old, new and repeated password and submits. Results
 * are checked through toasts, through the passwords in the replacement server's store and through
 * fresh sign-ons with signOn. The change tests start from signIn(1), so the screen knows the user.
 */
package dfcx.elearning.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import dfcx.elearning.R;
import dfcx.elearning.activity.mepage.forgetpwd.ForgetPwdActivity;
import dfcx.elearning.activity.mepage.modifypwd.ModifyPwdActivity;
import dfcx.elearning.activity.mepage.oldloginpage.LoginPageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Forgotten password (code, check, new password with the token) and change password. */
public class PasswordTest extends AccountTest {

    private static ForgetPwdActivity forgetPage() throws Exception {
        LoginPageActivity login = PasswordLoginTest.loginPage();
        click(login, R.id.tv_forget_pwd);
        // next builds the screen that the sign-in page's link started.
        return next(login);
    }

    private static String askCode(ForgetPwdActivity page, String to) {
        type(page, R.id.et_forget, to);
        click(page, R.id.bt_forget_validation);
        settle();
        return lastToast();
    }

    private static String check(ForgetPwdActivity page, String code) {
        type(page, R.id.et_forget_validation, code);
        click(page, R.id.bt_forget_registered);
        settle();
        return lastToast();
    }

    private static String modify(ModifyPwdActivity page, String old, String one, String two) {
        type(page, R.id.et_old_original, old);
        type(page, R.id.et_one_original, one);
        type(page, R.id.et_two_original, two);
        click(page, R.id.bt_modify);
        settle();
        return lastToast();
    }

    @Test
    public void phoneCodeLeadsToTheNewPasswordWhichSignsIn() throws Exception {
        ForgetPwdActivity page = forgetPage();
        // The phone belongs to user 3, wangwu, whose stored password changes below.
        assertEquals("验证码已发送", askCode(page, "13800000003"));
        assertEquals("验证成功", check(page, sentCode("13800000003")));
        assertTrue(page.isFinishing());

        ModifyPwdActivity newPassword = next(page);
        // Reached through recovery, the screen hides the old-password row, so modify passes an
        // empty old password.
        assertEquals(View.GONE, newPassword.findViewById(R.id.rl_old_pwd).getVisibility());
        assertEquals("密码修改成功", modify(newPassword, "", "Exam2025a", "Exam2025a"));
        assertTrue(newPassword.isFinishing());
        assertEquals("Exam2025a", server.store.byId("users", 3).get("password").getAsString());
        assertEquals(3, signOn("wangwu", "Exam2025a"));
        // After the change the old password is refused, so signOn leaves the stored user id at 0.
        assertEquals(0, signOn("wangwu", "Exam2024"));
    }

    @Test
    public void emailCodeWrongCodeAndUnknownAddressesAreHandled() throws Exception {
        ForgetPwdActivity page = forgetPage();
        // A bare account name is neither a phone number nor an e-mail address, so it is refused by
        // format.
        assertEquals("您输入的格式不正确", askCode(page, "wangwu"));
        assertEquals("该手机号未注册", askCode(page, "13900000009"));
        assertEquals("该邮箱未注册", askCode(page, "nobody@example.com"));
        assertEquals("验证码已发送至邮箱", askCode(page, "wangwu@example.com"));
        String code = sentCode("wangwu@example.com");
        // Picks a six-digit code that differs from the sent one: 000000, unless the sent code is
        // 000000, in which case 111111.
        assertEquals("验证码错误", check(page, code.equals("000000") ? "111111" : "000000"));
        // A wrong code keeps the screen open for another try.
        assertFalse(page.isFinishing());
        assertEquals("验证成功", check(page, code));
        // The passed check leaves exactly one token in passwordTokens.
        assertEquals(1, server.store.table("passwordTokens").size());
    }

    @Test
    public void signedInUserChangesThePasswordAndItSignsIn() throws Exception {
        signIn(1);
        ModifyPwdActivity page = Robolectric.buildActivity(ModifyPwdActivity.class,
                new Intent(context(), ModifyPwdActivity.class)).setup().get();
        assertEquals("密码修改成功", modify(page, "Study2024", "Study2025", "Study2025"));
        assertTrue(page.isFinishing());
        assertEquals(1, signOn("zhangsan", "Study2025"));
    }

    @Test
    public void shortMismatchedAndWrongOldPasswordsAreRefused() {
        signIn(1);
        ModifyPwdActivity page = Robolectric.buildActivity(ModifyPwdActivity.class,
                new Intent(context(), ModifyPwdActivity.class)).setup().get();
        // The refusals come in the order the checks run. A missing old password comes first. Next
        // are new passwords that break the 8-16 letters-and-digits rule: Stu2025 has seven
        // characters, and StudyStudy has no digit. Then comes a mismatched repeat, and last the
        // server's answer to a wrong old password.
        assertEquals("请输入原始密码", modify(page, "", "Study2025", "Study2025"));
        assertEquals("密码为8-16位且必须由数字和字母组成", modify(page, "Study2024", "Stu2025", "Stu2025"));
        assertEquals("密码为8-16位且必须由数字和字母组成", modify(page, "Study2024", "StudyStudy", "StudyStudy"));
        assertEquals("两次输入密码不同", modify(page, "Study2024", "Study2025", "Study2026"));
        assertEquals("原密码错误", modify(page, "Study2023", "Study2025", "Study2025"));
        assertFalse(page.isFinishing());
        // None of the refused attempts changed user 1's stored password.
        assertEquals("Study2024", server.store.byId("users", 1).get("password").getAsString());
    }
}
