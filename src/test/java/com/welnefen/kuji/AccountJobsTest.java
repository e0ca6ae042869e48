/*
 * Robolectric tests that drive the account screens end to end against a local backend reached on
 * 127.0.0.1. Each test instance subscribes to the default EventBus and records LoginOrLogoutEvent
 * and TokenEvent in posted, so tests can check what was sent and in what order. The main looper is
 * idled and the subscription removed after each test. Most screen steps go through one pattern:
 * type fills fields from id/text pairs, tap presses a view, and expect does both and then waits
 * for a given toast. Chained expect calls keep earlier field values, so each call changes only
 * what the next check needs.
 */
package com.welnefen.kuji;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welnefen.kuji.activity.FindPwdActivity;
import com.welnefen.kuji.activity.IntentionStudentRegisterActivity;
import com.welnefen.kuji.activity.LoginActivity;
import com.welnefen.kuji.activity.MainActivity;
import com.welnefen.kuji.activity.ModfiyInitPwdActivity;
import com.welnefen.kuji.activity.ModfiyPwdActivity;
import com.welnefen.kuji.activity.SettingActivity;
import com.welnefen.kuji.common.NetConfig;
import com.welnefen.kuji.event.LoginOrLogoutEvent;
import com.welnefen.kuji.event.TokenEvent;
import com.welnefen.kuji.fragment1.ForgetPwdNextFragment1;
import com.welnefen.kuji.pay.utils.SafeUtil;
import com.welnefen.kuji.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okio.Okio;

/** The account screens: log in, initial password, register, password reset and change, log out, kick-out, server switch. */
public class AccountJobsTest extends AppTest {

    /**
     * The toast smsCode waits for before it asks the backend for the code it sent.
     */
    private static final String SMS_SENT = "我们已发送一条验证短信到您的手机,请注意查收";
    /**
     * A fresh list per test, since JUnit makes a new instance for each test method; the tests
     * check entries by index.
     */
    private final List<Object> posted = new ArrayList<>();
    /**
     * Set by loginFromMeTab; flows that start there compare the screen they return to against this
     * instance.
     */
    private MainActivity main;

