/*
 * Wires the object graph behind app_open_ad requests: the constructor turns the parent yo, the
 * passed modules and the request values into provider and factory fields, each built only from
 * fields assigned before it. createRenderer then reads those providers and parent fields to
 * assemble, on every call, an ad task, a loader, a config task, a signal task fed by 28 signals
 * and a seven-entry ad listener set, all handed to jv.a. The other overrides return one stored or
 * derived value, except newAdRequest, which builds a fresh hp holding this component. No method of
 * the class reassigns a field, so every call after construction reads the same graph.
 */
package app.ads;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

public final class AdsAppComponent extends ms {
    /**
     * Its fields (f, O, S, T and many more) are read both while the constructor wires providers
     * and again on each createRenderer call, so the constructor captures whatever those fields
     * hold at construction time.
     */
    public final yo parent;
    /**
     * Besides the factories built from it in the constructor, createRenderer reads its b field
     * eight times and its c field once directly.
     */
    public final zw requestModule;
    /**
     * Not used in wiring; createRenderer passes it unchanged to jv.a.
     */
    public final yr0 clock;
    /**
     * Wrapped once in storageHolder for the constructor graph, and handed directly to an0 as
     * signals[4] in createRenderer.
     */
    public final xq0 requestInfo;
    /**
     * Wrapped by pd1.b for optionsSignalFactory and also passed directly to dl0 as signals[19] in
     * createRenderer.
     */
    public final bq0 requestOptions;
    /**
     * Source for most config* factories; createRenderer also adds its l set to the ad listeners,
     * getBrowserInfo returns its m field and forCacheSet exposes its i set.
     */
    public final vz appConfig;
    /**
     * Built from contextModule and parent.f; read by requestStateProvider, adRequestCache, many
     * signal factories, the stage collector and settingsReporterProvider.
     */
    public yz contextProvider;
    public ns0 threadPool;
    public td1<ls0> requestStateProvider;
    public l10 cacheStore;
    public a00 adRequestCache;
    /**
     * One provider shared by trackerProvider, sessionProvider, packageNameSignalFactory,
     * signalCollectorFactory and createRenderer, so all of them read through the same object.
     */
    public td1<String> packageNameSource;
    public td1<qp1> trackerProvider;
    public pd1 storageHolder;
    public td1<n80> eventLoggerProvider;
    public td1<t00<nx>> eventLoggerListenerProvider;
    public td1<b90> timingProvider;
    public td1<v80> timingReporterProvider;
    public td1<ju0> sessionProvider;
    public td1<hc0> sessionTrackerProvider;
    public td1<t00<nx>> timingListenerProvider;
    public td1<s90> adEventProvider;
    public j60 adEventListenerFactory;
    public a00 configListenerFactory;
    public td1<s80> signalsProvider;
    public td1<s80> rendererProvider;
    public td1<Set<t00<eu0>>> stageListenerSetProvider;
    public td1<e90> taskTimingProvider;
    public td1<kc0> stageTrackerProvider;
    public td1<t00<eu0>> taskTimingListenerProvider;
    public r90 renderDelegate;
    public td1<sc0> stageMonitorProvider;
    public td1<t00<eu0>> stageMonitorListenerProvider;
    public td1<bu0> pipelineProvider;
    public td1<Context> androidContextProvider;
    public ur applicationInfoFactory;
    public td1<PackageInfo> packageInfoProvider;
    public td1<xz0<String>> asyncStringProvider;
    public vv settingsFactory;
    public fx requestSettingsFactory;
    public td1<yh> sdkInfoProvider;
    public td1<pv> adInfoProvider;
    public gt adIdFactory;
    public xk0 adIdSignalFactory;
    public sw sdkSignalFactory;
    public oq settingsSignalFactory;
    /**
     * Holds the single backgroundSignal element; shared by executorSignalFactory and
     * listSignalFactory.
     */
    public rd1 listProvider;
    public wf0 executorSignalFactory;
    public t40 adIdTaskSignalFactory;
    public mo contextSignalFactory;
    public ez listSignalFactory;
    public m10 moduleSignalFactory;
    public ll0 contextInfoSignalFactory;
    public y80 packageSignalFactory;
    public tq storageSignalFactory;
    public lt settingsTaskSignalFactory;
    public n30 contextStateSignalFactory;
    public td1<xz0<String>> stringProvider;
    public lo stringSignalFactory;
    public pw contextTaskSignalFactory;
    public mv deviceSignalFactory;
    public ez defaultSignalFactory;
    public j60 parentSignalFactory;
    public wq emptySignalFactory;
    public gt sharedSignalFactory;
    public rv configSignalFactory;
    public td1<hi0> cacheInfoProvider;
    public vm0 cacheSignalFactory;
    public r20 displaySignalFactory;
    public hu optionsSignalFactory;
    public fy packageNameSignalFactory;
    public jl0 parentConfigSignalFactory;
    public yw signalCollectorFactory;
    public td1<rc0> stageCollectorProvider;
    public td1<t00<nx>> stageCollectorListenerProvider;
    public td1<lx> signalsSourceProvider;
    public td1<xq> deviceInfoProvider;
    public cu parentInfoFactory;
    public td1<td0> adLoaderProvider;
    public td1<lg0> loadStateProvider;
    public td1<tu0> requestTaskProvider;
    /**
     * Holds this component for interstitialRendererFactory.
     */
    public pd1 selfInstance;
    public td1<e1_2> rendererConfigProvider;
    public td1<p70> rendererFactoryProvider;
    public yd0 interstitialRendererFactory;
    public td1<mu<qs>> rendererMapProvider;
    public td1<t00<sz>> eventListenerProvider;
    public td1<kz> eventListenersProvider;
    public cc0 executorConfigFactory;
    public ua0 adSourceFactory;
    public td1<t00<yy>> loggerAdListenerProvider;
    public td1<kw> settingsReporterProvider;
    public td1<t00<yy>> settingsAdListenerProvider;
    public td1<t00<yy>> timingAdListenerProvider;
    public td1<t00<yy>> contextAdListenerProvider;
    public o90 adEventReporterFactory;
    public xz defaultReporterFactory;
    public jt adInfoReporterFactory;
    public n90 adEventNotifierFactory;
    public b00 configReporterFactory;
    public mv adInfoNotifierFactory;
    public td1<t00<vx>> loggerVisibilityListenerProvider;
    public u00 adEventHandlerFactory;
    public c00 configHandlerFactory;
    public gq configNotifierFactory;
    public lv adInfoHandlerFactory;
    public td1<t00<nr1>> loggerClickListenerProvider;
    public q90 adEventClickFactory;
    public ur configClickFactory;
    public nq configEventFactory;
    public td1<t00<jy>> adInfoTaskListenerProvider;
    public td1<t00<jy>> loggerTaskListenerProvider;
    public td1<t00<jy>> timingTaskListenerProvider;
    public p90 adEventTaskFactory;
    public hu configTaskFactory;
    public wx configWorkFactory;
    public td1<t00<jy>> stageTaskListenerProvider;
    public pw adEventStateFactory;
    public FactorySupplier factorySupplier;
    public td1<jz> stateListenersProvider;
    public zz configStateFactory;
    public h00 emptyStateFactory;
    public zt configSizeFactory;
    public cs configResizeFactory;
    public td1<iy> resizeListenersProvider;
    public d00 configDisposeFactory;
    public yt configCloseFactory;

