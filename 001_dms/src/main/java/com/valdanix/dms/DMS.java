package com.valdanix.dms;

import com.valdanix.util.dubbo.DubboUtils;

/**
 * 设备管理系统
 * 
 *
 */
public class DMS {
	final static String AppName = "dms-sdk";
	/**
	 * 获取Dubbo 服务
	 * 
	 * @param zkConnectString
	 *            zookeeper 连接字符串。 ip1:port1,ip2:port2等
	 * @return 设备管理服务
	 */
	public static IDeviceManageService getService(String zkConnectString) {
		// The cast holds only if the returned reference implements the interface class passed in.
		return (IDeviceManageService) DubboUtils.getServieReference(AppName, zkConnectString,
				IDeviceManageService.class);
	}
}
