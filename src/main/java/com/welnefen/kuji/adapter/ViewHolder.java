/*
 * Groups references to one row's views (a layout, text views, image views and a checkbox) as plain
 * package-visible fields with no behavior.
 */
package com.welnefen.kuji.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ViewHolder {
    LinearLayout itemtime;
    TextView titleTV;
    TextView perTv;
    TextView itemtimeTV;
    ImageView thumbnailIV;
    ImageView itemtimeIV;
    CheckBox checkBox;
}
