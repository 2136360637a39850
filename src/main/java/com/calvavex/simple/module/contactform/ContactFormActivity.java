/*
 * Screen for creating or editing one contact, whose ContactViewState and list position arrive as
 * intent extras. The name, phones, emails, addresses and notes appear as cells in a RecyclerView
 * with sticky section headers, and the dialog fragments edit these state objects in place before
 * refreshing the adapter. Every exit (save, back, up or confirmed delete) returns the state, the
 * position and shouldDestroy through buildResultIntent, and only save reports RESULT_OK.
 */
package com.calvavex.simple.module.contactform;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvavex.simple.R;
import com.calvavex.simple.adapter.base.CellAdapter;
import com.calvavex.simple.base.view.SimpleActivity;
import com.calvavex.simple.module.clientform.model.viewstate.ContactViewState;
import com.calvavex.simple.module.clientform.view.adapter.AddressGroupHolder;
import com.calvavex.simple.module.clientform.view.adapter.EmailGroupHolder;
import com.calvavex.simple.module.clientform.view.adapter.PhoneGroupHolder;
import com.calvavex.simple.module.clientform.view.adapter.SectionHeaderAdapter;

import java.util.ArrayList;

import app.binding.ContactFormBinding;

import sticky.header.StickyHeaderItemDecoration;

public class ContactFormActivity extends SimpleActivity {

    /**
     * Must arrive as the "contactViewState" extra before setupRecyclerView runs, because that
     * method dereferences it without a null check.
     */
    public ContactViewState viewState;
    /**
     * Taken from the "location" extra, stays 0 when absent, and is echoed back unchanged in every
     * result.
     */
    public int location;
    /**
     *  Indicates if this activity ends up ever being destroyed. Delete button updates this.
     */
    public boolean shouldDestroy = false;

    // Cells
    public ContactFormBinding binding;
    public CellAdapter adapter;
    public MenuItem saveItem;

