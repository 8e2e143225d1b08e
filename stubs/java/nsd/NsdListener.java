package nsd;

/**
 * Stand-in for the callbacks of the NsdHelper library (com.rafakob.nsdhelper.NsdListener), the
 * members SearchTv implements.
 */
public interface NsdListener {
    void onNsdRegistered(NsdServiceInfo registeredService);

    void onNsdDiscoveryFinished();

    void onNsdServiceFound(NsdServiceInfo foundService);

    void onNsdServiceResolved(NsdServiceInfo resolvedService);

    void onNsdServiceLost(NsdServiceInfo lostService);

    void onNsdError(String errorMessage, int errorCode, String errorSource);
}
