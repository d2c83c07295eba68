/*
 * Holds strings bound from cm.codegen.* properties, such as cm.codegen.token into token; Lombok
 * supplies the accessors and Spring registers one shared instance as a component.
 */
package com.cm.codemaker.dto;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Data
@Component
@ConfigurationProperties(prefix = "cm.codegen")
public class Credentials {

    private String token;
    private String controller;
    private String repo;
    private String service;
    private String impl;
    private String baseService;
    private String request;
    private String response;
    private String exception;
    private String objService;
    private String objServiceImpl;
}
