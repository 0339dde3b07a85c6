// Stand-in for xUtils3's request parameters (org.xutils, not served by the registries here): the
// request's address and its body fields, for the app's own HTTP wrapper to send.
package org.xutils.http;

import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {

    private final String uri;
    private final Map<String, Object> bodyParams = new LinkedHashMap<>();

    public RequestParams(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    public void addBodyParameter(String name, Object value) {
        bodyParams.put(name, value);
    }

    public Map<String, Object> getBodyParams() {
        return bodyParams;
    }
}
