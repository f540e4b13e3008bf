// Stand-in for the AdMob SDK's AdListener, under the names the app calls: D closed, R left
// application, V loaded, W opened.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void D() {
    }

    public void R() {
    }

    public void V() {
    }

    public void W() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
