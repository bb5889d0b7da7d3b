/*
 * Routes several unrelated callback interfaces through one object, whose behaviour is picked by an
 * int mode and by a single target fixed at construction. In onResult and onError, mode 0 treats
 * the target as an initialization tracker. Under a lock on the dispatcher it marks the tracker
 * finished and records a timed success or failure status, then either queues a follow-up task on
 * the tracker's executor or fails the tracker's completion. Every other mode treats the target as
 * a click tracker: it builds a URL list from the tracker's request and config and sends it with a
 * flag that depends on device availability. configure forwards a stored key and value to a
 * visitor, postEvent hands a result sink and this dispatcher to a shared background pool, and
 * processBlock runs a long fixed sequence of bitwise updates over the fields of a cipher state.
 * Each method casts the target or its argument to the one type its path needs, so an instance only
 * works for the methods that match what it wraps.
 */
package app.ads;

import java.util.ArrayList;

/**
 * Holds no state beyond mode and target, so each call's behaviour comes from those two fields and
 * the call's arguments. At the type level one instance satisfies all five interfaces, but each
 * path casts to one concrete type. A mismatch throws ClassCastException at the first cast, before
 * that path changes anything. A null target passes the casts and then fails with
 * NullPointerException at the first field or method access. The class is final, so these dispatch
 * rules cannot be overridden.
 */
public final class CallbackDispatcher implements ResultCallback, ValueConsumer, events.Listener, Transformable, Dispatchable
{
    // Selects which of the callback behaviours below applies to the target.
    public int mode;
    /**
     * Fixed for the lifetime of the dispatcher. Its expected runtime type depends on the path
     * taken: InitializationTracker for mode 0 in onResult and onError, and ClickTracker for every
     * other mode there. configure expects a KeyedEntry and processBlock a CipherState. postEvent
     * never reads it; it passes the whole dispatcher to ResultTask instead.
     */
    public final Object target;

    /**
     * General constructor, used directly and also by the CipherState constructor. Neither argument
     * is checked. Any int is accepted as mode, and every value other than 0 lands in the default
     * branches of onResult and onError, so modes 1, 4 and -7 behave identically there. A null
     * target is accepted here and only fails later, when a method dereferences it.
     */
    public CallbackDispatcher(int mode, Object target)
    {
        // Stored as given. The field is public and not final, so code holding the instance can
        // change it afterwards. Each onResult or onError call reads it once, at its switch, so a
        // change affects only calls that start after it.
        this.mode = mode;
        // Assigned exactly once; because it is final, the value set here is the one every method
        // and every later reference to the dispatcher sees.
        this.target = target;
    }

    /**
     * Success callback. Both branches first cast result to String, so a non-String result throws
     * ClassCastException before any tracker is touched. Null passes the cast and is forwarded
     * unchanged: to the TaskRunnable in mode 0, and as the value argument of buildUrls in every
     * other mode. The effects are the tracker updates and queued task, or the sent ping list;
     * nothing is returned.
     */
    @Override
    public final void onResult(Object result)
    {
        // Only mode 0 has its own case; every other value falls to default. For example, a
        // dispatcher built by the Session constructor has mode 2, and one built by the CipherState
        // constructor has mode 4, so both would take the click-tracker branch here.
        switch(mode)
        {
            // Initialization success path. The target must be an InitializationTracker, and the
            // steps below stay inside the lock in this order: set the flag, record the status,
            // queue the follow-up.
            case 0:{
                // The cast happens outside the lock, so a wrong result type fails before the
                // monitor is taken and before finished changes.
                String value = (String) result;
                // Locks on this dispatcher, the same monitor the mode 0 branch of onError takes. A
                // success and a failure delivered to one instance therefore cannot interleave
                // their updates; whichever arrives second still runs and records its own status.
                // The tracker itself is not locked, so code elsewhere that reads or writes its
                // fields is not held off by this block.
                synchronized(this)
                {
                    // This local and the later re-casts of target name the same object, because
                    // target is final; a later cast can only fail where this first one already
                    // would have.
                    InitializationTracker first = (InitializationTracker) target;
                    // Set first, so the flag already reads true when recordStatus runs and when
                    // the follow-up task is handed to the executor.
                    first.finished = true;
                    // The duration is the shared clock's current reading minus the tracker's
                    // startTime, converted to int: a startTime of 1000 and a reading of 1350
                    // record 350. Differences beyond int range cannot be represented in that
                    // argument. The name argument is the MobileAds class-name string, the
                    // description is empty, and true marks success; onError passes the same name
                    // with Internal Error. and false. Registry.instance and its clock must already
                    // be set, or this line throws NullPointerException.
                    first.recordStatus((int) (services.Registry.instance.clock.elapsedMillis() - ((InitializationTracker) target).startTime), "com.google.android.gms.ads.MobileAds", "", true);
                    ((InitializationTracker) target).executor.execute(new util.TaskRunnable(this, value, 2));
                    // The task queued just above gets this dispatcher, the result string and the
                    // constant 2. It runs whenever the tracker's executor schedules it, possibly
                    // on another thread after this monitor is released. This return also leaves
                    // the monitor, and it is needed because case 0 has no break: without it,
                    // control would fall through into default and treat the same target as a
                    // ClickTracker.
                    return;
                }}
            // Click path for every mode other than 0. The target must be a ClickTracker, whose
            // pinger, URL builder, request, config and context together produce and send one list
            // of URLs. Unlike the mode 0 branch, no lock is taken here.
            default:{
                // Same String cast as in mode 0; null passes and becomes the value argument to
                // buildUrls.
                String value = (String) result;
                // Every collaborator is read from the tracker at call time, so changes to its
                // fields between calls affect the next ping.
                ClickTracker owner = (ClickTracker) target;
                // The ping list goes to the tracker's own pinger rather than to a shared sender.
                PingSender sink = owner.pinger;
                UrlBuilder builder = owner.urlBuilder;
                RequestInfo request = owner.request;
                // config is used twice below: as the config argument itself and as the source of
                // the urls list passed beside it.
                ResponseConfig config = owner.config;
                // Builds the list to send. The fixed false and empty-string arguments are
                // identical to those in onError; only the fifth argument differs, the result
                // string here and a constant literal there. Success and failure pings therefore
                // come from the same builder call. send receives the returned ArrayList without
                // any inspection, so an empty list is passed on as it is.
                ArrayList list = builder.buildUrls(request, config, false, "", value, config.urls);
                util.DeviceState settings = services.Registry.instance.deviceState;
                // The first argument encodes device availability. When isAvailable returns true,
                // the negation is false and 2 is sent; when it returns false, 1 is sent. onError
                // writes the same choice without the negation, so both paths map available to 2
                // and unavailable to 1. The context is read through target rather than owner, but
                // both name the same object.
                sink.send(!util.DeviceState.isAvailable(((ClickTracker) target).context) ? 1 : 2, list);
                // default is the last label, so this return only makes the exit from the switch
                // explicit.
                return;
            }
        }
    }

    /**
     * Failure callback with the same dispatch as onResult. Mode 0 closes out the initialization
     * tracker as failed and fails its completion; any other mode sends failure click pings built
     * from the same tracker fields as the success path.
     */
    @Override
    public final void onError(Throwable error)
    {
        // Read once per call. As in onResult, only 0 selects the tracker path and every other
        // value reaches default.
        switch(mode)
        {
            // Initialization failure path; the target must be an InitializationTracker. Nothing
            // needs casting before the lock here, since there is no result to convert.
            case 0:
                // Same monitor as the mode 0 branch of onResult, so a success and a failure on one
                // dispatcher run one after the other rather than interleaved.
                synchronized(this)
                {
                    // finished is set before the status is recorded and before the completion is
                    // failed, the same order the success path uses.
                    InitializationTracker first = (InitializationTracker) target;
                    first.finished = true;
                    // The duration is computed exactly as on success; for example, 1350 minus 1000
                    // records 350. The description Internal Error. and the false flag mark this
                    // record as a failure, under the same MobileAds name string.
                    first.recordStatus((int) (services.Registry.instance.clock.elapsedMillis() - ((InitializationTracker) target).startTime), "com.google.android.gms.ads.MobileAds", "Internal Error.", false);
                    ((InitializationTracker) target).completion.fail(new Exception());
                    // Just before this return, the completion is failed with a new Exception that
                    // carries no message or cause. The return leaves the monitor and stops
                    // fall-through: case 0 has no break, so without it control would continue into
                    // default and treat the same target as a ClickTracker.
                    return;
                }
            // Failure click path for every mode other than 0. Its locals are declared without
            // braces, so their scope is the whole switch block. A variable with one of these names
            // declared directly under case 0, outside the synchronized block, would therefore fail
            // to compile.
            default:
                // The target must be a ClickTracker. A dispatcher with a nonzero mode and a target
                // of another type throws ClassCastException here, before anything is built or
                // sent.
                ClickTracker owner = (ClickTracker) target;
                PingSender sink = owner.pinger;
                UrlBuilder builder = owner.urlBuilder;
                RequestInfo request = owner.request;
                ResponseConfig config = owner.config;
                // Same builder call as the success path, except that a fixed literal stands where
                // the result string goes. The request, config, false flag, empty string and config
                // URL list are passed exactly as on success.
                ArrayList list = builder.buildUrls(request, config, false, "", "failure_click_attok", config.urls);
                util.DeviceState settings = services.Registry.instance.deviceState;
                // Sends 2 when the device state reports availability for the tracker's context and
                // 1 otherwise, the same mapping onResult writes with a negation. For example, an
                // available device yields 2 on both success and failure.
                sink.send(util.DeviceState.isAvailable(((ClickTracker) target).context) ? 2 : 1, list);
                return;
        }
    }

    /**
     * Uses neither mode nor the switch logic. Whatever mode the dispatcher was built with, the
     * target must be a KeyedEntry and the receiver a Visitor. The entry's key is cast to EntryKey
     * as the call's argument is evaluated, so a key of another type throws ClassCastException
     * before visit runs; a null key passes through. A null receiver passes its cast and then fails
     * with NullPointerException at the visit call.
     */
    @Override
    public final void configure(Object receiver)
    {
        // The target is cast on every call, so a dispatcher built around something other than a
        // KeyedEntry fails here rather than at construction.
        KeyedEntry entry = (KeyedEntry) target;
        Visitor visitor = (Visitor) receiver;
        // Passes the entry's current key and value. The value is forwarded uncast, with whatever
        // type the entry holds.
        visitor.visit((EntryKey) entry.key, entry.value);
    }

    /**
     * Builds a dispatcher around a Session with mode 2. It sets both fields directly instead of
     * delegating, with the same effect as calling the general constructor with 2 and the session.
     * Because 2 is not 0, onResult and onError take their default branch for such an instance.
     */
    public CallbackDispatcher(Session session)
    {
        this.mode = 2;
        this.target = session;
    }

    /**
     * Builds a dispatcher whose target is the CipherState that processBlock mutates, with mode 4.
     * processBlock never reads mode, so the 4 only matters if onResult or onError is called on
     * this instance; there it selects the default branch.
     */
    public CallbackDispatcher(CipherState ik)
    {
        // A delegating call must be the constructor's first statement. It leaves mode at 4 and
        // target at the given state, which may be null and then fails only once processBlock
        // dereferences it.
        this(4,ik);
    }

    /**
     * Hands the argument off instead of handling it inline; neither mode nor target is read here.
     * The argument must be a ResultSink, or ClassCastException is thrown before anything is
     * queued. The method returns as soon as the task is submitted, and the task runs later on the
     * shared background pool with this dispatcher and the sink as its inputs.
     */
    @Override
    public final void postEvent(Object result)
    {
        // Null passes this cast and reaches ResultTask as it is.
        ResultSink sink = (ResultSink) result;
        // WorkerPool.background is static and shared, so tasks from every dispatcher go through
        // the same pool. Nothing here waits for the task or observes its outcome.
        WorkerPool.background.execute(new ResultTask(this, sink));
    }

