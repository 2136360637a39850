/*
 * Maps the ClientRelationship model onto a Realm table row. Each realmGet$/realmSet$ accessor
 * first checks that the realm is still usable, then reads or writes one column through the keys
 * held in ClientRelationshipColumnInfo. Data enters the database by three routes: JSON parsing
 * (JSONObject or stream), copyOrUpdate/copy/update through OsObjectBuilder, and
 * insert/insertOrUpdate, which set native table cells directly. createDetachedCopy copies data
 * back out into plain objects. The int 'id' column is the primary key and drives every lookup for
 * update. Phone and Email list items are handed to their own proxy classes. Each operation shares
 * a cache keyed by source object, so an object reached twice through links is handled once.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.calvavex.simple.model.realm.ClientRelationship;
import com.calvavex.simple.model.realm.Email;
import com.calvavex.simple.model.realm.Phone;

import io.realm.exceptions.RealmException;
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

public class com_calvavex_simple_model_realm_ClientRelationshipRealmProxy extends ClientRelationship
    implements RealmObjectProxy, com_calvavex_simple_model_realm_ClientRelationshipRealmProxyInterface {

  // ==================================================
  // Variables
  // ==================================================
  public static final class ClientRelationshipColumnInfo extends ColumnInfo {
    /**
     * Key of the primary-key column. copyOrUpdate, createOrUpdateUsingJsonObject and the insert
     * methods all search this column to decide whether a row already exists.
     */
    long idColKey;
    long clientIdColKey;
    long relatedClientIdColKey;
    long relationshipNameColKey;
    long emergencyContactColKey;
    long clientPortalAccessColKey;
    long billingDelegationColKey;
    long isHiddenColKey;
    long relatedClientNameColKey;
    /**
     * Keys of the two link-list columns. Unlike the scalar keys, these are opened with
     * getModelList or wrapped in a new OsList rather than written as single cells.
     */
    long relatedClientPhonesColKey;
    long relatedClientEmailsColKey;
    long reminderEmailIdColKey;
    long reminderPhoneIdColKey;
    long phoneReminderTypeColKey;

    /**
     * Resolves all fourteen keys against the "ClientRelationship" object schema. The 14 given to
     * super matches the number of addColumnDetails calls below. Each property is looked up under
     * the same name for both name arguments, so a renamed field must change both strings together.
     */
    public ClientRelationshipColumnInfo(OsSchemaInfo schemaInfo) {
      super(14);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ClientRelationship");
      this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
      this.clientIdColKey = addColumnDetails("clientId", "clientId", objectSchemaInfo);
      this.relatedClientIdColKey = addColumnDetails("relatedClientId", "relatedClientId", objectSchemaInfo);
      this.relationshipNameColKey = addColumnDetails("relationshipName", "relationshipName", objectSchemaInfo);
      this.emergencyContactColKey = addColumnDetails("emergencyContact", "emergencyContact", objectSchemaInfo);
      this.clientPortalAccessColKey = addColumnDetails("clientPortalAccess", "clientPortalAccess", objectSchemaInfo);
      this.billingDelegationColKey = addColumnDetails("billingDelegation", "billingDelegation", objectSchemaInfo);
      this.isHiddenColKey = addColumnDetails("isHidden", "isHidden", objectSchemaInfo);
      this.relatedClientNameColKey = addColumnDetails("relatedClientName", "relatedClientName", objectSchemaInfo);
      this.relatedClientPhonesColKey = addColumnDetails("relatedClientPhones", "relatedClientPhones", objectSchemaInfo);
      this.relatedClientEmailsColKey = addColumnDetails("relatedClientEmails", "relatedClientEmails", objectSchemaInfo);
      this.reminderEmailIdColKey = addColumnDetails("reminderEmailId", "reminderEmailId", objectSchemaInfo);
      this.reminderPhoneIdColKey = addColumnDetails("reminderPhoneId", "reminderPhoneId", objectSchemaInfo);
      this.phoneReminderTypeColKey = addColumnDetails("phoneReminderType", "phoneReminderType", objectSchemaInfo);
    }

    /**
     * Builds a copy of another column info. The superclass receives the mutable flag, and copy
     * then transfers every key from src, so the two instances hold identical keys afterwards.
     */
    public ClientRelationshipColumnInfo(ColumnInfo src, boolean mutable) {
      super(src, mutable);
      copy(src, this);
    }

    @Override
    public final ColumnInfo copy(boolean mutable) {
      // Used when a fixed or changeable snapshot of the keys is needed; the new instance starts
      // with exactly the same keys as this one.
      return new ClientRelationshipColumnInfo(this, mutable);
    }

    @Override
    public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      // Both arguments must really be ClientRelationshipColumnInfo, or these casts throw
      // ClassCastException. Every key field of dst is overwritten, so no stale key survives the
      // copy.
      final ClientRelationshipColumnInfo src = (ClientRelationshipColumnInfo) rawSrc;
      final ClientRelationshipColumnInfo dst = (ClientRelationshipColumnInfo) rawDst;
      dst.idColKey = src.idColKey;
      dst.clientIdColKey = src.clientIdColKey;
      dst.relatedClientIdColKey = src.relatedClientIdColKey;
      dst.relationshipNameColKey = src.relationshipNameColKey;
      dst.emergencyContactColKey = src.emergencyContactColKey;
      dst.clientPortalAccessColKey = src.clientPortalAccessColKey;
      dst.billingDelegationColKey = src.billingDelegationColKey;
      dst.isHiddenColKey = src.isHiddenColKey;
      dst.relatedClientNameColKey = src.relatedClientNameColKey;
      dst.relatedClientPhonesColKey = src.relatedClientPhonesColKey;
      dst.relatedClientEmailsColKey = src.relatedClientEmailsColKey;
      dst.reminderEmailIdColKey = src.reminderEmailIdColKey;
      dst.reminderPhoneIdColKey = src.reminderPhoneIdColKey;
      dst.phoneReminderTypeColKey = src.phoneReminderTypeColKey;
    }
  }

  private static final String NO_ALIAS = "";

  /**
   * Column keys for this instance, taken from the thread's object context during injection. Every
   * accessor reads its key through this field.
   */
  private ClientRelationshipColumnInfo columnInfo;
  /**
   * Holds this object's realm, row, default-value flag and excluded-field list. It stays null
   * until realm$injectObjectContext runs, and that method uses a non-null value as its sign that
   * injection already happened.
   */
  private ProxyState<ClientRelationship> proxyState;
  /**
   * Lazily created wrappers over the native link lists. They are cached so that repeated getter
   * calls on one proxy return the same RealmList instance instead of building a new wrapper each
   * time.
   */
  private RealmList<Phone> relatedClientPhonesRealmList;
  private RealmList<Email> relatedClientEmailsRealmList;

  /**
   * Built once when the class loads. getExpectedObjectSchemaInfo hands out this same instance on
   * every call.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  // ==================================================
  // Constructors
  // ==================================================
  public com_calvavex_simple_model_realm_ClientRelationshipRealmProxy() {
    // proxyState must already be set at this point. It is only ever assigned in
    // realm$injectObjectContext, from the thread's object context, so constructing a proxy without
    // that context having been filled throws a NullPointerException here. Marking construction
    // finished ends the phase in which the setters take their construction-time path.
    proxyState.setConstructionFinished();
  }

  // ==================================================
  // Methods
  // ==================================================
  @Override
  @SuppressWarnings("cast")
  public void realm$injectObjectContext() {
    // Returning early when state exists means a second call keeps the first realm and row. Without
    // this check, a later call would rebind the proxy to whatever the thread context happens to
    // hold at that moment.
    if (this.proxyState != null) {
      return;
    }
    // Reads the per-thread context that newProxyInstance, copyOrUpdate and
    // createOrUpdateUsingJsonObject fill just before constructing a proxy. Outside that window the
    // context does not describe this object, so the realm, row, default-value flag and exclude
    // list copied below would be wrong.
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    this.columnInfo = (ClientRelationshipColumnInfo) context.getColumnInfo();
    this.proxyState = new ProxyState<ClientRelationship>(this);
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  @SuppressWarnings("cast")
  public int realmGet$id() {
    // checkIfValid runs before the row is touched, so a closed realm or one used from the wrong
    // thread fails here rather than inside the native read. The stored long is cast to int,
    // matching the int type every writer in this class uses for id.
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.idColKey);
  }

  public void realmSet$id(int value) {
    // During construction the call is ignored, because the id was already fixed when the row was
    // created with its primary key. After construction any call throws RealmException, even one
    // passing the value the row already holds.
    if (proxyState.isUnderConstruction()) {
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
  }

  @SuppressWarnings("cast")
  public int realmGet$clientId() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.clientIdColKey);
  }

  public void realmSet$clientId(int value) {
    // During construction the value is written only when default values are accepted. It then goes
    // through the table with a final flag of true, the form the construction path uses for
    // defaults, and returns without the realm check. After construction the normal path checks the
    // realm and writes the row cell directly. The remaining scalar setters follow this same
    // two-path shape.
    if (proxyState.isUnderConstruction()) {
      // default value of the field is used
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

  @SuppressWarnings("cast")
  public int realmGet$relatedClientId() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.relatedClientIdColKey);
  }

  public void realmSet$relatedClientId(int value) {
    if (proxyState.isUnderConstruction()) {
      // default value of the field is used
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.relatedClientIdColKey, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.relatedClientIdColKey, value);
  }

  /**
   * The string comes straight from the row. A null cell gives null, since the schema declares
   * relationshipName as not required.
   */
  public String realmGet$relationshipName() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.relationshipNameColKey);
  }

  public void realmSet$relationshipName(String value) {
    // Both paths treat null specially. During construction a null clears the cell through the
    // table's setNull with the default flag; afterwards it clears it with the row's setNull. Only
    // non-null values reach setString.
    if (proxyState.isUnderConstruction()) {
      // default value of the field is used
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.relationshipNameColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.relationshipNameColKey, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.relationshipNameColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.relationshipNameColKey, value);
  }

  public boolean realmGet$emergencyContact() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getBoolean(columnInfo.emergencyContactColKey);
  }

  /**
   * The boolean columns are declared required, so these setters have no null branch. The primitive
   * argument can never be null.
   */
  public void realmSet$emergencyContact(boolean value) {
    if (proxyState.isUnderConstruction()) {
      // default value of the field is used
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      row.getTable().setBoolean(columnInfo.emergencyContactColKey, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setBoolean(columnInfo.emergencyContactColKey, value);
  }

  public boolean realmGet$clientPortalAccess() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getBoolean(columnInfo.clientPortalAccessColKey);
  }

  public void realmSet$clientPortalAccess(boolean value) {
    if (proxyState.isUnderConstruction()) {
      // default value of the field is used
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      row.getTable().setBoolean(columnInfo.clientPortalAccessColKey, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setBoolean(columnInfo.clientPortalAccessColKey, value);
  }

  public boolean realmGet$billingDelegation() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getBoolean(columnInfo.billingDelegationColKey);
  }

  public void realmSet$billingDelegation(boolean value) {
    if (proxyState.isUnderConstruction()) {
      // default value of the field is used
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      row.getTable().setBoolean(columnInfo.billingDelegationColKey, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setBoolean(columnInfo.billingDelegationColKey, value);
  }

  public boolean realmGet$isHidden() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getBoolean(columnInfo.isHiddenColKey);
  }

  public void realmSet$isHidden(boolean value) {
    if (proxyState.isUnderConstruction()) {
      // default value of the field is used
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      row.getTable().setBoolean(columnInfo.isHiddenColKey, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setBoolean(columnInfo.isHiddenColKey, value);
  }

  /**
   * Like relationshipName, this column is nullable: a null cell is returned as null without any
   * conversion.
   */
  public String realmGet$relatedClientName() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.relatedClientNameColKey);
  }

  public void realmSet$relatedClientName(String value) {
    if (proxyState.isUnderConstruction()) {
      // default value of the field is used
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.relatedClientNameColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.relatedClientNameColKey, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.relatedClientNameColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.relatedClientNameColKey, value);
  }

  /**
   * Creates the RealmList wrapper on the first call and reuses it afterwards. The wrapper sits
   * over the native list of this row, so later changes to that list are seen through the cached
   * instance without rebuilding it.
   */
  public RealmList<Phone> realmGet$relatedClientPhones() {
    proxyState.getRealm$realm().checkIfValid();
    // use the cached value if available
    if (relatedClientPhonesRealmList != null) {
      return relatedClientPhonesRealmList;
    } else {
      OsList osList = proxyState.getRow$realm().getModelList(columnInfo.relatedClientPhonesColKey);
      relatedClientPhonesRealmList = new RealmList<Phone>(Phone.class, osList, proxyState.getRealm$realm());
      return relatedClientPhonesRealmList;
    }
  }

  /**
   * At construction, with defaults accepted, the call is skipped if "relatedClientPhones" is in
   * the exclude set. This lets a JSON import that supplies the list fill it itself. An unmanaged
   * list is rebuilt so that every non-null, unmanaged Phone is first stored with
   * copyToRealmOrUpdate. Each element then has a row whose key can be linked below.
   */
  public void realmSet$relatedClientPhones(RealmList<Phone> value) {
    if (proxyState.isUnderConstruction()) {
      // default value of the field is used
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      if (proxyState.getExcludeFields$realm().contains("relatedClientPhones")) {
        return;
      }
      // A list that is already managed is used as given. Only unmanaged lists are copied into a
      // new RealmList, so the caller's list object is not modified.
      if (value != null && !value.isManaged()) {
        final Realm realm = (Realm) proxyState.getRealm$realm();
        final RealmList<Phone> original = value;
        value = new RealmList<Phone>();
        for (Phone item : original) {
          if (item == null || RealmObject.isManaged(item)) {
            value.add(item);
          } else {
            value.add(realm.copyToRealmOrUpdate(item));
          }
        }
      }
    }

    // Unlike the scalar setters, the construction path does not return here. The prepared list
    // falls through to the same write logic as a normal call.
    proxyState.getRealm$realm().checkIfValid();
    OsList osList = proxyState.getRow$realm().getModelList(columnInfo.relatedClientPhonesColKey);
    // For lists of equal lengths, each element is set directly
    if (value != null && value.size() == osList.size()) {
      int objects = value.size();
      for (int i = 0; i < objects; i++) {
RealmModel linkedObject =(RealmModel) value.get(i);
        // checkValidObject is called on each element before its object key is read. The
        // RealmObjectProxy cast needs a managed element, which the construction-time copy above
        // guarantees for lists that arrived unmanaged.
        proxyState.checkValidObject(linkedObject);
        osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
      }
    } else {
      osList.removeAll();
      if (value == null) {
        return;
      }
      int objects = value.size();
      for (int i = 0; i < objects; i++) {
RealmModel linkedObject =(RealmModel) value.get(i);
        proxyState.checkValidObject(linkedObject);
        osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
      }
    }
  }

  /**
   * Uses the same lazy caching as the phone list, over the email link column and its own cached
   * field.
   */
  public RealmList<Email> realmGet$relatedClientEmails() {
    proxyState.getRealm$realm().checkIfValid();
    // use the cached value if available
    if (relatedClientEmailsRealmList != null) {
      return relatedClientEmailsRealmList;
    } else {
      OsList osList = proxyState.getRow$realm().getModelList(columnInfo.relatedClientEmailsColKey);
      relatedClientEmailsRealmList = new RealmList<Email>(Email.class, osList, proxyState.getRealm$realm());
      return relatedClientEmailsRealmList;
    }
  }

  /**
   * Works like realmSet$relatedClientPhones but for Email items. This includes the exclude-set
   * check on "relatedClientEmails", the copy of unmanaged items through copyToRealmOrUpdate, and
   * the size-based choice between overwriting slots and rebuilding the list.
   */
  public void realmSet$relatedClientEmails(RealmList<Email> value) {
    if (proxyState.isUnderConstruction()) {
      // default value of the field is used
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      if (proxyState.getExcludeFields$realm().contains("relatedClientEmails")) {
        return;
      }
      if (value != null && !value.isManaged()) {
        final Realm realm = (Realm) proxyState.getRealm$realm();
        final RealmList<Email> original = value;
        value = new RealmList<Email>();
        for (Email item : original) {
          if (item == null || RealmObject.isManaged(item)) {
            value.add(item);
          } else {
            value.add(realm.copyToRealmOrUpdate(item));
          }
        }
      }
    }

    proxyState.getRealm$realm().checkIfValid();
    OsList osList = proxyState.getRow$realm().getModelList(columnInfo.relatedClientEmailsColKey);
    // For lists of equal lengths, each element is set directly
    if (value != null && value.size() == osList.size()) {
      int objects = value.size();
      for (int i = 0; i < objects; i++) {
RealmModel linkedObject =(RealmModel) value.get(i);
        proxyState.checkValidObject(linkedObject);
        osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
      }
    } else {
      osList.removeAll();
      if (value == null) {
        return;
      }
      int objects = value.size();
      for (int i = 0; i < objects; i++) {
RealmModel linkedObject =(RealmModel) value.get(i);
        proxyState.checkValidObject(linkedObject);
        osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
      }
    }
  }

  @SuppressWarnings("cast")
  public Integer realmGet$reminderEmailId() {
    proxyState.getRealm$realm().checkIfValid();
    if (proxyState.getRow$realm().isNull(columnInfo.reminderEmailIdColKey)) {
      return null;
    }
    return (int) proxyState.getRow$realm().getLong(columnInfo.reminderEmailIdColKey);
  }

  /**
   * A null Integer is written as setNull in both paths. Any other value is unboxed and widened to
   * long for setLong, so the full int range is stored unchanged.
   */
  public void realmSet$reminderEmailId(Integer value) {
    if (proxyState.isUnderConstruction()) {
      // default value of the field is used
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.reminderEmailIdColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setLong(columnInfo.reminderEmailIdColKey, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.reminderEmailIdColKey);
      return;
    }
    proxyState.getRow$realm().setLong(columnInfo.reminderEmailIdColKey, value);
  }

  @SuppressWarnings("cast")
  public Integer realmGet$reminderPhoneId() {
    proxyState.getRealm$realm().checkIfValid();
    if (proxyState.getRow$realm().isNull(columnInfo.reminderPhoneIdColKey)) {
      return null;
    }
    return (int) proxyState.getRow$realm().getLong(columnInfo.reminderPhoneIdColKey);
  }

  /**
   * Follows the same null and construction rules as realmSet$reminderEmailId, writing the
   * reminderPhoneId column instead.
   */
  public void realmSet$reminderPhoneId(Integer value) {
    if (proxyState.isUnderConstruction()) {
      // default value of the field is used
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.reminderPhoneIdColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setLong(columnInfo.reminderPhoneIdColKey, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.reminderPhoneIdColKey);
      return;
    }
    proxyState.getRow$realm().setLong(columnInfo.reminderPhoneIdColKey, value);
  }

  /**
   * Nullable string column read straight from the row; an empty cell gives null.
   */
  public String realmGet$phoneReminderType() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.phoneReminderTypeColKey);
  }

  /**
   * Follows the same shape as the other string setters: null clears the cell, and during
   * construction the write happens only when defaults are accepted.
   */
  public void realmSet$phoneReminderType(String value) {
    if (proxyState.isUnderConstruction()) {
      // default value of the field is used
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.phoneReminderTypeColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.phoneReminderTypeColKey, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.phoneReminderTypeColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.phoneReminderTypeColKey, value);
  }

  /**
   * Declares the schema this proxy expects: fourteen persisted properties, matching the count
   * passed to the builder and the keys in the column info. Only id carries the primary-key flag.
   * The int and boolean fields are required, while the three strings and two reminder ids are
   * nullable. The two list properties link by class name to "Phone" and "Email".
   */
  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    // flags per property: primary key, indexed, required
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "ClientRelationship", false, 14, 0);
    // Using the flag order in the comment above, id is primary key and required but not separately
    // indexed. The other properties have the first two flags false.
    builder.addPersistedProperty("", "id", RealmFieldType.INTEGER, true, false, true);
    builder.addPersistedProperty("", "clientId", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("", "relatedClientId", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("", "relationshipName", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "emergencyContact", RealmFieldType.BOOLEAN, false, false, true);
    builder.addPersistedProperty("", "clientPortalAccess", RealmFieldType.BOOLEAN, false, false, true);
    builder.addPersistedProperty("", "billingDelegation", RealmFieldType.BOOLEAN, false, false, true);
    builder.addPersistedProperty("", "isHidden", RealmFieldType.BOOLEAN, false, false, true);
    builder.addPersistedProperty("", "relatedClientName", RealmFieldType.STRING, false, false, false);
    // Link properties declare only their type and target class name; they carry none of the three
    // flags used for the scalar columns.
    builder.addPersistedLinkProperty("", "relatedClientPhones", RealmFieldType.LIST, "Phone");
    builder.addPersistedLinkProperty("", "relatedClientEmails", RealmFieldType.LIST, "Email");
    builder.addPersistedProperty("", "reminderEmailId", RealmFieldType.INTEGER, false, false, false);
    builder.addPersistedProperty("", "reminderPhoneId", RealmFieldType.INTEGER, false, false, false);
    builder.addPersistedProperty("", "phoneReminderType", RealmFieldType.STRING, false, false, false);
    return builder.build();
  }

  /**
   * Returns the instance built at class load, so callers comparing schemas all see one shared
   * object.
   */
  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  /**
   * Produces a fresh column info whose keys are resolved against the given schema, through the
   * schema constructor.
   */
  public static ClientRelationshipColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new ClientRelationshipColumnInfo(schemaInfo);
  }

  /**
   * Returns the same name used for the object schema and the column-info lookup.
   */
  public static String getSimpleClassName() {
    return "ClientRelationship";
  }

  /**
   * Exposes, as a constant, the same internal class name that getSimpleClassName returns.
   */
  public static final class ClassNameHelper {
    public static final String INTERNAL_CLASS_NAME = "ClientRelationship";
  }

  /**
   * Turns a JSONObject into a managed ClientRelationship. With update true, an existing row with
   * the JSON id is wrapped and modified. Otherwise a new row is created under that id, and JSON
   * with no "id" key throws before any field is touched. Keys missing from the JSON leave their
   * columns as they are. A JSON null on a required field throws IllegalArgumentException, while on
   * a nullable field it clears the value.
   */
  @SuppressWarnings("cast")
  public static ClientRelationship createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
      boolean update) throws JSONException {
    // List fields present in the JSON are excluded from default handling at creation, so the loops
    // further down are the only writers of those lists. The capacity of 2 covers both link lists.
    final List<String> excludeFields = new ArrayList<String>(2);
    if (json.has("relatedClientPhones")) {
      excludeFields.add("relatedClientPhones");
    }
    if (json.has("relatedClientEmails")) {
      excludeFields.add("relatedClientEmails");
    }
    io.realm.com_calvavex_simple_model_realm_ClientRelationshipRealmProxy obj = null;
    if (update) {
      Table table = realm.getTable(ClientRelationship.class);
      ClientRelationshipColumnInfo columnInfo = (ClientRelationshipColumnInfo) realm.getSchema().getColumnInfo(ClientRelationship.class);
      long pkColumnKey = columnInfo.idColKey;
      long rowIndex = Table.NO_MATCH;
      // A JSON null id skips the search and leaves NO_MATCH, so the code falls through to creation
      // with a null primary key.
      if (!json.isNull("id")) {
        rowIndex = table.findFirstLong(pkColumnKey, json.getLong("id"));
      }
      if (rowIndex != Table.NO_MATCH) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The thread context is set only for the constructor call and cleared in finally. If
        // construction throws, no stale row is left in the context for the next proxy built on
        // this thread.
        try {
          objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(ClientRelationship.class), false, Collections.<String> emptyList());
          obj = new io.realm.com_calvavex_simple_model_realm_ClientRelationshipRealmProxy();
        } finally {
          objectContext.clear();
        }
      }
    }
    if (obj == null) {
      // For example, {"id": 5} with update false, or with no row keyed 5, creates a row keyed 5.
      // {"id": null} passes null as the key. {} throws because the primary key is missing.
      if (json.has("id")) {
        if (json.isNull("id")) {
          obj = (io.realm.com_calvavex_simple_model_realm_ClientRelationshipRealmProxy) realm.createObjectInternal(ClientRelationship.class, null, true, excludeFields);
        } else {
          obj = (io.realm.com_calvavex_simple_model_realm_ClientRelationshipRealmProxy) realm.createObjectInternal(ClientRelationship.class, json.getInt("id"), true, excludeFields);
        }
      } else {
        throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
      }
    }
    // Required int fields: a present key holding null throws; otherwise getInt reads the value and
    // the setter writes it through the normal path.
    if (json.has("clientId")) {
      if (json.isNull("clientId")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'clientId' to null.");
      } else {
        obj.realmSet$clientId((int) json.getInt("clientId"));
      }
    }
    if (json.has("relatedClientId")) {
      if (json.isNull("relatedClientId")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'relatedClientId' to null.");
      } else {
        obj.realmSet$relatedClientId((int) json.getInt("relatedClientId"));
      }
    }
    // Nullable string: a JSON null clears the column instead of throwing.
    if (json.has("relationshipName")) {
      if (json.isNull("relationshipName")) {
        obj.realmSet$relationshipName(null);
      } else {
        obj.realmSet$relationshipName((String) json.getString("relationshipName"));
      }
    }
    if (json.has("emergencyContact")) {
      if (json.isNull("emergencyContact")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'emergencyContact' to null.");
      } else {
        obj.realmSet$emergencyContact((boolean) json.getBoolean("emergencyContact"));
      }
    }
    if (json.has("clientPortalAccess")) {
      if (json.isNull("clientPortalAccess")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'clientPortalAccess' to null.");
      } else {
        obj.realmSet$clientPortalAccess((boolean) json.getBoolean("clientPortalAccess"));
      }
    }
    if (json.has("billingDelegation")) {
      if (json.isNull("billingDelegation")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'billingDelegation' to null.");
      } else {
        obj.realmSet$billingDelegation((boolean) json.getBoolean("billingDelegation"));
      }
    }
    if (json.has("isHidden")) {
      if (json.isNull("isHidden")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'isHidden' to null.");
      } else {
        obj.realmSet$isHidden((boolean) json.getBoolean("isHidden"));
      }
    }
    if (json.has("relatedClientName")) {
      if (json.isNull("relatedClientName")) {
        obj.realmSet$relatedClientName(null);
      } else {
        obj.realmSet$relatedClientName((String) json.getString("relatedClientName"));
      }
    }
    // A JSON null clears the list through the setter's null path. An array replaces the list: it
    // is cleared, then each element is parsed by the Phone proxy with the same update flag and
    // appended in array order. For example, [a, b] over an old list of three items leaves exactly
    // two.
    if (json.has("relatedClientPhones")) {
      if (json.isNull("relatedClientPhones")) {
        obj.realmSet$relatedClientPhones(null);
      } else {
        // realmGet$relatedClientPhones returns the cached wrapper after its first call, so clear
        // and each add act on the same live list.
        obj.realmGet$relatedClientPhones().clear();
        JSONArray array = json.getJSONArray("relatedClientPhones");
        for (int i = 0; i < array.length(); i++) {
          JSONObject item = array.getJSONObject(i);
          Phone realmObj = com_calvavex_simple_model_realm_PhoneRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
          obj.realmGet$relatedClientPhones().add(realmObj);
        }
      }
    }
    // Handled the same way as relatedClientPhones, with elements parsed by the Email proxy and
    // appended in array order.
    if (json.has("relatedClientEmails")) {
      if (json.isNull("relatedClientEmails")) {
        obj.realmSet$relatedClientEmails(null);
      } else {
        obj.realmGet$relatedClientEmails().clear();
        JSONArray array = json.getJSONArray("relatedClientEmails");
        for (int i = 0; i < array.length(); i++) {
          JSONObject item = array.getJSONObject(i);
          Email realmObj = com_calvavex_simple_model_realm_EmailRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
          obj.realmGet$relatedClientEmails().add(realmObj);
        }
      }
    }
    // Reminder ids are nullable, so a JSON null sets null; a number is read with getInt and boxed
    // by the setter call.
    if (json.has("reminderEmailId")) {
      if (json.isNull("reminderEmailId")) {
        obj.realmSet$reminderEmailId(null);
      } else {
        obj.realmSet$reminderEmailId((int) json.getInt("reminderEmailId"));
      }
    }
    if (json.has("reminderPhoneId")) {
      if (json.isNull("reminderPhoneId")) {
        obj.realmSet$reminderPhoneId(null);
      } else {
        obj.realmSet$reminderPhoneId((int) json.getInt("reminderPhoneId"));
      }
    }
    if (json.has("phoneReminderType")) {
      if (json.isNull("phoneReminderType")) {
        obj.realmSet$phoneReminderType(null);
      } else {
        obj.realmSet$phoneReminderType((String) json.getString("phoneReminderType"));
      }
    }
    // The returned proxy is managed and reflects every field written above, together with any
    // columns the JSON left alone.
    return obj;
  }

  @SuppressWarnings("cast")
  @TargetApi(11)
  public static ClientRelationship createUsingJsonStream(Realm realm, JsonReader reader)
      throws IOException {
    ClientRelationship obj = new ClientRelationship();
    final ClientRelationship finalObj = obj;
    reader.beginObject();
    // Tracks whether "id" was seen. The check waits until the whole object has been read, so an
    // object without an id is fully consumed before the exception is thrown.
    boolean foundPrimaryKey = false;
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (name.equals("id")) {
        // For required fields, the null token is consumed with skipValue before throwing, so the
        // reader is past the value when the exception propagates.
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
        } else {
          finalObj.realmSet$id((int) reader.nextInt());
        }
        // Reached only after a non-null id was read, because the null branch has already thrown.
        foundPrimaryKey = true;
      } else if (name.equals("clientId")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'clientId' to null.");
        } else {
          finalObj.realmSet$clientId((int) reader.nextInt());
        }
      } else if (name.equals("relatedClientId")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'relatedClientId' to null.");
        } else {
          finalObj.realmSet$relatedClientId((int) reader.nextInt());
        }
      } else if (name.equals("relationshipName")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          finalObj.realmSet$relationshipName(null);
        } else {
          finalObj.realmSet$relationshipName((String) reader.nextString());
        }
      } else if (name.equals("emergencyContact")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'emergencyContact' to null.");
        } else {
          finalObj.realmSet$emergencyContact((boolean) reader.nextBoolean());
        }
      } else if (name.equals("clientPortalAccess")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'clientPortalAccess' to null.");
        } else {
          finalObj.realmSet$clientPortalAccess((boolean) reader.nextBoolean());
        }
      } else if (name.equals("billingDelegation")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'billingDelegation' to null.");
        } else {
          finalObj.realmSet$billingDelegation((boolean) reader.nextBoolean());
        }
      } else if (name.equals("isHidden")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'isHidden' to null.");
        } else {
          finalObj.realmSet$isHidden((boolean) reader.nextBoolean());
        }
      } else if (name.equals("relatedClientName")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          finalObj.realmSet$relatedClientName(null);
        } else {
          finalObj.realmSet$relatedClientName((String) reader.nextString());
        }
      } else if (name.equals("relatedClientPhones")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          finalObj.realmSet$relatedClientPhones(null);
        } else {
          // A new empty RealmList is installed before the array is read. Each parsed Phone is then
          // appended through the getter in array order.
          finalObj.realmSet$relatedClientPhones(new RealmList<Phone>());
          reader.beginArray();
          while (reader.hasNext()) {
            Phone item = com_calvavex_simple_model_realm_PhoneRealmProxy.createUsingJsonStream(realm, reader);
            finalObj.realmGet$relatedClientPhones().add(item);
          }
          reader.endArray();
        }
      } else if (name.equals("relatedClientEmails")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          finalObj.realmSet$relatedClientEmails(null);
        } else {
          // The email array is read the same way: a new list is installed first, and each parsed
          // Email is appended in array order.
          finalObj.realmSet$relatedClientEmails(new RealmList<Email>());
          reader.beginArray();
          while (reader.hasNext()) {
            Email item = com_calvavex_simple_model_realm_EmailRealmProxy.createUsingJsonStream(realm, reader);
            finalObj.realmGet$relatedClientEmails().add(item);
          }
          reader.endArray();
        }
      } else if (name.equals("reminderEmailId")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          finalObj.realmSet$reminderEmailId(null);
        } else {
          finalObj.realmSet$reminderEmailId((int) reader.nextInt());
        }
      } else if (name.equals("reminderPhoneId")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          finalObj.realmSet$reminderPhoneId(null);
        } else {
          finalObj.realmSet$reminderPhoneId((int) reader.nextInt());
        }
      } else if (name.equals("phoneReminderType")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          finalObj.realmSet$phoneReminderType(null);
        } else {
          finalObj.realmSet$phoneReminderType((String) reader.nextString());
        }
      } else {
        // Unrecognised names are skipped together with their values, so extra JSON keys do not
        // break parsing.
        reader.skipValue();
      }
    }
    reader.endObject();
    // Checked only after endObject, so both a missing id and a malformed object end the read at
    // this point.
    if (!foundPrimaryKey) {
      throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
    }
    // The object built from the stream is unmanaged until this call. The result returned is the
    // managed copy, not obj.
    return realm.copyToRealmOrUpdate(obj);
  }

  /**
   * Builds a proxy bound to row. It fills the thread's object context immediately before the
   * constructor, which reads that context through realm$injectObjectContext, and clears it
   * immediately after so no later construction picks up this row. The exclude list is empty and
   * the default-value flag false.
   */
  public static com_calvavex_simple_model_realm_ClientRelationshipRealmProxy newProxyInstance(BaseRealm realm, Row row) {
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    objectContext.set(realm, row, realm.getSchema().getColumnInfo(ClientRelationship.class), false, Collections.<String> emptyList());
    com_calvavex_simple_model_realm_ClientRelationshipRealmProxy obj = new com_calvavex_simple_model_realm_ClientRelationshipRealmProxy();
    objectContext.clear();
    return obj;
  }

  public static ClientRelationship copyOrUpdate(Realm realm, ClientRelationshipColumnInfo columnInfo, ClientRelationship object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // A live, unfrozen proxy that already belongs to a realm is either rejected or returned as is.
    // Frozen objects and unmanaged ones continue on to be copied.
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
      final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
      // Objects from a realm instance on another thread cannot be copied here; the exception stops
      // the operation before any row is created.
      if (otherRealm.threadId != realm.threadId) {
        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
      }
      // Same realm path means the object is already stored in this realm, so it is returned
      // unchanged with no write.
      if (otherRealm.getPath().equals(realm.getPath())) {
        return object;
      }
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    // The cache maps source objects to proxies already produced in this operation. An object
    // reached again through links therefore resolves to the same proxy and is not stored twice.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (ClientRelationship) cachedRealmObject;
    }

    ClientRelationship realmObject = null;
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.getTable(ClientRelationship.class);
      long pkColumnKey = columnInfo.idColKey;
      long rowIndex = table.findFirstLong(pkColumnKey, object.realmGet$id());
      // With no row for this id, the code falls back to copy. copy still receives the original
      // update flag, which it passes on to the linked items.
      if (rowIndex == Table.NO_MATCH) {
        canUpdate = false;
      } else {
        try {
          objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
          realmObject = new io.realm.com_calvavex_simple_model_realm_ClientRelationshipRealmProxy();
          // The proxy is cached before update runs, so linked objects that lead back to this one
          // find it instead of recursing.
          cache.put(object, (RealmObjectProxy) realmObject);
        } finally {
          objectContext.clear();
        }
      }
    }

    // update overwrites the found row; copy creates a new row. The choice depends only on whether
    // a row for the id was found while update was requested.
    return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
  }

  /**
   * Creates a new row from newObject. All scalar columns go through OsObjectBuilder, the row is
   * created and its proxy cached, and only then are the two link lists filled. That order lets a
   * link that leads back to newObject resolve through the cache instead of recursing without end.
   */
  public static ClientRelationship copy(Realm realm, ClientRelationshipColumnInfo columnInfo, ClientRelationship newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (ClientRelationship) cachedRealmObject;
    }

    OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(ClientRelationship.class), flags);

    // Add all non-"object reference" fields
    builder.addInteger(columnInfo.idColKey, newObject.realmGet$id());
    builder.addInteger(columnInfo.clientIdColKey, newObject.realmGet$clientId());
    builder.addInteger(columnInfo.relatedClientIdColKey, newObject.realmGet$relatedClientId());
    builder.addString(columnInfo.relationshipNameColKey, newObject.realmGet$relationshipName());
    builder.addBoolean(columnInfo.emergencyContactColKey, newObject.realmGet$emergencyContact());
    builder.addBoolean(columnInfo.clientPortalAccessColKey, newObject.realmGet$clientPortalAccess());
    builder.addBoolean(columnInfo.billingDelegationColKey, newObject.realmGet$billingDelegation());
    builder.addBoolean(columnInfo.isHiddenColKey, newObject.realmGet$isHidden());
    builder.addString(columnInfo.relatedClientNameColKey, newObject.realmGet$relatedClientName());
    // The reminder ids are Integer and may be null; addInteger receives them boxed.
    builder.addInteger(columnInfo.reminderEmailIdColKey, newObject.realmGet$reminderEmailId());
    builder.addInteger(columnInfo.reminderPhoneIdColKey, newObject.realmGet$reminderPhoneId());
    builder.addString(columnInfo.phoneReminderTypeColKey, newObject.realmGet$phoneReminderType());

    // Create the underlying object and cache it before setting any object/objectlist references
    // This will allow us to break any circular dependencies by using the object cache.
    Row row = builder.createNewObject();
    // The proxy for the new row is built through the thread context in newProxyInstance, and
    // cached under newObject before any links are followed.
    com_calvavex_simple_model_realm_ClientRelationshipRealmProxy realmObjectCopy = newProxyInstance(realm, row);
    cache.put(newObject, realmObjectCopy);

    // Finally add all fields that reference other Realm Objects, either directly or through a list
    RealmList<Phone> relatedClientPhonesList = newObject.realmGet$relatedClientPhones();
    // A null source list leaves the new row's list untouched. Otherwise each Phone is taken from
    // the cache or passed to the Phone proxy's copyOrUpdate with the same update flag and flags,
    // keeping source order.
    if (relatedClientPhonesList != null) {
      RealmList<Phone> relatedClientPhonesRealmList = realmObjectCopy.realmGet$relatedClientPhones();
      // clear runs before the appends, so the list ends up holding exactly the source items in the
      // source order.
      relatedClientPhonesRealmList.clear();
      for (int i = 0; i < relatedClientPhonesList.size(); i++) {
        Phone relatedClientPhonesItem = relatedClientPhonesList.get(i);
        Phone cacherelatedClientPhones = (Phone) cache.get(relatedClientPhonesItem);
        if (cacherelatedClientPhones != null) {
          relatedClientPhonesRealmList.add(cacherelatedClientPhones);
        } else {
          relatedClientPhonesRealmList.add(com_calvavex_simple_model_realm_PhoneRealmProxy.copyOrUpdate(realm, (com_calvavex_simple_model_realm_PhoneRealmProxy.PhoneColumnInfo) realm.getSchema().getColumnInfo(Phone.class), relatedClientPhonesItem, update, cache, flags));
        }
      }
    }

    RealmList<Email> relatedClientEmailsList = newObject.realmGet$relatedClientEmails();
    // The email list follows the same rule: a null source is left alone, and otherwise items come
    // from the cache or the Email proxy's copyOrUpdate.
    if (relatedClientEmailsList != null) {
      RealmList<Email> relatedClientEmailsRealmList = realmObjectCopy.realmGet$relatedClientEmails();
      relatedClientEmailsRealmList.clear();
      for (int i = 0; i < relatedClientEmailsList.size(); i++) {
        Email relatedClientEmailsItem = relatedClientEmailsList.get(i);
        Email cacherelatedClientEmails = (Email) cache.get(relatedClientEmailsItem);
        if (cacherelatedClientEmails != null) {
          relatedClientEmailsRealmList.add(cacherelatedClientEmails);
        } else {
          relatedClientEmailsRealmList.add(com_calvavex_simple_model_realm_EmailRealmProxy.copyOrUpdate(realm, (com_calvavex_simple_model_realm_EmailRealmProxy.EmailColumnInfo) realm.getSchema().getColumnInfo(Email.class), relatedClientEmailsItem, update, cache, flags));
        }
      }
    }

    return realmObjectCopy;
  }

  /**
   * Writes object with native cell setters and returns its object key, without creating a proxy. A
   * live object already in a realm at this path just returns its own key. The id is searched first
   * and a match throws a duplicate-key exception, so this method never overwrites a row. Null
   * strings and null reminder ids are simply not written.
   */
  public static long insert(Realm realm, ClientRelationship object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
    }
    Table table = realm.getTable(ClientRelationship.class);
    long tableNativePtr = table.getNativePtr();
    ClientRelationshipColumnInfo columnInfo = (ClientRelationshipColumnInfo) realm.getSchema().getColumnInfo(ClientRelationship.class);
    long pkColumnKey = columnInfo.idColKey;
    // Boxing the int id gives a non-null value, so the lookup below runs for every object.
    Object primaryKeyValue = ((com_calvavex_simple_model_realm_ClientRelationshipRealmProxyInterface) object).realmGet$id();
    long rowIndex = Table.NO_MATCH;
    if (primaryKeyValue != null) {
      rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_calvavex_simple_model_realm_ClientRelationshipRealmProxyInterface) object).realmGet$id());
    }
    if (rowIndex == Table.NO_MATCH) {
      // A new row is created with the id already set, and its object key becomes the value
      // returned and cached.
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_calvavex_simple_model_realm_ClientRelationshipRealmProxyInterface) object).realmGet$id());
    } else {
      Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
    }
    // The key is cached before the lists are written, so a linked object that leads back to this
    // one reuses this row instead of inserting it again.
    cache.put(object, rowIndex);
    Table.nativeSetLong(tableNativePtr, columnInfo.clientIdColKey, rowIndex, ((com_calvavex_simple_model_realm_ClientRelationshipRealmProxyInterface) object).realmGet$clientId(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.relatedClientIdColKey, rowIndex, ((com_calvavex_simple_model_realm_ClientRelationshipRealmProxyInterface) object).realmGet$relatedClientId(), false);
    String realmGet$relationshipName = ((com_calvavex_simple_model_realm_ClientRelationshipRealmProxyInterface) object).realmGet$relationshipName();
    if (realmGet$relationshipName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.relationshipNameColKey, rowIndex, realmGet$relationshipName, false);
    }
    Table.nativeSetBoolean(tableNativePtr, columnInfo.emergencyContactColKey, rowIndex, ((com_calvavex_simple_model_realm_ClientRelationshipRealmProxyInterface) object).realmGet$emergencyContact(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.clientPortalAccessColKey, rowIndex, ((com_calvavex_simple_model_realm_ClientRelationshipRealmProxyInterface) object).realmGet$clientPortalAccess(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.billingDelegationColKey, rowIndex, ((com_calvavex_simple_model_realm_ClientRelationshipRealmProxyInterface) object).realmGet$billingDelegation(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.isHiddenColKey, rowIndex, ((com_calvavex_simple_model_realm_ClientRelationshipRealmProxyInterface) object).realmGet$isHidden(), false);
    String realmGet$relatedClientName = ((com_calvavex_simple_model_realm_ClientRelationshipRealmProxyInterface) object).realmGet$relatedClientName();
    if (realmGet$relatedClientName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.relatedClientNameColKey, rowIndex, realmGet$relatedClientName, false);
    }

    // Each Phone is resolved from the shared key cache, or inserted through the Phone proxy, and
    // its key is appended. A null list adds nothing.
    RealmList<Phone> relatedClientPhonesList = ((com_calvavex_simple_model_realm_ClientRelationshipRealmProxyInterface) object).realmGet$relatedClientPhones();
    if (relatedClientPhonesList != null) {
      OsList relatedClientPhonesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.relatedClientPhonesColKey);
      for (Phone relatedClientPhonesItem : relatedClientPhonesList) {
        Long cacheItemIndexrelatedClientPhones = cache.get(relatedClientPhonesItem);
        if (cacheItemIndexrelatedClientPhones == null) {
          cacheItemIndexrelatedClientPhones =com_calvavex_simple_model_realm_PhoneRealmProxy.insert(realm, relatedClientPhonesItem, cache);
        }
        relatedClientPhonesOsList.addRow(cacheItemIndexrelatedClientPhones);
      }
    }

    // Emails are linked the same way, through the cache or the Email proxy's insert.
    RealmList<Email> relatedClientEmailsList = ((com_calvavex_simple_model_realm_ClientRelationshipRealmProxyInterface) object).realmGet$relatedClientEmails();
    if (relatedClientEmailsList != null) {
      OsList relatedClientEmailsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.relatedClientEmailsColKey);
      for (Email relatedClientEmailsItem : relatedClientEmailsList) {
        Long cacheItemIndexrelatedClientEmails = cache.get(relatedClientEmailsItem);
        if (cacheItemIndexrelatedClientEmails == null) {
          cacheItemIndexrelatedClientEmails =com_calvavex_simple_model_realm_EmailRealmProxy.insert(realm, relatedClientEmailsItem, cache);
        }
        relatedClientEmailsOsList.addRow(cacheItemIndexrelatedClientEmails);
      }
    }

    Number realmGet$reminderEmailId = ((com_calvavex_simple_model_realm_ClientRelationshipRealmProxyInterface) object).realmGet$reminderEmailId();
    if (realmGet$reminderEmailId != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.reminderEmailIdColKey, rowIndex, realmGet$reminderEmailId.longValue(), false);
    }
    Number realmGet$reminderPhoneId = ((com_calvavex_simple_model_realm_ClientRelationshipRealmProxyInterface) object).realmGet$reminderPhoneId();
    if (realmGet$reminderPhoneId != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.reminderPhoneIdColKey, rowIndex, realmGet$reminderPhoneId.longValue(), false);
    }
    String realmGet$phoneReminderType = ((com_calvavex_simple_model_realm_ClientRelationshipRealmProxyInterface) object).realmGet$phoneReminderType();
    if (realmGet$phoneReminderType != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.phoneReminderTypeColKey, rowIndex, realmGet$phoneReminderType, false);
    }
    return rowIndex;
  }

  /**
   * Runs the same per-object steps as the single insert, but looks up the table, native pointer
   * and column info once for the whole batch. Objects already in the cache are skipped. A live
   * object from a realm at this path is only recorded with its existing key, so an object that
   * appears twice in the iterator is written once.
   */
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    Table table = realm.getTable(ClientRelationship.class);
    long tableNativePtr = table.getNativePtr();
    ClientRelationshipColumnInfo columnInfo = (ClientRelationshipColumnInfo) realm.getSchema().getColumnInfo(ClientRelationship.class);
    long pkColumnKey = columnInfo.idColKey;
    ClientRelationship object = null;
    while (objects.hasNext()) {
      object = (ClientRelationship) objects.next();
      if(!cache.containsKey(object)) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
          cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey());
          continue;
        }
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_calvavex_simple_model_realm_ClientRelationshipRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
          rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_calvavex_simple_model_realm_ClientRelationshipRealmProxyInterface) object).realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
          rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_calvavex_simple_model_realm_ClientRelationshipRealmProxyInterface) object).realmGet$id());
        } else {
          // As in the single insert, a matching id throws, and the remaining objects in the
          // iterator are not processed.
          Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.clientIdColKey, rowIndex, ((com_calvavex_simple_model_realm_ClientRelationshipRealmProxyInterface) object).realmGet$clientId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.relatedClientIdColKey, rowIndex, ((com_calvavex_simple_model_realm_ClientRelationshipRealmProxyInterface) object).realmGet$relatedClientId(), false);
        String realmGet$relationshipName = ((com_calvavex_simple_model_realm_ClientRelationshipRealmProxyInterface) object).realmGet$relationshipName();
        if (realmGet$relationshipName != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.relationshipNameColKey, rowIndex, realmGet$relationshipName, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.emergencyContactColKey, rowIndex, ((com_calvavex_simple_model_realm_ClientRelationshipRealmProxyInterface) object).realmGet$emergencyContact(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.clientPortalAccessColKey, rowIndex, ((com_calvavex_simple_model_realm_ClientRelationshipRealmProxyInterface) object).realmGet$clientPortalAccess(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.billingDelegationColKey, rowIndex, ((com_calvavex_simple_model_realm_ClientRelationshipRealmProxyInterface) object).realmGet$billingDelegation(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isHiddenColKey, rowIndex, ((com_calvavex_simple_model_realm_ClientRelationshipRealmProxyInterface) object).realmGet$isHidden(), false);
        String realmGet$relatedClientName = ((com_calvavex_simple_model_realm_ClientRelationshipRealmProxyInterface) object).realmGet$relatedClientName();
        if (realmGet$relatedClientName != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.relatedClientNameColKey, rowIndex, realmGet$relatedClientName, false);
        }

        RealmList<Phone> relatedClientPhonesList = ((com_calvavex_simple_model_realm_ClientRelationshipRealmProxyInterface) object).realmGet$relatedClientPhones();
        if (relatedClientPhonesList != null) {
          OsList relatedClientPhonesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.relatedClientPhonesColKey);
          for (Phone relatedClientPhonesItem : relatedClientPhonesList) {
            Long cacheItemIndexrelatedClientPhones = cache.get(relatedClientPhonesItem);
            if (cacheItemIndexrelatedClientPhones == null) {
              cacheItemIndexrelatedClientPhones =com_calvavex_simple_model_realm_PhoneRealmProxy.insert(realm, relatedClientPhonesItem, cache);
            }
            relatedClientPhonesOsList.addRow(cacheItemIndexrelatedClientPhones);
          }
        }

        RealmList<Email> relatedClientEmailsList = ((com_calvavex_simple_model_realm_ClientRelationshipRealmProxyInterface) object).realmGet$relatedClientEmails();
        if (relatedClientEmailsList != null) {
          OsList relatedClientEmailsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.relatedClientEmailsColKey);
          for (Email relatedClientEmailsItem : relatedClientEmailsList) {
            Long cacheItemIndexrelatedClientEmails = cache.get(relatedClientEmailsItem);
            if (cacheItemIndexrelatedClientEmails == null) {
              cacheItemIndexrelatedClientEmails =com_calvavex_simple_model_realm_EmailRealmProxy.insert(realm, relatedClientEmailsItem, cache);
            }
            relatedClientEmailsOsList.addRow(cacheItemIndexrelatedClientEmails);
          }
        }

        Number realmGet$reminderEmailId = ((com_calvavex_simple_model_realm_ClientRelationshipRealmProxyInterface) object).realmGet$reminderEmailId();
        if (realmGet$reminderEmailId != null) {
          Table.nativeSetLong(tableNativePtr, columnInfo.reminderEmailIdColKey, rowIndex, realmGet$reminderEmailId.longValue(), false);
        }
        Number realmGet$reminderPhoneId = ((com_calvavex_simple_model_realm_ClientRelationshipRealmProxyInterface) object).realmGet$reminderPhoneId();
        if (realmGet$reminderPhoneId != null) {
          Table.nativeSetLong(tableNativePtr, columnInfo.reminderPhoneIdColKey, rowIndex, realmGet$reminderPhoneId.longValue(), false);
        }
        String realmGet$phoneReminderType = ((com_calvavex_simple_model_realm_ClientRelationshipRealmProxyInterface) object).realmGet$phoneReminderType();
        if (realmGet$phoneReminderType != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.phoneReminderTypeColKey, rowIndex, realmGet$phoneReminderType, false);
        }
      }
    }
  }

  /**
   * Works like insert, except that a row found by id is reused and overwritten instead of causing
   * an exception. Null nullable fields are written as explicit nulls, so stale values on an
   * existing row are cleared rather than kept.
   */
  public static long insertOrUpdate(Realm realm, ClientRelationship object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
    }
    Table table = realm.getTable(ClientRelationship.class);
    long tableNativePtr = table.getNativePtr();
    ClientRelationshipColumnInfo columnInfo = (ClientRelationshipColumnInfo) realm.getSchema().getColumnInfo(ClientRelationship.class);
    long pkColumnKey = columnInfo.idColKey;
    long rowIndex = Table.NO_MATCH;
    Object primaryKeyValue = ((com_calvavex_simple_model_realm_ClientRelationshipRealmProxyInterface) object).realmGet$id();
    if (primaryKeyValue != null) {
      rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_calvavex_simple_model_realm_ClientRelationshipRealmProxyInterface) object).realmGet$id());
    }
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_calvavex_simple_model_realm_ClientRelationshipRealmProxyInterface) object).realmGet$id());
    }
    cache.put(object, rowIndex);
    Table.nativeSetLong(tableNativePtr, columnInfo.clientIdColKey, rowIndex, ((com_calvavex_simple_model_realm_ClientRelationshipRealmProxyInterface) object).realmGet$clientId(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.relatedClientIdColKey, rowIndex, ((com_calvavex_simple_model_realm_ClientRelationshipRealmProxyInterface) object).realmGet$relatedClientId(), false);
    String realmGet$relationshipName = ((com_calvavex_simple_model_realm_ClientRelationshipRealmProxyInterface) object).realmGet$relationshipName();
    if (realmGet$relationshipName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.relationshipNameColKey, rowIndex, realmGet$relationshipName, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.relationshipNameColKey, rowIndex, false);
    }
    Table.nativeSetBoolean(tableNativePtr, columnInfo.emergencyContactColKey, rowIndex, ((com_calvavex_simple_model_realm_ClientRelationshipRealmProxyInterface) object).realmGet$emergencyContact(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.clientPortalAccessColKey, rowIndex, ((com_calvavex_simple_model_realm_ClientRelationshipRealmProxyInterface) object).realmGet$clientPortalAccess(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.billingDelegationColKey, rowIndex, ((com_calvavex_simple_model_realm_ClientRelationshipRealmProxyInterface) object).realmGet$billingDelegation(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.isHiddenColKey, rowIndex, ((com_calvavex_simple_model_realm_ClientRelationshipRealmProxyInterface) object).realmGet$isHidden(), false);
    String realmGet$relatedClientName = ((com_calvavex_simple_model_realm_ClientRelationshipRealmProxyInterface) object).realmGet$relatedClientName();
    if (realmGet$relatedClientName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.relatedClientNameColKey, rowIndex, realmGet$relatedClientName, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.relatedClientNameColKey, rowIndex, false);
    }

      // The link lists follow the same size rule as realmSet$relatedClientPhones. Equal sizes
      // overwrite slot by slot with setRow; anything else clears and then appends; a null source
      // leaves the list empty. For example, 2 stored phones and 3 in the source lead to removeAll
      // followed by three addRow calls.
      OsList relatedClientPhonesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.relatedClientPhonesColKey);
    RealmList<Phone> relatedClientPhonesList = ((com_calvavex_simple_model_realm_ClientRelationshipRealmProxyInterface) object).realmGet$relatedClientPhones();
    if (relatedClientPhonesList != null && relatedClientPhonesList.size() == relatedClientPhonesOsList.size()) {
      int objectCount = relatedClientPhonesList.size();
      for (int i = 0; i < objectCount; i++) {
        Phone relatedClientPhonesItem = relatedClientPhonesList.get(i);
        Long cacheItemIndexrelatedClientPhones = cache.get(relatedClientPhonesItem);
        if (cacheItemIndexrelatedClientPhones == null) {
          // Linked Phones also go through insertOrUpdate, so a Phone with an existing row is
          // updated rather than rejected as a duplicate.
          cacheItemIndexrelatedClientPhones =com_calvavex_simple_model_realm_PhoneRealmProxy.insertOrUpdate(realm, relatedClientPhonesItem, cache);
        }
        relatedClientPhonesOsList.setRow(i, cacheItemIndexrelatedClientPhones);
      }
    } else {
      relatedClientPhonesOsList.removeAll();
      if (relatedClientPhonesList != null) {
        for (Phone relatedClientPhonesItem : relatedClientPhonesList) {
          Long cacheItemIndexrelatedClientPhones = cache.get(relatedClientPhonesItem);
          if (cacheItemIndexrelatedClientPhones == null) {
            cacheItemIndexrelatedClientPhones = com_calvavex_simple_model_realm_PhoneRealmProxy.insertOrUpdate(realm, relatedClientPhonesItem, cache);
          }
          relatedClientPhonesOsList.addRow(cacheItemIndexrelatedClientPhones);
        }
      }
    }

      // The email list uses the same size rule, with Email items written through the Email proxy's
      // insertOrUpdate.
      OsList relatedClientEmailsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.relatedClientEmailsColKey);
    RealmList<Email> relatedClientEmailsList = ((com_calvavex_simple_model_realm_ClientRelationshipRealmProxyInterface) object).realmGet$relatedClientEmails();
    if (relatedClientEmailsList != null && relatedClientEmailsList.size() == relatedClientEmailsOsList.size()) {
      int objectCount = relatedClientEmailsList.size();
      for (int i = 0; i < objectCount; i++) {
        Email relatedClientEmailsItem = relatedClientEmailsList.get(i);
        Long cacheItemIndexrelatedClientEmails = cache.get(relatedClientEmailsItem);
        if (cacheItemIndexrelatedClientEmails == null) {
          cacheItemIndexrelatedClientEmails =com_calvavex_simple_model_realm_EmailRealmProxy.insertOrUpdate(realm, relatedClientEmailsItem, cache);
        }
        relatedClientEmailsOsList.setRow(i, cacheItemIndexrelatedClientEmails);
      }
    } else {
      relatedClientEmailsOsList.removeAll();
      if (relatedClientEmailsList != null) {
        for (Email relatedClientEmailsItem : relatedClientEmailsList) {
          Long cacheItemIndexrelatedClientEmails = cache.get(relatedClientEmailsItem);
          if (cacheItemIndexrelatedClientEmails == null) {
            cacheItemIndexrelatedClientEmails = com_calvavex_simple_model_realm_EmailRealmProxy.insertOrUpdate(realm, relatedClientEmailsItem, cache);
          }
          relatedClientEmailsOsList.addRow(cacheItemIndexrelatedClientEmails);
        }
      }
    }

    // Unlike insert, a null reminder id writes null, so an id held by the existing row is cleared.
    Number realmGet$reminderEmailId = ((com_calvavex_simple_model_realm_ClientRelationshipRealmProxyInterface) object).realmGet$reminderEmailId();
    if (realmGet$reminderEmailId != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.reminderEmailIdColKey, rowIndex, realmGet$reminderEmailId.longValue(), false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.reminderEmailIdColKey, rowIndex, false);
    }
    Number realmGet$reminderPhoneId = ((com_calvavex_simple_model_realm_ClientRelationshipRealmProxyInterface) object).realmGet$reminderPhoneId();
    if (realmGet$reminderPhoneId != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.reminderPhoneIdColKey, rowIndex, realmGet$reminderPhoneId.longValue(), false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.reminderPhoneIdColKey, rowIndex, false);
    }
    String realmGet$phoneReminderType = ((com_calvavex_simple_model_realm_ClientRelationshipRealmProxyInterface) object).realmGet$phoneReminderType();
    if (realmGet$phoneReminderType != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.phoneReminderTypeColKey, rowIndex, realmGet$phoneReminderType, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.phoneReminderTypeColKey, rowIndex, false);
    }
    return rowIndex;
  }

  /**
   * Batch form of insertOrUpdate. Per-call lookups are moved out of the loop and cached objects
   * are skipped. Live objects from a realm at this path are recorded with their own key without
   * being rewritten, and every other object is upserted with the same null-clearing rules.
   */
  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    Table table = realm.getTable(ClientRelationship.class);
    long tableNativePtr = table.getNativePtr();
    ClientRelationshipColumnInfo columnInfo = (ClientRelationshipColumnInfo) realm.getSchema().getColumnInfo(ClientRelationship.class);
    long pkColumnKey = columnInfo.idColKey;
    ClientRelationship object = null;
    while (objects.hasNext()) {
      object = (ClientRelationship) objects.next();
      if(!cache.containsKey(object)) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
          cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey());
          continue;
        }
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_calvavex_simple_model_realm_ClientRelationshipRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
          rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_calvavex_simple_model_realm_ClientRelationshipRealmProxyInterface) object).realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
          rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_calvavex_simple_model_realm_ClientRelationshipRealmProxyInterface) object).realmGet$id());
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.clientIdColKey, rowIndex, ((com_calvavex_simple_model_realm_ClientRelationshipRealmProxyInterface) object).realmGet$clientId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.relatedClientIdColKey, rowIndex, ((com_calvavex_simple_model_realm_ClientRelationshipRealmProxyInterface) object).realmGet$relatedClientId(), false);
        String realmGet$relationshipName = ((com_calvavex_simple_model_realm_ClientRelationshipRealmProxyInterface) object).realmGet$relationshipName();
        if (realmGet$relationshipName != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.relationshipNameColKey, rowIndex, realmGet$relationshipName, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.relationshipNameColKey, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.emergencyContactColKey, rowIndex, ((com_calvavex_simple_model_realm_ClientRelationshipRealmProxyInterface) object).realmGet$emergencyContact(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.clientPortalAccessColKey, rowIndex, ((com_calvavex_simple_model_realm_ClientRelationshipRealmProxyInterface) object).realmGet$clientPortalAccess(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.billingDelegationColKey, rowIndex, ((com_calvavex_simple_model_realm_ClientRelationshipRealmProxyInterface) object).realmGet$billingDelegation(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isHiddenColKey, rowIndex, ((com_calvavex_simple_model_realm_ClientRelationshipRealmProxyInterface) object).realmGet$isHidden(), false);
        String realmGet$relatedClientName = ((com_calvavex_simple_model_realm_ClientRelationshipRealmProxyInterface) object).realmGet$relatedClientName();
        if (realmGet$relatedClientName != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.relatedClientNameColKey, rowIndex, realmGet$relatedClientName, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.relatedClientNameColKey, rowIndex, false);
        }

          OsList relatedClientPhonesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.relatedClientPhonesColKey);
        RealmList<Phone> relatedClientPhonesList = ((com_calvavex_simple_model_realm_ClientRelationshipRealmProxyInterface) object).realmGet$relatedClientPhones();
        if (relatedClientPhonesList != null && relatedClientPhonesList.size() == relatedClientPhonesOsList.size()) {
          int objectCount = relatedClientPhonesList.size();
          for (int i = 0; i < objectCount; i++) {
            Phone relatedClientPhonesItem = relatedClientPhonesList.get(i);
            Long cacheItemIndexrelatedClientPhones = cache.get(relatedClientPhonesItem);
            if (cacheItemIndexrelatedClientPhones == null) {
              cacheItemIndexrelatedClientPhones =com_calvavex_simple_model_realm_PhoneRealmProxy.insertOrUpdate(realm, relatedClientPhonesItem, cache);
            }
            relatedClientPhonesOsList.setRow(i, cacheItemIndexrelatedClientPhones);
          }
        } else {
          relatedClientPhonesOsList.removeAll();
          if (relatedClientPhonesList != null) {
            for (Phone relatedClientPhonesItem : relatedClientPhonesList) {
              Long cacheItemIndexrelatedClientPhones = cache.get(relatedClientPhonesItem);
              if (cacheItemIndexrelatedClientPhones == null) {
                cacheItemIndexrelatedClientPhones = com_calvavex_simple_model_realm_PhoneRealmProxy.insertOrUpdate(realm, relatedClientPhonesItem, cache);
              }
              relatedClientPhonesOsList.addRow(cacheItemIndexrelatedClientPhones);
            }
          }
        }

          OsList relatedClientEmailsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.relatedClientEmailsColKey);
        RealmList<Email> relatedClientEmailsList = ((com_calvavex_simple_model_realm_ClientRelationshipRealmProxyInterface) object).realmGet$relatedClientEmails();
        if (relatedClientEmailsList != null && relatedClientEmailsList.size() == relatedClientEmailsOsList.size()) {
          int objectCount = relatedClientEmailsList.size();
          for (int i = 0; i < objectCount; i++) {
            Email relatedClientEmailsItem = relatedClientEmailsList.get(i);
            Long cacheItemIndexrelatedClientEmails = cache.get(relatedClientEmailsItem);
            if (cacheItemIndexrelatedClientEmails == null) {
              cacheItemIndexrelatedClientEmails =com_calvavex_simple_model_realm_EmailRealmProxy.insertOrUpdate(realm, relatedClientEmailsItem, cache);
            }
            relatedClientEmailsOsList.setRow(i, cacheItemIndexrelatedClientEmails);
          }
        } else {
          relatedClientEmailsOsList.removeAll();
          if (relatedClientEmailsList != null) {
            for (Email relatedClientEmailsItem : relatedClientEmailsList) {
              Long cacheItemIndexrelatedClientEmails = cache.get(relatedClientEmailsItem);
              if (cacheItemIndexrelatedClientEmails == null) {
                cacheItemIndexrelatedClientEmails = com_calvavex_simple_model_realm_EmailRealmProxy.insertOrUpdate(realm, relatedClientEmailsItem, cache);
              }
              relatedClientEmailsOsList.addRow(cacheItemIndexrelatedClientEmails);
            }
          }
        }

        Number realmGet$reminderEmailId = ((com_calvavex_simple_model_realm_ClientRelationshipRealmProxyInterface) object).realmGet$reminderEmailId();
        if (realmGet$reminderEmailId != null) {
          Table.nativeSetLong(tableNativePtr, columnInfo.reminderEmailIdColKey, rowIndex, realmGet$reminderEmailId.longValue(), false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.reminderEmailIdColKey, rowIndex, false);
        }
        Number realmGet$reminderPhoneId = ((com_calvavex_simple_model_realm_ClientRelationshipRealmProxyInterface) object).realmGet$reminderPhoneId();
        if (realmGet$reminderPhoneId != null) {
          Table.nativeSetLong(tableNativePtr, columnInfo.reminderPhoneIdColKey, rowIndex, realmGet$reminderPhoneId.longValue(), false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.reminderPhoneIdColKey, rowIndex, false);
        }
        String realmGet$phoneReminderType = ((com_calvavex_simple_model_realm_ClientRelationshipRealmProxyInterface) object).realmGet$phoneReminderType();
        if (realmGet$phoneReminderType != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.phoneReminderTypeColKey, rowIndex, realmGet$phoneReminderType, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.phoneReminderTypeColKey, rowIndex, false);
        }
      }
    }
  }

  /**
   * Builds an unmanaged ClientRelationship from a managed one, following links down to maxDepth.
   * It returns null for null input or when currentDepth is past maxDepth. At maxDepth the scalar
   * fields are copied but both lists are set to null. For example, maxDepth 0 gives scalars only,
   * while maxDepth 1 fills the lists with items copied at depth 1.
   */
  public static ClientRelationship createDetachedCopy(ClientRelationship realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    // Check if object is already cached
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    ClientRelationship unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new ClientRelationship();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
        // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        return (ClientRelationship)cachedObject.object;
      }
      unmanagedObject = (ClientRelationship)cachedObject.object;
      cachedObject.minDepth = currentDepth;
    }
    // Both objects are accessed through the accessor interface. The copy's setters write to the
    // plain object, while the source's getters read from the managed row.
    com_calvavex_simple_model_realm_ClientRelationshipRealmProxyInterface unmanagedCopy = (com_calvavex_simple_model_realm_ClientRelationshipRealmProxyInterface) unmanagedObject;
    com_calvavex_simple_model_realm_ClientRelationshipRealmProxyInterface realmSource = (com_calvavex_simple_model_realm_ClientRelationshipRealmProxyInterface) realmObject;
  Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$clientId(realmSource.realmGet$clientId());
        unmanagedCopy.realmSet$relatedClientId(realmSource.realmGet$relatedClientId());
        unmanagedCopy.realmSet$relationshipName(realmSource.realmGet$relationshipName());
        unmanagedCopy.realmSet$emergencyContact(realmSource.realmGet$emergencyContact());
        unmanagedCopy.realmSet$clientPortalAccess(realmSource.realmGet$clientPortalAccess());
        unmanagedCopy.realmSet$billingDelegation(realmSource.realmGet$billingDelegation());
        unmanagedCopy.realmSet$isHidden(realmSource.realmGet$isHidden());
        unmanagedCopy.realmSet$relatedClientName(realmSource.realmGet$relatedClientName());

        // Deep copy of relatedClientPhones
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$relatedClientPhones(null);
        } else {
            // Items are read by index from the managed list and copied at nextDepth, sharing this
            // cache. The new unmanaged list is attached before the loop, so it is already in place
            // while items are added.
            RealmList<Phone> managerelatedClientPhonesList = realmSource.realmGet$relatedClientPhones();
            RealmList<Phone> unmanagerelatedClientPhonesList = new RealmList<Phone>();
            unmanagedCopy.realmSet$relatedClientPhones(unmanagerelatedClientPhonesList);
            int nextDepth = currentDepth + 1;
            int size = managerelatedClientPhonesList.size();
            for (int i = 0; i < size; i++) {
                Phone item = com_calvavex_simple_model_realm_PhoneRealmProxy.createDetachedCopy(managerelatedClientPhonesList.get(i), nextDepth, maxDepth, cache);
                unmanagerelatedClientPhonesList.add(item);
            }
        }

        // Deep copy of relatedClientEmails
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$relatedClientEmails(null);
        } else {
            // Emails are copied the same way at nextDepth, sharing the same cache as this object.
            RealmList<Email> managerelatedClientEmailsList = realmSource.realmGet$relatedClientEmails();
            RealmList<Email> unmanagerelatedClientEmailsList = new RealmList<Email>();
            unmanagedCopy.realmSet$relatedClientEmails(unmanagerelatedClientEmailsList);
            int nextDepth = currentDepth + 1;
            int size = managerelatedClientEmailsList.size();
            for (int i = 0; i < size; i++) {
                Email item = com_calvavex_simple_model_realm_EmailRealmProxy.createDetachedCopy(managerelatedClientEmailsList.get(i), nextDepth, maxDepth, cache);
                unmanagerelatedClientEmailsList.add(item);
            }
        }
        // The reminder ids and phoneReminderType are nullable, so null values pass straight
        // through to the copy.
        unmanagedCopy.realmSet$reminderEmailId(realmSource.realmGet$reminderEmailId());
        unmanagedCopy.realmSet$reminderPhoneId(realmSource.realmGet$reminderPhoneId());
        unmanagedCopy.realmSet$phoneReminderType(realmSource.realmGet$phoneReminderType());

    return unmanagedObject;
  }

  /**
   * Overwrites the existing row for newObject's id through OsObjectBuilder and
   * updateExistingTopLevelObject, then returns the proxy passed in as realmObject. Every field is
   * written, nullable ones included. A null source list is written as an empty list, so update
   * clears links the source does not carry. Uncached linked items go through copyOrUpdate with
   * update forced to true.
   */
  public static ClientRelationship update(Realm realm, ClientRelationshipColumnInfo columnInfo, ClientRelationship realmObject, ClientRelationship newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    com_calvavex_simple_model_realm_ClientRelationshipRealmProxyInterface realmObjectSource = (com_calvavex_simple_model_realm_ClientRelationshipRealmProxyInterface) newObject;
    Table table = realm.getTable(ClientRelationship.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
    // The id is written again; it equals the row's key, because copyOrUpdate found this row by the
    // same id.
    builder.addInteger(columnInfo.idColKey, ((com_calvavex_simple_model_realm_ClientRelationshipRealmProxyInterface) realmObjectSource).realmGet$id());
    builder.addInteger(columnInfo.clientIdColKey, ((com_calvavex_simple_model_realm_ClientRelationshipRealmProxyInterface) realmObjectSource).realmGet$clientId());
    builder.addInteger(columnInfo.relatedClientIdColKey, ((com_calvavex_simple_model_realm_ClientRelationshipRealmProxyInterface) realmObjectSource).realmGet$relatedClientId());
    builder.addString(columnInfo.relationshipNameColKey, ((com_calvavex_simple_model_realm_ClientRelationshipRealmProxyInterface) realmObjectSource).realmGet$relationshipName());
    builder.addBoolean(columnInfo.emergencyContactColKey, ((com_calvavex_simple_model_realm_ClientRelationshipRealmProxyInterface) realmObjectSource).realmGet$emergencyContact());
    builder.addBoolean(columnInfo.clientPortalAccessColKey, ((com_calvavex_simple_model_realm_ClientRelationshipRealmProxyInterface) realmObjectSource).realmGet$clientPortalAccess());
    builder.addBoolean(columnInfo.billingDelegationColKey, ((com_calvavex_simple_model_realm_ClientRelationshipRealmProxyInterface) realmObjectSource).realmGet$billingDelegation());
    builder.addBoolean(columnInfo.isHiddenColKey, ((com_calvavex_simple_model_realm_ClientRelationshipRealmProxyInterface) realmObjectSource).realmGet$isHidden());
    builder.addString(columnInfo.relatedClientNameColKey, ((com_calvavex_simple_model_realm_ClientRelationshipRealmProxyInterface) realmObjectSource).realmGet$relatedClientName());

    RealmList<Phone> relatedClientPhonesList = ((com_calvavex_simple_model_realm_ClientRelationshipRealmProxyInterface) realmObjectSource).realmGet$relatedClientPhones();
    if (relatedClientPhonesList != null) {
      // A fresh list collects the managed counterparts of the source items. Each is taken from the
      // cache or passed to the Phone proxy's copyOrUpdate, so addObjectList receives only managed
      // items.
      RealmList<Phone> relatedClientPhonesManagedCopy = new RealmList<Phone>();
      for (int i = 0; i < relatedClientPhonesList.size(); i++) {
        Phone relatedClientPhonesItem = relatedClientPhonesList.get(i);
        Phone cacherelatedClientPhones = (Phone) cache.get(relatedClientPhonesItem);
        if (cacherelatedClientPhones != null) {
          relatedClientPhonesManagedCopy.add(cacherelatedClientPhones);
        } else {
          relatedClientPhonesManagedCopy.add(com_calvavex_simple_model_realm_PhoneRealmProxy.copyOrUpdate(realm, (com_calvavex_simple_model_realm_PhoneRealmProxy.PhoneColumnInfo) realm.getSchema().getColumnInfo(Phone.class), relatedClientPhonesItem, true, cache, flags));
        }
      }
      builder.addObjectList(columnInfo.relatedClientPhonesColKey, relatedClientPhonesManagedCopy);
    } else {
      builder.addObjectList(columnInfo.relatedClientPhonesColKey, new RealmList<Phone>());
    }

    RealmList<Email> relatedClientEmailsList = ((com_calvavex_simple_model_realm_ClientRelationshipRealmProxyInterface) realmObjectSource).realmGet$relatedClientEmails();
    if (relatedClientEmailsList != null) {
      // Emails are resolved the same way, from the cache or through the Email proxy's copyOrUpdate
      // with update true.
      RealmList<Email> relatedClientEmailsManagedCopy = new RealmList<Email>();
      for (int i = 0; i < relatedClientEmailsList.size(); i++) {
        Email relatedClientEmailsItem = relatedClientEmailsList.get(i);
        Email cacherelatedClientEmails = (Email) cache.get(relatedClientEmailsItem);
        if (cacherelatedClientEmails != null) {
          relatedClientEmailsManagedCopy.add(cacherelatedClientEmails);
        } else {
          relatedClientEmailsManagedCopy.add(com_calvavex_simple_model_realm_EmailRealmProxy.copyOrUpdate(realm, (com_calvavex_simple_model_realm_EmailRealmProxy.EmailColumnInfo) realm.getSchema().getColumnInfo(Email.class), relatedClientEmailsItem, true, cache, flags));
        }
      }
      builder.addObjectList(columnInfo.relatedClientEmailsColKey, relatedClientEmailsManagedCopy);
    } else {
      builder.addObjectList(columnInfo.relatedClientEmailsColKey, new RealmList<Email>());
    }

    builder.addInteger(columnInfo.reminderEmailIdColKey, ((com_calvavex_simple_model_realm_ClientRelationshipRealmProxyInterface) realmObjectSource).realmGet$reminderEmailId());
    builder.addInteger(columnInfo.reminderPhoneIdColKey, ((com_calvavex_simple_model_realm_ClientRelationshipRealmProxyInterface) realmObjectSource).realmGet$reminderPhoneId());
    builder.addString(columnInfo.phoneReminderTypeColKey, ((com_calvavex_simple_model_realm_ClientRelationshipRealmProxyInterface) realmObjectSource).realmGet$phoneReminderType());

    // All values collected above are applied to the existing row in one call; realmObject already
    // wraps that row, so it is returned without rebuilding.
    builder.updateExistingTopLevelObject();
    return realmObject;
  }

  @Override
  @SuppressWarnings("ArrayToString")
  public String toString() {
    // A proxy that is no longer valid returns this fixed text, rather than calling getters that
    // would fail their realm check.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("ClientRelationship = proxy[");
    stringBuilder.append("{id:");
    stringBuilder.append(realmGet$id());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{clientId:");
    stringBuilder.append(realmGet$clientId());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{relatedClientId:");
    stringBuilder.append(realmGet$relatedClientId());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{relationshipName:");
    stringBuilder.append(realmGet$relationshipName() != null ? realmGet$relationshipName() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{emergencyContact:");
    stringBuilder.append(realmGet$emergencyContact());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{clientPortalAccess:");
    stringBuilder.append(realmGet$clientPortalAccess());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{billingDelegation:");
    stringBuilder.append(realmGet$billingDelegation());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{isHidden:");
    stringBuilder.append(realmGet$isHidden());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{relatedClientName:");
    stringBuilder.append(realmGet$relatedClientName() != null ? realmGet$relatedClientName() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{relatedClientPhones:");
    // Lists are shown only by size, for example RealmList<Phone>[2], so printing never walks the
    // linked objects.
    stringBuilder.append("RealmList<Phone>[").append(realmGet$relatedClientPhones().size()).append("]");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{relatedClientEmails:");
    stringBuilder.append("RealmList<Email>[").append(realmGet$relatedClientEmails().size()).append("]");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{reminderEmailId:");
    // Nullable fields print the literal text null when empty, so the output keeps the same shape
    // for every object.
    stringBuilder.append(realmGet$reminderEmailId() != null ? realmGet$reminderEmailId() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{reminderPhoneId:");
    stringBuilder.append(realmGet$reminderPhoneId() != null ? realmGet$reminderPhoneId() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{phoneReminderType:");
    stringBuilder.append(realmGet$phoneReminderType() != null ? realmGet$phoneReminderType() : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  @Override
  public ProxyState<?> realmGet$proxyState() {
    // Exposes the state that the static helpers read to find this proxy's realm, row and object
    // key.
    return proxyState;
  }

  @Override
  public int hashCode() {
    // Combines the realm path, table name and object key using the usual 17/31 scheme. The key is
    // folded into an int by XOR-ing its two halves; a key of 5 gives 5. Field values are not part
    // of the hash, so editing the row's data leaves the hash unchanged.
    String realmName = proxyState.getRealm$realm().getPath();
    String tableName = proxyState.getRow$realm().getTable().getName();
    long rowIndex = proxyState.getRow$realm().getObjectKey();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Equality requires the exact same proxy class, so a proxy never equals a plain unmanaged
    // ClientRelationship.
    if (o == null || getClass() != o.getClass()) return false;
    com_calvavex_simple_model_realm_ClientRelationshipRealmProxy aClientRelationship = (com_calvavex_simple_model_realm_ClientRelationshipRealmProxy)o;

    BaseRealm realm = this.proxyState.getRealm$realm();
    BaseRealm otherRealm = aClientRelationship.proxyState.getRealm$realm();
    String path1 = realm.getPath();
    String path2 = otherRealm.getPath();
    // Proxies are equal only when they share the realm path, frozen state, realm version and table
    // name and point at the same object key. A frozen copy and a live one differ, as do two frozen
    // copies taken at different versions.
    if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
    if (realm.isFrozen() != otherRealm.isFrozen()) return false;
    if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
      return false;
    }

    String tableName = proxyState.getRow$realm().getTable().getName();
    String otherTableName = aClientRelationship.proxyState.getRow$realm().getTable().getName();
    if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

    // Field values are never compared, so two rows holding identical data under different keys are
    // unequal.
    if (proxyState.getRow$realm().getObjectKey() != aClientRelationship.proxyState.getRow$realm().getObjectKey()) {
      return false;
    }

    return true;
  }

}
