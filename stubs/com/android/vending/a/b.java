package com.android.vending.a;

import android.os.Binder;
import android.os.IBinder;

/**
 * Stand-in for the Market billing service's Binder base; a service in the same process is
 * handed over as its local interface.
 */
public abstract class b extends Binder implements a {

	static final String DESCRIPTOR = "com.android.vending.billing.IMarketBillingService";

	public b() {
		attachInterface(this, DESCRIPTOR);
	}

	public IBinder asBinder() {
		return this;
	}

	/**
	 * The interface behind a bound service's binder; null for null.
	 */
	public static a a(IBinder binder) {
		return binder == null ? null : (a) binder.queryLocalInterface(DESCRIPTOR);
	}
}
