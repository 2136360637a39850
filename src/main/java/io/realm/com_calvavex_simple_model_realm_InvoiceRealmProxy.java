/*
 * Maps the Invoice model onto a Realm table row: a proxy subclass reads and writes each field
 * straight through a Row, using column keys held in InvoiceColumnInfo. A proxy is created by
 * newProxyInstance, which fills the thread's object context so realm$injectObjectContext can pick
 * up the realm, row and column keys before the constructor finishes. Static helpers build new rows
 * from JSON objects, JSON streams or unmanaged Invoice objects (copy, insert, insertOrUpdate),
 * recursing into the invoiceItems list through the InvoiceItem proxy. They share a cache map so
 * objects already written are reused by key. createDetachedCopy goes the other way, producing
 * unmanaged copies down to a given depth.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.calvavex.simple.model.realm.Invoice;
import com.calvavex.simple.model.realm.InvoiceItem;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Proxy that stands in for a managed Invoice: every realmGet$/realmSet$ override reads or writes
 * the backing row instead of the superclass fields, and the static members do schema setup, JSON
 * import, copying, bulk insertion and detaching for the Invoice table.
 */
@SuppressWarnings("all")
public class com_calvavex_simple_model_realm_InvoiceRealmProxy extends com.calvavex.simple.model.realm.Invoice
    implements RealmObjectProxy, com_calvavex_simple_model_realm_InvoiceRealmProxyInterface {

    /**
     * Holds the column key of each of the 15 Invoice properties, resolved from the live schema by
     * property name. The accessors and the static writers index the row with these keys, so a new
     * property needs its own key field, a lookup in the schema constructor and a line in copy(src,
     * dst).
     */
    public static final class InvoiceColumnInfo extends ColumnInfo {
        /**
         * One native column key per persisted property; the values come from the schema at run
         * time, so no key is written into this code as a literal.
         */
        long externalIdColKey;
        long clientConcertedEmailAddressColKey;
        long clientHashedIdColKey;
        long clientNameColKey;
        long billingClientNameColKey;
        long createdAtColKey;
        long defaultPaymentMethodColKey;
        long displayNameColKey;
        long paidColKey;
        long issueDateColKey;
        long printNumberColKey;
        long totalAmountColKey;
        long invoiceItemsColKey;
        long remainingAmountColKey;
        long invoiceLegacyStatusColKey;

        /**
         * Resolves every key by looking up the property name in the object schema named Invoice;
         * the two name arguments to addColumnDetails are identical for each property here.
         */
        public InvoiceColumnInfo(OsSchemaInfo schemaInfo) {
            // The 15 passed to the superclass matches the number of addColumnDetails calls below
            // and the property count given to the schema builder in
            // createExpectedObjectSchemaInfo.
            super(15);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Invoice");
            this.externalIdColKey = addColumnDetails("externalId", "externalId", objectSchemaInfo);
            this.clientConcertedEmailAddressColKey = addColumnDetails("clientConcertedEmailAddress", "clientConcertedEmailAddress", objectSchemaInfo);
            this.clientHashedIdColKey = addColumnDetails("clientHashedId", "clientHashedId", objectSchemaInfo);
            this.clientNameColKey = addColumnDetails("clientName", "clientName", objectSchemaInfo);
            this.billingClientNameColKey = addColumnDetails("billingClientName", "billingClientName", objectSchemaInfo);
            this.createdAtColKey = addColumnDetails("createdAt", "createdAt", objectSchemaInfo);
            this.defaultPaymentMethodColKey = addColumnDetails("defaultPaymentMethod", "defaultPaymentMethod", objectSchemaInfo);
            this.displayNameColKey = addColumnDetails("displayName", "displayName", objectSchemaInfo);
            this.paidColKey = addColumnDetails("paid", "paid", objectSchemaInfo);
            this.issueDateColKey = addColumnDetails("issueDate", "issueDate", objectSchemaInfo);
            this.printNumberColKey = addColumnDetails("printNumber", "printNumber", objectSchemaInfo);
            this.totalAmountColKey = addColumnDetails("totalAmount", "totalAmount", objectSchemaInfo);
            this.invoiceItemsColKey = addColumnDetails("invoiceItems", "invoiceItems", objectSchemaInfo);
            this.remainingAmountColKey = addColumnDetails("remainingAmount", "remainingAmount", objectSchemaInfo);
            this.invoiceLegacyStatusColKey = addColumnDetails("invoiceLegacyStatus", "invoiceLegacyStatus", objectSchemaInfo);
        }

        /**
         * Builds a copy of another column info with the requested mutability; the superclass
         * copies its own state and copy(src, this) then transfers the 15 key fields, so src must
         * be an InvoiceColumnInfo or the cast in copy throws ClassCastException.
         */
        public InvoiceColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a new InvoiceColumnInfo holding the same keys with the given mutability, through
         * the copying constructor.
         */
        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new InvoiceColumnInfo(this, mutable);
        }

        /**
         * Overwrites each key in dst with the one in src; both arguments are cast to
         * InvoiceColumnInfo, so passing column info for another class throws ClassCastException.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final InvoiceColumnInfo src = (InvoiceColumnInfo) rawSrc;
            final InvoiceColumnInfo dst = (InvoiceColumnInfo) rawDst;
            dst.externalIdColKey = src.externalIdColKey;
            dst.clientConcertedEmailAddressColKey = src.clientConcertedEmailAddressColKey;
            dst.clientHashedIdColKey = src.clientHashedIdColKey;
            dst.clientNameColKey = src.clientNameColKey;
            dst.billingClientNameColKey = src.billingClientNameColKey;
            dst.createdAtColKey = src.createdAtColKey;
            dst.defaultPaymentMethodColKey = src.defaultPaymentMethodColKey;
            dst.displayNameColKey = src.displayNameColKey;
            dst.paidColKey = src.paidColKey;
            dst.issueDateColKey = src.issueDateColKey;
            dst.printNumberColKey = src.printNumberColKey;
            dst.totalAmountColKey = src.totalAmountColKey;
            dst.invoiceItemsColKey = src.invoiceItemsColKey;
            dst.remainingAmountColKey = src.remainingAmountColKey;
            dst.invoiceLegacyStatusColKey = src.invoiceLegacyStatusColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class initializes and handed out by getExpectedObjectSchemaInfo, so
     * every caller shares the same schema description.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys for this proxy's table, taken from the thread's object context in
     * realm$injectObjectContext; every accessor reads its key from here.
     */
    private InvoiceColumnInfo columnInfo;
    /**
     * Binds this proxy to its realm and row; it stays null until realm$injectObjectContext runs,
     * and every accessor dereferences it, so a proxy must be injected before any getter or setter
     * is used.
     */
    private ProxyState<com.calvavex.simple.model.realm.Invoice> proxyState;
    /**
     * Lazily created wrapper around the row's invoiceItems link list; once built,
     * realmGet$invoiceItems keeps returning this same instance.
     */
    private RealmList<com.calvavex.simple.model.realm.InvoiceItem> invoiceItemsRealmList;

    /**
     * Marks construction finished so later setter calls take the managed path. proxyState must
     * already be set by realm$injectObjectContext when this body runs; newProxyInstance prepares
     * for that by filling the thread-local object context beforehand.
     */
    public com_calvavex_simple_model_realm_InvoiceRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Pulls the realm, row, column info, default-value flag and excluded field names out of the
     * thread-local object context into a fresh ProxyState; newProxyInstance fills that context
     * just around proxy construction.
     */
    @Override
    public void realm$injectObjectContext() {
        // Returns early when already injected, so a second call keeps the existing ProxyState and
        // column info rather than rebinding to whatever the context holds now.
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (InvoiceColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.calvavex.simple.model.realm.Invoice>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // These two settings steer the setters while isUnderConstruction is true: with
        // acceptDefaultValue false every setter returns without writing, and a name in
        // excludeFields makes realmSet$invoiceItems skip its list.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Checks the realm is still usable, then reads the integer column as a long and narrows it to
     * int; a stored value outside the int range would wrap, for example 4294967297 (2^32 + 1)
     * reads back as 1.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$externalId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.externalIdColKey);
    }

    /**
     * Two paths: while the proxy is still being constructed, the write goes through the row's
     * Table by object key, or is dropped entirely when default values are not accepted; afterwards
     * the realm is checked and the row is written directly. The int widens to long without loss.
     */
    @Override
    public void realmSet$externalId(int value) {
        if (proxyState.isUnderConstruction()) {
            // newProxyInstance constructs proxies with acceptDefaultValue false, so any value set
            // during construction, such as one from a field initializer, is dropped instead of
            // overwriting data already in the row.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // The construction path skips the realm check and writes through the Table with the
            // row's object key rather than through Row.setLong.
            row.getTable().setLong(columnInfo.externalIdColKey, row.getObjectKey(), value, true);
        } else {
            // After construction every write first checks the realm, which throws when the realm
            // can no longer be used.
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.externalIdColKey, value);
        }
    }

    /**
     * Returns the stored string, or null when the column holds null; the read follows the same
     * realm check as every other getter.
     */
    @Override
    public String realmGet$clientConcertedEmailAddress() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.clientConcertedEmailAddressColKey);
    }

    /**
     * Same construction and default-value rules as realmSet$externalId. In both paths null becomes
     * an explicit setNull, since the column is nullable in the expected schema and only non-null
     * strings go through setString.
     */
    @Override
    public void realmSet$clientConcertedEmailAddress(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Null is routed to setNull rather than passed to setString.
            if (value == null) {
                row.getTable().setNull(columnInfo.clientConcertedEmailAddressColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.clientConcertedEmailAddressColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            // Managed path: the same null split, but written through the Row after the realm
            // check.
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.clientConcertedEmailAddressColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.clientConcertedEmailAddressColKey, value);
            }
        }
    }

    /**
     * Reads the clientHashedId string column; a null column comes back as null.
     */
    @Override
    public String realmGet$clientHashedId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.clientHashedIdColKey);
    }

    /**
     * Nullable string setter following the clientConcertedEmailAddress pattern: ignored during
     * construction unless defaults are accepted, null stored through setNull.
     */
    @Override
    public void realmSet$clientHashedId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.clientHashedIdColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.clientHashedIdColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.clientHashedIdColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.clientHashedIdColKey, value);
            }
        }
    }

    /**
     * Reads the clientName string column; null stays null.
     */
    @Override
    public String realmGet$clientName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.clientNameColKey);
    }

    /**
     * Nullable string setter with the same construction, default-value and null rules as the other
     * string setters.
     */
    @Override
    public void realmSet$clientName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.clientNameColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.clientNameColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.clientNameColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.clientNameColKey, value);
            }
        }
    }

    /**
     * Reads the billingClientName string column, which is kept separate from clientName.
     */
    @Override
    public String realmGet$billingClientName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.billingClientNameColKey);
    }

    /**
     * Nullable string setter with the same two paths and null handling as clientName.
     */
    @Override
    public void realmSet$billingClientName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.billingClientNameColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.billingClientNameColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.billingClientNameColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.billingClientNameColKey, value);
            }
        }
    }

    /**
     * createdAt is stored as a plain string column, not a date, so no parsing or format check
     * happens when it is read.
     */
    @Override
    public String realmGet$createdAt() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.createdAtColKey);
    }

    /**
     * Stores createdAt text as given; unlike issueDate nothing here converts it to a Date.
     */
    @Override
    public void realmSet$createdAt(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.createdAtColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.createdAtColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.createdAtColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.createdAtColKey, value);
            }
        }
    }

    /**
     * Reads the defaultPaymentMethod string column; null stays null.
     */
    @Override
    public String realmGet$defaultPaymentMethod() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.defaultPaymentMethodColKey);
    }

    /**
     * Nullable string setter following the shared pattern: skipped during construction when
     * defaults are refused, null written through setNull.
     */
    @Override
    public void realmSet$defaultPaymentMethod(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.defaultPaymentMethodColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.defaultPaymentMethodColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.defaultPaymentMethodColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.defaultPaymentMethodColKey, value);
            }
        }
    }

    /**
     * Reads the displayName string column; null stays null.
     */
    @Override
    public String realmGet$displayName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.displayNameColKey);
    }

    /**
     * Nullable string setter with the same construction and null rules as the other string fields.
     */
    @Override
    public void realmSet$displayName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.displayNameColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.displayNameColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.displayNameColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.displayNameColKey, value);
            }
        }
    }

    /**
     * Reads the boolean column; unlike the string and date getters there is no null branch,
     * matching the JSON readers that reject null for paid.
     */
    @Override
    public boolean realmGet$paid() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.paidColKey);
    }

    /**
     * Primitive setter: no null case, otherwise the same construction and managed paths as
     * realmSet$externalId.
     */
    @Override
    public void realmSet$paid(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.paidColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.paidColKey, value);
        }
    }

    /**
     * Checks for null before getDate, so an unset issue date comes back as null rather than being
     * read as a date.
     */
    @Override
    public Date realmGet$issueDate() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.issueDateColKey)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.issueDateColKey);
    }

    /**
     * Date setter with the same two paths as the others; non-null values are stored through
     * setDate, null through setNull.
     */
    @Override
    public void realmSet$issueDate(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.issueDateColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setDate(columnInfo.issueDateColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.issueDateColKey);
            } else {
                proxyState.getRow$realm().setDate(columnInfo.issueDateColKey, value);
            }
        }
    }

    /**
     * printNumber is held as a string column, so leading zeros or other formatting in the stored
     * text are kept as written.
     */
    @Override
    public String realmGet$printNumber() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.printNumberColKey);
    }

    /**
     * Nullable string setter following the shared pattern.
     */
    @Override
    public void realmSet$printNumber(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.printNumberColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.printNumberColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.printNumberColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.printNumberColKey, value);
            }
        }
    }

    /**
     * Reads the double column directly; the value has no null state.
     */
    @Override
    public double realmGet$totalAmount() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.totalAmountColKey);
    }

    /**
     * Stores the double as given, with the same construction rules as the other primitive setters.
     */
    @Override
    public void realmSet$totalAmount(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.totalAmountColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setDouble(columnInfo.totalAmountColKey, value);
        }
    }

    /**
     * The first call wraps the row's invoiceItems link list in a RealmList bound to this realm and
     * caches it; later calls return that cached wrapper after the realm check, so callers share
     * one live list whose changes go straight to the row.
     */
    @Override
    public RealmList<com.calvavex.simple.model.realm.InvoiceItem> realmGet$invoiceItems() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (invoiceItemsRealmList != null) {
            return invoiceItemsRealmList;
        } else {
            // getModelList opens the link list stored in the row under the invoiceItems column
            // key.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.invoiceItemsColKey);
            invoiceItemsRealmList = new RealmList<com.calvavex.simple.model.realm.InvoiceItem>(com.calvavex.simple.model.realm.InvoiceItem.class, osList, proxyState.getRealm$realm());
            return invoiceItemsRealmList;
        }
    }

    /**
     * Replaces the whole invoiceItems link list. During construction the call is ignored unless
     * defaults are accepted and the field is not excluded, and an unmanaged list is first turned
     * into managed items; then, in both cases, the current links are overwritten in place or
     * rebuilt.
     */
    @Override
    public void realmSet$invoiceItems(RealmList<com.calvavex.simple.model.realm.InvoiceItem> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // createOrUpdateUsingJsonObject excludes invoiceItems whenever its JSON carries that
            // key, so a construction-time value never competes with the list filled from JSON.
            if (proxyState.getExcludeFields$realm().contains("invoiceItems")) {
                return;
            }
            // An unmanaged list cannot be linked directly, so a new list takes its place while the
            // caller's list is left untouched.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) this.proxyState.getRealm$realm();
                final RealmList<com.calvavex.simple.model.realm.InvoiceItem> original = value;
                value = new RealmList<com.calvavex.simple.model.realm.InvoiceItem>();
                for (com.calvavex.simple.model.realm.InvoiceItem item : original) {
                    // A null entry or an item already managed is added as it is; only unmanaged
                    // items are copied into this realm with copyToRealm.
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // No else: construction-time calls fall through to here as well, so the managed write
        // below runs in both cases.
        proxyState.getRealm$realm().checkIfValid();
        OsList links = proxyState.getRow$realm().getModelList(columnInfo.invoiceItemsColKey);
        // A null value counts as zero objects, but the null check below still sends it down the
        // clearing branch.
        int objects = (value == null) ? 0 : value.size();
        int existingObjectCount = (int) links.size();

        // Equal lengths reuse the existing slots with setRow instead of clearing and re-adding;
        // for example 3 links replaced by 3 items gives three setRow calls at indexes 0 to 2,
        // while 3 replaced by 2 clears all links and adds two.
        if (value != null && objects == existingObjectCount) {
            for (int i = 0; i < objects; i++) {
                com.calvavex.simple.model.realm.InvoiceItem linkedObject = value.get(i);
                // Each item is validated before its row key is taken; the cast to RealmObjectProxy
                // below would fail for a plain unmanaged item, which is why the construction path
                // converts them first.
                proxyState.checkValidObject(linkedObject);
                links.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // Different sizes, or a null value: all current links are removed first, and null then
            // leaves the list empty and returns.
            links.removeAll();
            if (value == null) {
                return;
            }
            for (int i = 0; i < objects; i++) {
                com.calvavex.simple.model.realm.InvoiceItem linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                // Links are appended in the order of value, each by the object key of the item's
                // row.
                links.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Reads the double column directly; it has no null state.
     */
    @Override
    public double realmGet$remainingAmount() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.remainingAmountColKey);
    }

    /**
     * Primitive double setter with the same construction rules as totalAmount.
     */
    @Override
    public void realmSet$remainingAmount(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.remainingAmountColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setDouble(columnInfo.remainingAmountColKey, value);
        }
    }

    /**
     * Reads the integer column as a long and narrows it to int, with the same wrap-around as
     * externalId for out-of-range stored values.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$invoiceLegacyStatus() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.invoiceLegacyStatusColKey);
    }

    /**
     * Primitive int setter; the value widens to long for storage.
     */
    @Override
    public void realmSet$invoiceLegacyStatus(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.invoiceLegacyStatusColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.invoiceLegacyStatusColKey, value);
        }
    }

    /**
     * Exposes the binding to the realm and row; the static helpers use it to tell managed from
     * unmanaged objects and to read an object's row key.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Describes the table this class expects: class Invoice with 15 persisted properties and no
     * computed ones, in the same order as the column info fields. The last boolean of each
     * property is true exactly for the int, boolean and double fields, the ones whose JSON import
     * rejects null.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "Invoice", false, 15, 0);
        builder.addPersistedProperty("", "externalId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "clientConcertedEmailAddress", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "clientHashedId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "clientName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "billingClientName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "createdAt", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "defaultPaymentMethod", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "displayName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "paid", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "issueDate", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("", "printNumber", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "totalAmount", RealmFieldType.DOUBLE, false, false, true);
        // invoiceItems is the only link property, a list column pointing at the InvoiceItem table,
        // which is why copy, insert and both JSON readers recurse into the InvoiceItem proxy for
        // it.
        builder.addPersistedLinkProperty("", "invoiceItems", RealmFieldType.LIST, "InvoiceItem");
        builder.addPersistedProperty("", "remainingAmount", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("", "invoiceLegacyStatus", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    /**
     * Returns the shared schema built at class initialization; callers get the same instance each
     * time.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves fresh column keys against the given schema on every call; nothing is cached here.
     */
    public static InvoiceColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new InvoiceColumnInfo(schemaInfo);
    }

    /**
     * Name of the table backing Invoice, the same string used by the schema and column lookups.
     */
    public static String getSimpleClassName() {
        return "Invoice";
    }

    /**
     * Same table name held as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "Invoice";
    }

    /**
     * Creates one new Invoice row and fills it from the JSON object. Absent keys leave the field
     * untouched, JSON null clears nullable fields and throws IllegalArgumentException for int,
     * boolean and double fields, and unknown keys are ignored. The update flag is only passed on
     * to the InvoiceItem import; this method creates a new Invoice on every call.
     */
    public static com.calvavex.simple.model.realm.Invoice createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        // Holds at most one name, invoiceItems, hence the capacity of 1.
        final List<String> excludeFields = new ArrayList<String>(1);
        if (json.has("invoiceItems")) {
            excludeFields.add("invoiceItems");
        }
        // Creates the managed object with default values accepted, except for invoiceItems when
        // JSON supplies it, so the list set from JSON below is not first filled by a
        // construction-time value.
        com.calvavex.simple.model.realm.Invoice obj = realm.createObjectInternal(com.calvavex.simple.model.realm.Invoice.class, true, excludeFields);

        // Each field follows the same shape: only present keys are applied, and JSONObject's typed
        // getters convert the value, for example 12.9 read through getInt becomes 12.
        if (json.has("externalId")) {
            if (json.isNull("externalId")) {
                // A present but null externalId is rejected rather than stored, since the int
                // column has no null state; the object created above has already been added when
                // this throws.
                throw new IllegalArgumentException("Trying to set non-nullable field 'externalId' to null.");
            } else {
                obj.realmSet$externalId((int) json.getInt("externalId"));
            }
        }
        if (json.has("clientConcertedEmailAddress")) {
            if (json.isNull("clientConcertedEmailAddress")) {
                obj.realmSet$clientConcertedEmailAddress(null);
            } else {
                obj.realmSet$clientConcertedEmailAddress((String) json.getString("clientConcertedEmailAddress"));
            }
        }
        if (json.has("clientHashedId")) {
            if (json.isNull("clientHashedId")) {
                obj.realmSet$clientHashedId(null);
            } else {
                obj.realmSet$clientHashedId((String) json.getString("clientHashedId"));
            }
        }
        if (json.has("clientName")) {
            if (json.isNull("clientName")) {
                obj.realmSet$clientName(null);
            } else {
                obj.realmSet$clientName((String) json.getString("clientName"));
            }
        }
        if (json.has("billingClientName")) {
            if (json.isNull("billingClientName")) {
                obj.realmSet$billingClientName(null);
            } else {
                obj.realmSet$billingClientName((String) json.getString("billingClientName"));
            }
        }
        if (json.has("createdAt")) {
            if (json.isNull("createdAt")) {
                obj.realmSet$createdAt(null);
            } else {
                obj.realmSet$createdAt((String) json.getString("createdAt"));
            }
        }
        if (json.has("defaultPaymentMethod")) {
            if (json.isNull("defaultPaymentMethod")) {
                obj.realmSet$defaultPaymentMethod(null);
            } else {
                obj.realmSet$defaultPaymentMethod((String) json.getString("defaultPaymentMethod"));
            }
        }
        if (json.has("displayName")) {
            if (json.isNull("displayName")) {
                obj.realmSet$displayName(null);
            } else {
                obj.realmSet$displayName((String) json.getString("displayName"));
            }
        }
        // A null paid value is rejected the same way as a null externalId.
        if (json.has("paid")) {
            if (json.isNull("paid")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'paid' to null.");
            } else {
                obj.realmSet$paid((boolean) json.getBoolean("paid"));
            }
        }
        // issueDate accepts either a string, parsed by JsonUtils.stringToDate, or a number taken
        // as milliseconds since the epoch; for example 0 becomes the epoch itself and 86400000 one
        // day after it.
        if (json.has("issueDate")) {
            if (json.isNull("issueDate")) {
                obj.realmSet$issueDate(null);
            } else {
                // json.get returns the raw value, so a non-string value is read again through
                // getLong rather than cast.
                Object timestamp = json.get("issueDate");
                if (timestamp instanceof String) {
                    obj.realmSet$issueDate(JsonUtils.stringToDate((String) timestamp));
                } else {
                    obj.realmSet$issueDate(new Date(json.getLong("issueDate")));
                }
            }
        }
        if (json.has("printNumber")) {
            if (json.isNull("printNumber")) {
                obj.realmSet$printNumber(null);
            } else {
                obj.realmSet$printNumber((String) json.getString("printNumber"));
            }
        }
        // A null totalAmount is rejected; a present number is stored through getDouble.
        if (json.has("totalAmount")) {
            if (json.isNull("totalAmount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'totalAmount' to null.");
            } else {
                obj.realmSet$totalAmount((double) json.getDouble("totalAmount"));
            }
        }
        // JSON null sets the list to null, which clears all links; otherwise each array element
        // becomes an InvoiceItem through that class's JSON import and is appended in array order.
        if (json.has("invoiceItems")) {
            if (json.isNull("invoiceItems")) {
                obj.realmSet$invoiceItems(null);
            } else {
                // Clearing first means the array replaces rather than extends any links the object
                // already had; an empty array leaves the list empty.
                obj.realmGet$invoiceItems().clear();
                JSONArray array = json.getJSONArray("invoiceItems");
                for (int i = 0; i < array.length(); i++) {
                    // array.getJSONObject throws JSONException if an element is not an object;
                    // update is passed through unchanged.
                    com.calvavex.simple.model.realm.InvoiceItem item = com_calvavex_simple_model_realm_InvoiceItemRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    obj.realmGet$invoiceItems().add(item);
                }
            }
        }
        // remainingAmount and invoiceLegacyStatus follow the same rule as the other primitive
        // fields: present null throws, absent leaves the value as created.
        if (json.has("remainingAmount")) {
            if (json.isNull("remainingAmount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'remainingAmount' to null.");
            } else {
                obj.realmSet$remainingAmount((double) json.getDouble("remainingAmount"));
            }
        }
        if (json.has("invoiceLegacyStatus")) {
            if (json.isNull("invoiceLegacyStatus")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'invoiceLegacyStatus' to null.");
            } else {
                obj.realmSet$invoiceLegacyStatus((int) json.getInt("invoiceLegacyStatus"));
            }
        }
        // Returns the managed proxy created at the start, not an unmanaged object.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into an unmanaged Invoice and adds the Invoice itself
     * to the realm only at the end; nested items are read through the InvoiceItem proxy's stream
     * import.
     */
    @TargetApi(11)
    public static com.calvavex.simple.model.realm.Invoice createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // Unmanaged instance collecting the values until copyToRealm at the end.
        final com.calvavex.simple.model.realm.Invoice obj = new com.calvavex.simple.model.realm.Invoice();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("externalId")) {
                // Each recognized name checks for a null token first; non-null values are read
                // with the matching typed reader method.
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$externalId((int) reader.nextInt());
                } else {
                    // The null token is consumed before throwing, leaving the reader positioned
                    // after the value.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'externalId' to null.");
                }
            } else if (name.equals("clientConcertedEmailAddress")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$clientConcertedEmailAddress((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$clientConcertedEmailAddress(null);
                }
            } else if (name.equals("clientHashedId")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$clientHashedId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$clientHashedId(null);
                }
            } else if (name.equals("clientName")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$clientName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$clientName(null);
                }
            } else if (name.equals("billingClientName")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$billingClientName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$billingClientName(null);
                }
            } else if (name.equals("createdAt")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$createdAt((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$createdAt(null);
                }
            } else if (name.equals("defaultPaymentMethod")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$defaultPaymentMethod((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$defaultPaymentMethod(null);
                }
            } else if (name.equals("displayName")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$displayName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$displayName(null);
                }
            } else if (name.equals("paid")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$paid((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'paid' to null.");
                }
            } else if (name.equals("issueDate")) {
                // issueDate accepts null, a number of milliseconds since the epoch, or a string
                // parsed by JsonUtils.stringToDate.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$issueDate(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    // Only non-negative numbers set the date: 0 gives the epoch, while -1 or any
                    // other negative value is consumed and ignored, leaving issueDate as it was.
                    if (timestamp > -1) {
                        obj.realmSet$issueDate(new Date(timestamp));
                    }
                } else {
                    obj.realmSet$issueDate(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("printNumber")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$printNumber((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$printNumber(null);
                }
            } else if (name.equals("totalAmount")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$totalAmount((double) reader.nextDouble());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'totalAmount' to null.");
                }
            } else if (name.equals("invoiceItems")) {
                // A null list token sets invoiceItems to null on the unmanaged object.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$invoiceItems(null);
                } else {
                    // The list is replaced with a fresh unmanaged RealmList, so a repeated
                    // invoiceItems key replaces earlier items rather than adding to them; each
                    // array element is parsed in order and appended.
                    obj.realmSet$invoiceItems(new RealmList<com.calvavex.simple.model.realm.InvoiceItem>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Each call consumes one object from the array; the loop ends when the
                        // reader reports no more elements.
                        com.calvavex.simple.model.realm.InvoiceItem item = com_calvavex_simple_model_realm_InvoiceItemRealmProxy.createUsingJsonStream(realm, reader);
                        obj.realmGet$invoiceItems().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("remainingAmount")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$remainingAmount((double) reader.nextDouble());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'remainingAmount' to null.");
                }
            } else if (name.equals("invoiceLegacyStatus")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$invoiceLegacyStatus((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'invoiceLegacyStatus' to null.");
                }
            } else {
                // Unknown names are skipped along with their whole value, including nested objects
                // or arrays.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Only here does this Invoice enter the realm; copyToRealm returns the managed copy, which
        // is what callers receive.
        return realm.copyToRealm(obj);
    }

    /**
     * Creates a proxy bound to the given row. The thread-local object context carries the realm,
     * row, column info, a false acceptDefaultValue and no excluded fields into construction, for
     * realm$injectObjectContext to read.
     */
    public static com_calvavex_simple_model_realm_InvoiceRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(com.calvavex.simple.model.realm.Invoice.class), false, Collections.<String>emptyList());
        com_calvavex_simple_model_realm_InvoiceRealmProxy obj = new com_calvavex_simple_model_realm_InvoiceRealmProxy();
        // The context is cleared right after construction so no later proxy on this thread picks
        // up this row.
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed Invoice for object without copying when possible: a live managed object on
     * the same thread and realm file comes back as is, an object already copied in this operation
     * comes from cache, and anything else goes to copy.
     */
    public static com.calvavex.simple.model.realm.Invoice copyOrUpdate(Realm realm, InvoiceColumnInfo columnInfo, com.calvavex.simple.model.realm.Invoice object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects and objects without a realm skip these checks and are copied.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            // Mixing threads is refused outright, even when the paths differ.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // Same realm file means the object already lives here, so it is returned unchanged.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to managed copies made earlier in the same operation, so
        // shared or cyclic references resolve to one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.calvavex.simple.model.realm.Invoice) cachedRealmObject;
        }

        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Makes a new row from newObject's field values and returns its proxy. Scalars go through one
     * OsObjectBuilder; the proxy is cached before the invoiceItems list is copied, so an item that
     * leads back to this Invoice finds the copy instead of recursing without end.
     */
    public static com.calvavex.simple.model.realm.Invoice copy(Realm realm, InvoiceColumnInfo columnInfo, com.calvavex.simple.model.realm.Invoice newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Checked again so a direct call also returns the existing copy for an object already
        // copied in this operation.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.calvavex.simple.model.realm.Invoice) cachedRealmObject;
        }

        Table table = realm.getTable(com.calvavex.simple.model.realm.Invoice.class);
        // The builder collects values by column key and writes them all when createNewObject is
        // called, using the given import flags.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.externalIdColKey, Integer.valueOf(newObject.realmGet$externalId()));
        builder.addString(columnInfo.clientConcertedEmailAddressColKey, newObject.realmGet$clientConcertedEmailAddress());
        builder.addString(columnInfo.clientHashedIdColKey, newObject.realmGet$clientHashedId());
        builder.addString(columnInfo.clientNameColKey, newObject.realmGet$clientName());
        builder.addString(columnInfo.billingClientNameColKey, newObject.realmGet$billingClientName());
        builder.addString(columnInfo.createdAtColKey, newObject.realmGet$createdAt());
        builder.addString(columnInfo.defaultPaymentMethodColKey, newObject.realmGet$defaultPaymentMethod());
        builder.addString(columnInfo.displayNameColKey, newObject.realmGet$displayName());
        builder.addBoolean(columnInfo.paidColKey, newObject.realmGet$paid());
        builder.addDate(columnInfo.issueDateColKey, newObject.realmGet$issueDate());
        builder.addString(columnInfo.printNumberColKey, newObject.realmGet$printNumber());
        builder.addDouble(columnInfo.totalAmountColKey, newObject.realmGet$totalAmount());
        builder.addDouble(columnInfo.remainingAmountColKey, newObject.realmGet$remainingAmount());
        builder.addInteger(columnInfo.invoiceLegacyStatusColKey, Integer.valueOf(newObject.realmGet$invoiceLegacyStatus()));

        // Create the underlying object and cache it before setting any object/objectlist references
        com_calvavex_simple_model_realm_InvoiceRealmProxy managedCopy = newProxyInstance(realm, builder.createNewObject());
        cache.put(newObject, managedCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        RealmList<com.calvavex.simple.model.realm.InvoiceItem> invoiceItemsUnmanagedList = newObject.realmGet$invoiceItems();
        // A null list on the source is skipped, leaving the new row's list as the builder created
        // it.
        if (invoiceItemsUnmanagedList != null) {
            RealmList<com.calvavex.simple.model.realm.InvoiceItem> invoiceItemsManagedList = managedCopy.realmGet$invoiceItems();
            // Cleared before filling so the result holds exactly the source items, in source
            // order.
            invoiceItemsManagedList.clear();
            for (int i = 0; i < invoiceItemsUnmanagedList.size(); i++) {
                com.calvavex.simple.model.realm.InvoiceItem invoiceItemsUnmanagedItem = invoiceItemsUnmanagedList.get(i);
                // An item met earlier in this operation, possibly through another Invoice, is
                // linked to its existing managed copy instead of being copied again.
                com.calvavex.simple.model.realm.InvoiceItem cacheinvoiceItems = (com.calvavex.simple.model.realm.InvoiceItem) cache.get(invoiceItemsUnmanagedItem);
                if (cacheinvoiceItems != null) {
                    invoiceItemsManagedList.add(cacheinvoiceItems);
                } else {
                    // Otherwise the item goes through the InvoiceItem proxy's copyOrUpdate with
                    // the same cache, flags and update setting.
                    invoiceItemsManagedList.add(com_calvavex_simple_model_realm_InvoiceItemRealmProxy.copyOrUpdate(realm, (com_calvavex_simple_model_realm_InvoiceItemRealmProxy.InvoiceItemColumnInfo) realm.getSchema().getColumnInfo(com.calvavex.simple.model.realm.InvoiceItem.class), invoiceItemsUnmanagedItem, update, cache, flags));
                }
            }
        }

        return managedCopy;
    }

    /**
     * Writes object as a new row without creating proxies and returns its object key; a live
     * managed object of this same realm returns its existing key instead. Null strings and dates
     * are not written, and invoiceItems elements are inserted on demand through the InvoiceItem
     * proxy unless cache already holds their keys.
     */
    public static long insert(Realm realm, com.calvavex.simple.model.realm.Invoice object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(com.calvavex.simple.model.realm.Invoice.class);
        long tableNativePtr = table.getNativePtr();
        InvoiceColumnInfo columnInfo = (InvoiceColumnInfo) realm.getSchema().getColumnInfo(com.calvavex.simple.model.realm.Invoice.class);
        long objKey = OsObject.createRow(table);
        // The key is cached before the list is written, so an item leading back to this Invoice
        // finds the key instead of inserting the Invoice again.
        cache.put(object, objKey);
        // Native setters write by table pointer, column key and object key; values come from the
        // source's realmGet$ methods, so the source may be unmanaged or managed by another realm
        // file.
        Table.nativeSetLong(tableNativePtr, columnInfo.externalIdColKey, objKey, ((com.calvavex.simple.model.realm.Invoice) object).realmGet$externalId(), false);
        String realmGet$clientConcertedEmailAddress = ((com.calvavex.simple.model.realm.Invoice) object).realmGet$clientConcertedEmailAddress();
        // Null strings are skipped rather than written as null, leaving the freshly created row's
        // value as it is; insertOrUpdate writes the null explicitly instead.
        if (realmGet$clientConcertedEmailAddress != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.clientConcertedEmailAddressColKey, objKey, realmGet$clientConcertedEmailAddress, false);
        }
        String realmGet$clientHashedId = ((com.calvavex.simple.model.realm.Invoice) object).realmGet$clientHashedId();
        if (realmGet$clientHashedId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.clientHashedIdColKey, objKey, realmGet$clientHashedId, false);
        }
        String realmGet$clientName = ((com.calvavex.simple.model.realm.Invoice) object).realmGet$clientName();
        if (realmGet$clientName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.clientNameColKey, objKey, realmGet$clientName, false);
        }
        String realmGet$billingClientName = ((com.calvavex.simple.model.realm.Invoice) object).realmGet$billingClientName();
        if (realmGet$billingClientName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.billingClientNameColKey, objKey, realmGet$billingClientName, false);
        }
        String realmGet$createdAt = ((com.calvavex.simple.model.realm.Invoice) object).realmGet$createdAt();
        if (realmGet$createdAt != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.createdAtColKey, objKey, realmGet$createdAt, false);
        }
        String realmGet$defaultPaymentMethod = ((com.calvavex.simple.model.realm.Invoice) object).realmGet$defaultPaymentMethod();
        if (realmGet$defaultPaymentMethod != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.defaultPaymentMethodColKey, objKey, realmGet$defaultPaymentMethod, false);
        }
        String realmGet$displayName = ((com.calvavex.simple.model.realm.Invoice) object).realmGet$displayName();
        if (realmGet$displayName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.displayNameColKey, objKey, realmGet$displayName, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.paidColKey, objKey, ((com.calvavex.simple.model.realm.Invoice) object).realmGet$paid(), false);
        java.util.Date realmGet$issueDate = ((com.calvavex.simple.model.realm.Invoice) object).realmGet$issueDate();
        if (realmGet$issueDate != null) {
            // The date is stored as its getTime value, milliseconds since the epoch; for example a
            // Date of 1500 ms is written as 1500.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.issueDateColKey, objKey, realmGet$issueDate.getTime(), false);
        }
        String realmGet$printNumber = ((com.calvavex.simple.model.realm.Invoice) object).realmGet$printNumber();
        if (realmGet$printNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.printNumberColKey, objKey, realmGet$printNumber, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.totalAmountColKey, objKey, ((com.calvavex.simple.model.realm.Invoice) object).realmGet$totalAmount(), false);

        RealmList<com.calvavex.simple.model.realm.InvoiceItem> invoiceItemsList = ((com.calvavex.simple.model.realm.Invoice) object).realmGet$invoiceItems();
        if (invoiceItemsList != null) {
            // The OsList wraps the new row's list column; items are appended in the source list's
            // order.
            OsList invoiceItemsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.invoiceItemsColKey);
            for (com.calvavex.simple.model.realm.InvoiceItem invoiceItemsItem : invoiceItemsList) {
                // Keys cached earlier in this operation are reused, so an item shared by several
                // invoices is inserted once.
                Long cacheItemIndex = cache.get(invoiceItemsItem);
                if (cacheItemIndex == null) {
                    cacheItemIndex = com_calvavex_simple_model_realm_InvoiceItemRealmProxy.insert(realm, invoiceItemsItem, cache);
                }
                invoiceItemsOsList.addRow(cacheItemIndex);
            }
        }

        // Follows the schema's property order, which places these two fields after invoiceItems.
        Table.nativeSetDouble(tableNativePtr, columnInfo.remainingAmountColKey, objKey, ((com.calvavex.simple.model.realm.Invoice) object).realmGet$remainingAmount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.invoiceLegacyStatusColKey, objKey, ((com.calvavex.simple.model.realm.Invoice) object).realmGet$invoiceLegacyStatus(), false);
        return objKey;
    }

    /**
     * Same as insert, but every nullable column is written even when null, and the list is
     * overwritten in place when its length matches; elements go through InvoiceItem's
     * insertOrUpdate. Each call that does not return early creates a new row.
     */
    public static long insertOrUpdate(Realm realm, com.calvavex.simple.model.realm.Invoice object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(com.calvavex.simple.model.realm.Invoice.class);
        long tableNativePtr = table.getNativePtr();
        InvoiceColumnInfo columnInfo = (InvoiceColumnInfo) realm.getSchema().getColumnInfo(com.calvavex.simple.model.realm.Invoice.class);
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        Table.nativeSetLong(tableNativePtr, columnInfo.externalIdColKey, objKey, ((com.calvavex.simple.model.realm.Invoice) object).realmGet$externalId(), false);
        String realmGet$clientConcertedEmailAddress = ((com.calvavex.simple.model.realm.Invoice) object).realmGet$clientConcertedEmailAddress();
        if (realmGet$clientConcertedEmailAddress != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.clientConcertedEmailAddressColKey, objKey, realmGet$clientConcertedEmailAddress, false);
        } else {
            // Explicit null here, where insert leaves the column untouched.
            Table.nativeSetNull(tableNativePtr, columnInfo.clientConcertedEmailAddressColKey, objKey, false);
        }
        String realmGet$clientHashedId = ((com.calvavex.simple.model.realm.Invoice) object).realmGet$clientHashedId();
        if (realmGet$clientHashedId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.clientHashedIdColKey, objKey, realmGet$clientHashedId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.clientHashedIdColKey, objKey, false);
        }
        String realmGet$clientName = ((com.calvavex.simple.model.realm.Invoice) object).realmGet$clientName();
        if (realmGet$clientName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.clientNameColKey, objKey, realmGet$clientName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.clientNameColKey, objKey, false);
        }
        String realmGet$billingClientName = ((com.calvavex.simple.model.realm.Invoice) object).realmGet$billingClientName();
        if (realmGet$billingClientName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.billingClientNameColKey, objKey, realmGet$billingClientName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.billingClientNameColKey, objKey, false);
        }
        String realmGet$createdAt = ((com.calvavex.simple.model.realm.Invoice) object).realmGet$createdAt();
        if (realmGet$createdAt != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.createdAtColKey, objKey, realmGet$createdAt, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.createdAtColKey, objKey, false);
        }
        String realmGet$defaultPaymentMethod = ((com.calvavex.simple.model.realm.Invoice) object).realmGet$defaultPaymentMethod();
        if (realmGet$defaultPaymentMethod != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.defaultPaymentMethodColKey, objKey, realmGet$defaultPaymentMethod, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.defaultPaymentMethodColKey, objKey, false);
        }
        String realmGet$displayName = ((com.calvavex.simple.model.realm.Invoice) object).realmGet$displayName();
        if (realmGet$displayName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.displayNameColKey, objKey, realmGet$displayName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.displayNameColKey, objKey, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.paidColKey, objKey, ((com.calvavex.simple.model.realm.Invoice) object).realmGet$paid(), false);
        java.util.Date realmGet$issueDate = ((com.calvavex.simple.model.realm.Invoice) object).realmGet$issueDate();
        if (realmGet$issueDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.issueDateColKey, objKey, realmGet$issueDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.issueDateColKey, objKey, false);
        }
        String realmGet$printNumber = ((com.calvavex.simple.model.realm.Invoice) object).realmGet$printNumber();
        if (realmGet$printNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.printNumberColKey, objKey, realmGet$printNumber, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.printNumberColKey, objKey, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.totalAmountColKey, objKey, ((com.calvavex.simple.model.realm.Invoice) object).realmGet$totalAmount(), false);

        // The OsList is opened before reading the source list so its current length can be
        // compared.
        OsList invoiceItemsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.invoiceItemsColKey);
        RealmList<com.calvavex.simple.model.realm.InvoiceItem> invoiceItemsList = ((com.calvavex.simple.model.realm.Invoice) object).realmGet$invoiceItems();
        // Matching lengths reuse each slot with setRow; for example a source of 0 items against an
        // empty list writes nothing, while 2 items against 0 slots goes to the rebuild branch.
        if (invoiceItemsList != null && invoiceItemsList.size() == invoiceItemsOsList.size()) {
            // For lists of equal lengths, set each element directly
            int objects = invoiceItemsList.size();
            for (int i = 0; i < objects; i++) {
                com.calvavex.simple.model.realm.InvoiceItem invoiceItemsItem = invoiceItemsList.get(i);
                Long cacheItemIndex = cache.get(invoiceItemsItem);
                if (cacheItemIndex == null) {
                    cacheItemIndex = com_calvavex_simple_model_realm_InvoiceItemRealmProxy.insertOrUpdate(realm, invoiceItemsItem, cache);
                }
                invoiceItemsOsList.setRow(i, cacheItemIndex);
            }
        } else {
            // Otherwise, delete everything and rebuild the list.
            invoiceItemsOsList.removeAll();
            // A null source list leaves the row's list empty after removeAll.
            if (invoiceItemsList != null) {
                for (com.calvavex.simple.model.realm.InvoiceItem invoiceItemsItem : invoiceItemsList) {
                    Long cacheItemIndex = cache.get(invoiceItemsItem);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = com_calvavex_simple_model_realm_InvoiceItemRealmProxy.insertOrUpdate(realm, invoiceItemsItem, cache);
                    }
                    invoiceItemsOsList.addRow(cacheItemIndex);
                }
            }
        }

        Table.nativeSetDouble(tableNativePtr, columnInfo.remainingAmountColKey, objKey, ((com.calvavex.simple.model.realm.Invoice) object).realmGet$remainingAmount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.invoiceLegacyStatusColKey, objKey, ((com.calvavex.simple.model.realm.Invoice) object).realmGet$invoiceLegacyStatus(), false);
        return objKey;
    }

    /**
     * Bulk form of insert over an iterator, reusing one table pointer and column info for all
     * objects. Objects whose key is already in cache are skipped, a live managed object of this
     * realm records its own key without writing anything, and every other object gets a new row
     * written the same way as the single-object insert.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(com.calvavex.simple.model.realm.Invoice.class);
        long tableNativePtr = table.getNativePtr();
        InvoiceColumnInfo columnInfo = (InvoiceColumnInfo) realm.getSchema().getColumnInfo(com.calvavex.simple.model.realm.Invoice.class);
        com.calvavex.simple.model.realm.Invoice object = null;
        while (objects.hasNext()) {
            object = (com.calvavex.simple.model.realm.Invoice) objects.next();
            // Skipping cached objects means duplicates in the iterator, or objects inserted
            // earlier with the same cache, produce one row.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                // Records the existing key so later references to this object link to its current
                // row.
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            long objKey = OsObject.createRow(table);
            // Cached before the list is written, for the same reason as in the single-object
            // insert.
            cache.put(object, objKey);
            Table.nativeSetLong(tableNativePtr, columnInfo.externalIdColKey, objKey, object.realmGet$externalId(), false);
            String realmGet$clientConcertedEmailAddress = object.realmGet$clientConcertedEmailAddress();
            if (realmGet$clientConcertedEmailAddress != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.clientConcertedEmailAddressColKey, objKey, realmGet$clientConcertedEmailAddress, false);
            }
            String realmGet$clientHashedId = object.realmGet$clientHashedId();
            if (realmGet$clientHashedId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.clientHashedIdColKey, objKey, realmGet$clientHashedId, false);
            }
            String realmGet$clientName = object.realmGet$clientName();
            if (realmGet$clientName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.clientNameColKey, objKey, realmGet$clientName, false);
            }
            String realmGet$billingClientName = object.realmGet$billingClientName();
            if (realmGet$billingClientName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.billingClientNameColKey, objKey, realmGet$billingClientName, false);
            }
            String realmGet$createdAt = object.realmGet$createdAt();
            if (realmGet$createdAt != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.createdAtColKey, objKey, realmGet$createdAt, false);
            }
            String realmGet$defaultPaymentMethod = object.realmGet$defaultPaymentMethod();
            if (realmGet$defaultPaymentMethod != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.defaultPaymentMethodColKey, objKey, realmGet$defaultPaymentMethod, false);
            }
            String realmGet$displayName = object.realmGet$displayName();
            if (realmGet$displayName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.displayNameColKey, objKey, realmGet$displayName, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.paidColKey, objKey, object.realmGet$paid(), false);
            java.util.Date realmGet$issueDate = object.realmGet$issueDate();
            if (realmGet$issueDate != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.issueDateColKey, objKey, realmGet$issueDate.getTime(), false);
            }
            String realmGet$printNumber = object.realmGet$printNumber();
            if (realmGet$printNumber != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.printNumberColKey, objKey, realmGet$printNumber, false);
            }
            Table.nativeSetDouble(tableNativePtr, columnInfo.totalAmountColKey, objKey, object.realmGet$totalAmount(), false);

            // List handling matches the single-object insert: cached keys first, otherwise
            // InvoiceItem's insert.
            RealmList<com.calvavex.simple.model.realm.InvoiceItem> invoiceItemsList = object.realmGet$invoiceItems();
            if (invoiceItemsList != null) {
                OsList invoiceItemsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.invoiceItemsColKey);
                for (com.calvavex.simple.model.realm.InvoiceItem invoiceItemsItem : invoiceItemsList) {
                    Long cacheItemIndex = cache.get(invoiceItemsItem);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = com_calvavex_simple_model_realm_InvoiceItemRealmProxy.insert(realm, invoiceItemsItem, cache);
                    }
                    invoiceItemsOsList.addRow(cacheItemIndex);
                }
            }

            Table.nativeSetDouble(tableNativePtr, columnInfo.remainingAmountColKey, objKey, object.realmGet$remainingAmount(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.invoiceLegacyStatusColKey, objKey, object.realmGet$invoiceLegacyStatus(), false);
        }
    }

    /**
     * Bulk form of insertOrUpdate with the same skip rules as the bulk insert; nullable columns
     * are written even when null and the list is overwritten in place or rebuilt.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(com.calvavex.simple.model.realm.Invoice.class);
        long tableNativePtr = table.getNativePtr();
        InvoiceColumnInfo columnInfo = (InvoiceColumnInfo) realm.getSchema().getColumnInfo(com.calvavex.simple.model.realm.Invoice.class);
        com.calvavex.simple.model.realm.Invoice object = null;
        while (objects.hasNext()) {
            object = (com.calvavex.simple.model.realm.Invoice) objects.next();
            // An object already in cache is skipped, so each source object yields at most one row.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            long objKey = OsObject.createRow(table);
            cache.put(object, objKey);
            Table.nativeSetLong(tableNativePtr, columnInfo.externalIdColKey, objKey, object.realmGet$externalId(), false);
            String realmGet$clientConcertedEmailAddress = object.realmGet$clientConcertedEmailAddress();
            if (realmGet$clientConcertedEmailAddress != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.clientConcertedEmailAddressColKey, objKey, realmGet$clientConcertedEmailAddress, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.clientConcertedEmailAddressColKey, objKey, false);
            }
            String realmGet$clientHashedId = object.realmGet$clientHashedId();
            if (realmGet$clientHashedId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.clientHashedIdColKey, objKey, realmGet$clientHashedId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.clientHashedIdColKey, objKey, false);
            }
            String realmGet$clientName = object.realmGet$clientName();
            if (realmGet$clientName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.clientNameColKey, objKey, realmGet$clientName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.clientNameColKey, objKey, false);
            }
            String realmGet$billingClientName = object.realmGet$billingClientName();
            if (realmGet$billingClientName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.billingClientNameColKey, objKey, realmGet$billingClientName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.billingClientNameColKey, objKey, false);
            }
            String realmGet$createdAt = object.realmGet$createdAt();
            if (realmGet$createdAt != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.createdAtColKey, objKey, realmGet$createdAt, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.createdAtColKey, objKey, false);
            }
            String realmGet$defaultPaymentMethod = object.realmGet$defaultPaymentMethod();
            if (realmGet$defaultPaymentMethod != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.defaultPaymentMethodColKey, objKey, realmGet$defaultPaymentMethod, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.defaultPaymentMethodColKey, objKey, false);
            }
            String realmGet$displayName = object.realmGet$displayName();
            if (realmGet$displayName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.displayNameColKey, objKey, realmGet$displayName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.displayNameColKey, objKey, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.paidColKey, objKey, object.realmGet$paid(), false);
            java.util.Date realmGet$issueDate = object.realmGet$issueDate();
            if (realmGet$issueDate != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.issueDateColKey, objKey, realmGet$issueDate.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.issueDateColKey, objKey, false);
            }
            String realmGet$printNumber = object.realmGet$printNumber();
            if (realmGet$printNumber != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.printNumberColKey, objKey, realmGet$printNumber, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.printNumberColKey, objKey, false);
            }
            Table.nativeSetDouble(tableNativePtr, columnInfo.totalAmountColKey, objKey, object.realmGet$totalAmount(), false);

            OsList invoiceItemsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.invoiceItemsColKey);
            RealmList<com.calvavex.simple.model.realm.InvoiceItem> invoiceItemsList = object.realmGet$invoiceItems();
            // Same equal-length rule as the single-object insertOrUpdate: setRow per index when
            // sizes match, otherwise removeAll and append.
            if (invoiceItemsList != null && invoiceItemsList.size() == invoiceItemsOsList.size()) {
                // For lists of equal lengths, set each element directly
                int objectCount = invoiceItemsList.size();
                for (int i = 0; i < objectCount; i++) {
                    com.calvavex.simple.model.realm.InvoiceItem invoiceItemsItem = invoiceItemsList.get(i);
                    Long cacheItemIndex = cache.get(invoiceItemsItem);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = com_calvavex_simple_model_realm_InvoiceItemRealmProxy.insertOrUpdate(realm, invoiceItemsItem, cache);
                    }
                    invoiceItemsOsList.setRow(i, cacheItemIndex);
                }
            } else {
                // Otherwise, delete everything and rebuild the list.
                invoiceItemsOsList.removeAll();
                if (invoiceItemsList != null) {
                    for (com.calvavex.simple.model.realm.InvoiceItem invoiceItemsItem : invoiceItemsList) {
                        Long cacheItemIndex = cache.get(invoiceItemsItem);
                        if (cacheItemIndex == null) {
                            cacheItemIndex = com_calvavex_simple_model_realm_InvoiceItemRealmProxy.insertOrUpdate(realm, invoiceItemsItem, cache);
                        }
                        invoiceItemsOsList.addRow(cacheItemIndex);
                    }
                }
            }

            Table.nativeSetDouble(tableNativePtr, columnInfo.remainingAmountColKey, objKey, object.realmGet$remainingAmount(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.invoiceLegacyStatusColKey, objKey, object.realmGet$invoiceLegacyStatus(), false);
        }
    }

    /**
     * Copies a managed Invoice into a plain unmanaged one, following invoiceItems down to
     * maxDepth. The cache maps each managed object to its copy and the smallest depth it was
     * reached at, so an object reached more than once yields one copy and shared or cyclic
     * references stay shared.
     */
    public static com.calvavex.simple.model.realm.Invoice createDetachedCopy(com.calvavex.simple.model.realm.Invoice realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // A null input or a depth past maxDepth yields null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.calvavex.simple.model.realm.Invoice unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.calvavex.simple.model.realm.Invoice();
            // A new copy is cached before its fields are filled, so a cycle back to this object
            // returns the copy in progress instead of recursing without end.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Already copied at this depth or a shallower one: the earlier copy reaches at
                // least as deep, so it is returned unchanged.
                return (com.calvavex.simple.model.realm.Invoice)cachedObject.object;
            }
            // Reached now at a shallower depth than before: the same copy object is refilled so
            // its list can reach further, and minDepth is lowered. For example, first seen at
            // depth 2 with maxDepth 2 it had a null list; seen again at depth 1 it gets its items.
            unmanagedObject = (com.calvavex.simple.model.realm.Invoice)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        final Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        unmanagedObject.realmSet$externalId(realmObject.realmGet$externalId());
        unmanagedObject.realmSet$clientConcertedEmailAddress(realmObject.realmGet$clientConcertedEmailAddress());
        unmanagedObject.realmSet$clientHashedId(realmObject.realmGet$clientHashedId());
        unmanagedObject.realmSet$clientName(realmObject.realmGet$clientName());
        unmanagedObject.realmSet$billingClientName(realmObject.realmGet$billingClientName());
        unmanagedObject.realmSet$createdAt(realmObject.realmGet$createdAt());
        unmanagedObject.realmSet$defaultPaymentMethod(realmObject.realmGet$defaultPaymentMethod());
        unmanagedObject.realmSet$displayName(realmObject.realmGet$displayName());
        unmanagedObject.realmSet$paid(realmObject.realmGet$paid());
        unmanagedObject.realmSet$issueDate(realmObject.realmGet$issueDate());
        unmanagedObject.realmSet$printNumber(realmObject.realmGet$printNumber());
        unmanagedObject.realmSet$totalAmount(realmObject.realmGet$totalAmount());

        // At the depth limit the list is set to null rather than empty, marking that it was not
        // followed; below the limit it becomes a new list of detached items at the next depth.
        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$invoiceItems(null);
        } else {
            RealmList<com.calvavex.simple.model.realm.InvoiceItem> managedinvoiceItemsList = realmObject.realmGet$invoiceItems();
            RealmList<com.calvavex.simple.model.realm.InvoiceItem> unmanaginvoiceItemsList = new RealmList<com.calvavex.simple.model.realm.InvoiceItem>();
            // The new list is attached before it is filled, so the copy already holds it if a
            // recursive call reaches this object again.
            unmanagedObject.realmSet$invoiceItems(unmanaginvoiceItemsList);
            int nextDepth = currentDepth + 1;
            int size = managedinvoiceItemsList.size();
            for (int i = 0; i < size; i++) {
                // Each item is detached through the InvoiceItem proxy with the shared cache and
                // the result is appended, keeping positions aligned with the managed list.
                com.calvavex.simple.model.realm.InvoiceItem item = com_calvavex_simple_model_realm_InvoiceItemRealmProxy.createDetachedCopy(managedinvoiceItemsList.get(i), nextDepth, maxDepth, cache);
                unmanaginvoiceItemsList.add(item);
            }
        }

        // The remaining scalars are copied after the list, matching schema order.
        unmanagedObject.realmSet$remainingAmount(realmObject.realmGet$remainingAmount());
        unmanagedObject.realmSet$invoiceLegacyStatus(realmObject.realmGet$invoiceLegacyStatus());

        return unmanagedObject;
    }

    /**
     * Builds a one-line description of all fields, for example Invoice =
     * proxy[{externalId:7},{clientConcertedEmailAddress:null},...,{invoiceItems:RealmList<InvoiceItem>[2]},...];
     * an invalid object yields Invalid object instead.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Checked first because every getter below reads the row, which an invalid object no
        // longer has.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Invoice = proxy[");
        stringBuilder.append("{externalId:");
        stringBuilder.append(realmGet$externalId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{clientConcertedEmailAddress:");
        stringBuilder.append(realmGet$clientConcertedEmailAddress() != null ? realmGet$clientConcertedEmailAddress() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{clientHashedId:");
        stringBuilder.append(realmGet$clientHashedId() != null ? realmGet$clientHashedId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{clientName:");
        stringBuilder.append(realmGet$clientName() != null ? realmGet$clientName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{billingClientName:");
        stringBuilder.append(realmGet$billingClientName() != null ? realmGet$billingClientName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createdAt:");
        stringBuilder.append(realmGet$createdAt() != null ? realmGet$createdAt() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{defaultPaymentMethod:");
        stringBuilder.append(realmGet$defaultPaymentMethod() != null ? realmGet$defaultPaymentMethod() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{displayName:");
        stringBuilder.append(realmGet$displayName() != null ? realmGet$displayName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{paid:");
        stringBuilder.append(realmGet$paid());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{issueDate:");
        stringBuilder.append(realmGet$issueDate() != null ? realmGet$issueDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{printNumber:");
        stringBuilder.append(realmGet$printNumber() != null ? realmGet$printNumber() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{totalAmount:");
        stringBuilder.append(realmGet$totalAmount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{invoiceItems:");
        // Lists are shown only by their size, not their contents.
        stringBuilder.append("RealmList<InvoiceItem>[").append(realmGet$invoiceItems().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{remainingAmount:");
        stringBuilder.append(realmGet$remainingAmount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{invoiceLegacyStatus:");
        stringBuilder.append(realmGet$invoiceLegacyStatus());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes the identity of the row, not its field values: realm path, table name and object key
     * combined in the usual 17 and 31 scheme, so two proxies for one row hash alike and field
     * changes never alter the hash.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits by XORing its high and low halves; for example key 5
        // contributes 5, and key 2^32 contributes 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they are the same class and point at the same object key in
     * the same table of the same realm file, with matching frozen state and the same version;
     * field values are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof, so an instance of a different class never equals a
        // proxy.
        if (o == null || getClass() != o.getClass()) return false;

        com_calvavex_simple_model_realm_InvoiceRealmProxy aInvoice = (com_calvavex_simple_model_realm_InvoiceRealmProxy)o;

        BaseRealm otherRealm = proxyState.getRealm$realm();
        BaseRealm thisRealm = aInvoice.proxyState.getRealm$realm();
        String otherRealmPath = otherRealm.getPath();
        String thisRealmPath = thisRealm.getPath();
        // Null-safe path comparison: two null paths match, one null does not.
        if (otherRealmPath == null ? thisRealmPath != null : !otherRealmPath.equals(thisRealmPath)) return false;
        if (otherRealm.isFrozen() != thisRealm.isFrozen()) return false;
        // Even with the same path and frozen state, proxies read at different versions compare
        // unequal.
        if (!otherRealm.sharedRealm.getVersionID().equals(thisRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aInvoice.proxyState.getRow$realm().getTable().getName();
        // Table names are compared null-safely, the same way as the paths.
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        // Finally the object keys must be equal.
        if (proxyState.getRow$realm().getObjectKey() != aInvoice.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

}
