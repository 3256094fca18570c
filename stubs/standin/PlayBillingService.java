/*
 * Stand-in for the Play Store's in-app billing service (package com.android.vending, bound with the
 * action com.android.vending.billing.InAppBillingService.BIND), which the served Play Billing
 * library 4.0.0 binds to and which is not there under the host (billing services are not rebuilt).
 * The start registers it as the host's part (AppStartTest.startProviders). It is a Binder that
 * answers the service's AIDL protocol, interface com.android.vending.billing.IInAppBillingService,
 * in the transactions and parcel layouts of the library's own proxy
 * (com.google.android.gms.internal.play_billing.zzb), for the calls the library makes for the app:
 *   1   isBillingSupported(apiVersion, packageName, type) -> int         (startConnection)
 *   11  getPurchasesExtraParams(apiVersion, packageName, type, continuationToken, extras) -> Bundle
 *   901 getSkuDetailsExtraParams(apiVersion, packageName, type, skus, extras) -> Bundle
 *   8   getBuyIntentExtraParams(apiVersion, packageName, sku, type, payload, extras) -> Bundle
 *
 * It answers unpaid: billing is supported, the SKU details of the ids asked for come with a price,
 * nothing is owned, and the purchase flow ends without a purchase (the user cancelled). The Play
 * purchase screen is not rebuilt: the flow that the buy intent starts ends at once, with the result
 * the library's ProxyBillingActivity broadcasts (com.android.vending.billing.PURCHASES_UPDATED to
 * the app's package). Only a test's own call (setPurchaseCompletes) makes it complete a purchase;
 * the purchase is then owned in this process. It signs nothing: the signature is empty.
 */
package standin;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.UUID;

public final class PlayBillingService extends Binder {
    public static final String PACKAGE = "com.android.vending";
    public static final String ACTION_BIND = "com.android.vending.billing.InAppBillingService.BIND";
    static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";
    static final String PURCHASES_UPDATED = "com.android.vending.billing.PURCHASES_UPDATED";
    /** The newest billing API version answered as supported (the newest the library asks for). */
    static final int API_VERSION = 16;
    static final int OK = 0;
    static final int USER_CANCELED = 1;
    static final int BILLING_UNAVAILABLE = 3;

    private static boolean purchaseCompletes;
    /** Purchase data (JSON) of the purchases completed in this process, by item type. */
    private static final ArrayList<String[]> owned = new ArrayList<>();

    private final Context context;

    /** The service of a new start: unpaid, nothing owned. */
    public PlayBillingService(Context context) {
        this.context = context.getApplicationContext();
        synchronized (PlayBillingService.class) {
            purchaseCompletes = false;
            owned.clear();
        }
    }

    /** Tests only: the purchase flow completes with a purchase (true) or the user cancels (false). */
    public static synchronized void setPurchaseCompletes(boolean completes) {
        purchaseCompletes = completes;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1: {
                data.enforceInterface(DESCRIPTOR);
                int apiVersion = data.readInt();
                data.readString();
                String type = data.readString();
                reply.writeNoException();
                reply.writeInt(apiVersion >= 3 && apiVersion <= API_VERSION
                        && ("subs".equals(type) || "inapp".equals(type)) ? OK : BILLING_UNAVAILABLE);
                return true;
            }
            case 11: {
                data.enforceInterface(DESCRIPTOR);
                data.readInt();
                data.readString();
                String type = data.readString();
                data.readString();
                readBundle(data);
                writeBundle(reply, purchases(type));
                return true;
            }
            case 901: {
                data.enforceInterface(DESCRIPTOR);
                data.readInt();
                data.readString();
                String type = data.readString();
                Bundle skus = readBundle(data);
                readBundle(data);
                writeBundle(reply, skuDetails(type, skus.getStringArrayList("ITEM_ID_LIST")));
                return true;
            }
            case 8: {
                data.enforceInterface(DESCRIPTOR);
                data.readInt();
                String packageName = data.readString();
                String sku = data.readString();
                String type = data.readString();
                data.readString();
                readBundle(data);
                writeBundle(reply, buyIntent(packageName, sku, type));
                return true;
            }
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }

    private static synchronized Bundle purchases(String type) {
        ArrayList<String> skus = new ArrayList<>();
        ArrayList<String> data = new ArrayList<>();
        ArrayList<String> signatures = new ArrayList<>();
        for (String[] purchase : owned) {
            if (purchase[0].equals(type)) {
                skus.add(purchase[1]);
                data.add(purchase[2]);
                signatures.add("");
            }
        }
        Bundle b = new Bundle();
        b.putInt("RESPONSE_CODE", OK);
        b.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
        b.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        b.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return b;
    }

    private static Bundle skuDetails(String type, ArrayList<String> ids) {
        ArrayList<String> details = new ArrayList<>();
        try {
            for (String id : ids) {
                JSONObject sku = new JSONObject()
                        .put("productId", id)
                        .put("type", type)
                        .put("title", id)
                        .put("description", id)
                        .put("price", "¥500")
                        .put("price_amount_micros", 500_000_000L)
                        .put("price_currency_code", "JPY")
                        .put("skuDetailsToken", "sku-" + id);
                if ("subs".equals(type)) sku.put("subscriptionPeriod", "P1M");
                details.add(sku.toString());
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        Bundle b = new Bundle();
        b.putInt("RESPONSE_CODE", OK);
        b.putStringArrayList("DETAILS_LIST", details);
        return b;
    }

    /**
     * The buy intent of the purchase screen, and the screen's outcome broadcast to the app as the
     * library's proxy activity sends it: the purchase when a test set it, else the user cancelled.
     */
    private Bundle buyIntent(String packageName, String sku, String type) {
        Intent screen = new Intent("com.android.vending.billing.PURCHASE").setPackage(PACKAGE);
        Bundle b = new Bundle();
        b.putInt("RESPONSE_CODE", OK);
        b.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, screen, PendingIntent.FLAG_IMMUTABLE));

        Intent outcome = new Intent(PURCHASES_UPDATED).setPackage(packageName);
        String purchase = completePurchase(packageName, sku, type);
        if (purchase == null) {
            outcome.putExtra("RESPONSE_CODE", USER_CANCELED);
            outcome.putExtra("DEBUG_MESSAGE", "The user cancelled the purchase.");
        } else {
            outcome.putExtra("RESPONSE_CODE", OK);
            outcome.putStringArrayListExtra("INAPP_PURCHASE_DATA_LIST", list(purchase));
            outcome.putStringArrayListExtra("INAPP_DATA_SIGNATURE_LIST", list(""));
        }
        context.sendBroadcast(outcome);
        return b;
    }

    /** The purchase data of a completed purchase, now owned, or null when it does not complete. */
    private static synchronized String completePurchase(String packageName, String sku, String type) {
        if (!purchaseCompletes) return null;
        try {
            String json = new JSONObject()
                    .put("orderId", "GPA.standin-" + (owned.size() + 1))
                    .put("packageName", packageName)
                    .put("productId", sku)
                    .put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseState", 0)
                    .put("purchaseToken", UUID.randomUUID().toString())
                    .put("autoRenewing", "subs".equals(type))
                    .put("acknowledged", false)
                    .toString();
            owned.add(new String[]{type, sku, json});
            return json;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static ArrayList<String> list(String one) {
        ArrayList<String> l = new ArrayList<>();
        l.add(one);
        return l;
    }

    private static Bundle readBundle(Parcel data) {
        return data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : new Bundle();
    }

    private static void writeBundle(Parcel reply, Bundle b) {
        reply.writeNoException();
        reply.writeInt(1);
        b.writeToParcel(reply, 0);
    }
}
