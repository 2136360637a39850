/*
 * Picks a client's primary insurance record by scanning the client's insurance list for the first
 * entry whose type InsuranceType.Companion.isPrimary accepts. With no such entry it falls back to
 * the list's first entry. A null client, a null list or an empty list gives null.
 */
package app.extensions;

import com.calvavex.simple.model.realm.Client;
import com.calvavex.simple.model.realm.ClientInsuranceInfo;
import com.calvavex.simple.model.realm.InsuranceType;

import io.realm.RealmList;

import java.util.Iterator;

import kotlin.collections.CollectionsKt;

public abstract class InsuranceUtils {
    public static final ClientInsuranceInfo findPrimaryInsurance(Client client) {
        Object obj;
        ClientInsuranceInfo firstInsurance = null;
        if (client != null) {
            Iterable insuranceInfos = client.getInsuranceInfos();
            if (insuranceInfos != null) {
                Iterator it2 = insuranceInfos.iterator();
                // Find-first loop: obj ends as the first primary match, or null once the iterator
                // runs out.
                while (true) {
                    if (!it2.hasNext()) {
                        obj = null;
                        break;
                    }
                    obj = it2.next();
                    if (InsuranceType.Companion.isPrimary(((ClientInsuranceInfo) obj).getType())) {
                        break;
                    }
                }
                // Only a real match returns here; a list with no primary entry drops through to
                // the fallback.
                ClientInsuranceInfo clientInsuranceInfo = (ClientInsuranceInfo) obj;
                if (clientInsuranceInfo != null) {
                    return clientInsuranceInfo;
                }
            }
        }
        // No primary insurance: fall back to the first one, if any
        if (client != null) {
            RealmList<ClientInsuranceInfo> insuranceInfos2 = client.getInsuranceInfos();
            if (insuranceInfos2 != null) {
                firstInsurance = CollectionsKt.firstOrNull(insuranceInfos2);
            }
        }
        return firstInsurance;
    }
}
