/*
 * Boots the dustbin data service through Spring Boot, configured by the shared VortexApplication
 * annotation.
 */
package com.valdanix.dustbin.data;

import com.valdanix.common.VortexApplication;

import org.springframework.boot.SpringApplication;

@VortexApplication
public class DustbinDataApplication {

    public static void main(String[] args) {
        SpringApplication.run(DustbinDataApplication.class, args);
    }

}
