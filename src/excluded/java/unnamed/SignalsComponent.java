/*
 * Assembles the objects behind an ad-signals request from the app-wide AppDependencies and one
 * zzeyv settings object. The constructor builds the long-lived parts once: factories over
 * adSettings, collaborators sharing versionHolder, executors, poolProvider and queueFactory, and
 * several values wrapped with zzhfw.c. a() builds a new zzewc on every call from a list of signal
 * sources, and each source gets a scheduler taken from deps.executors. b() and c() only read
 * lazyProvider and appContext, so they return whatever those providers yield.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.google.android.gms.ads.internal.client.zzbe;
import com.google.android.gms.internal.ads.zzbao;
import com.google.android.gms.internal.ads.zzbba;
import com.google.android.gms.internal.ads.zzbbw;
import com.google.android.gms.internal.ads.zzbcn;
import com.google.android.gms.internal.ads.zzbtk;
import com.google.android.gms.internal.ads.zzbvx;
import com.google.android.gms.internal.ads.zzbzn;
import com.google.android.gms.internal.ads.zzbzq;
import com.google.android.gms.internal.ads.zzbzz;
import com.google.android.gms.internal.ads.zzcaj;
import com.google.android.gms.internal.ads.zzchn;
import com.google.android.gms.internal.ads.zzchq;
import com.google.android.gms.internal.ads.zzdrm;
import com.google.android.gms.internal.ads.zzdsm;
import com.google.android.gms.internal.ads.zzeuf;
import com.google.android.gms.internal.ads.zzeun;
import com.google.android.gms.internal.ads.zzevz;
import com.google.android.gms.internal.ads.zzewc;
import com.google.android.gms.internal.ads.zzewz;
import com.google.android.gms.internal.ads.zzexb;
import com.google.android.gms.internal.ads.zzexc;
import com.google.android.gms.internal.ads.zzexf;
import com.google.android.gms.internal.ads.zzexw;
import com.google.android.gms.internal.ads.zzexy;
import com.google.android.gms.internal.ads.zzeya;
import com.google.android.gms.internal.ads.zzeyc;
import com.google.android.gms.internal.ads.zzeyi;
import com.google.android.gms.internal.ads.zzeyk;
import com.google.android.gms.internal.ads.zzeym;
import com.google.android.gms.internal.ads.zzeys;
import com.google.android.gms.internal.ads.zzeyu;
import com.google.android.gms.internal.ads.zzeyv;
import com.google.android.gms.internal.ads.zzeyw;
import com.google.android.gms.internal.ads.zzeyx;
import com.google.android.gms.internal.ads.zzeyy;
import com.google.android.gms.internal.ads.zzeyz;
import com.google.android.gms.internal.ads.zzeza;
import com.google.android.gms.internal.ads.zzezb;
import com.google.android.gms.internal.ads.zzezc;
import com.google.android.gms.internal.ads.zzezo;
import com.google.android.gms.internal.ads.zzezq;
import com.google.android.gms.internal.ads.zzezs;
import com.google.android.gms.internal.ads.zzfin;
import com.google.android.gms.internal.ads.zzfjl;
import com.google.android.gms.internal.ads.zzfjr;
import com.google.android.gms.internal.ads.zzfjt;
import com.google.android.gms.internal.ads.zzfju;
import com.google.android.gms.internal.ads.zzfkl;
import com.google.android.gms.internal.ads.zzfkm;
import com.google.android.gms.internal.ads.zzfzt;
import com.google.android.gms.internal.ads.zzhfw;
import com.google.android.gms.internal.ads.zzhga;
import com.google.android.gms.internal.ads.zzhgb;
import com.google.android.gms.internal.ads.zzhgf;
import com.google.android.gms.internal.ads.zzhgk;
import com.google.android.gms.internal.ads.zzhgl;

import java.util.ArrayList;
import java.util.concurrent.ScheduledExecutorService;

public final class SignalsComponent extends zzexc {
    public final AppDependencies appComponent;
    public final zzeyv adSettings;

    public final zzhfw appContext;
    public final zzexb adLoader;
    public final zzeyc scheduler;
    public final zzeyk requestFactory;
    public final zzeyu responseParser;
    public final zzezs bufferPool;
    public final zzezo signalsCollector;
    public final zzexy urlBuilder;
    public final zzhfw lazyProvider;

    public SignalsComponent(AppDependencies appComponent, zzeyv adSettings) {
        this.appComponent = appComponent;
        this.adSettings = adSettings;
        final zzhfw requestProvider = appComponent.requestFactoryProvider;
        // appContext wraps a zzfkm over the app's requestFactoryProvider. Both c() and a() read
        // from it.
        this.appContext = zzhfw.c(new zzfkm(requestProvider));

        // The header, body and response factories are each built over adSettings. responseFactory
        // is passed to both adLoader and signalsCollector.
        final zzeyx headerFactory = new zzeyx(adSettings);
        final zzeyy bodyFactory = new zzeyy(adSettings);
        final zzeza responseFactory = new zzeza(adSettings);
        final int flag = AdConstants.DEFAULT_FLAG;
        final zzfin executorConstants = ExecutorConstants.DEFAULT;
        final zzchq versionHolder = appComponent.versionHolder;
        this.adLoader = new zzexb(versionHolder, appComponent.executors,
                headerFactory, bodyFactory, responseFactory);

        final int schedulerFlag = PoolConstants.DEFAULT_FLAG;
        this.scheduler = new zzeyc(versionHolder);

        // queueFactory is one instance shared by requestFactory, signalsCollector and urlBuilder.
        final zzeyw queueFactory = new zzeyw(adSettings);
        final int requestFlag = AdsDefaults.DEFAULT_INDEX;
        this.requestFactory = new zzeyk(queueFactory);

        final int responseFlag = RequestConstants.DEFAULT_FLAG;
        this.responseParser = new zzeyu(versionHolder, appComponent.executors);

        this.bufferPool = new zzezs();

        final zzeyz errorFactory = new zzeyz(adSettings);
        final int bufferFlag = BufferConstants.DEFAULT_FLAG;
        // poolProvider is passed to signalsCollector and urlBuilder here, and a() reads it again
        // for appOpenSignals.
        final zzhfw poolProvider = appComponent.poolProvider;
        this.signalsCollector = new zzezo(poolProvider, errorFactory, responseFactory,
                queueFactory, appComponent.executors);

        final int urlFlag = UrlConstants.DEFAULT_FLAG;
        this.urlBuilder = new zzexy(queueFactory, poolProvider, appComponent.executors);

        final zzezb signalsFactory = new zzezb(adSettings);
        // Four providers are registered in the map below under the zzfjl keys GMS_SIGNALS,
        // BUILD_URL, HTTP and PRE_PROCESS, in that order.
        final zzhfw gmsSignals = zzhfw.c(GmsSignalsConstants.PROVIDER);
        final zzhfw buildUrl = zzhfw.c(SharedConstants.EMPTY_REGISTRY);
        final zzhfw http = zzhfw.c(HttpConstants.PROVIDER);
        final zzhfw preProcess = zzhfw.c(PreProcessConstants.PROVIDER);

        final int builderSize = zzhgb.b;
        zzhga builder = new zzhga(4);
        builder.a(zzfjl.GMS_SIGNALS, gmsSignals);
        builder.a(zzfjl.BUILD_URL, buildUrl);
        builder.a(zzfjl.HTTP, http);
        builder.a(zzfjl.PRE_PROCESS, preProcess);
        final zzhgb map = builder.c();

        // supplier combines signalsFactory, versionHolder and that map, and it is the only element
        // added to the list below.
        final zzhfw supplier = zzhfw.c(new zzdrm(signalsFactory, appComponent.versionHolder, map));
        final int listSize = zzhgl.c;
        zzhgk listBuilder = new zzhgk(0, 1);
        listBuilder.a(supplier);
        final zzhgl list = listBuilder.c();

        final zzfju wrapper = new zzfju(list);
        // lazyProvider is what b() returns. It is built from executors and a zzfju over the
        // one-element list.
        this.lazyProvider = zzhfw.c(new zzfjt(appComponent.executors, wrapper));
    }

    @Override
    public final zzewc a() {
        final AppDependencies deps = appComponent;
        // Each context and adSize read in this method goes through zzhgf.a before it is used.
        final Context context = deps.appContextHolder.b;
        zzhgf.a(context);
        // adSize is the SignalExecutor from zzcaj.a, handed to most signal sources and to the
        // returned zzewc.
        final SignalExecutor adSize = zzcaj.a;
        zzhgf.a(adSize);
        final zzbzn configMap = new zzbzn();
        final zzeyv settings = adSettings;
        zzeyw.b(settings);

        final zzeyi signalsBuilder = new zzeyi();
        final zzeuf errorHandler = new zzeuf();
        final zzhfw executors = deps.executors;
        // Each source makes its own call to executors.a(), cast to ScheduledExecutorService,
        // instead of sharing one result.
        final ScheduledExecutorService scheduler1 = (ScheduledExecutorService) executors.a();
        // task1, task3 and task4 pass 0L as the long argument, while task2 passes a value looked
        // up through zbcn flag a4.
        final zzeun task1 = new zzeun(signalsBuilder, 0L, scheduler1);

        final zzbtk unused = new zzbtk();
        final ScheduledExecutorService scheduler2 = (ScheduledExecutorService) executors.a();
        final zzchn contextHolder = deps.appContextHolder;
        final Context context2 = contextHolder.b;
        zzhgf.a(context2);
        final zzeys task2Source = new zzeys(scheduler2);
        final ScheduledExecutorService scheduler3 = (ScheduledExecutorService) executors.a();
        final Flag flag = zzbcn.a4;
        // Unboxing the looked-up Long throws NullPointerException if the lookup returns null.
        final long longValue = (Long) zzbe.d.c.a(flag);
        final zzeun task2 = new zzeun(task2Source, longValue, scheduler3);

        final zzbzq timeElapsed = new zzbzq();
        final Context context3 = contextHolder.b;
        zzhgf.a(context3);
        final ScheduledExecutorService scheduler4 = (ScheduledExecutorService) executors.a();
        // signalsTask takes settingsType from settings.b and the D and C booleans from the
        // settings bundle settings.a.
        final zzbvx settingsBundle = settings.a;
        final boolean flagD = settingsBundle.D;
        final int settingsType = settings.b;
        final boolean flagC = settingsBundle.C;
        final zzewz signalsTask = new zzewz(timeElapsed, context3, scheduler4, adSize,
                settingsType, flagD, flagC);
        final ScheduledExecutorService scheduler5 = (ScheduledExecutorService) executors.a();
        final zzeun task3 = new zzeun(signalsTask, 0L, scheduler5);

        final zzezq taskSource = new zzezq(adSize);
        final ScheduledExecutorService scheduler6 = (ScheduledExecutorService) executors.a();
        final zzeun task4 = new zzeun(taskSource, 0L, scheduler6);

        final zzezc constantSignals = new zzezc();

        final zzbba buildVersionInfo = new zzbba();
        final Context context4 = contextHolder.b;
        zzhgf.a(context4);
        final zzeya executorSignals = new zzeya(adSize);

        final zzbbw displayNames = new zzbbw();
        zzhgf.a(adSize);
        final zzeyv settings2 = adSettings;
        // The list read from settings2.a.r is passed to zzeym along with adSize.
        final ArrayList list = settings2.a.r;
        zzhgf.a(list);
        final zzeym listFactory = new zzeym(adSize, list);

        // The package source is built by createPackageSignals, which reads its string from the
        // settings.
        final zzexf packageSignals = createPackageSignals();

        // injectedSignals comes ready-made from the app's signalSourceProvider and is not built
        // here.
        final zzevz injectedSignals = (zzevz) deps.signalSourceProvider.a();
        zzhgf.a(settingsBundle.q);

        final zzbao appOpenIntent = new zzbao();
        // bufferHolder comes from the same poolProvider wired into signalsCollector and
        // urlBuilder.
        final zzbzz bufferHolder = (zzbzz) deps.poolProvider.a();
        final ScheduledExecutorService scheduler7 = (ScheduledExecutorService) executors.a();
        final zzexw appOpenSignals = new zzexw(bufferHolder, scheduler7, adSize);

        // Ten sources are passed to zzfzt.u: six as arguments and four in a zzevz array.
        final zzfzt tasks = zzfzt.u(task1, task2, task3, task4, constantSignals, executorSignals,
                new zzevz[]{listFactory, packageSignals, injectedSignals, appOpenSignals});
        // Reads the same provider that c() returns.
        final zzfkl signalsConfig = (zzfkl) appContext.a();
        final zzdsm stateHolder = (zzdsm) deps.stateProvider.a();

        // A new zzewc is built on every call, combining context, adSize, the source list,
        // signalsConfig and stateHolder.
        return new zzewc(context, adSize, tasks, signalsConfig, stateHolder);
    }

    @Override
    public final zzfjr b() {
        // The provider was fixed in the constructor, and its result is cast to zzfjr.
        return (zzfjr) lazyProvider.a();
    }

    @Override
    public final zzfkl c() {
        // Casts whatever appContext yields to zzfkl.
        return (zzfkl) appContext.a();
    }

    public final zzexf createPackageSignals() {
        final zzbzq timeElapsed = new zzbzq();

        final SignalExecutor adSize = zzcaj.a;
        zzhgf.a(adSize);
        final zzeyv settings = adSettings;
        // The string under "ms" is passed on as empty instead of null when it is missing, so zzexf
        // never receives null.
        String signalsJson = settings.a.a.getString("ms");
        final String value = signalsJson == null ? "" : signalsJson;

        final PackageInfo packageInfo = settings.a.x;
        return new zzexf(adSize, value);
    }
}
