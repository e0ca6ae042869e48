// Stand-in for AutoLayout (com.zhy.autolayout), not served by any registry: a plain AppCompatActivity, no scaling.
package com.zhy.autolayout;

import androidx.appcompat.app.AppCompatActivity;

public class AutoLayoutActivity extends AppCompatActivity {
}
