package com.welnefen.kuji.activity;

/**
 * Order page: the topic page, whose fragment POSTs the postParms extra to the postUrl extra.
 */
public class OrderActivity extends HomeTopicActivity {
}
