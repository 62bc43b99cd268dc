// Stand-in for Baidu location (native .so, needs GPS/network): request options (the stand-in has none to honour).
package com.baidu.location;

public class LocationClientOption {
}
