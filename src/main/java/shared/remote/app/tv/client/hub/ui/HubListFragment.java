/*
 * Each resume checks connectivity, empties the list and starts one discovery per service type,
 * both feeding the same nsdListener. Resolved services arrive off the main thread and are posted
 * to it. There, duplicates are dropped and the adapter, which displays the devices list itself, is
 * refreshed. The hosting activity must implement Listener, since every report casts it.
 */
package shared.remote.app.tv.client.hub.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import co.gallelio.universalremotecontrol.smarttvremotecontrol.support.remote.core.NetworkUtils;
import nsd.NsdHelper;
import nsd.NsdListener;
import nsd.NsdServiceInfo;
import shared.remote.app.tv.client.hub.model.RemoteDevice;

/**
 * The hub's device list: the Android TVs that network service discovery finds (both remote
 * service types, as in SearchTv), each listed once. It reports to the activity, its Listener.
 */
public class HubListFragment extends Fragment {
    /**
     * Backing list of the adapter. It is changed only on the main thread, and each change is
     * followed by notifyDataSetChanged.
     */
    private final List<RemoteDevice> devices = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ArrayAdapter<RemoteDevice> adapter;

    public interface Listener {
        void onNoDevices();

        void onDevicesUpdated();

        void onNoConnectivity();

        void onDeviceSelected(RemoteDevice device);
    }

    private Listener listener() {
        return (Listener) requireActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(requireContext());
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, devices);
        list.setAdapter(adapter);
        // Positions match devices because the adapter shows that same list.
        list.setOnItemClickListener((parent, view, position, id) -> listener().onDeviceSelected(devices.get(position)));
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Offline, nothing is searched and the list keeps its earlier contents, because the clear
        // comes after this check.
        if (!NetworkUtils.isConnected(requireContext())) {
            listener().onNoConnectivity();
            return;
        }
        devices.clear();
        adapter.notifyDataSetChanged();
        for (String type : new String[]{"_androidtvremote._tcp.", "_androidtvremote2._tcp."}) {
            NsdHelper helper = new NsdHelper(requireContext(), nsdListener);
            helper.setAutoResolveEnabled(true);
            helper.setDiscoveryTimeout(10);
            helper.startDiscovery(type);
        }
    }

    private final NsdListener nsdListener = new NsdListener() {
        @Override
        public void onNsdServiceResolved(NsdServiceInfo service) {
            // The type string sets the protocol flag: a service of type _androidtvremote2._tcp.
            // gets v2 true.
            RemoteDevice device = new RemoteDevice(service.getName(), service.getHostAddress(), service.getPort(),
                    service.getType().contains("androidtvremote2"));
            // isResumed drops results that land after the fragment has paused. contains uses
            // RemoteDevice.equals, so a second report of the same host and port is ignored.
            mainHandler.post(() -> {
                if (!devices.contains(device) && isResumed()) {
                    devices.add(device);
                    adapter.notifyDataSetChanged();
                    listener().onDevicesUpdated();
                }
            });
        }

        @Override
        public void onNsdDiscoveryFinished() {
            mainHandler.post(() -> {
                // Runs each time a search reports finishing. It reports no devices only if no
                // search has added one by then.
                if (devices.isEmpty() && isResumed()) {
                    listener().onNoDevices();
                }
            });
        }

        // Registration, found-before-resolve, lost services and errors are all ignored, so a lost
        // TV stays listed until the next resume.
        @Override
        public void onNsdRegistered(NsdServiceInfo registeredService) {
        }

        @Override
        public void onNsdServiceFound(NsdServiceInfo foundService) {
        }

        @Override
        public void onNsdServiceLost(NsdServiceInfo lostService) {
        }

        @Override
        public void onNsdError(String errorMessage, int errorCode, String errorSource) {
        }
    };
}
