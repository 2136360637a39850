/*
 * Lets the user pick a client and hands the choice back to the calling screen through setResult,
 * then finishes. The ClientHolder extra is read in onCreate and again in onNewIntent. It is passed
 * to the hosted ConnectedClientsFragment, whose clicks arrive in onClientClick. Results coming
 * back for request code 241 are passed on through returnSelection. The shape of the result depends
 * on the holder's type: Individual returns a flat "clientId" extra, and Couple returns a "bundle"
 * extra holding a groupIds list. Back and home both report RESULT_CANCELED.
 */
package com.calvavex.simple.module.client

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.calvavex.simple.R
import com.calvavex.simple.base.view.SimpleActivity
import com.calvavex.simple.model.appointment.ClientHolder
import com.calvavex.simple.model.appointment.Type
import com.calvavex.simple.module.clientformrelationship.model.ClientFormRelationshipViewState
import com.calvavex.simple.module.connectedclients.ConnectedClientsFragment
import com.calvavex.simple.util.extentions.hideKeyboard

class ClientsChooserActivity : SimpleActivity(), ConnectedClientsFragment.OnClientClickListener {

    companion object {
        const val EXTRA_CLIENT_HOLDER = "clientHolder"
        const val BUNDLE_GROUP_IDS = "groupIds"
    }

    /**
     * Stays null when the extra is absent; then type is null, so onClientClick and returnSelection
     * take the empty else branch, set no result and do not finish.
     */
    var clientHolder: ClientHolder? = null
        private set

    /**
     * Only overwrites when the key is present, so a new intent without it keeps the previous
     * holder.
     */
    private fun injectExtras() {
        val extras = intent.extras
        if (extras != null && extras.containsKey(EXTRA_CLIENT_HOLDER)) {
            clientHolder = extras.getSerializable(EXTRA_CLIENT_HOLDER) as ClientHolder
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the fragment is built, because newInstance receives clientHolder.
        injectExtras()
        setContentView(R.layout.activity_clients_chooser)
        supportFragmentManager.beginTransaction()
            .add(R.id.container, ConnectedClientsFragment.newInstance(clientHolder), "ConnectedClientsFragment")
            .disallowAddToBackStack()
            .commit()
    }

    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The existing fragment is not rebuilt here, so it keeps the holder it was created with
        // even though clientHolder is refreshed.
        setIntent(intent)
        injectExtras()
    }

    /**
     * For a Couple holder and clientId 7 the result is groupIds [7]; any groupIds already in the
     * holder are not included, unlike in returnSelection.
     */
    override fun onClientClick(clientId: Int) {
        val returnBundle = Bundle()
        val returnIntent = Intent()
        when (clientHolder?.type) {
            Type.Individual -> {
                //return the selected client's id when we need to only be a selector
                returnIntent.putExtra("clientId", clientId)
                setResult(RESULT_OK, returnIntent)
                finish()
            }

            Type.Couple -> {
                //only return group selected
                returnBundle.putSerializable(BUNDLE_GROUP_IDS, arrayListOf(clientId))
                returnIntent.putExtra("bundle", returnBundle)
                setResult(RESULT_OK, returnIntent)
                finish()
            }

            else -> {}
        }
        // Runs for every type, including after finish() has been called.
        window.decorView.hideKeyboard()
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 241 && resultCode == RESULT_OK) {
            // With no data an empty bundle is used, so getInt yields 0 and that 0 is returned as
            // the client id.
            val returnBundle: Bundle = data?.extras ?: Bundle()
            val contactId: Int = returnBundle.getInt("clientId")
            val contactName: String? = returnBundle.getString("contactName")
            val contactRelationship: ClientFormRelationshipViewState? = returnBundle.getSerializable("extra_relationship") as ClientFormRelationshipViewState?
            //return the new client's id when we need to only be a selector
            returnSelection(resultCode, contactId, contactName, contactRelationship)
        }
    }

    /**
     * Appends the new id to the holder's existing group for Couple. Called from onActivityResult
     * with a non-null id, so there the null check only filters resultCode.
     */
    fun returnSelection(resultCode: Int, clientId: Int?, name: String?, relationship: ClientFormRelationshipViewState?) {
        if (resultCode == RESULT_OK && clientId != null) {
            val returnBundle = Bundle()
            val returnIntent = Intent()
            when (clientHolder?.type) {
                Type.Individual -> {
                    //return the new client's id when we need to only be a selector
                    returnIntent.putExtra("clientId", clientId)
                    returnIntent.putExtra("contactName", name)
                    returnIntent.putExtra("extra_relationship", relationship)
                    setResult(RESULT_OK, returnIntent)
                    finish()
                }
                Type.Couple -> {
                    //return the selected clients' ids when we need a return bundle
                    val selectedGroupIds = ArrayList(
                            (clientHolder?.groupIds ?: ArrayList<Int>()) + arrayListOf(clientId)
                    )
                    returnBundle.putSerializable(BUNDLE_GROUP_IDS, selectedGroupIds)
                    returnIntent.putExtra("bundle", returnBundle)
                    setResult(RESULT_OK, returnIntent)
                    finish()
                }
                else -> {}
            }
        }
    }

    override fun onBackPressed() {
        // The result is set before super, which may finish the activity, so the caller sees
        // RESULT_CANCELED.
        setResult(RESULT_CANCELED)
        super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id: Int = item.itemId
        // The toolbar up arrow behaves like back: cancel and close.
        return if (id == android.R.id.home) {
            setResult(RESULT_CANCELED)
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

}
