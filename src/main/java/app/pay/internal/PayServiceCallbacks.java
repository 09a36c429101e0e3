/*
 * Callback contract the pay service answers through across a binder. Seventeen methods pair a
 * Status with one payload, onEvent and onRequestEvent carry only an event, and onStatusFinished
 * and onStatusOnly carry only a Status. Every method declares RemoteException.
 * PayServiceCallbacksStub maps incoming transaction codes onto these methods, and
 * UnsupportedPayServiceCallbacks turns most of them into throwing stubs for subclasses.
 */
package app.pay.internal;

import android.app.PendingIntent;
import android.os.IInterface;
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

public interface PayServiceCallbacks extends IInterface {
    void onAbilityResult(Status status, zzab result) throws RemoteException;

    void onAvailabilityResult(Status status, zzav result) throws RemoteException;

    void onBooleanResult(Status status, boolean value) throws RemoteException;

    void onBundleResult(Status status, zzbn result) throws RemoteException;

    void onBytesResult(Status status, byte[] bytes) throws RemoteException;

    void onDetailsResult(Status status, zzv result) throws RemoteException;

    void onEvent(zzc event) throws RemoteException;

    void onHandleResult(Status status, zzh result) throws RemoteException;

    void onInfoResult(Status status, zzaf result) throws RemoteException;

    /**
     * Reached by transaction code 20; StatusCallback implements this to complete its task.
     */
    void onIntResult(Status status, int value) throws RemoteException;

    void onItemResult(Status status, zzj result) throws RemoteException;

    void onLinkResult(Status status, zzl result) throws RemoteException;

    void onLongResult(Status status, long value) throws RemoteException;

    void onOptionsResult(Status status, zzx result) throws RemoteException;

    void onPendingIntentResult(Status status, PendingIntent pendingIntent) throws RemoteException;

    void onRecordListResult(Status status, zzr result) throws RemoteException;

    void onRecordResult(Status status, zzt result) throws RemoteException;

    void onRequestEvent(zzan event) throws RemoteException;

    void onSettingsResult(Status status, zzz result) throws RemoteException;

    /**
     * Reached by code 18, separate from onStatusOnly's code 2.
     */
    void onStatusFinished(Status status) throws RemoteException;

    /**
     * Reached by code 2.
     */
    void onStatusOnly(Status status) throws RemoteException;
}
