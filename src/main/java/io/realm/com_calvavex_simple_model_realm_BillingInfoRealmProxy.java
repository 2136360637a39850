/*
 * Maps the BillingInfo model onto a Realm database table. The proxy subclass reads and writes a
 * database row through its accessors, and static helpers build, import, export and detach such
 * rows. The nested ColumnInfo holds the column keys for the four persisted fields, and every
 * accessor reaches the realm and row through the shared ProxyState. newProxyInstance fills a
 * thread-local object context, which realm$injectObjectContext reads while the proxy is being
 * constructed. The static copy, insert, JSON and detached-copy paths recurse into the Balance and
 * CreditCardInfo proxies and pass one cache map along, so an object that is reached again resolves
 * to the row or instance already made for it.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.calvavex.simple.model.realm.Balance;
import com.calvavex.simple.model.realm.BillingInfo;
import com.calvavex.simple.model.realm.CreditCardInfo;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Proxy subclass of BillingInfo whose accessors work on a row of the BillingInfo table, through
 * the column keys in columnInfo and the realm and row held in proxyState. Until proxyState reports
 * construction finished, setters treat writes as default values and may drop them.
 */
public class com_calvavex_simple_model_realm_BillingInfoRealmProxy extends BillingInfo
    implements RealmObjectProxy, com_calvavex_simple_model_realm_BillingInfoRealmProxyInterface {

    /**
     * Column keys for the BillingInfo table. Accessors and the static writers pass them to Row,
     * Table and OsList calls to address each field.
     */
    public static final class BillingInfoColumnInfo extends ColumnInfo {
        long balanceColKey;
        long defaultPaymentMethodColKey;
        long paymentMethodsColKey;
        long creditCardsColKey;

        /**
         * Looks up the "BillingInfo" object schema and records the key that addColumnDetails
         * returns for each of the four properties. The super call sizes the base class for exactly
         * four columns, which must match the number of addColumnDetails calls.
         */
        public BillingInfoColumnInfo(OsSchemaInfo schemaInfo) {
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("BillingInfo");
            this.balanceColKey = this.addColumnDetails("balance", "balance", objectSchemaInfo);
            this.defaultPaymentMethodColKey = this.addColumnDetails("defaultPaymentMethod", "defaultPaymentMethod", objectSchemaInfo);
            this.paymentMethodsColKey = this.addColumnDetails("paymentMethods", "paymentMethods", objectSchemaInfo);
            this.creditCardsColKey = this.addColumnDetails("creditCards", "creditCards", objectSchemaInfo);
        }

        /**
         * Snapshot constructor: the base class handles the mutable flag, and copy(src, this) then
         * pulls over the four key fields, which the base class does not know about.
         */
        public BillingInfoColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }
        
        /**
         * Returns a new holder with the same four keys, mutable or not as requested, via the
         * snapshot constructor.
         */
        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new BillingInfoColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast to BillingInfoColumnInfo, so passing column info built for
         * another table throws ClassCastException. A key added to this class must also be copied
         * here, or snapshots would keep its default value of zero.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final BillingInfoColumnInfo src = (BillingInfoColumnInfo) rawSrc;
            final BillingInfoColumnInfo dst = (BillingInfoColumnInfo) rawDst;
            dst.balanceColKey = src.balanceColKey;
            dst.defaultPaymentMethodColKey = src.defaultPaymentMethodColKey;
            dst.paymentMethodsColKey = src.paymentMethodsColKey;
            dst.creditCardsColKey = src.creditCardsColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads. getExpectedObjectSchemaInfo hands out this same instance on
     * every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Declares the expected BillingInfo schema: four persisted properties and no computed ones.
     * balance is a single link to Balance. defaultPaymentMethod is a string that is not a primary
     * key, not indexed and not required, so it may be null. paymentMethods is a list of strings
     * whose elements may be null. creditCards is a list of links to CreditCardInfo.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "BillingInfo", false, 4, 0);
        builder.addPersistedLinkProperty("", "balance", RealmFieldType.OBJECT, "Balance");
        builder.addPersistedProperty("", "defaultPaymentMethod", RealmFieldType.STRING, false, false, false);
        builder.addPersistedValueListProperty("", "paymentMethods", RealmFieldType.STRING_LIST, false);
        builder.addPersistedLinkProperty("", "creditCards", RealmFieldType.LIST, "CreditCardInfo");
        return builder.build();
    }

    /**
     * Set by realm$injectObjectContext from the object context and shared by every accessor to
     * find the column of each field.
     */
    private BillingInfoColumnInfo columnInfo;
    /**
     * Holds the realm, the row, the under-construction flag and the excluded field names. Every
     * getter and setter goes through it.
     */
    private ProxyState<BillingInfo> proxyState;
    /**
     * Lazily created wrapper for the string list column. Once made, realmGet$paymentMethods
     * returns this same RealmList, which stays backed by the row's list.
     */
    private RealmList<String> paymentMethodsRealmList;
    /**
     * Lazily created wrapper for the creditCards link list, cached in the same way as
     * paymentMethodsRealmList.
     */
    private RealmList<CreditCardInfo> creditCardsRealmList;

    /**
     * proxyState must already be set when this line runs. Marking construction finished switches
     * every setter from the default-value branch to the normal branch, which checks that the realm
     * is valid.
     */
    public com_calvavex_simple_model_realm_BillingInfoRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Fills columnInfo and proxyState from the thread-local object context that newProxyInstance
     * prepares. A second call returns at once, so a proxy that already has its state is never
     * rebound to another row.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (BillingInfoColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<BillingInfo>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Returns null when the link column is empty. Otherwise it fetches the linked Balance by
     * object key from the same realm, with no excluded fields, so each call yields a fresh Balance
     * object for that row.
     */
    @Override
    @SuppressWarnings("cast")
    public Balance realmGet$balance() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.balanceColKey)) {
            return null;
        }
        return (Balance) proxyState.getRealm$realm().get(Balance.class, proxyState.getRow$realm().getLink(columnInfo.balanceColKey), false, Collections.<String>emptyList());
    }

    /**
     * Under construction the write is dropped when defaults are not accepted or "balance" is
     * excluded. An unmanaged Balance is first copied into the realm, because a link can only point
     * at an existing row. After construction the value must already be a valid managed object from
     * this realm, as checkValidObject requires, and null clears the link.
     */
    @Override
    public void realmSet$balance(Balance value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            if (proxyState.getExcludeFields$realm().contains("balance")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealm(value);
            }

            Row row = proxyState.getRow$realm();

            if (value == null) {
                row.nullifyLink(columnInfo.balanceColKey);
            } else {
                proxyState.checkValidObject(value);
                // Table-level write keyed by this row's object key, used on the under-construction
                // path instead of the Row setter used after construction.
                row.getTable().setLink(columnInfo.balanceColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
        } else {
        proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.balanceColKey);
                return;
            }
            proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.balanceColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
        }
    }

    /**
     * Reads the string straight from the row on every call; nothing is cached, so a change made
     * elsewhere in the realm shows up on the next read.
     */
    @Override
    public String realmGet$defaultPaymentMethod() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.defaultPaymentMethodColKey);
    }

    /**
     * Under construction a default is applied only when defaults are accepted. This setter never
     * checks the excluded field names, so a default for this field is written even when the JSON
     * import supplies the value, which then overwrites it. null is stored as a null cell because
     * the column is nullable.
     */
    @Override
    public void realmSet$defaultPaymentMethod(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row = proxyState.getRow$realm();

            if (value == null) {
                row.getTable().setNull(columnInfo.defaultPaymentMethodColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.defaultPaymentMethodColKey, row.getObjectKey(), value, true);
            }
        } else {
        proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.defaultPaymentMethodColKey);
                return;
            }
        proxyState.getRow$realm().setString(columnInfo.defaultPaymentMethodColKey, value);
        }
    }

    /**
     * The first call wraps the row's string list in a RealmList and caches it. Later calls return
     * the cached wrapper, which still reflects the live list contents.
     */
    @Override
    @SuppressWarnings("cast")
    public RealmList<String> realmGet$paymentMethods() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (paymentMethodsRealmList != null) {
            return paymentMethodsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getValueList(columnInfo.paymentMethodsColKey, RealmFieldType.STRING_LIST);
            paymentMethodsRealmList = new RealmList<String>(String.class, osList, proxyState.getRealm$realm());
            return paymentMethodsRealmList;
        }
    }

    /**
     * Replaces the whole stored list: it clears it and then appends each element, writing null
     * elements with addNull. A null argument leaves the list empty. Under construction the write
     * is dropped when defaults are not accepted or the field is excluded. Iterating value before
     * the clear would matter if value were this same list, since removeAll would empty it first.
     */
    @Override
    public void realmSet$paymentMethods(RealmList<String> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("paymentMethods")) {
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getValueList(columnInfo.paymentMethodsColKey, RealmFieldType.STRING_LIST);
        osList.removeAll();
        if (value == null) {
            return;
        }
        for (String item : value) {
            if (item == null) {
                osList.addNull();
            } else {
                osList.addString(item);
            }
        }
    }

    /**
     * Caches a RealmList over the row's link list on first access. add and clear on it change the
     * stored links directly, which createOrUpdateUsingJsonObject, createUsingJsonStream and copy
     * rely on.
     */
    @Override
    @SuppressWarnings("cast")
    public RealmList<CreditCardInfo> realmGet$creditCards() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (creditCardsRealmList != null) {
            return creditCardsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.creditCardsColKey);
            creditCardsRealmList = new RealmList<CreditCardInfo>(CreditCardInfo.class, osList, proxyState.getRealm$realm());
            return creditCardsRealmList;
        }
    }

    /**
     * Under construction the value is first made managed: unmanaged items are copied into the
     * realm, while managed items and null items are kept as they are. This happens because the
     * list can store only object keys of existing rows.
     */
    @Override
    public void realmSet$creditCards(RealmList<CreditCardInfo> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("creditCards")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<CreditCardInfo> original = value;
                value = new RealmList<>();
                for (CreditCardInfo item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.creditCardsColKey);
        // A null value counts as zero elements, so with an empty stored list it reaches the else
        // branch, removeAll leaves the list empty, and the method returns.
        int objects = (value == null) ? 0 : value.size();
        // Example: three stored links and a new list of three overwrite positions 0 to 2 in place
        // with setRow. A new list of two goes to the else branch: everything is removed and then
        // two links are appended. Each element must pass checkValidObject, that is, it must be a
        // managed proxy of this realm.
        if (value != null && objects == osList.size()) {
            // For lists of equal lengths, set each element directly.
            for (int i = 0; i < objects; i++) {
                CreditCardInfo linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            for (CreditCardInfo linkedObject : value) {
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Reports balance only as "Balance" or "null", and both lists only by size. Example: a valid
     * object with no balance, method "card" and two cards gives BillingInfo =
     * proxy[{balance:null},{defaultPaymentMethod:card},{paymentMethods:RealmList<String>[0]},{creditCards:RealmList<CreditCardInfo>[2]}].
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A deleted object, or one whose realm is closed, yields a fixed text instead of reading
        // columns that are no longer valid.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("BillingInfo = proxy[");
        stringBuilder.append("{balance:");
        stringBuilder.append(realmGet$balance() != null ? "Balance" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{defaultPaymentMethod:");
        stringBuilder.append(realmGet$defaultPaymentMethod() != null ? realmGet$defaultPaymentMethod() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{paymentMethods:");
        stringBuilder.append("RealmList<String>[").append(realmGet$paymentMethods().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{creditCards:");
        stringBuilder.append("RealmList<CreditCardInfo>[").append(realmGet$creditCards().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the realm file path, the table name and the object key, starting at 17 and
     * multiplying by 31 at each step. It leaves out the frozen state and the version, so objects
     * that equals treats as equal always get the same hash.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int. Example: key 5 gives 5 ^ 0 = 5. Key 0x100000001 gives
        // 0x100000001 ^ 1 = 0x100000000, and the cast keeps only the low 32 bits, which gives 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they are the same class and share the realm path, the frozen
     * state, the realm version ID, the table name and the object key. The same row seen through a
     * frozen realm and a live realm, or at two versions, is therefore not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com_calvavex_simple_model_realm_BillingInfoRealmProxy aBillingInfo = (com_calvavex_simple_model_realm_BillingInfoRealmProxy)o;

        BaseRealm otherRealm = aBillingInfo.proxyState.getRealm$realm();
        BaseRealm thisRealm = proxyState.getRealm$realm();
        String path1 = thisRealm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 != null ? !path1.equals(path2) : path2 != null) return false;

        if (thisRealm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName1 = proxyState.getRow$realm().getTable().getName();
        String tableName2 = aBillingInfo.proxyState.getRow$realm().getTable().getName();
        if (tableName1 != null ? !tableName1.equals(tableName2) : tableName2 != null) return false;

        if (proxyState.getRow$realm().getObjectKey() != aBillingInfo.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    /**
     * Used when the schema is built, to compare against or create the BillingInfo table layout
     * declared in createExpectedObjectSchemaInfo.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves the column keys for BillingInfo against the given schema through the schema
     * constructor of BillingInfoColumnInfo.
     */
    public static BillingInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new BillingInfoColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "BillingInfo";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "BillingInfo";
    }

    /**
     * Always creates a new row; the update flag only reaches the nested Balance and CreditCardInfo
     * imports. Keys missing from the JSON are left at whatever the model's construction set. Keys
     * present as null clear the field. A non-object value for "balance" or a non-array value for
     * "creditCards" makes the getters throw JSONException.
     */
    public static BillingInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Fields present in the JSON are listed as excluded, so during construction their setters
        // skip the model's default values and do not, for example, create a default Balance row
        // that the JSON value then replaces.
        final List<String> excludeFields = new ArrayList<String>(3);
        if (json.has("balance")) {
            excludeFields.add("balance");
        }
        if (json.has("paymentMethods")) {
            excludeFields.add("paymentMethods");
        }
        if (json.has("creditCards")) {
            excludeFields.add("creditCards");
        }
        // The true argument lets default values through for every field that is not excluded.
        BillingInfo obj = realm.createObjectInternal(BillingInfo.class, true, excludeFields);

        if (json.has("balance")) {
            // A present null unlinks balance. Otherwise the nested object is created or updated by
            // the Balance proxy and then linked.
            if (json.isNull("balance")) {
                ((com_calvavex_simple_model_realm_BillingInfoRealmProxyInterface) obj).realmSet$balance(null);
            } else {
                Balance balanceObj = com_calvavex_simple_model_realm_BalanceRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("balance"), update);
                ((com_calvavex_simple_model_realm_BillingInfoRealmProxyInterface) obj).realmSet$balance(balanceObj);
            }
        }
        if (json.has("defaultPaymentMethod")) {
            if (json.isNull("defaultPaymentMethod")) {
                ((com_calvavex_simple_model_realm_BillingInfoRealmProxyInterface) obj).realmSet$defaultPaymentMethod(null);
            } else {
                ((com_calvavex_simple_model_realm_BillingInfoRealmProxyInterface) obj).realmSet$defaultPaymentMethod((String) json.getString("defaultPaymentMethod"));
            }
        }
        // paymentMethods is handed to ProxyUtils together with the JSON and the key name, which
        // writes into the managed list returned by the getter.
        ProxyUtils.setRealmListWithJsonObject(realm, ((com_calvavex_simple_model_realm_BillingInfoRealmProxyInterface) obj).realmGet$paymentMethods(), json, "paymentMethods", update);
        // A JSON null clears the list through the setter. An array first clears the list and then
        // appends, in array order, the CreditCardInfo object produced for each element.
        if (json.has("creditCards")) {
            if (json.isNull("creditCards")) {
                ((com_calvavex_simple_model_realm_BillingInfoRealmProxyInterface) obj).realmSet$creditCards(null);
            } else {
                ((com_calvavex_simple_model_realm_BillingInfoRealmProxyInterface) obj).realmGet$creditCards().clear();
                JSONArray array = json.getJSONArray("creditCards");
                for (int i = 0; i < array.length(); i++) {
                    CreditCardInfo item = com_calvavex_simple_model_realm_CreditCardInfoRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((com_calvavex_simple_model_realm_BillingInfoRealmProxyInterface) obj).realmGet$creditCards().add(item);
                }
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from the stream into an unmanaged BillingInfo and copies it into the
     * realm only at the end. Keys it does not recognise are skipped with skipValue so the reader
     * stays aligned on the next name.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static BillingInfo createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        BillingInfo obj = new BillingInfo();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("balance")) {
                // peek detects a JSON null without consuming it, and skipValue then consumes it,
                // so the reader is positioned on the next name before the field is cleared.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_calvavex_simple_model_realm_BillingInfoRealmProxyInterface) obj).realmSet$balance(null);
                } else {
                    Balance balanceObj = com_calvavex_simple_model_realm_BalanceRealmProxy.createUsingJsonStream(realm, reader);
                    ((com_calvavex_simple_model_realm_BillingInfoRealmProxyInterface) obj).realmSet$balance(balanceObj);
                }
            } else if (name.equals("defaultPaymentMethod")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_calvavex_simple_model_realm_BillingInfoRealmProxyInterface) obj).realmSet$defaultPaymentMethod(null);
                } else {
                    ((com_calvavex_simple_model_realm_BillingInfoRealmProxyInterface) obj).realmSet$defaultPaymentMethod((String) reader.nextString());
                }
            } else if (name.equals("paymentMethods")) {
                ((com_calvavex_simple_model_realm_BillingInfoRealmProxyInterface) obj).realmSet$paymentMethods(ProxyUtils.<String>createRealmListWithJsonStream(String.class, reader));
            } else if (name.equals("creditCards")) {
                // A null becomes a null list. Otherwise a fresh RealmList is set before the array
                // is read, because realmGet$creditCards then returns that list for appending.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_calvavex_simple_model_realm_BillingInfoRealmProxyInterface) obj).realmSet$creditCards(null);
                } else {
                    ((com_calvavex_simple_model_realm_BillingInfoRealmProxyInterface) obj).realmSet$creditCards(new RealmList<CreditCardInfo>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        CreditCardInfo item = com_calvavex_simple_model_realm_CreditCardInfoRealmProxy.createUsingJsonStream(realm, reader);
                        ((com_calvavex_simple_model_realm_BillingInfoRealmProxyInterface) obj).realmGet$creditCards().add(item);
                    }
                    reader.endArray();
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        // Copying in at the end writes the object and its nested values into the realm. The caller
        // receives the managed copy, not the unmanaged obj built above.
        return realm.copyToRealm(obj);
    }

    /**
     * Writes an unmanaged BillingInfo as a new row and returns its object key. Fields that are
     * null are left unwritten. An unfrozen proxy that already belongs to a realm with the same
     * path is not written again, and its own key is returned.
     */
    public static long insert(Realm realm, BillingInfo object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(BillingInfo.class);
        long tableNativePtr = table.getNativePtr();
        BillingInfoColumnInfo columnInfo = (BillingInfoColumnInfo) realm.getSchema().getColumnInfo(BillingInfo.class);
        // The new key goes into the cache before any links are followed, so a nested object that
        // points back to this one finds the key instead of recursing again.
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        Balance balanceObj = ((com_calvavex_simple_model_realm_BillingInfoRealmProxyInterface) object).realmGet$balance();
        if (balanceObj != null) {
            // A Balance already written during this call chain reuses its cached key. Otherwise it
            // is inserted now and its key is linked.
            Long cacheitembalance = cache.get(balanceObj);
            if (cacheitembalance == null) {
                cacheitembalance = com_calvavex_simple_model_realm_BalanceRealmProxy.insert(realm, balanceObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.balanceColKey, objKey, cacheitembalance, false);
        }
        String realmGet$defaultPaymentMethod = ((com_calvavex_simple_model_realm_BillingInfoRealmProxyInterface) object).realmGet$defaultPaymentMethod();
        if (realmGet$defaultPaymentMethod != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.defaultPaymentMethodColKey, objKey, realmGet$defaultPaymentMethod, false);
        }
        RealmList<String> paymentMethods = ((com_calvavex_simple_model_realm_BillingInfoRealmProxyInterface) object).realmGet$paymentMethods();
        if (paymentMethods != null) {
            // The list is written only when the getter returns a non-null list. Elements are
            // appended in order, and null strings are stored with addNull.
            OsList paymentMethodsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.paymentMethodsColKey);
            for (String paymentMethodsItem : paymentMethods) {
                if (paymentMethodsItem == null) {
                    paymentMethodsOsList.addNull();
                } else {
                    paymentMethodsOsList.addString(paymentMethodsItem);
                }
            }
        }
        RealmList<CreditCardInfo> creditCards = ((com_calvavex_simple_model_realm_BillingInfoRealmProxyInterface) object).realmGet$creditCards();
        if (creditCards != null) {
            OsList creditCardsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.creditCardsColKey);
            // Each card resolves to a key from the cache or from a recursive insert and is
            // appended. The same card listed twice is inserted once and linked twice.
            for (CreditCardInfo creditCardsItem : creditCards) {
                Long cacheItemIndexcreditCards = cache.get(creditCardsItem);
                if (cacheItemIndexcreditCards == null) {
                    cacheItemIndexcreditCards = com_calvavex_simple_model_realm_CreditCardInfoRealmProxy.insert(realm, creditCardsItem, cache);
                }
                creditCardsOsList.addRow(cacheItemIndexcreditCards);
            }
        }
        return objKey;
    }

    /**
     * Batch form of insert that shares one table handle and one column info for all objects.
     * Objects already in the cache are skipped. Managed objects of this realm are only recorded
     * with their existing key, so later links to them resolve without writing.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(BillingInfo.class);
        long tableNativePtr = table.getNativePtr();
        BillingInfoColumnInfo columnInfo = (BillingInfoColumnInfo) realm.getSchema().getColumnInfo(BillingInfo.class);
        BillingInfo object = null;
        while (objects.hasNext()) {
            object = (BillingInfo) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            long objKey = OsObject.createRow(table);
            cache.put(object, objKey);
            Balance balanceObj = ((com_calvavex_simple_model_realm_BillingInfoRealmProxyInterface) object).realmGet$balance();
            if (balanceObj != null) {
                Long cacheitembalance = cache.get(balanceObj);
                if (cacheitembalance == null) {
                    cacheitembalance = com_calvavex_simple_model_realm_BalanceRealmProxy.insert(realm, balanceObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.balanceColKey, objKey, cacheitembalance, false);
            }
            String realmGet$defaultPaymentMethod = ((com_calvavex_simple_model_realm_BillingInfoRealmProxyInterface) object).realmGet$defaultPaymentMethod();
            if (realmGet$defaultPaymentMethod != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.defaultPaymentMethodColKey, objKey, realmGet$defaultPaymentMethod, false);
            }
            RealmList<String> paymentMethods = ((com_calvavex_simple_model_realm_BillingInfoRealmProxyInterface) object).realmGet$paymentMethods();
            if (paymentMethods != null) {
                OsList paymentMethodsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.paymentMethodsColKey);
                for (String paymentMethodsItem : paymentMethods) {
                    if (paymentMethodsItem == null) {
                        paymentMethodsOsList.addNull();
                    } else {
                        paymentMethodsOsList.addString(paymentMethodsItem);
                    }
                }
            }
            RealmList<CreditCardInfo> creditCards = ((com_calvavex_simple_model_realm_BillingInfoRealmProxyInterface) object).realmGet$creditCards();
            if (creditCards != null) {
                OsList creditCardsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.creditCardsColKey);
                for (CreditCardInfo creditCardsItem : creditCards) {
                    Long cacheItemIndexcreditCards = cache.get(creditCardsItem);
                    if (cacheItemIndexcreditCards == null) {
                        cacheItemIndexcreditCards = com_calvavex_simple_model_realm_CreditCardInfoRealmProxy.insert(realm, creditCardsItem, cache);
                    }
                    creditCardsOsList.addRow(cacheItemIndexcreditCards);
                }
            }
        }
    }

    /**
     * Same flow as the single insert, but it always creates a fresh row and writes null fields
     * explicitly: it unlinks balance, sets a null string and clears both lists before filling
     * them. Nested objects go through insertOrUpdate instead of insert.
     */
    public static long insertOrUpdate(Realm realm, BillingInfo object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(BillingInfo.class);
        long tableNativePtr = table.getNativePtr();
        BillingInfoColumnInfo columnInfo = (BillingInfoColumnInfo) realm.getSchema().getColumnInfo(BillingInfo.class);
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        Balance balanceObj = ((com_calvavex_simple_model_realm_BillingInfoRealmProxyInterface) object).realmGet$balance();
        if (balanceObj != null) {
            Long cacheitembalance = cache.get(balanceObj);
            if (cacheitembalance == null) {
                cacheitembalance = com_calvavex_simple_model_realm_BalanceRealmProxy.insertOrUpdate(realm, balanceObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.balanceColKey, objKey, cacheitembalance, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.balanceColKey, objKey);
        }
        String realmGet$defaultPaymentMethod = ((com_calvavex_simple_model_realm_BillingInfoRealmProxyInterface) object).realmGet$defaultPaymentMethod();
        if (realmGet$defaultPaymentMethod != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.defaultPaymentMethodColKey, objKey, realmGet$defaultPaymentMethod, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.defaultPaymentMethodColKey, objKey, false);
        }
        // The string list is cleared first, so afterwards it holds exactly the source elements, or
        // nothing when the source list is null.
        OsList paymentMethodsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.paymentMethodsColKey);
        paymentMethodsOsList.removeAll();
        RealmList<String> paymentMethods = ((com_calvavex_simple_model_realm_BillingInfoRealmProxyInterface) object).realmGet$paymentMethods();
        if (paymentMethods != null) {
            for (String paymentMethodsItem : paymentMethods) {
                if (paymentMethodsItem == null) {
                    paymentMethodsOsList.addNull();
                } else {
                    paymentMethodsOsList.addString(paymentMethodsItem);
                }
            }
        }
        OsList creditCardsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.creditCardsColKey);
        RealmList<CreditCardInfo> creditCards = ((com_calvavex_simple_model_realm_BillingInfoRealmProxyInterface) object).realmGet$creditCards();
        // The stored list belongs to the row created above and starts empty, so the in-place
        // branch runs only for an empty source list. Example: a source list of two cards compares
        // 2 with 0 and reaches the else branch, which appends two links.
        if (creditCards != null && creditCards.size() == creditCardsOsList.size()) {
            // For lists of equal lengths, set each element directly.
            int objects = creditCards.size();
            for (int i = 0; i < objects; i++) {
                CreditCardInfo creditCardsItem = creditCards.get(i);
                Long cacheItemIndexcreditCards = cache.get(creditCardsItem);
                if (cacheItemIndexcreditCards == null) {
                    cacheItemIndexcreditCards = com_calvavex_simple_model_realm_CreditCardInfoRealmProxy.insertOrUpdate(realm, creditCardsItem, cache);
                }
                creditCardsOsList.setRow(i, cacheItemIndexcreditCards);
            }
        } else {
            creditCardsOsList.removeAll();
            if (creditCards != null) {
                for (CreditCardInfo creditCardsItem : creditCards) {
                    Long cacheItemIndexcreditCards = cache.get(creditCardsItem);
                    if (cacheItemIndexcreditCards == null) {
                        cacheItemIndexcreditCards = com_calvavex_simple_model_realm_CreditCardInfoRealmProxy.insertOrUpdate(realm, creditCardsItem, cache);
                    }
                    creditCardsOsList.addRow(cacheItemIndexcreditCards);
                }
            }
        }
        return objKey;
    }

    /**
     * Batch form of insertOrUpdate that reuses one table handle and one column info. It skips
     * cached objects, records the keys of managed objects of this realm, and writes every other
     * object to a new row, with nulls and lists handled as in the single form.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(BillingInfo.class);
        long tableNativePtr = table.getNativePtr();
        BillingInfoColumnInfo columnInfo = (BillingInfoColumnInfo) realm.getSchema().getColumnInfo(BillingInfo.class);
        BillingInfo object = null;
        while (objects.hasNext()) {
            object = (BillingInfo) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            long objKey = OsObject.createRow(table);
            cache.put(object, objKey);
            Balance balanceObj = ((com_calvavex_simple_model_realm_BillingInfoRealmProxyInterface) object).realmGet$balance();
            if (balanceObj != null) {
                Long cacheitembalance = cache.get(balanceObj);
                if (cacheitembalance == null) {
                    cacheitembalance = com_calvavex_simple_model_realm_BalanceRealmProxy.insertOrUpdate(realm, balanceObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.balanceColKey, objKey, cacheitembalance, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.balanceColKey, objKey);
            }
            String realmGet$defaultPaymentMethod = ((com_calvavex_simple_model_realm_BillingInfoRealmProxyInterface) object).realmGet$defaultPaymentMethod();
            if (realmGet$defaultPaymentMethod != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.defaultPaymentMethodColKey, objKey, realmGet$defaultPaymentMethod, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.defaultPaymentMethodColKey, objKey, false);
            }
            OsList paymentMethodsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.paymentMethodsColKey);
            paymentMethodsOsList.removeAll();
            RealmList<String> paymentMethods = ((com_calvavex_simple_model_realm_BillingInfoRealmProxyInterface) object).realmGet$paymentMethods();
            if (paymentMethods != null) {
                for (String paymentMethodsItem : paymentMethods) {
                    if (paymentMethodsItem == null) {
                        paymentMethodsOsList.addNull();
                    } else {
                        paymentMethodsOsList.addString(paymentMethodsItem);
                    }
                }
            }
            // As in the single form, the in-place branch applies only when the source size equals
            // the size of the stored list of the new row.
            OsList creditCardsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.creditCardsColKey);
            RealmList<CreditCardInfo> creditCards = ((com_calvavex_simple_model_realm_BillingInfoRealmProxyInterface) object).realmGet$creditCards();
            if (creditCards != null && creditCards.size() == creditCardsOsList.size()) {
                // For lists of equal lengths, set each element directly.
                int objectsCount = creditCards.size();
                for (int i = 0; i < objectsCount; i++) {
                    CreditCardInfo creditCardsItem = creditCards.get(i);
                    Long cacheItemIndexcreditCards = cache.get(creditCardsItem);
                    if (cacheItemIndexcreditCards == null) {
                        cacheItemIndexcreditCards = com_calvavex_simple_model_realm_CreditCardInfoRealmProxy.insertOrUpdate(realm, creditCardsItem, cache);
                    }
                    creditCardsOsList.setRow(i, cacheItemIndexcreditCards);
                }
            } else {
                creditCardsOsList.removeAll();
                if (creditCards != null) {
                    for (CreditCardInfo creditCardsItem : creditCards) {
                        Long cacheItemIndexcreditCards = cache.get(creditCardsItem);
                        if (cacheItemIndexcreditCards == null) {
                            cacheItemIndexcreditCards = com_calvavex_simple_model_realm_CreditCardInfoRealmProxy.insertOrUpdate(realm, creditCardsItem, cache);
                        }
                        creditCardsOsList.addRow(cacheItemIndexcreditCards);
                    }
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object. Links go down to maxDepth, while the scalar
     * string and the string list are always copied. It returns null when the depth is already past
     * maxDepth or the object is null. The cache maps each managed object to one unmanaged
     * instance, together with the smallest depth at which it was reached.
     */
    public static BillingInfo createDetachedCopy(BillingInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        BillingInfo unmanagedObject;
        // Example: an object first reached at depth 2 with maxDepth 2 gets a null creditCards
        // list. If it is later reached at depth 0, 0 < 2, so the same instance is filled again
        // with links down to the full depth and minDepth becomes 0. Reached again at depth 1 or
        // more, it is returned as it stands.
        if (cachedObject == null) {
            unmanagedObject = new BillingInfo();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (BillingInfo)cachedObject.object;
            }
            unmanagedObject = (BillingInfo) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // The depth cutoff for balance is left to the Balance proxy's createDetachedCopy, which
        // receives currentDepth + 1.
        Balance balanceObj = ((com_calvavex_simple_model_realm_BillingInfoRealmProxyInterface) realmObject).realmGet$balance();
        ((com_calvavex_simple_model_realm_BillingInfoRealmProxyInterface) unmanagedObject).realmSet$balance(com_calvavex_simple_model_realm_BalanceRealmProxy.createDetachedCopy(balanceObj, currentDepth + 1, maxDepth, cache));
        ((com_calvavex_simple_model_realm_BillingInfoRealmProxyInterface) unmanagedObject).realmSet$defaultPaymentMethod(((com_calvavex_simple_model_realm_BillingInfoRealmProxyInterface) realmObject).realmGet$defaultPaymentMethod());
        ((com_calvavex_simple_model_realm_BillingInfoRealmProxyInterface) unmanagedObject).realmSet$paymentMethods(new RealmList<String>());
        ((com_calvavex_simple_model_realm_BillingInfoRealmProxyInterface) unmanagedObject).realmGet$paymentMethods().addAll(((com_calvavex_simple_model_realm_BillingInfoRealmProxyInterface) realmObject).realmGet$paymentMethods());
        // At maxDepth the card links are not followed, and the list is set to null, not to an
        // empty list. Below maxDepth each card is detached at the next depth, in list order.
        if (currentDepth == maxDepth) {
            ((com_calvavex_simple_model_realm_BillingInfoRealmProxyInterface) unmanagedObject).realmSet$creditCards(null);
        } else {
            RealmList<CreditCardInfo> managedcreditCardsList = ((com_calvavex_simple_model_realm_BillingInfoRealmProxyInterface) realmObject).realmGet$creditCards();
            RealmList<CreditCardInfo> unmanagedcreditCardsList = new RealmList<CreditCardInfo>();
            ((com_calvavex_simple_model_realm_BillingInfoRealmProxyInterface) unmanagedObject).realmSet$creditCards(unmanagedcreditCardsList);
            int nextDepth = currentDepth + 1;
            int size = managedcreditCardsList.size();
            for (int i = 0; i < size; i++) {
                CreditCardInfo item = com_calvavex_simple_model_realm_CreditCardInfoRealmProxy.createDetachedCopy(managedcreditCardsList.get(i), nextDepth, maxDepth, cache);
                unmanagedcreditCardsList.add(item);
            }
        }
        return unmanagedObject;
    }

    /**
     * Stores the realm, the row, this table's column info, no default values and no excluded
     * fields in the thread-local context, builds the proxy, and clears the context. Because
     * defaults are off, the constructor's setter calls are dropped and the existing row data is
     * kept.
     */
    public static com_calvavex_simple_model_realm_BillingInfoRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // The proxy constructor picks up the row and column info from the thread's object context
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(BillingInfo.class), false, Collections.<String>emptyList());
        com_calvavex_simple_model_realm_BillingInfoRealmProxy obj = new com_calvavex_simple_model_realm_BillingInfoRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns the object unchanged when it is an unfrozen proxy of a realm with the same path.
     * Such a proxy from a realm opened on another thread raises IllegalArgumentException.
     * Otherwise it returns the copy already cached for this object, or makes one with copy.
     */
    public static BillingInfo copyOrUpdate(Realm realm, BillingInfoColumnInfo columnInfo, BillingInfo object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (BillingInfo) cachedRealmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a managed copy of newObject. The string and the string list go in through
     * OsObjectBuilder with the given flags. The new proxy is cached before any links are set, so
     * cyclic references back to newObject resolve to this copy. Links then reuse cached copies or
     * recurse through copyOrUpdate.
     */
    public static BillingInfo copy(Realm realm, BillingInfoColumnInfo columnInfo, BillingInfo newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (BillingInfo) cachedRealmObject;
        }

        Table table = realm.getTable(BillingInfo.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.defaultPaymentMethodColKey, ((com_calvavex_simple_model_realm_BillingInfoRealmProxyInterface) newObject).realmGet$defaultPaymentMethod());
        builder.addStringList(columnInfo.paymentMethodsColKey, ((com_calvavex_simple_model_realm_BillingInfoRealmProxyInterface) newObject).realmGet$paymentMethods());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This is necessary for cyclic references to work.
        com_calvavex_simple_model_realm_BillingInfoRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // This cache entry is what makes recursion end: a Balance or CreditCardInfo that leads
        // back here finds realmObjectCopy.
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        Balance balanceObj = ((com_calvavex_simple_model_realm_BillingInfoRealmProxyInterface) newObject).realmGet$balance();
        // balance is linked to a cached copy, a copy made now, or nothing. The setter runs after
        // construction, so it needs a managed value, which the cache and copyOrUpdate provide.
        if (balanceObj == null) {
            ((com_calvavex_simple_model_realm_BillingInfoRealmProxyInterface) realmObjectCopy).realmSet$balance(null);
        } else {
            Balance cacheitembalance = (Balance) cache.get(balanceObj);
            if (cacheitembalance != null) {
                ((com_calvavex_simple_model_realm_BillingInfoRealmProxyInterface) realmObjectCopy).realmSet$balance(cacheitembalance);
            } else {
                ((com_calvavex_simple_model_realm_BillingInfoRealmProxyInterface) realmObjectCopy).realmSet$balance(com_calvavex_simple_model_realm_BalanceRealmProxy.copyOrUpdate(realm, (com_calvavex_simple_model_realm_BalanceRealmProxy.BalanceColumnInfo) realm.getSchema().getColumnInfo(Balance.class), balanceObj, update, cache, flags));
            }
        }
        // A null source list leaves the new object's list as the builder created it. Otherwise the
        // managed list is cleared and refilled in source order, and each card is mapped to its
        // cached or newly copied managed form.
        RealmList<CreditCardInfo> creditCardsList = ((com_calvavex_simple_model_realm_BillingInfoRealmProxyInterface) newObject).realmGet$creditCards();
        if (creditCardsList != null) {
            RealmList<CreditCardInfo> creditCardsRealmList = ((com_calvavex_simple_model_realm_BillingInfoRealmProxyInterface) realmObjectCopy).realmGet$creditCards();
            creditCardsRealmList.clear();
            for (int i = 0; i < creditCardsList.size(); i++) {
                CreditCardInfo creditCardsItem = creditCardsList.get(i);
                CreditCardInfo cachecreditCards = (CreditCardInfo) cache.get(creditCardsItem);
                if (cachecreditCards != null) {
                    creditCardsRealmList.add(cachecreditCards);
                } else {
                    creditCardsRealmList.add(com_calvavex_simple_model_realm_CreditCardInfoRealmProxy.copyOrUpdate(realm, (com_calvavex_simple_model_realm_CreditCardInfoRealmProxy.CreditCardInfoColumnInfo) realm.getSchema().getColumnInfo(CreditCardInfo.class), creditCardsItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }
}
