package com.welnefen.kuji.activity;

import android.content.Context;
import android.content.Intent;

/**
 * The login screen's register entry: the registration screen (RegisterFragment1).
 */
public class IntentionStudentRegisterActivity extends RegisterActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, IntentionStudentRegisterActivity.class));
    }
}
