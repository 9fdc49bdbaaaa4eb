/*
 * Result that pairs a status with custom data, both fixed at construction. zzdl builds it from the
 * data of a reply, so getCustomData may return null.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Status;

import data.CustomData;

final class zzdo implements RemoteMediaPlayer.MediaChannelResult {
    private final Status zza;
    private final CustomData zzb;

    public zzdo(Status status, CustomData customData) {
        this.zza = status;
        this.zzb = customData;
    }

    @Override // com.google.android.gms.cast.RemoteMediaPlayer.MediaChannelResult
    public final CustomData getCustomData() {
        return this.zzb;
    }

    @Override
    public final Status getStatus() {
        return this.zza;
    }
}
