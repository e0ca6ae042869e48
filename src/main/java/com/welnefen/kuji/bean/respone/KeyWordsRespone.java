/*
 * Fixes BaseRespone's type argument to KeyWordsInfo, giving that response shape its own class.
 */
package com.welnefen.kuji.bean.respone;

import com.welnefen.kuji.bean.KeyWordsInfo;

public class KeyWordsRespone extends BaseRespone<KeyWordsInfo> {
}
