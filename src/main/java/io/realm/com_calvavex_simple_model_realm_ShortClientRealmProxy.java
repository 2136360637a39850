/*
 * Backs a ShortClient with a database row: ShortClientColumnInfo resolves the two column keys, and
 * each accessor checks that the owning realm is valid before reading or writing that row through
 * proxyState. newProxyInstance creates proxies by filling the shared object context that
 * realm$injectObjectContext reads during construction, and clears it afterwards. The static
 * helpers move data in: the JSON readers, copy and copyOrUpdate build one managed row per source
 * object and record it in a cache map so repeated references reuse it. The insert variants write
 * straight to the native table and return object keys, and createDetachedCopy moves data back out
 * into plain objects.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.calvavex.simple.model.realm.ShortClient;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends the model class so a proxy can stand wherever a ShortClient is expected, and implements
 * the interface whose accessors the static helpers reach through casts.
 */
public class com_calvavex_simple_model_realm_ShortClientRealmProxy extends ShortClient
    implements RealmObjectProxy, com_calvavex_simple_model_realm_ShortClientRealmProxyInterface {

    /**
     * Holds the column keys for the two persisted fields, looked up by field name in the
     * "ShortClient" object schema, so the names here must match the schema exactly.
     */
    public static final class ShortClientColumnInfo extends ColumnInfo {
        long externalIdColKey;
        long appointmentStatusColKey;

        public ShortClientColumnInfo(OsSchemaInfo schemaInfo) {
            // Capacity 2 matches the two addColumnDetails calls below.
            super(2);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ShortClient");
            this.externalIdColKey = addColumnDetails("externalId", "externalId", objectSchemaInfo);
            this.appointmentStatusColKey = addColumnDetails("appointmentStatus", "appointmentStatus", objectSchemaInfo);
        }

        /**
         * super copies the base state with the requested mutability, then copy(src, this)
         * transfers the two keys held in this subclass.
         */
        public ShortClientColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new ShortClientColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both arguments must be ShortClientColumnInfo instances; any other ColumnInfo makes
            // these casts throw ClassCastException.
            final ShortClientColumnInfo src = (ShortClientColumnInfo) rawSrc;
            final ShortClientColumnInfo dst = (ShortClientColumnInfo) rawDst;
            dst.externalIdColKey = src.externalIdColKey;
            dst.appointmentStatusColKey = src.appointmentStatusColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * columnInfo and proxyState stay null until realm$injectObjectContext runs, and every accessor
     * dereferences them.
     */
    private ShortClientColumnInfo columnInfo;
    private ProxyState<ShortClient> proxyState;
    /**
     * Built once when the class loads and returned by every call to getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    public com_calvavex_simple_model_realm_ShortClientRealmProxy() {
        // proxyState is dereferenced here, so realm$injectObjectContext must already have run by
        // this point, reading the context that newProxyInstance prepared.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returns early once proxyState exists, so a second call cannot rebind the proxy to a
        // different row.
        if (this.proxyState != null) {
            return;
        }
        // Takes the realm, row, column info, default-value flag and excluded fields that
        // newProxyInstance stored just before constructing this object.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ShortClientColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ShortClient>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public int realmGet$externalId() {
        // Every read first checks that the realm is still valid, so a read on an invalid realm
        // fails here rather than at the row.
        proxyState.getRealm$realm().checkIfValid();
        // The column holds a long, and the cast keeps only the low 32 bits: a stored 4294967297
        // reads back as 1.
        return (int) proxyState.getRow$realm().getLong(columnInfo.externalIdColKey);
    }

    public void realmSet$externalId(int value) {
        // A call made before construction finishes is treated as a default value and is written
        // only if the context allowed defaults; newProxyInstance passes false, so such calls
        // return without writing.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.externalIdColKey, row.getObjectKey(), value, true);
        } else {
            // After construction, writes go straight to the row once the realm passes the validity
            // check.
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.externalIdColKey, value);
        }
    }

    public String realmGet$appointmentStatus() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.appointmentStatusColKey);
    }

    public void realmSet$appointmentStatus(String value) {
        // Null is rejected on both paths, but only after the default-value check: during
        // construction with defaults off a null returns silently, while on a finished proxy it
        // throws IllegalArgumentException.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'appointmentStatus' to null.");
            } else {
                row.getTable().setString(columnInfo.appointmentStatusColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'appointmentStatus' to null.");
            } else {
                proxyState.getRow$realm().setString(columnInfo.appointmentStatusColKey, value);
            }
        }
    }

    /**
     * Describes the shape this proxy expects: an integer and a string property, whose names must
     * match the keys ShortClientColumnInfo looks up.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(
                "", "ShortClient", false, 2, 0);
        builder.addPersistedProperty("", "externalId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "appointmentStatus", RealmFieldType.STRING, false, false, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a fresh ShortClientColumnInfo whose keys come from the given schema's "ShortClient"
     * object.
     */
    public static ShortClientColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ShortClientColumnInfo(schemaInfo);
    }

    /**
     * The same name is used for the schema object, the column lookup, ClassNameHelper and
     * toString.
     */
    public static String getSimpleClassName() {
        return "ShortClient";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "ShortClient";
    }

    @SuppressWarnings("cast")
    public static ShortClient createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        // The managed object is created before any JSON is applied, so keys absent from json leave
        // the new row's initial values in place.
        ShortClient obj = realm.createObjectInternal(ShortClient.class, true, excludeFields);

        // A JSON null for externalId throws here.
        if (json.has("externalId")) {
            if (json.isNull("externalId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'externalId' to null.");
            } else {
                ((com_calvavex_simple_model_realm_ShortClientRealmProxyInterface) obj).realmSet$externalId((int) json.getInt("externalId"));
            }
        }
        if (json.has("appointmentStatus")) {
            // A JSON null for appointmentStatus is passed to the managed setter, which rejects
            // null, so it also ends in IllegalArgumentException.
            if (json.isNull("appointmentStatus")) {
                ((com_calvavex_simple_model_realm_ShortClientRealmProxyInterface) obj).realmSet$appointmentStatus(null);
            } else {
                ((com_calvavex_simple_model_realm_ShortClientRealmProxyInterface) obj).realmSet$appointmentStatus((String) json.getString("appointmentStatus"));
            }
        }
        return obj;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @SuppressWarnings("cast")
    public static ShortClient createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // Parses into a plain ShortClient and calls copyToRealm only after endObject, so a stream
        // that fails part-way through the object never reaches the realm.
        ShortClient obj = new ShortClient();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("externalId")) {
                if (reader.peek() == JsonToken.NULL) {
                    // skipValue consumes the null token before the throw.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'externalId' to null.");
                } else {
                    ((com_calvavex_simple_model_realm_ShortClientRealmProxyInterface) obj).realmSet$externalId((int) reader.nextInt());
                }
            } else if (name.equals("appointmentStatus")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_calvavex_simple_model_realm_ShortClientRealmProxyInterface) obj).realmSet$appointmentStatus(null);
                } else {
                    ((com_calvavex_simple_model_realm_ShortClientRealmProxyInterface) obj).realmSet$appointmentStatus((String) reader.nextString());
                }
            } else {
                // Unrecognized names are skipped, so extra JSON properties are ignored.
                reader.skipValue();
            }
        }
        reader.endObject();
        return realm.copyToRealm((ShortClient) obj);
    }

    public static ShortClient copyOrUpdate(Realm realm, ShortClientColumnInfo columnInfo, ShortClient object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // An unfrozen proxy already attached to a realm is checked first; frozen and unmanaged
        // objects skip this block and go through the cache and copy.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            // Compared before the path, so an object from another thread is refused even when it
            // belongs to a realm at the same path.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other"
                        + " threads cannot be copied into this Realm instance.");
            }
            // Already stored in this realm, so the object is returned unchanged with no copy.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A source already copied during this operation gets the earlier copy back, so one object
        // referenced twice yields one row.
        final RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ShortClient) cachedRealmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    public static ShortClient copy(Realm realm, ShortClientColumnInfo columnInfo, ShortClient newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Checked again here so direct callers get the same de-duplication.
        RealmObjectProxy realmObject = cache.get(newObject);
        if (realmObject != null) {
            return (ShortClient) realmObject;
        }

        // Both values are gathered in the builder and written when createNewObject makes the row,
        // which is then wrapped in a new proxy.
        OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(ShortClient.class), flags);
        builder.addInteger(columnInfo.externalIdColKey, newObject.realmGet$externalId());
        builder.addString(columnInfo.appointmentStatusColKey, newObject.realmGet$appointmentStatus());

        com_calvavex_simple_model_realm_ShortClientRealmProxy realmCopy = newProxyInstance(realm, builder.createNewObject());
        // Keyed by the source object, so later lookups with the same source return this proxy.
        cache.put(newObject, realmCopy);

        return realmCopy;
    }

    public static com_calvavex_simple_model_realm_ShortClientRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The false turns default values off, so setter calls made while the proxy is being
        // constructed do not overwrite the row's stored data.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(ShortClient.class), false, Collections.<String>emptyList());
        com_calvavex_simple_model_realm_ShortClientRealmProxy obj = new com_calvavex_simple_model_realm_ShortClientRealmProxy();
        // Cleared right after construction so the next object built from this context cannot pick
        // up this row.
        objectContext.clear();
        return obj;
    }

    public static long insert(Realm realm, ShortClient object, Map<RealmModel,Long> cache) {
        // An unfrozen proxy already in a realm at the same path is not written again; its existing
        // object key is returned.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().getRealm$realm() != null
                && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(ShortClient.class);
        long tableNativePtr = table.getNativePtr();
        ShortClientColumnInfo columnInfo = (ShortClientColumnInfo) realm.getSchema().getColumnInfo(ShortClient.class);
        // Any other object gets a brand-new row; no existing row is looked up.
        long objKey = OsObject.createRow(table);
        // The key is cached before the fields are written, keyed by the source object.
        cache.put(object, objKey);
        Table.nativeSetLong(tableNativePtr, columnInfo.externalIdColKey, objKey, object.realmGet$externalId(), false);
        String realmGet$appointmentStatus = object.realmGet$appointmentStatus();
        // A null status is not written, so the new row keeps its initial value in that column.
        if (realmGet$appointmentStatus != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.appointmentStatusColKey, objKey, realmGet$appointmentStatus, false);
        }
        return objKey;
    }

    /**
     * Follows the same steps as the single-object insert, including creating a new row; the one
     * difference is that a null status is written explicitly as null.
     */
    public static long insertOrUpdate(Realm realm, ShortClient object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(ShortClient.class);
        long tableNativePtr = table.getNativePtr();
        ShortClientColumnInfo columnInfo = (ShortClientColumnInfo) realm.getSchema().getColumnInfo(ShortClient.class);
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        Table.nativeSetLong(tableNativePtr, columnInfo.externalIdColKey, objKey, object.realmGet$externalId(), false);
        String realmGet$appointmentStatus = object.realmGet$appointmentStatus();
        if (realmGet$appointmentStatus != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.appointmentStatusColKey, objKey, realmGet$appointmentStatus, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.appointmentStatusColKey, objKey, false);
        }
        return objKey;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        // The table and column info are resolved once for the whole batch.
        Table table = realm.getTable(ShortClient.class);
        long tableNativePtr = table.getNativePtr();
        ShortClientColumnInfo columnInfo = (ShortClientColumnInfo) realm.getSchema().getColumnInfo(ShortClient.class);
        ShortClient object = null;
        while (objects.hasNext()) {
            object = (ShortClient) objects.next();
            // Objects already in the cache are skipped, so an object that appears twice in the
            // iterator, or was inserted by an earlier call sharing the cache, gets only one row.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objProxy = (RealmObjectProxy) object;
                    if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // A same-realm proxy adds its existing key to the cache without any
                        // writes.
                        cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long objKey = OsObject.createRow(table);
                cache.put(object, objKey);
                Table.nativeSetLong(tableNativePtr, columnInfo.externalIdColKey, objKey, ((com_calvavex_simple_model_realm_ShortClientRealmProxyInterface) object).realmGet$externalId(), false);
                    String realmGet$appointmentStatus = ((com_calvavex_simple_model_realm_ShortClientRealmProxyInterface) object).realmGet$appointmentStatus();
                // As in the single-object insert, a null status leaves the column untouched.
                if (realmGet$appointmentStatus != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.appointmentStatusColKey, objKey, realmGet$appointmentStatus, false);
                }
            }
        }
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(ShortClient.class);
        long tableNativePtr = table.getNativePtr();
        ShortClientColumnInfo columnInfo = (ShortClientColumnInfo) realm.getSchema().getColumnInfo(ShortClient.class);
        ShortClient object = null;
        while (objects.hasNext()) {
            object = (ShortClient) objects.next();
            // Cache and same-realm checks match the bulk insert above.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objProxy = (RealmObjectProxy) object;
                    if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long objKey = OsObject.createRow(table);
                cache.put(object, objKey);
                Table.nativeSetLong(tableNativePtr, columnInfo.externalIdColKey, objKey, ((com_calvavex_simple_model_realm_ShortClientRealmProxyInterface) object).realmGet$externalId(), false);
                String realmGet$appointmentStatus = ((com_calvavex_simple_model_realm_ShortClientRealmProxyInterface) object).realmGet$appointmentStatus();
                if (realmGet$appointmentStatus != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.appointmentStatusColKey, objKey, realmGet$appointmentStatus, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.appointmentStatusColKey, objKey, false);
                }
            }
        }
    }

    public static ShortClient createDetachedCopy(ShortClient realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // With maxDepth 0, the top object at depth 0 is copied, while anything reached at depth 1
        // returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ShortClient unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new ShortClient();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy made at the same or a shallower depth is reused as it is. If it was made
            // deeper, for example minDepth 2 and now depth 1, the same object is refilled and
            // minDepth drops to 1.
            if (currentDepth >= cachedObject.minDepth) {
                return (ShortClient) cachedObject.object;
            }
            unmanagedObject = (ShortClient) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_calvavex_simple_model_realm_ShortClientRealmProxyInterface unmanagedCopy = (com_calvavex_simple_model_realm_ShortClientRealmProxyInterface) unmanagedObject;
        com_calvavex_simple_model_realm_ShortClientRealmProxyInterface realmSource = (com_calvavex_simple_model_realm_ShortClientRealmProxyInterface) realmObject;
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // Values are read from the managed source and set on the plain copy, which can then be
        // used without the realm.
        unmanagedCopy.realmSet$externalId(realmSource.realmGet$externalId());
        unmanagedCopy.realmSet$appointmentStatus(realmSource.realmGet$appointmentStatus());
        return unmanagedObject;
    }

    @Override
    public String toString() {
        // An invalid object prints a fixed marker instead of reading columns that might not be
        // readable.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Produces text such as ShortClient = proxy[{externalId:7},{appointmentStatus:null}], with
        // a null status printed as null.
        StringBuilder stringBuilder = new StringBuilder("ShortClient = proxy[");
        stringBuilder.append("{externalId:");
        stringBuilder.append(realmGet$externalId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{appointmentStatus:");
        stringBuilder.append(realmGet$appointmentStatus() != null ? realmGet$appointmentStatus() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Identity comes from the row, not the field values: realm path, table name and object key
        // are mixed with 17 and 31, so editing a field never changes the hash.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long objKey = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits: key 4294967298 (high word 1, low word 2) contributes
        // 1 ^ 2 = 3.
        result = 31 * result + (int) (objKey ^ (objKey >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only a proxy of exactly this class can be equal; a plain ShortClient never is.
        if (o == null || getClass() != o.getClass()) return false;

        com_calvavex_simple_model_realm_ShortClientRealmProxy aShortClient = (com_calvavex_simple_model_realm_ShortClientRealmProxy)o;

        BaseRealm otherRealm = aShortClient.proxyState.getRealm$realm();
        BaseRealm thisRealm = proxyState.getRealm$realm();
        String path1 = thisRealm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 != null ? !path1.equals(path2) : path2 != null) return false;
        // Frozen state and version ID must also match, so the same row seen at two versions
        // compares unequal.
        if (thisRealm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        // Finally the table name and object key must match; field values are never compared, and
        // equal objects always share the path, table and key that hashCode uses.
        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aShortClient.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getObjectKey() != aShortClient.proxyState.getRow$realm().getObjectKey()) {
            return false;
        }

        return true;
    }
}
