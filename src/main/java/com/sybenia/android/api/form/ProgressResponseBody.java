/*
 * Wraps an OkHttp ResponseBody so that reading it reports download progress. source() wraps the
 * inner source once in a counting ForwardingSource and buffers it. Each read adds its byte count
 * to a running total and calls the listener with that total, the inner body's content length, and
 * whether the end was reached. Content length and media type come straight from the inner body.
 */
package com.sybenia.android.api.form;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {

  private BufferedSource bufferedSource;
  final ResponseBody responseBody;
  final ProgressResponseBody.ProgressListener progressListener;

  public ProgressResponseBody(ResponseBody responseBody,
      ProgressResponseBody.ProgressListener progressListener) {
    this.responseBody = responseBody;
    this.progressListener = progressListener;
  }

  private Source source(Source source) {

    return new ForwardingSource(source) {
      long totalBytesRead = 0L;

      @Override public long read(Buffer sink, long byteCount) throws IOException {
        long bytesRead = super.read(sink, byteCount);
        // read() returns the number of bytes read, or -1 if this source is exhausted.
        totalBytesRead += bytesRead != -1 ? bytesRead : 0;
        // Called on every read, on the reading thread. The read that hits the end passes done=true
        // with the total unchanged, and contentLength may be -1 when the length is unknown.
        progressListener.update(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
        return bytesRead;
      }
    };
  }

  @Override public long contentLength() throws IOException {
    return responseBody.contentLength();
  }

  @Override public MediaType contentType() {
    return responseBody.contentType();
  }

  @Override public BufferedSource source() throws IOException {
    // Cached, so repeated calls share one stream and one running total.
    if (bufferedSource == null) {
      bufferedSource = Okio.buffer(source(responseBody.source()));
    }
    return bufferedSource;
  }

  public interface ProgressListener {
    void update(long bytesRead, long contentLength, boolean done);
  }

}
