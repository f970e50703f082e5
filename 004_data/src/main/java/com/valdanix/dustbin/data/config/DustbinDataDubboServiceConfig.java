package com.valdanix.dustbin.data.config;

import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.ImportResource;

/**
 * 垃圾桶数据dubbo服务
 */
@Configuration
@ImportResource({ "classpath:dubbo-provider.xml" })
public class DustbinDataDubboServiceConfig {
}
