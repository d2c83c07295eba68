package com.cm.codemaker.dto;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.File;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringBootVersion;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.boot.jdbc.autoconfigure.DataSourceProperties;
import org.springframework.boot.jpa.autoconfigure.JpaProperties;

@Data
@AllArgsConstructor
@NoArgsConstructor
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@ConfigurationProperties(prefix = "cm")
public class CodeGenerator {

    @Autowired
    private DataSourceProperties dsp;
    @Autowired
    private JpaProperties jpa;

    private String author;
    private String dbUrl;
    private String dbUsername;
    private String dbPassword;
    private String dbDriverClass;
    private String dbDialect;
    private String mainClass;

    private String packageDirectory;
    private String packageName;
    private String projectDirectory;

    private String sbVersion;
    private String key;
    private String timezone;
    private String customMessage;

    private boolean overwrite;

    /**
     * The value comes from the JVM launch command, not from any value set on this object.
     */
    public String getMainClass(){
        return System.getProperty("sun.java.command");
    }

    /**
     * Computed on each call; if the class cannot be loaded, the result is the literal string
     * "error" instead of an exception.
     */
    public String getPackageName(){
        try {
            return Class.forName(this.getMainClass()).getPackageName();
        } catch (ClassNotFoundException e) {
            return "error";
        }
    }

    /**
     * Example: with user.dir /work/app and package a.b, the result is /work/app/src/main/java/a/b.
     * On failure the exception text is returned.
     */
    public String getPackageDirectory() {
        try {
            return this.getProjectDirectory() + File.separator + "src"+ File.separator + "main"+
                    File.separator + "java" + File.separator+
                    Class.forName(this.getMainClass())
                            .getPackageName()
                            .replace(".",File.separator);
        } catch (ClassNotFoundException e) {
            return e.toString();
        }
    }

    public String getProjectDirectory() {
        return System.getProperty("user.dir");
    }

    public String getSbVersion() {
        return SpringBootVersion.getVersion();
    }

    /**
     * Returning null here together with NON_NULL keeps these fields out of serialized JSON.
     */
    public DataSourceProperties getDsp() {
        return null;
    }
    public JpaProperties getJpa() {
        return null;
    }
}
