/*
 * Tests AccountDataHandler's local save, its integrity value and its upload to the server. It also
 * tests token upload in FirebaseNotificationManager. Before each test the account and token URLs
 * in Defines are pointed at a local HttpServer, and after the test they are put back. The server
 * records each decoded query string and answers with REPLY and the status the test chose. Replies
 * reach the caller through the main looper, so deliver and upload run that looper until the reply
 * or the expected request appears.
 */
package com.tellevan.strategylibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.library.zts.Prefs;
import com.library.zts.ZTSHttp;
import com.sun.net.httpserver.HttpServer;
import com.tellevan.strategylibrary.server.FirebaseNotificationManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class AccountDataHandlerTest {
    /**
     * The server's answer. resultData holds JSON encoded as a string, with oldAppVersion and
     * bStatus both true, and the save test expects both flags to end up in prefs.
     */
    private static final String REPLY = "{\"result\":\"OK\",\"resultData\":\"{\\\"oldAppVersion\\\":true,\\\"bStatus\\\":true}\"}";
    private final String saveUrl = Defines.URL_ACCOUNT_SAVE;
    private final String tokenUrl = Defines.URL_TOKEN_UPLOAD;
    /**
     * The server thread writes to this list while the test thread reads it, hence a copy-on-write
     * list. status is volatile for the same reason.
     */
    private final List<String> queries = new CopyOnWriteArrayList<>();
    private HttpServer server;
    private volatile int status = 200;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            queries.add(URLDecoder.decode(ex.getRequestURI().getRawQuery(), StandardCharsets.UTF_8));
            byte[] body = REPLY.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(status, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        Defines.URL_ACCOUNT_SAVE = base + "/account_save";
        Defines.URL_TOKEN_UPLOAD = base + "/token_upload";
        // acc_id names the account that the saved data belongs to. Changing it later simulates
        // another account reading the same stored data.
        Prefs.put("acc_id", "A");
    }

    @After
    public void stopServer() {
        server.stop(0);
        Defines.URL_ACCOUNT_SAVE = saveUrl;
        Defines.URL_TOKEN_UPLOAD = tokenUrl;
    }

    @Test
    public void integrityValueMatchesOnlyTheAccountThatSavedTheData() {
        AccountDataHandler handler = new AccountDataHandler();
        handler.getAccountData().gemSet(40);
        handler.saveAccountData();
        // A local save marks the data dirty, meaning not yet on the server.
        assertTrue(AccountDataHandler.isDirty());

        AccountData loaded = new AccountDataHandler().getAccountData();
        assertEquals(40, loaded.gemCount);
        // The stored integrity value equals the one computed for account A. After switching to B
        // it no longer matches, which is how data saved by another account is told apart.
        assertEquals(loaded.getUserIdForIOS2(), loaded.userIDForIOS2.intValue());

        Prefs.put("acc_id", "B");
        AccountData copied = new AccountDataHandler().getAccountData();
        assertNotEquals(copied.getUserIdForIOS2(), copied.userIDForIOS2.intValue());
    }

    @Test
    public void netSaveClearsDirtyOnlyWhenTheServerTookTheCurrentAccount() throws Exception {
        AccountDataHandler handler = new AccountDataHandler();
        handler.getAccountData().gemSet(12);
        handler.saveAccountData();

        // A 500 reply is a technical error: the data stays dirty and the last save time stays at
        // 0.
        status = 500;
        assertTrue(netSave().hasTechnicalError());
        assertTrue(AccountDataHandler.isDirty());
        assertEquals(0L, (long) Prefs.get("acc_save", 0L));

        status = 200;
        // A 200 reply clears dirty, records a save time and stores both flags from resultData.
        // queries.get(1) is the second request, the successful one, and it carries the gem count
        // as JSON.
        assertFalse(netSave().hasTechnicalError());
        assertFalse(AccountDataHandler.isDirty());
        assertTrue(Prefs.get("acc_save", 0L) > 0);
        assertTrue(Prefs.get("srv_old_app_version", false));
        assertTrue(Prefs.get("srv_b_status", false));
        assertTrue(queries.get(1).contains("\"gemCount\":12"));

        // Saved again while the upload was under way: the newer data is still to be sent.
        ZTSHttp.ResponsePack[] reply = new ZTSHttp.ResponsePack[1];
        AccountDataHandler.netSaveAccountToServer(null, p -> reply[0] = p);
        handler.getAccountData().gemSet(13);
        handler.saveAccountData();
        deliver(reply);
        assertTrue(AccountDataHandler.isDirty());
    }

    @Test
    public void tokenIsUploadedUntilTheServerTookItAndAgainOnlyWhenNew() throws Exception {
        status = 500;
        // A failed upload still reaches the server (1 request) but does not store the token, so
        // the same token is sent again below.
        upload("t1", 1);
        assertEquals("", Prefs.get("fcm_token", ""));

        status = 200;
        upload("t1", 2);
        assertEquals("t1", Prefs.get("fcm_token", ""));
        // Offering the stored token again sends nothing, and the count stays at 2. A new token is
        // sent and stored, and its query is the third request (index 2).
        upload("t1", 2);
        upload("t2", 3);
        assertEquals("t2", Prefs.get("fcm_token", ""));
        assertTrue(queries.get(2).contains("token=t2"));
    }

    /** Offers token; when it makes an upload, lets the reply reach the main thread. */
    private void upload(String token, int uploadsAfter) throws InterruptedException {
        // Waits only when an upload is expected, and only while the main looper has nothing
        // queued. The reply is posted there from the network thread. Waiting is capped at 500
        // passes of 10 ms, after which the queue is run and the request count checked.
        boolean expectsUpload = queries.size() < uploadsAfter;
        FirebaseNotificationManager.storeAndUploadIfTokenIsNew(token);
        for (int i = 0; i < 500 && expectsUpload && shadowOf(Looper.getMainLooper()).isIdle(); i++)
            Thread.sleep(10);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(uploadsAfter, queries.size());
    }

    private ZTSHttp.ResponsePack netSave() throws InterruptedException {
        ZTSHttp.ResponsePack[] reply = new ZTSHttp.ResponsePack[1];
        AccountDataHandler.netSaveAccountToServer(null, p -> reply[0] = p);
        return deliver(reply);
    }

    /** Runs the main thread's queue until the reply is there. */
    static <T> T deliver(T[] reply) throws InterruptedException {
        // Up to 500 passes of 10 ms, about five seconds. If no reply came it returns null, which
        // makes the caller fail.
        for (int i = 0; i < 500 && reply[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return reply[0];
    }
}
