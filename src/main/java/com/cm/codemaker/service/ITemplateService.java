/*
 * Declares loading a template file's contents as one string by name.
 */
package com.cm.codemaker.service;

public interface ITemplateService {

	String getFile(String templatefile) throws Exception;

}
