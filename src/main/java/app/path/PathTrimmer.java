/*
 * A single object that serves as several unrelated handlers. Each method casts the shared payload
 * field to the one type it works on: it trims a Path, stops media in an ad holder, opens a
 * database transaction, forwards an event or status to a listener, or rewrites a CipherState. The
 * kind field is set at construction and only dispatch reads it, to choose between two listener
 * routes. No method checks the payload before casting it, so an instance must only be used through
 * the methods that fit the object it was built with; any other call throws ClassCastException. mix
 * is a long fixed chain of bitwise steps that overwrites CipherState fields in place, and each
 * step depends on values left by the steps before it.
 */
package app.path;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import app.adapter.MemberListAdapter;
import app.ads.AdEvent;
import app.ads.AdEventListener;
import app.ads.AdStatus;
import app.ads.CipherState;
import app.ads.Dispatcher;
import app.ads.MediaHost;
import app.ads.NativeAdHolder;
import app.ads.SignalSource;
import app.ads.StatusListener;
import app.ads.Transformable;
import app.ads.VideoControl;
import app.store.EventStore;
import app.util.PathUtils;

import org.json.JSONObject;

/**
 * kind and payload are public and mutable, so callers may reassign them after construction. Every
 * method reads them at call time, not from anything captured when the object was built.
 */
public final class PathTrimmer implements Dispatcher, VideoControl, SignalSource, Transformable {

    /**
     * Only dispatch reads this: 3 selects the AdEventListener route and any other value selects
     * the StatusListener route. The no-argument constructor stores 0 and the CipherState
     * constructor stores 6, and both fall into the StatusListener route.
     */
    public int kind;

    /**
     * Its runtime type decides which methods can work. trimPath needs a List, pauseVideo a
     * NativeAdHolder, beginTransaction an SQLiteDatabase, dispatch an AdEvent or AdStatus matching
     * kind, and mix a CipherState.
     */
    public Object payload;

    /**
     * Both values are stored as given, with no check that obj fits the methods called later. A
     * null obj is accepted, and each method that uses it then throws NullPointerException when it
     * dereferences the cast payload.
     */
    public PathTrimmer(int i, Object obj) {
        this.kind = i;
        this.payload = obj;
    }

    /**
     * A new instance has kind 0 and a fresh empty ArrayList, so trimPath does nothing until
     * entries are added to that list through the public payload field.
     */
    public PathTrimmer() {
        kind = 0;
        payload = new ArrayList();
    }

    /**
     * Makes one applyTrimPath call on the same Path for every entry that is present and not
     * hidden. Entries are handled in reverse list order.
     */
    public final void trimPath(Path path) {
        // Starting from the size and pre-decrementing walks the indices from last to first. A size
        // of 3 visits 2, 1 and then 0, and an empty list runs no iterations.
        int s = ((List) payload).size();
        while (--s >= 0) {
            // Each element must be an app.path.ReportFragment or null; any other element type
            // makes this cast throw.
            app.path.ReportFragment trimContent = (app.path.ReportFragment) ((List) payload).get(s);
            PathMeasure measure = PathUtils.pathMeasure;
            // Null entries and entries flagged hidden are skipped, and the path is left untouched
            // for them.
            if (trimContent == null || trimContent.hidden) {
                continue;
            }
            // Start and end are divided by 100 and offset by 360, which turns them into fractions.
            // For example, start 25, end 75 and offset 90 become 0.25, 0.75 and 0.25. No clamping
            // happens here, so values outside 0 to 100 pass through scaled the same way.
            PathUtils.applyTrimPath(path, trimContent.start.getValue() / 100.0f, trimContent.end.getValue() / 100.0f, trimContent.offset.getValue() / 360.0f);
        }
    }

    /**
     * Touch input is ignored: the method returns without reading the event or the payload.
     */
    @Override
    public final void onTouchEvent(MotionEvent motionEvent) {
    }

    @Override
    public final void pauseVideo() {
        // payload must be a NativeAdHolder here. If its mediaHost is null, the method returns
        // without doing anything.
        MediaHost mediaView = ((NativeAdHolder) payload).mediaHost;
        if (mediaView != null) {
            // Locking on the MediaHost object serializes this removal with any other code that
            // synchronizes on the same MediaHost while it reads or changes assets.
            synchronized (mediaView) {
                mediaView.assets.remove("_videoMediaView");
            }
        }
    }

    /**
     * Stores the state as payload with kind 6. mix relies on this, because it casts payload back
     * to CipherState.
     */
    public PathTrimmer(CipherState state) {
        this(6, state);
    }

    /**
     * payload must be an SQLiteDatabase. On Android, beginTransaction has to be paired with
     * endTransaction on the same thread, and the work is kept only if setTransactionSuccessful is
     * called first. Neither call happens here, so the caller is responsible for finishing the
     * transaction.
     */
    public final Object beginTransaction() {
        SQLiteDatabase database = (SQLiteDatabase) payload;
        MemberListAdapter adapter = EventStore.defaultAdapter;
        database.beginTransaction();
        // The null return carries no result; callers get no handle to the transaction from this
        // method.
        return null;
    }

    /**
     * Both obj and payload are cast in each branch, so the listener passed in must match kind.
     * With kind 3, obj must be an AdEventListener and payload an AdEvent. With any other kind, obj
     * must be a StatusListener and payload an AdStatus.
     */
    @Override
    public final void dispatch(Object obj) {
        switch (kind) {
            case 3:
                ((AdEventListener) obj).onEvent((AdEvent) payload);
                break;
            default:
                ((StatusListener) obj).onStatus((AdStatus) payload);
                break;
        }
    }

    /**
     * Always returns null, so callers must handle missing extras.
     */
    @Override
    public final JSONObject getExtras() {
        return null;
    }

