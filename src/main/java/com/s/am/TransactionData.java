/*
 * Holds one payment transaction's tag values and the registered applets, and answers questions
 * about them. A shared INSTANCE keeps two ordered maps from tag keys to byte values: tags holds
 * values set during the transaction, and storedTags holds values that reset leaves in place.
 * buildTagMap merges the config's two bytes, two values read from the session object, and all of
 * storedTags into tags. It then passes three particular tags through lookup so that a qualifying
 * value can come back decrypted. lookup reads tags first, builds a version tag from the applet
 * registered for the selected AID, and otherwise falls back to storedTags. Every method except
 * reset and the constructor calls a reflectively found static "Connect(String, String)" with
 * "softposkernel" and "start" or "end", and caches that Method in ReflectionCache.cache under one
 * fixed integer key.
 */
package com.s.am;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.s.c.ReflectionCache;
import com.s.d.SessionConfig;
import com.s.d.StringHasher;
import com.s.d.TransactionOutcome;
import com.s.d.TransactionRecord;

import java.lang.reflect.Method;
import java.util.AbstractMap;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Holds the kernel's tag values and registered applets for the current transaction.
 * Classes and members are resolved by reflection and cached in {@link ReflectionCache#cache}.
 */
public final class TransactionData {
    /**
     * Static 100-byte scratch buffer that the cipher writes decrypted bytes into. Every
     * constructor call replaces it, so creating any new TransactionData swaps the buffer that all
     * instances share. lookup copies the result out and then zero-fills the buffer.
     */
    private static byte[] outputBuffer;
    /**
     * Shared instance that callers reach statically; its storedTags, applets and config survive
     * reset.
     */
    public static TransactionData INSTANCE = new TransactionData();
    public boolean accountFlag;
    /**
     * Per-flag answers read by hasFlag. reset sets this to null, so it must be assigned again
     * before hasFlag runs, or containsKey throws NullPointerException.
     */
    public HashMap<Integer, Boolean> flags;
    public long counter;
    /**
     * Passed as the third argument to the cipher's decrypt call in lookup.
     */
    public int keyIndex;
    /**
     * Receiver of the reflective three-argument "Connect" call that lookup uses to decrypt a tag
     * value into outputBuffer.
     */
    public Object cipher = null;
    public Object dashboard = null;
    public Enum mode = null;
    public Object session = null;
    public boolean ready = false;
    public boolean terminalMode = false;
    /**
     * Its high and low bytes become the two-byte value that buildTagMap stores under the "of" tag
     * key. reset zeroes both bytes but keeps the object.
     */
    public SessionConfig config = null;
    public TransactionOutcome outcome = null;
    public TransactionRecord record = null;
    public Object pending = null;
    /**
     * Not cleared by reset. hasEntry checks it, lookup falls back to it, and buildTagMap copies it
     * into tags after the session values, so its entries win on a shared key.
     */
    public LinkedHashMap<Object, byte[]> storedTags = null;
    /**
     * Keys are matched as plain strings against an AID in isAppletLoaded. lookup finds an applet
     * by the StringHasher.hash of the AID's string form.
     */
    public Map<String, Object> applets = null;
    public Object businessInfo = null;
    public byte[] cachedBytes = null;
    public byte[] lastBytes = null;
    public boolean compliant = true;
    /**
     * Insertion-ordered values for the current transaction; cleared by reset. buildTagMap returns
     * this same map, not a copy.
     */
    public LinkedHashMap<Object, byte[]> tags = new LinkedHashMap<>();
    /**
     * Integer-keyed lists of byte arrays kept in ascending key order; cleared by reset.
     */
    public TreeMap<Integer, List<byte[]>> chunks = new TreeMap<>();

    /**
     * Returns the stored answer for flag when flags holds it, and false otherwise. The "end" call
     * runs only on the false path. Any exception, checked or not, leaves through sneakyThrow.
     */
    public final boolean hasFlag(int flag) {
        try {
            Map<Integer, Object> cache;
            try {
                // Kernel trace marker
                Object[] args = {"softposkernel", "start"};
                cache = ReflectionCache.cache;
                // The Connect Method is found once and then reused from the shared cache under
                // this key, so later calls skip the reflective lookup.
                Object method = cache.get(1429400275);
                if (method == null) {
                    int classIndex = View.MeasureSpec.getSize(0) + 22;
                    long threadTime = SystemClock.currentThreadTimeMillis();
                    method = ((Class) ReflectionCache.resolve(classIndex,
                            759 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1),
                            (char) (15550 - View.resolveSize(0, 0)))).getMethod("Connect", String.class, String.class);
                    cache.put(1429400275, method);
                }
                ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                // Method.invoke wraps a target's exception in InvocationTargetException, so its
                // cause is rethrown so that callers see the original exception; failures with no
                // cause are rethrown unchanged.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // A key mapped to null passes containsKey, and then unboxing with booleanValue throws
            // NullPointerException.
            if (flags.containsKey(flag)) {
                return flags.get(flag).booleanValue();
            }
            try {
                Object[] args = {"softposkernel", "end"};
                Object method = cache.get(1429400275);
                if (method == null) {
                    int classIndex = TextUtils.indexOf("", "") + 22;
                    float minVolume = AudioTrack.getMinVolume();
                    long uptime = SystemClock.uptimeMillis();
                    method = ((Class) ReflectionCache.resolve(classIndex,
                            758 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                            (char) ((uptime < 0L ? -1 : uptime == 0L ? 0 : 1) + 15549)))
                            .getMethod("Connect", String.class, String.class);
                    cache.put(1429400275, method);
                }
                ((Method) method).invoke(null, args);
                // Reached only when the flag has no entry, after the "end" call has succeeded.
                return false;
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable thrown) {
            // sneakyThrow lets checked throwables such as those from reflection escape without a
            // throws clause.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reports whether a registered applet matches aid. A key matches when it equals aid ignoring
     * case, or when aid contains it, which is case-sensitive. Only entries that are instances of
     * one reflectively resolved class count. An exact match returns true. A partial match returns
     * whether that applet's getAsi() is 1. For example, key "A0000000031010" against aid
     * "A000000003101001" is a partial match, so getAsi decides.
     */
    public final boolean isAppletLoaded(String aid) {
        try {
            try {
                Object[] args = {"softposkernel", "start"};
                Map<Integer, Object> cache = ReflectionCache.cache;
                Object method = cache.get(1429400275);
                if (method == null) {
                    method = ((Class) ReflectionCache.resolve(View.MeasureSpec.makeMeasureSpec(0, 0) + 22,
                            758 - (ViewConfiguration.getPressedStateDuration() >> 16),
                            (char) (TextUtils.indexOf("", "", 0, 0) + 15550)))
                            .getMethod("Connect", String.class, String.class);
                    cache.put(1429400275, method);
                }
                ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // applets is a HashMap, so iteration order is unspecified, and when several keys
            // match, whichever comes first decides the result.
            for (String candidate : this.applets.keySet()) {
                // aid must be non-null, since equalsIgnoreCase then contains is called on it and
                // contains throws NullPointerException for null.
                if (!candidate.equalsIgnoreCase(aid) && !aid.contains(candidate)) {
                    continue;
                }
                Object entry = this.applets.get(candidate);
                // A matching key whose entry is not of the resolved class, or is null, is skipped,
                // and the loop goes on to the next key.
                if (((Class) ReflectionCache.resolve(21 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                        199 - Drawable.resolveOpacity(0, 0), (char) (MotionEvent.axisFromString("") + 1))).isInstance(entry)) {
                    Object app = this.applets.get(candidate);
                    // An exact match returns true without consulting getAsi.
                    if (candidate.equalsIgnoreCase(aid)) {
                        return true;
                    }
                    int asi;
                    try {
                        Map<Integer, Object> cache = ReflectionCache.cache;
                        Object method = cache.get(-1354266158);
                        if (method == null) {
                            method = ((Class) ReflectionCache.resolve(Color.green(0) + 21,
                                    199 - (ViewConfiguration.getPressedStateDuration() >> 16),
                                    (char) (TextUtils.indexOf("", '0', 0) + 1))).getMethod("getAsi", null);
                            cache.put(-1354266158, method);
                        }
                        // getAsi is invoked on the applet instance; a null result would throw
                        // NullPointerException on unboxing.
                        asi = (Integer) ((Method) method).invoke(app, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // Any other getAsi value, such as 0 or 2, makes a partial match report false.
                    return asi == 1;
                }
            }
            try {
                Object[] args = {"softposkernel", "end"};
                Map<Integer, Object> cache = ReflectionCache.cache;
                Object method = cache.get(1429400275);
                if (method == null) {
                    int classIndex = 22 - ExpandableListView.getPackedPositionType(0L);
                    float complexValue = TypedValue.complexToFloat(0);
                    method = ((Class) ReflectionCache.resolve(classIndex,
                            758 - (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1),
                            (char) ((android.os.Process.myTid() >> 22) + 15550)))
                            .getMethod("Connect", String.class, String.class);
                    cache.put(1429400275, method);
                }
                ((Method) method).invoke(null, args);
                // No key matched an applet of the resolved class.
                return false;
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Gives each instance fresh config, storedTags and applets, but also overwrites the static
     * outputBuffer shared by all instances.
     */
    public TransactionData() {
        config = new SessionConfig();
        storedTags = new LinkedHashMap<>();
        applets = new HashMap<>();
        outputBuffer = new byte[100];
    }

    /**
     * Fills tags in a fixed order and returns that same map. Later puts override earlier ones for
     * an equal key: the config bytes first, then the two session values, then storedTags, then the
     * re-read values of three tags. session must be set first, because instance fields are read
     * from it.
     */
    public final HashMap<Object, byte[]> buildTagMap() {
        try {
            Map<Integer, Object> cache;
            try {
                Object[] args = {"softposkernel", "start"};
                cache = ReflectionCache.cache;
                Object method = cache.get(1429400275);
                if (method == null) {
                    method = ((Class) ReflectionCache.resolve(22 - ExpandableListView.getPackedPositionGroup(0L),
                            (byte) KeyEvent.getModifierMetaStateMask() + 759,
                            (char) (View.resolveSizeAndState(0, 0, 0) + 15550)))
                            .getMethod("Connect", String.class, String.class);
                    cache.put(1429400275, method);
                }
                ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The key is the static field "of" of a resolved class, and its value is the config's
            // high byte followed by its low byte.
            AbstractMap map = tags;
            long threadTime = SystemClock.currentThreadTimeMillis();
            Object versionTag = ((Class) ReflectionCache.resolve(16 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1),
                    334 - (ViewConfiguration.getFadingEdgeLength() >> 16), (char) (View.getDefaultSize(0, 0) + 55585)))
                    .getField("of").get(null);
            SessionConfig sessionConfig = config;
            map.put(versionTag, new byte[]{sessionConfig.high, sessionConfig.low});
            AbstractMap target = tags;
            // Field.get on an instance field with a null session throws NullPointerException, so
            // the method fails if session is unset.
            Object sessionObject = session;
            try {
                Object[] args = {"softposkernel", "start"};
                Object method = cache.get(1429400275);
                if (method == null) {
                    method = ((Class) ReflectionCache.resolve(22 - (KeyEvent.getMaxKeyCode() >> 16),
                            758 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                            (char) (TextUtils.lastIndexOf("", '0', 0) + 15551)))
                            .getMethod("Connect", String.class, String.class);
                    cache.put(1429400275, method);
                }
                ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Staging map for the two session-derived entries, merged into tags only after the
            // "end" call.
            AbstractMap sessionTags = new LinkedHashMap<>();
            // First entry: the key is static field "Q", and the value is the result of calling
            // "As()" on the object held in the session's "Build" field.
            Object firstKey = ((Class) ReflectionCache.resolve((byte) KeyEvent.getModifierMetaStateMask() + 16,
                    Color.green(0) + 334,
                    (char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 55585))).getField("Q").get(null);
            float complexValue = TypedValue.complexToFloat(0);
            Object firstHolder = ((Class) ReflectionCache.resolve((complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1) + 18,
                    559 - TextUtils.getTrimmedLength(""),
                    (char) (23202 - (ViewConfiguration.getLongPressTimeout() >> 16)))).getField("Build").get(sessionObject);
            Object firstValue;
            try {
                Object method = cache.get(-389039914);
                if (method == null) {
                    method = ((Class) ReflectionCache.resolve(19 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                            (ViewConfiguration.getFadingEdgeLength() >> 16) + 315,
                            (char) (ImageFormat.getBitsPerPixel(0) + 1))).getMethod("As", null);
                    cache.put(-389039914, method);
                }
                // As is invoked on the holder object; a null holder throws NullPointerException
                // because As is invoked as an instance method.
                firstValue = ((Method) method).invoke(firstHolder, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            sessionTags.put(firstKey, firstValue);
            // Second entry: the key is static field "logistics", and the value is "Build()" called
            // on the object held in the session's "Billing" field.
            Object secondKey = ((Class) ReflectionCache.resolve(15 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                    TextUtils.indexOf("", '0', 0) + 335, (char) (TextUtils.indexOf("", '0', 0) + 55586)))
                    .getField("logistics").get(null);
            Object secondHolder = ((Class) ReflectionCache.resolve(View.resolveSizeAndState(0, 0, 0) + 18,
                    TextUtils.getOffsetBefore("", 0) + 559,
                    (char) (View.getDefaultSize(0, 0) + 23202))).getField("Billing").get(sessionObject);
            Object secondValue;
            try {
                Object method = cache.get(-398221935);
                if (method == null) {
                    int classIndex = 20 - Drawable.resolveOpacity(0, 0);
                    long threadTime1 = SystemClock.currentThreadTimeMillis();
                    method = ((Class) ReflectionCache.resolve(classIndex,
                            (threadTime1 < -1L ? -1 : threadTime1 == -1L ? 0 : 1) + 348,
                            (char) (Color.rgb(0, 0, 0) + 16777216))).getMethod("Build", null);
                    cache.put(-398221935, method);
                }
                secondValue = ((Method) method).invoke(secondHolder, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            sessionTags.put(secondKey, secondValue);
            try {
                Object[] args = {"softposkernel", "end"};
                Object method = cache.get(1429400275);
                if (method == null) {
                    float length = PointF.length(0.0F, 0.0F);
                    method = ((Class) ReflectionCache.resolve(22 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                            758 - KeyEvent.getDeadChar(0, 0),
                            (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 15550)))
                            .getMethod("Connect", String.class, String.class);
                    cache.put(1429400275, method);
                }
                ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // target and tags are the same map, so this puts the two session entries into tags.
            target.putAll(sessionTags);
            // storedTags go in after the session entries and the config bytes, so a stored value
            // replaces either one for an equal key.
            tags.putAll(storedTags);
            // The next three blocks take keys from static fields "building", "ar" and "burden". If
            // a key is present in either map, its value is replaced with lookup's result, which
            // lookup decrypts when the value qualifies.
            int classIndex = 15 - KeyEvent.normalizeMetaState(0);
            float maxVolume = AudioTrack.getMaxVolume();
            Object firstTag = ((Class) ReflectionCache.resolve(classIndex, 335 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                    (char) (55585 - KeyEvent.getDeadChar(0, 0)))).getField("building").get(null);
            // hasEntry also checks storedTags, but after the putAll above every stored key is
            // already in tags, so lookup reads it from tags.
            if (hasEntry(firstTag)) {
                tags.put(firstTag, lookup(firstTag));
            }
            Object secondTag = ((Class) ReflectionCache.resolve(15 - (android.os.Process.myPid() >> 22),
                    TextUtils.indexOf("", "") + 334,
                    (char) (55585 - View.getDefaultSize(0, 0)))).getField("ar").get(null);
            if (hasEntry(secondTag)) {
                tags.put(secondTag, lookup(secondTag));
            }
            int thirdIndex = Color.red(0) + 15;
            int thirdOffset = KeyEvent.normalizeMetaState(0) + 334;
            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
            Object thirdTag = ((Class) ReflectionCache.resolve(thirdIndex, thirdOffset,
                    (char) (55584 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1))))
                    .getField("burden").get(null);
            if (hasEntry(thirdTag)) {
                tags.put(thirdTag, lookup(thirdTag));
            }
            try {
                Object[] args = {"softposkernel", "end"};
                Object method = cache.get(1429400275);
                if (method == null) {
                    int endIndex = ExpandableListView.getPackedPositionChild(0L) + 23;
                    int endOffset = 757 - MotionEvent.axisFromString("");
                    long cpuTime = android.os.Process.getElapsedCpuTime();
                    method = ((Class) ReflectionCache.resolve(endIndex, endOffset,
                            (char) (15551 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1))))
                            .getMethod("Connect", String.class, String.class);
                    cache.put(1429400275, method);
                }
                ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The live tags map is returned, so changes made by the caller show up in this object
            // and are lost on reset.
            return tags;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * True when key is in tags or storedTags. Only the false path makes the "end" call before
     * returning.
     */
    public final boolean hasEntry(Object key) {
        try {
            Map<Integer, Object> cache;
            try {
                Object[] args = {"softposkernel", "start"};
                cache = ReflectionCache.cache;
                Object method = cache.get(1429400275);
                if (method == null) {
                    method = ((Class) ReflectionCache.resolve((ViewConfiguration.getWindowTouchSlop() >> 8) + 22,
                            TextUtils.getCapsMode("", 0, 0) + 758,
                            (char) (15550 - (ViewConfiguration.getWindowTouchSlop() >> 8))))
                            .getMethod("Connect", String.class, String.class);
                    cache.put(1429400275, method);
                }
                ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // containsKey uses equals and hashCode of the key objects, so keys must be the same
            // resolved field values used when storing.
            if (!tags.containsKey(key) && !storedTags.containsKey(key)) {
                try {
                    Object[] args = {"softposkernel", "end"};
                    Object method = cache.get(1429400275);
                    if (method == null) {
                        int classIndex = 22 - TextUtils.getCapsMode("", 0, 0);
                        int classOffset = TextUtils.indexOf("", '0', 0) + 759;
                        float maxVolume = AudioTrack.getMaxVolume();
                        method = ((Class) ReflectionCache.resolve(classIndex, classOffset,
                                (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 15549)))
                                .getMethod("Connect", String.class, String.class);
                        cache.put(1429400275, method);
                    }
                    ((Method) method).invoke(null, args);
                    return false;
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            return true;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Clears per-transaction state. storedTags, applets, cipher, keyIndex, counter, compliant,
     * dashboard, mode, businessInfo and the config object itself are left as they are, so they
     * carry into the next transaction.
     */
    public final void reset() {
        tags.clear();
        session = null;
        pending = null;
        terminalMode = false;
        accountFlag = false;
        // flags becomes null rather than empty; hasFlag needs it reassigned before use.
        flags = null;
        ready = false;
        SessionConfig sessionConfig = config;
        // Zeroing both bytes makes the next buildTagMap store {0, 0} under the "of" key unless
        // config is set again.
        sessionConfig.high = 0;
        sessionConfig.low = 0;
        outcome = null;
        record = null;
        chunks.clear();
        lastBytes = null;
        cachedBytes = null;
    }

    /**
     * Returns the value for key in three ways. A key present in tags is returned as stored, or
     * decrypted if it qualifies. The "i" tag key is built from the selected AID's applet. Anything
     * else comes from storedTags, which gives null when the key is absent there too.
     */
    public final byte[] lookup(Object key) {
        try {
            Map<Integer, Object> cache;
            try {
                Object[] args = {"softposkernel", "start"};
                cache = ReflectionCache.cache;
                Object method = cache.get(1429400275);
                if (method == null) {
                    method = ((Class) ReflectionCache.resolve(21 - TextUtils.indexOf("", '0', 0),
                            TextUtils.getOffsetAfter("", 0) + 758,
                            (char) (15550 - (android.os.Process.myPid() >> 22))))
                            .getMethod("Connect", String.class, String.class);
                    cache.put(1429400275, method);
                }
                ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            boolean containsKey = tags.containsKey(key);
            Class byteArrayClass = byte[].class;
            // Decryption is tried only for the "building", "ar" and "burden" keys, and only when
            // the stored value's length is a multiple of 16. For example, 32 bytes qualify and 30
            // bytes are returned as stored.
            if (containsKey) {
                // Encrypted values of these tags are decrypted into the shared buffer
                if ((key.equals(((Class) ReflectionCache.resolve(15 - TextUtils.getOffsetAfter("", 0),
                        Drawable.resolveOpacity(0, 0) + 334,
                        (char) (TextUtils.getTrimmedLength("") + 55585))).getField("building").get(null))
                        || key.equals(((Class) ReflectionCache.resolve(TextUtils.indexOf("", "") + 15, 334 - Color.green(0),
                        (char) (55585 - (KeyEvent.getMaxKeyCode() >> 16)))).getField("ar").get(null))
                        || key.equals(((Class) ReflectionCache.resolve((ViewConfiguration.getEdgeSlop() >> 16) + 15,
                        Color.argb(0, 0, 0, 0) + 334, (char) (55633 - AndroidCharacter.getMirror('0'))))
                        .getField("burden").get(null))) && tags.get(key).length % 16 == 0) {
                    // The cipher's Connect(value, buffer, keyIndex) writes into outputBuffer and
                    // returns a length; the arguments are placed in that order below.
                    Object cipherObject = cipher;
                    byte[] encrypted = tags.get(key);
                    byte[] buffer = outputBuffer;
                    int index = this.keyIndex;
                    int decryptedLength;
                    try {
                        Object[] args = new Object[3];
                        args[2] = index;
                        args[1] = buffer;
                        args[0] = encrypted;
                        Object method = cache.get(-1149416125);
                        if (method == null) {
                            method = ((Class) ReflectionCache.resolve(21 - View.combineMeasuredStates(0, 0),
                                    44 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                                    (char) View.combineMeasuredStates(0, 0)))
                                    .getMethod("Connect", byteArrayClass, byteArrayClass, int.class);
                            cache.put(-1149416125, method);
                        }
                        decryptedLength = (Integer) ((Method) method).invoke(cipherObject, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // A length of zero or less falls through and returns the stored bytes
                    // unchanged. A length above 100 would make arraycopy throw
                    // IndexOutOfBoundsException.
                    if (decryptedLength > 0) {
                        // For example, a returned length of 12 copies the first 12 bytes of the
                        // buffer into a new 12-byte array.
                        byte[] decrypted = new byte[decryptedLength];
                        System.arraycopy(outputBuffer, 0, decrypted, 0, decryptedLength);
                        // The shared buffer is zeroed after each copy so the decrypted bytes stay
                        // only in the returned array.
                        Arrays.fill(outputBuffer, (byte) 0);
                        return decrypted;
                    }
                }
                // Keys in tags that don't qualify, or whose decryption returned no bytes, come
                // back as stored, which is null for a key mapped to null.
                return tags.get(key);
            }
            // The "i" tag is computed only when tags doesn't already hold it; once computed, it is
            // stored in tags and later calls return it from there.
            Object versionTag = ((Class) ReflectionCache.resolve(TextUtils.indexOf("", "", 0, 0) + 15,
                    334 - Drawable.resolveOpacity(0, 0),
                    (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 55585))).getField("i").get(null);
            // The AID comes from a recursive lookup of the "accessories" tag, so it can itself
            // come from tags or storedTags.
            if (key.equals(versionTag)) {
                // The application version is taken from the applet registered for the selected AID
                byte[] aid = lookup(((Class) ReflectionCache.resolve((android.os.Process.getThreadPriority(0) + 20 >> 6) + 15,
                        333 - android.os.Process.getGidForName(""), (char) (Color.red(0) + 55585)))
                        .getField("accessories").get(null));
                // The AID must be 5 to 16 bytes long, or one of the IllegalArgumentExceptions
                // below is thrown.
                if (aid != null) {
                    if (aid.length >= 5) {
                        if (aid.length <= 16) {
                            // The AID is split at byte 5. For example, a 7-byte AID gives a 5-byte
                            // rid and a 2-byte pix.
                            byte[] rid = new byte[5];
                            System.arraycopy(aid, 0, rid, 0, 5);
                            int pixLength = aid.length - 5;
                            byte[] pix = new byte[pixLength];
                            System.arraycopy(aid, 5, pix, 0, pixLength);
                            Map<String, Object> registeredApplets = this.applets;
                            StringBuilder builder = new StringBuilder();
                            String ridHex;
                            try {
                                Object[] args = {rid};
                                Object method = cache.get(-1565921335);
                                if (method == null) {
                                    long uptime = SystemClock.uptimeMillis();
                                    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                    method = ((Class) ReflectionCache.resolve(22 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1),
                                            (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 780,
                                            (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 4058)))
                                            .getMethod("Connect", byteArrayClass);
                                    cache.put(-1565921335, method);
                                }
                                // A static Connect(byte[]) turns each part into a String; the two
                                // strings are concatenated and hashed with StringHasher.hash to
                                // form the applets key.
                                ridHex = (String) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            StringBuilder aidBuilder = builder.append(ridHex);
                            String pixHex;
                            try {
                                Object[] args = {pix};
                                Object method = cache.get(-1565921335);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.resolve(21 - TextUtils.getOffsetBefore("", 0),
                                            TextUtils.indexOf("", "", 0) + 780,
                                            (char) (4057 - TextUtils.lastIndexOf("", '0')))).getMethod("Connect", byteArrayClass);
                                    cache.put(-1565921335, method);
                                }
                                pixHex = (String) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            // When no applet is registered under the hash, app is null, and
                            // invoking getAppVersionNum on it throws NullPointerException.
                            Object app = registeredApplets.get(StringHasher.hash(aidBuilder.append(pixHex).toString()));
                            String versionNumber;
                            try {
                                Object method = cache.get(424443562);
                                if (method == null) {
                                    int classIndex = (ViewConfiguration.getFadingEdgeLength() >> 16) + 21;
                                    float length = PointF.length(0.0F, 0.0F);
                                    method = ((Class) ReflectionCache.resolve(classIndex,
                                            199 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                                            (char) (ViewConfiguration.getDoubleTapTimeout() >> 16)))
                                            .getMethod("getAppVersionNum", null);
                                    cache.put(424443562, method);
                                }
                                versionNumber = (String) ((Method) method).invoke(app, null);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            // The first four characters of the version string are used, so a
                            // shorter string throws StringIndexOutOfBoundsException.
                            String versionHex = versionNumber.substring(0, 4);
                            Object versionBytes;
                            try {
                                Object[] args = {versionHex};
                                Object method = cache.get(-1307631894);
                                if (method == null) {
                                    long cpuTime = android.os.Process.getElapsedCpuTime();
                                    long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                                    method = ((Class) ReflectionCache.resolve((cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) + 20,
                                            (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1) + 779,
                                            (char) (TextUtils.indexOf("", '0', 0) + 4059)))
                                            .getMethod("Build", String.class);
                                    cache.put(-1307631894, method);
                                }
                                // A static Build(String) turns the four characters into the value
                                // stored under the "i" key.
                                versionBytes = ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            // The "start" and "end" calls bracket the put of the computed value
                            // into tags.
                            try {
                                Object[] args = {"softposkernel", "start"};
                                Object method = cache.get(1429400275);
                                if (method == null) {
                                    long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
                                    method = ((Class) ReflectionCache.resolve((groupPosition < 0L ? -1
                                            : groupPosition == 0L ? 0 : 1) + 22,
                                            (ViewConfiguration.getTapTimeout() >> 16) + 758,
                                            (char) (Color.alpha(0) + 15550)))
                                            .getMethod("Connect", String.class, String.class);
                                    cache.put(1429400275, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            ((AbstractMap) tags).put(versionTag, versionBytes);
                            try {
                                Object[] args = {"softposkernel", "end"};
                                Object method = cache.get(1429400275);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.resolve(ExpandableListView.getPackedPositionChild(0L) + 23,
                                            TextUtils.lastIndexOf("", '0') + 759,
                                            (char) (KeyEvent.normalizeMetaState(0) + 15550)))
                                            .getMethod("Connect", String.class, String.class);
                                    cache.put(1429400275, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            // After storing, the version is read and converted a second time, and
                            // that fresh result is returned rather than the stored object.
                            String versionNumber1;
                            try {
                                Object method = cache.get(424443562);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.resolve(TextUtils.indexOf("", "", 0, 0) + 21,
                                            199 - KeyEvent.getDeadChar(0, 0),
                                            (char) (-1 - TextUtils.indexOf("", '0', 0, 0))))
                                            .getMethod("getAppVersionNum", null);
                                    cache.put(424443562, method);
                                }
                                versionNumber1 = (String) ((Method) method).invoke(app, null);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            String versionHex1 = versionNumber1.substring(0, 4);
                            try {
                                Object[] args = {versionHex1};
                                Object method = cache.get(-1307631894);
                                if (method == null) {
                                    int classIndex = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 21;
                                    float maxVolume = AudioTrack.getMaxVolume();
                                    method = ((Class) ReflectionCache.resolve(classIndex,
                                            781 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                                            (char) (TextUtils.lastIndexOf("", '0') + 4059)))
                                            .getMethod("Build", String.class);
                                    cache.put(-1307631894, method);
                                }
                                return (byte[]) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                        }
                        // Reached when the AID is longer than 16 bytes.
                        throw new IllegalArgumentException("AID length > 16. Length=" + aid.length);
                    }
                    // Reached when the AID is shorter than 5 bytes.
                    throw new IllegalArgumentException("AID length < 5. Length=" + aid.length);
                }
                // Reached when no value was found for the "accessories" tag.
                throw new IllegalArgumentException("Argument 'aid' cannot be null");
            }
            try {
                Object[] args = {"softposkernel", "end"};
                Object method = cache.get(1429400275);
                if (method == null) {
                    int classIndex = 21 - android.os.Process.getGidForName("");
                    int classOffset = 758 - KeyEvent.getDeadChar(0, 0);
                    long uptime = SystemClock.uptimeMillis();
                    method = ((Class) ReflectionCache.resolve(classIndex, classOffset,
                            (char) ((uptime < 0L ? -1 : uptime == 0L ? 0 : 1) + 15549)))
                            .getMethod("Connect", String.class, String.class);
                    cache.put(1429400275, method);
                }
                ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Fallback for keys found in neither tags nor the "i" branch; null when storedTags
            // lacks the key.
            return storedTags.get(key);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable is rethrown as it is. The declared return type
        // only lets callers write "throw sneakyThrow(...)" so the compiler accepts the method's
        // end.
        throw (T) thrown;
    }
}
