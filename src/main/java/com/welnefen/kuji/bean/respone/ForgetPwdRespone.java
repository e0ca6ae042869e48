/*
 * Fixes BaseRespone's type argument to ForgetPwdInfo, giving that response shape its own class.
 */
package com.welnefen.kuji.bean.respone;

import com.welnefen.kuji.bean.ForgetPwdInfo;

public class ForgetPwdRespone extends BaseRespone<ForgetPwdInfo> {
}
