/*
 * Routes a completed Graph API response to one of two Facebook SDK instrumentation handlers,
 * chosen by type. Type 0 passes it with the InstrumentData held in data, and any other type passes
 * it with the ArrayList held in data. The data object must match its type, or the cast throws.
 */
package app.crashreport;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.instrument.ExceptionAnalyzer;
import com.facebook.internal.instrument.InstrumentData;
import com.facebook.internal.instrument.errorreport.ErrorReportHandler;

import java.util.ArrayList;

public final class GraphRequestCallback implements GraphRequest.Callback {
    public final int type;
    public final Object data;

    public GraphRequestCallback(Object obj, int i) {
        this.type = i;
        this.data = obj;
    }

    @Override
    public final void onCompleted(GraphResponse graphResponse) {
        switch (this.type) {
            case 0:
                ExceptionAnalyzer.a((InstrumentData) this.data, graphResponse);
                return;
            default:
                ErrorReportHandler.a((ArrayList) this.data, graphResponse);
                return;
        }
    }
}