    /**
     * Six arguments are stored as fields; adInfoModule, cacheModule, settingsModule, eventModule
     * and contextModule are read only here. Steps run in dependency order: each call reads only
     * fields assigned by earlier steps, so moving a step above the assignment of a field it reads
     * would pass null, the default of an unassigned reference field.
     */
    public AdsAppComponent(yo parent, c7.v_2 adInfoModule, c0.f_2 cacheModule, ba.l_2 settingsModule, ce.a_2 eventModule, vz appConfig, zw requestModule, b4.c_2 contextModule, yr0 clock, xq0 requestInfo, bq0 requestOptions) {
        super();
        this.parent = parent;
        this.requestModule = requestModule;
        this.clock = clock;
        this.requestInfo = requestInfo;
        this.requestOptions = requestOptions;
        this.appConfig = appConfig;
        this.contextProvider = yz.a(contextModule, parent.f);
        this.threadPool = new ns0(parent.O);
        // Wraps the tv built from contextProvider and threadPool; cacheStore, adIdSignalFactory
        // and the adIdSignal in createRenderer all read this one provider.
        this.requestStateProvider = nd1.a(tv.a(this.contextProvider, this.threadPool));
        this.cacheStore = l10.a(cacheModule, this.requestStateProvider);
        this.adRequestCache = a00.a(this.contextProvider);
        this.packageNameSource = nd1.a(jo1.e);
        // trackerProvider is shared by eventLoggerProvider, the tracker signal map and
        // rendererFactoryProvider.
        this.trackerProvider = nd1.a(k80.a(parent.f, this.adRequestCache, parent.g, ba.c_2.e_4, this.packageNameSource));
        this.storageHolder = pd1.b(requestInfo);
        // eventLoggerProvider feeds six listener providers built below, from
        // eventLoggerListenerProvider to loggerTaskListenerProvider, and all of them take this
        // same provider.
        this.eventLoggerProvider = nd1.a(new kt(this.trackerProvider, this.storageHolder));
        this.eventLoggerListenerProvider = nd1.a(ro.b(this.eventLoggerProvider));
        // parent.w is passed both to timingProvider and, alongside it, to timingReporterProvider.
        this.timingProvider = nd1.a(zv.a(parent.w, this.threadPool));
        this.timingReporterProvider = nd1.a(y80.a(this.timingProvider, parent.w));
        this.sessionProvider = nd1.a(c00.a(this.packageNameSource));
        // sessionProvider is also given to stageTrackerProvider, and sessionTrackerProvider is
        // paired with timingReporterProvider in three timing listeners: z80, x80 and wr.b.
        this.sessionTrackerProvider = nd1.a(tr.b(this.sessionProvider, parent.m, this.threadPool));
        this.timingListenerProvider = nd1.a(new z80(this.timingReporterProvider, this.sessionTrackerProvider));
        // adEventProvider is passed to every factory built with eventModule, to r90, o90 and n90,
        // and is read again in createRenderer for the to.a listener.
        this.adEventProvider = nd1.a(ev.a(parent.Q, parent.E));
        this.adEventListenerFactory = new j60(eventModule, this.adEventProvider);
        this.configListenerFactory = a00.b(appConfig);
        this.signalsProvider = nd1.a(c7.w_2.f);
        this.rendererProvider = nd1.a(ix0.e);
        // Reads the static field, which loads the class.
        int mapFactoryState = od1.b;
        // The 2 given to qd1 equals the two a calls that follow, keyed cu0.SIGNALS and
        // cu0.RENDERER; the finished map and trackerProvider together build trackerSignals.
        qd1 signalMapBuilder = new qd1<>(2);
        signalMapBuilder.a(cu0.SIGNALS, this.signalsProvider);
        signalMapBuilder.a(cu0.RENDERER, this.rendererProvider);
        od1 signalMap = signalMapBuilder.b();
        vv trackerSignals = vv.b(this.trackerProvider, signalMap);
        this.stageListenerSetProvider = nd1.a(new ft(trackerSignals));
        // Reads the static field, which loads the class.
        int setFactoryState = rd1.c;
        // The first list passed to rd1 holds only ba.b_2.f and the second is empty; the result
        // goes to taskTimingProvider along with timingProvider and parent.p.
        List timingStages = new ArrayList<>(1);
        List timingStageSets = Collections.emptyList();
        timingStages.add(ba.b_2.f);
        rd1 timingStageSet = new rd1<>(timingStages, timingStageSets);
        this.taskTimingProvider = nd1.a(new f90(this.timingProvider, timingStageSet, parent.p));
        // Same pattern with c7.v_2.h as the only element, combined with sessionProvider for
        // stageTrackerProvider.
        List trackedStages = new ArrayList<>(1);
        List trackedStageSets = Collections.emptyList();
        trackedStages.add(c7.v_2.h);
        this.stageTrackerProvider = nd1.a(n30.a(new rd1<>(trackedStages, trackedStageSets), this.sessionProvider));
        this.taskTimingListenerProvider = nd1.a(eu.b(this.taskTimingProvider, this.stageTrackerProvider));
        this.renderDelegate = new r90(this.adEventProvider);
        this.stageMonitorProvider = nd1.a(ac.a_2.m);
        this.stageMonitorListenerProvider = nd1.a(m10.a(tc0.a(this.stageMonitorProvider)));
        // stageListeners receives only taskTimingListenerProvider, while stageListenerSets
        // receives stageListenerSetProvider and renderDelegate; ap.c takes these together with
        // stageMonitorListenerProvider, and lz.a wraps the result.
        ArrayList stageListeners = new ArrayList<>(2);
        ArrayList stageListenerSets = new ArrayList<>(2);
        stageListenerSets.add(this.stageListenerSetProvider);
        stageListeners.add(this.taskTimingListenerProvider);
        stageListenerSets.add(this.renderDelegate);
        lz stageListenerSet = lz.a(ap.c(stageListeners, this.stageMonitorListenerProvider, stageListeners, stageListenerSets));
        // pipelineProvider, built from parent.l and the stage listeners above, is read by
        // asyncStringProvider, signalCollectorFactory and three times per createRenderer call.
        this.pipelineProvider = nd1.a(new ht(parent.l, stageListenerSet));
        this.androidContextProvider = nd1.a(lv.b(requestModule, this.contextProvider));
        this.applicationInfoFactory = ur.a(this.androidContextProvider);
        // packageInfoProvider is built from androidContextProvider plus applicationInfoFactory,
        // and both reach packageSignalFactory and signalCollectorFactory as separate inputs.
        this.packageInfoProvider = nd1.a(y80.b(this.androidContextProvider, this.applicationInfoFactory));
        this.asyncStringProvider = nd1.a(vv.c(this.pipelineProvider, this.androidContextProvider));
        this.settingsFactory = new vv(contextModule, parent.O);
        this.requestSettingsFactory = new fx(requestModule);
        // Chain: requestSettingsFactory feeds sdkInfoProvider, which feeds adInfoProvider, which
        // feeds adIdFactory; adIdFactory in turn backs adIdSignalFactory, adIdTaskSignalFactory
        // and requestTaskProvider.
        this.sdkInfoProvider = nd1.a(new qv(parent.p, this.threadPool, this.requestSettingsFactory));
        this.adInfoProvider = nd1.a(rv.b(parent.p, this.sdkInfoProvider));
        this.adIdFactory = gt.b(requestModule, this.adInfoProvider);
        this.adIdSignalFactory = xk0.a(this.adIdFactory, parent.v, this.adInfoProvider, this.requestStateProvider, this.requestSettingsFactory);
        this.sdkSignalFactory = sw.a(parent.S, this.requestSettingsFactory, this.contextProvider, parent.O);
        this.settingsSignalFactory = oq.a(this.requestSettingsFactory);
        // backgroundSignal is one ba.d_2.f reference reused by listProvider, cacheSignalFactory
        // and parentConfigSignalFactory.
        List backgroundSignals = new ArrayList<>(1);
        List backgroundSignalSets = Collections.emptyList();
        os backgroundSignal = ba.d_2.f;
        backgroundSignals.add(backgroundSignal);
        this.listProvider = new rd1<>(backgroundSignals, backgroundSignalSets);
        this.executorSignalFactory = wf0.a(parent.R, this.contextProvider, this.listProvider);
        this.adIdTaskSignalFactory = t40.a(this.adIdFactory, parent.R, parent.r);
        this.contextSignalFactory = mo.a(this.androidContextProvider);
        this.listSignalFactory = ez.a(this.listProvider);
        this.moduleSignalFactory = m10.b(cx.a(requestModule));
        this.contextInfoSignalFactory = new ll0(this.contextProvider);
        this.packageSignalFactory = y80.c(this.applicationInfoFactory, this.packageInfoProvider);
        this.storageSignalFactory = tq.a(this.storageHolder);
        this.settingsTaskSignalFactory = new lt(this.requestSettingsFactory, parent.g);
        this.contextStateSignalFactory = n30.b(this.contextProvider);
        this.stringProvider = nd1.a(pr.b(parent.F, this.contextProvider));
        this.stringSignalFactory = new lo(this.stringProvider);
        this.contextTaskSignalFactory = pw.a(this.contextProvider, parent.g);
        this.deviceSignalFactory = new mv(this.contextProvider);
        this.defaultSignalFactory = ez.b();
        this.parentSignalFactory = j60.a(parent.B, this.contextProvider);
        this.emptySignalFactory = wq.b();
        this.sharedSignalFactory = new gt(parent.U);
        this.configSignalFactory = rv.a(parent.O);
        this.cacheInfoProvider = nd1.a(my.a(parent.r));
        this.cacheSignalFactory = vm0.a(parent.l, backgroundSignal, parent.t, this.androidContextProvider, this.requestSettingsFactory, this.cacheInfoProvider);
        this.displaySignalFactory = r20.a(this.contextProvider);
        this.optionsSignalFactory = hu.a(pd1.b(requestOptions));
        this.packageNameSignalFactory = fy.b(this.packageNameSource);
        this.parentConfigSignalFactory = new jl0(parent.C, this.requestSettingsFactory, backgroundSignal);
        // Signal source factories collected into one set.
        h1.f_2 signalFactories = new h1.f_2(28, 0);
        signalFactories.a(this.adIdSignalFactory);
        signalFactories.a(this.sdkSignalFactory);
        signalFactories.a(this.settingsSignalFactory);
        signalFactories.a(this.executorSignalFactory);
        signalFactories.a(this.adIdTaskSignalFactory);
        signalFactories.a(this.contextSignalFactory);
        signalFactories.a(this.listSignalFactory);
        signalFactories.a(this.moduleSignalFactory);
        signalFactories.a(this.contextInfoSignalFactory);
        signalFactories.a(this.packageSignalFactory);
        signalFactories.a(this.storageSignalFactory);
        signalFactories.a(this.settingsTaskSignalFactory);
        signalFactories.a(this.contextStateSignalFactory);
        signalFactories.a(this.stringSignalFactory);
        signalFactories.a(this.contextTaskSignalFactory);
        signalFactories.a(parent.S);
        signalFactories.a(this.deviceSignalFactory);
        signalFactories.a(parent.T);
        signalFactories.a(this.defaultSignalFactory);
        signalFactories.a(this.parentSignalFactory);
        signalFactories.a(this.emptySignalFactory);
        signalFactories.a(this.sharedSignalFactory);
        signalFactories.a(this.configSignalFactory);
        signalFactories.a(this.cacheSignalFactory);
        signalFactories.a(this.displaySignalFactory);
        signalFactories.a(this.optionsSignalFactory);
        signalFactories.a(this.packageNameSignalFactory);
        signalFactories.a(this.parentConfigSignalFactory);
        rd1 signalFactorySet = signalFactories.e();
        // signalFactorySet, wrapped in jn0, is the last argument to yw.a; signalCollectorFactory
        // then feeds the xc0 behind stageCollectorProvider.
        jn0 signalSources = new jn0<>(signalFactorySet);
        this.signalCollectorFactory = yw.a(this.pipelineProvider, parent.g, this.applicationInfoFactory, this.adRequestCache, this.packageInfoProvider, this.asyncStringProvider, this.settingsFactory, this.packageNameSource, signalSources);
        // Pairs fy.a over contextProvider with parent.o; this source goes only into the xc0 below.
        cw contextSignalSource = cw.a(fy.a(this.contextProvider), parent.o);
        this.stageCollectorProvider = nd1.a(qu.a(new xc0(this.contextProvider, this.signalCollectorFactory, this.stageMonitorProvider, contextSignalSource)));
        this.stageCollectorListenerProvider = nd1.a(new mc0(this.stageCollectorProvider));
        // signalListeners receives cacheStore, eventLoggerListenerProvider and
        // timingListenerProvider; signalListenerSets receives adEventListenerFactory and
        // configListenerFactory.
        ArrayList signalListeners = new ArrayList<>(4);
        ArrayList signalListenerSets = new ArrayList<>(2);
        signalListeners.add(this.cacheStore);
        signalListeners.add(this.eventLoggerListenerProvider);
        signalListeners.add(this.timingListenerProvider);
        signalListenerSets.add(this.adEventListenerFactory);
        signalListenerSets.add(this.configListenerFactory);
        // ap.c combines both lists with stageCollectorListenerProvider and yz.b pairs the result
        // with appConfig; this provider is what getSignalsSource returns.
        this.signalsSourceProvider = nd1.a(yz.b(appConfig, ap.c(signalListeners, this.stageCollectorListenerProvider, signalListeners, signalListenerSets)));
        this.deviceInfoProvider = nd1.a(wq.a(this.settingsFactory));
        this.parentInfoFactory = cu.a(parent.V, parent.q, parent.J, parent.m);
        this.adLoaderProvider = nd1.a(c7.b0_2.g);
        // loadStateProvider, built from appConfig, parent.p, parentInfoFactory and
        // adLoaderProvider, is passed to requestTaskProvider and read again by createRenderer for
        // the loader.
        this.loadStateProvider = nd1.a(new i00(appConfig, parent.p, this.parentInfoFactory, this.adLoaderProvider));
        this.requestTaskProvider = nd1.a(su0.a(this.loadStateProvider, parent.g, this.adIdFactory, parent.v, this.androidContextProvider, new dx(requestModule), parent.p, parent.F));
        // this is wrapped before construction ends, so fields assigned after this point are still
        // null here; the wrapper goes to interstitialRendererFactory.
        this.selfInstance = pd1.a(this);
        this.rendererConfigProvider = nd1.a(ac.a_2.j);
        this.rendererFactoryProvider = nd1.a(a80.a(this.androidContextProvider, parent.F, this.rendererConfigProvider, parent.g, parent.G, this.trackerProvider, new po(1, parent.e0)));
        this.interstitialRendererFactory = new yd0(this.selfInstance, this.androidContextProvider, parent.n, this.rendererFactoryProvider, this.requestSettingsFactory, parent.g);
        // Single-entry renderer map: the 1 given to qd1 matches one a call, keyed by the literal
        // FirstPartyRendererAppOpenInterstitial; createRenderer passes the value of
        // rendererMapProvider to the loader.
        qd1 rendererMapBuilder = new qd1<>(1);
        rendererMapBuilder.a("FirstPartyRendererAppOpenInterstitial", this.interstitialRendererFactory);
        od1 rendererMap = rendererMapBuilder.b();
        this.rendererMapProvider = nd1.a(new qu(rendererMap, 0));
        this.eventListenerProvider = nd1.a(s20.a(this.eventLoggerProvider));
        // eventListeners holds only eventListenerProvider with an empty set list; createRenderer
        // passes the value of eventListenersProvider straight to jv.a.
        List eventListeners = new ArrayList<>(1);
        List eventListenerSets = Collections.emptyList();
        eventListeners.add(this.eventListenerProvider);
        this.eventListenersProvider = nd1.a(tz.a(new rd1<>(eventListeners, eventListenerSets)));
        // executorConfigFactory, from five parent fields, feeds both adSourceConfig here and the
        // ib0 config task in createRenderer.
        this.executorConfigFactory = cc0.a(parent.f, parent.n, parent.X, parent.Y, parent.Z);
        ha0 adSourceConfig = ha0.a(la0.a(this.androidContextProvider), this.executorConfigFactory);
        // adSourceFactory is wrapped by sx0.b in createRenderer as the source of the gb0.
        this.adSourceFactory = ua0.a(this.requestSettingsFactory, adSourceConfig, parent.l, this.stageMonitorProvider);
        // loggerAdListenerProvider, settingsAdListenerProvider, timingAdListenerProvider and
        // contextAdListenerProvider are four of the seven entries createRenderer adds to its ad
        // listener set.
        this.loggerAdListenerProvider = nd1.a(new dt(this.eventLoggerProvider));
        this.settingsReporterProvider = nd1.a(mw.a(this.contextProvider, this.requestSettingsFactory, parent.g, this.settingsFactory, parent.A));
        this.settingsAdListenerProvider = nd1.a(lo.a(settingsModule, this.settingsReporterProvider));
        this.timingAdListenerProvider = nd1.a(new x80(this.timingReporterProvider, this.sessionTrackerProvider));
        this.contextAdListenerProvider = nd1.a(uv.a(new db0(this.contextProvider, parent.B)));
        // Each factory in this run takes adEventProvider (some with eventModule), adInfoProvider
        // with adInfoModule, or appConfig alone, while xz takes nothing; the listener providers
        // between them take eventLoggerProvider, timingReporterProvider or stageCollectorProvider.
        this.adEventReporterFactory = new o90(this.adEventProvider);
        this.defaultReporterFactory = new xz();
        this.adInfoReporterFactory = jt.a(adInfoModule, this.adInfoProvider);
        this.adEventNotifierFactory = new n90(this.adEventProvider);
        this.configReporterFactory = b00.a(appConfig);
        this.adInfoNotifierFactory = mv.a(adInfoModule, this.adInfoProvider);
        this.loggerVisibilityListenerProvider = nd1.a(new l80(this.eventLoggerProvider));
        this.adEventHandlerFactory = new u00(eventModule, this.adEventProvider);
        this.configHandlerFactory = c00.b(appConfig);
        this.configNotifierFactory = gq.b(appConfig);
        this.adInfoHandlerFactory = lv.a(adInfoModule, this.adInfoProvider);
        this.loggerClickListenerProvider = nd1.a(ev.c(this.eventLoggerProvider));
        this.adEventClickFactory = new q90(eventModule, this.adEventProvider);
        this.configClickFactory = ur.d(appConfig);
        this.configEventFactory = nq.a(appConfig);
        this.adInfoTaskListenerProvider = nd1.a(ov.a(adInfoModule, this.adInfoProvider));
        this.loggerTaskListenerProvider = nd1.a(r20.b(this.eventLoggerProvider));
        this.timingTaskListenerProvider = nd1.a(wr.b(this.timingReporterProvider, this.sessionTrackerProvider));
        this.adEventTaskFactory = new p90(eventModule, this.adEventProvider);
        this.configTaskFactory = hu.c(appConfig);
        this.configWorkFactory = wx.b(appConfig);
        this.stageTaskListenerProvider = nd1.a(yv.a(this.stageCollectorProvider));
        this.adEventStateFactory = new pw(eventModule, this.adEventProvider);
        // forCacheSet picks kind 1, so the get of this supplier returns appConfig.i.
        this.factorySupplier = FactorySupplier.forCacheSet(appConfig);
        // The state listener rd1 gets an empty item list and two sets: adEventStateFactory and
        // factorySupplier.
        List stateListeners = Collections.emptyList();
        List stateListenerSets = new ArrayList<>(2);
        stateListenerSets.add(this.adEventStateFactory);
        stateListenerSets.add(this.factorySupplier);
        this.stateListenersProvider = nd1.a(lz.b(new rd1<>(stateListeners, stateListenerSets)));
        this.configStateFactory = new zz(appConfig);
        this.emptyStateFactory = new h00();
        this.configSizeFactory = zt.a(appConfig);
        this.configResizeFactory = cs.a(appConfig);
        // Resize listeners follow the same pattern with configResizeFactory as the only set.
        List resizeListeners = Collections.emptyList();
        List resizeListenerSets = new ArrayList<>(1);
        resizeListenerSets.add(this.configResizeFactory);
        this.resizeListenersProvider = nd1.a(gq.a(new rd1<>(resizeListeners, resizeListenerSets)));
        this.configDisposeFactory = d00.a(appConfig);
        this.configCloseFactory = new yt(1, appConfig);
    }

