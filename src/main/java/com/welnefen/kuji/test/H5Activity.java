package com.welnefen.kuji.test;

import com.welnefen.kuji.activity.WebviewActivity;

/**
 * H5 page for agreements, records and questionnaires (extras h5_url, title).
 */
public class H5Activity extends WebviewActivity {
}
