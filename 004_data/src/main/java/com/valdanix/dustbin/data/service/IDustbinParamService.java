/*
 * Contract for saving, updating or upserting dustbin parameter records, and for looking one up by
 * device id.
 */
package com.valdanix.dustbin.data.service;

import com.valdanix.dustbin.data.dto.DustbinParamDto;

public interface IDustbinParamService {

    public void add(DustbinParamDto dustbinParamDto);

    public DustbinParamDto getByDeviceId(String deviceId);

    public void update(DustbinParamDto dustbinParamDto);

    public void addOrUpdate(DustbinParamDto dustbinParamDto);

}
