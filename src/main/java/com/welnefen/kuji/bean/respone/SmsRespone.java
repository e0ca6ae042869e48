/*
 * Holds a reply with int type and errno, both 0 when unset, and an Errmsg that wraps one string o.
 * toString nests Errmsg's output, for example errmsg=Errmsg{o='x'}, or errmsg=null when unset.
 */
package com.welnefen.kuji.bean.respone;

public class SmsRespone {

    public int type;
    public int errno;
    public Errmsg errmsg;

    @Override
    public String toString() {
        return "SmsRespone{" +
                "type=" + type +
                ", errno=" + errno +
                ", errmsg=" + errmsg +
                '}';
    }

    public static class Errmsg {

        public String o;

        @Override
        public String toString() {
            return "Errmsg{" +
                    "o='" + o + '\'' +
                    '}';
        }
    }
}
