/*
 * Builds the Spring context, scanning all packages under com.valdanix, then fetches the Server
 * bean and starts it.
 */
package com.valdanix.tsalm.das;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.ComponentScan;

@SpringBootApplication
@ComponentScan(value = {"com.valdanix"})
public class TsalmDasApplication {

	public static void main(String[] args) {
		ApplicationContext ctx = SpringApplication.run(TsalmDasApplication.class, args);
		// Server is looked up only after run returns, so all scanned beans exist before start.
		Server server = ctx.getBean(Server.class);
		server.start();
	}

}
