/*
 * Signature cell holding a title, the sign text, its description and whether to draw a separator.
 * Every field is final, and the cell passes a null id and required false to the base.
 */
package com.calvavex.simple.module.note.complex.model.adapter;

public final class NoteSignHolder extends ComplexNoteCellHolder {
    public final boolean showSeparator;

    public final String signDescription;

    public final String signText;

    public final String title;

    public final boolean getShowSeparator() {
        return this.showSeparator;
    }

    public final String getSignDescription() {
        return this.signDescription;
    }

    public final String getSignText() {
        return this.signText;
    }

    public final String getTitle() {
        return this.title;
    }

    public NoteSignHolder(String title, String signText, String signDescription, boolean showSeparator) {
        super(null, false);
        this.title = title;
        this.signText = signText;
        this.signDescription = signDescription;
        this.showSeparator = showSeparator;
    }
}
