package com.ralvidex.guohao.thirdpush;

/**
 * Ids and keys grouped by letter. OfflinePushTokenManager reads only appIdA for Huawei, appIdB for
 * Xiaomi, appIdC for Meizu and appIdE for Vivo.
 */
public class PushConfig {
    public static final String appKeyA = "";
    public static final long appIdA = 0L;
    public static final String appKeyB = "";
    public static final long appIdB = 0L;
    public static final String appKeyC = "";
    public static final String appSecretC = "";
    public static final long appIdC = 0L;
    public static final String appKeyD = "";
    public static final String appSecretD = "";
    public static final long appIdD = 0L;
    public static final String appKeyE = "";
    public static final String appSecretE = "";
    public static final long appIdE = 0L;
}
