/*
 * Runs one of three startup jobs chosen by kind. Kind 0, on API 33 and above, writes the tags from
 * WidgetUtils.loadAppLocales into the system locale service when the resolved app locale list is
 * empty, then enables a marker component so later runs skip the job; it ends by setting
 * LocaleDelegate.localesSynced on every path. Kind 1 hands a kind 2 instance to a fresh
 * single-thread executor, and kind 2 calls CoroutineUtils.writeProfile.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.LocaleList;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class LocaleSetupRunnable implements Runnable {
    public final Context context;
    public final int kind;
    public LocaleSetupRunnable(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }
    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0:
                if (Build.VERSION.SDK_INT >= 33) {
                    Context context = this.context;
                    ComponentName componentName = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    // 1 is PackageManager.COMPONENT_ENABLED_STATE_ENABLED, so once the component
                    // is enabled below, later runs skip the whole block.
                    if (context.getPackageManager().getComponentEnabledSetting(componentName) != 1) {
                        LocaleListWrapper appLocales;
                        resolveLocales:
                        {
                            // Under framework management, the first live delegate with a non-null
                            // context supplies the locale service, and cleared weak references and
                            // context-less delegates are skipped. If that service lookup returns
                            // null, or no delegate qualifies, the list falls back to EMPTY.
                            if (LocaleSupport.isManagedByFramework()) {
                                Iterator delegateIterator = LocaleDelegate.activeDelegates.iterator();
                                while (true) {
                                    DelegateIterator delegates = (DelegateIterator) delegateIterator;
                                    Object localeService;
                                    if (delegates.hasNext()) {
                                        LocaleDelegate delegate = (LocaleDelegate) ((WeakReference) delegates.next()).get();
                                        if (delegate == null) {
                                            continue;
                                        }
                                        Context delegateContext = ((LocaleDelegateImpl) delegate).context;
                                        if (delegateContext == null) {
                                            continue;
                                        }
                                        localeService = delegateContext.getSystemService("locale");
                                    } else {
                                        localeService = null;
                                    }
                                    if (localeService != null) {
                                        LocaleList localeList = LocaleServiceAccess.getApplicationLocales(localeService);
                                        appLocales = new LocaleListWrapper(new PlatformLocaleList(localeList));
                                        break resolveLocales;
                                    }
                                    break;
                                }
                                appLocales = LocaleListWrapper.EMPTY;
                            } else {
                                // Otherwise the requested locales kept on LocaleDelegate are used,
                                // with null replaced by EMPTY so the emptiness check below never
                                // meets null.
                                appLocales = LocaleDelegate.requestedLocales;
                                if (appLocales == null) {
                                    appLocales = LocaleListWrapper.EMPTY;
                                }
                            }
                        }
                        // Only an empty list triggers a write, so locales already present are not
                        // overwritten by the loaded tags.
                        if (appLocales.locales.isEmpty()) {
                            String loadAppLocales = WidgetUtils.loadAppLocales(context);
                            Object systemService = context.getSystemService("locale");
                            if (systemService != null) {
                                LocaleServiceAccess.setApplicationLocales(systemService, LocaleListParser.forLanguageTags(loadAppLocales));
                            }
                        }
                        // State 1 enables the component and flag 1 is DONT_KILL_APP, so marking
                        // the job done does not stop the app.
                        context.getPackageManager().setComponentEnabledSetting(componentName, 1, 1);
                    }
                }
                // Reached also below API 33 and when the component was already enabled.
                LocaleDelegate.localesSynced = true;
                return;
            case 1:
                // Core size 0 with keep-alive 0 lets the single worker thread end once the queued
                // kind 2 job finishes.
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()).execute(new LocaleSetupRunnable(this.context, 2));
                return;
            default:
                // Any kind other than 0 and 1 runs this branch.
                Context profileContext = this.context;
                CoroutineUtils.writeProfile(profileContext, new InlineExecutor(1), CoroutineUtils.NO_DIAGNOSTICS, false);
                return;
        }
    }
}
