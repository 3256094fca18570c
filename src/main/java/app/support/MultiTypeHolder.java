/*
 * A general two-slot holder whose untyped primary and secondary fields take their meaning from the
 * constructor used. Each method casts the fields to the types it expects, so a method called on an
 * instance built for another role throws ClassCastException. The roles include binding an argument
 * array to a program, converting a response body to an object through Gson and a TypeAdapter, and
 * unregistering a billing receiver. Others are logging billing events, delegating bitmap encoding,
 * exposing one of two maps, and setting or removing a keyed value.
 */
package app.support;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

import ce.f0_2;

import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzfb;
import com.google.android.gms.internal.play_billing.zzff;
import com.google.android.gms.internal.play_billing.zzfm;
import com.google.android.gms.internal.play_billing.zzfu;
import com.google.android.gms.internal.play_billing.zzfv;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import app.core.w_2;

import i7.o_2;
import i7.p_2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.internal.Intrinsics;

import p7.v_2;

import app.callbacks2.z_2;

public  final class MultiTypeHolder implements f2.d,m7.j_2,cf.h_2 {

    /**
     * Runtime type depends on the constructor; each method assumes a specific one.
     */
    public  final  Object primary;
    public   final Object secondary;

    // 9 and 10 select dedicated holders, any other kind uses two hash maps
    public MultiTypeHolder(int kind) {
        if (kind != 9) {
            if (kind != 10) {
                this.primary = new HashMap<>();
                this.secondary = new HashMap<>();
                return;
            }
            // Both fields refer to the same v8.c_2 store, since the secondary wraps the primary.
            v8.c_2 store = new v8.c_2();
            this.primary = store;
            this.secondary = new v8.b_2(store);
            return;
        }
        this.primary = new AtomicReference<>();
        this.secondary = new l0.a_2<>();
    }

    @Override
    public final void a(f2.c_2 program) {
        // secondary must be an Object[] here; when it is null, nothing is passed to program.
        Object[] bindArgs = (Object[]) this.secondary;
        if (bindArgs != null) {
            int length = bindArgs.length;

            for (int position = 0; position < length; ++position) {
                Object arg = bindArgs[position];
                // Positions are 1-based: for [null, "x", 5] the calls are z(1), C(2, "x") and c(3,
                // 5L).
                int index = position + 1;
                if (arg == null) {
                    ((g2.d) program).z(index);
                } else if (arg instanceof byte[]) {
                    ((g2.d) program).a(index, (byte[]) arg);
                } else {
                    long longValue;
                    // Float is widened to double so that Float and Double both go through b.
                    if (arg instanceof Float) {
                        ((g2.d) program).b(index, (double) (Float) arg);
                    } else if (arg instanceof Double) {
                        ((g2.d) program).b(index, (Double) arg);
                    } else if (arg instanceof Long) {
                        ((g2.d) program).c(index, (Long) arg);
                    } else if (arg instanceof Integer) {
                        // Integer, Short and Byte widen to long and share c with Long.
                        longValue = (long) (Integer) arg;
                        ((g2.d) program).c(index, longValue);
                    } else if (arg instanceof Short) {
                        longValue = (long) (Short) arg;
                        ((g2.d) program).c(index, longValue);
                    } else if (arg instanceof Byte) {
                        longValue = (long) (Byte) arg;
                        ((g2.d) program).c(index, longValue);
                    } else if (arg instanceof String) {
                        ((g2.d) program).C(index, (String) arg);
                    } else {
                        // Any other type, such as Character, throws IllegalArgumentException
                        // naming the value and its index; the arguments before it have already
                        // been passed to program.
                        if (!(arg instanceof Boolean)) {
                            StringBuilder message = new StringBuilder();
                            message.append("Cannot bind ");
                            message.append(arg);
                            message.append(" at index ");
                            message.append(index);
                            message.append(" Supported types: null, byte[], float, double, long, int, short, byte, string");
                            throw new IllegalArgumentException(message.toString());
                        }

                        // Boolean is passed through c as 1 for true and 0 for false.
                        longValue = (Boolean) arg ? 1L : 0L;
                        ((g2.d) program).c(index, longValue);
                    }
                }
            }
        }

    }

    @Override
    public final Object convert(Object value) throws IOException {
        // primary must be a Gson and secondary a TypeAdapter for this conversion.
        f0_2 body = (f0_2) value;
        Gson gson = (Gson) this.primary;
        f0_2.a_2 charStream = body.a;
        // The char stream is built once from body.z() and body.a() and stored back in body.a, so
        // later reads of the same body reuse it.
        if (charStream == null) {
            charStream = new f0_2.a_2(body.z(), body.a());
            body.a = charStream;
        }
        JsonReader jsonReader = gson.newJsonReader(charStream);
        Object result;
        try {
            result = ((TypeAdapter) this.secondary).read(jsonReader);
            // Any token left after the first value makes the conversion fail instead of silently
            // ignoring trailing content.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
        } finally {
            // The body is closed whether reading succeeds or throws.
            body.close();
        }
        return result;
    }

