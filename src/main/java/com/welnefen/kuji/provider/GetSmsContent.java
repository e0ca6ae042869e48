/*
 * Each time it is notified of a change, it reads the body of the newest inbox message, sorted by
 * date descending. It fills the first standalone run of four to six digits into the given field
 * and places the cursor after it. Callbacks arrive through the Handler passed to the constructor.
 */
package com.welnefen.kuji.provider;

import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Watches the SMS inbox and fills the newest verification code (4 to 6 digits) into the field.
 */
public class GetSmsContent extends ContentObserver {

    private static final Uri INBOX = Uri.parse("content://sms/inbox");
    /**
     * The lookarounds reject digits inside longer numbers: in "code 123456, ref 98765432" only
     * 123456 matches, while "12345678" alone gives no match.
     */
    private static final Pattern CODE = Pattern.compile("(?<!\\d)\\d{4,6}(?!\\d)");

    private final Activity activity;
    private final EditText codeText;

    public GetSmsContent(Activity activity, Handler handler, EditText codeText) {
        super(handler);
        this.activity = activity;
        this.codeText = codeText;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        // Only the body column is fetched; try-with-resources closes the cursor, and a null cursor
        // is skipped.
        try (Cursor cursor = activity.getContentResolver().query(INBOX, new String[]{"body"}, null, null, "date desc")) {
            if (cursor != null && cursor.moveToFirst()) {
                Matcher m = CODE.matcher(cursor.getString(0));
                if (m.find()) {
                    codeText.setText(m.group());
                    // The cursor goes after the code, e.g. at position 6 for "123456".
                    codeText.setSelection(m.group().length());
                }
            }
        }
    }
}
