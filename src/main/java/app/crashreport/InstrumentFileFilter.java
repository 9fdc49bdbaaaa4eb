/*
 * Filters the names in a directory listing by delegating to one of four Facebook SDK
 * instrumentation predicates, selected by the type code. Codes 0, 1 and 2 use InstrumentUtility
 * checks, and any other code uses ErrorReportHandler's.
 */
package app.crashreport;

import com.facebook.internal.instrument.InstrumentUtility;
import com.facebook.internal.instrument.errorreport.ErrorReportHandler;

import java.io.File;
import java.io.FilenameFilter;

public final class InstrumentFileFilter implements FilenameFilter {
    public final int type;

    public InstrumentFileFilter(int i) {
        this.type = i;
    }

    @Override
    public final boolean accept(File file, String str) {
        switch (this.type) {
            case 0:
                return InstrumentUtility.b(file, str);
            case 1:
                return InstrumentUtility.c(file, str);
            case 2:
                return InstrumentUtility.a(file, str);
            default:
                return ErrorReportHandler.b(file, str);
        }
    }
}
