/*
 * Fixes BaseRespone's type argument to ModfiyPwdInfo, giving that response shape its own class.
 */
package com.welnefen.kuji.bean.respone;

import com.welnefen.kuji.bean.ModfiyPwdInfo;

public class ModfiyPwdResponse extends BaseRespone<ModfiyPwdInfo> {
}
