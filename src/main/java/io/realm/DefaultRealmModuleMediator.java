/*
 * Routes each Realm operation for 39 model classes to the static methods of that class's proxy
 * type. Each override first settles on the model class, taken from an argument or, for a managed
 * object, from the superclass of its proxy. It then walks an if/else chain of exact class
 * comparisons and forwards the call, throwing getMissingProxyClassException when nothing matches.
 * The class keeps no instance state; the only shared data is the unmodifiable MODEL_CLASSES set.
 * The 39 classes must appear alike in that set, in the schema map and in every dispatch chain,
 * because each of these lists is consulted on its own.
 */
package io.realm;

import android.util.JsonReader;

import com.calvavex.simple.model.realm.Address;
import com.calvavex.simple.model.realm.AdministrativeNote;
import com.calvavex.simple.model.realm.Appointment;
import com.calvavex.simple.model.realm.AppointmentClient;
import com.calvavex.simple.model.realm.Balance;
import com.calvavex.simple.model.realm.BillingInfo;
import com.calvavex.simple.model.realm.Client;
import com.calvavex.simple.model.realm.ClientAccess;
import com.calvavex.simple.model.realm.ClientInsuranceDocument;
import com.calvavex.simple.model.realm.ClientInsuranceInfo;
import com.calvavex.simple.model.realm.ClientRelationship;
import com.calvavex.simple.model.realm.Clinician;
import com.calvavex.simple.model.realm.ClinicianPermissions;
import com.calvavex.simple.model.realm.CounterpartReadAtEntry;
import com.calvavex.simple.model.realm.CreditCardInfo;
import com.calvavex.simple.model.realm.DocumentsInfo;
import com.calvavex.simple.model.realm.Email;
import com.calvavex.simple.model.realm.Invoice;
import com.calvavex.simple.model.realm.InvoiceItem;
import com.calvavex.simple.model.realm.MessagingContact;
import com.calvavex.simple.model.realm.MessagingConversation;
import com.calvavex.simple.model.realm.MessagingMessage;
import com.calvavex.simple.model.realm.MessagingProfile;
import com.calvavex.simple.model.realm.MessagingUser;
import com.calvavex.simple.model.realm.Note;
import com.calvavex.simple.model.realm.NotePermissions;
import com.calvavex.simple.model.realm.NoteSignature;
import com.calvavex.simple.model.realm.NoteSignatureDetails;
import com.calvavex.simple.model.realm.NoteSignatureOverview;
import com.calvavex.simple.model.realm.Office;
import com.calvavex.simple.model.realm.Permissions;
import com.calvavex.simple.model.realm.Phone;
import com.calvavex.simple.model.realm.ReadMembershipsEntry;
import com.calvavex.simple.model.realm.RecentlyViewedClient;
import com.calvavex.simple.model.realm.RecurringAppointment;
import com.calvavex.simple.model.realm.ShortClient;
import com.calvavex.simple.model.realm.SignedDocument;
import com.calvavex.simple.model.request.AppointmentRequest;
import com.calvavex.simple.module.billing.model.AppointmentCpt;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Registry of the 39 model classes, returned as is by getModelClasses. It is filled once in
     * the static block below when the class is initialized, so it is complete before any method
     * can run. The one instance is shared by every caller and every thread, and it is never
     * rebuilt.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The capacity of 39 equals the number of add calls that follow. HashSet hands it to
        // HashMap, which rounds it up to a 64-slot table with a resize threshold of 64 × 0.75 =
        // 48, so all 39 entries fit without a rehash. Ten more classes would make 49 entries,
        // which causes one resize but still works.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(39);
        // AppointmentCpt is the only model in the module.billing.model package, and
        // AppointmentRequest (next line) the only one in model.request; all the others are in
        // model.realm. The insertion order has no meaning, since a HashSet does not keep it.
        modelClasses.add(com.calvavex.simple.module.billing.model.AppointmentCpt.class);
        modelClasses.add(com.calvavex.simple.model.request.AppointmentRequest.class);
        modelClasses.add(com.calvavex.simple.model.realm.SignedDocument.class);
        modelClasses.add(com.calvavex.simple.model.realm.ShortClient.class);
        // RecurringAppointment is the first class in this list that hasPrimaryKeyImpl reports as
        // having a primary key. Counting through that method, 20 of the 39 classes have one and 19
        // do not; the set itself records nothing about keys.
        modelClasses.add(com.calvavex.simple.model.realm.RecurringAppointment.class);
        modelClasses.add(com.calvavex.simple.model.realm.RecentlyViewedClient.class);
        modelClasses.add(com.calvavex.simple.model.realm.ReadMembershipsEntry.class);
        modelClasses.add(com.calvavex.simple.model.realm.Phone.class);
        modelClasses.add(com.calvavex.simple.model.realm.Permissions.class);
        modelClasses.add(com.calvavex.simple.model.realm.Office.class);
        modelClasses.add(com.calvavex.simple.model.realm.NoteSignatureOverview.class);
        modelClasses.add(com.calvavex.simple.model.realm.NoteSignatureDetails.class);
        modelClasses.add(com.calvavex.simple.model.realm.NoteSignature.class);
        modelClasses.add(com.calvavex.simple.model.realm.NotePermissions.class);
        // Note is among the 19 classes for which hasPrimaryKeyImpl returns false, while
        // NoteSignature two lines above is among the 20 that return true. Sharing a name prefix
        // therefore says nothing about key status.
        modelClasses.add(com.calvavex.simple.model.realm.Note.class);
        modelClasses.add(com.calvavex.simple.model.realm.MessagingUser.class);
        modelClasses.add(com.calvavex.simple.model.realm.MessagingProfile.class);
        modelClasses.add(com.calvavex.simple.model.realm.MessagingMessage.class);
        modelClasses.add(com.calvavex.simple.model.realm.MessagingConversation.class);
        modelClasses.add(com.calvavex.simple.model.realm.MessagingContact.class);
        modelClasses.add(com.calvavex.simple.model.realm.InvoiceItem.class);
        modelClasses.add(com.calvavex.simple.model.realm.Invoice.class);
        modelClasses.add(com.calvavex.simple.model.realm.Email.class);
        modelClasses.add(com.calvavex.simple.model.realm.DocumentsInfo.class);
        modelClasses.add(com.calvavex.simple.model.realm.CreditCardInfo.class);
        modelClasses.add(com.calvavex.simple.model.realm.CounterpartReadAtEntry.class);
        modelClasses.add(com.calvavex.simple.model.realm.ClinicianPermissions.class);
        modelClasses.add(com.calvavex.simple.model.realm.Clinician.class);
        modelClasses.add(com.calvavex.simple.model.realm.ClientRelationship.class);
        modelClasses.add(com.calvavex.simple.model.realm.ClientInsuranceInfo.class);
        modelClasses.add(com.calvavex.simple.model.realm.ClientInsuranceDocument.class);
        modelClasses.add(com.calvavex.simple.model.realm.ClientAccess.class);
        // Client is listed with a primary key in hasPrimaryKeyImpl, while ShortClient,
        // ClientAccess and AppointmentClient are not. Classes with similar names are therefore
        // treated differently by insertOrUpdate and copyOrUpdate, which forward their calls to
        // key-aware proxies.
        modelClasses.add(com.calvavex.simple.model.realm.Client.class);
        modelClasses.add(com.calvavex.simple.model.realm.BillingInfo.class);
        modelClasses.add(com.calvavex.simple.model.realm.Balance.class);
        modelClasses.add(com.calvavex.simple.model.realm.AppointmentClient.class);
        modelClasses.add(com.calvavex.simple.model.realm.Appointment.class);
        modelClasses.add(com.calvavex.simple.model.realm.AdministrativeNote.class);
        // Address is the last entry here and also the last branch of every chain below. A lookup
        // for Address therefore runs all 39 equals comparisons, while one for AppointmentCpt stops
        // after the first.
        modelClasses.add(com.calvavex.simple.model.realm.Address.class);
        // The unmodifiable wrapper makes add, remove or clear on the returned set throw
        // UnsupportedOperationException. The local HashSet is not stored anywhere else, so nothing
        // can change the contents after this line.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Takes nothing and sets nothing. All routing below is static, so any number of instances
     * behave identically.
     */
    public DefaultRealmModuleMediator() {}

    /**
     * Inserts one object by forwarding it to the static insert of its class's proxy, and returns
     * that proxy's long result unchanged. The cache map comes from the caller and is passed on
     * untouched, so one map can be shared across several calls. An object whose class is not one
     * of the 39 models ends in the final else. That includes a plain subclass of a model that is
     * not a proxy.
     */
    @Override
    public long insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // Resolves the model class. A managed object implements RealmObjectProxy and its runtime
        // class is the proxy, so the superclass is taken instead. For example, a managed Phone is
        // an instance of Phone's proxy class and resolves to Phone, while an unmanaged Phone is
        // not a proxy and resolves to Phone directly. The cast is unchecked because getSuperclass
        // returns a wildcard type.
        @SuppressWarnings("unchecked") Class<? extends RealmModel> clazz = (object instanceof RealmObjectProxy) ? (Class<RealmModel>) object.getClass().getSuperclass() : object.getClass();

        // Every branch compares with equals, so matching is exact: a class that only extends a
        // model class matches none of them. Branch order never changes the result, only the cost,
        // which ranges from one comparison for AppointmentCpt to thirty-nine for Address.
        if (clazz.equals(com.calvavex.simple.module.billing.model.AppointmentCpt.class)) {
            // The object is cast to the model type so that the proxy's static insert, which takes
            // that concrete class, is chosen at compile time. The cast cannot fail here: the
            // object is either that exact class or a proxy that extends it.
            return com_calvavex_simple_module_billing_model_AppointmentCptRealmProxy.insert(realm, (com.calvavex.simple.module.billing.model.AppointmentCpt) object, cache);
        } else if (clazz.equals(com.calvavex.simple.model.request.AppointmentRequest.class)) {
            // AppointmentRequest is matched by its class from the model.request package. It is one
            // of the 19 classes without a primary key in hasPrimaryKeyImpl.
            return com_calvavex_simple_model_request_AppointmentRequestRealmProxy.insert(realm, (com.calvavex.simple.model.request.AppointmentRequest) object, cache);
        } else if (clazz.equals(com.calvavex.simple.model.realm.SignedDocument.class)) {
            return com_calvavex_simple_model_realm_SignedDocumentRealmProxy.insert(realm, (com.calvavex.simple.model.realm.SignedDocument) object, cache);
        } else if (clazz.equals(com.calvavex.simple.model.realm.ShortClient.class)) {
            return com_calvavex_simple_model_realm_ShortClientRealmProxy.insert(realm, (com.calvavex.simple.model.realm.ShortClient) object, cache);
        } else if (clazz.equals(com.calvavex.simple.model.realm.RecurringAppointment.class)) {
            // RecurringAppointment is the first branch in this chain whose class hasPrimaryKeyImpl
            // lists with a primary key. For plain insert the mediator treats keyed and unkeyed
            // classes alike and simply forwards the call.
            return com_calvavex_simple_model_realm_RecurringAppointmentRealmProxy.insert(realm, (com.calvavex.simple.model.realm.RecurringAppointment) object, cache);
        } else if (clazz.equals(com.calvavex.simple.model.realm.RecentlyViewedClient.class)) {
            return com_calvavex_simple_model_realm_RecentlyViewedClientRealmProxy.insert(realm, (com.calvavex.simple.model.realm.RecentlyViewedClient) object, cache);
        } else if (clazz.equals(com.calvavex.simple.model.realm.ReadMembershipsEntry.class)) {
            return com_calvavex_simple_model_realm_ReadMembershipsEntryRealmProxy.insert(realm, (com.calvavex.simple.model.realm.ReadMembershipsEntry) object, cache);
        } else if (clazz.equals(com.calvavex.simple.model.realm.Phone.class)) {
            // A managed Phone passed back in resolves to Phone through its proxy's superclass, so
            // it reaches this branch just like an unmanaged Phone.
            return com_calvavex_simple_model_realm_PhoneRealmProxy.insert(realm, (com.calvavex.simple.model.realm.Phone) object, cache);
        } else if (clazz.equals(com.calvavex.simple.model.realm.Permissions.class)) {
            return com_calvavex_simple_model_realm_PermissionsRealmProxy.insert(realm, (com.calvavex.simple.model.realm.Permissions) object, cache);
        } else if (clazz.equals(com.calvavex.simple.model.realm.Office.class)) {
            return com_calvavex_simple_model_realm_OfficeRealmProxy.insert(realm, (com.calvavex.simple.model.realm.Office) object, cache);
        } else if (clazz.equals(com.calvavex.simple.model.realm.NoteSignatureOverview.class)) {
            return com_calvavex_simple_model_realm_NoteSignatureOverviewRealmProxy.insert(realm, (com.calvavex.simple.model.realm.NoteSignatureOverview) object, cache);
        } else if (clazz.equals(com.calvavex.simple.model.realm.NoteSignatureDetails.class)) {
            return com_calvavex_simple_model_realm_NoteSignatureDetailsRealmProxy.insert(realm, (com.calvavex.simple.model.realm.NoteSignatureDetails) object, cache);
        } else if (clazz.equals(com.calvavex.simple.model.realm.NoteSignature.class)) {
            return com_calvavex_simple_model_realm_NoteSignatureRealmProxy.insert(realm, (com.calvavex.simple.model.realm.NoteSignature) object, cache);
        } else if (clazz.equals(com.calvavex.simple.model.realm.NotePermissions.class)) {
            return com_calvavex_simple_model_realm_NotePermissionsRealmProxy.insert(realm, (com.calvavex.simple.model.realm.NotePermissions) object, cache);
        } else if (clazz.equals(com.calvavex.simple.model.realm.Note.class)) {
            // Note is routed to its own proxy. Because the tests use exact equality,
            // NoteSignature, NotePermissions and the other classes whose names begin with Note can
            // never be taken for it, whatever their position in the chain.
            return com_calvavex_simple_model_realm_NoteRealmProxy.insert(realm, (com.calvavex.simple.model.realm.Note) object, cache);
        } else if (clazz.equals(com.calvavex.simple.model.realm.MessagingUser.class)) {
            return com_calvavex_simple_model_realm_MessagingUserRealmProxy.insert(realm, (com.calvavex.simple.model.realm.MessagingUser) object, cache);
        } else if (clazz.equals(com.calvavex.simple.model.realm.MessagingProfile.class)) {
            return com_calvavex_simple_model_realm_MessagingProfileRealmProxy.insert(realm, (com.calvavex.simple.model.realm.MessagingProfile) object, cache);
        } else if (clazz.equals(com.calvavex.simple.model.realm.MessagingMessage.class)) {
            return com_calvavex_simple_model_realm_MessagingMessageRealmProxy.insert(realm, (com.calvavex.simple.model.realm.MessagingMessage) object, cache);
        } else if (clazz.equals(com.calvavex.simple.model.realm.MessagingConversation.class)) {
            return com_calvavex_simple_model_realm_MessagingConversationRealmProxy.insert(realm, (com.calvavex.simple.model.realm.MessagingConversation) object, cache);
        } else if (clazz.equals(com.calvavex.simple.model.realm.MessagingContact.class)) {
            return com_calvavex_simple_model_realm_MessagingContactRealmProxy.insert(realm, (com.calvavex.simple.model.realm.MessagingContact) object, cache);
        } else if (clazz.equals(com.calvavex.simple.model.realm.InvoiceItem.class)) {
            return com_calvavex_simple_model_realm_InvoiceItemRealmProxy.insert(realm, (com.calvavex.simple.model.realm.InvoiceItem) object, cache);
        } else if (clazz.equals(com.calvavex.simple.model.realm.Invoice.class)) {
            // Invoice and InvoiceItem (two lines above) are separate branches with separate
            // proxies. The mediator does not relate the two classes.
            return com_calvavex_simple_model_realm_InvoiceRealmProxy.insert(realm, (com.calvavex.simple.model.realm.Invoice) object, cache);
        } else if (clazz.equals(com.calvavex.simple.model.realm.Email.class)) {
            return com_calvavex_simple_model_realm_EmailRealmProxy.insert(realm, (com.calvavex.simple.model.realm.Email) object, cache);
        } else if (clazz.equals(com.calvavex.simple.model.realm.DocumentsInfo.class)) {
            return com_calvavex_simple_model_realm_DocumentsInfoRealmProxy.insert(realm, (com.calvavex.simple.model.realm.DocumentsInfo) object, cache);
        } else if (clazz.equals(com.calvavex.simple.model.realm.CreditCardInfo.class)) {
            return com_calvavex_simple_model_realm_CreditCardInfoRealmProxy.insert(realm, (com.calvavex.simple.model.realm.CreditCardInfo) object, cache);
        } else if (clazz.equals(com.calvavex.simple.model.realm.CounterpartReadAtEntry.class)) {
            return com_calvavex_simple_model_realm_CounterpartReadAtEntryRealmProxy.insert(realm, (com.calvavex.simple.model.realm.CounterpartReadAtEntry) object, cache);
        } else if (clazz.equals(com.calvavex.simple.model.realm.ClinicianPermissions.class)) {
            return com_calvavex_simple_model_realm_ClinicianPermissionsRealmProxy.insert(realm, (com.calvavex.simple.model.realm.ClinicianPermissions) object, cache);
        } else if (clazz.equals(com.calvavex.simple.model.realm.Clinician.class)) {
            return com_calvavex_simple_model_realm_ClinicianRealmProxy.insert(realm, (com.calvavex.simple.model.realm.Clinician) object, cache);
        } else if (clazz.equals(com.calvavex.simple.model.realm.ClientRelationship.class)) {
            return com_calvavex_simple_model_realm_ClientRelationshipRealmProxy.insert(realm, (com.calvavex.simple.model.realm.ClientRelationship) object, cache);
        } else if (clazz.equals(com.calvavex.simple.model.realm.ClientInsuranceInfo.class)) {
            return com_calvavex_simple_model_realm_ClientInsuranceInfoRealmProxy.insert(realm, (com.calvavex.simple.model.realm.ClientInsuranceInfo) object, cache);
        } else if (clazz.equals(com.calvavex.simple.model.realm.ClientInsuranceDocument.class)) {
            return com_calvavex_simple_model_realm_ClientInsuranceDocumentRealmProxy.insert(realm, (com.calvavex.simple.model.realm.ClientInsuranceDocument) object, cache);
        } else if (clazz.equals(com.calvavex.simple.model.realm.ClientAccess.class)) {
            return com_calvavex_simple_model_realm_ClientAccessRealmProxy.insert(realm, (com.calvavex.simple.model.realm.ClientAccess) object, cache);
        } else if (clazz.equals(com.calvavex.simple.model.realm.Client.class)) {
            // Client is matched only by its own class; ShortClient, ClientAccess and
            // AppointmentClient have branches elsewhere in the chain and go to their own proxies.
            return com_calvavex_simple_model_realm_ClientRealmProxy.insert(realm, (com.calvavex.simple.model.realm.Client) object, cache);
        } else if (clazz.equals(com.calvavex.simple.model.realm.BillingInfo.class)) {
            return com_calvavex_simple_model_realm_BillingInfoRealmProxy.insert(realm, (com.calvavex.simple.model.realm.BillingInfo) object, cache);
        } else if (clazz.equals(com.calvavex.simple.model.realm.Balance.class)) {
            return com_calvavex_simple_model_realm_BalanceRealmProxy.insert(realm, (com.calvavex.simple.model.realm.Balance) object, cache);
        } else if (clazz.equals(com.calvavex.simple.model.realm.AppointmentClient.class)) {
            return com_calvavex_simple_model_realm_AppointmentClientRealmProxy.insert(realm, (com.calvavex.simple.model.realm.AppointmentClient) object, cache);
        } else if (clazz.equals(com.calvavex.simple.model.realm.Appointment.class)) {
            return com_calvavex_simple_model_realm_AppointmentRealmProxy.insert(realm, (com.calvavex.simple.model.realm.Appointment) object, cache);
        } else if (clazz.equals(com.calvavex.simple.model.realm.AdministrativeNote.class)) {
            return com_calvavex_simple_model_realm_AdministrativeNoteRealmProxy.insert(realm, (com.calvavex.simple.model.realm.AdministrativeNote) object, cache);
        } else if (clazz.equals(com.calvavex.simple.model.realm.Address.class)) {
            // Address is the last branch. A new model class can go anywhere in the chain with the
            // same effect, but it must be added to every chain in this class, not only to this
            // one.
            return com_calvavex_simple_model_realm_AddressRealmProxy.insert(realm, (com.calvavex.simple.model.realm.Address) object, cache);
        } else {
            // Reached when the resolved class is not one of the 39 models.
            // getMissingProxyClassException builds the exception and this line throws it, so the
            // method returns no value for an unknown class and never writes to the realm for one.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Same routing as the single-object insert, except that each branch calls the proxy's
     * insertOrUpdate. For the 20 classes that hasPrimaryKeyImpl marks as keyed, Realm's
     * insertOrUpdate can update an existing object that has the same key instead of adding
     * another. For the other 19 there is no key to match on.
     */
    @Override
    public long insertOrUpdate(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // The same class resolution as in insert. The result must be the model class and not the
        // proxy class, because no branch names a proxy class and a managed object would otherwise
        // fall through to the final else.
        @SuppressWarnings("unchecked") Class<? extends RealmModel> clazz = (object instanceof RealmObjectProxy) ? (Class<RealmModel>) object.getClass().getSuperclass() : object.getClass();

        // Each branch passes the caller's cache map on unchanged; this method neither reads nor
        // clears it.
        if (clazz.equals(com.calvavex.simple.module.billing.model.AppointmentCpt.class)) {
            return com_calvavex_simple_module_billing_model_AppointmentCptRealmProxy.insertOrUpdate(realm, (com.calvavex.simple.module.billing.model.AppointmentCpt) object, cache);
        } else if (clazz.equals(com.calvavex.simple.model.request.AppointmentRequest.class)) {
            return com_calvavex_simple_model_request_AppointmentRequestRealmProxy.insertOrUpdate(realm, (com.calvavex.simple.model.request.AppointmentRequest) object, cache);
        } else if (clazz.equals(com.calvavex.simple.model.realm.SignedDocument.class)) {
            return com_calvavex_simple_model_realm_SignedDocumentRealmProxy.insertOrUpdate(realm, (com.calvavex.simple.model.realm.SignedDocument) object, cache);
        } else if (clazz.equals(com.calvavex.simple.model.realm.ShortClient.class)) {
            return com_calvavex_simple_model_realm_ShortClientRealmProxy.insertOrUpdate(realm, (com.calvavex.simple.model.realm.ShortClient) object, cache);
        } else if (clazz.equals(com.calvavex.simple.model.realm.RecurringAppointment.class)) {
            return com_calvavex_simple_model_realm_RecurringAppointmentRealmProxy.insertOrUpdate(realm, (com.calvavex.simple.model.realm.RecurringAppointment) object, cache);
        } else if (clazz.equals(com.calvavex.simple.model.realm.RecentlyViewedClient.class)) {
            return com_calvavex_simple_model_realm_RecentlyViewedClientRealmProxy.insertOrUpdate(realm, (com.calvavex.simple.model.realm.RecentlyViewedClient) object, cache);
        } else if (clazz.equals(com.calvavex.simple.model.realm.ReadMembershipsEntry.class)) {
            return com_calvavex_simple_model_realm_ReadMembershipsEntryRealmProxy.insertOrUpdate(realm, (com.calvavex.simple.model.realm.ReadMembershipsEntry) object, cache);
        } else if (clazz.equals(com.calvavex.simple.model.realm.Phone.class)) {
            return com_calvavex_simple_model_realm_PhoneRealmProxy.insertOrUpdate(realm, (com.calvavex.simple.model.realm.Phone) object, cache);
        } else if (clazz.equals(com.calvavex.simple.model.realm.Permissions.class)) {
            return com_calvavex_simple_model_realm_PermissionsRealmProxy.insertOrUpdate(realm, (com.calvavex.simple.model.realm.Permissions) object, cache);
        } else if (clazz.equals(com.calvavex.simple.model.realm.Office.class)) {
            return com_calvavex_simple_model_realm_OfficeRealmProxy.insertOrUpdate(realm, (com.calvavex.simple.model.realm.Office) object, cache);
        } else if (clazz.equals(com.calvavex.simple.model.realm.NoteSignatureOverview.class)) {
            return com_calvavex_simple_model_realm_NoteSignatureOverviewRealmProxy.insertOrUpdate(realm, (com.calvavex.simple.model.realm.NoteSignatureOverview) object, cache);
        } else if (clazz.equals(com.calvavex.simple.model.realm.NoteSignatureDetails.class)) {
            return com_calvavex_simple_model_realm_NoteSignatureDetailsRealmProxy.insertOrUpdate(realm, (com.calvavex.simple.model.realm.NoteSignatureDetails) object, cache);
        } else if (clazz.equals(com.calvavex.simple.model.realm.NoteSignature.class)) {
            return com_calvavex_simple_model_realm_NoteSignatureRealmProxy.insertOrUpdate(realm, (com.calvavex.simple.model.realm.NoteSignature) object, cache);
        } else if (clazz.equals(com.calvavex.simple.model.realm.NotePermissions.class)) {
            return com_calvavex_simple_model_realm_NotePermissionsRealmProxy.insertOrUpdate(realm, (com.calvavex.simple.model.realm.NotePermissions) object, cache);
        } else if (clazz.equals(com.calvavex.simple.model.realm.Note.class)) {
            // Note is not among the keyed classes in hasPrimaryKeyImpl, so this branch cannot find
            // an existing Note by a primary key.
            return com_calvavex_simple_model_realm_NoteRealmProxy.insertOrUpdate(realm, (com.calvavex.simple.model.realm.Note) object, cache);
        } else if (clazz.equals(com.calvavex.simple.model.realm.MessagingUser.class)) {
            return com_calvavex_simple_model_realm_MessagingUserRealmProxy.insertOrUpdate(realm, (com.calvavex.simple.model.realm.MessagingUser) object, cache);
        } else if (clazz.equals(com.calvavex.simple.model.realm.MessagingProfile.class)) {
            return com_calvavex_simple_model_realm_MessagingProfileRealmProxy.insertOrUpdate(realm, (com.calvavex.simple.model.realm.MessagingProfile) object, cache);
        } else if (clazz.equals(com.calvavex.simple.model.realm.MessagingMessage.class)) {
            return com_calvavex_simple_model_realm_MessagingMessageRealmProxy.insertOrUpdate(realm, (com.calvavex.simple.model.realm.MessagingMessage) object, cache);
        } else if (clazz.equals(com.calvavex.simple.model.realm.MessagingConversation.class)) {
            return com_calvavex_simple_model_realm_MessagingConversationRealmProxy.insertOrUpdate(realm, (com.calvavex.simple.model.realm.MessagingConversation) object, cache);
        } else if (clazz.equals(com.calvavex.simple.model.realm.MessagingContact.class)) {
            return com_calvavex_simple_model_realm_MessagingContactRealmProxy.insertOrUpdate(realm, (com.calvavex.simple.model.realm.MessagingContact) object, cache);
        } else if (clazz.equals(com.calvavex.simple.model.realm.InvoiceItem.class)) {
            return com_calvavex_simple_model_realm_InvoiceItemRealmProxy.insertOrUpdate(realm, (com.calvavex.simple.model.realm.InvoiceItem) object, cache);
        } else if (clazz.equals(com.calvavex.simple.model.realm.Invoice.class)) {
            return com_calvavex_simple_model_realm_InvoiceRealmProxy.insertOrUpdate(realm, (com.calvavex.simple.model.realm.Invoice) object, cache);
        } else if (clazz.equals(com.calvavex.simple.model.realm.Email.class)) {
            return com_calvavex_simple_model_realm_EmailRealmProxy.insertOrUpdate(realm, (com.calvavex.simple.model.realm.Email) object, cache);
        } else if (clazz.equals(com.calvavex.simple.model.realm.DocumentsInfo.class)) {
            return com_calvavex_simple_model_realm_DocumentsInfoRealmProxy.insertOrUpdate(realm, (com.calvavex.simple.model.realm.DocumentsInfo) object, cache);
        } else if (clazz.equals(com.calvavex.simple.model.realm.CreditCardInfo.class)) {
            return com_calvavex_simple_model_realm_CreditCardInfoRealmProxy.insertOrUpdate(realm, (com.calvavex.simple.model.realm.CreditCardInfo) object, cache);
        } else if (clazz.equals(com.calvavex.simple.model.realm.CounterpartReadAtEntry.class)) {
            return com_calvavex_simple_model_realm_CounterpartReadAtEntryRealmProxy.insertOrUpdate(realm, (com.calvavex.simple.model.realm.CounterpartReadAtEntry) object, cache);
        } else if (clazz.equals(com.calvavex.simple.model.realm.ClinicianPermissions.class)) {
            return com_calvavex_simple_model_realm_ClinicianPermissionsRealmProxy.insertOrUpdate(realm, (com.calvavex.simple.model.realm.ClinicianPermissions) object, cache);
        } else if (clazz.equals(com.calvavex.simple.model.realm.Clinician.class)) {
            return com_calvavex_simple_model_realm_ClinicianRealmProxy.insertOrUpdate(realm, (com.calvavex.simple.model.realm.Clinician) object, cache);
        } else if (clazz.equals(com.calvavex.simple.model.realm.ClientRelationship.class)) {
            return com_calvavex_simple_model_realm_ClientRelationshipRealmProxy.insertOrUpdate(realm, (com.calvavex.simple.model.realm.ClientRelationship) object, cache);
        } else if (clazz.equals(com.calvavex.simple.model.realm.ClientInsuranceInfo.class)) {
            return com_calvavex_simple_model_realm_ClientInsuranceInfoRealmProxy.insertOrUpdate(realm, (com.calvavex.simple.model.realm.ClientInsuranceInfo) object, cache);
        } else if (clazz.equals(com.calvavex.simple.model.realm.ClientInsuranceDocument.class)) {
            return com_calvavex_simple_model_realm_ClientInsuranceDocumentRealmProxy.insertOrUpdate(realm, (com.calvavex.simple.model.realm.ClientInsuranceDocument) object, cache);
        } else if (clazz.equals(com.calvavex.simple.model.realm.ClientAccess.class)) {
            return com_calvavex_simple_model_realm_ClientAccessRealmProxy.insertOrUpdate(realm, (com.calvavex.simple.model.realm.ClientAccess) object, cache);
        } else if (clazz.equals(com.calvavex.simple.model.realm.Client.class)) {
            // Client is among the keyed classes in hasPrimaryKeyImpl. This is one of the branches
            // where insert and insertOrUpdate can behave differently when an object with the same
            // key is already stored.
            return com_calvavex_simple_model_realm_ClientRealmProxy.insertOrUpdate(realm, (com.calvavex.simple.model.realm.Client) object, cache);
        } else if (clazz.equals(com.calvavex.simple.model.realm.BillingInfo.class)) {
            return com_calvavex_simple_model_realm_BillingInfoRealmProxy.insertOrUpdate(realm, (com.calvavex.simple.model.realm.BillingInfo) object, cache);
        } else if (clazz.equals(com.calvavex.simple.model.realm.Balance.class)) {
            return com_calvavex_simple_model_realm_BalanceRealmProxy.insertOrUpdate(realm, (com.calvavex.simple.model.realm.Balance) object, cache);
        } else if (clazz.equals(com.calvavex.simple.model.realm.AppointmentClient.class)) {
            return com_calvavex_simple_model_realm_AppointmentClientRealmProxy.insertOrUpdate(realm, (com.calvavex.simple.model.realm.AppointmentClient) object, cache);
        } else if (clazz.equals(com.calvavex.simple.model.realm.Appointment.class)) {
            return com_calvavex_simple_model_realm_AppointmentRealmProxy.insertOrUpdate(realm, (com.calvavex.simple.model.realm.Appointment) object, cache);
        } else if (clazz.equals(com.calvavex.simple.model.realm.AdministrativeNote.class)) {
            return com_calvavex_simple_model_realm_AdministrativeNoteRealmProxy.insertOrUpdate(realm, (com.calvavex.simple.model.realm.AdministrativeNote) object, cache);
        } else if (clazz.equals(com.calvavex.simple.model.realm.Address.class)) {
            return com_calvavex_simple_model_realm_AddressRealmProxy.insertOrUpdate(realm, (com.calvavex.simple.model.realm.Address) object, cache);
        } else {
            // An unknown class fails exactly as in insert. This method performs no write before
            // the throw, because every proxy call sits inside a matched branch.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts a whole collection in two steps. First the first element goes through the
     * single-object proxy insert; then the same iterator, now positioned after that element, is
     * passed to the proxy's iterator-based insert for the rest. Only the first element decides
     * which proxy is used, so the collection is expected to hold one model class; the classes of
     * later elements are not checked here. An empty collection does nothing.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // A single iterator serves both steps. Calling objects.iterator() a second time would
        // start again at the first element and hand it to the proxy twice.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // Declared outside the if so that it exists for an empty collection too, where it stays
        // null and is never read.
        RealmModel object = null;
        // One cache map is shared by the first-element call and the iterator call. Its initial
        // capacity is the collection size: for 100 objects HashMap rounds up to a 128-slot table
        // with a threshold of 96, so the map can still grow if more than 96 entries are put into
        // it.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // The whole body depends on this test. For an empty collection no proxy method is called
        // and getMissingProxyClassException is never reached, whatever element type the collection
        // was declared with.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (object instanceof RealmObjectProxy) ? (Class<RealmModel>) object.getClass().getSuperclass() : (Class<RealmModel>) object.getClass();

            // First step: dispatches the one element already read, exactly as the single-object
            // insert does, but the long each proxy returns is discarded because this method
            // returns void.
            if (clazz.equals(com.calvavex.simple.module.billing.model.AppointmentCpt.class)) {
                com_calvavex_simple_module_billing_model_AppointmentCptRealmProxy.insert(realm, (com.calvavex.simple.module.billing.model.AppointmentCpt) object, cache);
            } else if (clazz.equals(com.calvavex.simple.model.request.AppointmentRequest.class)) {
                com_calvavex_simple_model_request_AppointmentRequestRealmProxy.insert(realm, (com.calvavex.simple.model.request.AppointmentRequest) object, cache);
            } else if (clazz.equals(com.calvavex.simple.model.realm.SignedDocument.class)) {
                com_calvavex_simple_model_realm_SignedDocumentRealmProxy.insert(realm, (com.calvavex.simple.model.realm.SignedDocument) object, cache);
            } else if (clazz.equals(com.calvavex.simple.model.realm.ShortClient.class)) {
                com_calvavex_simple_model_realm_ShortClientRealmProxy.insert(realm, (com.calvavex.simple.model.realm.ShortClient) object, cache);
            } else if (clazz.equals(com.calvavex.simple.model.realm.RecurringAppointment.class)) {
                com_calvavex_simple_model_realm_RecurringAppointmentRealmProxy.insert(realm, (com.calvavex.simple.model.realm.RecurringAppointment) object, cache);
            } else if (clazz.equals(com.calvavex.simple.model.realm.RecentlyViewedClient.class)) {
                com_calvavex_simple_model_realm_RecentlyViewedClientRealmProxy.insert(realm, (com.calvavex.simple.model.realm.RecentlyViewedClient) object, cache);
            } else if (clazz.equals(com.calvavex.simple.model.realm.ReadMembershipsEntry.class)) {
                com_calvavex_simple_model_realm_ReadMembershipsEntryRealmProxy.insert(realm, (com.calvavex.simple.model.realm.ReadMembershipsEntry) object, cache);
            } else if (clazz.equals(com.calvavex.simple.model.realm.Phone.class)) {
                com_calvavex_simple_model_realm_PhoneRealmProxy.insert(realm, (com.calvavex.simple.model.realm.Phone) object, cache);
            } else if (clazz.equals(com.calvavex.simple.model.realm.Permissions.class)) {
                com_calvavex_simple_model_realm_PermissionsRealmProxy.insert(realm, (com.calvavex.simple.model.realm.Permissions) object, cache);
            } else if (clazz.equals(com.calvavex.simple.model.realm.Office.class)) {
                com_calvavex_simple_model_realm_OfficeRealmProxy.insert(realm, (com.calvavex.simple.model.realm.Office) object, cache);
            } else if (clazz.equals(com.calvavex.simple.model.realm.NoteSignatureOverview.class)) {
                com_calvavex_simple_model_realm_NoteSignatureOverviewRealmProxy.insert(realm, (com.calvavex.simple.model.realm.NoteSignatureOverview) object, cache);
            } else if (clazz.equals(com.calvavex.simple.model.realm.NoteSignatureDetails.class)) {
                com_calvavex_simple_model_realm_NoteSignatureDetailsRealmProxy.insert(realm, (com.calvavex.simple.model.realm.NoteSignatureDetails) object, cache);
            } else if (clazz.equals(com.calvavex.simple.model.realm.NoteSignature.class)) {
                com_calvavex_simple_model_realm_NoteSignatureRealmProxy.insert(realm, (com.calvavex.simple.model.realm.NoteSignature) object, cache);
            } else if (clazz.equals(com.calvavex.simple.model.realm.NotePermissions.class)) {
                com_calvavex_simple_model_realm_NotePermissionsRealmProxy.insert(realm, (com.calvavex.simple.model.realm.NotePermissions) object, cache);
            } else if (clazz.equals(com.calvavex.simple.model.realm.Note.class)) {
                com_calvavex_simple_model_realm_NoteRealmProxy.insert(realm, (com.calvavex.simple.model.realm.Note) object, cache);
            } else if (clazz.equals(com.calvavex.simple.model.realm.MessagingUser.class)) {
                com_calvavex_simple_model_realm_MessagingUserRealmProxy.insert(realm, (com.calvavex.simple.model.realm.MessagingUser) object, cache);
            } else if (clazz.equals(com.calvavex.simple.model.realm.MessagingProfile.class)) {
                com_calvavex_simple_model_realm_MessagingProfileRealmProxy.insert(realm, (com.calvavex.simple.model.realm.MessagingProfile) object, cache);
            } else if (clazz.equals(com.calvavex.simple.model.realm.MessagingMessage.class)) {
                com_calvavex_simple_model_realm_MessagingMessageRealmProxy.insert(realm, (com.calvavex.simple.model.realm.MessagingMessage) object, cache);
            } else if (clazz.equals(com.calvavex.simple.model.realm.MessagingConversation.class)) {
                com_calvavex_simple_model_realm_MessagingConversationRealmProxy.insert(realm, (com.calvavex.simple.model.realm.MessagingConversation) object, cache);
            } else if (clazz.equals(com.calvavex.simple.model.realm.MessagingContact.class)) {
                com_calvavex_simple_model_realm_MessagingContactRealmProxy.insert(realm, (com.calvavex.simple.model.realm.MessagingContact) object, cache);
            } else if (clazz.equals(com.calvavex.simple.model.realm.InvoiceItem.class)) {
                com_calvavex_simple_model_realm_InvoiceItemRealmProxy.insert(realm, (com.calvavex.simple.model.realm.InvoiceItem) object, cache);
            } else if (clazz.equals(com.calvavex.simple.model.realm.Invoice.class)) {
                com_calvavex_simple_model_realm_InvoiceRealmProxy.insert(realm, (com.calvavex.simple.model.realm.Invoice) object, cache);
            } else if (clazz.equals(com.calvavex.simple.model.realm.Email.class)) {
                com_calvavex_simple_model_realm_EmailRealmProxy.insert(realm, (com.calvavex.simple.model.realm.Email) object, cache);
            } else if (clazz.equals(com.calvavex.simple.model.realm.DocumentsInfo.class)) {
                com_calvavex_simple_model_realm_DocumentsInfoRealmProxy.insert(realm, (com.calvavex.simple.model.realm.DocumentsInfo) object, cache);
            } else if (clazz.equals(com.calvavex.simple.model.realm.CreditCardInfo.class)) {
                com_calvavex_simple_model_realm_CreditCardInfoRealmProxy.insert(realm, (com.calvavex.simple.model.realm.CreditCardInfo) object, cache);
            } else if (clazz.equals(com.calvavex.simple.model.realm.CounterpartReadAtEntry.class)) {
                com_calvavex_simple_model_realm_CounterpartReadAtEntryRealmProxy.insert(realm, (com.calvavex.simple.model.realm.CounterpartReadAtEntry) object, cache);
            } else if (clazz.equals(com.calvavex.simple.model.realm.ClinicianPermissions.class)) {
                com_calvavex_simple_model_realm_ClinicianPermissionsRealmProxy.insert(realm, (com.calvavex.simple.model.realm.ClinicianPermissions) object, cache);
            } else if (clazz.equals(com.calvavex.simple.model.realm.Clinician.class)) {
                com_calvavex_simple_model_realm_ClinicianRealmProxy.insert(realm, (com.calvavex.simple.model.realm.Clinician) object, cache);
            } else if (clazz.equals(com.calvavex.simple.model.realm.ClientRelationship.class)) {
                com_calvavex_simple_model_realm_ClientRelationshipRealmProxy.insert(realm, (com.calvavex.simple.model.realm.ClientRelationship) object, cache);
            } else if (clazz.equals(com.calvavex.simple.model.realm.ClientInsuranceInfo.class)) {
                com_calvavex_simple_model_realm_ClientInsuranceInfoRealmProxy.insert(realm, (com.calvavex.simple.model.realm.ClientInsuranceInfo) object, cache);
            } else if (clazz.equals(com.calvavex.simple.model.realm.ClientInsuranceDocument.class)) {
                com_calvavex_simple_model_realm_ClientInsuranceDocumentRealmProxy.insert(realm, (com.calvavex.simple.model.realm.ClientInsuranceDocument) object, cache);
            } else if (clazz.equals(com.calvavex.simple.model.realm.ClientAccess.class)) {
                com_calvavex_simple_model_realm_ClientAccessRealmProxy.insert(realm, (com.calvavex.simple.model.realm.ClientAccess) object, cache);
            } else if (clazz.equals(com.calvavex.simple.model.realm.Client.class)) {
                com_calvavex_simple_model_realm_ClientRealmProxy.insert(realm, (com.calvavex.simple.model.realm.Client) object, cache);
            } else if (clazz.equals(com.calvavex.simple.model.realm.BillingInfo.class)) {
                com_calvavex_simple_model_realm_BillingInfoRealmProxy.insert(realm, (com.calvavex.simple.model.realm.BillingInfo) object, cache);
            } else if (clazz.equals(com.calvavex.simple.model.realm.Balance.class)) {
                com_calvavex_simple_model_realm_BalanceRealmProxy.insert(realm, (com.calvavex.simple.model.realm.Balance) object, cache);
            } else if (clazz.equals(com.calvavex.simple.model.realm.AppointmentClient.class)) {
                com_calvavex_simple_model_realm_AppointmentClientRealmProxy.insert(realm, (com.calvavex.simple.model.realm.AppointmentClient) object, cache);
            } else if (clazz.equals(com.calvavex.simple.model.realm.Appointment.class)) {
                com_calvavex_simple_model_realm_AppointmentRealmProxy.insert(realm, (com.calvavex.simple.model.realm.Appointment) object, cache);
            } else if (clazz.equals(com.calvavex.simple.model.realm.AdministrativeNote.class)) {
                com_calvavex_simple_model_realm_AdministrativeNoteRealmProxy.insert(realm, (com.calvavex.simple.model.realm.AdministrativeNote) object, cache);
            } else if (clazz.equals(com.calvavex.simple.model.realm.Address.class)) {
                com_calvavex_simple_model_realm_AddressRealmProxy.insert(realm, (com.calvavex.simple.model.realm.Address) object, cache);
            } else {
                // If the first element's class is unknown, the method throws before the iterator
                // is advanced again, so none of the remaining elements are passed on.
                throw getMissingProxyClassException(clazz);
            }
            // The second step runs only when elements remain, so a one-element collection stops
            // after the first dispatch. For example, with [a, b, c] all Phone, a went through the
            // single insert above and the iterator now yields b and then c to the proxy.
            if (iterator.hasNext()) {
                // This chain reuses the clazz computed from the first element rather than
                // examining the next one. That is why a mixed collection is not rerouted element
                // by element.
                if (clazz.equals(com.calvavex.simple.module.billing.model.AppointmentCpt.class)) {
                    // The proxy receives the live iterator and the same cache map the first call
                    // received, so it continues exactly where this method stopped.
                    com_calvavex_simple_module_billing_model_AppointmentCptRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.calvavex.simple.model.request.AppointmentRequest.class)) {
                    com_calvavex_simple_model_request_AppointmentRequestRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.calvavex.simple.model.realm.SignedDocument.class)) {
                    com_calvavex_simple_model_realm_SignedDocumentRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.calvavex.simple.model.realm.ShortClient.class)) {
                    com_calvavex_simple_model_realm_ShortClientRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.calvavex.simple.model.realm.RecurringAppointment.class)) {
                    com_calvavex_simple_model_realm_RecurringAppointmentRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.calvavex.simple.model.realm.RecentlyViewedClient.class)) {
                    com_calvavex_simple_model_realm_RecentlyViewedClientRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.calvavex.simple.model.realm.ReadMembershipsEntry.class)) {
                    com_calvavex_simple_model_realm_ReadMembershipsEntryRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.calvavex.simple.model.realm.Phone.class)) {
                    com_calvavex_simple_model_realm_PhoneRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.calvavex.simple.model.realm.Permissions.class)) {
                    com_calvavex_simple_model_realm_PermissionsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.calvavex.simple.model.realm.Office.class)) {
                    com_calvavex_simple_model_realm_OfficeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.calvavex.simple.model.realm.NoteSignatureOverview.class)) {
                    com_calvavex_simple_model_realm_NoteSignatureOverviewRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.calvavex.simple.model.realm.NoteSignatureDetails.class)) {
                    com_calvavex_simple_model_realm_NoteSignatureDetailsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.calvavex.simple.model.realm.NoteSignature.class)) {
                    com_calvavex_simple_model_realm_NoteSignatureRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.calvavex.simple.model.realm.NotePermissions.class)) {
                    com_calvavex_simple_model_realm_NotePermissionsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.calvavex.simple.model.realm.Note.class)) {
                    com_calvavex_simple_model_realm_NoteRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.calvavex.simple.model.realm.MessagingUser.class)) {
                    com_calvavex_simple_model_realm_MessagingUserRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.calvavex.simple.model.realm.MessagingProfile.class)) {
                    com_calvavex_simple_model_realm_MessagingProfileRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.calvavex.simple.model.realm.MessagingMessage.class)) {
                    com_calvavex_simple_model_realm_MessagingMessageRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.calvavex.simple.model.realm.MessagingConversation.class)) {
                    com_calvavex_simple_model_realm_MessagingConversationRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.calvavex.simple.model.realm.MessagingContact.class)) {
                    com_calvavex_simple_model_realm_MessagingContactRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.calvavex.simple.model.realm.InvoiceItem.class)) {
                    com_calvavex_simple_model_realm_InvoiceItemRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.calvavex.simple.model.realm.Invoice.class)) {
                    com_calvavex_simple_model_realm_InvoiceRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.calvavex.simple.model.realm.Email.class)) {
                    com_calvavex_simple_model_realm_EmailRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.calvavex.simple.model.realm.DocumentsInfo.class)) {
                    com_calvavex_simple_model_realm_DocumentsInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.calvavex.simple.model.realm.CreditCardInfo.class)) {
                    com_calvavex_simple_model_realm_CreditCardInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.calvavex.simple.model.realm.CounterpartReadAtEntry.class)) {
                    com_calvavex_simple_model_realm_CounterpartReadAtEntryRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.calvavex.simple.model.realm.ClinicianPermissions.class)) {
                    com_calvavex_simple_model_realm_ClinicianPermissionsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.calvavex.simple.model.realm.Clinician.class)) {
                    com_calvavex_simple_model_realm_ClinicianRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.calvavex.simple.model.realm.ClientRelationship.class)) {
                    com_calvavex_simple_model_realm_ClientRelationshipRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.calvavex.simple.model.realm.ClientInsuranceInfo.class)) {
                    com_calvavex_simple_model_realm_ClientInsuranceInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.calvavex.simple.model.realm.ClientInsuranceDocument.class)) {
                    com_calvavex_simple_model_realm_ClientInsuranceDocumentRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.calvavex.simple.model.realm.ClientAccess.class)) {
                    com_calvavex_simple_model_realm_ClientAccessRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.calvavex.simple.model.realm.Client.class)) {
                    com_calvavex_simple_model_realm_ClientRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.calvavex.simple.model.realm.BillingInfo.class)) {
                    com_calvavex_simple_model_realm_BillingInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.calvavex.simple.model.realm.Balance.class)) {
                    com_calvavex_simple_model_realm_BalanceRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.calvavex.simple.model.realm.AppointmentClient.class)) {
                    com_calvavex_simple_model_realm_AppointmentClientRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.calvavex.simple.model.realm.Appointment.class)) {
                    com_calvavex_simple_model_realm_AppointmentRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.calvavex.simple.model.realm.AdministrativeNote.class)) {
                    com_calvavex_simple_model_realm_AdministrativeNoteRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.calvavex.simple.model.realm.Address.class)) {
                    com_calvavex_simple_model_realm_AddressRealmProxy.insert(realm, iterator, cache);
                } else {
                    // Both chains list the same 39 classes, so this else is reached only if the
                    // two lists drift apart, for instance when a class is added to the first chain
                    // but not to this one.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * The collection form of insertOrUpdate, with the same two-step shape as the collection
     * insert: the first element is dispatched alone to fix the class, and the remaining iterator
     * goes to that class's proxy. Every call here is to insertOrUpdate, so keyed classes can
     * update stored objects instead of adding new ones.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        // The iterator is created once and shared by both steps, so the method itself passes each
        // element on only once.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // The cache is sized to the collection and one instance goes to both proxy calls. For an
        // empty collection it is allocated and then dropped.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // For an empty collection this test fails and the method returns without touching the
        // realm or checking any class.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (object instanceof RealmObjectProxy) ? (Class<RealmModel>) object.getClass().getSuperclass() : (Class<RealmModel>) object.getClass();

            // Dispatches the first element; the long each proxy call returns is not kept.
            if (clazz.equals(com.calvavex.simple.module.billing.model.AppointmentCpt.class)) {
                com_calvavex_simple_module_billing_model_AppointmentCptRealmProxy.insertOrUpdate(realm, (com.calvavex.simple.module.billing.model.AppointmentCpt) object, cache);
            } else if (clazz.equals(com.calvavex.simple.model.request.AppointmentRequest.class)) {
                com_calvavex_simple_model_request_AppointmentRequestRealmProxy.insertOrUpdate(realm, (com.calvavex.simple.model.request.AppointmentRequest) object, cache);
            } else if (clazz.equals(com.calvavex.simple.model.realm.SignedDocument.class)) {
                com_calvavex_simple_model_realm_SignedDocumentRealmProxy.insertOrUpdate(realm, (com.calvavex.simple.model.realm.SignedDocument) object, cache);
            } else if (clazz.equals(com.calvavex.simple.model.realm.ShortClient.class)) {
                com_calvavex_simple_model_realm_ShortClientRealmProxy.insertOrUpdate(realm, (com.calvavex.simple.model.realm.ShortClient) object, cache);
            } else if (clazz.equals(com.calvavex.simple.model.realm.RecurringAppointment.class)) {
                com_calvavex_simple_model_realm_RecurringAppointmentRealmProxy.insertOrUpdate(realm, (com.calvavex.simple.model.realm.RecurringAppointment) object, cache);
            } else if (clazz.equals(com.calvavex.simple.model.realm.RecentlyViewedClient.class)) {
                com_calvavex_simple_model_realm_RecentlyViewedClientRealmProxy.insertOrUpdate(realm, (com.calvavex.simple.model.realm.RecentlyViewedClient) object, cache);
            } else if (clazz.equals(com.calvavex.simple.model.realm.ReadMembershipsEntry.class)) {
                com_calvavex_simple_model_realm_ReadMembershipsEntryRealmProxy.insertOrUpdate(realm, (com.calvavex.simple.model.realm.ReadMembershipsEntry) object, cache);
            } else if (clazz.equals(com.calvavex.simple.model.realm.Phone.class)) {
                com_calvavex_simple_model_realm_PhoneRealmProxy.insertOrUpdate(realm, (com.calvavex.simple.model.realm.Phone) object, cache);
            } else if (clazz.equals(com.calvavex.simple.model.realm.Permissions.class)) {
                com_calvavex_simple_model_realm_PermissionsRealmProxy.insertOrUpdate(realm, (com.calvavex.simple.model.realm.Permissions) object, cache);
            } else if (clazz.equals(com.calvavex.simple.model.realm.Office.class)) {
                com_calvavex_simple_model_realm_OfficeRealmProxy.insertOrUpdate(realm, (com.calvavex.simple.model.realm.Office) object, cache);
            } else if (clazz.equals(com.calvavex.simple.model.realm.NoteSignatureOverview.class)) {
                com_calvavex_simple_model_realm_NoteSignatureOverviewRealmProxy.insertOrUpdate(realm, (com.calvavex.simple.model.realm.NoteSignatureOverview) object, cache);
            } else if (clazz.equals(com.calvavex.simple.model.realm.NoteSignatureDetails.class)) {
                com_calvavex_simple_model_realm_NoteSignatureDetailsRealmProxy.insertOrUpdate(realm, (com.calvavex.simple.model.realm.NoteSignatureDetails) object, cache);
            } else if (clazz.equals(com.calvavex.simple.model.realm.NoteSignature.class)) {
                com_calvavex_simple_model_realm_NoteSignatureRealmProxy.insertOrUpdate(realm, (com.calvavex.simple.model.realm.NoteSignature) object, cache);
            } else if (clazz.equals(com.calvavex.simple.model.realm.NotePermissions.class)) {
                com_calvavex_simple_model_realm_NotePermissionsRealmProxy.insertOrUpdate(realm, (com.calvavex.simple.model.realm.NotePermissions) object, cache);
            } else if (clazz.equals(com.calvavex.simple.model.realm.Note.class)) {
                com_calvavex_simple_model_realm_NoteRealmProxy.insertOrUpdate(realm, (com.calvavex.simple.model.realm.Note) object, cache);
            } else if (clazz.equals(com.calvavex.simple.model.realm.MessagingUser.class)) {
                com_calvavex_simple_model_realm_MessagingUserRealmProxy.insertOrUpdate(realm, (com.calvavex.simple.model.realm.MessagingUser) object, cache);
            } else if (clazz.equals(com.calvavex.simple.model.realm.MessagingProfile.class)) {
                com_calvavex_simple_model_realm_MessagingProfileRealmProxy.insertOrUpdate(realm, (com.calvavex.simple.model.realm.MessagingProfile) object, cache);
            } else if (clazz.equals(com.calvavex.simple.model.realm.MessagingMessage.class)) {
                com_calvavex_simple_model_realm_MessagingMessageRealmProxy.insertOrUpdate(realm, (com.calvavex.simple.model.realm.MessagingMessage) object, cache);
            } else if (clazz.equals(com.calvavex.simple.model.realm.MessagingConversation.class)) {
                com_calvavex_simple_model_realm_MessagingConversationRealmProxy.insertOrUpdate(realm, (com.calvavex.simple.model.realm.MessagingConversation) object, cache);
            } else if (clazz.equals(com.calvavex.simple.model.realm.MessagingContact.class)) {
                com_calvavex_simple_model_realm_MessagingContactRealmProxy.insertOrUpdate(realm, (com.calvavex.simple.model.realm.MessagingContact) object, cache);
            } else if (clazz.equals(com.calvavex.simple.model.realm.InvoiceItem.class)) {
                com_calvavex_simple_model_realm_InvoiceItemRealmProxy.insertOrUpdate(realm, (com.calvavex.simple.model.realm.InvoiceItem) object, cache);
            } else if (clazz.equals(com.calvavex.simple.model.realm.Invoice.class)) {
                com_calvavex_simple_model_realm_InvoiceRealmProxy.insertOrUpdate(realm, (com.calvavex.simple.model.realm.Invoice) object, cache);
            } else if (clazz.equals(com.calvavex.simple.model.realm.Email.class)) {
                com_calvavex_simple_model_realm_EmailRealmProxy.insertOrUpdate(realm, (com.calvavex.simple.model.realm.Email) object, cache);
            } else if (clazz.equals(com.calvavex.simple.model.realm.DocumentsInfo.class)) {
                com_calvavex_simple_model_realm_DocumentsInfoRealmProxy.insertOrUpdate(realm, (com.calvavex.simple.model.realm.DocumentsInfo) object, cache);
            } else if (clazz.equals(com.calvavex.simple.model.realm.CreditCardInfo.class)) {
                com_calvavex_simple_model_realm_CreditCardInfoRealmProxy.insertOrUpdate(realm, (com.calvavex.simple.model.realm.CreditCardInfo) object, cache);
            } else if (clazz.equals(com.calvavex.simple.model.realm.CounterpartReadAtEntry.class)) {
                com_calvavex_simple_model_realm_CounterpartReadAtEntryRealmProxy.insertOrUpdate(realm, (com.calvavex.simple.model.realm.CounterpartReadAtEntry) object, cache);
            } else if (clazz.equals(com.calvavex.simple.model.realm.ClinicianPermissions.class)) {
                com_calvavex_simple_model_realm_ClinicianPermissionsRealmProxy.insertOrUpdate(realm, (com.calvavex.simple.model.realm.ClinicianPermissions) object, cache);
            } else if (clazz.equals(com.calvavex.simple.model.realm.Clinician.class)) {
                com_calvavex_simple_model_realm_ClinicianRealmProxy.insertOrUpdate(realm, (com.calvavex.simple.model.realm.Clinician) object, cache);
            } else if (clazz.equals(com.calvavex.simple.model.realm.ClientRelationship.class)) {
                com_calvavex_simple_model_realm_ClientRelationshipRealmProxy.insertOrUpdate(realm, (com.calvavex.simple.model.realm.ClientRelationship) object, cache);
            } else if (clazz.equals(com.calvavex.simple.model.realm.ClientInsuranceInfo.class)) {
                com_calvavex_simple_model_realm_ClientInsuranceInfoRealmProxy.insertOrUpdate(realm, (com.calvavex.simple.model.realm.ClientInsuranceInfo) object, cache);
            } else if (clazz.equals(com.calvavex.simple.model.realm.ClientInsuranceDocument.class)) {
                com_calvavex_simple_model_realm_ClientInsuranceDocumentRealmProxy.insertOrUpdate(realm, (com.calvavex.simple.model.realm.ClientInsuranceDocument) object, cache);
            } else if (clazz.equals(com.calvavex.simple.model.realm.ClientAccess.class)) {
                com_calvavex_simple_model_realm_ClientAccessRealmProxy.insertOrUpdate(realm, (com.calvavex.simple.model.realm.ClientAccess) object, cache);
            } else if (clazz.equals(com.calvavex.simple.model.realm.Client.class)) {
                com_calvavex_simple_model_realm_ClientRealmProxy.insertOrUpdate(realm, (com.calvavex.simple.model.realm.Client) object, cache);
            } else if (clazz.equals(com.calvavex.simple.model.realm.BillingInfo.class)) {
                com_calvavex_simple_model_realm_BillingInfoRealmProxy.insertOrUpdate(realm, (com.calvavex.simple.model.realm.BillingInfo) object, cache);
            } else if (clazz.equals(com.calvavex.simple.model.realm.Balance.class)) {
                com_calvavex_simple_model_realm_BalanceRealmProxy.insertOrUpdate(realm, (com.calvavex.simple.model.realm.Balance) object, cache);
            } else if (clazz.equals(com.calvavex.simple.model.realm.AppointmentClient.class)) {
                com_calvavex_simple_model_realm_AppointmentClientRealmProxy.insertOrUpdate(realm, (com.calvavex.simple.model.realm.AppointmentClient) object, cache);
            } else if (clazz.equals(com.calvavex.simple.model.realm.Appointment.class)) {
                com_calvavex_simple_model_realm_AppointmentRealmProxy.insertOrUpdate(realm, (com.calvavex.simple.model.realm.Appointment) object, cache);
            } else if (clazz.equals(com.calvavex.simple.model.realm.AdministrativeNote.class)) {
                com_calvavex_simple_model_realm_AdministrativeNoteRealmProxy.insertOrUpdate(realm, (com.calvavex.simple.model.realm.AdministrativeNote) object, cache);
            } else if (clazz.equals(com.calvavex.simple.model.realm.Address.class)) {
                com_calvavex_simple_model_realm_AddressRealmProxy.insertOrUpdate(realm, (com.calvavex.simple.model.realm.Address) object, cache);
            } else {
                // An unknown first element stops the method here, before the rest of the iterator
                // is consumed.
                throw getMissingProxyClassException(clazz);
            }
            // With exactly one element this test is false and the method ends after the call
            // above. With two or more, the iterator, already past the first element, carries on
            // inside the proxy.
            if (iterator.hasNext()) {
                // Routing again uses the first element's class, so a later element of a different
                // model class would still be handed to this proxy.
                if (clazz.equals(com.calvavex.simple.module.billing.model.AppointmentCpt.class)) {
                    // The iterator and the shared cache are handed over together; the proxy
                    // consumes whatever the iterator still yields.
                    com_calvavex_simple_module_billing_model_AppointmentCptRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.calvavex.simple.model.request.AppointmentRequest.class)) {
                    com_calvavex_simple_model_request_AppointmentRequestRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.calvavex.simple.model.realm.SignedDocument.class)) {
                    com_calvavex_simple_model_realm_SignedDocumentRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.calvavex.simple.model.realm.ShortClient.class)) {
                    com_calvavex_simple_model_realm_ShortClientRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.calvavex.simple.model.realm.RecurringAppointment.class)) {
                    com_calvavex_simple_model_realm_RecurringAppointmentRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.calvavex.simple.model.realm.RecentlyViewedClient.class)) {
                    com_calvavex_simple_model_realm_RecentlyViewedClientRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.calvavex.simple.model.realm.ReadMembershipsEntry.class)) {
                    com_calvavex_simple_model_realm_ReadMembershipsEntryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.calvavex.simple.model.realm.Phone.class)) {
                    com_calvavex_simple_model_realm_PhoneRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.calvavex.simple.model.realm.Permissions.class)) {
                    com_calvavex_simple_model_realm_PermissionsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.calvavex.simple.model.realm.Office.class)) {
                    com_calvavex_simple_model_realm_OfficeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.calvavex.simple.model.realm.NoteSignatureOverview.class)) {
                    com_calvavex_simple_model_realm_NoteSignatureOverviewRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.calvavex.simple.model.realm.NoteSignatureDetails.class)) {
                    com_calvavex_simple_model_realm_NoteSignatureDetailsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.calvavex.simple.model.realm.NoteSignature.class)) {
                    com_calvavex_simple_model_realm_NoteSignatureRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.calvavex.simple.model.realm.NotePermissions.class)) {
                    com_calvavex_simple_model_realm_NotePermissionsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.calvavex.simple.model.realm.Note.class)) {
                    com_calvavex_simple_model_realm_NoteRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.calvavex.simple.model.realm.MessagingUser.class)) {
                    com_calvavex_simple_model_realm_MessagingUserRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.calvavex.simple.model.realm.MessagingProfile.class)) {
                    com_calvavex_simple_model_realm_MessagingProfileRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.calvavex.simple.model.realm.MessagingMessage.class)) {
                    com_calvavex_simple_model_realm_MessagingMessageRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.calvavex.simple.model.realm.MessagingConversation.class)) {
                    com_calvavex_simple_model_realm_MessagingConversationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.calvavex.simple.model.realm.MessagingContact.class)) {
                    com_calvavex_simple_model_realm_MessagingContactRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.calvavex.simple.model.realm.InvoiceItem.class)) {
                    com_calvavex_simple_model_realm_InvoiceItemRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.calvavex.simple.model.realm.Invoice.class)) {
                    com_calvavex_simple_model_realm_InvoiceRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.calvavex.simple.model.realm.Email.class)) {
                    com_calvavex_simple_model_realm_EmailRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.calvavex.simple.model.realm.DocumentsInfo.class)) {
                    com_calvavex_simple_model_realm_DocumentsInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.calvavex.simple.model.realm.CreditCardInfo.class)) {
                    com_calvavex_simple_model_realm_CreditCardInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.calvavex.simple.model.realm.CounterpartReadAtEntry.class)) {
                    com_calvavex_simple_model_realm_CounterpartReadAtEntryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.calvavex.simple.model.realm.ClinicianPermissions.class)) {
                    com_calvavex_simple_model_realm_ClinicianPermissionsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.calvavex.simple.model.realm.Clinician.class)) {
                    com_calvavex_simple_model_realm_ClinicianRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.calvavex.simple.model.realm.ClientRelationship.class)) {
                    com_calvavex_simple_model_realm_ClientRelationshipRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.calvavex.simple.model.realm.ClientInsuranceInfo.class)) {
                    com_calvavex_simple_model_realm_ClientInsuranceInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.calvavex.simple.model.realm.ClientInsuranceDocument.class)) {
                    com_calvavex_simple_model_realm_ClientInsuranceDocumentRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.calvavex.simple.model.realm.ClientAccess.class)) {
                    com_calvavex_simple_model_realm_ClientAccessRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.calvavex.simple.model.realm.Client.class)) {
                    com_calvavex_simple_model_realm_ClientRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.calvavex.simple.model.realm.BillingInfo.class)) {
                    com_calvavex_simple_model_realm_BillingInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.calvavex.simple.model.realm.Balance.class)) {
                    com_calvavex_simple_model_realm_BalanceRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.calvavex.simple.model.realm.AppointmentClient.class)) {
                    com_calvavex_simple_model_realm_AppointmentClientRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.calvavex.simple.model.realm.Appointment.class)) {
                    com_calvavex_simple_model_realm_AppointmentRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.calvavex.simple.model.realm.AdministrativeNote.class)) {
                    com_calvavex_simple_model_realm_AdministrativeNoteRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.calvavex.simple.model.realm.Address.class)) {
                    com_calvavex_simple_model_realm_AddressRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    // Reachable only if this chain lists fewer classes than the first-element
                    // chain above; at present both list all 39.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Copies an object into the realm, or updates the stored copy when update is true, and returns
     * the managed result typed as the caller's E. Besides dispatching, each branch fetches the
     * class's column info from the realm's schema and passes it to the proxy along with the update
     * flag, the caller's cache and the import flags.
     */
    @Override
    @SuppressWarnings("cast")
    public<E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (obj instanceof RealmObjectProxy) ? (Class<E>) obj.getClass().getSuperclass() : (Class<E>) obj.getClass();

        // Each branch casts the column info from realm.getSchema().getColumnInfo to the proxy's
        // own nested ColumnInfo subtype. The cast succeeds only when the schema holds that subtype
        // for the class, which is the kind createColumnInfo below returns; any other kind fails
        // with ClassCastException.
        if (clazz.equals(com.calvavex.simple.module.billing.model.AppointmentCpt.class)) {
            // The result goes through clazz.cast, which checks at run time that it is an instance
            // of the model class, and the (E) cast then satisfies the generic return type. For
            // Phone, clazz.cast accepts Phone or any subtype of it, the proxy included.
            return (E) clazz.cast(com_calvavex_simple_module_billing_model_AppointmentCptRealmProxy.copyOrUpdate(realm, (com_calvavex_simple_module_billing_model_AppointmentCptRealmProxy.AppointmentCptColumnInfo) realm.getSchema().getColumnInfo(com.calvavex.simple.module.billing.model.AppointmentCpt.class), (com.calvavex.simple.module.billing.model.AppointmentCpt) obj, update, cache, flags));
        } else if (clazz.equals(com.calvavex.simple.model.request.AppointmentRequest.class)) {
            return (E) clazz.cast(com_calvavex_simple_model_request_AppointmentRequestRealmProxy.copyOrUpdate(realm, (com_calvavex_simple_model_request_AppointmentRequestRealmProxy.AppointmentRequestColumnInfo) realm.getSchema().getColumnInfo(com.calvavex.simple.model.request.AppointmentRequest.class), (com.calvavex.simple.model.request.AppointmentRequest) obj, update, cache, flags));
        } else if (clazz.equals(com.calvavex.simple.model.realm.SignedDocument.class)) {
            return (E) clazz.cast(com_calvavex_simple_model_realm_SignedDocumentRealmProxy.copyOrUpdate(realm, (com_calvavex_simple_model_realm_SignedDocumentRealmProxy.SignedDocumentColumnInfo) realm.getSchema().getColumnInfo(com.calvavex.simple.model.realm.SignedDocument.class), (com.calvavex.simple.model.realm.SignedDocument) obj, update, cache, flags));
        } else if (clazz.equals(com.calvavex.simple.model.realm.ShortClient.class)) {
            return (E) clazz.cast(com_calvavex_simple_model_realm_ShortClientRealmProxy.copyOrUpdate(realm, (com_calvavex_simple_model_realm_ShortClientRealmProxy.ShortClientColumnInfo) realm.getSchema().getColumnInfo(com.calvavex.simple.model.realm.ShortClient.class), (com.calvavex.simple.model.realm.ShortClient) obj, update, cache, flags));
        } else if (clazz.equals(com.calvavex.simple.model.realm.RecurringAppointment.class)) {
            return (E) clazz.cast(com_calvavex_simple_model_realm_RecurringAppointmentRealmProxy.copyOrUpdate(realm, (com_calvavex_simple_model_realm_RecurringAppointmentRealmProxy.RecurringAppointmentColumnInfo) realm.getSchema().getColumnInfo(com.calvavex.simple.model.realm.RecurringAppointment.class), (com.calvavex.simple.model.realm.RecurringAppointment) obj, update, cache, flags));
        } else if (clazz.equals(com.calvavex.simple.model.realm.RecentlyViewedClient.class)) {
            return (E) clazz.cast(com_calvavex_simple_model_realm_RecentlyViewedClientRealmProxy.copyOrUpdate(realm, (com_calvavex_simple_model_realm_RecentlyViewedClientRealmProxy.RecentlyViewedClientColumnInfo) realm.getSchema().getColumnInfo(com.calvavex.simple.model.realm.RecentlyViewedClient.class), (com.calvavex.simple.model.realm.RecentlyViewedClient) obj, update, cache, flags));
        } else if (clazz.equals(com.calvavex.simple.model.realm.ReadMembershipsEntry.class)) {
            return (E) clazz.cast(com_calvavex_simple_model_realm_ReadMembershipsEntryRealmProxy.copyOrUpdate(realm, (com_calvavex_simple_model_realm_ReadMembershipsEntryRealmProxy.ReadMembershipsEntryColumnInfo) realm.getSchema().getColumnInfo(com.calvavex.simple.model.realm.ReadMembershipsEntry.class), (com.calvavex.simple.model.realm.ReadMembershipsEntry) obj, update, cache, flags));
        } else if (clazz.equals(com.calvavex.simple.model.realm.Phone.class)) {
            return (E) clazz.cast(com_calvavex_simple_model_realm_PhoneRealmProxy.copyOrUpdate(realm, (com_calvavex_simple_model_realm_PhoneRealmProxy.PhoneColumnInfo) realm.getSchema().getColumnInfo(com.calvavex.simple.model.realm.Phone.class), (com.calvavex.simple.model.realm.Phone) obj, update, cache, flags));
        } else if (clazz.equals(com.calvavex.simple.model.realm.Permissions.class)) {
            return (E) clazz.cast(com_calvavex_simple_model_realm_PermissionsRealmProxy.copyOrUpdate(realm, (com_calvavex_simple_model_realm_PermissionsRealmProxy.PermissionsColumnInfo) realm.getSchema().getColumnInfo(com.calvavex.simple.model.realm.Permissions.class), (com.calvavex.simple.model.realm.Permissions) obj, update, cache, flags));
        } else if (clazz.equals(com.calvavex.simple.model.realm.Office.class)) {
            return (E) clazz.cast(com_calvavex_simple_model_realm_OfficeRealmProxy.copyOrUpdate(realm, (com_calvavex_simple_model_realm_OfficeRealmProxy.OfficeColumnInfo) realm.getSchema().getColumnInfo(com.calvavex.simple.model.realm.Office.class), (com.calvavex.simple.model.realm.Office) obj, update, cache, flags));
        } else if (clazz.equals(com.calvavex.simple.model.realm.NoteSignatureOverview.class)) {
            return (E) clazz.cast(com_calvavex_simple_model_realm_NoteSignatureOverviewRealmProxy.copyOrUpdate(realm, (com_calvavex_simple_model_realm_NoteSignatureOverviewRealmProxy.NoteSignatureOverviewColumnInfo) realm.getSchema().getColumnInfo(com.calvavex.simple.model.realm.NoteSignatureOverview.class), (com.calvavex.simple.model.realm.NoteSignatureOverview) obj, update, cache, flags));
        } else if (clazz.equals(com.calvavex.simple.model.realm.NoteSignatureDetails.class)) {
            return (E) clazz.cast(com_calvavex_simple_model_realm_NoteSignatureDetailsRealmProxy.copyOrUpdate(realm, (com_calvavex_simple_model_realm_NoteSignatureDetailsRealmProxy.NoteSignatureDetailsColumnInfo) realm.getSchema().getColumnInfo(com.calvavex.simple.model.realm.NoteSignatureDetails.class), (com.calvavex.simple.model.realm.NoteSignatureDetails) obj, update, cache, flags));
        } else if (clazz.equals(com.calvavex.simple.model.realm.NoteSignature.class)) {
            return (E) clazz.cast(com_calvavex_simple_model_realm_NoteSignatureRealmProxy.copyOrUpdate(realm, (com_calvavex_simple_model_realm_NoteSignatureRealmProxy.NoteSignatureColumnInfo) realm.getSchema().getColumnInfo(com.calvavex.simple.model.realm.NoteSignature.class), (com.calvavex.simple.model.realm.NoteSignature) obj, update, cache, flags));
        } else if (clazz.equals(com.calvavex.simple.model.realm.NotePermissions.class)) {
            return (E) clazz.cast(com_calvavex_simple_model_realm_NotePermissionsRealmProxy.copyOrUpdate(realm, (com_calvavex_simple_model_realm_NotePermissionsRealmProxy.NotePermissionsColumnInfo) realm.getSchema().getColumnInfo(com.calvavex.simple.model.realm.NotePermissions.class), (com.calvavex.simple.model.realm.NotePermissions) obj, update, cache, flags));
        } else if (clazz.equals(com.calvavex.simple.model.realm.Note.class)) {
            // Note takes the same path as every other branch. update is forwarded unchanged even
            // though hasPrimaryKeyImpl reports that Note has no key.
            return (E) clazz.cast(com_calvavex_simple_model_realm_NoteRealmProxy.copyOrUpdate(realm, (com_calvavex_simple_model_realm_NoteRealmProxy.NoteColumnInfo) realm.getSchema().getColumnInfo(com.calvavex.simple.model.realm.Note.class), (com.calvavex.simple.model.realm.Note) obj, update, cache, flags));
        } else if (clazz.equals(com.calvavex.simple.model.realm.MessagingUser.class)) {
            return (E) clazz.cast(com_calvavex_simple_model_realm_MessagingUserRealmProxy.copyOrUpdate(realm, (com_calvavex_simple_model_realm_MessagingUserRealmProxy.MessagingUserColumnInfo) realm.getSchema().getColumnInfo(com.calvavex.simple.model.realm.MessagingUser.class), (com.calvavex.simple.model.realm.MessagingUser) obj, update, cache, flags));
        } else if (clazz.equals(com.calvavex.simple.model.realm.MessagingProfile.class)) {
            return (E) clazz.cast(com_calvavex_simple_model_realm_MessagingProfileRealmProxy.copyOrUpdate(realm, (com_calvavex_simple_model_realm_MessagingProfileRealmProxy.MessagingProfileColumnInfo) realm.getSchema().getColumnInfo(com.calvavex.simple.model.realm.MessagingProfile.class), (com.calvavex.simple.model.realm.MessagingProfile) obj, update, cache, flags));
        } else if (clazz.equals(com.calvavex.simple.model.realm.MessagingMessage.class)) {
            return (E) clazz.cast(com_calvavex_simple_model_realm_MessagingMessageRealmProxy.copyOrUpdate(realm, (com_calvavex_simple_model_realm_MessagingMessageRealmProxy.MessagingMessageColumnInfo) realm.getSchema().getColumnInfo(com.calvavex.simple.model.realm.MessagingMessage.class), (com.calvavex.simple.model.realm.MessagingMessage) obj, update, cache, flags));
        } else if (clazz.equals(com.calvavex.simple.model.realm.MessagingConversation.class)) {
            return (E) clazz.cast(com_calvavex_simple_model_realm_MessagingConversationRealmProxy.copyOrUpdate(realm, (com_calvavex_simple_model_realm_MessagingConversationRealmProxy.MessagingConversationColumnInfo) realm.getSchema().getColumnInfo(com.calvavex.simple.model.realm.MessagingConversation.class), (com.calvavex.simple.model.realm.MessagingConversation) obj, update, cache, flags));
        } else if (clazz.equals(com.calvavex.simple.model.realm.MessagingContact.class)) {
            return (E) clazz.cast(com_calvavex_simple_model_realm_MessagingContactRealmProxy.copyOrUpdate(realm, (com_calvavex_simple_model_realm_MessagingContactRealmProxy.MessagingContactColumnInfo) realm.getSchema().getColumnInfo(com.calvavex.simple.model.realm.MessagingContact.class), (com.calvavex.simple.model.realm.MessagingContact) obj, update, cache, flags));
        } else if (clazz.equals(com.calvavex.simple.model.realm.InvoiceItem.class)) {
            return (E) clazz.cast(com_calvavex_simple_model_realm_InvoiceItemRealmProxy.copyOrUpdate(realm, (com_calvavex_simple_model_realm_InvoiceItemRealmProxy.InvoiceItemColumnInfo) realm.getSchema().getColumnInfo(com.calvavex.simple.model.realm.InvoiceItem.class), (com.calvavex.simple.model.realm.InvoiceItem) obj, update, cache, flags));
        } else if (clazz.equals(com.calvavex.simple.model.realm.Invoice.class)) {
            return (E) clazz.cast(com_calvavex_simple_model_realm_InvoiceRealmProxy.copyOrUpdate(realm, (com_calvavex_simple_model_realm_InvoiceRealmProxy.InvoiceColumnInfo) realm.getSchema().getColumnInfo(com.calvavex.simple.model.realm.Invoice.class), (com.calvavex.simple.model.realm.Invoice) obj, update, cache, flags));
        } else if (clazz.equals(com.calvavex.simple.model.realm.Email.class)) {
            return (E) clazz.cast(com_calvavex_simple_model_realm_EmailRealmProxy.copyOrUpdate(realm, (com_calvavex_simple_model_realm_EmailRealmProxy.EmailColumnInfo) realm.getSchema().getColumnInfo(com.calvavex.simple.model.realm.Email.class), (com.calvavex.simple.model.realm.Email) obj, update, cache, flags));
        } else if (clazz.equals(com.calvavex.simple.model.realm.DocumentsInfo.class)) {
            return (E) clazz.cast(com_calvavex_simple_model_realm_DocumentsInfoRealmProxy.copyOrUpdate(realm, (com_calvavex_simple_model_realm_DocumentsInfoRealmProxy.DocumentsInfoColumnInfo) realm.getSchema().getColumnInfo(com.calvavex.simple.model.realm.DocumentsInfo.class), (com.calvavex.simple.model.realm.DocumentsInfo) obj, update, cache, flags));
        } else if (clazz.equals(com.calvavex.simple.model.realm.CreditCardInfo.class)) {
            return (E) clazz.cast(com_calvavex_simple_model_realm_CreditCardInfoRealmProxy.copyOrUpdate(realm, (com_calvavex_simple_model_realm_CreditCardInfoRealmProxy.CreditCardInfoColumnInfo) realm.getSchema().getColumnInfo(com.calvavex.simple.model.realm.CreditCardInfo.class), (com.calvavex.simple.model.realm.CreditCardInfo) obj, update, cache, flags));
        } else if (clazz.equals(com.calvavex.simple.model.realm.CounterpartReadAtEntry.class)) {
            return (E) clazz.cast(com_calvavex_simple_model_realm_CounterpartReadAtEntryRealmProxy.copyOrUpdate(realm, (com_calvavex_simple_model_realm_CounterpartReadAtEntryRealmProxy.CounterpartReadAtEntryColumnInfo) realm.getSchema().getColumnInfo(com.calvavex.simple.model.realm.CounterpartReadAtEntry.class), (com.calvavex.simple.model.realm.CounterpartReadAtEntry) obj, update, cache, flags));
        } else if (clazz.equals(com.calvavex.simple.model.realm.ClinicianPermissions.class)) {
            return (E) clazz.cast(com_calvavex_simple_model_realm_ClinicianPermissionsRealmProxy.copyOrUpdate(realm, (com_calvavex_simple_model_realm_ClinicianPermissionsRealmProxy.ClinicianPermissionsColumnInfo) realm.getSchema().getColumnInfo(com.calvavex.simple.model.realm.ClinicianPermissions.class), (com.calvavex.simple.model.realm.ClinicianPermissions) obj, update, cache, flags));
        } else if (clazz.equals(com.calvavex.simple.model.realm.Clinician.class)) {
            return (E) clazz.cast(com_calvavex_simple_model_realm_ClinicianRealmProxy.copyOrUpdate(realm, (com_calvavex_simple_model_realm_ClinicianRealmProxy.ClinicianColumnInfo) realm.getSchema().getColumnInfo(com.calvavex.simple.model.realm.Clinician.class), (com.calvavex.simple.model.realm.Clinician) obj, update, cache, flags));
        } else if (clazz.equals(com.calvavex.simple.model.realm.ClientRelationship.class)) {
            return (E) clazz.cast(com_calvavex_simple_model_realm_ClientRelationshipRealmProxy.copyOrUpdate(realm, (com_calvavex_simple_model_realm_ClientRelationshipRealmProxy.ClientRelationshipColumnInfo) realm.getSchema().getColumnInfo(com.calvavex.simple.model.realm.ClientRelationship.class), (com.calvavex.simple.model.realm.ClientRelationship) obj, update, cache, flags));
        } else if (clazz.equals(com.calvavex.simple.model.realm.ClientInsuranceInfo.class)) {
            return (E) clazz.cast(com_calvavex_simple_model_realm_ClientInsuranceInfoRealmProxy.copyOrUpdate(realm, (com_calvavex_simple_model_realm_ClientInsuranceInfoRealmProxy.ClientInsuranceInfoColumnInfo) realm.getSchema().getColumnInfo(com.calvavex.simple.model.realm.ClientInsuranceInfo.class), (com.calvavex.simple.model.realm.ClientInsuranceInfo) obj, update, cache, flags));
        } else if (clazz.equals(com.calvavex.simple.model.realm.ClientInsuranceDocument.class)) {
            return (E) clazz.cast(com_calvavex_simple_model_realm_ClientInsuranceDocumentRealmProxy.copyOrUpdate(realm, (com_calvavex_simple_model_realm_ClientInsuranceDocumentRealmProxy.ClientInsuranceDocumentColumnInfo) realm.getSchema().getColumnInfo(com.calvavex.simple.model.realm.ClientInsuranceDocument.class), (com.calvavex.simple.model.realm.ClientInsuranceDocument) obj, update, cache, flags));
        } else if (clazz.equals(com.calvavex.simple.model.realm.ClientAccess.class)) {
            return (E) clazz.cast(com_calvavex_simple_model_realm_ClientAccessRealmProxy.copyOrUpdate(realm, (com_calvavex_simple_model_realm_ClientAccessRealmProxy.ClientAccessColumnInfo) realm.getSchema().getColumnInfo(com.calvavex.simple.model.realm.ClientAccess.class), (com.calvavex.simple.model.realm.ClientAccess) obj, update, cache, flags));
        } else if (clazz.equals(com.calvavex.simple.model.realm.Client.class)) {
            // Client is listed as keyed in hasPrimaryKeyImpl. The mediator only forwards update
            // and does not test for a key itself; any matching by key happens inside the proxy.
            return (E) clazz.cast(com_calvavex_simple_model_realm_ClientRealmProxy.copyOrUpdate(realm, (com_calvavex_simple_model_realm_ClientRealmProxy.ClientColumnInfo) realm.getSchema().getColumnInfo(com.calvavex.simple.model.realm.Client.class), (com.calvavex.simple.model.realm.Client) obj, update, cache, flags));
        } else if (clazz.equals(com.calvavex.simple.model.realm.BillingInfo.class)) {
            return (E) clazz.cast(com_calvavex_simple_model_realm_BillingInfoRealmProxy.copyOrUpdate(realm, (com_calvavex_simple_model_realm_BillingInfoRealmProxy.BillingInfoColumnInfo) realm.getSchema().getColumnInfo(com.calvavex.simple.model.realm.BillingInfo.class), (com.calvavex.simple.model.realm.BillingInfo) obj, update, cache, flags));
        } else if (clazz.equals(com.calvavex.simple.model.realm.Balance.class)) {
            return (E) clazz.cast(com_calvavex_simple_model_realm_BalanceRealmProxy.copyOrUpdate(realm, (com_calvavex_simple_model_realm_BalanceRealmProxy.BalanceColumnInfo) realm.getSchema().getColumnInfo(com.calvavex.simple.model.realm.Balance.class), (com.calvavex.simple.model.realm.Balance) obj, update, cache, flags));
        } else if (clazz.equals(com.calvavex.simple.model.realm.AppointmentClient.class)) {
            return (E) clazz.cast(com_calvavex_simple_model_realm_AppointmentClientRealmProxy.copyOrUpdate(realm, (com_calvavex_simple_model_realm_AppointmentClientRealmProxy.AppointmentClientColumnInfo) realm.getSchema().getColumnInfo(com.calvavex.simple.model.realm.AppointmentClient.class), (com.calvavex.simple.model.realm.AppointmentClient) obj, update, cache, flags));
        } else if (clazz.equals(com.calvavex.simple.model.realm.Appointment.class)) {
            return (E) clazz.cast(com_calvavex_simple_model_realm_AppointmentRealmProxy.copyOrUpdate(realm, (com_calvavex_simple_model_realm_AppointmentRealmProxy.AppointmentColumnInfo) realm.getSchema().getColumnInfo(com.calvavex.simple.model.realm.Appointment.class), (com.calvavex.simple.model.realm.Appointment) obj, update, cache, flags));
        } else if (clazz.equals(com.calvavex.simple.model.realm.AdministrativeNote.class)) {
            return (E) clazz.cast(com_calvavex_simple_model_realm_AdministrativeNoteRealmProxy.copyOrUpdate(realm, (com_calvavex_simple_model_realm_AdministrativeNoteRealmProxy.AdministrativeNoteColumnInfo) realm.getSchema().getColumnInfo(com.calvavex.simple.model.realm.AdministrativeNote.class), (com.calvavex.simple.model.realm.AdministrativeNote) obj, update, cache, flags));
        } else if (clazz.equals(com.calvavex.simple.model.realm.Address.class)) {
            return (E) clazz.cast(com_calvavex_simple_model_realm_AddressRealmProxy.copyOrUpdate(realm, (com_calvavex_simple_model_realm_AddressRealmProxy.AddressColumnInfo) realm.getSchema().getColumnInfo(com.calvavex.simple.model.realm.Address.class), (com.calvavex.simple.model.realm.Address) obj, update, cache, flags));
        } else {
            // Unknown classes throw here. No schema lookup has been made for them, because every
            // getColumnInfo call sits inside a matched branch.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns the ColumnInfo for one model class by asking that class's proxy to build it from the
     * given schema info. Here the class is an argument rather than being read from an object, so
     * there is no superclass step, and passing a proxy class itself would match no branch.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // checkClass runs before any comparison, so a class it rejects never reaches the chain or
        // the final else.
        checkClass(clazz);

        // Each proxy's createColumnInfo receives the whole OsSchemaInfo and returns its own
        // ColumnInfo subtype. copyOrUpdate later casts to that same subtype.
        if (clazz.equals(com.calvavex.simple.module.billing.model.AppointmentCpt.class)) {
            return com_calvavex_simple_module_billing_model_AppointmentCptRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.calvavex.simple.model.request.AppointmentRequest.class)) {
            return com_calvavex_simple_model_request_AppointmentRequestRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.calvavex.simple.model.realm.SignedDocument.class)) {
            return com_calvavex_simple_model_realm_SignedDocumentRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.calvavex.simple.model.realm.ShortClient.class)) {
            return com_calvavex_simple_model_realm_ShortClientRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.calvavex.simple.model.realm.RecurringAppointment.class)) {
            return com_calvavex_simple_model_realm_RecurringAppointmentRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.calvavex.simple.model.realm.RecentlyViewedClient.class)) {
            return com_calvavex_simple_model_realm_RecentlyViewedClientRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.calvavex.simple.model.realm.ReadMembershipsEntry.class)) {
            return com_calvavex_simple_model_realm_ReadMembershipsEntryRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.calvavex.simple.model.realm.Phone.class)) {
            return com_calvavex_simple_model_realm_PhoneRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.calvavex.simple.model.realm.Permissions.class)) {
            return com_calvavex_simple_model_realm_PermissionsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.calvavex.simple.model.realm.Office.class)) {
            return com_calvavex_simple_model_realm_OfficeRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.calvavex.simple.model.realm.NoteSignatureOverview.class)) {
            return com_calvavex_simple_model_realm_NoteSignatureOverviewRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.calvavex.simple.model.realm.NoteSignatureDetails.class)) {
            return com_calvavex_simple_model_realm_NoteSignatureDetailsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.calvavex.simple.model.realm.NoteSignature.class)) {
            return com_calvavex_simple_model_realm_NoteSignatureRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.calvavex.simple.model.realm.NotePermissions.class)) {
            return com_calvavex_simple_model_realm_NotePermissionsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.calvavex.simple.model.realm.Note.class)) {
            return com_calvavex_simple_model_realm_NoteRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.calvavex.simple.model.realm.MessagingUser.class)) {
            return com_calvavex_simple_model_realm_MessagingUserRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.calvavex.simple.model.realm.MessagingProfile.class)) {
            return com_calvavex_simple_model_realm_MessagingProfileRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.calvavex.simple.model.realm.MessagingMessage.class)) {
            return com_calvavex_simple_model_realm_MessagingMessageRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.calvavex.simple.model.realm.MessagingConversation.class)) {
            return com_calvavex_simple_model_realm_MessagingConversationRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.calvavex.simple.model.realm.MessagingContact.class)) {
            return com_calvavex_simple_model_realm_MessagingContactRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.calvavex.simple.model.realm.InvoiceItem.class)) {
            return com_calvavex_simple_model_realm_InvoiceItemRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.calvavex.simple.model.realm.Invoice.class)) {
            return com_calvavex_simple_model_realm_InvoiceRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.calvavex.simple.model.realm.Email.class)) {
            return com_calvavex_simple_model_realm_EmailRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.calvavex.simple.model.realm.DocumentsInfo.class)) {
            return com_calvavex_simple_model_realm_DocumentsInfoRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.calvavex.simple.model.realm.CreditCardInfo.class)) {
            return com_calvavex_simple_model_realm_CreditCardInfoRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.calvavex.simple.model.realm.CounterpartReadAtEntry.class)) {
            return com_calvavex_simple_model_realm_CounterpartReadAtEntryRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.calvavex.simple.model.realm.ClinicianPermissions.class)) {
            return com_calvavex_simple_model_realm_ClinicianPermissionsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.calvavex.simple.model.realm.Clinician.class)) {
            return com_calvavex_simple_model_realm_ClinicianRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.calvavex.simple.model.realm.ClientRelationship.class)) {
            return com_calvavex_simple_model_realm_ClientRelationshipRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.calvavex.simple.model.realm.ClientInsuranceInfo.class)) {
            return com_calvavex_simple_model_realm_ClientInsuranceInfoRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.calvavex.simple.model.realm.ClientInsuranceDocument.class)) {
            return com_calvavex_simple_model_realm_ClientInsuranceDocumentRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.calvavex.simple.model.realm.ClientAccess.class)) {
            return com_calvavex_simple_model_realm_ClientAccessRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.calvavex.simple.model.realm.Client.class)) {
            return com_calvavex_simple_model_realm_ClientRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.calvavex.simple.model.realm.BillingInfo.class)) {
            return com_calvavex_simple_model_realm_BillingInfoRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.calvavex.simple.model.realm.Balance.class)) {
            return com_calvavex_simple_model_realm_BalanceRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.calvavex.simple.model.realm.AppointmentClient.class)) {
            return com_calvavex_simple_model_realm_AppointmentClientRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.calvavex.simple.model.realm.Appointment.class)) {
            return com_calvavex_simple_model_realm_AppointmentRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.calvavex.simple.model.realm.AdministrativeNote.class)) {
            return com_calvavex_simple_model_realm_AdministrativeNoteRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.calvavex.simple.model.realm.Address.class)) {
            return com_calvavex_simple_model_realm_AddressRealmProxy.createColumnInfo(schemaInfo);
        } else {
            // Reached only for a class that passes checkClass but matches no branch.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Maps a model class to a name string, which is the simple class name without its package.
     * getClazzImpl does the reverse mapping, so the two methods must stay exact inverses: each
     * string returned here must be tested in getClazzImpl and must lead back to the same class.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        // Validation comes before lookup, as it does in createColumnInfo.
        checkClass(clazz);

        if (clazz.equals(com.calvavex.simple.module.billing.model.AppointmentCpt.class)) {
            // AppointmentCpt is in the billing model package, yet only its simple name is
            // returned. The package is dropped for every class, which requires all 39 simple names
            // to be distinct across packages.
            return "AppointmentCpt";
        } else if (clazz.equals(com.calvavex.simple.model.request.AppointmentRequest.class)) {
            // AppointmentRequest comes from the request package but shares one name space with the
            // model.realm classes, so no model.realm class may also be called AppointmentRequest.
            return "AppointmentRequest";
        } else if (clazz.equals(com.calvavex.simple.model.realm.SignedDocument.class)) {
            return "SignedDocument";
        } else if (clazz.equals(com.calvavex.simple.model.realm.ShortClient.class)) {
            return "ShortClient";
        } else if (clazz.equals(com.calvavex.simple.model.realm.RecurringAppointment.class)) {
            return "RecurringAppointment";
        } else if (clazz.equals(com.calvavex.simple.model.realm.RecentlyViewedClient.class)) {
            return "RecentlyViewedClient";
        } else if (clazz.equals(com.calvavex.simple.model.realm.ReadMembershipsEntry.class)) {
            return "ReadMembershipsEntry";
        } else if (clazz.equals(com.calvavex.simple.model.realm.Phone.class)) {
            return "Phone";
        } else if (clazz.equals(com.calvavex.simple.model.realm.Permissions.class)) {
            return "Permissions";
        } else if (clazz.equals(com.calvavex.simple.model.realm.Office.class)) {
            return "Office";
        } else if (clazz.equals(com.calvavex.simple.model.realm.NoteSignatureOverview.class)) {
            return "NoteSignatureOverview";
        } else if (clazz.equals(com.calvavex.simple.model.realm.NoteSignatureDetails.class)) {
            return "NoteSignatureDetails";
        } else if (clazz.equals(com.calvavex.simple.model.realm.NoteSignature.class)) {
            return "NoteSignature";
        } else if (clazz.equals(com.calvavex.simple.model.realm.NotePermissions.class)) {
            return "NotePermissions";
        } else if (clazz.equals(com.calvavex.simple.model.realm.Note.class)) {
            // Returns exactly Note. getClazzImpl compares with equals, so longer names such as
            // NoteSignature or NotePermissions never collide with it.
            return "Note";
        } else if (clazz.equals(com.calvavex.simple.model.realm.MessagingUser.class)) {
            return "MessagingUser";
        } else if (clazz.equals(com.calvavex.simple.model.realm.MessagingProfile.class)) {
            return "MessagingProfile";
        } else if (clazz.equals(com.calvavex.simple.model.realm.MessagingMessage.class)) {
            return "MessagingMessage";
        } else if (clazz.equals(com.calvavex.simple.model.realm.MessagingConversation.class)) {
            return "MessagingConversation";
        } else if (clazz.equals(com.calvavex.simple.model.realm.MessagingContact.class)) {
            return "MessagingContact";
        } else if (clazz.equals(com.calvavex.simple.model.realm.InvoiceItem.class)) {
            return "InvoiceItem";
        } else if (clazz.equals(com.calvavex.simple.model.realm.Invoice.class)) {
            return "Invoice";
        } else if (clazz.equals(com.calvavex.simple.model.realm.Email.class)) {
            return "Email";
        } else if (clazz.equals(com.calvavex.simple.model.realm.DocumentsInfo.class)) {
            return "DocumentsInfo";
        } else if (clazz.equals(com.calvavex.simple.model.realm.CreditCardInfo.class)) {
            return "CreditCardInfo";
        } else if (clazz.equals(com.calvavex.simple.model.realm.CounterpartReadAtEntry.class)) {
            return "CounterpartReadAtEntry";
        } else if (clazz.equals(com.calvavex.simple.model.realm.ClinicianPermissions.class)) {
            return "ClinicianPermissions";
        } else if (clazz.equals(com.calvavex.simple.model.realm.Clinician.class)) {
            return "Clinician";
        } else if (clazz.equals(com.calvavex.simple.model.realm.ClientRelationship.class)) {
            return "ClientRelationship";
        } else if (clazz.equals(com.calvavex.simple.model.realm.ClientInsuranceInfo.class)) {
            return "ClientInsuranceInfo";
        } else if (clazz.equals(com.calvavex.simple.model.realm.ClientInsuranceDocument.class)) {
            return "ClientInsuranceDocument";
        } else if (clazz.equals(com.calvavex.simple.model.realm.ClientAccess.class)) {
            return "ClientAccess";
        } else if (clazz.equals(com.calvavex.simple.model.realm.Client.class)) {
            return "Client";
        } else if (clazz.equals(com.calvavex.simple.model.realm.BillingInfo.class)) {
            return "BillingInfo";
        } else if (clazz.equals(com.calvavex.simple.model.realm.Balance.class)) {
            return "Balance";
        } else if (clazz.equals(com.calvavex.simple.model.realm.AppointmentClient.class)) {
            return "AppointmentClient";
        } else if (clazz.equals(com.calvavex.simple.model.realm.Appointment.class)) {
            return "Appointment";
        } else if (clazz.equals(com.calvavex.simple.model.realm.AdministrativeNote.class)) {
            return "AdministrativeNote";
        } else if (clazz.equals(com.calvavex.simple.model.realm.Address.class)) {
            return "Address";
        } else {
            // An unknown class throws instead of returning a name, so this method never hands back
            // null.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Reverse lookup from a name to its model class, the inverse of getSimpleClassNameImpl. Names
     * must match exactly, including case: Phone returns Phone.class, while phone matches no branch
     * and ends in the final else.
     */
    @Override
    public Class<? extends RealmModel> getClazzImpl(String className) {
        // checkClassName runs first, so a name it rejects never reaches the string comparisons.
        checkClassName(className);

        // equals is called on className, so the chain needs a non-null name; the comparison is
        // exact and case-sensitive.
        if (className.equals("AppointmentCpt")) {
            return com.calvavex.simple.module.billing.model.AppointmentCpt.class;
        } else if (className.equals("AppointmentRequest")) {
            return com.calvavex.simple.model.request.AppointmentRequest.class;
        } else if (className.equals("SignedDocument")) {
            return com.calvavex.simple.model.realm.SignedDocument.class;
        } else if (className.equals("ShortClient")) {
            return com.calvavex.simple.model.realm.ShortClient.class;
        } else if (className.equals("RecurringAppointment")) {
            return com.calvavex.simple.model.realm.RecurringAppointment.class;
        } else if (className.equals("RecentlyViewedClient")) {
            return com.calvavex.simple.model.realm.RecentlyViewedClient.class;
        } else if (className.equals("ReadMembershipsEntry")) {
            return com.calvavex.simple.model.realm.ReadMembershipsEntry.class;
        } else if (className.equals("Phone")) {
            return com.calvavex.simple.model.realm.Phone.class;
        } else if (className.equals("Permissions")) {
            return com.calvavex.simple.model.realm.Permissions.class;
        } else if (className.equals("Office")) {
            return com.calvavex.simple.model.realm.Office.class;
        } else if (className.equals("NoteSignatureOverview")) {
            return com.calvavex.simple.model.realm.NoteSignatureOverview.class;
        } else if (className.equals("NoteSignatureDetails")) {
            return com.calvavex.simple.model.realm.NoteSignatureDetails.class;
        } else if (className.equals("NoteSignature")) {
            return com.calvavex.simple.model.realm.NoteSignature.class;
        } else if (className.equals("NotePermissions")) {
            return com.calvavex.simple.model.realm.NotePermissions.class;
        } else if (className.equals("Note")) {
            // Note is tested after NoteSignatureOverview, NoteSignatureDetails, NoteSignature and
            // NotePermissions. With equals, order is irrelevant, so Note never matches one of
            // those longer names.
            return com.calvavex.simple.model.realm.Note.class;
        } else if (className.equals("MessagingUser")) {
            return com.calvavex.simple.model.realm.MessagingUser.class;
        } else if (className.equals("MessagingProfile")) {
            return com.calvavex.simple.model.realm.MessagingProfile.class;
        } else if (className.equals("MessagingMessage")) {
            return com.calvavex.simple.model.realm.MessagingMessage.class;
        } else if (className.equals("MessagingConversation")) {
            return com.calvavex.simple.model.realm.MessagingConversation.class;
        } else if (className.equals("MessagingContact")) {
            return com.calvavex.simple.model.realm.MessagingContact.class;
        } else if (className.equals("InvoiceItem")) {
            return com.calvavex.simple.model.realm.InvoiceItem.class;
        } else if (className.equals("Invoice")) {
            return com.calvavex.simple.model.realm.Invoice.class;
        } else if (className.equals("Email")) {
            return com.calvavex.simple.model.realm.Email.class;
        } else if (className.equals("DocumentsInfo")) {
            return com.calvavex.simple.model.realm.DocumentsInfo.class;
        } else if (className.equals("CreditCardInfo")) {
            return com.calvavex.simple.model.realm.CreditCardInfo.class;
        } else if (className.equals("CounterpartReadAtEntry")) {
            return com.calvavex.simple.model.realm.CounterpartReadAtEntry.class;
        } else if (className.equals("ClinicianPermissions")) {
            return com.calvavex.simple.model.realm.ClinicianPermissions.class;
        } else if (className.equals("Clinician")) {
            return com.calvavex.simple.model.realm.Clinician.class;
        } else if (className.equals("ClientRelationship")) {
            return com.calvavex.simple.model.realm.ClientRelationship.class;
        } else if (className.equals("ClientInsuranceInfo")) {
            return com.calvavex.simple.model.realm.ClientInsuranceInfo.class;
        } else if (className.equals("ClientInsuranceDocument")) {
            return com.calvavex.simple.model.realm.ClientInsuranceDocument.class;
        } else if (className.equals("ClientAccess")) {
            return com.calvavex.simple.model.realm.ClientAccess.class;
        } else if (className.equals("Client")) {
            // Client is tested after ClientRelationship, the two insurance names and ClientAccess.
            // Because equals is exact, that order makes no difference to the result.
            return com.calvavex.simple.model.realm.Client.class;
        } else if (className.equals("BillingInfo")) {
            return com.calvavex.simple.model.realm.BillingInfo.class;
        } else if (className.equals("Balance")) {
            return com.calvavex.simple.model.realm.Balance.class;
        } else if (className.equals("AppointmentClient")) {
            return com.calvavex.simple.model.realm.AppointmentClient.class;
        } else if (className.equals("Appointment")) {
            return com.calvavex.simple.model.realm.Appointment.class;
        } else if (className.equals("AdministrativeNote")) {
            return com.calvavex.simple.model.realm.AdministrativeNote.class;
        } else if (className.equals("Address")) {
            return com.calvavex.simple.model.realm.Address.class;
        } else {
            // This overload of getMissingProxyClassException takes the name string, because no
            // class could be resolved from it.
            throw getMissingProxyClassException(className);
        }
    }

    /**
     * Exposes the set built in the static block. The same unmodifiable instance is returned on
     * every call.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        // Returning the field itself is acceptable because the set is unmodifiable and callers
        // cannot alter it.
        return MODEL_CLASSES;
    }

    /**
     * Builds a map from each of the 39 model classes to the object schema its proxy expects. A new
     * map is made on every call, so a caller may keep or change the result without affecting later
     * calls. Its key set must equal MODEL_CLASSES; a class registered there but missing here has
     * no expected schema in the result.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // A capacity of 39 gives a 64-slot table with threshold 48, which is enough for all 39 put
        // calls without a rehash.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(39);
        // Each put asks the proxy for its expected schema at call time; this method caches nothing
        // between calls.
        infoMap.put(com.calvavex.simple.module.billing.model.AppointmentCpt.class, com_calvavex_simple_module_billing_model_AppointmentCptRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.calvavex.simple.model.request.AppointmentRequest.class, com_calvavex_simple_model_request_AppointmentRequestRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.calvavex.simple.model.realm.SignedDocument.class, com_calvavex_simple_model_realm_SignedDocumentRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.calvavex.simple.model.realm.ShortClient.class, com_calvavex_simple_model_realm_ShortClientRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.calvavex.simple.model.realm.RecurringAppointment.class, com_calvavex_simple_model_realm_RecurringAppointmentRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.calvavex.simple.model.realm.RecentlyViewedClient.class, com_calvavex_simple_model_realm_RecentlyViewedClientRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.calvavex.simple.model.realm.ReadMembershipsEntry.class, com_calvavex_simple_model_realm_ReadMembershipsEntryRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.calvavex.simple.model.realm.Phone.class, com_calvavex_simple_model_realm_PhoneRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.calvavex.simple.model.realm.Permissions.class, com_calvavex_simple_model_realm_PermissionsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.calvavex.simple.model.realm.Office.class, com_calvavex_simple_model_realm_OfficeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.calvavex.simple.model.realm.NoteSignatureOverview.class, com_calvavex_simple_model_realm_NoteSignatureOverviewRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.calvavex.simple.model.realm.NoteSignatureDetails.class, com_calvavex_simple_model_realm_NoteSignatureDetailsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.calvavex.simple.model.realm.NoteSignature.class, com_calvavex_simple_model_realm_NoteSignatureRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.calvavex.simple.model.realm.NotePermissions.class, com_calvavex_simple_model_realm_NotePermissionsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.calvavex.simple.model.realm.Note.class, com_calvavex_simple_model_realm_NoteRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.calvavex.simple.model.realm.MessagingUser.class, com_calvavex_simple_model_realm_MessagingUserRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.calvavex.simple.model.realm.MessagingProfile.class, com_calvavex_simple_model_realm_MessagingProfileRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.calvavex.simple.model.realm.MessagingMessage.class, com_calvavex_simple_model_realm_MessagingMessageRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.calvavex.simple.model.realm.MessagingConversation.class, com_calvavex_simple_model_realm_MessagingConversationRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.calvavex.simple.model.realm.MessagingContact.class, com_calvavex_simple_model_realm_MessagingContactRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.calvavex.simple.model.realm.InvoiceItem.class, com_calvavex_simple_model_realm_InvoiceItemRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.calvavex.simple.model.realm.Invoice.class, com_calvavex_simple_model_realm_InvoiceRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.calvavex.simple.model.realm.Email.class, com_calvavex_simple_model_realm_EmailRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.calvavex.simple.model.realm.DocumentsInfo.class, com_calvavex_simple_model_realm_DocumentsInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.calvavex.simple.model.realm.CreditCardInfo.class, com_calvavex_simple_model_realm_CreditCardInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.calvavex.simple.model.realm.CounterpartReadAtEntry.class, com_calvavex_simple_model_realm_CounterpartReadAtEntryRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.calvavex.simple.model.realm.ClinicianPermissions.class, com_calvavex_simple_model_realm_ClinicianPermissionsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.calvavex.simple.model.realm.Clinician.class, com_calvavex_simple_model_realm_ClinicianRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.calvavex.simple.model.realm.ClientRelationship.class, com_calvavex_simple_model_realm_ClientRelationshipRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.calvavex.simple.model.realm.ClientInsuranceInfo.class, com_calvavex_simple_model_realm_ClientInsuranceInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.calvavex.simple.model.realm.ClientInsuranceDocument.class, com_calvavex_simple_model_realm_ClientInsuranceDocumentRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.calvavex.simple.model.realm.ClientAccess.class, com_calvavex_simple_model_realm_ClientAccessRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.calvavex.simple.model.realm.Client.class, com_calvavex_simple_model_realm_ClientRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.calvavex.simple.model.realm.BillingInfo.class, com_calvavex_simple_model_realm_BillingInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.calvavex.simple.model.realm.Balance.class, com_calvavex_simple_model_realm_BalanceRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.calvavex.simple.model.realm.AppointmentClient.class, com_calvavex_simple_model_realm_AppointmentClientRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.calvavex.simple.model.realm.Appointment.class, com_calvavex_simple_model_realm_AppointmentRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.calvavex.simple.model.realm.AdministrativeNote.class, com_calvavex_simple_model_realm_AdministrativeNoteRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.calvavex.simple.model.realm.Address.class, com_calvavex_simple_model_realm_AddressRealmProxy.getExpectedObjectSchemaInfo());
        // The map is returned mutable, and its iteration order comes from HashMap rather than from
        // the order of the put calls.
        return infoMap;
    }

    /**
     * Creates the proxy object for a model class and ties it to a realm row. The realm, row,
     * column info, default-value flag and excluded fields are not given to the proxy constructor.
     * Instead they are put into BaseRealm's object context just before the no-argument constructor
     * runs and cleared afterwards, so within this method that context is the only way the values
     * reach the new proxy.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context is fetched once and kept in a local, so set and clear act on the same
        // instance.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The try covers every exit, normal return and exception alike, so the context is cleared
        // on every path.
        try {
            // baseRealm arrives as Object and is cast to BaseRealm here. A value of another type
            // fails with ClassCastException before any proxy is built, and the finally block still
            // clears the context.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // checkClass runs after the context has been filled, so if it throws, the finally
            // block clears the values that were just set.
            checkClass(clazz);

            if (clazz.equals(com.calvavex.simple.module.billing.model.AppointmentCpt.class)) {
                // The proxy is built with its no-argument constructor and checked by clazz.cast.
                // The cast succeeds because each proxy class is a subtype of its model class.
                return clazz.cast(new com_calvavex_simple_module_billing_model_AppointmentCptRealmProxy());
            } else if (clazz.equals(com.calvavex.simple.model.request.AppointmentRequest.class)) {
                return clazz.cast(new com_calvavex_simple_model_request_AppointmentRequestRealmProxy());
            } else if (clazz.equals(com.calvavex.simple.model.realm.SignedDocument.class)) {
                return clazz.cast(new com_calvavex_simple_model_realm_SignedDocumentRealmProxy());
            } else if (clazz.equals(com.calvavex.simple.model.realm.ShortClient.class)) {
                return clazz.cast(new com_calvavex_simple_model_realm_ShortClientRealmProxy());
            } else if (clazz.equals(com.calvavex.simple.model.realm.RecurringAppointment.class)) {
                return clazz.cast(new com_calvavex_simple_model_realm_RecurringAppointmentRealmProxy());
            } else if (clazz.equals(com.calvavex.simple.model.realm.RecentlyViewedClient.class)) {
                return clazz.cast(new com_calvavex_simple_model_realm_RecentlyViewedClientRealmProxy());
            } else if (clazz.equals(com.calvavex.simple.model.realm.ReadMembershipsEntry.class)) {
                return clazz.cast(new com_calvavex_simple_model_realm_ReadMembershipsEntryRealmProxy());
            } else if (clazz.equals(com.calvavex.simple.model.realm.Phone.class)) {
                return clazz.cast(new com_calvavex_simple_model_realm_PhoneRealmProxy());
            } else if (clazz.equals(com.calvavex.simple.model.realm.Permissions.class)) {
                return clazz.cast(new com_calvavex_simple_model_realm_PermissionsRealmProxy());
            } else if (clazz.equals(com.calvavex.simple.model.realm.Office.class)) {
                return clazz.cast(new com_calvavex_simple_model_realm_OfficeRealmProxy());
            } else if (clazz.equals(com.calvavex.simple.model.realm.NoteSignatureOverview.class)) {
                return clazz.cast(new com_calvavex_simple_model_realm_NoteSignatureOverviewRealmProxy());
            } else if (clazz.equals(com.calvavex.simple.model.realm.NoteSignatureDetails.class)) {
                return clazz.cast(new com_calvavex_simple_model_realm_NoteSignatureDetailsRealmProxy());
            } else if (clazz.equals(com.calvavex.simple.model.realm.NoteSignature.class)) {
                return clazz.cast(new com_calvavex_simple_model_realm_NoteSignatureRealmProxy());
            } else if (clazz.equals(com.calvavex.simple.model.realm.NotePermissions.class)) {
                return clazz.cast(new com_calvavex_simple_model_realm_NotePermissionsRealmProxy());
            } else if (clazz.equals(com.calvavex.simple.model.realm.Note.class)) {
                // For Note the result is clazz.cast applied to a new Note proxy and returned as E;
                // the proxy's row binding comes from the context set above.
                return clazz.cast(new com_calvavex_simple_model_realm_NoteRealmProxy());
            } else if (clazz.equals(com.calvavex.simple.model.realm.MessagingUser.class)) {
                return clazz.cast(new com_calvavex_simple_model_realm_MessagingUserRealmProxy());
            } else if (clazz.equals(com.calvavex.simple.model.realm.MessagingProfile.class)) {
                return clazz.cast(new com_calvavex_simple_model_realm_MessagingProfileRealmProxy());
            } else if (clazz.equals(com.calvavex.simple.model.realm.MessagingMessage.class)) {
                return clazz.cast(new com_calvavex_simple_model_realm_MessagingMessageRealmProxy());
            } else if (clazz.equals(com.calvavex.simple.model.realm.MessagingConversation.class)) {
                return clazz.cast(new com_calvavex_simple_model_realm_MessagingConversationRealmProxy());
            } else if (clazz.equals(com.calvavex.simple.model.realm.MessagingContact.class)) {
                return clazz.cast(new com_calvavex_simple_model_realm_MessagingContactRealmProxy());
            } else if (clazz.equals(com.calvavex.simple.model.realm.InvoiceItem.class)) {
                return clazz.cast(new com_calvavex_simple_model_realm_InvoiceItemRealmProxy());
            } else if (clazz.equals(com.calvavex.simple.model.realm.Invoice.class)) {
                return clazz.cast(new com_calvavex_simple_model_realm_InvoiceRealmProxy());
            } else if (clazz.equals(com.calvavex.simple.model.realm.Email.class)) {
                return clazz.cast(new com_calvavex_simple_model_realm_EmailRealmProxy());
            } else if (clazz.equals(com.calvavex.simple.model.realm.DocumentsInfo.class)) {
                return clazz.cast(new com_calvavex_simple_model_realm_DocumentsInfoRealmProxy());
            } else if (clazz.equals(com.calvavex.simple.model.realm.CreditCardInfo.class)) {
                return clazz.cast(new com_calvavex_simple_model_realm_CreditCardInfoRealmProxy());
            } else if (clazz.equals(com.calvavex.simple.model.realm.CounterpartReadAtEntry.class)) {
                return clazz.cast(new com_calvavex_simple_model_realm_CounterpartReadAtEntryRealmProxy());
            } else if (clazz.equals(com.calvavex.simple.model.realm.ClinicianPermissions.class)) {
                return clazz.cast(new com_calvavex_simple_model_realm_ClinicianPermissionsRealmProxy());
            } else if (clazz.equals(com.calvavex.simple.model.realm.Clinician.class)) {
                return clazz.cast(new com_calvavex_simple_model_realm_ClinicianRealmProxy());
            } else if (clazz.equals(com.calvavex.simple.model.realm.ClientRelationship.class)) {
                return clazz.cast(new com_calvavex_simple_model_realm_ClientRelationshipRealmProxy());
            } else if (clazz.equals(com.calvavex.simple.model.realm.ClientInsuranceInfo.class)) {
                return clazz.cast(new com_calvavex_simple_model_realm_ClientInsuranceInfoRealmProxy());
            } else if (clazz.equals(com.calvavex.simple.model.realm.ClientInsuranceDocument.class)) {
                return clazz.cast(new com_calvavex_simple_model_realm_ClientInsuranceDocumentRealmProxy());
            } else if (clazz.equals(com.calvavex.simple.model.realm.ClientAccess.class)) {
                return clazz.cast(new com_calvavex_simple_model_realm_ClientAccessRealmProxy());
            } else if (clazz.equals(com.calvavex.simple.model.realm.Client.class)) {
                return clazz.cast(new com_calvavex_simple_model_realm_ClientRealmProxy());
            } else if (clazz.equals(com.calvavex.simple.model.realm.BillingInfo.class)) {
                return clazz.cast(new com_calvavex_simple_model_realm_BillingInfoRealmProxy());
            } else if (clazz.equals(com.calvavex.simple.model.realm.Balance.class)) {
                return clazz.cast(new com_calvavex_simple_model_realm_BalanceRealmProxy());
            } else if (clazz.equals(com.calvavex.simple.model.realm.AppointmentClient.class)) {
                return clazz.cast(new com_calvavex_simple_model_realm_AppointmentClientRealmProxy());
            } else if (clazz.equals(com.calvavex.simple.model.realm.Appointment.class)) {
                return clazz.cast(new com_calvavex_simple_model_realm_AppointmentRealmProxy());
            } else if (clazz.equals(com.calvavex.simple.model.realm.AdministrativeNote.class)) {
                return clazz.cast(new com_calvavex_simple_model_realm_AdministrativeNoteRealmProxy());
            } else if (clazz.equals(com.calvavex.simple.model.realm.Address.class)) {
                return clazz.cast(new com_calvavex_simple_model_realm_AddressRealmProxy());
            } else {
                // For an unknown class the exception propagates, and the finally block below still
                // clears the context as it leaves the method.
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Clearing in finally ensures the values set for this call do not remain in the
            // context once the method returns or throws.
            objectContext.clear();
        }
    }

    /**
     * Reports a fixed true; the method takes no input and has no branches.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }

    /**
     * Handles updates of embedded objects. isEmbedded reports false for all 39 classes, so each
     * known class throws getNotEmbeddedClassException with its fully qualified name, and an
     * unknown class throws getMissingProxyClassException. No branch returns normally.
     */
    @Override
    public <E extends RealmModel> void updateEmbeddedObject(Realm realm, E unmanagedSrcObject, E managedDstObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // The class comes from managedDstObject's superclass without a RealmObjectProxy test, so
        // the destination is expected to be a managed proxy. For an unmanaged destination the
        // result would be the model class's parent instead of the model class.
        final Class<? super E> clazz = (Class<? super E>) managedDstObject.getClass().getSuperclass();

        if (clazz.equals(com.calvavex.simple.module.billing.model.AppointmentCpt.class)) {
            // The fully qualified name is a string literal, not derived from the class, so it has
            // to be edited by hand if a model class moves to another package.
            throw getNotEmbeddedClassException("com.calvavex.simple.module.billing.model.AppointmentCpt");
        } else if (clazz.equals(com.calvavex.simple.model.request.AppointmentRequest.class)) {
            throw getNotEmbeddedClassException("com.calvavex.simple.model.request.AppointmentRequest");
        } else if (clazz.equals(com.calvavex.simple.model.realm.SignedDocument.class)) {
            throw getNotEmbeddedClassException("com.calvavex.simple.model.realm.SignedDocument");
        } else if (clazz.equals(com.calvavex.simple.model.realm.ShortClient.class)) {
            throw getNotEmbeddedClassException("com.calvavex.simple.model.realm.ShortClient");
        } else if (clazz.equals(com.calvavex.simple.model.realm.RecurringAppointment.class)) {
            throw getNotEmbeddedClassException("com.calvavex.simple.model.realm.RecurringAppointment");
        } else if (clazz.equals(com.calvavex.simple.model.realm.RecentlyViewedClient.class)) {
            throw getNotEmbeddedClassException("com.calvavex.simple.model.realm.RecentlyViewedClient");
        } else if (clazz.equals(com.calvavex.simple.model.realm.ReadMembershipsEntry.class)) {
            throw getNotEmbeddedClassException("com.calvavex.simple.model.realm.ReadMembershipsEntry");
        } else if (clazz.equals(com.calvavex.simple.model.realm.Phone.class)) {
            throw getNotEmbeddedClassException("com.calvavex.simple.model.realm.Phone");
        } else if (clazz.equals(com.calvavex.simple.model.realm.Permissions.class)) {
            throw getNotEmbeddedClassException("com.calvavex.simple.model.realm.Permissions");
        } else if (clazz.equals(com.calvavex.simple.model.realm.Office.class)) {
            throw getNotEmbeddedClassException("com.calvavex.simple.model.realm.Office");
        } else if (clazz.equals(com.calvavex.simple.model.realm.NoteSignatureOverview.class)) {
            throw getNotEmbeddedClassException("com.calvavex.simple.model.realm.NoteSignatureOverview");
        } else if (clazz.equals(com.calvavex.simple.model.realm.NoteSignatureDetails.class)) {
            throw getNotEmbeddedClassException("com.calvavex.simple.model.realm.NoteSignatureDetails");
        } else if (clazz.equals(com.calvavex.simple.model.realm.NoteSignature.class)) {
            throw getNotEmbeddedClassException("com.calvavex.simple.model.realm.NoteSignature");
        } else if (clazz.equals(com.calvavex.simple.model.realm.NotePermissions.class)) {
            throw getNotEmbeddedClassException("com.calvavex.simple.model.realm.NotePermissions");
        } else if (clazz.equals(com.calvavex.simple.model.realm.Note.class)) {
            throw getNotEmbeddedClassException("com.calvavex.simple.model.realm.Note");
        } else if (clazz.equals(com.calvavex.simple.model.realm.MessagingUser.class)) {
            throw getNotEmbeddedClassException("com.calvavex.simple.model.realm.MessagingUser");
        } else if (clazz.equals(com.calvavex.simple.model.realm.MessagingProfile.class)) {
            throw getNotEmbeddedClassException("com.calvavex.simple.model.realm.MessagingProfile");
        } else if (clazz.equals(com.calvavex.simple.model.realm.MessagingMessage.class)) {
            throw getNotEmbeddedClassException("com.calvavex.simple.model.realm.MessagingMessage");
        } else if (clazz.equals(com.calvavex.simple.model.realm.MessagingConversation.class)) {
            throw getNotEmbeddedClassException("com.calvavex.simple.model.realm.MessagingConversation");
        } else if (clazz.equals(com.calvavex.simple.model.realm.MessagingContact.class)) {
            throw getNotEmbeddedClassException("com.calvavex.simple.model.realm.MessagingContact");
        } else if (clazz.equals(com.calvavex.simple.model.realm.InvoiceItem.class)) {
            throw getNotEmbeddedClassException("com.calvavex.simple.model.realm.InvoiceItem");
        } else if (clazz.equals(com.calvavex.simple.model.realm.Invoice.class)) {
            throw getNotEmbeddedClassException("com.calvavex.simple.model.realm.Invoice");
        } else if (clazz.equals(com.calvavex.simple.model.realm.Email.class)) {
            throw getNotEmbeddedClassException("com.calvavex.simple.model.realm.Email");
        } else if (clazz.equals(com.calvavex.simple.model.realm.DocumentsInfo.class)) {
            throw getNotEmbeddedClassException("com.calvavex.simple.model.realm.DocumentsInfo");
        } else if (clazz.equals(com.calvavex.simple.model.realm.CreditCardInfo.class)) {
            throw getNotEmbeddedClassException("com.calvavex.simple.model.realm.CreditCardInfo");
        } else if (clazz.equals(com.calvavex.simple.model.realm.CounterpartReadAtEntry.class)) {
            throw getNotEmbeddedClassException("com.calvavex.simple.model.realm.CounterpartReadAtEntry");
        } else if (clazz.equals(com.calvavex.simple.model.realm.ClinicianPermissions.class)) {
            throw getNotEmbeddedClassException("com.calvavex.simple.model.realm.ClinicianPermissions");
        } else if (clazz.equals(com.calvavex.simple.model.realm.Clinician.class)) {
            throw getNotEmbeddedClassException("com.calvavex.simple.model.realm.Clinician");
        } else if (clazz.equals(com.calvavex.simple.model.realm.ClientRelationship.class)) {
            throw getNotEmbeddedClassException("com.calvavex.simple.model.realm.ClientRelationship");
        } else if (clazz.equals(com.calvavex.simple.model.realm.ClientInsuranceInfo.class)) {
            throw getNotEmbeddedClassException("com.calvavex.simple.model.realm.ClientInsuranceInfo");
        } else if (clazz.equals(com.calvavex.simple.model.realm.ClientInsuranceDocument.class)) {
            throw getNotEmbeddedClassException("com.calvavex.simple.model.realm.ClientInsuranceDocument");
        } else if (clazz.equals(com.calvavex.simple.model.realm.ClientAccess.class)) {
            throw getNotEmbeddedClassException("com.calvavex.simple.model.realm.ClientAccess");
        } else if (clazz.equals(com.calvavex.simple.model.realm.Client.class)) {
            throw getNotEmbeddedClassException("com.calvavex.simple.model.realm.Client");
        } else if (clazz.equals(com.calvavex.simple.model.realm.BillingInfo.class)) {
            throw getNotEmbeddedClassException("com.calvavex.simple.model.realm.BillingInfo");
        } else if (clazz.equals(com.calvavex.simple.model.realm.Balance.class)) {
            throw getNotEmbeddedClassException("com.calvavex.simple.model.realm.Balance");
        } else if (clazz.equals(com.calvavex.simple.model.realm.AppointmentClient.class)) {
            throw getNotEmbeddedClassException("com.calvavex.simple.model.realm.AppointmentClient");
        } else if (clazz.equals(com.calvavex.simple.model.realm.Appointment.class)) {
            throw getNotEmbeddedClassException("com.calvavex.simple.model.realm.Appointment");
        } else if (clazz.equals(com.calvavex.simple.model.realm.AdministrativeNote.class)) {
            throw getNotEmbeddedClassException("com.calvavex.simple.model.realm.AdministrativeNote");
        } else if (clazz.equals(com.calvavex.simple.model.realm.Address.class)) {
            throw getNotEmbeddedClassException("com.calvavex.simple.model.realm.Address");
        } else {
            // A class outside the module is reported as missing rather than as not embedded.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Answers whether a model class is embedded. Each of the 39 branches returns false, and a
     * class outside the module throws rather than returning false. Unlike most methods here it
     * does not call checkClass first.
     */
    @Override
    public <E extends RealmModel> boolean isEmbedded(Class<E> clazz) {
        // Exact equals again, so passing a proxy class instead of the model class matches nothing
        // and throws.
        if (clazz.equals(com.calvavex.simple.module.billing.model.AppointmentCpt.class)) {
            return false;
        } else if (clazz.equals(com.calvavex.simple.model.request.AppointmentRequest.class)) {
            return false;
        } else if (clazz.equals(com.calvavex.simple.model.realm.SignedDocument.class)) {
            return false;
        } else if (clazz.equals(com.calvavex.simple.model.realm.ShortClient.class)) {
            return false;
        } else if (clazz.equals(com.calvavex.simple.model.realm.RecurringAppointment.class)) {
            return false;
        } else if (clazz.equals(com.calvavex.simple.model.realm.RecentlyViewedClient.class)) {
            return false;
        } else if (clazz.equals(com.calvavex.simple.model.realm.ReadMembershipsEntry.class)) {
            return false;
        } else if (clazz.equals(com.calvavex.simple.model.realm.Phone.class)) {
            return false;
        } else if (clazz.equals(com.calvavex.simple.model.realm.Permissions.class)) {
            return false;
        } else if (clazz.equals(com.calvavex.simple.model.realm.Office.class)) {
            return false;
        } else if (clazz.equals(com.calvavex.simple.model.realm.NoteSignatureOverview.class)) {
            return false;
        } else if (clazz.equals(com.calvavex.simple.model.realm.NoteSignatureDetails.class)) {
            return false;
        } else if (clazz.equals(com.calvavex.simple.model.realm.NoteSignature.class)) {
            return false;
        } else if (clazz.equals(com.calvavex.simple.model.realm.NotePermissions.class)) {
            return false;
        } else if (clazz.equals(com.calvavex.simple.model.realm.Note.class)) {
            return false;
        } else if (clazz.equals(com.calvavex.simple.model.realm.MessagingUser.class)) {
            return false;
        } else if (clazz.equals(com.calvavex.simple.model.realm.MessagingProfile.class)) {
            return false;
        } else if (clazz.equals(com.calvavex.simple.model.realm.MessagingMessage.class)) {
            return false;
        } else if (clazz.equals(com.calvavex.simple.model.realm.MessagingConversation.class)) {
            return false;
        } else if (clazz.equals(com.calvavex.simple.model.realm.MessagingContact.class)) {
            return false;
        } else if (clazz.equals(com.calvavex.simple.model.realm.InvoiceItem.class)) {
            return false;
        } else if (clazz.equals(com.calvavex.simple.model.realm.Invoice.class)) {
            return false;
        } else if (clazz.equals(com.calvavex.simple.model.realm.Email.class)) {
            return false;
        } else if (clazz.equals(com.calvavex.simple.model.realm.DocumentsInfo.class)) {
            return false;
        } else if (clazz.equals(com.calvavex.simple.model.realm.CreditCardInfo.class)) {
            return false;
        } else if (clazz.equals(com.calvavex.simple.model.realm.CounterpartReadAtEntry.class)) {
            return false;
        } else if (clazz.equals(com.calvavex.simple.model.realm.ClinicianPermissions.class)) {
            return false;
        } else if (clazz.equals(com.calvavex.simple.model.realm.Clinician.class)) {
            return false;
        } else if (clazz.equals(com.calvavex.simple.model.realm.ClientRelationship.class)) {
            return false;
        } else if (clazz.equals(com.calvavex.simple.model.realm.ClientInsuranceInfo.class)) {
            return false;
        } else if (clazz.equals(com.calvavex.simple.model.realm.ClientInsuranceDocument.class)) {
            return false;
        } else if (clazz.equals(com.calvavex.simple.model.realm.ClientAccess.class)) {
            return false;
        } else if (clazz.equals(com.calvavex.simple.model.realm.Client.class)) {
            return false;
        } else if (clazz.equals(com.calvavex.simple.model.realm.BillingInfo.class)) {
            return false;
        } else if (clazz.equals(com.calvavex.simple.model.realm.Balance.class)) {
            return false;
        } else if (clazz.equals(com.calvavex.simple.model.realm.AppointmentClient.class)) {
            return false;
        } else if (clazz.equals(com.calvavex.simple.model.realm.Appointment.class)) {
            return false;
        } else if (clazz.equals(com.calvavex.simple.model.realm.AdministrativeNote.class)) {
            return false;
        } else if (clazz.equals(com.calvavex.simple.model.realm.Address.class)) {
            return false;
        } else {
            // Because unknown classes throw, a false from this method always means a known model
            // class that is not embedded.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Reports whether a class has a primary key by testing it against the 20 keyed model classes.
     * It uses isAssignableFrom rather than equals, so a proxy class also gives true:
     * Phone.class.isAssignableFrom applied to Phone's proxy class holds because the proxy extends
     * Phone. It neither calls checkClass nor throws, so a class outside the module simply gets
     * false.
     */
    @Override
    public boolean hasPrimaryKeyImpl(Class<? extends RealmModel> clazz) {
        // The 19 classes not tested here, among them Note, Invoice, InvoiceItem, Balance,
        // BillingInfo and ShortClient, get false. The || chain stops at the first true term: for
        // RecurringAppointment only the first test runs, and for Address all 20 run.
        return RecurringAppointment.class.isAssignableFrom(clazz) || RecentlyViewedClient.class.isAssignableFrom(clazz)
                || ReadMembershipsEntry.class.isAssignableFrom(clazz) || Phone.class.isAssignableFrom(clazz)
                || Office.class.isAssignableFrom(clazz) || NoteSignature.class.isAssignableFrom(clazz)
                || MessagingUser.class.isAssignableFrom(clazz) || MessagingProfile.class.isAssignableFrom(clazz)
                || MessagingMessage.class.isAssignableFrom(clazz) || MessagingConversation.class.isAssignableFrom(clazz)
                || MessagingContact.class.isAssignableFrom(clazz) || Email.class.isAssignableFrom(clazz)
                || CounterpartReadAtEntry.class.isAssignableFrom(clazz) || Clinician.class.isAssignableFrom(clazz)
                || ClientRelationship.class.isAssignableFrom(clazz) || ClientInsuranceInfo.class.isAssignableFrom(clazz)
                || ClientInsuranceDocument.class.isAssignableFrom(clazz) || Client.class.isAssignableFrom(clazz)
                || Appointment.class.isAssignableFrom(clazz) || Address.class.isAssignableFrom(clazz);
    }

    /**
     * Builds an unmanaged copy of a managed object and returns it as the caller's E. maxDepth and
     * the caller's cache map are passed to the proxy unchanged, and this method reads neither.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // The object is always a proxy here, so its superclass is the model class
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // These simple class literals come from the imports at the top and name the same classes
        // as the fully qualified literals used in the earlier methods.
        if (clazz.equals(AppointmentCpt.class)) {
            // The second argument is the depth of this object within the copy, fixed at 0 for the
            // top level, and maxDepth follows it unchanged; the proxy decides what to do with the
            // two.
            return clazz.cast(com_calvavex_simple_module_billing_model_AppointmentCptRealmProxy.createDetachedCopy((AppointmentCpt) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(AppointmentRequest.class)) {
            return clazz.cast(com_calvavex_simple_model_request_AppointmentRequestRealmProxy.createDetachedCopy((AppointmentRequest) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SignedDocument.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_SignedDocumentRealmProxy.createDetachedCopy((SignedDocument) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ShortClient.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_ShortClientRealmProxy.createDetachedCopy((ShortClient) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RecurringAppointment.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_RecurringAppointmentRealmProxy.createDetachedCopy((RecurringAppointment) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RecentlyViewedClient.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_RecentlyViewedClientRealmProxy.createDetachedCopy((RecentlyViewedClient) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ReadMembershipsEntry.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_ReadMembershipsEntryRealmProxy.createDetachedCopy((ReadMembershipsEntry) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Phone.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_PhoneRealmProxy.createDetachedCopy((Phone) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Permissions.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_PermissionsRealmProxy.createDetachedCopy((Permissions) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Office.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_OfficeRealmProxy.createDetachedCopy((Office) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(NoteSignatureOverview.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_NoteSignatureOverviewRealmProxy.createDetachedCopy((NoteSignatureOverview) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(NoteSignatureDetails.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_NoteSignatureDetailsRealmProxy.createDetachedCopy((NoteSignatureDetails) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(NoteSignature.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_NoteSignatureRealmProxy.createDetachedCopy((NoteSignature) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(NotePermissions.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_NotePermissionsRealmProxy.createDetachedCopy((NotePermissions) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Note.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_NoteRealmProxy.createDetachedCopy((Note) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MessagingUser.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_MessagingUserRealmProxy.createDetachedCopy((MessagingUser) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MessagingProfile.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_MessagingProfileRealmProxy.createDetachedCopy((MessagingProfile) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MessagingMessage.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_MessagingMessageRealmProxy.createDetachedCopy((MessagingMessage) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MessagingConversation.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_MessagingConversationRealmProxy.createDetachedCopy((MessagingConversation) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MessagingContact.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_MessagingContactRealmProxy.createDetachedCopy((MessagingContact) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(InvoiceItem.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_InvoiceItemRealmProxy.createDetachedCopy((InvoiceItem) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Invoice.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_InvoiceRealmProxy.createDetachedCopy((Invoice) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Email.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_EmailRealmProxy.createDetachedCopy((Email) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(DocumentsInfo.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_DocumentsInfoRealmProxy.createDetachedCopy((DocumentsInfo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CreditCardInfo.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_CreditCardInfoRealmProxy.createDetachedCopy((CreditCardInfo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CounterpartReadAtEntry.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_CounterpartReadAtEntryRealmProxy.createDetachedCopy((CounterpartReadAtEntry) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ClinicianPermissions.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_ClinicianPermissionsRealmProxy.createDetachedCopy((ClinicianPermissions) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Clinician.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_ClinicianRealmProxy.createDetachedCopy((Clinician) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ClientRelationship.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_ClientRelationshipRealmProxy.createDetachedCopy((ClientRelationship) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ClientInsuranceInfo.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_ClientInsuranceInfoRealmProxy.createDetachedCopy((ClientInsuranceInfo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ClientInsuranceDocument.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_ClientInsuranceDocumentRealmProxy.createDetachedCopy((ClientInsuranceDocument) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ClientAccess.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_ClientAccessRealmProxy.createDetachedCopy((ClientAccess) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Client.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_ClientRealmProxy.createDetachedCopy((Client) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BillingInfo.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_BillingInfoRealmProxy.createDetachedCopy((BillingInfo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Balance.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_BalanceRealmProxy.createDetachedCopy((Balance) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(AppointmentClient.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_AppointmentClientRealmProxy.createDetachedCopy((AppointmentClient) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Appointment.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_AppointmentRealmProxy.createDetachedCopy((Appointment) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(AdministrativeNote.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_AdministrativeNoteRealmProxy.createDetachedCopy((AdministrativeNote) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Address.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_AddressRealmProxy.createDetachedCopy((Address) realmObject, 0, maxDepth, cache));
        } else {
            // An unknown class throws before any copy is made.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Creates, or when update is true updates, a managed object of the given class from a
     * JSONObject, leaving all field parsing to the proxy. A JSONException from the proxy is
     * declared and passes straight through to the caller.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update) throws JSONException {
        // The class is checked before dispatch, so no JSON is read for a class that fails the
        // check.
        checkClass(clazz);

        // The class here comes from the caller, not from an object, so a model class is expected;
        // a proxy class matches no branch.
        if (clazz.equals(AppointmentCpt.class)) {
            // The proxy's result is checked with clazz.cast before it is returned as E.
            return clazz.cast(com_calvavex_simple_module_billing_model_AppointmentCptRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(AppointmentRequest.class)) {
            return clazz.cast(com_calvavex_simple_model_request_AppointmentRequestRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(SignedDocument.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_SignedDocumentRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ShortClient.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_ShortClientRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RecurringAppointment.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_RecurringAppointmentRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RecentlyViewedClient.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_RecentlyViewedClientRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ReadMembershipsEntry.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_ReadMembershipsEntryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Phone.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_PhoneRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Permissions.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_PermissionsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Office.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_OfficeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(NoteSignatureOverview.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_NoteSignatureOverviewRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(NoteSignatureDetails.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_NoteSignatureDetailsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(NoteSignature.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_NoteSignatureRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(NotePermissions.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_NotePermissionsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Note.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_NoteRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(MessagingUser.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_MessagingUserRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(MessagingProfile.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_MessagingProfileRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(MessagingMessage.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_MessagingMessageRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(MessagingConversation.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_MessagingConversationRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(MessagingContact.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_MessagingContactRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(InvoiceItem.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_InvoiceItemRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Invoice.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_InvoiceRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Email.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_EmailRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(DocumentsInfo.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_DocumentsInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CreditCardInfo.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_CreditCardInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CounterpartReadAtEntry.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_CounterpartReadAtEntryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ClinicianPermissions.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_ClinicianPermissionsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Clinician.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_ClinicianRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ClientRelationship.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_ClientRelationshipRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ClientInsuranceInfo.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_ClientInsuranceInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ClientInsuranceDocument.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_ClientInsuranceDocumentRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ClientAccess.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_ClientAccessRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Client.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_ClientRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(BillingInfo.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_BillingInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Balance.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_BalanceRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(AppointmentClient.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_AppointmentClientRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Appointment.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_AppointmentRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(AdministrativeNote.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_AdministrativeNoteRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Address.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_AddressRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            // An unknown class throws without json having been read.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Creates a managed object by reading from an Android JsonReader, again dispatched per class
     * to the proxy. Unlike the JSONObject variant there is no update flag, and an IOException from
     * reading the stream is declared and propagates unchanged.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader) throws IOException {
        // Validation happens before anything is read, so a rejected class leaves the reader where
        // the caller left it.
        checkClass(clazz);

        if (clazz.equals(AppointmentCpt.class)) {
            // This method reads nothing from the reader before passing it on, so the proxy starts
            // at the caller's position in the stream.
            return clazz.cast(com_calvavex_simple_module_billing_model_AppointmentCptRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(AppointmentRequest.class)) {
            return clazz.cast(com_calvavex_simple_model_request_AppointmentRequestRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SignedDocument.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_SignedDocumentRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ShortClient.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_ShortClientRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RecurringAppointment.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_RecurringAppointmentRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RecentlyViewedClient.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_RecentlyViewedClientRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ReadMembershipsEntry.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_ReadMembershipsEntryRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Phone.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_PhoneRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Permissions.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_PermissionsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Office.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_OfficeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(NoteSignatureOverview.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_NoteSignatureOverviewRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(NoteSignatureDetails.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_NoteSignatureDetailsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(NoteSignature.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_NoteSignatureRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(NotePermissions.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_NotePermissionsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Note.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_NoteRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MessagingUser.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_MessagingUserRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MessagingProfile.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_MessagingProfileRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MessagingMessage.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_MessagingMessageRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MessagingConversation.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_MessagingConversationRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MessagingContact.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_MessagingContactRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(InvoiceItem.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_InvoiceItemRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Invoice.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_InvoiceRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Email.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_EmailRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(DocumentsInfo.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_DocumentsInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CreditCardInfo.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_CreditCardInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CounterpartReadAtEntry.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_CounterpartReadAtEntryRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ClinicianPermissions.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_ClinicianPermissionsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Clinician.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_ClinicianRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ClientRelationship.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_ClientRelationshipRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ClientInsuranceInfo.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_ClientInsuranceInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ClientInsuranceDocument.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_ClientInsuranceDocumentRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ClientAccess.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_ClientAccessRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Client.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_ClientRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BillingInfo.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_BillingInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Balance.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_BalanceRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(AppointmentClient.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_AppointmentClientRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Appointment.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_AppointmentRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(AdministrativeNote.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_AdministrativeNoteRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Address.class)) {
            return clazz.cast(com_calvavex_simple_model_realm_AddressRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            // An unknown class throws with the reader still unread by this method.
            throw getMissingProxyClassException(clazz);
        }
    }
}
