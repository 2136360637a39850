/*
 * Holds one line of an invoice as a Realm row that Gson fills from JSON and that can also travel
 * as java.io.Serializable. Every field is private and reached through a matching get and set pair.
 * Gson still fills the fields directly by reflection, since it works on fields rather than on
 * these accessors.
 */
package com.calvavex.simple.model.realm

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import java.io.Serializable

open class InvoiceItem : RealmObject(), Serializable {

    /**
     * No field here is a primary key, so Realm keeps two identical items as separate rows.
     */
    private var billableId: Long = 0
    private var billableType: String? = null
    /**
     * Either item_description or description in the JSON fills this field.
     */
    @SerializedName(value = "item_description", alternate = ["description"]) private var itemDescription: String? = null
    private var price: Double = 0.toDouble()
    private var clientName: String? = null
    private var externalId: Int = 0
    private var clientHashedId: String? = null
    /**
     * Invoice keeps its issue date as a Date, but this one stays a String, so nothing here parses
     * or checks its format.
     */
    private var issueDate: String? = null

    fun getBillableId(): Long {
        return billableId
    }

    fun setBillableId(billableId: Long) {
        this.billableId = billableId
    }

    fun getBillableType(): String? {
        return billableType
    }

    fun setBillableType(billableType: String?) {
        this.billableType = billableType
    }

    fun getItemDescription(): String? {
        return itemDescription
    }

    fun setItemDescription(itemDescription: String?) {
        this.itemDescription = itemDescription
    }

    fun getPrice(): Double {
        return price
    }

    fun setPrice(price: Double) {
        this.price = price
    }

    fun getClientName(): String? {
        return clientName
    }

    fun setClientName(clientName: String?) {
        this.clientName = clientName
    }

    fun getExternalId(): Int {
        return externalId
    }

    fun setExternalId(externalId: Int) {
        this.externalId = externalId
    }

    fun getClientHashedId(): String? {
        return clientHashedId
    }

    fun setClientHashedId(clientHashedId: String?) {
        this.clientHashedId = clientHashedId
    }

    fun getIssueDate(): String? {
        return issueDate
    }

    fun setIssueDate(issueDate: String?) {
        this.issueDate = issueDate
    }
}
