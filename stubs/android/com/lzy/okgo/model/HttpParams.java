// Stand-in for OkGo's HttpParams (not served): an ordered map of String form fields.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpParams {
    private final Map<String, String> params = new LinkedHashMap<>();

    public void put(String key, String value) {
        params.put(key, value);
    }

    /** The live map, in insertion order. */
    public Map<String, String> getParams() {
        return params;
    }
}
