package com.fenvidex.crossword.us;

import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONObject;

import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;

/**
 * Verifies the Market's signed purchase state changes.
 */
public class PurchaseVerifier {

	/**
	 * The publisher's Market public key, Base64; it is not in the source, so no signature verifies.
	 */
	private static final String PUBLIC_KEY = "";

	/**
	 * The orders of signedData when signature is the Market's over it, else null.
	 */
	public static ArrayList verifyPurchase(String signedData, String signature) {
		try {
			Signature verifier = Signature.getInstance("SHA1withRSA");
			verifier.initVerify(KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.DEFAULT))));
			verifier.update(signedData.getBytes("UTF-8"));
			if (!verifier.verify(Base64.decode(signature, Base64.DEFAULT))) {
				return null;
			}
			ArrayList purchases = new ArrayList();
			JSONArray orders = new JSONObject(signedData).optJSONArray("orders");
			for (int i = 0; orders != null && i < orders.length(); i++) {
				JSONObject order = orders.getJSONObject(i);
				VerifiedPurchase vp = new VerifiedPurchase();
				vp.purchaseState = order.getInt("purchaseState");
				vp.notificationId = order.optString("notificationId", null);
				vp.productId = order.getString("productId");
				vp.orderId = order.optString("orderId", "");
				vp.purchaseTime = order.getLong("purchaseTime");
				vp.developerPayload = order.optString("developerPayload", null);
				purchases.add(vp);
			}
			return purchases;
		} catch (Exception e) {
			return null;
		}
	}
}
