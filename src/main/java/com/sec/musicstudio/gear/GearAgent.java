/*
 * Runs an accessory service agent that accepts peer connections only after checking the peer's key
 * against this app's own signing key. onCreate starts the accessory SDK and stops the service if
 * that fails. A connection request leads to authenticatePeerAgent, whose answer arrives in
 * onAuthenticationResponse. There, a certificate-type peer is accepted only when its key matches
 * byte for byte. Each accepted GearSocket is then tagged with an id, given this agent as its
 * listener, and stored in the sockets map. A lost connection calls back onSocketClosed, which
 * removes that entry.
 */
package com.sec.musicstudio.gear;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.IBinder;
import android.util.Log;

import com.samsung.android.sdk.accessory.SA;
import com.samsung.android.sdk.accessory.SAAgent;
import com.samsung.android.sdk.accessory.SAAuthenticationToken;
import com.samsung.android.sdk.accessory.SAPeerAgent;
import com.samsung.android.sdk.accessory.SASocket;

import java.io.ByteArrayInputStream;
import java.util.HashMap;

import javax.security.cert.CertificateException;
import javax.security.cert.X509Certificate;

public class GearAgent extends SAAgent implements ConnectionListener {

    public Boolean connected = false;
    public Context appContext = null;

    /**
     * One binder per agent instance, returned unchanged by every onBind call.
     */
    private final IBinder binder = new AgentBinder(this);

    /**
     * Created lazily on the first successful connection; keys are autoboxed Integer connection ids
     * and values are GearSocket instances.
     */
    HashMap sockets = null;

    public GearAgent() {
        super("Soundcamp", GearSocket.class);
    }

    /**
     * Ignores both arguments and registers the same name and socket class as the no-argument
     * constructor.
     */
    protected GearAgent(String agentName, Class<? extends SASocket> service) {
        super("Soundcamp", GearSocket.class);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        SA mAccessory = new SA();
        try {
            // If initialization throws, the stack trace is printed and stopSelf ends the service.
            mAccessory.initialize(this);
        }
        catch (Exception e) {
            e.printStackTrace();
            stopSelf();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    protected void onFindPeerAgentResponse(SAPeerAgent peerAgent, int result) {
    }

    @Override
    protected void onAuthenticationResponse(SAPeerAgent peerAgent, SAAuthenticationToken authToken, int error) {

        boolean valid = true;

        // 1548: certificate authentication, 1547: no authentication
        if (authToken.getAuthenticationType() == 1548) {
            appContext = this.getApplicationContext();
            byte[] publicKey = getSigningPublicKey(appContext);

            // A missing key on either side rejects the peer without any comparison.
            if (authToken.getKey() == null || publicKey == null)
                valid = false;
            else {
                // Lengths must match before bytes are compared; the loop checks every byte without
                // stopping early, so one mismatch, e.g. [1,2,3] against [1,2,4] at index 2, leaves
                // valid false.
                if (authToken.getKey().length == publicKey.length == true) {
                    valid = true;

                    for (int i = 0; i < authToken.getKey().length; i++) {
                        if (authToken.getKey()[i] != publicKey[i]) {
                            valid = false;
                        }
                    }
                } else
                    valid = false;
            }
            // Acceptance happens only here; a failed check, or the no-authentication type below,
            // just logs or returns without accepting.
            if (valid)
                acceptServiceConnectionRequest(peerAgent);

        } else if (authToken.getAuthenticationType() == 1547) {
            Log.e("GearAgent", "onAuthenticationResponse : CERT_TYPE(NONE)");
        }
    }

    @Override
    protected void onServiceConnectionResponse(final SAPeerAgent peerAgent, final SASocket socket, int result){
        // Zero is treated as success; only a non-null socket is registered.
        if (result == 0) {
            if (socket != null) {
                GearSocket gearSocket = (GearSocket) socket;

                if (sockets == null) {
                    sockets = new HashMap();
                }

                // The id is the low 8 bits of the clock, so it ranges 0 to 255; a time ending in
                // 0x1A3 gives 0xA3, which is 163.
                long id = System.currentTimeMillis() & 0x00000000000000FFL;
                int connectionId = (int) id;

                // The id must be set before put, because put reads it back through
                // getConnectionId, and the listener lets a later connection loss reach
                // onSocketClosed.
                gearSocket.setConnectionId(connectionId);
                gearSocket.setListener(this);
                sockets.put(gearSocket.getConnectionId(), gearSocket);
            }
        } else if (result == 1029) {
            Log.e("GearAgent", "onServiceConnectionResponse, CONNECTION_ALREADY_EXIST");
        }
    }

    @Override
    protected void onServiceConnectionRequested(final SAPeerAgent peerAgent) {
        // Acceptance is deferred until the authentication result comes back in
        // onAuthenticationResponse.
        authenticatePeerAgent(peerAgent);
    }

    /**
     * Parses the first package signature as an X.509 certificate and returns its encoded public
     * key. It returns null for a null context, a missing signature list, or a package or
     * certificate exception, and those exceptions are printed.
     */
    private static byte[] getSigningPublicKey(final Context context) {
        byte[] publicKey = null;

        if (context != null) {

            final String packageName = context.getPackageName();
            if (context == null) {
                return null;
            }

            try {
                final PackageInfo info = context.getPackageManager().getPackageInfo(packageName,
                        PackageManager.GET_SIGNATURES);
                if (info != null) {
                    final Signature[] signatures = info.signatures;
                    if (signatures != null) {
                        final X509Certificate certificate = X509Certificate.getInstance(new ByteArrayInputStream(
                                signatures[0].toByteArray()));
                        publicKey = certificate.getPublicKey().getEncoded();
                    }
                }
            } catch (final PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            } catch (CertificateException e) {
                e.printStackTrace();
            }
        }
        return publicKey;
    }

    @Override
    public void onSocketClosed(int connectionId) {
        // Before any connection the map is null, so a close is ignored; the int id is autoboxed to
        // match the stored key.
        if (sockets != null)
            sockets.remove(connectionId);
    }

}
