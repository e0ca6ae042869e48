/*
 * Adds a generic data payload to the code and msg that this class inherits from SimpleResponse.
 * toString prints all three fields on tab-indented lines under an LzyResponse label.
 */
package com.welnefen.kuji.okgo.model;

import java.io.Serializable;

public class CommonResponse<T> extends SimpleResponse implements Serializable {

    private static final long serialVersionUID = 5213230387175987834L;

    public T data;

    @Override
    public String toString() {
        return "LzyResponse{" +
                "\n\tcode=" + code +
                "\n\tmsg='" + msg + '\'' +
                "\n\tdata=" + data +
                "\n}";
    }

}
