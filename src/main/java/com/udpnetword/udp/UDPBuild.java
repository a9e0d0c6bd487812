package com.udpnetword.udp;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.garmetec.GARMETEC.MainApplication;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * UDP link to the device whose hotspot the phone has joined. The device is the hotspot's gateway
 * and listens on DEVICE_PORT. The socket and its receive thread open on the first send; each reply
 * is handed to the callback on the receive thread.
 */
public class UDPBuild {
    private static final String TAG = "UDPBuild";
    public static final int DEVICE_PORT = 8266;
    private static final int BUFFER_SIZE = 1024;
    private static final UDPBuild udpBuild = new UDPBuild();

    private DatagramSocket socket;
    private volatile OnUDPReceiveCallbackBlock udpReceiveCallback;

    public interface OnUDPReceiveCallbackBlock {
        void OnParserComplete(DatagramPacket data);
    }

    public static UDPBuild getUdpBuild() {
        return udpBuild;
    }

    public void setUdpReceiveCallback(OnUDPReceiveCallbackBlock callback) {
        udpReceiveCallback = callback;
    }

    /**
     * Sends the values, joined by commas, as one datagram to the device.
     */
    public synchronized void sendMessage(String... values) {
        byte[] data = String.join(",", values).getBytes();
        try {
            openSocket();
            socket.send(new DatagramPacket(data, data.length, gatewayAddress(), DEVICE_PORT));
        } catch (IOException e) {
            Log.e(TAG, "send failed: " + e);
        }
    }

    /**
     * Closing the socket ends the receive thread.
     */
    public synchronized void stopUDPSocket() {
        if (socket != null) {
            socket.close();
            socket = null;
        }
    }

    private void openSocket() throws IOException {
        if (socket != null) {
            return;
        }
        final DatagramSocket receiveSocket = new DatagramSocket();
        socket = receiveSocket;
        new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] buffer = new byte[BUFFER_SIZE];
                while (!receiveSocket.isClosed()) {
                    DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                    try {
                        receiveSocket.receive(packet);
                    } catch (IOException e) {
                        return;
                    }
                    if (udpReceiveCallback != null) {
                        udpReceiveCallback.OnParserComplete(packet);
                    }
                }
            }
        }, "udp_receive_thread").start();
    }

    // DhcpInfo keeps the IPv4 gateway with its first byte lowest.
    private InetAddress gatewayAddress() throws IOException {
        WifiManager wifiManager = (WifiManager) MainApplication.getContext().getSystemService(Context.WIFI_SERVICE);
        int gateway = wifiManager.getDhcpInfo().gateway;
        return InetAddress.getByAddress(new byte[]{(byte) gateway, (byte) (gateway >> 8), (byte) (gateway >> 16), (byte) (gateway >> 24)});
    }
}
