/*
 * Fixes BaseRespone's type argument to HomeData, giving that response shape its own class.
 */
package com.welnefen.kuji.bean.respone;

import com.welnefen.kuji.bean.HomeData;

public class HomeResponse extends BaseRespone<HomeData> {
}
