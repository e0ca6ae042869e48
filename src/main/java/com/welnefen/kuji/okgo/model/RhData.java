package com.welnefen.kuji.okgo.model;

import java.io.Serializable;
import java.util.List;

/**
 * The list payload of an RhMutipResponse.
 */
public class RhData<T> implements Serializable {

    private List<T> list;

    @Override
    public String toString() {
        return "RhData{list=" + list + "}";
    }
}
