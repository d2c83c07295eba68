package com.cm.codemaker.dto;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Objects;
import java.util.jar.Attributes;
import java.util.jar.JarFile;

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
     * The value comes from the JVM launch command, not from any value set on this object: its first
     * word, or for a jar the Start-Class (else Main-Class) of its manifest.
     */
    public String getMainClass(){
        String command = System.getProperty("sun.java.command").split(" ")[0];
        if (!command.endsWith(".jar")) {
            return command;
        }
        try (JarFile jar = new JarFile(command)) {
            Attributes manifest = jar.getManifest().getMainAttributes();
            return Objects.requireNonNullElse(manifest.getValue("Start-Class"), manifest.getValue("Main-Class"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Computed on each call; if the class cannot be loaded, an IllegalStateException says so.
     */
    public String getPackageName(){
        try {
            return Class.forName(this.getMainClass()).getPackageName();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("Main class not found: " + this.getMainClass(), e);
        }
    }

    /**
     * Example: with user.dir /work/app and package a.b, the result is /work/app/src/main/java/a/b.
     * If the main class cannot be loaded, an IllegalStateException says so.
     */
    public String getPackageDirectory() {
        return this.getProjectDirectory() + File.separator + "src"+ File.separator + "main"+
                File.separator + "java" + File.separator+
                this.getPackageName().replace(".",File.separator);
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
