// Stand-in for Fast Android Networking's ANRequest: sends a url-encoded form post or a multipart upload
// through OkHttp in the background and hands the parsed JSON answer (2xx) or an ANError (anything else,
// with the answer's text as the message) to the listener on the main thread.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ANRequest {

    private static OkHttpClient client;

    private final String url;
    private final boolean multipart;
    private final List<String[]> headers;
    private final Map<String, String> bodyParameters;
    private final Map<String, File> multipartFiles;
    private final Priority priority;

    private ANRequest(String url, boolean multipart, List<String[]> headers, Map<String, String> bodyParameters,
                      Map<String, File> multipartFiles, Priority priority) {
        this.url = url;
        this.multipart = multipart;
        this.headers = headers;
        this.bodyParameters = bodyParameters;
        this.multipartFiles = multipartFiles;
        this.priority = priority;
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    public void getAsJSONObject(final JSONObjectRequestListener listener) {
        Request request;
        try {
            request = buildRequest();
        } catch (ANError e) {
            deliverError(listener, e);
            return;
        } catch (RuntimeException e) {
            deliverError(listener, new ANError("Invalid request: " + describe(e), e));
            return;
        }
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(listener, new ANError("Connection failed: " + describe(e), e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    ResponseBody body = response.body();
                    String text = body == null ? "" : body.string();
                    if (!response.isSuccessful()) {
                        deliverError(listener, new ANError(text.isEmpty() ? "HTTP " + response.code() : text));
                        return;
                    }
                    try {
                        deliverResponse(listener, new JSONObject(text));
                    } catch (JSONException e) {
                        deliverError(listener, new ANError("Answer is not a JSON object: " + describe(e), e));
                    }
                } catch (IOException e) {
                    deliverError(listener, new ANError("Reading the answer failed: " + describe(e), e));
                } finally {
                    response.close();
                }
            }
        });
    }

    private Request buildRequest() throws ANError {
        RequestBody body;
        if (multipart) {
            MultipartBody.Builder parts = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, File> entry : multipartFiles.entrySet()) {
                File file = entry.getValue();
                if (file == null || !file.isFile() || !file.canRead()) {
                    throw new ANError("Cannot read file: " + (file == null ? "null" : file.getPath()));
                }
                String type = URLConnection.guessContentTypeFromName(file.getName());
                MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
                parts.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(mediaType, file));
            }
            body = parts.build();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : bodyParameters.entrySet()) {
                form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
            body = form.build();
        }
        Request.Builder request = new Request.Builder().url(url).post(body);
        for (String[] header : headers) {
            request.addHeader(header[0], header[1] == null ? "" : header[1]);
        }
        return request.build();
    }

    private static String describe(Exception e) {
        return e.getMessage() != null ? e.getMessage() : e.getClass().getSimpleName();
    }

    private static void deliverResponse(final JSONObjectRequestListener listener, final JSONObject response) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResponse(response);
            }
        });
    }

    private static void deliverError(final JSONObjectRequestListener listener, final ANError error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(error);
            }
        });
    }

    public static class PostRequestBuilder {

        private final String url;
        private final List<String[]> headers = new ArrayList<String[]>();
        private final Map<String, String> bodyParameters = new LinkedHashMap<String, String>();
        private Priority priority = Priority.MEDIUM;

        public PostRequestBuilder(String url) {
            this.url = url;
        }

        public PostRequestBuilder addBodyParameter(String key, String value) {
            bodyParameters.put(key, value);
            return this;
        }

        public PostRequestBuilder addHeaders(String key, String value) {
            headers.add(new String[] {key, value});
            return this;
        }

        public PostRequestBuilder setPriority(Priority priority) {
            this.priority = priority;
            return this;
        }

        public ANRequest build() {
            return new ANRequest(url, false, headers, bodyParameters, new LinkedHashMap<String, File>(), priority);
        }
    }

    public static class MultiPartBuilder {

        private final String url;
        private final List<String[]> headers = new ArrayList<String[]>();
        private final Map<String, File> multipartFiles = new LinkedHashMap<String, File>();
        private Priority priority = Priority.MEDIUM;

        public MultiPartBuilder(String url) {
            this.url = url;
        }

        public MultiPartBuilder addMultipartFile(String key, File file) {
            multipartFiles.put(key, file);
            return this;
        }

        public MultiPartBuilder addHeaders(String key, String value) {
            headers.add(new String[] {key, value});
            return this;
        }

        public MultiPartBuilder setPriority(Priority priority) {
            this.priority = priority;
            return this;
        }

        public ANRequest build() {
            return new ANRequest(url, true, headers, new LinkedHashMap<String, String>(), multipartFiles, priority);
        }
    }
}
