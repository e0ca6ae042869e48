/*
 * Fixes BaseRespone's type argument to HeadViewInfo, giving that response shape its own class.
 */
package com.welnefen.kuji.bean.respone;

import com.welnefen.kuji.bean.HeadViewInfo;

public class HeadViewRespone extends BaseRespone<HeadViewInfo> {
}
