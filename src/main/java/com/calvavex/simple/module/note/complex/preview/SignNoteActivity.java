/*
 * Screen where the user signs a note. It builds a SignNotePresenter from the note state in its
 * launch arguments, and the presenter then fills in the screen through the SignNoteView callbacks
 * implemented here. onCreate sets the layout and toolbar and wires the back and sign buttons. Only
 * after that does it tell the presenter the view exists, so the presenter's first callbacks find
 * the views ready. Views are looked up once by id and kept in a cache that lives as long as the
 * activity.
 */
package com.calvavex.simple.module.note.complex.preview;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.calvavex.simple.R;
import com.calvavex.simple.base.view.SimplePresenterActivity;
import com.calvavex.simple.module.note.SignNoteArgs;
import com.calvavex.simple.module.note.model.viewmodel.NoteStateHolder;

import java.util.HashMap;

public final class SignNoteActivity extends SimplePresenterActivity<SignNotePresenter.SignNoteView, SignNotePresenter, SignNoteArgs> implements SignNotePresenter.SignNoteView {
    /**
     * Maps a view id to its View. It is created lazily by _$_findCachedViewById and emptied by
     * _$_clearFindViewByIdCache.
     */
    public HashMap _$_findViewCache;

    public final void initViews() {
        Toolbar toolbar = (Toolbar) _$_findCachedViewById(R.id.toolbar);
        // Back navigation only finishes the activity without calling setResult, so the caller gets
        // the default canceled result, unlike close().
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(view -> finish());
        }
        ((AppCompatButton) _$_findCachedViewById(R.id.signButton)).setOnClickListener(view -> getPresenter().onSignClicked());
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int viewId) {
        // The map is created on first lookup, so clearing the cache before any lookup does
        // nothing.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(viewId));
        // A miss calls findViewById and stores the result even when it is null. A stored null is
        // not treated as a hit, so a view the layout lacks is looked up again on every call.
        if (view == null) {
            view = findViewById(viewId);
            this._$_findViewCache.put(Integer.valueOf(viewId), view);
        }
        return view;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before any cached lookup. Otherwise findViewById returns null,
        // and that null is what ends up cached.
        setContentView(R.layout.activity_sign_note);
        setSupportActionBar((Toolbar) _$_findCachedViewById(R.id.toolbar));
        initViews();
        // This call comes last so that the presenter's callbacks, such as showDescription, reach
        // views that already exist and buttons that already have listeners.
        getPresenter().onViewCreated();
    }

    @Override
    public void close() {
        // -1 is Activity.RESULT_OK. It lets the caller tell this exit apart from leaving through
        // the toolbar.
        setResult(-1);
        finish();
    }

    @Override
    public void showDescription(String previewText) {
        AppCompatTextView appCompatTextView = (AppCompatTextView) _$_findCachedViewById(R.id.description);
        appCompatTextView.setText(previewText);
    }

    @Override
    public void showLockExplanation(String lockDescription) {
        AppCompatTextView appCompatTextView = (AppCompatTextView) _$_findCachedViewById(R.id.lockExplanation);
        appCompatTextView.setText(lockDescription);
    }

    @Override
    public void showSignType(String signTypeText) {
        // The same text serves as the action bar title and as the sign button label.
        setActionBarTitle(signTypeText);
        AppCompatButton appCompatButton = (AppCompatButton) _$_findCachedViewById(R.id.signButton);
        appCompatButton.setText(signTypeText);
    }

    @Override
    public void showAddLicense(String addLicenseDescription) {
        AppCompatTextView appCompatTextView = (AppCompatTextView) _$_findCachedViewById(R.id.add_license);
        appCompatTextView.setText(addLicenseDescription);
    }

    @Override
    public void showUserAndLicenses(String userName, String licenses) {
        // userName is shown twice, in the name view and in the signature view, while licenses goes
        // only to the license view.
        AppCompatTextView appCompatTextView = (AppCompatTextView) _$_findCachedViewById(R.id.name);
        appCompatTextView.setText(userName);
        AppCompatTextView appCompatTextView2 = (AppCompatTextView) _$_findCachedViewById(R.id.signature);
        appCompatTextView2.setText(userName);
        AppCompatTextView appCompatTextView3 = (AppCompatTextView) _$_findCachedViewById(R.id.license);
        appCompatTextView3.setText(licenses);
    }

    @Override
    public SignNotePresenter buildPresenter() {
        // The presenter needs a NoteStateHolder from the arguments. If the arguments or the holder
        // are null, the method throws IllegalStateException below.
        SignNoteArgs signNoteArgs = args();
        NoteStateHolder noteStateHolder = signNoteArgs != null ? signNoteArgs.getNoteStateHolder() : null;
        if (noteStateHolder != null) {
            SignNoteArgs currentArgs = args();
            // args() is read again for the note id, which may be null and is passed on to the
            // presenter as is.
            return new SignNotePresenter(getKodein(), noteStateHolder.getNoteSignatureOverview(), noteStateHolder.getExternalId(), currentArgs != null ? currentArgs.getNoteId() : null);
        }
        throw new IllegalStateException("Required value was null.");
    }
}
