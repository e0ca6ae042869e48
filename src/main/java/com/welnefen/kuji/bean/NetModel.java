/*
 * Generic reply with an int status and a list of T, printed through the list's own toString.
 */
package com.welnefen.kuji.bean;

import java.util.List;

public class NetModel<T> {

    public int status;
    public List<T> data;

    @Override
    public String toString() {
        return "NetModel{" +
                "status=" + status +
                ", data=" + data +
                '}';
    }
}
