/*
 * Sends an existing file to the Android print framework unchanged: the adapter answers layout in
 * one pass, then streams the file's bytes into the print destination. No page splitting or
 * rendering happens here, so the file's bytes become the printed document as they are.
 */
package com.calvavex.simple.util;

import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;

import timber.log.Timber;

import com.calvavex.simple.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class InvoicePrinter {
    public boolean canPrint() {
        return true;
    }

    public void printDocument(Context context, final File file) {
        ((PrintManager) context.getSystemService(Context.PRINT_SERVICE)).print(context.getString(R.string.app_name) + " Document", new PrintDocumentAdapter() {

            @Override
            public void onLayout(PrintAttributes printAttributes, PrintAttributes printAttributes2, CancellationSignal cancellationSignal, LayoutResultCallback layoutResultCallback, Bundle bundle) {
                if (cancellationSignal.isCanceled()) {
                    layoutResultCallback.onLayoutCancelled();
                    return;
                }
                // Page count is left unknown, and true reports the layout as changed so the
                // framework goes on to request onWrite.
                layoutResultCallback.onLayoutFinished(new PrintDocumentInfo.Builder("Invoice").setContentType(0).build(), true);
            }

            @Override
            public void onWrite(PageRange[] pageRanges, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, WriteResultCallback writeResultCallback) {
                InputStream inputStream = null;
                OutputStream outputStream = null;
                try {
                    inputStream = new FileInputStream(file);
                    outputStream = new FileOutputStream(destination.getFileDescriptor());
                    // Copies in 1 KiB chunks whatever pageRanges asks for; a 2,500-byte file takes
                    // reads of 1024, 1024 and 452 bytes, then -1 ends the loop.
                    byte[] buf = new byte[1024];
                    while (true) {
                        int read = inputStream.read(buf);
                        if (read > 0) {
                            outputStream.write(buf, 0, read);
                        } else {
                            // Every write is reported as all pages, since the whole file is
                            // copied.
                            writeResultCallback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
                            try {
                                inputStream.close();
                                outputStream.close();
                                // Returning here skips the trailing close block, which therefore
                                // runs only after a caught Exception.
                                return;
                            } catch (IOException e) {
                                Timber.e(e);
                                return;
                            }
                        }
                    }
                } catch (Exception e2) {
                    // The failure is logged through a_2.f and reported to the write callback, and
                    // then the streams are closed below.
                    Timber.e(e2);
                    // The message passed on may be null for exceptions that carry none.
                    writeResultCallback.onWriteFailed(e2.getMessage());
                } catch (Throwable th) {
                    // Errors and other non-Exception throwables still close both streams before
                    // being rethrown; a null stream means its open never succeeded.
                    try {
                        if (inputStream != null) inputStream.close();
                        if (outputStream != null) outputStream.close();
                    } catch (IOException e3) {
                        Timber.e(e3);
                    }
                    throw th;
                }
                try {
                    // Reached only after the Exception branch; a missing file, for example, leaves
                    // both streams null, so nothing is closed.
                    if (inputStream != null) inputStream.close();
                    if (outputStream != null) outputStream.close();
                } catch (IOException e4) {
                    Timber.e(e4);
                }
            }
        }, null);
    }
}
