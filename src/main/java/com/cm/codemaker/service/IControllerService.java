/*
 * Declares generation of controller code for one table from a template string.
 */
package com.cm.codemaker.service;

import com.cm.codemaker.dto.CodeGenerator;

public interface IControllerService {
	public String generateControllerCode(String tbname, CodeGenerator meta, String code) throws Exception;

}
