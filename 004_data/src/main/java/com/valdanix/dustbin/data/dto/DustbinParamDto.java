/*
 * Serializable carrier for one bin's parameters; BeanUtils copies it to and from the DustbinParam
 * entity by matching property names.
 */
package com.valdanix.dustbin.data.dto;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class DustbinParamDto implements Serializable {
	private String deviceId;
	private Integer limit1;
	private Integer limit2;
	private Integer reportInterval;
	private String connectString;
}
