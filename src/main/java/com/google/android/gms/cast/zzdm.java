/*
 * Result that holds only a status. getCustomData always returns null.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Status;

import data.CustomData;

final class zzdm implements RemoteMediaPlayer.MediaChannelResult {
    final Status zza;

    /**
     * The operation argument is not kept; only the status is stored.
     */
    public zzdm(zzdn operation, Status status) {
        this.zza = status;
    }

    @Override
    public final Status getStatus() {
        return this.zza;
    }

    @Override // com.google.android.gms.cast.RemoteMediaPlayer.MediaChannelResult
    public final CustomData getCustomData() {
        return null;
    }
}
