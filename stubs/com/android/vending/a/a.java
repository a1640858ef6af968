package com.android.vending.a;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the Market's in-app billing service interface, which the Market app hands over
 * when it is bound: one call that takes a request Bundle and returns the reply Bundle.
 */
public interface a extends IInterface {

	Bundle a(Bundle request) throws RemoteException;
}