    /**
     * Builds a new graph on every call: ta0, vq, ib0, ww, gb0, the signal objects and both
     * listener collections are created fresh, while provider-backed values come from each
     * provider's get. Nothing built here is stored in a field, so each call is independent of
     * earlier ones.
     */
    @Override
    public final gv<qs> createRenderer() {
        Context context = getContext();
        ti parentInfo = this.parent.b.a;
        androidx.savedstate.a_2.k(parentInfo);
        as0 settings = this.requestModule.b;
        androidx.savedstate.a_2.k(settings);
        // executor is one static vi.a value reused for ta0, the loader, the config task, most
        // signals, the in0 collector, the to.a listener, the gb0 and jv.a itself.
        zi executor = vi.a;
        androidx.savedstate.a_2.k(executor);
        // adTask combines the current context, parent.b.a, requestModule.b and executor.
        ta0 adTask = new ta0(context, parentInfo, settings, executor);
        as0 rendererSettings = this.requestModule.b;
        androidx.savedstate.a_2.k(rendererSettings);
        bu0 pipeline = this.pipelineProvider.get();
        Context appContext = this.androidContextProvider.get();
        // Five sources feed sx0.a: wrappers over the app context and parent.U state, the value of
        // deviceInfoProvider, a zq over vv.a applied to parent.O, and a no-argument yq; vq wraps
        // them with a leading 0.
        ar contextSource = new ar(appContext);
        mr0 parentState = this.parent.U.get();
        br stateSource = new br(parentState);
        uq deviceInfo = this.deviceInfoProvider.get();
        o5.w0_2 parentConfig = vv.a(this.parent.O.get());
        zx0 sources = sx0.a(contextSource, stateSource, deviceInfo, new zq(parentConfig), new yq());
        vq sourceTask = new vq(0, sources);
        bu0 loaderPipeline = this.pipelineProvider.get();
        lg0 loadState = this.loadStateProvider.get();
        lx signalsSource = this.signalsSourceProvider.get();
        tu0 requestTask = this.requestTaskProvider.get();
        vu0 parentTask = this.parent.I.get();
        nu rendererMap = this.rendererMapProvider.get();
        androidx.savedstate.a_2.k(executor);
        // The loader takes a second pipelineProvider value plus load state, signals source,
        // request task, parent.I, the renderer map, executor, the ScheduledExecutorService from
        // parent.l and the value of adLoaderProvider.
        ng0 loader = jv.b(loaderPipeline, loadState, signalsSource, requestTask, parentTask, rendererMap, executor, this.parent.l.get(), this.adLoaderProvider.get());
        kz eventListeners = this.eventListenersProvider.get();
        yr0 requestClock = this.clock;
        androidx.savedstate.a_2.k(executor);
        // configTask uses parent.b.b rather than getContext for its cb0, and adds
        // executorConfigFactory through nd1.b.
        Context parentContext = this.parent.b.b;
        androidx.savedstate.a_2.k(parentContext);
        cb0 contextConfig = new cb0(parentContext);
        id1 executorConfig = nd1.b(this.executorConfigFactory);
        ib0 configTask = new ib0(executor, contextConfig, executorConfig);
        bu0 signalPipeline = this.pipelineProvider.get();
        ti signalParentInfo = this.parent.b.a;
        androidx.savedstate.a_2.k(signalParentInfo);
        // These inputs fill ww in the same order they are fetched here, ending with
        // signalCollector.
        ApplicationInfo applicationInfo = ur.c(this.androidContextProvider.get());
        String packageName = getContext().getPackageName();
        androidx.savedstate.a_2.k(packageName);
        ArrayList defaultList = i0_2.b();
        PackageInfo packageInfo = this.packageInfoProvider.get();
        id1 asyncString = nd1.b(this.asyncStringProvider);
        // The result is not used.
        vv.a(this.parent.O.get());
        String packageNameValue = this.packageNameSource.get();
        androidx.savedstate.a_2.k(executor);
        // adId and, further down, taskAdId each call gt.a on a separate adInfoProvider get.
        String adId = gt.a(this.adInfoProvider.get());
        String parentValue = this.parent.v.get();
        pv adInfo = this.adInfoProvider.get();
        ls0 requestState = this.requestStateProvider.get();
        as0 adIdSettings = this.requestModule.b;
        androidx.savedstate.a_2.k(adIdSettings);
        // These first six signals are built from the same sources as the first six constructor
        // factories and go to rx0.u ahead of the array.
        vk0 adIdSignal = new vk0(adId, parentValue, adInfo, requestState, adIdSettings);
        gl0<mn0> sdkSignals = this.parent.S.get();
        as0 sdkSettings = this.requestModule.b;
        androidx.savedstate.a_2.k(sdkSettings);
        Context sdkContext = getContext();
        zh parentConfigSource = this.parent.O.get();
        gk0 sdkSignal = new gk0(sdkSignals, sdkSettings, sdkContext, parentConfigSource);
        as0 settingsSignalSettings = this.requestModule.b;
        androidx.savedstate.a_2.k(settingsSignalSettings);
        ck0 settingsSignal = new ck0(settingsSignalSettings);
        wz0 backgroundExecutor = this.parent.R.get();
        Context executorContext = getContext();
        // Reads the static field, which loads the class.
        int listState = rx0.f;
        // The literal app_open_ad appears four times in this method, twice in gy0 and once each in
        // qm0 and hl0, so changing the format means changing every one.
        gy0 adFormat = new gy0<>("app_open_ad");
        hm0 executorSignal = new hm0(backgroundExecutor, executorContext, adFormat);
        String taskAdId = gt.a(this.adInfoProvider.get());
        wz0 taskExecutor = this.parent.R.get();
        g80 parentTaskConfig = this.parent.r.get();
        nk0 adIdTaskSignal = new nk0(taskAdId, taskExecutor, parentTaskConfig);
        Context contextSignalContext = this.androidContextProvider.get();
        androidx.savedstate.a_2.k(executor);
        ek0 contextSignal = new ek0(contextSignalContext, executor, 1);
        // 22 slots, indices 0 through 21, all filled below; with the six signals before them this
        // makes 28, matching the count of factories in the constructor.
        fn0[] signals = new fn0[22];
        gy0 listAdFormat = new gy0<>("app_open_ad");
        signals[0] = new lk0(listAdFormat);
        androidx.savedstate.a_2.k(executor);
        Bundle extras = this.requestModule.c;
        signals[1] = new nm0(executor, extras);
        Context moduleContext = getContext();
        androidx.savedstate.a_2.k(executor);
        signals[2] = new kl0(moduleContext, executor);
        ApplicationInfo packageApplicationInfo = ur.c(this.androidContextProvider.get());
        PackageInfo signalPackageInfo = this.packageInfoProvider.get();
        signals[3] = new jm0(packageApplicationInfo, signalPackageInfo);
        xq0 storedInfo = this.requestInfo;
        signals[4] = new an0(storedInfo);
        androidx.savedstate.a_2.k(executor);
        as0 settingsTaskSettings = this.requestModule.b;
        androidx.savedstate.a_2.k(settingsTaskSettings);
        ti settingsTaskParentInfo = this.parent.b.a;
        androidx.savedstate.a_2.k(settingsTaskParentInfo);
        signals[5] = new ok0(executor, settingsTaskSettings, settingsTaskParentInfo);
        androidx.savedstate.a_2.k(executor);
        Context stateContext = getContext();
        signals[6] = new zk0(stateContext, executor);
        xz0<String> pendingString = this.stringProvider.get();
        androidx.savedstate.a_2.k(executor);
        signals[7] = new ek0(pendingString, executor, 0);
        androidx.savedstate.a_2.k(executor);
        Context taskContext = getContext();
        ti taskParentInfo = this.parent.b.a;
        androidx.savedstate.a_2.k(taskParentInfo);
        signals[8] = new zm0(executor, taskContext, taskParentInfo);
        // signals[9] and signals[11] take parent.S and parent.T values directly, matching where
        // those providers sit in the factory list of the constructor; parent.S is read here a
        // second time after sdkSignals.
        signals[9] = this.parent.S.get();
        androidx.savedstate.a_2.k(executor);
        Context deviceContext = getContext();
        signals[10] = new on0(deviceContext, executor);
        signals[11] = this.parent.T.get();
        androidx.savedstate.a_2.k(executor);
        signals[12] = new xl0(executor);
        dh parentDisplay = this.parent.B.get();
        androidx.savedstate.a_2.k(executor);
        Context parentSignalContext = getContext();
        signals[13] = new xm0(parentDisplay, executor, parentSignalContext);
        androidx.savedstate.a_2.k(executor);
        signals[14] = new pl0(executor);
        androidx.savedstate.a_2.k(executor);
        mr0 sharedState = this.parent.U.get();
        signals[15] = new zl0(executor, sharedState);
        androidx.savedstate.a_2.k(executor);
        zh configSource = this.parent.O.get();
        signals[16] = new sk0(executor, configSource);
        androidx.savedstate.a_2.k(executor);
        ScheduledExecutorService scheduler = this.parent.l.get();
        ii0 cacheConfig = this.parent.t.get();
        Context cacheContext = this.androidContextProvider.get();
        as0 cacheSettings = this.requestModule.b;
        androidx.savedstate.a_2.k(cacheSettings);
        hi0 cacheInfo = this.cacheInfoProvider.get();
        signals[17] = new qm0(executor, scheduler, "app_open_ad", cacheConfig, cacheContext, cacheSettings, cacheInfo);
        androidx.savedstate.a_2.k(executor);
        Context displayContext = getContext();
        signals[18] = new dn0(displayContext, executor);
        bq0 options = this.requestOptions;
        signals[19] = new dl0(options);
        String signalPackageName = this.packageNameSource.get();
        signals[20] = new pm0(signalPackageName);
        androidx.savedstate.a_2.k(executor);
        h80 parentConfigInfo = this.parent.C.get();
        as0 parentConfigSettings = this.requestModule.b;
        androidx.savedstate.a_2.k(parentConfigSettings);
        signals[21] = new hl0(executor, parentConfigInfo, parentConfigSettings, "app_open_ad");
        // rx0.u receives the six named signals first and the array after them, giving the 28-entry
        // list that in0 wraps with executor.
        rx0 signalList = rx0.u(adIdSignal, sdkSignal, settingsSignal, executorSignal, adIdTaskSignal, contextSignal, signals);
        in0 signalCollector = new in0<>(executor, signalList);
        ww signalTask = new ww(signalPipeline, signalParentInfo, applicationInfo, packageName, defaultList, packageInfo, asyncString, packageNameValue, signalCollector);
        androidx.savedstate.a_2.k(executor);
        zx0 adSource = sx0.b(this.adSourceFactory);
        androidx.savedstate.a_2.k(executor);
        // The 7 given to rx0.z equals the five d and two h calls below; the two h calls take the
        // to.a result and appConfig.l, the latter a HashSet.
        ux0 adListeners = rx0.z(7);
        adListeners.d(nv.a(this.adInfoProvider.get()));
        adListeners.d(this.loggerAdListenerProvider.get());
        adListeners.d(this.settingsAdListenerProvider.get());
        adListeners.d(this.timingAdListenerProvider.get());
        s90 adEvents = this.adEventProvider.get();
        androidx.savedstate.a_2.k(executor);
        adListeners.h(to.a(adEvents, executor));
        HashSet configListeners = this.appConfig.l;
        androidx.savedstate.a_2.k(configListeners);
        adListeners.h(configListeners);
        adListeners.d(this.contextAdListenerProvider.get());
        rx0 adListenerList = adListeners.i();
        wy adListenerSet = new wy(adListenerList);
        // jv.a receives twelve arguments; gb0 joins adSource with executor and adListenerSet, and
        // a second adLoaderProvider get closes the list.
        return jv.a(adTask, rendererSettings, pipeline, sourceTask, loader, eventListeners, requestClock, configTask, signalTask, executor, new gb0(adSource, executor, adListenerSet), this.adLoaderProvider.get());
    }

    /**
     * Recomputes the Context through ho.a on parent.b each time instead of caching it;
     * createRenderer calls it ten times.
     */
    public final Context getContext() {
        return ho.a(this.parent.b);
    }

    /**
     * Returns the provider value the constructor built from appConfig and the signal listeners,
     * the same one createRenderer hands to its loader.
     */
    @Override
    public final lx getSignalsSource() {
        return this.signalsSourceProvider.get();
    }

    /**
     * Calls fx.a on requestModule each time rather than using requestSettingsFactory, which the
     * constructor built as new fx from the same module.
     */
    @Override
    public final as0 getAppSettings() {
        return fx.a(this.requestModule);
    }

    /**
     * Returns the m field of appConfig as it stands at call time.
     */
    @Override
    public final nq0 getBrowserInfo() {
        return this.appConfig.m;
    }

    /**
     * Each call builds a new hp holding this component and the three arguments; nothing is cached.
     */
    @Override
    public final hp newAdRequest(xu requestParameters, g10 requestListener, j9.b_2 requestCallback) {
        return new hp(this, requestParameters, requestListener, requestCallback);
    }
}
