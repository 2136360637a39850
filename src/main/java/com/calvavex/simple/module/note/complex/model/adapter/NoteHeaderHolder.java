/*
 * Top cell of a note, showing its title and a Long id. Two flags can be changed through setters:
 * whether to offer loading the previous note and whether to offer the template chooser. It passes
 * a null question id and required false to the base, so it never counts as a required question.
 */
package com.calvavex.simple.module.note.complex.model.adapter;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NoteHeaderHolder extends ComplexNoteCellHolder {

    /**
     * This is a Long, separate from the Integer questionId of the base, which is null for this
     * cell.
     */
    public final Long id;
    /**
     * These two flags are the only fields that can change after the cell is built.
     */
    public boolean showLoadPrevious;
    public boolean showTemplateChooser;

    public final String title;

    public final Long getId() {
        return this.id;
    }

    public final boolean getShowLoadPrevious() {
        return this.showLoadPrevious;
    }

    public final boolean getShowTemplateChooser() {
        return this.showTemplateChooser;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setShowLoadPrevious(boolean showLoadPrevious) {
        this.showLoadPrevious = showLoadPrevious;
    }

    public final void setShowTemplateChooser(boolean showTemplateChooser) {
        this.showTemplateChooser = showTemplateChooser;
    }

    public NoteHeaderHolder(String title, Long id, boolean showLoadPrevious, boolean showTemplateChooser) {
        super(null, false);
        this.title = title;
        this.id = id;
        this.showLoadPrevious = showLoadPrevious;
        this.showTemplateChooser = showTemplateChooser;
    }

    // Default-argument constructor: bit 4 defaults showLoadPrevious to true, bit 8 defaults showTemplateChooser to false.
    public NoteHeaderHolder(String title, Long id, boolean showLoadPrevious, boolean showTemplateChooser, int mask, DefaultConstructorMarker marker) {
        // With mask 12, showLoadPrevious becomes true and showTemplateChooser false, whatever was
        // passed. With mask 4, only showLoadPrevious is forced and the passed showTemplateChooser
        // is kept.
        this(title, id, (mask & 4) != 0 ? true : showLoadPrevious, (mask & 8) != 0 ? false : showTemplateChooser);
    }
}
