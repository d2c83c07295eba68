/*
 * Builds the CodeGenerator bean from the datasource, JPA and cm.* settings, then hands it to the
 * custom service to produce code before the bean is registered. Because the service runs inside
 * bean creation, generation happens once at context startup, and any exception it throws aborts
 * startup.
 */
package com.cm.codemaker.config;

import com.cm.codemaker.dto.CodeGenerator;
import com.cm.codemaker.service.ICustomService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.boot.jdbc.autoconfigure.DataSourceProperties;
import org.springframework.boot.jpa.autoconfigure.JpaProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
@EnableConfigurationProperties(CodeGenerator.class)
public class CodeGenConfig {

    @Autowired
    private DataSourceProperties dsp;
    @Autowired
    private JpaProperties jpa;

    @Autowired
    private ICustomService service;

    /**
     * No default is given, so startup fails if cm.author, or any of the other cm.* keys below,
     * cannot be resolved.
     */
    @Value("${cm.author}")
    private String author;

    @Value("${cm.overwrite}")
    private boolean overwrite;

    @Value("${cm.key}")
    private String key;

    @Value("${cm.timezone}")
    private String timezone;

    @Bean
    public CodeGenerator codeGenerator() throws Exception {
        CodeGenerator meta = new CodeGenerator();

        meta.setDbUrl(dsp.getUrl());
        meta.setDbUsername(dsp.getUsername());
        meta.setDbPassword(dsp.getPassword());
        meta.setDbDriverClass(dsp.getDriverClassName());

        // Null when the JPA properties carry no hibernate.dialect entry.
        meta.setDbDialect(jpa.getProperties().get("hibernate.dialect"));

        meta.setAuthor(author);
        meta.setOverwrite(overwrite);
        meta.setTimezone(timezone);
        meta.setKey(key);

        service.createCode(meta);

        return meta;
    }

}
