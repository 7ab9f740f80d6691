/*
 * When a remote display session ends, puts its status code into a message for zzaps, then calls a
 * static method of the service with false.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Status;

final class zzv
        implements CastRemoteDisplay.CastRemoteDisplaySessionCallbacks {

    /**
     * The service argument is not kept.
     */
    zzv(CastRemoteDisplayLocalService service) {
    }

    @Override
    public final void onRemoteDisplayEnded(Status status) {
        CastRemoteDisplayLocalService.zzaps.zzb(String.format("Cast screen has ended: %d", status.getStatusCode()));
        CastRemoteDisplayLocalService.access$1200(false);
    }

}
