package com.library.zts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import com.tellevan.ztscore.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;

public class ZTSPacket {
    /** The file in the app's files folder where the error reporter keeps a crash's text. */
    public static final String DEBUGGER_DATA_FILE = "debugger_data.txt";

    /** a followed by b; a null array counts as empty. */
    public static int[] arrayMergeSafe(int[] a, int[] b) {
        if (a == null) a = new int[0];
        if (b == null) b = new int[0];
        int[] r = new int[a.length + b.length];
        System.arraycopy(a, 0, r, 0, a.length);
        System.arraycopy(b, 0, r, a.length, b.length);
        return r;
    }

    /** The index of value in arr, or -1. */
    public static int arrayFind(int[] arr, int value) {
        for (int i = 0; i < arr.length; i++)
            if (arr[i] == value)
                return i;
        return -1;
    }

    /** True when both are null or equal. */
    public static boolean cmpString(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** The text in s: base64 of gzip-packed UTF-8. */
    public static String fileGetStringFromB64zip(String s) {
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(Base64.decode(s, Base64.DEFAULT)))) {
            return readText(in);
        } catch (IOException e) {
            throw new IllegalArgumentException("bad packed data", e);
        }
    }

    /** True while this news version was not shown yet; markShown records it as shown. */
    public static boolean getNewsMustShow(Context ctx, boolean markShown) {
        boolean must = Prefs.of(ctx).getInt("news_version_shown", 0) != ZTSConstants.NEWS_VERSION;
        if (must && markShown)
            Prefs.of(ctx).edit().putInt("news_version_shown", ZTSConstants.NEWS_VERSION).apply();
        return must;
    }

    /** Opens url in the browser. */
    public static void showWebUrl(Activity a, String url) {
        a.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** Lets the user pick an email app to send text to the addresses in to. */
    public static void sendAnyEmail(Activity a, String[] to, String subject, String text) {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("message/rfc822");
        i.putExtra(Intent.EXTRA_EMAIL, to);
        i.putExtra(Intent.EXTRA_SUBJECT, subject);
        i.putExtra(Intent.EXTRA_TEXT, text);
        a.startActivity(Intent.createChooser(i, a.getString(R.string.ZTS_Select_email_application)));
    }

    /** The crash text that the error reporter keeps, or null; clear deletes it. */
    public static String readDebuggerData(Context ctx, boolean clear) {
        File f = new File(ctx.getFilesDir(), DEBUGGER_DATA_FILE);
        if (!f.exists())
            return null;
        String text;
        try (InputStream in = new FileInputStream(f)) {
            text = readText(in);
        } catch (IOException e) {
            return null;
        }
        if (clear)
            f.delete();
        return text;
    }

    /** The rest of in as UTF-8 text. */
    public static String readText(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; )
            out.write(buf, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
