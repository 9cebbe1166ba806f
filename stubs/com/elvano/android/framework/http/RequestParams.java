// Stand-in for the SDK's base library (not served): the body of a form request.
package com.elvano.android.framework.http;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

public class RequestParams {

    private final List<NameValuePair> mBodyParams = new ArrayList<>();

    public void addBodyParameter(String name, String value) {
        mBodyParams.add(new BasicNameValuePair(name, value));
    }

    /** The parameters in the order they were added. */
    public List<NameValuePair> getBodyParams() {
        return mBodyParams;
    }
}
