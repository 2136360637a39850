/*
 * Binds the MessagingProfile model to a Realm table row: each realmGet$/realmSet$ accessor reads
 * or writes one column of the row held in proxyState, using column keys resolved once into
 * MessagingProfileColumnInfo. Every constructor call in this class happens while the thread-local
 * BaseRealm.objectContext is set, because realm$injectObjectContext pulls the realm, row, column
 * info, default-value flag and excluded fields from that context. Static helpers move unmanaged
 * objects or JSON into the table, keyed by the nullable string primary key profileId: copy and
 * update go through an OsObjectBuilder, insert and insertOrUpdate write columns with native table
 * calls, and createDetachedCopy turns a managed row back into a plain object. Identity-keyed cache
 * maps passed through these helpers let each source object be written or detached once per call.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.calvavex.simple.model.realm.MessagingProfile;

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

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public class com_calvavex_simple_model_realm_MessagingProfileRealmProxy extends MessagingProfile
    implements RealmObjectProxy, com_calvavex_simple_model_realm_MessagingProfileRealmProxyInterface {

  /**
   * Holds the table column key of each of the seven MessagingProfile properties, so accessors
   * address columns by key instead of looking up names on every access.
   */
  public static final class MessagingProfileColumnInfo extends ColumnInfo {
    long profileIdColKey;
    long nameColKey;
    long pushNotificationsEnabledColKey;
    long isSuperUserColKey;
    long isAwayMessageEnabledColKey;
    long awayMessageContentColKey;
    long unreadConversationIdsColKey;

    /**
     * Resolves each property name against the schema info of the MessagingProfile table in an
     * opened realm and keeps the key that addColumnDetails returns for it; the 7 passed to super
     * is the number of columns registered below.
     */
    public MessagingProfileColumnInfo(OsSchemaInfo schemaInfo) {
      super(7);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("MessagingProfile");
      this.profileIdColKey = addColumnDetails("profileId", "profileId", objectSchemaInfo);
      this.nameColKey = addColumnDetails("name", "name", objectSchemaInfo);
      this.pushNotificationsEnabledColKey = addColumnDetails("pushNotificationsEnabled", "pushNotificationsEnabled", objectSchemaInfo);
      this.isSuperUserColKey = addColumnDetails("isSuperUser", "isSuperUser", objectSchemaInfo);
      this.isAwayMessageEnabledColKey = addColumnDetails("isAwayMessageEnabled", "isAwayMessageEnabled", objectSchemaInfo);
      this.awayMessageContentColKey = addColumnDetails("awayMessageContent", "awayMessageContent", objectSchemaInfo);
      this.unreadConversationIdsColKey = addColumnDetails("unreadConversationIds", "unreadConversationIds", objectSchemaInfo);
    }

    /**
     * Used by copy(boolean): the base class receives the mutable flag, and copy(src, this) then
     * transfers all seven keys from src.
     */
    public MessagingProfileColumnInfo(ColumnInfo src, boolean mutable) {
      super(src, mutable);
      copy(src, this);
    }

    @Override
    public final ColumnInfo copy(boolean mutable) {
      return new MessagingProfileColumnInfo(this, mutable);
    }

    /**
     * Transfers keys field by field; both arguments must really be MessagingProfileColumnInfo or
     * the casts throw ClassCastException. A column added to the class needs a line here as well,
     * or copies would not carry its key.
     */
    @Override
    public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final MessagingProfileColumnInfo src = (MessagingProfileColumnInfo) rawSrc;
      final MessagingProfileColumnInfo dst = (MessagingProfileColumnInfo) rawDst;
      dst.profileIdColKey = src.profileIdColKey;
      dst.nameColKey = src.nameColKey;
      dst.pushNotificationsEnabledColKey = src.pushNotificationsEnabledColKey;
      dst.isSuperUserColKey = src.isSuperUserColKey;
      dst.isAwayMessageEnabledColKey = src.isAwayMessageEnabledColKey;
      dst.awayMessageContentColKey = src.awayMessageContentColKey;
      dst.unreadConversationIdsColKey = src.unreadConversationIdsColKey;
    }
  }

  private static final String NO_ALIAS = "";
  /**
   * Built once when the class loads and then shared by every caller of
   * getExpectedObjectSchemaInfo.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Column keys for the realm this proxy is bound to; taken from the object context in
   * realm$injectObjectContext and read by every accessor.
   */
  private MessagingProfileColumnInfo columnInfo;
  /**
   * Links this proxy to its realm and row; null until realm$injectObjectContext runs, and every
   * accessor dereferences it.
   */
  private ProxyState<MessagingProfile> proxyState;
  /**
   * Created on the first getter call and cached, so repeated calls to
   * realmGet$unreadConversationIds return the same RealmList instance.
   */
  private RealmList<String> unreadConversationIdsRealmList;

  /**
   * Needs proxyState to have been set up by realm$injectObjectContext earlier in construction;
   * marking construction finished switches the setters from default-value handling to normal
   * writes, and makes realmSet$profileId throw.
   */
  public com_calvavex_simple_model_realm_MessagingProfileRealmProxy() {
    proxyState.setConstructionFinished();
  }

  /**
   * Copies the realm, row, column info, default-value flag and excluded field names from the
   * current thread's object context. The null check makes a second call a no-op, so the first
   * context seen is kept. Callers set the context just before constructing a proxy and clear it
   * right after, as newProxyInstance does.
   */
  @Override
  public void realm$injectObjectContext() {
    if (this.proxyState != null) {
      return;
    }
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    this.columnInfo = (MessagingProfileColumnInfo) context.getColumnInfo();
    this.proxyState = new ProxyState<MessagingProfile>(this);
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  /**
   * Reads the key straight from the row; checkIfValid runs first, so use of a closed realm or one
   * from another thread fails before the row is touched.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$profileId() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.profileIdColKey);
  }

  /**
   * checkIfValid still runs before the throw, so an invalid realm is reported ahead of the
   * key-change error; the key itself only ever enters the row when the row is created with it.
   */
  @Override
  public void realmSet$profileId(String value) {
    if (proxyState.isUnderConstruction()) {
      // default value of the primary key is always ignored.
      return;
    }

    // Primary key fields are not allowed to be changed once set
    proxyState.getRealm$realm().checkIfValid();
    throw new RealmException("Primary key field 'profileId' cannot be changed after object was created.");
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$name() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameColKey);
  }

  /**
   * Nullable string column: null clears the cell with setNull, any other value is stored as given.
   */
  @Override
  public void realmSet$name(String value) {
    // While under construction the incoming value is a model default; it is written only when the
    // context accepts defaults, as for a freshly created row, and dropped when wrapping an
    // existing row (newProxyInstance passes false), so stored data is not overwritten.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.nameColKey, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.nameColKey, row.getObjectKey(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.nameColKey);
    } else {
      proxyState.getRow$realm().setString(columnInfo.nameColKey, value);
    }
  }

  /**
   * The boolean columns are required in the schema, so this read never meets a null cell.
   */
  @Override
  public boolean realmGet$pushNotificationsEnabled() {
    proxyState.getRealm$realm().checkIfValid();
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.pushNotificationsEnabledColKey);
  }

  /**
   * Same two-phase rule as realmSet$name; a primitive boolean cannot be null, so there is no null
   * branch.
   */
  @Override
  public void realmSet$pushNotificationsEnabled(boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      row.getTable().setBoolean(columnInfo.pushNotificationsEnabledColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setBoolean(columnInfo.pushNotificationsEnabledColKey, value);
  }

  @Override
  public boolean realmGet$isSuperUser() {
    proxyState.getRealm$realm().checkIfValid();
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isSuperUserColKey);
  }

  /**
   * Same two-phase pattern as realmSet$pushNotificationsEnabled, for the isSuperUser column.
   */
  @Override
  public void realmSet$isSuperUser(boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      row.getTable().setBoolean(columnInfo.isSuperUserColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setBoolean(columnInfo.isSuperUserColKey, value);
  }

  @Override
  public boolean realmGet$isAwayMessageEnabled() {
    proxyState.getRealm$realm().checkIfValid();
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isAwayMessageEnabledColKey);
  }

  /**
   * Same two-phase pattern as the other boolean setters, for the isAwayMessageEnabled column.
   */
  @Override
  public void realmSet$isAwayMessageEnabled(boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      row.getTable().setBoolean(columnInfo.isAwayMessageEnabledColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setBoolean(columnInfo.isAwayMessageEnabledColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$awayMessageContent() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.awayMessageContentColKey);
  }

  /**
   * awayMessageContent is a required column, so null throws IllegalArgumentException both during
   * construction with defaults accepted and after construction. With defaults off, even a null
   * returns quietly before the check.
   */
  @Override
  public void realmSet$awayMessageContent(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'awayMessageContent' to null.");
      }
      row.getTable().setString(columnInfo.awayMessageContentColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'awayMessageContent' to null.");
    }
    proxyState.getRow$realm().setString(columnInfo.awayMessageContentColKey, value);
  }

  /**
   * Builds the RealmList on the first call from the row's STRING_LIST and keeps it; later calls
   * skip the native lookup but still run checkIfValid.
   */
  @Override
  public RealmList<String> realmGet$unreadConversationIds() {
    proxyState.getRealm$realm().checkIfValid();
    // use the cached value if available
    if (unreadConversationIdsRealmList != null) {
      return unreadConversationIdsRealmList;
    } else {
      OsList osList = proxyState.getRow$realm().getValueList(columnInfo.unreadConversationIdsColKey, RealmFieldType.STRING_LIST);
      unreadConversationIdsRealmList = new RealmList<String>(String.class, osList, proxyState.getRealm$realm());
      return unreadConversationIdsRealmList;
    }
  }

  /**
   * Replaces the stored contents: the native list is emptied first, then each element of value is
   * appended in order, with null elements stored as null. A null value therefore leaves an empty
   * list instead of failing. Example: stored [a, b] and value [c, null] give [c, null].
   */
  @Override
  public void realmSet$unreadConversationIds(RealmList<String> value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      // A field named in excludeFields is skipped during construction;
      // createOrUpdateUsingJsonObject adds this name when the JSON carries the list, so no model
      // default lands first and the JSON values are applied afterwards.
      if (!proxyState.getExcludeFields$realm().contains("unreadConversationIds")) {
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getValueList(columnInfo.unreadConversationIdsColKey, RealmFieldType.STRING_LIST);
        osList.removeAll();
        if (value == null) return;
        for (java.util.Iterator<?> it = value.iterator(); it.hasNext();) {
          Object linkedObject = it.next();
          if (linkedObject == null) {
            osList.addNull();
          } else {
            osList.addString((String) linkedObject);
          }
        }
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    OsList osList = proxyState.getRow$realm().getValueList(columnInfo.unreadConversationIdsColKey, RealmFieldType.STRING_LIST);
    osList.removeAll();
    if (value == null) {
      return;
    }
    for (java.util.Iterator<?> it = value.iterator(); it.hasNext();) {
      Object linkedObject = it.next();
      if (linkedObject == null) {
        osList.addNull();
      } else {
        osList.addString((String) linkedObject);
      }
    }
  }

  /**
   * Resolves column keys against the schema of an opened realm, whereas the expected schema below
   * only describes the layout this class needs.
   */
  public static MessagingProfileColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new MessagingProfileColumnInfo(schemaInfo);
  }

  /**
   * Same table name as the schema builder and ClassNameHelper use.
   */
  public static String getSimpleClassName() {
    return "MessagingProfile";
  }

  public static final class ClassNameHelper {
    public static final String INTERNAL_CLASS_NAME = "MessagingProfile";
  }

  /**
   * Describes the required table layout; the 7 in the builder constructor matches the seven
   * properties added below. profileId is the primary key but not required, so a null key is
   * possible, which is why every key lookup in this class has a findFirstNull branch. The three
   * booleans and awayMessageContent are required; name is optional.
   */
  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "MessagingProfile", false, 7, 0);
    // arguments: primary key, indexed, required
    builder.addPersistedProperty(NO_ALIAS, "profileId", RealmFieldType.STRING, true, false, false);
    builder.addPersistedProperty(NO_ALIAS, "name", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty(NO_ALIAS, "pushNotificationsEnabled", RealmFieldType.BOOLEAN, false, false, true);
    builder.addPersistedProperty(NO_ALIAS, "isSuperUser", RealmFieldType.BOOLEAN, false, false, true);
    builder.addPersistedProperty(NO_ALIAS, "isAwayMessageEnabled", RealmFieldType.BOOLEAN, false, false, true);
    builder.addPersistedProperty(NO_ALIAS, "awayMessageContent", RealmFieldType.STRING, false, false, true);
    // The list property's last argument is false, and the list-writing code in this class appends
    // null elements through addNull.
    builder.addPersistedValueListProperty(NO_ALIAS, "unreadConversationIds", RealmFieldType.STRING_LIST, false);
    return builder.build();
  }

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  /**
   * Creates or updates one managed object from a JSONObject inside the caller's transaction. With
   * update true, a row with the same profileId is wrapped with defaults off; otherwise a new row
   * is created with that key and defaults on. Only keys present in the JSON are written
   * afterwards, so absent fields keep their stored or default values.
   */
  public static MessagingProfile createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
      throws JSONException {
    // Capacity 1 because unreadConversationIds is the only name that can be excluded.
    final List<String> excludeFields = new ArrayList<String>(1);
    com_calvavex_simple_model_realm_MessagingProfileRealmProxy obj = null;
    if (update) {
      Table table = realm.getTable(MessagingProfile.class);
      // Key comes from the open realm's schema, not from the expected schema info.
      long pkColumnKey = ((MessagingProfileColumnInfo) realm.getSchema().getColumnInfo(MessagingProfile.class)).profileIdColKey;
      long objKey = Table.NO_MATCH;
      // org.json's isNull is also true when the key is absent, so in update mode a JSON without
      // profileId searches for the row whose key is null.
      if (json.isNull("profileId")) {
        objKey = table.findFirstNull(pkColumnKey);
      } else {
        objKey = table.findFirstString(pkColumnKey, json.getString("profileId"));
      }
      if (objKey != Table.NO_MATCH) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
          // Defaults are turned off so model initializers cannot overwrite the existing row while
          // the proxy is built; finally clears the thread-local context even if construction
          // throws.
          objectContext.set(realm, table.getUncheckedRow(objKey), realm.getSchema().getColumnInfo(MessagingProfile.class), false, Collections.<String>emptyList());
          obj = new com_calvavex_simple_model_realm_MessagingProfileRealmProxy();
        } finally {
          objectContext.clear();
        }
      }
    }
    // Reached when update is false or no row matched the key.
    if (obj == null) {
      if (json.has("unreadConversationIds")) {
        excludeFields.add("unreadConversationIds");
      }
      // The key check happens only here, so in update mode with a matching row the JSON need not
      // carry profileId (see the isNull note above).
      if (!json.has("profileId")) {
        throw new IllegalArgumentException("JSON object doesn't have the primary key field 'profileId'.");
      }
      if (json.isNull("profileId")) {
        // createObjectInternal receives the key, the excluded field names, and true so model
        // defaults are written for the other fields.
        obj = (com_calvavex_simple_model_realm_MessagingProfileRealmProxy) realm.createObjectInternal(MessagingProfile.class, null, true, excludeFields);
      } else {
        obj = (com_calvavex_simple_model_realm_MessagingProfileRealmProxy) realm.createObjectInternal(MessagingProfile.class, json.getString("profileId"), true, excludeFields);
      }
    }
    if (json.has("name")) {
      if (json.isNull("name")) {
        obj.realmSet$name(null);
      } else {
        obj.realmSet$name((String) json.getString("name"));
      }
    }
    // Non-nullable booleans: an explicit JSON null throws instead of being stored as false.
    if (json.has("pushNotificationsEnabled")) {
      if (json.isNull("pushNotificationsEnabled")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'pushNotificationsEnabled' to null.");
      } else {
        obj.realmSet$pushNotificationsEnabled((boolean) json.getBoolean("pushNotificationsEnabled"));
      }
    }
    if (json.has("isSuperUser")) {
      if (json.isNull("isSuperUser")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'isSuperUser' to null.");
      } else {
        obj.realmSet$isSuperUser((boolean) json.getBoolean("isSuperUser"));
      }
    }
    if (json.has("isAwayMessageEnabled")) {
      if (json.isNull("isAwayMessageEnabled")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'isAwayMessageEnabled' to null.");
      } else {
        obj.realmSet$isAwayMessageEnabled((boolean) json.getBoolean("isAwayMessageEnabled"));
      }
    }
    // A JSON null is passed on to realmSet$awayMessageContent(null), which throws
    // IllegalArgumentException because the column is required.
    if (json.has("awayMessageContent")) {
      if (json.isNull("awayMessageContent")) {
        obj.realmSet$awayMessageContent(null);
      } else {
        obj.realmSet$awayMessageContent((String) json.getString("awayMessageContent"));
      }
    }
    // Runs after all scalar fields on every path; when the list was excluded at creation, this
    // call is what supplies its contents, with the update flag passed through.
    ProxyUtils.setRealmListWithJsonObject(realm, obj.realmGet$unreadConversationIds(), json, "unreadConversationIds", update);
    return obj;
  }

  /**
   * Streams one JSON object into an unmanaged MessagingProfile, then stores it with
   * copyToRealmOrUpdate, so a row with the same profileId is updated rather than duplicated.
   * Unknown names are skipped and nulls for the three booleans throw after the token is consumed.
   * Example: {"profileId":"p1","x":1} yields profile p1 with x ignored and the other fields as the
   * MessagingProfile constructor left them.
   */
  @TargetApi(11)
  public static MessagingProfile createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
    boolean jsonHasPrimaryKey = false;
    // Values are gathered on a plain object first, so nothing reaches the realm until the whole
    // JSON object has been read and the key checked.
    final MessagingProfile obj = new MessagingProfile();
    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (name.equals("profileId")) {
        // peek guards nextString, which cannot read a JSON null token; the null branch consumes
        // the token with skipValue before storing null.
        if (reader.peek() != JsonToken.NULL) {
          obj.realmSet$profileId((String) reader.nextString());
        } else {
          reader.skipValue();
          obj.realmSet$profileId(null);
        }
        // Set for a null key too, since profileId is nullable.
        jsonHasPrimaryKey = true;
      } else if (name.equals("name")) {
        if (reader.peek() != JsonToken.NULL) {
          obj.realmSet$name((String) reader.nextString());
        } else {
          reader.skipValue();
          obj.realmSet$name(null);
        }
      } else if (name.equals("pushNotificationsEnabled")) {
        if (reader.peek() != JsonToken.NULL) {
          obj.realmSet$pushNotificationsEnabled((boolean) reader.nextBoolean());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'pushNotificationsEnabled' to null.");
        }
      } else if (name.equals("isSuperUser")) {
        if (reader.peek() != JsonToken.NULL) {
          obj.realmSet$isSuperUser((boolean) reader.nextBoolean());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'isSuperUser' to null.");
        }
      } else if (name.equals("isAwayMessageEnabled")) {
        if (reader.peek() != JsonToken.NULL) {
          obj.realmSet$isAwayMessageEnabled((boolean) reader.nextBoolean());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'isAwayMessageEnabled' to null.");
        }
      } else if (name.equals("awayMessageContent")) {
        if (reader.peek() != JsonToken.NULL) {
          obj.realmSet$awayMessageContent((String) reader.nextString());
        } else {
          reader.skipValue();
          obj.realmSet$awayMessageContent(null);
        }
      } else if (name.equals("unreadConversationIds")) {
        // The list read from the JSON array replaces the field as a whole.
        obj.realmSet$unreadConversationIds(ProxyUtils.createRealmListWithJsonStream(java.lang.String.class, reader));
      } else {
        reader.skipValue();
      }
    }
    reader.endObject();
    // Checked only after the full object has been read, so a missing profileId is reported at the
    // end of parsing.
    if (!jsonHasPrimaryKey) {
      throw new IllegalArgumentException("JSON object doesn't have the primary key field 'profileId'.");
    }
    return realm.copyToRealmOrUpdate(obj);
  }

  /**
   * Wraps an existing row with defaults off and no excluded fields, so constructing the proxy
   * writes nothing; copy uses it right after the builder creates a row.
   */
  public static com_calvavex_simple_model_realm_MessagingProfileRealmProxy newProxyInstance(BaseRealm realm, Row row) {
    // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    objectContext.set(realm, row, realm.getSchema().getColumnInfo(MessagingProfile.class), false, Collections.<String>emptyList());
    com_calvavex_simple_model_realm_MessagingProfileRealmProxy obj = new com_calvavex_simple_model_realm_MessagingProfileRealmProxy();
    objectContext.clear();
    return obj;
  }

  /**
   * Returns a managed MessagingProfile for object. A managed, non-frozen proxy from the same realm
   * file comes back unchanged, and one from another thread is rejected. Otherwise the cache is
   * consulted; with update true the row with the same profileId is wrapped and refreshed through
   * update, and if update is false or no row matches, copy creates a new row.
   */
  public static MessagingProfile copyOrUpdate(Realm realm, MessagingProfileColumnInfo columnInfo,
      MessagingProfile object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      // A proxy without a realm falls through to the copy path like an unmanaged object.
      if (proxy.realmGet$proxyState().getRealm$realm() != null) {
        final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
        // The thread check comes before the path check, so a proxy of the same file opened on
        // another thread still throws.
        if (otherRealm.threadId != realm.threadId) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (otherRealm.getPath().equals(realm.getPath())) {
          return object;
        }
      }
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    // The cache maps each source object to its managed counterpart, so a source reached twice in
    // one call yields one managed object.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (MessagingProfile) cachedRealmObject;
    }

    com_calvavex_simple_model_realm_MessagingProfileRealmProxy realmObject = null;
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.getTable(MessagingProfile.class);
      long pkColumnKey = columnInfo.profileIdColKey;
      // The key is read through the proxy interface, which works for managed and unmanaged
      // instances alike.
      String value = ((com_calvavex_simple_model_realm_MessagingProfileRealmProxyInterface) object).realmGet$profileId();
      long objKey = Table.NO_MATCH;
      if (value == null) {
        objKey = table.findFirstNull(pkColumnKey);
      } else {
        objKey = table.findFirstString(pkColumnKey, value);
      }
      // No row with this key: the object is created through copy, still passing the original
      // update flag.
      if (objKey == Table.NO_MATCH) {
        canUpdate = false;
      } else {
        try {
          objectContext.set(realm, table.getUncheckedRow(objKey), columnInfo, false, Collections.<String>emptyList());
          realmObject = new com_calvavex_simple_model_realm_MessagingProfileRealmProxy();
          // Cached before update runs, so further references to the same source within this call
          // resolve to this proxy.
          cache.put(object, realmObject);
        } finally {
          objectContext.clear();
        }
      }
    }

    return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
  }

  /**
   * Creates a new row from every field of newObject in one OsObjectBuilder call and returns a
   * proxy over it, with the flags handed to the builder. No lookup by profileId happens here;
   * copyOrUpdate does that when update is requested.
   */
  public static MessagingProfile copy(Realm realm, MessagingProfileColumnInfo columnInfo,
      MessagingProfile newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (MessagingProfile) cachedRealmObject;
    }

    com_calvavex_simple_model_realm_MessagingProfileRealmProxyInterface unmanagedSource = (com_calvavex_simple_model_realm_MessagingProfileRealmProxyInterface) newObject;

    Table table = realm.getTable(MessagingProfile.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);

    // Add all non-"object reference" fields
    builder.addString(columnInfo.profileIdColKey, unmanagedSource.realmGet$profileId());
    builder.addString(columnInfo.nameColKey, unmanagedSource.realmGet$name());
    builder.addBoolean(columnInfo.pushNotificationsEnabledColKey, unmanagedSource.realmGet$pushNotificationsEnabled());
    builder.addBoolean(columnInfo.isSuperUserColKey, unmanagedSource.realmGet$isSuperUser());
    builder.addBoolean(columnInfo.isAwayMessageEnabledColKey, unmanagedSource.realmGet$isAwayMessageEnabled());
    builder.addString(columnInfo.awayMessageContentColKey, unmanagedSource.realmGet$awayMessageContent());
    // The whole string list goes into the builder with the scalar values, so the row is created
    // complete in one step.
    builder.addStringList(columnInfo.unreadConversationIdsColKey, unmanagedSource.realmGet$unreadConversationIds());

    // Create the underlying object and cache it before setting any object/objectlist references
    com_calvavex_simple_model_realm_MessagingProfileRealmProxy managedCopy = newProxyInstance(realm, builder.createNewObject());
    // Later lookups of newObject in this call return this proxy instead of creating a second row.
    cache.put(newObject, managedCopy);

    return managedCopy;
  }

  /**
   * Writes one object through native table calls and returns its object key without building a
   * proxy. An object already managed by this realm file just returns its own key. An existing row
   * with the same profileId is handed to Table.throwDuplicatePrimaryKeyException instead of being
   * overwritten.
   */
  @SuppressWarnings("cast")
  public static long insert(Realm realm, MessagingProfile object, Map<RealmModel, Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
        return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
      }
    }
    Table table = realm.getTable(MessagingProfile.class);
    long tableNativePtr = table.getNativePtr();
    MessagingProfileColumnInfo columnInfo = (MessagingProfileColumnInfo) realm.getSchema().getColumnInfo(MessagingProfile.class);
    long pkColumnKey = columnInfo.profileIdColKey;
    long rowIndex = Table.NO_MATCH;
    Object primaryKeyValue = object.realmGet$profileId();
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
    }
    if (rowIndex == Table.NO_MATCH) {
      // createRowWithPrimaryKey returns the new row's key, which every later native write in this
      // method uses.
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
    } else {
      Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
    }
    // Maps the source object to its row key for the caller.
    cache.put(object, rowIndex);
    String realmGet$name = ((com_calvavex_simple_model_realm_MessagingProfileRealmProxyInterface) object).realmGet$name();
    // On a fresh row a null string is skipped rather than written, leaving whatever the row was
    // created with; insertOrUpdate writes null explicitly instead.
    if (realmGet$name != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
    }
    Table.nativeSetBoolean(tableNativePtr, columnInfo.pushNotificationsEnabledColKey, rowIndex, ((com_calvavex_simple_model_realm_MessagingProfileRealmProxyInterface) object).realmGet$pushNotificationsEnabled(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.isSuperUserColKey, rowIndex, ((com_calvavex_simple_model_realm_MessagingProfileRealmProxyInterface) object).realmGet$isSuperUser(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.isAwayMessageEnabledColKey, rowIndex, ((com_calvavex_simple_model_realm_MessagingProfileRealmProxyInterface) object).realmGet$isAwayMessageEnabled(), false);
    String realmGet$awayMessageContent = ((com_calvavex_simple_model_realm_MessagingProfileRealmProxyInterface) object).realmGet$awayMessageContent();
    if (realmGet$awayMessageContent != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.awayMessageContentColKey, rowIndex, realmGet$awayMessageContent, false);
    }
    RealmList<String> unreadConversationIdsList = ((com_calvavex_simple_model_realm_MessagingProfileRealmProxyInterface) object).realmGet$unreadConversationIds();
    // The row is new, so items are appended without clearing first; a null list leaves the stored
    // list empty.
    if (unreadConversationIdsList != null) {
      OsList unreadConversationIdsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.unreadConversationIdsColKey);
      for (java.lang.String unreadConversationIdsItem : unreadConversationIdsList) {
        if (unreadConversationIdsItem == null) {
          unreadConversationIdsOsList.addNull();
        } else {
          unreadConversationIdsOsList.addString(unreadConversationIdsItem);
        }
      }
    }
    return rowIndex;
  }

  /**
   * Like insert, but a row with the same profileId is reused and every column rewritten, so no
   * duplicate error occurs. Nulls are written explicitly and the list is cleared before refilling,
   * so the row ends up matching the object. Example: stored list [a, b] and object list [c] give
   * [c].
   */
  public static long insertOrUpdate(Realm realm, MessagingProfile object,
      Map<RealmModel, Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
        return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
      }
    }
    Table table = realm.getTable(MessagingProfile.class);
    long tableNativePtr = table.getNativePtr();
    MessagingProfileColumnInfo columnInfo = (MessagingProfileColumnInfo) realm.getSchema().getColumnInfo(MessagingProfile.class);
    long pkColumnKey = columnInfo.profileIdColKey;
    String realmGet$profileId = ((com_calvavex_simple_model_realm_MessagingProfileRealmProxyInterface) object).realmGet$profileId();
    long rowIndex = Table.NO_MATCH;
    if (realmGet$profileId == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, realmGet$profileId);
    }
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, realmGet$profileId);
    }
    cache.put(object, rowIndex);
    String realmGet$name = ((com_calvavex_simple_model_realm_MessagingProfileRealmProxyInterface) object).realmGet$name();
    if (realmGet$name != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
    } else {
      // Writing null explicitly clears a value the reused row may still hold.
      Table.nativeSetNull(tableNativePtr, columnInfo.nameColKey, rowIndex, false);
    }
    Table.nativeSetBoolean(tableNativePtr, columnInfo.pushNotificationsEnabledColKey, rowIndex, ((com_calvavex_simple_model_realm_MessagingProfileRealmProxyInterface) object).realmGet$pushNotificationsEnabled(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.isSuperUserColKey, rowIndex, ((com_calvavex_simple_model_realm_MessagingProfileRealmProxyInterface) object).realmGet$isSuperUser(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.isAwayMessageEnabledColKey, rowIndex, ((com_calvavex_simple_model_realm_MessagingProfileRealmProxyInterface) object).realmGet$isAwayMessageEnabled(), false);
    String realmGet$awayMessageContent = ((com_calvavex_simple_model_realm_MessagingProfileRealmProxyInterface) object).realmGet$awayMessageContent();
    if (realmGet$awayMessageContent != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.awayMessageContentColKey, rowIndex, realmGet$awayMessageContent, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.awayMessageContentColKey, rowIndex, false);
    }
    // Cleared unconditionally, so a null or empty list on the object leaves the stored list empty.
    OsList unreadConversationIdsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.unreadConversationIdsColKey);
    unreadConversationIdsOsList.removeAll();
    RealmList<String> unreadConversationIdsList = ((com_calvavex_simple_model_realm_MessagingProfileRealmProxyInterface) object).realmGet$unreadConversationIds();
    if (unreadConversationIdsList != null) {
      for (java.lang.String unreadConversationIdsItem : unreadConversationIdsList) {
        if (unreadConversationIdsItem == null) {
          unreadConversationIdsOsList.addNull();
        } else {
          unreadConversationIdsOsList.addString(unreadConversationIdsItem);
        }
      }
    }
    return rowIndex;
  }

  /**
   * Batch form of insert: table, native pointer and column keys are looked up once for all
   * objects. Objects already in the cache are skipped, so a source repeated in the iterator is
   * written once, and a managed object of this realm file is only recorded with its existing key.
   * Two distinct objects with the same profileId still reach the duplicate-key handling.
   */
  @SuppressWarnings("cast")
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects,
      Map<RealmModel, Long> cache) {
    Table table = realm.getTable(MessagingProfile.class);
    long tableNativePtr = table.getNativePtr();
    MessagingProfileColumnInfo columnInfo = (MessagingProfileColumnInfo) realm.getSchema().getColumnInfo(MessagingProfile.class);
    long pkColumnKey = columnInfo.profileIdColKey;
    MessagingProfile object = null;
    while (objects.hasNext()) {
      object = (MessagingProfile) objects.next();
      if(cache.containsKey(object)) {
        continue;
      }
      if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
        RealmObjectProxy proxy = (RealmObjectProxy) object;
        if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
          // Recorded so a later appearance of the same object in the iterator is skipped as well.
          cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
          continue;
        }
      }
      long rowIndex = Table.NO_MATCH;
      Object primaryKeyValue = ((com_calvavex_simple_model_realm_MessagingProfileRealmProxyInterface) object).realmGet$profileId();
      if (primaryKeyValue == null) {
        rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
      } else {
        rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
      }
      if (rowIndex == Table.NO_MATCH) {
        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
      } else {
        Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
      }
      cache.put(object, rowIndex);
      String realmGet$name = ((com_calvavex_simple_model_realm_MessagingProfileRealmProxyInterface) object).realmGet$name();
      if (realmGet$name != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
      }
      Table.nativeSetBoolean(tableNativePtr, columnInfo.pushNotificationsEnabledColKey, rowIndex, ((com_calvavex_simple_model_realm_MessagingProfileRealmProxyInterface) object).realmGet$pushNotificationsEnabled(), false);
      Table.nativeSetBoolean(tableNativePtr, columnInfo.isSuperUserColKey, rowIndex, ((com_calvavex_simple_model_realm_MessagingProfileRealmProxyInterface) object).realmGet$isSuperUser(), false);
      Table.nativeSetBoolean(tableNativePtr, columnInfo.isAwayMessageEnabledColKey, rowIndex, ((com_calvavex_simple_model_realm_MessagingProfileRealmProxyInterface) object).realmGet$isAwayMessageEnabled(), false);
      String realmGet$awayMessageContent = ((com_calvavex_simple_model_realm_MessagingProfileRealmProxyInterface) object).realmGet$awayMessageContent();
      if (realmGet$awayMessageContent != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.awayMessageContentColKey, rowIndex, realmGet$awayMessageContent, false);
      }
      RealmList<String> unreadConversationIdsList = ((com_calvavex_simple_model_realm_MessagingProfileRealmProxyInterface) object).realmGet$unreadConversationIds();
      if (unreadConversationIdsList != null) {
        OsList unreadConversationIdsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.unreadConversationIdsColKey);
        for (java.lang.String unreadConversationIdsItem : unreadConversationIdsList) {
          if (unreadConversationIdsItem == null) {
            unreadConversationIdsOsList.addNull();
          } else {
            unreadConversationIdsOsList.addString(unreadConversationIdsItem);
          }
        }
      }
    }
  }

  /**
   * Batch form of insertOrUpdate with the same skipping rules as the batch insert. Two distinct
   * objects with the same profileId both write into one row, so the later one in iteration order
   * decides every column, including the list.
   */
  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects,
      Map<RealmModel, Long> cache) {
    Table table = realm.getTable(MessagingProfile.class);
    long tableNativePtr = table.getNativePtr();
    MessagingProfileColumnInfo columnInfo = (MessagingProfileColumnInfo) realm.getSchema().getColumnInfo(MessagingProfile.class);
    long pkColumnKey = columnInfo.profileIdColKey;
    MessagingProfile object = null;
    while (objects.hasNext()) {
      object = (MessagingProfile) objects.next();
      if(cache.containsKey(object)) {
        continue;
      }
      if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
        RealmObjectProxy proxy = (RealmObjectProxy) object;
        if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
          cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
          continue;
        }
      }
      long rowIndex = Table.NO_MATCH;
      String realmGet$profileId = ((com_calvavex_simple_model_realm_MessagingProfileRealmProxyInterface) object).realmGet$profileId();
      if (realmGet$profileId == null) {
        rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
      } else {
        rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, realmGet$profileId);
      }
      if (rowIndex == Table.NO_MATCH) {
        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, realmGet$profileId);
      }
      cache.put(object, rowIndex);
      String realmGet$name = ((com_calvavex_simple_model_realm_MessagingProfileRealmProxyInterface) object).realmGet$name();
      if (realmGet$name != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.nameColKey, rowIndex, false);
      }
      Table.nativeSetBoolean(tableNativePtr, columnInfo.pushNotificationsEnabledColKey, rowIndex, ((com_calvavex_simple_model_realm_MessagingProfileRealmProxyInterface) object).realmGet$pushNotificationsEnabled(), false);
      Table.nativeSetBoolean(tableNativePtr, columnInfo.isSuperUserColKey, rowIndex, ((com_calvavex_simple_model_realm_MessagingProfileRealmProxyInterface) object).realmGet$isSuperUser(), false);
      Table.nativeSetBoolean(tableNativePtr, columnInfo.isAwayMessageEnabledColKey, rowIndex, ((com_calvavex_simple_model_realm_MessagingProfileRealmProxyInterface) object).realmGet$isAwayMessageEnabled(), false);
      String realmGet$awayMessageContent = ((com_calvavex_simple_model_realm_MessagingProfileRealmProxyInterface) object).realmGet$awayMessageContent();
      if (realmGet$awayMessageContent != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.awayMessageContentColKey, rowIndex, realmGet$awayMessageContent, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.awayMessageContentColKey, rowIndex, false);
      }
      OsList unreadConversationIdsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.unreadConversationIdsColKey);
      unreadConversationIdsOsList.removeAll();
      RealmList<String> unreadConversationIdsList = ((com_calvavex_simple_model_realm_MessagingProfileRealmProxyInterface) object).realmGet$unreadConversationIds();
      if (unreadConversationIdsList != null) {
        for (java.lang.String unreadConversationIdsItem : unreadConversationIdsList) {
          if (unreadConversationIdsItem == null) {
            unreadConversationIdsOsList.addNull();
          } else {
            unreadConversationIdsOsList.addString(unreadConversationIdsItem);
          }
        }
      }
    }
  }

  /**
   * Builds an unmanaged copy of a managed object, limited by depth. The cache remembers each
   * source with the shallowest depth it was copied at: a later visit at that depth or deeper
   * reuses the copy, while a shallower visit rewrites its fields and records the new depth.
   * Example: copied first at depth 2 and met again at depth 1, the fields are copied again and
   * minDepth becomes 1.
   */
  public static MessagingProfile createDetachedCopy(MessagingProfile realmObject, int currentDepth,
      int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
    // Example: with maxDepth 0 only the top object is copied, and any call with currentDepth 1
    // returns null.
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    // Check if object is already in the cache
    CacheData<RealmModel> cachedObject = cache.get(realmObject);
    MessagingProfile unmanagedObject;
    if (cachedObject != null) {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        return (MessagingProfile)cachedObject.object;
      }
      // The same unmanaged instance is refilled, so references already handed out see the
      // refreshed fields.
      unmanagedObject = (MessagingProfile)cachedObject.object;
      cachedObject.minDepth = currentDepth;
    } else {
      unmanagedObject = new MessagingProfile();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    }
    com_calvavex_simple_model_realm_MessagingProfileRealmProxyInterface unmanagedCopy = (com_calvavex_simple_model_realm_MessagingProfileRealmProxyInterface) unmanagedObject;
    com_calvavex_simple_model_realm_MessagingProfileRealmProxyInterface realmSource = (com_calvavex_simple_model_realm_MessagingProfileRealmProxyInterface) realmObject;
    Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
    unmanagedCopy.realmSet$profileId(realmSource.realmGet$profileId());
    unmanagedCopy.realmSet$name(realmSource.realmGet$name());
    unmanagedCopy.realmSet$pushNotificationsEnabled(realmSource.realmGet$pushNotificationsEnabled());
    unmanagedCopy.realmSet$isSuperUser(realmSource.realmGet$isSuperUser());
    unmanagedCopy.realmSet$isAwayMessageEnabled(realmSource.realmGet$isAwayMessageEnabled());
    unmanagedCopy.realmSet$awayMessageContent(realmSource.realmGet$awayMessageContent());

    // Deep copy of unreadConversationIds
    unmanagedCopy.realmSet$unreadConversationIds(new RealmList<java.lang.String>());
    // addAll copies the strings into the new unmanaged list, so the detached object holds its own
    // elements rather than the managed list.
    unmanagedCopy.realmGet$unreadConversationIds().addAll(realmSource.realmGet$unreadConversationIds());

    return unmanagedObject;
  }

  /**
   * Overwrites every column of the existing row from newObject in one builder call, including
   * profileId with its current value and the whole string list, and returns the already-wrapped
   * realmObject. Fields are not merged: values on newObject replace the stored ones, null
   * included.
   */
  public static MessagingProfile update(Realm realm, MessagingProfileColumnInfo columnInfo,
      MessagingProfile realmObject, MessagingProfile newObject, Map<RealmModel, RealmObjectProxy> cache,
      Set<ImportFlag> flags) {
    Table table = realm.getTable(MessagingProfile.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
    builder.addString(columnInfo.profileIdColKey, ((com_calvavex_simple_model_realm_MessagingProfileRealmProxyInterface) newObject).realmGet$profileId());
    builder.addString(columnInfo.nameColKey, ((com_calvavex_simple_model_realm_MessagingProfileRealmProxyInterface) newObject).realmGet$name());
    builder.addBoolean(columnInfo.pushNotificationsEnabledColKey, ((com_calvavex_simple_model_realm_MessagingProfileRealmProxyInterface) newObject).realmGet$pushNotificationsEnabled());
    builder.addBoolean(columnInfo.isSuperUserColKey, ((com_calvavex_simple_model_realm_MessagingProfileRealmProxyInterface) newObject).realmGet$isSuperUser());
    builder.addBoolean(columnInfo.isAwayMessageEnabledColKey, ((com_calvavex_simple_model_realm_MessagingProfileRealmProxyInterface) newObject).realmGet$isAwayMessageEnabled());
    builder.addString(columnInfo.awayMessageContentColKey, ((com_calvavex_simple_model_realm_MessagingProfileRealmProxyInterface) newObject).realmGet$awayMessageContent());
    builder.addStringList(columnInfo.unreadConversationIdsColKey, ((com_calvavex_simple_model_realm_MessagingProfileRealmProxyInterface) newObject).realmGet$unreadConversationIds());
    // Nothing is stored until this call; the add calls above only collect values for the builder.
    builder.updateExistingTopLevelObject();
    return realmObject;
  }

  /**
   * Produces, for example, MessagingProfile =
   * proxy[{profileId:p1},{name:null},{pushNotificationsEnabled:true},...,{unreadConversationIds:RealmList<String>[2]}],
   * where the list shows only its size. An object that fails RealmObject.isValid gives "Invalid
   * object" without the row being read.
   */
  @Override
  @SuppressWarnings("ArrayToString")
  public String toString() {
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("MessagingProfile = proxy[");
    stringBuilder.append("{profileId:");
    stringBuilder.append(realmGet$profileId() != null ? realmGet$profileId() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{name:");
    stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{pushNotificationsEnabled:");
    stringBuilder.append(realmGet$pushNotificationsEnabled());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{isSuperUser:");
    stringBuilder.append(realmGet$isSuperUser());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{isAwayMessageEnabled:");
    stringBuilder.append(realmGet$isAwayMessageEnabled());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{awayMessageContent:");
    // No null guard is needed here because StringBuilder appends a null reference as the text
    // null.
    stringBuilder.append(realmGet$awayMessageContent());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{unreadConversationIds:");
    stringBuilder.append("RealmList<String>[").append(realmGet$unreadConversationIds().size()).append("]");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  /**
   * Lets static helpers such as copyOrUpdate and insert see which realm and row a managed object
   * belongs to.
   */
  @Override
  public ProxyState<?> realmGet$proxyState() {
    return proxyState;
  }

  /**
   * Hashes the realm path, table name and object key, which equals also compares; version and
   * frozen state are left out, which still gives equal objects equal hashes. The key is folded to
   * 32 bits: key 4294967298 gives 4294967298 ^ 1 = 4294967299, which casts to int 3.
   */
  @Override
  public int hashCode() {
    String realmName = proxyState.getRealm$realm().getPath();
    String tableName = proxyState.getRow$realm().getTable().getName();
    long rowIndex = proxyState.getRow$realm().getObjectKey();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  /**
   * Two proxies are equal only for the same class, realm file, frozen state, realm version, table
   * and object key, so proxies of one row read at different versions compare unequal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    com_calvavex_simple_model_realm_MessagingProfileRealmProxy aMessagingProfile = (com_calvavex_simple_model_realm_MessagingProfileRealmProxy)o;

    final BaseRealm otherRealm = aMessagingProfile.proxyState.getRealm$realm();
    final BaseRealm thisRealm = proxyState.getRealm$realm();
    String path1 = thisRealm.getPath();
    String path2 = otherRealm.getPath();
    if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
    if (thisRealm.isFrozen() != otherRealm.isFrozen()) return false;
    // Compares the version each realm is reading, so a frozen snapshot only equals proxies taken
    // from the same version.
    if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
      return false;
    }

    String tableName = proxyState.getRow$realm().getTable().getName();
    String otherTableName = aMessagingProfile.proxyState.getRow$realm().getTable().getName();
    if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

    // The last check: with the same table and version, equal object keys mean the same row.
    if (proxyState.getRow$realm().getObjectKey() != aMessagingProfile.proxyState.getRow$realm().getObjectKey()) {
      return false;
    }

    return true;
  }

}
