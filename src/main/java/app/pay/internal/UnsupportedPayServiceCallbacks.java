/*
 * Abstract base for pay callbacks that expect a single kind of reply. Twenty callbacks are
 * overridden to throw UnsupportedOperationException, so an unexpected kind of reply raises an
 * exception rather than being ignored. All of these overrides are final except onStatusFinished,
 * which a subclass may replace. onIntResult is left unimplemented, so every concrete subclass,
 * such as StatusCallback, must supply it.
 */
package app.pay.internal;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.pay.zzab;
import com.google.android.gms.pay.zzaf;
import com.google.android.gms.pay.zzan;
import com.google.android.gms.pay.zzav;
import com.google.android.gms.pay.zzbn;
import com.google.android.gms.pay.zzc;
import com.google.android.gms.pay.zzh;
import com.google.android.gms.pay.zzj;
import com.google.android.gms.pay.zzl;
import com.google.android.gms.pay.zzr;
import com.google.android.gms.pay.zzt;
import com.google.android.gms.pay.zzv;
import com.google.android.gms.pay.zzx;
import com.google.android.gms.pay.zzz;

public abstract class UnsupportedPayServiceCallbacks extends PayServiceCallbacksStub {

    /**
     * Reached by code 22; final, so no subclass can accept ability results.
     */
    @Override
    public final void onAbilityResult(Status status, zzab result) throws RemoteException {
        throw new UnsupportedOperationException();
    }

    /**
     * Reached by code 5; throws for any subclass.
     */
    @Override
    public final void onAvailabilityResult(Status status, zzav result) throws RemoteException {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onBooleanResult(Status status, boolean value) throws RemoteException {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onBundleResult(Status status, zzbn result) throws RemoteException {
        throw new UnsupportedOperationException();
    }

    /**
     * Reached by code 15; the array is never read.
     */
    @Override
    public final void onBytesResult(Status status, byte[] bytes) throws RemoteException {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onDetailsResult(Status status, zzv result) throws RemoteException {
        throw new UnsupportedOperationException();
    }

    /**
     * Reached by code 6, an event with no Status.
     */
    @Override
    public final void onEvent(zzc event) throws RemoteException {
        throw new UnsupportedOperationException();
    }

    /**
     * The one override left non-final: a subclass expecting the code 18 reply can replace it, and
     * otherwise it throws like the rest.
     */
    @Override
    public void onStatusFinished(Status status) throws RemoteException {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onHandleResult(Status status, zzh result) throws RemoteException {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onInfoResult(Status status, zzaf result) throws RemoteException {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onItemResult(Status status, zzj result) throws RemoteException {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onLinkResult(Status status, zzl result) throws RemoteException {
        throw new UnsupportedOperationException();
    }

    /**
     * Reached by code 17; long replies are rejected, while int replies stay open to subclasses
     * through onIntResult.
     */
    @Override
    public final void onLongResult(Status status, long value) throws RemoteException {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onOptionsResult(Status status, zzx result) throws RemoteException {
        throw new UnsupportedOperationException();
    }

    /**
     * Reached by code 4; the PendingIntent is dropped unused.
     */
    @Override
    public final void onPendingIntentResult(Status status, PendingIntent pendingIntent) throws RemoteException {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onRecordListResult(Status status, zzr result) throws RemoteException {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onRecordResult(Status status, zzt result) throws RemoteException {
        throw new UnsupportedOperationException();
    }

    /**
     * Reached by code 10, an event with no Status.
     */
    @Override
    public final void onRequestEvent(zzan event) throws RemoteException {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onSettingsResult(Status status, zzz result) throws RemoteException {
        throw new UnsupportedOperationException();
    }

    /**
     * Reached by code 2 and final, unlike onStatusFinished, so a reply carrying only a Status on
     * this code always throws.
     */
    @Override
    public final void onStatusOnly(Status status) throws RemoteException {
        throw new UnsupportedOperationException();
    }
}
