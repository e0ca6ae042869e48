package com.welnefen.kuji.activity;

/**
 * Personal info from the me tab: the student profile screen.
 */
public class PersonInfoActivity extends StudentDataActivity {
}
