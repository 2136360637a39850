/*
 * Maps the NoteSignatureOverview model onto a Realm table row with five columns: four links, to
 * NoteSignatureDetails or NotePermissions rows, and one nullable string. The getters and setters
 * read and write the row through a ProxyState and a cached set of column keys. Static methods move
 * data into and out of the table: insert and insertOrUpdate write rows with native table calls,
 * copyOrUpdate and copy build a managed copy through an object builder, createDetachedCopy turns a
 * managed object into an unmanaged one, and two JSON entry points build objects from JSON input.
 * Each recursive path passes an identity map down into the linked types' proxies, so an object met
 * twice maps to one row or one copy, and cycles stop. A proxy's state comes from the thread's
 * object context: newProxyInstance fills that context around the constructor, and
 * realm$injectObjectContext copies the realm, row and column info out of it.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.calvavex.simple.model.realm.NotePermissions;
import com.calvavex.simple.model.realm.NoteSignatureDetails;
import com.calvavex.simple.model.realm.NoteSignatureOverview;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public class com_calvavex_simple_model_realm_NoteSignatureOverviewRealmProxy extends NoteSignatureOverview
    implements RealmObjectProxy, com_calvavex_simple_model_realm_NoteSignatureOverviewRealmProxyInterface {

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads, and handed out unchanged by getExpectedObjectSchemaInfo, so
     * every caller sees the same instance.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys for this table, taken from the object context in realm$injectObjectContext;
     * accessors index the Row with these keys rather than with names.
     */
    private NoteSignatureOverviewColumnInfo columnInfo;
    /**
     * Holds the realm, row, construction flag, default-value flag and exclude list;
     * realm$injectObjectContext is the only method here that assigns it, and nearly every instance
     * method dereferences it.
     */
    private ProxyState<NoteSignatureOverview> proxyState;

    /**
     * Expects proxyState to be set already; the constructor itself does not fill it, so a proxy
     * built outside the object-context path would fail on the next line.
     */
    public com_calvavex_simple_model_realm_NoteSignatureOverviewRealmProxy() {
        // After this, setters leave the under-construction branch and write straight to the row
        // with validity checks instead of applying default-value and exclude rules.
        proxyState.setConstructionFinished();
    }

    /**
     * Hashes the same three facts that equals compares for identity (realm path, table name and
     * object key), so proxies that are equal get equal hashes; the frozen flag and version that
     * equals also checks are left out, which is allowed.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        // Standard 17/31 mixing: each part is folded in as result = 31 * result + partHash, with a
        // null string counting as 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int by XOR-ing its high half into its low half; key 5 gives
        // 5, and key 4294967297 (high word 1, low word 1) gives 1 ^ 1 = 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they point at the same row of the same table in the same
     * file, at the same snapshot version, and with the same frozen state; the field values are
     * never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so a plain unmanaged NoteSignatureOverview never
        // equals a proxy, even with identical data.
        if (o == null || getClass() != o.getClass()) return false;
        com_calvavex_simple_model_realm_NoteSignatureOverviewRealmProxy aNoteSignatureOverview = (com_calvavex_simple_model_realm_NoteSignatureOverviewRealmProxy)o;

        BaseRealm otherRealm = aNoteSignatureOverview.proxyState.getRealm$realm();
        BaseRealm realm = proxyState.getRealm$realm();
        String path1 = realm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 != null ? !path1.equals(path2) : path2 != null) return false;
        // A frozen and a live view of the same row are treated as different objects.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Rows seen at different snapshot versions may hold different data, so a version mismatch
        // alone makes the objects unequal.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aNoteSignatureOverview.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Object keys are only unique within one table, which is why the path and table-name
        // checks above must pass before this comparison means anything.
        if (proxyState.getRow$realm().getObjectKey() != aNoteSignatureOverview.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    /**
     * Describes the table this proxy expects, so the schema can be checked or created; the
     * property names here must match the ones used in NoteSignatureOverviewColumnInfo and in the
     * JSON readers below.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 5 matches the five properties added below; raise it if a property is added.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "NoteSignatureOverview", false, 5, 0);

        // Link columns are typed OBJECT and name their target class, so each holds at most one
        // linked row or null.
        builder.addPersistedLinkProperty(NO_ALIAS, "clinicianSignature", RealmFieldType.OBJECT, "NoteSignatureDetails");
        builder.addPersistedLinkProperty(NO_ALIAS, "supervisorSignature", RealmFieldType.OBJECT, "NoteSignatureDetails");
        builder.addPersistedLinkProperty(NO_ALIAS, "potentialSignature", RealmFieldType.OBJECT, "NoteSignatureDetails");
        // The only non-link column; the JSON and copy paths also allow it to be null.
        builder.addPersistedProperty(NO_ALIAS, "pendingSupervisorName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedLinkProperty(NO_ALIAS, "permissions", RealmFieldType.OBJECT, "NotePermissions");
        return builder.build();
    }

    /**
     * Writes one object into a new row and returns that row's object key; the cache maps each
     * visited object to its key, so shared or circular links reuse rows instead of inserting them
     * again.
     */
    public static long insert(Realm realm, NoteSignatureOverview object, Map<RealmModel, Long> cache) {
        // An unfrozen proxy already living in a realm with the same path needs no write; its
        // existing key is returned and the cache is left as it is. Frozen or foreign-realm proxies
        // fall through and are copied into a new row.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(NoteSignatureOverview.class);
        long tableNativePtr = table.getNativePtr();
        NoteSignatureOverviewColumnInfo columnInfo = (NoteSignatureOverviewColumnInfo) realm.getSchema().getColumnInfo(NoteSignatureOverview.class);
        // The row is created empty, and each field is then written by a separate native call
        // against its column key.
        long rowIndex = OsObject.createRow(table);
        // Registering the key before following links means a linked object that points back to
        // this one finds the key in the cache and links to it, instead of recursing forever.
        cache.put(object, rowIndex);
        NoteSignatureDetails clinicianSignatureObj = object.realmGet$clinicianSignature();
        // A null link is simply not written, so the new row keeps its empty link; insertOrUpdate
        // differs here by nullifying it explicitly.
        if (clinicianSignatureObj != null) {
            // The cache is checked first, so the same NoteSignatureDetails used as both clinician
            // and supervisor signature is inserted once and both columns point to one row.
            Long cacheclinicianSignature = cache.get(clinicianSignatureObj);
            if (cacheclinicianSignature == null) {
                cacheclinicianSignature = com_calvavex_simple_model_realm_NoteSignatureDetailsRealmProxy.insert(realm, clinicianSignatureObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.clinicianSignatureColKey, rowIndex, cacheclinicianSignature, false);
        }
        NoteSignatureDetails supervisorSignatureObj = object.realmGet$supervisorSignature();
        if (supervisorSignatureObj != null) {
            Long cachesupervisorSignature = cache.get(supervisorSignatureObj);
            if (cachesupervisorSignature == null) {
                cachesupervisorSignature = com_calvavex_simple_model_realm_NoteSignatureDetailsRealmProxy.insert(realm, supervisorSignatureObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.supervisorSignatureColKey, rowIndex, cachesupervisorSignature, false);
        }
        NoteSignatureDetails potentialSignatureObj = object.realmGet$potentialSignature();
        if (potentialSignatureObj != null) {
            Long cachepotentialSignature = cache.get(potentialSignatureObj);
            if (cachepotentialSignature == null) {
                cachepotentialSignature = com_calvavex_simple_model_realm_NoteSignatureDetailsRealmProxy.insert(realm, potentialSignatureObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.potentialSignatureColKey, rowIndex, cachepotentialSignature, false);
        }
        String realmGet$pendingSupervisorName = object.realmGet$pendingSupervisorName();
        // A null name is skipped, leaving the column at the empty row's default.
        if (realmGet$pendingSupervisorName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pendingSupervisorNameColKey, rowIndex, realmGet$pendingSupervisorName, false);
        }
        NotePermissions permissionsObj = object.realmGet$permissions();
        if (permissionsObj != null) {
            Long cachepermissions = cache.get(permissionsObj);
            if (cachepermissions == null) {
                cachepermissions = com_calvavex_simple_model_realm_NotePermissionsRealmProxy.insert(realm, permissionsObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.permissionsColKey, rowIndex, cachepermissions, false);
        }
        // The key of the newly created row, also stored in the cache under object.
        return rowIndex;
    }

    /**
     * Batch form of insert: the table, native pointer and column info are fetched once for the
     * whole iterator, then each object is handled as the single-object insert would handle it.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(NoteSignatureOverview.class);
        long tableNativePtr = table.getNativePtr();
        NoteSignatureOverviewColumnInfo columnInfo = (NoteSignatureOverviewColumnInfo) realm.getSchema().getColumnInfo(NoteSignatureOverview.class);
        NoteSignatureOverview object = null;
        while (objects.hasNext()) {
            object = (NoteSignatureOverview) objects.next();
            // Objects already in the cache, from earlier in this batch or from a nested insert,
            // are skipped, so a repeated element produces a single row.
            if(!cache.containsKey(object)) {
                // Unlike the single-object form, an object that is already managed in this realm
                // is recorded in the cache with its existing key before moving on, so later links
                // to it resolve without a lookup.
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                // From here to the end of the loop body, each field is written exactly as in the
                // single-object insert, with casts through the proxy interface because the
                // iterator yields RealmModel.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                NoteSignatureDetails clinicianSignatureObj = ((com_calvavex_simple_model_realm_NoteSignatureOverviewRealmProxyInterface) object).realmGet$clinicianSignature();
                if (clinicianSignatureObj != null) {
                    Long cacheclinicianSignature = cache.get(clinicianSignatureObj);
                    if (cacheclinicianSignature == null) {
                        cacheclinicianSignature = com_calvavex_simple_model_realm_NoteSignatureDetailsRealmProxy.insert(realm, clinicianSignatureObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.clinicianSignatureColKey, rowIndex, cacheclinicianSignature, false);
                }
                NoteSignatureDetails supervisorSignatureObj = ((com_calvavex_simple_model_realm_NoteSignatureOverviewRealmProxyInterface) object).realmGet$supervisorSignature();
                if (supervisorSignatureObj != null) {
                    Long cachesupervisorSignature = cache.get(supervisorSignatureObj);
                    if (cachesupervisorSignature == null) {
                        cachesupervisorSignature = com_calvavex_simple_model_realm_NoteSignatureDetailsRealmProxy.insert(realm, supervisorSignatureObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.supervisorSignatureColKey, rowIndex, cachesupervisorSignature, false);
                }
                NoteSignatureDetails potentialSignatureObj = ((com_calvavex_simple_model_realm_NoteSignatureOverviewRealmProxyInterface) object).realmGet$potentialSignature();
                if (potentialSignatureObj != null) {
                    Long cachepotentialSignature = cache.get(potentialSignatureObj);
                    if (cachepotentialSignature == null) {
                        cachepotentialSignature = com_calvavex_simple_model_realm_NoteSignatureDetailsRealmProxy.insert(realm, potentialSignatureObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.potentialSignatureColKey, rowIndex, cachepotentialSignature, false);
                }
                String realmGet$pendingSupervisorName = ((com_calvavex_simple_model_realm_NoteSignatureOverviewRealmProxyInterface) object).realmGet$pendingSupervisorName();
                if (realmGet$pendingSupervisorName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pendingSupervisorNameColKey, rowIndex, realmGet$pendingSupervisorName, false);
                }
                NotePermissions permissionsObj = ((com_calvavex_simple_model_realm_NoteSignatureOverviewRealmProxyInterface) object).realmGet$permissions();
                if (permissionsObj != null) {
                    Long cachepermissions = cache.get(permissionsObj);
                    if (cachepermissions == null) {
                        cachepermissions = com_calvavex_simple_model_realm_NotePermissionsRealmProxy.insert(realm, permissionsObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.permissionsColKey, rowIndex, cachepermissions, false);
                }
            }
        }
    }

    /**
     * Same flow as insert, but linked objects go through insertOrUpdate, and every null field is
     * written out explicitly as null. A fresh row is still created for each object that is not
     * already managed here, so calling it twice with the same unmanaged object gives two rows.
     */
    public static long insertOrUpdate(Realm realm, NoteSignatureOverview object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(NoteSignatureOverview.class);
        long tableNativePtr = table.getNativePtr();
        NoteSignatureOverviewColumnInfo columnInfo = (NoteSignatureOverviewColumnInfo) realm.getSchema().getColumnInfo(NoteSignatureOverview.class);
        // As in insert, the row is created and cached before links are followed so that cycles
        // end.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        NoteSignatureDetails clinicianSignatureObj = object.realmGet$clinicianSignature();
        if (clinicianSignatureObj != null) {
            Long cacheclinicianSignature = cache.get(clinicianSignatureObj);
            if (cacheclinicianSignature == null) {
                cacheclinicianSignature = com_calvavex_simple_model_realm_NoteSignatureDetailsRealmProxy.insertOrUpdate(realm, clinicianSignatureObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.clinicianSignatureColKey, rowIndex, cacheclinicianSignature, false);
        } else {
            // Clearing the link explicitly means the row ends up matching the object's null field
            // whatever the column held before.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.clinicianSignatureColKey, rowIndex);
        }
        NoteSignatureDetails supervisorSignatureObj = object.realmGet$supervisorSignature();
        if (supervisorSignatureObj != null) {
            Long cachesupervisorSignature = cache.get(supervisorSignatureObj);
            if (cachesupervisorSignature == null) {
                cachesupervisorSignature = com_calvavex_simple_model_realm_NoteSignatureDetailsRealmProxy.insertOrUpdate(realm, supervisorSignatureObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.supervisorSignatureColKey, rowIndex, cachesupervisorSignature, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.supervisorSignatureColKey, rowIndex);
        }
        NoteSignatureDetails potentialSignatureObj = object.realmGet$potentialSignature();
        if (potentialSignatureObj != null) {
            Long cachepotentialSignature = cache.get(potentialSignatureObj);
            if (cachepotentialSignature == null) {
                cachepotentialSignature = com_calvavex_simple_model_realm_NoteSignatureDetailsRealmProxy.insertOrUpdate(realm, potentialSignatureObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.potentialSignatureColKey, rowIndex, cachepotentialSignature, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.potentialSignatureColKey, rowIndex);
        }
        String realmGet$pendingSupervisorName = object.realmGet$pendingSupervisorName();
        if (realmGet$pendingSupervisorName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pendingSupervisorNameColKey, rowIndex, realmGet$pendingSupervisorName, false);
        } else {
            // The string column is set to null rather than skipped, keeping the same explicit-null
            // rule as the link columns.
            Table.nativeSetNull(tableNativePtr, columnInfo.pendingSupervisorNameColKey, rowIndex, false);
        }
        NotePermissions permissionsObj = object.realmGet$permissions();
        if (permissionsObj != null) {
            Long cachepermissions = cache.get(permissionsObj);
            if (cachepermissions == null) {
                cachepermissions = com_calvavex_simple_model_realm_NotePermissionsRealmProxy.insertOrUpdate(realm, permissionsObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.permissionsColKey, rowIndex, cachepermissions, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.permissionsColKey, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate: objects already in the cache are skipped, already-managed ones
     * are recorded with their existing key, and every other object gets a new row whose null
     * fields are written as null.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(NoteSignatureOverview.class);
        long tableNativePtr = table.getNativePtr();
        NoteSignatureOverviewColumnInfo columnInfo = (NoteSignatureOverviewColumnInfo) realm.getSchema().getColumnInfo(NoteSignatureOverview.class);
        NoteSignatureOverview object = null;
        while (objects.hasNext()) {
            object = (NoteSignatureOverview) objects.next();
            // Guards against an object appearing twice in the iterator or having been reached
            // earlier through a link.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                NoteSignatureDetails clinicianSignatureObj = ((com_calvavex_simple_model_realm_NoteSignatureOverviewRealmProxyInterface) object).realmGet$clinicianSignature();
                if (clinicianSignatureObj != null) {
                    Long cacheclinicianSignature = cache.get(clinicianSignatureObj);
                    if (cacheclinicianSignature == null) {
                        cacheclinicianSignature = com_calvavex_simple_model_realm_NoteSignatureDetailsRealmProxy.insertOrUpdate(realm, clinicianSignatureObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.clinicianSignatureColKey, rowIndex, cacheclinicianSignature, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.clinicianSignatureColKey, rowIndex);
                }
                NoteSignatureDetails supervisorSignatureObj = ((com_calvavex_simple_model_realm_NoteSignatureOverviewRealmProxyInterface) object).realmGet$supervisorSignature();
                if (supervisorSignatureObj != null) {
                    Long cachesupervisorSignature = cache.get(supervisorSignatureObj);
                    if (cachesupervisorSignature == null) {
                        cachesupervisorSignature = com_calvavex_simple_model_realm_NoteSignatureDetailsRealmProxy.insertOrUpdate(realm, supervisorSignatureObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.supervisorSignatureColKey, rowIndex, cachesupervisorSignature, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.supervisorSignatureColKey, rowIndex);
                }
                NoteSignatureDetails potentialSignatureObj = ((com_calvavex_simple_model_realm_NoteSignatureOverviewRealmProxyInterface) object).realmGet$potentialSignature();
                if (potentialSignatureObj != null) {
                    Long cachepotentialSignature = cache.get(potentialSignatureObj);
                    if (cachepotentialSignature == null) {
                        cachepotentialSignature = com_calvavex_simple_model_realm_NoteSignatureDetailsRealmProxy.insertOrUpdate(realm, potentialSignatureObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.potentialSignatureColKey, rowIndex, cachepotentialSignature, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.potentialSignatureColKey, rowIndex);
                }
                String realmGet$pendingSupervisorName = ((com_calvavex_simple_model_realm_NoteSignatureOverviewRealmProxyInterface) object).realmGet$pendingSupervisorName();
                if (realmGet$pendingSupervisorName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pendingSupervisorNameColKey, rowIndex, realmGet$pendingSupervisorName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.pendingSupervisorNameColKey, rowIndex, false);
                }
                NotePermissions permissionsObj = ((com_calvavex_simple_model_realm_NoteSignatureOverviewRealmProxyInterface) object).realmGet$permissions();
                if (permissionsObj != null) {
                    Long cachepermissions = cache.get(permissionsObj);
                    if (cachepermissions == null) {
                        cachepermissions = com_calvavex_simple_model_realm_NotePermissionsRealmProxy.insertOrUpdate(realm, permissionsObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.permissionsColKey, rowIndex, cachepermissions, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.permissionsColKey, rowIndex);
                }
            }
        }
    }

    /**
     * Exposes the proxy's state so static helpers, here and in other proxies, can reach its realm
     * and row through the RealmObjectProxy interface.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Binds this proxy to the realm, row and column info held in the calling thread's object
     * context.
     */
    @Override
    public void realm$injectObjectContext() {
        // A second call returns early, so state set once is never replaced by whatever context the
        // thread holds later.
        if (this.proxyState != null) {
            return;
        }
        // This context is thread-local; newProxyInstance sets it just before constructing a proxy
        // and clears it right after.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (NoteSignatureOverviewColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<NoteSignatureOverview>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // These two values are only used by the setters while the proxy is under construction: one
        // decides whether default values are written at all, and the other lists link fields to
        // leave untouched.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Returns null for an empty link; otherwise it asks the realm for a NoteSignatureDetails
     * object bound to the linked object key.
     */
    @SuppressWarnings("cast")
    public NoteSignatureDetails realmGet$clinicianSignature() {
        proxyState.getRealm$realm().checkIfValid();
        // checkIfValid above runs first, so reading a proxy whose realm is closed or invalid fails
        // before the row is touched.
        if (proxyState.getRow$realm().isNullLink(columnInfo.clinicianSignatureColKey)) {
            return null;
        }
        // Each call builds a new proxy object for the linked row, so two calls give equal but not
        // identical objects.
        return proxyState.getRealm$realm().get(NoteSignatureDetails.class, proxyState.getRow$realm().getLink(columnInfo.clinicianSignatureColKey), false, Collections.<String>emptyList());
    }

    /**
     * Has two modes. While the proxy is still under construction, the value is a default from
     * field initialisation and is written only when defaults are accepted and the field is not
     * excluded. Afterwards, the value is written straight to the row.
     */
    public void realmSet$clinicianSignature(NoteSignatureDetails value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        // The construction branch does not call checkIfValid; the realm is read up front because
        // an unmanaged default may have to be copied into it.
        if (proxyState.isUnderConstruction()) {
            // newProxyInstance sets this flag to false, so defaults are dropped for proxies made
            // by copy and by the row-loading paths.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Fields listed in the exclude set are left alone so the caller can fill them
            // afterwards, as createOrUpdateUsingJsonObject does for links present in its JSON.
            if (proxyState.getExcludeFields$realm().contains("clinicianSignature")) {
                return;
            }
            NoteSignatureDetails realmModel = value;
            // A link can only point at a row, so an unmanaged default object is first copied into
            // this realm and its managed copy is linked instead.
            if (value != null && !RealmObject.isManaged(value)) {
                realmModel = realm.copyToRealm(value);
            }
            Row row = proxyState.getRow$realm();
            // A null default clears the link.
            if (realmModel == null) {
                row.nullifyLink(columnInfo.clinicianSignatureColKey);
            } else {
                // The link target's object key is read from its proxy state, so the value must be
                // a valid managed object in a form this row can link to.
                proxyState.checkValidObject(realmModel);
                row.getTable().setLink(columnInfo.clinicianSignatureColKey, row.getObjectKey(), (((RealmObjectProxy) realmModel).realmGet$proxyState().getRow$realm()).getObjectKey(), true);
            }
        } else {
            // Outside construction, the value is not copied into the realm: an unmanaged value
            // reaches checkValidObject as is, rather than being copied first as in the branch
            // above.
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.clinicianSignatureColKey);
                return;
            }
            // Checked before the cast on the next line, which reads the target's row through its
            // proxy state.
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.clinicianSignatureColKey, (((RealmObjectProxy) value).realmGet$proxyState().getRow$realm()).getObjectKey());
        }
    }

    /**
     * Same lookup as realmGet$clinicianSignature, against the supervisorSignature column.
     */
    @SuppressWarnings("cast")
    public NoteSignatureDetails realmGet$supervisorSignature() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.supervisorSignatureColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(NoteSignatureDetails.class, proxyState.getRow$realm().getLink(columnInfo.supervisorSignatureColKey), false, Collections.<String>emptyList());
    }

    /**
     * Same two-mode rules as realmSet$clinicianSignature; the exclude-list check uses the name
     * supervisorSignature.
     */
    public void realmSet$supervisorSignature(NoteSignatureDetails value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("supervisorSignature")) {
                return;
            }
            NoteSignatureDetails realmModel = value;
            if (value != null && !RealmObject.isManaged(value)) {
                realmModel = realm.copyToRealm(value);
            }
            Row row = proxyState.getRow$realm();
            if (realmModel == null) {
                row.nullifyLink(columnInfo.supervisorSignatureColKey);
            } else {
                proxyState.checkValidObject(realmModel);
                row.getTable().setLink(columnInfo.supervisorSignatureColKey, row.getObjectKey(), (((RealmObjectProxy) realmModel).realmGet$proxyState().getRow$realm()).getObjectKey(), true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.supervisorSignatureColKey);
                return;
            }
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.supervisorSignatureColKey, (((RealmObjectProxy) value).realmGet$proxyState().getRow$realm()).getObjectKey());
        }
    }

    /**
     * Same lookup as the other signature getters, against the potentialSignature column.
     */
    @SuppressWarnings("cast")
    public NoteSignatureDetails realmGet$potentialSignature() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.potentialSignatureColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(NoteSignatureDetails.class, proxyState.getRow$realm().getLink(columnInfo.potentialSignatureColKey), false, Collections.<String>emptyList());
    }

    /**
     * Same two-mode rules as the other link setters; the exclude-list check uses the name
     * potentialSignature.
     */
    public void realmSet$potentialSignature(NoteSignatureDetails value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("potentialSignature")) {
                return;
            }
            NoteSignatureDetails realmModel = value;
            if (value != null && !RealmObject.isManaged(value)) {
                realmModel = realm.copyToRealm(value);
            }
            Row row = proxyState.getRow$realm();
            if (realmModel == null) {
                row.nullifyLink(columnInfo.potentialSignatureColKey);
            } else {
                proxyState.checkValidObject(realmModel);
                row.getTable().setLink(columnInfo.potentialSignatureColKey, row.getObjectKey(), (((RealmObjectProxy) realmModel).realmGet$proxyState().getRow$realm()).getObjectKey(), true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.potentialSignatureColKey);
                return;
            }
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.potentialSignatureColKey, (((RealmObjectProxy) value).realmGet$proxyState().getRow$realm()).getObjectKey());
        }
    }

    /**
     * A null stored in the row comes back as Java null.
     */
    public String realmGet$pendingSupervisorName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.pendingSupervisorNameColKey);
    }

    /**
     * Unlike the link setters, this one never consults the exclude list, because only link fields
     * are ever placed in it.
     */
    public void realmSet$pendingSupervisorName(String value) {
        // During construction, a default name is written only when defaults are accepted, so
        // proxies made through newProxyInstance keep the row's own value.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // While the object is being built, the value is written through the table by object
            // key; after construction, it goes through the Row.
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.pendingSupervisorNameColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.pendingSupervisorNameColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.pendingSupervisorNameColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.pendingSupervisorNameColKey, value);
            }
        }
    }

    /**
     * Returns null for an empty link, otherwise a NotePermissions object for the linked key.
     */
    @SuppressWarnings("cast")
    public NotePermissions realmGet$permissions() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.permissionsColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(NotePermissions.class, proxyState.getRow$realm().getLink(columnInfo.permissionsColKey), false, Collections.<String>emptyList());
    }

    /**
     * Same two-mode rules as the signature setters, applied to the permissions column; the
     * exclude-list check uses the name permissions.
     */
    public void realmSet$permissions(NotePermissions value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("permissions")) {
                return;
            }
            NotePermissions realmModel = value;
            if (value != null && !RealmObject.isManaged(value)) {
                realmModel = realm.copyToRealm(value);
            }
            Row row = proxyState.getRow$realm();
            if (realmModel == null) {
                row.nullifyLink(columnInfo.permissionsColKey);
            } else {
                proxyState.checkValidObject(realmModel);
                row.getTable().setLink(columnInfo.permissionsColKey, row.getObjectKey(), (((RealmObjectProxy) realmModel).realmGet$proxyState().getRow$realm()).getObjectKey(), true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.permissionsColKey);
                return;
            }
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.permissionsColKey, (((RealmObjectProxy) value).realmGet$proxyState().getRow$realm()).getObjectKey());
        }
    }

    /**
     * Resolves column keys for this class from the given schema; the result is what the accessors
     * and the static writers index rows with.
     */
    public static com_calvavex_simple_model_realm_NoteSignatureOverviewRealmProxy.NoteSignatureOverviewColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new NoteSignatureOverviewColumnInfo(schemaInfo);
    }

    /**
     * Returns a managed object for the given one. An object already managed in this realm is
     * returned as is, one already copied during this operation comes from the cache, and anything
     * else goes through copy.
     */
    @SuppressWarnings("cast")
    public static NoteSignatureOverview copyOrUpdate(Realm realm, NoteSignatureOverviewColumnInfo columnInfo, NoteSignatureOverview object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this block, so they are always copied even when they come from the
        // same file.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                // A live object bound to a realm on another thread is rejected with
                // IllegalArgumentException rather than copied.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Path equality is enough to return the object unchanged; no data is written in
                // that case.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to managed proxies created earlier in the same copy, so
        // shared objects are copied once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (NoteSignatureOverview) cachedRealmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Copies one object into a new row: the plain column goes through OsObjectBuilder, the row is
     * created, and links are then set on the new proxy.
     */
    public static NoteSignatureOverview copy(Realm realm, NoteSignatureOverviewColumnInfo columnInfo, NoteSignatureOverview newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // copy may also be reached directly, so it repeats the cache check that copyOrUpdate
        // already did.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (NoteSignatureOverview) cachedRealmObject;
        }

        // The builder collects values and creates the row in one step; flags are handed to it
        // unchanged.
        Table table = realm.getTable(NoteSignatureOverview.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.pendingSupervisorNameColKey, newObject.realmGet$pendingSupervisorName());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        com_calvavex_simple_model_realm_NoteSignatureOverviewRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // The source object maps to its managed copy from here on, so nested copies that point
        // back at newObject reuse realmObjectCopy.
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects
        NoteSignatureDetails clinicianSignatureObj = newObject.realmGet$clinicianSignature();
        // realmObjectCopy has finished construction, so these setters take their direct-write
        // branch, and each value handed in is a managed object from the cache or from
        // copyOrUpdate.
        if (clinicianSignatureObj == null) {
            realmObjectCopy.realmSet$clinicianSignature(null);
        } else {
            // A hit means this NoteSignatureDetails was already copied earlier in this operation,
            // perhaps through another signature column, so both columns link to one row.
            NoteSignatureDetails cachedclinicianSignature = (NoteSignatureDetails) cache.get(clinicianSignatureObj);
            if (cachedclinicianSignature != null) {
                realmObjectCopy.realmSet$clinicianSignature(cachedclinicianSignature);
            } else {
                // Copies the linked object through its own proxy, passing the same cache, update
                // flag and import flags down so the rules hold at every level.
                realmObjectCopy.realmSet$clinicianSignature(com_calvavex_simple_model_realm_NoteSignatureDetailsRealmProxy.copyOrUpdate(realm, (com_calvavex_simple_model_realm_NoteSignatureDetailsRealmProxy.NoteSignatureDetailsColumnInfo) realm.getSchema().getColumnInfo(NoteSignatureDetails.class), clinicianSignatureObj, update, cache, flags));
            }
        }
        NoteSignatureDetails supervisorSignatureObj = newObject.realmGet$supervisorSignature();
        if (supervisorSignatureObj == null) {
            realmObjectCopy.realmSet$supervisorSignature(null);
        } else {
            NoteSignatureDetails cachedsupervisorSignature = (NoteSignatureDetails) cache.get(supervisorSignatureObj);
            if (cachedsupervisorSignature != null) {
                realmObjectCopy.realmSet$supervisorSignature(cachedsupervisorSignature);
            } else {
                realmObjectCopy.realmSet$supervisorSignature(com_calvavex_simple_model_realm_NoteSignatureDetailsRealmProxy.copyOrUpdate(realm, (com_calvavex_simple_model_realm_NoteSignatureDetailsRealmProxy.NoteSignatureDetailsColumnInfo) realm.getSchema().getColumnInfo(NoteSignatureDetails.class), supervisorSignatureObj, update, cache, flags));
            }
        }
        NoteSignatureDetails potentialSignatureObj = newObject.realmGet$potentialSignature();
        if (potentialSignatureObj == null) {
            realmObjectCopy.realmSet$potentialSignature(null);
        } else {
            NoteSignatureDetails cachedpotentialSignature = (NoteSignatureDetails) cache.get(potentialSignatureObj);
            if (cachedpotentialSignature != null) {
                realmObjectCopy.realmSet$potentialSignature(cachedpotentialSignature);
            } else {
                realmObjectCopy.realmSet$potentialSignature(com_calvavex_simple_model_realm_NoteSignatureDetailsRealmProxy.copyOrUpdate(realm, (com_calvavex_simple_model_realm_NoteSignatureDetailsRealmProxy.NoteSignatureDetailsColumnInfo) realm.getSchema().getColumnInfo(NoteSignatureDetails.class), potentialSignatureObj, update, cache, flags));
            }
        }
        NotePermissions permissionsObj = newObject.realmGet$permissions();
        if (permissionsObj == null) {
            realmObjectCopy.realmSet$permissions(null);
        } else {
            NotePermissions cachedpermissions = (NotePermissions) cache.get(permissionsObj);
            if (cachedpermissions != null) {
                realmObjectCopy.realmSet$permissions(cachedpermissions);
            } else {
                realmObjectCopy.realmSet$permissions(com_calvavex_simple_model_realm_NotePermissionsRealmProxy.copyOrUpdate(realm, (com_calvavex_simple_model_realm_NotePermissionsRealmProxy.NotePermissionsColumnInfo) realm.getSchema().getColumnInfo(NotePermissions.class), permissionsObj, update, cache, flags));
            }
        }

        return realmObjectCopy;
    }

    /**
     * Builds an unmanaged copy of a managed object graph, following links up to maxDepth levels
     * below the depth the caller starts at. For example, starting at depth 0 with maxDepth 1, this
     * object and its direct links are copied, and links of those links become null.
     */
    public static NoteSignatureOverview createDetachedCopy(NoteSignatureOverview realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Depth beyond the limit, or a null link, ends that branch with null, which the caller
        // stores in the parent's field.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache is keyed by the managed object and records the shallowest depth at which it
        // has been copied, so each managed object maps to one unmanaged copy.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        NoteSignatureOverview unmanagedObject;
        // First visit: the empty copy is cached before its fields are filled, so a cycle that
        // leads back here gets this same instance.
        if (cachedObject == null) {
            unmanagedObject = new NoteSignatureOverview();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Seen before at the same or a shallower depth, so the earlier copy already
                // reaches at least as far down and is returned as is.
                return (NoteSignatureOverview)cachedObject.object;
            }
            // Reached now at a shallower depth than before: the same instance is refilled below,
            // so deeper links that were cut off last time can be included, and every holder of the
            // instance sees the result.
            unmanagedObject = (NoteSignatureOverview) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }

        Realm realmSource = (Realm) ((RealmObjectProxy)realmObject).realmGet$proxyState().getRealm$realm();

        // clinicianSignature
        unmanagedObject.realmSet$clinicianSignature(com_calvavex_simple_model_realm_NoteSignatureDetailsRealmProxy.createDetachedCopy(((com_calvavex_simple_model_realm_NoteSignatureOverviewRealmProxyInterface) realmObject).realmGet$clinicianSignature(), currentDepth + 1, maxDepth, cache));

        // supervisorSignature
        unmanagedObject.realmSet$supervisorSignature(com_calvavex_simple_model_realm_NoteSignatureDetailsRealmProxy.createDetachedCopy(((com_calvavex_simple_model_realm_NoteSignatureOverviewRealmProxyInterface) realmObject).realmGet$supervisorSignature(), currentDepth + 1, maxDepth, cache));

        // potentialSignature
        unmanagedObject.realmSet$potentialSignature(com_calvavex_simple_model_realm_NoteSignatureDetailsRealmProxy.createDetachedCopy(((com_calvavex_simple_model_realm_NoteSignatureOverviewRealmProxyInterface) realmObject).realmGet$potentialSignature(), currentDepth + 1, maxDepth, cache));

        // pendingSupervisorName
        unmanagedObject.realmSet$pendingSupervisorName(((com_calvavex_simple_model_realm_NoteSignatureOverviewRealmProxyInterface) realmObject).realmGet$pendingSupervisorName());

        // permissions
        unmanagedObject.realmSet$permissions(com_calvavex_simple_model_realm_NotePermissionsRealmProxy.createDetachedCopy(((com_calvavex_simple_model_realm_NoteSignatureOverviewRealmProxyInterface) realmObject).realmGet$permissions(), currentDepth + 1, maxDepth, cache));

        // Links copied at depth currentDepth + 1 carry the same cache, so the whole graph shares
        // one identity map.
        return unmanagedObject;
    }

    /**
     * Builds a one-line summary; links show only their type name or null, never their contents, so
     * printing does not walk linked objects.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A removed object or a closed realm would make the getters throw, so that case returns a
        // fixed text instead.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("NoteSignatureOverview = proxy[");
        {
            stringBuilder.append("{clinicianSignature:");
            // Prints NoteSignatureDetails when the link is set, not the linked object's fields;
            // for example, a row with only a clinician signature prints clinicianSignature as
            // NoteSignatureDetails and the other two as null.
            stringBuilder.append(realmGet$clinicianSignature() != null ? "NoteSignatureDetails" : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{supervisorSignature:");
            stringBuilder.append(realmGet$supervisorSignature() != null ? "NoteSignatureDetails" : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{potentialSignature:");
            stringBuilder.append(realmGet$potentialSignature() != null ? "NoteSignatureDetails" : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{pendingSupervisorName:");
            // The name is printed in full; a null name prints the word null.
            stringBuilder.append(realmGet$pendingSupervisorName() != null ? realmGet$pendingSupervisorName() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{permissions:");
            stringBuilder.append(realmGet$permissions() != null ? "NotePermissions" : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Returns the shared instance built at class load rather than building a new one.
     */
    @SuppressWarnings("cast")
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * This name must agree with the class name used in the schema builder and in
     * NoteSignatureOverviewColumnInfo.
     */
    public static String getSimpleClassName() {
        return "NoteSignatureOverview";
    }

    /**
     * Exposes the same class name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "NoteSignatureOverview";
    }

    /**
     * Creates a new managed object from a JSONObject. A key that is missing leaves its field
     * untouched, a JSON null clears the field, and a nested object is built through the linked
     * type's proxy with the same update flag.
     */
    @SuppressWarnings("cast")
    public static NoteSignatureOverview createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // The capacity of 4 matches the four link fields that can be added below; the string field
        // never goes on this list.
        final List<String> excludeFields = new ArrayList<String>(4);
        if (json.has("clinicianSignature")) {
            excludeFields.add("clinicianSignature");
        }
        if (json.has("supervisorSignature")) {
            excludeFields.add("supervisorSignature");
        }
        if (json.has("potentialSignature")) {
            excludeFields.add("potentialSignature");
        }
        if (json.has("permissions")) {
            excludeFields.add("permissions");
        }
        // Links present in the JSON are excluded so that default values for them are not written
        // during creation; they are set from the JSON below instead.
        NoteSignatureOverview obj = realm.createObjectInternal(NoteSignatureOverview.class, true, excludeFields);

        // A link key that holds a JSON object gets a managed NoteSignatureDetails from that type's
        // proxy, which is then linked through the setter.
        if (json.has("clinicianSignature")) {
            if (json.isNull("clinicianSignature")) {
                ((com_calvavex_simple_model_realm_NoteSignatureOverviewRealmProxyInterface) obj).realmSet$clinicianSignature(null);
            } else {
                NoteSignatureDetails clinicianSignatureObj = com_calvavex_simple_model_realm_NoteSignatureDetailsRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("clinicianSignature"), update);
                ((com_calvavex_simple_model_realm_NoteSignatureOverviewRealmProxyInterface) obj).realmSet$clinicianSignature(clinicianSignatureObj);
            }
        }
        if (json.has("supervisorSignature")) {
            if (json.isNull("supervisorSignature")) {
                ((com_calvavex_simple_model_realm_NoteSignatureOverviewRealmProxyInterface) obj).realmSet$supervisorSignature(null);
            } else {
                NoteSignatureDetails supervisorSignatureObj = com_calvavex_simple_model_realm_NoteSignatureDetailsRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("supervisorSignature"), update);
                ((com_calvavex_simple_model_realm_NoteSignatureOverviewRealmProxyInterface) obj).realmSet$supervisorSignature(supervisorSignatureObj);
            }
        }
        if (json.has("potentialSignature")) {
            if (json.isNull("potentialSignature")) {
                ((com_calvavex_simple_model_realm_NoteSignatureOverviewRealmProxyInterface) obj).realmSet$potentialSignature(null);
            } else {
                NoteSignatureDetails potentialSignatureObj = com_calvavex_simple_model_realm_NoteSignatureDetailsRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("potentialSignature"), update);
                ((com_calvavex_simple_model_realm_NoteSignatureOverviewRealmProxyInterface) obj).realmSet$potentialSignature(potentialSignatureObj);
            }
        }
        // The string field is read with getString, and a JSON null maps to a null column value.
        if (json.has("pendingSupervisorName")) {
            if (json.isNull("pendingSupervisorName")) {
                ((com_calvavex_simple_model_realm_NoteSignatureOverviewRealmProxyInterface) obj).realmSet$pendingSupervisorName(null);
            } else {
                ((com_calvavex_simple_model_realm_NoteSignatureOverviewRealmProxyInterface) obj).realmSet$pendingSupervisorName((String) json.getString("pendingSupervisorName"));
            }
        }
        if (json.has("permissions")) {
            if (json.isNull("permissions")) {
                ((com_calvavex_simple_model_realm_NoteSignatureOverviewRealmProxyInterface) obj).realmSet$permissions(null);
            } else {
                NotePermissions permissionsObj = com_calvavex_simple_model_realm_NotePermissionsRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("permissions"), update);
                ((com_calvavex_simple_model_realm_NoteSignatureOverviewRealmProxyInterface) obj).realmSet$permissions(permissionsObj);
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from the stream into an unmanaged NoteSignatureOverview, then copies
     * the finished object into the realm. Nested objects are read from the same reader by the
     * linked types' proxies.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static NoteSignatureOverview createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // A plain unmanaged instance, so the setters below only store values in fields until
        // copyToRealm.
        NoteSignatureOverview obj = new NoteSignatureOverview();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("clinicianSignature")) {
                // A JSON null has to be consumed with skipValue, or the reader would still be
                // sitting on that value when it next reads a name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_calvavex_simple_model_realm_NoteSignatureOverviewRealmProxyInterface) obj).realmSet$clinicianSignature(null);
                } else {
                    NoteSignatureDetails clinicianSignatureObj = com_calvavex_simple_model_realm_NoteSignatureDetailsRealmProxy.createUsingJsonStream(realm, reader);
                    ((com_calvavex_simple_model_realm_NoteSignatureOverviewRealmProxyInterface) obj).realmSet$clinicianSignature(clinicianSignatureObj);
                }
            } else if (name.equals("supervisorSignature")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_calvavex_simple_model_realm_NoteSignatureOverviewRealmProxyInterface) obj).realmSet$supervisorSignature(null);
                } else {
                    NoteSignatureDetails supervisorSignatureObj = com_calvavex_simple_model_realm_NoteSignatureDetailsRealmProxy.createUsingJsonStream(realm, reader);
                    ((com_calvavex_simple_model_realm_NoteSignatureOverviewRealmProxyInterface) obj).realmSet$supervisorSignature(supervisorSignatureObj);
                }
            } else if (name.equals("potentialSignature")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_calvavex_simple_model_realm_NoteSignatureOverviewRealmProxyInterface) obj).realmSet$potentialSignature(null);
                } else {
                    NoteSignatureDetails potentialSignatureObj = com_calvavex_simple_model_realm_NoteSignatureDetailsRealmProxy.createUsingJsonStream(realm, reader);
                    ((com_calvavex_simple_model_realm_NoteSignatureOverviewRealmProxyInterface) obj).realmSet$potentialSignature(potentialSignatureObj);
                }
            } else if (name.equals("pendingSupervisorName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_calvavex_simple_model_realm_NoteSignatureOverviewRealmProxyInterface) obj).realmSet$pendingSupervisorName(null);
                } else {
                    ((com_calvavex_simple_model_realm_NoteSignatureOverviewRealmProxyInterface) obj).realmSet$pendingSupervisorName((String) reader.nextString());
                }
            } else if (name.equals("permissions")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_calvavex_simple_model_realm_NoteSignatureOverviewRealmProxyInterface) obj).realmSet$permissions(null);
                } else {
                    NotePermissions permissionsObj = com_calvavex_simple_model_realm_NotePermissionsRealmProxy.createUsingJsonStream(realm, reader);
                    ((com_calvavex_simple_model_realm_NoteSignatureOverviewRealmProxyInterface) obj).realmSet$permissions(permissionsObj);
                }
            } else {
                // Unknown keys are skipped whole, including any nested object or array, so extra
                // JSON fields are ignored.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The returned object is the managed copy; obj itself stays unmanaged.
        return realm.copyToRealm(obj);
    }

    /**
     * Wraps an existing row in a new proxy by filling the thread's object context, running the
     * constructor, and clearing the context again.
     */
    public static com_calvavex_simple_model_realm_NoteSignatureOverviewRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // false turns off default values and the exclude list is empty, so building the proxy
        // never overwrites data the row already holds.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(NoteSignatureOverview.class), false, Collections.<String> emptyList());
        com_calvavex_simple_model_realm_NoteSignatureOverviewRealmProxy obj = new com_calvavex_simple_model_realm_NoteSignatureOverviewRealmProxy();
        // Clearing right away means a later construction on this thread cannot pick up this realm
        // and row by mistake.
        objectContext.clear();
        return obj;
    }

    /**
     * Holds the key of each column in this table, looked up by name from the schema; instances are
     * copied rather than rebuilt when a mutable or immutable variant is needed.
     */
    public static final class NoteSignatureOverviewColumnInfo extends ColumnInfo {
        /**
         * One key per persisted property; each is filled by name in the constructor and kept in
         * step by copy.
         */
        long clinicianSignatureColKey;
        long supervisorSignatureColKey;
        long potentialSignatureColKey;
        long pendingSupervisorNameColKey;
        long permissionsColKey;

        /**
         * Looks up the NoteSignatureOverview schema and records the key of each property under the
         * same name used in createExpectedObjectSchemaInfo.
         */
        public NoteSignatureOverviewColumnInfo(OsSchemaInfo schemaInfo) {
            // 5 is the number of columns registered below.
            super(5);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("NoteSignatureOverview");
            // Each call records the column under its name in the base class and returns its key
            // for the field.
            this.clinicianSignatureColKey = addColumnDetails("clinicianSignature", "clinicianSignature", objectSchemaInfo);
            this.supervisorSignatureColKey = addColumnDetails("supervisorSignature", "supervisorSignature", objectSchemaInfo);
            this.potentialSignatureColKey = addColumnDetails("potentialSignature", "potentialSignature", objectSchemaInfo);
            this.pendingSupervisorNameColKey = addColumnDetails("pendingSupervisorName", "pendingSupervisorName", objectSchemaInfo);
            this.permissionsColKey = addColumnDetails("permissions", "permissions", objectSchemaInfo);
        }

        /**
         * Copy constructor: the base class takes src and the mutability flag, and the copy call
         * then fills this class's own key fields from src.
         */
        public NoteSignatureOverviewColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a new ColumnInfo with the same keys and the requested mutability.
         */
        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new NoteSignatureOverviewColumnInfo(this, mutable);
        }

        /**
         * Copies every key field from src to dst; both must be NoteSignatureOverviewColumnInfo or
         * the casts throw ClassCastException, and a new column needs a line here too.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final NoteSignatureOverviewColumnInfo src = (NoteSignatureOverviewColumnInfo) rawSrc;
            final NoteSignatureOverviewColumnInfo dst = (NoteSignatureOverviewColumnInfo) rawDst;
            dst.clinicianSignatureColKey = src.clinicianSignatureColKey;
            dst.supervisorSignatureColKey = src.supervisorSignatureColKey;
            dst.potentialSignatureColKey = src.potentialSignatureColKey;
            dst.pendingSupervisorNameColKey = src.pendingSupervisorNameColKey;
            dst.permissionsColKey = src.permissionsColKey;
        }
    }
}
