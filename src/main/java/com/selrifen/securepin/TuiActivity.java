/*
 * Hosts a full-screen activity whose lifecycle callbacks, touch-event retrieval, display checks,
 * accessibility and developer-mode checks and bitmap handling live in native methods. The static
 * initializer fills the key fields before it loads the native library and calls $securepin_$COI,
 * so those fields are already set when native code first runs. attachBaseContext looks up a cached
 * state array through reflection and reuses it while its stored stamp is fresh; otherwise it
 * rebuilds the array from a handle and stores it with a new stamp. It then compares the first ints
 * of slots 0 and 1 and, if they differ, sends a report and throws. The four decode helpers turn
 * the key fields into the class, field and method names that these reflective lookups need.
 */
package com.selrifen.securepin;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.hardware.display.DisplayManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowInsetsController;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.runtime.decode.DecodeState;
import com.runtime.reflect.ReflectionCache;
import com.s.n.IndexedFlagHolder;
import com.runtime.report.Report;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import securepin_.Loader;

public class TuiActivity extends Activity {

    private List<TouchEvent> eventQueue;
    private TouchEvent lastEvent;
    private DisplayManager.DisplayListener displayListener;
    private DisplayManager displayManager;
    private static Object lock;
    private static volatile TuiActivity activeInstance;
    private static Point displaySize;
    private TuiView tuiview;
    private Bitmap bitmap;
    private static int DISPLAY_COUNT;
    private static WeakReference<Context> mContext;
    private static int[] mAnimations;
    private static int stripeValue = 0;
    /**
     * The four char keys are set by initBuild and mixed into every round of decodeChars; midKey
     * and hiKey are first XORed with a 64-bit constant and cut back to their low 16 bits.
     */
    private static char midKey;
    private static char tailKey;
    private static char hiKey;
    private static char loKey;
    private static int keyE = 0;
    /**
     * keyA, keyD and dashboardBytes are the byte tables read by decodeFirst, decodeThird and
     * decodeSecond; the static initializer assigns them before any decoding can run.
     */
    private static byte[] keyD = null;
    /**
     * Only the low four bits are used, as the name index in attachBaseContext: 34 & 0xf gives 2.
     */
    private static int keyB = 0;
    private static byte[] keyA = null;
    private static byte[] dashboardBytes = null;
    private static int TEE_SUCCESS;
    private static String LOG_TAG;

    public TuiActivity() {
        // Android builds activities through this public no-argument constructor; the slot array
        // comes from native code and is passed on as an argument.
        this($securepin_$B2000a022());
    }

    // The native state is fetched before the superclass constructor runs.
    private TuiActivity(Object[] slots) {
        super();
        // Hands the new instance and its slot array to native code once the superclass part
        // exists.
        $securepin_$E2000a022(this, slots);
    }

    private static native void $securepin_$E2000a022(Object p0, Object p1);

    private static native Object[] $securepin_$B2000a022();

    private static native void $securepin_$COI();

    private static native void f67575542a88ae2e5127290745d8c810();

    /**
     * Static native accessors that take the instance as their first argument.
     */
    public static native Bitmap access$000(TuiActivity p0);

    public static native TuiView access$100(TuiActivity p0);

    public static native void access$200(TuiActivity p0, boolean p1);

    private static native Activity getActivityFromContext(Context context);

    private native int getPhysicalDisplaysCount();

    private native boolean onStartDisplayDetectionCheck(int i);

    private static native boolean securityCheckAccessibility(Context context);

    private static native boolean securityCheckAccessibilityEnabled(Context context);

    private static native boolean securityCheckDeveloperMode(Context context);

    private native void signalDisplayCheck(boolean z);

    private native TouchEvent getTouchEvent(boolean z, int i);

    public static native Bitmap getBitmap();

    public static native void hideTUI();

    public native void hideVirtualButtons();

    private native void hideVirtualButtonsWhenVisible();

    public static native int showTUI();

    public static native void setAnimations(int i, int i2, int i3, int i4);

    public static native boolean securityCheck(Context context);

