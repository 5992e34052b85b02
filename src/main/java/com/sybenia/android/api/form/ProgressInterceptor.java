package com.sybenia.android.api.form;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * Network interceptor that wraps each response body in a ProgressResponseBody, so the listener
 * hears of every read of a download.
 */
public class ProgressInterceptor implements Interceptor {

  private final ProgressResponseBody.ProgressListener progressListener;

  public ProgressInterceptor(ProgressResponseBody.ProgressListener progressListener) {
    this.progressListener = progressListener;
  }

  @Override public Response intercept(Chain chain) throws IOException {
    Response response = chain.proceed(chain.request());
    return response.newBuilder()
        .body(new ProgressResponseBody(response.body(), progressListener))
        .build();
  }
}
