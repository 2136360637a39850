/*
 * Converts a ClientRelationship into a ClientIntakeHolder for sending an intake. It looks up the
 * related client by id through the ClientDao and picks a display name through a chain of
 * fallbacks. Minors get a labelled name built from a string resource. The first email with consent
 * becomes the address, and when there is none, a message explains whether the relationship has no
 * emails at all or only emails without consent.
 */
package com.calvavex.simple.model.converter;

import com.calvavex.simple.R;
import com.calvavex.simple.model.converter.base.Converter;
import com.calvavex.simple.model.converter.base.MapperyContext;
import com.calvavex.simple.model.realm.Client;
import com.calvavex.simple.model.realm.ClientRelationship;
import com.calvavex.simple.model.realm.Email;

import app.core.common.data.ClientDao;
import app.core.common.feature.intake.model.ClientIntakeHolder;
import app.core.common.feature.client.util.ClientNameFormatter;
import app.core.common.platform.resources.StringProvider;

/** Mappery converter for translating a client relationship into a viewable ClientIntakeHolder object */
public final class ClientRelationshipToClientIntakeHolder implements Converter<ClientRelationship, ClientIntakeHolder> {
    /**
     * Resolves the string resources for the minor label and for the two missing-email messages.
     */
    public final StringProvider stringProvider;
    public final ClientDao dataAccessProvider;

    public ClientRelationshipToClientIntakeHolder(StringProvider stringProvider, ClientDao dataAccessProvider) {
        this.stringProvider = stringProvider;
        this.dataAccessProvider = dataAccessProvider;
    }

    @Override
    public Class<ClientRelationship> sourceClass() {
        return ClientRelationship.class;
    }

    @Override
    public Class<ClientIntakeHolder> targetClass() {
        return ClientIntakeHolder.class;
    }

    @Override
    public ClientIntakeHolder convert(MapperyContext context, ClientRelationship source) {
        // The looked-up client is detached with copyFromRealm and treated as possibly null; every
        // later use checks for null and falls back to data stored on the relationship itself.
        Client client = dataAccessProvider.copyFromRealm(dataAccessProvider.clientQuery().findById(source.getRelatedClientId()));
        String relatedClientName = client == null ? null : ClientNameFormatter.format(client);
        // The name falls back from the formatted client name, to the name stored on the
        // relationship, to an empty string, so the string resources never receive null; with no
        // client and no stored name, the display name is "".
        if (relatedClientName == null) relatedClientName = source.getRelatedClientName();
        if (relatedClientName == null) relatedClientName = "";

        // Boolean.TRUE.equals treats both a missing client and a null isMinor as not a minor, so
        // only an explicit true adds the minor label.
        String relatedClientDisplayName = Boolean.TRUE.equals(client != null ? client.isMinor() : null) ?
                stringProvider.getString(R.string.send_intake_client_minor, relatedClientName) :
                relatedClientName;

        // The first email in list order with consent given wins, and emails without consent are
        // skipped even when they exist.
        Email preferredEmail = null;
        if (client != null && client.getEmails() != null) {
            for (Email e : client.getEmails()) {
                if (e.getEmailConsentGiven()) {
                    preferredEmail = e;
                    break;
                }
            }
        }

        // An empty message means no error; it only changes when no consented email was found.
        String relatedClientEmailErrorMessage = "";
        if (preferredEmail == null) {
            // The message is built here and handed on to the holder
            boolean listIsEmpty = source.getRelatedClientEmails() == null || source.getRelatedClientEmails().isEmpty();
            // This checks the relationship's own email list, not the client's: a null or empty
            // list gives the no-email message, while any entries give the no-consent message.
            relatedClientEmailErrorMessage = listIsEmpty? stringProvider.getString(R.string.send_client_no_email, relatedClientName) :
                    stringProvider.getString(R.string.send_client_no_email_consent, relatedClientName);
        }

        // 448 marks the last three arguments as defaults
        return new ClientIntakeHolder(
                source.getRelatedClientId(),
                relatedClientDisplayName,
                preferredEmail == null? null : preferredEmail.getAddress(),
                false,
                false,
                relatedClientEmailErrorMessage,
                null,
                null,
                null,
                448,
                null
        );
    }
}