    // Mixes the state registers in place; the byte arguments are not used.
    @Override // app.ads.Transformable
    public final void mix(byte[] input, byte[] output) {
        // The steps run strictly in order, and each one overwrites a field that later steps read.
        // Moving, merging or dropping any single line therefore changes every value computed after
        // it. Fields such as q1, v0, F1, U1, W0 and n1 are used as scratch, holding several
        // unrelated intermediate values in turn. Two threads mixing the same CipherState at once
        // would interleave these writes, because nothing here locks the state.
        CipherState state = (CipherState) this.payload;
        // After these two XORs, e2 holds the old e2 XOR q1 XOR z. S1 must absorb it only after
        // both XORs are done.
        state.e2 = state.q1 ^ state.e2;
        state.e2 = state.e2 ^ state.z;
        state.S1 = state.e2 ^ state.S1;
        // r1 is first narrowed to the bits it shares with z, and then U1 is XORed in. This has to
        // happen before the next step overwrites U1.
        state.r1 = state.z & state.r1;
        state.r1 = state.U1 ^ state.r1;
        state.U1 = state.b ^ state.d0;
        state.e2 = state.U1 ^ state.N;
        // The OR followed by XOR with U1 leaves N & ~U1. For example, N=0110 and U1=0011 give
        // N|U1=0111, and XOR 0011 gives 0100, which equals N & ~U1.
        state.q1 = state.N | state.U1;
        state.q1 = state.U1 ^ state.q1;
        state.v0 = state.q1 ^ state.v0;
        // The same OR is recomputed because q1 was just overwritten. This time the bits set in l0
        // are cleared from it before Z1 is XORed in.
        state.q1 = state.N | state.U1;
        state.q1 = state.q1 & ~state.l0;
        state.q1 = state.Z1 ^ state.q1;
        state.P1 = state.q1 ^ state.P1;
        state.q1 = state.b & ~state.N;
        state.q1 = state.d0 ^ state.q1;
        state.q1 = state.l0 | state.q1;
        state.q1 = state.I1 ^ state.q1;
        state.q1 = state.V | state.q1;
        state.q1 = state.v0 ^ state.q1;
        // v0 is rebuilt from scratch here. It is masked by z, then by the complement of l0, and
        // finally folded into V0 and then into A.
        state.v0 = state.b ^ state.r;
        state.v0 = state.v0 & state.z;
        state.v0 = state.R1 ^ state.v0;
        state.v0 = state.l0 & ~state.v0;
        state.v0 = state.r1 ^ state.v0;
        state.V0 = state.v0 ^ state.V0;
        // A takes the new V0 in place, and the next two steps derive V0 and v0 from the updated A.
        // With A=1100 and Q=1010, V0 = A & ~Q = 0100 and v0 = Q | A = 1110.
        state.A = state.V0 ^ state.A;
        state.V0 = state.A & ~state.Q;
        state.v0 = state.Q | state.A;
        state.R1 = state.d0 & state.b;
        state.I1 = state.R1 & state.l0;
        state.I1 = state.L1 ^ state.I1;
        state.I1 = state.I1 & ~state.V;
        state.F1 = state.R1 ^ state.F1;
        state.s0 = state.F1 ^ state.s0;
        state.s0 = state.V | state.s0;
        state.F1 = state.R1 & ~state.N;
        state.F1 = state.U1 ^ state.F1;
        state.F1 = state.l0 | state.F1;
        state.F1 = state.e2 ^ state.F1;
        state.H0 = state.F1 ^ state.H0;
        state.H0 = state.H0 | state.F;
        state.H0 = state.u0 ^ state.H0;
        // g0 absorbs H0 here. The following steps derive H0 and u0 from g0 with AND-NOT masks, so
        // their values depend on this update coming first.
        state.g0 = state.H0 ^ state.g0;
        state.H0 = state.Q & ~state.g0;
        state.u0 = state.A & ~state.g0;
        state.F1 = state.N | state.R1;
        state.F1 = state.N0 ^ state.F1;
        state.N0 = state.R1 & ~state.N;
        state.N0 = state.R1 ^ state.N0;
        state.U1 = state.N0 & ~state.l0;
        state.U1 = state.L0 ^ state.U1;
        state.I1 = state.U1 ^ state.I1;
        state.I1 = state.I1 | state.F;
        state.I1 = state.q1 ^ state.I1;
        // i0 absorbs I1. Most steps up to where d2 is XORed into g1 then combine i0 with g, M and
        // o.
        state.i0 = state.I1 ^ state.i0;
        state.I1 = state.g & state.i0;
        state.q1 = state.g & ~state.i0;
        state.q1 = state.q1 & state.o;
        // Together these three lines give q1 = i0 ^ (g & ~i0 & o), because q1 was g & ~i0 before
        // being masked with o.
        state.q1 = state.i0 ^ state.q1;
        state.h1 = state.i0 ^ state.h1;
        state.U1 = state.i0 & ~state.M;
        state.L0 = state.g & state.U1;
        state.U1 = state.g & state.U1;
        state.U1 = state.i0 ^ state.U1;
        state.f2 = state.U1 ^ state.f2;
        state.U1 = state.U1 & ~state.o;
        state.U1 = state.i0 ^ state.U1;
        state.L1 = state.M & ~state.i0;
        state.Z1 = state.g & state.L1;
        state.Z1 = state.L1 ^ state.Z1;
        state.Z1 = state.Z1 & ~state.o;
        state.L1 = state.g & state.L1;
        state.L1 = state.o & ~state.L1;
        state.L1 = state.h1 ^ state.L1;
        // h1 is reused: it now holds M | i0, replacing the XOR it held a few steps earlier. It is
        // overwritten again as M & i0 further down.
        state.h1 = state.M | state.i0;
        state.c1 = state.g & ~state.h1;
        state.I1 = state.h1 ^ state.I1;
        state.I1 = state.o & ~state.I1;
        state.C1 = state.h1 & ~state.i0;
        state.C1 = state.g & ~state.C1;
        state.C1 = state.h1 ^ state.C1;
        state.h1 = state.M & state.i0;
        state.T0 = state.h1 ^ state.g;
        state.T0 = state.o | state.T0;
        state.e1 = state.i0 & ~state.h1;
        state.g1 = state.g & ~state.e1;
        state.o0 = state.g1 & state.o;
        state.g1 = state.o | state.g1;
        state.g1 = state.d2 ^ state.g1;
        state.e1 = state.g & ~state.e1;
        state.e1 = state.h1 ^ state.e1;
        state.T0 = state.e1 ^ state.T0;
        state.O0 = state.h1 ^ state.O0;
        state.O0 = state.o & state.O0;
        state.O0 = state.d2 ^ state.O0;
        // d2 is set to M ^ i0 only after d2 has been read into g1 and O0. Moving this line earlier
        // would change both of those.
        state.d2 = state.M ^ state.i0;
        state.G1 = state.g & ~state.d2;
        state.G1 = state.h1 ^ state.G1;
        state.I1 = state.G1 ^ state.I1;
        state.d2 = state.d2 ^ state.g;
        state.o0 = state.d2 ^ state.o0;
        state.b2 = state.N0 ^ state.b2;
        state.b2 = state.V | state.b2;
        state.b2 = state.f1 ^ state.b2;
        state.b2 = state.b2 & ~state.F;
        state.b2 = state.P1 ^ state.b2;
        // k absorbs b2. Its new value is read much later as the mask ~k when c and A are combined.
        state.k = state.b2 ^ state.k;
        state.R1 = state.d0 & ~state.R1;
        state.R1 = state.N | state.R1;
        state.R1 = state.Y1 ^ state.R1;
        state.Y1 = state.l0 & ~state.R1;
        state.Y1 = state.e2 ^ state.Y1;
        state.m0 = state.Y1 ^ state.m0;
        state.R1 = state.R1 & ~state.l0;
        state.R1 = state.F1 ^ state.R1;
        state.s0 = state.R1 ^ state.s0;
        state.s0 = state.s0 & ~state.F;
        state.s0 = state.m0 ^ state.s0;
        // i absorbs s0. The following lines take several AND and AND-NOT views of i and G; some
        // are identical at this point, but each is then changed separately.
        state.i = state.s0 ^ state.i;
        state.s0 = state.i & ~state.G;
        state.m0 = state.i & state.G;
        state.R1 = state.m0 & ~state.y;
        state.F1 = state.m0 & ~state.y;
        state.Y1 = state.i & state.G;
        state.e2 = state.i & ~state.G;
        // Adding G back to i & ~G yields i | G. For example, i=1100 and G=1010 give i & ~G=0100,
        // and XOR 1010 gives 1110.
        state.e2 = state.G ^ state.e2;
        state.b2 = state.i & state.G;
        state.P1 = state.i & ~state.G;
        state.f1 = state.j & ~state.b;
        state.w1 = state.f1 ^ state.w1;
        state.w1 = state.w1 & ~state.l0;
        state.w1 = state.r1 ^ state.w1;
        state.V1 = state.w1 ^ state.V1;
        // E absorbs V1. The masks over E that follow use this updated value, so E must not be read
        // from an earlier copy.
        state.E = state.V1 ^ state.E;
        state.L0 = state.E | state.L0;
        state.L0 = state.q1 ^ state.L0;
        state.C1 = state.E | state.C1;
        state.C1 = state.e1 ^ state.C1;
        state.Z1 = state.E | state.Z1;
        state.Z1 = state.T0 ^ state.Z1;
        state.N1 = state.E ^ state.N1;
        // T0 = a | E, and then e1 = T0 & ~E, which reduces to a & ~E. With a=1010 and E=0110,
        // T0=1110 and e1=1000.
        state.T0 = state.a | state.E;
        state.e1 = state.T0 & ~state.E;
        state.q1 = state.c0 & ~state.e1;
        state.q1 = state.a ^ state.q1;
        state.V1 = state.c0 & ~state.T0;
        state.V1 = state.T0 ^ state.V1;
        state.w1 = state.c0 & ~state.T0;
        state.r1 = state.a & state.E;
        state.N0 = state.c0 & state.r1;
        state.N0 = state.a ^ state.N0;
        state.d2 = state.c0 & state.r1;
        state.G1 = state.c0 & state.r1;
        state.G1 = state.E ^ state.G1;
        state.D0 = state.a & ~state.E;
        state.w1 = state.D0 ^ state.w1;
        state.p1 = state.c0 & state.D0;
        state.z0 = state.D0 ^ state.c0;
        state.J0 = state.c0 & state.D0;
        state.J0 = state.E ^ state.J0;
        state.S0 = state.c0 & state.D0;
        state.h2 = state.c0 & state.D0;
        state.h2 = state.r1 ^ state.h2;
        // D0 is overwritten only after it has fed p1, z0, J0, S0 and h2, which all read the value
        // a & ~E.
        state.D0 = state.c0 & state.D0;
        state.h1 = state.h1 & ~state.E;
        state.h1 = state.c1 ^ state.h1;
        state.c1 = state.c0 & state.E;
        state.c1 = state.r1 ^ state.c1;
        state.i2 = state.E & ~state.a;
        state.p1 = state.i2 ^ state.p1;
        state.i2 = state.c0 & state.i2;
        state.I1 = state.E | state.I1;
        state.I1 = state.L1 ^ state.I1;
        state.L1 = state.c0 & state.E;
        state.L1 = state.a ^ state.L1;
        state.f2 = state.f2 & ~state.E;
        state.f2 = state.O0 ^ state.f2;
        state.g1 = state.g1 & ~state.E;
        state.g1 = state.o0 ^ state.g1;
        // o0 is set to a ^ E and read twice before it is itself replaced by c0 & ~o0 and then
        // XORed with a.
        state.o0 = state.a ^ state.E;
        state.O0 = state.c0 & ~state.o0;
        state.i2 = state.o0 ^ state.i2;
        state.S0 = state.o0 ^ state.S0;
        state.o0 = state.c0 & ~state.o0;
        state.o0 = state.a ^ state.o0;
        state.U1 = state.U1 & ~state.E;
        state.U1 = state.F0 ^ state.U1;
        state.p0 = state.f1 ^ state.p0;
        state.s1 = state.p0 ^ state.s1;
        state.R0 = state.s1 ^ state.R0;
        state.R0 = state.H & ~state.R0;
        state.R0 = state.n ^ state.R0;
        // O absorbs R0. R0 and n then both become y & ~O, and s1 and p0 both become O | y; each is
        // later changed on its own.
        state.O = state.R0 ^ state.O;
        state.R0 = state.y & ~state.O;
        state.n = state.y & ~state.O;
        state.s1 = state.O | state.y;
        state.p0 = state.O | state.y;
        // OR with b followed by XOR with b leaves r & ~b. For example, r=1010 and b=0110 give
        // r|b=1110, and XOR 0110 gives 1000.
        state.f1 = state.r | state.b;
        state.f1 = state.b ^ state.f1;
        state.f1 = state.f1 & state.z;
        state.f1 = state.a2 ^ state.f1;
        state.M0 = state.f1 ^ state.M0;
        state.M0 = state.H & ~state.M0;
        state.M0 = state.S1 ^ state.M0;
        state.m = state.M0 ^ state.m;
        state.a1 = state.a1 & ~state.c;
        state.a1 = state.J1 ^ state.a1;
        state.C0 = state.a1 ^ state.C0;
        state.C0 = state.e0 | state.C0;
        state.C0 = state.u1 ^ state.C0;
        // L absorbs C0. The long block after it masks many fields with L or ~L before XORing in a
        // partner field, so all of them see this new L.
        state.L = state.C0 ^ state.L;
        state.q0 = state.L & state.q0;
        state.q0 = state.s ^ state.q0;
        state.q0 = state.q0 | state.j0;
        state.s = state.L & state.x0;
        state.s = state.n0 ^ state.s;
        state.s = state.A1 | state.s;
        state.K1 = state.L & state.K1;
        state.K1 = state.Q0 ^ state.K1;
        state.A0 = state.L & ~state.A0;
        state.A0 = state.y1 ^ state.A0;
        state.w0 = state.L & state.w0;
        state.w0 = state.y0 ^ state.w0;
        state.w0 = state.w0 | state.j0;
        state.y0 = state.L & ~state.o1;
        state.y0 = state.B0 ^ state.y0;
        state.s = state.y0 ^ state.s;
        state.x0 = state.L & state.x0;
        state.x0 = state.O1 ^ state.x0;
        state.x0 = state.A1 | state.x0;
        state.v1 = state.L & state.v1;
        state.v1 = state.t0 ^ state.v1;
        state.v1 = state.v1 & ~state.j0;
        state.G0 = state.L & ~state.G0;
        state.G0 = state.r0 ^ state.G0;
        state.q0 = state.G0 ^ state.q0;
        // q absorbs q0, and q0 is immediately reused as G & q, so the earlier q0 value survives
        // only inside q.
        state.q = state.q0 ^ state.q;
        state.q0 = state.G & state.q;
        state.b2 = state.q0 ^ state.b2;
        state.b2 = state.y | state.b2;
        state.G0 = state.G & ~state.q0;
        state.G0 = state.i & ~state.G0;
        state.G0 = state.q0 ^ state.G0;
        state.r0 = state.i & state.q0;
        state.t0 = state.i & state.q;
        state.O1 = state.t0 & ~state.y;
        state.O1 = state.e2 ^ state.O1;
        state.t0 = state.y | state.t0;
        state.y0 = state.G & ~state.q;
        state.y0 = state.y0 ^ state.i;
        state.F1 = state.y0 ^ state.F1;
        state.F1 = state.F1 & ~state.a;
        state.B0 = state.q & ~state.G;
        state.y1 = state.i & state.B0;
        state.y1 = state.q0 ^ state.y1;
        state.y1 = state.y | state.y1;
        state.y1 = state.G0 ^ state.y1;
        state.Y1 = state.B0 ^ state.Y1;
        state.G0 = state.Y1 & ~state.y;
        state.G0 = state.s0 ^ state.G0;
        state.G0 = state.G0 & ~state.a;
        state.G0 = state.O1 ^ state.G0;
        state.Y1 = state.y & ~state.Y1;
        state.Y1 = state.s0 ^ state.Y1;
        state.Y1 = state.a | state.Y1;
        state.O1 = state.B0 & ~state.a;
        state.B0 = state.B0 | state.y;
        // q0 is reused once more, as q | G. Q0 and P1 are built from it before P1 is replaced by q
        // ^ G.
        state.q0 = state.q | state.G;
        state.Q0 = state.q0 ^ state.i;
        state.b2 = state.Q0 ^ state.b2;
        state.Q0 = state.q0 & ~state.G;
        state.P1 = state.Q0 ^ state.P1;
        state.n0 = state.P1 | state.y;
        state.n0 = state.m0 ^ state.n0;
        state.n0 = state.n0 & ~state.a;
        state.P1 = state.P1 | state.y;
        state.P1 = state.y0 ^ state.P1;
        state.Y1 = state.P1 ^ state.Y1;
        state.P1 = state.i & ~state.q0;
        state.P1 = state.q0 ^ state.P1;
        state.P1 = state.y & ~state.P1;
        state.P1 = state.e2 ^ state.P1;
        state.O1 = state.P1 ^ state.O1;
        state.P1 = state.q ^ state.G;
        state.e2 = state.i & state.P1;
        state.e2 = state.Q0 ^ state.e2;
        state.B0 = state.e2 ^ state.B0;
        state.B0 = state.B0 & ~state.a;
        state.B0 = state.y1 ^ state.B0;
        state.t0 = state.P1 ^ state.t0;
        state.F1 = state.t0 ^ state.F1;
        state.R1 = state.P1 ^ state.R1;
        state.R1 = state.a | state.R1;
        state.R1 = state.b2 ^ state.R1;
        state.r0 = state.P1 ^ state.r0;
        state.r0 = state.y & state.r0;
        state.r0 = state.s0 ^ state.r0;
        state.n0 = state.r0 ^ state.n0;
        state.l1 = state.L & state.l1;
        state.l1 = state.B1 ^ state.l1;
        state.x0 = state.l1 ^ state.x0;
        state.o1 = state.L & ~state.o1;
        state.o1 = state.D1 ^ state.o1;
        state.o1 = state.o1 | state.A1;
        state.d1 = state.L & ~state.d1;
        state.d1 = state.k1 ^ state.d1;
        state.d1 = state.d1 & ~state.j0;
        state.d1 = state.A0 ^ state.d1;
        // w absorbs d1, and the next steps use w to mask h1, L0, C1 and f2. These in turn are
        // folded into D, H, Z and d0.
        state.w = state.d1 ^ state.w;
        state.h1 = state.w & ~state.h1;
        state.h1 = state.g1 ^ state.h1;
        state.D = state.h1 ^ state.D;
        state.L0 = state.L0 & state.w;
        state.L0 = state.U1 ^ state.L0;
        state.H = state.L0 ^ state.H;
        state.C1 = state.w & ~state.C1;
        state.C1 = state.I1 ^ state.C1;
        state.Z = state.C1 ^ state.Z;
        state.f2 = state.w & ~state.f2;
        state.f2 = state.Z1 ^ state.f2;
        state.d0 = state.f2 ^ state.d0;
        state.n1 = state.L & ~state.n1;
        state.n1 = state.M1 ^ state.n1;
        state.o1 = state.n1 ^ state.o1;
        state.n1 = state.h0 & state.o1;
        state.n1 = state.x0 ^ state.n1;
        // k0 absorbs n1. Almost every later step up to where r1 is XORed with h0 clears or adds k0
        // bits, so this is the point where k0 must be final.
        state.k0 = state.n1 ^ state.k0;
        state.n1 = state.h2 & ~state.k0;
        state.n1 = state.o0 ^ state.n1;
        state.n1 = state.M & ~state.n1;
        state.o0 = state.q1 & ~state.k0;
        state.o0 = state.G1 ^ state.o0;
        state.T0 = state.T0 & ~state.k0;
        state.T0 = state.N0 ^ state.T0;
        state.T0 = state.M & ~state.T0;
        state.J0 = state.J0 & ~state.k0;
        state.J0 = state.q1 ^ state.J0;
        state.N0 = state.k0 & ~state.p1;
        state.N0 = state.r1 ^ state.N0;
        state.V1 = state.V1 & ~state.k0;
        state.V1 = state.E ^ state.V1;
        state.T0 = state.V1 ^ state.T0;
        state.T0 = state.U | state.T0;
        state.V1 = state.q1 & ~state.k0;
        state.V1 = state.h2 ^ state.V1;
        state.V1 = state.M & state.V1;
        state.L1 = state.k0 | state.L1;
        state.L1 = state.z0 ^ state.L1;
        state.V1 = state.L1 ^ state.V1;
        state.T0 = state.V1 ^ state.T0;
        // l absorbs T0. The same T0 is rebuilt right after from F and d0, so the value written
        // into l is not recoverable from T0 later.
        state.l = state.T0 ^ state.l;
        state.n0 = state.n0 & ~state.k0;
        state.n0 = state.Y1 ^ state.n0;
        // F absorbs n0. The next lines take every pairwise view of F and d0. With F=1100 and
        // d0=1010: n0=1110, T0=0100, V1=1000, L1=0010, z0=0100, G1=0110 and M1=0010.
        state.F = state.n0 ^ state.F;
        state.n0 = state.F | state.d0;
        state.T0 = state.n0 & ~state.d0;
        state.V1 = state.d0 & state.F;
        state.L1 = state.d0 & ~state.V1;
        state.z0 = state.F & ~state.d0;
        state.G1 = state.F ^ state.d0;
        state.M1 = state.d0 & ~state.F;
        state.S0 = state.S0 & ~state.k0;
        state.S0 = state.e1 ^ state.S0;
        state.e1 = state.k0 | state.i2;
        state.e1 = state.w1 ^ state.e1;
        state.e1 = state.M & ~state.e1;
        state.e1 = state.J0 ^ state.e1;
        state.G0 = state.k0 | state.G0;
        state.G0 = state.F1 ^ state.G0;
        state.G0 = state.G0 ^ state.A1;
        state.F1 = state.k0 & ~state.a;
        state.F1 = state.h2 ^ state.F1;
        state.F1 = state.M & state.F1;
        state.F1 = state.N0 ^ state.F1;
        state.F1 = state.U | state.F1;
        state.F1 = state.e1 ^ state.F1;
        // j absorbs F1. j was read near the start of the method, so the value read there predates
        // this update.
        state.j = state.F1 ^ state.j;
        state.d2 = state.d2 & ~state.k0;
        state.d2 = state.D0 ^ state.d2;
        state.d2 = state.M & ~state.d2;
        state.d2 = state.o0 ^ state.d2;
        state.c1 = state.k0 | state.c1;
        state.c1 = state.p1 ^ state.c1;
        state.n1 = state.c1 ^ state.n1;
        state.B0 = state.k0 & ~state.B0;
        state.B0 = state.Y1 ^ state.B0;
        state.B = state.B0 ^ state.B;
        state.B0 = state.a & ~state.k0;
        state.B0 = state.N1 ^ state.B0;
        state.B0 = state.M & ~state.B0;
        state.O1 = state.O1 & ~state.k0;
        state.O1 = state.R1 ^ state.O1;
        // P absorbs O1. O1, R1, Y1, p1 and o0 all start from H & P, and N1 starts from H & ~P.
        state.P = state.O1 ^ state.P;
        state.O1 = state.H & state.P;
        state.R1 = state.H & state.P;
        state.N1 = state.H & ~state.P;
        state.Y1 = state.H & state.P;
        state.c1 = state.H & ~state.P;
        // XORing P into H & ~P yields H | P. Later, c1 has the bits of d cleared only after d is
        // updated.
        state.c1 = state.P ^ state.c1;
        state.p1 = state.H & state.P;
        state.o0 = state.H & state.P;
        state.q1 = state.k0 | state.q1;
        state.q1 = state.O0 ^ state.q1;
        state.B0 = state.q1 ^ state.B0;
        state.B0 = state.B0 & ~state.U;
        state.B0 = state.d2 ^ state.B0;
        // j0 absorbs B0, and B0 is reused at once as j0 ^ F. Its later masking with ~x happens
        // only after x is updated.
        state.j0 = state.B0 ^ state.j0;
        state.B0 = state.j0 ^ state.F;
        state.r1 = state.k0 | state.r1;
        state.r1 = state.i2 ^ state.r1;
        state.r1 = state.M & ~state.r1;
        state.r1 = state.S0 ^ state.r1;
        state.r1 = state.U | state.r1;
        state.r1 = state.n1 ^ state.r1;
        state.r1 = state.r1 ^ state.h0;
        state.o1 = state.o1 | state.h0;
        state.o1 = state.x0 ^ state.o1;
        // a0 absorbs o1. The next three lines give o1 = a0 ^ (K & ~(C | a0)), which starts the
        // block built from a0, C, K, S and g.
        state.a0 = state.o1 ^ state.a0;
        state.o1 = state.C | state.a0;
        state.o1 = state.K & ~state.o1;
        state.o1 = state.a0 ^ state.o1;
        state.x0 = state.a0 & ~state.C;
        state.n1 = state.a0 & ~state.x0;
        state.S0 = state.S | state.n1;
        state.i2 = state.K & state.x0;
        state.i2 = state.x0 ^ state.i2;
        state.W1 = state.x0 ^ state.W1;
        state.W1 = state.W1 & ~state.S;
        state.W1 = state.t1 ^ state.W1;
        state.W1 = state.g & state.W1;
        state.d2 = state.K & state.x0;
        state.z1 = state.x0 ^ state.z1;
        state.W1 = state.z1 ^ state.W1;
        state.W1 = state.W1 & ~state.i0;
        state.z1 = state.K & ~state.a0;
        state.Y0 = state.a0 ^ state.Y0;
        state.Y0 = state.Y0 & ~state.S;
        state.Y0 = state.a0 ^ state.Y0;
        state.Y0 = state.g & state.Y0;
        state.Y0 = state.o1 ^ state.Y0;
        state.Y0 = state.i0 | state.Y0;
        state.o1 = state.a0 & ~state.S;
        state.o1 = state.i2 ^ state.o1;
        state.o1 = state.g & state.o1;
        state.o1 = state.i1 ^ state.o1;
        state.o1 = state.i0 | state.o1;
        state.i1 = state.C & ~state.a0;
        state.q1 = state.K & ~state.i1;
        state.q1 = state.a0 ^ state.q1;
        state.q1 = state.S | state.q1;
        state.q1 = state.d2 ^ state.q1;
        state.q1 = state.g & state.q1;
        state.d2 = state.K & ~state.i1;
        state.d2 = state.d2 & ~state.S;
        state.O0 = state.i1 & ~state.S;
        state.i1 = state.K & state.i1;
        state.i1 = state.C ^ state.i1;
        state.i1 = state.i1 & state.S;
        state.i1 = state.g & ~state.i1;
        state.D0 = state.C & state.a0;
        state.F1 = state.K & state.D0;
        state.F1 = state.a0 ^ state.F1;
        state.F1 = state.F1 & ~state.S;
        state.F1 = state.i2 ^ state.F1;
        state.F1 = state.g & ~state.F1;
        state.D0 = state.D0 ^ state.K;
        state.D0 = state.D0 & state.S;
        state.D0 = state.t1 ^ state.D0;
        state.D0 = state.g & state.D0;
        // t1 is reused as C ^ a0. It must be set only after t1 has been read into W1 and D0
        // earlier in this block.
        state.t1 = state.C ^ state.a0;
        state.i2 = state.K & ~state.t1;
        state.i2 = state.n1 ^ state.i2;
        state.S0 = state.i2 ^ state.S0;
        state.D0 = state.S0 ^ state.D0;
        state.S0 = state.t1 ^ state.K;
        state.i2 = state.S0 ^ state.S;
        state.i1 = state.i2 ^ state.i1;
        state.Y0 = state.i1 ^ state.Y0;
        // d absorbs Y0. Then c1 loses the bits of d, and Y0 is reused as d & H.
        state.d = state.Y0 ^ state.d;
        state.c1 = state.c1 & ~state.d;
        state.Y0 = state.d & state.H;
        state.z1 = state.t1 ^ state.z1;
        state.d2 = state.z1 ^ state.d2;
        state.F1 = state.d2 ^ state.F1;
        state.o1 = state.F1 ^ state.o1;
        // f absorbs o1. The next lines take pairwise views of f and Z. With f=1100 and Z=1010:
        // o1=0110, F1=1110, d2=0100, z1=0100, i1=1000 and i2=0010.
        state.f = state.o1 ^ state.f;
        state.o1 = state.f ^ state.Z;
        state.F1 = state.f | state.Z;
        state.d2 = state.F1 & ~state.Z;
        state.z1 = state.f & ~state.Z;
        state.i1 = state.Z & state.f;
        state.i2 = state.Z & ~state.i1;
        state.n1 = state.K & state.t1;
        state.n1 = state.x0 ^ state.n1;
        state.O0 = state.n1 ^ state.O0;
        state.n1 = state.g & state.O0;
        state.n1 = state.O0 ^ state.n1;
        state.n1 = state.i0 | state.n1;
        state.n1 = state.D0 ^ state.n1;
        // x absorbs n1, and then every set bit of x is cleared from B0.
        state.x = state.n1 ^ state.x;
        state.B0 = state.B0 & ~state.x;
        state.n1 = state.K & ~state.t1;
        state.n1 = state.t1 ^ state.n1;
        state.n1 = state.S | state.n1;
        state.n1 = state.S0 ^ state.n1;
        state.q1 = state.n1 ^ state.q1;
        state.W1 = state.q1 ^ state.W1;
        // r absorbs W1. r was read near the start as b ^ r, so that early step saw the older r.
        state.r = state.W1 ^ state.r;
        state.x1 = state.L & ~state.x1;
        state.x1 = state.E0 ^ state.x1;
        state.v1 = state.x1 ^ state.v1;
        // e absorbs v1. The block that follows combines e with A, Q, g0 and m.
        state.e = state.v1 ^ state.e;
        state.T1 = state.e | state.T1;
        state.T1 = state.X1 ^ state.T1;
        state.T1 = state.m & ~state.T1;
        state.X1 = state.A & state.e;
        // v1 = e & ~(A & e), which equals e & ~A. With e=1100 and A=1010, X1=1000 and v1=0100.
        state.v1 = state.e & ~state.X1;
        state.x1 = state.Q | state.v1;
        state.x1 = state.X1 ^ state.x1;
        state.E0 = state.g0 | state.x1;
        state.W1 = state.g0 | state.v1;
        state.v0 = state.v1 ^ state.v0;
        state.v1 = state.v1 ^ state.Q;
        state.q1 = state.Q | state.X1;
        state.q1 = state.e ^ state.q1;
        state.V0 = state.X1 ^ state.V0;
        state.V0 = state.g0 | state.V0;
        state.V0 = state.q1 ^ state.V0;
        state.q1 = state.Q | state.X1;
        state.q1 = state.X1 ^ state.q1;
        state.q1 = state.g0 | state.q1;
        state.n1 = state.Q | state.X1;
        state.S0 = state.X0 & state.e;
        state.S0 = state.c2 ^ state.S0;
        state.S0 = state.m & ~state.S0;
        state.t1 = state.e & ~state.Q;
        state.D0 = state.g0 | state.t1;
        state.D0 = state.v1 ^ state.D0;
        state.X0 = state.X0 & ~state.e;
        state.X0 = state.H1 ^ state.X0;
        state.T1 = state.X0 ^ state.T1;
        state.c2 = state.e | state.c2;
        state.c2 = state.m1 ^ state.c2;
        state.m1 = state.A & ~state.e;
        state.Z0 = state.e | state.Z0;
        state.Z0 = state.Q1 ^ state.Z0;
        state.S0 = state.Z0 ^ state.S0;
        state.E1 = state.E1 & state.e;
        state.E1 = state.H1 ^ state.E1;
        state.H1 = state.A ^ state.e;
        state.n1 = state.H1 ^ state.n1;
        state.n1 = state.n1 & ~state.g0;
        state.Z0 = state.H1 & ~state.Q;
        state.X0 = state.Q | state.H1;
        state.X0 = state.m1 ^ state.X0;
        state.u0 = state.X0 ^ state.u0;
        state.X0 = state.H1 & ~state.Q;
        state.X0 = state.A ^ state.X0;
        state.U0 = state.U0 & ~state.e;
        state.U0 = state.Q1 ^ state.U0;
        state.U0 = state.m & state.U0;
        state.U0 = state.c2 ^ state.U0;
        state.c2 = state.g0 & ~state.U0;
        state.c2 = state.T1 ^ state.c2;
        // l0 absorbs c2. l0 was used as a mask many times above, and all of those uses saw its
        // older value.
        state.l0 = state.c2 ^ state.l0;
        state.U0 = state.U0 & ~state.g0;
        state.U0 = state.T1 ^ state.U0;
        // b0 absorbs U0. U0, T1 and c2 all start as b0 | D, and then c2 XOR D leaves b0 & ~D while
        // Q1 becomes D ^ b0.
        state.b0 = state.U0 ^ state.b0;
        state.U0 = state.b0 | state.D;
        state.T1 = state.b0 | state.D;
        state.c2 = state.b0 | state.D;
        state.c2 = state.D ^ state.c2;
        state.Q1 = state.D ^ state.b0;
        state.W0 = state.W0 & ~state.e;
        state.W0 = state.g2 ^ state.W0;
        state.W0 = state.m & state.W0;
        state.W0 = state.E1 ^ state.W0;
        state.E1 = state.g0 | state.W0;
        state.E1 = state.S0 ^ state.E1;
        // J absorbs E1. The following lines take views of J and d, and some of them are also
        // masked by l.
        state.J = state.E1 ^ state.J;
        state.E1 = state.d & ~state.J;
        state.g2 = state.d & ~state.E1;
        state.m1 = state.J & state.d;
        state.v1 = state.J & ~state.d;
        state.O0 = state.d | state.v1;
        state.x0 = state.v1 & state.l;
        state.e1 = state.v1 & state.l;
        state.N0 = state.J ^ state.d;
        state.h2 = state.J | state.d;
        state.J0 = state.l & ~state.h2;
        state.w1 = state.l & ~state.h2;
        state.f2 = state.h2 & state.l;
        state.W0 = state.W0 & state.g0;
        state.W0 = state.S0 ^ state.W0;
        // X absorbs W0, after which W0 is reused for several values built from e, Q and A.
        state.X = state.W0 ^ state.X;
        state.W0 = state.e & ~state.Q;
        state.W0 = state.H1 ^ state.W0;
        state.q1 = state.W0 ^ state.q1;
        state.W0 = state.e & ~state.A;
        state.S0 = state.W0 & ~state.Q;
        state.S0 = state.X1 ^ state.S0;
        state.Z1 = state.W0 & ~state.Q;
        state.Z1 = state.W0 ^ state.Z1;
        state.n1 = state.Z1 ^ state.n1;
        state.W0 = state.W0 & ~state.Q;
        state.W0 = state.H1 ^ state.W0;
        state.E0 = state.W0 ^ state.E0;
        state.W0 = state.e & ~state.Q;
        state.W0 = state.X1 ^ state.W0;
        state.W0 = state.W0 & ~state.g0;
        // X1 is reused as e | A. H1, t1 and C1 are then derived from it, so this line must come
        // before them.
        state.X1 = state.e | state.A;
        state.W0 = state.X1 ^ state.W0;
        state.H1 = state.X1 & ~state.Q;
        state.H1 = state.X1 ^ state.H1;
        state.H1 = state.g0 & state.H1;
        state.H1 = state.t1 ^ state.H1;
        state.t1 = state.Q | state.X1;
        state.t1 = state.X1 ^ state.t1;
        state.Z1 = state.g0 | state.t1;
        state.Z1 = state.x1 ^ state.Z1;
        state.W1 = state.t1 ^ state.W1;
        state.x1 = state.t1 & state.g0;
        state.C1 = state.X1 & ~state.e;
        state.H0 = state.C1 ^ state.H0;
        state.x1 = state.C1 ^ state.x1;
        state.C1 = state.g0 | state.C1;
        state.C1 = state.t1 ^ state.C1;
        state.Z0 = state.X1 ^ state.Z0;
        state.Z0 = state.g0 | state.Z0;
        state.Z0 = state.v0 ^ state.Z0;
        state.P0 = state.L & ~state.P0;
        state.P0 = state.K0 ^ state.P0;
        state.w0 = state.P0 ^ state.w0;
        // c absorbs w0. The block up to where j1 is rebuilt from L and D1 combines c with O, y and
        // G in every form.
        state.c = state.w0 ^ state.c;
        state.w0 = state.A & ~state.c;
        state.w0 = state.c ^ state.w0;
        state.P0 = state.c & ~state.O;
        state.K0 = state.c ^ state.O;
        state.v0 = state.c & ~state.y;
        state.X1 = state.v0 & ~state.O;
        state.s1 = state.v0 ^ state.s1;
        state.s1 = state.G & ~state.s1;
        state.v0 = state.c & ~state.k;
        state.t1 = state.O | state.c;
        state.I1 = state.y & state.c;
        state.L0 = state.I1 & ~state.O;
        state.X1 = state.I1 ^ state.X1;
        state.X1 = state.G | state.X1;
        state.t1 = state.I1 ^ state.t1;
        state.t1 = state.t1 ^ state.G;
        state.U1 = state.c & ~state.I1;
        state.h1 = state.O | state.U1;
        state.g1 = state.h1 & ~state.G;
        state.h1 = state.h1 | state.G;
        state.P0 = state.U1 ^ state.P0;
        state.d1 = state.I1 & ~state.G;
        state.A0 = state.c & ~state.G;
        state.k1 = state.y & ~state.c;
        state.l1 = state.k1 & ~state.O;
        state.B1 = state.k1 & ~state.O;
        state.B1 = state.c ^ state.B1;
        state.B1 = state.G & state.B1;
        state.B1 = state.U1 ^ state.B1;
        state.R0 = state.k1 ^ state.R0;
        state.R0 = state.R0 & ~state.G;
        state.k1 = state.y | state.c;
        state.l1 = state.k1 ^ state.l1;
        state.A0 = state.l1 ^ state.A0;
        state.l1 = state.O | state.k1;
        state.l1 = state.I1 ^ state.l1;
        state.l1 = state.l1 | state.G;
        state.l1 = state.k1 ^ state.l1;
        state.k1 = state.O | state.k1;
        state.s1 = state.k1 ^ state.s1;
        state.d1 = state.k1 ^ state.d1;
        state.k1 = state.k1 | state.G;
        state.I1 = state.c & ~state.O;
        state.r0 = state.I1 & ~state.G;
        state.r0 = state.K0 ^ state.r0;
        // K0 is reused as y ^ c, and later it becomes y ^ c ^ O before it is folded into g1.
        state.K0 = state.y ^ state.c;
        state.s0 = state.O | state.K0;
        state.s0 = state.s0 | state.G;
        state.P1 = state.O | state.K0;
        state.P1 = state.c ^ state.P1;
        state.s0 = state.P1 ^ state.s0;
        state.n = state.K0 ^ state.n;
        state.k1 = state.n ^ state.k1;
        state.n = state.K0 & ~state.O;
        state.n = state.G & state.n;
        state.n = state.I1 ^ state.n;
        state.p0 = state.K0 ^ state.p0;
        state.R0 = state.p0 ^ state.R0;
        state.L0 = state.K0 ^ state.L0;
        state.X1 = state.L0 ^ state.X1;
        state.K0 = state.K0 ^ state.O;
        state.g1 = state.K0 ^ state.g1;
        state.j1 = state.j1 & ~state.L;
        state.j1 = state.D1 ^ state.j1;
        state.A1 = state.j1 & ~state.A1;
        state.A1 = state.K1 ^ state.A1;
        state.K1 = state.h0 & state.A1;
        state.K1 = state.s ^ state.K1;
        state.I = state.K1 ^ state.I;
        state.Z0 = state.I | state.Z0;
        state.Z0 = state.H0 ^ state.Z0;
        state.C1 = state.C1 & ~state.I;
        state.C1 = state.x1 ^ state.C1;
        state.C1 = state.Y & ~state.C1;
        state.x1 = state.A & state.I;
        state.H0 = state.x1 & ~state.k;
        state.K1 = state.I | state.c;
        state.j1 = state.K1 | state.k;
        state.D1 = state.K1 & ~state.c;
        state.K0 = state.A & ~state.D1;
        state.L0 = state.A & ~state.D1;
        state.D1 = state.A & ~state.D1;
        state.D1 = state.c ^ state.D1;
        state.D1 = state.D1 & ~state.k;
        state.p0 = state.A & ~state.K1;
        state.p0 = state.k | state.p0;
        state.I1 = state.c & state.I;
        state.L0 = state.I1 ^ state.L0;
        state.P1 = state.L0 & ~state.k;
        state.b2 = state.c & ~state.I1;
        state.t0 = state.A & state.I1;
        state.t0 = state.I1 ^ state.t0;
        state.j1 = state.t0 ^ state.j1;
        state.W1 = state.W1 & ~state.I;
        state.W1 = state.D0 ^ state.W1;
        state.W1 = state.Y & ~state.W1;
        state.W1 = state.Z0 ^ state.W1;
        // V absorbs W1, and W1 is reused immediately as V & n0.
        state.V = state.W1 ^ state.V;
        state.W1 = state.V & state.n0;
        state.X0 = state.X0 & ~state.I;
        state.X0 = state.H1 ^ state.X0;
        state.X0 = state.Y & ~state.X0;
        state.H1 = state.I & ~state.c;
        state.Z0 = state.A & state.H1;
        state.Z0 = state.I1 ^ state.Z0;
        state.H0 = state.Z0 ^ state.H0;
        state.H0 = state.I0 & state.H0;
        state.H0 = state.j1 ^ state.H0;
        state.H0 = state.H0 & ~state.b1;
        state.Z0 = state.I0 & state.Z0;
        state.j1 = state.A & state.H1;
        state.j1 = state.K1 ^ state.j1;
        state.j1 = state.j1 | state.k;
        state.j1 = state.w0 ^ state.j1;
        state.j1 = state.I0 & ~state.j1;
        state.S0 = state.I | state.S0;
        state.S0 = state.q1 ^ state.S0;
        state.X0 = state.S0 ^ state.X0;
        // v absorbs X0. S0 and X0 then both become D & ~(f ^ v), and q1 becomes f ^ (v & ~f),
        // which is f | v.
        state.v = state.X0 ^ state.v;
        state.X0 = state.f ^ state.v;
        state.S0 = state.D & ~state.X0;
        state.X0 = state.D & ~state.X0;
        state.q1 = state.v & ~state.f;
        state.q1 = state.f ^ state.q1;
        state.w0 = state.A & ~state.I;
        state.w0 = state.I1 ^ state.w0;
        state.P1 = state.w0 ^ state.P1;
        state.P1 = state.I0 & ~state.P1;
        state.w0 = state.A & ~state.I;
        state.w0 = state.c ^ state.w0;
        state.w0 = state.w0 & ~state.k;
        state.w0 = state.L0 ^ state.w0;
        state.w0 = state.I0 & state.w0;
        state.L0 = state.c & ~state.I;
        state.I1 = state.A & state.L0;
        state.I1 = state.I ^ state.I1;
        state.I1 = state.I1 | state.k;
        state.K1 = state.L0 ^ state.A;
        state.D0 = state.k & state.K1;
        state.D0 = state.x1 ^ state.D0;
        state.D0 = state.I0 & state.D0;
        state.x1 = state.K1 & ~state.k;
        state.v0 = state.K1 ^ state.v0;
        state.w0 = state.v0 ^ state.w0;
        state.w0 = state.w0 & ~state.b1;
        state.L0 = state.A & state.L0;
        state.I1 = state.L0 ^ state.I1;
        state.I1 = state.I0 & state.I1;
        state.L0 = state.I ^ state.c;
        state.v0 = state.A & ~state.L0;
        state.v0 = state.H1 ^ state.v0;
        state.v0 = state.k & state.v0;
        state.v0 = state.t0 ^ state.v0;
        state.v0 = state.I0 & ~state.v0;
        state.x1 = state.L0 ^ state.x1;
        state.D0 = state.x1 ^ state.D0;
        state.D0 = state.D0 | state.b1;
        state.x1 = state.L0 ^ state.k;
        state.P1 = state.x1 ^ state.P1;
        state.w0 = state.P1 ^ state.w0;
        // N absorbs w0. The long block that follows combines N with F, V, j0, l0 and d0, and it
        // relies on this updated N.
        state.N = state.w0 ^ state.N;
        state.w0 = state.N | state.F;
        state.w0 = state.w0 & ~state.V;
        state.P1 = state.F & ~state.N;
        state.W1 = state.P1 ^ state.W1;
        state.W1 = state.l0 & ~state.W1;
        state.P1 = state.N | state.F;
        state.P1 = state.n0 ^ state.P1;
        state.x1 = state.P1 & state.V;
        state.P1 = state.P1 & state.V;
        state.t0 = state.N | state.F;
        state.t0 = state.V1 ^ state.t0;
        state.H1 = state.V & ~state.t0;
        state.G1 = state.N | state.G1;
        state.G1 = state.F ^ state.G1;
        state.y1 = state.j0 & ~state.N;
        state.y1 = state.j0 ^ state.y1;
        state.e2 = state.y1 & ~state.F;
        state.Q0 = state.y1 & ~state.x;
        state.q0 = state.n0 & ~state.N;
        state.q0 = state.T0 ^ state.q0;
        state.P1 = state.q0 ^ state.P1;
        state.P1 = state.l0 & ~state.P1;
        state.q0 = state.N | state.j0;
        state.q0 = state.j0 ^ state.q0;
        state.y0 = state.q0 & state.F;
        state.q0 = state.q0 & state.F;
        state.m0 = state.N | state.L1;
        state.C0 = state.V | state.m0;
        state.C0 = state.t0 ^ state.C0;
        state.W1 = state.C0 ^ state.W1;
        state.x1 = state.m0 ^ state.x1;
        state.x1 = state.l0 & ~state.x1;
        state.L1 = state.N | state.L1;
        state.L1 = state.n0 ^ state.L1;
        state.H1 = state.L1 ^ state.H1;
        state.m0 = state.F & ~state.N;
        state.m0 = state.M1 ^ state.m0;
        state.m0 = state.m0 & ~state.V;
        state.m0 = state.L1 ^ state.m0;
        state.m0 = state.l0 & state.m0;
        state.C0 = state.z0 & ~state.N;
        state.C0 = state.d0 ^ state.C0;
        state.w0 = state.C0 ^ state.w0;
        state.P1 = state.w0 ^ state.P1;
        state.w0 = state.z0 & ~state.N;
        state.t0 = state.N | state.j0;
        state.t0 = state.F & ~state.t0;
        state.t0 = state.x | state.t0;
        state.u1 = state.N | state.n0;
        state.e0 = state.N | state.T0;
        state.e0 = state.V1 ^ state.e0;
        state.e0 = state.V & ~state.e0;
        state.e0 = state.u1 ^ state.e0;
        state.m0 = state.e0 ^ state.m0;
        state.n0 = state.n0 ^ state.N;
        state.n0 = state.n0 & state.V;
        state.e0 = state.N | state.T0;
        state.e0 = state.T0 ^ state.e0;
        state.n0 = state.e0 ^ state.n0;
        state.n0 = state.l0 & state.n0;
        state.u1 = state.e0 & ~state.V;
        state.u1 = state.L1 ^ state.u1;
        state.x1 = state.u1 ^ state.x1;
        state.z0 = state.z0 & ~state.N;
        state.z0 = state.V1 ^ state.z0;
        state.V1 = state.V & ~state.z0;
        state.V1 = state.G1 ^ state.V1;
        state.G1 = state.N | state.d0;
        state.G1 = state.V & ~state.G1;
        state.G1 = state.C0 ^ state.G1;
        state.n0 = state.G1 ^ state.n0;
        state.G1 = state.N | state.j0;
        state.C0 = state.V & ~state.N;
        state.C0 = state.w0 ^ state.C0;
        state.C0 = state.l0 & ~state.C0;
        state.C0 = state.V1 ^ state.C0;
        state.V1 = state.j0 ^ state.N;
        state.e2 = state.V1 ^ state.e2;
        state.e2 = state.x | state.e2;
        state.T0 = state.T0 ^ state.N;
        state.T0 = state.T0 & state.V;
        state.T0 = state.e0 ^ state.T0;
        state.T0 = state.l0 & ~state.T0;
        state.T0 = state.H1 ^ state.T0;
        state.H1 = state.M1 ^ state.N;
        state.H1 = state.V & ~state.H1;
        state.H1 = state.z0 ^ state.H1;
        state.H1 = state.l0 & state.H1;
        state.M1 = state.M1 & ~state.N;
        state.M1 = state.F ^ state.M1;
        state.M1 = state.V & ~state.M1;
        state.H1 = state.M1 ^ state.H1;
        state.M1 = state.j0 & ~state.N;
        state.M1 = state.F | state.M1;
        state.M1 = state.V1 ^ state.M1;
        state.M1 = state.x | state.M1;
        state.K0 = state.L0 ^ state.K0;
        state.p0 = state.K0 ^ state.p0;
        state.j1 = state.p0 ^ state.j1;
        state.p0 = state.k & state.L0;
        state.p0 = state.K1 ^ state.p0;
        state.I1 = state.p0 ^ state.I1;
        state.D0 = state.I1 ^ state.D0;
        // R absorbs D0. The next block combines R with f, Z, r1, J and B. Many of its lines take f
        // & ~R separately, and each result is then changed on its own.
        state.R = state.D0 ^ state.R;
        state.D0 = state.F1 & ~state.R;
        state.I1 = state.F1 & ~state.R;
        state.I1 = state.d2 ^ state.I1;
        state.p0 = state.r1 & state.I1;
        state.K1 = state.i1 & ~state.R;
        state.K1 = state.r1 & state.K1;
        state.K0 = state.z1 & ~state.R;
        state.K0 = state.i2 ^ state.K0;
        state.K0 = state.J & ~state.K0;
        state.z0 = state.R | state.f;
        state.z0 = state.Z ^ state.z0;
        state.z0 = state.r1 & state.z0;
        state.e0 = state.f & ~state.R;
        state.e0 = state.Z ^ state.e0;
        state.w0 = state.f & ~state.R;
        state.w0 = state.F1 ^ state.w0;
        state.w0 = state.r1 & state.w0;
        state.u1 = state.f & ~state.R;
        state.u1 = state.d2 ^ state.u1;
        state.w0 = state.u1 ^ state.w0;
        state.w0 = state.J & ~state.w0;
        state.u1 = state.R | state.i1;
        state.L1 = state.r1 & ~state.u1;
        state.a1 = state.z1 ^ state.R;
        state.K1 = state.a1 ^ state.K1;
        state.a1 = state.F1 & ~state.R;
        state.a1 = state.f ^ state.a1;
        state.a1 = state.a1 | state.r1;
        state.a1 = state.e0 ^ state.a1;
        state.J1 = state.o1 ^ state.R;
        state.J1 = state.r1 & state.J1;
        state.J1 = state.D0 ^ state.J1;
        state.J1 = state.J & ~state.J1;
        state.J1 = state.a1 ^ state.J1;
        state.a1 = state.R | state.o1;
        state.a1 = state.r1 & state.a1;
        state.a1 = state.I1 ^ state.a1;
        state.K0 = state.a1 ^ state.K0;
        state.a1 = state.f & ~state.R;
        state.a1 = state.o1 ^ state.a1;
        state.a1 = state.r1 & ~state.a1;
        state.z1 = state.z1 & ~state.R;
        state.z1 = state.F1 ^ state.z1;
        state.F1 = state.R | state.f;
        state.F1 = state.i1 ^ state.F1;
        state.F1 = state.F1 | state.r1;
        state.F1 = state.u1 ^ state.F1;
        state.F1 = state.J & state.F1;
        state.F1 = state.K1 ^ state.F1;
        state.F1 = state.B & ~state.F1;
        state.d2 = state.R | state.d2;
        state.d2 = state.i1 ^ state.d2;
        state.p0 = state.d2 ^ state.p0;
        state.d2 = state.i2 ^ state.R;
        state.K1 = state.r1 & state.d2;
        state.K1 = state.e0 ^ state.K1;
        state.e0 = state.d2 ^ state.r1;
        state.w0 = state.e0 ^ state.w0;
        state.F1 = state.w0 ^ state.F1;
        // F1 is XORed with I0 as its last step; no later line reads F1.
        state.F1 = state.F1 ^ state.I0;
        state.d2 = state.r1 & ~state.d2;
        state.d2 = state.z1 ^ state.d2;
        state.d2 = state.J & state.d2;
        state.d2 = state.i2 ^ state.d2;
        state.d2 = state.B & ~state.d2;
        state.i2 = state.f & ~state.R;
        state.i2 = state.f ^ state.i2;
        state.a1 = state.i2 ^ state.a1;
        state.a1 = state.J & ~state.a1;
        state.a1 = state.p0 ^ state.a1;
        state.d2 = state.a1 ^ state.d2;
        // U absorbs d2. d2 is then reused as R | Z and XORed with i1.
        state.U = state.d2 ^ state.U;
        state.d2 = state.R | state.Z;
        state.d2 = state.i1 ^ state.d2;
        state.z0 = state.d2 ^ state.z0;
        state.z0 = state.J & ~state.z0;
        state.z0 = state.K1 ^ state.z0;
        state.z0 = state.z0 & state.B;
        state.z0 = state.J1 ^ state.z0;
        // g absorbs z0. g was read throughout the block built from a0, C, K, S and g, so all those
        // reads saw the older g.
        state.g = state.z0 ^ state.g;
        state.z0 = state.R | state.f;
        state.L1 = state.z0 ^ state.L1;
        state.o1 = state.o1 & ~state.R;
        state.o1 = state.J & state.o1;
        state.o1 = state.L1 ^ state.o1;
        state.o1 = state.B & state.o1;
        state.o1 = state.K0 ^ state.o1;
        // u absorbs o1, which ends the chain started from R.
        state.u = state.o1 ^ state.u;
        state.L0 = state.A & state.L0;
        state.L0 = state.b2 ^ state.L0;
        state.Z0 = state.L0 ^ state.Z0;
        state.Z0 = state.b1 | state.Z0;
        state.Z0 = state.j1 ^ state.Z0;
        // T absorbs Z0. The last steps derive the final values from T, D and b0.
        state.T = state.Z0 ^ state.T;
        // These last steps give j1 = D ^ (b0 | T | D), L0 = b0 & ~T and b2 = T & ~b0. With
        // b0=1100, T=1010 and D=0001: j1=1110, L0=0100 and b2=0010.
        state.Z0 = state.T | state.D;
        state.j1 = state.b0 | state.Z0;
        state.j1 = state.D ^ state.j1;
        state.L0 = state.b0 | state.T;
        state.L0 = state.T ^ state.L0;
        state.b2 = ~state.b0 & state.T;
    }
}