    // Runs one fixed round of bitwise mixing over the cipher state; the byte arrays are not read.
    @Override
    public final void processBlock(byte[] in, byte[] out)
    {
        // target is final, so this local always names the dispatcher's CipherState. Each statement
        // re-casts it, so a non-CipherState target throws ClassCastException at the first one.
        // Order matters: many statements read fields written just before, and fields such as
        // slice76 are reused as scratch. In the opening pair, if slice151 and slice58 share a set
        // bit, slice58 becomes 0 there and slice114 XORs in that new 0. Only &, |, ^ and & ~
        // appear, so each output bit depends only on the same bit of the inputs: 1100 & ~1010 is
        // 0100.
        Object target = this.target;
        ((CipherState) target).slice58 = ((CipherState) target).slice151 ^ ((CipherState) target).slice58;
        ((CipherState) target).slice114 = ((CipherState) target).slice58 ^ ((CipherState) target).slice114;
        ((CipherState) target).slice114 = ((CipherState) target).slice11 | ((CipherState) target).slice114;
        ((CipherState) target).slice139 = ((CipherState) target).slice35 | ((CipherState) target).slice139;
        ((CipherState) target).slice139 = ((CipherState) target).slice71 ^ ((CipherState) target).slice139;
        ((CipherState) target).slice76 = ((CipherState) target).slice139 ^ ((CipherState) target).slice76;
        ((CipherState) target).slice46 = ((CipherState) target).slice76 ^ ((CipherState) target).slice46;
        ((CipherState) target).slice76 = ((CipherState) target).slice0 & ((CipherState) target).slice46;
        ((CipherState) target).slice139 = ((CipherState) target).slice76 ^ ((CipherState) target).slice54;
        ((CipherState) target).slice71 = ((CipherState) target).slice46 ^ ((CipherState) target).slice0;
        ((CipherState) target).slice58 = ((CipherState) target).slice71 ^ ((CipherState) target).slice54;
        ((CipherState) target).slice151 = ((CipherState) target).slice71 & ~((CipherState) target).slice30;
        ((CipherState) target).slice151 = ((CipherState) target).slice58 ^ ((CipherState) target).slice151;
        ((CipherState) target).slice65 = ((CipherState) target).slice54 & ((CipherState) target).slice71;
        ((CipherState) target).slice65 = ((CipherState) target).slice30 & ~((CipherState) target).slice65;
        ((CipherState) target).slice59 = ((CipherState) target).slice46 | ((CipherState) target).slice0;
        ((CipherState) target).slice66 = ((CipherState) target).slice59 ^ ((CipherState) target).slice66;
        ((CipherState) target).slice127 = ((CipherState) target).slice66 ^ ((CipherState) target).slice127;
        ((CipherState) target).slice99 = ((CipherState) target).slice46 ^ ((CipherState) target).slice99;
        ((CipherState) target).slice66 = ((CipherState) target).slice30 & ~((CipherState) target).slice99;
        ((CipherState) target).slice59 = ((CipherState) target).slice0 & ~((CipherState) target).slice46;
        ((CipherState) target).slice155 = ((CipherState) target).slice59 ^ ((CipherState) target).slice155;
        ((CipherState) target).slice129 = ((CipherState) target).slice155 & ((CipherState) target).slice30;
        ((CipherState) target).slice129 = ((CipherState) target).slice58 ^ ((CipherState) target).slice129;
        ((CipherState) target).slice92 = ((CipherState) target).slice0 & ~((CipherState) target).slice59;
        ((CipherState) target).slice126 = ((CipherState) target).slice54 & ~((CipherState) target).slice92;
        ((CipherState) target).slice126 = ((CipherState) target).slice76 ^ ((CipherState) target).slice126;
        ((CipherState) target).slice106 = ((CipherState) target).slice92 ^ ((CipherState) target).slice106;
        ((CipherState) target).slice100 = ((CipherState) target).slice106 ^ ((CipherState) target).slice100;
        ((CipherState) target).slice106 = ((CipherState) target).slice54 & ~((CipherState) target).slice59;
        ((CipherState) target).slice106 = ((CipherState) target).slice59 ^ ((CipherState) target).slice106;
        ((CipherState) target).slice106 = ((CipherState) target).slice106 & ((CipherState) target).slice30;
        ((CipherState) target).slice106 = ((CipherState) target).slice58 ^ ((CipherState) target).slice106;
        ((CipherState) target).slice76 = ((CipherState) target).slice54 & ((CipherState) target).slice59;
        ((CipherState) target).slice66 = ((CipherState) target).slice76 ^ ((CipherState) target).slice66;
        ((CipherState) target).slice76 = ((CipherState) target).slice54 & ~((CipherState) target).slice59;
        ((CipherState) target).slice76 = ((CipherState) target).slice46 ^ ((CipherState) target).slice76;
        ((CipherState) target).slice76 = ((CipherState) target).slice30 & ~((CipherState) target).slice76;
        ((CipherState) target).slice76 = ((CipherState) target).slice126 ^ ((CipherState) target).slice76;
        ((CipherState) target).slice126 = ((CipherState) target).slice46 & ~((CipherState) target).slice0;
        ((CipherState) target).slice80 = ((CipherState) target).slice126 | ((CipherState) target).slice0;
        ((CipherState) target).slice80 = ((CipherState) target).slice54 & ((CipherState) target).slice80;
        ((CipherState) target).slice80 = ((CipherState) target).slice71 ^ ((CipherState) target).slice80;
        ((CipherState) target).slice80 = ((CipherState) target).slice30 & ((CipherState) target).slice80;
        ((CipherState) target).slice80 = ((CipherState) target).slice139 ^ ((CipherState) target).slice80;
        ((CipherState) target).slice139 = ((CipherState) target).slice54 & ((CipherState) target).slice126;
        ((CipherState) target).slice139 = ((CipherState) target).slice46 ^ ((CipherState) target).slice139;
        ((CipherState) target).slice65 = ((CipherState) target).slice139 ^ ((CipherState) target).slice65;
        ((CipherState) target).slice71 = ((CipherState) target).slice30 & ~((CipherState) target).slice139;
        ((CipherState) target).slice71 = ((CipherState) target).slice58 ^ ((CipherState) target).slice71;
        ((CipherState) target).slice58 = ((CipherState) target).slice54 & ((CipherState) target).slice126;
        ((CipherState) target).slice58 = ((CipherState) target).slice58 & ((CipherState) target).slice30;
        ((CipherState) target).slice163 = ((CipherState) target).slice126 ^ ((CipherState) target).slice163;
        ((CipherState) target).slice86 = ((CipherState) target).slice163 & ~((CipherState) target).slice30;
        ((CipherState) target).slice86 = ((CipherState) target).slice99 ^ ((CipherState) target).slice86;
        ((CipherState) target).slice163 = ((CipherState) target).slice30 | ((CipherState) target).slice163;
        ((CipherState) target).slice163 = ((CipherState) target).slice155 ^ ((CipherState) target).slice163;
        ((CipherState) target).slice99 = ((CipherState) target).slice54 & ((CipherState) target).slice126;
        ((CipherState) target).slice99 = ((CipherState) target).slice59 ^ ((CipherState) target).slice99;
        ((CipherState) target).slice99 = ((CipherState) target).slice30 | ((CipherState) target).slice99;
        ((CipherState) target).slice99 = ((CipherState) target).slice139 ^ ((CipherState) target).slice99;
        ((CipherState) target).slice139 = ((CipherState) target).slice54 & ~((CipherState) target).slice126;
        ((CipherState) target).slice139 = ((CipherState) target).slice126 ^ ((CipherState) target).slice139;
        ((CipherState) target).slice139 = ((CipherState) target).slice30 & ((CipherState) target).slice139;
        ((CipherState) target).slice139 = ((CipherState) target).slice46 ^ ((CipherState) target).slice139;
        ((CipherState) target).slice126 = ((CipherState) target).slice54 & ((CipherState) target).slice126;
        ((CipherState) target).slice126 = ((CipherState) target).slice0 ^ ((CipherState) target).slice126;
        ((CipherState) target).slice126 = ((CipherState) target).slice30 | ((CipherState) target).slice126;
        ((CipherState) target).slice126 = ((CipherState) target).slice155 ^ ((CipherState) target).slice126;
        ((CipherState) target).slice155 = ((CipherState) target).slice54 & ((CipherState) target).slice46;
        ((CipherState) target).slice155 = ((CipherState) target).slice92 ^ ((CipherState) target).slice155;
        ((CipherState) target).slice58 = ((CipherState) target).slice155 ^ ((CipherState) target).slice58;
        ((CipherState) target).slice155 = ((CipherState) target).slice19 & ((CipherState) target).slice35;
        ((CipherState) target).slice164 = ((CipherState) target).slice155 ^ ((CipherState) target).slice164;
        ((CipherState) target).slice164 = ((CipherState) target).slice57 & ((CipherState) target).slice164;
        ((CipherState) target).slice164 = ((CipherState) target).slice93 ^ ((CipherState) target).slice164;
        ((CipherState) target).slice133 = ((CipherState) target).slice164 ^ ((CipherState) target).slice133;
        ((CipherState) target).slice164 = ((CipherState) target).slice155 & ~((CipherState) target).slice27;
        ((CipherState) target).slice164 = ((CipherState) target).slice107 ^ ((CipherState) target).slice164;
        ((CipherState) target).slice164 = ((CipherState) target).slice57 & ~((CipherState) target).slice164;
        ((CipherState) target).slice164 = ((CipherState) target).slice112 ^ ((CipherState) target).slice164;
        ((CipherState) target).slice164 = ((CipherState) target).slice3 | ((CipherState) target).slice164;
        ((CipherState) target).slice164 = ((CipherState) target).slice150 ^ ((CipherState) target).slice164;
        ((CipherState) target).slice160 = ((CipherState) target).slice164 ^ ((CipherState) target).slice160;
        ((CipherState) target).slice38 = ((CipherState) target).slice160 ^ ((CipherState) target).slice38;
        ((CipherState) target).slice100 = ((CipherState) target).slice38 & ~((CipherState) target).slice100;
        ((CipherState) target).slice100 = ((CipherState) target).slice99 ^ ((CipherState) target).slice100;
        ((CipherState) target).slice100 = ((CipherState) target).slice100 & ((CipherState) target).slice62;
        ((CipherState) target).slice66 = ((CipherState) target).slice38 & ~((CipherState) target).slice66;
        ((CipherState) target).slice66 = ((CipherState) target).slice65 ^ ((CipherState) target).slice66;
        ((CipherState) target).slice65 = ((CipherState) target).slice1 | ((CipherState) target).slice38;
        ((CipherState) target).slice65 = ((CipherState) target).slice118 ^ ((CipherState) target).slice65;
        ((CipherState) target).slice65 = ((CipherState) target).slice14 | ((CipherState) target).slice65;
        ((CipherState) target).slice99 = ((CipherState) target).slice38 & ((CipherState) target).slice60;
        ((CipherState) target).slice99 = ((CipherState) target).slice1 ^ ((CipherState) target).slice99;
        ((CipherState) target).slice99 = ((CipherState) target).slice14 | ((CipherState) target).slice99;
        ((CipherState) target).slice1 = ((CipherState) target).slice145 & ~((CipherState) target).slice38;
        ((CipherState) target).slice1 = ((CipherState) target).slice77 ^ ((CipherState) target).slice1;
        ((CipherState) target).slice99 = ((CipherState) target).slice1 ^ ((CipherState) target).slice99;
        ((CipherState) target).slice99 = ((CipherState) target).slice99 & ~((CipherState) target).slice6;
        ((CipherState) target).slice102 = ((CipherState) target).slice102 | ((CipherState) target).slice38;
        ((CipherState) target).slice102 = ((CipherState) target).slice48 ^ ((CipherState) target).slice102;
        ((CipherState) target).slice102 = ((CipherState) target).slice14 | ((CipherState) target).slice102;
        ((CipherState) target).slice76 = ((CipherState) target).slice38 & ((CipherState) target).slice76;
        ((CipherState) target).slice76 = ((CipherState) target).slice163 ^ ((CipherState) target).slice76;
        ((CipherState) target).slice94 = ((CipherState) target).slice94 & ~((CipherState) target).slice38;
        ((CipherState) target).slice94 = ((CipherState) target).slice77 ^ ((CipherState) target).slice94;
        ((CipherState) target).slice74 = ((CipherState) target).slice94 ^ ((CipherState) target).slice74;
        ((CipherState) target).slice116 = ((CipherState) target).slice116 & ~((CipherState) target).slice38;
        ((CipherState) target).slice116 = ((CipherState) target).slice30 ^ ((CipherState) target).slice116;
        ((CipherState) target).slice116 = ((CipherState) target).slice116 & ~((CipherState) target).slice14;
        ((CipherState) target).slice67 = ((CipherState) target).slice67 & ~((CipherState) target).slice38;
        ((CipherState) target).slice67 = ((CipherState) target).slice14 | ((CipherState) target).slice67;
        ((CipherState) target).slice127 = ((CipherState) target).slice38 & ~((CipherState) target).slice127;
        ((CipherState) target).slice127 = ((CipherState) target).slice58 ^ ((CipherState) target).slice127;
        ((CipherState) target).slice127 = ((CipherState) target).slice62 & ~((CipherState) target).slice127;
        ((CipherState) target).slice127 = ((CipherState) target).slice66 ^ ((CipherState) target).slice127;
        ((CipherState) target).slice61 = ((CipherState) target).slice127 ^ ((CipherState) target).slice61;
        ((CipherState) target).slice81 = ((CipherState) target).slice81 ^ ((CipherState) target).slice38;
        ((CipherState) target).slice144 = ((CipherState) target).slice81 ^ ((CipherState) target).slice144;
        ((CipherState) target).slice139 = ((CipherState) target).slice38 & ~((CipherState) target).slice139;
        ((CipherState) target).slice139 = ((CipherState) target).slice71 ^ ((CipherState) target).slice139;
        ((CipherState) target).slice100 = ((CipherState) target).slice139 ^ ((CipherState) target).slice100;
        ((CipherState) target).slice9 = ((CipherState) target).slice100 ^ ((CipherState) target).slice9;
        ((CipherState) target).slice119 = ((CipherState) target).slice119 & ~((CipherState) target).slice38;
        ((CipherState) target).slice119 = ((CipherState) target).slice118 ^ ((CipherState) target).slice119;
        ((CipherState) target).slice65 = ((CipherState) target).slice119 ^ ((CipherState) target).slice65;
        ((CipherState) target).slice65 = ((CipherState) target).slice65 & ~((CipherState) target).slice6;
        ((CipherState) target).slice65 = ((CipherState) target).slice144 ^ ((CipherState) target).slice65;
        ((CipherState) target).slice96 = ((CipherState) target).slice65 ^ ((CipherState) target).slice96;
        ((CipherState) target).slice65 = ((CipherState) target).slice134 | ((CipherState) target).slice96;
        ((CipherState) target).slice129 = ((CipherState) target).slice38 & ((CipherState) target).slice129;
        ((CipherState) target).slice129 = ((CipherState) target).slice106 ^ ((CipherState) target).slice129;
        ((CipherState) target).slice129 = ((CipherState) target).slice62 & ~((CipherState) target).slice129;
        ((CipherState) target).slice68 = ((CipherState) target).slice38 & ((CipherState) target).slice68;
        ((CipherState) target).slice68 = ((CipherState) target).slice14 | ((CipherState) target).slice68;
        ((CipherState) target).slice86 = ((CipherState) target).slice38 & ~((CipherState) target).slice86;
        ((CipherState) target).slice86 = ((CipherState) target).slice80 ^ ((CipherState) target).slice86;
        ((CipherState) target).slice86 = ((CipherState) target).slice62 & ((CipherState) target).slice86;
        ((CipherState) target).slice86 = ((CipherState) target).slice76 ^ ((CipherState) target).slice86;
        ((CipherState) target).slice121 = ((CipherState) target).slice86 ^ ((CipherState) target).slice121;
        ((CipherState) target).slice126 = ((CipherState) target).slice38 & ~((CipherState) target).slice126;
        ((CipherState) target).slice126 = ((CipherState) target).slice151 ^ ((CipherState) target).slice126;
        ((CipherState) target).slice129 = ((CipherState) target).slice126 ^ ((CipherState) target).slice129;
        ((CipherState) target).slice129 = ((CipherState) target).slice129 ^ ((CipherState) target).slice11;
        ((CipherState) target).slice132 = ((CipherState) target).slice132 & ~((CipherState) target).slice38;
        ((CipherState) target).slice132 = ((CipherState) target).slice30 ^ ((CipherState) target).slice132;
        ((CipherState) target).slice116 = ((CipherState) target).slice132 ^ ((CipherState) target).slice116;
        ((CipherState) target).slice116 = ((CipherState) target).slice6 | ((CipherState) target).slice116;
        ((CipherState) target).slice116 = ((CipherState) target).slice74 ^ ((CipherState) target).slice116;
        ((CipherState) target).slice29 = ((CipherState) target).slice116 ^ ((CipherState) target).slice29;
        ((CipherState) target).slice116 = ((CipherState) target).slice61 | ((CipherState) target).slice29;
        ((CipherState) target).slice74 = ((CipherState) target).slice61 | ((CipherState) target).slice29;
        ((CipherState) target).slice74 = ((CipherState) target).slice29 ^ ((CipherState) target).slice74;
        ((CipherState) target).slice132 = ((CipherState) target).slice29 & ~((CipherState) target).slice61;
        ((CipherState) target).slice126 = ((CipherState) target).slice29 & ~((CipherState) target).slice61;
        ((CipherState) target).slice151 = ((CipherState) target).slice29 & ~((CipherState) target).slice61;
        ((CipherState) target).slice78 = ((CipherState) target).slice78 | ((CipherState) target).slice38;
        ((CipherState) target).slice78 = ((CipherState) target).slice145 ^ ((CipherState) target).slice78;
        ((CipherState) target).slice102 = ((CipherState) target).slice78 ^ ((CipherState) target).slice102;
        ((CipherState) target).slice56 = ((CipherState) target).slice56 | ((CipherState) target).slice38;
        ((CipherState) target).slice68 = ((CipherState) target).slice56 ^ ((CipherState) target).slice68;
        ((CipherState) target).slice68 = ((CipherState) target).slice6 | ((CipherState) target).slice68;
        ((CipherState) target).slice68 = ((CipherState) target).slice102 ^ ((CipherState) target).slice68;
        ((CipherState) target).slice55 = ((CipherState) target).slice68 ^ ((CipherState) target).slice55;
        ((CipherState) target).slice68 = ((CipherState) target).slice55 & ~((CipherState) target).slice39;
        ((CipherState) target).slice110 = ((CipherState) target).slice110 | ((CipherState) target).slice38;
        ((CipherState) target).slice110 = ((CipherState) target).slice48 ^ ((CipherState) target).slice110;
        ((CipherState) target).slice67 = ((CipherState) target).slice110 ^ ((CipherState) target).slice67;
        ((CipherState) target).slice99 = ((CipherState) target).slice67 ^ ((CipherState) target).slice99;
        ((CipherState) target).slice51 = ((CipherState) target).slice99 ^ ((CipherState) target).slice51;
        ((CipherState) target).slice99 = ((CipherState) target).slice121 & ~((CipherState) target).slice51;
        ((CipherState) target).slice67 = ((CipherState) target).slice155 & ~((CipherState) target).slice27;
        ((CipherState) target).slice67 = ((CipherState) target).slice57 & ((CipherState) target).slice67;
        ((CipherState) target).slice155 = ((CipherState) target).slice155 & ~((CipherState) target).slice27;
        ((CipherState) target).slice155 = ((CipherState) target).slice97 ^ ((CipherState) target).slice155;
        ((CipherState) target).slice67 = ((CipherState) target).slice155 ^ ((CipherState) target).slice67;
        ((CipherState) target).slice67 = ((CipherState) target).slice3 | ((CipherState) target).slice67;
        ((CipherState) target).slice67 = ((CipherState) target).slice162 ^ ((CipherState) target).slice67;
        ((CipherState) target).slice114 = ((CipherState) target).slice67 ^ ((CipherState) target).slice114;
        ((CipherState) target).slice24 = ((CipherState) target).slice114 ^ ((CipherState) target).slice24;
        ((CipherState) target).slice114 = ((CipherState) target).slice135 | ((CipherState) target).slice24;
        ((CipherState) target).slice67 = ((CipherState) target).slice2 | ((CipherState) target).slice24;
        ((CipherState) target).slice162 = ((CipherState) target).slice67 & ~((CipherState) target).slice149;
        ((CipherState) target).slice155 = ((CipherState) target).slice135 | ((CipherState) target).slice67;
        ((CipherState) target).slice97 = ((CipherState) target).slice67 & ~((CipherState) target).slice149;
        ((CipherState) target).slice110 = ((CipherState) target).slice67 & ~((CipherState) target).slice2;
        ((CipherState) target).slice48 = ((CipherState) target).slice149 | ((CipherState) target).slice67;
        ((CipherState) target).slice102 = ((CipherState) target).slice24 ^ ((CipherState) target).slice2;
        ((CipherState) target).slice56 = ((CipherState) target).slice149 | ((CipherState) target).slice102;
        ((CipherState) target).slice56 = ((CipherState) target).slice24 ^ ((CipherState) target).slice56;
        ((CipherState) target).slice78 = ((CipherState) target).slice102 & ~((CipherState) target).slice135;
        ((CipherState) target).slice113 = ((CipherState) target).slice102 ^ ((CipherState) target).slice113;
        ((CipherState) target).slice113 = ((CipherState) target).slice113 & ~((CipherState) target).slice135;
        ((CipherState) target).slice113 = ((CipherState) target).slice56 ^ ((CipherState) target).slice113;
        ((CipherState) target).slice56 = ((CipherState) target).slice149 | ((CipherState) target).slice102;
        ((CipherState) target).slice56 = ((CipherState) target).slice102 ^ ((CipherState) target).slice56;
        ((CipherState) target).slice155 = ((CipherState) target).slice56 ^ ((CipherState) target).slice155;
        ((CipherState) target).slice155 = ((CipherState) target).slice32 | ((CipherState) target).slice155;
        ((CipherState) target).slice155 = ((CipherState) target).slice113 ^ ((CipherState) target).slice155;
        ((CipherState) target).slice155 = ((CipherState) target).slice155 & ~((CipherState) target).slice40;
        ((CipherState) target).slice113 = ((CipherState) target).slice102 ^ ((CipherState) target).slice149;
        ((CipherState) target).slice56 = ((CipherState) target).slice16 & ((CipherState) target).slice24;
        ((CipherState) target).slice145 = ((CipherState) target).slice24 ^ ((CipherState) target).slice32;
        ((CipherState) target).slice86 = ((CipherState) target).slice145 ^ ((CipherState) target).slice16;
        ((CipherState) target).slice76 = ((CipherState) target).slice32 | ((CipherState) target).slice24;
        ((CipherState) target).slice80 = ((CipherState) target).slice16 & ~((CipherState) target).slice76;
        ((CipherState) target).slice154 = ((CipherState) target).slice80 ^ ((CipherState) target).slice154;
        ((CipherState) target).slice154 = ((CipherState) target).slice8 & ~((CipherState) target).slice154;
        ((CipherState) target).slice76 = ((CipherState) target).slice16 & ~((CipherState) target).slice76;
        ((CipherState) target).slice80 = ((CipherState) target).slice24 & ~((CipherState) target).slice2;
        ((CipherState) target).slice106 = ((CipherState) target).slice80 & ~((CipherState) target).slice149;
        ((CipherState) target).slice106 = ((CipherState) target).slice110 ^ ((CipherState) target).slice106;
        ((CipherState) target).slice106 = ((CipherState) target).slice135 | ((CipherState) target).slice106;
        ((CipherState) target).slice97 = ((CipherState) target).slice80 ^ ((CipherState) target).slice97;
        ((CipherState) target).slice97 = ((CipherState) target).slice97 & ~((CipherState) target).slice135;
        ((CipherState) target).slice144 = ((CipherState) target).slice80 & ~((CipherState) target).slice149;
        ((CipherState) target).slice144 = ((CipherState) target).slice24 ^ ((CipherState) target).slice144;
        ((CipherState) target).slice106 = ((CipherState) target).slice144 ^ ((CipherState) target).slice106;
        ((CipherState) target).slice80 = ((CipherState) target).slice80 & ~((CipherState) target).slice149;
        ((CipherState) target).slice80 = ((CipherState) target).slice102 ^ ((CipherState) target).slice80;
        ((CipherState) target).slice101 = ((CipherState) target).slice80 ^ ((CipherState) target).slice101;
        ((CipherState) target).slice101 = ((CipherState) target).slice101 & ~((CipherState) target).slice32;
        ((CipherState) target).slice101 = ((CipherState) target).slice106 ^ ((CipherState) target).slice101;
        ((CipherState) target).slice101 = ((CipherState) target).slice101 | ((CipherState) target).slice40;
        ((CipherState) target).slice106 = ((CipherState) target).slice24 & ((CipherState) target).slice2;
        ((CipherState) target).slice80 = ((CipherState) target).slice2 & ~((CipherState) target).slice106;
        ((CipherState) target).slice102 = ((CipherState) target).slice149 | ((CipherState) target).slice80;
        ((CipherState) target).slice102 = ((CipherState) target).slice110 ^ ((CipherState) target).slice102;
        ((CipherState) target).slice102 = ((CipherState) target).slice102 & ~((CipherState) target).slice135;
        ((CipherState) target).slice110 = ((CipherState) target).slice149 | ((CipherState) target).slice80;
        ((CipherState) target).slice114 = ((CipherState) target).slice110 ^ ((CipherState) target).slice114;
        ((CipherState) target).slice114 = ((CipherState) target).slice114 & ~((CipherState) target).slice32;
        ((CipherState) target).slice110 = ((CipherState) target).slice135 | ((CipherState) target).slice110;
        ((CipherState) target).slice110 = ((CipherState) target).slice113 ^ ((CipherState) target).slice110;
        ((CipherState) target).slice48 = ((CipherState) target).slice80 ^ ((CipherState) target).slice48;
        ((CipherState) target).slice78 = ((CipherState) target).slice48 ^ ((CipherState) target).slice78;
        ((CipherState) target).slice78 = ((CipherState) target).slice78 & ~((CipherState) target).slice32;
        ((CipherState) target).slice48 = ((CipherState) target).slice48 & ~((CipherState) target).slice135;
        ((CipherState) target).slice48 = ((CipherState) target).slice24 ^ ((CipherState) target).slice48;
        ((CipherState) target).slice78 = ((CipherState) target).slice48 ^ ((CipherState) target).slice78;
        ((CipherState) target).slice78 = ((CipherState) target).slice40 | ((CipherState) target).slice78;
        ((CipherState) target).slice48 = ((CipherState) target).slice106 & ~((CipherState) target).slice149;
        ((CipherState) target).slice48 = ((CipherState) target).slice106 ^ ((CipherState) target).slice48;
        ((CipherState) target).slice48 = ((CipherState) target).slice48 & ~((CipherState) target).slice135;
        ((CipherState) target).slice162 = ((CipherState) target).slice106 ^ ((CipherState) target).slice162;
        ((CipherState) target).slice162 = ((CipherState) target).slice162 ^ ((CipherState) target).slice135;
        ((CipherState) target).slice80 = ((CipherState) target).slice149 | ((CipherState) target).slice106;
        ((CipherState) target).slice80 = ((CipherState) target).slice67 ^ ((CipherState) target).slice80;
        ((CipherState) target).slice97 = ((CipherState) target).slice80 ^ ((CipherState) target).slice97;
        ((CipherState) target).slice106 = ((CipherState) target).slice106 & ~((CipherState) target).slice149;
        ((CipherState) target).slice106 = ((CipherState) target).slice24 ^ ((CipherState) target).slice106;
        ((CipherState) target).slice48 = ((CipherState) target).slice106 ^ ((CipherState) target).slice48;
        ((CipherState) target).slice48 = ((CipherState) target).slice48 & ~((CipherState) target).slice32;
        ((CipherState) target).slice48 = ((CipherState) target).slice162 ^ ((CipherState) target).slice48;
        ((CipherState) target).slice78 = ((CipherState) target).slice48 ^ ((CipherState) target).slice78;
        ((CipherState) target).slice19 = ((CipherState) target).slice78 ^ ((CipherState) target).slice19;
        ((CipherState) target).slice78 = ((CipherState) target).slice2 & ~((CipherState) target).slice24;
        ((CipherState) target).slice104 = ((CipherState) target).slice78 ^ ((CipherState) target).slice104;
        ((CipherState) target).slice125 = ((CipherState) target).slice104 ^ ((CipherState) target).slice125;
        ((CipherState) target).slice125 = ((CipherState) target).slice32 | ((CipherState) target).slice125;
        ((CipherState) target).slice125 = ((CipherState) target).slice97 ^ ((CipherState) target).slice125;
        ((CipherState) target).slice101 = ((CipherState) target).slice125 ^ ((CipherState) target).slice101;
        ((CipherState) target).slice89 = ((CipherState) target).slice101 ^ ((CipherState) target).slice89;
        ((CipherState) target).slice101 = ((CipherState) target).slice89 | ((CipherState) target).slice96;
        ((CipherState) target).slice125 = ((CipherState) target).slice96 & ~((CipherState) target).slice89;
        ((CipherState) target).slice97 = ((CipherState) target).slice89 | ((CipherState) target).slice96;
        ((CipherState) target).slice48 = ((CipherState) target).slice134 & ((CipherState) target).slice97;
        ((CipherState) target).slice48 = ((CipherState) target).slice125 ^ ((CipherState) target).slice48;
        ((CipherState) target).slice48 = ((CipherState) target).slice9 | ((CipherState) target).slice48;
        ((CipherState) target).slice97 = ((CipherState) target).slice97 & ~((CipherState) target).slice9;
        ((CipherState) target).slice162 = ((CipherState) target).slice96 & ~((CipherState) target).slice89;
        ((CipherState) target).slice106 = ((CipherState) target).slice89 | ((CipherState) target).slice96;
        ((CipherState) target).slice80 = ((CipherState) target).slice89 | ((CipherState) target).slice96;
        ((CipherState) target).slice67 = ((CipherState) target).slice89 | ((CipherState) target).slice96;
        ((CipherState) target).slice67 = ((CipherState) target).slice96 ^ ((CipherState) target).slice67;
        ((CipherState) target).slice102 = ((CipherState) target).slice104 ^ ((CipherState) target).slice102;
        ((CipherState) target).slice102 = ((CipherState) target).slice102 ^ ((CipherState) target).slice32;
        ((CipherState) target).slice155 = ((CipherState) target).slice102 ^ ((CipherState) target).slice155;
        ((CipherState) target).slice37 = ((CipherState) target).slice155 ^ ((CipherState) target).slice37;
        ((CipherState) target).slice155 = ((CipherState) target).slice37 ^ ((CipherState) target).slice29;
        ((CipherState) target).slice126 = ((CipherState) target).slice155 ^ ((CipherState) target).slice126;
        ((CipherState) target).slice102 = ((CipherState) target).slice155 & ~((CipherState) target).slice61;
        ((CipherState) target).slice102 = ((CipherState) target).slice37 ^ ((CipherState) target).slice102;
        ((CipherState) target).slice104 = ((CipherState) target).slice155 ^ ((CipherState) target).slice61;
        ((CipherState) target).slice113 = ((CipherState) target).slice37 & ((CipherState) target).slice29;
        ((CipherState) target).slice116 = ((CipherState) target).slice113 ^ ((CipherState) target).slice116;
        ((CipherState) target).slice113 = ((CipherState) target).slice29 & ~((CipherState) target).slice37;
        ((CipherState) target).slice144 = ((CipherState) target).slice29 & ~((CipherState) target).slice113;
        ((CipherState) target).slice119 = ((CipherState) target).slice113 & ~((CipherState) target).slice61;
        ((CipherState) target).slice119 = ((CipherState) target).slice29 ^ ((CipherState) target).slice119;
        ((CipherState) target).slice118 = ((CipherState) target).slice113 ^ ((CipherState) target).slice61;
        ((CipherState) target).slice100 = ((CipherState) target).slice113 & ~((CipherState) target).slice61;
        ((CipherState) target).slice100 = ((CipherState) target).slice37 ^ ((CipherState) target).slice100;
        ((CipherState) target).slice139 = ((CipherState) target).slice37 & ~((CipherState) target).slice29;
        ((CipherState) target).slice132 = ((CipherState) target).slice139 ^ ((CipherState) target).slice132;
        ((CipherState) target).slice71 = ((CipherState) target).slice61 | ((CipherState) target).slice139;
        ((CipherState) target).slice71 = ((CipherState) target).slice139 ^ ((CipherState) target).slice71;
        ((CipherState) target).slice81 = ((CipherState) target).slice61 | ((CipherState) target).slice139;
        ((CipherState) target).slice127 = ((CipherState) target).slice139 & ~((CipherState) target).slice61;
        ((CipherState) target).slice139 = ((CipherState) target).slice29 | ((CipherState) target).slice139;
        ((CipherState) target).slice66 = ((CipherState) target).slice139 & ~((CipherState) target).slice61;
        ((CipherState) target).slice139 = ((CipherState) target).slice139 & ~((CipherState) target).slice61;
        ((CipherState) target).slice139 = ((CipherState) target).slice144 ^ ((CipherState) target).slice139;
        ((CipherState) target).slice58 = ((CipherState) target).slice29 | ((CipherState) target).slice37;
        ((CipherState) target).slice66 = ((CipherState) target).slice58 ^ ((CipherState) target).slice66;
        ((CipherState) target).slice94 = ((CipherState) target).slice61 | ((CipherState) target).slice58;
        ((CipherState) target).slice94 = ((CipherState) target).slice155 ^ ((CipherState) target).slice94;
        ((CipherState) target).slice78 = ((CipherState) target).slice78 & ~((CipherState) target).slice135;
        ((CipherState) target).slice114 = ((CipherState) target).slice78 ^ ((CipherState) target).slice114;
        ((CipherState) target).slice114 = ((CipherState) target).slice40 | ((CipherState) target).slice114;
        ((CipherState) target).slice78 = ((CipherState) target).slice32 | ((CipherState) target).slice78;
        ((CipherState) target).slice78 = ((CipherState) target).slice110 ^ ((CipherState) target).slice78;
        ((CipherState) target).slice114 = ((CipherState) target).slice78 ^ ((CipherState) target).slice114;
        ((CipherState) target).slice15 = ((CipherState) target).slice114 ^ ((CipherState) target).slice15;
        ((CipherState) target).slice114 = ((CipherState) target).slice24 & ((CipherState) target).slice32;
        ((CipherState) target).slice56 = ((CipherState) target).slice114 ^ ((CipherState) target).slice56;
        ((CipherState) target).slice114 = ((CipherState) target).slice16 & ((CipherState) target).slice114;
        ((CipherState) target).slice78 = ((CipherState) target).slice32 & ~((CipherState) target).slice24;
        ((CipherState) target).slice110 = ((CipherState) target).slice78 | ((CipherState) target).slice0;
        ((CipherState) target).slice110 = ((CipherState) target).slice56 ^ ((CipherState) target).slice110;
        ((CipherState) target).slice110 = ((CipherState) target).slice8 & ~((CipherState) target).slice110;
        ((CipherState) target).slice56 = ((CipherState) target).slice32 & ~((CipherState) target).slice78;
        ((CipherState) target).slice77 = ((CipherState) target).slice56 & ~((CipherState) target).slice0;
        ((CipherState) target).slice163 = ((CipherState) target).slice16 & ~((CipherState) target).slice56;
        ((CipherState) target).slice163 = ((CipherState) target).slice24 ^ ((CipherState) target).slice163;
        ((CipherState) target).slice56 = ((CipherState) target).slice0 | ((CipherState) target).slice56;
        ((CipherState) target).slice56 = ((CipherState) target).slice24 ^ ((CipherState) target).slice56;
        ((CipherState) target).slice56 = ((CipherState) target).slice8 & ~((CipherState) target).slice56;
        ((CipherState) target).slice1 = ((CipherState) target).slice16 & ((CipherState) target).slice78;
        ((CipherState) target).slice103 = ((CipherState) target).slice78 ^ ((CipherState) target).slice103;
        ((CipherState) target).slice103 = ((CipherState) target).slice103 | ((CipherState) target).slice0;
        ((CipherState) target).slice103 = ((CipherState) target).slice163 ^ ((CipherState) target).slice103;
        ((CipherState) target).slice163 = ((CipherState) target).slice16 & ((CipherState) target).slice78;
        ((CipherState) target).slice114 = ((CipherState) target).slice78 ^ ((CipherState) target).slice114;
        ((CipherState) target).slice160 = ((CipherState) target).slice24 & ~((CipherState) target).slice32;
        ((CipherState) target).slice164 = ((CipherState) target).slice16 & ((CipherState) target).slice160;
        ((CipherState) target).slice164 = ((CipherState) target).slice78 ^ ((CipherState) target).slice164;
        ((CipherState) target).slice78 = ((CipherState) target).slice164 | ((CipherState) target).slice0;
        ((CipherState) target).slice78 = ((CipherState) target).slice69 ^ ((CipherState) target).slice78;
        ((CipherState) target).slice164 = ((CipherState) target).slice164 | ((CipherState) target).slice0;
        ((CipherState) target).slice164 = ((CipherState) target).slice114 ^ ((CipherState) target).slice164;
        ((CipherState) target).slice110 = ((CipherState) target).slice164 ^ ((CipherState) target).slice110;
        ((CipherState) target).slice110 = ((CipherState) target).slice110 & ~((CipherState) target).slice62;
        ((CipherState) target).slice163 = ((CipherState) target).slice160 ^ ((CipherState) target).slice163;
        ((CipherState) target).slice76 = ((CipherState) target).slice160 ^ ((CipherState) target).slice76;
        ((CipherState) target).slice164 = ((CipherState) target).slice0 | ((CipherState) target).slice76;
        ((CipherState) target).slice164 = ((CipherState) target).slice86 ^ ((CipherState) target).slice164;
        ((CipherState) target).slice56 = ((CipherState) target).slice164 ^ ((CipherState) target).slice56;
        ((CipherState) target).slice77 = ((CipherState) target).slice76 ^ ((CipherState) target).slice77;
        ((CipherState) target).slice77 = ((CipherState) target).slice8 & ~((CipherState) target).slice77;
        ((CipherState) target).slice77 = ((CipherState) target).slice103 ^ ((CipherState) target).slice77;
        ((CipherState) target).slice76 = ((CipherState) target).slice8 & ((CipherState) target).slice76;
        ((CipherState) target).slice76 = ((CipherState) target).slice73 ^ ((CipherState) target).slice76;
        ((CipherState) target).slice76 = ((CipherState) target).slice62 | ((CipherState) target).slice76;
        ((CipherState) target).slice76 = ((CipherState) target).slice77 ^ ((CipherState) target).slice76;
        ((CipherState) target).slice41 = ((CipherState) target).slice76 ^ ((CipherState) target).slice41;
        ((CipherState) target).slice160 = ((CipherState) target).slice32 | ((CipherState) target).slice160;
        ((CipherState) target).slice76 = ((CipherState) target).slice160 & ~((CipherState) target).slice0;
        ((CipherState) target).slice76 = ((CipherState) target).slice163 ^ ((CipherState) target).slice76;
        ((CipherState) target).slice76 = ((CipherState) target).slice8 & ~((CipherState) target).slice76;
        ((CipherState) target).slice76 = ((CipherState) target).slice78 ^ ((CipherState) target).slice76;
        ((CipherState) target).slice76 = ((CipherState) target).slice62 & ~((CipherState) target).slice76;
        ((CipherState) target).slice76 = ((CipherState) target).slice56 ^ ((CipherState) target).slice76;
        ((CipherState) target).slice31 = ((CipherState) target).slice76 ^ ((CipherState) target).slice31;
        ((CipherState) target).slice76 = ((CipherState) target).slice55 & ((CipherState) target).slice31;
        ((CipherState) target).slice78 = ((CipherState) target).slice31 ^ ((CipherState) target).slice39;
        ((CipherState) target).slice76 = ((CipherState) target).slice78 ^ ((CipherState) target).slice76;
        ((CipherState) target).slice163 = ((CipherState) target).slice55 & ~((CipherState) target).slice78;
        ((CipherState) target).slice163 = ((CipherState) target).slice31 ^ ((CipherState) target).slice163;
        ((CipherState) target).slice77 = ((CipherState) target).slice55 & ~((CipherState) target).slice31;
        ((CipherState) target).slice73 = ((CipherState) target).slice55 & ~((CipherState) target).slice31;
        ((CipherState) target).slice103 = ((CipherState) target).slice31 & ~((CipherState) target).slice61;
        ((CipherState) target).slice164 = ((CipherState) target).slice31 & ~((CipherState) target).slice103;
        ((CipherState) target).slice114 = ((CipherState) target).slice61 & ((CipherState) target).slice31;
        ((CipherState) target).slice69 = ((CipherState) target).slice31 & ~((CipherState) target).slice39;
        ((CipherState) target).slice150 = ((CipherState) target).slice55 & ((CipherState) target).slice69;
        ((CipherState) target).slice112 = ((CipherState) target).slice55 & ((CipherState) target).slice69;
        ((CipherState) target).slice107 = ((CipherState) target).slice69 | ((CipherState) target).slice39;
        ((CipherState) target).slice93 = ((CipherState) target).slice55 & ((CipherState) target).slice107;
        ((CipherState) target).slice93 = ((CipherState) target).slice69 ^ ((CipherState) target).slice93;
        ((CipherState) target).slice107 = ((CipherState) target).slice55 & ((CipherState) target).slice107;
        ((CipherState) target).slice92 = ((CipherState) target).slice39 & ((CipherState) target).slice31;
        ((CipherState) target).slice150 = ((CipherState) target).slice92 ^ ((CipherState) target).slice150;
        ((CipherState) target).slice59 = ((CipherState) target).slice55 & ((CipherState) target).slice92;
        ((CipherState) target).slice73 = ((CipherState) target).slice92 ^ ((CipherState) target).slice73;
        ((CipherState) target).slice92 = ((CipherState) target).slice55 & ~((CipherState) target).slice31;
        ((CipherState) target).slice92 = ((CipherState) target).slice78 ^ ((CipherState) target).slice92;
        ((CipherState) target).slice72 = ((CipherState) target).slice61 & ~((CipherState) target).slice31;
        ((CipherState) target).slice28 = ((CipherState) target).slice31 | ((CipherState) target).slice72;
        ((CipherState) target).slice146 = ((CipherState) target).slice39 & ~((CipherState) target).slice31;
        ((CipherState) target).slice82 = ((CipherState) target).slice55 & ((CipherState) target).slice146;
        ((CipherState) target).slice82 = ((CipherState) target).slice78 ^ ((CipherState) target).slice82;
        ((CipherState) target).slice117 = ((CipherState) target).slice55 & ((CipherState) target).slice146;
        ((CipherState) target).slice90 = ((CipherState) target).slice39 & ~((CipherState) target).slice146;
        ((CipherState) target).slice68 = ((CipherState) target).slice90 ^ ((CipherState) target).slice68;
        ((CipherState) target).slice148 = ((CipherState) target).slice55 & ~((CipherState) target).slice90;
        ((CipherState) target).slice148 = ((CipherState) target).slice39 ^ ((CipherState) target).slice148;
        ((CipherState) target).slice59 = ((CipherState) target).slice90 ^ ((CipherState) target).slice59;
        ((CipherState) target).slice146 = ((CipherState) target).slice55 & ((CipherState) target).slice146;
        ((CipherState) target).slice146 = ((CipherState) target).slice39 ^ ((CipherState) target).slice146;
        ((CipherState) target).slice109 = ((CipherState) target).slice61 ^ ((CipherState) target).slice31;
        ((CipherState) target).slice156 = ((CipherState) target).slice55 & ~((CipherState) target).slice31;
        ((CipherState) target).slice156 = ((CipherState) target).slice31 ^ ((CipherState) target).slice156;
        ((CipherState) target).slice83 = ((CipherState) target).slice31 | ((CipherState) target).slice39;
        ((CipherState) target).slice77 = ((CipherState) target).slice83 ^ ((CipherState) target).slice77;
        ((CipherState) target).slice165 = ((CipherState) target).slice55 & ~((CipherState) target).slice83;
        ((CipherState) target).slice165 = ((CipherState) target).slice78 ^ ((CipherState) target).slice165;
        ((CipherState) target).slice117 = ((CipherState) target).slice83 ^ ((CipherState) target).slice117;
        ((CipherState) target).slice112 = ((CipherState) target).slice83 ^ ((CipherState) target).slice112;
        ((CipherState) target).slice83 = ((CipherState) target).slice55 & ~((CipherState) target).slice31;
        ((CipherState) target).slice83 = ((CipherState) target).slice39 ^ ((CipherState) target).slice83;
        ((CipherState) target).slice78 = ((CipherState) target).slice16 & ((CipherState) target).slice160;
        ((CipherState) target).slice78 = ((CipherState) target).slice0 & ((CipherState) target).slice78;
        ((CipherState) target).slice78 = ((CipherState) target).slice86 ^ ((CipherState) target).slice78;
        ((CipherState) target).slice138 = ((CipherState) target).slice78 ^ ((CipherState) target).slice138;
        ((CipherState) target).slice110 = ((CipherState) target).slice138 ^ ((CipherState) target).slice110;
        ((CipherState) target).slice84 = ((CipherState) target).slice110 ^ ((CipherState) target).slice84;
        ((CipherState) target).slice160 = ((CipherState) target).slice16 & ((CipherState) target).slice160;
        ((CipherState) target).slice160 = ((CipherState) target).slice145 ^ ((CipherState) target).slice160;
        ((CipherState) target).slice160 = ((CipherState) target).slice160 | ((CipherState) target).slice0;
        ((CipherState) target).slice160 = ((CipherState) target).slice1 ^ ((CipherState) target).slice160;
        ((CipherState) target).slice154 = ((CipherState) target).slice160 ^ ((CipherState) target).slice154;
        ((CipherState) target).slice154 = ((CipherState) target).slice62 | ((CipherState) target).slice154;
        ((CipherState) target).slice154 = ((CipherState) target).slice56 ^ ((CipherState) target).slice154;
        ((CipherState) target).slice154 = ((CipherState) target).slice154 ^ ((CipherState) target).slice27;
        ((CipherState) target).slice85 = ((CipherState) target).slice85 & ~((CipherState) target).slice35;
        ((CipherState) target).slice85 = ((CipherState) target).slice136 ^ ((CipherState) target).slice85;
        ((CipherState) target).slice85 = ((CipherState) target).slice43 & ~((CipherState) target).slice85;
        ((CipherState) target).slice85 = ((CipherState) target).slice75 ^ ((CipherState) target).slice85;
        ((CipherState) target).slice20 = ((CipherState) target).slice85 ^ ((CipherState) target).slice20;
        ((CipherState) target).slice85 = ((CipherState) target).slice20 & ((CipherState) target).slice4;
        ((CipherState) target).slice75 = ((CipherState) target).slice4 & ~((CipherState) target).slice85;
        ((CipherState) target).slice43 = ((CipherState) target).slice36 & ((CipherState) target).slice85;
        ((CipherState) target).slice43 = ((CipherState) target).slice85 ^ ((CipherState) target).slice43;
        ((CipherState) target).slice136 = ((CipherState) target).slice36 & ~((CipherState) target).slice85;
        ((CipherState) target).slice136 = ((CipherState) target).slice85 ^ ((CipherState) target).slice136;
        ((CipherState) target).slice136 = ((CipherState) target).slice12 & ((CipherState) target).slice136;
        ((CipherState) target).slice56 = ((CipherState) target).slice36 & ~((CipherState) target).slice85;
        ((CipherState) target).slice56 = ((CipherState) target).slice75 ^ ((CipherState) target).slice56;
        ((CipherState) target).slice56 = ((CipherState) target).slice12 & ~((CipherState) target).slice56;
        ((CipherState) target).slice75 = ((CipherState) target).slice36 & ~((CipherState) target).slice85;
        ((CipherState) target).slice160 = ((CipherState) target).slice36 & ((CipherState) target).slice85;
        ((CipherState) target).slice85 = ((CipherState) target).slice36 & ~((CipherState) target).slice85;
        ((CipherState) target).slice1 = ((CipherState) target).slice20 ^ ((CipherState) target).slice4;
        ((CipherState) target).slice145 = ((CipherState) target).slice12 & ~((CipherState) target).slice1;
        ((CipherState) target).slice145 = ((CipherState) target).slice43 ^ ((CipherState) target).slice145;
        ((CipherState) target).slice145 = ((CipherState) target).slice122 | ((CipherState) target).slice145;
        ((CipherState) target).slice160 = ((CipherState) target).slice1 ^ ((CipherState) target).slice160;
        ((CipherState) target).slice136 = ((CipherState) target).slice160 ^ ((CipherState) target).slice136;
        ((CipherState) target).slice160 = ((CipherState) target).slice12 & ~((CipherState) target).slice1;
        ((CipherState) target).slice43 = ((CipherState) target).slice36 & ((CipherState) target).slice1;
        ((CipherState) target).slice43 = ((CipherState) target).slice4 ^ ((CipherState) target).slice43;
        ((CipherState) target).slice56 = ((CipherState) target).slice43 ^ ((CipherState) target).slice56;
        ((CipherState) target).slice43 = ((CipherState) target).slice36 & ((CipherState) target).slice1;
        ((CipherState) target).slice43 = ((CipherState) target).slice20 ^ ((CipherState) target).slice43;
        ((CipherState) target).slice110 = ((CipherState) target).slice12 & ~((CipherState) target).slice43;
        ((CipherState) target).slice110 = ((CipherState) target).slice20 ^ ((CipherState) target).slice110;
        ((CipherState) target).slice110 = ((CipherState) target).slice110 & ~((CipherState) target).slice122;
        ((CipherState) target).slice138 = ((CipherState) target).slice12 & ~((CipherState) target).slice43;
        ((CipherState) target).slice138 = ((CipherState) target).slice75 ^ ((CipherState) target).slice138;
        ((CipherState) target).slice138 = ((CipherState) target).slice122 | ((CipherState) target).slice138;
        ((CipherState) target).slice138 = ((CipherState) target).slice136 ^ ((CipherState) target).slice138;
        ((CipherState) target).slice136 = ((CipherState) target).slice20 | ((CipherState) target).slice4;
        ((CipherState) target).slice75 = ((CipherState) target).slice36 & ((CipherState) target).slice136;
        ((CipherState) target).slice75 = ((CipherState) target).slice4 ^ ((CipherState) target).slice75;
        ((CipherState) target).slice75 = ((CipherState) target).slice12 | ((CipherState) target).slice75;
        ((CipherState) target).slice75 = ((CipherState) target).slice43 ^ ((CipherState) target).slice75;
        ((CipherState) target).slice145 = ((CipherState) target).slice75 ^ ((CipherState) target).slice145;
        ((CipherState) target).slice75 = ((CipherState) target).slice124 & ((CipherState) target).slice145;
        ((CipherState) target).slice145 = ((CipherState) target).slice145 | ((CipherState) target).slice124;
        ((CipherState) target).slice43 = ((CipherState) target).slice36 & ~((CipherState) target).slice136;
        ((CipherState) target).slice43 = ((CipherState) target).slice1 ^ ((CipherState) target).slice43;
        ((CipherState) target).slice160 = ((CipherState) target).slice43 ^ ((CipherState) target).slice160;
        ((CipherState) target).slice160 = ((CipherState) target).slice160 & ~((CipherState) target).slice122;
        ((CipherState) target).slice160 = ((CipherState) target).slice56 ^ ((CipherState) target).slice160;
        ((CipherState) target).slice56 = ((CipherState) target).slice160 & ~((CipherState) target).slice124;
        ((CipherState) target).slice56 = ((CipherState) target).slice138 ^ ((CipherState) target).slice56;
        ((CipherState) target).slice63 = ((CipherState) target).slice56 ^ ((CipherState) target).slice63;
        ((CipherState) target).slice56 = ((CipherState) target).slice63 & ~((CipherState) target).slice92;
        ((CipherState) target).slice56 = ((CipherState) target).slice163 ^ ((CipherState) target).slice56;
        ((CipherState) target).slice56 = ((CipherState) target).slice89 | ((CipherState) target).slice56;
        ((CipherState) target).slice90 = ((CipherState) target).slice63 & ~((CipherState) target).slice90;
        ((CipherState) target).slice90 = ((CipherState) target).slice107 ^ ((CipherState) target).slice90;
        ((CipherState) target).slice93 = ((CipherState) target).slice93 | ((CipherState) target).slice63;
        ((CipherState) target).slice93 = ((CipherState) target).slice148 ^ ((CipherState) target).slice93;
        ((CipherState) target).slice107 = ((CipherState) target).slice63 & ((CipherState) target).slice112;
        ((CipherState) target).slice107 = ((CipherState) target).slice68 ^ ((CipherState) target).slice107;
        ((CipherState) target).slice83 = ((CipherState) target).slice63 & ((CipherState) target).slice83;
        ((CipherState) target).slice83 = ((CipherState) target).slice165 ^ ((CipherState) target).slice83;
        ((CipherState) target).slice83 = ((CipherState) target).slice89 | ((CipherState) target).slice83;
        ((CipherState) target).slice163 = ((CipherState) target).slice39 & ~((CipherState) target).slice63;
        ((CipherState) target).slice163 = ((CipherState) target).slice150 ^ ((CipherState) target).slice163;
        ((CipherState) target).slice43 = ((CipherState) target).slice63 & ~((CipherState) target).slice112;
        ((CipherState) target).slice43 = ((CipherState) target).slice92 ^ ((CipherState) target).slice43;
        ((CipherState) target).slice43 = ((CipherState) target).slice43 & ~((CipherState) target).slice89;
        ((CipherState) target).slice43 = ((CipherState) target).slice107 ^ ((CipherState) target).slice43;
        ((CipherState) target).slice107 = ((CipherState) target).slice63 & ((CipherState) target).slice150;
        ((CipherState) target).slice107 = ((CipherState) target).slice150 ^ ((CipherState) target).slice107;
        ((CipherState) target).slice107 = ((CipherState) target).slice89 | ((CipherState) target).slice107;
        ((CipherState) target).slice107 = ((CipherState) target).slice90 ^ ((CipherState) target).slice107;
        ((CipherState) target).slice117 = ((CipherState) target).slice63 & ~((CipherState) target).slice117;
        ((CipherState) target).slice117 = ((CipherState) target).slice31 ^ ((CipherState) target).slice117;
        ((CipherState) target).slice117 = ((CipherState) target).slice117 & ~((CipherState) target).slice89;
        ((CipherState) target).slice117 = ((CipherState) target).slice93 ^ ((CipherState) target).slice117;
        ((CipherState) target).slice73 = ((CipherState) target).slice63 & ((CipherState) target).slice73;
        ((CipherState) target).slice73 = ((CipherState) target).slice148 ^ ((CipherState) target).slice73;
        ((CipherState) target).slice73 = ((CipherState) target).slice73 & ~((CipherState) target).slice89;
        ((CipherState) target).slice148 = ((CipherState) target).slice77 | ((CipherState) target).slice63;
        ((CipherState) target).slice148 = ((CipherState) target).slice112 ^ ((CipherState) target).slice148;
        ((CipherState) target).slice148 = ((CipherState) target).slice148 & ~((CipherState) target).slice89;
        ((CipherState) target).slice148 = ((CipherState) target).slice163 ^ ((CipherState) target).slice148;
        ((CipherState) target).slice77 = ((CipherState) target).slice63 & ~((CipherState) target).slice77;
        ((CipherState) target).slice77 = ((CipherState) target).slice156 ^ ((CipherState) target).slice77;
        ((CipherState) target).slice73 = ((CipherState) target).slice77 ^ ((CipherState) target).slice73;
        ((CipherState) target).slice76 = ((CipherState) target).slice63 & ~((CipherState) target).slice76;
        ((CipherState) target).slice76 = ((CipherState) target).slice69 ^ ((CipherState) target).slice76;
        ((CipherState) target).slice56 = ((CipherState) target).slice76 ^ ((CipherState) target).slice56;
        ((CipherState) target).slice156 = ((CipherState) target).slice63 & ((CipherState) target).slice156;
        ((CipherState) target).slice156 = ((CipherState) target).slice165 ^ ((CipherState) target).slice156;
        ((CipherState) target).slice83 = ((CipherState) target).slice156 ^ ((CipherState) target).slice83;
        ((CipherState) target).slice146 = ((CipherState) target).slice146 & ~((CipherState) target).slice63;
        ((CipherState) target).slice146 = ((CipherState) target).slice68 ^ ((CipherState) target).slice146;
        ((CipherState) target).slice146 = ((CipherState) target).slice89 | ((CipherState) target).slice146;
        ((CipherState) target).slice59 = ((CipherState) target).slice63 & ~((CipherState) target).slice59;
        ((CipherState) target).slice59 = ((CipherState) target).slice82 ^ ((CipherState) target).slice59;
        ((CipherState) target).slice146 = ((CipherState) target).slice59 ^ ((CipherState) target).slice146;
        ((CipherState) target).slice160 = ((CipherState) target).slice124 & ~((CipherState) target).slice160;
        ((CipherState) target).slice160 = ((CipherState) target).slice138 ^ ((CipherState) target).slice160;
        ((CipherState) target).slice53 = ((CipherState) target).slice160 ^ ((CipherState) target).slice53;
        ((CipherState) target).slice85 = ((CipherState) target).slice136 ^ ((CipherState) target).slice85;
        ((CipherState) target).slice91 = ((CipherState) target).slice85 ^ ((CipherState) target).slice91;
        ((CipherState) target).slice110 = ((CipherState) target).slice91 ^ ((CipherState) target).slice110;
        ((CipherState) target).slice145 = ((CipherState) target).slice110 ^ ((CipherState) target).slice145;
        ((CipherState) target).slice49 = ((CipherState) target).slice145 ^ ((CipherState) target).slice49;
        ((CipherState) target).slice75 = ((CipherState) target).slice110 ^ ((CipherState) target).slice75;
        ((CipherState) target).slice75 = ((CipherState) target).slice75 ^ ((CipherState) target).slice35;
        ((CipherState) target).slice110 = ((CipherState) target).slice19 & ((CipherState) target).slice75;
        ((CipherState) target).slice110 = ((CipherState) target).slice75 ^ ((CipherState) target).slice110;
        ((CipherState) target).slice145 = ((CipherState) target).slice19 & ((CipherState) target).slice75;
        ((CipherState) target).slice91 = ((CipherState) target).slice19 & ~((CipherState) target).slice75;
        ((CipherState) target).slice27 = ((CipherState) target).slice27 | ((CipherState) target).slice35;
        ((CipherState) target).slice27 = ((CipherState) target).slice35 ^ ((CipherState) target).slice27;
        ((CipherState) target).slice130 = ((CipherState) target).slice27 ^ ((CipherState) target).slice130;
        ((CipherState) target).slice130 = ((CipherState) target).slice130 & ~((CipherState) target).slice3;
        ((CipherState) target).slice130 = ((CipherState) target).slice159 ^ ((CipherState) target).slice130;
        ((CipherState) target).slice130 = ((CipherState) target).slice130 & ~((CipherState) target).slice11;
        ((CipherState) target).slice130 = ((CipherState) target).slice133 ^ ((CipherState) target).slice130;
        ((CipherState) target).slice42 = ((CipherState) target).slice130 ^ ((CipherState) target).slice42;
        ((CipherState) target).slice17 = ((CipherState) target).slice17 & ~((CipherState) target).slice42;
        ((CipherState) target).slice17 = ((CipherState) target).slice124 & ~((CipherState) target).slice17;
        ((CipherState) target).slice130 = ((CipherState) target).slice42 & ((CipherState) target).slice123;
        ((CipherState) target).slice130 = ((CipherState) target).slice79 ^ ((CipherState) target).slice130;
        ((CipherState) target).slice17 = ((CipherState) target).slice130 ^ ((CipherState) target).slice17;
        ((CipherState) target).slice137 = ((CipherState) target).slice42 & ((CipherState) target).slice137;
        ((CipherState) target).slice137 = ((CipherState) target).slice111 ^ ((CipherState) target).slice137;
        ((CipherState) target).slice137 = ((CipherState) target).slice124 & ((CipherState) target).slice137;
        ((CipherState) target).slice130 = ((CipherState) target).slice42 & ~((CipherState) target).slice25;
        ((CipherState) target).slice130 = ((CipherState) target).slice64 ^ ((CipherState) target).slice130;
        ((CipherState) target).slice130 = ((CipherState) target).slice124 & ~((CipherState) target).slice130;
        ((CipherState) target).slice64 = ((CipherState) target).slice42 & ~((CipherState) target).slice50;
        ((CipherState) target).slice64 = ((CipherState) target).slice128 ^ ((CipherState) target).slice64;
        ((CipherState) target).slice95 = ((CipherState) target).slice42 & ~((CipherState) target).slice95;
        ((CipherState) target).slice95 = ((CipherState) target).slice142 ^ ((CipherState) target).slice95;
        ((CipherState) target).slice141 = ((CipherState) target).slice42 & ~((CipherState) target).slice141;
        ((CipherState) target).slice141 = ((CipherState) target).slice147 ^ ((CipherState) target).slice141;
        ((CipherState) target).slice141 = ((CipherState) target).slice124 & ~((CipherState) target).slice141;
        ((CipherState) target).slice123 = ((CipherState) target).slice123 | ((CipherState) target).slice42;
        ((CipherState) target).slice123 = ((CipherState) target).slice50 ^ ((CipherState) target).slice123;
        ((CipherState) target).slice130 = ((CipherState) target).slice123 ^ ((CipherState) target).slice130;
        ((CipherState) target).slice130 = ((CipherState) target).slice130 & ~((CipherState) target).slice34;
        ((CipherState) target).slice130 = ((CipherState) target).slice17 ^ ((CipherState) target).slice130;
        ((CipherState) target).slice57 = ((CipherState) target).slice130 ^ ((CipherState) target).slice57;
        ((CipherState) target).slice130 = ((CipherState) target).slice19 & ((CipherState) target).slice57;
        ((CipherState) target).slice17 = ((CipherState) target).slice57 & ~((CipherState) target).slice75;
        ((CipherState) target).slice123 = ((CipherState) target).slice17 ^ ((CipherState) target).slice19;
        ((CipherState) target).slice17 = ((CipherState) target).slice19 & ((CipherState) target).slice17;
        ((CipherState) target).slice147 = ((CipherState) target).slice75 & ~((CipherState) target).slice57;
        ((CipherState) target).slice91 = ((CipherState) target).slice147 ^ ((CipherState) target).slice91;
        ((CipherState) target).slice142 = ((CipherState) target).slice19 & ((CipherState) target).slice147;
        ((CipherState) target).slice142 = ((CipherState) target).slice147 ^ ((CipherState) target).slice142;
        ((CipherState) target).slice145 = ((CipherState) target).slice57 ^ ((CipherState) target).slice145;
        ((CipherState) target).slice79 = ((CipherState) target).slice57 | ((CipherState) target).slice75;
        ((CipherState) target).slice133 = ((CipherState) target).slice79 & ~((CipherState) target).slice75;
        ((CipherState) target).slice159 = ((CipherState) target).slice19 & ~((CipherState) target).slice133;
        ((CipherState) target).slice35 = ((CipherState) target).slice19 & ~((CipherState) target).slice79;
        ((CipherState) target).slice35 = ((CipherState) target).slice79 ^ ((CipherState) target).slice35;
        ((CipherState) target).slice85 = ((CipherState) target).slice57 & ((CipherState) target).slice75;
        ((CipherState) target).slice136 = ((CipherState) target).slice19 & ~((CipherState) target).slice85;
        ((CipherState) target).slice160 = ((CipherState) target).slice19 & ((CipherState) target).slice85;
        ((CipherState) target).slice160 = ((CipherState) target).slice85 ^ ((CipherState) target).slice160;
        ((CipherState) target).slice138 = ((CipherState) target).slice75 & ~((CipherState) target).slice85;
        ((CipherState) target).slice136 = ((CipherState) target).slice138 ^ ((CipherState) target).slice136;
        ((CipherState) target).slice59 = ((CipherState) target).slice19 & ~((CipherState) target).slice138;
        ((CipherState) target).slice59 = ((CipherState) target).slice147 ^ ((CipherState) target).slice59;
        ((CipherState) target).slice82 = ((CipherState) target).slice19 & ~((CipherState) target).slice138;
        ((CipherState) target).slice82 = ((CipherState) target).slice79 ^ ((CipherState) target).slice82;
        ((CipherState) target).slice138 = ((CipherState) target).slice19 & ~((CipherState) target).slice138;
        ((CipherState) target).slice138 = ((CipherState) target).slice154 & ~((CipherState) target).slice138;
        ((CipherState) target).slice68 = ((CipherState) target).slice19 & ((CipherState) target).slice85;
        ((CipherState) target).slice68 = ((CipherState) target).slice79 ^ ((CipherState) target).slice68;
        ((CipherState) target).slice156 = ((CipherState) target).slice57 ^ ((CipherState) target).slice75;
        ((CipherState) target).slice165 = ((CipherState) target).slice19 & ((CipherState) target).slice57;
        ((CipherState) target).slice165 = ((CipherState) target).slice147 ^ ((CipherState) target).slice165;
        ((CipherState) target).slice25 = ((CipherState) target).slice25 | ((CipherState) target).slice42;
        ((CipherState) target).slice25 = ((CipherState) target).slice143 ^ ((CipherState) target).slice25;
        ((CipherState) target).slice141 = ((CipherState) target).slice25 ^ ((CipherState) target).slice141;
        ((CipherState) target).slice70 = ((CipherState) target).slice70 & ~((CipherState) target).slice42;
        ((CipherState) target).slice70 = ((CipherState) target).slice124 & ~((CipherState) target).slice70;
        ((CipherState) target).slice70 = ((CipherState) target).slice95 ^ ((CipherState) target).slice70;
        ((CipherState) target).slice87 = ((CipherState) target).slice42 | ((CipherState) target).slice87;
        ((CipherState) target).slice87 = ((CipherState) target).slice128 ^ ((CipherState) target).slice87;
        ((CipherState) target).slice137 = ((CipherState) target).slice87 ^ ((CipherState) target).slice137;
        ((CipherState) target).slice137 = ((CipherState) target).slice137 & ~((CipherState) target).slice34;
        ((CipherState) target).slice137 = ((CipherState) target).slice141 ^ ((CipherState) target).slice137;
        ((CipherState) target).slice7 = ((CipherState) target).slice137 ^ ((CipherState) target).slice7;
        ((CipherState) target).slice137 = ((CipherState) target).slice61 & ~((CipherState) target).slice7;
        ((CipherState) target).slice137 = ((CipherState) target).slice114 ^ ((CipherState) target).slice137;
        ((CipherState) target).slice137 = ((CipherState) target).slice137 & ~((CipherState) target).slice15;
        ((CipherState) target).slice141 = ((CipherState) target).slice28 & ~((CipherState) target).slice7;
        ((CipherState) target).slice141 = ((CipherState) target).slice15 | ((CipherState) target).slice141;
        ((CipherState) target).slice58 = ((CipherState) target).slice58 | ((CipherState) target).slice7;
        ((CipherState) target).slice58 = ((CipherState) target).slice74 ^ ((CipherState) target).slice58;
        ((CipherState) target).slice58 = ((CipherState) target).slice53 & ((CipherState) target).slice58;
        ((CipherState) target).slice100 = ((CipherState) target).slice100 & ~((CipherState) target).slice7;
        ((CipherState) target).slice100 = ((CipherState) target).slice81 ^ ((CipherState) target).slice100;
        ((CipherState) target).slice81 = ((CipherState) target).slice7 & ~((CipherState) target).slice28;
        ((CipherState) target).slice81 = ((CipherState) target).slice28 ^ ((CipherState) target).slice81;
        ((CipherState) target).slice81 = ((CipherState) target).slice15 | ((CipherState) target).slice81;
        ((CipherState) target).slice127 = ((CipherState) target).slice127 & ~((CipherState) target).slice7;
        ((CipherState) target).slice127 = ((CipherState) target).slice37 ^ ((CipherState) target).slice127;
        ((CipherState) target).slice127 = ((CipherState) target).slice127 & ((CipherState) target).slice53;
        ((CipherState) target).slice116 = ((CipherState) target).slice116 | ((CipherState) target).slice7;
        ((CipherState) target).slice116 = ((CipherState) target).slice37 ^ ((CipherState) target).slice116;
        ((CipherState) target).slice116 = ((CipherState) target).slice53 & ~((CipherState) target).slice116;
        ((CipherState) target).slice116 = ((CipherState) target).slice100 ^ ((CipherState) target).slice116;
        ((CipherState) target).slice116 = ((CipherState) target).slice45 & ((CipherState) target).slice116;
        ((CipherState) target).slice100 = ((CipherState) target).slice118 & ~((CipherState) target).slice7;
        ((CipherState) target).slice100 = ((CipherState) target).slice100 & ((CipherState) target).slice53;
        ((CipherState) target).slice144 = ((CipherState) target).slice7 | ((CipherState) target).slice144;
        ((CipherState) target).slice144 = ((CipherState) target).slice139 ^ ((CipherState) target).slice144;
        ((CipherState) target).slice139 = ((CipherState) target).slice7 & ~((CipherState) target).slice31;
        ((CipherState) target).slice139 = ((CipherState) target).slice15 | ((CipherState) target).slice139;
        ((CipherState) target).slice102 = ((CipherState) target).slice7 & ((CipherState) target).slice102;
        ((CipherState) target).slice102 = ((CipherState) target).slice37 ^ ((CipherState) target).slice102;
        ((CipherState) target).slice102 = ((CipherState) target).slice53 & ~((CipherState) target).slice102;
        ((CipherState) target).slice74 = ((CipherState) target).slice118 & ~((CipherState) target).slice7;
        ((CipherState) target).slice74 = ((CipherState) target).slice66 ^ ((CipherState) target).slice74;
        ((CipherState) target).slice74 = ((CipherState) target).slice53 & ~((CipherState) target).slice74;
        ((CipherState) target).slice74 = ((CipherState) target).slice144 ^ ((CipherState) target).slice74;
        ((CipherState) target).slice151 = ((CipherState) target).slice7 & ((CipherState) target).slice151;
        ((CipherState) target).slice151 = ((CipherState) target).slice151 & ((CipherState) target).slice53;
        ((CipherState) target).slice144 = ((CipherState) target).slice103 & ~((CipherState) target).slice7;
        ((CipherState) target).slice144 = ((CipherState) target).slice144 & ~((CipherState) target).slice15;
        ((CipherState) target).slice94 = ((CipherState) target).slice94 & ~((CipherState) target).slice7;
        ((CipherState) target).slice100 = ((CipherState) target).slice94 ^ ((CipherState) target).slice100;
        ((CipherState) target).slice100 = ((CipherState) target).slice45 & ~((CipherState) target).slice100;
        ((CipherState) target).slice100 = ((CipherState) target).slice74 ^ ((CipherState) target).slice100;
        ((CipherState) target).slice2 = ((CipherState) target).slice100 ^ ((CipherState) target).slice2;
        ((CipherState) target).slice71 = ((CipherState) target).slice71 | ((CipherState) target).slice7;
        ((CipherState) target).slice71 = ((CipherState) target).slice155 ^ ((CipherState) target).slice71;
        ((CipherState) target).slice58 = ((CipherState) target).slice71 ^ ((CipherState) target).slice58;
        ((CipherState) target).slice116 = ((CipherState) target).slice58 ^ ((CipherState) target).slice116;
        ((CipherState) target).slice16 = ((CipherState) target).slice116 ^ ((CipherState) target).slice16;
        ((CipherState) target).slice126 = ((CipherState) target).slice7 & ~((CipherState) target).slice126;
        ((CipherState) target).slice126 = ((CipherState) target).slice37 ^ ((CipherState) target).slice126;
        ((CipherState) target).slice151 = ((CipherState) target).slice126 ^ ((CipherState) target).slice151;
        ((CipherState) target).slice151 = ((CipherState) target).slice45 & ((CipherState) target).slice151;
        ((CipherState) target).slice118 = ((CipherState) target).slice7 | ((CipherState) target).slice118;
        ((CipherState) target).slice118 = ((CipherState) target).slice113 ^ ((CipherState) target).slice118;
        ((CipherState) target).slice118 = ((CipherState) target).slice53 & ~((CipherState) target).slice118;
        ((CipherState) target).slice118 = ((CipherState) target).slice132 ^ ((CipherState) target).slice118;
        ((CipherState) target).slice118 = ((CipherState) target).slice45 & ~((CipherState) target).slice118;
        ((CipherState) target).slice119 = ((CipherState) target).slice7 & ((CipherState) target).slice119;
        ((CipherState) target).slice119 = ((CipherState) target).slice104 ^ ((CipherState) target).slice119;
        ((CipherState) target).slice102 = ((CipherState) target).slice119 ^ ((CipherState) target).slice102;
        ((CipherState) target).slice151 = ((CipherState) target).slice102 ^ ((CipherState) target).slice151;
        ((CipherState) target).slice22 = ((CipherState) target).slice151 ^ ((CipherState) target).slice22;
        ((CipherState) target).slice104 = ((CipherState) target).slice104 ^ ((CipherState) target).slice7;
        ((CipherState) target).slice127 = ((CipherState) target).slice104 ^ ((CipherState) target).slice127;
        ((CipherState) target).slice118 = ((CipherState) target).slice127 ^ ((CipherState) target).slice118;
        ((CipherState) target).slice4 = ((CipherState) target).slice118 ^ ((CipherState) target).slice4;
        ((CipherState) target).slice18 = ((CipherState) target).slice42 & ((CipherState) target).slice18;
        ((CipherState) target).slice18 = ((CipherState) target).slice50 ^ ((CipherState) target).slice18;
        ((CipherState) target).slice18 = ((CipherState) target).slice124 & ((CipherState) target).slice18;
        ((CipherState) target).slice18 = ((CipherState) target).slice64 ^ ((CipherState) target).slice18;
        ((CipherState) target).slice140 = ((CipherState) target).slice42 & ~((CipherState) target).slice140;
        ((CipherState) target).slice140 = ((CipherState) target).slice131 ^ ((CipherState) target).slice140;
        ((CipherState) target).slice140 = ((CipherState) target).slice124 & ((CipherState) target).slice140;
        ((CipherState) target).slice158 = ((CipherState) target).slice42 & ~((CipherState) target).slice158;
        ((CipherState) target).slice158 = ((CipherState) target).slice143 ^ ((CipherState) target).slice158;
        ((CipherState) target).slice140 = ((CipherState) target).slice158 ^ ((CipherState) target).slice140;
        ((CipherState) target).slice140 = ((CipherState) target).slice140 | ((CipherState) target).slice34;
        ((CipherState) target).slice140 = ((CipherState) target).slice18 ^ ((CipherState) target).slice140;
        ((CipherState) target).slice47 = ((CipherState) target).slice140 ^ ((CipherState) target).slice47;
        ((CipherState) target).slice56 = ((CipherState) target).slice47 & ((CipherState) target).slice56;
        ((CipherState) target).slice56 = ((CipherState) target).slice43 ^ ((CipherState) target).slice56;
        ((CipherState) target).slice56 = ((CipherState) target).slice56 ^ ((CipherState) target).slice60;
        ((CipherState) target).slice83 = ((CipherState) target).slice47 & ~((CipherState) target).slice83;
        ((CipherState) target).slice83 = ((CipherState) target).slice107 ^ ((CipherState) target).slice83;
        ((CipherState) target).slice8 = ((CipherState) target).slice83 ^ ((CipherState) target).slice8;
        ((CipherState) target).slice73 = ((CipherState) target).slice47 & ((CipherState) target).slice73;
        ((CipherState) target).slice73 = ((CipherState) target).slice117 ^ ((CipherState) target).slice73;
        ((CipherState) target).slice124 = ((CipherState) target).slice73 ^ ((CipherState) target).slice124;
        ((CipherState) target).slice148 = ((CipherState) target).slice47 & ~((CipherState) target).slice148;
        ((CipherState) target).slice148 = ((CipherState) target).slice146 ^ ((CipherState) target).slice148;
        ((CipherState) target).slice10 = ((CipherState) target).slice148 ^ ((CipherState) target).slice10;
        ((CipherState) target).slice120 = ((CipherState) target).slice42 & ((CipherState) target).slice120;
        ((CipherState) target).slice120 = ((CipherState) target).slice111 ^ ((CipherState) target).slice120;
        ((CipherState) target).slice120 = ((CipherState) target).slice34 | ((CipherState) target).slice120;
        ((CipherState) target).slice120 = ((CipherState) target).slice70 ^ ((CipherState) target).slice120;
        ((CipherState) target).slice21 = ((CipherState) target).slice120 ^ ((CipherState) target).slice21;
        ((CipherState) target).slice120 = ((CipherState) target).slice84 & ~((CipherState) target).slice21;
        ((CipherState) target).slice70 = ((CipherState) target).slice84 & ((CipherState) target).slice21;
        ((CipherState) target).slice70 = ((CipherState) target).slice21 ^ ((CipherState) target).slice70;
        ((CipherState) target).slice70 = ((CipherState) target).slice29 | ((CipherState) target).slice70;
        ((CipherState) target).slice13 = ((CipherState) target).slice27 ^ ((CipherState) target).slice13;
        ((CipherState) target).slice27 = ((CipherState) target).slice13 & ~((CipherState) target).slice3;
        ((CipherState) target).slice27 = ((CipherState) target).slice13 ^ ((CipherState) target).slice27;
        ((CipherState) target).slice27 = ((CipherState) target).slice11 | ((CipherState) target).slice27;
        ((CipherState) target).slice27 = ((CipherState) target).slice108 ^ ((CipherState) target).slice27;
        ((CipherState) target).slice44 = ((CipherState) target).slice27 ^ ((CipherState) target).slice44;
        ((CipherState) target).slice27 = ((CipherState) target).slice44 & ~((CipherState) target).slice6;
        ((CipherState) target).slice108 = ((CipherState) target).slice122 | ((CipherState) target).slice44;
        ((CipherState) target).slice11 = ((CipherState) target).slice122 ^ ((CipherState) target).slice44;
        ((CipherState) target).slice13 = ((CipherState) target).slice6 | ((CipherState) target).slice11;
        ((CipherState) target).slice13 = ((CipherState) target).slice11 ^ ((CipherState) target).slice13;
        ((CipherState) target).slice13 = ((CipherState) target).slice13 & ~((CipherState) target).slice60;
        ((CipherState) target).slice13 = ((CipherState) target).slice52 & ~((CipherState) target).slice13;
        ((CipherState) target).slice111 = ((CipherState) target).slice6 | ((CipherState) target).slice11;
        ((CipherState) target).slice148 = ((CipherState) target).slice44 & ~((CipherState) target).slice122;
        ((CipherState) target).slice146 = ((CipherState) target).slice148 & ~((CipherState) target).slice6;
        ((CipherState) target).slice146 = ((CipherState) target).slice108 ^ ((CipherState) target).slice146;
        ((CipherState) target).slice146 = ((CipherState) target).slice60 & ~((CipherState) target).slice146;
        ((CipherState) target).slice146 = ((CipherState) target).slice27 ^ ((CipherState) target).slice146;
        ((CipherState) target).slice146 = ((CipherState) target).slice52 & ~((CipherState) target).slice146;
        ((CipherState) target).slice27 = ((CipherState) target).slice148 & ~((CipherState) target).slice6;
        ((CipherState) target).slice27 = ((CipherState) target).slice148 ^ ((CipherState) target).slice27;
        ((CipherState) target).slice27 = ((CipherState) target).slice27 & ((CipherState) target).slice60;
        ((CipherState) target).slice73 = ((CipherState) target).slice122 & ~((CipherState) target).slice44;
        ((CipherState) target).slice117 = ((CipherState) target).slice73 ^ ((CipherState) target).slice6;
        ((CipherState) target).slice83 = ((CipherState) target).slice6 | ((CipherState) target).slice73;
        ((CipherState) target).slice83 = ((CipherState) target).slice122 ^ ((CipherState) target).slice83;
        ((CipherState) target).slice157 = ((CipherState) target).slice83 ^ ((CipherState) target).slice157;
        ((CipherState) target).slice157 = ((CipherState) target).slice52 & ~((CipherState) target).slice157;
        ((CipherState) target).slice83 = ((CipherState) target).slice6 | ((CipherState) target).slice73;
        ((CipherState) target).slice83 = ((CipherState) target).slice148 ^ ((CipherState) target).slice83;
        ((CipherState) target).slice148 = ((CipherState) target).slice44 | ((CipherState) target).slice73;
        ((CipherState) target).slice107 = ((CipherState) target).slice148 & ~((CipherState) target).slice6;
        ((CipherState) target).slice107 = ((CipherState) target).slice44 ^ ((CipherState) target).slice107;
        ((CipherState) target).slice107 = ((CipherState) target).slice60 & ~((CipherState) target).slice107;
        ((CipherState) target).slice107 = ((CipherState) target).slice117 ^ ((CipherState) target).slice107;
        ((CipherState) target).slice146 = ((CipherState) target).slice107 ^ ((CipherState) target).slice146;
        ((CipherState) target).slice111 = ((CipherState) target).slice148 ^ ((CipherState) target).slice111;
        ((CipherState) target).slice148 = ((CipherState) target).slice60 | ((CipherState) target).slice111;
        ((CipherState) target).slice148 = ((CipherState) target).slice117 ^ ((CipherState) target).slice148;
        ((CipherState) target).slice13 = ((CipherState) target).slice148 ^ ((CipherState) target).slice13;
        ((CipherState) target).slice148 = ((CipherState) target).slice73 & ~((CipherState) target).slice6;
        ((CipherState) target).slice148 = ((CipherState) target).slice73 ^ ((CipherState) target).slice148;
        ((CipherState) target).slice98 = ((CipherState) target).slice148 ^ ((CipherState) target).slice98;
        ((CipherState) target).slice98 = ((CipherState) target).slice52 & ((CipherState) target).slice98;
        ((CipherState) target).slice98 = ((CipherState) target).slice27 ^ ((CipherState) target).slice98;
        ((CipherState) target).slice98 = ((CipherState) target).slice36 | ((CipherState) target).slice98;
        ((CipherState) target).slice27 = ((CipherState) target).slice6 | ((CipherState) target).slice73;
        ((CipherState) target).slice27 = ((CipherState) target).slice60 | ((CipherState) target).slice27;
        ((CipherState) target).slice27 = ((CipherState) target).slice6 ^ ((CipherState) target).slice27;
        ((CipherState) target).slice27 = ((CipherState) target).slice52 & ((CipherState) target).slice27;
        ((CipherState) target).slice148 = ((CipherState) target).slice6 | ((CipherState) target).slice73;
        ((CipherState) target).slice148 = ((CipherState) target).slice108 ^ ((CipherState) target).slice148;
        ((CipherState) target).slice161 = ((CipherState) target).slice148 ^ ((CipherState) target).slice161;
        ((CipherState) target).slice157 = ((CipherState) target).slice161 ^ ((CipherState) target).slice157;
        ((CipherState) target).slice157 = ((CipherState) target).slice157 & ~((CipherState) target).slice36;
        ((CipherState) target).slice157 = ((CipherState) target).slice13 ^ ((CipherState) target).slice157;
        ((CipherState) target).slice5 = ((CipherState) target).slice157 ^ ((CipherState) target).slice5;
        ((CipherState) target).slice157 = ((CipherState) target).slice5 ^ ((CipherState) target).slice21;
        ((CipherState) target).slice13 = ((CipherState) target).slice84 & ~((CipherState) target).slice157;
        ((CipherState) target).slice13 = ((CipherState) target).slice29 | ((CipherState) target).slice13;
        ((CipherState) target).slice161 = ((CipherState) target).slice84 & ((CipherState) target).slice157;
        ((CipherState) target).slice108 = ((CipherState) target).slice84 & ~((CipherState) target).slice157;
        ((CipherState) target).slice117 = ((CipherState) target).slice84 & ~((CipherState) target).slice5;
        ((CipherState) target).slice107 = ((CipherState) target).slice5 ^ ((CipherState) target).slice121;
        ((CipherState) target).slice107 = ((CipherState) target).slice154 | ((CipherState) target).slice107;
        ((CipherState) target).slice43 = ((CipherState) target).slice51 ^ ((CipherState) target).slice5;
        ((CipherState) target).slice140 = ((CipherState) target).slice43 & ~((CipherState) target).slice154;
        ((CipherState) target).slice18 = ((CipherState) target).slice43 ^ ((CipherState) target).slice121;
        ((CipherState) target).slice158 = ((CipherState) target).slice5 & ~((CipherState) target).slice21;
        ((CipherState) target).slice158 = ((CipherState) target).slice84 & ((CipherState) target).slice158;
        ((CipherState) target).slice143 = ((CipherState) target).slice51 & ((CipherState) target).slice5;
        ((CipherState) target).slice131 = ((CipherState) target).slice121 & ((CipherState) target).slice143;
        ((CipherState) target).slice131 = ((CipherState) target).slice143 ^ ((CipherState) target).slice131;
        ((CipherState) target).slice131 = ((CipherState) target).slice154 | ((CipherState) target).slice131;
        ((CipherState) target).slice64 = ((CipherState) target).slice5 & ~((CipherState) target).slice143;
        ((CipherState) target).slice118 = ((CipherState) target).slice121 & ~((CipherState) target).slice64;
        ((CipherState) target).slice118 = ((CipherState) target).slice43 ^ ((CipherState) target).slice118;
        ((CipherState) target).slice127 = ((CipherState) target).slice64 ^ ((CipherState) target).slice121;
        ((CipherState) target).slice104 = ((CipherState) target).slice154 & ~((CipherState) target).slice127;
        ((CipherState) target).slice127 = ((CipherState) target).slice127 ^ ((CipherState) target).slice154;
        ((CipherState) target).slice151 = ((CipherState) target).slice143 ^ ((CipherState) target).slice121;
        ((CipherState) target).slice102 = ((CipherState) target).slice121 & ((CipherState) target).slice143;
        ((CipherState) target).slice102 = ((CipherState) target).slice102 & ~((CipherState) target).slice154;
        ((CipherState) target).slice119 = ((CipherState) target).slice121 & ~((CipherState) target).slice143;
        ((CipherState) target).slice132 = ((CipherState) target).slice121 & ~((CipherState) target).slice5;
        ((CipherState) target).slice132 = ((CipherState) target).slice43 ^ ((CipherState) target).slice132;
        ((CipherState) target).slice132 = ((CipherState) target).slice132 & ((CipherState) target).slice154;
        ((CipherState) target).slice43 = ((CipherState) target).slice5 & ((CipherState) target).slice21;
        ((CipherState) target).slice113 = ((CipherState) target).slice84 & ~((CipherState) target).slice43;
        ((CipherState) target).slice113 = ((CipherState) target).slice43 ^ ((CipherState) target).slice113;
        ((CipherState) target).slice117 = ((CipherState) target).slice43 ^ ((CipherState) target).slice117;
        ((CipherState) target).slice117 = ((CipherState) target).slice117 & ~((CipherState) target).slice29;
        ((CipherState) target).slice108 = ((CipherState) target).slice43 ^ ((CipherState) target).slice108;
        ((CipherState) target).slice108 = ((CipherState) target).slice29 | ((CipherState) target).slice108;
        ((CipherState) target).slice161 = ((CipherState) target).slice43 ^ ((CipherState) target).slice161;
        ((CipherState) target).slice126 = ((CipherState) target).slice29 & ~((CipherState) target).slice161;
        ((CipherState) target).slice126 = ((CipherState) target).slice113 ^ ((CipherState) target).slice126;
        ((CipherState) target).slice126 = ((CipherState) target).slice126 & ~((CipherState) target).slice37;
        ((CipherState) target).slice161 = ((CipherState) target).slice29 & ((CipherState) target).slice161;
        ((CipherState) target).slice43 = ((CipherState) target).slice43 & ~((CipherState) target).slice29;
        ((CipherState) target).slice116 = ((CipherState) target).slice84 & ((CipherState) target).slice5;
        ((CipherState) target).slice116 = ((CipherState) target).slice157 ^ ((CipherState) target).slice116;
        ((CipherState) target).slice117 = ((CipherState) target).slice116 ^ ((CipherState) target).slice117;
        ((CipherState) target).slice126 = ((CipherState) target).slice117 ^ ((CipherState) target).slice126;
        ((CipherState) target).slice117 = ((CipherState) target).slice5 & ~((CipherState) target).slice51;
        ((CipherState) target).slice116 = ((CipherState) target).slice117 & ((CipherState) target).slice154;
        ((CipherState) target).slice116 = ((CipherState) target).slice18 ^ ((CipherState) target).slice116;
        ((CipherState) target).slice18 = ((CipherState) target).slice121 & ((CipherState) target).slice117;
        ((CipherState) target).slice140 = ((CipherState) target).slice117 ^ ((CipherState) target).slice140;
        ((CipherState) target).slice140 = ((CipherState) target).slice140 & ((CipherState) target).slice75;
        ((CipherState) target).slice119 = ((CipherState) target).slice117 ^ ((CipherState) target).slice119;
        ((CipherState) target).slice119 = ((CipherState) target).slice119 & ((CipherState) target).slice154;
        ((CipherState) target).slice117 = ((CipherState) target).slice121 & ((CipherState) target).slice5;
        ((CipherState) target).slice117 = ((CipherState) target).slice64 ^ ((CipherState) target).slice117;
        ((CipherState) target).slice157 = ((CipherState) target).slice121 & ((CipherState) target).slice5;
        ((CipherState) target).slice157 = ((CipherState) target).slice143 ^ ((CipherState) target).slice157;
        ((CipherState) target).slice132 = ((CipherState) target).slice157 ^ ((CipherState) target).slice132;
        ((CipherState) target).slice132 = ((CipherState) target).slice75 & ~((CipherState) target).slice132;
        ((CipherState) target).slice157 = ((CipherState) target).slice5 | ((CipherState) target).slice21;
        ((CipherState) target).slice158 = ((CipherState) target).slice157 ^ ((CipherState) target).slice158;
        ((CipherState) target).slice13 = ((CipherState) target).slice158 ^ ((CipherState) target).slice13;
        ((CipherState) target).slice158 = ((CipherState) target).slice157 & ~((CipherState) target).slice21;
        ((CipherState) target).slice158 = ((CipherState) target).slice84 & ~((CipherState) target).slice158;
        ((CipherState) target).slice58 = ((CipherState) target).slice29 | ((CipherState) target).slice157;
        ((CipherState) target).slice58 = ((CipherState) target).slice113 ^ ((CipherState) target).slice58;
        ((CipherState) target).slice58 = ((CipherState) target).slice58 & ~((CipherState) target).slice37;
        ((CipherState) target).slice157 = ((CipherState) target).slice84 & ((CipherState) target).slice157;
        ((CipherState) target).slice161 = ((CipherState) target).slice157 ^ ((CipherState) target).slice161;
        ((CipherState) target).slice161 = ((CipherState) target).slice161 | ((CipherState) target).slice37;
        ((CipherState) target).slice43 = ((CipherState) target).slice157 ^ ((CipherState) target).slice43;
        ((CipherState) target).slice43 = ((CipherState) target).slice43 & ~((CipherState) target).slice37;
        ((CipherState) target).slice43 = ((CipherState) target).slice13 ^ ((CipherState) target).slice43;
        ((CipherState) target).slice13 = ((CipherState) target).slice43 & ~((CipherState) target).slice121;
        ((CipherState) target).slice43 = ((CipherState) target).slice121 & ~((CipherState) target).slice43;
        ((CipherState) target).slice157 = ((CipherState) target).slice51 | ((CipherState) target).slice5;
        ((CipherState) target).slice113 = ((CipherState) target).slice157 & ~((CipherState) target).slice5;
        ((CipherState) target).slice99 = ((CipherState) target).slice113 ^ ((CipherState) target).slice99;
        ((CipherState) target).slice99 = ((CipherState) target).slice154 & ~((CipherState) target).slice99;
        ((CipherState) target).slice99 = ((CipherState) target).slice117 ^ ((CipherState) target).slice99;
        ((CipherState) target).slice99 = ((CipherState) target).slice75 & ~((CipherState) target).slice99;
        ((CipherState) target).slice117 = ((CipherState) target).slice121 & ~((CipherState) target).slice113;
        ((CipherState) target).slice117 = ((CipherState) target).slice143 ^ ((CipherState) target).slice117;
        ((CipherState) target).slice117 = ((CipherState) target).slice154 & ~((CipherState) target).slice117;
        ((CipherState) target).slice71 = ((CipherState) target).slice154 & ~((CipherState) target).slice113;
        ((CipherState) target).slice155 = ((CipherState) target).slice75 & ~((CipherState) target).slice113;
        ((CipherState) target).slice155 = ((CipherState) target).slice127 ^ ((CipherState) target).slice155;
        ((CipherState) target).slice18 = ((CipherState) target).slice157 ^ ((CipherState) target).slice18;
        ((CipherState) target).slice71 = ((CipherState) target).slice18 ^ ((CipherState) target).slice71;
        ((CipherState) target).slice18 = ((CipherState) target).slice121 & ((CipherState) target).slice157;
        ((CipherState) target).slice18 = ((CipherState) target).slice113 ^ ((CipherState) target).slice18;
        ((CipherState) target).slice117 = ((CipherState) target).slice18 ^ ((CipherState) target).slice117;
        ((CipherState) target).slice99 = ((CipherState) target).slice117 ^ ((CipherState) target).slice99;
        ((CipherState) target).slice117 = ((CipherState) target).slice121 & ((CipherState) target).slice157;
        ((CipherState) target).slice117 = ((CipherState) target).slice5 ^ ((CipherState) target).slice117;
        ((CipherState) target).slice119 = ((CipherState) target).slice117 ^ ((CipherState) target).slice119;
        ((CipherState) target).slice140 = ((CipherState) target).slice119 ^ ((CipherState) target).slice140;
        ((CipherState) target).slice140 = ((CipherState) target).slice33 & ~((CipherState) target).slice140;
        ((CipherState) target).slice140 = ((CipherState) target).slice155 ^ ((CipherState) target).slice140;
        ((CipherState) target).slice20 = ((CipherState) target).slice140 ^ ((CipherState) target).slice20;
        ((CipherState) target).slice140 = ((CipherState) target).slice4 & ((CipherState) target).slice20;
        ((CipherState) target).slice140 = ((CipherState) target).slice20 & ~((CipherState) target).slice140;
        ((CipherState) target).slice155 = ((CipherState) target).slice4 | ((CipherState) target).slice20;
        ((CipherState) target).slice119 = ((CipherState) target).slice155 & ~((CipherState) target).slice20;
        ((CipherState) target).slice18 = ((CipherState) target).slice4 ^ ((CipherState) target).slice20;
        ((CipherState) target).slice113 = ((CipherState) target).slice20 & ~((CipherState) target).slice4;
        ((CipherState) target).slice127 = ((CipherState) target).slice4 & ~((CipherState) target).slice20;
        ((CipherState) target).slice107 = ((CipherState) target).slice117 ^ ((CipherState) target).slice107;
        ((CipherState) target).slice132 = ((CipherState) target).slice107 ^ ((CipherState) target).slice132;
        ((CipherState) target).slice132 = ((CipherState) target).slice33 & ~((CipherState) target).slice132;
        ((CipherState) target).slice132 = ((CipherState) target).slice99 ^ ((CipherState) target).slice132;
        ((CipherState) target).slice132 = ((CipherState) target).slice132 ^ ((CipherState) target).slice6;
        ((CipherState) target).slice99 = ((CipherState) target).slice132 & ~((CipherState) target).slice56;
        ((CipherState) target).slice107 = ((CipherState) target).slice132 & ((CipherState) target).slice56;
        ((CipherState) target).slice157 = ((CipherState) target).slice121 & ((CipherState) target).slice157;
        ((CipherState) target).slice157 = ((CipherState) target).slice51 ^ ((CipherState) target).slice157;
        ((CipherState) target).slice102 = ((CipherState) target).slice157 ^ ((CipherState) target).slice102;
        ((CipherState) target).slice102 = ((CipherState) target).slice75 & ~((CipherState) target).slice102;
        ((CipherState) target).slice102 = ((CipherState) target).slice116 ^ ((CipherState) target).slice102;
        ((CipherState) target).slice116 = ((CipherState) target).slice51 & ~((CipherState) target).slice5;
        ((CipherState) target).slice116 = ((CipherState) target).slice121 & ((CipherState) target).slice116;
        ((CipherState) target).slice116 = ((CipherState) target).slice5 ^ ((CipherState) target).slice116;
        ((CipherState) target).slice116 = ((CipherState) target).slice154 & ((CipherState) target).slice116;
        ((CipherState) target).slice116 = ((CipherState) target).slice118 ^ ((CipherState) target).slice116;
        ((CipherState) target).slice116 = ((CipherState) target).slice75 & ((CipherState) target).slice116;
        ((CipherState) target).slice116 = ((CipherState) target).slice71 ^ ((CipherState) target).slice116;
        ((CipherState) target).slice71 = ((CipherState) target).slice21 & ~((CipherState) target).slice5;
        ((CipherState) target).slice120 = ((CipherState) target).slice71 ^ ((CipherState) target).slice120;
        ((CipherState) target).slice108 = ((CipherState) target).slice120 ^ ((CipherState) target).slice108;
        ((CipherState) target).slice58 = ((CipherState) target).slice108 ^ ((CipherState) target).slice58;
        ((CipherState) target).slice108 = ((CipherState) target).slice58 | ((CipherState) target).slice121;
        ((CipherState) target).slice108 = ((CipherState) target).slice126 ^ ((CipherState) target).slice108;
        ((CipherState) target).slice108 = ((CipherState) target).slice108 ^ ((CipherState) target).slice52;
        ((CipherState) target).slice120 = ((CipherState) target).slice56 & ~((CipherState) target).slice108;
        ((CipherState) target).slice58 = ((CipherState) target).slice121 & ((CipherState) target).slice58;
        ((CipherState) target).slice58 = ((CipherState) target).slice126 ^ ((CipherState) target).slice58;
        ((CipherState) target).slice62 = ((CipherState) target).slice58 ^ ((CipherState) target).slice62;
        ((CipherState) target).slice158 = ((CipherState) target).slice71 ^ ((CipherState) target).slice158;
        ((CipherState) target).slice70 = ((CipherState) target).slice158 ^ ((CipherState) target).slice70;
        ((CipherState) target).slice161 = ((CipherState) target).slice70 ^ ((CipherState) target).slice161;
        ((CipherState) target).slice43 = ((CipherState) target).slice161 ^ ((CipherState) target).slice43;
        ((CipherState) target).slice34 = ((CipherState) target).slice43 ^ ((CipherState) target).slice34;
        ((CipherState) target).slice43 = ((CipherState) target).slice10 & ~((CipherState) target).slice34;
        ((CipherState) target).slice43 = ((CipherState) target).slice43 & ((CipherState) target).slice2;
        ((CipherState) target).slice70 = ((CipherState) target).slice10 & ((CipherState) target).slice34;
        ((CipherState) target).slice158 = ((CipherState) target).slice10 & ~((CipherState) target).slice34;
        ((CipherState) target).slice71 = ((CipherState) target).slice10 & ~((CipherState) target).slice34;
        ((CipherState) target).slice13 = ((CipherState) target).slice161 ^ ((CipherState) target).slice13;
        ((CipherState) target).slice149 = ((CipherState) target).slice13 ^ ((CipherState) target).slice149;
        ((CipherState) target).slice13 = ((CipherState) target).slice121 & ~((CipherState) target).slice5;
        ((CipherState) target).slice13 = ((CipherState) target).slice143 ^ ((CipherState) target).slice13;
        ((CipherState) target).slice13 = ((CipherState) target).slice154 & ~((CipherState) target).slice13;
        ((CipherState) target).slice13 = ((CipherState) target).slice151 ^ ((CipherState) target).slice13;
        ((CipherState) target).slice13 = ((CipherState) target).slice75 & ~((CipherState) target).slice13;
        ((CipherState) target).slice13 = ((CipherState) target).slice131 ^ ((CipherState) target).slice13;
        ((CipherState) target).slice13 = ((CipherState) target).slice33 & ((CipherState) target).slice13;
        ((CipherState) target).slice13 = ((CipherState) target).slice102 ^ ((CipherState) target).slice13;
        ((CipherState) target).slice135 = ((CipherState) target).slice13 ^ ((CipherState) target).slice135;
        ((CipherState) target).slice13 = ((CipherState) target).slice149 | ((CipherState) target).slice135;
        ((CipherState) target).slice102 = ((CipherState) target).slice121 & ~((CipherState) target).slice5;
        ((CipherState) target).slice102 = ((CipherState) target).slice64 ^ ((CipherState) target).slice102;
        ((CipherState) target).slice104 = ((CipherState) target).slice102 ^ ((CipherState) target).slice104;
        ((CipherState) target).slice104 = ((CipherState) target).slice75 & ~((CipherState) target).slice104;
        ((CipherState) target).slice104 = ((CipherState) target).slice157 ^ ((CipherState) target).slice104;
        ((CipherState) target).slice104 = ((CipherState) target).slice33 & ~((CipherState) target).slice104;
        ((CipherState) target).slice104 = ((CipherState) target).slice116 ^ ((CipherState) target).slice104;
        ((CipherState) target).slice46 = ((CipherState) target).slice104 ^ ((CipherState) target).slice46;
        ((CipherState) target).slice148 = ((CipherState) target).slice52 & ((CipherState) target).slice148;
        ((CipherState) target).slice73 = ((CipherState) target).slice6 | ((CipherState) target).slice73;
        ((CipherState) target).slice73 = ((CipherState) target).slice11 ^ ((CipherState) target).slice73;
        ((CipherState) target).slice11 = ((CipherState) target).slice60 & ((CipherState) target).slice73;
        ((CipherState) target).slice11 = ((CipherState) target).slice111 ^ ((CipherState) target).slice11;
        ((CipherState) target).slice148 = ((CipherState) target).slice11 ^ ((CipherState) target).slice148;
        ((CipherState) target).slice148 = ((CipherState) target).slice148 | ((CipherState) target).slice36;
        ((CipherState) target).slice148 = ((CipherState) target).slice146 ^ ((CipherState) target).slice148;
        ((CipherState) target).slice115 = ((CipherState) target).slice148 ^ ((CipherState) target).slice115;
        ((CipherState) target).slice148 = ((CipherState) target).slice115 & ~((CipherState) target).slice96;
        ((CipherState) target).slice146 = ((CipherState) target).slice89 | ((CipherState) target).slice148;
        ((CipherState) target).slice11 = ((CipherState) target).slice115 & ~((CipherState) target).slice148;
        ((CipherState) target).slice111 = ((CipherState) target).slice89 | ((CipherState) target).slice11;
        ((CipherState) target).slice104 = ((CipherState) target).slice89 | ((CipherState) target).slice11;
        ((CipherState) target).slice104 = ((CipherState) target).slice148 ^ ((CipherState) target).slice104;
        ((CipherState) target).slice116 = ((CipherState) target).slice134 & ~((CipherState) target).slice104;
        ((CipherState) target).slice101 = ((CipherState) target).slice148 ^ ((CipherState) target).slice101;
        ((CipherState) target).slice148 = ((CipherState) target).slice101 & ((CipherState) target).slice134;
        ((CipherState) target).slice157 = ((CipherState) target).slice115 & ~((CipherState) target).slice89;
        ((CipherState) target).slice157 = ((CipherState) target).slice96 ^ ((CipherState) target).slice157;
        ((CipherState) target).slice102 = ((CipherState) target).slice96 ^ ((CipherState) target).slice115;
        ((CipherState) target).slice80 = ((CipherState) target).slice102 ^ ((CipherState) target).slice80;
        ((CipherState) target).slice64 = ((CipherState) target).slice80 & ~((CipherState) target).slice134;
        ((CipherState) target).slice64 = ((CipherState) target).slice125 ^ ((CipherState) target).slice64;
        ((CipherState) target).slice64 = ((CipherState) target).slice64 & ~((CipherState) target).slice9;
        ((CipherState) target).slice102 = ((CipherState) target).slice89 | ((CipherState) target).slice102;
        ((CipherState) target).slice116 = ((CipherState) target).slice102 ^ ((CipherState) target).slice116;
        ((CipherState) target).slice125 = ((CipherState) target).slice115 | ((CipherState) target).slice96;
        ((CipherState) target).slice131 = ((CipherState) target).slice96 & ~((CipherState) target).slice115;
        ((CipherState) target).slice151 = ((CipherState) target).slice131 & ((CipherState) target).slice134;
        ((CipherState) target).slice151 = ((CipherState) target).slice96 ^ ((CipherState) target).slice151;
        ((CipherState) target).slice151 = ((CipherState) target).slice151 & ~((CipherState) target).slice9;
        ((CipherState) target).slice143 = ((CipherState) target).slice131 & ~((CipherState) target).slice89;
        ((CipherState) target).slice143 = ((CipherState) target).slice134 & ~((CipherState) target).slice143;
        ((CipherState) target).slice143 = ((CipherState) target).slice80 ^ ((CipherState) target).slice143;
        ((CipherState) target).slice48 = ((CipherState) target).slice143 ^ ((CipherState) target).slice48;
        ((CipherState) target).slice106 = ((CipherState) target).slice131 ^ ((CipherState) target).slice106;
        ((CipherState) target).slice106 = ((CipherState) target).slice134 & ~((CipherState) target).slice106;
        ((CipherState) target).slice106 = ((CipherState) target).slice67 ^ ((CipherState) target).slice106;
        ((CipherState) target).slice106 = ((CipherState) target).slice106 & ~((CipherState) target).slice9;
        ((CipherState) target).slice111 = ((CipherState) target).slice131 ^ ((CipherState) target).slice111;
        ((CipherState) target).slice67 = ((CipherState) target).slice89 | ((CipherState) target).slice131;
        ((CipherState) target).slice67 = ((CipherState) target).slice125 ^ ((CipherState) target).slice67;
        ((CipherState) target).slice67 = ((CipherState) target).slice67 & ((CipherState) target).slice134;
        ((CipherState) target).slice67 = ((CipherState) target).slice104 ^ ((CipherState) target).slice67;
        ((CipherState) target).slice64 = ((CipherState) target).slice67 ^ ((CipherState) target).slice64;
        ((CipherState) target).slice64 = ((CipherState) target).slice64 & ~((CipherState) target).slice63;
        ((CipherState) target).slice67 = ((CipherState) target).slice89 | ((CipherState) target).slice131;
        ((CipherState) target).slice67 = ((CipherState) target).slice134 & ~((CipherState) target).slice67;
        ((CipherState) target).slice67 = ((CipherState) target).slice111 ^ ((CipherState) target).slice67;
        ((CipherState) target).slice131 = ((CipherState) target).slice115 | ((CipherState) target).slice131;
        ((CipherState) target).slice162 = ((CipherState) target).slice131 ^ ((CipherState) target).slice162;
        ((CipherState) target).slice162 = ((CipherState) target).slice162 & ~((CipherState) target).slice134;
        ((CipherState) target).slice162 = ((CipherState) target).slice101 ^ ((CipherState) target).slice162;
        ((CipherState) target).slice162 = ((CipherState) target).slice162 & ~((CipherState) target).slice9;
        ((CipherState) target).slice162 = ((CipherState) target).slice67 ^ ((CipherState) target).slice162;
        ((CipherState) target).slice162 = ((CipherState) target).slice162 & ((CipherState) target).slice63;
    }
}