    public static native boolean securityCheckFlagSecure(Activity activity);

    public static native int setViewRotation(boolean z);

    public static native Point getAndroidResolution();

    public static native TouchEvent getTouch(boolean z, int i);

    public static native int refreshUI();

    public static native void enable(Context context);

    @Override // android.app.Activity
    public native void onCreate(Bundle bundle);

    @Override // android.app.Activity
    public native void onDestroy();

    @Override // android.app.Activity
    public native void onPause();

    @Override // android.app.Activity
    public native void onResume();

    @Override // android.app.Activity
    public native void onStop();

    @Override // android.app.Activity
    public native void onWindowFocusChanged(boolean z);

    /**
     * Takes the same three ints and a long that the TouchEvent constructor takes.
     */
    public native void queueEvent(int i, int i2, int i3, long j);

    private static WindowInsetsController.OnControllableInsetsChangedListener createInsetsListener(TuiActivity activity) {
        // The returned listener calls applyInsets, which forwards into the private native inset
        // handler below.
        return new InsetsChangedListener(activity);
    }

    private native void lmb$hideVirtualButtonsWhenVisible$0(WindowInsetsController windowInsetsController, int i);

    @Override
    public Context getApplicationContext() {
        // Only delegates to the superclass, as do the two overrides that follow.
        return super.getApplicationContext();
    }

    @Override
    public Context getBaseContext() {
        return super.getBaseContext();
    }

    @Override
    public Resources getResources() {
        return super.getResources();
    }

