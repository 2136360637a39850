/*
 * Backs the ClientInsuranceInfo model with a Realm table row. Each realmGet$/realmSet$ accessor
 * reads or writes one column of the row held in proxyState, using column keys resolved once per
 * schema in ClientInsuranceInfoColumnInfo. Static helpers move data into the database along
 * several routes: JSON objects and streams, copyOrUpdate/copy/update through OsObjectBuilder, and
 * insert/insertOrUpdate through native table calls. createDetachedCopy moves data back out into
 * plain objects. Every write route finds rows by the integer externalId primary key. The documents
 * column links to ClientInsuranceDocument rows, and each element is handed to that type's matching
 * helper with a shared identity cache.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.calvavex.simple.model.realm.ClientInsuranceDocument;
import com.calvavex.simple.model.realm.ClientInsuranceInfo;

import io.realm.exceptions.RealmException;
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
 * Managed subclass of ClientInsuranceInfo. An instance keeps no field values of its own: every
 * property access is forwarded to the database row named by proxyState, so a read returns the
 * row's current contents. The same class also hosts the static helpers that create, update, insert
 * and detach rows of this table.
 */
public class com_calvavex_simple_model_realm_ClientInsuranceInfoRealmProxy extends ClientInsuranceInfo
        implements RealmObjectProxy, com_calvavex_simple_model_realm_ClientInsuranceInfoRealmProxyInterface {

    /**
     * Holds one native column key per persisted property, each looked up by name in the schema.
     * The accessors and static helpers index rows with these keys rather than names, so a key
     * table must come from the same schema as the table it is used on.
     */
    public static final class ClientInsuranceInfoColumnInfo extends ColumnInfo {
        /**
         * Key of the primary-key column; the lookups in createOrUpdateUsingJsonObject,
         * copyOrUpdate, insert and insertOrUpdate search this column for a matching externalId.
         */
        long externalIdColKey;
        long createdAtColKey;
        long updatedAtColKey;
        /**
         * Key of the required integer column; the writers set it on every path without a null
         * check.
         */
        long clientIdColKey;
        long typeColKey;
        long paymentsToColKey;
        long responsibilityTypeColKey;
        long groupIdColKey;
        long planIdColKey;
        long memberIdColKey;
        /**
         * Key of a nullable double column; the accessors box its value as Double so an empty cell
         * can read as null.
         */
        long coPayColKey;
        long deductibleColKey;
        long phoneColKey;
        long faxColKey;
        long practiceIdColKey;
        long insuranceProviderNameIdColKey;
        long insuranceProviderNameWithPayerIdColKey;
        long employeerSchoolColKey;
        long insuredRelationColKey;
        long insuredFnameColKey;
        long insuredMnameColKey;
        long insuredLnameColKey;
        long insuredDobColKey;
        long insuredPhoneColKey;
        long insuredAddressColKey;
        long insuredAddress2ColKey;
        long insuredCityColKey;
        long insuredStateColKey;
        long insuredZipColKey;
        long insuredSexColKey;
        long insuredGenderColKey;
        /**
         * Key of the link-list column. It is read through getModelList or wrapped in a new OsList,
         * never through the scalar getters and setters.
         */
        long documentsColKey;

        /**
         * Resolves every key from the object schema named ClientInsuranceInfo. The 32 given to the
         * superclass matches the 32 addColumnDetails calls below: 31 scalar columns plus the
         * documents list.
         */
        public ClientInsuranceInfoColumnInfo(OsSchemaInfo schemaInfo) {
            super(32);
            // Looking up the schema by this internal name ties the keys to the same table name
            // used in createExpectedObjectSchemaInfo, ClassNameHelper and getSimpleClassName.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ClientInsuranceInfo");
            // Each call passes the Java field name and the column name; here both are the same
            // string for every property.
            this.externalIdColKey = addColumnDetails("externalId", "externalId", objectSchemaInfo);
            this.createdAtColKey = addColumnDetails("createdAt", "createdAt", objectSchemaInfo);
            this.updatedAtColKey = addColumnDetails("updatedAt", "updatedAt", objectSchemaInfo);
            this.clientIdColKey = addColumnDetails("clientId", "clientId", objectSchemaInfo);
            this.typeColKey = addColumnDetails("type", "type", objectSchemaInfo);
            this.paymentsToColKey = addColumnDetails("paymentsTo", "paymentsTo", objectSchemaInfo);
            this.responsibilityTypeColKey = addColumnDetails("responsibilityType", "responsibilityType", objectSchemaInfo);
            this.groupIdColKey = addColumnDetails("groupId", "groupId", objectSchemaInfo);
            this.planIdColKey = addColumnDetails("planId", "planId", objectSchemaInfo);
            this.memberIdColKey = addColumnDetails("memberId", "memberId", objectSchemaInfo);
            this.coPayColKey = addColumnDetails("coPay", "coPay", objectSchemaInfo);
            this.deductibleColKey = addColumnDetails("deductible", "deductible", objectSchemaInfo);
            this.phoneColKey = addColumnDetails("phone", "phone", objectSchemaInfo);
            this.faxColKey = addColumnDetails("fax", "fax", objectSchemaInfo);
            this.practiceIdColKey = addColumnDetails("practiceId", "practiceId", objectSchemaInfo);
            this.insuranceProviderNameIdColKey = addColumnDetails("insuranceProviderNameId", "insuranceProviderNameId", objectSchemaInfo);
            this.insuranceProviderNameWithPayerIdColKey = addColumnDetails("insuranceProviderNameWithPayerId", "insuranceProviderNameWithPayerId", objectSchemaInfo);
            this.employeerSchoolColKey = addColumnDetails("employeerSchool", "employeerSchool", objectSchemaInfo);
            this.insuredRelationColKey = addColumnDetails("insuredRelation", "insuredRelation", objectSchemaInfo);
            this.insuredFnameColKey = addColumnDetails("insuredFname", "insuredFname", objectSchemaInfo);
            this.insuredMnameColKey = addColumnDetails("insuredMname", "insuredMname", objectSchemaInfo);
            this.insuredLnameColKey = addColumnDetails("insuredLname", "insuredLname", objectSchemaInfo);
            this.insuredDobColKey = addColumnDetails("insuredDob", "insuredDob", objectSchemaInfo);
            this.insuredPhoneColKey = addColumnDetails("insuredPhone", "insuredPhone", objectSchemaInfo);
            this.insuredAddressColKey = addColumnDetails("insuredAddress", "insuredAddress", objectSchemaInfo);
            this.insuredAddress2ColKey = addColumnDetails("insuredAddress2", "insuredAddress2", objectSchemaInfo);
            this.insuredCityColKey = addColumnDetails("insuredCity", "insuredCity", objectSchemaInfo);
            this.insuredStateColKey = addColumnDetails("insuredState", "insuredState", objectSchemaInfo);
            this.insuredZipColKey = addColumnDetails("insuredZip", "insuredZip", objectSchemaInfo);
            this.insuredSexColKey = addColumnDetails("insuredSex", "insuredSex", objectSchemaInfo);
            this.insuredGenderColKey = addColumnDetails("insuredGender", "insuredGender", objectSchemaInfo);
            // A property added to the model needs a line here and a matching line in
            // copy(ColumnInfo, ColumnInfo), or its key would stay at zero.
            this.documentsColKey = addColumnDetails("documents", "documents", objectSchemaInfo);
        }

        /**
         * Builds a duplicate of another key table. The mutable flag goes to the superclass, and
         * the keys themselves are then copied across by copy(ColumnInfo, ColumnInfo).
         */
        public ClientInsuranceInfoColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Lets the superclass duplicate a key table without knowing its concrete type; the
         * duplicate carries the same 32 keys.
         */
        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new ClientInsuranceInfoColumnInfo(this, mutable);
        }

        /**
         * Copies all 32 keys field by field. Both arguments are cast to
         * ClientInsuranceInfoColumnInfo, so passing the key table of another model throws
         * ClassCastException.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ClientInsuranceInfoColumnInfo src = (ClientInsuranceInfoColumnInfo) rawSrc;
            final ClientInsuranceInfoColumnInfo dst = (ClientInsuranceInfoColumnInfo) rawDst;
            dst.externalIdColKey = src.externalIdColKey;
            dst.createdAtColKey = src.createdAtColKey;
            dst.updatedAtColKey = src.updatedAtColKey;
            dst.clientIdColKey = src.clientIdColKey;
            dst.typeColKey = src.typeColKey;
            dst.paymentsToColKey = src.paymentsToColKey;
            dst.responsibilityTypeColKey = src.responsibilityTypeColKey;
            dst.groupIdColKey = src.groupIdColKey;
            dst.planIdColKey = src.planIdColKey;
            dst.memberIdColKey = src.memberIdColKey;
            dst.coPayColKey = src.coPayColKey;
            dst.deductibleColKey = src.deductibleColKey;
            dst.phoneColKey = src.phoneColKey;
            dst.faxColKey = src.faxColKey;
            dst.practiceIdColKey = src.practiceIdColKey;
            dst.insuranceProviderNameIdColKey = src.insuranceProviderNameIdColKey;
            dst.insuranceProviderNameWithPayerIdColKey = src.insuranceProviderNameWithPayerIdColKey;
            dst.employeerSchoolColKey = src.employeerSchoolColKey;
            dst.insuredRelationColKey = src.insuredRelationColKey;
            dst.insuredFnameColKey = src.insuredFnameColKey;
            dst.insuredMnameColKey = src.insuredMnameColKey;
            dst.insuredLnameColKey = src.insuredLnameColKey;
            dst.insuredDobColKey = src.insuredDobColKey;
            dst.insuredPhoneColKey = src.insuredPhoneColKey;
            dst.insuredAddressColKey = src.insuredAddressColKey;
            dst.insuredAddress2ColKey = src.insuredAddress2ColKey;
            dst.insuredCityColKey = src.insuredCityColKey;
            dst.insuredStateColKey = src.insuredStateColKey;
            dst.insuredZipColKey = src.insuredZipColKey;
            dst.insuredSexColKey = src.insuredSexColKey;
            dst.insuredGenderColKey = src.insuredGenderColKey;
            dst.documentsColKey = src.documentsColKey;
        }
    }

    /**
     * Exposes the internal table name as a constant. It is the same string the schema builder and
     * getSimpleClassName use.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "ClientInsuranceInfo";
    }

    /**
     * Passed as the first argument to every schema-builder call in createExpectedObjectSchemaInfo.
     */
    private static final String NO_ALIAS = "";
    /**
     * Built once, when the class is initialised; getExpectedObjectSchemaInfo returns this same
     * instance on every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Column keys for the row's table, taken from the object context in realm$injectObjectContext
     * and used by every accessor.
     */
    private ClientInsuranceInfoColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs. It then holds the realm, the row, the
     * default-value flag and the excluded field names that the accessors consult.
     */
    private ProxyState<ClientInsuranceInfo> proxyState;
    /**
     * Lazily created wrapper around the documents link list, kept so that repeated
     * realmGet$documents calls return the same RealmList instance.
     */
    private RealmList<ClientInsuranceDocument> documentsRealmList;

    /**
     * Ends the construction phase that the setters test with isUnderConstruction. Setter calls
     * made before this line follow the default-value rules, and later calls write straight to the
     * row.
     */
    public com_calvavex_simple_model_realm_ClientInsuranceInfoRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the object context, which a caller fills just before constructing a proxy, into this
     * proxy's fields. Once proxyState is set, later calls return early, so the realm, row and key
     * table stay fixed for the proxy's lifetime. newProxyInstance and the lookup branches of
     * createOrUpdateUsingJsonObject and copyOrUpdate set the context around the constructor call
     * for this reason.
     */
    @Override
    public void realm$injectObjectContext() {
        // A second call is a no-op, so a proxy cannot be rebound to another row or realm.
        if (this.proxyState != null) {
            return;
        }
        // Reads the realm, row, key table, default-value flag and excluded fields that the caller
        // stored with objectContext.set.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ClientInsuranceInfoColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ClientInsuranceInfo>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Decides whether setter calls made during construction write their values to the row as
        // defaults or are dropped.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Field names whose setter skips its work during construction; in this class only
        // realmSet$documents reads this list.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Checks that the realm is still usable, then narrows the stored 64-bit integer to int. There
     * is no null check, because the schema marks externalId as required.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$externalId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.externalIdColKey);
    }

    /**
     * During construction the call is dropped: the row was given its key when it was created, as
     * createObjectInternal, createRowWithPrimaryKey and the builder paths all do. On a finished
     * proxy it validates the realm and then throws RealmException, so the key of a managed object
     * cannot be changed through this setter.
     */
    @Override
    public void realmSet$externalId(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary Key
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'externalId' cannot be changed after object was created.");
    }

    /**
     * Tests isNull before getDate, so an empty cell in this nullable column comes back as null
     * rather than as a Date.
     */
    @Override
    public Date realmGet$createdAt() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.createdAtColKey)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.createdAtColKey);
    }

    /**
     * Follows the two-phase rule shared by the scalar setters. While under construction, the value
     * is written only if default values are accepted, and it goes through the table with the final
     * true flag marking it as a default. Proxies wrapped around existing rows have that flag off,
     * so constructor-time assignments leave stored data alone. After construction the realm is
     * validated and the row is written directly, with null stored as a null cell.
     */
    @Override
    public void realmSet$createdAt(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The default-value write goes through the row's table and object key, because that is
            // the call that takes the isDefault flag.
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.createdAtColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setDate(columnInfo.createdAtColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        // Validates the realm before any write, so a closed or unusable realm fails here rather
        // than inside the row update.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.createdAtColKey);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.createdAtColKey, value);
        }
    }

    /**
     * Same null handling as realmGet$createdAt: an empty cell returns null and any other cell
     * returns its Date.
     */
    @Override
    public Date realmGet$updatedAt() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.updatedAtColKey)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.updatedAtColKey);
    }

    /**
     * Mirrors realmSet$createdAt for the second timestamp: the value is dropped or written as a
     * default during construction, and written to the row afterwards, where null clears the cell.
     */
    @Override
    public void realmSet$updatedAt(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.updatedAtColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setDate(columnInfo.updatedAtColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.updatedAtColKey);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.updatedAtColKey, value);
        }
    }

    /**
     * The column is required, so there is no isNull check; the stored long is narrowed to int.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$clientId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.clientIdColKey);
    }

    /**
     * Takes a primitive int, so there is no null branch. During construction the value is written
     * as a default only when defaults are accepted.
     */
    @Override
    public void realmSet$clientId(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.clientIdColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.clientIdColKey, value);
    }

    /**
     * Returns what getString yields for the cell. Unlike the Date and number getters, there is no
     * separate isNull test.
     */
    @Override
    public String realmGet$type() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.typeColKey);
    }

    /**
     * Writes the type text. During construction, a null becomes a default null cell and any other
     * string becomes a default value, in both cases only when defaults are accepted. Afterwards
     * the row is updated directly.
     */
    @Override
    public void realmSet$type(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.typeColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.typeColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.typeColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.typeColKey, value);
        }
    }

    /**
     * Reads the paymentsTo text after the realm validity check, with no conversion beyond the
     * cast.
     */
    @Override
    public String realmGet$paymentsTo() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.paymentsToColKey);
    }

    /**
     * Nullable text column with the shared setter rule: dropped during construction unless
     * defaults are accepted, otherwise stored, with null written as a null cell.
     */
    @Override
    public void realmSet$paymentsTo(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.paymentsToColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.paymentsToColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.paymentsToColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.paymentsToColKey, value);
        }
    }

    /**
     * Reads the responsibilityType text straight from the row once the realm is confirmed valid.
     */
    @Override
    public String realmGet$responsibilityType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.responsibilityTypeColKey);
    }

    /**
     * Stores responsibilityType under the same two-phase rule as the other text setters. A null
     * value goes through setNull, not setString.
     */
    @Override
    public void realmSet$responsibilityType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.responsibilityTypeColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.responsibilityTypeColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.responsibilityTypeColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.responsibilityTypeColKey, value);
        }
    }

    /**
     * Reads the groupId text from the row. Any validity failure is raised by checkIfValid before
     * the cell is touched.
     */
    @Override
    public String realmGet$groupId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.groupIdColKey);
    }

    /**
     * Writes groupId: ignored during construction when defaults are not accepted, a default during
     * construction when they are, and a direct row write afterwards.
     */
    @Override
    public void realmSet$groupId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.groupIdColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.groupIdColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.groupIdColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.groupIdColKey, value);
        }
    }

    /**
     * Reads the planId text from the row after the validity check.
     */
    @Override
    public String realmGet$planId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.planIdColKey);
    }

    /**
     * Writes planId, with a null value clearing the cell both as a default and as a regular write.
     */
    @Override
    public void realmSet$planId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.planIdColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.planIdColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.planIdColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.planIdColKey, value);
        }
    }

    /**
     * Reads the memberId text from the row after the validity check.
     */
    @Override
    public String realmGet$memberId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.memberIdColKey);
    }

    /**
     * Writes memberId under the shared rule. The isUnderConstruction branch returns on its own, so
     * a construction-time call never reaches the direct row write below it.
     */
    @Override
    public void realmSet$memberId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.memberIdColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.memberIdColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.memberIdColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.memberIdColKey, value);
        }
    }

    /**
     * Boxes the stored double so that an empty cell can come back as null; the (double) cast
     * result is autoboxed to Double on return.
     */
    @Override
    public Double realmGet$coPay() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.coPayColKey)) {
            return null;
        }
        return (double) proxyState.getRow$realm().getDouble(columnInfo.coPayColKey);
    }

    /**
     * Writes the coPay amount. The null test has to come before setDouble, which takes the boxed
     * value and unboxes it; without the test, a null would throw instead of clearing the cell.
     */
    @Override
    public void realmSet$coPay(Double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.coPayColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setDouble(columnInfo.coPayColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.coPayColKey);
        } else {
            proxyState.getRow$realm().setDouble(columnInfo.coPayColKey, value);
        }
    }

    /**
     * Reads the deductible as a boxed Double, returning null for an empty cell.
     */
    @Override
    public Double realmGet$deductible() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.deductibleColKey)) {
            return null;
        }
        return (double) proxyState.getRow$realm().getDouble(columnInfo.deductibleColKey);
    }

    /**
     * Same pattern as realmSet$coPay. The null branch keeps a null Double from being unboxed, and
     * both the default and direct paths store null as a null cell.
     */
    @Override
    public void realmSet$deductible(Double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.deductibleColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setDouble(columnInfo.deductibleColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.deductibleColKey);
        } else {
            proxyState.getRow$realm().setDouble(columnInfo.deductibleColKey, value);
        }
    }

    /**
     * Reads the phone text from the row after the validity check.
     */
    @Override
    public String realmGet$phone() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.phoneColKey);
    }

    /**
     * Writes phone under the shared two-phase rule, with null stored as a null cell.
     */
    @Override
    public void realmSet$phone(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.phoneColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.phoneColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.phoneColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.phoneColKey, value);
        }
    }

    /**
     * Reads the fax text from the row after the validity check.
     */
    @Override
    public String realmGet$fax() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.faxColKey);
    }

    /**
     * Writes fax. During construction it either drops the value or stores it as a default;
     * afterwards it writes the row.
     */
    @Override
    public void realmSet$fax(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.faxColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.faxColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.faxColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.faxColKey, value);
        }
    }

    /**
     * Integer column stored as a 64-bit long. An empty cell yields null, and any other value is
     * narrowed to int before boxing.
     */
    @Override
    public Integer realmGet$practiceId() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.practiceIdColKey)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.practiceIdColKey);
    }

    /**
     * Writes practiceId. The boxed Integer is unboxed and widened when passed to setLong, so the
     * null branch before it is what keeps a null from throwing.
     */
    @Override
    public void realmSet$practiceId(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.practiceIdColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.practiceIdColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.practiceIdColKey);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.practiceIdColKey, value);
        }
    }

    /**
     * Reads insuranceProviderNameId as a nullable Integer, narrowing the stored long to int.
     */
    @Override
    public Integer realmGet$insuranceProviderNameId() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.insuranceProviderNameIdColKey)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.insuranceProviderNameIdColKey);
    }

    /**
     * Same nullable-integer handling as realmSet$practiceId: null clears the cell, and any other
     * value is written as a long.
     */
    @Override
    public void realmSet$insuranceProviderNameId(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.insuranceProviderNameIdColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.insuranceProviderNameIdColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.insuranceProviderNameIdColKey);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.insuranceProviderNameIdColKey, value);
        }
    }

    /**
     * Reads the insuranceProviderNameWithPayerId text from the row after the validity check.
     */
    @Override
    public String realmGet$insuranceProviderNameWithPayerId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.insuranceProviderNameWithPayerIdColKey);
    }

    /**
     * Writes insuranceProviderNameWithPayerId under the shared text-setter rule.
     */
    @Override
    public void realmSet$insuranceProviderNameWithPayerId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.insuranceProviderNameWithPayerIdColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.insuranceProviderNameWithPayerIdColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.insuranceProviderNameWithPayerIdColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.insuranceProviderNameWithPayerIdColKey, value);
        }
    }

    /**
     * Reads the employeerSchool text from the row after the validity check.
     */
    @Override
    public String realmGet$employeerSchool() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.employeerSchoolColKey);
    }

    /**
     * Writes employeerSchool. When defaults are not accepted, construction-time calls are dropped;
     * otherwise the value reaches the row.
     */
    @Override
    public void realmSet$employeerSchool(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.employeerSchoolColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.employeerSchoolColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.employeerSchoolColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.employeerSchoolColKey, value);
        }
    }

    /**
     * Reads insuredRelation as a nullable Integer. The number is returned exactly as stored,
     * narrowed to int, with no mapping applied.
     */
    @Override
    public Integer realmGet$insuredRelation() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.insuredRelationColKey)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.insuredRelationColKey);
    }

    /**
     * Writes insuredRelation. A null value clears the cell, and any other value is unboxed and
     * written through setLong.
     */
    @Override
    public void realmSet$insuredRelation(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.insuredRelationColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.insuredRelationColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.insuredRelationColKey);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.insuredRelationColKey, value);
        }
    }

    /**
     * Reads the insuredFname text from the row after the validity check.
     */
    @Override
    public String realmGet$insuredFname() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.insuredFnameColKey);
    }

    /**
     * Writes insuredFname under the shared rule for nullable text columns.
     */
    @Override
    public void realmSet$insuredFname(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.insuredFnameColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.insuredFnameColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.insuredFnameColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.insuredFnameColKey, value);
        }
    }

    /**
     * Reads the insuredMname text from the row after the validity check.
     */
    @Override
    public String realmGet$insuredMname() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.insuredMnameColKey);
    }

    /**
     * Writes insuredMname. null goes through setNull and any string through setString, both during
     * and after construction.
     */
    @Override
    public void realmSet$insuredMname(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.insuredMnameColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.insuredMnameColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.insuredMnameColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.insuredMnameColKey, value);
        }
    }

    /**
     * Reads the insuredLname text from the row after the validity check.
     */
    @Override
    public String realmGet$insuredLname() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.insuredLnameColKey);
    }

    /**
     * Writes insuredLname under the shared two-phase rule.
     */
    @Override
    public void realmSet$insuredLname(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.insuredLnameColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.insuredLnameColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.insuredLnameColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.insuredLnameColKey, value);
        }
    }

    /**
     * The date of birth is held in a string column, so it is returned as stored text with no Date
     * parsing.
     */
    @Override
    public String realmGet$insuredDob() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.insuredDobColKey);
    }

    /**
     * Stores insuredDob as plain text. No format is checked here, so whatever string is passed in
     * is what gets written.
     */
    @Override
    public void realmSet$insuredDob(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.insuredDobColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.insuredDobColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.insuredDobColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.insuredDobColKey, value);
        }
    }

    /**
     * Reads the insuredPhone text from the row after the validity check.
     */
    @Override
    public String realmGet$insuredPhone() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.insuredPhoneColKey);
    }

    /**
     * Writes insuredPhone under the shared text-setter rule.
     */
    @Override
    public void realmSet$insuredPhone(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.insuredPhoneColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.insuredPhoneColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.insuredPhoneColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.insuredPhoneColKey, value);
        }
    }

    /**
     * Reads the first insured address line from the row after the validity check.
     */
    @Override
    public String realmGet$insuredAddress() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.insuredAddressColKey);
    }

    /**
     * Writes insuredAddress, with null clearing the cell.
     */
    @Override
    public void realmSet$insuredAddress(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.insuredAddressColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.insuredAddressColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.insuredAddressColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.insuredAddressColKey, value);
        }
    }

    /**
     * Reads the second insured address line from the row after the validity check.
     */
    @Override
    public String realmGet$insuredAddress2() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.insuredAddress2ColKey);
    }

    /**
     * Writes insuredAddress2 under the same rule as insuredAddress.
     */
    @Override
    public void realmSet$insuredAddress2(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.insuredAddress2ColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.insuredAddress2ColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.insuredAddress2ColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.insuredAddress2ColKey, value);
        }
    }

    /**
     * Reads the insuredCity text from the row after the validity check.
     */
    @Override
    public String realmGet$insuredCity() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.insuredCityColKey);
    }

    /**
     * Writes insuredCity. During construction, without accepted defaults, the value is dropped.
     */
    @Override
    public void realmSet$insuredCity(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.insuredCityColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.insuredCityColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.insuredCityColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.insuredCityColKey, value);
        }
    }

    /**
     * Reads the insuredState text from the row after the validity check.
     */
    @Override
    public String realmGet$insuredState() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.insuredStateColKey);
    }

    /**
     * Writes insuredState under the shared two-phase rule.
     */
    @Override
    public void realmSet$insuredState(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.insuredStateColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.insuredStateColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.insuredStateColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.insuredStateColKey, value);
        }
    }

    /**
     * Reads the insuredZip text from the row; it is stored as a string, so leading zeros are kept.
     */
    @Override
    public String realmGet$insuredZip() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.insuredZipColKey);
    }

    /**
     * Writes insuredZip as text, with null clearing the cell.
     */
    @Override
    public void realmSet$insuredZip(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.insuredZipColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.insuredZipColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.insuredZipColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.insuredZipColKey, value);
        }
    }

    /**
     * Reads the insuredSex text from the row after the validity check.
     */
    @Override
    public String realmGet$insuredSex() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.insuredSexColKey);
    }

    /**
     * Writes insuredSex under the shared text-setter rule.
     */
    @Override
    public void realmSet$insuredSex(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.insuredSexColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.insuredSexColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.insuredSexColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.insuredSexColKey, value);
        }
    }

    /**
     * Reads the insuredGender text, a separate column from insuredSex, after the validity check.
     */
    @Override
    public String realmGet$insuredGender() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.insuredGenderColKey);
    }

    /**
     * Writes insuredGender. This is the last scalar setter, and it uses the same two-phase rule as
     * the others.
     */
    @Override
    public void realmSet$insuredGender(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.insuredGenderColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.insuredGenderColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.insuredGenderColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.insuredGenderColKey, value);
        }
    }

    /**
     * Builds the RealmList over the native link list on the first call and keeps it in
     * documentsRealmList. Later calls return that same object, which reads through to the native
     * list rather than holding a snapshot.
     */
    @Override
    public RealmList<ClientInsuranceDocument> realmGet$documents() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (documentsRealmList != null) {
            return documentsRealmList;
        } else {
            // getModelList returns the native list for this row's link column; the RealmList wraps
            // it together with the element class and the realm.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.documentsColKey);
            documentsRealmList = new RealmList<ClientInsuranceDocument>(ClientInsuranceDocument.class, osList, proxyState.getRealm$realm());
            return documentsRealmList;
        }
    }

    /**
     * During construction, the call is dropped unless defaults are accepted and documents is not
     * in the excluded list. An unmanaged list is rebuilt so that each unmanaged element is first
     * copied in with copyToRealmOrUpdate, while null and already managed elements are kept. The
     * write below then runs in both phases, linking each element by its object key.
     */
    @Override
    public void realmSet$documents(RealmList<ClientInsuranceDocument> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // createOrUpdateUsingJsonObject adds documents to this list when its JSON has that
            // key, because it fills the list itself after the object exists.
            if (proxyState.getExcludeFields$realm().contains("documents")) {
                return;
            }
            // A managed list already refers to rows, so only an unmanaged list has its elements
            // copied in.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<ClientInsuranceDocument> original = value;
                value = new RealmList<ClientInsuranceDocument>();
                for (ClientInsuranceDocument item : original) {
                    // Null and managed items are kept as they are; only unmanaged items are copied
                    // into the realm.
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealmOrUpdate(item));
                    }
                }
            }
        }

        // Reached after construction, and also during construction once defaults are accepted,
        // since the construction branch does not return.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.documentsColKey);
        // Example: an existing list of 3 links and a new list of 3 items overwrites positions 0, 1
        // and 2 with setRow. A new list of 2 items instead empties the list and appends both.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are backed by the same row.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                // Rejects an element that is not a valid managed object before its row key is
                // read; the cast that follows requires a proxy.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // A null value ends with the list emptied; any other value is appended item by item in
            // its own order.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Exposes the shared state, so static helpers and other proxies can reach this object's realm
     * and row, for example to read its object key.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the realm path, the table name and the object key rather than any field value. Two
     * proxies for the same row of the same realm file therefore hash alike, and the hash does not
     * change when fields change. For key 5 the result is ((17 * 31 + pathHash) * 31 + tableHash) *
     * 31 + 5.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long objKey = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        // A null path or table name contributes 0 instead of throwing.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int by XOR-ing its upper half onto its lower half; key 5
        // gives 5 ^ 0 = 5.
        result = 31 * result + (int) (objKey ^ (objKey >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point to the same row: same class, realm path, frozen state,
     * version ID, table name and object key. Field values are not compared, so two rows holding
     * identical data are unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass comparison, not instanceof, so an unmanaged ClientInsuranceInfo never equals a
        // proxy.
        if (o == null || getClass() != o.getClass()) return false;

        com_calvavex_simple_model_realm_ClientInsuranceInfoRealmProxy aClientInsuranceInfo = (com_calvavex_simple_model_realm_ClientInsuranceInfoRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aClientInsuranceInfo.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // A frozen proxy and a live proxy of the same row are unequal, as are proxies whose realms
        // read different versions.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aClientInsuranceInfo.proxyState.getRow$realm().getTable().getName();
        // Null table names compare equal only to each other, in the same way as the path test
        // above.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The last test: the same table and the same object key mean the same row.
        return proxyState.getRow$realm().getObjectKey() == aClientInsuranceInfo.proxyState.getRow$realm().getObjectKey();
    }

    /**
     * Describes the table this proxy expects. The three booleans after each type are the
     * primary-key, indexed and required flags. externalId is the only primary key, externalId and
     * clientId are the two required columns, and every other scalar column accepts null. documents
     * is a LIST link to the ClientInsuranceDocument table.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // false marks the class as not embedded; 32 and 0 size the persisted and computed property
        // lists.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "ClientInsuranceInfo", false, 32, 0);
        // Primary key and required: the accessors never test this column for null, and its setter
        // refuses changes after construction.
        builder.addPersistedProperty(NO_ALIAS, "externalId", RealmFieldType.INTEGER, true, false, true);
        builder.addPersistedProperty(NO_ALIAS, "createdAt", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "updatedAt", RealmFieldType.DATE, false, false, false);
        // Required integer: both JSON readers reject a null clientId, and the writers set it
        // without a null test.
        builder.addPersistedProperty(NO_ALIAS, "clientId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "type", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "paymentsTo", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "responsibilityType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "groupId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "planId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "memberId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "coPay", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "deductible", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "phone", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "fax", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "practiceId", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "insuranceProviderNameId", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "insuranceProviderNameWithPayerId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "employeerSchool", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "insuredRelation", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "insuredFname", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "insuredMname", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "insuredLname", RealmFieldType.STRING, false, false, false);
        // insuredDob is declared as STRING, not DATE, which matches its String accessors.
        builder.addPersistedProperty(NO_ALIAS, "insuredDob", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "insuredPhone", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "insuredAddress", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "insuredAddress2", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "insuredCity", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "insuredState", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "insuredZip", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "insuredSex", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "insuredGender", RealmFieldType.STRING, false, false, false);
        // Registered as a link property, so the list column points at rows of the table named
        // ClientInsuranceDocument.
        builder.addPersistedLinkProperty(NO_ALIAS, "documents", RealmFieldType.LIST, "ClientInsuranceDocument");
        return builder.build();
    }

    /**
     * Returns the schema built once in the static initialiser, not a new copy.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column keys against a live schema. Callers keep the result and pass it into
     * copyOrUpdate, copy and update.
     */
    public static ClientInsuranceInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ClientInsuranceInfoColumnInfo(schemaInfo);
    }

    /**
     * Same table name as ClassNameHelper.INTERNAL_CLASS_NAME and the schema builder.
     */
    public static String getSimpleClassName() {
        return "ClientInsuranceInfo";
    }

    /**
     * Writes one JSON object into the realm and returns the managed proxy. With update set and a
     * row matching externalId, that row is wrapped and its fields overwritten; otherwise a new row
     * is created from the JSON's externalId, which must be present. Other keys are applied only
     * when present: absent keys leave the column as it is, JSON nulls clear nullable columns, and
     * a null clientId is rejected.
     */
    @SuppressWarnings("cast")
    public static ClientInsuranceInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        // Names the fields this method writes itself after the object exists; only documents is
        // ever added.
        final List<String> excludeFields = new ArrayList<String>(1);
        com_calvavex_simple_model_realm_ClientInsuranceInfoRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(ClientInsuranceInfo.class);
            long pkColumnKey = ((ClientInsuranceInfoColumnInfo) realm.getSchema().getColumnInfo(ClientInsuranceInfo.class)).externalIdColKey;
            // NO_MATCH stays in place when externalId is JSON null, so a null key falls through to
            // creation.
            long objKey = Table.NO_MATCH;
            if (!json.isNull("externalId")) {
                objKey = table.findFirstLong(pkColumnKey, json.getLong("externalId"));
            }
            if (objKey != Table.NO_MATCH) {
                // The context is set only for the constructor call and cleared in finally, so a
                // failing constructor cannot leave this row in the context for the next proxy.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // false turns off default values, so the wrapped existing row is not changed
                    // by constructor-time assignments.
                    objectContext.set(realm, table.getUncheckedRow(objKey), realm.getSchema().getColumnInfo(ClientInsuranceInfo.class), false, Collections.<String>emptyList());
                    obj = new com_calvavex_simple_model_realm_ClientInsuranceInfoRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Listing documents as excluded keeps realmSet$documents from writing the list during
            // construction, since the array handling below fills it anyway.
            if (json.has("documents")) {
                excludeFields.add("documents");
            }
            // A new row needs its primary key up front, so a missing key is an error. A key
            // present as JSON null is passed on to createObjectInternal as null.
            if (!json.has("externalId")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'externalId'.");
            }
            if (json.isNull("externalId")) {
                obj = (com_calvavex_simple_model_realm_ClientInsuranceInfoRealmProxy) realm.createObjectInternal(ClientInsuranceInfo.class, null, true, excludeFields);
            } else {
                // Creates the row with its key already set, because realmSet$externalId refuses to
                // set the key once construction has finished.
                obj = (com_calvavex_simple_model_realm_ClientInsuranceInfoRealmProxy) realm.createObjectInternal(ClientInsuranceInfo.class, json.getInt("externalId"), true, excludeFields);
            }
        }

        // A string timestamp is parsed by JsonUtils.stringToDate, and any other value is read as
        // milliseconds since the epoch; for example, 0 gives the epoch instant itself.
        if (json.has("createdAt")) {
            if (json.isNull("createdAt")) {
                obj.realmSet$createdAt(null);
            } else {
                Object timestamp = json.get("createdAt");
                if (timestamp instanceof String) {
                    obj.realmSet$createdAt(JsonUtils.stringToDate((String) timestamp));
                } else {
                    obj.realmSet$createdAt(new Date(json.getLong("createdAt")));
                }
            }
        }
        // Same handling as createdAt: JSON null clears the column, a string is parsed, and a
        // number is read as milliseconds.
        if (json.has("updatedAt")) {
            if (json.isNull("updatedAt")) {
                obj.realmSet$updatedAt(null);
            } else {
                Object timestamp = json.get("updatedAt");
                if (timestamp instanceof String) {
                    obj.realmSet$updatedAt(JsonUtils.stringToDate((String) timestamp));
                } else {
                    obj.realmSet$updatedAt(new Date(json.getLong("updatedAt")));
                }
            }
        }
        // clientId is required in the schema, so JSON null is rejected with
        // IllegalArgumentException instead of being stored.
        if (json.has("clientId")) {
            if (json.isNull("clientId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'clientId' to null.");
            } else {
                obj.realmSet$clientId((int) json.getInt("clientId"));
            }
        }
        // Nullable text: JSON null clears the column, and any other value is stored as the string
        // getString returns.
        if (json.has("type")) {
            if (json.isNull("type")) {
                obj.realmSet$type(null);
            } else {
                obj.realmSet$type((String) json.getString("type"));
            }
        }
        if (json.has("paymentsTo")) {
            if (json.isNull("paymentsTo")) {
                obj.realmSet$paymentsTo(null);
            } else {
                obj.realmSet$paymentsTo((String) json.getString("paymentsTo"));
            }
        }
        if (json.has("responsibilityType")) {
            if (json.isNull("responsibilityType")) {
                obj.realmSet$responsibilityType(null);
            } else {
                obj.realmSet$responsibilityType((String) json.getString("responsibilityType"));
            }
        }
        if (json.has("groupId")) {
            if (json.isNull("groupId")) {
                obj.realmSet$groupId(null);
            } else {
                obj.realmSet$groupId((String) json.getString("groupId"));
            }
        }
        if (json.has("planId")) {
            if (json.isNull("planId")) {
                obj.realmSet$planId(null);
            } else {
                obj.realmSet$planId((String) json.getString("planId"));
            }
        }
        if (json.has("memberId")) {
            if (json.isNull("memberId")) {
                obj.realmSet$memberId(null);
            } else {
                obj.realmSet$memberId((String) json.getString("memberId"));
            }
        }
        // JSON null clears the amount; otherwise getDouble supplies the value, which is boxed for
        // the setter.
        if (json.has("coPay")) {
            if (json.isNull("coPay")) {
                obj.realmSet$coPay(null);
            } else {
                obj.realmSet$coPay((double) json.getDouble("coPay"));
            }
        }
        if (json.has("deductible")) {
            if (json.isNull("deductible")) {
                obj.realmSet$deductible(null);
            } else {
                obj.realmSet$deductible((double) json.getDouble("deductible"));
            }
        }
        if (json.has("phone")) {
            if (json.isNull("phone")) {
                obj.realmSet$phone(null);
            } else {
                obj.realmSet$phone((String) json.getString("phone"));
            }
        }
        if (json.has("fax")) {
            if (json.isNull("fax")) {
                obj.realmSet$fax(null);
            } else {
                obj.realmSet$fax((String) json.getString("fax"));
            }
        }
        // getInt supplies the number, which is boxed to Integer for the setter; JSON null clears
        // the column.
        if (json.has("practiceId")) {
            if (json.isNull("practiceId")) {
                obj.realmSet$practiceId(null);
            } else {
                obj.realmSet$practiceId((int) json.getInt("practiceId"));
            }
        }
        if (json.has("insuranceProviderNameId")) {
            if (json.isNull("insuranceProviderNameId")) {
                obj.realmSet$insuranceProviderNameId(null);
            } else {
                obj.realmSet$insuranceProviderNameId((int) json.getInt("insuranceProviderNameId"));
            }
        }
        if (json.has("insuranceProviderNameWithPayerId")) {
            if (json.isNull("insuranceProviderNameWithPayerId")) {
                obj.realmSet$insuranceProviderNameWithPayerId(null);
            } else {
                obj.realmSet$insuranceProviderNameWithPayerId((String) json.getString("insuranceProviderNameWithPayerId"));
            }
        }
        if (json.has("employeerSchool")) {
            if (json.isNull("employeerSchool")) {
                obj.realmSet$employeerSchool(null);
            } else {
                obj.realmSet$employeerSchool((String) json.getString("employeerSchool"));
            }
        }
        // Same nullable-integer handling as practiceId.
        if (json.has("insuredRelation")) {
            if (json.isNull("insuredRelation")) {
                obj.realmSet$insuredRelation(null);
            } else {
                obj.realmSet$insuredRelation((int) json.getInt("insuredRelation"));
            }
        }
        if (json.has("insuredFname")) {
            if (json.isNull("insuredFname")) {
                obj.realmSet$insuredFname(null);
            } else {
                obj.realmSet$insuredFname((String) json.getString("insuredFname"));
            }
        }
        if (json.has("insuredMname")) {
            if (json.isNull("insuredMname")) {
                obj.realmSet$insuredMname(null);
            } else {
                obj.realmSet$insuredMname((String) json.getString("insuredMname"));
            }
        }
        if (json.has("insuredLname")) {
            if (json.isNull("insuredLname")) {
                obj.realmSet$insuredLname(null);
            } else {
                obj.realmSet$insuredLname((String) json.getString("insuredLname"));
            }
        }
        // insuredDob is taken as a string and stored unparsed, unlike createdAt and updatedAt.
        if (json.has("insuredDob")) {
            if (json.isNull("insuredDob")) {
                obj.realmSet$insuredDob(null);
            } else {
                obj.realmSet$insuredDob((String) json.getString("insuredDob"));
            }
        }
        if (json.has("insuredPhone")) {
            if (json.isNull("insuredPhone")) {
                obj.realmSet$insuredPhone(null);
            } else {
                obj.realmSet$insuredPhone((String) json.getString("insuredPhone"));
            }
        }
        if (json.has("insuredAddress")) {
            if (json.isNull("insuredAddress")) {
                obj.realmSet$insuredAddress(null);
            } else {
                obj.realmSet$insuredAddress((String) json.getString("insuredAddress"));
            }
        }
        if (json.has("insuredAddress2")) {
            if (json.isNull("insuredAddress2")) {
                obj.realmSet$insuredAddress2(null);
            } else {
                obj.realmSet$insuredAddress2((String) json.getString("insuredAddress2"));
            }
        }
        if (json.has("insuredCity")) {
            if (json.isNull("insuredCity")) {
                obj.realmSet$insuredCity(null);
            } else {
                obj.realmSet$insuredCity((String) json.getString("insuredCity"));
            }
        }
        if (json.has("insuredState")) {
            if (json.isNull("insuredState")) {
                obj.realmSet$insuredState(null);
            } else {
                obj.realmSet$insuredState((String) json.getString("insuredState"));
            }
        }
        if (json.has("insuredZip")) {
            if (json.isNull("insuredZip")) {
                obj.realmSet$insuredZip(null);
            } else {
                obj.realmSet$insuredZip((String) json.getString("insuredZip"));
            }
        }
        if (json.has("insuredSex")) {
            if (json.isNull("insuredSex")) {
                obj.realmSet$insuredSex(null);
            } else {
                obj.realmSet$insuredSex((String) json.getString("insuredSex"));
            }
        }
        if (json.has("insuredGender")) {
            if (json.isNull("insuredGender")) {
                obj.realmSet$insuredGender(null);
            } else {
                obj.realmSet$insuredGender((String) json.getString("insuredGender"));
            }
        }
        // JSON null calls realmSet$documents(null), which empties the link list. An array first
        // clears the list, then creates or updates one ClientInsuranceDocument per element and
        // appends it, so the list ends up in array order with exactly the array's items.
        if (json.has("documents")) {
            if (json.isNull("documents")) {
                obj.realmSet$documents(null);
            } else {
                obj.realmGet$documents().clear();
                JSONArray array = json.getJSONArray("documents");
                for (int i = 0; i < array.length(); i++) {
                    // The same update flag is passed down, so nested documents follow the same
                    // create-or-update choice as their parent.
                    ClientInsuranceDocument item = com_calvavex_simple_model_realm_ClientInsuranceDocumentRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    obj.realmGet$documents().add(item);
                }
            }
        }
        // The returned proxy belongs to this realm; the fields set above were written straight to
        // its row.
        return obj;
    }

    /**
     * Reads one JSON object token by token into a plain ClientInsuranceInfo, then passes it to
     * copyToRealmOrUpdate, so a row with the same externalId is updated rather than duplicated.
     * Unknown keys are skipped. The object must contain a non-null externalId, which is checked
     * only after the whole object has been read.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static ClientInsuranceInfo createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        // Set when externalId is read and checked after endObject, because keys may come in any
        // order.
        boolean jsonHasPrimaryKey = false;
        // A plain instance that only collects values; it reaches the realm in the
        // copyToRealmOrUpdate call at the end.
        final ClientInsuranceInfo obj = new ClientInsuranceInfo();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("externalId")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$externalId((int) reader.nextInt());
                } else {
                    // The null token is consumed before throwing, so the reader is not left
                    // positioned on the value.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'externalId' to null.");
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("createdAt")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$createdAt(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        obj.realmSet$createdAt(new Date(timestamp));
                    }
                } else {
                    // Any token that is neither null nor a number is read as a string and parsed
                    // by JsonUtils.stringToDate.
                    obj.realmSet$createdAt(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("updatedAt")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$updatedAt(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        obj.realmSet$updatedAt(new Date(timestamp));
                    }
                } else {
                    obj.realmSet$updatedAt(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("clientId")) {
                // clientId is required, so a null token is consumed and then rejected.
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$clientId((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'clientId' to null.");
                }
            } else if (name.equals("type")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$type((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$type(null);
                }
            } else if (name.equals("paymentsTo")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$paymentsTo((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$paymentsTo(null);
                }
            } else if (name.equals("responsibilityType")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$responsibilityType((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$responsibilityType(null);
                }
            } else if (name.equals("groupId")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$groupId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$groupId(null);
                }
            } else if (name.equals("planId")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$planId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$planId(null);
                }
            } else if (name.equals("memberId")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$memberId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$memberId(null);
                }
            } else if (name.equals("coPay")) {
                // nextDouble reads the number, which is boxed as Double for the setter; a null
                // token clears the value.
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$coPay((double) reader.nextDouble());
                } else {
                    reader.skipValue();
                    obj.realmSet$coPay(null);
                }
            } else if (name.equals("deductible")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$deductible((double) reader.nextDouble());
                } else {
                    reader.skipValue();
                    obj.realmSet$deductible(null);
                }
            } else if (name.equals("phone")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$phone((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$phone(null);
                }
            } else if (name.equals("fax")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$fax((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$fax(null);
                }
            } else if (name.equals("practiceId")) {
                // nextInt reads practiceId, which is boxed to Integer; a null token stores null.
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$practiceId((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    obj.realmSet$practiceId(null);
                }
            } else if (name.equals("insuranceProviderNameId")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$insuranceProviderNameId((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    obj.realmSet$insuranceProviderNameId(null);
                }
            } else if (name.equals("insuranceProviderNameWithPayerId")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$insuranceProviderNameWithPayerId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$insuranceProviderNameWithPayerId(null);
                }
            } else if (name.equals("employeerSchool")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$employeerSchool((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$employeerSchool(null);
                }
            } else if (name.equals("insuredRelation")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$insuredRelation((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    obj.realmSet$insuredRelation(null);
                }
            } else if (name.equals("insuredFname")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$insuredFname((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$insuredFname(null);
                }
            } else if (name.equals("insuredMname")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$insuredMname((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$insuredMname(null);
                }
            } else if (name.equals("insuredLname")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$insuredLname((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$insuredLname(null);
                }
            } else if (name.equals("insuredDob")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$insuredDob((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$insuredDob(null);
                }
            } else if (name.equals("insuredPhone")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$insuredPhone((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$insuredPhone(null);
                }
            } else if (name.equals("insuredAddress")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$insuredAddress((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$insuredAddress(null);
                }
            } else if (name.equals("insuredAddress2")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$insuredAddress2((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$insuredAddress2(null);
                }
            } else if (name.equals("insuredCity")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$insuredCity((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$insuredCity(null);
                }
            } else if (name.equals("insuredState")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$insuredState((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$insuredState(null);
                }
            } else if (name.equals("insuredZip")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$insuredZip((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$insuredZip(null);
                }
            } else if (name.equals("insuredSex")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$insuredSex((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$insuredSex(null);
                }
            } else if (name.equals("insuredGender")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$insuredGender((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$insuredGender(null);
                }
            } else if (name.equals("documents")) {
                // A null token sets the list to null. An array replaces it with a fresh list,
                // filled one element per array entry by the ClientInsuranceDocument stream reader.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$documents(null);
                } else {
                    obj.realmSet$documents(new RealmList<ClientInsuranceDocument>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ClientInsuranceDocument item = com_calvavex_simple_model_realm_ClientInsuranceDocumentRealmProxy.createUsingJsonStream(realm, reader);
                        obj.realmGet$documents().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Keys this model does not know are skipped together with their whole value,
                // nested or not.
                reader.skipValue();
            }
        }
        reader.endObject();
        // A stream with no externalId key fails here, after the whole object has already been
        // consumed.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'externalId'.");
        }
        // copyToRealmOrUpdate inserts or updates by externalId and returns the managed object.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Wraps an existing row in a new proxy by placing the realm, the row and the key table in the
     * object context for the constructor to pick up, and clearing the context afterwards.
     */
    public static com_calvavex_simple_model_realm_ClientInsuranceInfoRealmProxy newProxyInstance(BaseRealm otherRealm, Row row) {
        // Default values are not accepted for proxies created from an existing row
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // false and the empty list mean no default values and no excluded fields for this wrapper.
        objectContext.set(otherRealm, row, otherRealm.getSchema().getColumnInfo(ClientInsuranceInfo.class), false, Collections.<String>emptyList());
        com_calvavex_simple_model_realm_ClientInsuranceInfoRealmProxy obj = new com_calvavex_simple_model_realm_ClientInsuranceInfoRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed ClientInsuranceInfo for the given object. A live proxy already in this
     * realm file comes back unchanged, a proxy from another thread is rejected, and an object
     * already handled in this call tree comes from the cache. Otherwise, with update set, a row
     * with the same externalId is overwritten through update; when no such row exists, or update
     * is off, copy creates a new one.
     */
    public static ClientInsuranceInfo copyOrUpdate(Realm realm, ClientInsuranceInfoColumnInfo columnInfo, ClientInsuranceInfo object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects and unmanaged ones skip this block and are copied like plain data.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            // A live proxy owned by another thread cannot be read here, so the call fails with
            // IllegalArgumentException instead of copying.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // The same file path means the object is already stored here, so there is nothing to
            // copy.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache is shared across one top-level call, so an object reached twice, for example
        // through a cycle, maps to one managed copy.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ClientInsuranceInfo) cachedRealmObject;
        }

        com_calvavex_simple_model_realm_ClientInsuranceInfoRealmProxy realmObject = null;
        // Starts as the caller's update flag and is turned off below when no row has this
        // externalId.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(ClientInsuranceInfo.class);
            long objKey = table.findFirstLong(columnInfo.externalIdColKey, object.realmGet$externalId());
            // With no matching row the code falls back to copy, still passing the caller's update
            // flag on for nested documents.
            if (objKey == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // The row is wrapped with defaults off, so the proxy's constructor cannot
                    // change it before update writes the new values.
                    objectContext.set(realm, table.getUncheckedRow(objKey), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new com_calvavex_simple_model_realm_ClientInsuranceInfoRealmProxy();
                    // Caching the wrapped row before update runs lets a reference back to this
                    // object reuse that proxy.
                    cache.put(object, realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // update overwrites the found row, and copy creates a new row from the object's values.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from an object's values. Scalar fields are collected in an OsObjectBuilder
     * and written in one createNewObject call. documents are linked afterwards, each element taken
     * from the cache or passed to ClientInsuranceDocument's copyOrUpdate with the same update flag
     * and import flags.
     */
    public static ClientInsuranceInfo copy(Realm realm, ClientInsuranceInfoColumnInfo columnInfo, ClientInsuranceInfo newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // An object already copied during this call tree is returned as is, so it gets no second
        // row.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ClientInsuranceInfo) cachedRealmObject;
        }

        Table table = realm.getTable(ClientInsuranceInfo.class);
        // The import flags given by the caller go to the builder and apply to all the column
        // writes collected below.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.externalIdColKey, newObject.realmGet$externalId());
        // Dates, strings, doubles and boxed integers may be null here; the builder receives them
        // as they are.
        builder.addDate(columnInfo.createdAtColKey, newObject.realmGet$createdAt());
        builder.addDate(columnInfo.updatedAtColKey, newObject.realmGet$updatedAt());
        builder.addInteger(columnInfo.clientIdColKey, newObject.realmGet$clientId());
        builder.addString(columnInfo.typeColKey, newObject.realmGet$type());
        builder.addString(columnInfo.paymentsToColKey, newObject.realmGet$paymentsTo());
        builder.addString(columnInfo.responsibilityTypeColKey, newObject.realmGet$responsibilityType());
        builder.addString(columnInfo.groupIdColKey, newObject.realmGet$groupId());
        builder.addString(columnInfo.planIdColKey, newObject.realmGet$planId());
        builder.addString(columnInfo.memberIdColKey, newObject.realmGet$memberId());
        builder.addDouble(columnInfo.coPayColKey, newObject.realmGet$coPay());
        builder.addDouble(columnInfo.deductibleColKey, newObject.realmGet$deductible());
        builder.addString(columnInfo.phoneColKey, newObject.realmGet$phone());
        builder.addString(columnInfo.faxColKey, newObject.realmGet$fax());
        builder.addInteger(columnInfo.practiceIdColKey, newObject.realmGet$practiceId());
        builder.addInteger(columnInfo.insuranceProviderNameIdColKey, newObject.realmGet$insuranceProviderNameId());
        builder.addString(columnInfo.insuranceProviderNameWithPayerIdColKey, newObject.realmGet$insuranceProviderNameWithPayerId());
        builder.addString(columnInfo.employeerSchoolColKey, newObject.realmGet$employeerSchool());
        builder.addInteger(columnInfo.insuredRelationColKey, newObject.realmGet$insuredRelation());
        builder.addString(columnInfo.insuredFnameColKey, newObject.realmGet$insuredFname());
        builder.addString(columnInfo.insuredMnameColKey, newObject.realmGet$insuredMname());
        builder.addString(columnInfo.insuredLnameColKey, newObject.realmGet$insuredLname());
        builder.addString(columnInfo.insuredDobColKey, newObject.realmGet$insuredDob());
        builder.addString(columnInfo.insuredPhoneColKey, newObject.realmGet$insuredPhone());
        builder.addString(columnInfo.insuredAddressColKey, newObject.realmGet$insuredAddress());
        builder.addString(columnInfo.insuredAddress2ColKey, newObject.realmGet$insuredAddress2());
        builder.addString(columnInfo.insuredCityColKey, newObject.realmGet$insuredCity());
        builder.addString(columnInfo.insuredStateColKey, newObject.realmGet$insuredState());
        builder.addString(columnInfo.insuredZipColKey, newObject.realmGet$insuredZip());
        builder.addString(columnInfo.insuredSexColKey, newObject.realmGet$insuredSex());
        builder.addString(columnInfo.insuredGenderColKey, newObject.realmGet$insuredGender());

        // The new object is cached before its list is filled so that cyclic references resolve through the cache
        Row row = builder.createNewObject();
        // newProxyInstance wraps the new row without accepting defaults, so the constructor's own
        // assignments cannot overwrite the values just written.
        com_calvavex_simple_model_realm_ClientInsuranceInfoRealmProxy managedCopy = newProxyInstance(realm, row);
        cache.put(newObject, managedCopy);

        // Add "object reference" fields
        RealmList<ClientInsuranceDocument> documentsUnmanagedList = newObject.realmGet$documents();
        // A null source list leaves the new row's list untouched.
        if (documentsUnmanagedList != null) {
            RealmList<ClientInsuranceDocument> documentsManagedList = managedCopy.realmGet$documents();
            // Clearing first means the managed list ends up holding exactly the source items, in
            // source order.
            documentsManagedList.clear();
            for (int i = 0; i < documentsUnmanagedList.size(); i++) {
                ClientInsuranceDocument documentsUnmanagedItem = documentsUnmanagedList.get(i);
                // A document already copied in this call tree is linked by its cached managed copy
                // instead of being copied again.
                ClientInsuranceDocument cachedocuments = (ClientInsuranceDocument) cache.get(documentsUnmanagedItem);
                if (cachedocuments != null) {
                    documentsManagedList.add(cachedocuments);
                } else {
                    documentsManagedList.add(com_calvavex_simple_model_realm_ClientInsuranceDocumentRealmProxy.copyOrUpdate(realm, (com_calvavex_simple_model_realm_ClientInsuranceDocumentRealmProxy.ClientInsuranceDocumentColumnInfo) realm.getSchema().getColumnInfo(ClientInsuranceDocument.class), documentsUnmanagedItem, update, cache, flags));
                }
            }
        }

        // The returned proxy is the one already placed in the cache for newObject.
        return managedCopy;
    }

    /**
     * Writes an object as a new row through native table calls and returns its object key. A live
     * proxy already stored in this realm just returns its own key. An existing row with the same
     * externalId raises the duplicate-key exception instead of being overwritten. Only non-null
     * values are written, so columns the object leaves null keep the new row's initial contents.
     * The cache maps each written object to its key.
     */
    public static long insert(Realm realm, ClientInsuranceInfo object, Map<RealmModel, Long> cache) {
        // Frozen or unmanaged objects, and proxies from another realm file, fall through and are
        // written as new rows.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(ClientInsuranceInfo.class);
        // The native pointer is fetched once and reused by every nativeSet call below.
        long tableNativePtr = table.getNativePtr();
        ClientInsuranceInfoColumnInfo columnInfo = (ClientInsuranceInfoColumnInfo) realm.getSchema().getColumnInfo(ClientInsuranceInfo.class);
        long primaryKeyColumnKey = columnInfo.externalIdColKey;
        Integer primaryKeyValue = object.realmGet$externalId();
        long objKey = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            // Searches the primary-key column for this externalId; NO_MATCH means the key is free.
            objKey = Table.nativeFindFirstInt(tableNativePtr, primaryKeyColumnKey, object.realmGet$externalId());
        }
        if (objKey == Table.NO_MATCH) {
            // Creates the row with its primary key set in the same step, so the key column is
            // never empty.
            objKey = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnKey, object.realmGet$externalId());
        } else {
            // A second object with an externalId that is already stored stops the insert here.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recording the key before the documents are written lets any later lookup of this object
        // in the same insert find it instead of inserting it again.
        cache.put(object, objKey);

        Date realmGet$createdAt = object.realmGet$createdAt();
        if (realmGet$createdAt != null) {
            // Dates are stored as the millisecond value from getTime; the final false marks the
            // write as a plain value, not a default.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.createdAtColKey, objKey, realmGet$createdAt.getTime(), false);
        }
        Date realmGet$updatedAt = object.realmGet$updatedAt();
        if (realmGet$updatedAt != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.updatedAtColKey, objKey, realmGet$updatedAt.getTime(), false);
        }
        // The required clientId is written without a null test, because its getter returns a
        // primitive int.
        Table.nativeSetLong(tableNativePtr, columnInfo.clientIdColKey, objKey, object.realmGet$clientId(), false);
        String realmGet$type = object.realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeColKey, objKey, realmGet$type, false);
        }
        String realmGet$paymentsTo = object.realmGet$paymentsTo();
        if (realmGet$paymentsTo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.paymentsToColKey, objKey, realmGet$paymentsTo, false);
        }
        String realmGet$responsibilityType = object.realmGet$responsibilityType();
        if (realmGet$responsibilityType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.responsibilityTypeColKey, objKey, realmGet$responsibilityType, false);
        }
        String realmGet$groupId = object.realmGet$groupId();
        if (realmGet$groupId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.groupIdColKey, objKey, realmGet$groupId, false);
        }
        String realmGet$planId = object.realmGet$planId();
        if (realmGet$planId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.planIdColKey, objKey, realmGet$planId, false);
        }
        String realmGet$memberId = object.realmGet$memberId();
        if (realmGet$memberId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.memberIdColKey, objKey, realmGet$memberId, false);
        }
        Double realmGet$coPay = object.realmGet$coPay();
        if (realmGet$coPay != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.coPayColKey, objKey, realmGet$coPay, false);
        }
        Double realmGet$deductible = object.realmGet$deductible();
        if (realmGet$deductible != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.deductibleColKey, objKey, realmGet$deductible, false);
        }
        String realmGet$phone = object.realmGet$phone();
        if (realmGet$phone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.phoneColKey, objKey, realmGet$phone, false);
        }
        String realmGet$fax = object.realmGet$fax();
        if (realmGet$fax != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.faxColKey, objKey, realmGet$fax, false);
        }
        // The Integer getter result is held as a Number and widened with longValue for the integer
        // column.
        Number realmGet$practiceId = object.realmGet$practiceId();
        if (realmGet$practiceId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.practiceIdColKey, objKey, realmGet$practiceId.longValue(), false);
        }
        Number realmGet$insuranceProviderNameId = object.realmGet$insuranceProviderNameId();
        if (realmGet$insuranceProviderNameId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.insuranceProviderNameIdColKey, objKey, realmGet$insuranceProviderNameId.longValue(), false);
        }
        String realmGet$insuranceProviderNameWithPayerId = object.realmGet$insuranceProviderNameWithPayerId();
        if (realmGet$insuranceProviderNameWithPayerId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.insuranceProviderNameWithPayerIdColKey, objKey, realmGet$insuranceProviderNameWithPayerId, false);
        }
        String realmGet$employeerSchool = object.realmGet$employeerSchool();
        if (realmGet$employeerSchool != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.employeerSchoolColKey, objKey, realmGet$employeerSchool, false);
        }
        Number realmGet$insuredRelation = object.realmGet$insuredRelation();
        if (realmGet$insuredRelation != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.insuredRelationColKey, objKey, realmGet$insuredRelation.longValue(), false);
        }
        String realmGet$insuredFname = object.realmGet$insuredFname();
        if (realmGet$insuredFname != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.insuredFnameColKey, objKey, realmGet$insuredFname, false);
        }
        String realmGet$insuredMname = object.realmGet$insuredMname();
        if (realmGet$insuredMname != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.insuredMnameColKey, objKey, realmGet$insuredMname, false);
        }
        String realmGet$insuredLname = object.realmGet$insuredLname();
        if (realmGet$insuredLname != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.insuredLnameColKey, objKey, realmGet$insuredLname, false);
        }
        String realmGet$insuredDob = object.realmGet$insuredDob();
        if (realmGet$insuredDob != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.insuredDobColKey, objKey, realmGet$insuredDob, false);
        }
        String realmGet$insuredPhone = object.realmGet$insuredPhone();
        if (realmGet$insuredPhone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.insuredPhoneColKey, objKey, realmGet$insuredPhone, false);
        }
        String realmGet$insuredAddress = object.realmGet$insuredAddress();
        if (realmGet$insuredAddress != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.insuredAddressColKey, objKey, realmGet$insuredAddress, false);
        }
        String realmGet$insuredAddress2 = object.realmGet$insuredAddress2();
        if (realmGet$insuredAddress2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.insuredAddress2ColKey, objKey, realmGet$insuredAddress2, false);
        }
        String realmGet$insuredCity = object.realmGet$insuredCity();
        if (realmGet$insuredCity != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.insuredCityColKey, objKey, realmGet$insuredCity, false);
        }
        String realmGet$insuredState = object.realmGet$insuredState();
        if (realmGet$insuredState != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.insuredStateColKey, objKey, realmGet$insuredState, false);
        }
        String realmGet$insuredZip = object.realmGet$insuredZip();
        if (realmGet$insuredZip != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.insuredZipColKey, objKey, realmGet$insuredZip, false);
        }
        String realmGet$insuredSex = object.realmGet$insuredSex();
        if (realmGet$insuredSex != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.insuredSexColKey, objKey, realmGet$insuredSex, false);
        }
        String realmGet$insuredGender = object.realmGet$insuredGender();
        if (realmGet$insuredGender != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.insuredGenderColKey, objKey, realmGet$insuredGender, false);
        }

        RealmList<ClientInsuranceDocument> realmGet$documents = object.realmGet$documents();
        if (realmGet$documents != null) {
            // Wraps the new row's list column directly. Items are appended in list order, each by
            // the key held in the cache or the key ClientInsuranceDocument.insert returns.
            OsList documentsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.documentsColKey);
            for (ClientInsuranceDocument documentsItem : realmGet$documents) {
                Long cacheItemIndexdocuments = cache.get(documentsItem);
                if (cacheItemIndexdocuments == null) {
                    cacheItemIndexdocuments = com_calvavex_simple_model_realm_ClientInsuranceDocumentRealmProxy.insert(realm, documentsItem, cache);
                }
                documentsOsList.addRow(cacheItemIndexdocuments);
            }
        }

        // The caller receives the key of the row just created.
        return objKey;
    }

    /**
     * Batch form of insert. Objects already in the cache are skipped, live proxies of this realm
     * are only recorded with their keys, and each remaining object goes through the same
     * duplicate-key check and null-skipping writes as the single-object insert. The table, native
     * pointer and key table are fetched once for the whole batch.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ClientInsuranceInfo.class);
        long tableNativePtr = table.getNativePtr();
        ClientInsuranceInfoColumnInfo columnInfo = (ClientInsuranceInfoColumnInfo) realm.getSchema().getColumnInfo(ClientInsuranceInfo.class);
        long primaryKeyColumnKey = columnInfo.externalIdColKey;
        ClientInsuranceInfo object = null;
        while (objects.hasNext()) {
            // The cast throws ClassCastException if the iterator yields an object of another model
            // type.
            object = (ClientInsuranceInfo) objects.next();
            // An object already seen in this batch is not written twice.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                // A live proxy of this realm is recorded with its key and not written, so later
                // documents or objects can refer to it.
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            long objKey = Table.NO_MATCH;
            Integer primaryKeyValue = object.realmGet$externalId();
            if (primaryKeyValue != null) {
                objKey = Table.nativeFindFirstInt(tableNativePtr, primaryKeyColumnKey, object.realmGet$externalId());
            }
            if (objKey == Table.NO_MATCH) {
                objKey = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnKey, object.realmGet$externalId());
            } else {
                // A duplicate externalId, whether from an earlier batch item or an existing row,
                // aborts the batch here.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, objKey);

            Date realmGet$createdAt = object.realmGet$createdAt();
            if (realmGet$createdAt != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.createdAtColKey, objKey, realmGet$createdAt.getTime(), false);
            }
            Date realmGet$updatedAt = object.realmGet$updatedAt();
            if (realmGet$updatedAt != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.updatedAtColKey, objKey, realmGet$updatedAt.getTime(), false);
            }
            // clientId is written unconditionally, as in the single-object insert.
            Table.nativeSetLong(tableNativePtr, columnInfo.clientIdColKey, objKey, object.realmGet$clientId(), false);
            String realmGet$type = object.realmGet$type();
            if (realmGet$type != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.typeColKey, objKey, realmGet$type, false);
            }
            String realmGet$paymentsTo = object.realmGet$paymentsTo();
            if (realmGet$paymentsTo != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.paymentsToColKey, objKey, realmGet$paymentsTo, false);
            }
            String realmGet$responsibilityType = object.realmGet$responsibilityType();
            if (realmGet$responsibilityType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.responsibilityTypeColKey, objKey, realmGet$responsibilityType, false);
            }
            String realmGet$groupId = object.realmGet$groupId();
            if (realmGet$groupId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.groupIdColKey, objKey, realmGet$groupId, false);
            }
            String realmGet$planId = object.realmGet$planId();
            if (realmGet$planId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.planIdColKey, objKey, realmGet$planId, false);
            }
            String realmGet$memberId = object.realmGet$memberId();
            if (realmGet$memberId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.memberIdColKey, objKey, realmGet$memberId, false);
            }
            Double realmGet$coPay = object.realmGet$coPay();
            if (realmGet$coPay != null) {
                Table.nativeSetDouble(tableNativePtr, columnInfo.coPayColKey, objKey, realmGet$coPay, false);
            }
            Double realmGet$deductible = object.realmGet$deductible();
            if (realmGet$deductible != null) {
                Table.nativeSetDouble(tableNativePtr, columnInfo.deductibleColKey, objKey, realmGet$deductible, false);
            }
            String realmGet$phone = object.realmGet$phone();
            if (realmGet$phone != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.phoneColKey, objKey, realmGet$phone, false);
            }
            String realmGet$fax = object.realmGet$fax();
            if (realmGet$fax != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.faxColKey, objKey, realmGet$fax, false);
            }
            Number realmGet$practiceId = object.realmGet$practiceId();
            if (realmGet$practiceId != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.practiceIdColKey, objKey, realmGet$practiceId.longValue(), false);
            }
            Number realmGet$insuranceProviderNameId = object.realmGet$insuranceProviderNameId();
            if (realmGet$insuranceProviderNameId != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.insuranceProviderNameIdColKey, objKey, realmGet$insuranceProviderNameId.longValue(), false);
            }
            String realmGet$insuranceProviderNameWithPayerId = object.realmGet$insuranceProviderNameWithPayerId();
            if (realmGet$insuranceProviderNameWithPayerId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.insuranceProviderNameWithPayerIdColKey, objKey, realmGet$insuranceProviderNameWithPayerId, false);
            }
            String realmGet$employeerSchool = object.realmGet$employeerSchool();
            if (realmGet$employeerSchool != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.employeerSchoolColKey, objKey, realmGet$employeerSchool, false);
            }
            Number realmGet$insuredRelation = object.realmGet$insuredRelation();
            if (realmGet$insuredRelation != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.insuredRelationColKey, objKey, realmGet$insuredRelation.longValue(), false);
            }
            String realmGet$insuredFname = object.realmGet$insuredFname();
            if (realmGet$insuredFname != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.insuredFnameColKey, objKey, realmGet$insuredFname, false);
            }
            String realmGet$insuredMname = object.realmGet$insuredMname();
            if (realmGet$insuredMname != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.insuredMnameColKey, objKey, realmGet$insuredMname, false);
            }
            String realmGet$insuredLname = object.realmGet$insuredLname();
            if (realmGet$insuredLname != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.insuredLnameColKey, objKey, realmGet$insuredLname, false);
            }
            String realmGet$insuredDob = object.realmGet$insuredDob();
            if (realmGet$insuredDob != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.insuredDobColKey, objKey, realmGet$insuredDob, false);
            }
            String realmGet$insuredPhone = object.realmGet$insuredPhone();
            if (realmGet$insuredPhone != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.insuredPhoneColKey, objKey, realmGet$insuredPhone, false);
            }
            String realmGet$insuredAddress = object.realmGet$insuredAddress();
            if (realmGet$insuredAddress != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.insuredAddressColKey, objKey, realmGet$insuredAddress, false);
            }
            String realmGet$insuredAddress2 = object.realmGet$insuredAddress2();
            if (realmGet$insuredAddress2 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.insuredAddress2ColKey, objKey, realmGet$insuredAddress2, false);
            }
            String realmGet$insuredCity = object.realmGet$insuredCity();
            if (realmGet$insuredCity != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.insuredCityColKey, objKey, realmGet$insuredCity, false);
            }
            String realmGet$insuredState = object.realmGet$insuredState();
            if (realmGet$insuredState != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.insuredStateColKey, objKey, realmGet$insuredState, false);
            }
            String realmGet$insuredZip = object.realmGet$insuredZip();
            if (realmGet$insuredZip != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.insuredZipColKey, objKey, realmGet$insuredZip, false);
            }
            String realmGet$insuredSex = object.realmGet$insuredSex();
            if (realmGet$insuredSex != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.insuredSexColKey, objKey, realmGet$insuredSex, false);
            }
            String realmGet$insuredGender = object.realmGet$insuredGender();
            if (realmGet$insuredGender != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.insuredGenderColKey, objKey, realmGet$insuredGender, false);
            }

            RealmList<ClientInsuranceDocument> realmGet$documents = object.realmGet$documents();
            if (realmGet$documents != null) {
                // Each object's documents are appended in order, with uncached items inserted
                // through ClientInsuranceDocument.insert.
                OsList documentsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.documentsColKey);
                for (ClientInsuranceDocument documentsItem : realmGet$documents) {
                    Long cacheItemIndexdocuments = cache.get(documentsItem);
                    if (cacheItemIndexdocuments == null) {
                        cacheItemIndexdocuments = com_calvavex_simple_model_realm_ClientInsuranceDocumentRealmProxy.insert(realm, documentsItem, cache);
                    }
                    documentsOsList.addRow(cacheItemIndexdocuments);
                }
            }

        }
    }

    /**
     * Like insert, except that an existing row with the same externalId is reused and overwritten
     * instead of rejected. Every nullable column is written, with null values stored as nulls, so
     * the row ends up matching the object even where it held data before. The documents list
     * follows the same in-place-or-rebuild rule as realmSet$documents, using
     * ClientInsuranceDocument.insertOrUpdate for items not in the cache.
     */
    public static long insertOrUpdate(Realm realm, ClientInsuranceInfo object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(ClientInsuranceInfo.class);
        long tableNativePtr = table.getNativePtr();
        ClientInsuranceInfoColumnInfo columnInfo = (ClientInsuranceInfoColumnInfo) realm.getSchema().getColumnInfo(ClientInsuranceInfo.class);
        long primaryKeyColumnKey = columnInfo.externalIdColKey;
        long objKey = Table.NO_MATCH;
        // The primary key is an int, so the lookup runs with no null guard.
        objKey = Table.nativeFindFirstInt(tableNativePtr, primaryKeyColumnKey, object.realmGet$externalId());
        if (objKey == Table.NO_MATCH) {
            // A row is created only when no row holds this key; otherwise objKey already points at
            // the row to overwrite.
            objKey = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnKey, object.realmGet$externalId());
        }
        cache.put(object, objKey);

        Date realmGet$createdAt = object.realmGet$createdAt();
        if (realmGet$createdAt != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.createdAtColKey, objKey, realmGet$createdAt.getTime(), false);
        } else {
            // Writing null explicitly clears any value the existing row holds, which insert has no
            // need to do for a fresh row.
            Table.nativeSetNull(tableNativePtr, columnInfo.createdAtColKey, objKey, false);
        }
        Date realmGet$updatedAt = object.realmGet$updatedAt();
        if (realmGet$updatedAt != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.updatedAtColKey, objKey, realmGet$updatedAt.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.updatedAtColKey, objKey, false);
        }
        // The required column has no null branch; its value is always an int here.
        Table.nativeSetLong(tableNativePtr, columnInfo.clientIdColKey, objKey, object.realmGet$clientId(), false);
        String realmGet$type = object.realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeColKey, objKey, realmGet$type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.typeColKey, objKey, false);
        }
        String realmGet$paymentsTo = object.realmGet$paymentsTo();
        if (realmGet$paymentsTo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.paymentsToColKey, objKey, realmGet$paymentsTo, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.paymentsToColKey, objKey, false);
        }
        String realmGet$responsibilityType = object.realmGet$responsibilityType();
        if (realmGet$responsibilityType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.responsibilityTypeColKey, objKey, realmGet$responsibilityType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.responsibilityTypeColKey, objKey, false);
        }
        String realmGet$groupId = object.realmGet$groupId();
        if (realmGet$groupId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.groupIdColKey, objKey, realmGet$groupId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.groupIdColKey, objKey, false);
        }
        String realmGet$planId = object.realmGet$planId();
        if (realmGet$planId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.planIdColKey, objKey, realmGet$planId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.planIdColKey, objKey, false);
        }
        String realmGet$memberId = object.realmGet$memberId();
        if (realmGet$memberId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.memberIdColKey, objKey, realmGet$memberId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.memberIdColKey, objKey, false);
        }
        Double realmGet$coPay = object.realmGet$coPay();
        if (realmGet$coPay != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.coPayColKey, objKey, realmGet$coPay, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.coPayColKey, objKey, false);
        }
        Double realmGet$deductible = object.realmGet$deductible();
        if (realmGet$deductible != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.deductibleColKey, objKey, realmGet$deductible, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.deductibleColKey, objKey, false);
        }
        String realmGet$phone = object.realmGet$phone();
        if (realmGet$phone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.phoneColKey, objKey, realmGet$phone, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.phoneColKey, objKey, false);
        }
        String realmGet$fax = object.realmGet$fax();
        if (realmGet$fax != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.faxColKey, objKey, realmGet$fax, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.faxColKey, objKey, false);
        }
        Number realmGet$practiceId = object.realmGet$practiceId();
        if (realmGet$practiceId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.practiceIdColKey, objKey, realmGet$practiceId.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.practiceIdColKey, objKey, false);
        }
        Number realmGet$insuranceProviderNameId = object.realmGet$insuranceProviderNameId();
        if (realmGet$insuranceProviderNameId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.insuranceProviderNameIdColKey, objKey, realmGet$insuranceProviderNameId.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.insuranceProviderNameIdColKey, objKey, false);
        }
        String realmGet$insuranceProviderNameWithPayerId = object.realmGet$insuranceProviderNameWithPayerId();
        if (realmGet$insuranceProviderNameWithPayerId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.insuranceProviderNameWithPayerIdColKey, objKey, realmGet$insuranceProviderNameWithPayerId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.insuranceProviderNameWithPayerIdColKey, objKey, false);
        }
        String realmGet$employeerSchool = object.realmGet$employeerSchool();
        if (realmGet$employeerSchool != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.employeerSchoolColKey, objKey, realmGet$employeerSchool, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.employeerSchoolColKey, objKey, false);
        }
        Number realmGet$insuredRelation = object.realmGet$insuredRelation();
        if (realmGet$insuredRelation != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.insuredRelationColKey, objKey, realmGet$insuredRelation.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.insuredRelationColKey, objKey, false);
        }
        String realmGet$insuredFname = object.realmGet$insuredFname();
        if (realmGet$insuredFname != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.insuredFnameColKey, objKey, realmGet$insuredFname, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.insuredFnameColKey, objKey, false);
        }
        String realmGet$insuredMname = object.realmGet$insuredMname();
        if (realmGet$insuredMname != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.insuredMnameColKey, objKey, realmGet$insuredMname, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.insuredMnameColKey, objKey, false);
        }
        String realmGet$insuredLname = object.realmGet$insuredLname();
        if (realmGet$insuredLname != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.insuredLnameColKey, objKey, realmGet$insuredLname, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.insuredLnameColKey, objKey, false);
        }
        String realmGet$insuredDob = object.realmGet$insuredDob();
        if (realmGet$insuredDob != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.insuredDobColKey, objKey, realmGet$insuredDob, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.insuredDobColKey, objKey, false);
        }
        String realmGet$insuredPhone = object.realmGet$insuredPhone();
        if (realmGet$insuredPhone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.insuredPhoneColKey, objKey, realmGet$insuredPhone, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.insuredPhoneColKey, objKey, false);
        }
        String realmGet$insuredAddress = object.realmGet$insuredAddress();
        if (realmGet$insuredAddress != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.insuredAddressColKey, objKey, realmGet$insuredAddress, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.insuredAddressColKey, objKey, false);
        }
        String realmGet$insuredAddress2 = object.realmGet$insuredAddress2();
        if (realmGet$insuredAddress2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.insuredAddress2ColKey, objKey, realmGet$insuredAddress2, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.insuredAddress2ColKey, objKey, false);
        }
        String realmGet$insuredCity = object.realmGet$insuredCity();
        if (realmGet$insuredCity != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.insuredCityColKey, objKey, realmGet$insuredCity, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.insuredCityColKey, objKey, false);
        }
        String realmGet$insuredState = object.realmGet$insuredState();
        if (realmGet$insuredState != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.insuredStateColKey, objKey, realmGet$insuredState, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.insuredStateColKey, objKey, false);
        }
        String realmGet$insuredZip = object.realmGet$insuredZip();
        if (realmGet$insuredZip != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.insuredZipColKey, objKey, realmGet$insuredZip, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.insuredZipColKey, objKey, false);
        }
        String realmGet$insuredSex = object.realmGet$insuredSex();
        if (realmGet$insuredSex != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.insuredSexColKey, objKey, realmGet$insuredSex, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.insuredSexColKey, objKey, false);
        }
        String realmGet$insuredGender = object.realmGet$insuredGender();
        if (realmGet$insuredGender != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.insuredGenderColKey, objKey, realmGet$insuredGender, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.insuredGenderColKey, objKey, false);
        }

        // Opened before the object's list is read, so the current stored size can decide between
        // setRow and a rebuild.
        OsList documentsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.documentsColKey);
        RealmList<ClientInsuranceDocument> realmGet$documents = object.realmGet$documents();
        // Example: a stored list of 4 links and an object list of 4 items has each position
        // overwritten; an object list of 5 items empties the stored list and appends all 5.
        if (realmGet$documents != null && realmGet$documents.size() == documentsOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are backed by the same row.
            int objectCount = realmGet$documents.size();
            for (int i = 0; i < objectCount; i++) {
                ClientInsuranceDocument documentsItem = realmGet$documents.get(i);
                Long cacheItemIndexdocuments = cache.get(documentsItem);
                if (cacheItemIndexdocuments == null) {
                    // Documents not yet handled are inserted or updated, and their keys are added
                    // to the shared cache for later lookups.
                    cacheItemIndexdocuments = com_calvavex_simple_model_realm_ClientInsuranceDocumentRealmProxy.insertOrUpdate(realm, documentsItem, cache);
                }
                documentsOsList.setRow(i, cacheItemIndexdocuments);
            }
        } else {
            // Lists of different sizes are rebuilt from scratch.
            documentsOsList.removeAll();
            // A null object list leaves the stored list empty after removeAll.
            if (realmGet$documents != null) {
                for (ClientInsuranceDocument documentsItem : realmGet$documents) {
                    Long cacheItemIndexdocuments = cache.get(documentsItem);
                    if (cacheItemIndexdocuments == null) {
                        cacheItemIndexdocuments = com_calvavex_simple_model_realm_ClientInsuranceDocumentRealmProxy.insertOrUpdate(realm, documentsItem, cache);
                    }
                    documentsOsList.addRow(cacheItemIndexdocuments);
                }
            }
        }

        return objKey;
    }

    /**
     * Batch form of insertOrUpdate. Cached objects are skipped and live proxies of this realm are
     * only recorded; every other object has its row found or created by externalId, and all its
     * columns and its document links are overwritten. The table and column keys are fetched once
     * for the whole batch.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ClientInsuranceInfo.class);
        long tableNativePtr = table.getNativePtr();
        ClientInsuranceInfoColumnInfo columnInfo = (ClientInsuranceInfoColumnInfo) realm.getSchema().getColumnInfo(ClientInsuranceInfo.class);
        long primaryKeyColumnKey = columnInfo.externalIdColKey;
        ClientInsuranceInfo object = null;
        while (objects.hasNext()) {
            object = (ClientInsuranceInfo) objects.next();
            // An object already written earlier in this batch is not written again.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            long objKey = Table.NO_MATCH;

            // Finds the row for this externalId; NO_MATCH leads to creating one, and any other key
            // is overwritten.
            objKey = Table.nativeFindFirstInt(tableNativePtr, primaryKeyColumnKey, object.realmGet$externalId());
            if (objKey == Table.NO_MATCH) {
                objKey = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnKey, object.realmGet$externalId());
            }
            // Cached before the documents are handled, so a repeated reference to this object in
            // the batch resolves to this key.
            cache.put(object, objKey);

            Date realmGet$createdAt = object.realmGet$createdAt();
            if (realmGet$createdAt != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.createdAtColKey, objKey, realmGet$createdAt.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.createdAtColKey, objKey, false);
            }
            Date realmGet$updatedAt = object.realmGet$updatedAt();
            if (realmGet$updatedAt != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.updatedAtColKey, objKey, realmGet$updatedAt.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.updatedAtColKey, objKey, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.clientIdColKey, objKey, object.realmGet$clientId(), false);
            String realmGet$type = object.realmGet$type();
            if (realmGet$type != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.typeColKey, objKey, realmGet$type, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.typeColKey, objKey, false);
            }
            String realmGet$paymentsTo = object.realmGet$paymentsTo();
            if (realmGet$paymentsTo != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.paymentsToColKey, objKey, realmGet$paymentsTo, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.paymentsToColKey, objKey, false);
            }
            String realmGet$responsibilityType = object.realmGet$responsibilityType();
            if (realmGet$responsibilityType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.responsibilityTypeColKey, objKey, realmGet$responsibilityType, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.responsibilityTypeColKey, objKey, false);
            }
            String realmGet$groupId = object.realmGet$groupId();
            if (realmGet$groupId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.groupIdColKey, objKey, realmGet$groupId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.groupIdColKey, objKey, false);
            }
            String realmGet$planId = object.realmGet$planId();
            if (realmGet$planId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.planIdColKey, objKey, realmGet$planId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.planIdColKey, objKey, false);
            }
            String realmGet$memberId = object.realmGet$memberId();
            if (realmGet$memberId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.memberIdColKey, objKey, realmGet$memberId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.memberIdColKey, objKey, false);
            }
            Double realmGet$coPay = object.realmGet$coPay();
            if (realmGet$coPay != null) {
                Table.nativeSetDouble(tableNativePtr, columnInfo.coPayColKey, objKey, realmGet$coPay, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.coPayColKey, objKey, false);
            }
            Double realmGet$deductible = object.realmGet$deductible();
            if (realmGet$deductible != null) {
                Table.nativeSetDouble(tableNativePtr, columnInfo.deductibleColKey, objKey, realmGet$deductible, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.deductibleColKey, objKey, false);
            }
            String realmGet$phone = object.realmGet$phone();
            if (realmGet$phone != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.phoneColKey, objKey, realmGet$phone, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.phoneColKey, objKey, false);
            }
            String realmGet$fax = object.realmGet$fax();
            if (realmGet$fax != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.faxColKey, objKey, realmGet$fax, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.faxColKey, objKey, false);
            }
            Number realmGet$practiceId = object.realmGet$practiceId();
            if (realmGet$practiceId != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.practiceIdColKey, objKey, realmGet$practiceId.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.practiceIdColKey, objKey, false);
            }
            Number realmGet$insuranceProviderNameId = object.realmGet$insuranceProviderNameId();
            if (realmGet$insuranceProviderNameId != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.insuranceProviderNameIdColKey, objKey, realmGet$insuranceProviderNameId.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.insuranceProviderNameIdColKey, objKey, false);
            }
            String realmGet$insuranceProviderNameWithPayerId = object.realmGet$insuranceProviderNameWithPayerId();
            if (realmGet$insuranceProviderNameWithPayerId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.insuranceProviderNameWithPayerIdColKey, objKey, realmGet$insuranceProviderNameWithPayerId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.insuranceProviderNameWithPayerIdColKey, objKey, false);
            }
            String realmGet$employeerSchool = object.realmGet$employeerSchool();
            if (realmGet$employeerSchool != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.employeerSchoolColKey, objKey, realmGet$employeerSchool, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.employeerSchoolColKey, objKey, false);
            }
            Number realmGet$insuredRelation = object.realmGet$insuredRelation();
            if (realmGet$insuredRelation != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.insuredRelationColKey, objKey, realmGet$insuredRelation.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.insuredRelationColKey, objKey, false);
            }
            String realmGet$insuredFname = object.realmGet$insuredFname();
            if (realmGet$insuredFname != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.insuredFnameColKey, objKey, realmGet$insuredFname, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.insuredFnameColKey, objKey, false);
            }
            String realmGet$insuredMname = object.realmGet$insuredMname();
            if (realmGet$insuredMname != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.insuredMnameColKey, objKey, realmGet$insuredMname, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.insuredMnameColKey, objKey, false);
            }
            String realmGet$insuredLname = object.realmGet$insuredLname();
            if (realmGet$insuredLname != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.insuredLnameColKey, objKey, realmGet$insuredLname, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.insuredLnameColKey, objKey, false);
            }
            String realmGet$insuredDob = object.realmGet$insuredDob();
            if (realmGet$insuredDob != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.insuredDobColKey, objKey, realmGet$insuredDob, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.insuredDobColKey, objKey, false);
            }
            String realmGet$insuredPhone = object.realmGet$insuredPhone();
            if (realmGet$insuredPhone != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.insuredPhoneColKey, objKey, realmGet$insuredPhone, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.insuredPhoneColKey, objKey, false);
            }
            String realmGet$insuredAddress = object.realmGet$insuredAddress();
            if (realmGet$insuredAddress != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.insuredAddressColKey, objKey, realmGet$insuredAddress, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.insuredAddressColKey, objKey, false);
            }
            String realmGet$insuredAddress2 = object.realmGet$insuredAddress2();
            if (realmGet$insuredAddress2 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.insuredAddress2ColKey, objKey, realmGet$insuredAddress2, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.insuredAddress2ColKey, objKey, false);
            }
            String realmGet$insuredCity = object.realmGet$insuredCity();
            if (realmGet$insuredCity != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.insuredCityColKey, objKey, realmGet$insuredCity, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.insuredCityColKey, objKey, false);
            }
            String realmGet$insuredState = object.realmGet$insuredState();
            if (realmGet$insuredState != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.insuredStateColKey, objKey, realmGet$insuredState, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.insuredStateColKey, objKey, false);
            }
            String realmGet$insuredZip = object.realmGet$insuredZip();
            if (realmGet$insuredZip != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.insuredZipColKey, objKey, realmGet$insuredZip, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.insuredZipColKey, objKey, false);
            }
            String realmGet$insuredSex = object.realmGet$insuredSex();
            if (realmGet$insuredSex != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.insuredSexColKey, objKey, realmGet$insuredSex, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.insuredSexColKey, objKey, false);
            }
            String realmGet$insuredGender = object.realmGet$insuredGender();
            if (realmGet$insuredGender != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.insuredGenderColKey, objKey, realmGet$insuredGender, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.insuredGenderColKey, objKey, false);
            }

            // The stored list size is compared with the object's list to choose between setRow in
            // place and removeAll followed by addRow.
            OsList documentsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.documentsColKey);
            RealmList<ClientInsuranceDocument> realmGet$documents = object.realmGet$documents();
            if (realmGet$documents != null && realmGet$documents.size() == documentsOsList.size()) {
                // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are backed by the same row.
                int objectCount = realmGet$documents.size();
                for (int i = 0; i < objectCount; i++) {
                    ClientInsuranceDocument documentsItem = realmGet$documents.get(i);
                    Long cacheItemIndexdocuments = cache.get(documentsItem);
                    if (cacheItemIndexdocuments == null) {
                        cacheItemIndexdocuments = com_calvavex_simple_model_realm_ClientInsuranceDocumentRealmProxy.insertOrUpdate(realm, documentsItem, cache);
                    }
                    documentsOsList.setRow(i, cacheItemIndexdocuments);
                }
            } else {
                // Lists of different sizes are rebuilt from scratch.
                documentsOsList.removeAll();
                if (realmGet$documents != null) {
                    for (ClientInsuranceDocument documentsItem : realmGet$documents) {
                        Long cacheItemIndexdocuments = cache.get(documentsItem);
                        if (cacheItemIndexdocuments == null) {
                            cacheItemIndexdocuments = com_calvavex_simple_model_realm_ClientInsuranceDocumentRealmProxy.insertOrUpdate(realm, documentsItem, cache);
                        }
                        documentsOsList.addRow(cacheItemIndexdocuments);
                    }
                }
            }

        }
    }

    /**
     * Copies a managed object into a plain ClientInsuranceInfo, following documents down to
     * maxDepth. An object past maxDepth, or a null object, gives null. The cache maps each managed
     * object to its copy and the smallest depth at which it was reached, so a shared object yields
     * one copy. A copy first made deep in the graph is refilled when reached at a shallower depth,
     * where it may follow more levels.
     */
    public static ClientInsuranceInfo createDetachedCopy(ClientInsuranceInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Example: with maxDepth 0, a call at currentDepth 0 copies the scalar fields and sets
        // documents to null, while a call at currentDepth 1 returns null at once.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ClientInsuranceInfo unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (ClientInsuranceInfo)cachedObject.object;
            }
            unmanagedObject = (ClientInsuranceInfo)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            unmanagedObject = new ClientInsuranceInfo();
            // The copy is cached before its documents are followed, so a reference back to this
            // object returns this copy instead of recursing without end.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        // Deep copy of all fields - including fields in the current object furthest down the object graph
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // Every scalar field is copied through the getters, which read the managed row, so the
        // copy holds the row's values at this moment.
        unmanagedObject.realmSet$externalId(realmObject.realmGet$externalId());
        unmanagedObject.realmSet$createdAt(realmObject.realmGet$createdAt());
        unmanagedObject.realmSet$updatedAt(realmObject.realmGet$updatedAt());
        unmanagedObject.realmSet$clientId(realmObject.realmGet$clientId());
        unmanagedObject.realmSet$type(realmObject.realmGet$type());
        unmanagedObject.realmSet$paymentsTo(realmObject.realmGet$paymentsTo());
        unmanagedObject.realmSet$responsibilityType(realmObject.realmGet$responsibilityType());
        unmanagedObject.realmSet$groupId(realmObject.realmGet$groupId());
        unmanagedObject.realmSet$planId(realmObject.realmGet$planId());
        unmanagedObject.realmSet$memberId(realmObject.realmGet$memberId());
        unmanagedObject.realmSet$coPay(realmObject.realmGet$coPay());
        unmanagedObject.realmSet$deductible(realmObject.realmGet$deductible());
        unmanagedObject.realmSet$phone(realmObject.realmGet$phone());
        unmanagedObject.realmSet$fax(realmObject.realmGet$fax());
        unmanagedObject.realmSet$practiceId(realmObject.realmGet$practiceId());
        unmanagedObject.realmSet$insuranceProviderNameId(realmObject.realmGet$insuranceProviderNameId());
        unmanagedObject.realmSet$insuranceProviderNameWithPayerId(realmObject.realmGet$insuranceProviderNameWithPayerId());
        unmanagedObject.realmSet$employeerSchool(realmObject.realmGet$employeerSchool());
        unmanagedObject.realmSet$insuredRelation(realmObject.realmGet$insuredRelation());
        unmanagedObject.realmSet$insuredFname(realmObject.realmGet$insuredFname());
        unmanagedObject.realmSet$insuredMname(realmObject.realmGet$insuredMname());
        unmanagedObject.realmSet$insuredLname(realmObject.realmGet$insuredLname());
        unmanagedObject.realmSet$insuredDob(realmObject.realmGet$insuredDob());
        unmanagedObject.realmSet$insuredPhone(realmObject.realmGet$insuredPhone());
        unmanagedObject.realmSet$insuredAddress(realmObject.realmGet$insuredAddress());
        unmanagedObject.realmSet$insuredAddress2(realmObject.realmGet$insuredAddress2());
        unmanagedObject.realmSet$insuredCity(realmObject.realmGet$insuredCity());
        unmanagedObject.realmSet$insuredState(realmObject.realmGet$insuredState());
        unmanagedObject.realmSet$insuredZip(realmObject.realmGet$insuredZip());
        unmanagedObject.realmSet$insuredSex(realmObject.realmGet$insuredSex());
        unmanagedObject.realmSet$insuredGender(realmObject.realmGet$insuredGender());

        // At the depth limit documents becomes null, not an empty list, so a list that was not
        // followed reads as null rather than empty.
        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$documents(null);
        } else {
            RealmList<ClientInsuranceDocument> managedlistdocuments = realmObject.realmGet$documents();
            RealmList<ClientInsuranceDocument> unmanagedlistdocuments = new RealmList<ClientInsuranceDocument>();
            // The new list is attached before it is filled; items are added in the managed list's
            // order.
            unmanagedObject.realmSet$documents(unmanagedlistdocuments);
            int nextDepth = currentDepth + 1;
            int size = managedlistdocuments.size();
            for (int i = 0; i < size; i++) {
                // Each element is copied one level deeper through the ClientInsuranceDocument
                // helper with the shared cache, so a document reached twice yields one copy.
                ClientInsuranceDocument item = com_calvavex_simple_model_realm_ClientInsuranceDocumentRealmProxy.createDetachedCopy(managedlistdocuments.get(i), nextDepth, maxDepth, cache);
                unmanagedlistdocuments.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Overwrites an existing row, realmObject, with every field of newObject in a single
     * updateExistingTopLevelObject call, and returns realmObject. All scalar columns are written,
     * nulls included. The documents list is replaced by newObject's list, each element taken from
     * the cache or passed to ClientInsuranceDocument's copyOrUpdate with update forced to true.
     */
    public static ClientInsuranceInfo update(Realm realm, ClientInsuranceInfoColumnInfo columnInfo, ClientInsuranceInfo realmObject, ClientInsuranceInfo newObject, Map<RealmModel, RealmObjectProxy> cache,
                                      Set<ImportFlag> flags) {
        Table table = realm.getTable(ClientInsuranceInfo.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.externalIdColKey, newObject.realmGet$externalId());
        // Null values are handed to the builder too, so update clears columns that newObject
        // leaves empty.
        builder.addDate(columnInfo.createdAtColKey, newObject.realmGet$createdAt());
        builder.addDate(columnInfo.updatedAtColKey, newObject.realmGet$updatedAt());
        builder.addInteger(columnInfo.clientIdColKey, newObject.realmGet$clientId());
        builder.addString(columnInfo.typeColKey, newObject.realmGet$type());
        builder.addString(columnInfo.paymentsToColKey, newObject.realmGet$paymentsTo());
        builder.addString(columnInfo.responsibilityTypeColKey, newObject.realmGet$responsibilityType());
        builder.addString(columnInfo.groupIdColKey, newObject.realmGet$groupId());
        builder.addString(columnInfo.planIdColKey, newObject.realmGet$planId());
        builder.addString(columnInfo.memberIdColKey, newObject.realmGet$memberId());
        builder.addDouble(columnInfo.coPayColKey, newObject.realmGet$coPay());
        builder.addDouble(columnInfo.deductibleColKey, newObject.realmGet$deductible());
        builder.addString(columnInfo.phoneColKey, newObject.realmGet$phone());
        builder.addString(columnInfo.faxColKey, newObject.realmGet$fax());
        builder.addInteger(columnInfo.practiceIdColKey, newObject.realmGet$practiceId());
        builder.addInteger(columnInfo.insuranceProviderNameIdColKey, newObject.realmGet$insuranceProviderNameId());
        builder.addString(columnInfo.insuranceProviderNameWithPayerIdColKey, newObject.realmGet$insuranceProviderNameWithPayerId());
        builder.addString(columnInfo.employeerSchoolColKey, newObject.realmGet$employeerSchool());
        builder.addInteger(columnInfo.insuredRelationColKey, newObject.realmGet$insuredRelation());
        builder.addString(columnInfo.insuredFnameColKey, newObject.realmGet$insuredFname());
        builder.addString(columnInfo.insuredMnameColKey, newObject.realmGet$insuredMname());
        builder.addString(columnInfo.insuredLnameColKey, newObject.realmGet$insuredLname());
        builder.addString(columnInfo.insuredDobColKey, newObject.realmGet$insuredDob());
        builder.addString(columnInfo.insuredPhoneColKey, newObject.realmGet$insuredPhone());
        builder.addString(columnInfo.insuredAddressColKey, newObject.realmGet$insuredAddress());
        builder.addString(columnInfo.insuredAddress2ColKey, newObject.realmGet$insuredAddress2());
        builder.addString(columnInfo.insuredCityColKey, newObject.realmGet$insuredCity());
        builder.addString(columnInfo.insuredStateColKey, newObject.realmGet$insuredState());
        builder.addString(columnInfo.insuredZipColKey, newObject.realmGet$insuredZip());
        builder.addString(columnInfo.insuredSexColKey, newObject.realmGet$insuredSex());
        builder.addString(columnInfo.insuredGenderColKey, newObject.realmGet$insuredGender());

        // Add "object reference" fields
        RealmList<ClientInsuranceDocument> documentsList = newObject.realmGet$documents();
        // A null source list is written as an empty list, so the row's existing links are cleared
        // rather than kept.
        if (documentsList != null) {
            RealmList<ClientInsuranceDocument> managedDocumentsList = new RealmList<ClientInsuranceDocument>();
            for (int i = 0; i < documentsList.size(); i++) {
                ClientInsuranceDocument documentsItem = documentsList.get(i);
                ClientInsuranceDocument cachedouputinModel = (ClientInsuranceDocument) cache.get(documentsItem);
                final ClientInsuranceDocument output;
                if (cachedouputinModel != null) {
                    output = cachedouputinModel;
                } else {
                    // Here update is always true, unlike copy, which passes the caller's flag on
                    // to the documents.
                    output = com_calvavex_simple_model_realm_ClientInsuranceDocumentRealmProxy.copyOrUpdate(realm, (com_calvavex_simple_model_realm_ClientInsuranceDocumentRealmProxy.ClientInsuranceDocumentColumnInfo) realm.getSchema().getColumnInfo(ClientInsuranceDocument.class), documentsItem, true, cache, flags);
                }
                managedDocumentsList.add(output);
            }
            // The managed list replaces the row's whole link list; its order is the source list's
            // order.
            builder.addObjectList(columnInfo.documentsColKey, managedDocumentsList);
        } else {
            builder.addObjectList(columnInfo.documentsColKey, new RealmList<ClientInsuranceDocument>());
        }

        // All values collected above reach the existing row in this one call.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Builds a one-line description of every field in schema order, for example
     * {externalId:7},{createdAt:null},..., and shows documents only by size, such as
     * RealmList<ClientInsuranceDocument>[2]. A proxy whose row is no longer valid prints Invalid
     * object instead of calling the getters.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Checked first, because the getters below would fail on a deleted row or a closed realm.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ClientInsuranceInfo = proxy[");
        stringBuilder.append("{externalId:");
        // The primary key is a primitive int, so it is appended without a null test.
        stringBuilder.append(realmGet$externalId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createdAt:");
        // A null value prints as the text null; each nullable getter is called twice, once for the
        // test and once for the value.
        stringBuilder.append(realmGet$createdAt() != null ? realmGet$createdAt() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{updatedAt:");
        stringBuilder.append(realmGet$updatedAt() != null ? realmGet$updatedAt() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{clientId:");
        stringBuilder.append(realmGet$clientId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(realmGet$type() != null ? realmGet$type() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{paymentsTo:");
        stringBuilder.append(realmGet$paymentsTo() != null ? realmGet$paymentsTo() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{responsibilityType:");
        stringBuilder.append(realmGet$responsibilityType() != null ? realmGet$responsibilityType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{groupId:");
        stringBuilder.append(realmGet$groupId() != null ? realmGet$groupId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{planId:");
        stringBuilder.append(realmGet$planId() != null ? realmGet$planId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{memberId:");
        stringBuilder.append(realmGet$memberId() != null ? realmGet$memberId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{coPay:");
        stringBuilder.append(realmGet$coPay() != null ? realmGet$coPay() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deductible:");
        stringBuilder.append(realmGet$deductible() != null ? realmGet$deductible() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{phone:");
        stringBuilder.append(realmGet$phone() != null ? realmGet$phone() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fax:");
        stringBuilder.append(realmGet$fax() != null ? realmGet$fax() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{practiceId:");
        stringBuilder.append(realmGet$practiceId() != null ? realmGet$practiceId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{insuranceProviderNameId:");
        stringBuilder.append(realmGet$insuranceProviderNameId() != null ? realmGet$insuranceProviderNameId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{insuranceProviderNameWithPayerId:");
        stringBuilder.append(realmGet$insuranceProviderNameWithPayerId() != null ? realmGet$insuranceProviderNameWithPayerId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{employeerSchool:");
        stringBuilder.append(realmGet$employeerSchool() != null ? realmGet$employeerSchool() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{insuredRelation:");
        stringBuilder.append(realmGet$insuredRelation() != null ? realmGet$insuredRelation() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{insuredFname:");
        stringBuilder.append(realmGet$insuredFname() != null ? realmGet$insuredFname() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{insuredMname:");
        stringBuilder.append(realmGet$insuredMname() != null ? realmGet$insuredMname() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{insuredLname:");
        stringBuilder.append(realmGet$insuredLname() != null ? realmGet$insuredLname() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{insuredDob:");
        stringBuilder.append(realmGet$insuredDob() != null ? realmGet$insuredDob() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{insuredPhone:");
        stringBuilder.append(realmGet$insuredPhone() != null ? realmGet$insuredPhone() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{insuredAddress:");
        stringBuilder.append(realmGet$insuredAddress() != null ? realmGet$insuredAddress() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{insuredAddress2:");
        stringBuilder.append(realmGet$insuredAddress2() != null ? realmGet$insuredAddress2() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{insuredCity:");
        stringBuilder.append(realmGet$insuredCity() != null ? realmGet$insuredCity() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{insuredState:");
        stringBuilder.append(realmGet$insuredState() != null ? realmGet$insuredState() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{insuredZip:");
        stringBuilder.append(realmGet$insuredZip() != null ? realmGet$insuredZip() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{insuredSex:");
        stringBuilder.append(realmGet$insuredSex() != null ? realmGet$insuredSex() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{insuredGender:");
        stringBuilder.append(realmGet$insuredGender() != null ? realmGet$insuredGender() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{documents:");
        // Only the list size is read, so the linked documents themselves are not printed.
        stringBuilder.append("RealmList<ClientInsuranceDocument>[").append(realmGet$documents().size()).append("]");
        stringBuilder.append("}");
        // Closes the bracket opened by the ClientInsuranceInfo = proxy[ prefix.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
