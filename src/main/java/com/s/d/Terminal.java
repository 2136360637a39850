/*
 * Formats a record of raw bytes for diagnostic output, printing its record number, byte length and
 * offline-authentication flag as indented lines. The indent text comes from a static Build(int)
 * method found by reflection and kept in the shared ReflectionCache map, so later dumps skip the
 * lookup.
 */
package com.s.d;

import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.s.c.ReflectionCache;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.util.Map;

public final class Terminal {
    /**
     * Only its length is printed; the bytes themselves are never formatted.
     */
    public byte[] data;
    /**
     * Set only by the constructor and printed on the first dump line.
     */
    private int record;
    public boolean offlineAuthFlag;

    public Terminal(byte[] bArr, int i, boolean z) {
        this.data = bArr;
        this.record = i;
        this.offlineAuthFlag = z;
    }

    /**
     * Prints the record line at indent level i and both detail lines at level i + 2.
     */
    public final void dump(PrintWriter printWriter, int i) {
        try {
            StringBuilder stringBuilder = new StringBuilder();
            Map<Integer, Object> cache;
            String indent;
            // The indentation prefix comes from a reflectively resolved method, cached by key.
            try {
                Object[] args = {i};
                cache = ReflectionCache.cache;
                Object method = cache.get(811936765);
                // On a cache miss the class is loaded and its Build(int) method resolved once;
                // invoking it with a null receiver requires it to be static.
                if (method == null) {
                    method = ((Class) ReflectionCache.loadClass(TextUtils.indexOf("", '0') + 22,
                            780 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                            (char) (TextUtils.getOffsetBefore("", 0) + 4058))).getMethod("Build", int.class);
                    cache.put(811936765, method);
                }
                indent = (String) ((Method) method).invoke(null, args);
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            printWriter.println(stringBuilder.append(indent).append("Record: ").append(this.record).toString());
            // Detail lines sit two levels deeper, so a dump at level 0 asks Build for level 2.
            int nestedLevel = i + 2;
            String AppInBuild;
            try {
                Object[] args = {nestedLevel};
                // Same cache key as the first lookup, so this normally reuses that method.
                Object method = cache.get(811936765);
                if (method == null) {
                    method = ((Class) ReflectionCache.loadClass(20 - TextUtils.lastIndexOf("", '0', 0, 0),
                            780 - TextUtils.indexOf("", "", 0),
                            (char) (4057 - ExpandableListView.getPackedPositionChild(0L))))
                            .getMethod("Build", int.class);
                    cache.put(811936765, method);
                }
                AppInBuild = (String) ((Method) method).invoke(null, args);
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            printWriter.println(new StringBuilder().append(AppInBuild).append("Length: ").append(this.data.length).toString());
            printWriter.println(new StringBuilder().append(AppInBuild).append("Involved In Offline Data Authentication: ").append(this.offlineAuthFlag).toString());
        } catch (Throwable th) {
            // Checked exceptions, including those from reflection, escape undeclared.
            throw sneakyThrow(th);
        }
    }

    @Override
    public final String toString() {
        StringWriter stringWriter = new StringWriter();
        dump(new PrintWriter(stringWriter), 0);
        return stringWriter.toString();
    }

    // Rethrows any throwable unchecked, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
