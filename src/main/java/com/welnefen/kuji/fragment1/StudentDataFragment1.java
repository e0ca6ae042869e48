/*
 * Shows and edits a student's profile: nickname, name, birth date, gender, phone and email. On
 * initData it reads the saved token. With a token, it posts the encrypted token and the app
 * version as JSON to the user-info URL and fills the fields from the decrypted reply; without one,
 * it blanks the text fields. Gender is picked in ChooseSexActivity and comes back through
 * onActivityResult into sexResult, while the birth date comes from a DatePicker. Submit runs the
 * field checks in order, posts the edited values to the edit URL and closes the hosting activity
 * on success.
 */
package com.welnefen.kuji.fragment1;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.qqtheme.framework.picker.DatePicker;

import com.rhkj.rhkt_lib.utils.ToastUtils;
import com.welnefen.kuji.R;
import com.welnefen.kuji.activity.ChooseSexActivity;
import com.welnefen.kuji.base.BaseFragment1;
import com.welnefen.kuji.bean.UserModel;
import com.welnefen.kuji.bean.respone.TokenResponse1;
import com.welnefen.kuji.constant.NetConstant;
import com.welnefen.kuji.constant.UserConstant;
import com.welnefen.kuji.pay.utils.SafeUtil;
import com.welnefen.kuji.utils.AppUtil;
import com.welnefen.kuji.utils.RegexValidateUtil;
import com.welnefen.kuji.utils.SPUtils;
import com.welnefen.kuji.utils.UiUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public class StudentDataFragment1 extends BaseFragment1 implements View.OnClickListener {

    @BindView(R.id.person_data_nick_et)
    EditText nicknameEt;

    @BindView(R.id.person_data_name_et)
    EditText nameEt;

    @BindView(R.id.chos_born_tv)
    TextView choseBornTv;

    @BindView(R.id.person_data_phone_et)
    EditText phoneEt;

    @BindView(R.id.person_data_emaill_et)
    EditText emailEt;

    @BindView(R.id.person_data_sumbit_btn)
    Button confirmBtn;

    @BindView(R.id.person_data_sex_rly)
    RelativeLayout sexRly;

    @BindView(R.id.sex_result_tv)
    TextView chooseSexTv;

    @BindView(R.id.person_data_name_rly)
    RelativeLayout nameRly;
    @BindView(R.id.person_data_phone_rly)
    RelativeLayout phoneRly;

    /**
     * Display text of the gender, "男", "女" or empty. It is shared by the load reply, the chooser
     * result and the submit step that maps it back to a code.
     */
    private String sexResult="";
    /**
     * Taken once in the constructor, so the date picker always opens on the day the fragment was
     * created, not on the birth date being shown.
     */
    private Calendar calendar;
    private boolean goSexView=false;

    /**
     * Set by long2DateStr each time it formats a birth date; getLongStr parses with the same
     * yyyy-MM-dd pattern.
     */
    private SimpleDateFormat sdf;
    private String emailSp;
    /**
     * Raw token read from SPUtils in initNetData. It is encrypted only when placed in a request
     * map, and submit checks it again through checkToken.
     */
    private String token;
    public StudentDataFragment1() {
        calendar=Calendar.getInstance();
    }

    /**
     * Silent check used when loading; checkToken is the submit-time variant that also shows a
     * login toast.
     */
    private boolean isHaveToken(String token){
        if (token.equals("")||TextUtils.isEmpty(token)){
            return false;
        }else {
            return true;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    protected void initData() {
        initNetData();
    }

    /**
     * Uses the bound views, so initView must have bound them first. The click listeners are
     * attached after either branch, so the form stays clickable even without a token.
     */
    private void initNetData() {
        token = SPUtils.getString(getContext(), "token");
        emailSp = SPUtils.getString(getContext(), "email");
        if (isHaveToken(token)) {
            Map<String,String> stuDataMap=new HashMap<>();
            stuDataMap.put("token",SafeUtil.getInstance().encrypt(token));
            stuDataMap.put("version", AppUtil.getVersionName(mContext));
            getServerStuData(stuDataMap);
        } else { //本地无token
            nicknameEt.setText("");
            nameEt.setText("");
            phoneEt.setText("");
            emailEt.setText("");
        }
        sexRly.setOnClickListener(this);
        choseBornTv.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
    }

    /**
     * The reply body is ciphertext: it is decrypted with SafeUtil before Gson parses it into
     * UserModel, and the fields are filled only when status is 1.
     */
    private void getServerStuData(Map<String, String> stuDataMap) {
        OkHttpUtils.getInstance();
        OkHttpUtils.postString()
                .url(NetConstant.USER_INFO_URL)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(getSingleGson().toJson(stuDataMap))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort("网络异常");
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        // Any exception from decrypting, parsing or filling is caught and only
                        // printed. Fields set before the failure stay set, and no toast appears.
                        try {
                            String decrypt = SafeUtil.getInstance().decrypt(response);
                            UserModel userModel = getSingleGson().fromJson(decrypt, UserModel.class);
                            if (userModel.status==1){
                                // Stored in the shared UserConstant field as well as shown, so
                                // other code can read the server's email.
                                UserConstant.email = userModel.data.email;
                                nicknameEt.setText(userModel.data.nickname);  //服务器的昵称

                                nameEt.setText(userModel.data.name);
                                // Name is editable only while the server value is blank: a reply
                                // with a non-blank name disables the field, and an empty or null
                                // one leaves it open.
                                nameEt.setEnabled(isEmptyStr(userModel.data.name));

                                phoneEt.setText(userModel.data.mobile);
                                // Same lock rule for the mobile number; email stays editable
                                // whatever the reply holds.
                                phoneEt.setEnabled(isEmptyStr(userModel.data.mobile));
                                emailEt.setText(userModel.data.email);

                                // The server sends birth as seconds since the epoch. For example,
                                // "946684800" × 1000 ms formats as 2000-01-01 in UTC. The device
                                // time zone is used for formatting. A blank birth keeps the
                                // "选择出生日期" prompt.
                                if (!isEmptyStr(userModel.data.birth)) {
                                    choseBornTv.setText(long2DateStr(userModel.data.birth));
                                }
                                // Gender codes map "1" to 男 and "2" to 女. Any other code clears
                                // the text, and submit would then send "0".
                                if (userModel.data.gender.equals("1")) {
                                    sexResult = "男";
                                } else if (userModel.data.gender.equals("2")) {
                                    sexResult = "女";
                                }else {
                                    sexResult ="";
                                }
                                chooseSexTv.setText(sexResult);
                            }else {
                                // Runs only on a non-success status. The message is passed through
                                // UiUtil.decodeUnicode before the toast.
                                if (!TextUtils.isEmpty(userModel.msg)){
                                    ToastUtils.showShort(UiUtil.decodeUnicode(userModel.msg));
                                }
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                });
    }

    /**
     * Treats the string as whole seconds and multiplies by 1000 for Date. A non-numeric value
     * throws NumberFormatException, which the caller's catch absorbs.
     */
    private String long2DateStr(String birth) {
        long l = Long.parseLong(birth);
        Date date = new Date(l * 1000);
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    /**
     * True for null or "". Whitespace-only strings count as not empty.
     */
    private boolean isEmptyStr(String str) {
        if (TextUtils.isEmpty(str) || str.equals("")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Submit-time token check: a blank token shows the login prompt toast and blocks the request.
     */
    private boolean checkToken(String token){
        if (token.equals("")||TextUtils.isEmpty(token)){
            ToastUtils.showShort("请登录");
            return false;
        }else {
            return true;
        }

    }

    /**
     * Parses a yyyy-MM-dd string with sdf and returns its epoch milliseconds as decimal text. On
     * ParseException the trace is printed and null is returned.
     */
    private String getLongStr(String bornContent) {
        String s = null;
        try {
            Date date = sdf.parse(bornContent);
            s=Long.toString(date.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * Sends the edit form as JSON and decrypts the reply into TokenResponse1. Status 1 toasts
     * success; other statuses toast the server message, if there is one.
     */
    private void sendStudentDataRequest(Map<String, String> params) {
        OkHttpUtils.getInstance();
        OkHttpUtils.postString()
                .url(NetConstant.EDIT_USERINFO_URL)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(getSingleGson().toJson(params))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort("网络异常");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // As on load, a failed decrypt or parse is only printed, so the page stays
                        // open with no toast.
                        try {
                            String decrypt = SafeUtil.getInstance().decrypt(response);
                            TokenResponse1 tokenResponse1 = getSingleGson().fromJson(decrypt, TokenResponse1.class);
                            if (tokenResponse1.getStatus() == 1) {
                                ToastUtils.showShort("保存成功");
                                // Closes the whole hosting activity, not just this fragment.
                                getActivity().finish();
                            } else {
                                if (!TextUtils.isEmpty(tokenResponse1.msg)){
                                    ToastUtils.showShort(tokenResponse1.msg);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_student_data;
    }

    @Override
    protected void initView(View rootView) {
        ButterKnife.bind(this, rootView);
        setTitle("学员资料");
        setRightIvVisible(false);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; the three cases match the listeners set in
        // initNetData.
        switch (v.getId()) {
            case R.id.chos_born_tv: //选择出生日期
                DatePicker picker = new DatePicker(getActivity());
                // Years run from 1960 through 2030. Calendar months are 0-based, hence the +1 when
                // preselecting, e.g. Calendar.MONTH 0 selects month 1.
                picker.setRange(1960, 2030);
                picker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
                picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                                // Shown as year, month and day joined with dashes; submit later
                                // sends this text unchanged as the birthday.
                                choseBornTv.setText(year + "-" + month + "-" + day);
                                String bornContent = choseBornTv.getText().toString().trim();
                    }
                });
                picker.show();
                break;

            case R.id.person_data_sex_rly: //跳转选择性别
                goSexView = true;
                Intent intent = new Intent(v.getContext(), ChooseSexActivity.class);
                intent.putExtra("stud_sex_result", sexResult);
                getActivity();
                // Request code 1 is the one onActivityResult matches. The current sexResult
                // travels as the "stud_sex_result" extra.
                startActivityForResult(intent, 1);
                chooseSexTv.setText(sexResult);
                break;

            case R.id.person_data_sumbit_btn: //提交学员资料
                String nickStr = UiUtil.getText(nicknameEt);
                String nameStr = UiUtil.getText(nameEt);
                String phoneStr = UiUtil.getText(phoneEt);
                String emailStr = UiUtil.getText(emailEt);
                String bornContent = choseBornTv.getText().toString().trim();
                // && short-circuits, so the checks run left to right and only the first failing
                // one shows its toast; an empty nickname, for example, stops before the name is
                // checked.
                if (checkNickName(nickStr) && checkName(nameStr) && checkPhone(phoneStr)
                        && checkEmail(emailStr) && checkBorn(bornContent)) {
                    if (checkToken(token)) {
                        // Maps the display text back to the server code: 男 to "1", 女 to "2",
                        // anything else, including empty, to "0".
                        String sex="";
                        if (sexResult.equals("男")) {
                            sex="1";
                        } else if (sexResult.equals("女")) {
                            sex ="2";
                        } else {
                            sex="0";
                        }
                        Map<String, String> stuDataSendMap = new HashMap<>();
                        stuDataSendMap.put("token",SafeUtil.encrypt(token));
                        stuDataSendMap.put("nickName",nickStr);
                        stuDataSendMap.put("sex",sex);
                        stuDataSendMap.put("birthday",bornContent);
                        stuDataSendMap.put("name",nameStr);
                        stuDataSendMap.put("phone",phoneStr);
                        stuDataSendMap.put("email",emailStr);
                        // A fixed version string, while the load request sends
                        // AppUtil.getVersionName.
                        stuDataSendMap.put("version", "1.1");
                        sendStudentDataRequest(stuDataSendMap);
                    }
                }
                break;
        }
    }

    /**
     * 获得前一个页面回传的数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getActivity();
        // Only the sex chooser's RESULT_OK is taken; another request code or a cancel leaves
        // sexResult as it was.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // Stored before the view check, so a result that arrives after the views are cleared
            // still reaches the next submit.
            sexResult = data.getStringExtra("chooseSex");
            if (chooseSexTv==null){
                return;
            }
            chooseSexTv.setText(sexResult);

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private boolean checkSex() {
        if (TextUtils.isEmpty(sexResult) || sexResult.equals("")) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Only checks that the birth text is non-empty, not its format.
     */
    private boolean checkBorn(String bornContent) {
        if (!TextUtils.isEmpty(bornContent) && !bornContent.equals("")) {
            return true;
        } else {
            ToastUtils.showShort("亲，请选择出生日期");
            return false;
        }
    }

    /**
     * Length is counted in Java chars: "ab" passes, while "a" or a 9-character nickname fails with
     * the 2-8 toast. An empty value gets its own toast.
     */
    private boolean checkNickName(String nickStr) {
        if (!TextUtils.isEmpty(nickStr) && !nickStr.equals("")) {
            if (nickStr.length()<2||nickStr.length()>8){
                ToastUtils.showShort("亲，请输2-8位字符的昵称");
                return false;
            }else {
                return true;
            }
        } else {
            ToastUtils.showShort("亲，昵称不能为空");
            return false;
        }
    }

    private boolean checkName(String nameStr) {
        if (!TextUtils.isEmpty(nameStr) && !nameStr.equals("")) {
            return true;
        } else {
            ToastUtils.showShort("亲，姓名不能为空");
            return false;
        }
    }

    /**
     * Non-empty is the only rule; the phone format is not checked.
     */
    private boolean checkPhone(String phoneStr) {
        if (!TextUtils.isEmpty(phoneStr) && !phoneStr.equals("")) {
            return true;
        } else {
            ToastUtils.showShort("亲，手机号不能为空");
            return false;
        }
    }

    /**
     * An empty email gets its own toast; otherwise RegexValidateUtil.isEmail decides validity.
     */
    private boolean checkEmail(String emailStr) {

        if (!TextUtils.isEmpty(emailStr) && !emailStr.equals("")) {
            if (!RegexValidateUtil.isEmail(emailStr)) {
                ToastUtils.showShort("亲，email无效");
                return false;
            } else {
                return true;
            }
        } else {
            ToastUtils.showShort("亲，邮箱不能为空");
            return false;
        }
    }
}
