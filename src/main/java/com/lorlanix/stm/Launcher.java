/*
 * Decides at start-up whether the app runs from an existing local database, must build one first,
 * or must fall back to basic mode, then forwards any map link it was opened with to MainActivity.
 * onCreate removes leftover stm.db3 and stm.db files from the external files directory. onResume
 * probes stm.sqlite3 and deletes it when it cannot be opened or reports a VERSION below 73. It
 * then starts MainActivity, offers basic mode, or builds the database in the background behind a
 * loading dialog. buildDisposable is kept across resumes so a build already running is not started
 * twice. startMainActivity turns https, geo and google.navigation URIs into lat/lon or q extras.
 */
package com.lorlanix.stm;

import android.app.Dialog;
import android.content.Intent;
import android.database.sqlite.SQLiteClosable;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import com.lorlanix.stm.main.MainActivity;
import com.lorlanix.stm.mvd.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.afollestad.materialdialogs.MaterialDialog;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import unnamed.Analytics2;
import unnamed.BackgroundTask;
import unnamed.BaseActivity2;
import unnamed.DialogListener;
import unnamed.LauncherDialogAction;
import unnamed.StmDatabaseHelper;
import unnamed.ThemeUtils2;

public final class Launcher extends BaseActivity2 {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Created on first use; onDestroy also goes through this, so the helper is built there if no
     * earlier call needed it.
     */
    public final Lazy dbHelper = LazyKt.lazy(() -> new StmDatabaseHelper(this));
    private Disposable buildDisposable;

    public final StmDatabaseHelper getDbHelper() {
        return (StmDatabaseHelper) this.dbHelper.getValue();
    }

