/*
 * Holds five Double balance amounts stored by Realm, each starting at zero.
 */
package com.calvavex.simple.model.realm

import io.realm.RealmObject

open class Balance : RealmObject() {

    var amountReceived: Double = 0.0
    var clientBalance: Double = 0.0
    var clientCredit: Double = 0.0
    var insuranceBalance: Double = 0.0
    var unbilledAmount: Double = 0.0
}
