/*
 * Boots the Spring application; scanning from this package registers the aspect, configuration and
 * property classes below it.
 */
package com.cm.codemaker;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class CmSpringCodemakerApplication {

    public static void main(String[] args) {
        SpringApplication.run(CmSpringCodemakerApplication.class, args);
    }

}
