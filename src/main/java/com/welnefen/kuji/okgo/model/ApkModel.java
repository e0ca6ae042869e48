/*
 * Serializable record for a downloadable app entry: name, download and icon addresses, and a
 * priority.
 */
package com.welnefen.kuji.okgo.model;

import java.io.Serializable;
import java.util.Random;

public class ApkModel implements Serializable {

    private static final long serialVersionUID = 2072893447591548402L;

    public String name;
    public String url;
    public int priority;
    public String iconUrl;

    public ApkModel() {
        // nextInt(100) excludes 100, so each new instance gets a random priority from 0 to 99.
        priority = new Random().nextInt(100);
    }

}