    @Override
    public final String getScreenName() {
        return "launcher_screen";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        ThemeUtils2.applyThemeAttr(this, android.R.attr.windowBackground);
        // Only the external files directory is cleaned here; the live database is looked up under
        // the helper's databasePath.
        File externalFilesDir = getExternalFilesDir(null);
        if (externalFilesDir != null) {
            File file = new File(externalFilesDir, "stm.db3");
            if (file.exists()) {
                boolean deleted = file.delete();
                if (!deleted) {
                    String msg = "unable to delete " + file.getAbsolutePath();
                    Intrinsics.checkNotNullParameter(msg, "message");
                }
            }
            File file2 = new File(externalFilesDir, "stm.db");
            if (file2.exists()) {
                boolean deleted2 = file2.delete();
                if (!deleted2) {
                    String msg2 = "unable to delete " + file2.getAbsolutePath();
                    Intrinsics.checkNotNullParameter(msg2, "message");
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        getDbHelper().close();
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // onResume runs again after each pause, so a build whose subscription is still live must
        // not be started a second time.
        if (buildDisposable != null && !buildDisposable.isDisposed()) {
            return;
        }
        StmDatabaseHelper helper = getDbHelper();
        boolean databaseOpens;
        // Opens the file read-only (flag 1, OPEN_READONLY) only to test that SQLite accepts it; a
        // SQLiteException leaves closable null, which marks the file unreadable.
        if (helper.hasDatabaseFile()) {
            SQLiteClosable closable = null;
            try {
                // databasePath is joined to the file name with no separator, so it must already
                // end with one.
                closable = SQLiteDatabase.openDatabase(helper.databasePath + "stm.sqlite3", null, 1);
            } catch (SQLiteException unused) {
            }
            if (closable != null) {
                closable.close();
            }
            databaseOpens = closable != null;
        } else {
            databaseOpens = false;
        }
        boolean hasDatabase = getDbHelper().hasDatabaseFile();
        if (hasDatabase) {
            int version = 0;
            // version stays 0 when the probe failed or when reading VERSION throws, and 0 is below
            // 73, so either case leads to the deletion below.
            if (databaseOpens) {
                try {
                    SQLiteDatabase database = getDbHelper().getDatabase();
                    Intrinsics.checkNotNull(database);
                    SQLiteStatement statement = database.compileStatement("select version from VERSION");
                    try {
                        version = (int) statement.simpleQueryForLong();
                    } finally {
                        statement.close();
                    }
                } catch (Exception unused) {
                }
            }
            // Unreadable or outdated databases are removed.
            if (!databaseOpens || version < 73) {
                File file = new File(getDbHelper().databasePath + "stm.sqlite3");
                if (!file.delete()) {
                    String msg = "unable to delete " + file;
                    Intrinsics.checkNotNullParameter(msg, "message");
                }
                hasDatabase = false;
            }
        }
        // Order of checks: a usable database goes straight to normal mode, then unmounted storage
        // gives basic mode, then low space gives a choice, and only then is a build started.
        if (hasDatabase) {
            startMainActivity(false);
            return;
        }
        if (!"mounted".equals(Environment.getExternalStorageState())) {
            startMainActivity(true);
            Analytics2.logEvent("basic_mode", MapsKt.mapOf(new Pair("reason", "media_umounted")));
            return;
        }
        // getUsableSpace is in bytes, so 20971520 is 20 × 1024 × 1024, and a volume with exactly
        // that much free still counts as too small.
        if (Environment.getExternalStorageDirectory().getUsableSpace() <= 20971520L) {
            MaterialDialog dialogBuilder = new MaterialDialog(this, MaterialDialog.getDEFAULT_BEHAVIOR());
            dialogBuilder.message(null, "No tenes suficiente memoria libre en tu celular.\nPero podés usar la app en modo básico.", null);
            dialogBuilder.positiveButton(R.string.basic_mode, null, new LauncherDialogAction(this, 0));
            dialogBuilder.negativeButton(R.string.close, null, new LauncherDialogAction(this, 1));
            // The dialog cannot be dismissed without a choice, so the user must pick one of the
            // two LauncherDialogAction buttons.
            dialogBuilder.cancelable(false);
            dialogBuilder.show();
            return;
        }
        // databasePath names the directory that will hold stm.sqlite3; it is created before the
        // build writes into it.
        File file2 = new File(getDbHelper().databasePath);
        if (!file2.exists()) {
            file2.mkdirs();
        }
        final Dialog dialog = new Dialog(this, R.style.LoadingDialog);
        dialog.setContentView(R.layout.alert_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        BackgroundTask backgroundTask = new BackgroundTask(1, this);
        // The task runs on the IO scheduler and its result comes back on the main thread, where
        // the dialog listeners may touch views.
        Single single = Single.fromCallable(backgroundTask).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // Single.subscribe takes the success consumer first and the error consumer second; both
        // get the loading dialog.
        Disposable disposable = single.subscribe(new DialogListener(this, dialog, 0), new DialogListener(this, dialog, 1));
        // Adding to subscriptions ties disposal to the base activity, while buildDisposable is
        // what the check at the top of onResume reads.
        subscriptions.add(disposable);
        buildDisposable = disposable;
    }

    public final void startMainActivity(boolean isBasicMode) {
        Intent intent = new Intent(this, MainActivity.class);
        Intent intent2 = getIntent();
        Uri data = intent2 != null ? intent2.getData() : null;
        String str;
        // Only a launching URI with both a scheme-specific part and a scheme is parsed; any other
        // start goes on with just the BASIC_MODE extra.
        if (data != null && (str = data.getSchemeSpecificPart()) != null) {
            String scheme = intent2.getScheme();
            if (scheme != null) {
                String msg = "naviScheme " + scheme + " getSchemeSpecificPart " + str;
                Intrinsics.checkNotNullParameter(msg, "message");
                Bundle bundle = null;
                boolean unsupported = false;
                int iHashCode = scheme.hashCode();
                // The hash codes only pick a branch, and equals then confirms the scheme, so a
                // string whose hash collides still counts as unsupported.
                if (iHashCode != -244196119) {
                    if (iHashCode != 102225) {
                        if (iHashCode == 99617003 && scheme.equals("https")) {
                            // find looks for the first lat,lon pair anywhere in the part, e.g.
                            // "//x/@-34.60,-58.38,15z" gives group 1 = -34.60 and group 3 =
                            // -58.38; groups 2 and 4 are only the decimal tails.
                            Matcher matcher = Pattern.compile("(-?\\d+(\\.\\d+)?),(-?\\d+(\\.\\d+)?)").matcher(str);
                            if (matcher.find()) {
                                String strGroup = matcher.group(1);
                                Intrinsics.checkNotNullExpressionValue(strGroup, "group(...)");
                                Double lat = StringsKt.toDoubleOrNull(strGroup);
                                String strGroup2 = matcher.group(3);
                                Intrinsics.checkNotNullExpressionValue(strGroup2, "group(...)");
                                Double lon = StringsKt.toDoubleOrNull(strGroup2);
                                // A bundle is built only when both values parse and the zero check returns
                                // false for both. Otherwise bundle stays null, and an https URI is
                                // not logged.
                                if (lat != null && lon != null && lat != 0.0 && lon != 0.0) {
                                    bundle = new Bundle();
                                    bundle.putDouble("lat", lat.doubleValue());
                                    bundle.putDouble("lon", lon.doubleValue());
                                }
                            }
                        } else {
                            unsupported = true;
                        }
                    } else if (scheme.equals("geo")) {
                        // The three patterns are tried in order: a lat,lon pair, then a q=lat,lon
                        // pair, then any text after q=.
                        Pattern patternCompile = Pattern.compile("(-?\\d+(\\.\\d+)?),(-?\\d+(\\.\\d+)?).*");
                        Pattern patternCompile2 = Pattern.compile(".*?q=(-?\\d+(\\.\\d+)?),(-?\\d+(\\.\\d+)?)");
                        Pattern patternCompile3 = Pattern.compile(".*?q=(.*)");
                        Matcher matcher2 = patternCompile.matcher(str);
                        String strGroup3 = null;
                        // E.g. "geo:0,0?q=-34.6,-58.4" has part "0,0?q=-34.6,-58.4"; the first
                        // pattern finds 0,0, which the zero check rejects, so bundle stays null
                        // and the q= pattern below yields -34.6 and -58.4.
                        if (matcher2.find()) {
                            String strGroup4 = matcher2.group(1);
                            Intrinsics.checkNotNullExpressionValue(strGroup4, "group(...)");
                            Double lat = StringsKt.toDoubleOrNull(strGroup4);
                            String strGroup5 = matcher2.group(3);
                            Intrinsics.checkNotNullExpressionValue(strGroup5, "group(...)");
                            Double lon = StringsKt.toDoubleOrNull(strGroup5);
                            if (lat != null && lon != null && lat != 0.0 && lon != 0.0) {
                                bundle = new Bundle();
                                bundle.putDouble("lat", lat.doubleValue());
                                bundle.putDouble("lon", lon.doubleValue());
                            }
                        }
                        if (bundle == null) {
                            Matcher matcher3 = patternCompile2.matcher(str);
                            // If q= holds a pair but either value is zero or fails to parse,
                            // bundle stays null and the plain text q= form is never tried.
                            if (matcher3.find()) {
                                String strGroup6 = matcher3.group(1);
                                Intrinsics.checkNotNullExpressionValue(strGroup6, "group(...)");
                                Double lat = StringsKt.toDoubleOrNull(strGroup6);
                                String strGroup7 = matcher3.group(3);
                                Intrinsics.checkNotNullExpressionValue(strGroup7, "group(...)");
                                Double lon = StringsKt.toDoubleOrNull(strGroup7);
                                if (lat == null || lon == null || lat == 0.0 || lon == 0.0) {
                                    bundle = null;
                                } else {
                                    bundle = new Bundle();
                                    bundle.putDouble("lat", lat.doubleValue());
                                    bundle.putDouble("lon", lon.doubleValue());
                                }
                            } else {
                                Matcher matcher4 = patternCompile3.matcher(str);
                                if (matcher4.find()) {
                                    // A query such as "0,0?q=Obelisco" is passed on unparsed as
                                    // the string extra q = "Obelisco".
                                    strGroup3 = matcher4.group(1);
                                    bundle = new Bundle();
                                    bundle.putString("q", strGroup3);
                                }
                            }
                        }
                    } else {
                        unsupported = true;
                    }
                } else if (scheme.equals("google.navigation")) {
                    Pattern patternCompile4 = Pattern.compile("&");
                    Intrinsics.checkNotNullExpressionValue(patternCompile4, "compile(...)");
                    // Splits the query on "&" and drops trailing empty parts.
                    Matcher ampersandMatcher = patternCompile4.matcher(str);
                    List parts;
                    if (!ampersandMatcher.find()) {
                        // With no "&" at all, the whole part is the only element.
                        parts = CollectionsKt.listOf(str.toString());
                    } else {
                        ArrayList found = new ArrayList<>(10);
                        int start = 0;
                        do {
                            found.add(str.subSequence(start, ampersandMatcher.start()).toString());
                            start = ampersandMatcher.end();
                        } while (ampersandMatcher.find());
                        found.add(str.subSequence(start, str.length()).toString());
                        parts = found;
                    }
                    List trimmedParts = CollectionsKt.emptyList();
                    if (!parts.isEmpty()) {
                        // Walks back from the end to the last non-empty element and keeps
                        // everything up to it, e.g. ["q=1,2", "", ""] becomes ["q=1,2"]; if every
                        // element is empty, the list stays empty.
                        ListIterator iterator = parts.listIterator(parts.size());
                        while (iterator.hasPrevious()) {
                            if (((String) iterator.previous()).length() != 0) {
                                trimmedParts = CollectionsKt.take((Iterable) parts, iterator.nextIndex() + 1);
                                break;
                            }
                        }
                    }
                    String[] strArr = (String[]) ((Collection) trimmedParts).toArray(new String[0]);
                    Pattern patternCompile5 = Pattern.compile("(.*)=(.*)");
                    HashMap map = new HashMap();
                    for (String str2 : strArr) {
                        // The first group is greedy, so a part with several "=" splits at the last
                        // one, and parts without "=" are ignored; a repeated key keeps its last
                        // value.
                        Matcher matcher5 = patternCompile5.matcher(str2);
                        if (matcher5.matches()) {
                            map.put(matcher5.group(1), matcher5.group(2));
                        }
                    }
                    Bundle bundle2 = new Bundle();
                    String str3 = (String) map.get("ll");
                    // When ll is present it supplies the coordinates and q is passed on as text;
                    // without ll, q itself is read as coordinates.
                    if (str3 != null) {
                        String str4 = (String) map.get("q");
                        if (str4 != null) {
                            bundle2.putString("q", str4);
                        }
                    } else {
                        str3 = (String) map.get("q");
                    }
                    if (str3 != null) {
                        // Anchored, so the whole value must be exactly two numbers joined by one
                        // comma, e.g. "-34.6,-58.4"; anything else leaves no lat/lon in the
                        // bundle.
                        Pattern patternCompile6 = Pattern.compile("^(-?\\d+(\\.\\d+)?),(-?\\d+(\\.\\d+)?)$");
                        Intrinsics.checkNotNullExpressionValue(patternCompile6, "compile(...)");
                        if (patternCompile6.matcher(str3).matches()) {
                            Pattern patternCompile7 = Pattern.compile(",");
                            Intrinsics.checkNotNullExpressionValue(patternCompile7, "compile(...)");
                            // Splits the coordinates on "," and drops trailing empty parts.
                            Matcher commaMatcher = patternCompile7.matcher(str3);
                            List coordinates;
                            if (!commaMatcher.find()) {
                                coordinates = CollectionsKt.listOf(str3.toString());
                            } else {
                                ArrayList found = new ArrayList<>(10);
                                int start = 0;
                                do {
                                    found.add(str3.subSequence(start, commaMatcher.start()).toString());
                                    start = commaMatcher.end();
                                } while (commaMatcher.find());
                                found.add(str3.subSequence(start, str3.length()).toString());
                                coordinates = found;
                            }
                            List trimmedCoordinates = CollectionsKt.emptyList();
                            if (!coordinates.isEmpty()) {
                                ListIterator iterator = coordinates.listIterator(coordinates.size());
                                while (iterator.hasPrevious()) {
                                    if (((String) iterator.previous()).length() != 0) {
                                        trimmedCoordinates = CollectionsKt.take((Iterable) coordinates, iterator.nextIndex() + 1);
                                        break;
                                    }
                                }
                            }
                            String[] strArr2 = (String[]) ((Collection) trimmedCoordinates).toArray(new String[0]);
                            // Unlike the https and geo branches, zero coordinates are accepted
                            // here.
                            if (strArr2.length == 2) {
                                try {
                                    Double lat = StringsKt.toDoubleOrNull(strArr2[0]);
                                    Double lon = StringsKt.toDoubleOrNull(strArr2[1]);
                                    if (lat != null && lon != null) {
                                        bundle2.putDouble("lat", lat.doubleValue());
                                        bundle2.putDouble("lon", lon.doubleValue());
                                    }
                                } catch (NumberFormatException unused2) {
                                }
                            }
                        }
                        // The bundle is kept even when it is empty, e.g. "q=Obelisco" without ll
                        // gives extras with neither q nor lat/lon, but the navigation event below
                        // is still logged.
                        bundle = bundle2;
                    }
                } else {
                    unsupported = true;
                }
                // An unsupported scheme is logged and MainActivity still starts, only without map
                // extras.
                if (unsupported) {
                    Analytics2.logEvent("launcher_starded_for_navigation", MapsKt.mapOf(new Pair("unsupported_uri", str)));
                }
                if (bundle != null) {
                    intent.putExtras(bundle);
                    Analytics2.logEvent("launcher_starded_for_navigation", MapsKt.mapOf(new Pair("uri", str)));
                }
            }
        }
        if (intent2 != null) {
            intent2.getData();
        }
        // BASIC_MODE is true only on the unmounted-storage path in onResume; the low-space
        // dialog's actions are handled in LauncherDialogAction.
        intent.putExtra("BASIC_MODE", isBasicMode);
        // NEW_TASK together with CLEAR_TASK replaces the whole task, so Back from MainActivity
        // does not return to this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
        // Called right after finish so the fade replaces the default transition between the two
        // activities.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
