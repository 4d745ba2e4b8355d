package com.library.zts;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * HTTP calls to the game's server. Its reply is a JSON object such as
 * {"result":"OK","resultData":"..."}.
 */
public class ZTSHttp {
    public interface OnHttpFinishedListener {
        void OnHttpFinished(ResponsePack responsePack);
    }

    /** A server reply. A failed transport or a status other than 200 is a technical error. */
    public static class ResponsePack {
        public String result;
        public String resultInternal;
        public String resultData;
        transient boolean technicalError;

        public boolean hasTechnicalError() {
            return technicalError;
        }
    }

    /** A GET of url whose reply goes to the listener on the main thread. */
    public static class httpGet {
        private final String url;
        private final OnHttpFinishedListener listener;

        public httpGet(String url, OnHttpFinishedListener listener) {
            this.url = url;
            this.listener = listener;
        }

        /** Starts the GET on a worker thread; params are not used. */
        public void execute(String... params) {
            Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                ResponsePack p = get();
                main.post(() -> listener.OnHttpFinished(p));
            }).start();
        }

        private ResponsePack get() {
            ResponsePack p;
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                c.setConnectTimeout(15000);
                c.setReadTimeout(15000);
                try {
                    if (c.getResponseCode() != 200)
                        throw new IOException("HTTP " + c.getResponseCode());
                    try (Reader r = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
                        p = new Gson().fromJson(r, ResponsePack.class);
                    }
                } finally {
                    c.disconnect();
                }
                if (p == null)
                    throw new IOException("empty reply");
            } catch (Exception e) {
                p = new ResponsePack();
                p.technicalError = true;
                p.result = "ERROR";
                p.resultInternal = e.toString();
            }
            return p;
        }
    }
}
