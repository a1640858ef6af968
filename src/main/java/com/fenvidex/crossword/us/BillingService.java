package com.fenvidex.crossword.us;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.vending.a.a;
import com.android.vending.a.b;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * Sends in-app billing requests to the Market billing service and handles
 * the commands and broadcast replies delivered to this service.
 */
public class BillingService extends Service implements ServiceConnection {
    /**
     * Requests wait here until the market connection is bound; requestsById lets a RESPONSE_CODE
     * reply find the request it answers.
     */
    static LinkedList pendingRequests=new LinkedList();
    static HashMap requestsById=new HashMap();
    
    
    /**
     * Static, so every BillingService instance shares one connection; null while disconnected.
     */
    static a marketService;

    
    /**
     * A SecurityException from binding is swallowed and reported as false.
     */
    final boolean bindToMarketService() {
        try {
            Intent intent =
                new Intent("com.android.vending.billing.MarketBillingService.BIND");
            intent.setPackage("com.android.vending");
            if (bindService(intent, this, Context.BIND_AUTO_CREATE)) {
                return true;
            }
        } catch (SecurityException e) {
        }
        return false;
    }
    public BillingService() {
    }
    
    /**
     * Attaching a base context lets an instance made with new, rather than started by the system,
     * bind and start services.
     */
    public final void setContext(Context ctx){
		this.attachBaseContext(ctx);
    }
    
    public final boolean checkBillingSupported() {
        return new CheckBillingSupportedRequest(this).runRequest();
    }
    /**
     * A NullPointerException while building or running the request is reported as false.
     */
    public final boolean requestPurchase(String productId) {
    	boolean result=false;
    	try {
    		result=new RequestPurchaseRequest(this, productId).runRequest();
    	} catch (NullPointerException e){
    	}
    	return result;
    }
    
    
    
    
    private boolean confirmNotifications(int startId, String[] notifyIds) {
        return new ConfirmNotificationRequest(this, startId, notifyIds).runRequest();
    }
    
    /**
     * Restores previous purchases.
     *
     * @return true if the request was sent successfully
     */
    public final boolean restoreTransactions(){
        return new RestoreTransactionsRequest(this).runRequest();
    }
    
    
    /**
     * Called when we successfully bind to the Android Market service.  Once the
     * service is bound, we can send the requests to Android Market.  After
     * sending the request, we call stopSelf in order to allow the service to be
     * stopped.
     */
    public void onServiceConnected(ComponentName name, android.os.IBinder service) {
        marketService = b.a(service);

        // Process any pending requests.
        // A request that could not be run stays queued and the service is bound again.
        int maxStartId = -1;
        for (;;) {
            BillingRequest request = (BillingRequest) pendingRequests.peek();
            if (request == null) {
                // stopSelf with the highest start id handled lets the service stop only if no
                // later start has arrived.
                if (maxStartId >= 0) {
                    stopSelf(maxStartId);
                }
                return;
            }
            // Stops at the first request that cannot run, so later requests keep their order
            // behind it.
            if (!request.runIfConnected()) {
                break;
            }
            // Removed only after it ran, so a failed request stays at the head.
            pendingRequests.remove();
            if (maxStartId < request.getStartId()) {
                maxStartId = request.getStartId();
            }
        }
        
        bindToMarketService();
    }
    
    /**
     * Called when we are disconnected from the Android Market service.
     */
    public void onServiceDisconnected(ComponentName name) {
        marketService = null;
    }
    
    /**
     * Handles the commands and broadcasts delivered to this service.
     *
     * @param intent - one of the following actions:
     *     CONFIRM_NOTIFICATION
     *     GET_PURCHASE_INFORMATION
     *     PURCHASE_STATE_CHANGED
     *     RESPONSE_CODE
     */
    public void onStart(Intent intent, int startId) {
        // Nothing to do without an action.
        if (intent == null || intent.getAction() == null) {
            return;
        }
        String action = intent.getAction();
        if ("com.example.dungeons.CONFIRM_NOTIFICATION".equals(action)) {
            String[] notifyIds = intent.getStringArrayExtra("notification_id");
            confirmNotifications(startId, notifyIds);
        } else if ("com.example.dungeons.GET_PURCHASE_INFORMATION".equals(action)) {
            String notifyId = intent.getStringExtra("notification_id");
            String[] notifyIds = new String[]{ notifyId };
            new GetPurchaseInformationRequest(this, startId, notifyIds).runRequest();
        } else if("com.android.vending.billing.PURCHASE_STATE_CHANGED".equals(action)) {
            String signedData = intent.getStringExtra("inapp_signed_data");
            String signature = intent.getStringExtra("inapp_signature");
            ArrayList verifiedPurchases = PurchaseVerifier.verifyPurchase(signedData, signature);
            // When verifyPurchase returns null, no purchase is reported and no notification is
            // confirmed.
            if (verifiedPurchases != null) {
                ArrayList notifyList = new ArrayList();
                for (VerifiedPurchase vp : (ArrayList<VerifiedPurchase>) verifiedPurchases) {
                    if (vp.notificationId != null) {
                        notifyList.add(vp.notificationId);
                    }
                    // Every verified purchase is reported, whether or not it has a notification
                    // id.
                    ResponseHandler.purchaseResponse(this, vp.purchaseState, vp.productId, vp.orderId, vp.purchaseTime, vp.developerPayload);
                }
                // All collected ids are confirmed in one request, and only if there are any.
                if (!notifyList.isEmpty()) {
                    String[] notifyIds = (String[]) notifyList.toArray(new String[notifyList.size()]);
                    confirmNotifications(startId, notifyIds);
                }
            }
        } else if ("com.android.vending.billing.RESPONSE_CODE".equals(action)) {
            long requestId = intent.getLongExtra("request_id", -1);
            ResponseCode responseCode =
                ResponseCode.valueOf(intent.getIntExtra("response_code", ResponseCode.RESULT_ERROR.ordinal()));
            BillingRequest request = (BillingRequest) requestsById.get(requestId);
            if (request != null) {
                request.responseCodeReceived(responseCode);
            }
            // The id is removed even when no request matched, so each reply is handled once.
            requestsById.remove(requestId);
        }
    }
    
    /**
     * We don't support binding to this service, only starting the service.
     */
    public IBinder onBind(Intent intent) {
        return null;
    }

	public final void unbindMarketService() {
	      try {
		      // If not bound, the IllegalArgumentException is ignored and marketService keeps its
		      // value.
		      unbindService(this);
		      marketService=null;
	      } catch (IllegalArgumentException e) {
	      
	      }
		
	}
    
}
