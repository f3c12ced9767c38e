/*
 * Callback that turns an open input stream into a result of type T.
 */
package com.oblaza.android.cameras.net;

import java.io.InputStream;

public interface HandleStream<T> {
    T handle(InputStream inputStream);
}
