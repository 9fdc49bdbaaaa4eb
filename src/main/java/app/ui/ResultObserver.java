/*
 * Observer of Results values that routes each to a callback: Success with non-null data goes to
 * onSuccess, Loading to onLoading, Error with a non-null ErrorObj to onError. Null results, null
 * data and null errors are dropped silently, and any other Results subtype throws
 * NoWhenBranchMatchedException.
 */
package app.ui;

import androidx.lifecycle.Observer;

import co.torvotro.cinema.model.data_models.response_models.ErrorObj;
import co.torvotro.cinema.model.networking.Results;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.NoWhenBranchMatchedException;

/** Observes network results and dispatches them to success, loading and error callbacks. */
public final class ResultObserver implements Observer {
    /**
     * The mode only selects between two switch branches with identical bodies, so every value
     * behaves the same.
     */
    public final int mode;
    public final Function1 onSuccess;
    public final Function0 onLoading;
    public final Function1 onError;

    public ResultObserver(Function1 onSuccess, Function0 onLoading, Function1 onError, int mode) {
        this.mode = mode;
        this.onSuccess = onSuccess;
        this.onLoading = onLoading;
        this.onError = onError;
    }

    public final void onChanged(Object value) {
        // The cast assumes the observed source emits Results; any other value type throws
        // ClassCastException here.
        Results results = (Results)value;
        switch(this.mode) {
            case 0:
                if (results != null) {
                    if (results instanceof Results.Success) {
                        Object data = ((Results.Success)results).getData();
                        // A Success whose data is null calls no callback at all.
                        if (data != null) {
                            this.onSuccess.invoke(data);
                            return;
                        }
                    } else if (results instanceof Results.Loading) {
                        this.onLoading.invoke();
                    } else {
                        // Any Results subtype other than Success, Loading and Error reaches this
                        // throw, as an exhaustive Kotlin when would.
                        if (!(results instanceof Results.Error)) {
                            throw new NoWhenBranchMatchedException();
                        }

                        ErrorObj error = ((Results.Error)results).getError();
                        // An Error carrying no ErrorObj is ignored rather than passed on as null.
                        if (error != null) {
                            this.onError.invoke(error);
                            return;
                        }
                    }
                }
                return;
            // Same dispatch as mode 0, step for step.
            default:
                if (results != null) {
                    if (results instanceof Results.Success) {
                        Object data = ((Results.Success)results).getData();
                        if (data != null) {
                            this.onSuccess.invoke(data);
                            return;
                        }
                    } else if (results instanceof Results.Loading) {
                        this.onLoading.invoke();
                    } else {
                        if (!(results instanceof Results.Error)) {
                            throw new NoWhenBranchMatchedException();
                        }

                        ErrorObj error = ((Results.Error)results).getError();
                        if (error != null) {
                            this.onError.invoke(error);
                            return;
                        }
                    }
                }
                return;
        }

    }
}