    /**
     * A key missing from the extras leaves the current field value untouched.
     */
    private void injectExtras() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if(bundle != null) {
            if(bundle.containsKey("contactViewState")) {
                viewState = (ContactViewState) bundle.getSerializable("contactViewState");
            }

            if(bundle.containsKey("location")) {
                location = bundle.getInt("location");
            }
        }
    }

    /**
     * Returns the state under "contact", not the input key "contactViewState", together with
     * location and shouldDestroy. The caller picks the result code.
     */
    public Intent buildResultIntent() {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("contact", viewState);
        resultIntent.putExtra("location", location);
        resultIntent.putExtra("shouldDestroy", shouldDestroy);
        return resultIntent;
    }

    public final StickyHeaderItemDecoration createHeaderDecoration(CellAdapter adapter) {
        SectionHeaderAdapter sectionAdapter = new SectionHeaderAdapter(adapter, R.layout.layout_client_form_section_header);
        StickyHeaderItemDecoration headerDecoration = new StickyHeaderItemDecoration(sectionAdapter);
        return headerDecoration;
    }

    /**
     * Needs binding inflated and viewState injected first. The phone, email and address groups
     * share ContactGroupHolderCell, and the item order fixes the on-screen order of the sections.
     */
    public void setupRecyclerView() {
        adapter = new CellAdapter(this);
        adapter.registerCell(ContactFullnameCell.ContactFullNameHolder.class, ContactFullnameCell.class,
                new ContactFullnameCell.Delegate() {
                    @Override
                    public void onFullNameChanged() {
                        updateTitle();
                    }

                    @Override
                    public void onTypeClicked() {
                        ContactTypeDialogFragment dialog = new ContactTypeDialogFragment();
                        dialog.show(getSupportFragmentManager(), "contactTypeChooserDialog");
                    }

                    @Override
                    public void onConsentClicked() {
                        ConsentSignDialogFragment dialog = new ConsentSignDialogFragment();
                        dialog.show(getSupportFragmentManager(), "consentSignChooserDialog");
                    }
                });

        adapter.registerCell(PhoneGroupHolder.class, ContactGroupHolderCell.class);
        adapter.registerCell(EmailGroupHolder.class, ContactGroupHolderCell.class);
        adapter.registerCell(AddressGroupHolder.class, ContactGroupHolderCell.class);
        adapter.registerCell(ContactNotesCell.NoteHolder.class, ContactNotesCell.class);

        // BuildRecyclerViewAdapterList
        ArrayList items = new ArrayList();
        items.add(viewState.getFullNameHolder());
        items.add(viewState.getPhones());
        items.add(viewState.getEmails());
        items.add(viewState.getAddresses());
        items.add(viewState.getNotesHolder());
        adapter.setItems(items);

        // configure section divider adapter
        final StickyHeaderItemDecoration headerDecoration = createHeaderDecoration(adapter);
        // Every notifyDataSetChanged, including the ones the dialog fragments make after a choice,
        // reaches onChanged and makes the sticky headers be recomputed.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headerDecoration.invalidateHeaders();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.formList.setLayoutManager(layoutManager);
        binding.formList.setAdapter(adapter);
        binding.formList.addItemDecoration(headerDecoration);

        adapter.notifyDataSetChanged();

        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * The type must be non-empty and both names non-empty after trimming. A first name of "   "
     * trims to "" and fails; a null name stays null and fails too, because TextUtils.isEmpty
     * counts null as empty.
     */
    public boolean isFormValid() {
        ContactFullnameCell.ContactFullNameHolder holder = viewState.getFullNameHolder();
        String firstName = holder.getFirstName() != null ? holder.getFirstName().trim() : null;
        String lastName = holder.getLastName() != null ? holder.getLastName().trim() : null;

        if(TextUtils.isEmpty(holder.getType())) {
            return false;
        } else if(TextUtils.isEmpty(firstName)) {
            return false;
        } else if(TextUtils.isEmpty(lastName)) {
            return false;
        }

        return true;
    }

    public void saveAndFinish() {
        setResult(RESULT_OK, buildResultIntent());
        finish();
    }

    public void updateTitle() {
        ContactFullnameCell.ContactFullNameHolder holder = viewState != null ? viewState.getFullNameHolder() : null;

        if(holder == null || (TextUtils.isEmpty(holder.getFirstName()) && TextUtils.isEmpty(holder.getLastName()))) {
            // Groups as (viewState != null && externalId > 0) || !shouldDestroy. While
            // shouldDestroy is false, the edit title wins even with externalId 0. Names are
            // checked here without trimming, unlike isFormValid.
            setActionBarTitle(getString(viewState != null && viewState.getExternalId() > 0 || !shouldDestroy ?
                    R.string.edit_contact :
                    R.string.create_contact));
        } else {
            setActionBarTitle(viewState.contactName());
        }

        // Makes the system call onPrepareOptionsMenu again, which checks isFormValid once more and
        // updates the save item.
        supportInvalidateOptionsMenu();
    }

    public void deleteContact(View view) {
        DeleteContactDialogFragment dialog = new DeleteContactDialogFragment();
        dialog.show(getSupportFragmentManager(), "deleteDialog");
    }

    @Override
    public void onBackPressed() {
        // Back press counts as a cancel but still returns the state, which may have been edited.
        setResult(RESULT_CANCELED, buildResultIntent());
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setupRecyclerView, which reads viewState, and the binding must be
        // inflated before setupRecyclerView uses formList.
        injectExtras();
        binding = ContactFormBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.deleteButton.setOnClickListener(this::deleteContact);
        setupRecyclerView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.contact_form_menu, menu);
        // onPrepareOptionsMenu uses this without a null check, so the menu must be created first.
        saveItem = menu.findItem(R.id.saveContactItem);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        injectExtras();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home) {
            setResult(RESULT_CANCELED, buildResultIntent());
            finish();
            return true;
        } else if(item.getItemId() == R.id.saveContactItem) {
            saveAndFinish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if(!isFormValid()) {
            saveItem.setEnabled(false);
            // mutate gives this item its own drawable state, so dimming it to alpha 128 (about
            // half opacity) leaves other users of the same icon unchanged; 255 restores full
            // opacity.
            saveItem.getIcon().mutate().setAlpha(128);
        } else {
            saveItem.setEnabled(true);
            saveItem.getIcon().mutate().setAlpha(255);
        }

        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateTitle();

        if(viewState != null) {
            binding.formList.setAdapter(adapter);

            // Same condition that picks the edit title. The button is never hidden here, so its
            // starting visibility comes from the layout.
            if (viewState.getExternalId() > 0 || !shouldDestroy) {
                binding.deleteButton.setText(getString(R.string.delete_contact));
                binding.deleteButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
