/*
 * Callback that edits an OkHttp request builder in place before ControlCommonLoadData sends it;
 * the builder it returns is ignored there.
 */
package com.oblaza.android.cameras.net;

import okhttp3.Request;

public interface ChangeBuilder {
    Request.Builder change(Request.Builder builder);
}
