/*
 * Drives MainMenu through Robolectric, with every server URL the menu calls redirected to a local
 * HttpServer that records each request and answers OK. The tests build and resume the menu with
 * start() and run the main looper once. They then check the dialogs, toasts, started intents,
 * prefs and requests that the start produced. The server answers on its own threads, so await
 * keeps running the looper until an expected effect shows. setUp and tearDown save and restore the
 * static URLs, the news version, the screen flag, the music player and the recorded load errors,
 * because these statics outlive a single test.
 */
package com.tellevan.strategylibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.backup.BackupManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.library.zts.Prefs;
import com.library.zts.ZTSConstants;
import com.library.zts.ZTSPacket;
import com.sun.net.httpserver.HttpServer;
import com.tellevan.ageofalder.Reinitializer;
import com.tellevan.strategylibrary.MainMenuFragment.EMenuMode;
import com.tellevan.strategylibrary.VisualPack.ArtDialog;
import com.tellevan.strategylibrary.core.Tools;
import com.tellevan.strategylibrary.files.LoadConsts;
import com.tellevan.strategylibrary.messaging.GemAvailableNotifManager;
import com.tellevan.strategylibrary.server.GameUploadManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.zip.GZIPOutputStream;

/** MainMenu started after the game data, as the program does, against a local game server. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Field initializers run before setUp replaces the URLs, so these are the configured values
     * that tearDown puts back.
     */
    private final String[] urls = {Defines.URL_DAILY_STREAK, Defines.URL_ACCOUNT_SAVE, Defines.URL_TOKEN_UPLOAD, Defines.URL_GCM_REGISTER};
    /**
     * Saved for the same reason: the news test raises NEWS_VERSION.
     */
    private final int newsVersion = ZTSConstants.NEWS_VERSION;
    /** Path and query of each request that the server got. */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private HttpServer server;
    /**
     * The reply to the daily-streak request that every start makes once an account is set. Tests
     * overwrite it to get the other outcomes. It is volatile because the server thread reads it.
     */
    private volatile String streakAnswer = "{\"dailyResult\":\"FEATURE_OFF\"}";
    private volatile String saveAnswer = "{}";

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            requests.add(path + "?" + ex.getRequestURI().getQuery());
            // Only the daily-streak reply is gzip-compressed and Base64-encoded by pack. Every
            // other path gets saveAnswer as it is. Both are then quoted into resultData as a JSON
            // string.
            String data = path.equals("/daily_streak") ? pack(streakAnswer) : saveAnswer;
            byte[] body = ("{\"result\":\"OK\",\"resultData\":" + quote(data) + "}").getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        Defines.URL_DAILY_STREAK = base + "/daily_streak";
        Defines.URL_ACCOUNT_SAVE = base + "/account_save";
        Defines.URL_TOKEN_UPLOAD = base + "/token_upload";
        Defines.URL_GCM_REGISTER = base + "/gcm_register";

        // The game data is loaded before any menu is built, because the menu reads these statics.
        new Reinitializer().initGame(app);
        // Clears load errors recorded by earlier tests, so the error dialog appears only in the
        // test that records one.
        MainMenu.loadExceptionsClear();
        ZTSPacket.getNewsMustShow(app, true);
    }

    @After
    public void tearDown() {
        server.stop(0);
        Defines.URL_DAILY_STREAK = urls[0];
        Defines.URL_ACCOUNT_SAVE = urls[1];
        Defines.URL_TOKEN_UPLOAD = urls[2];
        Defines.URL_GCM_REGISTER = urls[3];
        ZTSConstants.NEWS_VERSION = newsVersion;
        // The screen-off broadcast test leaves screenOn false, and later tests need it back at
        // true.
        ReceiverScreenONOFF.screenOn = true;
        // A test that started music leaves a player behind, and releasing it frees the player
        // before the next test builds its own.
        if (MusicManager.player != null)
            MusicManager.player.release();
        MusicManager.player = null;
        MainMenu.loadExceptionsClear();
    }

    @Test
    public void menuOpensInTheAskedModeAndBackLeadsToTheQuitQuestion() {
        // A plain intent opens the DEFAULT mode. With isnetworkmode, the menu opens in NETWORK
        // mode and parampass is handed on in the fragment's arguments.
        assertEquals(EMenuMode.DEFAULT, fragment(start()).mode);

        MainMenu m = start(new Intent().putExtra("isnetworkmode", true).putExtra("parampass", "p"));
        MainMenuFragment f = fragment(m);
        assertEquals(EMenuMode.NETWORK, f.mode);
        assertEquals("p", f.requireArguments().getString("parampass"));
        assertEquals("Online games", text(m.findViewById(R.id.txtMenuTitle)));

        // Back in NETWORK mode returns to DEFAULT and hides the network layout, and the network
        // button opens it again. btMenuBack leaves it without any dialog, so the next Back from
        // DEFAULT is what asks to quit, and Yes finishes the activity.
        m.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(EMenuMode.DEFAULT, f.mode);
        assertEquals("Age of Alder", text(m.findViewById(R.id.txtMenuTitle)));
        assertEquals(View.GONE, m.findViewById(R.id.layMenuNetwork).getVisibility());
        m.findViewById(R.id.btMenuNetwork).performClick();
        assertEquals(EMenuMode.NETWORK, f.mode);
        assertEquals(View.VISIBLE, m.findViewById(R.id.layMenuNetwork).getVisibility());
        m.findViewById(R.id.btMenuBack).performClick();
        assertNull(ShadowDialog.getLatestDialog());

        m.getOnBackPressedDispatcher().onBackPressed();
        ArtDialog d = artDialog();
        assertEquals("Confirmation", text(d.txtTitle));
        assertEquals("Do you want to quit the game?", text(d.txtMsg));
        assertEquals("Yes", text(d.btOK));
        d.btOK.performClick();
        assertFalse(d.isShowing());
        assertTrue(m.isFinishing());
    }

    @Test
    public void dailyStreakAnswers() throws Exception {
        // Without an acc_id the start only shows a toast that invites logging in.
        start();
        assertEquals("Log in to collect gems for playing every day.", ShadowToast.getTextOfLatestToast());

        // With account P7 the request carries project, user, platform and hash. The dialog shows
        // streak 4 and +3 gems, and "up to 2 more" is maxGems 5 minus grantedGems 3. The granted
        // gems are saved into the account data.
        Prefs.put("acc_id", "P7");
        streakAnswer = "{\"dailyResult\":\"COLLECTED_NOW\",\"grantedGems\":3,\"maxGems\":5,\"streakNr\":4}";
        start();
        await(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(requests.contains("/daily_streak?project=AOA&user=P7&plat=A&h=" + GameUploadManager.getH()));
        ArtDialog d = artDialog();
        assertEquals("4 day streak!", text(d.txtTitle));
        assertEquals("Thanks for playing every day!\n\n+3 gems\nKeep the streak for up to 2 more gems a day.", text(d.txtMsg));
        assertEquals(3, new AccountDataHandler().getAccountData().gemCount);
        d.btOK.performClick();
        assertFalse(d.isShowing());

        // Each error result gives its own toast. For ERROR the server's message is cut to its
        // first 30 characters after the "DStreak:" prefix, so "TOO LONG" is dropped.
        String[][] toasts = {
                {"{\"dailyResult\":\"HASH_ERROR\"}", "Daily streak error: H"},
                {"{\"dailyResult\":\"INACTIVE_USER\"}", "Daily streak error:Inactive user"},
                {"{\"dailyResult\":\"ERROR\",\"resultMsg\":\"0123456789abcdefghij0123456789TOO LONG\"}", "DStreak:0123456789abcdefghij0123456789"}};
        for (String[] t : toasts) {
            streakAnswer = t[0];
            start();
            await(() -> t[1].equals(ShadowToast.getTextOfLatestToast()));
        }
        // None of the error answers changed the 3 gems granted earlier.
        assertEquals(3, new AccountDataHandler().getAccountData().gemCount);
    }

    @Test
    public void crashTextIsKeptAndOfferedByMailOnTheNextStart() throws Exception {
        Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> passedOn = new ArrayList<>();
        // Set before start, so the menu's own crash handler finds this one as the handler to pass
        // on to. passedOn holding only boom shows the crash is forwarded after being written down.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn.add(e));
        RuntimeException boom = new RuntimeException("boom");
        try {
            start();
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), boom);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(old);
        }
        assertEquals(List.of(boom), passedOn);
        // A mod file added before the next start. After the crash dialog the mods folder is empty
        // and the stored crash text has been read and removed, so the report is offered only once.
        File mod = new File(app.getFilesDir(), "mods/pack/units.json");
        mod.getParentFile().mkdirs();
        assertTrue(mod.createNewFile());

        MainMenu m = start();
        ArtDialog d = artDialog();
        assertEquals("There was a crash on the last run", text(d.txtTitle));
        assertTrue(text(d.txtMsg).startsWith("Preparing a report for the developers. Send it by mail?\n\n"));
        assertTrue(text(d.txtMsg).contains("java.lang.RuntimeException: boom"));
        assertEquals(0, new File(app.getFilesDir(), "mods").list().length);
        assertNull(ZTSPacket.readDebuggerData(app, false));

        // OK shows a toast and opens a chooser with a mail intent. Its subject starts with
        // APP_PREFIX, and its body holds the stack trace.
        d.btOK.performClick();
        assertEquals("Initializing mail…", ShadowToast.getTextOfLatestToast());
        Intent mail = mailOf(shadowOf(m).getNextStartedActivity());
        assertEquals("AOA crash report", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("java.lang.RuntimeException: boom"));
    }

    @Test
    public void crashOfAnUnknownUnitTypeAsksForTheUpdateInstead() throws Exception {
        // Stored crash text that names an unknown unit type. Instead of the report, the start
        // shows a single dialog asking for an update. The crash text is consumed but the mod file
        // is kept, and Update opens URL_MARKET_LINK.
        try (FileOutputStream out = new FileOutputStream(new File(app.getFilesDir(), ZTSPacket.DEBUGGER_DATA_FILE))) {
            out.write("RuntimeException: ERROR: UnitType is unknown (OLD app version?) type: 991".getBytes(StandardCharsets.UTF_8));
        }
        File mod = new File(app.getFilesDir(), "mods/units.json");
        mod.getParentFile().mkdirs();
        assertTrue(mod.createNewFile());

        MainMenu m = start();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        ArtDialog d = artDialog();
        assertEquals(app.getString(R.string.old_app_version_u_have), text(d.txtMsg));
        assertNull(ZTSPacket.readDebuggerData(app, false));
        assertTrue(mod.exists());
        assertEquals("Update", text(d.btNeutral));
        d.btNeutral.performClick();
        assertFalse(d.isShowing());
        assertEquals(Defines.URL_MARKET_LINK, shadowOf(m).getNextStartedActivity().getDataString());
    }

    @Test
    public void newsShowOncePerVersionAndDiscordLinksOpenTheConfiguredPage() throws Exception {
        // One version above the setUp state, so the news dialog shows and loads the news asset.
        // Opening the asset proves it exists, and finishing the page hides the progress bar.
        ZTSConstants.NEWS_VERSION++;
        MainMenu m = start();
        Dialog d = ShadowDialog.getLatestDialog();
        WebView web = d.findViewById(R.id.helpView);
        assertEquals("file:///android_asset/" + ZTSConstants.ASSET_FILE_NEWS, shadowOf(web).getLastLoadedUrl());
        app.getAssets().open(ZTSConstants.ASSET_FILE_NEWS).close();
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, d.findViewById(R.id.progressBar).getVisibility());

        // Other links return false and load inside the dialog. A link to the invite host is
        // intercepted: the dialog closes and URL_DISCORD_LINK is opened instead.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://example.org/page"));
        assertTrue(d.isShowing());
        assertTrue(client.shouldOverrideUrlLoading(web, "https://discord.gg/abc"));
        assertFalse(d.isShowing());
        assertEquals(Defines.URL_DISCORD_LINK, shadowOf(m).getNextStartedActivity().getDataString());

        // A second start with the same version adds no dialog, so the news show once per version.
        start();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void debugBuildLoadsEveryUnitSample() throws Exception {
        // A debuggable app offers to load every unit sample. After OK, the work runs until the
        // text ends with "Done!", which await waits for.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        start();
        ArtDialog d = artDialog();
        assertEquals("Information", text(d.txtTitle));
        d.btOK.performClick();
        await(() -> text(d.txtMsg).endsWith("Done!\n"));

        int[] types = Unit.getAllUnitTypes();
        // The final text shows 100% with types.length - 1 in brackets. OK is then disabled and
        // Cancel enabled, and every non-draft type has a sample while draft types have none.
        assertEquals("Loading... 100%(" + (types.length - 1) + ")\nDone!\n", text(d.txtMsg));
        assertFalse(d.btOK.isEnabled());
        assertTrue(d.btCancel.isEnabled());
        for (int t : types)
            assertEquals(!Unit.isUnitDraft(t), UnitSamples.samples.get(t) != null);
        assertEquals(d, ShadowDialog.getLatestDialog());
    }

    @Test
    public void loadErrorsAreShownMailedAndEndTheApp() {
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        // A recorded constants error. Cancelling the debug dialog leads to the error dialog, whose
        // text is the full load-error report with a "Constants:" line for the file.
        LoadConsts.throwLoadConstException.add("consts.json", new IllegalStateException("bad"));
        MainMenu m = start();
        artDialog().btCancel.performClick();

        ArtDialog d = artDialog();
        String msg = text(d.txtMsg);
        assertEquals(MainMenu.getLoadExceptions(), msg);
        assertTrue(msg.contains("\nConstants:consts.json: java.lang.IllegalStateException: bad\n"));
        // Neutral mails the report unchanged. The closing dialog's OK then throws a
        // RuntimeException carrying the same text, which is what ends the app.
        d.btNeutral.performClick();
        Intent mail = mailOf(shadowOf(m).getNextStartedActivity());
        assertEquals(msg, mail.getStringExtra(Intent.EXTRA_TEXT));
        ArtDialog closing = artDialog();
        assertEquals("Now the game will close", text(closing.txtMsg));
        assertEquals(msg, assertThrows(RuntimeException.class, closing.btOK::performClick).getMessage());
    }

    @Test
    public void integrityChecksOfferToQuitOrClearTheGems() {
        // Gems saved under account A and read under B fail the integrity check. The dialog cannot
        // be cancelled, and "Clear gems" sets the count to 0.
        Prefs.put("acc_id", "A");
        saveGems(50);
        Prefs.put("acc_id", "B");
        start();
        ArtDialog d = artDialog();
        assertEquals(app.getString(R.string.hack_check_compromised1), text(d.txtMsg));
        assertFalse(shadowOf(d).isCancelable());
        assertEquals("Clear gems", text(d.btCancel));
        d.btCancel.performClick();
        assertFalse(d.isShowing());
        assertEquals(0, new AccountDataHandler().getAccountData().gemCount);

        // 8001 gems saved under the current account still trip a check, this time with the second
        // message, which offers Quit and finishes the activity.
        saveGems(8001);
        MainMenu m = start();
        d = artDialog();
        assertEquals(app.getString(R.string.hack_check_compromised2), text(d.txtMsg));
        assertEquals("Quit", text(d.btOK));
        d.btOK.performClick();
        assertTrue(m.isFinishing());
    }

    @Test
    public void serverWordOnOldVersionAndSuspensionShowsOnTheNextStart() throws Exception {
        Prefs.put("acc_id", "A");
        saveGems(1);
        // Both flags come back from the account save. The first start shows no dialog and only
        // stores them, which await confirms through hasBStatus.
        saveAnswer = "{\"oldAppVersion\":true,\"bStatus\":true}";
        start();
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        await(Application::hasBStatus);
        assertTrue(Application.hasOldAppVersion().hasOldAppVersion);

        // On the next start the stored flags give two dialogs. The old-version dialog cannot be
        // cancelled and has no Cancel button. Its Update opens the market page without closing it,
        // and its OK finishes the menu. The suspension notice is closed by its own OK.
        MainMenu m = start();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        assertEquals(2, shown.size());
        ArtDialog old = (ArtDialog) shown.get(0);
        assertEquals(app.getString(R.string.dialog_old_app_version), text(old.txtMsg));
        assertFalse(shadowOf(old).isCancelable());
        assertEquals(View.GONE, old.btCancel.getVisibility());
        old.btNeutral.performClick();
        assertTrue(old.isShowing());
        assertEquals(Defines.URL_MARKET_LINK, shadowOf(m).getNextStartedActivity().getDataString());

        ArtDialog suspended = (ArtDialog) shown.get(1);
        assertTrue(text(suspended.txtMsg).startsWith("The account integrity job has suspended your account"));
        suspended.btOK.performClick();
        assertFalse(suspended.isShowing());
        old.btOK.performClick();
        assertTrue(m.isFinishing());
    }

    @Test
    public void gemNoticesAddTheirGemsOnceAndRecordMalformedOnes() {
        // Notices are a JSON array in prefs. The first adds 5 gems and is shown. The second has 0
        // gems, so it is recorded as an error instead of being granted.
        Prefs.put(GemAvailableNotifManager.PREF_NOTIFS, "[{\"gems\":5,\"text\":\"A gift\"},{\"gems\":0,\"text\":\"x\"}]");
        start();
        ArtDialog d = artDialog();
        assertEquals("Gems for you", text(d.txtTitle));
        assertEquals("A gift\n\n+5 gems", text(d.txtMsg));
        assertEquals(5, new AccountDataHandler().getAccountData().gemCount);
        assertTrue(GemAvailableNotifManager.throwGemAvailManagerException.isSet());

        // The gift is neither shown nor added again. The second start shows the recorded
        // "malformed notice" error instead, for two dialogs in all.
        start();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertTrue(text(artDialog().txtMsg).contains("malformed notice"));
        assertEquals(5, new AccountDataHandler().getAccountData().gemCount);
    }

    @Test
    public void startRegistersPushSavesTheAccountAndKeepsTheLoginForBackup() throws Exception {
        Prefs.put("acc_id", "P7");
        Prefs.put("acc_name", "Tess");
        saveGems(2);
        ActivityController<MainMenu> c = Robolectric.buildActivity(MainMenu.class).setup();
        // The start saves the account, uploads the token and registers for push, all through the
        // local server. await waits for all three because they finish on worker threads.
        await(() -> !AccountDataHandler.isDirty() && has("/token_upload?") && has("/gcm_register?"));
        assertTrue(has("/account_save?project=AOA&user=P7"));

        // The login is copied into the separate critical_prefs file, and the backup service is
        // told that data changed.
        assertEquals("P7", app.getSharedPreferences("critical_prefs", 0).getString("acc_id", null));
        assertEquals("Tess", app.getSharedPreferences("critical_prefs", 0).getString("acc_name", null));
        assertTrue(shadowOf(new BackupManager(app)).isDataChanged());

        // The screen-off receiver is registered while the menu lives and sets screenOn to false.
        // It is unregistered on destroy.
        Intent off = new Intent(Intent.ACTION_SCREEN_OFF);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(off));
        app.sendBroadcast(off);
        idle();
        assertFalse(ReceiverScreenONOFF.screenOn);
        c.pause().stop().destroy();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(off));
    }

    @Test
    public void menuMusicPlaysWhileTheMenuIsInFront() {
        // One 1000 ms track is registered with the fake media player. The music follows the
        // activity: it plays after setup, stops on pause and resumes on resume. With continueMusic
        // set, a pause leaves it playing.
        Defines.MUSIC_MENU = new int[]{7001};
        addTrack(7001);
        ActivityController<MainMenu> c = Robolectric.buildActivity(MainMenu.class).setup();
        assertTrue(MusicManager.player.isPlaying());
        assertTrue(Prefs.get("app_start_point", 0L) > 0);
        c.pause();
        assertFalse(MusicManager.player.isPlaying());
        c.resume();
        assertTrue(MusicManager.player.isPlaying());
        c.get().continueMusic = true;
        c.pause();
        assertTrue(MusicManager.player.isPlaying());
    }

    @Test
    public void menuScreenSetup() {
        // With DEV_DEBUG on, the start disables force-dark, makes the volume keys control the
        // music stream and starts a thread named AnrWatcher.
        Defines.DEV_DEBUG = true;
        MainMenu m = start();
        assertFalse(m.getWindow().getDecorView().isForceDarkAllowed());
        assertEquals(AudioManager.STREAM_MUSIC, m.getVolumeControlStream());
        assertTrue(Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().equals("AnrWatcher")));
    }

    @Test
    public void menuMusicLoopsOverTheList() {
        Defines.MUSIC_MENU = new int[]{7001, 7002};
        addTrack(7001);
        addTrack(7002);
        // Start index 1 plays 7002 first. Once its 1000 ms length has passed (1500 ms idled),
        // playback wraps to 7001, the start of the list, and keeps playing.
        MusicManager.start(app, 1);
        assertEquals(7002, shadowOf(MusicManager.player).getSourceResId());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(7001, shadowOf(MusicManager.player).getSourceResId());
        assertTrue(MusicManager.player.isPlaying());
    }

    @Test
    public void unreadableNoticesAreRecordedAndDropped() {
        MainMenu m = start();
        // Text that isn't valid JSON is recorded, the pref is removed so it is not read again, and
        // the load-error report starts with a header naming the pref.
        Prefs.put(GemAvailableNotifManager.PREF_NOTIFS, "{\"gems\":5");
        GemAvailableNotifManager.showGemAvailableNotifs(m, new AccountDataHandler());
        assertTrue(GemAvailableNotifManager.throwGemAvailManagerException.isSet());
        assertNull(Prefs.get(GemAvailableNotifManager.PREF_NOTIFS, (String) null));
        assertTrue(MainMenu.getLoadExceptions().startsWith("Mainmenu JSON error:\nGemAvailNotifs:" + GemAvailableNotifManager.PREF_NOTIFS));
    }

    @Test
    public void textsByNameFallBackToTheName() {
        // tx looks a string up by resource name and returns the name itself when no such string
        // exists.
        assertEquals("Do you want to quit the game?", Tools.tx("dialog_ask_quit_text"));
        assertEquals("no_such_text", Tools.tx("no_such_text"));
    }

    // ---- helpers ----

    private MainMenu start() {
        // A plain intent, so the menu opens in its default mode.
        return start(new Intent());
    }

    private MainMenu start(Intent intent) {
        // setup() runs create, start and resume, and idle() then runs what those posted, such as
        // dialogs. Work waiting on the server still needs await.
        MainMenu m = Robolectric.buildActivity(MainMenu.class, intent).setup().get();
        idle();
        return m;
    }

    private static MainMenuFragment fragment(MainMenu m) {
        return (MainMenuFragment) m.getSupportFragmentManager().findFragmentById(R.id.main_menu_container);
    }

    private static ArtDialog artDialog() {
        // The menu's dialogs are ArtDialog, so the most recent one is cast to reach its title,
        // message and buttons.
        return (ArtDialog) ShadowDialog.getLatestDialog();
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private static Intent mailOf(Intent chooser) {
        // Mail goes through a chooser, so the mail intent itself sits in EXTRA_INTENT. The
        // recipient must be the configured address.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(mail);
        assertEquals("dev@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        return mail;
    }

    /**
     * Saves through a fresh handler under the acc_id current at the call, which is how the
     * integrity tests create data belonging to one account.
     */
    private void saveGems(int gems) {
        AccountDataHandler h = new AccountDataHandler();
        h.getAccountData().gemSet(gems);
        h.saveAccountData();
    }

    private boolean has(String prefix) {
        // Matches by prefix because full requests carry values that vary, such as hashes.
        return requests.stream().anyMatch(r -> r.startsWith(prefix));
    }

    private void addTrack(int res) {
        // Registers the resource URI the player will open as a 1000 ms track with no preparation
        // delay. Without this entry the fake player has nothing to play.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + res),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until cond holds (the server's answers come from worker threads). */
    private static void await(BooleanSupplier cond) throws InterruptedException {
        // Up to 500 passes of 10 ms, about five seconds. The final assert fails the test if the
        // condition never held.
        for (int i = 0; i < 500 && !cond.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(cond.getAsBoolean());
    }

    private static String pack(String json) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The try block closes the gzip stream before bytes are read, so the compressed data is
        // complete.
        try (GZIPOutputStream zip = new GZIPOutputStream(bytes)) {
            zip.write(json.getBytes(StandardCharsets.UTF_8));
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
        return Base64.getEncoder().encodeToString(bytes.toByteArray());
    }

    private static String quote(String s) {
        // Backslashes are escaped before quotes, so the backslashes added for quotes are not
        // doubled again: a"b becomes "a\"b".
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
