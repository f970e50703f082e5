/*
 * Stores bin parameters through the DAO, looked up by device id, and turns command 130 reports
 * read from Kafka JSON into upserts. Every write goes through save, which copies the DTO onto an
 * entity by property name and saves it; reads copy the properties back into a new DTO.
 */
package com.valdanix.dustbin.data.service.impl;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.json.JsonMapper;
import com.valdanix.dustbin.data.dao.IDustbinParamDao;
import com.valdanix.dustbin.data.dto.DustbinParamDto;
import com.valdanix.dustbin.data.entity.DustbinParam;
import com.valdanix.dustbin.data.service.IDustbinParamService;

import lombok.SneakyThrows;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DustbinParamServiceImpl implements IDustbinParamService {
	/**
	 * Case-insensitive properties let reported keys such as Limit1 and ConnectString bind to the
	 * DTO's limit1 and connectString.
	 */
	private static final ObjectMapper JSON = JsonMapper.builder()
			.enable(MapperFeature.ACCEPT_CASE_INSENSITIVE_PROPERTIES).build();

	@Autowired
	private IDustbinParamDao dustbinParamDao;

	@Override
	public void add(DustbinParamDto dustbinParamDto) {
		// add always starts from a new entity with no id, so the save inserts a row.
		save(new DustbinParam(), dustbinParamDto);
	}

	@Override
	public DustbinParamDto getByDeviceId(String deviceId) {
		DustbinParam param = dustbinParamDao.getByDeviceId(deviceId);
		if (param == null) {
			return null;
		}
		DustbinParamDto dto = new DustbinParamDto();
		BeanUtils.copyProperties(param, dto);
		return dto;
	}

	@Override
	public void update(DustbinParamDto dustbinParamDto) {
		// update expects the device to be stored already; addOrUpdate also covers the case where
		// it is not.
		save(dustbinParamDao.getByDeviceId(dustbinParamDto.getDeviceId()), dustbinParamDto);
	}

	@Override
	public void addOrUpdate(DustbinParamDto dustbinParamDto) {
		DustbinParam param = dustbinParamDao.getByDeviceId(dustbinParamDto.getDeviceId());
		// Reusing the stored entity keeps its id, so a later report overwrites the row: BIN-1
		// reported with Limit1 80 and then 70 ends up with 70.
		save(param == null ? new DustbinParam() : param, dustbinParamDto);
	}

	private void save(DustbinParam param, DustbinParamDto dto) {
		// copyProperties copies every matching property, nulls included, so a field that is null
		// in the DTO clears the stored value; the entity's id has no DTO counterpart and is kept.
		BeanUtils.copyProperties(dto, param);
		dustbinParamDao.save(param);
	}

	/** stores the parameters that a TRCAN device reports with command 130, as the access server publishes them */
	@SneakyThrows
	public void handleMessage(String topic, String value) {
		JsonNode msg = JSON.readTree(value);
		// path gives a missing node rather than null, so a message without msgCode is skipped;
		// only 130 is stored, so a 128 report is ignored.
		if ("130".equals(msg.path("msgCode").asText())) {
			// deviceId is set after binding because it comes from the envelope's sourceDeviceId,
			// not from params.
			DustbinParamDto dto = JSON.treeToValue(msg.get("params"), DustbinParamDto.class);
			dto.setDeviceId(msg.get("sourceDeviceId").asText());
			addOrUpdate(dto);
		}
	}
}
