package com.vs.android.enums;

/**
 * Proxy mode of the app's own connections: none unless set.
 * Single proxy: one fixed proxy; multiple proxies: the one in currentHost / currentPort.
 */
public final class ControlProxyMainDataCameras {

    public static volatile boolean singleProxy = false;

    public static volatile boolean multipleProxy = false;

    public static volatile String currentHost = null;

    public static volatile String currentPort = null;

    private ControlProxyMainDataCameras() {
    }

    public static boolean isSingleProxy() {
        return singleProxy;
    }

    public static boolean isMultipleProxy() {
        return multipleProxy;
    }
}