    public final void unregisterReceiver() {
        p_2 manager = (p_2) this.secondary;
        Context context = (Context) this.primary;
        // Unregisters only while manager.d_3 is true, then sets it false, so a repeated call only
        // logs.
        if (manager.d_3) {
            context.unregisterReceiver((p_2) manager.e.a);
            manager.d_3 = false;
        } else {
            zzb.zzj("BillingBroadcastManager", "Receiver is not registered.");
        }
    }

    public MultiTypeHolder(Object param ,Object param1 ) {
        this.primary = param;
        this.secondary = param1;
    }

    public MultiTypeHolder(t.e_2 source) {
        this.primary = source;
        // The set is a fresh copy of source.a; a null source gives an empty immutable set.
        this.secondary = source != null ? new HashSet<>(new ArrayList(source.a)) : Collections.emptySet();
    }

    public MultiTypeHolder(Context context, zzfm logContext) {
        this.secondary = new o_2(context);
        this.primary = logContext;
    }

    public MultiTypeHolder(Context context, z_2 listener, MultiTypeHolder logger) {
        this.primary = context;
        // primary is assigned before this instance is passed to p_2's constructor, so primary is
        // already populated there.
        this.secondary = new p_2(this, listener, logger);
    }

    public MultiTypeHolder(b2.f_2 owner) {
        // Identity-based set: members are compared with ==, not equals.
        this.secondary = Collections.newSetFromMap(new IdentityHashMap<>());
        this.primary = owner;
    }

    public MultiTypeHolder(com.android.billingclient.api.c_2 result, List items) {
        // Note the order: items go in primary and the result in secondary.
        this.primary = items;
        this.secondary = result;
    }

    public MultiTypeHolder(e7.a_2 key, w_2 into) {
        // into must be non-null; key is not checked.
        Intrinsics.checkNotNullParameter(into, "into");
        this.primary = key;
        this.secondary = into;
    }

    public final void logEvent(zzfb event) {
        // Builds one zzfv message, attaching the log context only when present, and passes it to
        // secondary; any Throwable is caught and logged, so logging never makes the caller fail.
        try {
            zzfu builder = zzfv.zzv();
            zzfm logContext = (zzfm) this.primary;
            if (logContext != null) {
                builder.zzk(logContext);
            }

            builder.zzi(event);
            ((o_2) this.secondary).a((zzfv) builder.zzc());
        } catch (Throwable e) {
            zzb.zzj("BillingLogger", "Unable to log.");
        }
    }

    public final void logFeature(zzff feature) {
        // Same flow as logEvent, but the payload is set through zzj.
        try {
            zzfu builder = zzfv.zzv();
            zzfm logContext = (zzfm) this.primary;
            if (logContext != null) {
                builder.zzk(logContext);
            }

            builder.zzj(feature);
            ((o_2) this.secondary).a((zzfv) builder.zzc());
        } catch (Throwable e) {
            zzb.zzj("BillingLogger", "Unable to log.");
        }
    }



    @Override
    public final String b()
    {
        // Valid only for holders whose primary is a String.
        return (String) this.primary;
    }



    @Override
    public final m7.c_2 f(m7.g_2 options) {
        return ((m7.j_2) this.secondary).f(options);
    }

    @Override
    public final boolean c(Object resource, File file, m7.g_2 options) {
        // Wraps the drawable's bitmap with primary, a q7.d, into a w7.c_2, and hands it to
        // secondary's c with the same file and options.
        BitmapDrawable drawable = (BitmapDrawable) ((v_2) resource).get();
        w7.c_2 bitmapResource = new w7.c_2(drawable.getBitmap(), (q7.d) this.primary);
        return ((m7.j_2) this.secondary).c(bitmapResource, file, options);
    }

    public final Map getMap(boolean useSecondary) {
        // true selects secondary, false selects primary; this fits holders built with a kind other
        // than 9 or 10, which hold two HashMaps.
        return (Map) (useSecondary ? this.secondary : this.primary);
    }

    public final void setValue(hd.i_2 property, Object value) {
        Intrinsics.checkNotNullParameter(property, "property");
        w_2 target = (w_2) this.secondary;
        e7.a_2 key = (e7.a_2) this.primary;
        // A null value goes to target.b(key); any other value goes to target.l(key, value);
        // property is only null-checked.
        if (value == null) {
            target.b(key);
        } else {
            target.l(key, value);
        }
    }

}
