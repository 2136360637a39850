/*
 * Binds a signature row: the title, the signature description, an optional separator, and either
 * the signed text or an empty-signature image. The two signature views are switched as a pair, so
 * after each bind with an item exactly one of them is visible. This matters when a view is reused
 * for a row in the other state.
 */
package com.calvavex.simple.module.note.complex.preview.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.calvavex.simple.R;
import com.calvavex.simple.adapter.base.Cell;
import com.calvavex.simple.adapter.base.Layout;
import com.calvavex.simple.module.note.complex.model.adapter.NoteSignHolder;

@Layout(R.layout.item_complex_note_sign)
public final class NoteSignCell extends Cell<NoteSignHolder, ComplexNoteListener> {

    public NoteSignCell(View view) {
        super(view);
    }

    @Override
    public void syncUiWithItem() {
        NoteSignHolder item = getItem();
        if (item != null) {
            TextView titleTextView = (AppCompatTextView) itemView.findViewById(R.id.title);
            titleTextView.setText(item.getTitle());

            TextView signatureDescriptionTextView = (AppCompatTextView) itemView.findViewById(R.id.signatureDescription);
            signatureDescriptionTextView.setText(item.getSignDescription());

            View separatorView = itemView.findViewById(R.id.separator);
            // 0 and 8 are View.VISIBLE and View.GONE, so a hidden separator takes up no space in
            // the row.
            separatorView.setVisibility(item.getShowSeparator() ? 0 : 8);

            CharSequence signText = item.getSignText();
            boolean signTextIsEmptyOrNull;
            // Only a null or zero-length sign text counts as empty. Whitespace still shows the
            // signature view, unlike the blank checks in the answer cells.
            if (signText != null && signText.length() != 0) {
                signTextIsEmptyOrNull = false;
            } else {
                signTextIsEmptyOrNull = true;
            }
            // Nothing else is bound in this branch, so the signature view keeps its previous text
            // while it is hidden.
            if (signTextIsEmptyOrNull) {
                TextView signatureTextView = (AppCompatTextView) itemView.findViewById(R.id.signature);
                signatureTextView.setVisibility(8);

                AppCompatImageView emptySignatureImageView =
                        (AppCompatImageView) itemView.findViewById(R.id.signatureEmptyView);
                emptySignatureImageView.setVisibility(0);
                return;
            }

            TextView signatureTextView = (AppCompatTextView) itemView.findViewById(R.id.signature);
            signatureTextView.setVisibility(0);

            AppCompatImageView emptySignatureImageView =
                    (AppCompatImageView) itemView.findViewById(R.id.signatureEmptyView);
            emptySignatureImageView.setVisibility(8);

            TextView signatureTextView1 = (AppCompatTextView) itemView.findViewById(R.id.signature);
            signatureTextView1.setText(item.getSignText());
        }
    }
}
