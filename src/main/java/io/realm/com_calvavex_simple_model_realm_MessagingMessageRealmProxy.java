/*
 * Maps the MessagingMessage model onto a Realm table. The proxy subclass reads and writes each
 * field directly on a native Row. Static helpers copy unmanaged objects in (copyOrUpdate, copy,
 * update, insert, insertOrUpdate), copy managed ones out (createDetachedCopy), and build objects
 * from JSON. Column keys are resolved once per schema into MessagingMessageColumnInfo and shared
 * by every accessor and helper. messageId is the primary key: each write path looks it up before
 * creating a row, and it cannot change once construction has finished. The readMemberships list
 * links to ReadMembershipsEntry rows through that class's proxy helpers, and a shared cache maps
 * each source object to a single row.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class com_calvavex_simple_model_realm_MessagingMessageRealmProxy extends com.calvavex.simple.model.realm.MessagingMessage
    implements RealmObjectProxy, com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface {

    /**
     * Holds the native column key of every MessagingMessage property for one schema. Accessors,
     * insert helpers and builders read their column keys from here rather than looking columns up
     * by name on each call.
     */
    public static final class MessagingMessageColumnInfo extends ColumnInfo {
        /**
         * Each key below is filled from the schema property of the same name and then passed
         * unchanged to Row, Table or OsObjectBuilder calls.
         */
        long messageIdColKey;
        long contentColKey;
        long createdAtColKey;
        long deletedAtColKey;
        long isSystemColKey;
        long isOwnColKey;
        long conversationIdColKey;
        long userIdColKey;
        long localIdColKey;
        long isFailedColKey;
        long readMembershipsColKey;

        /**
         * Resolves all eleven properties by name in the MessagingMessage object schema. The 11
         * passed to super matches the number of addColumnDetails calls, so adding a property means
         * changing that count and adding a line here.
         */
        public MessagingMessageColumnInfo(OsSchemaInfo schemaInfo) {
            super(11);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("MessagingMessage");
            this.messageIdColKey = addColumnDetails("messageId", "messageId", objectSchemaInfo);
            this.contentColKey = addColumnDetails("content", "content", objectSchemaInfo);
            this.createdAtColKey = addColumnDetails("createdAt", "createdAt", objectSchemaInfo);
            this.deletedAtColKey = addColumnDetails("deletedAt", "deletedAt", objectSchemaInfo);
            this.isSystemColKey = addColumnDetails("isSystem", "isSystem", objectSchemaInfo);
            this.isOwnColKey = addColumnDetails("isOwn", "isOwn", objectSchemaInfo);
            this.conversationIdColKey = addColumnDetails("conversationId", "conversationId", objectSchemaInfo);
            this.userIdColKey = addColumnDetails("userId", "userId", objectSchemaInfo);
            this.localIdColKey = addColumnDetails("localId", "localId", objectSchemaInfo);
            this.isFailedColKey = addColumnDetails("isFailed", "isFailed", objectSchemaInfo);
            this.readMembershipsColKey = addColumnDetails("readMemberships", "readMemberships", objectSchemaInfo);
        }

        /**
         * Builds a copy of another column info, mutable or not, and then copies every key field
         * across with copy(src, this).
         */
        public MessagingMessageColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a copy of this column info with the requested mutability, using the copy
         * constructor above.
         */
        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new MessagingMessageColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast to this subclass, so passing any other ColumnInfo type throws
         * ClassCastException. Each key field is copied by hand, so a key field added above also
         * needs a line here.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final MessagingMessageColumnInfo src = (MessagingMessageColumnInfo) rawSrc;
            final MessagingMessageColumnInfo dst = (MessagingMessageColumnInfo) rawDst;
            dst.messageIdColKey = src.messageIdColKey;
            dst.contentColKey = src.contentColKey;
            dst.createdAtColKey = src.createdAtColKey;
            dst.deletedAtColKey = src.deletedAtColKey;
            dst.isSystemColKey = src.isSystemColKey;
            dst.isOwnColKey = src.isOwnColKey;
            dst.conversationIdColKey = src.conversationIdColKey;
            dst.userIdColKey = src.userIdColKey;
            dst.localIdColKey = src.localIdColKey;
            dst.isFailedColKey = src.isFailedColKey;
            dst.readMembershipsColKey = src.readMembershipsColKey;
        }
    }

    /**
     * Passed as the alias argument to each schema builder call in createExpectedObjectSchemaInfo.
     */
    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads and returned as-is by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set only by realm$injectObjectContext. Every getter and setter reads its column key from
     * here.
     */
    private MessagingMessageColumnInfo columnInfo;
    /**
     * Bundles the realm, row, construction flag, default-value flag and excluded field names for
     * this managed instance. It stays null until realm$injectObjectContext runs.
     */
    private ProxyState<com.calvavex.simple.model.realm.MessagingMessage> proxyState;
    /**
     * Lazily built wrapper around the native readMemberships list. Once made, the getter hands
     * back this same RealmList on every later call.
     */
    private RealmList<com.calvavex.simple.model.realm.ReadMembershipsEntry> readMembershipsRealmList;

    /**
     * Marks construction as finished. From then on the setters skip their under-construction
     * branch and write through the row. This only works if proxyState is already set, which is why
     * newProxyInstance, copyOrUpdate and createOrUpdateUsingJsonObject fill
     * BaseRealm.objectContext before calling new.
     */
    public com_calvavex_simple_model_realm_MessagingMessageRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Binds this instance to the realm, row, column info and flags held in the thread-local
     * BaseRealm.objectContext. The null check makes repeat calls no-ops, so the first context seen
     * wins. The callers in this class clear that context right after constructing the object.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (MessagingMessageColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.calvavex.simple.model.realm.MessagingMessage>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Exposes the proxy state so static helpers and other proxies can read this object's realm and
     * row, for example to get its object key when linking it into a list.
     */
    @Override
    @SuppressWarnings("cast")
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Each getter first calls checkIfValid on the realm, then reads the column straight from the
     * native row, so values always reflect the stored data rather than a Java field. A null string
     * here means the column holds null, which the schema allows for messageId.
     */
    @Override
    public String realmGet$messageId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.messageIdColKey);
    }

    /**
     * Throws for managed objects after construction, because messageId is the primary key. During
     * construction the call is ignored: the row was already created with its key
     * (createObjectInternal or OsObjectBuilder supply it), so there is nothing to write.
     */
    @Override
    public void realmSet$messageId(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'messageId' cannot be changed after object was created.");
    }

    /**
     * Reads the content column; it returns null when the stored value is null, since content is
     * not required in the schema.
     */
    @Override
    public String realmGet$content() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.contentColKey);
    }

    /**
     * Has two write paths. While the object is under construction, the value is written only if
     * default values are accepted, and it goes through the Table with the default flag set to
     * true. After construction, it checks validity and writes through the Row. A null value stores
     * a null cell in both paths.
     */
    @Override
    public void realmSet$content(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.contentColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.contentColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.contentColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.contentColKey, value);
        }
    }

    /**
     * The long cast is a no-op. createdAt is a required INTEGER column, so the stored value is
     * never null.
     */
    @Override
    public long realmGet$createdAt() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.createdAtColKey);
    }

    /**
     * A primitive long cannot be null, so unlike the string setters there is no null branch. The
     * construction-time path writes through the Table with the default flag set to true, like the
     * content setter.
     */
    @Override
    public void realmSet$createdAt(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.createdAtColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.createdAtColKey, value);
    }

    /**
     * Reads deletedAt from its required INTEGER column the same way as createdAt.
     */
    @Override
    public long realmGet$deletedAt() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.deletedAtColKey);
    }

    /**
     * Follows the createdAt setter exactly. Under construction, the write is skipped unless
     * default values are accepted. Otherwise it is a plain setLong on the row.
     */
    @Override
    public void realmSet$deletedAt(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.deletedAtColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.deletedAtColKey, value);
    }

    /**
     * Reads the required BOOLEAN column isSystem. The boolean cast does not change the value.
     */
    @Override
    public boolean realmGet$isSystem() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isSystemColKey);
    }

    /**
     * Writes isSystem through the Table during construction (only when defaults are accepted) and
     * through the Row afterwards, after a validity check.
     */
    @Override
    public void realmSet$isSystem(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isSystemColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isSystemColKey, value);
    }

    /**
     * Reads the required BOOLEAN column isOwn from the current row.
     */
    @Override
    public boolean realmGet$isOwn() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isOwnColKey);
    }

    /**
     * Same two-path pattern as the other boolean setters, aimed at isOwn.
     */
    @Override
    public void realmSet$isOwn(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isOwnColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isOwnColKey, value);
    }

    /**
     * conversationId is a nullable STRING column, so this can return null.
     */
    @Override
    public String realmGet$conversationId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.conversationIdColKey);
    }

    /**
     * Null clears the conversationId cell with setNull and any other value is stored with
     * setString. The under-construction branch does the same through the Table, with the default
     * flag set to true.
     */
    @Override
    public void realmSet$conversationId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.conversationIdColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.conversationIdColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.conversationIdColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.conversationIdColKey, value);
        }
    }

    /**
     * Reads userId, a nullable STRING column, from the row.
     */
    @Override
    public String realmGet$userId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.userIdColKey);
    }

    /**
     * Same null-or-string handling as the conversationId setter, applied to userId.
     */
    @Override
    public void realmSet$userId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.userIdColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.userIdColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.userIdColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.userIdColKey, value);
        }
    }

    /**
     * Reads localId, a nullable STRING column. It is not the primary key; messageId is.
     */
    @Override
    public String realmGet$localId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.localIdColKey);
    }

    /**
     * Same null-or-string handling as the other optional string setters, aimed at localId.
     */
    @Override
    public void realmSet$localId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.localIdColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.localIdColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.localIdColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.localIdColKey, value);
        }
    }

    /**
     * Reads the required BOOLEAN column isFailed from the row.
     */
    @Override
    public boolean realmGet$isFailed() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isFailedColKey);
    }

    /**
     * Same two-path pattern as the other boolean setters, aimed at isFailed.
     */
    @Override
    public void realmSet$isFailed(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isFailedColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isFailedColKey, value);
    }

    /**
     * The first call wraps the row's native model list in a RealmList and caches it, and later
     * calls return that cached wrapper. Because the wrapper stays bound to the native list, edits
     * made through it change the stored links directly.
     */
    @Override
    public RealmList<com.calvavex.simple.model.realm.ReadMembershipsEntry> realmGet$readMemberships() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (readMembershipsRealmList != null) {
            return readMembershipsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.readMembershipsColKey);
            readMembershipsRealmList = new RealmList<com.calvavex.simple.model.realm.ReadMembershipsEntry>(com.calvavex.simple.model.realm.ReadMembershipsEntry.class, osList, proxyState.getRealm$realm());
            return readMembershipsRealmList;
        }
    }

    /**
     * Replaces the stored links with the given list. During construction it does nothing unless
     * default values are accepted and readMemberships is not an excluded field. An unmanaged input
     * list is first rebuilt so that each unmanaged item is copied into the realm with
     * copyToRealmOrUpdate. Null items and already managed items are added unchanged.
     */
    @Override
    public void realmSet$readMemberships(RealmList<com.calvavex.simple.model.realm.ReadMembershipsEntry> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("readMemberships")) {
                return;
            }
            // if the list contains unmanaged RealmObjects, convert them to managed.
            if (value != null && !value.isManaged()) {
                // This cast assumes the owning realm is a Realm, because copyToRealmOrUpdate is
                // called on it in the loop.
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<com.calvavex.simple.model.realm.ReadMembershipsEntry> original = value;
                value = new RealmList<>();
                for (com.calvavex.simple.model.realm.ReadMembershipsEntry item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealmOrUpdate(item));
                    }
                }
            }
        }

        // Both the construction path and the normal path reach this point. Every item must by now
        // be a managed object that passes checkValidObject, since its row key is what gets stored.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.readMembershipsColKey);
        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
        if (value != null && value.size() == osList.size()) {
            // Example: with 3 items in value and 3 stored links, slots 0, 1 and 2 are overwritten
            // in place with setRow. If the sizes differ, say 3 against 5, the stored list is
            // emptied and the 3 keys are appended with addRow.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.calvavex.simple.model.realm.ReadMembershipsEntry linkedObject = value.get(i);
                // Rejects items that are not valid managed objects of this realm before their
                // proxy state is cast and read. A null item therefore fails here rather than
                // storing an empty link.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // Runs when the sizes differ or value is null. A null value leaves the list empty
            // instead of failing.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.calvavex.simple.model.realm.ReadMembershipsEntry linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Describes the table this proxy expects: class MessagingMessage with 11 persisted properties
     * and no computed ones. messageId is the primary key and a nullable string. The numeric and
     * boolean fields are required, the other strings are optional, and readMemberships is a list
     * of links to ReadMembershipsEntry.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "MessagingMessage", false, 11, 0);
        builder.addPersistedProperty(NO_ALIAS, "messageId", RealmFieldType.STRING, Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "content", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "createdAt", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "deletedAt", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "isSystem", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "isOwn", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "conversationId", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "userId", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "localId", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "isFailed", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);

        builder.addPersistedLinkProperty(NO_ALIAS, "readMemberships", RealmFieldType.LIST, "ReadMembershipsEntry");
        return builder.build();
    }

    /**
     * Returns the schema built once at class load. It is the same object on every call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds column keys for a concrete schema. The schema must contain a MessagingMessage class
     * with these property names for the lookups in the constructor to succeed.
     */
    public static MessagingMessageColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new MessagingMessageColumnInfo(schemaInfo);
    }

    /**
     * The class name this proxy reads and writes, matching the name used in the schema and column
     * info.
     */
    public static String getSimpleClassName() {
        return "MessagingMessage";
    }

    /**
     * Exposes the internal class name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "MessagingMessage";
    }

    /**
     * Writes an unmanaged object as a new row and returns its object key. A live object that
     * already belongs to a realm with the same path is not copied; its own key is returned
     * instead. The primary key is searched first. If messageId is already taken,
     * throwDuplicatePrimaryKeyException is called rather than overwriting. A null messageId is
     * matched with findFirstNull, so at most one row can hold a null key.
     */
    @SuppressWarnings("cast")
    public static long insert(Realm realm, com.calvavex.simple.model.realm.MessagingMessage object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(com.calvavex.simple.model.realm.MessagingMessage.class);
        long tableNativePtr = table.getNativePtr();
        MessagingMessageColumnInfo columnInfo = (MessagingMessageColumnInfo) realm.getSchema().getColumnInfo(com.calvavex.simple.model.realm.MessagingMessage.class);
        long pkColumnKey = columnInfo.messageIdColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) object).realmGet$messageId();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String) primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Records the key before the list is filled, so if the same object is reached again while
        // its links are being inserted, the cached key is reused and no second row is made.
        cache.put(object, rowIndex);

        String realmGet$content = ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) object).realmGet$content();
        // Null strings are skipped rather than written as null, since the row was just created and
        // has no earlier value to clear. insertOrUpdate must write nulls explicitly instead.
        if (realmGet$content != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contentColKey, rowIndex, realmGet$content, false);
        }
        // Required numeric and boolean fields are written unconditionally. The final false
        // argument is passed to every native setter in this method.
        Table.nativeSetLong(tableNativePtr, columnInfo.createdAtColKey, rowIndex, ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) object).realmGet$createdAt(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.deletedAtColKey, rowIndex, ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) object).realmGet$deletedAt(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isSystemColKey, rowIndex, ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) object).realmGet$isSystem(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isOwnColKey, rowIndex, ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) object).realmGet$isOwn(), false);
        String realmGet$conversationId = ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) object).realmGet$conversationId();
        if (realmGet$conversationId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.conversationIdColKey, rowIndex, realmGet$conversationId, false);
        }
        String realmGet$userId = ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) object).realmGet$userId();
        if (realmGet$userId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userIdColKey, rowIndex, realmGet$userId, false);
        }
        String realmGet$localId = ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) object).realmGet$localId();
        if (realmGet$localId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.localIdColKey, rowIndex, realmGet$localId, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isFailedColKey, rowIndex, ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) object).realmGet$isFailed(), false);

        // Each list item is looked up in the cache first, so an entry shared by several messages
        // is inserted once and linked by the same key from each of them. Uncached items are
        // inserted through the ReadMembershipsEntry proxy with the same cache.
        RealmList<com.calvavex.simple.model.realm.ReadMembershipsEntry> readMembershipsList = ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) object).realmGet$readMemberships();
        if (readMembershipsList != null) {
            OsList osListreadMemberships = new OsList(table.getUncheckedRow(rowIndex), columnInfo.readMembershipsColKey);
            for (com.calvavex.simple.model.realm.ReadMembershipsEntry readMembershipsItem : readMembershipsList) {
                Long cacheItemIndexreadMemberships = cache.get(readMembershipsItem);
                if (cacheItemIndexreadMemberships == null) {
                    cacheItemIndexreadMemberships = com_calvavex_simple_model_realm_ReadMembershipsEntryRealmProxy.insert(realm, readMembershipsItem, cache);
                }
                osListreadMemberships.addRow(cacheItemIndexreadMemberships);
            }
        }

        return rowIndex;
    }

    /**
     * Batch form of insert. Objects already in the cache are skipped, so a message repeated in the
     * iterator is written once. Live objects that already belong to a realm with this path are
     * cached under their own key instead of being copied. The table, native pointer and column
     * info are looked up once for the whole batch.
     */
    @SuppressWarnings("cast")
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(com.calvavex.simple.model.realm.MessagingMessage.class);
        long tableNativePtr = table.getNativePtr();
        MessagingMessageColumnInfo columnInfo = (MessagingMessageColumnInfo) realm.getSchema().getColumnInfo(com.calvavex.simple.model.realm.MessagingMessage.class);
        long pkColumnKey = columnInfo.messageIdColKey;
        com.calvavex.simple.model.realm.MessagingMessage object = null;
        while (objects.hasNext()) {
            object = (com.calvavex.simple.model.realm.MessagingMessage) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            // From here the steps match the single-object insert: find the primary key, create a
            // row or fail on a duplicate, cache it, then write scalars and links.
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) object).realmGet$messageId();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String) primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            } else {
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);

            // As in the single insert, null strings are left unset on the fresh row.
            String realmGet$content = ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) object).realmGet$content();
            if (realmGet$content != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.contentColKey, rowIndex, realmGet$content, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.createdAtColKey, rowIndex, ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) object).realmGet$createdAt(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.deletedAtColKey, rowIndex, ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) object).realmGet$deletedAt(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isSystemColKey, rowIndex, ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) object).realmGet$isSystem(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isOwnColKey, rowIndex, ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) object).realmGet$isOwn(), false);
            String realmGet$conversationId = ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) object).realmGet$conversationId();
            if (realmGet$conversationId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.conversationIdColKey, rowIndex, realmGet$conversationId, false);
            }
            String realmGet$userId = ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) object).realmGet$userId();
            if (realmGet$userId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.userIdColKey, rowIndex, realmGet$userId, false);
            }
            String realmGet$localId = ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) object).realmGet$localId();
            if (realmGet$localId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.localIdColKey, rowIndex, realmGet$localId, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isFailedColKey, rowIndex, ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) object).realmGet$isFailed(), false);

            // Links are appended to the new row's empty list. Entries already cached by an earlier
            // message in the batch reuse their row key.
            RealmList<com.calvavex.simple.model.realm.ReadMembershipsEntry> readMembershipsList = ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) object).realmGet$readMemberships();
            if (readMembershipsList != null) {
                OsList osListreadMemberships = new OsList(table.getUncheckedRow(rowIndex), columnInfo.readMembershipsColKey);
                for (com.calvavex.simple.model.realm.ReadMembershipsEntry readMembershipsItem : readMembershipsList) {
                    Long cacheItemIndexreadMemberships = cache.get(readMembershipsItem);
                    if (cacheItemIndexreadMemberships == null) {
                        cacheItemIndexreadMemberships = com_calvavex_simple_model_realm_ReadMembershipsEntryRealmProxy.insert(realm, readMembershipsItem, cache);
                    }
                    osListreadMemberships.addRow(cacheItemIndexreadMemberships);
                }
            }

        }
    }

    /**
     * Like insert, but an existing row with the same messageId is reused and overwritten instead
     * of causing an error, so the call succeeds whether or not the row exists. Because the row may
     * hold old values, null strings are written as explicit nulls instead of being skipped.
     */
    @SuppressWarnings("cast")
    public static long insertOrUpdate(Realm realm, com.calvavex.simple.model.realm.MessagingMessage object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(com.calvavex.simple.model.realm.MessagingMessage.class);
        long tableNativePtr = table.getNativePtr();
        MessagingMessageColumnInfo columnInfo = (MessagingMessageColumnInfo) realm.getSchema().getColumnInfo(com.calvavex.simple.model.realm.MessagingMessage.class);
        long pkColumnKey = columnInfo.messageIdColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) object).realmGet$messageId();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String) primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        // Cached before the list is written, as in insert, so repeated references within the same
        // call resolve to this row.
        cache.put(object, rowIndex);

        String realmGet$content = ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) object).realmGet$content();
        if (realmGet$content != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contentColKey, rowIndex, realmGet$content, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.contentColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.createdAtColKey, rowIndex, ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) object).realmGet$createdAt(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.deletedAtColKey, rowIndex, ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) object).realmGet$deletedAt(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isSystemColKey, rowIndex, ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) object).realmGet$isSystem(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isOwnColKey, rowIndex, ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) object).realmGet$isOwn(), false);
        String realmGet$conversationId = ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) object).realmGet$conversationId();
        if (realmGet$conversationId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.conversationIdColKey, rowIndex, realmGet$conversationId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.conversationIdColKey, rowIndex, false);
        }
        String realmGet$userId = ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) object).realmGet$userId();
        if (realmGet$userId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userIdColKey, rowIndex, realmGet$userId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.userIdColKey, rowIndex, false);
        }
        String realmGet$localId = ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) object).realmGet$localId();
        if (realmGet$localId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.localIdColKey, rowIndex, realmGet$localId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.localIdColKey, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isFailedColKey, rowIndex, ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) object).realmGet$isFailed(), false);

        // The list is always rewritten here: a null source list empties it, a list of equal length
        // is updated slot by slot, and any other length is cleared and rebuilt. Example: 2 stored
        // links and 2 new items leads to setRow at 0 and 1; 2 stored and 4 new leads to removeAll
        // and then 4 addRow calls.
        OsList osListreadMemberships = new OsList(table.getUncheckedRow(rowIndex), columnInfo.readMembershipsColKey);
        RealmList<com.calvavex.simple.model.realm.ReadMembershipsEntry> readMembershipsList = ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) object).realmGet$readMemberships();
        if (readMembershipsList != null && readMembershipsList.size() == osListreadMemberships.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objectsreadMemberships = readMembershipsList.size();
            for (int i = 0; i < objectsreadMemberships; i++) {
                com.calvavex.simple.model.realm.ReadMembershipsEntry readMembershipsItem = readMembershipsList.get(i);
                Long cacheItemIndexreadMemberships = cache.get(readMembershipsItem);
                if (cacheItemIndexreadMemberships == null) {
                    cacheItemIndexreadMemberships = com_calvavex_simple_model_realm_ReadMembershipsEntryRealmProxy.insertOrUpdate(realm, readMembershipsItem, cache);
                }
                osListreadMemberships.setRow(i, cacheItemIndexreadMemberships);
            }
        } else {
            osListreadMemberships.removeAll();
            if (readMembershipsList != null) {
                for (com.calvavex.simple.model.realm.ReadMembershipsEntry readMembershipsItem : readMembershipsList) {
                    Long cacheItemIndexreadMemberships = cache.get(readMembershipsItem);
                    if (cacheItemIndexreadMemberships == null) {
                        cacheItemIndexreadMemberships = com_calvavex_simple_model_realm_ReadMembershipsEntryRealmProxy.insertOrUpdate(realm, readMembershipsItem, cache);
                    }
                    osListreadMemberships.addRow(cacheItemIndexreadMemberships);
                }
            }
        }

        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate. It applies the same skip rules as the batch insert, and each
     * message either updates its existing row or gets a new one.
     */
    @SuppressWarnings("cast")
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(com.calvavex.simple.model.realm.MessagingMessage.class);
        long tableNativePtr = table.getNativePtr();
        MessagingMessageColumnInfo columnInfo = (MessagingMessageColumnInfo) realm.getSchema().getColumnInfo(com.calvavex.simple.model.realm.MessagingMessage.class);
        long pkColumnKey = columnInfo.messageIdColKey;
        com.calvavex.simple.model.realm.MessagingMessage object = null;
        while (objects.hasNext()) {
            object = (com.calvavex.simple.model.realm.MessagingMessage) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            // Existing rows are found by primary key and reused. A new row is created only when no
            // row has this messageId.
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) object).realmGet$messageId();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String) primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            }
            cache.put(object, rowIndex);

            // Nulls are written explicitly so stale values from an updated row are cleared.
            String realmGet$content = ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) object).realmGet$content();
            if (realmGet$content != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.contentColKey, rowIndex, realmGet$content, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.contentColKey, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.createdAtColKey, rowIndex, ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) object).realmGet$createdAt(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.deletedAtColKey, rowIndex, ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) object).realmGet$deletedAt(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isSystemColKey, rowIndex, ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) object).realmGet$isSystem(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isOwnColKey, rowIndex, ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) object).realmGet$isOwn(), false);
            String realmGet$conversationId = ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) object).realmGet$conversationId();
            if (realmGet$conversationId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.conversationIdColKey, rowIndex, realmGet$conversationId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.conversationIdColKey, rowIndex, false);
            }
            String realmGet$userId = ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) object).realmGet$userId();
            if (realmGet$userId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.userIdColKey, rowIndex, realmGet$userId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.userIdColKey, rowIndex, false);
            }
            String realmGet$localId = ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) object).realmGet$localId();
            if (realmGet$localId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.localIdColKey, rowIndex, realmGet$localId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.localIdColKey, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isFailedColKey, rowIndex, ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) object).realmGet$isFailed(), false);

            // Replaces the stored links the same way as the single-object insertOrUpdate,
            // including the in-place path for lists of equal length.
            OsList osListreadMemberships = new OsList(table.getUncheckedRow(rowIndex), columnInfo.readMembershipsColKey);
            RealmList<com.calvavex.simple.model.realm.ReadMembershipsEntry> readMembershipsList = ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) object).realmGet$readMemberships();
            if (readMembershipsList != null && readMembershipsList.size() == osListreadMemberships.size()) {
                // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
                int objectsreadMemberships = readMembershipsList.size();
                for (int i = 0; i < objectsreadMemberships; i++) {
                    com.calvavex.simple.model.realm.ReadMembershipsEntry readMembershipsItem = readMembershipsList.get(i);
                    Long cacheItemIndexreadMemberships = cache.get(readMembershipsItem);
                    if (cacheItemIndexreadMemberships == null) {
                        cacheItemIndexreadMemberships = com_calvavex_simple_model_realm_ReadMembershipsEntryRealmProxy.insertOrUpdate(realm, readMembershipsItem, cache);
                    }
                    osListreadMemberships.setRow(i, cacheItemIndexreadMemberships);
                }
            } else {
                osListreadMemberships.removeAll();
                if (readMembershipsList != null) {
                    for (com.calvavex.simple.model.realm.ReadMembershipsEntry readMembershipsItem : readMembershipsList) {
                        Long cacheItemIndexreadMemberships = cache.get(readMembershipsItem);
                        if (cacheItemIndexreadMemberships == null) {
                            cacheItemIndexreadMemberships = com_calvavex_simple_model_realm_ReadMembershipsEntryRealmProxy.insertOrUpdate(realm, readMembershipsItem, cache);
                        }
                        osListreadMemberships.addRow(cacheItemIndexreadMemberships);
                    }
                }
            }

        }
    }

    /**
     * Builds an unmanaged copy of a managed message, following readMemberships down to maxDepth.
     * The cache maps each managed object to its copy and the shallowest depth at which it was
     * built, so shared entries become shared copies. Returns null for a null input or when
     * currentDepth is past maxDepth.
     */
    public static com.calvavex.simple.model.realm.MessagingMessage createDetachedCopy(com.calvavex.simple.model.realm.MessagingMessage realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.calvavex.simple.model.realm.MessagingMessage unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.calvavex.simple.model.realm.MessagingMessage) cachedObject.object;
            }
            unmanagedObject = (com.calvavex.simple.model.realm.MessagingMessage) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            unmanagedObject = new com.calvavex.simple.model.realm.MessagingMessage();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }

        // This variable is not read again in this method.
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // The object built here is a plain model instance, so these setters store into ordinary
        // fields rather than a row.
        unmanagedObject.realmSet$messageId(((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) realmObject).realmGet$messageId());
        unmanagedObject.realmSet$content(((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) realmObject).realmGet$content());
        unmanagedObject.realmSet$createdAt(((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) realmObject).realmGet$createdAt());
        unmanagedObject.realmSet$deletedAt(((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) realmObject).realmGet$deletedAt());
        unmanagedObject.realmSet$isSystem(((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) realmObject).realmGet$isSystem());
        unmanagedObject.realmSet$isOwn(((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) realmObject).realmGet$isOwn());
        unmanagedObject.realmSet$conversationId(((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) realmObject).realmGet$conversationId());
        unmanagedObject.realmSet$userId(((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) realmObject).realmGet$userId());
        unmanagedObject.realmSet$localId(((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) realmObject).realmGet$localId());
        unmanagedObject.realmSet$isFailed(((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) realmObject).realmGet$isFailed());

        // At the depth limit the list is set to null rather than empty, so a detached copy shows
        // where traversal stopped.
        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$readMemberships(null);
        } else {
            RealmList<com.calvavex.simple.model.realm.ReadMembershipsEntry> managedreadMembershipsList = ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) realmObject).realmGet$readMemberships();
            RealmList<com.calvavex.simple.model.realm.ReadMembershipsEntry> unmanagedreadMembershipsList = new RealmList<com.calvavex.simple.model.realm.ReadMembershipsEntry>();
            // The new list is attached before it is filled, and items are added to that same
            // instance, so the copy ends up holding every item.
            unmanagedObject.realmSet$readMemberships(unmanagedreadMembershipsList);
            int nextDepth = currentDepth + 1;
            int size = managedreadMembershipsList.size();
            for (int i = 0; i < size; i++) {
                // Each entry is copied one level deeper with the same cache and maxDepth. An item
                // past the limit comes back as null and is still added to the list.
                com.calvavex.simple.model.realm.ReadMembershipsEntry item = com_calvavex_simple_model_realm_ReadMembershipsEntryRealmProxy.createDetachedCopy(managedreadMembershipsList.get(i), nextDepth, maxDepth, cache);
                unmanagedreadMembershipsList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Overwrites the existing managed row of realmObject with every field of newObject, then
     * returns realmObject itself. The primary key is written too, with the same value that located
     * the row. A null source list is turned into an empty list, so updating always clears or
     * replaces the stored links.
     */
    public static com.calvavex.simple.model.realm.MessagingMessage update(Realm realm, MessagingMessageColumnInfo columnInfo, com.calvavex.simple.model.realm.MessagingMessage realmObject, com.calvavex.simple.model.realm.MessagingMessage newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(com.calvavex.simple.model.realm.MessagingMessage.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.messageIdColKey, ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) newObject).realmGet$messageId());
        builder.addString(columnInfo.contentColKey, ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) newObject).realmGet$content());
        builder.addInteger(columnInfo.createdAtColKey, ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) newObject).realmGet$createdAt());
        builder.addInteger(columnInfo.deletedAtColKey, ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) newObject).realmGet$deletedAt());
        builder.addBoolean(columnInfo.isSystemColKey, ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) newObject).realmGet$isSystem());
        builder.addBoolean(columnInfo.isOwnColKey, ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) newObject).realmGet$isOwn());
        builder.addString(columnInfo.conversationIdColKey, ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) newObject).realmGet$conversationId());
        builder.addString(columnInfo.userIdColKey, ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) newObject).realmGet$userId());
        builder.addString(columnInfo.localIdColKey, ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) newObject).realmGet$localId());
        builder.addBoolean(columnInfo.isFailedColKey, ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) newObject).realmGet$isFailed());

        RealmList<com.calvavex.simple.model.realm.ReadMembershipsEntry> readMembershipsList = ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) newObject).realmGet$readMemberships();
        if (readMembershipsList != null) {
            // Builds the managed item list first. Each entry is either a managed copy already in
            // the cache or one produced by the ReadMembershipsEntry copyOrUpdate with update set
            // to true.
            RealmList<com.calvavex.simple.model.realm.ReadMembershipsEntry> readMembershipsManagedCopy = new RealmList<com.calvavex.simple.model.realm.ReadMembershipsEntry>();
            for (int i = 0; i < readMembershipsList.size(); i++) {
                com.calvavex.simple.model.realm.ReadMembershipsEntry readMembershipsItem = readMembershipsList.get(i);
                com.calvavex.simple.model.realm.ReadMembershipsEntry cacheitem = (com.calvavex.simple.model.realm.ReadMembershipsEntry) cache.get(readMembershipsItem);
                if (cacheitem != null) {
                    readMembershipsManagedCopy.add(cacheitem);
                } else {
                    readMembershipsManagedCopy.add(com_calvavex_simple_model_realm_ReadMembershipsEntryRealmProxy.copyOrUpdate(realm, (com_calvavex_simple_model_realm_ReadMembershipsEntryRealmProxy.ReadMembershipsEntryColumnInfo) realm.getSchema().getColumnInfo(com.calvavex.simple.model.realm.ReadMembershipsEntry.class), readMembershipsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.readMembershipsColKey, readMembershipsManagedCopy);
        } else {
            builder.addObjectList(columnInfo.readMembershipsColKey, new RealmList<com.calvavex.simple.model.realm.ReadMembershipsEntry>());
        }

        // All fields gathered in the builder are written to the row that matches the primary key
        // in one step.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Creates or updates a managed message from a JSONObject. Only keys present in the JSON are
     * written, so absent fields keep their existing or default values. With update true, an
     * existing row whose messageId matches is reused. Otherwise a new row is created, and a
     * missing messageId key is an error.
     */
    public static com.calvavex.simple.model.realm.MessagingMessage createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(1);
        com.calvavex.simple.model.realm.MessagingMessage obj = null;
        if (update) {
            Table table = realm.getTable(com.calvavex.simple.model.realm.MessagingMessage.class);
            MessagingMessageColumnInfo columnInfo = (MessagingMessageColumnInfo) realm.getSchema().getColumnInfo(com.calvavex.simple.model.realm.MessagingMessage.class);
            long pkColumnKey = columnInfo.messageIdColKey;
            long rowIndex = Table.NO_MATCH;
            if (json.isNull("messageId")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("messageId"));
            }
            // The object context is set only for the constructor call and cleared in finally, so a
            // failed construction does not leave a stale row for the next proxy made on this
            // thread.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(com.calvavex.simple.model.realm.MessagingMessage.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_calvavex_simple_model_realm_MessagingMessageRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // readMemberships is excluded while the object is created, so the list setter skips it
            // during construction and the list is filled only by the JSON loop at the end.
            if (json.has("readMemberships")) {
                excludeFields.add("readMemberships");
            }
            if (json.has("messageId")) {
                if (json.isNull("messageId")) {
                    // Creates the row with a null primary key when the JSON has messageId set to
                    // null. This fails if another row already has a null key.
                    obj = (io.realm.com_calvavex_simple_model_realm_MessagingMessageRealmProxy) realm.createObjectInternal(com.calvavex.simple.model.realm.MessagingMessage.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_calvavex_simple_model_realm_MessagingMessageRealmProxy) realm.createObjectInternal(com.calvavex.simple.model.realm.MessagingMessage.class, json.getString("messageId"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'messageId'.");
            }
        }
        // json.has is checked before isNull, so an absent key changes nothing while an explicit
        // null clears the optional string.
        if (json.has("content")) {
            if (json.isNull("content")) {
                ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) obj).realmSet$content(null);
            } else {
                ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) obj).realmSet$content((String) json.getString("content"));
            }
        }
        if (json.has("createdAt")) {
            if (json.isNull("createdAt")) {
                // An explicit null for a required field throws before anything is written to this
                // field. Fields set earlier in this method stay set.
                throw new IllegalArgumentException("Trying to set non-nullable field 'createdAt' to null.");
            } else {
                ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) obj).realmSet$createdAt((long) json.getLong("createdAt"));
            }
        }
        if (json.has("deletedAt")) {
            if (json.isNull("deletedAt")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'deletedAt' to null.");
            } else {
                ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) obj).realmSet$deletedAt((long) json.getLong("deletedAt"));
            }
        }
        if (json.has("isSystem")) {
            if (json.isNull("isSystem")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isSystem' to null.");
            } else {
                ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) obj).realmSet$isSystem((boolean) json.getBoolean("isSystem"));
            }
        }
        if (json.has("isOwn")) {
            if (json.isNull("isOwn")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isOwn' to null.");
            } else {
                ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) obj).realmSet$isOwn((boolean) json.getBoolean("isOwn"));
            }
        }
        if (json.has("conversationId")) {
            if (json.isNull("conversationId")) {
                ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) obj).realmSet$conversationId(null);
            } else {
                ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) obj).realmSet$conversationId((String) json.getString("conversationId"));
            }
        }
        if (json.has("userId")) {
            if (json.isNull("userId")) {
                ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) obj).realmSet$userId(null);
            } else {
                ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) obj).realmSet$userId((String) json.getString("userId"));
            }
        }
        if (json.has("localId")) {
            if (json.isNull("localId")) {
                ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) obj).realmSet$localId(null);
            } else {
                ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) obj).realmSet$localId((String) json.getString("localId"));
            }
        }
        if (json.has("isFailed")) {
            if (json.isNull("isFailed")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isFailed' to null.");
            } else {
                ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) obj).realmSet$isFailed((boolean) json.getBoolean("isFailed"));
            }
        }
        if (json.has("readMemberships")) {
            if (json.isNull("readMemberships")) {
                ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) obj).realmSet$readMemberships(null);
            } else {
                ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) obj).realmGet$readMemberships().clear();
                JSONArray array = json.getJSONArray("readMemberships");
                for (int i = 0; i < array.length(); i++) {
                    com.calvavex.simple.model.realm.ReadMembershipsEntry item = com_calvavex_simple_model_realm_ReadMembershipsEntryRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) obj).realmGet$readMemberships().add(item);
                }
            }
        }
        return (com.calvavex.simple.model.realm.MessagingMessage) obj;
    }

    /**
     * Parses one JSON object from a stream into an unmanaged message, then stores it with
     * copyToRealmOrUpdate, so a row with the same messageId is overwritten. Names this method does
     * not know are skipped. The primary key must appear, though its value may be null.
     */
    @TargetApi(11)
    public static com.calvavex.simple.model.realm.MessagingMessage createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        com.calvavex.simple.model.realm.MessagingMessage obj = new com.calvavex.simple.model.realm.MessagingMessage();
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("messageId")) {
                // peek is checked first because nextString would throw on a JSON null. A null
                // value is consumed with skipValue so the reader moves past it.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) obj).realmSet$messageId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) obj).realmSet$messageId(null);
                }
                // Set even when the value was null, since presence of the key is what the check at
                // the end requires.
                jsonHasPrimaryKey = true;
            } else if (name.equals("content")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) obj).realmSet$content((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) obj).realmSet$content(null);
                }
            } else if (name.equals("createdAt")) {
                // The null is consumed before throwing. The exception still ends parsing of this
                // object.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'createdAt' to null.");
                } else {
                    ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) obj).realmSet$createdAt((long) reader.nextLong());
                }
            } else if (name.equals("deletedAt")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'deletedAt' to null.");
                } else {
                    ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) obj).realmSet$deletedAt((long) reader.nextLong());
                }
            } else if (name.equals("isSystem")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isSystem' to null.");
                } else {
                    ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) obj).realmSet$isSystem((boolean) reader.nextBoolean());
                }
            } else if (name.equals("isOwn")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isOwn' to null.");
                } else {
                    ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) obj).realmSet$isOwn((boolean) reader.nextBoolean());
                }
            } else if (name.equals("conversationId")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) obj).realmSet$conversationId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) obj).realmSet$conversationId(null);
                }
            } else if (name.equals("userId")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) obj).realmSet$userId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) obj).realmSet$userId(null);
                }
            } else if (name.equals("localId")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) obj).realmSet$localId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) obj).realmSet$localId(null);
                }
            } else if (name.equals("isFailed")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isFailed' to null.");
                } else {
                    ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) obj).realmSet$isFailed((boolean) reader.nextBoolean());
                }
            } else if (name.equals("readMemberships")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) obj).realmSet$readMemberships(null);
                } else {
                    ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) obj).realmSet$readMemberships(new RealmList<com.calvavex.simple.model.realm.ReadMembershipsEntry>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.calvavex.simple.model.realm.ReadMembershipsEntry item = com_calvavex_simple_model_realm_ReadMembershipsEntryRealmProxy.createUsingJsonStream(realm, reader);
                        ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) obj).realmGet$readMemberships().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unknown keys are skipped along with their whole value, including nested objects
                // and arrays.
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'messageId'.");
        }
        // The unmanaged object becomes managed here. An existing row with the same messageId is
        // updated rather than rejected.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Wraps an existing row in a new proxy. The thread-local context is filled so that the
     * constructor's injected state picks up this realm, row and column info, and it is cleared
     * right after. The empty list means no fields are excluded.
     */
    public static com_calvavex_simple_model_realm_MessagingMessageRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(com.calvavex.simple.model.realm.MessagingMessage.class), false, Collections.<String>emptyList());
        io.realm.com_calvavex_simple_model_realm_MessagingMessageRealmProxy obj = new io.realm.com_calvavex_simple_model_realm_MessagingMessageRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed message for the given object. A live object that already belongs to a
     * realm with the same path is returned as-is. An object from a realm on another thread is
     * rejected. Cached copies are reused. With update true, an existing row found by primary key
     * is updated; otherwise a new row is created through copy.
     */
    public static com.calvavex.simple.model.realm.MessagingMessage copyOrUpdate(Realm realm, MessagingMessageColumnInfo columnInfo, com.calvavex.simple.model.realm.MessagingMessage object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = objProxy.realmGet$proxyState().getRealm$realm();
                // Thread ids are compared before paths, so an object from another thread is
                // rejected even when it points at the same file.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.calvavex.simple.model.realm.MessagingMessage) cachedRealmObject;
        }

        com.calvavex.simple.model.realm.MessagingMessage realmObject = null;
        boolean canUpdate = update;
        // canUpdate starts as the caller's flag and drops to false when no row has this messageId,
        // so the call falls through to creating a new object.
        if (canUpdate) {
            Table table = realm.getTable(com.calvavex.simple.model.realm.MessagingMessage.class);
            long pkColumnKey = columnInfo.messageIdColKey;
            long rowIndex = Table.NO_MATCH;
            Object value = ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) object).realmGet$messageId();
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, (String) value);
            }
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_calvavex_simple_model_realm_MessagingMessageRealmProxy();
                    // The proxy for the existing row is cached before update runs, so list entries
                    // that refer back to this message resolve to it instead of making another
                    // copy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // Example: update true with an existing key goes to update; update true with no match, or
        // update false, goes to copy. The original update flag is still passed to copy for the
        // nested entries.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row holding every scalar field of newObject and returns its proxy. A cached
     * result for the same source object is returned instead, so an object reached twice produces
     * one row. List entries are copied after the row exists, using the caller's update flag.
     */
    public static com.calvavex.simple.model.realm.MessagingMessage copy(Realm realm, MessagingMessageColumnInfo columnInfo, com.calvavex.simple.model.realm.MessagingMessage newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.calvavex.simple.model.realm.MessagingMessage) cachedRealmObject;
        }

        Table table = realm.getTable(com.calvavex.simple.model.realm.MessagingMessage.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.messageIdColKey, ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) newObject).realmGet$messageId());
        builder.addString(columnInfo.contentColKey, ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) newObject).realmGet$content());
        builder.addInteger(columnInfo.createdAtColKey, ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) newObject).realmGet$createdAt());
        builder.addInteger(columnInfo.deletedAtColKey, ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) newObject).realmGet$deletedAt());
        builder.addBoolean(columnInfo.isSystemColKey, ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) newObject).realmGet$isSystem());
        builder.addBoolean(columnInfo.isOwnColKey, ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) newObject).realmGet$isOwn());
        builder.addString(columnInfo.conversationIdColKey, ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) newObject).realmGet$conversationId());
        builder.addString(columnInfo.userIdColKey, ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) newObject).realmGet$userId());
        builder.addString(columnInfo.localIdColKey, ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) newObject).realmGet$localId());
        builder.addBoolean(columnInfo.isFailedColKey, ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) newObject).realmGet$isFailed());

        // Create the object and cache it before the list references are set
        io.realm.com_calvavex_simple_model_realm_MessagingMessageRealmProxy realmObject = newProxyInstance(realm, builder.createNewObject());
        cache.put(newObject, realmObject);

        RealmList<com.calvavex.simple.model.realm.ReadMembershipsEntry> readMembershipsList = ((com_calvavex_simple_model_realm_MessagingMessageRealmProxyInterface) newObject).realmGet$readMemberships();
        if (readMembershipsList != null) {
            RealmList<com.calvavex.simple.model.realm.ReadMembershipsEntry> readMembershipsRealmList = realmObject.realmGet$readMemberships();
            // The list of a newly created row is cleared before items are added, so only the items
            // of newObject remain.
            readMembershipsRealmList.clear();
            for (int i = 0; i < readMembershipsList.size(); i++) {
                com.calvavex.simple.model.realm.ReadMembershipsEntry readMembershipsItem = readMembershipsList.get(i);
                com.calvavex.simple.model.realm.ReadMembershipsEntry cacheitem = (com.calvavex.simple.model.realm.ReadMembershipsEntry) cache.get(readMembershipsItem);
                if (cacheitem != null) {
                    readMembershipsRealmList.add(cacheitem);
                } else {
                    readMembershipsRealmList.add(com_calvavex_simple_model_realm_ReadMembershipsEntryRealmProxy.copyOrUpdate(realm, (com_calvavex_simple_model_realm_ReadMembershipsEntryRealmProxy.ReadMembershipsEntryColumnInfo) realm.getSchema().getColumnInfo(com.calvavex.simple.model.realm.ReadMembershipsEntry.class), readMembershipsItem, update, cache, flags));
                }
            }
        }

        return realmObject;
    }

    /**
     * Two proxies are equal only when they point at the same object key in the same table, in a
     * realm with the same path, frozen state and version. The same row read from two different
     * versions is therefore not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com_calvavex_simple_model_realm_MessagingMessageRealmProxy aMessagingMessage = (com_calvavex_simple_model_realm_MessagingMessageRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aMessagingMessage.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        // Paths are compared null-safely: two null paths count as equal, and a single null does
        // not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aMessagingMessage.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getObjectKey() != aMessagingMessage.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    /**
     * Combines the realm path, table name and object key in the usual 31-multiplier way. The
     * version and frozen flag are not included, so objects that are equal always share a hash,
     * while unequal ones from different versions may share one too. The long key is folded into an
     * int by XOR-ing its high and low halves; for example, a key of 5 contributes 5.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long objKey = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (objKey ^ (objKey >>> 32));

        return result;
    }

    /**
     * Renders every field in declaration order, writes "null" for null strings and shows
     * readMemberships only as its size, for example RealmList<ReadMembershipsEntry>[2]. An object
     * that is no longer valid prints a fixed placeholder instead of touching the row.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("MessagingMessage = proxy[");
        stringBuilder.append("{messageId:");
        stringBuilder.append(realmGet$messageId() != null ? realmGet$messageId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{content:");
        stringBuilder.append(realmGet$content() != null ? realmGet$content() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createdAt:");
        stringBuilder.append(realmGet$createdAt());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deletedAt:");
        stringBuilder.append(realmGet$deletedAt());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isSystem:");
        stringBuilder.append(realmGet$isSystem());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isOwn:");
        stringBuilder.append(realmGet$isOwn());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{conversationId:");
        stringBuilder.append(realmGet$conversationId() != null ? realmGet$conversationId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userId:");
        stringBuilder.append(realmGet$userId() != null ? realmGet$userId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{localId:");
        stringBuilder.append(realmGet$localId() != null ? realmGet$localId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isFailed:");
        stringBuilder.append(realmGet$isFailed());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{readMemberships:");
        stringBuilder.append("RealmList<ReadMembershipsEntry>[").append(realmGet$readMemberships().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

}