    @Override
    public void attachBaseContext(Context context) {
        // Every Throwable from the body, checked or not, leaves through rethrow at the end without
        // being wrapped.
        try {
            // The superclass must attach the context first; the rest of the method runs only after
            // that succeeds.
            super.attachBaseContext(context);
            Object[] state;
            // Both paths end with state assigned: breaking out of stateReady skips the rebuild,
            // while breaking out of refresh falls into it.
            stateReady: {
                byte[] keys;
                refresh: {
                    // Reuses the stored state while its stamp is still fresh.
                    try {
                        // Shifting a framework duration right by 16 gives 0 for any value below
                        // 65536, so the index is 15 for such durations.
                        int classIndex = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 15;
                        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                        Class holder = (Class) ReflectionCache.loadClass(classIndex,
                                (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 951,
                                (char) (36722 - (ViewConfiguration.getDoubleTapTimeout() >> 16)));
                        keys = keyA;
                        byte key = keys[13];
                        byte negated = (byte) -key;
                        Object[] name = new Object[1];
                        decodeFirst(negated, (byte) (negated + 1), (byte) -key, name);
                        long stamp = holder.getField((String) name[0]).getLong(null);
                        // A stamp of -1 always forces a rebuild, whatever the clock reads.
                        if (stamp == -1L) {
                            break refresh;
                        }
                        int classNameLength = TextUtils.getOffsetBefore("", 0) + 22;
                        Object[] className = new Object[1];
                        decodeChars("",
                                classNameLength, className);
                        Class<?> clock = Class.forName((String) className[0]);
                        int methodNameLength = 15 - ExpandableListView.getPackedPositionType(0L);
                        Object[] methodName = new Object[1];
                        decodeChars("",
                                methodNameLength, methodName);
                        // The cache is reused while stamp + 1853 is not below the clock value;
                        // with stamp 1000, a reading of 2853 reuses the state and 2854 rebuilds
                        // it.
                        if (stamp + 1853L < ((Long) clock.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        // Any failure in the freshness check is replaced by a new RuntimeException
                        // with no message or cause, so the original exception is dropped.
                        Throwable error;
                        try {
                            error = (Throwable) RuntimeException.class.getDeclaredConstructor(null).newInstance(null);
                        } catch (Throwable th) {
                            Throwable cause = th.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw th;
                        }
                        throw error;
                    }
                    Class holder = (Class) ReflectionCache.loadClass(15 - View.resolveSize(0, 0), 950 - View.combineMeasuredStates(0, 0),
                            (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 36722));
                    byte key = keys[15];
                    Object[] name = new Object[1];
                    decodeFirst(key, key, key, name);
                    // The reuse path reads a static Object[] field; the rebuild path below writes
                    // the same field name, decoded from keys[15].
                    state = (Object[]) holder.getField((String) name[0]).get(null);
                    break stateReady;
                }
                // Rebuilds the state and stores it together with the current stamp.
                Integer handle;
                try {
                    // The activity itself is the only argument to a static method taking Object,
                    // found on a class named by decodeSecond.
                    Object[] args = {this};
                    byte[] dashboard = dashboardBytes;
                    byte seed = dashboard[16];
                    byte shift = (byte) (seed + 1);
                    Object[] className = new Object[1];
                    decodeSecond(seed, shift, shift, className);
                    Class<?> target = Class.forName((String) className[0]);
                    byte negated = (byte) -dashboard[16];
                    Object[] methodName = new Object[1];
                    // With offset 14, decodeSecond starts reading dashboardBytes at index 19.
                    decodeSecond(14, negated, (byte) (negated - 1), methodName);
                    handle = (Integer) target.getMethod((String) methodName[0], Object.class).invoke(null, args);
                    // Unboxing here makes a null result fail with NullPointerException before the
                    // handle is used.
                    handle.intValue();
                } catch (Throwable th) {
                    // Reflection wraps a target's exception in InvocationTargetException; throwing
                    // the cause lets the target's own exception propagate, and each later catch of
                    // this form does the same.
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                try {
                    Object[] args = new Object[2];
                    args[1] = 0;
                    // The handle and 0 are the two int arguments; reflection unboxes the Integer
                    // and the boxed 0.
                    args[0] = handle;
                    Map<Integer, Object> cache = ReflectionCache.methodCache;
                    // The Method is cached under a fixed key, so the name decoding and lookup run
                    // only when the cache has no entry for that key.
                    Object method = cache.get(1750775750);
                    if (method == null) {
                        Class holder = (Class) ReflectionCache.loadClass(15 - View.combineMeasuredStates(0, 0),
                                950 - TextUtils.getOffsetBefore("", 0), (char) (TextUtils.indexOf("", '0', 0) + 36723));
                        byte index = (byte) (keyB & 0xf);
                        byte count = (byte) -keys[18];
                        Object[] name = new Object[1];
                        // With keyB & 0xf equal to 2, decodeFirst builds a name of 2 * 2 + 5 = 9
                        // chars.
                        decodeFirst(index, count, (byte) (count - 3), name);
                        String methodName = (String) name[0];
                        Class[] types = new Class[2];
                        types[1] = types[0] = int.class;
                        method = holder.getMethod(methodName, types);
                        cache.put(1750775750, method);
                    }
                    state = (Object[]) ((Method) method).invoke(null, args);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                int classIndex = 15 - (ViewConfiguration.getScrollBarSize() >> 8);
                float scrollFriction = ViewConfiguration.getScrollFriction();
                Class holder = (Class) ReflectionCache.loadClass(classIndex, 951 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                        (char) (36721 - TextUtils.indexOf("", '0', 0)));
                byte key = keys[15];
                Object[] name = new Object[1];
                decodeFirst(key, key, key, name);
                // Stores the rebuilt array where the reuse path reads it, before the stamp is
                // updated.
                holder.getField((String) name[0]).set(null, state);
                long now;
                try {
                    int classNameLength = View.combineMeasuredStates(0, 0) + 22;
                    Object[] className = new Object[1];
                    decodeChars("",
                            classNameLength, className);
                    Class<?> clock = Class.forName((String) className[0]);
                    int methodNameLength = TextUtils.getTrimmedLength("") + 15;
                    Object[] methodName = new Object[1];
                    decodeChars("",
                            methodNameLength, methodName);
                    // The same clock call as in the freshness check, so the stored stamp and later
                    // readings share one scale.
                    now = ((Long) clock.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    Throwable error;
                    try {
                        error = (Throwable) RuntimeException.class.getDeclaredConstructor(null).newInstance(null);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    throw error;
                }
                Long stampValue = now;
                Class stampHolder = (Class) ReflectionCache.loadClass(TextUtils.getOffsetAfter("", 0) + 15, TextUtils.getOffsetBefore("", 0) + 950,
                        (char) (TextUtils.indexOf("", "", 0, 0) + 36722));
                byte stampKey = keys[13];
                byte negated = (byte) -stampKey;
                Object[] stampName = new Object[1];
                decodeFirst(negated, (byte) (negated + 1), (byte) -stampKey, stampName);
                // Writing the stamp last means a failure anywhere above leaves the old stamp in
                // place.
                stampHolder.getField((String) stampName[0]).set(null, stampValue);
            }
            // Slots 0 and 1 must be int arrays with at least one element; only their first entries
            // are compared.
            int checkValue = ((int[]) state[1])[0];
            int currentValue = ((int[]) state[0])[0];
            if (currentValue != checkValue) {
                List list = new ArrayList<>();
                // Slots 2 to 8 must hold Strings, or these casts throw ClassCastException.
                list.add((String) state[2]);
                list.add((String) state[3]);
                list.add((String) state[4]);
                list.add((String) state[5]);
                list.add((String) state[6]);
                list.add((String) state[7]);
                list.add((String) state[8]);
                IndexedFlagHolder report = new IndexedFlagHolder(currentValue, checkValue);
                try {
                    Object[] args = {report};
                    Map<Integer, Object> cache = ReflectionCache.methodCache;
                    Object method = cache.get(-1600846144);
                    if (method == null) {
                        Class holder = (Class) ReflectionCache.loadClass(19 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                Color.blue(0) + 13024, (char) (ExpandableListView.getPackedPositionType(0L) + 9246));
                        byte key = keyD[4];
                        Object[] name = new Object[1];
                        decodeThird(key, key, key, name);
                        // The target method is looked up with a Report parameter, and the
                        // IndexedFlagHolder is passed as its argument.
                        method = holder.getMethod((String) name[0], Report.class);
                        cache.put(-1600846144, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                // Deliberately fails when the two check values differ.
                int[] values = new int[currentValue];
                // For any current value c, c * (c - 1) is even, so the index below is always 0 - 1
                // = -1 and the read throws ArrayIndexOutOfBoundsException; a value of 0 already
                // fails when writing values[-1], and a negative value fails at the allocation.
                int last = currentValue - 1;
                values[last] = 1;
                Toast.makeText(null, values[currentValue * last % 2 - 1], 1).show();
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Erasure makes the cast to T unchecked, so any Throwable is thrown without a throws clause;
     * it never returns, and the RuntimeException return type only lets callers write throw
     * rethrow(th).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Decodes a string from keyA.
    private static void decodeFirst(short index, byte count, int mask, Object[] result) {
        // value begins as the read offset into keyA, count * 2 + 4, and length is index * 2 + 5;
        // for index 2 and count 3 that gives offset 10 and 9 output bytes.
        int value = count * 2 + 4;
        int seed = mask + 66;
        byte[] data = keyA;
        int length = index * 2 + 5;
        byte[] buffer = new byte[length];
        build: {
            int step;
            int dataOffset;
            int idx;
            if (data == null) {
                step = length;
                dataOffset = value;
                idx = 0;
            } else {
                dataOffset = value;
                value = seed;
                idx = 1;
                // The first byte is mask + 66 and does not depend on the table.
                buffer[0] = (byte) value;
                if (idx == length) {
                    break build;
                }
                step = data[dataOffset];
            }
            while (true) {
                // Each later byte is the previous one plus the table byte last read plus 18, kept
                // in 8 bits by the cast.
                value = value + step + 18;
                dataOffset++;
                buffer[idx++] = (byte) value;
                if (idx == length) {
                    break;
                }
                step = data[dataOffset];
            }
        }
        // This String constructor uses each byte as the low 8 bits of a char with a zero high
        // byte, so no charset is involved.
        result[0] = new String(buffer, 0);
    }

    // Decodes pairs of chars in 16 rounds using the char keys.
    private static void decodeChars(String encoded, int count, Object[] output) {
        try {
            char[] input = encoded != null ? encoded.toCharArray() : null;
            DecodeState state = new DecodeState();
            // The input must have an even length, because each pass of the loop reads two chars.
            char[] outputChars = new char[input.length];
            state.index = 0;
            char[] pair = new char[2];

            while (state.index < input.length) {
                int position = state.index;
                pair[0] = input[position];
                pair[1] = input[position + 1];
                // sum begins at 58224 and drops by 40503 after each of the 16 rounds.
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    char right = pair[1];
                    char left = pair[0];
                    // By precedence this is (left + sum) XOR ((left << 4) + key).
                    int mixed = left + sum ^ (left << 4) + (char) (int) (midKey ^ 0x9b1d982afc578ef5L);
                    int shifted = left >>> 5;
                    char roundKey = loKey;
                    Map<Integer, Object> cache;
                    char decoded;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) roundKey;
                        args[2] = shifted;
                        args[1] = mixed;
                        args[0] = (int) right;
                        cache = ReflectionCache.methodCache;
                        Object method = cache.get(575581272);
                        if (method == null) {
                            Class holder = (Class) ReflectionCache.loadClass(Color.alpha(0) + 20,
                                    (ViewConfiguration.getEdgeSlop() >> 16) + 28273,
                                    (char) (639 - KeyEvent.keyCodeFromString("")));
                            Class[] types = new Class[4];
                            Class<Integer> intType = int.class;
                            types[0] = intType;
                            types[1] = intType;
                            types[2] = intType;
                            types[3] = intType;
                            method = holder.getMethod("", types);
                            cache.put(575581272, method);
                        }
                        // The reflected four-int method returns the new right char, which at once
                        // becomes the input for updating the left char.
                        decoded = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    pair[1] = decoded;
                    char nextLeft = pair[0];
                    int nextMixed = decoded + sum ^ (decoded << 4) + (char) (int) (hiKey ^ 0x9b1d982afc578ef5L);
                    int nextShifted = decoded >>> 5;
                    char nextRoundKey = tailKey;
                    char nextDecoded;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) nextRoundKey;
                        args[2] = nextShifted;
                        args[1] = nextMixed;
                        args[0] = (int) nextLeft;
                        Object method = cache.get(575581272);
                        if (method == null) {
                            int classIndex = 20 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                            long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                            Class holder = (Class) ReflectionCache.loadClass(classIndex,
                                    28273
                                    - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1),
                                    (char) (Color.argb(0, 0, 0, 0) + 639));
                            Class[] types = new Class[4];
                            Class<Integer> intType = int.class;
                            types[0] = intType;
                            types[1] = intType;
                            types[2] = intType;
                            types[3] = intType;
                            method = holder.getMethod("", types);
                            cache.put(575581272, method);
                        }
                        nextDecoded = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    pair[0] = nextDecoded;
                    // sum is an int, so the 16 subtractions do not overflow.
                    sum -= 40503;
                }
                int written = state.index;
                outputChars[written] = pair[0];
                outputChars[written + 1] = pair[1];
                try {
                    // The loop changes state.index only through this call, so it ends only if the
                    // call moves the index past the input.
                    Object[] args = {state, state};
                    Map<Integer, Object> cache = ReflectionCache.methodCache;
                    Object method = cache.get(-1545642078);
                    if (method == null) {
                        int classIndex = (ViewConfiguration.getLongPressTimeout() >> 16) + 22;
                        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                        method = ((Class) ReflectionCache.loadClass(classIndex,
                                (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 23877,
                                (char) (53175 - Drawable.resolveOpacity(0, 0))))
                                .getMethod("", Object.class, Object.class);
                        cache.put(-1545642078, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
            }
            // Only the first count chars are kept; for example, a count of 22 keeps 22 of the
            // decoded chars.
            output[0] = new String(outputChars, 0, count);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Decodes a string from dashboardBytes.
    private static void decodeSecond(int offset, byte seed, int shift, Object[] result) {
        // The first byte is 106 - seed; each later byte adds the next table byte plus 2.
        int value = 106 - seed;
        int dataOffset = offset + 4;
        byte[] data = dashboardBytes;
        // Output length is 16 - shift * 4; the shift of 1 used above gives 12 bytes, with last at
        // 11.
        int trim = shift * 4;
        byte[] output = new byte[16 - trim];
        int last = 15 - trim;
        int idx = -1;

        if (data == null) {
            value = last + value + 2;
        }

        while (true) {
            idx++;
            // The offset rises before each read, so reading starts at offset + 5.
            dataOffset++;
            output[idx] = (byte) value;
            if (idx == last) {
                result[0] = new String(output, 0);
                return;
            }
            value = value + data[dataOffset] + 2;
        }
    }

    // Decodes a string from keyD.
    private static void decodeThird(short seed, short count, byte shift, Object[] result) {
        byte[] data = keyD;
        // Length is count * 2 + 2 and the first byte is seed * 2 + 65; each later byte adds a
        // table byte plus 50.
        int length = count * 2 + 2;
        int value = seed * 2 + 65;
        // The offset rises before each read, so the first byte read is at 4 - shift * 2.
        int dataOffset = 3 - shift * 2;
        byte[] buffer = new byte[length];
        int idx = 0;

        if (data == null) {
            value = value + length + 50;
        }

        while (true) {
            buffer[idx] = (byte) value;
            if (++idx == length) {
                result[0] = new String(buffer, 0);
                return;
            }
            dataOffset++;
            value = value + data[dataOffset] + 50;
        }
    }

    /**
     * The five public fields have no Java initializers; the constructor hands its values to native
     * code.
     */
    public static class TouchEvent {
        public int millis;
        public int seconds;
        public int type;
        public int x;
        public int y;

        private static native void $securepin_$E6a37b482(Object p0, Object p1);

        private static native Object[] $securepin_$B6a37b482(int p0, int p1, int p2, long p3);

        public TouchEvent(int type, int x, int y, long time) {
            // The values are passed to native code first, then the resulting slots are applied to
            // the new instance.
            Object[] slots = $securepin_$B6a37b482(type, x, y, time);
            $securepin_$E6a37b482(this, slots);
        }

        /**
         * This overload does not override Object.equals; a TouchEvent argument with a static type
         * of TouchEvent picks this one, any other picks the Object version.
         */
        public native boolean equals(TouchEvent touchEvent);

        @Override // java.lang.Object
        public native boolean equals(Object obj);

        static {
            // Class initialization finishes before any constructor runs, so the loader has run
            // before the constructor's natives are called.
            System.loadLibrary("");
            Loader.load(1963751339);
        }
    }

    static {
        // The key and table fields are assigned before the library loads and before
        // $securepin_$COI runs.
        initKeyD();
        initKeyA();
        initBilling();
        initBuild();
        System.loadLibrary("");
        Loader.load(-1346595540);
        $securepin_$COI();
    }

    /**
     * Sets the four char keys that decodeChars mixes into each round.
     */
    public static void initBuild() {
        TuiActivity.midKey = (char) 53828;
        TuiActivity.tailKey = (char) 27384;
        TuiActivity.hiKey = (char) 125;
        TuiActivity.loKey = (char) 13668;
    }

    public static void applyInsets(TuiActivity activity, WindowInsetsController windowInsetsController, int i) {
        // Lets InsetsChangedListener reach the private native handler, passing the controller and
        // inset mask through unchanged.
        activity.lmb$hideVirtualButtonsWhenVisible$0(windowInsetsController, i);
    }

    public static void initBilling() {
        // Sets the table read by decodeSecond.
        TuiActivity.dashboardBytes = new byte[]{};
        TuiActivity.stripeValue = 180;
    }

    public static void initKeyA() {
        // Sets the table read by decodeFirst and the value whose low bits select the name index in
        // attachBaseContext.
        TuiActivity.keyA = new byte[]{};
        TuiActivity.keyB = 34;
    }

    public static void initKeyD() {
        // Sets the table read by decodeThird.
        TuiActivity.keyD = new byte[]{};
        TuiActivity.keyE = 243;
    }
}
