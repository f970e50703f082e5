/*
 * JPA entity with a generated id and the same property names as DustbinParamDto, which lets the
 * service copy between the two with BeanUtils, with deviceId as the lookup key.
 */
package com.valdanix.dustbin.data.entity;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

import lombok.Getter;
import lombok.Setter;

/** a bin's parameters, as TRCAN command 130 reports them */
@Getter
@Setter
@Entity
public class DustbinParam {
	@Id
	@GeneratedValue
	private Long id;
	private String deviceId;
	private Integer limit1;
	private Integer limit2;
	private Integer reportInterval;
	private String connectString;
}