    @Before
    public void listen() {
        // Subscribing before the test body lets events posted during login and logout be captured.
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        // Runs main-thread tasks still queued while this subscriber is registered, before it
        // unsubscribes.
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void on(LoginOrLogoutEvent e) {
        posted.add(e);
    }

    @Subscribe
    public void on(TokenEvent e) {
        posted.add(e);
    }

    @Test
    public void loginFromTheMeTabSavesTheAccountAndReturnsToMain() throws Exception {
        LoginActivity login = logIn(loginFromMeTab(), "13800000001", "123456");
        waitFor(login::isFinishing);
        // The intent the finished login screen started must resolve back to the main screen opened
        // from the Me tab, not a new one.
        assertSame(main, deliver(MainActivity.class, next(login)));
        waitFor(() -> main.findViewById(R.id.al_login).isShown());
        assertFalse(main.findViewById(R.id.al_to_login).isShown());
        assertEquals("张三", ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
        String token = SPUtils.getString(app(), "token");
        assertFalse(token.isEmpty());
        // The saved cookie must carry the same token that was stored on its own.
        assertTrue(SPUtils.getString(app(), "login_cookie").contains(token));
        assertEquals("13800000001", SPUtils.getString(app(), "phone"));
        assertEquals(account("13800000001").get("userid").getAsString(), SPUtils.getString(app(), "userid"));
        // The password is stored in the form SafeUtil.encrypt produces, never as typed.
        assertEquals(SafeUtil.encrypt("123456"), SPUtils.getString(app(), "password"));
        // The login event comes first, followed by the token event.
        assertTrue(posted.get(0) instanceof LoginOrLogoutEvent && posted.get(1) instanceof TokenEvent);
    }

    @Test
    public void loginChecksAndWrongPassword() throws Exception {
        LoginActivity login = loginScreen();
        int ok = R.id.login_login_bt;
        // Each step fixes one input, so the toast order shows the order of checks: empty phone,
        // then phone length, then password length, then the server's rejection.
        expect(login, ok, "亲，手机号不能为空!", R.id.login_account_et, "", R.id.login_pwd_et, "123456");
        expect(login, ok, "亲，手机号码为11位", R.id.login_account_et, "1380000000");
        expect(login, ok, "亲，密码输入不正确，请输入6-16位密码", R.id.login_account_et, "13800000001", R.id.login_pwd_et, "12345");
        // Only the password changes here; the 11-digit phone from the step before is still in its
        // field.
        expect(login, ok, "手机号或密码错误", R.id.login_pwd_et, "654321");
        // A failed login leaves no token behind.
        assertEquals("", SPUtils.getString(app(), "token"));
        assertFalse(login.isFinishing());
    }

    @Test
    public void initialPasswordIsChangedBeforeLogin() throws Exception {
        String phone = "13800000002";
        try {
            // This account's starting password is 111111, which the finally block restores.
            LoginActivity login = logIn(phone, "111111");
            tap(alert("为了确保账号安全，请您修改初始密码!").getButton(BUTTON_POSITIVE));
            // The change-initial-password alert comes up before any token is saved.
            assertEquals("", SPUtils.getString(app(), "token"));
            ModfiyInitPwdActivity modify = follow(login, ModfiyInitPwdActivity.class);
            // The captcha text is taken from the session id that the screen itself loaded.
            type(modify, R.id.cet_phone, phone, R.id.et_img_code, captcha(modify));
            type(modify, R.id.cet_verify_code, smsCode(modify, R.id.tv_verify_code, phone), R.id.cet_old_pwd, "111111",
                    R.id.cet_new_pwd, "kuji2009", R.id.cet_confirm_pwd, "kuji2009");
            ((CheckBox) modify.findViewById(R.id.cbx_rule)).setChecked(true);
            tap(modify, R.id.btn_confirm);
            tap(alert("修改密码成功，将去登录界面登陆!").getButton(BUTTON_POSITIVE));
            // Logs in on the login screen that the modify screen opened, with the new password.
            assertOpensMain(logIn(follow(modify, LoginActivity.class), phone, "kuji2009"));
        } finally {
            // Puts the backend account back to its initial password so later tests still see
            // 111111.
            account(phone).addProperty("password", "111111");
        }
    }

    @Test
    public void initPasswordChecksComeInOrder() throws Exception {
        ModfiyInitPwdActivity m = start(ModfiyInitPwdActivity.class, intent(ModfiyInitPwdActivity.class));
        int ok = R.id.btn_confirm;
        expect(m, ok, "手机号不能为空");
        expect(m, ok, "图形验证码不能为空", R.id.cet_phone, "13800000002");
        expect(m, ok, "验证码不能为空", R.id.et_img_code, "ABCD");
        expect(m, ok, "密码不能为空", R.id.cet_verify_code, "000000");
        expect(m, ok, "请设置密码为6-12位", R.id.cet_old_pwd, "111111", R.id.cet_new_pwd, "12345", R.id.cet_confirm_pwd, "12345");
        // The local checks run in order: phone, image code, SMS code, password presence, length,
        // equality with the initial password, simple patterns, match, and agreement tick.
        expect(m, ok, "新密码不能与初始密码相同!", R.id.cet_new_pwd, "111111", R.id.cet_confirm_pwd, "111111");
        expect(m, ok, "您设置的密码过于简单，请重新设置!", R.id.cet_new_pwd, "222222");
        expect(m, ok, "您输入的密码不一致!", R.id.cet_new_pwd, "kuji2009", R.id.cet_confirm_pwd, "kuji2008");
        expect(m, ok, "亲，请勾选注册协议", R.id.cet_confirm_pwd, "kuji2009");
        ((CheckBox) m.findViewById(R.id.cbx_rule)).setChecked(true);
        // With every local check passed, the backend rejects the made-up SMS code.
        expect(m, ok, "短信验证码错误");
        // None of the failed attempts changed the stored password.
        assertEquals("111111", account("13800000002").get("password").getAsString());
    }

    @Test
    public void registerFromLoginThenLogIn() throws Exception {
        register("13900000010", "kuji1010");
        assertFalse(SPUtils.getString(app(), "token").isEmpty());
        assertEquals("13900000010", SPUtils.getString(app(), "phone"));
        // The backend's account record holds the password as typed.
        assertEquals("kuji1010", account("13900000010").get("password").getAsString());
        assertOpensMain(logIn("13900000010", "kuji1010"));
    }

    @Test
    public void registerChecks() throws Exception {
        LoginActivity login = loginScreen();
        tap(login, R.id.login_register_tv);
        IntentionStudentRegisterActivity reg = follow(login, IntentionStudentRegisterActivity.class);
        int ok = R.id.reg_submit_btn;
        expect(reg, ok, "亲，手机号不能为空");
        expect(reg, ok, "亲，手机号为11位", R.id.phone_et, "1390000001");
        expect(reg, ok, "图形验证码不能为空", R.id.phone_et, "13800000001");
        expect(reg, ok, "亲，密码不能为空", R.id.cet_code, "ABCD");
        // The 13-character password is one over the 12-character limit.
        expect(reg, ok, "亲，密码长度错误哦，请设置6-12位字符", R.id.reg_pwd_et, "kuji2010kuji2");
        expect(reg, ok, "密码不能跟账号一致,请重新输入", R.id.reg_pwd_et, "13800000001");
        expect(reg, ok, "亲，请勾选注册协议", R.id.reg_pwd_et, "kuji2010");
        ((CheckBox) reg.findViewById(R.id.read_rule_ckb)).setChecked(true);
        expect(reg, ok, "亲，验证码不能为空");
        expect(reg, ok, "该手机号已注册", R.id.verfiy_code_et, "000000");
        // Uses the send-code button, not submit, to show that a wrong captcha is caught when the
        // SMS is requested.
        expect(reg, R.id.send_verfiy_code_btn, "图形验证码错误", R.id.cet_code, "????");
    }

    @Test
    public void forgottenPasswordIsResetWithSmsCode() throws Exception {
        String phone = "13900000011";
        register(phone, "kuji1011");
        LoginActivity login = loginScreen();
        tap(login, R.id.login_look_pwd_tv);
        FindPwdActivity find = follow(login, FindPwdActivity.class);
        type(find, R.id.find_pwd_phone_et, phone,
                R.id.cet_code, captcha(find.getSupportFragmentManager().findFragmentById(R.id.act_find_pwd_contanier)));
        type(find, R.id.find_pwd_verify_code_et, smsCode(find, R.id.find_pwd_verify_code_btn, phone));
        tap(find, R.id.fragmet_find_pwd_next_btn);
        // The second step is a new fragment; its password field exists only once the code has been
        // accepted.
        waitFor(() -> find.findViewById(R.id.find_pwd_next_pwd_et) != null);
        type(find, R.id.find_pwd_next_pwd_et, "kuji2011", R.id.find_pwd_next_confirm_pwd_et, "kuji2011");
        expect(find, R.id.find_pwd_next_confirm_btn, "修改成功");
        assertEquals(LoginActivity.class.getName(), next(find).getComponent().getClassName());
        assertTrue(find.isFinishing());
        assertOpensMain(logIn(phone, "kuji2011"));
        // The old password must now be refused.
        logIn(phone, "kuji1011");
        waitForToast("手机号或密码错误");
    }

    @Test
    public void forgotPasswordChecks() throws Exception {
        FindPwdActivity find = start(FindPwdActivity.class, intent(FindPwdActivity.class));
        int next = R.id.fragmet_find_pwd_next_btn;
        expect(find, next, "请输入手机号码");
        expect(find, next, "手机号码输入不正确", R.id.find_pwd_phone_et, "1380000000");
        expect(find, next, "请输入图形验证码", R.id.find_pwd_phone_et, "13800000001");
        expect(find, next, "请输入短信验证码", R.id.cet_code, "ABCD");
        expect(find, next, "短信验证码错误", R.id.find_pwd_verify_code_et, "000000");
        // A rejected SMS code keeps the first step in place.
        assertNull(find.findViewById(R.id.find_pwd_next_pwd_et));

        // Puts the second step in directly, with a phone and code, so its own checks can be tried
        // without a valid SMS code. commitNow makes its views findable straight away.
        Bundle args = new Bundle();
        args.putString("phone", "13800000001");
        args.putString("mcode", "000000");
        find.getSupportFragmentManager().beginTransaction()
                .replace(R.id.act_find_pwd_contanier, ForgetPwdNextFragment1.newInstance(args)).commitNow();
        int ok = R.id.find_pwd_next_confirm_btn;
        expect(find, ok, "密码不能为空");
        expect(find, ok, "密码不能与初始密码一样!", R.id.find_pwd_next_pwd_et, "111111", R.id.find_pwd_next_confirm_pwd_et, "111111");
        expect(find, ok, "密码长度为6-16位字符", R.id.find_pwd_next_pwd_et, "12345", R.id.find_pwd_next_confirm_pwd_et, "12345");
        expect(find, ok, "确认密码与第一次输入密码不一致", R.id.find_pwd_next_pwd_et, "kuji2011", R.id.find_pwd_next_confirm_pwd_et, "kuji2012");
        // All local checks pass, and the backend then rejects the code carried in the arguments.
        expect(find, ok, "短信验证码错误", R.id.find_pwd_next_confirm_pwd_et, "kuji2011");
        // The account keeps its password after every failed attempt.
        assertEquals("123456", account("13800000001").get("password").getAsString());
    }

    @Test
    public void changePasswordFromSettings() throws Exception {
        String phone = "13900000012";
        register(phone, "kuji1012");
        String token = SPUtils.getString(app(), "token");
        SettingActivity settings = start(SettingActivity.class, intent(SettingActivity.class));
        tap(settings, R.id.setting_modfiy_pwd_rly);
        ModfiyPwdActivity modify = follow(settings, ModfiyPwdActivity.class);
        type(modify, R.id.modfiy_pwd_old_pwd_et, "kuji1012", R.id.modfiy_pwd_new_pwd_et, "kuji2012",
                R.id.modfiy_pwd_cofirm_pwd_et, "kuji2012");
        tap(modify, R.id.modfiy_pwd_confirm_btn);
        awaitStarted(LoginActivity.class);
        // A successful change issues a new, non-empty token.
        assertNotEquals(token, SPUtils.getString(app(), "token"));
        assertFalse(SPUtils.getString(app(), "token").isEmpty());
        assertOpensMain(logIn(phone, "kuji2012"));
    }

    @Test
    public void changePasswordChecks() throws Exception {
        ModfiyPwdActivity m = start(ModfiyPwdActivity.class, intent(ModfiyPwdActivity.class));
        int ok = R.id.modfiy_pwd_confirm_btn;
        expect(m, ok, "亲，原密码输入错误，请输入6-16位字符", R.id.modfiy_pwd_old_pwd_et, "12345");
        expect(m, ok, "亲，新密码输入错误，请输入6-16位字符", R.id.modfiy_pwd_old_pwd_et, "123456");
        expect(m, ok, "请设置和原密码不相同的密码", R.id.modfiy_pwd_new_pwd_et, "123456");
        expect(m, ok, "亲，确认密码输入错误，请输入6-16位字符", R.id.modfiy_pwd_new_pwd_et, "654321");
        expect(m, ok, "亲，确认密码和新密码不一致哦！", R.id.modfiy_pwd_cofirm_pwd_et, "654322");
        // With the input valid but no one logged in, the screen asks for a login instead of
        // calling the backend.
        expect(m, ok, "请登录", R.id.modfiy_pwd_cofirm_pwd_et, "654321");

        loginAs("13800000001");
        ModfiyPwdActivity logged = start(ModfiyPwdActivity.class, intent(ModfiyPwdActivity.class));
        // With a session, the backend rejects the wrong old password.
        expect(logged, ok, "原密码错误", R.id.modfiy_pwd_old_pwd_et, "1234567", R.id.modfiy_pwd_new_pwd_et, "654321",
                R.id.modfiy_pwd_cofirm_pwd_et, "654321");
        assertEquals("123456", account("13800000001").get("password").getAsString());
    }

    @Test
    public void logoutClearsTheAccountAndOpensLogin() throws Exception {
        loginAs("13800000001");
        // Key "24" is filled so the logout can be seen blanking it.
        SPUtils.save(app(), "24", "3");
        SPUtils.save(app(), "login_cookie", "o2o_token=" + SPUtils.getString(app(), "token"));
        SettingActivity settings = start(SettingActivity.class, intent(SettingActivity.class));
        tap(settings, R.id.setting_log_out_on_btn);
        tap(alert("确定要离开吗？").getButton(BUTTON_POSITIVE));
        // These keys are overwritten with "" rather than removed, so get with a null default
        // returns "".
        for (String key : new String[]{"token", "24", "username", "userid", "email"}) {
            assertEquals(key, "", SPUtils.get(app(), key, null));
        }
        // The cookie, unlike the keys above, is removed entirely.
        assertNull(SPUtils.get(app(), "login_cookie", null));
        // The phone number survives logout, to be prefilled at the next login.
        assertEquals("13800000001", SPUtils.getString(app(), "phone"));
        Intent login = next(settings);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The default of true makes the check fail unless the extra is present and false.
        assertFalse(login.getBooleanExtra("islogout", true));
        assertTrue(settings.isFinishing());
        assertTrue(posted.get(0) instanceof LoginOrLogoutEvent);
    }

    @Test
    public void kickOutPopupLogsInAgainOrExits() throws Exception {
        pastFirstRun();
        loginAs("13800000001");
        MainActivity main = start(MainActivity.class, intent(MainActivity.class));
        // Clears out the intents the main screen fired at start-up, so next(main) later returns
        // the one the popup fires.
        while (next(main) != null) {
        }
        // A cookie is present so its removal by the popup can be checked.
        SPUtils.save(app(), "login_cookie", "o2o_token=x");
        PopupWindow kick = kick("您的账号已在另一台设备登录");
        // Showing the popup already blanks the token.
        assertEquals("", SPUtils.getString(app(), "token"));
        tap(kick.getContentView().findViewById(R.id.kick_retry_btn));
        assertFalse(kick.isShowing());
        // Choosing to log in again removes both the token and the cookie, posts a logout event and
        // opens the login screen in a fresh task.
        assertNull(SPUtils.get(app(), "token", null));
        assertNull(SPUtils.get(app(), "login_cookie", null));
        assertTrue(posted.get(posted.size() - 1) instanceof LoginOrLogoutEvent);
        Intent login = next(main);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, login.getFlags());

        // A second kick shows a new popup, and its exit button closes the main screen.
        tap(kick("再次在另一台设备登录").getContentView().findViewById(R.id.kick_exit_btn));
        assertTrue(main.isFinishing());
    }

    @Test
    public void hiddenSwitchPicksTheServerAtTheNextStart() throws Exception {
        // A saved update time, which the server switch must clear.
        SPUtils.save(app(), "update_app_time", 1L);
        View version = loginScreen().findViewById(R.id.tv_click_test);
        // Nineteen taps are not enough; the dialog appears only on the twentieth.
        for (int i = 0; i < 19; i++) {
            tap(version);
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        tap(version);
        // The negative button selects the test server; the choice takes effect only once NetConfig
        // is loaded again.
        tap(alert("当前环境为：正式环境，请选择修改").getButton(BUTTON_NEGATIVE));
        assertTrue(SPUtils.getBoolean(app(), "isSetTest"));
        assertNull(SPUtils.get(app(), "update_app_time", null));
        String host = "http://127.0.0.1:" + server.port() + "/";
        assertEquals(host + "test/o2o/", o2oBaseAtNextStart());

        View settingsVersion = start(SettingActivity.class, intent(SettingActivity.class)).findViewById(R.id.tv_click_test);
        // On the settings screen, eight taps on the version view open the same dialog.
        for (int i = 0; i < 8; i++) {
            tap(settingsVersion);
        }
        // The positive button returns to the production server.
        tap(alert("当前环境为：测试环境，请选择修改").getButton(BUTTON_POSITIVE));
        assertFalse(SPUtils.getBoolean(app(), "isSetTest"));
        assertEquals(host + "o2o/", o2oBaseAtNextStart());
    }

    /** NetConfig's O2O base as the next start computes it: the class loaded anew, everything else shared. */
    private static String o2oBaseAtNextStart() throws Exception {
        // Reads NetConfig's class bytes from the classpath and defines them again in a child
        // loader. Its static initialisers therefore run anew against the current SPUtils state.
        // Every other class still comes from the parent loader and shares its state.
        String name = NetConfig.class.getName();
        ClassLoader parent = NetConfig.class.getClassLoader();
        byte[] code;
        try (InputStream in = parent.getResourceAsStream(name.replace('.', '/') + ".class")) {
            code = Okio.buffer(Okio.source(in)).readByteArray();
        }
        ClassLoader fresh = new ClassLoader(parent) {
            @Override
            protected Class<?> loadClass(String n, boolean resolve) throws ClassNotFoundException {
                // Only the NetConfig name skips the usual ask-the-parent-first order.
                return n.equals(name) ? defineClass(n, code, 0, code.length) : super.loadClass(n, resolve);
            }
        };
        // Reads the public static field by reflection, since this copy is a different class from
        // the one the test compiles against.
        return (String) fresh.loadClass(name).getField("O2O_BASE_URL").get(null);
    }

    /** Delivers a JPush custom "logout" message to the app and returns the kick popup it shows. */
    private static PopupWindow kick(String info) throws Exception {
        // Sending to this package only, with the JPush message-received action, a "logout" message
        // and an info JSON, imitates a push message reaching the app's receiver.
        app().sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").setPackage(app().getPackageName())
                .putExtra("cn.jpush.android.MESSAGE", "logout")
                .putExtra("cn.jpush.android.EXTRA", "{\"info\":\"" + info + "\"}"));
        waitFor(() -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            // Waits until a showing popup contains the info text, so an older popup is not
            // mistaken for this one.
            return p != null && p.isShowing() && texts(p.getContentView()).contains(info);
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Registers a fresh account through 我的 → 登录 → 注册 and checks that the running main screen comes back. */
    private void register(String phone, String pwd) throws Exception {
        LoginActivity login = loginFromMeTab();
        tap(login, R.id.login_register_tv);
        IntentionStudentRegisterActivity reg = follow(login, IntentionStudentRegisterActivity.class);
        // On the register screen the captcha lives in the fragment under fragment_host.
        type(reg, R.id.phone_et, phone, R.id.cet_code, captcha(reg.getSupportFragmentManager().findFragmentById(R.id.fragment_host)));
        type(reg, R.id.verfiy_code_et, smsCode(reg, R.id.send_verfiy_code_btn, phone), R.id.reg_pwd_et, pwd);
        ((CheckBox) reg.findViewById(R.id.read_rule_ckb)).setChecked(true);
        tap(reg, R.id.reg_submit_btn);
        // Registering also logs in, as the token and phone checks in the calling tests show, and
        // then closes the screen.
        waitFor(reg::isFinishing);
        assertSame(main, deliver(MainActivity.class, next(reg)));
    }

    /** The login screen as 我的 → 登录 opens it over the running main screen. */
    private LoginActivity loginFromMeTab() {
        pastFirstRun();
        main = meTab();
        // Taps the login entry shown on the Me tab while logged out.
        tap(main.findViewById(R.id.al_to_login));
        return follow(main, LoginActivity.class);
    }

    /** The login screen as a token gate opens it, past its storage-permission request. */
    private LoginActivity loginScreen() {
        LoginActivity login = start(LoginActivity.class, intent(LoginActivity.class));
        // Drains the intents started during set-up, including the storage-permission request,
        // until none are left.
        while (next(login) != null) {
        }
        return login;
    }

    private LoginActivity logIn(String phone, String pwd) {
        return logIn(loginScreen(), phone, pwd);
    }

    private static LoginActivity logIn(LoginActivity login, String phone, String pwd) {
        // Drained again so next(login) after the tap returns the intent started by the login
        // itself.
        while (next(login) != null) {
        }
        type(login, R.id.login_account_et, phone, R.id.login_pwd_et, pwd);
        tap(login, R.id.login_login_bt);
        return login;
    }

    private static void assertOpensMain(LoginActivity login) throws Exception {
        waitFor(login::isFinishing);
        // The first intent after finishing must target the main screen.
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
    }

    /** The text of the captcha image the screen loaded (the uuid it holds picks it on the backend). */
    private static String captcha(Object screen) throws Exception {
        // The session id field is filled only after the captcha request has returned, so the test
        // waits for it before asking the backend for the text.
        waitFor(() -> !TextUtils.isEmpty(ReflectionHelpers.getField(screen, "sessionId")));
        return server.captchaText(ReflectionHelpers.getField(screen, "sessionId"));
    }

    /** Taps the send-code button and returns the SMS code the backend sent. */
    private static String smsCode(Activity screen, int button, String phone) throws Exception {
        expect(screen, button, SMS_SENT);
        return server.lastSmsCode(phone);
    }

    /** Fills the fields (id, text pairs), taps the button and waits for the toast. */
    private static void expect(Activity screen, int button, String toast, Object... fields) throws Exception {
        type(screen, fields);
        // Clears earlier toasts so a leftover with the same text cannot satisfy the wait.
        ShadowToast.reset();
        tap(screen, button);
        waitForToast(toast);
    }

    private static void tap(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    private static void type(Activity screen, Object... fields) {
        // Takes id and text in pairs; an odd count throws on the missing text.
        for (int i = 0; i < fields.length; i += 2) {
            ((TextView) screen.findViewById((Integer) fields[i])).setText((String) fields[i + 1]);
        }
    }

    /** Waits for the alert with this message. */
    private static AlertDialog alert(String message) throws Exception {
        waitFor(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            // Compares the dialog message as text, since getMessage returns a CharSequence.
            return d != null && d.isShowing() && message.equals(String.valueOf(shadowOf(d).getMessage()));
        });
        return ShadowAlertDialog.getLatestAlertDialog();
    }

}
