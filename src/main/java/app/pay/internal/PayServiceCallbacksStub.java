/*
 * Binder-side dispatcher for PayServiceCallbacks. The constructor registers under the
 * IPayServiceCallbacks descriptor, and dispatchCall turns each transaction code from 2 to 22 into
 * one callback. It reads the arguments from the parcel in the order the sender wrote them. The
 * class stays abstract and leaves the callbacks to subclasses. Nothing is written to reply; the
 * only outcome reported is whether a code was handled.
 */
package app.pay.internal;

import android.app.PendingIntent;
import android.os.Parcel;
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

public abstract class PayServiceCallbacksStub extends RemoteStubBase implements PayServiceCallbacks {
    public PayServiceCallbacksStub() {
        super("com.google.android.gms.pay.internal.IPayServiceCallbacks");
    }

    @Override
    protected final boolean dispatchCall(int i, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        // Codes 2 to 22 map one to one onto the 21 callbacks with none skipped; code 1 and any
        // other code fall to default.
        switch (i) {
            case 2:
                // Where a Status is present it is always read first and its payload second;
                // reading in another order would misread the parcel.
                onStatusOnly(ParcelHelper.readParcelable(parcel, Status.CREATOR));
                break;
            case 3:
                onRecordResult(ParcelHelper.readParcelable(parcel, Status.CREATOR), ParcelHelper.readParcelable(parcel, zzt.CREATOR));
                break;
            case 4:
                onPendingIntentResult(ParcelHelper.readParcelable(parcel, Status.CREATOR), ParcelHelper.readParcelable(parcel, PendingIntent.CREATOR));
                break;
            case 5:
                onAvailabilityResult(ParcelHelper.readParcelable(parcel, Status.CREATOR), ParcelHelper.readParcelable(parcel, zzav.CREATOR));
                break;
            case 6:
                // Codes 6 and 10 carry only an event parcelable, with no Status before it.
                onEvent(ParcelHelper.readParcelable(parcel, zzc.CREATOR));
                break;
            case 7:
                onDetailsResult(ParcelHelper.readParcelable(parcel, Status.CREATOR), ParcelHelper.readParcelable(parcel, zzv.CREATOR));
                break;
            case 8:
                // The boolean goes through ParcelHelper, while bytes, long and int payloads are
                // read with Parcel's own methods.
                onBooleanResult(ParcelHelper.readParcelable(parcel, Status.CREATOR), ParcelHelper.readBoolean(parcel));
                break;
            case 9:
                onOptionsResult(ParcelHelper.readParcelable(parcel, Status.CREATOR), ParcelHelper.readParcelable(parcel, zzx.CREATOR));
                break;
            case 10:
                onRequestEvent(ParcelHelper.readParcelable(parcel, zzan.CREATOR));
                break;
            case 11:
                onItemResult(ParcelHelper.readParcelable(parcel, Status.CREATOR), ParcelHelper.readParcelable(parcel, zzj.CREATOR));
                break;
            case 12:
                onHandleResult(ParcelHelper.readParcelable(parcel, Status.CREATOR), ParcelHelper.readParcelable(parcel, zzh.CREATOR));
                break;
            case 13:
                onRecordListResult(ParcelHelper.readParcelable(parcel, Status.CREATOR), ParcelHelper.readParcelable(parcel, zzr.CREATOR));
                break;
            case 14:
                onBundleResult(ParcelHelper.readParcelable(parcel, Status.CREATOR), ParcelHelper.readParcelable(parcel, zzbn.CREATOR));
                break;
            case 15:
                // createByteArray reads a length-prefixed array as written by writeByteArray, and
                // returns null for a null that was written.
                onBytesResult(ParcelHelper.readParcelable(parcel, Status.CREATOR), parcel.createByteArray());
                break;
            case 16:
                onLinkResult(ParcelHelper.readParcelable(parcel, Status.CREATOR), ParcelHelper.readParcelable(parcel, zzl.CREATOR));
                break;
            case 17:
                // Must match a writeLong on the sending side; any mismatch in width shifts every
                // later read.
                onLongResult(ParcelHelper.readParcelable(parcel, Status.CREATOR), parcel.readLong());
                break;
            case 18:
                // Code 18 and code 2 both carry only a Status but reach different callbacks. In
                // UnsupportedPayServiceCallbacks only this one is not final.
                onStatusFinished(ParcelHelper.readParcelable(parcel, Status.CREATOR));
                break;
            case 19:
                onInfoResult(ParcelHelper.readParcelable(parcel, Status.CREATOR), ParcelHelper.readParcelable(parcel, zzaf.CREATOR));
                break;
            case 20:
                // The path StatusCallback depends on for fetchStatusCode results.
                onIntResult(ParcelHelper.readParcelable(parcel, Status.CREATOR), parcel.readInt());
                break;
            case 21:
                onSettingsResult(ParcelHelper.readParcelable(parcel, Status.CREATOR), ParcelHelper.readParcelable(parcel, zzz.CREATOR));
                break;
            case 22:
                onAbilityResult(ParcelHelper.readParcelable(parcel, Status.CREATOR), ParcelHelper.readParcelable(parcel, zzab.CREATOR));
                break;
            default:
                // False tells onTransact the code is unknown, and it returns that value unchanged.
                return false;
        }
        // True for every handled code, even though reply stays empty.
        return true;
    }
}
