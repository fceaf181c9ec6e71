// Small working replacement for Glide's volley-integration module (not served by any registry
// here): Glide loads each GlideUrl's stream through the app's Volley request queue.
package com.bumptech.glide.integration.volley;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.RequestFuture;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class VolleyUrlLoader implements ModelLoader<GlideUrl, InputStream> {
    private final RequestQueue queue;

    public VolleyUrlLoader(RequestQueue queue) {
        this.queue = queue;
    }

    @Override
    public DataFetcher<InputStream> getResourceFetcher(final GlideUrl url, int width, int height) {
        return new DataFetcher<InputStream>() {
            private volatile RequestFuture<byte[]> future;
            private volatile Request<byte[]> request;

            // Ignores the priority argument, unlike Glide's own volley fetcher, which maps it onto
            // the Volley request's priority; here every request keeps Volley's default priority.
            @Override
            public InputStream loadData(Priority priority) throws Exception {
                future = RequestFuture.newFuture();
                request = new Request<byte[]>(Request.Method.GET, url.toStringUrl(), future) {
                    @Override
                    protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
                        // the load takes the answer here, off the main thread, as a Glide load runs
                        future.onResponse(response.data);
                        return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
                    }

                    @Override
                    protected VolleyError parseNetworkError(VolleyError error) {
                        future.onErrorResponse(error);
                        return error;
                    }

                    @Override
                    protected void deliverResponse(byte[] data) {
                        // the load already took it in parseNetworkResponse
                    }
                };
                future.setRequest(queue.add(request));
                return new ByteArrayInputStream(future.get());
            }

            @Override
            public void cleanup() {
            }

            @Override
            public String getId() {
                return url.getCacheKey();
            }

            @Override
            public void cancel() {
                if (request != null) {
                    request.cancel();
                    // a cancelled request never delivers: wake the waiting load, which then fails
                    future.onErrorResponse(new VolleyError("cancelled"));
                }
            }
        };
    }

    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
        private final RequestQueue queue;

        public Factory(RequestQueue queue) {
            this.queue = queue;
        }

        @Override
        public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory factories) {
            return new VolleyUrlLoader(queue);
        }

        @Override
        public void teardown() {
        }
    }
}
