/*
 * Checks that CustomApiObserver.onError sends an HttpException to a handler chosen by its status
 * code, and any other error to onCommonError, each with the error's message. The anonymous
 * subclass records which handler ran, and with what, in called.
 */
package com.ixvivio.nameartphotoeditor.Edata.retrofit;

import static org.junit.Assert.assertEquals;

import org.jetbrains.annotations.NotNull;
import org.junit.Test;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

public class CustomApiObserverTest {

    private String called;

    private final CustomApiObserver observer = new CustomApiObserver() {
        @Override
        public void onCommonError(@NotNull String e) {
            called = "common: " + e;
        }

        @Override
        public void onBadGateway(@NotNull String e) {
            called = "badGateway: " + e;
        }

        @Override
        public void onBadRequest(@NotNull String e) {
            called = "badRequest: " + e;
        }
    };

    private static HttpException http(int code) {
        // Builds an empty error body with no media type. Retrofit's Response.error gives the
        // message Response.error(), which is why the expected strings end that way.
        return new HttpException(Response.error(code, ResponseBody.create(null, "")));
    }

    @Test
    public void errorsAreMappedByHttpCode() {
        observer.onError(http(502));
        assertEquals("badGateway: HTTP 502 Response.error()", called);
        observer.onError(http(400));
        assertEquals("badRequest: HTTP 400 Response.error()", called);
        observer.onError(new IOException("timeout"));
        assertEquals("common: timeout", called);
    }
}
