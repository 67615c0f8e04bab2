// Stand-in for Fast Android Networking (not served by the registry): a request run on OkHttp,
// answered on the main thread.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.UploadProgressListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Builds an OkHttp request from the builder's URL, headers and tag, and getAsJSONObject enqueues
 * it on AndroidNetworking's shared client, posting each callback to the main looper. A 2xx body
 * that parses as a JSONObject goes to onResponse. Any other answer goes to onError with its status
 * and body, marked parseError or responseFromServerError. A transport failure goes to onError with
 * code 0 and connectionError. With an upload listener, the body is wrapped so each written chunk
 * reports the bytes sent so far against contentLength.
 */
public class ANRequest {
    private final Request.Builder request;
    private final String method;
    private final RequestBody body;
    private UploadProgressListener uploadProgressListener;

    ANRequest(Builder<?> builder, String method, RequestBody body) {
        this.method = method;
        this.body = body;
        request = new Request.Builder().url(builder.url).headers(builder.headers.build()).tag(builder.tag);
    }

    public ANRequest setUploadProgressListener(UploadProgressListener listener) {
        uploadProgressListener = listener;
        return this;
    }

    public void getAsJSONObject(final JSONObjectRequestListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        RequestBody sent = body;
        if (body != null && uploadProgressListener != null) {
            sent = counting(body, uploadProgressListener, main);
        }
        AndroidNetworking.client().newCall(request.method(method, sent).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                final ANError error = new ANError(0, "", "connectionError", e);
                main.post(() -> listener.onError(error));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String text;
                try {
                    text = response.body().string();
                } finally {
                    response.close();
                }
                ANError error = new ANError(response.code(), text, "responseFromServerError", null);
                if (response.isSuccessful()) {
                    try {
                        final JSONObject json = new JSONObject(text);
                        main.post(() -> listener.onResponse(json));
                        return;
                    } catch (JSONException e) {
                        error = new ANError(response.code(), text, "parseError", e);
                    }
                }
                final ANError failed = error;
                main.post(() -> listener.onError(failed));
            }
        });
    }

    private static RequestBody counting(final RequestBody body, final UploadProgressListener listener, final Handler main) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                final long total = contentLength();
                BufferedSink counted = Okio.buffer(new ForwardingSink(sink) {
                    private long done;

                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        super.write(source, byteCount);
                        done += byteCount;
                        final long now = done;
                        main.post(() -> listener.onProgress(now, total));
                    }
                });
                body.writeTo(counted);
                counted.flush();
            }
        };
    }

    public abstract static class Builder<T extends Builder<T>> {
        final String url;
        final Headers.Builder headers = new Headers.Builder();
        Object tag;

        Builder(String url) {
            this.url = url;
        }

        @SuppressWarnings("unchecked")
        public T addHeaders(String name, String value) {
            if (value != null) {
                headers.add(name, value);
            }
            return (T) this;
        }

        @SuppressWarnings("unchecked")
        public T setTag(Object tag) {
            this.tag = tag;
            return (T) this;
        }

        /**
         * The priority is ignored in this stub, unlike Fast Android Networking, which orders its
         * request queue by it.
         */
        @SuppressWarnings("unchecked")
        public T setPriority(Priority priority) {
            return (T) this;
        }

        public abstract ANRequest build();
    }

    public static class GetRequestBuilder extends Builder<GetRequestBuilder> {
        public GetRequestBuilder(String url) {
            super(url);
        }

        @Override
        public ANRequest build() {
            return new ANRequest(this, "GET", null);
        }
    }

    public static class PostRequestBuilder extends Builder<PostRequestBuilder> {
        private final FormBody.Builder form = new FormBody.Builder();

        public PostRequestBuilder(String url) {
            super(url);
        }

        public PostRequestBuilder addBodyParameter(String key, String value) {
            if (value != null) {
                form.add(key, value);
            }
            return this;
        }

        @Override
        public ANRequest build() {
            return new ANRequest(this, "POST", form.build());
        }
    }

    public static class MultiPartBuilder extends Builder<MultiPartBuilder> {
        private final MultipartBody.Builder parts = new MultipartBody.Builder().setType(MultipartBody.FORM);

        public MultiPartBuilder(String url) {
            super(url);
        }

        public MultiPartBuilder addMultipartParameter(String key, String value) {
            if (value != null) {
                parts.addFormDataPart(key, value);
            }
            return this;
        }

        public MultiPartBuilder addMultipartFile(String key, File file) {
            String type = URLConnection.guessContentTypeFromName(file.getName());
            parts.addFormDataPart(key, file.getName(),
                    RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), file));
            return this;
        }

        @Override
        public ANRequest build() {
            return new ANRequest(this, "POST", parts.build());
        }
    }
}
