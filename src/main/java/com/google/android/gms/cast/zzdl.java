/*
 * Callback that completes one zzdn operation: one path carries the status and data of a reply, the
 * other a fixed status code 2103.
 */
package com.google.android.gms.cast;

import com.google.android.gms.cast.internal.zzaq;
import com.google.android.gms.cast.internal.zzat;
import com.google.android.gms.common.api.Status;

final class zzdl implements zzat {
    final zzdn zza;

    @Override // com.google.android.gms.cast.internal.zzat
    public final void zza(String text, long number, int statusCode, Object data, long secondNumber, long thirdNumber) {
        // Custom data is taken only when the data object is a zzaq; any other type, or null, gives
        // a result whose custom data is null.
        zzaq payload = data instanceof zzaq ? (zzaq) data : null;
        try {
            // setResult can throw IllegalStateException, for example when a result is already set.
            // The empty catch drops that case here and in zzb, so neither path propagates it.
            this.zza.setResult(new zzdo(new Status(statusCode), payload != null ? payload.zza : null));
        } catch (IllegalStateException e) {
        }
    }

    @Override // com.google.android.gms.cast.internal.zzat
    public final void zzb(String text, long number, long secondNumber, long thirdNumber) {
        try {
            zzdn operation = this.zza;
            // Builds a zzdm holding status code 2103 and no custom data.
            Status status = new Status(2103);
            operation.setResult(new zzdm(operation, status));
        } catch (IllegalStateException e) {
        }
    }

    public zzdl(zzdn operation) {
        this.zza = operation;
    }
}
