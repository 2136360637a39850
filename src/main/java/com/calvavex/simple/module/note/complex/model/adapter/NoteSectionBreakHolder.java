/*
 * Divider cell with no data, using a null id and required false.
 */
package com.calvavex.simple.module.note.complex.model.adapter;

public final class NoteSectionBreakHolder extends ComplexNoteCellHolder {
    public NoteSectionBreakHolder() {
        super(null, false);
    }
}
