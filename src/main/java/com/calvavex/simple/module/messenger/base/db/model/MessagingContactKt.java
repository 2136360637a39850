/*
 * Converts contacts field by field between the messaging library's Contact, the stored
 * MessagingContact and the list's ContactViewState. Conversion into the stored form replaces a
 * null recent flag with false. Conversion into the view state replaces a null id with an empty
 * string.
 */
package com.calvavex.simple.module.messenger.base.db.model;

import com.calvavex.messaging.model.Contact;
import com.calvavex.simple.module.messenger.contactlist.item.ContactViewState;

public final class MessagingContactKt {
   public static final MessagingContact asRealmObject( Contact $this$asRealmObject) {
      MessagingContact contact = new MessagingContact();
         contact.setContactId($this$asRealmObject.getId());
         contact.setName($this$asRealmObject.getName());
         contact.setOrganizationId($this$asRealmObject.getOrganizationId());
         contact.setExternalScope($this$asRealmObject.getExternalScope());
         contact.setExternalId($this$asRealmObject.getExternalId());
         // Contact exposes isRecent as a nullable Boolean, while the stored field is a primitive.
         // A Contact with null isRecent therefore comes back from toContact with false, not null.
         Boolean isRecent = $this$asRealmObject.isRecent();
         boolean recent;
         if (isRecent != null) {
            recent = isRecent.booleanValue();
         } else {
            recent = false;
         }

         contact.setRecent(recent);
         contact.setRole($this$asRealmObject.getRole());
         return contact;
   }

   public static final ContactViewState asViewState( MessagingContact $this$asViewState) {
      String name = $this$asViewState.getName();
         String externalScope = $this$asViewState.getExternalScope();
         String contactId = $this$asViewState.getContactId();
         // Only the id gets a fallback, so ContactViewState always receives a non-null id. Name
         // and scope pass through as they are, null included.
         String id;
         if (contactId != null) {
            id = contactId;
         } else {
            id = "";
         }

         return new ContactViewState(name, externalScope, id);
   }

   public static final Contact toContact( MessagingContact $this$toContact) {
      Contact contact = new Contact();
         contact.setId($this$toContact.getContactId());
         contact.setName($this$toContact.getName());
         contact.setOrganizationId($this$toContact.getOrganizationId());
         contact.setExternalScope($this$toContact.getExternalScope());
         contact.setExternalId($this$toContact.getExternalId());
         // The recent flag is always set from the primitive, so it is never null on the resulting
         // Contact.
         contact.setRecent($this$toContact.isRecent());
         contact.setRole($this$toContact.getRole());
         return contact;
   }
}
