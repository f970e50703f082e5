/*
 * Repository for DustbinParam entities keyed by Long ids, adding a derived lookup by device id.
 */
package com.valdanix.dustbin.data.dao;

import com.valdanix.dustbin.data.entity.DustbinParam;
import com.valdanix.util.jpa.BaseRepository;

public interface IDustbinParamDao extends BaseRepository<DustbinParam, Long> {

	/**
	 * 根据deviceId获取
	 *
	 * @param deviceId
	 * @return
	 */
	DustbinParam getByDeviceId(String deviceId);
}
